/*
 * Sends a role update to the server and hands the outcome to a listener. The constructor keeps the
 * listener and builds a RequestUtils from the Context. onRoleUpdata packs the role fields into a
 * parameter map, posts it to the role's own path, and then calls exactly one listener method:
 * onRoleUpdateSuccess with the parsed Role, or onRoleUpdateFailed with a message when the request
 * fails or the reply cannot be parsed.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Role;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_RoleUpdate;

import java.util.List;
import java.util.TreeMap;

public class WebUtil_RoleUpdata {
    private RequestUtils requestUtils;
    /**
     * Receives every outcome of onRoleUpdata; it is called without a null check, so it must be
     * non-null.
     */
    private Interface_RoleUpdate interface_RoleUpdate;

    public WebUtil_RoleUpdata(Context context, Interface_RoleUpdate interface_RoleUpdate){
        this.interface_RoleUpdate = interface_RoleUpdate;
        requestUtils = new RequestUtils(context);
    }

    public void onRoleUpdata(String roleid,
                             String name,
                             String description,
                             List<String> pgroups,
                             double min_commodity_discount,
                             long max_order_discount){
        // TreeMap keeps the keys in alphabetical order, so the parameters are iterated as
        // description, max_order_discount, min_commodity_discount, name, pgroups, roleid.
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("roleid",roleid);
        params.put("name",name);
        params.put("description",description);
        // The group list is sent as a single JSON array string: ["a","b"] becomes the text
        // ["a","b"], and an empty list becomes [].
        params.put("pgroups",new Gson().toJson(pgroups));
        params.put("min_commodity_discount",min_commodity_discount);
        params.put("max_order_discount",max_order_discount);
        // roleid goes in both the body and the path; plain concatenation turns "7" into /roles/7
        // and null into /roles/null.
        String url = "/roles/"+roleid;
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.shop.example:1442",url,params,0,new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                // The listener call sits inside the try, so a JsonSyntaxException thrown by
                // onRoleUpdateSuccess itself also ends in onRoleUpdateFailed.
                try{
                    Role role = new Gson().fromJson(responseInfo.data,Role.class);
                    interface_RoleUpdate.onRoleUpdateSuccess(role);
                }catch (JsonSyntaxException e){
                    // A parse failure reports the helper's message for DATA_ANALYSIS_ERROR instead
                    // of the exception text; the stack trace is only printed.
                    interface_RoleUpdate.onRoleUpdateFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_RoleUpdate.onRoleUpdateFailed(errorInfo.errorMessage);
            }
        });
    }
}
