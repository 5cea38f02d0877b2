/*
 * Callback for adding a single commodity: the resulting Commodity on success, error text on
 * failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Commodity;

/**
 * 
 *添加单个商品的接口
 */
public interface Interface_CommodityAdd {
    public void onCommodityAddSuccess(Commodity mCommodity);

    public void onCommodityAddFailde(String errorText);
}
