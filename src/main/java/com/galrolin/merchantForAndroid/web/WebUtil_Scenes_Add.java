/*
 * Creates a new scene on the server from caller-built fields and reports the result to a listener.
 * The constructor stores the Context and listener and builds a RequestUtils. addScenes posts the
 * given map to the fixed scenes path and then calls onScenes_AddSuccess with the parsed Scene, or
 * onScenes_AddFailde with a message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Scene;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Scenes_Add;

import java.util.TreeMap;

public class WebUtil_Scenes_Add {
    private Context context;
    private RequestUtils requestUtils;
    /**宿主*/
    private Interface_Scenes_Add interface_Scenes_Add;

    public WebUtil_Scenes_Add(Context context, Interface_Scenes_Add interface_Scenes_Add){
        this.context = context;
        this.interface_Scenes_Add = interface_Scenes_Add;
        requestUtils = new RequestUtils(context);
    }

    /**
     * 创建新场景
     */
    public void addScenes(TreeMap<String,Object> params){
        // The caller's map is sent as-is. This class adds and checks no fields, so the caller
        // decides every field, including its key order if the map has a custom comparator.
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.shop.example:1442","/scenes",params,0,new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                // The listener call is inside the try as well, so a JsonSyntaxException raised by
                // onScenes_AddSuccess also ends in onScenes_AddFailde.
                try{
                    Scene scene = new Gson().fromJson(responseInfo.data,Scene.class);
                    interface_Scenes_Add.onScenes_AddSuccess(scene);
                }catch (JsonSyntaxException e){
                    // A malformed reply reports the helper's DATA_ANALYSIS_ERROR message, and the
                    // stack trace is only printed.
                    interface_Scenes_Add.onScenes_AddFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // A request failure forwards the message from ResponseError unchanged.
                interface_Scenes_Add.onScenes_AddFailde(errorInfo.errorMessage);
            }
        });
    }
}
