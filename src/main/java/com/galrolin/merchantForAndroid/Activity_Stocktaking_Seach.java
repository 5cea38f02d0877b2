/*
 * Lets the user pick stocktaking filter criteria and hands them back to the calling screen as an
 * activity result. init reads status codes and a start and end date from the launching intent and
 * reflects them in three status toggles, an "all" toggle and two date labels. Check listeners keep
 * the "all" toggle and the three status toggles consistent in both directions. The date pickers
 * and reset only change fields and labels; onSearchClick rebuilds the status list from the toggles
 * and returns status, startTime and endTime under the same keys init reads.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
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
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;

public class Activity_Stocktaking_Seach extends Activity_Base {

	@ViewInject(R.id.tv_done)
	private FontCheckTextView tv_done;
	@ViewInject(R.id.tv_undone)
	private FontCheckTextView tv_undone;
	@ViewInject(R.id.tv_nullify)
	private FontCheckTextView tv_nullify;
	@ViewInject(R.id.tv_statusAll)
	private FontCheckTextView tv_statusAll;
	@ViewInject(R.id.tv_reset)
	private FontTextView tv_reset;
	@ViewInject(R.id.tv_search)
	private FontTextView tv_search;
	@ViewInject(R.id.tv_startTime)
	private FontTextView tv_startTime; //开始时间
	@ViewInject(R.id.tv_endTime)
	private FontTextView tv_endTime;  //结束时间
	@ViewInject(R.id.linearLayout_content)
	private LinearLayout linearLayout_content;
	/**
	 * Status codes as the toggles map them: 0 for tv_undone, 1 for tv_done and -1 for tv_nullify.
	 */
	private ArrayList<Integer> statusList = new ArrayList<Integer>();  //状态列表
	/**
	 * Both dates use the unpadded "year-month-day" text built by the pickers, or empty after a
	 * reset.
	 */
	private String startTime = "";
	private String endTime = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stocktaking_seach);
		ViewUtils.inject(this);
		setActionBar();
		init();
	}

	private void init() {
		Intent intent = getIntent();
		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		// The intent keys here ("startTime", "endTime", "status") must match the ones
		// onSearchClick puts into its result.
		statusList = (ArrayList<Integer>) intent.getSerializableExtra("status");

		tv_startTime.setText(startTime);
		tv_endTime.setText(endTime);

		initStatus();
	}

	private void initStatus() {
			
		// Three codes means every status was selected, so the "all" toggle is checked together
		// with the three individual toggles.
		if (statusList.size() == 3) {  //全选
			checkedStatusAll(true);
			tv_statusAll.setChecked(true);
		} else {
			// Any other list checks only the toggles whose codes appear; for example [1, -1]
			// checks tv_done and tv_nullify and leaves "all" unchecked.
			for (int i = 0; i < statusList.size(); i++) {
				switch (statusList.get(i)) {
				case 0:
					tv_undone.setChecked(true);
					break;
				case 1:
					tv_done.setChecked(true);
					break;
				case -1:
					tv_nullify.setChecked(true);
					break;
				}
			}
		}
		
		
		// 全选
		tv_statusAll.setOnTextViewCheckedListener(new FontCheckTextView.OnTextViewCheckedListener() {
			
			@Override
			public void onTextViewChecked(boolean isChecked) {
				checkedStatusAll(isChecked);
			}
		});
		
		// One shared listener serves all three status toggles, because each change leads to the
		// same recheck of the "all" toggle.
		OnStatusCheckedListener onTextViewCheckedListener = new OnStatusCheckedListener();
		tv_undone.setOnTextViewCheckedListener(onTextViewCheckedListener);
		tv_done.setOnTextViewCheckedListener(onTextViewCheckedListener);
		tv_nullify.setOnTextViewCheckedListener(onTextViewCheckedListener);
	
	}

	class OnStatusCheckedListener implements FontCheckTextView.OnTextViewCheckedListener {

		@Override
		public void onTextViewChecked(boolean isChecked) {
			// Re-derives "all" from the three toggles: it becomes checked only when every one of
			// them is checked, and unchecking any one clears it.
			if (isAllStatusChecked()) {
				tv_statusAll.setChecked(true);
			} else {
				tv_statusAll.setChecked(false);
			}
		}
		
	}
	
	private boolean isAllStatusChecked() {
		return tv_undone.isChecked() && tv_done.isChecked() && tv_nullify.isChecked();
	}
	
	/**
	 * Applied when "all" is toggled, so checking or unchecking it moves all three status toggles
	 * to the same state.
	 */
	private void checkedStatusAll(boolean isChecked) {
		tv_undone.setChecked(isChecked);
		tv_done.setChecked(isChecked);
		tv_nullify.setChecked(isChecked);
	}

	
	/** 选择开始时间 */
	@OnClick(value = R.id.tv_startTime)
	private void onStartTimeClick(View view) {
		final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
		// Dates later than the start of today cannot be chosen.
		builder.setMaxTimeDate(DateUtils.getTodayStartTime());
		builder.setPositiveButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				DatePicker datePicker = builder.getDatePicker();
				// DatePicker months are zero-based, hence the +1: the first month reads back as 0
				// and is stored as 1, with no zero padding on month or day.
				startTime = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
				tv_startTime.setText(startTime);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/** 选择结束时间 */
	@OnClick(value = R.id.tv_endTime)
	private void onEndTimeClick(View view) {
		final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
		builder.setMaxTimeDate(DateUtils.getTodayStartTime());
		builder.setPositiveButton(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				DatePicker datePicker = builder.getDatePicker();
				endTime = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
				tv_endTime.setText(endTime);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/** 重置 */
	@OnClick(value = R.id.tv_reset)
	private void onResetClick(View view) {
		// Reset only clears the fields and labels; it returns no result, so the calling screen
		// sees the cleared criteria only after the user taps search.
		tv_statusAll.setChecked(false);
		checkedStatusAll(false);
		statusList.clear();
		startTime = "";
		tv_startTime.setText(startTime);
		endTime = "";
		tv_endTime.setText(endTime);
	}

	@OnClick(value = R.id.tv_search)
	private void onSearchClick(View view) {
		// The list is rebuilt from the toggles rather than trusted from init, in the fixed order
		// 0, 1, -1; with only tv_done and tv_nullify checked it becomes [1, -1], and with none
		// checked it is empty.
		statusList.clear();
		if (tv_undone.isChecked()) {
			statusList.add(0);
		}
		if (tv_done.isChecked()) {
			statusList.add(1);
		}
		if (tv_nullify.isChecked()) {
			statusList.add(-1);
		}
		
		Intent data = new Intent();
		data.putExtra("status", statusList);
		data.putExtra("startTime", startTime);
		data.putExtra("endTime", endTime);
		
		// RESULT_OK plus these three extras is what the calling screen reads back before this
		// screen closes.
		setResult(RESULT_OK, data);
		finish();
		
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View view = actionBar.getCustomView();
		((TextView) view.findViewById(R.id.textview_actinbar_title)).setText(R.string.screen);
		view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

}
