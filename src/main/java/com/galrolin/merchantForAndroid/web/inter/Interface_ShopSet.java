/*
 * Callbacks for a shop setting request, receiving a Config on success or an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Config;

public interface Interface_ShopSet {
    public void onShopSetSuccess(Config config);
    public void onShopSetFailed(String errMsg);
}
