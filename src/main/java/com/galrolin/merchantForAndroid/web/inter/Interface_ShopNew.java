/*
 * Callback pair: success receives a Shop, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Shop;

public interface Interface_ShopNew {

    void onShopNewSuccess(Shop shop);

    void onShopNewFailed(String message);

}
