/*
 * Callback pair for a price list request: success gets List<Price>, failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Price;

import java.util.List;

public interface Interface_GetMultiPriceList {
    void on_GetMultiPriceListSuccess(List<Price> prices);

    void on_GetMultiPriceListFailde(String error);
}
