/*
 * Failure receives a String message; the printer list callback delivers List<Printer> instead of
 * one Printer.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Printer;

/**
 * Success passes a single Printer.
 */
public interface Interface_GetPrinterByPtinterid {
    void onGetPrinterByPtinteridSuccess(Printer printer);

    void onGetPrinterByPtinteridFailde(String error);
}
