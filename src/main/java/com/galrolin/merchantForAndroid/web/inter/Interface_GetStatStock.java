/*
 * Success receives one Statistics_Stock object; failure receives a String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Statistics_Stock;

public interface Interface_GetStatStock {
    void onGetStatStockSuccess(Statistics_Stock data);

    void onGetStatStockFailde(String error);
}
