package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_PackageDelete {

    /**
     * Success receives a packageId string; the failure parameter is a String named responseError.
     */
    void onPackageDeleteSuccess(String packageId);

    void onPackageDeleteFailed(String responseError);
}
