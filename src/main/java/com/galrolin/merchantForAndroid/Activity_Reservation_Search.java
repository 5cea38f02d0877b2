/*
 * Lets the user pick one in-store date and a set of reservation statuses, then hands both back to
 * the screen that started it. The incoming extras starttime (in seconds) and status_select set the
 * date label and the four check views, whose integer tags are matched against the selected list.
 * Search rebuilds the list from the checked views and returns both values with RESULT_OK. Reset
 * clears them in place, and the back button finishes without setting a result.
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
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Activity_Reservation_Search extends Activity_Base{
	private Context context;
	private GlobalInfo globalInfo;
	@ViewInject(R.id.tv_search_starttime)
	private TextView tv_search_starttime;
	@ViewInject(R.id.tv_noacc)
	private FontCheckTextView tv_noacc;
	@ViewInject(R.id.tv_hasacc)
	private FontCheckTextView tv_hasacc;
	@ViewInject(R.id.tv_refuse)
	private FontCheckTextView tv_refuse;
	@ViewInject(R.id.tv_cancel)
	private FontCheckTextView tv_cancel;
	
	/**
	 * Start of the selected day in epoch seconds; 0 means no date is chosen, which the reservation
	 * list treats as no date filter.
	 */
	private long starttime;
	private ArrayList<Integer> status_select;
	private List<FontCheckTextView> liViews = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_search);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
	    status_select = new ArrayList<Integer>();
	    Intent intent = getIntent();
	    Bundle bundle = intent.getExtras();
	    // The list screen puts both keys into the bundle, so this screen opens with the filters
	    // that are already applied (statuses 0 and 1 by default).
	    starttime = bundle.getLong("starttime");
	    status_select = bundle.getIntegerArrayList("status_select");
		setActionBar();
		initControl();
	}
	
	@OnClick(R.id.list_left_button)
	private void onResetClick(View view){
		starttime = 0L;
		tv_search_starttime.setText("");
		// Clearing the list and then running initStatus unchecks all four views, because no tag is
		// found in an empty list.
		status_select.clear();
		initStatus();
	}
	@OnClick(R.id.list_right_button)
	private void onSearchClick(View view){
		goSearch();
	}
	private void goSearch(){
		// Statuses are read from the views only here, so the user's checks take effect only when
		// Search is pressed.
		getCheckStatus();
		Intent it = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("starttime", starttime);
		bundle.putIntegerArrayList("status_select", status_select);
        it.putExtras(bundle);
        setResult(RESULT_OK,it);
        finish();
	}
	@OnClick(R.id.rl_starttime)
	private void onStarttimeClick(View view){
		final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(context);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DatePicker picker = builder.getDatePicker();
                try {
					// DatePicker months are 0-based, hence the +1 (month 0 becomes 1 in the
					// string). Midnight of that day is parsed with DateUtils' default pattern
					// (null), and milliseconds divided by 1000 give seconds. If parsing fails,
					// starttime keeps its previous value while the label below is still updated.
					starttime = DateUtils.str2Date(picker.getYear()+"-"+(picker.getMonth() + 1)+"-"+picker.getDayOfMonth()+" 00:00:00",null).getTime()/1000L;
				} catch (ParseException e) {
					e.printStackTrace();
				}
                tv_search_starttime.setText(picker.getYear()+"-"+(picker.getMonth() + 1)+"-"+picker.getDayOfMonth());
                dialog.dismiss();
            }
        });
        builder.create().show();
	}
	/**
	 * Rebuilds status_select in liViews order from the tag of each checked view; for example, if
	 * only the first and last views are checked, the list holds just those two tags.
	 */
	private void getCheckStatus(){
		status_select.clear();
		for(FontCheckTextView v:liViews){
			if(v.isChecked()){
				status_select.add(Integer.parseInt(v.getTag().toString()));
			}
		}
	}
	private void initControl(){
		if(starttime!=0L){
			// A stored date is shown only when it is non-zero; otherwise the label keeps its
			// layout text.
			tv_search_starttime.setText(DateUtils.parseTimeinSecToString(starttime, 5));
		}
		// liViews must be filled before initStatus and getCheckStatus, since both iterate over it;
		// clearing it first keeps it at exactly four entries.
		liViews.clear();
		liViews.add(tv_noacc);
		liViews.add(tv_hasacc);
		liViews.add(tv_refuse);
		liViews.add(tv_cancel);
		initStatus();
	}
	private void initStatus(){
		for(FontCheckTextView v:liViews){
			// Each view's tag must parse as an integer, or parseInt throws.
			if(status_select.contains(Integer.parseInt(v.getTag().toString()))){
				v.setChecked(true);
			}else{
				v.setChecked(false);
			}
		}
	}
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.screen);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
}
