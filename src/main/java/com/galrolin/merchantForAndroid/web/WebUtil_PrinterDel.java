/*
 * Deletes a printer by sending DELETE to /printers/{printerid} and reports the outcome to an
 * Interface_PrinterDel listener without reading the response body.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_PrinterDel;

import java.util.TreeMap;

public class WebUtil_PrinterDel {
    private Context context;
    private Interface_PrinterDel interface_PrinterDel;
    private RequestUtils requestUtils;

    public WebUtil_PrinterDel(Context context, Interface_PrinterDel interface_PrinterDel) {
        this.context = context;
        this.interface_PrinterDel = interface_PrinterDel;
        requestUtils = new RequestUtils(context);
    }

    /**
     * Returns immediately, and the listener is called once the request completes.
     */
    public void delPrinter(final String printerid) {
            // The parameter map is empty because the printer id goes only in the path.
            TreeMap<String, Object> treeMap = new TreeMap<>();
            requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.merchant-service.example:1442", "/printers/" + printerid, treeMap, 0, new SYRequestCallback() {
                @Override
                public void onSuccess(BaseBack responseInfo) {
                    // Any successful response fires the no-argument success method.
                    interface_PrinterDel.onPrinterDelSuccess();
                }

                @Override
                public void onFailure(ResponseError errorInfo) {
                    // Failures forward only the error message text.
                    interface_PrinterDel.onPrinterDelFailde(errorInfo.errorMessage);
                }
            });
    }
}
