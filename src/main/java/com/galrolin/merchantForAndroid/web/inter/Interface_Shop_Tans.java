/*
 * Callbacks for the shop Tans request; failure passes a ResponseError object, not a message
 * string.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Shop_Tans {
    public void onShop_TansSuccess();

    public void onShop_TansFailde(ResponseError responseError);
}
