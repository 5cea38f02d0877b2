/*
 * Success receives one Stat_Commodity_Data object; failure receives a String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;

public interface Interface_GetStatCommodity {
    void onGetStatCommoditySuccess(Stat_Commodity_Data data);

    void onGetStatCommodityFailde(String error);
}
