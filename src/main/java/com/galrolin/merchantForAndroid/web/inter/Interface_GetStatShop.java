/*
 * Success receives Statistics_Shop, not the StatShop_Data used by the shop stat callback; failure
 * a String.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Statistics_Shop;

public interface Interface_GetStatShop {
    void onGetStatShopSuccess(Statistics_Shop data);

    void onGetStatShopFailde(String error);
}
