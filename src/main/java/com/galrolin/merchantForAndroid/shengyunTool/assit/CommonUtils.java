package com.galrolin.merchantForAndroid.shengyunTool.assit;

import android.content.Context;
import android.graphics.Typeface;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    /**
     * Server-aligned time in seconds, as text: the local clock minus the offset ApiErrorHelper
     * stores under "time_difference" after a 1011 reply (local minus server seconds).
     */
    public static String getSystemTimestamp(Context context) {
        long diff = 0;
        Object stored = SharedPreferencesUtils.get(context, DataConst.TIME_DIFFRENCE, 0L);
        if (stored instanceof Long) {
            diff = (Long) stored;
        }
        return String.valueOf(System.currentTimeMillis() / 1000 - diff);
    }

    /** Up to two decimals, trailing zeros dropped: 12.50 gives "12.5", 12.0 gives "12". */
    public static String formatToString(double value) {
        DecimalFormat df = new DecimalFormat("0.##");
        df.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return df.format(new BigDecimal(String.valueOf(value)));
    }

    /** Formats a time given in seconds with the pattern, e.g. "yyyy-MM-dd". */
    public static String getDateToString(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /** Parses a "yyyy-M-d" date (local midnight) and returns its seconds as decimal text. */
    public static String dataOne(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            return String.valueOf(d.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static Typeface getTypeFace(Context context) {
        return CommonMethod.getTypeFace(context);
    }
}
