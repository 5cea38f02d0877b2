/*
 * Receives a consumption ranking to display, together with loading toggles and a dialog text.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.StatisticsConsumption;

public interface StatisticsConsumptionView {

    void showAlertDialog_SingleModel(String showText);

    void showLoading();

    void hideLoading();

    void setConsumptionRank(StatisticsConsumption bean);
}
