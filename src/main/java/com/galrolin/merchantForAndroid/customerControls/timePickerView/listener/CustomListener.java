/*
 * Callback that receives a View for custom layout setup.
 */
package com.galrolin.merchantForAndroid.customerControls.timePickerView.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
