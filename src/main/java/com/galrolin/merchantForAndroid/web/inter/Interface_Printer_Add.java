/*
 * Callback pair: success receives a Printer, and failure a String message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Printer;

public interface Interface_Printer_Add {
    void onPrinter_AddSuccess(Printer printer);

    void onPrinter_AddFailde(String message);
}
