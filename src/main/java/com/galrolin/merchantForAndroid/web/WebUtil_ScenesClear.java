/*
 * Clears one scene on the server with a DELETE request and tells a listener whether it worked. The
 * constructor builds a RequestUtils and keeps the listener. onScenesClear puts the scene id into
 * both the body and the path, and on success calls the listener without reading the response body.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_ScenseClear;

import java.util.TreeMap;

public class WebUtil_ScenesClear {
    private RequestUtils requestUtils;
    private Interface_ScenseClear interface_ScenseClear;

    public WebUtil_ScenesClear(Context context, Interface_ScenseClear interface_ScenseClear){
        this.requestUtils = new RequestUtils(context);
        this.interface_ScenseClear = interface_ScenseClear;
    }

    public void onScenesClear(String sceneid){
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("sceneid",sceneid);
        String url = "/scenes/:sceneid/clear";
        // String.replace substitutes every literal ":sceneid", so "12" gives /scenes/12/clear; a
        // null sceneid throws NullPointerException here, before any request is sent.
        url = url.replace(":sceneid",sceneid);
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE,"https://api.shop.example:1442",url,params,0,new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                // The reply body is ignored; success carries no data.
                interface_ScenseClear.onScenseClearSuccess();
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // The failure path forwards the error message unchanged.
                interface_ScenseClear.onScenseClearFailed(errorInfo.errorMessage);
            }
        });
    }
}
