/*
 * Success receives List<StockBills>; failure a String. The stocktaking callbacks reuse the same
 * StockBills entity.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StockBills;

import java.util.List;

public interface Interface_GetStockBillsList {
    void onGetStockBillsListSuccess(List<StockBills> list);

    void onGetStockBillsListFailed(String error);
}
