/*
 * Category-list request contract; results go to the Interface_Getategorys callback the caller
 * passes in and are not returned.
 */
package com.galrolin.merchantForAndroid.model;

import android.content.Context;

import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

/**
 * FileName: CategoryModel
 * Profile: 分类model
 */
public interface CategoryModel {
    void getCategoryList(Context context, Interface_Getategorys getCategorys, String device_id);  //获取分类列表
}
