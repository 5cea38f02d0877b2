/*
 * Callback for updating a commodity: success gives the Commodity back, while failure passes a
 * ResponseError object instead of text.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * 
 *修改商品的接口
 */
public interface Interface_CommodityUpdate {
    public void onCommodityUpdateSuccess(Commodity mCommodity);

    public void onCommodityUpdateFailde(ResponseError error);
}
