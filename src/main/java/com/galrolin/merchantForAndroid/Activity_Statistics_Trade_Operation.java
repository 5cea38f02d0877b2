/*
 * Shows a shop's daily customer-flow and seating/area statistics in two double-line charts.
 * onCreate reads the config and current shop from the application object, sets an initial range
 * from DateUtils.getLastMonthTime to the end of today, and requests data. Each time or shop choice
 * from the statistics bar replaces the range or the shop and requests again. The web callback
 * either fills the charts or shows the error and clears them. setChartData builds one map per day
 * step in the range, with zeros for days that have no server record. It plots either
 * table-turnover/seat-occupancy or revenue per area, depending on the config's scene flag.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.merchantForAndroid.chart.CustomDoubleLineChart;
import com.galrolin.merchantForAndroid.chart.YAxisRightValueFormatter;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.statistics.ShopChooseClickListener;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;
import com.galrolin.merchantForAndroid.customerControls.statistics.TimeClickListener;
import com.galrolin.merchantForAndroid.entity.Config;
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
 * @Description: 商圈客流<br/>
 */
public class Activity_Statistics_Trade_Operation extends Activity_Base implements TimeClickListener,
        ShopChooseClickListener, Interface_GetStatShop {


    //提供数据展示的容器
    @BindView(R.id.statistics_bar)
    StatisticsContainerBar containerBar;

    @BindView(R.id.scroll_view)
    CustomerControl_ElasticScrollView scroll_view;
    //店铺唯一标识
    private String shopid = "";
    //店铺面积
    private double shopsize = 0;

    //客流量/客单价
    @BindView(R.id.doublelinechart_customer)
    CustomDoubleLineChart doubleLineChart_customer;
    //翻台率/上座率
    @BindView(R.id.doublelinechart_area)
    CustomDoubleLineChart doubleLineChart_area;

    //数据持有者
    private Shop shop;
    //商家配置参数
    private Config config;

    //加载框
    private CustomerControl_ProgressBar_White progress;

    /**
     * Range start in seconds, kept as a string and parsed with Long.parseLong wherever arithmetic
     * is needed; e_time works the same way, and both are overwritten by OnTimeClickListener.
     */
    private String s_time = "";

    private String e_time = "";

    /**
     * time_skip and skip_type are sent unchanged in every request; nothing in this class changes
     * them.
     */
    private int time_skip = 1;

    private String skip_type = "d";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_trade_operation);
        //设置全屏模式
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Binding must come before initControl, which uses the charts and the container bar.
        ButterKnife.bind(this);
        GlobalInfo globalInfo = (GlobalInfo) getApplicationContext();
        config = globalInfo.getConfig();
        shop = globalInfo.getShop();
        shopid = shop.getShopid();
        // The stored size is divided by 100, e.g. 2550 becomes 25.5; OnShopChooseClickListener
        // repeats this conversion when the shop changes.
        shopsize = shop.getSize()/100f;


        // Created before initControl because initControl ends with getData, which calls into this
        // object.
        webUtil_getStatShop = new WebUtil_GetStatShop(context, this);
        initControl();
        setActionBar();

    }

    private WebUtil_GetStatShop webUtil_getStatShop;

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        final View view = actionBar.getCustomView();
        TextView title = (TextView) view.findViewById(R.id.textview_actinbar_title);
        title.setText(getString(R.string.stat_trade_operation));
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity_Statistics_Trade_Operation.this.finish();
            }
        });
    }


    private void initControl() {


        doubleLineChart_customer.setTitle("客流量/客单价");
        doubleLineChart_area.setTitle("翻台率/上座率");
        // Both bounds are epoch seconds turned into strings; setChartData later divides their
        // difference by a one-day step to count the points.
        e_time = DateUtils.getTodayEndTime() + "";
        s_time = DateUtils.getLastMonthTime() + "";
        //打开店铺筛选
        containerBar.showShopChoose();
        //注册点击事件
        containerBar.setTimeClickListener(this);
        containerBar.setShopChooseClickListener(this);
        //初始化其他时间
        containerBar.initOtherTime(DateUtils.parseTimeinSecToString(Long.parseLong(s_time), 5),
                DateUtils.parseTimeinSecToString(Long.parseLong(e_time) - DateUtils.getDaysToSec(1), 5));
        //切换到其他时间
        containerBar.getTimeContainer().setChecked("其他");
        //展示选择的日期
        containerBar.showTimeOtherDate();
        getData();

    }

    /**
     * 隐藏加载框
     */
    private void hideLoading() {
        // progress is null until showLoading first runs.
        if (progress != null)
            progress.dismiss();
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        progress = CustomerControl_ProgressBar_White.show(context, this.getResources().getString(R.string.wait), null);
    }

    /**
     * 显示只有一个确定按钮的提示框
     *
     * @param message
     */
    public void showSingleDialog(String message) {
        CControl_AlertDialog_IOS.Builder singleBuilder = new CControl_AlertDialog_IOS.Builder(context);
        singleBuilder.setMessage(message)
                .setSingleMode(this.getResources().getString(R.string.ok)).create().show();
    }

    /**
     * Shows the loader, then starts the request; the result arrives through onGetStatShopSuccess
     * or onGetStatShopFailde, and both hide the loader.
     */
    public void getData() {
        showLoading();
        TreeMap<String, Object> shopDataMap = new TreeMap<String, Object>();
        setMap(shopDataMap);
        webUtil_getStatShop.getStatShop(shopDataMap);
    }

    /**
     * @Description:封装查询条件
     */

    private void setMap(TreeMap<String, Object> params) {



        params.put("shopid", shopid);
        params.put("time_skip", time_skip);
        params.put("skip_type", skip_type);

        // start and end are sent only when both are non-empty; otherwise the request carries only
        // the shop and step parameters.
        if (!CheckEmptyUtils.isEmpty(s_time) && !CheckEmptyUtils.isEmpty(e_time)) {
            params.put("start", s_time);
            params.put("end", e_time);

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
        // Clearing both charts on failure keeps the previous shop's or range's lines from staying
        // on screen.
        doubleLineChart_customer.setNoData();
        doubleLineChart_area.setNoData();
    }



    /**
     * 设置视图数据
     *
     * @param stat_shop
     */

    private void setChartData(Statistics_Shop stat_shop) {

        List<Statistics_ShopData> list = stat_shop.getList();
        List<Map<String, Object>> resultList = new ArrayList<>();
        long timeStep = DateUtils.getDaysToSec(1); //时间步长
        // The point count is the whole number of day steps in the range. For example, s_time 0 and
        // e_time 2592000 with an 86400 step gives 30 points at 0, 86400, and so on up to 2505600.
        int len = (int) ((Long.parseLong(e_time) - Long.parseLong(s_time)) / timeStep);
        long times[] = new long[len];
        for (int i = 0; i < len; i++) {
            times[i] = Long.parseLong(s_time) + timeStep * i;
            // Each day starts with all five values at zero, so days with no matching record plot
            // as zero.
            Map<String, Object> map = new HashMap<>();
            map.put("uv", 0.0);
            map.put("per_price", 0.0);
            map.put("tab_rate", 0.0);
            map.put("area_rate", 0.0);
            map.put("area_effect", 0.0);
            // Every record is scanned for every day, and a record counts only if its s_time equals
            // the day start exactly; a later match overwrites an earlier one.
            for (int x = 0; x < list.size(); x++) {
                Statistics_ShopData statistics_shopData = list.get(x);
                long s_time = statistics_shopData.getS_time();
                if (s_time == times[i]) {
                    map.put("uv",statistics_shopData.getUv());
                    // Each zero divisor is replaced by 1, so receipts 500 with uv 0 gives a
                    // per-customer price of 500 instead of a division by zero.
                    map.put("per_price",CommonMethod.div(statistics_shopData.getReceipts(), statistics_shopData.getUv()==0?1.0:statistics_shopData.getUv()));
                    // Table turnover is consume_times / scene_num as a percentage, e.g. 30 / 20 *
                    // 100 = 150; seat occupancy on the next line is uv / seat_num * 100 in the
                    // same way.
                    map.put("tab_rate",CommonMethod.div(statistics_shopData.getConsume_times(),statistics_shopData.getScene_num()==0?1.0:statistics_shopData.getScene_num())*100);
                    map.put("area_rate",CommonMethod.div(statistics_shopData.getUv(),statistics_shopData.getSeat_num()==0?1.0:statistics_shopData.getSeat_num())*100);
                    double shop_size = 0;
                    // If getValues throws, shop_size stays 0 and the divisor below falls back to
                    // 1, so area_effect becomes the raw receipts.
                    try {
                        shop_size = CommonMethod.getValues(shopsize, 1);
                    }catch (Exception e){

                    }
                    map.put("area_effect",CommonMethod.div(statistics_shopData.getReceipts(),shop_size==0?1:shop_size));
                }
            }
            resultList.add(map);
        }

        // The rate formatter serves both axes of the area chart. The plain formatter and the
        // amount formatter are the customer chart's left (flow) and right (price) axes.
        YAxisRightValueFormatter yAxisLeftValueFormatter = new YAxisRightValueFormatter();
        yAxisLeftValueFormatter.setRate(true);

        YAxisRightValueFormatter yAxisLeftValueFormatter2 = new YAxisRightValueFormatter();
        YAxisRightValueFormatter yAxisRightValueFormatter2 = new YAxisRightValueFormatter();
        yAxisRightValueFormatter2.setAmount(true);


        doubleLineChart_customer.setLeftyAxisValueFormatter(yAxisLeftValueFormatter2);
        doubleLineChart_customer.setRightyAxisValueFormatter(yAxisRightValueFormatter2);
        doubleLineChart_customer.setDatas("uv", resultList, "per_price", resultList,times,"客流量", "客单价");


        // The scene flag picks two percentage lines with the rate formatter on both axes;
        // otherwise a single revenue-per-area line is plotted under a different title.
        if (config.isScene()){
            doubleLineChart_area.setTitle("翻台率/上座率");
            doubleLineChart_area.setLeftyAxisValueFormatter(yAxisLeftValueFormatter);
            doubleLineChart_area.setRightyAxisValueFormatter(yAxisLeftValueFormatter);
            doubleLineChart_area.setDatas("tab_rate", resultList, "area_rate", resultList,times,"翻台率", "上座率");

        }else {
            doubleLineChart_area.setTitle("坪效");
            doubleLineChart_area.setLeftyAxisValueFormatter(yAxisLeftValueFormatter);
            doubleLineChart_area.setDatas("area_effect", resultList,times,"坪效");
        }


    }

    @Override
    public void OnTimeClickListener(String title, String s_time, String e_time) {
        this.s_time = s_time;
        this.e_time = e_time;
        if (title.equals("本周")) {
            doubleLineChart_customer.setxAxisValueFormatter("week");
            doubleLineChart_area.setxAxisValueFormatter("week");
        } else {
            doubleLineChart_customer.setxAxisValueFormatter("");
            doubleLineChart_area.setxAxisValueFormatter("");
        }
        getData();
        scroll_view.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void OnShopChooseClickListener(Shop shop) {
        shopid = shop.getShopid();
        shopsize = shop.getSize()/100f;
        getData();
    }
}
