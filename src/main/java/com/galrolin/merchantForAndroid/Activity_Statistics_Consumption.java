/*
 * Shows a shop's consumption ranking as a horizontal bar chart for a chosen time range. onCreate
 * takes the shop from the application object, builds the presenter and sets a default range: from
 * 30 days before the end of today up to the end of today. getData sends that state to the
 * presenter, which answers through the view callbacks. setConsumptionRank sorts the list and hands
 * it to setChartData, which drops zero amounts and fills the chart. Picking a time label on the
 * StatisticsContainerBar, or coming back from the filter screen with a shop, updates the shared
 * fields and calls getData again.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;
import com.galrolin.merchantForAndroid.customerControls.statistics.TimeClickListener;
import com.galrolin.merchantForAndroid.entity.ConsumptionData;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.StatisticsConsumption;
import com.galrolin.merchantForAndroid.mvp.StatisticsConsumptionPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.StatisticsConsumptionView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * 消费排行
 */
public class Activity_Statistics_Consumption extends Activity_Base implements StatisticsConsumptionView,TimeClickListener{
    /**
     * Created in onCreate with this activity as both arguments; getData needs it, so it must exist
     * before initControl runs.
     */
    private StatisticsConsumptionPresenter presenter;
    /**
     * Starts as the application's shop and is replaced by the shop returned from the filter
     * screen; its shopid goes into every request.
     */
    private Shop shop;

    /**
     * Labels matched in OnTimeClickListener against the label passed by the time bar; OTHER is
     * also the label checked at startup.
     */
    public static final String THISWEEK = "本周";
    public static final String THISMONTH = "本月";
    public static final String TOADY = "今天";
    public static final String YESTERDAY = "昨天";
    public static final String OTHER = "其他";
    @BindView(R.id.scb_time_view)
    StatisticsContainerBar scbTimeView;

    private CustomerControl_ProgressBar_White progress;
    @BindView(R.id.barChart_category)
    HorizontalBarChart mHorizontalBarChart;
    /**
     * Sent as skip_type only when non-empty; set to "d", "w" or "m" by the label chosen, and "m"
     * at startup.
     */
    private String skip_type = "";
    private int time_skip = 0;
    /**
     * Range bounds in seconds, kept as strings (initControl parses them with Long.parseLong);
     * start and end are sent only when both are non-empty.
     */
    private String s_time = "";
    private String e_time = "";//结束时间
    @BindView(R.id.sticky_content)
    LinearLayout sticky_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_consumption);
        ButterKnife.bind(this);
        // The cast needs the application class to be GlobalInfo, or it throws ClassCastException.
        GlobalInfo   globalInfo= (GlobalInfo) getApplicationContext();
        shop = globalInfo.getShop();
        presenter = new StatisticsConsumptionPresenter(this,this);
        setActionBar();
        initControl();
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText("消费排行");
        // The back button closes the activity.
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener((v) -> finish());
        actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setVisibility(View.VISIBLE);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setBackgroundResource(R.drawable.search_shaixuan_white);
        // The filter button opens Activity_Statistics_screen with the current shop; request code
        // 1001 is the one onActivityResult handles.
        actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Statistics_screen.class);
            intent.putExtra("shop",shop);
            startActivityForResult(intent, 1001);
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, e.g. when the screen is left without a result, reloads nothing;
        // resultCode is not checked.
        if(data!=null) {
            switch (requestCode) {
                case 1001: {
                    // Keeps the current time range and reloads with the shop that came back.
                    shop = (Shop) data.getSerializableExtra("shop");
                    getData();
                }
                default:
                    break;
            }
        }
    }
    private void initControl() {
        // The end is the end of today; the start is 30 days' worth of seconds before that end.
        e_time=DateUtils.getTodayEndTime()+"";
        s_time=(DateUtils.getTodayEndTime()-DateUtils.getDaysToSec(30))+"";
        scbTimeView.setTimeClickListener(this);
        // The bar shows the start and a date one day's seconds before e_time, both in format 5.
        scbTimeView.initOtherTime(DateUtils.parseTimeinSecToString(Long.parseLong(s_time),5), DateUtils.parseTimeinSecToString(Long.parseLong(e_time)-DateUtils.getDaysToSec(1),5));
        // Marks OTHER as checked, shows the custom dates, and requests the first data set with
        // skip_type "m".
        scbTimeView.getTimeContainer().setChecked(OTHER);
        scbTimeView.showTimeOtherDate();
        skip_type="m";
        time_skip=1;
        getData();
    }
    private void getData(){
        // A TreeMap keeps the request keys sorted by name.
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("shopid",shop.getShopid());
        if(!CheckEmptyUtils.isEmpty(skip_type)){
            map.put("skip_type",skip_type);
        }
        if(!CheckEmptyUtils.isEmpty(s_time)&&!CheckEmptyUtils.isEmpty(e_time)) {
            map.put("start", s_time);
            map.put("end", e_time);
        }
        // trans is a literal JSON array string holding "memberid".
        map.put("trans","[\"memberid\"]");
        presenter.getConsumptionRankData(map);
    }

    /**
     * 通知对所显示的数据分类除去空值组成新数据
     */

    private void setChartData(List<ConsumptionData> list) {
        // Runs on every result: it hides the description, turns off pinch and axis scaling, and
        // makes both value axes start at 0.
        Description description = new Description();
        description.setEnabled(false);
        mHorizontalBarChart.setDescription(description);
        YAxis axisLeft = mHorizontalBarChart.getAxisLeft();
        YAxis axisRight = mHorizontalBarChart.getAxisRight();
        axisLeft.setDrawAxisLine(false);
        axisRight.setDrawAxisLine(false);
        mHorizontalBarChart.setPinchZoom(false);
        // if more than 100 entries are displayed in the chart, no values will be drawn
        mHorizontalBarChart.setMaxVisibleValueCount(100);
        mHorizontalBarChart.setScaleXEnabled(false);
        mHorizontalBarChart.setScaleYEnabled(false);
        axisLeft.setAxisMinimum(0f);
        axisRight.setAxisMinimum(0f);

        mHorizontalBarChart.setDrawGridBackground(false);
        mHorizontalBarChart.setDrawBorders(false);
        mHorizontalBarChart.setDrawBarShadow(false);
        mHorizontalBarChart.setHighlightFullBarEnabled(false);
        mHorizontalBarChart.setNoDataText("暂无数据");
        // Keeps only non-zero amounts, in their sorted order; for amounts [0, 500, 1200], two
        // entries remain.
        ArrayList<ConsumptionData> data=new ArrayList<>();
        for (ConsumptionData consumptionData:list)
        {
            if (consumptionData.getConsume_amount()!=0){
                data.add(consumptionData);
            }
        }
        // Name i labels bar i, since setChartData(int, float[]) puts entry i at x = i.
        List<String> yList =new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            yList.add(data.get(i).getNickname());
        }
        float value[] = new float[data.size()];
        for (int i=0;i<data.size();i++){
            // Each amount is divided by 100.0 through CommonMethod.div and narrowed to float for
            // the bar length.
            value[i]= (float) CommonMethod.div(data.get(i).getConsume_amount(),100.0);
        }

        XAxis xl = mHorizontalBarChart.getXAxis();
        xl.setGridColor(context.getResources().getColor(R.color.dark_green));
        xl.setValueFormatter(new MyXFormatter(yList));
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // Granularity 1 together with one label per bar gives each bar exactly one name from
        // MyXFormatter.
        xl.setGranularity(1f);
        xl.setLabelCount(data.size());


        YAxis yl = mHorizontalBarChart.getAxisLeft();
        // The left axis is hidden, so the right axis, with 3 labels, is the only value scale.
        yl.setEnabled(false);
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(false);
        yl.setAxisMinimum(0f);



        YAxis yr = mHorizontalBarChart.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f);


        yr.setLabelCount(3,false);

        // Builds the entries from the filtered count and values, then fits the bars to the view
        // and animates them.
        setChartData(data.size(),value);
        mHorizontalBarChart.setFitBars(true);
        mHorizontalBarChart.animateY(1500);
        Legend l = mHorizontalBarChart.getLegend();
        l.setEnabled(false);

    }

    private void setChartData(int count, float[] range) {
        // A bar width of 0.5 with a spacing of 1 leaves a gap of half a unit between bars.
        float start=0.5f;
        float spaceForBar = 1f;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            yVals1.add(new BarEntry(i * spaceForBar, range[i]));
        }

        // Later loads reuse the first data set and only swap its values, so the bar width and text
        // size set at creation stay the same.
        if (mHorizontalBarChart.getData() != null && mHorizontalBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet)mHorizontalBarChart.getData().getDataSetByIndex(0);
            set1.setColor(context.getResources().getColor(R.color.dark_green));
            set1.setHighLightAlpha(0);
            set1.setValues(yVals1);
            mHorizontalBarChart.getData().notifyDataChanged();
            mHorizontalBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            set1.setColor(context.getResources().getColor(R.color.dark_green));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            set1.setHighLightAlpha(0);
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(start);
            mHorizontalBarChart.setData(data);
        }
    }
    /**
     * Maps an axis value to a name by truncating it to int; with 3 names, 2.0 gives the third
     * name, while -1 or 3 gives "".
     */
    public class MyXFormatter implements IAxisValueFormatter {

        private List<String> mValues;

        MyXFormatter(List<String> values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return ((int) value >= 0 && (int) value < mValues.size()) ? mValues.get((int) value): "";
        }
    }
    @Override
    public void hideLoading() {
        // progress is null until showLoading has run once.
        if (progress != null)
            progress.dismiss();
    }

    @Override
    public void showLoading() {
        // Keeps the dialog so that hideLoading can dismiss it.
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }

    @Override
    public void showAlertDialog_SingleModel(String errorMessage) {
        // Closes any spinner before showing the one-button error dialog.
        hideLoading();
        CControl_AlertDialog_IOS.Builder dialog = new CControl_AlertDialog_IOS.Builder(this);
        dialog.setMessage(errorMessage).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void setConsumptionRank(StatisticsConsumption statisticsConsumption) {
        hideLoading();
        // Sorts the list in place by consume_amount in ascending order, before setChartData
        // removes the zero entries.
        Collections.sort(statisticsConsumption.getList(), (c1, c2) -> (int)(c1.getConsume_amount()-c2.getConsume_amount()));
        setChartData(statisticsConsumption.getList());

    }

    @Override
    public void OnTimeClickListener(String label, String s_time, String e_time) {
        // Today and yesterday both map to "d"; OTHER leaves skip_type as it was, while the new
        // s_time and e_time are used for every label.
        switch (label) {
            case TOADY:
                skip_type="d";
                time_skip=1;
                break;
            case YESTERDAY:
                skip_type="d";
                time_skip=1;
                break;
            case THISWEEK:
                skip_type="w";
                time_skip=1;
                break;
            case THISMONTH:
                skip_type="m";
                time_skip=1;
                break;
            case OTHER:
                break;
        }

        this.s_time=s_time;
        this.e_time=e_time;
        // Records the chosen label on the bar before reloading.
        scbTimeView.setCurrent_timetype(label);
        getData();
    }
}
