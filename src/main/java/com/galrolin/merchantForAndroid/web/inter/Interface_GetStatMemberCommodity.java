/*
 * Success receives one Stat_MemberCommodity_Data object; failure receives a String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Stat_MemberCommodity_Data;

public interface Interface_GetStatMemberCommodity {
    void onGetStatMemberCommoditySuccess(Stat_MemberCommodity_Data data);

    void onGetStatMemberCommodityFailde(String error);
}
