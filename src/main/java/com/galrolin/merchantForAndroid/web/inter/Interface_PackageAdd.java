/*
 * Callback pair: success receives a RechargePackage, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.RechargePackage;

public interface Interface_PackageAdd {

    void onPackageAddSuccess(RechargePackage rp);

    void onPackageAddFailed(String string);
}
