/*
 * Fetches shop sales totals from the server and draws them as a two-line chart of sales amount and
 * sale count, bucketed into 24, 7 or 31 slots. A StatisticsContainerBar reports range, shop and
 * bucket-type changes through listener callbacks; each one updates s_time, e_time, shopid or the
 * current_timetype label and then calls getData. getData shows a progress dialog and sends the
 * request through WebUtil_GetStatShop, which answers through onGetStatShopSuccess or
 * onGetStatShopFailde. On success the label text, not anything in the response, decides which
 * bucketing method reshapes the totals.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.merchantForAndroid.chart.CustomDoubleLineChart;
import com.galrolin.merchantForAndroid.chart.YAxisRightValueFormatter;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.statistics.ShopChooseClickListener;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;
import com.galrolin.merchantForAndroid.customerControls.statistics.TimeClickListener;
import com.galrolin.merchantForAndroid.customerControls.statistics.TimeTypeClickListener;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Statistics_Shop;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatShop;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatShop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Activity_Statistics_Trade_Consume extends Activity_Base implements TimeClickListener,ShopChooseClickListener,TimeTypeClickListener,Interface_GetStatShop {

    @BindView(R.id.doublelinechart)
    CustomDoubleLineChart doubleLineChart;

    @BindView(R.id.statistics_bar)
    StatisticsContainerBar containerBar;

    @BindView(R.id.current_timetype)
    TextView current_timetype;

    @BindView(R.id.scroll_view)
    CustomerControl_ElasticScrollView scroll_view;

    /**
     * Range bounds are second counts held as strings; they are parsed with Long.parseLong for
     * display, and an empty value keeps the range out of the request.
     */
    private String s_time = "";
    private String e_time = "";
    private int time_skip = 1;
    private String skip_type = "d";//时间范围间隔类型;d:按天
    private String shopid = "";
    private Shop shop;
    private WebUtil_GetStatShop webUtil_getStatShop;
    /**
     * Maps the code after the first underscore of a "week" key to a chart slot: codes "1" to "6"
     * take slots 0 to 5 and "0" takes slot 6.
     */
    private String week[] = {"1","2","3","4","5","6","0"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_trade_consume);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        GlobalInfo shopxi = (GlobalInfo) getApplicationContext();
        shop = shopxi.getShop();
        shopid = shop.getShopid();
        // Created before initControl because initControl ends with getData, which uses this
        // helper; ButterKnife.bind likewise has to run first since initControl touches the bound
        // views.
        webUtil_getStatShop = new WebUtil_GetStatShop(context,this);
        initControl();
        setActionBar();
    }
    private void setActionBar() {
        ActionBar acb = getActionBar();
        acb.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        acb.setCustomView(R.layout.layout_actionbar);
        View actionBarLayout = acb.getCustomView();
        TextView tv = (TextView) actionBarLayout.findViewById(R.id.textview_actinbar_title);
        tv.setText(getString(R.string.stat_trade_consume));//标题内容

        View stepback = actionBarLayout.findViewById(R.id.button_actionbar_back);
        stepback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Statistics_Trade_Consume.this.finish();
            }
        });
    }

    /**
     * Sets day-style x labels, a range from DateUtils.getLastMonthTime() to the end of today,
     * shows the time-type and shop pickers with this activity as listener for all three callbacks,
     * then makes the first request.
     */
    private void initControl(){
        doubleLineChart.setxAxisValueFormatter("day");
        //现金统计默认时间查询为上个月至今
        e_time = ""+DateUtils.getTodayEndTime();
        s_time =""+DateUtils.getLastMonthTime();
        containerBar.showTimeTypeChoose();
        containerBar.showShopChoose();
        containerBar.setTimeClickListener(this);
        containerBar.setShopChooseClickListener(this);
        containerBar.setTimeTypeClickListener(this);
        // The bar's displayed end date is e_time minus one day, while the request itself still
        // sends e_time unchanged.
        containerBar.initOtherTime(DateUtils.parseTimeinSecToString(Long.parseLong(s_time),5),DateUtils.parseTimeinSecToString(Long.parseLong(e_time)-DateUtils.getDaysToSec(1),5));
        // Marks the "其他" choice as selected so the bar reflects the custom range just set rather
        // than a preset.
        containerBar.getTimeContainer().setChecked("其他");
        containerBar.showTimeOtherDate();
        getData();
    }
    //隐藏进度条
    private void hideLoading() {
        if (progress != null)
            progress.dismiss();
    }
    private CustomerControl_ProgressBar_White progress;
    //显示进度条
    private void showLoading() {
        // Each call stores a new dialog in progress, so hideLoading dismisses whichever dialog was
        // shown most recently.
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }
    public void showSingleDialog(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create()
                .show();
    }
    /**
     * Builds a fresh parameter map from the current fields on every call, so callers only update
     * fields first; the result arrives later through one of the two callbacks below.
     */
    private void getData(){
        showLoading();
        TreeMap<String,Object> shopDataMap = new TreeMap<>();
        setMap(shopDataMap);
        webUtil_getStatShop.getStatShop(shopDataMap);
    }
    /**
     * shopid, time_skip and skip_type are always sent; start and end go in only when both bounds
     * are non-empty, so one empty bound drops the whole range.
     */
    private void setMap(TreeMap<String,Object> map){
        map.put("shopid",shopid);
        map.put("time_skip",time_skip);
        map.put("skip_type",skip_type);
        if (!CheckEmptyUtils.isEmpty(s_time)&&!CheckEmptyUtils.isEmpty(e_time)){
            map.put("start",s_time);
            map.put("end",e_time);
        }
    }
    @Override
    public void onGetStatShopSuccess(Statistics_Shop stat_shop) {
        hideLoading();
        setChartData(stat_shop);
    }

    @Override
    public void onGetStatShopFailde(String errorMessage) {
        hideLoading();
        showSingleDialog(errorMessage);
        doubleLineChart.setNoData();
    }
    /**
     * Rebuilds both y-axis formatters on every result, the left one in amount mode, then picks the
     * bucketing from the label: "天" gives hourly, "周" weekly, and any other text, including a
     * label that is neither, gives monthly.
     */
    private void setChartData(Statistics_Shop stat_shop){
        YAxisRightValueFormatter y2 = new YAxisRightValueFormatter();
        YAxisRightValueFormatter y3 = new YAxisRightValueFormatter();
        y3.setAmount(true);
        doubleLineChart.setLeftyAxisValueFormatter(y3);
        doubleLineChart.setRightyAxisValueFormatter(y2);

        if(current_timetype.getText().toString().equals("天")){
            setDayData(stat_shop);
        }
        else if(current_timetype.getText().toString().equals("周")){
            setWeekData(stat_shop);
        }
        else{
            setMonthData(stat_shop);
        }
    }
    /**
     * Builds 24 slots starting at amount 0 and times 0, then overwrites from total each key
     * containing "hour" with "amount" or "times"; the number after the first underscore is the
     * slot, so a key like hour_13_amount fills slot 13 and must lie in 0 to 23. The x values run 1
     * to 24, and both series read the same list.
     */
    public void setDayData(Statistics_Shop stat_shop){
        Map<String,Object> total = stat_shop.getTotal();
        List<Map<String,Object>> resultlist = new ArrayList<>();
        long times[] = new long[24];
        for(int i=0;i<24;i++){
            Map<String,Object> map = new HashMap<>();
            map.put("amount",0);
            map.put("times",0);
            resultlist.add(map);
            times[i] = i+1;
        }
        for(String key:total.keySet()){
            if(key.contains("hour") &&key.contains("amount")){
                String h = key.split("_")[1];
                resultlist.get(Integer.parseInt(h)).put("amount",total.get(key));
            }
            if(key.contains("hour") &&key.contains("times")){
                String h = key.split("_")[1];
                resultlist.get(Integer.parseInt(h)).put("times",total.get(key));
            }
        }
        doubleLineChart.setDatas("amount",resultlist,"times",resultlist,times,"销售额","销售次数");
    }
    /**
     * Same scheme with 7 slots and x values 0 to 6; the code is looked up in week, so week_0_times
     * lands in slot 6, and a code not in week is skipped rather than failing.
     */
    public void setWeekData(Statistics_Shop stat_shop){
        Map<String,Object> total = stat_shop.getTotal();
        List<Map<String,Object>> resultlist = new ArrayList<>();
        long times[] = new long[7];
        for(int i=0;i<7;i++){
            Map<String,Object> map = new HashMap<>();
            map.put("amount",0);
            map.put("times",0);
            resultlist.add(map);
            times[i] = i;
        }
        for(String key:total.keySet()){
            if(key.contains("week") &&key.contains("amount")){
                String h = key.split("_")[1];
                for(int j=0;j<week.length;j++){
                    if(h.equals(week[j])){
                        resultlist.get(j).put("amount",total.get(key));
                    }
                }
            }
            if(key.contains("week") &&key.contains("times")){
                String h = key.split("_")[1];
                for(int j=0;j<week.length;j++){
                    if(h.equals(week[j])){
                        resultlist.get(j).put("times",total.get(key));
                    }
                }
            }
        }
        doubleLineChart.setDatas("amount",resultlist,"times",resultlist,times,"销售额","销售次数");
    }
    /**
     * Same scheme with 31 slots and x values 0 to 30, but the number is one-based: month_1_amount
     * fills slot 0, month_31_amount slot 30, and a number outside 1 to 31 makes get throw.
     */
    public void setMonthData(Statistics_Shop stat_shop){
        Map<String,Object> total = stat_shop.getTotal();
        List<Map<String,Object>> resultlist = new ArrayList<>();
        long times[] = new long[31];
        for(int i=0;i<31;i++){
            Map<String,Object> map = new HashMap<>();
            map.put("amount",0);
            map.put("times",0);
            resultlist.add(map);
            times[i] = i;
        }
        for(String key:total.keySet()){
            if(key.contains("month") &&key.contains("amount")){
                String h = key.split("_")[1];
                resultlist.get(Integer.parseInt(h)-1).put("amount",total.get(key));
            }
            if(key.contains("month") &&key.contains("times")){
                String h = key.split("_")[1];
                resultlist.get(Integer.parseInt(h)-1).put("times",total.get(key));
            }
        }
        doubleLineChart.setDatas("amount",resultlist,"times",resultlist,times,"销售额","销售次数");
    }
    @Override
    public void OnTimeClickListener(String label, String s_time, String e_time) {
        this.s_time = s_time;
        this.e_time = e_time;
        getData();
        scroll_view.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void OnShopChooseClickListener(Shop shop) {
        this.shopid = shop.getShopid();
        getData();
    }

    /**
     * Sets the label that setChartData later reads and the matching x formatter; an unrecognised
     * type changes neither but still triggers a refetch.
     */
    @Override
    public void OnTimeTypeClickListener(String type) {
        switch (type){
            case "天":{
                current_timetype.setText("天");
                doubleLineChart.setxAxisValueFormatter("day");
                break;
            }
            case "周":{
                current_timetype.setText("周");
                doubleLineChart.setxAxisValueFormatter("week");
                break;
            }
            case "月":{
                current_timetype.setText("月");
                doubleLineChart.setxAxisValueFormatter("month");
                break;
            }
            default:break;
        }
        getData();
        scroll_view.fullScroll(ScrollView.FOCUS_UP);
    }
}
