/*
 * Callback for adding a category: the resulting Category on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Category;

public interface Interface_CategoryAdd {
public void onCategoryAddSuccee(Category category);

public void onCategoryAddFailed(String errorText);
}
