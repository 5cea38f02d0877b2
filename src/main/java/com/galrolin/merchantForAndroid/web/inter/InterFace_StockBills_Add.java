/*
 * Callback for adding stock bills: the resulting StockBills on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StockBills;

public interface InterFace_StockBills_Add {
	public void onStockBills_AddSuccess(StockBills stockBills);
	public void onStockBills_AddFailed(String errorText);
}
