/*
 * Callback for a security check: empty success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_CheckSecurity {
	public void onCheckSecuritySuccess();
	public void onCheckSecurityFailde(String errorText);	
}
