/*
 * Success receives List<Printer>; failure a String. The by-id printer callback returns one Printer
 * instead.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Printer;

import java.util.List;

/**
 * 获取打印机列表
 */

public interface Interface_GetPinters {
    void onGetPintersSuccess(List<Printer> prints);

    void onGetPintersFailde(String error);
}
