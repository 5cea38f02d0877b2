/*
 * Callbacks for adding a stocktaking record, which comes back as a StockBills object; failures
 * give an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StockBills;

public interface Interface_Stocktaking_Add {
    public void onStocktakingAddSuccess(StockBills stockBills);
    public void onStocktakingAddFailed(String errMsg);
}
