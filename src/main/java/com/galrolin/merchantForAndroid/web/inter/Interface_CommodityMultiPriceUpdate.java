/*
 * Callback for a batch price update: success hands back a list of Price objects, and failure a
 * ResponseError rather than text.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Price;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

/**
 * 
 *批量修改商品价格的回调借口
 */
public interface Interface_CommodityMultiPriceUpdate {
    public void onCommodityMultiPriceUpdateSuccess(List<Price> mList);

    public void onCommodityMultiPriceUpdateFailde(ResponseError error);
}
