/*
 * Android screen that shows a shop's commodity sales statistics as a paged table with a totals
 * footer and a grouped two-bar chart of the top commodities. Shop, time range, category and search
 * text are held in fields; getTableData and getChartData turn them into TreeMap parameter sets for
 * Statistics_CommSellPresenter, which answers through setCommodityTabledata, setCommodityChartdata
 * or showAlertDialog_SingleModel. The table's paging state (limit, skip, isFirstRefresh, refresh)
 * is shared between getTableData and setCommodityTabledata. Every filter change calls resetpara
 * before requesting again, so the table restarts at skip 0 with a 5-row first page, and load-more
 * then fetches pages of 20.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_Activity_StatisticsCommSell;
import com.galrolin.merchantForAndroid.adapter.Adapter_Lengend;
import com.galrolin.merchantForAndroid.chart.YAxisValueFormatter;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.StickyLayout;
import com.galrolin.merchantForAndroid.customerControls.statistics.CommodityChooseClickListener;
import com.galrolin.merchantForAndroid.customerControls.statistics.ShopChooseClickListener;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;
import com.galrolin.merchantForAndroid.customerControls.statistics.TimeClickListener;
import com.galrolin.merchantForAndroid.entity.CommItem;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Statistics_Commsell;
import com.galrolin.merchantForAndroid.mvp.Statistics_CommSellPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.StatisticsCommSellView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the time, shop and commodity listener on the container bar, and as the
 * StickyLayout touch listener, so all filter changes arrive through the callbacks below.
 */
public class Activity_Stitistics_CommoditySell extends Activity_Base implements StatisticsCommSellView, TimeClickListener, CommodityChooseClickListener, ShopChooseClickListener, StickyLayout.OnGiveUpTouchEventListener {
    //Data
    private Statistics_CommSellPresenter statistics_commSellPresenter;
    private CustomerControl_ProgressBar_White progress;
    /**
     * Row count for the next table request: 5 after resetpara, then set to 20 by every table
     * result so that load-more pages hold 20 rows.
     */
    private int limit = 5;
    /**
     * Offset sent with the next table request; getTableData puts the current value into the map
     * and only then advances it for the following call.
     */
    private int skip = 0;
    /**
     * Range bounds are numeric strings that DateUtils.parseTimeinSecToString reads as seconds; a
     * request omits the range unless both are non-empty.
     */
    private String s_time;
    private String e_time;
    private Shop shop;
    private Adapter_Activity_StatisticsCommSell adapter_activity_statisticsCommSell;
    /**
     * Stays false until load-more is pressed; while false, getTableData advances skip by 5 (the
     * first page size) instead of 20.
     */
    private boolean isFirstRefresh = false;
    /**
     * True means the next table result replaces the list and adapter; false means it is appended.
     */
    private boolean refresh = true;
    private String category_name;
    /**
     * Empty means no category filter; set from the category chooser's result in onActivityResult.
     */
    private String categoryid;
    private static final int CODE_CATEGORY_CHOOSE = 3002;
    /**
     * All rows loaded so far; load-more pages are appended here and shown through the adapter that
     * holds this list.
     */
    private List<CommItem> liCommodities_All = new ArrayList<>();

    //GUI
    @BindView(R.id.statistics_bar)    StatisticsContainerBar containerBar;
    @BindView(R.id.listview_table)    Scroll_ListView listview_table;
    @BindView(R.id.rl_loadmore)    RelativeLayout rl_loadmore;
    @BindView(R.id.scroll_view)    ScrollView scroll_view;
    @BindView(R.id.sticky_header)    LinearLayout sticky_header;
    @BindView(R.id.checkBox_salesnum)    CheckBox checkBox_salesnum;
    @BindView(R.id.checkBox_salesamount)    CheckBox checkBox_salesamount;
    @BindView(R.id.et_search)    FontEditText et_search;
    @BindView(R.id.gridViewLengend)    GridView gridView_legend;
    @BindView(R.id.barChart)   BarChart barChart;
    @BindView(R.id.sticky_layout)
    StickyLayout sticky_layout;
    @BindView(R.id.textview_chartnodata)
    TextView textview_chartnodata;
    @BindView(R.id.textview_loadmore)    TextView textview_loadmore;    @BindView(R.id.tv_search)    TextView tv_search;
    @BindView(R.id.linarlayout_othertime)    LinearLayout linarlayout_othertime;
    /**
     * Footer views inside the list_foot layout, filled from the total row of each table result.
     */
    private TextView textview_totalnum,textview_sellnum,textview_commodity_receipt,textview_gross,textview_gross_rate,textview_refundnum,textview_refundmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stitistics_commoditysell);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so the bound views exist before any of them is used below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setActionBar();
        // The starting shop comes from the application object; later shop changes replace this
        // field through OnShopChooseClickListener.
        GlobalInfo globalInfo = (GlobalInfo)getApplicationContext();
        shop = globalInfo.getShop();
        Log.e("Debug","onCreate: "+shop.getShop_name());
        sticky_layout.setHideHeader(true);
        // Lets this activity's giveUpTouchEvent decide, from the scroll position, what the sticky
        // layout does with touches.
        sticky_layout.setOnGiveUpTouchEventListener(this);
        // The presenter receives this activity both as the context and as the view it reports
        // results to.
        statistics_commSellPresenter = new Statistics_CommSellPresenter(this, this);
        initControl();
    }

    private void initControl(){
        // Each footer view is looked up inside the list_foot layout instead of the whole window.
        textview_totalnum=(TextView)findViewById(R.id.list_foot).findViewById(R.id.textview_totalnum);
        textview_sellnum=(TextView)findViewById(R.id.list_foot).findViewById(R.id.textview_sellnum);
        textview_commodity_receipt=(TextView)findViewById(R.id.list_foot).findViewById(R.id.textview_commodity_receipt);
        textview_gross=(TextView)findViewById(R.id.list_foot).findViewById(R.id.textview_gross);
        textview_gross_rate=(TextView)findViewById(R.id.list_foot).findViewById(R.id.textview_gross_rate);
        textview_refundnum=(TextView)findViewById(R.id.list_foot).findViewById(R.id.textview_refundnum);
        textview_refundmoney=(TextView)findViewById(R.id.list_foot).findViewById(R.id.textview_refundmoney);
        // Empty text because an empty result is shown by textview_chartnodata, which
        // setCommodityChartdata toggles.
        barChart.setNoDataText("");
        barChart.invalidate();
        barChart.getLegend().setEnabled(false);
        // Default range is today's start to end, matching the today option checked on the time bar
        // below.
        s_time = DateUtils.getTodayStartTime()+"";
        e_time = DateUtils.getTodayEndTime()+"";
        // The label prefix depends only on whether the shop has a parentid.
        containerBar.setCurrent_shop(CheckEmptyUtils.isEmpty(shop.getParentid())?"主店-"+shop.getShop_name():"分店-"+shop.getShop_name());
        containerBar.showShopChoose();
        containerBar.setTimeClickListener(this);
        containerBar.setShopChooseClickListener(this);
        containerBar.initOtherTime(DateUtils.parseTimeinSecToString(Long.parseLong(s_time),5),
                DateUtils.parseTimeinSecToString(Long.parseLong(e_time),5));
        containerBar.getTimeContainer().setChecked("今天");
        containerBar.showCommodityChoose();
        containerBar.setCommodityChooseClickListener(this);
        // The table request goes out before the checkboxes are set; getChartData reads them, so
        // setting amount checked first makes the first chart sort by sale_amount.
        getTableData();
        checkBox_salesamount.setChecked(true);
        checkBox_salesnum.setChecked(false);
        getChartData();
    }

    /**
     * Chart request: top 10 commodities under the same shop, time, category and search filters as
     * the table, always from skip 0 and independent of the table's paging.
     */
    private void getChartData(){
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("shopid", shop.getShopid());
        // The sort key follows whichever of the two mutually exclusive checkboxes is checked.
        if(checkBox_salesnum.isChecked()){
            map.put("sort", "-sale_num");
        }else{
            map.put("sort", "-sale_amount");
        }
        if(!CheckEmptyUtils.isEmpty(s_time)&&!CheckEmptyUtils.isEmpty(e_time)){
            map.put("start",s_time);
            map.put("end",e_time);
        }
        if(!CheckEmptyUtils.isEmpty(categoryid)){
            map.put("categoryids",categoryid);
        }
        map.put("trans","[\"commodityid\"]");
        map.put("limit",10);
        // Empty when the search box is empty, in which case no commodity_filters entry is sent.
        String filter = initFilter();
        if(!TextUtils.isEmpty(filter)){
            map.put("commodity_filters",filter);
        }
        map.put("skip",0);
        statistics_commSellPresenter.getCommodityChartData(map);

    }

    private void setActionBar(){
        android.app.ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textView.setText(R.string.stat_commodity_sell);
        // The back button in the custom action bar only finishes this activity.
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Activity_Stitistics_CommoditySell.this.finish();
            }
        });
    }


    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        // Returns true only when the scroll view is at its very top (scrollY 0), and false once
        // any part of it has been scrolled.
        if (scroll_view.getScrollY() == 0) {
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // No result data, as when the chooser is closed without picking, leaves the current
        // category untouched.
        if(data==null){
            return;
        }
        switch (requestCode){
            case CODE_CATEGORY_CHOOSE:
                // A new category resets paging so the table restarts from its first page, and both
                // table and chart are reloaded.
                categoryid=data.getStringExtra("categoryid");
                category_name=data.getStringExtra("category_name");
                containerBar.setCurrent_commodity(category_name);
                resetpara();
                getTableData();
                getChartData();
                break;
        }

    }
    @OnClick(R.id.checkBox_salesnum)
    void onnumClick(View view){
        // Keeps exactly one of the two checkboxes checked: unchecking this one checks the other,
        // and checking it unchecks the other.
        if(checkBox_salesnum.isChecked()){
            checkBox_salesamount.setChecked(false);
        }else{
            checkBox_salesamount.setChecked(true);
        }
        // Only the chart is reloaded, because the table always sorts by sale_num whichever box is
        // checked.
        getChartData();
    }

    @OnClick(R.id.checkBox_salesamount)
    void onamountClick(View view){
        if(checkBox_salesamount.isChecked()){
            checkBox_salesnum.setChecked(false);
        }else{
            checkBox_salesnum.setChecked(true);
        }
        getChartData();
    }

    @OnClick(R.id.tv_search)
    void onOkClick(View view){
        // isFastDoubleClick drops rapid repeat taps so one search does not fire duplicate
        // requests.
        if(!CommonMethod.isFastDoubleClick()){
            // Collapses the sticky header before the new results come in.
            sticky_layout.setHeaderHeight(0);
            resetpara();
            getChartData();
            getTableData();
        }
    }

    @OnClick(R.id.ll_loadmore)
    void onMoreClick(View view){
        if(!CommonMethod.isFastDoubleClick()){
            // These flags make getTableData send limit 20 at the current skip and then advance
            // skip by 20, and make the result append to the list.
            isFirstRefresh = true;
            refresh = false;
            getTableData();
        }
    }

    @Override
    public void hideLoading() {
        // progress is null until the first showLoading, so a result or error arriving first must
        // not dismiss it.
        if (progress != null){
            progress.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog and keeps only the latest in progress; an earlier one still
        // showing is no longer referenced here.
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);

    }

    @Override
    public void setCommodityTabledata(Statistics_Commsell statistics_commsell) {
        hideLoading();
        // From the first result on, pages are 20 rows: after reset, request 1 is limit 5 skip 0,
        // request 2 is limit 20 skip 5, request 3 is limit 20 skip 25.
        limit = 20;
        // refresh is true for the first page after a reset. It swaps in a new list and adapter;
        // otherwise the page is appended to liCommodities_All, which the current adapter already
        // holds, or which a new adapter is made for if none exists yet.
        if(refresh){
            liCommodities_All=statistics_commsell.getList();
            adapter_activity_statisticsCommSell = new Adapter_Activity_StatisticsCommSell(context, liCommodities_All);
            listview_table.setAdapter(adapter_activity_statisticsCommSell);
            // A first page under 5 rows means there is nothing more to load, so the load-more row
            // is hidden.
            if (liCommodities_All.size()<5) {
                rl_loadmore.setVisibility(View.GONE);
            }
        }else{
            List<CommItem> list=statistics_commsell.getList();
            // A load-more page under 20 rows is the last one, so the load-more row is hidden.
            if(list.size()<20){
                rl_loadmore.setVisibility(View.GONE);
            }
            liCommodities_All.addAll(list);
            if(adapter_activity_statisticsCommSell == null){
                adapter_activity_statisticsCommSell = new Adapter_Activity_StatisticsCommSell(context, liCommodities_All);
                listview_table.setAdapter(adapter_activity_statisticsCommSell);
            }else{
                adapter_activity_statisticsCommSell.notifyDataSetChanged();
            }
        }

        // With no total row the footer keeps its previous values.
        CommItem total=statistics_commsell.getTotal();
        if(total!=null){
            String source = "合计:"+ statistics_commsell.getNum();
            SpannableString spannableString = new SpannableString(source);
            // The prefix before the count is 3 characters long, so both spans cover only the
            // count: for num 42 the text is 7 characters and indexes 3 to 5 become 12dp black.
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 3, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)),3,source.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textview_totalnum.setText(spannableString);
            textview_sellnum.setText(CommonMethod.formatToString(total.getSale_num()));
            // Money values are divided by 100.0 before formatting, so 12345 is shown from 123.45.
            textview_commodity_receipt.setText(CommonMethod.formatToString(total.getSale_receipts()/100.0));
            textview_gross.setText(CommonMethod.formatToString(total.getProfit()/100.0));
            // Receipts of zero would make the division below meaningless, so that case, and zero
            // profit, shows 0.00%.
            if(total.getProfit()!=0&&total.getSale_receipts()!=0){
                // The two divisions by 100 cancel, leaving profit/receipts*100: profit 2500 and
                // receipts 10000 give 25, shown with a percent sign.
                double l=(total.getProfit() / 100.0)/(total.getSale_receipts() / 100.0)*100;
                String gross_rate=CommonMethod.formatToString(l)+"%";
                textview_gross_rate.setText(gross_rate);
            }else{
                textview_gross_rate.setText("0.00%");
            }
            // The refund count is shown as a plain number without formatToString.
            textview_refundnum.setText(total.getRefund_num()+"");
            textview_refundmoney.setText(CommonMethod.formatToString(total.getRefund_amount()/100.0));
        }

    }

    @Override
    public void showAlertDialog_SingleModel(String errorMessage) {
        // builder is always null here, so every error creates a new dialog builder.
        CControl_AlertDialog_IOS.Builder builder = null;
        if (builder ==null){
            builder = new CControl_AlertDialog_IOS.Builder(this);
        }
        builder.setMessage(errorMessage).setSingleMode(getResources().getString(R.string.ok)).create().show();
        // Also dismisses the loading dialog so a failed request does not leave it showing.
        hideLoading();
    }

    @Override
    public void setCommodityChartdata(Statistics_Commsell statistics_commsell) {
        // At most 10 bars are drawn, matching the limit of 10 sent by getChartData.
        int s = 10;
        hideLoading();
        // Each chart result scrolls the page back to the top.
        backTop();
        int size = statistics_commsell.getList().size();
        // An empty list must not reach setTwoBarChart, whose Collections.max throws on an empty
        // list; the chart is hidden and the no-data text shown.
        if(size==0){
            barChart.setVisibility(View.GONE);
            textview_chartnodata.setVisibility(View.VISIBLE);
        }else{
            barChart.setVisibility(View.VISIBLE);
            textview_chartnodata.setVisibility(View.GONE);
            // With fewer than 10 rows every row is drawn: 7 rows give 7 bar groups.
            if(size<10){
                s=size;
            }
            List<String> xList = new ArrayList<>();
            for (int i = 0; i <s; i++) {
                xList.add(statistics_commsell.getList().get(i).getCommodity_name());
            }
            List<Float> yLeftList = new ArrayList<>();
            for (int i = 0; i <s; i++) {
                // Sale count goes to the left-axis series and sale amount, divided by 100, to the
                // right-axis series.
                float yl = (float) statistics_commsell.getList().get(i).getSale_num();
                yLeftList.add(yl);
            }
            List<Float> yRightList = new ArrayList<>();
            for (int i = 0; i <s; i++) {
                float yr = statistics_commsell.getList().get(i).getSale_amount()/100.0f;
                yRightList.add(yr);
            }
            setTwoBarChart(barChart,xList,yLeftList,yRightList,context.getResources().getString(R.string.sellCount),context.getResources().getString(R.string.sellAmount));
        }

    }

    private void getTableData(){
        // Every table request shows the loading dialog; both result callbacks and the error
        // callback hide it.
        showLoading();
        TreeMap<String, Object>map=new TreeMap<>();
        map.put("shopid",shop.getShopid());
        if(!CheckEmptyUtils.isEmpty(s_time)&&!CheckEmptyUtils.isEmpty(e_time)){
            map.put("start",s_time);
            map.put("end",e_time);
        }
        if(!CheckEmptyUtils.isEmpty(categoryid)){
            map.put("categoryids",categoryid);
        }
        // The map takes the current limit and skip before skip is advanced, so the skip change
        // below only affects the next request.
        map.put("limit",limit);
        map.put("skip",skip);
        // After reset skip moves by 5 to follow the 5-row first page; once load-more was pressed
        // it moves by 20; if both flags were true it would return to 0.
        if(!isFirstRefresh){
            skip += 5;
        }else{
            if(!refresh){
                skip += 20;
            }else{
                skip = 0 ;
            }

        }
        // The table is always ordered by sale_num, unlike the chart whose sort follows the
        // checkboxes.
        map.put("sort","-sale_num");
        String filter = initFilter();
        if(!TextUtils.isEmpty(filter)){
            map.put("commodity_filters",filter);
        }
        map.put("trans","[\"commodityid\"]");
        // Unlike the chart request, the table request also carries a group by productid.
        map.put("group","[\"productid\"]");
        statistics_commSellPresenter.getCommodityTableData(map);
    }

    private void backTop(){
        scroll_view.fullScroll(ScrollView.FOCUS_UP);
    }


    /**
     * Builds the commodity search filter from the search box; returns an empty string when the box
     * is empty or serialization fails.
     */
    private String initFilter(){
        String searchFilter = et_search.getText().toString();
        JSONArray jsonArray = new JSONArray();
        if(!TextUtils.isEmpty(searchFilter)){
            // Four single-condition groups combined as alternatives: name like, code equal,
            // brevity_code like and products.code equal, all with the same text.
            List<List<Filters>>or = new ArrayList<>();
            Filters nameFilters = new Filters("commodity_name","like", searchFilter);
            Filters codeFilters = new Filters("code","=", searchFilter);
            Filters brevity_codeFilters = new Filters("brevity_code","like", searchFilter);
            Filters product_codeFilters = new Filters("products.code","=", searchFilter);
            List<Filters>product_codeList = new ArrayList<>();
            product_codeList.add(product_codeFilters);
            List<Filters>nameList = new ArrayList<>();
            nameList.add(nameFilters);
            List<Filters>codeList = new ArrayList<>();
            codeList.add(codeFilters);
            List<Filters>brevity_codeList = new ArrayList<>();
            brevity_codeList.add(brevity_codeFilters);

            or.add(nameList);
            or.add(codeList);
            or.add(brevity_codeList);
            or.add(product_codeList);
            Or_Search or_Search = new Or_Search(or);
            jsonArray.put(or_Search);
        }

        String mysearchFilter ="";
        try {
            if(jsonArray.length() > 0){
                // Gson serializes the JSONArray through its fields, so the output is an object
                // whose values member holds the Or_Search list; that member's text is what gets
                // sent.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
                mysearchFilter = jsonObject.getString("values");
            }
        } catch (JSONException e){
            // On failure mysearchFilter stays empty and the requests are sent without
            // commodity_filters.
            e.printStackTrace();
        }
        return mysearchFilter;
    }

    //店铺选择改变
    @Override
    public void OnShopChooseClickListener(Shop shop) {
        // The search text and category are kept; only paging is reset before both lists reload for
        // the new shop.
        this.shop=shop;
        resetpara();
        containerBar.setCurrent_shop(CheckEmptyUtils.isEmpty(shop.getParentid())?"主店-"+shop.getShop_name():"分店-"+shop.getShop_name());
        getTableData();
        getChartData();
    }

    @Override
    public void OnTimeClickListener(String label, String s_time, String e_time) {
        this.s_time=s_time;
        this.e_time=e_time;
        // Clearing the search box makes initFilter return empty, so a new time range drops any
        // text search.
        et_search.setText("");
        resetpara();
        rl_loadmore.setVisibility(View.VISIBLE);
        sticky_layout.setHeaderHeight(0);
        getTableData();
        getChartData();
    }

    private void resetpara(){
        // Returns paging to its first-page state: the next getTableData sends limit 5 and skip 0,
        // and its result replaces the list and adapter.
        isFirstRefresh = false;
        refresh = true;
        skip = 0;
        limit=5;
        rl_loadmore.setVisibility(View.VISIBLE);

    }


    /**
     * Configures the x axis, both y axes and the legend, then hands the data to setTwoBarChartData
     * and animates the redraw.
     */
    public void setTwoBarChart(BarChart barChart, List<String> xAxisValue, List<Float> yAxisValue1, List<Float> yAxisValue2, String bartilte1, String bartitle2) {
        // chart style
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(true);
        barChart.setExtraBottomOffset(10);
        // x轴
        final XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不画格子在柱状图里面
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1f);
        // One label per commodity, taken by index from xAxisValue and centered under each grouped
        // pair of bars.
        xAxis.setLabelCount(xAxisValue.size());
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));

        // y轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return CommonMethod.formatToString(v);
            }
        });
        leftAxis.setEnabled(true);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(true);
        rightAxis.setValueFormatter(new YAxisValueFormatter());
        // Each axis runs from 0 to its own series maximum, so counts and amounts scale
        // independently: max count 50 and max amount 1234.5 give a 0–50 left axis and a 0–1234.5
        // right axis.
        Float yMax1 = Collections.max(yAxisValue1);
        Float yMax2=Collections.max(yAxisValue2);
        leftAxis.setAxisMaximum(yMax1);
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(yMax2);
        rightAxis.setAxisMinimum(0f);
        Legend l = barChart.getLegend();
        // modifing the legend ...
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextSize(12f);
        //显示柱状图
        setTwoBarChartData(barChart, xAxisValue, yAxisValue1,yAxisValue2,bartilte1,bartitle2);
        barChart.animateY(1000);
        barChart.invalidate();
        barChart.getAxisLeft().setEnabled(true);
        barChart.getAxisRight().setEnabled(true);
    }

    private void setTwoBarChartData(BarChart barChart, List<String> xAxisValue, List<Float> yAxisValue1, List<Float> yAxisValue2, String bartilte1, String bartitle2) {
        // One group spans 2 × (0.45 + 0.03) + 0.04 = 1.0 x units, so group i fills x from i to i+1
        // and the axis maximum equals the number of commodities.
        float groupSpace = 0.04f;
        float barSpace = 0.03f;
        float barWidth = 0.45f;
        ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> entries2 = new ArrayList<BarEntry>();
        int n = yAxisValue1.size();

        for (int i = 0; i < n; i++) {
            // Entries start at x = i; groupBars below moves them into side-by-side positions
            // within each group.
            entries1.add(new BarEntry(i, (float) yAxisValue1.get(i)));
            entries2.add(new BarEntry(i,(float)yAxisValue2.get(i)));
        }
        BarDataSet dataset1;
        BarDataSet dataset2;
        // reuse the existing datasets if present, otherwise create 2 datasets
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {

            dataset1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            dataset2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            // The second series is tied to the right axis, whose range setTwoBarChart set from the
            // amount maximum.
            dataset2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            dataset1.setValues(entries1);
            dataset2.setValues(entries2);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {
            dataset1 = new BarDataSet(entries1, bartilte1
            );
            dataset2 = new BarDataSet(entries2, bartitle2);
            dataset2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            dataset1.setColor(getResources().getColor(R.color.dark_green));
            dataset2.setColor(getResources().getColor(R.color.light_purple));
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(dataset1);
            dataSets.add(dataset2);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);

            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Value labels above each bar are the raw float text, not passed through
                    // formatToString.
                    return String.valueOf(value);
                }


            });
            barChart.setData(data);
        }
        barChart.getBarData().setBarWidth(barWidth);
        barChart.getXAxis().setAxisMinimum(0);
        // For 7 commodities getGroupWidth returns 1.0, so the x axis runs from 0 to 7.
        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * xAxisValue.size());
        barChart.groupBars(0, groupSpace, barSpace);
        barChart.getAxisLeft().setEnabled(true);
        barChart.getAxisRight().setEnabled(true);

        // The legend is drawn by a GridView adapter with the same two colors as the datasets, in
        // the same order.
        int colors[]={getResources().getColor(R.color.dark_green),getResources().getColor(R.color.light_purple)};
        String names[]={"销售数量","销售金额"};
        gridView_legend.setVisibility(View.VISIBLE);
        Adapter_Lengend adapter_Lengend=new Adapter_Lengend(context,colors,names,null);
        gridView_legend.setAdapter(adapter_Lengend);

    }
    //打开商品选择界面
    @Override
    public void OnCommodityChooseClickListener() {
        // Debounced; the chosen category comes back to onActivityResult under
        // CODE_CATEGORY_CHOOSE.
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_CategoryManage_List.class);
            // When no category has been chosen, "1" is sent as the starting categoryid.
            intent.putExtra("categoryid",CheckEmptyUtils.isEmpty(categoryid)?"1":categoryid);
            intent.putExtra("stat", "stat");
            intent.putExtra("type", 0);
            intent.putExtra("category_name",category_name);
            startActivityForResult(intent,CODE_CATEGORY_CHOOSE);
        }

    }


}
