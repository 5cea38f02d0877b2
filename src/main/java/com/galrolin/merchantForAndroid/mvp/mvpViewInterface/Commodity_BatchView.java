/*
 * Callbacks that receive a Unit, expose a unit View, and handle delBatch.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import android.view.View;

import com.galrolin.merchantForAndroid.entity.Unit;

public interface Commodity_BatchView {
    void setUnit(Unit unit);

    View getLv_commodity_unit();

    void delBatch();
}
