/*
 * Callback interface that passes a chosen time type as a string.
 */
package com.galrolin.merchantForAndroid.customerControls.statistics;

public  interface TimeTypeClickListener {
        void OnTimeTypeClickListener(String type);
}
