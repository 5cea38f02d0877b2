/*
 * Callback for the gift order list: a list of Give objects on success, a ResponseError object
 * rather than text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

/**
 * 
 * * 获取赠送列表的接口
 */
public interface Interface_GetGiveOrderList {
    public void on_GetGiveOrderListSuccess(List<Give> mList);

    public void on_GetGiveOrderListFailde(ResponseError error);
}
