/*
 * Callback pair: success receives a single Supplier object, while failure receives only a String
 * message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Supplier;

public interface Interface_GetSuppplierBySupplierid {

    void onGetSuppplierBySupplieridSuccess(Supplier supplier);

    void onGetSuppplierBySupplieridFailde(String message);
}
