/*
 * Turns a message timestamp in milliseconds into a chat-style label chosen by how many calendar
 * days lie between it and now: a plain HH:mm time, yesterday, a weekday name, or month and day.
 * The one-argument form passes isCon as false. With isCon true only the day label is returned,
 * except on the same date, where the time is returned either way.
 */
package com.galrolin.merchantForAndroid.wechat.util;

import android.support.annotation.NonNull;

import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;

/**
 * @description：显示时间工具类
 */

public class TimeUtils {
    /**
     * 根据消息时间戳获取消息发送时间
     *
     * @param msgTimeMillis 消息时间戳(ms)
     */
    public static String getMsgFormatTime(long msgTimeMillis) {
        return getMsgFormatTime(msgTimeMillis, false);
    }

    public static String getMsgFormatTime(long msgTimeMillis, boolean isCon) {
        DateTime nowTime = new DateTime();
        DateTime msgTime = new DateTime(msgTimeMillis);
        // daysBetween on local dates counts calendar days, so a message from 23:00 yesterday viewed at
        // 08:00 today gives 1. The abs() makes future timestamps count the same way.
        int days = Math.abs(Days.daysBetween(msgTime.toLocalDate(), nowTime.toLocalDate()).getDays());

        String time = "";
        if (days < 1) {// 1天以内
            // Within the same calendar day, the start of today decides between "yesterday" and a
            // plain time.
            long todayStartTime = DateUtils.getTodayStartTime();

            // The start-of-day value is multiplied by 1000, so it is treated as seconds against
            // the millisecond timestamp.
            if (msgTimeMillis < todayStartTime * 1000) {
                // The conditional binds looser than +, so isCon true yields only the label and
                // false yields label plus time, e.g. "昨天 23:05".
                time = isCon ? "昨天 " : "昨天 " + getTime(msgTime);
            } else {
                time = getTime(msgTime);
            }
        } else if (days == 1) {
            time = isCon ? "昨天 " : "昨天 " + getTime(msgTime);
        } else if (days <= 7) {
            // The ISO day of week runs from 1 to 7, so one of the seven cases always sets time.
            switch (msgTime.getDayOfWeek()) {
                case DateTimeConstants.MONDAY:
                    time = isCon ? "周一 " : "周一 " + getTime(msgTime);
                    break;
                case DateTimeConstants.TUESDAY:
                    time = isCon ? "周二 " : "周二 " + getTime(msgTime);
                    break;
                case DateTimeConstants.WEDNESDAY:
                    time = isCon ? "周三 " : "周三 " + getTime(msgTime);
                    break;
                case DateTimeConstants.THURSDAY:
                    time = isCon ? "周四 " : "周四 " + getTime(msgTime);
                    break;
                case DateTimeConstants.FRIDAY:
                    time = isCon ? "周五 " : "周五 " + getTime(msgTime);
                    break;
                case DateTimeConstants.SATURDAY:
                    time = isCon ? "周六 " : "周六 " + getTime(msgTime);
                    break;
                case DateTimeConstants.SUNDAY:
                    time = isCon ? "周日 " : "周日 " + getTime(msgTime);
                    break;
            }
        } else {
            // The HH:mm text is built first and joined into the pattern, where digits and the
            // colon pass through as literal text, giving e.g. "03月05日 14:30".
            time = isCon ? msgTime.toString("MM月dd日 ") : msgTime.toString("MM月dd日 " + getTime(msgTime));
        }
        return time;
    }

    @NonNull
    private static String getTime(DateTime msgTime) {
        // Twenty-four-hour hours and minutes, e.g. 09:05.
        return msgTime.toString("HH:mm");
    }
}
