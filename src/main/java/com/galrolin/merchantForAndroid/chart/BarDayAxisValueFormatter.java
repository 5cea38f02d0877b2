/*
 * Turns MPAndroidChart x values into bar labels, choosing the scheme from the style string:
 * weekday names, day of month, hour of day, or by default a date computed from a day count.
 */
package com.galrolin.merchantForAndroid.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

/**
 * Class Desc：自定义x轴标签
 */

public class BarDayAxisValueFormatter implements IAxisValueFormatter{
    private String[] weekDays = {
            "周一", "周二", "周三",
            "周四", "周五", "周六", "周日"
    };
    private String style="";
    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        //默认样式下value表示天数
        String dateStr="";
        if(style.equals("week")){
            // The weekday index comes from truncation, so 2.6 picks weekDays[2]; values outside 0
            // to 7 print raw, such as "7.0".
            if(value>=0 && value<7){
                dateStr=weekDays[(int)value];
            }else{
                dateStr=value+"";
            }
        }else if(style.equals("month")){
            // This is a zero-based day index: 0 shows as "1号", and 4.6 rounds to 5 and shows "6号".
            dateStr=Math.round(value)+1+"号";
        }else if(style.equals("day")){
            dateStr=Math.round(value)+"时";
        }else{
            int anchor=(int) DateUtils.getStringtoDate("1970-1-1 00:00:00");
            // The value counts days from the anchor and is scaled to seconds; dates before the
            // current year use pattern code 5 and later dates use 1.
            float timeSecond=DateUtils.getDaysToSec(1)*value+anchor;
            if(timeSecond<DateUtils.getCurrYearFirst()){
                dateStr=DateUtils.parseTimeinSecToString((long) timeSecond, 5);
            }else{
                dateStr=DateUtils.parseTimeinSecToString((long) timeSecond, 1);
            }
        }
        return dateStr;
    }

}
