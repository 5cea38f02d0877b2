/*
 * A FrameLayout that inflates a layout with a title, a no-data label, an MPAndroidChart LineChart
 * and a GridView legend, and plots either one series on the left Y axis or two series split across
 * the left and right Y axes. Callers may first set the title, the X format string and Y-axis
 * formatters, then call a setDatas overload. That overload clears the chart, turns each map in the
 * lists into an Entry whose X is a base offset plus its list index, sizes the Y labels from the
 * largest value and rebuilds the legend. The xFormat field is shared state: setxAxisValueFormatter
 * writes it and both setDatas overloads read it, so it must be set before the data. A null or
 * empty first list switches the view to the no-data label.
 */
package com.galrolin.merchantForAndroid.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_Lengend;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the chart's gesture listener so it can drop highlights after drags and
 * zooms.
 */
public class CustomDoubleLineChart extends FrameLayout implements OnChartGestureListener {
    private LineChart lineChart;
    private BarDayAxisValueFormatter xAxisValueFormatter;
    private TextView tv_title, tv_noData;
    private GridView gridViewLengend;
    private LayoutInflater layoutInflater;

    private int lineColor = Color.parseColor("#2ec7c9");
    private int lineClolr2 = Color.parseColor("#b6a2de");

    /**
     * While empty, setDatas offsets X values by a day count from the start timestamp; once set to
     * any non-empty string, X values start at 0.
     */
    private String xFormat = "";

    public CustomDoubleLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views directly to this FrameLayout, so
        // the findViewById calls below search that layout.
        View view = layoutInflater.inflate(R.layout.customdoublelinechart, this);
        lineChart = view.findViewById(R.id.doubleline_chart);
        tv_title = view.findViewById(R.id.title);
        tv_noData = view.findViewById(R.id.tv_noData);
        gridViewLengend = view.findViewById(R.id.gridViewLengend);

        lineChart.getDescription().setEnabled(false);//设置图表的描述不显示
        lineChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        lineChart.setPinchZoom(true);
        lineChart.getLegend().setEnabled(false);
        lineChart.setOnChartGestureListener(this);
        lineChart.setNoDataText("暂无数据");

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.black));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 日期映射类
        xAxisValueFormatter = new BarDayAxisValueFormatter();
        xAxis.setValueFormatter(xAxisValueFormatter);
        // Granularity 1 keeps X labels on whole steps, matching the integer X positions that
        // setDatas assigns.
        xAxis.setGranularity(1f);

        // A dashed zero line added to both Y axes; with both axis minimums pinned at 0 it marks
        // the chart's baseline.
        LimitLine limitLine = new LimitLine(0, "");
        limitLine.setLineWidth(0.2f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLineColor(Color.BLACK);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.black));
        leftAxis.setTextSize(10f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setValueFormatter(new YAxisValueFormatter());
        leftAxis.addLimitLine(limitLine);
        // Pinning the minimum at 0 keeps the axis from extending below zero even when values are
        // small.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setTextColor(getResources().getColor(R.color.black));
        rightAxis.setTextSize(10f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setValueFormatter(new YAxisValueFormatter());
        rightAxis.addLimitLine(limitLine);
        rightAxis.setAxisMinimum(0f);

        lineChart.getAxisRight().setEnabled(true);
    }

    /**
     * 标题
     */
    public void setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    /**
     * Hides the chart and legend behind the no-data label; the next setDatas call makes the chart
     * visible again, and the legend only when data is non-empty.
     */
    public void setNoData() {
        tv_noData.setVisibility(View.VISIBLE);
        lineChart.setVisibility(View.GONE);
        gridViewLengend.setVisibility(View.GONE);
    }

    /**
     * Must be called before setDatas: besides passing the style to the X formatter, the stored
     * string makes setDatas start X values at 0 instead of at a day offset.
     */
    public void setxAxisValueFormatter(String xFormat) {
        xAxisValueFormatter.setStyle(xFormat);
        this.xFormat = xFormat;
    }

    /**
     * When the formatter's isInt() returns true, granularity 1 keeps the left axis labels on
     * whole-number steps.
     */
    public void setLeftyAxisValueFormatter(YAxisRightValueFormatter iAxisValueFormatter) {
        lineChart.getAxisLeft().setValueFormatter(iAxisValueFormatter);
        if (iAxisValueFormatter.isInt()) {
            lineChart.getAxisLeft().setGranularity(1f);
        }
    }

    /**
     * Same rule as the left-axis setter, applied to the right axis.
     */
    public void setRightyAxisValueFormatter(YAxisRightValueFormatter iAxisValueFormatter) {
        lineChart.getAxisRight().setValueFormatter(iAxisValueFormatter);
        if (iAxisValueFormatter.isInt()) {
            lineChart.getAxisRight().setGranularity(1f);
        }
    }

    /**
     * @param xName      左y轴数据的字段名
     * @param list1      X轴左y轴数据
     * @param yName      右y轴数据的字段名
     * @param list2      X轴右y轴数据
     * @param minAndmax  开始日期（时间戳）在首位
     * @param head_title 图例标签
     */
    @SuppressLint("DefaultLocale")
    public void setDatas(String xName, List<Map<String, Object>> list1, String yName, List<Map<String, Object>> list2, long[] minAndmax, String... head_title) {
        // Clearing first drops the previous data and highlights; the right axis is re-enabled
        // because the single-series overload disables it.
        lineChart.clear();
        lineChart.getAxisRight().setEnabled(true);
        tv_noData.setVisibility(View.GONE);
        lineChart.setVisibility(View.VISIBLE);
        // A null or empty first list switches to the no-data view and nothing is plotted.
        if (list1 == null || list1.size() == 0) {
            List<Entry> values = new ArrayList<Entry>();
            List<Entry> values2 = new ArrayList<Entry>();
            setNoData();
        } else {
            // Day count that DateUtils derives from the gap between the start timestamp and the
            // epoch string; it becomes the X of the first list item, and each later item sits one
            // unit further right.
            int baseX = DateUtils.getDayCounts(minAndmax[0] - DateUtils.getStringtoDate("1970-1-1 00:00:00"));
            if (!xFormat.equals("")) {
                baseX = 0;
            }
            List<Entry> values = new ArrayList<Entry>();
            float leftMax = 0;
            // Each map adds one point at X = baseX + i, so a map without the key leaves a gap at
            // its index instead of shifting later points; with baseX 0 and the key missing in item
            // 1, points land at 0, 2 and 3. Values go through a string into Float.parseFloat, so a
            // value that doesn't parse throws NumberFormatException. leftMax starts at 0, so
            // all-negative data leaves it at 0.
            for (int i = 0; i < list1.size(); i++) {
                Map<String, Object> map = list1.get(i);
                if (map.containsKey(xName)) {
                    values.add(new Entry(baseX + i, Float.parseFloat("" + map.get(xName))));
                    if (Float.parseFloat("" + map.get(xName)) > leftMax) {
                        leftMax = Float.parseFloat("" + map.get(xName));
                    }
                }
            }

            List<Entry> values2 = new ArrayList<Entry>();
            float rightMax = 0;
            // The right series uses the same baseX and indexing, so the points of the two lists
            // line up by index.
            for (int i = 0; i < list2.size(); i++) {
                Map<String, Object> map = list2.get(i);
                if (map.containsKey(yName)) {
                    values2.add(new Entry(baseX + i, Float.parseFloat("" + map.get(yName))));
                    if (Float.parseFloat("" + map.get(yName)) > rightMax) {
                        rightMax = Float.parseFloat("" + map.get(yName));
                    }
                }
            }
            YAxis yAxis = lineChart.getAxisLeft();
            // Below 5 the left axis is forced to a single label; otherwise up to 6 unforced labels
            // let the library pick round steps. For example, leftMax 3.2 gives one label and
            // leftMax 120 gives up to six.
            if (leftMax < 5) {
                yAxis.setLabelCount(1, true);
            } else {
                yAxis.setLabelCount(6, false);
            }
            yAxis.setCenterAxisLabels(false);
            YAxis yAxis2 = lineChart.getAxisRight();
            yAxis2.setCenterAxisLabels(false);
            // Forced right label count: rightMax 2.7 gives (int) 2.7 + 1 = 3 labels, rightMax 0
            // gives 1, and anything above 4 is capped at 4.
            yAxis2.setLabelCount(rightMax > 4 ? 4 : (int) rightMax + 1, true);
            LineDataSet set1, set2;
            // The reuse path expects data set 0 to be the left series and data set 1 the right
            // one, and it notifies both the data and the chart so the cached ranges are
            // recomputed.
            if (lineChart.getData() != null &&
                    lineChart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
                set2.setValues(values2);

                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
            } else {
                // The data set labels are the field names; the chart's own legend is disabled, so
                // they are not displayed and the GridView shows head_title instead.
                set1 = new LineDataSet(values, xName);

                set1.setColor(lineColor);
                set1.setCircleColor(lineColor);
                set1.setLineWidth(1f);
                set1.setCircleRadius(2f);
                set1.setDrawCircleHole(true);
                set1.setDrawValues(false);// 数值显示线条上面
                set1.setDrawFilled(false);//设置包括的范围区域填充颜色
                set1.setCircleColor(lineColor);
                set1.setCircleColorHole(Color.WHITE);
                // LEFT dependency scales this series against the left axis.
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setCubicIntensity(0.15f);
                // Cubic Bezier smoothing; the left series uses intensity 0.15 and the right one
                // 0.1.
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

                set2 = new LineDataSet(values2, yName);
                set2.setColor(lineClolr2);
                set2.setCircleColor(lineClolr2);
                set2.setLineWidth(1f);
                set2.setCircleRadius(2f);
                set2.setDrawCircleHole(true);
                set2.setDrawValues(false);// 数值显示线条上面
                set2.setDrawFilled(false);//设置包括的范围区域填充颜色
                set2.setCircleColor(lineClolr2);
                set2.setCircleColorHole(Color.WHITE);
                // RIGHT dependency lets the second series use its own scale on the right axis.
                set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set2.setCubicIntensity(0.1f);
                set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

                ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                dataSets.add(set1);
                dataSets.add(set2);

                LineData data = new LineData(dataSets);
                lineChart.setData(data);
            }

            // The animation replays for each new data set, and invalidate forces a redraw.
            lineChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
            lineChart.invalidate();
            gridViewLengend.setVisibility(View.VISIBLE);
            // Colors are listed in data-set order, so head_title should give the left series'
            // label first and the right one second for the legend to match.
            int[] colors = {lineColor, lineClolr2};
            final Adapter_Lengend adapter_lengend = new Adapter_Lengend(getContext(), colors, head_title, null);
            gridViewLengend.setAdapter(adapter_lengend);
        }
    }

    /**
     * Single-series variant that follows the same steps as the two-series overload, with the right
     * axis disabled and only the left list plotted.
     */
    public void setDatas(String xName, List<Map<String, Object>> list1, long[] minAndmax, String... head_title) {
        lineChart.clear();
        tv_noData.setVisibility(View.GONE);
        lineChart.setVisibility(View.VISIBLE);
        // Disabled here so the two-series overload, which re-enables it, and this one can share a
        // chart instance.
        lineChart.getAxisRight().setEnabled(false);
        if (list1 == null || list1.size() == 0) {
            final List<Entry> values = new ArrayList<Entry>();
            setNoData();
        } else {
            // Same base offset rule: a non-empty xFormat makes X start at 0.
            int baseX = DateUtils.getDayCounts(minAndmax[0] - DateUtils.getStringtoDate("1970-1-1 00:00:00"));
            if (!xFormat.equals("")) {
                baseX = 0;
            }
            List<Entry> values = new ArrayList<Entry>();
            List<Entry> values2 = new ArrayList<Entry>();
            float leftMax = 0;
            for (int i = 0; i < list1.size(); i++) {
                Map<String, Object> map = list1.get(i);
                if (map.containsKey(xName)) {
                    values.add(new Entry(baseX + i, Float.parseFloat("" + map.get(xName))));
                    if (Float.parseFloat("" + map.get(xName)) > leftMax) {
                        leftMax = Float.parseFloat("" + map.get(xName));
                    }
                }
            }

            // Same label rule as the two-series overload: one forced label below 5, otherwise up
            // to six.
            YAxis yAxis = lineChart.getAxisLeft();
            if (leftMax < 5) {
                yAxis.setLabelCount(1, true);
            } else {
                yAxis.setLabelCount(6, false);
            }
            LineDataSet set1;
            if (lineChart.getData() != null &&
                    lineChart.getData().getDataSetCount() > 0) {
                // The reuse path expects the single series at data set index 0.
                set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                set1.setValues(values);

                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
            } else {
                set1 = new LineDataSet(values, xName);

                set1.setColor(lineColor);
                set1.setCircleColor(lineColor);
                set1.setLineWidth(1f);
                set1.setCircleRadius(2f);
                set1.setDrawCircleHole(true);
                set1.setDrawValues(false);// 数值显示线条上面
                set1.setDrawFilled(false);//设置包括的范围区域填充颜色
                set1.setCircleColor(lineColor);
                set1.setCircleColorHole(Color.WHITE);
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);

                ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                dataSets.add(set1);

                LineData data = new LineData(dataSets);
                lineChart.setData(data);
            }

            lineChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
            lineChart.invalidate();
            gridViewLengend.setVisibility(View.VISIBLE);
            // One color, so the legend adapter pairs a single color with the first head_title
            // label.
            int[] colors = {lineColor};
            final Adapter_Lengend adapter_lengend = new Adapter_Lengend(getContext(), colors, head_title, null);
            gridViewLengend.setAdapter(adapter_lengend);
        }
    }

    /**
     * This callback and the other empty callbacks below are required by OnChartGestureListener and
     * do nothing.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Clears any highlight after drags, zooms and other gestures but keeps the one a single
        // tap selects, so a tapped point stays highlighted.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            lineChart.highlightValues(null);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

}
