/*
 * Requests per-day consume statistics for a shop and draws them as a combined chart of receipts
 * and profit plus a profit-rate line. A StatisticsContainerBar reports range and shop changes
 * through callbacks that update s_time, e_time and shopid before calling getData, which shows a
 * progress dialog and sends the request through WebUtil_GetPaytypeStat. The answer comes back
 * through onGetpaytypeStatSuccee or onGetpaytypeStatFailed; on success setChartData lays the
 * returned entries onto one slot per day of the current range.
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

import com.galrolin.merchantForAndroid.chart.CustomCombinedChart;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.statistics.ShopChooseClickListener;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;
import com.galrolin.merchantForAndroid.customerControls.statistics.TimeClickListener;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.StatPayType;
import com.galrolin.merchantForAndroid.entity.StatPayType_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPaytypeStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetpaytypeStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Activity_Statistics_Trade_Margin extends Activity_Base implements TimeClickListener, Interface_GetpaytypeStat,ShopChooseClickListener {


    @BindView(R.id.scroll_view)
    CustomerControl_ElasticScrollView scroll_view;

    @BindView(R.id.combinedchart)
    CustomCombinedChart combinedChart;

    @BindView(R.id.statistics_bar)
    StatisticsContainerBar containerBar;

    private WebUtil_GetPaytypeStat webUtil_getPaytypeStat;
    private Shop shop;
    private String shopid = "";
    private String s_time = "";
    private String e_time = "";
    private int time_skip = 1;
    private String skip_type = "d";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_trade_margin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        GlobalInfo shopxi = (GlobalInfo) getApplicationContext();
        shop = shopxi.getShop();
        shopid = shop.getShopid();
        // Must exist before initControl, which ends by calling getData.
        webUtil_getPaytypeStat = new WebUtil_GetPaytypeStat(context,this);
        initControl();
        setActionBar();
    }
    private void setActionBar() {
        ActionBar acb = getActionBar();
        acb.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        acb.setCustomView(R.layout.layout_actionbar);
        View actionBarLayout = acb.getCustomView();
        TextView tv = (TextView) actionBarLayout.findViewById(R.id.textview_actinbar_title);
        tv.setText(getString(R.string.stat_trade_margin));//标题内容

        View stepback = actionBarLayout.findViewById(R.id.button_actionbar_back);
        stepback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Statistics_Trade_Margin.this.finish();
            }
        });
    }
    /**
     * The initial range is the 15 days ending at DateUtils.getTodayEndTime(); the bar shows e_time
     * minus one day as its end date and is marked on "其他" to match. No time-type picker is shown
     * on this screen.
     */
    private void initControl(){
        e_time = ""+DateUtils.getTodayEndTime();
        s_time =""+(DateUtils.getTodayEndTime()-DateUtils.getDaysToSec(15));
        containerBar.showShopChoose();
        containerBar.setTimeClickListener(this);
        containerBar.setShopChooseClickListener(this);
        containerBar.initOtherTime(DateUtils.parseTimeinSecToString(Long.parseLong(s_time),5),DateUtils.parseTimeinSecToString(Long.parseLong(e_time)-DateUtils.getDaysToSec(1),5));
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
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }
    public void showSingleDialog(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create()
                .show();
    }
    private void getData(){
        showLoading();
        TreeMap<String,Object> shopDataMap = new TreeMap<>();
        setMap(shopDataMap);
        webUtil_getPaytypeStat.getPaytypeStat(shopDataMap);
    }
    private void setMap(TreeMap<String,Object> map){
        map.put("shopid",shopid);
        map.put("time_skip",time_skip);
        map.put("skip_type",skip_type);
        // typeid is fixed to "consume" for every request; start and end are sent only when both
        // bounds are non-empty.
        map.put("typeid","consume");
        if (!CheckEmptyUtils.isEmpty(s_time)&&!CheckEmptyUtils.isEmpty(e_time)){
            map.put("start",s_time);
            map.put("end",e_time);
        }
    }
    /**
     * Splits the range into whole days: s is (e_time − s_time) divided by one day in seconds,
     * truncated, so the default 15-day range gives 15 slots at s_time, s_time + 1 day, and so on.
     * A range under one day gives no slots, and e_time must not precede s_time since s becomes an
     * array size.
     */
    private void setChartData(StatPayType_Data stat_shop){
        List<StatPayType> list = stat_shop.getList();
        List<Map<String,Object>> resultList = new ArrayList<>();
        List<Float> ls = new ArrayList<Float>();
        long days = DateUtils.getDaysToSec(1);
        int s = (int)((Long.parseLong(e_time)-Long.parseLong(s_time))/days);
        long times[] = new long[s];
        for(int i=0;i<s;i++){
            times[i] = Long.parseLong(s_time)+days*i;
            Map<String,Object> map = new HashMap<>();
            map.put("receipts",0);
            map.put("profit",0);
            double rate = 0;
            // A slot keeps zero receipts, profit and rate unless an entry's getS_time equals its
            // start exactly; when several match, the last one wins, and entries off the day grid
            // never appear.
            for(int x=0;x<list.size();x++){
                StatPayType sd = list.get(x);
                // This local shadows the s_time field only inside the inner loop; times[i] above
                // was computed from the field.
                long s_time = sd.getS_time();
                if(s_time==times[i]){
                    // Receipts and profit pass through CommonMethod.div with 100.0 before
                    // charting; the rate is profit over receipts times 100 and stays 0 when
                    // receipts are 0, so no division by zero occurs.
                    map.put("receipts", CommonMethod.div(sd.getRecepits(),100.0));
                    map.put("profit",CommonMethod.div(sd.getProfit(),100.0));
                    rate = sd.getRecepits() == 0 ? 0 : CommonMethod.div(sd.getProfit(),sd.getRecepits())*100;
                }
            }
            resultList.add(map);
            ls.add((float) rate);
        }
        combinedChart.setxAxisRitghtValueFormatter(true);
        String iterpretv[] = {"receipts","profit"};
        combinedChart.setCombinedDatas(iterpretv,resultList,times,"毛利率",ls,"商品实收","毛利");
        String prefix[] = {"商品实收","毛利","毛利率"};
        // The tip prefixes list the two bar labels and then the rate label.
        combinedChart.setTipPrefix(prefix);
    }
    @Override
    public void onGetpaytypeStatSuccee(StatPayType_Data shopPayTypeData) {
        hideLoading();
        setChartData(shopPayTypeData);
    }

    @Override
    public void onGetpaytypeStatFailed(String errorMsg) {
        hideLoading();
        showSingleDialog(errorMsg);
        // Shows the server message in a one-button dialog and puts the chart into its no-data
        // state.
        combinedChart.setNoData();
    }

    @Override
    public void OnShopChooseClickListener(Shop shop) {
        shopid = shop.getShopid();
        getData();
    }

    @Override
    public void OnTimeClickListener(String label, String s_time, String e_time) {
        this.s_time = s_time;
        this.e_time = e_time;
        if(label.equals("本周")){
            combinedChart.setxAxisValueFormatter(true);
        }
        else{
            combinedChart.setxAxisValueFormatter(false);
        }
        getData();
        scroll_view.fullScroll(ScrollView.FOCUS_UP);
    }
}
