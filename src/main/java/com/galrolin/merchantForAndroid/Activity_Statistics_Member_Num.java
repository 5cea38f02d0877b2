/*
 * Shows a shop's member counts as a combined bar and line chart over a chosen time range. On
 * creation it reads the current shop from the application object, sets a default range of the 30
 * days ending at today's end time, and requests data. getData shows a loading indicator and sends
 * the shop id, span and range through WebUtil_GetStatShop, which reports back to this activity. On
 * success the chart is filled; on failure an error dialog is shown and the chart is cleared.
 * Picking a time range or a shop on the container bar updates the shared s_time, e_time or shopid
 * fields and requests the data again.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.merchantForAndroid.chart.CustomCombinedChart;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.statistics.ShopChooseClickListener;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;
import com.galrolin.merchantForAndroid.customerControls.statistics.TimeClickListener;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Statistics_Shop;
import com.galrolin.merchantForAndroid.entity.Statistics_ShopData;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatShop;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatShop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 会员数量
 */
public class Activity_Statistics_Member_Num extends Activity_Base implements Interface_GetStatShop, TimeClickListener, ShopChooseClickListener{
    @BindView(R.id.scb_time_view)
    StatisticsContainerBar scb_time_view;
    @BindView(R.id.scroll_view)
    CustomerControl_ElasticScrollView scroll_view;
    @BindView(R.id.combinedchart)
    CustomCombinedChart combinedChart;

    private CustomerControl_ProgressBar_White progress;
    private Shop shop;
    /**
     * Starts as the shop from GlobalInfo; OnShopChooseClickListener replaces it, while the shop
     * field keeps the first shop.
     */
    private String shopid = "";
    private List<Shop> shopList;
    private WebUtil_GetStatShop webUtil_getStatShop;
    /**
     * Both times are seconds held as strings; initControl and setChartData parse them with
     * Long.parseLong, so they must hold numeric text by then.
     */
    private String s_time = "";//开始时间
    private String e_time = "";//结束时间
    /**
     * time_skip and skip_type go into every request and are not changed anywhere in this class.
     */
    private int time_skip = 1;//跨度
    private String skip_type = "d";//跨度类型，d:日

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_statistics_member_num);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // Assumes the application class is GlobalInfo; any other class makes this cast throw.
        GlobalInfo apiClient = (GlobalInfo)getApplicationContext();
        shop = apiClient.getShop();
        shopid = shop.getShopid();

        // This activity is the callback, so replies arrive in onGetStatShopSuccess or
        // onGetStatShopFailde.
        webUtil_getStatShop = new WebUtil_GetStatShop(context, this);

        // initControl already starts the first request through getData.
        initControl();
        setActionBar();
    }
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();
        TextView tv = (TextView) view.findViewById(R.id.textview_actinbar_title);
        tv.setText(getString(R.string.stat_member_num));
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //初始化控件
    private void initControl() {
        // The default range ends at today's end time and starts 30 days earlier, so setChartData
        // divides the span by one day and builds 30 daily slots.
        e_time = "" + DateUtils.getTodayEndTime();
        s_time = DateUtils.getTodayEndTime() - DateUtils.getDaysToSec(30) + "";

        scb_time_view.showShopChoose();
        scb_time_view.setTimeClickListener(this);
        scb_time_view.setShopChooseClickListener(this);
        String start = DateUtils.parseTimeinSecToString(Long.parseLong(s_time), 5);
        // The end label is set one day back from e_time, so it shows the last day inside the range
        // rather than the end boundary.
        String end = DateUtils.parseTimeinSecToString(Long.parseLong(e_time)- DateUtils.getDaysToSec(1), 5);
        scb_time_view.initOtherTime(start, end);
        // Checks the "其他" (other) tab and shows the date fields so the bar matches the custom
        // 30-day default.
        scb_time_view.getTimeContainer().setChecked("其他");
        scb_time_view.showTimeOtherDate();
        getData();
    }

    /**
     * 隐藏掉滚动提示
     */
    private void hideLoading(){
        // progress holds only the most recent indicator, so if a second request starts before the
        // first one replies, this dismisses only the newer one.
        if(progress!=null)progress.dismiss();
    }

    /**
     * 显示滚动提示
     */
    private void showLoading(){
        progress = CustomerControl_ProgressBar_White.show(context, this.getResources().getString(R.string.wait), null);
    }


    /**
     * 显示对话框，确定按钮
     */
    public void showSingleDialog(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * 获取统计数据
     *
     */
    public void getData(){
        // Every request shows the indicator, and both the success and the failure callbacks hide
        // it.
        showLoading();
        TreeMap<String, Object> shopDataMap = new TreeMap<String, Object>();
        setMap(shopDataMap);
        webUtil_getStatShop.getStatShop(shopDataMap);
    }

    /**
     * 添加参数
     * @param map
     */
    private void setMap(TreeMap<String, Object> map){
        map.put("shopid", shopid);
        map.put("time_skip", time_skip);
        map.put("skip_type", skip_type);
        // start and end are sent only when both are non-empty; otherwise the request carries just
        // the shop and span.
        if(!CheckEmptyUtils.isEmpty(s_time) && !CheckEmptyUtils.isEmpty(e_time)){
            map.put("start", s_time);
            map.put("end", e_time);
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
        // Clears the chart so data from an earlier range is not left on screen after a failed
        // request.
        combinedChart.setNoData();
    }

    /**
     * Builds one slot per whole day from s_time and scans the reply for an entry whose s_time
     * equals the slot start; days with no match keep 0. For example, with s_time=1000,
     * e_time=1000+3*86400 and a daySec of 86400, size is 3 and the slots are 1000, 87400 and
     * 173800. Any leftover part of a day is dropped by the integer division. If two entries match
     * one slot, the later one wins.
     */
    private void setChartData(Statistics_Shop stat_shop){
        List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
        List<Float> ls = new ArrayList<Float>();

        long daySec = DateUtils.getDaysToSec(1);
        int size = (int) ((Long.parseLong(e_time) - Long.parseLong(s_time))/daySec);
        long[] times = new long[size];
        for (int i=0; i<size; i++){
            times[i] = Long.parseLong(s_time) + i * daySec;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("members", 0);
            map.put("active", 0);
            Float rate = 0F;
            for(int x=0; x<stat_shop.getList().size(); x++){
                Statistics_ShopData sd = stat_shop.getList().get(x);
                // This local shadows the s_time field and holds the entry's start in seconds.
                long s_time = sd.getS_time();

                if(s_time == times[i]){
                    map.put("members", sd.getMembers());
                    map.put("active", sd.getActive());
                    // getNewX feeds the line series labelled as new members, while members and
                    // active feed the two bar series.
                    rate = (float) sd.getNewX();
                }
            }
            resultList.add(map);
            ls.add(rate);
        }

        // The order of the keys must match the order of the two bar labels passed to
        // setCombinedDatas.
        String[] keys = {"members", "active"};//柱状图数据类型，多种就设置多个key值
        combinedChart.setxAxisRitghtValueFormatter(false);
        combinedChart.setxAxisLeftValueFormatter(false);
        combinedChart.setYAxisMin();

        combinedChart.setCombinedDatas(keys, resultList, times, "会员新增数量", ls, "会员总数量", "会员活跃数量");
    }

    @Override
    public void OnTimeClickListener(String label, String s_time, String e_time) {
        this.s_time = s_time;
        this.e_time = e_time;
        if(label.equals("本周")){
            combinedChart.setxAxisValueFormatter(true);
        } else {
            combinedChart.setxAxisValueFormatter(false);
        }
        scb_time_view.setCurrent_timetype(label);
        getData();
    }

    @Override
    public void OnShopChooseClickListener(Shop shop) {
        this.shopid = shop.getShopid();
        getData();
    }
}
