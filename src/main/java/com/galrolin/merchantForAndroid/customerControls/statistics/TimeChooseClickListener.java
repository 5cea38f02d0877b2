/*
 * Callback carrying the start and end of a custom date range.
 */
package com.galrolin.merchantForAndroid.customerControls.statistics;

/**
 * 自定义时间选择接口
 */
public interface TimeChooseClickListener {
    void OnTimeChooseClickListener(String starttime , String endtime);
}
