/*
 * Creates a recharge package by POSTing a caller-built TreeMap to /packages and, when the reply
 * has data, parses it into a RechargePackage for the Interface_PackageAdd listener. Failures reach
 * the listener as message strings: the server's errorMessage, or the shared data-analysis message
 * when parsing fails.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_PackageAdd;

import java.util.TreeMap;

public class WebUtil_PackageAdd {
    private RequestUtils requestUtils;
    private Interface_PackageAdd interface_PackageAdd;
    public WebUtil_PackageAdd(Context c, Interface_PackageAdd interface_PackageAdd){
        this.interface_PackageAdd = interface_PackageAdd;
        requestUtils = new RequestUtils(c);
    }
    public void onPackageAdd(TreeMap<String, Object> treeMap){
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.merchant.example:1442","/packages", treeMap,0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    String data = responseInfo.data;
                    // When data is null or empty, neither onPackageAddSuccess nor
                    // onPackageAddFailed is called, so the listener hears nothing for a successful
                    // request with an empty body.
                    if(!TextUtils.isEmpty(data)){
                        // JSON that does not match RechargePackage throws JsonSyntaxException,
                        // which the catch below turns into a failure callback.
                        RechargePackage memberRechargePackage = new Gson().fromJson(data,RechargePackage.class);
                        interface_PackageAdd.onPackageAddSuccess(memberRechargePackage);
                    }
                } catch (JsonSyntaxException e) {
                    interface_PackageAdd.onPackageAddFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_PackageAdd.onPackageAddFailed(errorInfo.errorMessage);
            }
        });
    }

}
