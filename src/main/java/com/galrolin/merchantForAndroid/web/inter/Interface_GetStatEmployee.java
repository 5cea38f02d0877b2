/*
 * Success receives one Stat_Employee_Data object; failure receives a String error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Stat_Employee_Data;

public interface Interface_GetStatEmployee {
    void onGetStatEmployeeSuccess(Stat_Employee_Data data);

    void onGetStatEmployeeFailde(String error);
}
