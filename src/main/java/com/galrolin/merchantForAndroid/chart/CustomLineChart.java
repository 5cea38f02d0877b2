/*
 * Wraps an MPAndroidChart LineChart in a FrameLayout together with a title, a no-data text and a
 * back image, all inflated from one layout and styled once in the constructor. Each setDatas
 * overload turns a list of beans into one line: it calls the getter named by field on every
 * element, pairs the result with the time at the same index as x, and then either swaps the values
 * into the chart's first data set or builds that set on the first call. Back clicks go to the
 * listener from setListener, and gesture callbacks only clear highlights.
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
import android.widget.ImageView;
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
import com.galrolin.merchantForAndroid.chartFragment.BaseFragment;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the chart's gesture listener in the constructor; of the gesture callbacks,
 * only onChartGestureEnd has a body.
 */
public class CustomLineChart extends FrameLayout implements
        OnChartGestureListener {
    // 自定义图表控件
    private LineChart lineChart;
    private TextView tv_title;
    private TextView tv_noData;
    // 返回按钮
    private ImageView iv_back;
    /**
     * Null until setListener is called, so back clicks before that do nothing.
     */
    private BaseFragment.FragmentChartValueClickListener listener;
    //图表颜色
    private int lineColor = Color.parseColor("#e4007f");
    private DayAxisValueFormatter dayAxisValueFormatter;
    private LayoutInflater layoutInflater;

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // lookups below find them through view.
        View view = layoutInflater.inflate(R.layout.customlinechart, this);
        lineChart = (LineChart) view.findViewById(R.id.lineChart);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_noData = (TextView) view.findViewById(R.id.tv_noData);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.back();
            }
        });

        lineChart.getDescription().setEnabled(false);
        lineChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        lineChart.setPinchZoom(true);
        lineChart.getLegend().setEnabled(false);
        lineChart.setOnChartGestureListener(this);
        // An empty no-data text keeps the chart area blank while tv_noData carries the message.
        lineChart.setNoDataText("");
        dayAxisValueFormatter = new DayAxisValueFormatter();
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(8f);
        xAxis.setTextColor(getResources().getColor(R.color.text_right_color));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(dayAxisValueFormatter);
        xAxis.setGranularity(0f);// 最小间隔
        // Forcing exactly seven evenly spaced labels places them between data points as well, so
        // the formatter receives fractional x values such as 13.5.
        xAxis.setLabelCount(7, true);

        // A thin dashed black line at y = 0 on the left axis marks the zero baseline; its label is
        // empty.
        LimitLine ll = new LimitLine(0f, "");
        ll.setLineWidth(0.2f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLineColor(Color.BLACK);


        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.text_right_color));
        leftAxis.setTextSize(8f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setValueFormatter(new YAxisValueFormatter());
        leftAxis.addLimitLine(ll);
        // Only the left axis draws labels.
        lineChart.getAxisRight().setEnabled(false);


    }

    public void setListener(BaseFragment.FragmentChartValueClickListener listener) {
        this.listener = listener;
    }

    public ImageView getBackImageView() {
        return iv_back;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }


    /**
     * 设置没有数据
     */
    public void setNoData() {
        // setDatas reverses both settings at its start, so the chart shows again on the next
        // non-empty load.
        tv_noData.setVisibility(VISIBLE);
        lineChart.setVisibility(View.GONE);
    }

    public void setYNoFormatter() {
    }

    public void setTipPrefix(String prefix) {
        setTipPrefix(prefix, true);
    }

    public void setTipPrefix(String prefix, boolean roundInt) {

        // Both overloads just remove the marker, so tapping a point shows no popup.
        lineChart.setMarker(null);


    }

    /**
     * 设置数据
     */
    @SuppressLint("DefaultLocale")
    public void setDatas(String field, List<?> list, List<Long> times) {
        // Visibility is reset before the empty check so that an empty list can hide the chart
        // again through setNoData.
        tv_noData.setVisibility(View.GONE);
        lineChart.setVisibility(VISIBLE);

        // A null or empty list becomes an empty list: the loop adds nothing, the chart receives an
        // empty set and stays hidden behind the no-data text.
        if (list == null || list.size() == 0) {
            list = new ArrayList<Object>();

            setNoData();
        }

        ArrayList<Entry> values = new ArrayList<Entry>();

        try {
            // times must have an element for every index of list, because x comes from
            // times.get(i).
            for (int i = 0; i < list.size(); i++) {
                Object temp = list.get(i);

                // field must be non-empty; "amount" becomes "getAmount", which getMethod finds
                // only if it is public and takes no arguments, whether declared or inherited.
                String first = field.substring(0, 1).toUpperCase();
                String getterMethod = "get" + first + field.substring(1);

                Method method = temp.getClass().getMethod(getterMethod);

                Object rt = method.invoke(temp);

                // The getter result goes through its string form to a double, and that double goes
                // with 100.0 to CommonMethod.div; the time is widened to float as x. A null result
                // gives the string "null", so parseDouble throws NumberFormatException, which none
                // of the catches below handle.
                values.add(new Entry(times.get(i), (float) CommonMethod.div(Double.parseDouble(rt + ""), 100.0)));
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }


        // When the chart already holds a set, only its values are replaced; notifying both the
        // data and the chart recomputes the ranges, and the first call's styling stays.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset
            LineDataSet set1 = new LineDataSet(values, "");

            // Styling is applied only here, when the set is first built.
            set1.setColor(lineColor);
            set1.setCircleColor(lineColor);
            set1.setLineWidth(1f);
            set1.setCircleRadius(2f);
            set1.setDrawCircleHole(false);

            set1.setDrawValues(false);
            set1.setDrawFilled(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            lineChart.setData(data);
        }
        // The Y animation reruns on every load, and invalidate forces the redraw.
        lineChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        lineChart.invalidate();
    }

    /**
     * Same flow as the List<Long> overload with times taken from an array; noformat true plots the
     * getter value as parsed by Float.parseFloat and skips CommonMethod.div, so a getter returning
     * 1250 gives y = 1250 instead of CommonMethod.div(1250, 100).
     */
    @SuppressLint("DefaultLocale")
    public void setDatas(String field, List<?> list,
                         long[] times, boolean noformat) {
        tv_noData.setVisibility(View.GONE);
        lineChart.setVisibility(VISIBLE);

        if (list == null || list.size() == 0) {
            list = new ArrayList<Object>();

            setNoData();
        }

        ArrayList<Entry> values = new ArrayList<Entry>();

        try {
            for (int i = 0; i < list.size(); i++) {
                Object temp = list.get(i);

                String first = field.substring(0, 1).toUpperCase();
                String getterMethod = "get" + first + field.substring(1);

                Method method = temp.getClass().getMethod(getterMethod);

                Object rt = method.invoke(temp);
                if (noformat) {
                    values.add(new Entry(times[i], Float.parseFloat(rt + "")));
                } else {
                    values.add(new Entry(times[i], (float) CommonMethod.div(Double.parseDouble(rt + ""), 100.0)));
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }


        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset
            LineDataSet set1 = new LineDataSet(values, "");

            set1.setColor(lineColor);
            set1.setCircleColor(lineColor);
            set1.setLineWidth(1f);
            set1.setCircleRadius(2f);
            set1.setDrawCircleHole(false);

            set1.setDrawValues(false);
            set1.setDrawFilled(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            lineChart.setData(data);
        }
        lineChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        lineChart.invalidate();
    }

    /**
     * Same as the List<Long> overload, with times read from an array.
     */
    @SuppressLint("DefaultLocale")
    public void setDatas(String field, List<?> list, long[] times) {
        tv_noData.setVisibility(View.GONE);
        lineChart.setVisibility(VISIBLE);

        if (list == null || list.size() == 0) {
            list = new ArrayList<Object>();

            setNoData();
        }

        ArrayList<Entry> values = new ArrayList<Entry>();

        try {
            for (int i = 0; i < list.size(); i++) {
                Object temp = list.get(i);

                String first = field.substring(0, 1).toUpperCase();
                String getterMethod = "get" + first + field.substring(1);

                Method method = temp.getClass().getMethod(getterMethod);

                Object rt = method.invoke(temp);

                values.add(new Entry(times[i], (float) CommonMethod.div(Double.parseDouble(rt + ""), 100.0)));
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }


        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset
            LineDataSet set1 = new LineDataSet(values, "");

            set1.setColor(lineColor);
            set1.setCircleColor(lineColor);
            set1.setLineWidth(1f);
            set1.setCircleRadius(2f);
            set1.setDrawCircleHole(false);

            set1.setDrawValues(false);
            set1.setDrawFilled(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            lineChart.setData(data);
        }
        lineChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        lineChart.invalidate();
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2,
                             float velocityX, float velocityY) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me,
                                  ChartTouchListener.ChartGesture lastPerformedGesture) {
        // After a drag, pinch or any other gesture that is not a single tap, highlighting is
        // cleared so no point stays selected; a single tap keeps whatever the chart highlighted.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            lineChart.highlightValues(null);
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me,
                                    ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }
}
