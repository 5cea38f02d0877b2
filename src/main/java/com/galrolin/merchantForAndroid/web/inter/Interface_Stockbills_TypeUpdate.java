/*
 * Callbacks for a stock bills type update; success carries nothing and failure passes a
 * ResponseError.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Stockbills_TypeUpdate {
    public void onStockbills_TypeUpdateSuccess();
    public void onStockbills_TypeiUpdateFailde(ResponseError responseError);
}
