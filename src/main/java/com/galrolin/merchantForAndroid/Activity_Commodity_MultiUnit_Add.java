/*
 * Lets the user add a new unit or edit or delete an existing one, then reports back to the screen
 * that opened it. onCreate reads an optional Unit and its id from the launching Intent. When a
 * Unit is present, the screen is in edit mode: the name and type are filled in and the delete
 * button is shown. The action sheet sets the type field, and both the save button and the delete
 * confirmation send a request through the same update helper, whose success or failure callback
 * comes back to this class. A progress bar is shown before every request, and both callbacks
 * dismiss it.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiUnitUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityMultiUnitUpdate;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能描述:单单位库存添加/编辑界面
 */
public class Activity_Commodity_MultiUnit_Add extends Activity_Base implements Interface_CommodityMultiUnitUpdate{

	@ViewInject(R.id.edittext_comm_speci)
	private EditText edittext_comm_speci;//单位名称
	@ViewInject(R.id.textview_comm_status)
	private TextView textview_comm_status;//单位类型
	@ViewInject(R.id.textview_comm_del)
	private TextView textview_comm_del;//删除按钮
	
	/**
	 * Type sent to the server, 0 for counted units and 1 for weighed units; when adding, it stays
	 * 0 unless the user picks otherwise.
	 */
	private int type = 0;//单位0  称重1 
	/**
	 * Set only when opened from the list; when it is present, saveOrUpdate adds unitid to the
	 * object, so the request edits instead of adds.
	 */
	private String unitid;//单位id
	
	/**
	 * Null when adding; when present, it supplies the starting name and type and the id used by
	 * delete.
	 */
	private Unit unit;
	
	private CustomerControl_ProgressBar progress;
	private WebUtil_CommodityMultiUnitUpdate webUtil_commodityMultiUnitUpdate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_multiunit_add);
		
		// Injection must run before initControls, or the annotated view fields are still null when
		// they are filled in.
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		
		unit = (Unit) getIntent().getSerializableExtra("unit");
		unitid = getIntent().getStringExtra("unitid");
		
		webUtil_commodityMultiUnitUpdate = new WebUtil_CommodityMultiUnitUpdate(context, this);
		
		setActionBar();
		initControls();
	}
	
	private void initControls(){
		// Edit mode only; any stored type other than 0 is shown and kept as 1, so a stored type of
		// 2 would be saved back as 1.
		if(unit != null){
			edittext_comm_speci.setText(unit.getName());
			type = unit.getType();
			if(type == 0){
				type = 0;
				textview_comm_status.setText(R.string.cou);
			}
			else{
				type = 1;
				textview_comm_status.setText(R.string.wei);
			}
			// The delete button is made visible only here, so it can be used only when a unit was
			// passed in.
			textview_comm_del.setVisibility(View.VISIBLE);
		}
	}
	
	private void setActionBar(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView.setText(R.string.comm_unit);
		
		Button button_save = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		button_save.setText(R.string.save);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				saveOrUpdate();
			}
		});
	}
	
	@OnClick(R.id.linearlayout_discount0)
	private void onDiscountClick(View view){
		// Ignores a second tap that comes too soon after the first, so only one action sheet
		// opens.
		if (!CommonMethod.isFastDoubleClick()) {
			showDiscountDialog();
        }
	}
	
	/**
	 * 类功能描述:删除按钮
	 * @param view
	 */
	@OnClick(R.id.textview_comm_del)
	private void  onCommSpeciDelClick(View view){
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage("确定删除此单位?");
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
                // Deletion uses the same update request as saving, with the key "deleted" holding
                // a one-element JSON array of the id taken from the unit, e.g. ["5"].
                TreeMap<String, Object> map = new TreeMap<>();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(unit.getUnitid());
                map.put("deleted", jsonArray.toString());
                showProgressbar();
                webUtil_commodityMultiUnitUpdate.updateUnitCommodity(map);
            }
        });
        builder.create().show();
	}
	
	private void showAlertDialog_SingleModel(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
	
	/**
	 * 类功能描述:选择单位种类
	 */
	private void showDiscountDialog() {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(Activity_Commodity_MultiUnit_Add.this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15)
                .setActionCancelMarginTop(20);//设置取消按钮离actionGroup的间距
        builder.addActionOtherOperation(R.string.cou, R.color.green_login);
        builder.addActionOtherOperation(R.string.wei, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                // Index follows the order of the addActionOtherOperation calls, 0 for the first
                // (count) entry and 1 for the second (weigh); any other index only dismisses the
                // sheet.
                switch (index) {
	                case 0:
	                    type = 0;
	                    textview_comm_status.setText(R.string.cou);
	                    break;
	                case 1:
	                    type = 1;
	                    textview_comm_status.setText(R.string.wei);
	                    break;
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
	}
	
	/**
	 * 类功能描述:添加或修改单位
	 */
	private void saveOrUpdate(){
		// The check uses trimmed text, so a name made only of spaces is rejected, but the name
		// sent below is not trimmed, so " kg " goes out with its spaces.
		if(CheckEmptyUtils.isEmpty(edittext_comm_speci.getText().toString().trim())){
	        showAlertDialog_SingleModel(getString(R.string.unit_name_null));
	        return;
	   }
		showProgressbar();
		String name = edittext_comm_speci.getText().toString();
		// Request body: key "units" holds a JSON array with one object, e.g.
		// [{"name":"box","type":0}] when adding, plus "unitid" when editing.
		JSONArray array = new JSONArray();
		try {
			JSONObject object = new JSONObject();
			object.put("name", name);
			object.put("type", type);
			if(unitid != null){
				object.put("unitid", unitid);
			}
			array.put(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TreeMap<String, Object> map = new TreeMap<>();
		String units = array.toString();
		map.put("units", units);
		webUtil_commodityMultiUnitUpdate.updateUnitCommodity(map);
	}
	
	/**
	 * Kept in a field so the callbacks can dismiss it; each request replaces it with a new bar.
	 */
	private void showProgressbar(){
    	progress = CustomerControl_ProgressBar.show(context,getResources().getString(R.string.wait),
              false,null);
    }

	/**
	 * Reached after both save and delete; returning RESULT_OK with an empty Intent is what makes
	 * the list screen reload.
	 */
	@Override
	public void onCommodityMultiUnitUpdateSuccess(List<Unit> unit) {
		progress.dismiss();
		new ToastUtils(context).showToast(R.string.done);
		Intent intent = new Intent();
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	public void onCommodityMultiUnitUpdateFailde(ResponseError errorInfo) {
		progress.dismiss();
		// This error code gets the local unit_not_same message; any other failure shows the
		// server's own message text.
		if(errorInfo.errorCode == 25026)
			showAlertDialog_SingleModel(getString(R.string.unit_not_same));
		else
			showAlertDialog_SingleModel(errorInfo.errorMessage);
	}
}
