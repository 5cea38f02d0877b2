/*
 * Generic data source for a wheel: item count, lookup by index, and the reverse lookup by item.
 */
package com.galrolin.merchantForAndroid.customerControls.timePickerView.adapter;

public interface WheelAdapter<T> {


    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
