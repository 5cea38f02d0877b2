/*
 * Saves changes to one printer by POSTing a parameter map built by the caller to
 * /printers/{printerid}. It parses the response into a Printer and passes it to an
 * Interface_PrinterUpdate listener. Request failures and unparsable JSON both reach the failure
 * method as a message string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Printer;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_PrinterUpdate;

import java.util.TreeMap;

public class WebUtil_PrinterUpdate {

    private Context context;
    private Interface_PrinterUpdate interface_PrinterUpdate;
    private RequestUtils requestUtils;

    public WebUtil_PrinterUpdate(Context context, Interface_PrinterUpdate interface_PrinterUpdate) {
        this.context = context;
        this.interface_PrinterUpdate = interface_PrinterUpdate;
        requestUtils = new RequestUtils(context);
    }

    /**
     * The id comes first and the map second, and the map is sent unchanged.
     */
    public void updatePrinter(String printerid, TreeMap<String, Object> treeMap) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant-service.example:1442", "/printers/" + printerid, treeMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // Gson returns null for null or empty data, so onPrinterUpdateSuccess may
                    // receive null.
                    Printer printer = new Gson().fromJson(responseInfo.data, Printer.class);
                    interface_PrinterUpdate.onPrinterUpdateSuccess(printer);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is reported with the DataConst.DATA_ANALYSIS_ERROR message
                    // instead of any server text, and the stack trace is printed.
                    interface_PrinterUpdate.onPrinterUpdateFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Only errorInfo.errorMessage reaches the listener.
                interface_PrinterUpdate.onPrinterUpdateFailde(errorInfo.errorMessage);
            }
        });
    }
}
