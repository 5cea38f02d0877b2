/*
 * Sends an update for one recharge package as a POST to /packages/{packageid} and reports the
 * result to an Interface_PackageUpdata listener. The caller builds the parameter map. The callback
 * parses any returned package with Gson and passes it back together with the id.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_PackageUpdata;

import java.util.TreeMap;

public class WebUtil_PackageUpdata {
    private Interface_PackageUpdata interface_PackageUpdata;
    private RequestUtils requestUtils;

    public WebUtil_PackageUpdata(Context context, Interface_PackageUpdata packageUpdata) {
        this.interface_PackageUpdata = packageUpdata;
        requestUtils = new RequestUtils(context);
    }

    /**
     * packageid is final because the anonymous callback reads it and echoes it to the listener, so
     * callers can match each result to its request.
     */
    public void onPackageUpdata(final String packageid, TreeMap<String, Object> treeMap) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant-service.example:1442", "/packages/" + packageid, treeMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    String data = responseInfo.data;
                    // A response without data still counts as success, and the listener gets the
                    // id with a null package. onPackageUpdataSuccess must therefore accept null.
                    if (!TextUtils.isEmpty(data)){
                        RechargePackage rechargePackage = new Gson().fromJson(data, RechargePackage.class);
                        interface_PackageUpdata.onPackageUpdataSuccess(packageid,rechargePackage);
                    } else {
                        interface_PackageUpdata.onPackageUpdataSuccess(packageid, null);
                    }
                } catch (JsonSyntaxException e) {
                    // Only JSON syntax errors land here, and the listener receives the message
                    // looked up for DataConst.DATA_ANALYSIS_ERROR instead of server text.
                    interface_PackageUpdata.onPackageUpdataFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Request or server failures pass just the message string, not the ResponseError.
                interface_PackageUpdata.onPackageUpdataFailed(errorInfo.errorMessage);
            }
        });
    }
}
