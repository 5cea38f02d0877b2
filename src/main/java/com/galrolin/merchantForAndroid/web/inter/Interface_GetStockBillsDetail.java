/*
 * Success receives one StockBills; failure a ResponseError, while the stock bill list callback
 * reports failure as a String.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_GetStockBillsDetail {
    void onGetStockBillsDetailSuccess(StockBills stockBills);

    void onGetStockBillsDetailFailed(ResponseError error);
}
