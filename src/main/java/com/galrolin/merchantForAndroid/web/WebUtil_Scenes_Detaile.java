/*
 * Fetches one scene's details from the server and hands the parsed result to a listener. The
 * constructor builds a RequestUtils and keeps the listener. getScenes_Detaile sends a GET request
 * to the scene's path with a single fields parameter that lists the scene attributes, then calls
 * onGetScene_DetaileSuccess with the parsed Scene, or onGetScene_DetaileFailed with a message.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScene_Detaile;

import java.util.TreeMap;

public class WebUtil_Scenes_Detaile {
    private RequestUtils requestUtils;
    /**宿主*/
    private Interface_GetScene_Detaile interface_GetScene_Detaile;

    public WebUtil_Scenes_Detaile(Context context, Interface_GetScene_Detaile interface_GetScene_Detaile){
        requestUtils = new RequestUtils(context);
        this.interface_GetScene_Detaile = interface_GetScene_Detaile;
    }

    public void getScenes_Detaile(String sceneid) {
        TreeMap<String, Object> params = new TreeMap<>();
        // Builds one comma-separated list from three chunks. Each chunk except the last ends with
        // a comma, so the joins stay well-formed; a new chunk must keep that rule, or two names
        // run together.
        StringBuffer fields = new StringBuffer();
        fields.append("groupid,group_name,code,people_num,scene_cost,scene_fee,minimum_charge,commission,status,scene_des,scene_name,qrcode,items,discount,items,oid,items,productid,");
        // Dotted names reach into nested objects; for example, items.product.commodity_unit.name
        // names the unit name inside each item's product.
        fields.append("items.product,items.product.productid,items.product.specifications,items.product.commodity_name,items.product.commodityid,items.product.prices,items.product.commodity_unit.name,items.product.commodity_unit.type,");
        // The last chunk has no trailing comma, so the list ends cleanly.
        fields.append("items.num,items.total_price");
        params.put("fields",fields.toString());
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.shop.example:1442",
                "/scenes/" + sceneid, params, 0, new SYRequestCallback() {
                    @Override
                    public void onSuccess(BaseBack responseInfo) {
                        // The listener call is inside the try, so a JsonSyntaxException from
                        // onGetScene_DetaileSuccess also ends in onGetScene_DetaileFailed.
                        try{
                            Scene scene = new Gson().fromJson(responseInfo.data,Scene.class);
                            interface_GetScene_Detaile.onGetScene_DetaileSuccess(scene);
                        }catch (JsonSyntaxException e){
                            // A malformed reply reports the helper's DATA_ANALYSIS_ERROR message;
                            // the exception is only printed.
                            interface_GetScene_Detaile.onGetScene_DetaileFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseError errorInfo) {
                        interface_GetScene_Detaile.onGetScene_DetaileFailed(errorInfo.errorMessage);
                    }
                });
    }
}
