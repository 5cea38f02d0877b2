/*
 * Callback pair for a package stat request: success receives StatPackage_Data, failure a String
 * message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StatPackage_Data;

public interface Interface_GetPackageStat {
    void onGetPackageStatSuccee(StatPackage_Data statPackageData);

    void onGetPackageStatFailed(String error);
}
