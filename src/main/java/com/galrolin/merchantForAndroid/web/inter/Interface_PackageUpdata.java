/*
 * Callback pair: success receives both a packageId String and a RechargePackage, and failure a
 * String errorMessage.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.RechargePackage;

public interface Interface_PackageUpdata {
    void onPackageUpdataSuccess(String packageId, RechargePackage rp);

    void onPackageUpdataFailed(String errorMessage);
}
