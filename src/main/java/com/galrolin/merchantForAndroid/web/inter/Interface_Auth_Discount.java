/*
 * Callback for the Auth_Discount request: no data on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_Auth_Discount {
	public void onAuth_DiscountSuccess();
	public void onAuth_DiscountFailed(String errorText);
}
