/*
 * Callback pair: success receives a RechargePackage, and failure a ResponseError; both method
 * names begin with on_.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_PackageDetiale {
    void on_PackageDetialeSuccess(RechargePackage packa);

    void on_PackageDetialeFailde(ResponseError responseError);
}
