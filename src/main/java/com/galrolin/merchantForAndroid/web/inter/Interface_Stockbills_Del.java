/*
 * Callbacks for a stock bills deletion; success has no data, failure an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_Stockbills_Del {
    public void onStockbillsDelSuccess();
    public void onStockbillsDelFailed(String errMsg);
}
