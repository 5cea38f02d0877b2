/*
 * Callbacks for a shop deletion; success carries no data, failure an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_Shop_Del {
    public void onShop_DelSuccess();

    public void onShop_DelFailde(String errMsg);

}
