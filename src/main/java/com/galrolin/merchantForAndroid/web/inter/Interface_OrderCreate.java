package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_OrderCreate {
    /**
     * Success delivers an Order; failure passes a ResponseError.
     */
    void onOrderCreateSuccess(Order order);

    void onOrderCreateFailed(ResponseError errorInfo);
}
