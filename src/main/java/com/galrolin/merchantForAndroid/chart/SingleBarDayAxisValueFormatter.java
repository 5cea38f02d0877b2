/*
 * Maps a bar index to a time by adding whole days to a fixed start, then formats it with
 * DateUtils.
 */
package com.galrolin.merchantForAndroid.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

public class SingleBarDayAxisValueFormatter implements IAxisValueFormatter {

    private long start;
    public SingleBarDayAxisValueFormatter(long start){
        this.start = start;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Index 2 gives start plus twice DateUtils.getDaysToSec(1); the same threshold as
        // DayAxisValueFormatter then picks argument 5 or 1.
        long times = (long) (DateUtils.getDaysToSec(1)*value+start);
        if(times<DateUtils.getCurrYearFirst()){
            return (DateUtils.parseTimeinSecToString(times,5));
        }else
            return (DateUtils.parseTimeinSecToString(times,1));

    }
}
