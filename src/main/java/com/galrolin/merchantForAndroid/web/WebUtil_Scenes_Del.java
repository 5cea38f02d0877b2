/*
 * Deletes one scene on the server and reports the outcome to a listener. The constructor stores
 * the Context and listener and builds a RequestUtils. delScenes sends a DELETE request to the
 * scene's path with no body fields, then calls onScenes_DelSuccess with the Scene parsed from the
 * reply data, or onScenes_DelFailde with a message.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_Scenes_Del;

import java.util.TreeMap;

public class WebUtil_Scenes_Del {
    private Context context;
    private RequestUtils requestUtils;
    /**宿主*/
    private Interface_Scenes_Del interface_Scenes_Del;

    public WebUtil_Scenes_Del(Context context, Interface_Scenes_Del interface_Scenes_Del){
        this.context = context;
        this.interface_Scenes_Del = interface_Scenes_Del;
        requestUtils = new RequestUtils(context);
    }

    /**
     * 删除场景
     * @param sceneid 场景id
     */
    public void delScenes(String sceneid){
        // The map is empty; the scene is named only by the path.
        TreeMap<String,Object> params = new TreeMap<>();
        // Concatenation puts the id straight into the path: "8" gives /scenes/8, and null gives
        // /scenes/null.
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE,"https://api.shop.example:1442",
                "/scenes/"+sceneid,params,0,new SYRequestCallback() {
                    @Override
                    public void onSuccess(BaseBack responseInfo) {
                        // The reply data is parsed into a Scene and handed to the listener. A
                        // JsonSyntaxException from either step is routed to the failure callback.
                        try{
                            Scene scene = new Gson().fromJson(responseInfo.data,Scene.class);
                            interface_Scenes_Del.onScenes_DelSuccess(scene);
                        }catch (JsonSyntaxException e){
                            // A parse failure reports the helper's DATA_ANALYSIS_ERROR message
                            // instead of the exception text.
                            interface_Scenes_Del.onScenes_DelFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseError errorInfo) {
                        // A request failure forwards the error message unchanged.
                        interface_Scenes_Del.onScenes_DelFailde(errorInfo.errorMessage);
                    }
                });
    }
}
