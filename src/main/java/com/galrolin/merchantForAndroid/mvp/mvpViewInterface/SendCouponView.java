/*
 * Reports that sending a package succeeded, or failed with a message.
 */
package com.galrolin.merchantForAndroid.mvp.mvpViewInterface;

public interface SendCouponView {
    void onSendPackageSuccess();

    void onSendPackageFailed( String msg);
}
