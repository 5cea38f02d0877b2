/*
 * Both outcomes arrive as Strings: the content on success, the message on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_GetPrintTestContent {
    void onGetPrintTestContentSuccess(String content);
    void onGetPrintTestContentFaild(String error);
}
