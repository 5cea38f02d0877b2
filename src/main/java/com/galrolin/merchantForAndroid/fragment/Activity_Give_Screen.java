/*
 * Lets the user pick a time range and sort order for give records and returns them to the caller
 * as an activity result. init restores the previous values from the launching intent into TimeView
 * and SortView. Their listeners then copy the user's changes into numcheck, starttime, endtime,
 * sortid and sortname. Search packs those fields under the same keys init reads and finishes with
 * RESULT_OK.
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
import com.galrolin.merchantForAndroid.entity.GoIotrf;
import com.galrolin.merchantForAndroid.view.record.screen.SortView;
import com.galrolin.merchantForAndroid.view.record.screen.TimeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示发放筛选界面
 */
public class Activity_Give_Screen extends Activity_Base {

	@ViewInject(R.id.timeview)
	private TimeView timeview;
	@ViewInject(R.id.sortview)
	private SortView sortview;

	private GlobalInfo globalInfo;
	private Context context;

	/**
	 * These fields hold the current filter; they are set from the intent in init and updated by
	 * the view listeners.
	 */
	private long starttime;
	private long endtime;
	private int numcheck = 0;// 日期选择的下标
	private String sortid;// 排序方式id
	private String sortname;// 排序方式名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ViewUtils.inject so the annotated views can be found in
		// it.
		setContentView(R.layout.activity_record_screen_give);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		setActionBar();
		init();
	}

	@OnClick(R.id.button_screen_reset)
	private void onResetClick(View view) {
		// Resets the screen only; the defaults reach the caller only if search is pressed
		// afterwards.
		timeview.clear();
		// This reset id carries a leading '-', unlike the 'addtime' given to sortview; its label
		// reads transaction time, descending.
		sortid = "-addtime";
		sortname = "交易时间　倒序";
		sortview.initData(sortid, sortname);
	}

	@OnClick(R.id.button_screen_search)
	private void onSearchClick(View view) {
		goSearch();
	}

	private void goSearch() {
		// Returns whatever the listeners last stored, under the keys init reads back.
		Intent it = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("numcheck", numcheck);
		bundle.putLong("starttime", starttime);
		bundle.putLong("endtime", endtime);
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
		sortid = intent.getStringExtra("sortid");
		sortname = intent.getStringExtra("sortname");

		// The listener is attached before initDate, so any value the view reports from then on
		// updates these fields.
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
		// Only one sort field is offered on this screen.
		sort_field.add(new GoIotrf("addtime", "交易时间"));
		sortview.setDatas(sort_field);
		sortview.setSortChangeListener(new SortView.SortChangeListener() {
			@Override
			public void onSortChangeListener(String sid, String sname) {
				sortid = sid;
				sortname = sname;
			}
		});
		sortview.initData(sortid, sortname);

	}

	/**
	 * 修改actionbar布局
	 */
	@SuppressWarnings("deprecation")
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		// Swaps in the custom action bar layout; its back button finishes without setResult, which
		// yields RESULT_CANCELED.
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
						finish();
					}
				});
	}

}
