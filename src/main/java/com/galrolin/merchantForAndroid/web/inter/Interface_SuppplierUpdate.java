/*
 * Callbacks for a supplier update, receiving a Supplier on success or an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Supplier;

public interface Interface_SuppplierUpdate {
    public void onSuppplierUpdateSuccess(Supplier supplier);

    public void onSuppplierUpdateFailde(String errMsg);
}
