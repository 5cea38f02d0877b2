/*
 * Stateless category model: each call builds a WebUtil_GetCategorysList around the caller's
 * context and callback and starts the request with the device id, so results bypass this class.
 */
package com.galrolin.merchantForAndroid.model.impl;

import android.content.Context;

import com.galrolin.merchantForAndroid.model.CategoryModel;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

public class CategoryModelImpl implements CategoryModel {
    @Override
    public void getCategoryList(Context context, Interface_Getategorys getCategorys, String device_id) {
        WebUtil_GetCategorysList utilGetCategoryList = new WebUtil_GetCategorysList(context, getCategorys);
        utilGetCategoryList.onGetCategorysList(device_id);
    }
}
