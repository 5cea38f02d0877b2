/*
 * Callback pair for a pay type list: success gets List<PayType>, failure a String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.PayType;

import java.util.List;

public interface Interface_GetPayTypesList {

    void onGetPayTypesSuccess(List<PayType> payTypes);

    void onGetPayTypesFailed(String error);
}
