/*
 * Deletes a role by id with an HTTP DELETE to "/roles/" plus the id and tells an
 * Interface_RoleDelete listener whether it worked. The role id is sent twice, in the path and as
 * the "roleid" parameter, and a successful reply's body is not read.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_RoleDelete;

import java.util.TreeMap;

public class WebUtil_RoleDelete {

    private RequestUtils requestUtils;
    private Interface_RoleDelete interface_RoleDelete;
    public WebUtil_RoleDelete(Context context, Interface_RoleDelete interface_RoleDelete)  {
        requestUtils = new RequestUtils(context);
        this.interface_RoleDelete = interface_RoleDelete;
    }

    /**
     * For roleid "3" the request is DELETE "/roles/3" with parameter roleid=3.
     */
    public void onRoleDelete(String roleid){

        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("roleid", roleid);

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.merchant-platform.example:1442",
                "/roles/" + roleid,
                map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                // Success carries no data, so the listener only learns that the deletion went
                // through.
                interface_RoleDelete.onRoleDeleteSuccess();
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Failures pass the full ResponseError to the listener.
                interface_RoleDelete.onRoleDeleteFailed(errorInfo);
            }
        });
    }


}
