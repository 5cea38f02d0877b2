/*
 * Callback for deleting a commodity; failure passes both a ResponseError object and a separate
 * error text string.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * 
 *删除商品的接口
 */
public interface Interface_CommodityDel {
    public void onCommodityDelSuccess();

    public void onCommodityDelFailde(ResponseError error, String errorText);
}
