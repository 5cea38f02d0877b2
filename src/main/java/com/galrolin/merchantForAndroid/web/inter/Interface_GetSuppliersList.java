/*
 * Callback pair: success gets a List of Supplier, failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Supplier;

import java.util.List;

public interface Interface_GetSuppliersList {

    void onGetSuppliersListSuccess(List<Supplier> list);

    void onGetSuppliersListFailde(String message);
}
