/*
 * Adds a printer to a shop by POSTing parameters built by the caller to /shops/{shopid}/printers/.
 * It parses the response into the created Printer and hands it to an Interface_Printer_Add
 * listener. Request errors and parse errors are both reported as message strings.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_Printer_Add;

import java.util.TreeMap;

public class WebUtil_Printer_Add {
    private Context context;
    private Interface_Printer_Add interface_Printer_Add;
    private RequestUtils requestUtils;

    public WebUtil_Printer_Add(Context context, Interface_Printer_Add interface_Printer_Add) {
        this.context = context;
        this.interface_Printer_Add = interface_Printer_Add;
        requestUtils = new RequestUtils(context);
    }

    /**
     * The shop id is placed in the path, so the printer is created under that shop. The map
     * supplies the other parameters unchanged.
     */
    public void addPrinter(TreeMap<String, Object> treeMap, String shopid) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant-service.example:1442", "/shops/" + shopid + "/printers/", treeMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // With null or empty data Gson returns null, and that null is passed to
                    // onPrinter_AddSuccess.
                    Printer printer = new Gson().fromJson(responseInfo.data, Printer.class);
                    interface_Printer_Add.onPrinter_AddSuccess(printer);
                } catch (JsonSyntaxException e) {
                    // Parsing failures use the DataConst.DATA_ANALYSIS_ERROR message, so the
                    // listener handles them the same way as request errors.
                    interface_Printer_Add.onPrinter_AddFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Forwards just the error message.
                interface_Printer_Add.onPrinter_AddFailde(errorInfo.errorMessage);
            }
        });
    }
}
