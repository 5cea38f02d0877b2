/*
 * Callback pair: success receives a Printer, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Printer;

public interface Interface_PrinterUpdate {
    void onPrinterUpdateSuccess(Printer printer);

    void onPrinterUpdateFailde(String message);
}
