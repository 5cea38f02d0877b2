/*
 * Edits one product specification, or creates a new one when started without extras, and sends it
 * to the server through WebUtil_CommodityMultiSpeciUpdate. onCreate reads the optional
 * "specification" and "specificationid" extras. initControls then fills the name field, the
 * comma-joined content and the often flag from them. The save button and the delete link each
 * build a TreeMap request, show the progress bar and call updateCommodity. The reply comes back
 * through the interface callbacks, which dismiss that progress bar and either finish with
 * RESULT_OK or show an error dialog. The often field is shared by initControls, the action sheet
 * and saveOrUpdate.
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
import com.galrolin.merchantForAndroid.entity.Specification;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiSpeciUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityMultiSpeciUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多规格添加界面
 * 
 *
 */
public class Activity_Commodity_MultiSpeci_Add extends Activity_Base implements Interface_CommodityMultiSpeciUpdate {

	@ViewInject(R.id.edittext_comm_speci)
	private EditText edittext_comm_speci;

	@ViewInject(R.id.edittext_comm_cost_speci)
	private EditText edittext_comm_cost_speci;
	
	@ViewInject(R.id.textview_comm_status)
	private TextView textview_comm_status;
	
	@ViewInject(R.id.textview_comm_del)
	private TextView textview_comm_del;

	/**
	 * Set from the loaded specification or by the action sheet choice, and always sent as "often"
	 * when saving.
	 */
	private boolean often;

	private CustomerControl_ProgressBar progress;
	private WebUtil_CommodityMultiSpeciUpdate webUtil_commodityMultiSpeciUpdate;
	private GlobalInfo globalInfo;
	
	private Specification specification;
	
	/**
	 * Null when creating; when non-null, saveOrUpdate adds it to the JSON object so the request
	 * names the existing specification.
	 */
	private String specificationid = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_commodity_multispeci_add);

		// Injection has to follow setContentView so the @ViewInject fields find their views, and
		// has to come before initControls writes to them.
		ViewUtils.inject(this);
		context = this;

		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		
		// Both extras are absent when the manage screen's add link opens this screen, which leaves
		// them null: that is the create case.
		specification = (Specification) getIntent().getSerializableExtra("specification");
		specificationid = getIntent().getStringExtra("specificationid");

		// This activity passes itself as the callback receiver, so the update result arrives in
		// onCommodityMultiSpeciUpdateSuccess or onCommodityMultiSpeciUpdateFailde.
		webUtil_commodityMultiSpeciUpdate = new WebUtil_CommodityMultiSpeciUpdate(context, this);

		setActionBar();

		initControls();
	}

	private void initControls() {
		if(specification!=null){
			edittext_comm_speci.setText(specification.getName());
			
			// Joins the content items with commas and no trailing comma, e.g. ["S","M","L"]
			// becomes "S,M,L". saveOrUpdate later splits on the same separator.
			StringBuffer sb = new StringBuffer();
			if(specification.getContent()!=null){
				for(int i = 0;i<specification.getContent().size();i++){
					sb.append(specification.getContent().get(i));
					if(i!=specification.getContent().size()-1){
						sb.append(",");
					}
				}
			}
			
			edittext_comm_cost_speci.setText(sb.toString());
			
			often = specification.isOften();
			if(often){
				often = true;
				textview_comm_status.setText(R.string.prin_status_open);
			}else{
				often = false;
				textview_comm_status.setText(R.string.prin_status_close);
			}
			
			// Delete is shown only when a specification was passed in, because the delete handler
			// reads its id.
			textview_comm_del.setVisibility(View.VISIBLE);
		}
	}

	private void setActionBar() {

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.comm_speci);

		((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.save);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveOrUpdate();
			}
		});

	}

	@OnClick(R.id.layout_comm_status)
	private void onDiscountClick(View view) {
		// A tap that CommonMethod.isFastDoubleClick reports as a quick repeat is ignored.
		if (CommonMethod.isFastDoubleClick()) {

		} else {
			showDiscountDialog();
		}
	}
	
	@OnClick(R.id.textview_comm_del)
	private void onCommSpeciDelClick(View view) {

		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage("确定删除此规格?");

		builder.setNegativeButton(getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setPositiveButton(getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// Deletion sends the id as a one-element JSON array string under "deleted".
				// Success goes through the same callback as saving, so the screen finishes with
				// RESULT_OK.
				TreeMap<String, Object> map = new TreeMap<String, Object>();
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(specification.getSpecificationid());
				map.put("deleted", jsonArray.toString());

				showProgressbar();
				webUtil_commodityMultiSpeciUpdate.updateCommodity(map);
			}
		});

		builder.create().show();

	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);

		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	private void showDiscountDialog() {

		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);

		builder.addActionOtherOperation(R.string.inventory, R.color.green_login);
		builder.addActionOtherOperation(R.string.inventory_no, R.color.green_login);
		builder.setActionText_cancel_Color(R.color.text_color);

		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
				// Indexes 0 and 1 follow the order the two operations were added. Any other index
				// leaves often unchanged, but the sheet is still dismissed.
				switch (index) {
				case 0:
					{
						often = true;
						textview_comm_status.setText(R.string.inventory);
					}
					break;
				case 1:
					{
						often = false;
						textview_comm_status.setText(R.string.inventory_no);
					}
					break;
				}
				actionSheet.dismiss();
			}
		});

		builder.create().show();
	}

	private void saveOrUpdate(){

		TreeMap<String, Object> map = new TreeMap<String, Object>();
		
		// The emptiness check uses the trimmed text, while the name sent below is the untrimmed
		// text.
		if(CheckEmptyUtils.isEmpty(edittext_comm_speci.getText().toString().trim())){
			showAlertDialog_SingleModel(getString(R.string.speci_name_null));
			return;
		}
		
		String name = edittext_comm_speci.getText().toString();
		// A limit of -1 keeps trailing empty items, so "S,M," gives ["S","M",""] and the check
		// below rejects it instead of silently dropping the last item.
		String[] contents = edittext_comm_cost_speci.getText().toString().split(",",-1);

		// When the content field is blank this loop is skipped and "content" is left out of the
		// JSON, so a specification with no content is accepted.
		if(!CheckEmptyUtils.isEmpty(edittext_comm_cost_speci.getText().toString().trim())){
			for(int i = 0;i<contents.length;i++){
				if(CheckEmptyUtils.isEmpty(contents[i])){
					showAlertDialog_SingleModel("单个规格内容不可为空");
					return;
				}
			}
		}
		
		// Removes duplicates and keeps the first occurrence, e.g. "S,M,S" gives ["S","M"]. Items
		// are not trimmed, so "S, S" keeps both "S" and " S".
		List<String> speList = new ArrayList<String>();
		for(int i = 0;i<contents.length;i++){
			if(!speList.contains(contents[i])){
				speList.add(contents[i]);
			}
		}

		JSONArray contentArray = new JSONArray();
		for(int i = 0;i<speList.size();i++){
			contentArray.put(speList.get(i));
		}

		JSONArray array = new JSONArray();

		try {
			JSONObject object = new JSONObject();
			object.put("name", name);

			if(!CheckEmptyUtils.isEmpty(edittext_comm_cost_speci.getText().toString().trim()))
				object.put("content", contentArray);

			object.put("often", often);
			if(specificationid != null)
				object.put("specificationid", specificationid);

			array.put(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The request carries a JSON array with one object, e.g.
		// [{"name":"Size","content":["S","M"],"often":true}], as a string under "specifications".
		String specifications = array.toString();

		map.put("specifications", specifications);

		showProgressbar();
		webUtil_commodityMultiSpeciUpdate.updateCommodity(map);

	}
	
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}

	/**
	 * progress is assigned by showProgressbar just before each request, and both callbacks dismiss
	 * it.
	 */
	@Override
	public void onCommodityMultiSpeciUpdateSuccess(List<Specification> specification) {
		progress.dismiss();

		new ToastUtils(context).showToast(R.string.done);

		Intent intent = new Intent();
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	public void onCommodityMultiSpeciUpdateFailde(ResponseError errorInfo) {
		progress.dismiss();
		
		// Error code 25026 is shown with the local spec_not_same text; every other error shows the
		// server's errorMessage.
		if(errorInfo.errorCode == 25026){
			showAlertDialog_SingleModel(getString(R.string.spec_not_same));
		}else{
			showAlertDialog_SingleModel(errorInfo.errorMessage);
		}
	}

}
