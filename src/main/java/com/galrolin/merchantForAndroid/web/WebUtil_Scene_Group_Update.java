/*
 * Renames a scene group on the server and reports the result to a listener. The constructor stores
 * the Context and listener and builds a RequestUtils. updateSceneGroup posts the group id and new
 * name to the group's own path, then calls onSceneGroup_UpdateSuccess with the parsed SceneGroup,
 * or onSceneGroup_UpdateFailde with a message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.SceneGroup;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_SceneGroup_Update;

import java.util.TreeMap;

public class WebUtil_Scene_Group_Update {
    private Context context;
    private RequestUtils requestUtils;
    /**宿主*/
    private Interface_SceneGroup_Update interface_SceneGroup_Update;

    public WebUtil_Scene_Group_Update(Context context, Interface_SceneGroup_Update interface_SceneGroup_Update){
        this.context = context;
        this.interface_SceneGroup_Update = interface_SceneGroup_Update;
        requestUtils = new RequestUtils(context);
    }

    /**
     * 修改场景组名
     * @param groupid 组id
     * @param group_name 组名
     */
    public void updateSceneGroup(String groupid,String group_name){
        // groupid is sent both as a body field and in the path, so the two always carry the same
        // value.
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("groupid",groupid);
        params.put("group_name",group_name);
        // Plain concatenation: groupid "5" gives /scene_groups/5, and null gives
        // /scene_groups/null.
        String url = "/scene_groups/"+groupid;
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.shop.example:1442",url,params,0,new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                // The listener call is also guarded, so a JsonSyntaxException from
                // onSceneGroup_UpdateSuccess is reported as a failure too.
                try{
                    SceneGroup sceneGroup = new Gson().fromJson(responseInfo.data,SceneGroup.class);
                    interface_SceneGroup_Update.onSceneGroup_UpdateSuccess(sceneGroup);
                }catch (JsonSyntaxException e){
                    // Unlike the other request classes, a parse failure here passes a fixed
                    // literal string instead of a message from ApiErrorHelper.
                    interface_SceneGroup_Update.onSceneGroup_UpdateFailde("43e7bcff4d");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // A transport or server error forwards the error message from ResponseError
                // unchanged.
                interface_SceneGroup_Update.onSceneGroup_UpdateFailde(errorInfo.errorMessage);
            }
        });
    }
}
