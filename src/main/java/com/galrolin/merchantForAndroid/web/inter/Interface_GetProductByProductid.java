/*
 * Callback pair for one Product: success receives the Product, failure a ResponseError object
 * rather than a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_GetProductByProductid {
    void onGetProductByProductidfailde(ResponseError error);

    void onGetProductByProductidSuccess(Product product);
}
