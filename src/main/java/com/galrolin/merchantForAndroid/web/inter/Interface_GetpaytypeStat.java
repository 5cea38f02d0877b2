/*
 * Callback pair: success receives a StatPayType_Data object, and failure a String.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.StatPayType_Data;

public interface Interface_GetpaytypeStat {

    void onGetpaytypeStatSuccee(StatPayType_Data data);

    void onGetpaytypeStatFailed(String string);
}
