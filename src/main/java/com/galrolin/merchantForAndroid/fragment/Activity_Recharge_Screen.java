/*
 * Lets the user filter recharge records by time range, sort order and two status toggles, and
 * returns the choice as an activity result. init restores the previous values from the launching
 * intent into TimeView, SortView and the toggles. The view listeners then keep the time and sort
 * fields current. The toggles are read only on search, which turns them into integer status codes,
 * packs them with the other fields under the keys init reads and finishes with RESULT_OK.
 */
package com.galrolin.merchantForAndroid.fragment;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.Activity_Base;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
import com.galrolin.merchantForAndroid.entity.GoIotrf;
import com.galrolin.merchantForAndroid.view.record.screen.SortView;
import com.galrolin.merchantForAndroid.view.record.screen.TimeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示充值筛选界面
 */
public class Activity_Recharge_Screen extends Activity_Base {

	@ViewInject(R.id.timeview)
	private TimeView timeview;
	@ViewInject(R.id.sortview)
	private SortView sortview;
	@ViewInject(R.id.tv_haspay)
	private FontCheckTextView tv_haspay;
	@ViewInject(R.id.tv_refund)
	private FontCheckTextView tv_refund;

	private GlobalInfo globalInfo;
	private Context context;

	private long starttime;
	private long endtime;
	private int numcheck = 0;// 日期选择的下标
	private String sortid;// 排序方式id
	private String sortname;// 排序方式名称
	/**
	 * Holds status codes: 1 for the haspay toggle and -3 for the refund toggle; init may first set
	 * it to null from the intent.
	 */
	private ArrayList<Integer> statusList = new ArrayList<Integer>();// 状态列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must precede ViewUtils.inject, which fills the annotated view fields used by
		// init.
		setContentView(R.layout.activity_record_screen_recharge);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		setActionBar();
		init();
	}

	@OnClick(R.id.button_screen_reset)
	private void onResetClick(View view) {
		// Resets the screen only; nothing is returned unless search follows.
		timeview.clear();
		sortid = "-addtime";
		sortname = "交易时间　倒序";
		sortview.initData(sortid, sortname);
		statusList.clear();
		tv_haspay.setChecked(false);
		tv_refund.setChecked(false);
	}

	@OnClick(R.id.button_screen_search)
	private void onSearchClick(View view) {
		goSearch();
	}

	private void goSearch() {
		// Rebuilt from the toggles each time. For example, both checked gives [1, -3], and none
		// checked gives an empty list.
		statusList.clear();
		if (tv_haspay.isChecked()) {
			statusList.add(1);
		}
		if (tv_refund.isChecked()) {
			statusList.add(-3);
		}
		Intent it = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("numcheck", numcheck);
		bundle.putLong("starttime", starttime);
		bundle.putLong("endtime", endtime);
		// These keys match those read in init, so the caller can hand the same values back on the
		// next launch.
		bundle.putIntegerArrayList("statusList", statusList);
		bundle.putString("sortid", sortid);
		bundle.putString("sortname", sortname);
		it.putExtras(bundle);
		setResult(RESULT_OK, it);
		finish();
	}

	private void init() {
		Intent intent = getIntent();
		numcheck = intent.getIntExtra("numcheck", 0);
		starttime = intent.getLongExtra("starttime", 0);
		endtime = intent.getLongExtra("endtime", 0);
		// Null when the intent lacks the list; the toggles are restored before the guard below
		// replaces null.
		statusList = intent.getIntegerArrayListExtra("statusList");
		sortid = intent.getStringExtra("sortid");
		sortname = intent.getStringExtra("sortname");

		timeview.setChangeTimeListener(new TimeView.ChangeTimeListener() {
			@Override
			public void onChangeTimeListener(int num_check, long star_time,
					long end_time) {
				numcheck = num_check;
				starttime = star_time;
				endtime = end_time;
			}
		});
		timeview.initDate(numcheck, starttime, endtime);

		List<GoIotrf> sort_field = new ArrayList<GoIotrf>();
		sort_field.add(new GoIotrf("addtime", "交易时间"));
		sort_field.add(new GoIotrf("total", "金额"));
		sortview.setDatas(sort_field);
		sortview.setSortChangeListener(new SortView.SortChangeListener() {
			@Override
			public void onSortChangeListener(String sid, String sname) {
				sortid = sid;
				sortname = sname;
			}
		});
		sortview.initData(sortid, sortname);
		if (statusList != null && statusList.size() > 0) {
			// contains autoboxes 1 and -3 to Integer, which match the list's elements by value.
			if (statusList.contains(1)) {
				tv_haspay.setChecked(true);
			}
			if (statusList.contains(-3)) {
				tv_refund.setChecked(true);
			}
		}
		// The guard keeps the field non-null, so reset's clear() and search's clear() can run.
		if (statusList == null) {
			statusList = new ArrayList<Integer>();
		}
	}

	/**
	 * 修改actionbar布局
	 */
	@SuppressWarnings("deprecation")
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		// Swaps in the custom action bar layout with its own title and back button.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		View view = actionBar.getCustomView();
		TextView textview_actinbar_title = (TextView) view
				.findViewById(R.id.textview_actinbar_title);
		textview_actinbar_title.setText(R.string.screen_rank);

		view.findViewById(R.id.button_actionbar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Finishing without setResult returns RESULT_CANCELED to the caller.
						finish();
					}
				});
	}

}
