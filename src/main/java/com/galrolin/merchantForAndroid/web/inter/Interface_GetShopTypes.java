/*
 * Callback pair for shop types: success receives List<Shop_Type>, failure a String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Shop_Type;

import java.util.List;

public interface Interface_GetShopTypes {
    void onGetShopTypesSuccess(List<Shop_Type> shopTypes);

    void onGetShopTypesFailed(String error);
}
