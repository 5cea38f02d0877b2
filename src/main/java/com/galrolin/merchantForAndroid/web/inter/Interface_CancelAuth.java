/*
 * Callback for cancelling an authorization: no success payload, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 
 *取消授权的接口
 */
public interface Interface_CancelAuth {
    public void onAuth_CancelAuthSuccess();

    public void onAuth_CancelAuthFailed(String errorText);
}
