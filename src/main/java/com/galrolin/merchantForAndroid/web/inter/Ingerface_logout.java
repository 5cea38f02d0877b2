/*
 * Callback for logout, with no payload on success and error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * @ClassName: Ingerface_logout 
 * @Description: 退出登录
 */
public interface Ingerface_logout {
	public void onLogoutSuccess();
	public void onLogoutFailed(String errorText);
}
