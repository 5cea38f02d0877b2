/*
 * Lets the user set filters for consume records and hands them back to the caller as an activity
 * result. The filters are a time range, a sort field, a minimum and maximum amount, and a set of
 * status toggles. init reads the previous filters from the launching intent and pushes them into
 * the TimeView, SortView, the two amount boxes and the toggles. The two view listeners then copy
 * whatever those views report into numcheck, starttime, endtime, sortid and sortname. Reset only
 * restores defaults on screen, while search checks the amounts, collects the checked toggles,
 * packs everything under the keys init reads and finishes with RESULT_OK.
 */
package com.galrolin.merchantForAndroid.fragment;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.Activity_Base;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
import com.galrolin.merchantForAndroid.entity.GoIotrf;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.record.screen.SortView;
import com.galrolin.merchantForAndroid.view.record.screen.TimeView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Consume_Screen extends Activity_Base {

	@ViewInject(R.id.timeview)
	private TimeView timeview;
	@ViewInject(R.id.sortview)
	private SortView sortview;
	@ViewInject(R.id.editview_search_star_amount)
	private EditText editview_search_star_amount;
	@ViewInject(R.id.editview_search_end_amount)
	private EditText editview_search_end_amount;
	@ViewInject(R.id.tv_nopay)
	private FontCheckTextView tv_nopay;
	@ViewInject(R.id.tv_haspay)
	private FontCheckTextView tv_haspay;
	@ViewInject(R.id.tv_refund)
	private FontCheckTextView tv_refund;
	@ViewInject(R.id.tv_cancel)
	private FontCheckTextView tv_cancel;

	private GlobalInfo globalInfo;
	private Context context;

	private String start_amount;
	private String end_amount;
	private long starttime;
	private long endtime;
	private int numcheck = 0;// 日期选择的下标
	private String sortid;// 排序方式id
	private String sortname;// 排序方式名称
	/**
	 * Holds the tags of the checked toggles; it is replaced by the intent's list in init and
	 * rebuilt from the toggles on each search.
	 */
	private ArrayList<String> statusList = new ArrayList<String>();// 状态列表
	/**
	 * The four status toggles in the order added in init; that order becomes the order of tags in
	 * statusList.
	 */
	private List<FontCheckTextView> liViews = new ArrayList<FontCheckTextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ViewUtils.inject, which looks up the annotated views in
		// it; init then relies on those fields being filled.
		setContentView(R.layout.activity_record_screen_consume);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		setActionBar();
		init();
	}

	@OnClick(R.id.button_screen_reset)
	private void onResetClick(View view) {
		// Resets the screen only; nothing reaches the caller until search is pressed, so leaving
		// by the back button discards the reset.
		timeview.clear();
		start_amount = "";
		end_amount = "";
		editview_search_star_amount.setText("");
		editview_search_end_amount.setText("");
		// This reset id has a leading '-' that the ids given to sortview in init lack; its label
		// reads modification time, descending.
		sortid = "-uptime";
		sortname = "修改时间　倒序";
		sortview.initData(sortid, sortname);
		checkedStatusAll(false);
		statusList.clear();
	}

	@OnClick(R.id.button_screen_search)
	private void onSearchClick(View view) {
		goSearch();
	}

	private void goSearch() {
		// The amount order is checked only when both boxes have text. For example, start 50 and
		// end 20 show the error dialog and return with the screen still open; with one box empty,
		// no check runs.
		if (!CheckEmptyUtils.isEmpty(editview_search_star_amount.getText())
				&& !CheckEmptyUtils.isEmpty(editview_search_end_amount
						.getText())) {
			double start_amount = CommonMethod.getValues(
					editview_search_star_amount.getText().toString(), "1");
			double end_amount = CommonMethod.getValues(
					editview_search_end_amount.getText().toString(), "1");
			if (end_amount < start_amount) {
				showAlertDialog_SingleModel(getString(R.string.search_amount_erro));
				return;
			}
		}
		// Rebuilds statusList from the toggles, so the result reflects what is checked now rather
		// than what came in.
		getCheckStatus();
		Intent it = new Intent();
		Bundle bundle = new Bundle();
		// These keys match those read in init, so passing this bundle back as extras reopens the
		// screen in the same state.
		bundle.putInt("numcheck", numcheck);
		bundle.putLong("starttime", starttime);
		bundle.putLong("endtime", endtime);
		// The current box text is returned rather than the start_amount field, so edits made since
		// init are included.
		bundle.putString("start_amount", editview_search_star_amount.getText()
				.toString());
		bundle.putString("end_amount", editview_search_end_amount.getText()
				.toString());
		bundle.putStringArrayList("statusList", statusList);
		bundle.putString("sortid", sortid);
		bundle.putString("sortname", sortname);
		it.putExtras(bundle);
		setResult(RESULT_OK, it);
		finish();
	}

	private void getCheckStatus() {
		statusList.clear();
		for (FontCheckTextView fontCheckTextView : liViews) {
			if (fontCheckTextView.isChecked()) {
				// For example, with haspay and cancel checked, the list becomes [consume_haspay,
				// consume_cancle], in liViews order.
				statusList.add(fontCheckTextView.getTag().toString());
			}
		}
	}

	private void checkedStatusAll(boolean check) {
		for (FontCheckTextView fontCheckTextView : liViews) {
			fontCheckTextView.setChecked(check);
		}
	}

	private void init() {
		Intent intent = getIntent();
		numcheck = intent.getIntExtra("numcheck", 0);
		starttime = intent.getLongExtra("starttime", 0);
		endtime = intent.getLongExtra("endtime", 0);
		start_amount = intent.getStringExtra("start_amount");
		end_amount = intent.getStringExtra("end_amount");
		// The intent may lack this list, hence the null guard, which lets reset and search clear
		// it without a null check.
		statusList = intent.getStringArrayListExtra("statusList");
		if (statusList == null) {
			statusList = new ArrayList<String>();
		}
		sortid = intent.getStringExtra("sortid");
		sortname = intent.getStringExtra("sortname");

		// The listener is attached before initDate, so any time values the view reports from then
		// on land in these fields.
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
		sort_field.add(new GoIotrf("uptime", "修改时间"));
		sort_field.add(new GoIotrf("paytime", "交易时间"));
		sort_field.add(new GoIotrf("addtime", "下单时间"));
		sort_field.add(new GoIotrf("order_total", "订单金额"));
		sortview.setDatas(sort_field);
		// As with the time listener, this is attached before initData, so sortid and sortname
		// follow every change the view reports.
		sortview.setSortChangeListener(new SortView.SortChangeListener() {
			@Override
			public void onSortChangeListener(String sid, String sname) {
				sortid = sid;
				sortname = sname;
			}
		});
		sortview.initData(sortid, sortname);

		// Only non-empty saved amounts are written; otherwise the box is left as laid out.
		if (!CheckEmptyUtils.isEmpty(start_amount)) {
			editview_search_star_amount.setText(start_amount);
		}
		if (!CheckEmptyUtils.isEmpty(end_amount)) {
			editview_search_end_amount.setText(end_amount);
		}

		liViews.add(tv_nopay);
		liViews.add(tv_haspay);
		liViews.add(tv_refund);
		liViews.add(tv_cancel);
		// The tags are the status values that end up in statusList and are matched in initStatus.
		tv_nopay.setTag("consume_nopay");
		tv_haspay.setTag("consume_haspay");
		tv_refund.setTag("consume_refund");
		tv_cancel.setTag("consume_cancle");
		// Must run after liViews and the tags are set, because it compares tags.
		initStatus();
	}

	private void initStatus() {
		for (FontCheckTextView view : liViews) {
			// Only sets checks; a toggle whose tag is absent keeps its state from the layout.
			if (statusList.contains(view.getTag())) {
				view.setChecked(true);
			}
		}
	}

	/**
	 * 修改actionbar布局
	 */
	@SuppressWarnings("deprecation")
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		// Replaces the title area with a custom layout whose title and back button are wired
		// below.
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

	/**
	 * Shows the message with a single OK button; it is used for the amount-order error.
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

}
