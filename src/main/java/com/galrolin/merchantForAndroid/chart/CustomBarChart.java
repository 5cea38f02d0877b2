/*
 * Compound view that wraps an MPAndroidChart BarChart with a title, a no-data message and a
 * GridView legend. The constructor inflates the layout and sets axis, legend and gesture defaults;
 * callers then set flags such as showAxisRight or setxAxisValueFormatter and feed data through one
 * of three entry points. The multi-key setDatas draws grouped bars keyed by timestamps and fills
 * the GridView legend. The single-key setDatas and setWeekDatas each draw one series, install
 * their own x-axis formatter and use the chart's built-in legend. Every entry point first clears
 * the chart and restores the default x label count and centring, but the x formatter stays as last
 * set.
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_Lengend;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类说明 多类数据的柱状图
 *
 */

public class CustomBarChart extends FrameLayout implements OnChartGestureListener, OnChartValueSelectedListener {


    private TextView tv_title; //标题
    private BarChart barChart; //柱状图
    private TextView tv_noData; //无数据文字，当无数据时显示
    /**
     * Legend for the grouped chart only; the single-series methods hide it and enable the chart's
     * own legend instead.
     */
    private GridView gridViewLengend;

    /**
     * Starts as a BarDayAxisValueFormatter; setDatas(String, List, String) and setWeekDatas
     * replace it with other formatter types, and the multi-key setDatas reuses whatever was set
     * last.
     */
    private IAxisValueFormatter dayAxisValueFormatter; //x轴值格式化函数

    /**
     * 设置标识的参数
     */
    private boolean isAxisRight=false;//显示右边坐标轴

    /**
     * Six colours assigned by series index; in the grouped chart, series past the sixth keep the
     * library default colour.
     */
    private static final int[] colors=new int[]{  //颜色列表
            Color.parseColor("#2ec7c9"),
            Color.parseColor("#b6a2de"),
            Color.parseColor("#5ab1ef"),
            Color.parseColor("#ffb980"),
            Color.parseColor("#d87a80"),
            Color.parseColor("#8d98b2")};
    /**
     * When true, the grouped chart starts at x 0 instead of the first timestamp's day index.
     */
    private boolean isWeek=false;//X轴显示周几
    private boolean singleColor=true; //单类数据一种颜色，可选
    private boolean isInt;//规定是否为int
    /**
     * Holds the label count the XAxis had before any call changed it; resetXAxisLabels restores it
     * after setWeekDatas forces seven.
     */
    private int defaultLabelCount; //x轴默认标签数

    public CustomBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout, so the child lookups below search
        // the inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.custombarchart, this);

        tv_title = view.findViewById(R.id.tv_title);
        barChart = view.findViewById(R.id.barChart);
        tv_noData=view.findViewById(R.id.tv_noData);
        gridViewLengend=view.findViewById(R.id.gridViewLengend);

        barChart.getDescription().setEnabled(false);
        barChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        barChart.setPinchZoom(true);

        // The built-in legend is off by default but styled here, so the single-series methods only
        // need to enable it.
        barChart.getLegend().setEnabled(false);
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(8f);
        l.setTextSize(14f);
        l.setXEntrySpace(4f);
        l.setYOffset(5f);

        barChart.setOnChartGestureListener(this);
        barChart.setNoDataText("暂无数据"); //设置没有数据时提示语句

        //设置x轴
        dayAxisValueFormatter=new BarDayAxisValueFormatter();
        XAxis xAxis = barChart.getXAxis();
        defaultLabelCount=xAxis.getLabelCount();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.black));
        xAxis.setDrawGridLines(false); //是否垂直网格线
        xAxis.setDrawAxisLine(true); //是否显示轴线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(dayAxisValueFormatter);
        xAxis.setGranularity(1f); //最小间隔1
        xAxis.setCenterAxisLabels(true);//just for BarChart：这将使轴标签居中。
        //设置坐标主线
        LimitLine limitLine=new LimitLine(0, "");
        // A dashed limit line at y 0 on the left axis marks the zero baseline.
        limitLine.setLineWidth(0.2f);
        limitLine.enableDashedLine(10, 10, 0);
        limitLine.setLineColor(Color.BLACK);
        //设置左边Y轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.black));
        leftAxis.setTextSize(10f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setValueFormatter(new YAxisValueFormatter());
        leftAxis.addLimitLine(limitLine);
        //默认隐藏右边Y轴
        barChart.getAxisRight().setEnabled(false);

        // This view receives both value-selection and gesture events, but only onChartGestureEnd
        // has a body.
        barChart.setOnChartValueSelectedListener(this);

    }
    /**
     * 柱状图设置标题
     * @param title
     */
    public void setTitle(String title) {
        tv_title.setText(title);

    }
    /**
     * 柱状图设置无数据提示
     */
    public void setNoData() {
        // Shows the message in place of the chart and legend; the data entry points switch the
        // chart back once they have data.
        tv_noData.setVisibility(VISIBLE);
        barChart.setVisibility(GONE);
        gridViewLengend.setVisibility(GONE);
    }
    /**
     * 多个数据柱状图设置右边坐标线
     */
    public void showAxisRight(boolean b) {
        // The multi-key setDatas reads this flag to move the last series onto the right axis, so
        // call this first. Each call adds one more limit line to the right axis.
        isAxisRight=b;
        //设置坐标主线
        LimitLine limitLine=new LimitLine(0, "");
        limitLine.setLineWidth(0.2f);
        limitLine.enableDashedLine(10, 10, 0);
        limitLine.setLineColor(Color.BLACK);
        //设置右边Y轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setTextColor(getResources().getColor(R.color.black));
        rightAxis.setTextSize(10f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setValueFormatter(new YAxisValueFormatter());
        rightAxis.addLimitLine(limitLine);

        rightAxis.setEnabled(true);
    }
    /**
     * 设置x轴周
     */
    public void setxAxisValueFormatter(boolean isweek) {
        // The multi-key setDatas also reads this flag to start bars at 0. The cast below needs the
        // current formatter to still be a BarDayAxisValueFormatter, so call this before
        // setDatas(String, List, String) or setWeekDatas replaces it, or a ClassCastException
        // follows.
        isWeek=isweek;
        if(isweek){
            ((BarDayAxisValueFormatter)dayAxisValueFormatter).setStyle("week");
        }else{
            ((BarDayAxisValueFormatter)dayAxisValueFormatter).setStyle("");
        }
    }
    /**
     * 柱状图设置标记数据
     *
     */
    public void setTipPrefix(String prefix) {
        setTipPrefix(prefix,true);

    }
    /**
     * 柱状图设置标记数据
     *
     */
    public void setTipPrefix(String prefix, boolean isInt) {

    }


    /**
     * 多个数据柱状图分组显示
     * @param keys 每类数据的键名，对应list中每项的键
     * @param list 每项数据对应的值集合
     * @param times 每项数据对应的秒数
     * @param lengenLabels 每类数据的标签，如按金额，按成本等标签
     */
    @SuppressLint("DefaultLocale")
    public void setDatas(String[] keys,List<Map<String, Object>> list,long[] times, String... lengenLabels) {
        // Clearing first drops any previous data set, and the reset undoes label changes made by
        // setWeekDatas.
        barChart.clear();
        resetXAxisLabels();
        // Every group needs exactly one timestamp; mismatched non-null inputs throw here and leave
        // the chart cleared.
        if(list!=null&&times!=null&&list.size()!=times.length){
            throw new IllegalArgumentException("list与times[]的长度必须相同");
        }
        if (list == null||list.size()==0||times==null
                ||times.length==0) {
            setNoData();
            return;
        }
        int groupCount = list.size(); //X轴分组大小
        float barSpace = 0.03f;
        float groupSpace = 0.08f;
        // 柱状图起始位置：第一个时间对应的天数，按周显示时为0
        int startAt =DateUtils.getDayCounts(times[0]-DateUtils.getStringtoDate("1970-1-1 00:00:00"));
        if(isWeek){
            startAt=0;
        }
        // With several groups, the loop below runs once per key; with a single group it runs once,
        // and the remaining keys are added inside the list.size()==1 branch.
        int endAt=startAt+(groupCount>1?keys.length:1);
        // Sized so one group fills one x unit. With three keys, (1-0.08)/3-0.03 ≈ 0.277, and three
        // bars of 0.277+0.03 plus the 0.08 group space sum to 1.0, which the axis maximum below
        // relies on.
        float barWidth = (float) (CommonMethod.div(1f-groupSpace, keys.length)-barSpace);
        tv_noData.setVisibility(GONE);
        barChart.setVisibility(VISIBLE);

        if(list==null|| groupCount==0){
            list=new ArrayList<>();
            setNoData();
        }

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        //i-startAt为数据类别的下标，每类数据一个数据集
        for(int i=startAt;i<endAt;i++){
            ArrayList<BarEntry> values = new ArrayList<>();
            for (int j=0;j<groupCount;j++){
                BarEntry point=new BarEntry(0, 0);
                // These x values are only placeholders, because groupBars later repositions every
                // entry by its index, starting at startAt.
                if(isWeek){
                    //按周显示时x值为序号
                    point.setX(startAt+j);
                }else{
                    point.setX(times[j]);
                }

                Map<String, Object> map = list.get(j);
                if(i-startAt<keys.length){
                    String key=keys[Math.abs(i-startAt)];
                    // A group that lacks this key gets no bar, so the data set then holds fewer
                    // entries than groupCount.
                    if(!map.containsKey(key)){
                        continue;
                    }
                    // Accepts any value whose string form parses as a float, such as Integer 12 or
                    // String "3.5"; null or non-numeric values throw NumberFormatException.
                    point.setY(Float.parseFloat(map.get(key)+""));
                    // lengenLabels needs at least keys.length entries, indexed in step with keys.
                    point.setData(lengenLabels[Math.abs(i-startAt)]);
                    values.add(point);
                }

            }
            if(i-startAt<keys.length) {
                if(barChart.getData()!= null && barChart.getData().getDataSetCount()> 0){
                    if(i-startAt==keys.length){
                        BarDataSet set = (BarDataSet) barChart.getData().getDataSetByIndex(i-startAt);
                        set.setValues(values);
                        barChart.getData().notifyDataChanged();
                        barChart.notifyDataSetChanged();
                    }
                }else{
                    //数据集合
                    if(list.size()>1){
                        //同时具有多组数据
                        BarDataSet set = new BarDataSet(values, "");
                        if(i-startAt<colors.length){
                            set.setColor(colors[i-startAt]);
                        }
                        //最后一类数据看右边的Y轴
                        if(isAxisRight &&i-startAt==keys.length-1){
                            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
                        }
                        set.setDrawValues(false); //不显示柱状图上方的数字
                        dataSets.add(set);
                    }else if(list.size()==1){ //只有一组数据
                        // Single group: the loop's one set holds key 0, and each further key gets
                        // its own one-bar set at times[0], so groupBars still places keys.length
                        // bars side by side.
                        BarDataSet set = new BarDataSet(values, "");
                        if(i-startAt<colors.length){
                            set.setColor(colors[i-startAt]);
                        }
                        set.setDrawValues(false); //不显示柱状图上方的数字
                        dataSets.add(set);
                        // colors[k] is indexed directly, so this path supports at most six keys.
                        for ( int k=1;k<keys.length;k++){
                            ArrayList<BarEntry> yVals = new ArrayList<>();
                            BarEntry point=new BarEntry(times[0],
                                    Float.parseFloat(list.get(0).get(keys[k])+""));
                            yVals.add(point);
                            BarDataSet set2 = new BarDataSet(yVals, "");
                            set2.setColor(colors[k]);
                            set2.setDrawValues(false);
                            dataSets.add(set2);
                        }

                        // Needs at least two keys, since index 1 is the second key's set.
                        if(isAxisRight){
                            dataSets.get(1).setAxisDependency(YAxis.AxisDependency.RIGHT);
                        }
                    }

                }
            }

        }

        // 图表数据
        BarData data = new BarData(dataSets);
        barChart.setData(data);
        // The bar width must be on the data before groupBars runs, because grouping reads it to
        // position bars.
        barChart.getBarData().setBarWidth(barWidth);
        //设置X轴最大值，最小值
        barChart.getXAxis().setAxisMinimum(startAt);
        // A group is one unit wide, so the axis spans startAt to startAt+groupCount; for example,
        // 5 groups from day 100 run to 105.
        barChart.getXAxis().setAxisMaximum(startAt + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);

        // Must follow setData and the width setting: it lays each group's bars side by side from
        // startAt, one group per x unit.
        barChart.groupBars(startAt, groupSpace, barSpace);
        barChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        barChart.invalidate();

        gridViewLengend.setVisibility(VISIBLE);
        // One legend column per label; the adapter gets the colours gathered from the data sets,
        // so its swatches follow set order.
        gridViewLengend.setNumColumns(lengenLabels.length);
        Adapter_Lengend adapter_Lengend=new Adapter_Lengend(getContext(),barChart.getData()
                .getColors(),lengenLabels,null);
        gridViewLengend.setAdapter(adapter_Lengend);
    }
    /**
     * 设置单类数据是否使用单一颜色
     */
    public void setSingleColor(boolean single){
        // Read only when a single-series method builds a new data set; it has no effect on the
        // grouped chart.
        singleColor=single;
    }
    /**
     * 柱状图设置单类数据
     * @param key 该类数据的键名
     * @param list 数据集合，每项为Map或带getS_time方法的对象
     * @param legenLabel 该类数据的标签，如按金额，按成本等标签
     */
    @SuppressLint("DefaultLocale")
    public void setDatas(String key,List<?> list,String legenLabel) {
        barChart.clear();
        resetXAxisLabels();
        try {
            if (list == null||list.size()==0) {
                setNoData();
                return;
            }
            // The first item decides how every item is read: either by Map lookup or by reflection
            // through getters.
            boolean isMap=false;
            Object object=list.get(0);
            long s_time=0;
            if(object instanceof Map){
                isMap=true;
                Map<String,Object> map=(Map<String,Object>) object;
                // s_time must be stored as a Long; any other boxed type throws a
                // ClassCastException, which the catch blocks below do not handle.
                s_time=(long) map.get("s_time");
                //X轴值格式化为x增加的个数加上开始时间
                dayAxisValueFormatter=new SingleBarDayAxisValueFormatter(s_time);
                barChart.getXAxis().setValueFormatter(dayAxisValueFormatter);
            }else{
                // Objects must expose a public no-argument getS_time whose result prints as a
                // long.
                Method method = object.getClass().getMethod("getS_time");
                Object result = method.invoke(object);
                s_time=Long.parseLong(result+"");
                dayAxisValueFormatter=new SingleBarDayAxisValueFormatter(s_time);
                barChart.getXAxis().setValueFormatter(dayAxisValueFormatter);
            }

            tv_noData.setVisibility(GONE);
            barChart.setVisibility(VISIBLE);
            ArrayList<BarEntry> values = new ArrayList<>();
            for(int i=0;i<list.size();i++){
                BarEntry point=null;
                if(isMap){
                    // Map values must be Long; each is passed through CommonMethod.div with 100d,
                    // and x is the item's list index rather than a date.
                    Map<String,Object> map=(Map<String,Object>) list.get(i);
                    //x轴表示天数
                    point=new BarEntry(i, (float) CommonMethod.div(
                            (long)map.get(key)*1.0,100d));
                }else{
                    //列表是对象，用反射获取
                    Object o=list.get(i);
                    //拼接键名对应的getter方法名
                    String  f = key.substring(0, 1).toUpperCase();
                    // Builds the getter name by capitalising the first letter, so key "amount"
                    // gives getAmount; the key must be non-empty or substring throws.
                    String  getter = "get" + f + key.substring(1);
                    Method method = o.getClass().getMethod(getter);
                    Object result = method.invoke(o);
                    //x轴表示天数
                    point=new BarEntry(i,
                            (float) CommonMethod.div(Double.parseDouble(result+""),100d));
                }
                point.setData(legenLabel);
                values.add(point);
            }

            // Updates the chart's first set in place when data is present, keeping its colour and
            // label; otherwise a new set is styled from singleColor.
            if(barChart.getData()!= null && barChart.getData().getDataSetCount()> 0){
                //已有数据时更新第一个数据集
                BarDataSet set = (BarDataSet) barChart.getData().getDataSetByIndex(0);
                set.setValues(values);

                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();
            }else{
                //数据集合
                BarDataSet set = new BarDataSet(values, legenLabel);
                if(singleColor){
                    set.setColor(getResources().getColor(R.color.green_login));
                }else{
                    // setColors cycles the six colours bar by bar, so the seventh bar repeats the
                    // first colour.
                    set.setColors(colors);
                }
                set.setDrawValues(false); //不显示柱状图上方的数字

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set);
                // 图表数据
                BarData data = new BarData(dataSets);
                barChart.setData(data);
            }

        } catch (NoSuchMethodException e) {
            // A reflection failure is only printed; execution still falls through to animate and
            // redraw, and if no data was set the chart stays empty.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        barChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        //显示图例
        barChart.getLegend().setEnabled(true);
        barChart.invalidate(); //重绘
        // This series uses the chart's own legend, enabled just above, so the grid legend is
        // hidden.
        gridViewLengend.setVisibility(GONE);
    }
    /**
     * 柱状图按周设置单类数据
     * @param key 该类数据的键名
     * @param list 每项数据对应的值集合
     * @param legenLabel 该类数据的标签，如按金额，按成本等标签
     */
    public void setWeekDatas(String key,List<Map<String, Object>> list, String legenLabel) {
        barChart.clear();
        resetXAxisLabels();
        // The week formatter is installed before the empty check, so even an empty call leaves it
        // in place.
        dayAxisValueFormatter=new WeekBarDayAxisValueFormatter();
        barChart.getXAxis().setValueFormatter(dayAxisValueFormatter);
        if (list == null||list.size()==0) {
            setNoData();
            return;
        }

        tv_noData.setVisibility(GONE);
        barChart.setVisibility(VISIBLE);
        ArrayList<BarEntry> values = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            Map<String, Object> map=list.get(i);
            // Values must be boxed Doubles, since a Long or Integer throws a ClassCastException; x
            // is the position in the list.
            BarEntry point=new BarEntry(i, (float) CommonMethod.div((double)map.get(key),100d));
            point.setData(legenLabel);
            values.add(point);
        }

        if(barChart.getData()!= null && barChart.getData().getDataSetCount()> 0){
            //已有数据时更新第一个数据集
            BarDataSet set = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set.setValues(values);

            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        }else{
            //数据集合
            BarDataSet set = new BarDataSet(values, legenLabel);
            if(singleColor){
                set.setColor(getResources().getColor(R.color.green_login));
            }else{
                set.setColors(colors);
            }
            set.setDrawValues(false); //不显示柱状图上方的数字

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            // 图表数据
            BarData data = new BarData(dataSets);
            // Half-unit bars leave gaps between days, because entries sit one x unit apart.
            data.setBarWidth(0.5f);
            barChart.setData(data);
        }
        barChart.animateY(800, Easing.EasingOption.EaseInOutQuad);

        // With exactly seven days, seven uncentred labels put one label under each bar;
        // resetXAxisLabels undoes this on the next call.
        if(list.size()==7){
            barChart.getXAxis().setLabelCount(7);
            barChart.getXAxis().setCenterAxisLabels(false);
        }

        //显示图例
        barChart.getLegend().setEnabled(true);
        barChart.invalidate(); //重绘
        gridViewLengend.setVisibility(GONE);
    }

    private void resetXAxisLabels(){
        // Restores the label count from construction time and the centred labels that grouped bars
        // need.
        barChart.getXAxis().setLabelCount(defaultLabelCount);
        barChart.getXAxis().setCenterAxisLabels(true);
    }

    private boolean isInvalid(BarDataSet set){
        float total = 0;
        List<BarEntry> values  = set.getValues();
        for(BarEntry entry : values){
            total += entry.getY();
        }
        return total == 0;
    }


    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Any gesture other than a single tap clears the highlight, so a highlight survives only
        // after a tap.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            barChart.highlightValues(null);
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

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * 设置所画数值为int类型
     */
    public void setIsInt(boolean isInt) {
        this.isInt=isInt;
    }


}
