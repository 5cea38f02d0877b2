/*
 * Callbacks for a stock bills update, giving the resulting StockBills on success and a
 * ResponseError object, not a message string, on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_StockBillsUpdata {
    public void onStockBillsUpdataSuccess(StockBills stockBills);
    public void onStockBillsUpdataFailed(ResponseError responseError);
}
