/*
 * Callback for the recharge package list: a list of RechargePackage objects on success, error text
 * on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.RechargePackage;

import java.util.List;

/**
 * 
 *获取充值套餐列表的接口
 */
public interface Interface_GetChargePackageList {
    public void onGetRechargePackageSuccess(List<RechargePackage> mList);

    public void onGetRechargePackageFailed(String errorText);
}
