/*
 * Callback for fetching the packages that can be recharged: a list of MatchCards on success, a
 * ResponseError object on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.MatchCards;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import java.util.List;

/**
 * 
 *获取可充值的套餐的接口
 */
public interface Interface_GetCanRechargePackages {
    void onGetCanRechargePackagesSuccess(List<MatchCards> mList_MatchCards);

    void onGetCanRechargePackagesFailed(ResponseError error);
}
