/*
 * Undoes a merge for one scene on the server and reports the result to a listener. The constructor
 * builds a RequestUtils and keeps the listener. sceneUnMerge posts the scene id in both the body
 * and the path, and on success notifies the listener without reading the reply.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_SceneUnMerge;

import java.util.TreeMap;

public class WebUtil_ScenesUnMerge {
    private RequestUtils requestUtils;
    private Interface_SceneUnMerge interface_SceneUnMerge;

    public WebUtil_ScenesUnMerge(Context context, Interface_SceneUnMerge interface_SceneUnMerge){
        this.requestUtils = new RequestUtils(context);
        this.interface_SceneUnMerge = interface_SceneUnMerge;
    }

    public void  sceneUnMerge(String sceneid){
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("sceneid",sceneid);
        String url = "/scenes/:sceneid/unmerge";
        // Every literal ":sceneid" is replaced, so "9" gives /scenes/9/unmerge; a null sceneid
        // throws NullPointerException before anything is sent.
        url = url.replace(":sceneid",sceneid);
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.shop.example:1442",url,params,0,new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                // The reply body is ignored; only the fact of success is reported.
                interface_SceneUnMerge.onSceneUnMergeSuccess();
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // The server or transport error message is forwarded unchanged.
                interface_SceneUnMerge.onSceneUnMergeFailed(errorInfo.errorMessage);
            }
        });
    }
}
