/*
 * Detail counterpart of the reward order list callback, which shares this Reward entity and the
 * same ResponseError failure type.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Reward;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * Success receives one Reward; failure receives ResponseError.
 */
public interface Interface_GetRewardOrderDetaile {

    void on_GetRewardOrderDetaileSuccess(Reward reward);

    void on_GetRewardOrderDetaileFailde(ResponseError error);
}
