/*
 * Creates a new role on the server and reports the outcome to a listener. The constructor keeps
 * the listener and builds a RequestUtils from the Context. onRolesAdd builds the same fields as
 * the role update, minus any role id, and posts them to the fixed roles path. The reply then
 * reaches exactly one listener method: onRoleAddSuccess with the Role parsed from the response
 * data, or onRoleAddFailed with a message.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_RoleAdd;

import java.util.List;
import java.util.TreeMap;

public class WebUtil_RolesAdd {
    private RequestUtils requestUtils;
    /**
     * Must be non-null, because both reply paths call it directly.
     */
    private Interface_RoleAdd interface_RoleAdd;

    public WebUtil_RolesAdd(Context context, Interface_RoleAdd interface_RoleAdd){
        this.interface_RoleAdd = interface_RoleAdd;
        requestUtils = new RequestUtils(context);
    }

    public void onRolesAdd(String name,
                           String description,
                           List<String> pgroups,
                           double min_commodity_discount,
                           long max_order_discount){
        // Alphabetically ordered map of the new role's fields; no id is sent, because the role
        // does not exist yet.
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("name",name);
        params.put("description",description);
        // pgroups is serialised to one JSON array string, e.g. ["g1","g2"]; an empty list becomes
        // [].
        params.put("pgroups",new Gson().toJson(pgroups));
        params.put("min_commodity_discount",min_commodity_discount);
        params.put("max_order_discount",max_order_discount);
        // Fixed collection path; unlike the update, the path carries no id.
        String url = "/roles";
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.shop.example:1442",url,params,0,new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                // Because the listener call is inside the try, a JsonSyntaxException thrown by
                // onRoleAddSuccess is also turned into onRoleAddFailed.
                try{
                    Role role = new Gson().fromJson(responseInfo.data,Role.class);
                    interface_RoleAdd.onRoleAddSuccess(role);
                }catch (JsonSyntaxException e){
                    // A malformed reply yields the helper's DATA_ANALYSIS_ERROR message rather
                    // than the exception text.
                    interface_RoleAdd.onRoleAddFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_RoleAdd.onRoleAddFailed(errorInfo.errorMessage);
            }
        });
    }
}
