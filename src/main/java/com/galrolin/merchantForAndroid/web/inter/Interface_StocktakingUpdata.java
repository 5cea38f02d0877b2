/*
 * Callbacks for a stocktaking update; the result arrives as a StockBills object, failures as an
 * error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StockBills;

public interface Interface_StocktakingUpdata {
    public void onStocktakingUpdataSuccess(StockBills stockBills);
    public void onStocktakingUpdataFailed(String errMsg);
}
