/*
 * Collects a date range for a search screen and hands it back to the activity that started this
 * one. Preset buttons fill the range through DateUtils, and two date-picker dialogs set the start
 * or end day one at a time; both paths write the shared starttime and endtime fields and mirror
 * them into the two text views. The reset button clears the range, and the search button packs
 * starttime, endtime and shop_select into the result Intent and closes the screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CommonSendRequest;

import java.util.ArrayList;
import java.util.List;

public class Activity_Search extends Activity_Base{

	private Context context;
	private UserInfo currentUser;
	private GlobalInfo globalInfo;
	private RequestUtils requestUtils;
	
	@ViewInject(R.id.editview_search_starttime) 
	private TextView textView_starttime;//开始时间
	
	@ViewInject(R.id.editview_search_endtime)
	private TextView textView_endttime;//结束时间
	
	private List<Shop> shopList;//门店列表
	private CustomerControl_ProgressBar progress;
	
	private WebUtil_CommonSendRequest webUtil_commonSendRequest;
	private boolean clickable = true;
	private ArrayList<String> shop_select;
	
	private String starttime;
	private String endtime;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Injection has to run right after setContentView, because the annotated text views and
		// @OnClick handlers below are bound from the inflated layout.
		ViewUtils.inject(this);//注入view和事件 
		
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		// Registers this screen in the application object's activity list.
		globalInfo.addActivityToAllActivitys(this);
		currentUser = globalInfo.getCurrentUserInfo();
		requestUtils = new RequestUtils(context);
		webUtil_commonSendRequest = new WebUtil_CommonSendRequest(context);

		shopList = new ArrayList<Shop>();
		shop_select = new ArrayList<String>();
		
		setActionBar();
	}
	

	
	/**
	 * Swaps the standard action bar for the custom layout, sets its title, and wires its back
	 * button to finish() with no result set.
	 */
	private void setActionBar(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView = (TextView)(actionBar.getCustomView().findViewById(R.id.textview_actinbar_title));
		textView.setText(R.string.screen);
		// 处理返回键
		View.OnClickListener cancel = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(cancel);
	}
	
	
	
	
	/**
	 * 重置
	 * @param view
	 */
	@OnClick(R.id.btn_search_reset)
	private void onResetClick(View view){
		// Empty strings rather than null go back to the caller after a reset; if no range was ever
		// chosen, both fields are still null when the search button is pressed.
		starttime = "";
		endtime = "";
		textView_starttime.setText("");
		textView_endttime.setText("");
	}
	
	
	/**
	 * 搜索
	 * @param view
	 */
	@OnClick(R.id.btn_searchDetailPage_search)
	private void onSearchClick(View view){
		
		// Both bundle values are read as they stand at the moment of the click, so a date picked
		// after the last preset replaces only its own end of the range.
		Intent it = new Intent();
		Bundle bundle=new Bundle();
		bundle.putString("starttime", starttime);
		bundle.putString("endtime", endtime);
		bundle.putStringArrayList("shop_select",shop_select);
		it.putExtras(bundle);
		setResult(RESULT_OK, it);
		// RESULT_OK is set before finish(), so the caller receives these extras in its
		// onActivityResult.
		finish();
	}
	


	/**
	 * 今日点击
	 * @param view
	 */
	@OnClick(R.id.btn_today)
	private void onTodayClick(View view){
		starttime = DateUtils.getCurrentDayStartTime(0);
		endtime = DateUtils.getCurrentDayEndTime(0);
		textView_starttime.setText(starttime);
		// The full end string is kept for the request, but only its first ten characters are
		// displayed.
		textView_endttime.setText(endtime.substring(0, 10));
	}
	
	
	/**
	 * 昨日点击
	 * @param view
	 */
	@OnClick(R.id.btn_yestoday)
	private void onYestodayClick(View view){
		starttime = DateUtils.getCurrentDayStartTime(-1);
		endtime = DateUtils.getCurrentDayEndTime(-1);
		textView_starttime.setText(starttime);
		textView_endttime.setText(endtime.substring(0, 10));
	}
	
	/**
	 * 本月点击
	 * @param view
	 */
	@OnClick(R.id.btn_currentMonth)
	private void onCurrentMothClick(View view){
		starttime = DateUtils.getCurrentMonthStartTime(0);
		endtime = DateUtils.getCurrentMonthEndTime(0);
		textView_starttime.setText(starttime);
		textView_endttime.setText(endtime.substring(0, 10));
	}
	
	
	/**
	 * 上月点击
	 * @param view
	 */
	@OnClick(R.id.btn_lastMonth)
	private void onLastMothClick(View view){
		starttime = DateUtils.getCurrentMonthStartTime(-1);
		endtime = DateUtils.getCurrentMonthEndTime(-1);
		textView_starttime.setText(starttime);
		textView_endttime.setText(endtime.substring(0, 10));
	}
	
	
	/**
	 * 本季点击
	 * @param view
	 */
	@OnClick(R.id.btn_currentQuarter)
	private void onCurrentQuarterClick(View view){
		starttime = DateUtils.getCurrentQuarterStartTime(0);
		endtime = DateUtils.getCurrentQuarterEndTime(0);
		textView_starttime.setText(starttime);
		textView_endttime.setText(endtime.substring(0, 10));
	}
	
	/**
	 * 上季点击
	 * @param view
	 */
	@OnClick(R.id.btn_lastQuarter)
	private void onLastQuarterClick(View view){
		// The offset passed here is -3, while the day and month handlers use -1 for the previous
		// period.
		starttime = DateUtils.getCurrentQuarterStartTime(-3);
		endtime = DateUtils.getCurrentQuarterEndTime(-3);
		textView_starttime.setText(starttime);
		textView_endttime.setText(endtime.substring(0, 10));
	}

	
	/**
	 * 开始时间点击
	 * @param view
	 */
	@OnClick(R.id.editview_search_starttime)
	private void onStarttimeClick(View view){
		CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(context);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DatePicker picker = builder.getDatePicker();
				// DatePicker months are zero-based, hence the +1; nothing is zero-padded, so month
				// index 0 with day 5 gives "1" and "5" in the string.
				starttime = "" + picker.getYear() + "-" + (picker.getMonth() + 1) + 
						"-" + picker.getDayOfMonth();
				textView_starttime.setText(starttime);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/**
	 *  结束时间点击
	 * @param view
	 */
	@OnClick(R.id.editview_search_endtime)
	private void onEndtimeClick(View view){
		CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(context);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DatePicker picker = builder.getDatePicker();
				// The end day gets " 23:59:59" appended so the range covers that whole day, while
				// the text view below shows only the year-month-day part.
				endtime = "" + picker.getYear() + "-" + (picker.getMonth() + 1) 
						+ "-" + picker.getDayOfMonth() + " 23:59:59";
				textView_endttime.setText(picker.getYear() + "-" + (picker.getMonth() + 1) 
						+ "-" + picker.getDayOfMonth());
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	
	/**
	 * 显示消息等待 
	 */
	private void showProgressbar(){
		// The dialog is not cancelable, and the reference is kept in progress.
		progress = CustomerControl_ProgressBar.show(context, 
				getResources().getString(R.string.wait), false, null);
	}
	
	
	/**
	 * 显示对话框
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message){
		// Shows a message with a single OK button.
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	
	
}
