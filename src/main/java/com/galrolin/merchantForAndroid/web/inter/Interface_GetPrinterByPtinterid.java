package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Printer;

/**
 * Success passes a single Printer, although the parameter is named list.
 */
public interface Interface_GetPrinterByPtinterid {
    void onGetPrinterByPtinteridSuccess(Printer list);

    void onGetPrinterByPtinteridFailde(String error);
}
