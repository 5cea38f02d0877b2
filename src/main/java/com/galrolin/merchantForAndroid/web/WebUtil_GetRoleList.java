/*
 * Fetches one page of roles from "/roles" and delivers them as Role objects. The constructor
 * prepares the comma-separated list of requested fields once. onGetRoles puts skip, limit and that
 * field list into a TreeMap, sends a GET, and the callback decodes the response's "list" array
 * with Gson. Both success and failure are reported through the listener, and failures arrive as
 * message strings rather than error objects.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Role;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRoleList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetRoleList {
    private Interface_GetRoleList interface_GetRoleList;
    /**
     * Holds the field projection sent as "fields". It is built once in the constructor and read on
     * every call to onGetRoles.
     */
    private StringBuffer stringBuffer;
    private RequestUtils requestUtils;
    public WebUtil_GetRoleList(Context context, Interface_GetRoleList interface_GetRoleList){
        requestUtils=new RequestUtils(context);
        this.interface_GetRoleList=interface_GetRoleList;

        stringBuffer=new StringBuffer();
        stringBuffer.append("name,description,permissions,pgroups,roleid,max_order_discount,min_commodity_discount");
    }

    /**
     * skip and limit pass straight through. For example, skip 20 with limit 10 asks for the third
     * page of ten roles.
     */
    public void onGetRoles(int skip, int limit){
        TreeMap<String, Object> gcParams= new TreeMap<>();
        gcParams.put("limit", limit);
        gcParams.put("skip", skip);
        gcParams.put("fields", stringBuffer.toString());
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/roles", gcParams, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                List<Role> liRoles=new ArrayList<>();
                try {
                    JSONObject jsonObject=new JSONObject(responseInfo.data);
                    Gson g = new Gson();
                    // Unlike the reservation call, "total" is not checked. The "list" key must be
                    // present, or the JSONException path reports a data-analysis error.
                    liRoles = g.fromJson(jsonObject.getString("list"),
                            new TypeToken<ArrayList<Role>>() {}.getType());
                    interface_GetRoleList.onGetRolesSuccess(liRoles);
                } catch (JSONException e) {
                    interface_GetRoleList.onGetRolesFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Only the message text of the ResponseError is forwarded, so the listener never
                // sees any other details of the failure.
                interface_GetRoleList.onGetRolesFailed(errorInfo.errorMessage);
            }
        });
    }
}
