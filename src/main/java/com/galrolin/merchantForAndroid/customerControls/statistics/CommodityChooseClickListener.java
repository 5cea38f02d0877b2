/*
 * Callback fired when the statistics bar's commodity row is tapped.
 */
package com.galrolin.merchantForAndroid.customerControls.statistics;

public interface CommodityChooseClickListener {
    void OnCommodityChooseClickListener();
}
