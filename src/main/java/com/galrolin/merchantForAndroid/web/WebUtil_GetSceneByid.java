/*
 * Loads a single scene, together with a summary of its current order, from "/scenes/{sceneid}" and
 * reports it as a Scense object. The constructor builds the field list once. getSceneDetail sends
 * the id both in the path and as a "sceneid" parameter, and the callback maps the data payload
 * directly with Gson. The listener receives either the parsed scene or a message string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSceneByid;

import java.util.TreeMap;

public class WebUtil_GetSceneByid {

    private Interface_GetSceneByid interface_GetSceneByid;
    private RequestUtils requestUtils;
    /**
     * The "order." prefixes ask for nested fields of the scene's order, so the scene arrives with
     * its order time, total, status, discount and minimum charge.
     */
    private StringBuilder stringBuilder=new StringBuilder();

    public WebUtil_GetSceneByid(Context context, Interface_GetSceneByid interface_GetSceneByid) {
        requestUtils=new RequestUtils(context);
        this.interface_GetSceneByid=interface_GetSceneByid;
        stringBuilder.append("scenetype,sceneid,scene_name,order.uptime,order.total,order.status,order.discount,order.minimum_charge,");
    }

    public void getSceneDetail(String sceneid) {
        TreeMap<String, Object> gcParams = new TreeMap<>();
        gcParams.put("sceneid", sceneid);
        gcParams.put("fields", stringBuilder.toString());
        //拼接URL
        String strUrl="/scenes/"+sceneid;
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", strUrl, gcParams, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    String jsonData=responseInfo.data;
                    Scense scense=new Gson().fromJson(jsonData,Scense.class);
                    interface_GetSceneByid.onGetSceneByidSuccess(scense);
                } catch (JsonSyntaxException e) {
                    interface_GetSceneByid.onGetSceneByidFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_GetSceneByid.onGetSceneByidFailed(errorInfo.errorMessage);
            }
        });
    }

}
