/*
 * Commodity-list request contract: the caller supplies the Context, the Interface_GetCommoditys
 * callback that receives results, and a parameter map.
 */
package com.galrolin.merchantForAndroid.model;

import android.content.Context;

import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;

import java.util.TreeMap;

/**
 * FileName: IngredientModel
 * Profile: 商品model
 */
public interface IngredientModel {
    void getIngredient(Context context, Interface_GetCommoditys getCommoditys, TreeMap<String, Object> param);  //获取商品列表
}
