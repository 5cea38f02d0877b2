/*
 * Callbacks for the shop Rove request; success has no data, failure an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_Shop_Rove {
    public void onShop_RoveSuccess();

    public void onShop_RoveFailde(String errMsg);

}
