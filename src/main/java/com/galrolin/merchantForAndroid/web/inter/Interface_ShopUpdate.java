/*
 * Callbacks for a shop update, receiving a Shop on success or an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Shop;

public interface Interface_ShopUpdate {
    public void onShopUpdateSuccess(Shop shop);
    public void onShopUpdateFailed(String errMsg);
}
