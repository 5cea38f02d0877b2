/*
 * Merges other scenes into one target scene on the server and reports the outcome to a listener.
 * The constructor builds a RequestUtils and keeps the listener. sceneMerge sends the target id in
 * the body and in the path, plus the other ids as a JSON array, and signals success without
 * reading the reply.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_SceneMerge;

import java.util.List;
import java.util.TreeMap;

public class WebUtil_ScenesMerge {
    private RequestUtils requestUtils;
    private Interface_SceneMerge interface_SceneMerge;

    public WebUtil_ScenesMerge(Context context, Interface_SceneMerge interface_SceneMerge){
        this.requestUtils = new RequestUtils(context);
        this.interface_SceneMerge = interface_SceneMerge;
    }

    public void sceneMerge(String sceneid, List<String> other_sceneid_list){
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("sceneid",sceneid);
        // The ids are sent as one JSON array string, e.g. ["3","4"]; an empty list becomes [].
        params.put("other_sceneid_list",new Gson().toJson(other_sceneid_list));
        String url = "/scenes/:sceneid/merge";
        // Fills the placeholder, so "9" gives /scenes/9/merge; a null sceneid throws
        // NullPointerException before the request.
        url = url.replace(":sceneid",sceneid);
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.shop.example:1442",url,params,0,new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                // Success carries no data, and the reply body is not parsed.
                interface_SceneMerge.onSceneMergeSuccess();
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // The error message from ResponseError is passed through unchanged.
                interface_SceneMerge.onSceneMergeFailed(errorInfo.errorMessage);
            }
        });
    }
}
