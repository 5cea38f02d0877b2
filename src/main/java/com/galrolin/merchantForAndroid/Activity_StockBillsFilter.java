/*
 * Lets the user choose stock-list filter options and returns them to the calling activity: a sort
 * order, the recursion flag shown as one of two text labels, and an expiry date. initControl reads
 * the starting values from the launching intent's extras and from the app-wide GlobalInfo. The
 * click handlers and dialogs then update the shared fields sortid, sortname, recursion and
 * expiredate. onGoClick packs those fields into a result intent and finishes, while the reset
 * button restores defaults that depend on the employee's permissions.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.GoIotrf;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.view.record.screen.SortView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_StockBillsFilter extends Activity_Base {
	@ViewInject(R.id.sortview_kucun_filter_sort)
	private SortView sortview;

	@ViewInject(R.id.tv_kucun_filter_son_shop)
	private TextView tv_kucun_filter_son_shop;

	@ViewInject(R.id.ll_kucun_filter_invalid)
	private LinearLayout ll_kucun_filter_invalid;

	@ViewInject(R.id.tv_kucun_filter_invalid)
	private TextView tv_kucun_filter_invalid;

	/**
	 * Used only for display in the sort view, because only sortid goes back to the caller.
	 */
	private String sortname;
	private String sortid;

	private boolean recursion;
	/**
	 * -1 means no date was passed in, and that value is not sent back; 0 is what reset stores, and
	 * it is sent back.
	 */
	private long expiredate;

	private Config config;
	private List<String> permissions;

	private int shopType;
	/**
	 * Holds the last picked date as year-month-day text without zero padding.
	 */
	private String failureTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stockbillsfilter);
		// Fills the @ViewInject fields, which initControl dereferences, so this must run before
		// initControl.
		ViewUtils.inject(this);

		setActionBar();

		initControl();

	}

	/**
	 * Maps a sort id to its display label, where ids prefixed with "-" get the descending labels
	 * and plain ids the ascending ones. Any other id, including null, returns null.
	 */
	private String getMapData(String sortid) {

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("total_price", "库存价值　正序");
		hashMap.put("total_num", "库存数量　正序");
		hashMap.put("commodity_name", "商品名称　正序");
		hashMap.put("-total_price", "库存价值　倒序");
		hashMap.put("-total_num", "库存数量　倒序");
		hashMap.put("-commodity_name", "商品名称　倒序");
		return hashMap.get(sortid);
	}

	private void initControl() {
		// getExtras returns null when the intent carries no extras, so the launching activity must
		// always supply a bundle.
		Bundle bundle = getIntent().getExtras();
		globalInfo = (GlobalInfo) getApplicationContext();
		config = globalInfo.getConfig();
		permissions = globalInfo.getEmployee().getPermissions();
		sortid = bundle.getString("sortid");
		recursion = bundle.getBoolean("recursion", false);
		expiredate = bundle.getLong("expiredate", -1);
		// Becomes 0 when the extra is absent, which does not hide the expiry row.
		shopType = bundle.getInt("shopType");
		List<GoIotrf> sort_field = new ArrayList<GoIotrf>();
		// The stock-value sort option is offered only when the permissions contain this code;
		// otherwise only quantity and name sorting are listed.
		if (permissions.contains("131b9f90b6")) {
			sort_field.add(new GoIotrf("total_price", "库存价值"));
		}
		sort_field.add(new GoIotrf("total_num", "库存数量"));
		sort_field.add(new GoIotrf("commodity_name", "商品名称"));
		sortview.setDatas(sort_field);
		// Keeps sortid and sortname in step with the sort view so onGoClick returns the latest
		// choice.
		sortview.setSortChangeListener(new SortView.SortChangeListener() {

			@Override
			public void onSortChangeListener(String sid, String sname) {
				sortid = sid;
				sortname = sname;
			}
		});

		// Either check alone hides the expiry-date row: a shop type of 1, 2 or 3, or a config
		// whose isExpire() is false.
		if (shopType == 1 || shopType == 2 || shopType == 3) {
			ll_kucun_filter_invalid.setVisibility(View.GONE);
		}
		if (!config.isExpire()) {
			ll_kucun_filter_invalid.setVisibility(View.GONE);
		}

		// An incoming id that is not in the map still preselects, but with a null label.
		if (sortid != null && !sortid.equals("")) {
			sortname = getMapData(sortid);
			sortview.initData(sortid, sortname);
		}
		if (recursion) {
			tv_kucun_filter_son_shop.setText(R.string.comm_subca_show);
		} else {
			tv_kucun_filter_son_shop.setText(R.string.comm_subca_noshow);
		}

		// Both -1 and 0 mean no date, so the label keeps its layout text; any other value is shown
		// as yyyy-MM-dd.
		if (expiredate != -1 && expiredate != 0) {
			tv_kucun_filter_invalid.setText(CommonUtils.getDateToString(expiredate, "yyyy-MM-dd"));
		}

	}

	/**
	 * 重置
	 **/
	@OnClick(R.id.btn_kucun_filter_reset)
	private void onResetClick(View v) {
		// The default is descending by stock value when permitted, otherwise descending by
		// quantity, matching the options initControl offered.
		if (permissions.contains("131b9f90b6")) {
			sortid = "-total_price";
			sortname = "库存价值　倒序";
			sortview.initData(sortid, sortname);
		} else {
			sortid = "-total_num";
			sortname = "库存数量　倒序";
			sortview.initData(sortid, sortname);
		}

		tv_kucun_filter_son_shop.setText(R.string.comm_subca_show);
		recursion = true;

		tv_kucun_filter_invalid.setText(R.string.pleaseChoose);
		// Reset stores 0 rather than -1, so onGoClick still sends expiredate with a value of 0.
		expiredate = 0;
	}

	/**
	 * 搜索
	 **/
	@OnClick(R.id.btn_kucun_filter_go)
	private void onGoClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("sortid", sortid);
		intent.putExtra("recursion", recursion);
		// For example, opening without the extra and changing nothing keeps -1, so the extra is
		// omitted; after reset it is 0 and is sent.
		if (expiredate != -1) {
			intent.putExtra("expiredate", expiredate);
		}
		setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

	@OnClick(R.id.rl_kucun_filter_son_shop)
	private void onShaiXuanClick(View v) {
		
		AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(this)
		.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.comm_subca_show, R.color.green_login);
		builder.addActionOtherOperation(R.string.comm_subca_noshow, R.color.green_login);
		builder.setActionText_cancel_Color(R.color.text_right_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
				actionSheet.dismiss();
				// Indices 0 and 1 follow the order the two operations were added, and any other
				// index leaves recursion unchanged.
				if (which == 0) {
					tv_kucun_filter_son_shop.setText(R.string.comm_subca_show);
					recursion = true;
				} else if (which == 1) {
					tv_kucun_filter_son_shop.setText(R.string.comm_subca_noshow);
					recursion = false;
				}
			}
		});
		builder.create().show();
	}


	@OnClick(R.id.rl_kucun_filter_start_time)
	private void onStartTimeClick(View v) {
		final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
		
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DatePicker datePicker = builder.getDatePicker();
				// DatePicker months are zero-based, so January gives 0 and the +1 makes it 1.
				failureTime = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
				tv_kucun_filter_invalid.setText(failureTime);
				String time = CommonUtils.dataOne(failureTime);
				// Long.valueOf throws NumberFormatException if the dataOne result is not a plain
				// integer string.
				expiredate = Long.valueOf(time);
				dialog.dismiss();
			}
		});
		
		builder.create().show();
	}

	private void setActionBar() {

		final ActionBar actionBar = this.getActionBar();
		// Setting DISPLAY_SHOW_CUSTOM as the only option shows just the custom view in the action
		// bar.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textview_actionbar_title = (TextView) actionBar
				.getCustomView().findViewById(R.id.textview_actinbar_title);
		textview_actionbar_title.setText(R.string.kucun_filter_sort);

		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Finishing without setResult leaves the default cancelled result, so the
						// caller receives no filter values.
						finish();
					}
				});
	}
}
