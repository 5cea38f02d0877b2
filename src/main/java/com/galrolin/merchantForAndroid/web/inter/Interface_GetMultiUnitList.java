/*
 * Callback pair for a unit list request: success receives List<Unit>, failure a String error
 * message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Unit;

import java.util.List;

public interface Interface_GetMultiUnitList {
    void on_GetMultiUnitListFailde(String error);

    void on_GetMultiUnitListSuccess(List<Unit> list);
}
