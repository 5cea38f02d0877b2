/*
 * Callback for deleting a category: no data on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_CategoryDelete {
	public void onCategoryDeleteSuccee();
	public void onCategoryDeleteFailed(String errorText);
}
