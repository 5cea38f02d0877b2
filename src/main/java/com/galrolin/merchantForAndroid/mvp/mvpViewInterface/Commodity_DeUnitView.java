/*
 * Callbacks for choosing a unit. It receives the Unit list, the selected Unit and an int type,
 * plus loading toggles and dialog text.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.Unit;

import java.util.List;

public interface Commodity_DeUnitView {
    void getMultiUnit(List<Unit> unitList);

    void showLoading();

    void hideLoading();

    void showAlertDialog_SingleModel(String showText);

    void setDeUnit(Unit unit);

    void setType(int type);
}
