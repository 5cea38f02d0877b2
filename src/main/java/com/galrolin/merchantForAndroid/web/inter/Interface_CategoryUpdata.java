/*
 * Callback for updating a category: the updated Category on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Category;

public interface Interface_CategoryUpdata {
	public void onCategoryUpdataSuccess(Category category);
	
	public void onCategoryUpdataFailed(String errorText);
}
