/*
 * Success receives a JsonClass_Get_TotalStat object; failure receives a String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.JsonClass_Get_TotalStat;

public interface Interface_GetSYGK {
    void onGetSYGKSuccess(JsonClass_Get_TotalStat data);

    void onGetSYGKFailed(String error);
}
