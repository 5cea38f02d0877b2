package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_PackageDelete {

    /**
     * Success receives a packageId string; failure passes the error text.
     */
    void onPackageDeleteSuccess(String packageId);

    void onPackageDeleteFailed(String errorMessage);
}
