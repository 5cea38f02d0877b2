package com.galrolin.merchantForAndroid.shengyunTool.assit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers in local time. Every long time here is in seconds since the epoch, the unit the
 * server uses. Ranges are half-open: an "end" long is the first second after the period (today's
 * end is tomorrow's start). String variants give "yyyy-MM-dd" for starts and
 * "yyyy-MM-dd 23:59:59" for ends.
 */
public class DateUtils {
    private static final long DAY_SEC = 24 * 60 * 60;

    /** Format styles of parseTimeinSecToString; any other style gives "yyyy-MM-dd HH:mm:ss". */
    private static String pattern(int style) {
        switch (style) {
            case 1: return "MM月dd日";
            case 3: return "yyyy-MM-dd HH:mm";
            case 4: return "HH:mm";
            case 5: return "yyyy-MM-dd";
            case 6: return "yyyy年MM月dd日";
            case 8: return "yyyy-MM-dd HH:mm";
            case 9: return "yyyy.MM.dd";
            case 10: return "yyyy年MM月dd日";
            case 11: return "yyyy/MM/dd";
            default: return "yyyy-MM-dd HH:mm:ss";
        }
    }

    public static String parseTimeinSecToString(long seconds, int style) {
        return new SimpleDateFormat(pattern(style)).format(new Date(seconds * 1000));
    }

    /** Parses "yyyy-M-d H:m:s" (padding optional) and returns seconds; 0 when it cannot be read. */
    public static long getStringtoDate(String time) {
        try {
            return str2Date(time, null).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** A null pattern means "yyyy-MM-dd HH:mm:ss". */
    public static Date str2Date(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern).parse(time);
    }

    public static long getDaysToSec(int days) {
        return days * DAY_SEC;
    }

    /** Days given as text, e.g. "30" or "1.5". */
    public static long getDaysToSec(String days) {
        return (long) (Double.parseDouble(days.trim()) * DAY_SEC);
    }

    /** Whole days in a span of seconds. */
    public static int getDayCounts(long seconds) {
        return (int) (seconds / DAY_SEC);
    }

    private static Calendar dayStart(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return c;
    }

    private static Calendar monthStart(int monthOffset) {
        Calendar c = dayStart(0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthOffset);
        return c;
    }

    private static Calendar quarterStart(int monthOffset) {
        Calendar c = monthStart(monthOffset);
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        return c;
    }

    private static long sec(Calendar c) {
        return c.getTimeInMillis() / 1000;
    }

    private static String startText(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The last day before c, as "yyyy-MM-dd 23:59:59". */
    private static String endText(Calendar nextStart) {
        nextStart.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(nextStart.getTime()) + " 23:59:59";
    }

    public static long getTodayStartTime() {
        return sec(dayStart(0));
    }

    public static long getTodayEndTime() {
        return sec(dayStart(1));
    }

    /** Monday 00:00 of the current week. */
    public static long getCurrentWeekStartTime() {
        Calendar c = dayStart(0);
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return sec(c);
    }

    public static long getCurrentMonthStartTime() {
        return sec(monthStart(0));
    }

    public static long getCurrentMonthEndTimes() {
        return sec(monthStart(1));
    }

    public static long getLastMonthStartTime() {
        return sec(monthStart(-1));
    }

    /** Today's start one month back: the start of a "last month until now" range. */
    public static long getLastMonthTime() {
        Calendar c = dayStart(0);
        c.add(Calendar.MONTH, -1);
        return sec(c);
    }

    public static long getCurrYearFirst() {
        Calendar c = monthStart(0);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        return sec(c);
    }

    /** Dec 31 23:59:59 of the current year. */
    public static long getCurrYearLast() {
        Calendar c = monthStart(0);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.add(Calendar.YEAR, 1);
        return sec(c) - 1;
    }

    public static String getCurrentDayStartTime(int dayOffset) {
        return startText(dayStart(dayOffset));
    }

    public static String getCurrentDayEndTime(int dayOffset) {
        return endText(dayStart(dayOffset + 1));
    }

    public static String getCurrentMonthStartTime(int monthOffset) {
        return startText(monthStart(monthOffset));
    }

    public static String getCurrentMonthEndTime(int monthOffset) {
        return endText(monthStart(monthOffset + 1));
    }

    /** Quarter of the date monthOffset months from now (-3 gives the previous quarter). */
    public static String getCurrentQuarterStartTime(int monthOffset) {
        return startText(quarterStart(monthOffset));
    }

    public static String getCurrentQuarterEndTime(int monthOffset) {
        Calendar c = quarterStart(monthOffset);
        c.add(Calendar.MONTH, 3);
        return endText(c);
    }
}
