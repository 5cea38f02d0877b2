package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Reward;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * Success receives one Reward, although the parameter is named list; failure receives
 * ResponseError.
 */
public interface Interface_GetRewardOrderDetaile {

    void on_GetRewardOrderDetaileSuccess(Reward list);

    void on_GetRewardOrderDetaileFailde(ResponseError error);
}
