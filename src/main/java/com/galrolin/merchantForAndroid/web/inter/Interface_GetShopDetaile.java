package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * Success receives one Shop, although the parameter is named list; failure receives ResponseError.
 */
public interface Interface_GetShopDetaile {
    void on_GetShopDetaileSuccess(Shop list);

    void on_GetShopDetaileFailde(ResponseError error);
}
