package com.galrolin.merchantForAndroid.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * x-axis labels of the weekly bar chart: index 0..6 is Monday..Sunday. The same names head the
 * rows of the weekly member table.
 */
public class WeekBarDayAxisValueFormatter implements IAxisValueFormatter {
    private final String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public String[] getWeebDay() {
        return weekDays.clone();
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int i = Math.round(value);
        return i >= 0 && i < weekDays.length ? weekDays[i] : "";
    }
}
