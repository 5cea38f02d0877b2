/*
 * Callback interface with one success and one failure method, each taking exactly one argument.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.ShiftDevices;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_Shiftdevices_Check {
    /**
     * Success receives a ShiftDevices; failure passes a ResponseError.
     */
    void onShiftdevices_CheckSucess(ShiftDevices shiftDevices);

    /**
     * Failure counterpart: implementers get a ResponseError object rather than a String message.
     */
    void onShiftdevices_CheckFialde(ResponseError responseError);
}
