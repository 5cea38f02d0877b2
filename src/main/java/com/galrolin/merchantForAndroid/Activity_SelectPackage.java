/*
 * Lists recharge packages of one kind, cards or coupons as chosen by the "type" extra, fetched
 * from the server 20 rows at a time, and lets the user open one read-only or send a number of them
 * to the member from the intent. onCreate reads the extras and builds the list web helper, then
 * initControl wires the list and the pull-to-refresh view and starts the first load.
 * showCouponsList builds the filter text and requests a page at couponOffset, and
 * GetChargePackageListListener either replaces the list or appends to it. Callers set isRefrush
 * and isSearch before each showCouponsList call, because the callbacks read those shared flags
 * when the reply arrives.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_SelectPackage;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Num_Edit;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetChargePackageList;
import com.galrolin.merchantForAndroid.web.WebUtil_Member_SendPackage;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetChargePackageList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Member_SendPackage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SelectPackage extends Activity_Base {
	/**
	 * Set to false while a send request is in flight and back to true by both send callbacks.
	 */
	private boolean clickable = true;
	@ViewInject(R.id.listview_coupons)
	private ListView listview_coupons;
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout refresh_view;
	private List<String> permissions;
	private boolean isSearch;
	/**
	 * True means the next load starts at offset 0 and replaces the list; false means it fetches
	 * the next page and appends.
	 */
	private boolean isRefrush = true;
	private CustomerControl_ProgressBar progress;
	private List<RechargePackage> list_coupons = new ArrayList<RechargePackage>();
	/**
	 * Offset of the last page requested, moved in steps of 20 to match the page size.
	 */
	private int couponOffset;
	private String memberid, type;
	private String packageid = "";
	private Context context;
	private Adapter_SelectPackage packageAdapter;
	private GlobalInfo globalInfo;
	private String className;
	private Member member;
	/**
	 * Defaults to true when the intent has no "isPurchase" extra.
	 */
	private boolean isPurchase;
	@ViewInject(R.id.et_search)
	private EditText et_search;
	private boolean isBindMember;
	private WebUtil_GetChargePackageList webUtil_GetChargePackageList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_sendpackage);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		permissions = globalInfo.getEmployee().getPermissions();
		memberid = getIntent().getStringExtra("memberid");
		type = getIntent().getStringExtra("type");
		packageid = getIntent().getStringExtra("packageid");
		isPurchase = getIntent().getBooleanExtra("isPurchase", true);
		className = getIntent().getStringExtra("className");
		member = (Member) getIntent().getSerializableExtra("member");
		webUtil_GetChargePackageList = new WebUtil_GetChargePackageList(this, new GetChargePackageListListener());
		setActionBar();
		initControl();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen reloads from the first page.
		isRefrush = true;
		showCouponsList();
	}

	@OnClick(R.id.xy_iv_seach_coupons)
	private void onSearchClick(View v) {
		// Marks this load as a user search, so an empty result does not offer package setup.
		isSearch = true;
		isRefrush = true;
		showCouponsList();
	}

	private void showCouponsList() {
		String filters = "";
		showProgressbar();
		JSONArray jsonarr = new JSONArray();
		Filters sFilters = null;
		// For any type other than "card" or "coupon" no type filter is built and a null entry goes
		// into the array.
		if ("card".equals(type)) {
			sFilters = new Filters("type", "=", "card");
		} else if ("coupon".equals(type)) {
			sFilters = new Filters("type", "=", "coupon");
		}
		// Uses the search box text as is, so an empty box still sends a name filter with an empty
		// value.
		Filters nameFilters = new Filters("package_name", "like", et_search.getText().toString());
		// Packages that are not time-limited, time-limited without a fixed end, or whose fixed end is still ahead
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
		// The end time is compared in whole seconds, for example 1,700,000,000,123 ms becomes
		// 1,700,000,000.
		Filters filters_or_not_time = new Filters("times.end", ">", System.currentTimeMillis() / 1000);
		list_or_not.add(filters_or_not);
		list_or_not.add(filters_or_not_time);
		list_or_not.add(filters_true);
		list_moFilters.add(list_false);
		list_moFilters.add(list_or_in);
		list_moFilters.add(list_or_not);
		or_Search.setOr(list_moFilters);
		jsonarr.put(sFilters);
		jsonarr.put(nameFilters);
		jsonarr.put(or_Search);
		try {
			// Gson serializes the JSONArray object itself, and the filter list text is read back
			// from the "values" member of that result; if that fails, filters stays "" and the
			// request is still sent.
			JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
			filters = json.getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Load more advances before requesting, giving offsets 0, 20, 40; the failure callback
		// subtracts 20 again so a retry asks for the same page.
		if (!isRefrush) {
			couponOffset += 20;
		} else {
			couponOffset = 0;
		}
		webUtil_GetChargePackageList.getRechargePackageList(filters, 20, couponOffset);
	}

	public boolean isPurchase() {
		return isPurchase;
	}

	/**
	 * Cancel closes this screen; the other button opens package setup with tag "card" or, for any
	 * other type, "coupon", under request code 10001, which onActivityResult handles.
	 */
	private void showAlertDialog_AddCoupon(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message);
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						finish();
					}
				});
		builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(Activity_SelectPackage.this, Activity_Add_NewPackage.class);
				intent.putExtra("tag", "card".equals(type) ? "card" : "coupon");
				startActivityForResult(intent, 10001);
			}
		});
		builder.create().show();
	}

	/**
	 * Its only button also closes this screen, so it is used when there is nothing to choose.
	 */
	private void showAlertDialog(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleModeWhitListener(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface,
							int i) {
						dialogInterface.dismiss();
						finish();
					}
				});
		builder.create().show();
	}

	private void initControl() {
		if ("card".equals(type)) {
			et_search.setHint("卡名称");
		}
		// Opens the tapped package in the detail screen with editing turned off, taking the data
		// from the current adapter.
		listview_coupons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Activity_SelectPackage.this, Activity_Card_Detaile.class);
				intent.putExtra("recharge", packageAdapter.getItemData(position));
				intent.putExtra("className", getLocalClassName());
				intent.putExtra("isCanEdit", false);
				startActivity(intent);
			}
		});
		// The first load starts here, before the refresh listener is attached.
		showCouponsList();
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				isRefrush = true;
				showCouponsList();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				isRefrush = false;
				showCouponsList();
			}
		});
	}

	/**
	 * Asks for a whole count from 1 up to 10, starting at 1; a count of zero or less only shows a
	 * message, otherwise it is truncated to int and sent.
	 */
	protected void showSendDialog(final String packageid) {
		final CControl_AlertDialog_Num_Edit.Builder builder = new CControl_AlertDialog_Num_Edit.Builder(
				context);
		builder.setNum(1.0);
		builder.setMaxNum(10.0);
		builder.setOnlyInteger(true);
		builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getString(R.string.member_cou_send),
				new CControl_AlertDialog_Num_Edit.SureListener() {
					@Override
					public void onSureListener(CControl_AlertDialog_Num_Edit dialog_Num_Edit, double num) {
						if (num <= 0)
							showAlertDialog_SingleModel(getString(R.string.member_cou_send_zero));
						else
							toSend((int) num, packageid);
					}
				});
		builder.create().show();
	}

	/**
	 * Sends the count of packages to the member from the "memberid" extra; the result arrives in
	 * SendPackageListener.
	 */
	protected void toSend(int num, String packageid) {
		clickable = false;
		showProgressbar();
		WebUtil_Member_SendPackage webUtil_Member_SendPackage = new WebUtil_Member_SendPackage(context,
				new SendPackageListener());
		webUtil_Member_SendPackage.sendPackage(memberid, packageid, num, false, "");
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		// For any other type the title keeps whatever the action bar layout holds.
		if ("card".equals(type)) {
			title.setText(R.string.chooseCards);
		} else if ("coupon".equals(type)) {
			title.setText(R.string.member_cou_choose);
		}
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/**
	 * Dismisses any dialog still showing before opening a new one, so the field always holds the
	 * latest one and the callbacks dismiss that.
	 */
	private void showProgressbar() {
		if (progress != null) {
			progress.dismiss();
		}
		progress = CustomerControl_ProgressBar.show(this,
				getResources().getString(R.string.wait), false, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Reloads only when the setup screen returns RESULT_OK with "isRefresh" set to true.
			if (requestCode == 10001) {
				if (data.getBooleanExtra("isRefresh", false)) {
					showCouponsList();
				}
			}
		}
	}

	/**
	 * Receives list replies; the empty-page dialogs apply only when isRefrush is set, so an empty
	 * load-more page just ends loading.
	 */
	class GetChargePackageListListener implements Interface_GetChargePackageList {
		@Override
		public void onGetRechargePackageSuccess(List<RechargePackage> liRechargePackages) {
			progress.dismiss();
			// A user without this permission gets a dialog that closes the screen when a refresh
			// returns an empty page. Users with it are offered setup only on a non-search
			// refresh.
			if (isRefrush && liRechargePackages.size() == 0 && !permissions.contains("96d0d5b423")) {
				showAlertDialog(
						"无可用的" + ("card".equals(type) ? "会员卡！" : "优惠券！"));
			} else if (isRefrush && liRechargePackages.size() == 0 && permissions.contains("96d0d5b423")
					&& !isSearch) {
				// A shop with a parent id gets the setup offer only when the config's second_cards
				// value is not 0; a shop without one always gets it.
				if (!CheckEmptyUtils.isEmpty(globalInfo.getShop().getParentid())) {
					if (globalInfo.getConfig().getSyn_member().getSecond_cards() == 0) {
						showAlertDialog("无可用的" + ("card".equals(type) ? "会员卡！" : "优惠券！"));
					} else {
						showAlertDialog_AddCoupon("未设置" + ("card".equals(type) ? "会员卡！" : "优惠券！"));
					}
				} else {
					showAlertDialog_AddCoupon("未设置" + ("card".equals(type) ? "会员卡！" : "优惠券！"));
				}
			}
			if (isRefrush) {
				// Holds the returned list itself and builds a new adapter on it, so later
				// load-more pages appended to list_coupons appear after notifyDataSetChanged.
				list_coupons = liRechargePackages;
				if ("card".equals(type)) {
					packageAdapter = new Adapter_SelectPackage(context, list_coupons, "card", packageid,
							className);
				} else if ("coupon".equals(type)) {
					packageAdapter = new Adapter_SelectPackage(context, list_coupons, "coupon", packageid,
							className);
				}
				listview_coupons.setAdapter(packageAdapter);
				refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				list_coupons.addAll(liRechargePackages);
				packageAdapter.notifyDataSetChanged();
			}
			// Cleared after every successful reply, so only the request started by the search
			// button counts as a search.
			isSearch = false;
		}

		@Override
		public void onGetRechargePackageFailed(String errorMessage) {
			// For example, at offset 40 a failed load more drops it back to 20, and the next pull
			// requests 40 again.
			progress.dismiss();
			if (isRefrush) {
				refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				couponOffset -= 20;
				refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
			showAlertDialog_SingleModel(errorMessage);
		}
	}

	class SendPackageListener implements Interface_Member_SendPackage {
		@Override
		public void on_Member_SendPackageSuccess() {
			// On success the caller gets RESULT_OK with the same intent this screen was opened
			// with, and the screen closes.
			clickable = true;
			progress.dismiss();
			new ToastUtils(context).showToast(R.string.done);
			setResult(Activity.RESULT_OK, getIntent());
			finish();
		}

		@Override
		public void on_Member_SendPackageFialde(String errorMessage) {
			// On failure the screen stays open and the server message is shown.
			clickable = true;
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}
	}

	/**
	 * Returns the Member passed in as the "member" extra.
	 */
	public Member getMember() {
		return member;
	}
}
