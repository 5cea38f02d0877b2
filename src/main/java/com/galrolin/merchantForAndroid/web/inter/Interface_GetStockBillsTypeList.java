/*
 * Callback pair for stock bill types: success receives List<Stockbill_Type>, failure a String
 * error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Stockbill_Type;

import java.util.List;

public interface Interface_GetStockBillsTypeList {
    void onGetStockBillsTypeListSuccess(List<Stockbill_Type> list);

    void onGetStockBillsTypeListFailed(String error);
}
