/*
 * Callbacks for adding a supplier, receiving a Supplier on success or an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Supplier;

public interface Interface_SuppplierAdd {
    public void onSuppplierAddSuccess(Supplier supplier);

    public void onSuppplierAddFailde(String errMsg);
}
