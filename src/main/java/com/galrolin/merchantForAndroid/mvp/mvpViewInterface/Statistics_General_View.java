/*
 * Receives pay-type statistics and per-shop statistics through separate callbacks. It also has
 * loading toggles and a dialog text.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Statistics_PayType;
import com.galrolin.merchantForAndroid.entity.Statistics_Shop;

public interface Statistics_General_View {
    void showAlertDialog_SingleModel(String showText);

    void showLoading();

    void hideLoading();

    void setPayTypeData(Statistics_PayType bean);

    void setShopData(Statistics_Shop statistics_set);
}
