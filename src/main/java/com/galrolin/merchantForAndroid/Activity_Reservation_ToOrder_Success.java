/*
 * Shows the result screen after a reservation becomes an order, relabelling the cash-success
 * layout's amount text and two buttons with reservation captions. One button opens the order
 * editor with the reservation id passed as orderid. The other button routes by Config: without
 * commodity mode it opens fast cash, and with scene mode it opens the scene list. Otherwise it
 * fetches active scenes, records in GlobalInfo whether any fixed scene is active, counts unsettled
 * temporary scenes, and opens the order editor with that count.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScenseList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScenseList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：预订预定转订单成功界面
 *
 */
public class Activity_Reservation_ToOrder_Success extends Activity_Base {
	private Context context;
	private GlobalInfo globalInfo;
	private Config config;
	private String reservationid;
	private int tempScenseCount = 0;// 有效的临时场景数量
	private CustomerControl_ProgressBar progress;
	@ViewInject(R.id.activity_cash_success_id_tv_amount)
	private TextView activity_cash_success_id_tv_amount;
	@ViewInject(R.id.activity_cash_success_id_bt_print)
	private Button activity_cash_success_id_bt_print;
	@ViewInject(R.id.activity_cash_success_id_bt_continueCash)
	private Button activity_cash_success_id_bt_continueCash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_success);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		config = globalInfo.getConfig();
		// Kept only to be passed on by the edit button.
		reservationid = getIntent().getStringExtra("reservationid");
		setActionBar();
		init();
	}
	@OnClick(R.id.activity_cash_success_id_bt_to_cash)
	private void onToCashClick(View view){
		// Reset on every tap so that a repeated tap does not add to the previous response's count.
		tempScenseCount = 0;
		WebUtil_GetScenseList webUtil_GetScenseListByShopid = new WebUtil_GetScenseList(context, new Interface_GetScenseList() {

			@Override
			public void onGetScenseSuccess(List<Scense> liScenses,
					int total) {
				progress.dismiss();
				// Cleared before the loop so the flag reflects only this response: it is true if
				// at least one scene is fixed with status 1.
				globalInfo.setHasFixedScene(false);
				if (liScenses.size() > 0) {
					for (Scense scense : liScenses) {
						if ("fixed".equals(scense.getScenetype())
								&& scense.getStatus() == 1) {
							globalInfo.setHasFixedScene(true);
						}
						// Only temporary scenes whose order status is 0 are counted; for example,
						// three temporary scenes with order statuses 0, 1 and 0 give a count of 2.
						if ("temporary".equals(scense.getScenetype())
								&& scense.getOrder().getStatus() == 0) {// 查询未结账的临时场地数量
							tempScenseCount = tempScenseCount+1;
						}
					}
				}
				// The editor is started with only tempScenseCount and no orderid, unlike the edit
				// button.
				Intent intent = new Intent();
				intent.setClass(context,Activity_Order_Edit_New.class);
				Bundle bundle = new Bundle();
				bundle.putInt("tempScenseCount", tempScenseCount);
				intent.putExtras(bundle);
				startActivity(intent);
			}

			@Override
			public void onGetScenseFailed(String erromessage) {
				// On failure the progress bar shown before the request is dismissed, and the
				// server message appears in a one-button dialog.
				progress.dismiss();
				showAlertDialog_SingleModel(erromessage);
			}
		});
		// Only the innermost else branch makes a network call; the other two branches start an
		// activity right away.
		if(config.isCommodity()){
		// 匹配商品,根据配置跳转
		if (config.isScene()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Scenes.class);
			startActivity(intent);
		} else {
			JSONArray jsonarr = new JSONArray();
			// A single filter, status = 1, limits the request to active scenes.
			Filters filters_s = new Filters("status", "=", 1);
			jsonarr.put(filters_s);
			JSONObject json;
			try {
				// Gson serializes the org.json array through its internal list field, so the
				// filter array is read back from the values key of that JSON object and sent as a
				// string.
				json = new JSONObject(new Gson().toJson(jsonarr));
				String sce_filters = json.getString("values");
				// The progress bar is shown just before the request, so whichever callback runs
				// has one to dismiss.
				showProgressbar();
				webUtil_GetScenseListByShopid.onGetAllScenseList(sce_filters, 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		}else{
			Intent intent = new Intent(context, Activity_Cash_Fast.class);
			startActivity(intent);
		}
	}
	@OnClick(R.id.activity_cash_success_id_bt_goto_list)
	private void onToEditClick(View view){
		Intent intent = new Intent();
		intent.setClass(context, Activity_Order_Edit_New.class);
		// The reservation id is sent under the orderid key, so the editor opens on this
		// reservation's order.
		intent.putExtra("orderid", reservationid);
		startActivity(intent);
	}
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.reserver_to_order);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	private void init(){
		// The shared layout's amount text and its print and continue buttons get reservation
		// captions.
		activity_cash_success_id_tv_amount.setText(R.string.reserv_tooder_success);
		activity_cash_success_id_bt_print.setText(R.string.reserv_to_cash);
		activity_cash_success_id_bt_continueCash.setText(R.string.reserv_to_edit);
	}
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
}
