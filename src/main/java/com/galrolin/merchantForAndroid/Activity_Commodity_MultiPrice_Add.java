/*
 * Edits one price entry (its name and its "often" flag), or creates a new one when opened without
 * extras, then reports the outcome to the caller. onCreate reads the optional "price" and
 * "priceid" extras, initConteols prefills the form from them, and the action bar save button runs
 * saveOrUpdate. Saving and deleting both go through the same updateCommodityPrice call: saving
 * sends a one-element JSON array under "prices", deleting sends the id under "deleted". Each
 * request is preceded by showProgressbar, because both callbacks dismiss the progress field. On
 * success the screen finishes with RESULT_OK; on failure it stays open with an error dialog.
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
import com.galrolin.merchantForAndroid.entity.Price;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiPriceUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityMultiPriceUpdate;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Commodity_MultiPrice_Add extends Activity_Base
		implements Interface_CommodityMultiPriceUpdate {

	@ViewInject(R.id.edittext_comm_price)
	private EditText edittext_comm_price;
	@ViewInject(R.id.textview_comm_status)
	private TextView textview_comm_status;
	@ViewInject(R.id.textview_comm_del)
	private TextView textview_comm_del;

	private CustomerControl_ProgressBar progress;
	private WebUtil_CommodityMultiPriceUpdate webUtil_commodityMultiPriceUpdate;
	/**
	 * Entry handed over by the list screen; null when the screen is opened to add a new price.
	 */
	private Price price;
	/**
	 * Sent in the saved JSON only when non-null, which is what turns a save into an update of an
	 * existing entry instead of an addition.
	 */
	private String priceid;
	/**
	 * Current choice for the "often" flag; starts false for a new price and changes only through
	 * initConteols or the action sheet.
	 */
	private boolean often;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_multiprice_add);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		// Both extras are absent when launched from the add button, so price and priceid stay
		// null.
		price = (Price) getIntent().getSerializableExtra("price");
		priceid = getIntent().getStringExtra("priceid");
		// This activity is passed in as the callback target, so the update outcome arrives in the
		// two callback methods at the end of this class.
		webUtil_commodityMultiPriceUpdate = new WebUtil_CommodityMultiPriceUpdate(context, this);
		setActionBar();
		initConteols();
	}

	/**
	 * 初始化控件
	 */
	private void initConteols() {
		// Without a price the status text and delete link keep their layout defaults and often
		// stays false.
		if (price != null) {
			edittext_comm_price.setText(price.getName());
			often = price.isOften();
			if (often) {
				often = true;
				textview_comm_status.setText(R.string.prin_status_open);
			} else {
				often = false;
				textview_comm_status.setText(R.string.prin_status_close);
			}
			// Only editable entries show the delete link; others lock the name field and recolour
			// it so it reads as fixed.
			if (price.isAllow_edit()) {
				textview_comm_del.setVisibility(View.VISIBLE);
			}else{
				edittext_comm_price.setEnabled(false);
				edittext_comm_price.setTextColor(getResources().getColor(R.color.text_right_color));
			}
		}
	}

	/**
	 * 设置标题栏
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		// 返回
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Activity_Commodity_MultiPrice_Add.this.finish();
					}
				});
		// 标题
		TextView title = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title);
		title.setText(R.string.comm_price);
		// 保存
		Button operate2 = (Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2);
		operate2.setText(R.string.save);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setVisibility(View.VISIBLE);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						saveOrUpdate();
					}
				});
	}

	/**
	 * 是否为常用价格
	 * @param view
	 */
	@OnClick(R.id.linear_comm_often)
	private void onDiscountClick(View view){
		// Guards against a quick second tap opening two action sheets.
		if (!CommonMethod.isFastDoubleClick()) {
			showDiscountDialog();
		}
	}
	
	/**
	 * 删除
	 * @param view
	 */
	@OnClick(R.id.textview_comm_del)
	private void onCommSpeciDelClick(View view) {
		// Asks for confirmation first; the request is sent only from the positive button.
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage("确定删除此价格?");
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						TreeMap<String, Object> params = new TreeMap<>();
						JSONArray array = new JSONArray();
						// Relies on price being non-null, which holds because the delete link is
						// only made visible after a non-null price passed the allow-edit check.
						array.put(price.getPriceid());
						// The id list is sent as a JSON string, e.g. ["p1"], under "deleted"; the
						// same update call handles deletion.
						params.put("deleted", array.toString());
						
						showProgressbar();
						webUtil_commodityMultiPriceUpdate.updateCommodityPrice(params);
					}
				});
		builder.create().show();
	}

	/**
	 * 展示价格类型弹框
	 */
	private void showDiscountDialog() {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
				Activity_Commodity_MultiPrice_Add.this);
		builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(
				15);
		builder.setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.inventory, R.color.green_login);
		builder.addActionOtherOperation(R.string.inventory_no, R.color.green_login);
		builder.setActionText_cancel_Color(R.color.text_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet,
					int index) {
				// Index 0 is the first option added above and sets often to true, index 1 sets it
				// to false; any other index leaves the flag and the label unchanged.
				switch (index) {
				case 0:
					often = true;
					textview_comm_status.setText(R.string.inventory);
					break;
				case 1:
					often = false;
					textview_comm_status.setText(R.string.inventory_no);
					break;
				default:
					break;
				}
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 活动对话框 1按钮 自动dismiss
	 * 
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/**
	 * 展示加载框
	 */
	private void showProgressbar() {
		// Creates a new dialog on each call and overwrites the reference, so the callbacks dismiss
		// only the most recent one.
		progress = CustomerControl_ProgressBar.show(context, getResources()
				.getString(R.string.wait), false, null);
	}
	
	/**
	 * 保存--更新
	 */
	private void saveOrUpdate() {
		// A blank or whitespace-only name shows a dialog and sends nothing.
		if (CheckEmptyUtils.isEmpty(edittext_comm_price.getText().toString().trim())) {
			showAlertDialog_SingleModel(getString(R.string.price_name_null));
		}else{
			showProgressbar();
			// The untrimmed text is sent, so leading and trailing spaces are kept even though the
			// emptiness check trims.
			String name = edittext_comm_price.getText().toString();
			JSONArray array = new JSONArray();
			try {
				JSONObject obj = new JSONObject();
				obj.put("name", name);
				obj.put("often", often);
				if (priceid != null) {
					obj.put("priceid", priceid);
				}
				array.put(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 组装参数
			TreeMap<String, Object> params = new TreeMap<>();
			String priceString = array.toString();
			// Example: name "Member", often true and priceid "p1" give prices =
			// [{"name":"Member","often":true,"priceid":"p1"}]; without a priceid the object has
			// only name and often.
			params.put("prices", priceString);
			
			webUtil_commodityMultiPriceUpdate.updateCommodityPrice(params);
		}
	}

	@Override
	public void onCommodityMultiPriceUpdateSuccess(List<Price> price) {
		// The returned list is ignored; a RESULT_OK with a non-null intent is what makes the list
		// screen reload.
		progress.dismiss();
		new ToastUtils(context).showToast(R.string.done);
		Intent intent = new Intent();
		this.setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onCommodityMultiPriceUpdateFailde(ResponseError errorInfo) {
		progress.dismiss();
		// Error code 25026 gets the local price_not_same message; every other code shows the
		// server's message unchanged.
		if (errorInfo.errorCode == 25026) {
			showAlertDialog_SingleModel(getString(R.string.price_not_same));
		}else{
			showAlertDialog_SingleModel(errorInfo.errorMessage);
		}
	}

}
