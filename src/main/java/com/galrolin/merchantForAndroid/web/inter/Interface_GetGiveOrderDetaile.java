/*
 * Callback for a gift order's details: a Give on success, and a ResponseError object rather than
 * text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * @description： 获取赠送订单详情的接口
 */
public interface Interface_GetGiveOrderDetaile {
    public void on_GetGiveOrderDetaileSuccess(Give mGive);

    public void on_GetGiveOrderDetaileFailde(ResponseError error);
}
