/*
 * Callback giving the wheel index that became selected.
 */
package com.galrolin.merchantForAndroid.customerControls.timePickerView.listener;

/**
 * 描述：滚轮数据变化的接口
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
