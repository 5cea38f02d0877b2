/*
 * Callbacks for a stocktaking deletion; success has no data, failure an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_Stocktaking_Del {
    public void onStocktakingDelSuccess();
    public void onStocktakingDelFailed(String errMsg);
}
