/*
 * Requests aggregate statistics from "/utils/stat/stat", limited by an optional date range and by
 * optional shop and cashier selections. onGetSYGK turns each argument that is not empty into a
 * Filters entry, serializes them into one "filters" query value, and sends a GET. The callback
 * maps the whole data payload onto JsonClass_Get_TotalStat with Gson. Results and errors reach the
 * caller only through the Interface_GetSYGK listener.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.JsonClass_Get_TotalStat;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSYGK;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetSYGK {
    private Interface_GetSYGK interface_GetSYGK;
    private RequestUtils requestUtils;
    private Context context;
    public WebUtil_GetSYGK(Context context, Interface_GetSYGK interface_GetSYGK){
        this.context=context;
        requestUtils=new RequestUtils(context);
        this.interface_GetSYGK=interface_GetSYGK;
    }

    /**
     * A null or empty argument adds no condition. Filters are appended in a fixed order: start,
     * end, cashier, shop.
     */
    public void onGetSYGK(String starttime, String endtime, List<String> shop_select, List<String> cashier_select){
        TreeMap<String,Object> map=new TreeMap<>();
        JSONArray jsonarr=new JSONArray();
        if(!CheckEmptyUtils.isEmpty(starttime)){
            // " 00:00:00" is appended so the range starts at midnight of the given day, and the
            // ">" comparison excludes that exact instant. For example, a start of "X" is parsed as
            // "X 00:00:00".
            Filters filters_s=new Filters("addtime",">",Long.valueOf(DateUtils.getStringtoDate(starttime+" 00:00:00")));
            jsonarr.put(filters_s);
        }
        if(!CheckEmptyUtils.isEmpty(endtime)){
            // The end time is parsed with no suffix added, so the caller must supply a string that
            // DateUtils.getStringtoDate accepts, including any time part.
            Filters filters_e=new Filters("addtime","<",Long.valueOf(DateUtils.getStringtoDate(endtime)));
            jsonarr.put(filters_e);
        }
        if(!CheckEmptyUtils.isEmpty(cashier_select)){
            // Cashier and shop selections use the "in" operator with the whole list as the value,
            // which matches any of the listed ids.
            Filters filters_cashier=new Filters("cashierid","in",cashier_select);
            jsonarr.put(filters_cashier);
        }
        if(!CheckEmptyUtils.isEmpty(shop_select)){
            Filters filters_shop=new Filters("shopid","in",shop_select);
            jsonarr.put(filters_shop);
        }

        try {
            // Gson serializes the JSONArray object itself, its entries sit under "values"
            Gson go=new Gson();
            JSONObject json=new JSONObject(go.toJson(jsonarr));
            // If this step throws, the exception is only printed and the request below still goes
            // out without a "filters" key. When every argument is empty, the serialized array is
            // empty.
            map.put("filters",""+json.getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/utils/stat/stat", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    JsonClass_Get_TotalStat jsonClass_get_totalStat =new Gson().fromJson(responseInfo.data, JsonClass_Get_TotalStat.class);
                    interface_GetSYGK.onGetSYGKSuccess(jsonClass_get_totalStat);
                } catch (JsonSyntaxException e) {
                    interface_GetSYGK.onGetSYGKFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_GetSYGK.onGetSYGKFailed(errorInfo.errorMessage);
            }
        });
    }
}
