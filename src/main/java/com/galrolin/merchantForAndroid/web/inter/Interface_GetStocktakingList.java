/*
 * Success receives List<StockBills>, the entity also used by the stock bill list; failure gets a
 * String.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StockBills;

import java.util.List;

public interface Interface_GetStocktakingList {
    void onGetStocktakingListSuccess(List<StockBills> list);

    void onGetStocktakingListFailed(String error);

}
