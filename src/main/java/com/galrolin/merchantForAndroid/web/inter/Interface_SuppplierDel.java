/*
 * Callbacks for a supplier deletion; success has no data, failure an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_SuppplierDel {
    public void onSuppplierDelSuccess();

    public void onSuppplierDelFailde(String errMsg);
}
