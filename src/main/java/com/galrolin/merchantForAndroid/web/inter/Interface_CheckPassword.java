/*
 * Callback for a password check: empty success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_CheckPassword {
    public void onCheckPasswordSuccess();

    public void onCheckPasswordFailde(String errorText);
}
