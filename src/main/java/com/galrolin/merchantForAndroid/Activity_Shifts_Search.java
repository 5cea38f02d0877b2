/*
 * Edits the shift search filters and hands them back to the list screen. onCreate reads starttime,
 * endtime and list_status from the launching intent. initControl then shows the dates without
 * their time part and checks the status views that match the codes. The date pickers and the reset
 * button change the fields. On search, setStatus rebuilds list_status from the checked views, and
 * goSearch returns all three values as a RESULT_OK result before finishing.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 */
public class Activity_Shifts_Search extends Activity_Base {

    private Context context;
    private GlobalInfo globalInfo;
    @ViewInject(R.id.editview_search_starttime)
    private EditText editview_search_starttime;//开始时间
    @ViewInject(R.id.editview_search_endtime)
    private EditText editview_search_endtime;//结束时间
    /**
     * Bound to the same view as editview_search_starttime and used to show the chosen date text.
     */
    @ViewInject(R.id.editview_search_starttime)
    private TextView textView_starttime;
    @ViewInject(R.id.editview_search_endtime)
    private TextView textView_endttime;
    private String starttime;
    private String endtime;
    @ViewInject(R.id.tv_on_work)
    private FontCheckTextView tv_on_work;
    @ViewInject(R.id.tv_not_accounts)
    private FontCheckTextView tv_not_accounts;
    @ViewInject(R.id.tv_hand_accounts)
    private FontCheckTextView tv_hand_accounts;

    /**
     * Holds the three status views, so reset can uncheck them all in one loop.
     */
    private List<FontCheckTextView> liCheckTextViews = new ArrayList<>();
    private ArrayList<Integer> list_status ;//筛选条件：状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list_status = new ArrayList<>();
        setContentView(R.layout.activity_shifts_search);
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Activity_Shifts_Record_Manage passes these three extras, and list_status replaces the
        // empty list created above.
        starttime = bundle.getString("starttime");
        endtime = bundle.getString("endtime");
        list_status = bundle.getIntegerArrayList("list_status");
        setActionBar();
        initControl();
    }

    private void initControl() {
        // 只显示日期部分
        if(!CheckEmptyUtils.isEmpty(starttime)){
            // Only the text before the first space is shown, so a value ending in " 00:00:00"
            // shows just its date. A value without a space is shown whole.
            int startEnd = starttime.indexOf(' ');
            textView_starttime.setText(startEnd >= 0 ? starttime.substring(0,startEnd) : starttime);
        }
        if(!CheckEmptyUtils.isEmpty(endtime)){
            int endEnd = endtime.indexOf(' ');
            textView_endttime.setText(endEnd >= 0 ? endtime.substring(0,endEnd) : endtime);
        }

        liCheckTextViews.add(tv_hand_accounts);
        liCheckTextViews.add(tv_on_work);
        liCheckTextViews.add(tv_not_accounts);

        // Status codes map onto views: 0 to tv_on_work, 1 and 2 together to tv_not_accounts, and 3
        // to tv_hand_accounts. tv_not_accounts is checked only when both 1 and 2 are present.
        if(list_status.contains(0)){
            tv_on_work.setChecked(true);
        }
        if(list_status.contains(1)&&list_status.contains(2)){
            tv_not_accounts.setChecked(true);
        }
        if(list_status.contains(3)){
            tv_hand_accounts.setChecked(true);
        }
    }
    @OnClick(R.id.iv_reset)
    private void onResetClick(View view){
        // Reset clears only the dates and checks. list_status is rebuilt from the checks when
        // searching, and nothing goes back to the caller until search is pressed.
        starttime = "";
        endtime = "";
        textView_starttime.setText("");
        textView_endttime.setText("");
        for(FontCheckTextView view1:liCheckTextViews){
            view1.setChecked(false);
        }
    }
    @OnClick(R.id.iv_go_search)
    private void onGoSearchClick(View view){
        goSearch();
    }

    private void goSearch() {
        // Statuses are rebuilt before the bundle is filled, because the check views hold the
        // current choice.
        setStatus();
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("starttime", starttime);
        bundle.putString("endtime", endtime);
        bundle.putIntegerArrayList("list_status",list_status);
        it.putExtras(bundle);
        setResult(RESULT_OK, it);
        finish();
    }

    private void setStatus() {
        // The list is cleared first so unchecked statuses drop out. Codes are added in the order
        // 1, 2, 0, 3 for whichever views are checked.
        list_status.clear();
        if(tv_not_accounts.isChecked()){
            list_status.add(1);
            list_status.add(2);
        }
        if(tv_on_work.isChecked()){
            list_status.add(0);
        }
        if(tv_hand_accounts.isChecked()){
            list_status.add(3);
        }
    }

    @OnClick(R.id.editview_search_starttime)
    private void onStarttimeClick(View view) {
        CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(context);
        // A chosen end date caps the latest start date the picker allows.
        if(!CheckEmptyUtils.isEmpty(endtime)) builder.setMaxTimeDate(DateUtils.getStringtoDate(endtime));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker picker = builder.getDatePicker();
                // DatePicker months count from 0, hence the +1: month index 0 is written as 1. The
                // start is stored at 00:00:00 of the chosen day, while the view shows only the
                // date.
                starttime = picker.getYear()+"-"+(picker.getMonth()+1)+"-"+picker.getDayOfMonth()+" 00:00:00";
                textView_starttime.setText(picker.getYear()+"-"+(picker.getMonth()+1)+"-"+picker.getDayOfMonth());
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.editview_search_endtime)
    private void onEndtimeClick(View view) {
        CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(context);
        // A chosen start date sets the earliest end date the picker allows.
        if(!CheckEmptyUtils.isEmpty(starttime)) builder.setMinTimeDate(DateUtils.getStringtoDate(starttime));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker picker = builder.getDatePicker();
                // The end is stored at 23:59:59, so records from the chosen day still fall before
                // the strict upper bound.
                endtime = picker.getYear()+"-"+(picker.getMonth()+1)+"-"+picker.getDayOfMonth()+" 23:59:59";
                textView_endttime.setText(picker.getYear()+"-"+(picker.getMonth()+1)+"-"+picker.getDayOfMonth());
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 设置Actionbar
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textview_actinbar_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textview_actinbar_title.setText(R.string.screen);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes without setting a result, so the list screen receives no data and
                // keeps its current filters.
                finish();
            }
        });
    }
}
