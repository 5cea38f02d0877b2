/*
 * Callback pair: success takes no arguments, and failure takes a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_Member_SendPackage {
    void on_Member_SendPackageSuccess();

    void on_Member_SendPackageFialde(String message);
}
