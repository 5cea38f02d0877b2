/*
 * Success receives one StockBills, the same entity as stock bill detail, but failure is a String.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StockBills;

public interface Interface_GetStocktakingDetail {
    void onGetStocktakingDetailSuccess(StockBills stockBills);

    void onGetStocktakingDetailFailed(String error);
}
