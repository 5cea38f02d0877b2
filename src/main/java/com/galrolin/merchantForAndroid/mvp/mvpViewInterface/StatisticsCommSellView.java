/*
 * Receives commodity sales statistics twice, once for a table and once for a chart. It also has
 * loading toggles and dialog text.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Statistics_Commsell;

public interface StatisticsCommSellView {
    void showAlertDialog_SingleModel(String showText);

    void showLoading();

    void hideLoading();

    void setCommodityTabledata(Statistics_Commsell bean);

    void setCommodityChartdata(Statistics_Commsell bean);
}
