/*
 * Success receives one Stat_Category_Data object; failure receives a String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Stat_Category_Data;

public interface Interface_GetStatCategory {
    void onGetStatCategorySuccess(Stat_Category_Data data);

    void onGetStatCategoryFailde(String error);
}
