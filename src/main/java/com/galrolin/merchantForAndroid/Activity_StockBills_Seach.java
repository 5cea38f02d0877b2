/*
 * Lets the user narrow a stock bill list by status, bill type and a date range, and hands that
 * choice back to the screen that opened it. init reads the current filters from the launching
 * intent and checks the matching toggles. Each group has an "all" toggle whose listener copies its
 * state to the items, while the item listeners work out "all" again from the items. The date
 * labels open pickers that store the date as text. Search rebuilds both lists from the toggles and
 * returns them with the dates under the same extra keys init reads, so the caller can pass them
 * back next time; reset clears only this screen.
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

/**
 * 单据筛选（Activity）
 */
public class Activity_StockBills_Seach extends Activity_Base {

    @ViewInject(R.id.tv_nullify)
    private FontCheckTextView   tv_nullify;
    @ViewInject(R.id.tv_done)
    private FontCheckTextView   tv_done;
    @ViewInject(R.id.tv_undone)
    private FontCheckTextView   tv_undone;
    @ViewInject(R.id.tv_statusAll)
    private FontCheckTextView   tv_statusAll;
    @ViewInject(R.id.tv_stockIn)
    private FontCheckTextView   tv_stockIn;
    @ViewInject(R.id.tv_stockRemoval)
    private FontCheckTextView   tv_stockRemoval;
    @ViewInject(R.id.tv_typeAll)
    private FontCheckTextView   tv_typeAll;
    @ViewInject(R.id.tv_reset)
    private FontTextView        tv_reset;
    @ViewInject(R.id.tv_search)
    private FontTextView        tv_search;
    @ViewInject(R.id.linearLayout_content)
    private LinearLayout        linearLayout_content;
    @ViewInject(R.id.tv_startTime)
    private FontTextView        tv_startTime;
    @ViewInject(R.id.tv_endTime)
    private FontTextView        tv_endTime;
    
    /**
     * Status codes used on both ends: -1 nullified, 0 undone, 1 done. init replaces this list with
     * the caller's list.
     */
    private ArrayList<Integer> statusList = new ArrayList<>();
    /**
     * Type codes: 0 checks tv_stockIn and 1 checks tv_stockRemoval, both in init and in the result
     * built by search.
     */
    private ArrayList<Integer> typeList = new ArrayList<>();
    /**
     * Dates held as year-month-day text, or empty when unset, kept in step with the two date
     * labels.
     */
    private String startTime = "";
    private String endTime = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockbills_seach);
        // Injection must run before init, which reads the injected views.
        ViewUtils.inject(this);
        setActionBar();
        init();
    }
    
    private void init() {
        Intent intent = getIntent();
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        // The caller is expected to pass both lists, since initStatus and initTypeBills call
        // size() on them.
        statusList = (ArrayList<Integer>) intent.getSerializableExtra("status");
        // The types come back the same way, as the "billsType" list this screen last returned.
        typeList = (ArrayList<Integer>) intent.getSerializableExtra("billsType");
        
        tv_startTime.setText(startTime);
        tv_endTime.setText(endTime);
        
        initStatus();
        initTypeBills();
    }
    
    private void initTypeBills() {
        // Two entries are taken to mean both types, judged by count only. Otherwise each known
        // code checks its toggle and any other code is ignored, so an empty list leaves every type
        // unchecked.
        if (typeList.size() == 2) {
            checkedTypeAll(true);
            tv_typeAll.setChecked(true);
        } else {
            for (int i = 0, len = typeList.size(); i < len; i++) {
                switch (typeList.get(i)) {
                    case 0:
                        tv_stockIn.setChecked(true);
                        break;
                    case 1:
                        tv_stockRemoval.setChecked(true);
                        break;
                }
            }
        }
        
        // Tapping "all" sends its new state to both type items.
        tv_typeAll.setOnTextViewCheckedListener(new FontCheckTextView.OnTextViewCheckedListener() {
            @Override
            public void onTextViewChecked(boolean checkedState) {
                checkedTypeAll(checkedState);
            }
        });
        
        OnTyepCheckListener ontypeCheckListener = new OnTyepCheckListener();
        tv_stockIn.setOnTextViewCheckedListener(ontypeCheckListener);
        tv_stockRemoval.setOnTextViewCheckedListener(ontypeCheckListener);
    }
    
    class OnTyepCheckListener implements FontCheckTextView.OnTextViewCheckedListener {
        
        @Override
        public void onTextViewChecked(boolean checkedState) {
            // Runs after either type item changes, so "all" is checked only while both items are.
            if (isAllTypeChecked()) {
                tv_typeAll.setChecked(true);
            } else {
                tv_typeAll.setChecked(false);
            }
        }
    }
    
    private boolean isAllTypeChecked() {
        if (tv_stockIn.isChecked() && tv_stockRemoval.isChecked()) {
            return true;
        }
        return false;
    }
    
    private void initStatus() {
        // Three entries mean every status, again judged by count only. For example, [0, -1] checks
        // undone and nullified and leaves done and "all" unchecked.
        if (statusList.size() == 3) {
            checkedStatusAll(true);
            tv_statusAll.setChecked(true);
        } else {
            for (int i = 0, len = statusList.size(); i < len; i++) {
                switch (statusList.get(i)) {
                    case -1:
                        tv_nullify.setChecked(true);
                        break;
                    case 0:
                        tv_undone.setChecked(true);
                        break;
                    case 1:
                        tv_done.setChecked(true);
                        break;
                }
            }
        }
        
        // Tapping "all" sends its new state to the three status items.
        tv_statusAll.setOnTextViewCheckedListener(new FontCheckTextView.OnTextViewCheckedListener() {
            @Override
            public void onTextViewChecked(boolean checkedState) {
                checkedStatusAll(checkedState);
            }
        });
        
        OnStatusCheckedListener onTextViewCheckedListener = new OnStatusCheckedListener();
        tv_undone.setOnTextViewCheckedListener(onTextViewCheckedListener);
        tv_done.setOnTextViewCheckedListener(onTextViewCheckedListener);
        tv_nullify.setOnTextViewCheckedListener(onTextViewCheckedListener);
    }
    
    class OnStatusCheckedListener implements FontCheckTextView.OnTextViewCheckedListener {
        
        @Override
        public void onTextViewChecked(boolean checkedState) {
            // Keeps the "all" status toggle in step with the items: checked only while undone,
            // done and nullified are all checked.
            if (isAllStatusChecked()) {
                tv_statusAll.setChecked(true);
            } else {
                tv_statusAll.setChecked(false);
            }
        }
    }
    
    private boolean isAllStatusChecked() {
        if (tv_undone.isChecked() && tv_done.isChecked() && tv_nullify.isChecked()) {
            return true;
        }
        return false;
    }
    
    @OnClick(R.id.tv_startTime)
    private void onStartTimeClick(View v) {

        final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
        // Picking is capped through the builder at today's start time. The end date uses the same
        // cap, and neither picker compares the start date with the end date.
        builder.setMaxTimeDate(DateUtils.getTodayStartTime());
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker dp = builder.getDatePicker();
                // DatePicker months are zero-based, hence the +1. Parts are not zero-padded, so
                // month index 2 and day 5 give text ending in "-3-5".
                startTime = dp.getYear() + "-" + (dp.getMonth() + 1) + "-" + dp.getDayOfMonth();
                tv_startTime.setText(startTime);
                dialog.dismiss();
            }
        });
        
        builder.create().show();
        
    }
    
    @OnClick(R.id.tv_endTime)
    private void onEndTimeClick(View v) {
        
        final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
        builder.setMaxTimeDate(DateUtils.getTodayStartTime());
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker dp = builder.getDatePicker();
                // Same format as the start date, so month index 10 and day 30 give text ending in
                // "-11-30".
                endTime = dp.getYear() + "-" + (dp.getMonth() + 1) + "-" + dp.getDayOfMonth();
                tv_endTime.setText(endTime);
                dialog.dismiss();
            }
        });
        
        builder.create().show();
    }
    
    @OnClick(R.id.tv_reset)
    private void onResetClick(View v) {
        // Clears the toggles, lists and dates but neither finishes nor sets a result. The cleared
        // values reach the caller only if search is tapped next.
        tv_statusAll.setChecked(false);
        checkedStatusAll(false);
        tv_typeAll.setChecked(false);
        checkedTypeAll(false);
        statusList.clear();
        typeList.clear();
        startTime = "";
        tv_startTime.setText("");
        endTime = "";
        tv_endTime.setText("");
    }
    
    private void checkedStatusAll(boolean isChecked) {
        tv_undone.setChecked(isChecked);
        tv_done.setChecked(isChecked);
        tv_nullify.setChecked(isChecked);
    }
    
    private void checkedTypeAll(boolean isChecked) {
        tv_stockRemoval.setChecked(isChecked);
        tv_stockIn.setChecked(isChecked);
    }
    
    @OnClick(R.id.tv_search)
    private void onSearchClick(View v) {
        // Both lists are rebuilt from the toggles, not from what init loaded, in the fixed order
        // undone, done, nullified. With done and nullified checked the list is [1, -1]; with
        // nothing checked it is empty.
        statusList.clear();
        if (tv_undone.isChecked())
            statusList.add(0);
        if (tv_done.isChecked())
            statusList.add(1);
        if (tv_nullify.isChecked())
            statusList.add(-1);
        
        typeList.clear();
        if (tv_stockIn.isChecked())
            typeList.add(0);
        if (tv_stockRemoval.isChecked())
            typeList.add(1);
        
        // The keys match those read in init. Dates go back as stored, so they are empty after a
        // reset.
        Intent data = new Intent();
        data.putExtra("status", statusList);
        data.putExtra("billsType", typeList);
        data.putExtra("startTime", startTime);
        data.putExtra("endTime", endTime);
        setResult(RESULT_OK, data);
        finish();
    }
    
    // 设置ActionBar
    private void setActionBar() {
    
        // Custom action bar with the screen title. Its back button finishes without setting a
        // result, so the caller gets RESULT_CANCELED and no data.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();

        TextView textview_actinbar_title = (TextView) view.findViewById(R.id.textview_actinbar_title);
        textview_actinbar_title.setText(R.string.screen);

        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
    
            @Override
            public void onClick(View v) {
                Activity_StockBills_Seach.this.finish();
            }
        });
    }
    
}
