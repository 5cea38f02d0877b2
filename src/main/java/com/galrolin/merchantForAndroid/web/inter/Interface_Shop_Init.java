/*
 * Callbacks for a shop initialization; success carries nothing, failure an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_Shop_Init {
    public void onShop_InitSuccess();

    public void onShop_InitFailde(String errMsg);

}
