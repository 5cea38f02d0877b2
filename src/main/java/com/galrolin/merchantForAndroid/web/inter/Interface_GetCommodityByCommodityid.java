/*
 * Callback for fetching one commodity by its id: a Commodity on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Commodity;

/**
 * 
 *根据商品ID获取商品的接口
 */
public interface Interface_GetCommodityByCommodityid {
    public void onGetCommodityByCommodityidSuccess(Commodity mCommodity);

    public void onGetCommodityByCommodityidFailde(String errorText);
}
