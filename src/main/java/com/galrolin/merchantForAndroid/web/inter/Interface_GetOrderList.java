/*
 * Callback pair for the order list: success gets List<Order>, failure a ResponseError object
 * rather than a String, so a String-based error handler cannot be reused here.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

public interface Interface_GetOrderList {
    /**
     * 获取订单列表成功
     * @param _list
     */
    void onGetOrderListSuccess(List<Order> _list);

    void onGetOrderListFailde(ResponseError error);
}
