/*
 * Callbacks for an ingredient screen. It receives the Commodity, its Unit and its spec_props
 * string. It also shows loading and dialog text, and handles delIng.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Unit;

public interface Commodity_IngreView {
    void setCommodity(Commodity bean);

    void setUnit(Unit unit);

    void setCommoditySpec(String spec_props);

    void showAlertDialog_SingleModel(String showText);

    void showLoading();

    void hideLoading();

    void delIng();
}
