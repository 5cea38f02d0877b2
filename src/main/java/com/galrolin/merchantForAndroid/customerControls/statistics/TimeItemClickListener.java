/*
 * Callback with a tapped time entry's label and raw tag string.
 */
package com.galrolin.merchantForAndroid.customerControls.statistics;

/**
 * 时间组内容点击监听接口
 */
public interface TimeItemClickListener {
    void OnTimeItemClickListener(String label , String tag);
}
