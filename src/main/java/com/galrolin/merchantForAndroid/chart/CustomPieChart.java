/*
 * Wraps an MPAndroidChart PieChart in an inflated layout that also holds an empty-state text and a
 * back icon, and fills the chart from two kinds of input. The setDatas overloads read one numeric
 * property from each list object by reflection on its getter. They fold everything past the tenth
 * item into an eleventh "other" slice and build a legend adapter from the same labels and values.
 * The map-based setters turn count maps that carry a "total" entry into percentage slices, switch
 * the empty-state view, and hand off to setPieChartData for shared styling. Slice taps go through
 * onValueSelected to the registered OnPieChartValueClickListener, and the back icon calls the
 * fragment listener given to setListener.
 */
package com.galrolin.merchantForAndroid.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_Lengend;
import com.galrolin.merchantForAndroid.chartFragment.BaseFragment;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 自定义饼图
 */
public class CustomPieChart extends LinearLayout implements OnChartValueSelectedListener {
    private PieChart pieChart;
    private LayoutInflater layoutInflater;
    /**
     * Receives slice taps from onValueSelected and row taps from ItemListener; while it is null,
     * taps do nothing.
     */
    private OnPieChartValueClickListener onPieChartValueClickListener;
    /**
     * Eleven colours, enough for the at most ten plain items plus the folded "other" item from
     * setDatas. The same array goes to the legend adapter, so legend row i and slice i share a
     * colour; MPAndroidChart reuses colours cyclically if a map setter produces more slices.
     */
    private static final int[] colors = {
            Color.parseColor("#2ec7c9"),
            Color.parseColor("#b6a2de"),
            Color.parseColor("#5ab1ef"),
            Color.parseColor("#b7ab01"),
            Color.parseColor("#b4b465"),
            Color.parseColor("#80c26a"),
            Color.parseColor("#32b16c"),
            Color.parseColor("#12b5b0"),
            Color.parseColor("#00b8ee"),
            Color.parseColor("#4489ca"),
            Color.parseColor("#dcdcdc")};
    private String[] grade = {"0级", "1级", "2级", "3级", "4级", "5级", "6级", "7级", "8级", "9级", "10级",};
    private String[] age = {"0~20", "20~40", "40~60", "60~80", "80~100"};
    private String[] gender = {"男", "女", "未知"};
    private String[] custom = {"会员", "散客"};
    /**
     * Read only by the back icon's click handler; while it is null, the click does nothing.
     */
    private BaseFragment.FragmentChartValueClickListener listener;
    /**
     * Rebuilt on every setDatas call from exactly the labels and values that were charted.
     */
    private Adapter_Lengend adapter_Lengend;
    /**
     * Shown in place of the chart by the map-based setters when no slice survives filtering.
     */
    private final TextView tvEmpty;
    /**
     * Passed to each new legend adapter through setisInt. It is read only when setDatas builds
     * that adapter, so set it before calling setDatas.
     */
    private boolean isInt = false;
    private ImageView iv_back;

    public void setListener(BaseFragment.FragmentChartValueClickListener listener) {
        this.listener = listener;
    }

    public ImageView getBackImageView() {
        return iv_back;
    }

    /**
     * Inflates the layout into this view and sets up the chart once. setPieChartData later
     * overrides part of this setup, zeroing the hole and transparent circle radii.
     */
    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.custompiechart, this);
        /*
        图表
         */
        pieChart = (PieChart) view.findViewById(R.id.pieChart);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.back();
                }
            }
        });
        // Registering this view means every slice tap reaches onValueSelected below.
        pieChart.setOnChartValueSelectedListener(this);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        // An empty no-data text keeps the chart blank until setNodataInfo supplies a message.
        pieChart.setNoDataText("");
        pieChart.setCenterTextColor(Color.BLACK);
        pieChart.setCenterTextSize(16);
        pieChart.setDrawCenterText(true);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setTransparentCircleRadius(53f);
        pieChart.setHighlightPerTapEnabled(true);
        //动画
        pieChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        // With percent values on, each slice label shows that slice's share of the sum of all
        // slice values, and PercentFormatter adds the percent sign.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawEntryLabels(false);

        //图例
        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(false);
        pieChart.getLegend().setEnabled(true);

        // ChartValueTip is the marker popup laid out from chartvalue_tip and drawn at the tapped
        // slice.
        ChartValueTip mv = new ChartValueTip(context, R.layout.chartvalue_tip);
        mv.setChartView(pieChart); // For bounds control
        pieChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Invalidate forces a redraw so the new centre text appears at once; setDatas calls this with
     * the no-data string when given an empty list.
     */
    public void setCenterText(String str) {
        pieChart.setCenterText(str);
        pieChart.invalidate();
    }

    /**
     * Affects only what the chart draws when it has no data at all; the text colour comes from
     * resources.
     */
    public void setNodataInfo(String nodataInfo) {
        pieChart.setNoDataText(nodataInfo);
        pieChart.setNoDataTextColor(getResources().getColor(R.color.black));
    }

    public void setIsInt(boolean isInt) {
        this.isInt = isInt;
    }

    /**
     * Click handler for rows that parallel the charted items: the tapped position indexes list,
     * values and the labels together, so all three must cover every row. Only one label source is
     * filled, depending on the constructor used, and labelList is checked first.
     */
    class ItemListener implements android.widget.AdapterView.OnItemClickListener {
        private double[] values;
        private String[] labels;
        private List<String> labelList;
        private List<?> list;

        public ItemListener(List<?> list, double[] values, String[] labels) {
            this.values = values;
            this.labels = labels;
            this.list = list;
        }

        public ItemListener(List<?> list, double[] values, List<String> labelList) {
            this.values = values;
            this.labelList = labelList;
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows labelled with the "other" string are ignored, because such a row sums several
            // items and has no single backing object.
            if (labelList != null ? !labelList.get(position).equals(getResources().getString(R.string.other)) : !labels[position].equals(getResources().getString(R.string.other))) {
                if (onPieChartValueClickListener != null) {
                    if (labelList != null) {
                        onPieChartValueClickListener.onPieChartValueClic(list.get(position), values[position], labelList.get(position));
                    } else {
                        onPieChartValueClickListener.onPieChartValueClic(list.get(position), values[position], labels[position]);
                    }
                }
            }
        }
    }

    /**
     * The map must contain a "total" entry, unboxed to int, to serve as the denominator. Every
     * other key with a nonzero count becomes a slice worth count / total * 100, labelled with the
     * key plus "级", with the raw count as entry data. For example, 3 out of a total of 12 gives a
     * slice of 25.0.
     */
    public void setLevelData(Map<String, Integer> level) {
        int total = level.get("total");
        List<PieEntry> pieEntries = new ArrayList<PieEntry>();
        for (Map.Entry<String, Integer> entry : level.entrySet()) {
            if (entry.getKey().equals("total") || entry.getValue() == 0) {
                continue;
            }
            DecimalFormat df = new DecimalFormat("0%");
            df.setMaximumFractionDigits(1);
            df.setRoundingMode(RoundingMode.HALF_UP);
            // Computed in float, so callers need a positive total for a finite percentage.
            float accuracy_num = ((entry.getValue() * 1.0f / total) * 1.0f) * 100;
            pieEntries.add(new PieEntry(accuracy_num, entry.getKey() + "级", entry.getValue()));
        }
        // Empty when every non-total count is zero. The empty text then replaces the chart, which
        // still receives an empty data set.
        if (pieEntries.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
        }
        setPieChartData(pieEntries, "level");
    }


    /**
     * Charts the property named by field from each list object, read through its public getter:
     * "get" plus field with its first letter upper-cased, so field "amount" calls getAmount().
     * Labels pair with list items by index. A null or empty list charts nothing and puts the
     * no-data string in the centre.
     */
    @SuppressLint("DefaultLocale")
    public void setDatas(String field, List<?> list, String... labels) {
        if (list == null || list.size() == 0) {
            list = new ArrayList<Object>();
            labels = new String[0];
            setCenterText(getResources().getString(R.string.noData));
        }
        List<?> resuleList = list;
        double other = 0.0d;
        // With more than ten items, indexes 0 to 10 are kept and item 10's property is overwritten
        // with the sum of items 10 onward, so the eleventh slice stands for the whole tail. With
        // 15 items of value 5, item 10 becomes 25 and is labelled "other".
        if (list.size() > 10) {
            // subList is a view over the caller's list, so the setter call below changes the
            // caller's object at index 10.
            resuleList = list.subList(0, 11);
            // Arrays.copyOf pads with null when fewer than eleven labels were passed.
            labels = Arrays.copyOf(labels, 11);
            Class<?> clazz;
            try {

                for (int i = 10; i < list.size(); i++) {
                    Object object = list.get(i);
                    clazz = object.getClass();
                    Method method = clazz.getMethod("get" + field.substring(0, 1).toUpperCase() + field.substring(1));
                    Object result = method.invoke(object);
                    // Each value is parsed from its string form, so the getter's result must print
                    // as a number.
                    other += Double.parseDouble(result + "");
                }
                if (other > 0) {
                    clazz = resuleList.get(10).getClass();
                    // The setter is found by the declared field's type but receives the sum as a
                    // double, so it must accept a double.
                    Method setMethod = clazz.getMethod("set" + field.substring(0, 1).toUpperCase() + field.substring(1), clazz.getDeclaredField(field).getType());
                    setMethod.invoke(resuleList.get(10), other);
                    labels = Arrays.copyOf(labels, 11);
                    labels[10] = getResources().getString(R.string.other);
                } else {
                    resuleList = list.subList(0, 10);
                    labels = Arrays.copyOf(labels, 10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // values keeps each signed number for the legend, while the slice takes its absolute value
        // because a slice cannot be negative: for -4, the legend gets -4.0 and the slice gets 4.
        double[] values = new double[resuleList.size()];
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        Object result = null;
        Method method;
        try {
            for (int i = 0; i < resuleList.size(); i++) {
                Object object = resuleList.get(i);
                method = object.getClass().getMethod("get" + field.substring(0, 1).toUpperCase() + field.substring(1));
                result = method.invoke(object);
                values[i] = Double.parseDouble(result + "");
                PieEntry pieEntry = new PieEntry(Math.abs(Float.parseFloat(result + "")), labels[i]);
                // The source object travels as entry data so onValueSelected can pass it to the
                // click listener.
                pieEntry.setData(object);
                entries.add(pieEntry);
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

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);


        dataSet.setColors(colors);
        dataSet.setDrawValues(true);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(12f);

        pieChart.setData(data);
        // Clears any highlight left over from the previous data set.
        pieChart.highlightValues(null);
        pieChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        pieChart.invalidate();
        // The legend gets the same colours, labels and values in index order, so colour i matches
        // slice i.
        adapter_Lengend = new Adapter_Lengend(getContext(), colors, labels, values);

        adapter_Lengend.setisInt(isInt);

    }

    /**
     * Same flow as the array overload, but the labels come as a list. When there are more than ten
     * items, labels needs at least eleven entries, because subList is taken outside the try block.
     */
    @SuppressLint("DefaultLocale")
    public void setDatas(String field, List<?> list, List<String> labels) {
        if (list == null || list.size() == 0) {
            list = new ArrayList<Object>();
            labels = new ArrayList<String>();
            setCenterText(getResources().getString(R.string.noData));
        }
        List<?> resuleList = list;
        List<String> resuleLabels = labels;
        double other = 0.0d;
        if (list.size() > 10) {
            resuleList = list.subList(0, 11);
            resuleLabels = labels.subList(0, 11);
            Class<?> clazz;

            try {
                Object object;
                for (int i = 10; i < list.size(); i++) {
                    object = list.get(i);
                    clazz = object.getClass();
                    Method method = clazz.getMethod("get" + field.substring(0, 1).toUpperCase() + field.substring(1));
                    Object result = method.invoke(object);
                    other += Double.parseDouble(result + "");
                }
                if (other > 0) {

                    clazz = resuleList.get(10).getClass();
                    Method setMethod = clazz.getMethod("set" + field.substring(0, 1).toUpperCase() + field.substring(1), clazz.getDeclaredField(field).getType());
                    setMethod.invoke(resuleList.get(10), other);
                    // resuleLabels is a subList view, so relabelling index 10 also changes the
                    // caller's labels list.
                    resuleLabels.set(10, getResources().getString(R.string.other));
                } else {
                    // A tail summing to zero or less cuts both lists back to ten, so no "other"
                    // slice appears.
                    resuleList = list.subList(0, 10);
                    resuleLabels = labels.subList(0, 10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        double[] values = new double[resuleList.size()];
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        Object result = null;
        Method method;
        try {
            for (int i = 0; i < resuleList.size(); i++) {
                Object object = resuleList.get(i);
                method = object.getClass().getMethod("get" + field.substring(0, 1).toUpperCase() + field.substring(1));
                result = method.invoke(object);
                values[i] = Double.parseDouble(result + "");
                PieEntry pieEntry = new PieEntry(Math.abs(Float.parseFloat(result + "")), resuleLabels.get(i));
                pieEntry.setData(object);
                entries.add(pieEntry);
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

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);


        dataSet.setColors(colors);
        dataSet.setDrawValues(true);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(12f);

        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        pieChart.invalidate();
        // The legend receives resuleLabels, which matches the charted items, not the full labels
        // list.
        adapter_Lengend = new Adapter_Lengend(getContext(), colors, resuleLabels, values);

        adapter_Lengend.setisInt(isInt);

    }

    /**
     * Like the list overload, but the tail is always folded into item 10 and labelled "other",
     * even when it sums to zero. Only reflection exceptions are caught around the fold, and
     * noformat is passed on to the legend adapter.
     */
    @SuppressLint("DefaultLocale")
    public void setDatas(String field, List<?> list, boolean noformat, List<String> labels) {
        if (list == null || list.size() == 0) {
            list = new ArrayList<Object>();
            labels = new ArrayList<String>();
            setCenterText(getResources().getString(R.string.noData));
        }
        List<?> resuleList = list;
        double other = 0.0d;
        if (list.size() > 10) {
            resuleList = list.subList(0, 11);
            int i = 0;
            Class<?> clazz;
            try {
                for (i = 10; i < list.size(); i++) {
                    Object object = list.get(i);
                    clazz = object.getClass();
                    Method method = clazz.getMethod("get" + field.substring(0, 1).toUpperCase() + field.substring(1));
                    Object result = method.invoke(object);
                    other += Double.parseDouble(result + "");
                }

                clazz = resuleList.get(10).getClass();
                Method setMethod = clazz.getMethod("set" + field.substring(0, 1).toUpperCase() + field.substring(1), clazz.getDeclaredField(field).getType());
                setMethod.invoke(resuleList.get(10), other);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            // The relabel happens after the try block whether or not the fold worked. labels needs
            // at least eleven entries, and the change at index 10 also reaches the caller's list.
            labels = labels.subList(0, 11);
            labels.set(10, getResources().getString(R.string.other));
        }

        double[] values = new double[resuleList.size()];
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        Object result = null;
        Method method;
        try {
            for (int i = 0; i < resuleList.size(); i++) {
                Object object = resuleList.get(i);
                method = object.getClass().getMethod("get" + field.substring(0, 1).toUpperCase() + field.substring(1));
                result = method.invoke(object);
                values[i] = Double.parseDouble(result + "");
                PieEntry pieEntry = new PieEntry(Math.abs(Float.parseFloat(result + "")), labels.get(i));
                pieEntry.setData(object);
                entries.add(pieEntry);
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

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);


        dataSet.setColors(colors);
        dataSet.setDrawValues(true);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(12f);

        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        pieChart.invalidate();
        adapter_Lengend = new Adapter_Lengend(getContext(), colors, labels, values);

        adapter_Lengend.setisInt(isInt);
        // Set after construction, so the adapter holds both flags before it is used.
        adapter_Lengend.setNoformat(noformat);

    }

    /**
     * Uses the same percentage scheme and "total" rule as setLevelData, with the key itself as the
     * label.
     */
    public void setAgeData(Map<String, Integer> age) {
        int total = age.get("total");

        List<PieEntry> pieEntries = new ArrayList<PieEntry>();
        for (Map.Entry<String, Integer> entry : age.entrySet()) {
            if (entry.getKey().equals("total") || entry.getValue() == 0) {
                continue;
            }
            DecimalFormat df = new DecimalFormat("0%");
            df.setMaximumFractionDigits(1);
            df.setRoundingMode(RoundingMode.HALF_UP);
            float accuracy_num = ((entry.getValue() * 1.0f / total) * 1.0f) * 100;
            if (entry.getValue() != 0) {
                pieEntries.add(new PieEntry(accuracy_num, entry.getKey(), entry.getValue()));
            }
        }
        // When the map holds more than "total" but every count is zero, a single 100 slice
        // labelled "未知" carrying the total replaces the empty state. A map holding only "total"
        // still shows the empty text.
        if (pieEntries.size() == 0 && age.size() > 1) {
            pieEntries.add(new PieEntry(100, "未知", total));
        }
        if (pieEntries.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
        }

        setPieChartData(pieEntries, "age");
    }

    /**
     * Only "male", "female" and an empty key become slices, each mapped to a fixed label. Any
     * other key is dropped even with a nonzero count, which can leave the chart empty.
     */
    public void setGenderData(Map<String, Integer> gender) {

        int total = gender.get("total");

        List<PieEntry> pieEntries = new ArrayList<PieEntry>();
        for (Map.Entry<String, Integer> entry : gender.entrySet()) {
            if (entry.getKey().equals("total") || entry.getValue() == 0) {
                continue;
            }
            DecimalFormat df = new DecimalFormat("0%");
            df.setMaximumFractionDigits(1);
            df.setRoundingMode(RoundingMode.HALF_UP);
            float accuracy_num = ((entry.getValue() * 1.0f / total) * 1.0f) * 100;
            // CheckEmptyUtils decides which keys count as empty; those slices get the "未知" label.
            if (CheckEmptyUtils.isEmpty(entry.getKey())) {
                pieEntries.add(new PieEntry(accuracy_num, "未知", entry.getValue()));
            } else if ("female".equals(entry.getKey())) {
                pieEntries.add(new PieEntry(accuracy_num, "女", entry.getValue()));
            } else if ("male".equals(entry.getKey())) {
                pieEntries.add(new PieEntry(accuracy_num, "男", entry.getValue()));
            }
        }

        if (pieEntries.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
        }
        setPieChartData(pieEntries, "gender");

    }

    /**
     * Only the "member" and "tmp" keys become slices. Their entry data is CommonMethod.div(count,
     * 100.0) rather than the raw count, and that is what the click listener receives.
     */
    public void setConsumeData(Map<String, Integer> consume) {

        int total = consume.get("total");
        List<PieEntry> pieEntries = new ArrayList<PieEntry>();
        for (Map.Entry<String, Integer> entry : consume.entrySet()) {
            if (entry.getKey().equals("total") || entry.getValue() == 0) {
                continue;
            }
            DecimalFormat df = new DecimalFormat("0%");
            df.setMaximumFractionDigits(1);
            df.setRoundingMode(RoundingMode.HALF_UP);
            float accuracy_num = ((entry.getValue() * 1.0f / total) * 1.0f) * 100;
            if ("member".equals(entry.getKey())) {
                pieEntries.add(new PieEntry(accuracy_num, "会员", CommonMethod.div(entry.getValue(), 100.0)));
            } else if ("tmp".equals(entry.getKey())) {
                pieEntries.add(new PieEntry(accuracy_num, "散客", CommonMethod.div(entry.getValue(), 100.0)));
            }
        }
        if (pieEntries.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
        }
        setPieChartData(pieEntries, "consume");
    }

    public void setConsumeLevelData(Map<String, Integer> consumeLevel) {
        int total = consumeLevel.get("total");
        List<PieEntry> pieEntries = new ArrayList<PieEntry>();
        for (Map.Entry<String, Integer> entry : consumeLevel.entrySet()) {
            if (entry.getKey().equals("total") || entry.getValue() == 0) {
                continue;
            }

            DecimalFormat df = new DecimalFormat("0%");
            df.setMaximumFractionDigits(1);
            df.setRoundingMode(RoundingMode.HALF_UP);
            float accuracy_num = ((entry.getValue() * 1.0f / total) * 1.0f) * 100;
            // Open-ended ranges are relabelled: "500~" becomes "500" followed by "以上", "~100"
            // becomes "100" followed by "以下", and any other key is used as is.
            if (entry.getKey().endsWith("~")) {
                String s = entry.getKey().substring(0, entry.getKey().length() - 1);
                pieEntries.add(new PieEntry(accuracy_num, s + "以上", entry.getValue()));
            } else if (entry.getKey().startsWith("~")) {
                pieEntries.add(new PieEntry(accuracy_num, entry.getKey().substring(1) + "以下", entry.getValue()));
            } else {
                pieEntries.add(new PieEntry(accuracy_num, entry.getKey(), entry.getValue()));
            }
        }
        if (pieEntries.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
        }
        setPieChartData(pieEntries, "consume_level");
    }

    /**
     * Shared styling for the map-based setters. It puts value labels outside the slices with
     * connector lines, places a vertical legend at the top left outside the chart, and removes the
     * hole so these charts draw as full pies instead of the constructor's ring.
     */
    private void setPieChartData(List<PieEntry> pieEntries, String type) {
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        dataSet.setDrawValues(true);
        // These two lengths size the connector line that runs from the slice edge to its outside
        // value label.
        dataSet.setValueLinePart1Length(0.9f);
        dataSet.setValueLinePart2Length(1f);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(10f);
        pieChart.setData(data);

        Legend l = pieChart.getLegend();
        l.setEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setFormSize(10f);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        // Clears any highlight left over from the previous data set.
        pieChart.highlightValues(null);

        // A blank description takes the place of the chart's default description text.
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setHoleRadius(0);
        pieChart.setTransparentCircleRadius(0);
        // Replays the entry animation each time new data is set.
        pieChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
        pieChart.invalidate();

    }

    /**
     * Passes a tapped slice to the click listener with its entry data, value and label, except for
     * the "other" slice. From setDatas, the data is the list object and the value is the absolute
     * number. From the map setters, the data is whatever third argument the entry got and the
     * value is the percentage.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e != null && e instanceof PieEntry) {
            PieEntry pieEntry = (PieEntry) e;
            if (!pieEntry.getLabel().equals(getResources().getString(R.string.other))) {
                if (onPieChartValueClickListener != null) {
                    onPieChartValueClickListener.onPieChartValueClic(pieEntry.getData(), (double) pieEntry.getValue(), pieEntry.getLabel());
                }
            }
        }
    }

    /**
     * Clearing a selection needs no action here.
     */
    @Override
    public void onNothingSelected() {

    }

    public void setOnPieChartValueClickListener(OnPieChartValueClickListener onPieChartValueClickListener) {
        this.onPieChartValueClickListener = onPieChartValueClickListener;
    }

    /**
     * 饼模块状图数据项点击监听器
     */
    public interface OnPieChartValueClickListener {
        /**
         * Called with the backing object, the numeric value and the label of a tapped slice or
         * legend row.
         */
        public void onPieChartValueClic(Object itemObject, double dataValue, String name);
    }

}
