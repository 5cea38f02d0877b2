/*
 * Lets the user pick coupons, which are recharge packages of type coupon, from a server list
 * fetched 20 at a time into a pull-to-refresh grid. The request filter keeps coupons without
 * is_times, plus timed ones whose end has not passed, and each reply is trimmed again on the
 * device against the time the activity was created. Coupons already given arrive under "gives" in
 * the intent and are handed to the adapter after each load. Typing in the search box filters the
 * loaded coupons by name on the device. The add button checks the chosen quantities and returns
 * them under "gives".
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_Add_Coupon;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullableGridView;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.web.WebUtil_GetChargePackageList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetChargePackageList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Add_Coupons extends Activity_Base {

	@ViewInject(R.id.listView)
	private PullableGridView listView;

	private Adapter_Add_Coupon adapter_coupon;

	private List<RechargePackage> list_coupons = new ArrayList<RechargePackage>();

	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout refresh_view;

	private WebUtil_GetChargePackageList webUtil_GetChargePackageList;

	/**
	 * True for a reload and false for load-more; the listener reads it when the reply arrives to
	 * choose between replacing and appending.
	 */
	private boolean isRefrush = true;

	/**
	 * Offset of the last requested page, moved in steps of 20 to match the page size.
	 */
	private int couponOffset;

	private List<RechargePackage> gives = new ArrayList<RechargePackage>();

	/**
	 * Coupons from list_coupons whose name contains the current search text; shown in place of
	 * list_coupons while the box is non-empty.
	 */
	private List<RechargePackage> searchList = new ArrayList<RechargePackage>();

	/**
	 * Seconds since the epoch, taken once when the activity is created and used to drop ended
	 * coupons from every reply.
	 */
	private long currentTime = System.currentTimeMillis() / 1000;

	@ViewInject(R.id.et_search)
	private FontEditText et_search;

	private GlobalInfo globalInfo;

	private CustomerControl_ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the commodity picker's layout, which supplies the grid, the refresh view and the
		// search box.
		setContentView(R.layout.activity_add_commoditys);
		ViewUtils.inject(this);

		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		setActionBar();

		gives = (List<RechargePackage>) getIntent().getSerializableExtra(
				"gives");

		webUtil_GetChargePackageList = new WebUtil_GetChargePackageList(this,
				new GetChargePackageListListener());

		init();
	}

	private void showCouponsList() {

		String filters = "";
		showProgressbar();
		JSONArray jsonarr = new JSONArray();

		// The request is type = coupon combined with one OR of three groups. The first is is_times
		// false. The second is is_times true with times.end_type not 1. The third is is_times true
		// with times.end_type 1 and times.end after now. A coupon matching any group passes, so
		// one with end_type 1 comes back only while its times.end lies ahead.
		Filters sFilters = new Filters("type", "=", "coupon");

		Or_Search or_Search = new Or_Search();

		List<List<Filters>> list_moFilters = new ArrayList<List<Filters>>();

		List<Filters> list_false = new ArrayList<Filters>();
		Filters filters_false = new Filters("is_times", "=", false);
		list_false.add(filters_false);

		List<Filters> list_or_in = new ArrayList<Filters>();
		Filters filters_true = new Filters("is_times", "=", true);
		Filters filters_or_in = new Filters("times.end_type", "<>", 1);
		list_or_in.add(filters_or_in);
		list_or_in.add(filters_true);

		List<Filters> list_or_not = new ArrayList<Filters>();
		Filters filters_or_not = new Filters("times.end_type", "=", 1);
		// Now in seconds, compared with times.end; this is the same unit as currentTime in the
		// check on the device.
		Filters filters_or_not_time = new Filters("times.end", ">",
				System.currentTimeMillis() / 1000);

		list_or_not.add(filters_or_not);
		list_or_not.add(filters_or_not_time);
		list_or_not.add(filters_true);

		list_moFilters.add(list_false);
		list_moFilters.add(list_or_in);
		list_moFilters.add(list_or_not);
		or_Search.setOr(list_moFilters);

		jsonarr.put(sFilters);
		jsonarr.put(or_Search);

		try {
			// The Gson output of the JSONArray is read as an object, and its "values" entry
			// becomes the filter string. On a parse error the string stays empty.
			JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
			filters = json.getString("values");
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// The offset moves after the filter is built but before the request. A load-more from 0
		// asks for 20, and a failed load-more takes the 20 off again.
		if (!isRefrush) {
			couponOffset += 20;
		} else {
			couponOffset = 0;
		}

		webUtil_GetChargePackageList.getRechargePackageList(filters, 20,
				couponOffset);

	}

	private void init() {

		showCouponsList();

		refresh_view
				.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
						isRefrush = true;
						showCouponsList();
					}

					@Override
					public void onLoadMore(
							PullToRefreshLayout pullToRefreshLayout) {
						// 加载操作
						isRefrush = false;
						showCouponsList();
					}
				});

		et_search.setHint(getResources().getString(R.string.searchCouponHint));

		// Filters on the device over the pages already loaded; no request is made.
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String searchText = s.toString();
				// searchList is updated step by step rather than rebuilt: matches are added once
				// and non-matches removed. Example: with names Gold and Silver, the text "l" gives
				// both, and extending it to "ld" removes Silver, leaving Gold. The match uses
				// String.contains, so it is case-sensitive.
				if (!TextUtils.isEmpty(searchText)) {
					for (RechargePackage rechargePackage : list_coupons) {
						if (rechargePackage.getPackage_name().contains(
								searchText)) {
							if (!searchList.contains(rechargePackage)) {
								searchList.add(rechargePackage);
							}
							continue;
						} else {
							searchList.remove(rechargePackage);
						}
					}
					adapter_coupon.setDataSoure(searchList);
				} else {
					// Clearing the box drops the search result and shows all loaded coupons again.
					searchList.clear();
					adapter_coupon.setDataSoure(list_coupons);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * After a load, setting the same text again fires the TextWatcher in init, so searchList is
	 * rebuilt from the new list_coupons. It is cleared first so that coupons no longer loaded are
	 * not kept.
	 */
	private void reSearche() {
		String key = et_search.getText().toString();
		if (!TextUtils.isEmpty(key)) {
			searchList.clear();
			et_search.setText(et_search.getText().toString());
		}
	}

	private void setActionBar() {

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		View v = actionBar.getCustomView();
		TextView title = (TextView) v.findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.addCounpon);

		// 设置返回键
		View back = v.findViewById(R.id.button_actionbar_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				closeInputMethod();
				finish();
			}
		});

		Button save = (Button) v.findViewById(R.id.button_actionbar_operation2);
		save.setText(R.string.add);
		save.setVisibility(View.VISIBLE);

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeInputMethod();
				// No adapter exists before the first successful load, so the button does nothing
				// then.
				if (adapter_coupon == null) {
					return;
				}
				List<RechargePackage> list = adapter_coupon
						.getRechargePackages();

				// A chosen coupon with num 0 or -1 stops the return with an error. Every coupon is
				// given -1 on load, so one whose num was never changed is rejected.
				if (list.size() > 0) {

					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getNum() == 0
								|| list.get(i).getNum() == -1) {
							showAlertDialog_SingleModel(Activity_Add_Coupons.this
									.getResources().getString(
											R.string.commodityNumError));
							return;
						}
					}
				}

				Intent intent = new Intent();
				// Returned with RESULT_OK under the same "gives" key that onCreate reads.
				intent.putExtra("gives", (Serializable) list);
				Activity_Add_Coupons.this.setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void closeInputMethod() {
		// 如果界面上的输入法显示，那么就先将其关闭
		if (CommonMethod.isKeyboardShown(refresh_view.getRootView())) {

			InputMethodManager inputManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
					.getWindowToken(), 0);

		}
	}

	private void showAlertDialog_SingleModel(String message) {

		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				Activity_Add_Coupons.this);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/**
	 * Each call opens a new progress dialog and keeps it in progress; the listener dismisses it on
	 * success or failure.
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(Activity_Add_Coupons.this,
				getResources().getString(R.string.wait), false, null);
	}

	class GetChargePackageListListener implements Interface_GetChargePackageList {

		@Override
		public void onGetRechargePackageSuccess(
				List<RechargePackage> liRechargePackages) {
			progress.dismiss();
			// A null list only dismisses the progress bar; the lists and the adapter stay as they
			// were.
			if (liRechargePackages != null) {
				Iterator<RechargePackage> iterator = liRechargePackages
						.iterator();
				while (iterator.hasNext()) {
					RechargePackage rechargePackage = iterator.next();
					rechargePackage.setNum(-1);
					// Each reply is trimmed again on the device: num is reset to -1, and a coupon
					// with end_type 1 whose times_end is earlier than currentTime is removed.
					// Example: a currentTime of 1000 drops a coupon ending at 999 but keeps one
					// ending at 1000.
					if (rechargePackage.getTimes_end_type() == 1) {
						if (currentTime > rechargePackage.getTimes_end()) {
							iterator.remove();
						}
					}
				}
				// 如果是首次获取和下拉刷新，那么数据从服务端重新获取
				if (isRefrush) {
					// A reload takes the reply list itself as list_coupons and builds a new
					// adapter over it. reSearche then re-applies any search text.
					list_coupons = liRechargePackages;
					adapter_coupon = new Adapter_Add_Coupon(
							Activity_Add_Coupons.this, list_coupons, listView);
					adapter_coupon.setRechargePackages(gives);

					listView.setAdapter(adapter_coupon);
					reSearche();
					refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
				} else {
					// Load-more appends to list_coupons and notifies the existing adapter, passing
					// the given coupons to it again.
					refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					list_coupons.addAll(liRechargePackages);
					adapter_coupon.setRechargePackages(gives);
					adapter_coupon.notifyDataSetChanged();
					reSearche();
				}
			}
		}

		@Override
		public void onGetRechargePackageFailed(String errorMessage) {
			// Only a failed load-more undoes its step of 20, so the next pull-up asks for the same
			// page again.
			if (isRefrush) {
				refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				couponOffset -= 20;
				refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}
	}
}
