/*
 * Callback pair: success takes no arguments, and failure takes a String.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_OrderDel {
    void onOrderDelSuccess();

    void onOrderDelFailed(String string);
}
