/*
 * Formats x values below 24 as an hour with the suffix 时, and larger ones as seconds through
 * DateUtils.
 */
package com.galrolin.merchantForAndroid.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

public class DayAxisValueFormatter implements IAxisValueFormatter {
    private boolean isRound = true;
    public DayAxisValueFormatter(){}
    public DayAxisValueFormatter(boolean isRound){
        this.isRound = isRound;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // With isRound, the default, 13.6 gives "14时", otherwise "13时"; larger values use argument
        // 5 below DateUtils.getCurrYearFirst() and 1 from it on.
        if(value<24){
            return (isRound?(Math.round(value)+"时"):((int)Math.floor(value))+"时");
        }else if(value<DateUtils.getCurrYearFirst()){
            return (DateUtils.parseTimeinSecToString((long)value,5));
        }else
        return (DateUtils.parseTimeinSecToString((long)value,1));
    }

}
