/*
 * Receives a StockJson result or an error text, with loading show and hide.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

import com.galrolin.merchantForAndroid.entity.StockJson;

public interface Commodity_StockBillsView {
    void getDataError(String showText);

    void showLoading();

    void hideLoading();

    void setStockListData(StockJson json);

}
