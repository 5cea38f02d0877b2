/*
 * Callback contract with two onItemClick overloads: one carries the AdapterView row details, the
 * other carries no arguments.
 */
package com.galrolin.merchantForAndroid.functionInteface;

import android.view.View;
import android.widget.AdapterView;

/**
 * FileName: OnItemClickListener
 * Profile: 适配器条目点击监听接口
 */
public interface OnItemClickListener {
    // item点击
    void onItemClick(AdapterView<?> parent, View view, int position, long id);

    void onItemClick();
}
