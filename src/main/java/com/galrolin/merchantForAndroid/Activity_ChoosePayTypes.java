/*
 * Lets the user choose payment methods for an order and returns the selection to the calling
 * screen. onCreate reads the preselected list, the change amount and the arrears flag from the
 * intent, then requests the pay types whose status is 1. GetPayTypesListListener adds a change
 * entry and an arrears entry to the returned list as needed and builds the adapter. The action-bar
 * OK button reads the choice back from that adapter.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ChoosePaytypes;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付方式
 */
public class Activity_ChoosePayTypes extends Activity_Base {
	@ViewInject(R.id.listView)
	private ListView listView;

	/**
	 * Stays null until the pay-type request succeeds; the OK handler uses that to ignore clicks
	 * made before the list loads.
	 */
	private Adapter_ChoosePaytypes adapter_ChoosePaytypes;
	private boolean isArrears_is_allowed;//订单是否允许手动挂账
	private double change;//零钱
	private Config config;
	/**
	 * Selection passed in by the caller under "payTypes"; handed to the adapter with the fetched
	 * list.
	 */
	private List<PayType> choosedPayTypes;
	/**
	 * Shown before the request and dismissed in both listener callbacks.
	 */
	private CustomerControl_ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_paytypes);
		ViewUtils.inject(this);
		setActionBar();
		GlobalInfo globalInfo = (GlobalInfo) getApplication();
		config = globalInfo.getConfig();
		choosedPayTypes = (List<PayType>) getIntent().getSerializableExtra(
				"payTypes");
		// Defaults to 0.0, so with no extra no change entry is added.
		change = getIntent().getDoubleExtra("change", 0.0);
		isArrears_is_allowed = getIntent().getBooleanExtra("isArrears_is_allowed", false);
		
		showProgressbar();
		WebUtil_GetPayTypesList webUtil_GetPayTypesList = new WebUtil_GetPayTypesList(
				this, new GetPayTypesListListener());
		// Builds a single filter that keeps only pay types whose status equals 1.
		JSONArray jsonarr = new JSONArray();
		Filters filters_s = new Filters("status", "=", 1);
		jsonarr.put(filters_s);
		try {
			// Gson serializes the JSONArray object by its own fields, so the filter list is read
			// back out of the "values" key of that JSON before it is sent. Sort order is
			// "-addtime,-type".
			webUtil_GetPayTypesList.getPayTypesList(new JSONObject(
					new Gson().toJson(jsonarr)).getString("values"),
					"-addtime,-type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showProgressbar() {
		this.progress = CustomerControl_ProgressBar.show(this, getResources()
				.getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	class GetPayTypesListListener implements Interface_GetPayTypesList {

		@Override
		public void onGetPayTypesSuccess(List<PayType> listPayTypes) {
			progress.dismiss();
			// The change entry goes first in the list and stores the amount in hundredths, e.g.
			// 3.5 becomes 350 via Math.round.
			if (change > 0) {
				PayType payType = new PayType();
				payType.setName(getString(R.string.lingQian));
				payType.setPaytypeid("change");
				payType.setChangeAmount(Math.round(change * 100));
				listPayTypes.add(0, payType);
			}
			// Arrears is offered only when both the global config and this order allow it, and it
			// is appended last.
			if(config.isArrears() && isArrears_is_allowed){//挂账功能开关			
				PayType payType = new PayType();
				payType.setName(getString(R.string.arrear));
				payType.setPaytypeid("arrears");
				listPayTypes.add(payType);
			}
			adapter_ChoosePaytypes = new Adapter_ChoosePaytypes(
					Activity_ChoosePayTypes.this, listPayTypes, choosedPayTypes);
			listView.setAdapter(adapter_ChoosePaytypes);
		}

		@Override
		public void onGetPayTypesFailed(String message) {
			progress.dismiss();
			showAlertDialog_SingleModel(message);
		}
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView tv_title = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		tv_title.setText(getString(R.string.paytype));
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Activity_ChoosePayTypes.this.finish();
					}
				});
		Button button_OK = (Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2);
		button_OK.setText(R.string.ok);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
				.setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A null adapter means no list has loaded yet, so the click does nothing.
						if (adapter_ChoosePaytypes == null) {
							return;
						}
						final List<PayType> payTypes = adapter_ChoosePaytypes
								.getChoosedPayTypes();
						Intent intent = new Intent();
						// Returns the adapter's current selection under the same "payTypes" key
						// used for the input.
						intent.putExtra("payTypes",
								(Serializable) payTypes);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
	}
}
