/*
 * Callback with a time label and its start and end values.
 */
package com.galrolin.merchantForAndroid.customerControls.statistics;

/**
 * 时间组内容点击监听接口
 */
public interface TimeClickListener {
    void OnTimeClickListener(String label , String startTime , String endTime);
}
