/*
 * Callback for a barcode lookup: the matching CommodityBase with basic info on success, error text
 * on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.CommodityBase;

/**
 * 
 *根据商品条形码  获取商品基本信息的接口
 */
public interface Interface_GetCommodityCode {
    public void onGetCommodityCodeSuccess(CommodityBase mCommodityBase);

    public void onGetCommodityCodeFailde(String errorText);
}
