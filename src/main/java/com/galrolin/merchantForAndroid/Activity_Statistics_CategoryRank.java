/*
 * Shows a horizontal bar chart of sales amount per product category for one shop over a chosen
 * time range, optionally narrowed by a category-name search. onCreate binds the views, takes the
 * shop from the application object, creates the presenter and runs initControl, which sets today's
 * range and runs the first getData. Later queries start from the search button, a time choice in
 * the StatisticsContainerBar, or a shop returned by the filter screen under request code 1001.
 * Each of these updates the shared shop, s_time, e_time or search text and then calls getData
 * again. The presenter answers through setCategoryRankdata or showAlertDialog_SingleModel, and
 * both dismiss the spinner that getData opened.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.chart.XAxisStringValueFormatter;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.StickyLayout;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;
import com.galrolin.merchantForAndroid.customerControls.statistics.TimeClickListener;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Statistics_CategoryRank;
import com.galrolin.merchantForAndroid.mvp.Statistics_CategoryRankPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Statistics_CategoryRankView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Statistics_CategoryRank extends Activity_Base implements Statistics_CategoryRankView, TimeClickListener, StickyLayout.OnGiveUpTouchEventListener {


    @BindView(R.id.sticky_layout)
    StickyLayout sticky_layout;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.barChart_category)
    HorizontalBarChart mHorizontalBarChart;
    @BindView(R.id.sticky_content)
    LinearLayout sticky_content;
    @BindView(R.id.sticky_header)
    LinearLayout sticky_header;
    @BindView(R.id.textview_chartnodata)
    TextView textview_chartnodata;
    @BindView(R.id.linarlayout_othertime)
    LinearLayout linarlayout_othertime;
    @BindView(R.id.statistics_bar)
    StatisticsContainerBar containerBar;

    /**
     * Shop whose data is queried. It is read from GlobalInfo in onCreate and replaced by the shop
     * the filter screen returns. getData dereferences it, so it must be set before any request is
     * made.
     */
    private Shop shop;
    private Statistics_CategoryRankPresenter statistics_categoryRankPresenter;

    /**
     * Spinner from the most recent showLoading call; hideLoading dismisses only this one.
     */
    private CustomerControl_ProgressBar_White progress;
    /**
     * Start and end of the query range, kept as strings from DateUtils. Both start empty and are
     * filled by initControl, later by OnTimeClickListener; getData sends them only when neither is
     * empty.
     */
    private String s_time = "";
    private String e_time = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_categoryrank);
        ButterKnife.bind(this);
        GlobalInfo globalInfo = (GlobalInfo) getApplicationContext();
        shop = globalInfo.getShop();
        // The header starts hidden, and this activity answers the layout's touch callback through
        // giveUpTouchEvent.
        sticky_layout.setHideHeader(true);
        sticky_layout.setOnGiveUpTouchEventListener(this);
        // The presenter must exist before initControl, because the getData run there calls it.
        statistics_categoryRankPresenter = new Statistics_CategoryRankPresenter(this, this);
        setActionBar();
        initControl();

    }

    private void initControl() {
        // Today's bounds are stored as strings and parsed back to long just below to show the same
        // range in the bar's custom-time fields.
        s_time = DateUtils.getTodayStartTime() + "";
        e_time = DateUtils.getTodayEndTime() + "";
        containerBar.setTimeClickListener(this);
        // Checks the preset that matches the range just set, so the bar shows the same choice the
        // first query uses.
        containerBar.getTimeContainer().setChecked("今天");
        containerBar.initOtherTime(DateUtils.parseTimeinSecToString(Long.parseLong(s_time), 5), DateUtils.parseTimeinSecToString(Long.parseLong(e_time), 5));
        getData();

    }

    @OnClick(R.id.tv_search)
    void onOkClick(View view) {
        // isFastDoubleClick drops rapid repeats, so one tap sends one request, on top of the
        // debouncing listener the binding installs.
        if (!CommonMethod.isFastDoubleClick()) {
            getData();
        }

    }

    // 筛选页返回的门店
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without a result can return no Intent, and then shop is kept. resultCode
        // is not checked, so any returned Intent under request 1001 replaces shop and reloads.
        if (data == null)
            return;
        switch (requestCode) {
            case 1001:
                shop = (Shop) data.getSerializableExtra("shop");
                getData();
                break;
            default:
                break;
        }
    }

    private void getData() {  //刷新数据
        // The spinner opened here stays until the presenter calls setCategoryRankdata or
        // showAlertDialog_SingleModel.
        showLoading();
        // TreeMap keeps the request parameters ordered by key.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("shopid", shop.getShopid());
        if (!CheckEmptyUtils.isEmpty(s_time) && !CheckEmptyUtils.isEmpty(e_time)) {
            map.put("start", s_time);
            map.put("end", e_time);
        }
        // Fixed parameters: results are grouped by category id, capped at 20 rows and sorted by
        // sale_amount.
        map.put("trans", "[\"categoryid\"]");
        map.put("limit", 20);
        map.put("sort", "sale_amount");
        // Only a non-empty search box adds a category_name "like" filter; an empty box sends the
        // query unfiltered.
        if (!CheckEmptyUtils.isEmpty(et_search.getText().toString())) {
            JSONArray jsonarr = new JSONArray();
            Filters filters = new Filters("category_name", "like", et_search.getText().toString());
            jsonarr.put(filters);
            try {
                // Gson serializes the array, and the "values" key of the resulting JSON object is
                // sent as the filter string. If that parse throws, the stack trace is printed and
                // the request still goes out without category_filters.
                map.put("category_filters", new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        statistics_categoryRankPresenter.getCategoryRankData(map);
    }

    private void setActionBar() {
        // The back button closes the screen. The image button opens Activity_Statistics_screen
        // with the current shop under request 1001, which onActivityResult handles.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView tv = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        tv.setText(R.string.stat_category_rank);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setVisibility(View.VISIBLE);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setBackgroundResource(R.drawable.search_shaixuan_white);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Activity_Statistics_screen.class);
                intent.putExtra("shop", shop);
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    public void hideLoading() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Each call creates a new spinner and overwrites progress.
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }

    @Override
    public void showAlertDialog_SingleModel(String errorMessage) {
        // Dismisses the spinner first so it does not stay up behind the error dialog.
        hideLoading();
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(errorMessage).
                setSingleMode(getResources().getString(R.string.ok)).
                create().show();
    }

    @Override
    public void setCategoryRankdata(Statistics_CategoryRank categoryRankdata) {
        hideLoading();
        sticky_layout.setHeaderHeight(0);  //隐藏查询条件
        setChartData(categoryRankdata.getList());
    }

    private void setChartData(List<Statistics_CategoryRank.ListBean> list) {
        // A null or empty list hides the chart and shows the no-data text. An empty list still
        // falls through and builds a chart with zero entries; only null returns early.
        if (list != null && list.size() > 0) {
            mHorizontalBarChart.setVisibility(View.VISIBLE);
            textview_chartnodata.setVisibility(View.GONE);
        } else {
            mHorizontalBarChart.setVisibility(View.GONE);
            textview_chartnodata.setVisibility(View.VISIBLE);
        }
        if (list == null) {
            return;
        }
        Description description = new Description();
        description.setEnabled(false);
        mHorizontalBarChart.setDescription(description);
        YAxis axisLeft = mHorizontalBarChart.getAxisLeft();
        YAxis axisRight = mHorizontalBarChart.getAxisRight();
        axisLeft.setDrawAxisLine(false);
        axisRight.setDrawAxisLine(false);

        mHorizontalBarChart.setPinchZoom(false);

        mHorizontalBarChart.setScaleXEnabled(false);
        mHorizontalBarChart.setScaleYEnabled(false);

        axisLeft.setAxisMinimum(0f);
        axisRight.setAxisMinimum(0f);
        mHorizontalBarChart.setMaxVisibleValueCount(100);
        mHorizontalBarChart.setDrawGridBackground(false);
        mHorizontalBarChart.setDrawBorders(false);
        mHorizontalBarChart.setDrawBarShadow(false);
        mHorizontalBarChart.setHighlightFullBarEnabled(false);
        mHorizontalBarChart.setNoDataText("暂无数据");

        // yList[i] is the label for bar i, because bars sit at x = i. XAxisStringValueFormatter
        // maps each axis index to this name.
        List<String> yList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            yList.add(list.get(i).getCategory_name());
        }
        float[] val = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Sale amounts are divided by 100 before plotting, so an amount of 2500 plots as 25.
            val[i] = list.get(i).getSale_amount() / 100;
        }

        // On a HorizontalBarChart the X axis runs vertically and carries the category names.
        // Granularity 1 with one label per item gives exactly one name per bar.
        XAxis xl = mHorizontalBarChart.getXAxis();
        xl.setGridColor(context.getResources().getColor(R.color.dark_green));
        xl.setValueFormatter(new XAxisStringValueFormatter(yList)); //设置显示x轴标题的格式
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);   //设置x轴显示的位置
        xl.setDrawAxisLine(true);   //设置绘制x轴线
        xl.setDrawGridLines(false); //设置纵向不绘制网格
        xl.setLabelCount(list.size());
        xl.setGranularity(1f);
        xl.setLabelCount(list.size());

        YAxis yl = mHorizontalBarChart.getAxisLeft();
        // The left value axis is turned off, so values are read from the right axis, which starts
        // at zero.
        yl.setEnabled(false);     //设置y轴禁用
        yl.setDrawAxisLine(true); //设置左侧Y轴线
        yl.setDrawGridLines(false);  //设置横向不绘制网格
        yl.setAxisMinimum(0f); //设置y轴左侧的最小值

        YAxis yr = mHorizontalBarChart.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f);
        yr.setLabelCount(list.size(), false);

        // Example: three categories give entries at x = 0, 1 and 2, each 0.5 wide, leaving 0.5
        // between bars. setFitBars pads the axis so the first and last bars are not cut in half.
        setChartData(list.size(), val);
        mHorizontalBarChart.setFitBars(true);

        mHorizontalBarChart.animateY(1500);
        mHorizontalBarChart.getLegend().setEnabled(false);

        mHorizontalBarChart.setNoDataText("暂无数据");
    }

    /**
     * When the chart already holds a dataset, its first one is reused: its entries are replaced,
     * and both the data and the chart are notified so bounds are recomputed. Otherwise a new
     * BarData is built. Bar width and value text size are set only on the new-data path and
     * persist in the reused BarData.
     */
    private void setChartData(int count, float[] val) {
        float barWidth = 0.5f; //设置条形宽度
        float spaceForBar = 1f; //条形的间距
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < count; i++) {
            yVals1.add(new BarEntry(i * spaceForBar, val[i]));
        }

        if (mHorizontalBarChart.getData() != null && mHorizontalBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1;
            set1 = (BarDataSet) mHorizontalBarChart.getData().getDataSetByIndex(0);
            set1.setColor(context.getResources().getColor(R.color.dark_green));
            // Highlight alpha 0 keeps a tapped bar looking unchanged.
            set1.setHighLightAlpha(0);
            set1.setValues(yVals1);
            mHorizontalBarChart.getData().notifyDataChanged();
            mHorizontalBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            set1.setColor(context.getResources().getColor(R.color.dark_green));
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            set1.setHighLightAlpha(0);
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(barWidth);
            mHorizontalBarChart.setData(data);
        }
    }

    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void OnTimeClickListener(String label, String s_time, String e_time) {
        this.s_time = s_time;
        this.e_time = e_time;
        // Clears the search text, so a time change queries all categories.
        et_search.setText("");
        getData();
    }

}
