/*
 * Stateless commodity model: each call wraps the caller's context and Interface_GetCommoditys
 * callback in a new WebUtil_GetCommoditysList and passes the parameter map straight through, so
 * replies go to that callback, not to this class.
 */
package com.galrolin.merchantForAndroid.model.impl;

import android.content.Context;

import com.galrolin.merchantForAndroid.model.IngredientModel;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;

import java.util.TreeMap;

public class IngredientModelImpl implements IngredientModel {
    @Override
    public void getIngredient(Context context, Interface_GetCommoditys getCommoditys, TreeMap<String, Object> param) {
        WebUtil_GetCommoditysList utilGetCommodityList = new WebUtil_GetCommoditysList(context, getCommoditys);
        utilGetCommodityList.onGetCommoditysList(param);
    }
}
