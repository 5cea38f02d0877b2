/*
 * Success receives a StatShop_Data object, distinct from Statistics_Shop; failure receives a
 * String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StatShop_Data;

public interface Interface_GetShopStat {
    void onGetShopStatSuccee(StatShop_Data statShopData);

    void onGetShopStatFailed(String error);
}
