/*
 * Updates an existing scene on the server from caller-built fields and reports the outcome to a
 * listener. The constructor stores the Context and listener and builds a RequestUtils. editScenes
 * posts the given map to the scene's path, then calls onScenes_EditSuccess with the parsed Scene,
 * or onScenes_EditFailde with a message.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_Scenes_Edit;

import java.util.TreeMap;

public class WebUtil_Scenes_Edit {
    private Context context;
    private RequestUtils requestUtils;
    /**宿主*/
    private Interface_Scenes_Edit interface_Scenes_Edit;

    public WebUtil_Scenes_Edit(Context context, Interface_Scenes_Edit interface_Scenes_Edit){
        this.context = context;
        this.interface_Scenes_Edit = interface_Scenes_Edit;
        requestUtils = new RequestUtils(context);
    }

    /**
     * 修改场景信息
     * @param params 所有场景数据信息
     */
    public void editScenes(String sceneid,TreeMap<String,Object> params){
        // The id appears only in the path, and the caller's map is sent unchanged. Any id field
        // the server expects in the body must therefore already be in params.
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.shop.example:1442",
                "/scenes/" + sceneid, params, 0, new SYRequestCallback() {
                    @Override
                    public void onSuccess(BaseBack responseInfo) {
                        // Because the listener call is inside the try, a JsonSyntaxException
                        // thrown by onScenes_EditSuccess is also reported through
                        // onScenes_EditFailde.
                        try{
                            Scene scene = new Gson().fromJson(responseInfo.data,Scene.class);
                            interface_Scenes_Edit.onScenes_EditSuccess(scene);
                        }catch (JsonSyntaxException e){
                            // A parse failure reports the helper's DATA_ANALYSIS_ERROR message
                            // rather than the exception text.
                            interface_Scenes_Edit.onScenes_EditFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseError errorInfo) {
                        // A request failure forwards the message from ResponseError unchanged.
                        interface_Scenes_Edit.onScenes_EditFailde(errorInfo.errorMessage);
                    }
                });
    }
}
