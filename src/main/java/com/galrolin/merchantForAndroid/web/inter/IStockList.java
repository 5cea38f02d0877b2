/*
 * Callback for a stock list request: a StockJson on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StockJson;

public interface IStockList {
	void onStockListSuceess(StockJson stockJson);
	void onStockListFaild(String errorText);
}
