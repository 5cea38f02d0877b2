/*
 * Success receives one Stat_Member_Data object; failure receives a String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Stat_Member_Data;

public interface Interface_GetStatMember {
    void onGetStatMemberSuccess(Stat_Member_Data data);

    void onGetStatMemberFailde(String error);
}
