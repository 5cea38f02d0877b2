/*
 * Callback pair for the reward order list: success receives List<Reward>, failure a ResponseError,
 * the same error type as the reward detail callback.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Reward;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

public interface Interface_GetRewardOrderList {
    void on_GetRewardOrderListSuccess(List<Reward> list);

    void on_GetRewardOrderListFailde(ResponseError error);
}
