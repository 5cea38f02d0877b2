/*
 * Callback for the token-expiry check; both methods take no arguments, so a failure gives no
 * reason.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 
 * 判断token是否过期
 */
public interface Interface_CheckTokenStatus {

    public void onCheckTokenStatusSuccess();

    public void onCheckTokenStatusFailde();
}
