/*
 * Shows an overview chart fragment under a row of time-range tabs: today, yesterday, this month,
 * last month, all time and a custom range. The selected tab name and its start and end seconds are
 * cached per shop with ACache for one day, restored in onCreate, and passed to
 * FragmentOverviewChart in a serialized map. Tab clicks and the custom search button pass the new
 * range to the fragment through onSearchOrSetTime and refresh the cache. Two date picker dialogs
 * set the custom range, each bounded by the other field. Clicking a chart value opens
 * Activity_Statistics with the fragment name, the range and the current tab name.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.chartFragment.BaseFragment;
import com.galrolin.merchantForAndroid.chartFragment.FragmentConfig;
import com.galrolin.merchantForAndroid.chartFragment.FragmentIncome_PayTypeChart;
import com.galrolin.merchantForAndroid.chartFragment.FragmentOverviewChart;
import com.galrolin.merchantForAndroid.chartFragment.FragmentTurnover_DayAmountChart;
import com.galrolin.merchantForAndroid.chartFragment.FragmentTurnover_DayCountChart;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Activity_Statistics_Overview extends Activity_Base implements BaseFragment.FragmentChartValueClickListener {
    @ViewInject(R.id.linearLayout_container)
    private LinearLayout linearLayout_container;
    @ViewInject(R.id.tv_startT)
    private TextView tv_startT;
    @ViewInject(R.id.tv_endT)
    private TextView tv_endT;
    @ViewInject(R.id.linearLayout_other)
    private LinearLayout linearLayout_other;
    @ViewInject(R.id.btn_search)
    private Button btn_search;
    @ViewInject(R.id.linearLayout_tabContainer)
    private LinearLayout linearLayout_tabContainer;
    @ViewInject(R.id.horizontalScrollView)
    private HorizontalScrollView horizontalScrollView;

    private final int VISIBLE=View.VISIBLE ;
    private final int GONE=View.GONE ;
    private FragmentManager fragmentManager;


    /**
     * Seconds; e_time is an exclusive boundary, so the custom search stores the end day's 23:59:59
     * plus one second and the label shows e_time - 1.
     */
    private long s_time,e_time;
    private String currentTimeTypeName = "";
    private HashMap<String, Object> map = new HashMap<String, Object>();
    private LayoutInflater layoutInflater;
    private BaseFragment baseFragment;
    /**
     * Parallel to SETimes: index i of one belongs to index i of the other, and the last entry
     * (otherTime) has an empty range because the date fields supply it.
     */
    private int[] stringTimeTypeIds = {R.string.today,R.string.yestoday,R.string.current_month,R.string.last_month,
            R.string.allTime,R.string.otherTime};
    /**
     * Each entry is "start,end" in seconds, worked out once when the activity object is created;
     * "all time" is "-1,-1".
     */
    private String[] SETimes = {DateUtils.getTodayStartTime()+","+DateUtils.getTodayEndTime(),
            (DateUtils.getTodayStartTime()-DateUtils.getDaysToSec(1))+","+DateUtils.getTodayStartTime(),
            DateUtils.getCurrentMonthStartTime()+","+DateUtils.getCurrentMonthEndTimes(),
            DateUtils.getLastMonthStartTime()+","+DateUtils.getCurrentMonthStartTime(),"-1,-1", ""};
    private ACache mCache;
    private String shopid;
    private long shopCreatedTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_overview);
        ViewUtils.inject(this);
        GlobalInfo globalInfo = (GlobalInfo) getApplication();
        shopCreatedTime = globalInfo.getShop().getAddtime();
        shopid = globalInfo.getShop().getShopid();
        fragmentManager = getFragmentManager();
        layoutInflater = LayoutInflater.from(this);
        mCache = ACache.get(this);

        // Each cache key ends with the shopid, so every shop keeps its own selection; entries
        // expire after 60*60*24 seconds, one day.
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("currentTimeTypeName" + shopid))) {
            currentTimeTypeName = mCache.getAsString("currentTimeTypeName" + shopid);
        }else{
            currentTimeTypeName = getString(R.string.today);
            mCache.put("currentTimeTypeName" + shopid, currentTimeTypeName, 60 * 60 * 24);
        }
        // With nothing cached, the range falls back to today's start and end and is cached again.
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("s_time" + shopid)))
            s_time = Long.parseLong(mCache.getAsString("s_time" + shopid));
        else {
            s_time = DateUtils.getTodayStartTime();
            mCache.put("s_time" + shopid, s_time+"", 60 * 60 * 24);
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("e_time" + shopid)))
            e_time = Long.parseLong(mCache.getAsString("e_time" + shopid));
        else {
            e_time = DateUtils.getTodayEndTime();
            mCache.put("e_time" + shopid, e_time+"", 60 * 60 * 24);
        }

        // Builds the tabs before the fragment is added, so the restored tab is highlighted and,
        // for a custom range, the date fields are filled.
        filltabContainer();
        Bundle bundle = new Bundle();
        map.put("s_time", s_time);
        map.put("e_time", e_time);
        bundle.putSerializable("map", map);
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        baseFragment = new FragmentOverviewChart();
        beginTransaction.replace(R.id.linearLayout_container, baseFragment);
        // The arguments are set before commit, so the fragment has the range when it is created.
        baseFragment.setArguments(bundle);
        beginTransaction.commit();
        setActionBar();
    }
    @OnClick(R.id.tv_startT)
    private void onStartTClick(View view) {
        showStartTDialog();
    }

    @OnClick(R.id.tv_endT)
    private void onEndTClick(View view) {
        showEndTDialog();
    }

    @OnClick(R.id.btn_search)
    private void onSearchTClick(View view) {
        // The custom range runs from the start day's 00:00:00 to the end day's 23:59:59 plus one
        // second, which is the next midnight. Both values are passed as int seconds.
        baseFragment.onSearchOrSetTime("",1,"d",(int)DateUtils.getStringtoDate(tv_startT.getText().toString() +" 00:00:00"),(int)DateUtils.getStringtoDate(tv_endT.getText().toString() +" 23:59:59") + 1);
        // Caches the same range that was sent to the fragment, so reopening the screen restores
        // the custom selection.
        mCache.put("currentTimeTypeName" + shopid, currentTimeTypeName, 60 * 60 * 24);
        mCache.put("s_time" + shopid, "" + DateUtils.getStringtoDate(tv_startT.getText().toString() + " 00:00:00"), 60 * 60 * 24);
        mCache.put("e_time" + shopid, "" + (DateUtils.getStringtoDate(tv_endT.getText().toString() + " 23:59:59")+1), 60 * 60 * 24);
    }
    /**
     * These interface callbacks do nothing on this screen.
     */
    @Override
    public void finished(View view) {

    }

    @Override
    public void back() {

    }

    /**
     * Opens Activity_Statistics with the trade chart config, the clicked fragment's class name, a
     * fixed income title and the range map from the fragment. The chart type name is chosen by
     * fragment class, and the current tab name is passed along.
     */
    @Override
    public void chartValueClickListener(String fragmentName, String searchType, Map<String, Object> map) {//点击数据操作
        Intent intent = new Intent();
        intent.setClass(Activity_Statistics_Overview.this, Activity_Statistics.class);
        intent.putExtra("chartTypeMapJson", FragmentConfig.getTradeChartTypeMapJson(this));
        intent.putExtra("fragmentName", fragmentName);
        intent.putExtra("title", getString(R.string.incomeForm));
        intent.putExtra("isGraphNotClick", true);
        Bundle bundle = new Bundle();
        // The map value must be a Long, or the cast throws. An s_time of 0 is replaced by today's
        // start and end taken from SETimes[0].
        if((Long)map.get("s_time") == 0) {//自动切换到本日
            map.put("s_time", Long.parseLong(SETimes[0].split(",")[0]));
            map.put("e_time", Long.parseLong(SETimes[0].split(",")[1]));
        }
        bundle.putSerializable("map", (Serializable) map);
        // A fragment name that matches none of the three classes adds no currentChartTypeName to
        // the bundle.
        if(fragmentName.equals(FragmentIncome_PayTypeChart.class.getName()))
            bundle.putString("currentChartTypeName", getString(R.string.incomeForm));//当前图表类型
        else if(fragmentName.equals(FragmentTurnover_DayAmountChart.class.getName()))
            bundle.putString("currentChartTypeName", getString(R.string.turnoverFrom));//当前图表类型
        else if(fragmentName.equals(FragmentTurnover_DayCountChart.class.getName()))
            bundle.putString("currentChartTypeName", getString(R.string.turnoverFrom));//当前图表类型

        bundle.putString("currentTimeTypeName", currentTimeTypeName);//当前时间类型
        intent.putExtra("bundle",bundle);
        LogUtils.e(fragmentName + " <---统计概况---> searchType:" + searchType + " map: " + map.toString());
        startActivity(intent);
    }
    @Override
    public void chartFormChangeListener(Map<String, Object> map) {

    }

    /**
     * Inflates one TextView per time type and keeps its "start,end" string in the tag. The tab
     * whose text equals currentTimeTypeName is highlighted. linearLayout_container is used only
     * for layout parameters; each view is added to the tab row.
     */
    private void filltabContainer(){
        for(int i=0;i<stringTimeTypeIds.length ;i++){
            String childName = getString(stringTimeTypeIds[i]);
            TextView textView = (TextView) layoutInflater.inflate(R.layout.scenegroup_item, linearLayout_container, false);
            textView.setText(childName);
            textView.setTag(SETimes[i]);
            textView.setBackgroundColor(getResources().getColor(R.color.opencard_bg));
            if(currentTimeTypeName.equals(textView.getText().toString())) {
                setChecked(textView);
                // The last index is the custom tab, so the date fields are shown and filled from
                // the restored range.
                if(i == stringTimeTypeIds.length - 1) {
                    linearLayout_other.setVisibility(VISIBLE);
                    tv_startT.setText(DateUtils.parseTimeinSecToString(s_time, 5));
                    // Subtracts one second from the exclusive end so the label shows the last
                    // included day.
                    tv_endT.setText(DateUtils.parseTimeinSecToString(e_time - 1, 5));
                }
            }
            textView.setOnClickListener(new TextViewClickListener());
            linearLayout_tabContainer.addView(textView);
        }

    }
    private void removeChecked(){
        // Resets every tab to black text on the plain background before a new tab is marked.
        for (int i = 0; i < linearLayout_tabContainer.getChildCount(); i++) {
            TextView textView = (TextView) linearLayout_tabContainer.getChildAt(i);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setBackgroundColor(getResources().getColor(R.color.opencard_bg));
        }
    }
    private void setChecked(TextView textView) {
        textView.setBackgroundResource(R.drawable.underline);
        textView.setTextColor(getResources().getColor(R.color.green_login));
    }
    private void setActionBar(){
        ActionBar actionBar=getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view=actionBar.getCustomView();
        TextView tv=(TextView) view.findViewById(R.id.textview_actinbar_title);
        tv.setText(getString(R.string.survey));
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Ignores a click on the tab that is already selected. The custom tab only shows the date
     * fields and waits for the search button. Any other tab passes its tagged range to the
     * fragment and caches it.
     */
    class TextViewClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            TextView textView = ((TextView) v);
            if(!currentTimeTypeName.equals(textView.getText().toString())){
                removeChecked();
                currentTimeTypeName = textView.getText().toString();
                setChecked(textView);
                if(currentTimeTypeName.equals(getString(R.string.otherTime))) {
                    linearLayout_other.setVisibility(VISIBLE);
                    // Both date fields start at today's date, taken from the current time in
                    // seconds.
                    tv_startT.setText(DateUtils.parseTimeinSecToString(System.currentTimeMillis()/1000,5));
                    tv_endT.setText(DateUtils.parseTimeinSecToString(System.currentTimeMillis()/1000,5));
                }
                else {
                    linearLayout_other.setVisibility(GONE);
                    String[] times = ((String) textView.getTag()).split(",");
                    // For "all time" this passes -1 and -1 as the range.
                    baseFragment.onSearchOrSetTime("", 1, "d", Integer.parseInt(times[0]), Integer.parseInt(times[1]));
                    mCache.put("currentTimeTypeName" + shopid, currentTimeTypeName, 60 * 60 * 24);
                    mCache.put("s_time" + shopid, "" + Integer.parseInt(times[0]), 60 * 60 * 24);
                    mCache.put("e_time" + shopid, "" + Integer.parseInt(times[1]), 60 * 60 * 24);
                }

            }
        }
    }

    /**
     * The latest start allowed is the end field's date at 23:59:59, when that field has text. The
     * earliest is the shop's creation time from GlobalInfo.
     */
    private void showStartTDialog() {
        long maxDate = -1;

        String max = tv_endT.getText().toString();
        if (!TextUtils.isEmpty(max)) {
            maxDate = DateUtils.getStringtoDate(max + " 23:59:59");
        }

        final CustomerControl_DatePicker.Builder builderStartDate = new CustomerControl_DatePicker.Builder(
                this);

        if (maxDate != -1) {
            builderStartDate.setMaxTimeDate(maxDate);
        }

        builderStartDate.setMinTimeDate(shopCreatedTime);

        builderStartDate.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // DatePicker months count from 0, hence the +1; day and month are not zero-padded.
                DatePicker datePicker = builderStartDate.getDatePicker();
                // 得到的日期如2012-5-26
                tv_startT.setText(datePicker.getYear() + "-"
                        + (datePicker.getMonth() + 1) + "-"
                        + datePicker.getDayOfMonth());
                dialog.dismiss();
            }
        });
        builderStartDate.create().show();
    }

    /**
     * The earliest end allowed is the start field's date at 00:00:00, and the latest is today's
     * start. minDate is passed even when it stays -1 because the start field is empty.
     */
    private void showEndTDialog() {
        long minDate = -1;
        String min = tv_startT.getText().toString();
        if (!TextUtils.isEmpty(min)) {
            minDate = DateUtils.getStringtoDate(min + " 00:00:00");
        }

        final CustomerControl_DatePicker.Builder builderDeadDate = new CustomerControl_DatePicker.Builder(
                this);
        builderDeadDate.setMinTimeDate(minDate);
        builderDeadDate.setMaxTimeDate(DateUtils.getTodayStartTime());
        builderDeadDate.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                DatePicker datePicker = builderDeadDate.getDatePicker();
                // 得到的日期如2012-5-26
                tv_endT.setText(datePicker.getYear() + "-"
                        + (datePicker.getMonth() + 1) + "-"
                        + datePicker.getDayOfMonth());
                dialog.dismiss();

            }
        });
        builderDeadDate.create().show();
    }
}
