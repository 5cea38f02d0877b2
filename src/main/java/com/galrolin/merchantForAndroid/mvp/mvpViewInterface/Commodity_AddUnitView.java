/*
 * Callbacks for a unit screen. It receives a Unit list, the added and parent Unit, and an int
 * type. It also covers loading, dialog text and delUtil.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Unit;

import java.util.List;

public interface Commodity_AddUnitView {
    void getMultiUnit(List<Unit> unitList);

    void showLoading();

    void hideLoading();

    void showAlertDialog_SingleModel(String showText);

    void setAddUnit(Unit bean);

    void setParentUnit(Unit bean);

    void setType(int type);

    void delUtil();
}
