/*
 * Callback run on dismiss, with an untyped Object argument.
 */
package com.galrolin.merchantForAndroid.customerControls.timePickerView.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
