/*
 * Detail callback for a shop; its ResponseError failure type differs from the String used by the
 * shop stat callback.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * Success receives one Shop; failure receives ResponseError.
 */
public interface Interface_GetShopDetaile {
    void on_GetShopDetaileSuccess(Shop shop);

    void on_GetShopDetaileFailde(ResponseError error);
}
