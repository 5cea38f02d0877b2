/*
 * Fetches scene groups, each with its name, scene count and id, from "/scene_groups/" and passes
 * them to the listener as SceneGroup objects. onGetSceneGroups builds a fixed query, sends a GET,
 * and the callback decodes the response's "list" array with Gson. Every outcome is reported
 * through Interface_GetScene_Group, with failures given as message strings.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.SceneGroup;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScene_Group;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @Description: 获取场景分组
 */

public class WebUtil_GetScene_Group {

    private Interface_GetScene_Group interface_GetScene_Group;
private RequestUtils requestUtils;
    public WebUtil_GetScene_Group(Context context,Interface_GetScene_Group interface_GetScene_Group) {
        requestUtils=new RequestUtils(context);
        this.interface_GetScene_Group=interface_GetScene_Group;
    }

    public void onGetSceneGroups(){
        String fields = "group_name,scene_num,groupid";
        TreeMap<String, Object> gcParams = new TreeMap<>();
        // This is a single request with a limit of 100, no skip, sorted by "addtime". Groups
        // beyond the first 100 are never fetched, because the code does not page.
        gcParams.put("limit", 100);
        gcParams.put("sort", "addtime");
        gcParams.put("fields", fields);
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/scene_groups/", gcParams, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // This starting empty list is always replaced by the Gson result, since
                    // "total" is not checked before "list" is read.
                    List<SceneGroup> liSceneGroups=new ArrayList<SceneGroup>();
                    JSONObject jsonObject=new JSONObject(responseInfo.data);
                    Gson g = new Gson();
                     liSceneGroups = g.fromJson(jsonObject.getString("list"),
                            new TypeToken<ArrayList<SceneGroup>>() {
                            }.getType());
                    interface_GetScene_Group.onGetScene_GroupSuccess(liSceneGroups);

                } catch (JSONException e) {
                    // A missing "list" key raises JSONException, which is reported as the
                    // data-analysis error message instead of a list.
                    interface_GetScene_Group.onGetScene_GroupFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Only the server's error message text is forwarded to the listener.
                interface_GetScene_Group.onGetScene_GroupFailed(errorInfo.errorMessage);
            }
        });
    }
}
