/*
 * Callback for fetching the commodity list: a list of Commodity objects on success, error text on
 * failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Commodity;

import java.util.List;

/**
 * 
 *获取商品列表的接口
 */
public interface Interface_GetCommoditys {
    public void onGetCommoditysSuccess(List<Commodity> mList);

    public void onGetCommoditysFailed(String errorText);
}
