/*
 * Fetches the shop's commonly used measuring units with a GET request and hands them to an
 * Interface_GetMultiUnitList listener. onGet_MultUnitList adds a field selector to the caller's
 * map and sends it through RequestUtils. The anonymous callback reads the response data as a JSON
 * object and turns its list entry into Unit objects with Gson. Success delivers the list, while
 * JSON errors and request failures reach the listener's failure method as a message string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiUnitList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品计量单位
 */
public class WebUtil_CommodityMultiUnitList {
    private Context context;
    private RequestUtils requestUtils;
    /**
     * Listener that receives either the parsed unit list or an error message.
     */
    private Interface_GetMultiUnitList interface_getClear_multiUnitData;

    public WebUtil_CommodityMultiUnitList(Context context, Interface_GetMultiUnitList interface_getClear_multiUnitData) {
        this.context = context;
        this.interface_getClear_multiUnitData = interface_getClear_multiUnitData;
        requestUtils = new RequestUtils(context);
    }

    /**
     * This changes the caller's map: the fields key is added, or replaced if already present. The
     * value stored is the StringBuffer object itself, and RequestUtils turns it into a request
     * parameter.
     */
    public void onGet_MultUnitList(TreeMap<String, Object> map){
        StringBuffer fields = new StringBuffer();
        fields.append("name,content,often,shopid,unitid,type,unitid,id,commodity_unitid");
        map.put("fields",fields);
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.shop-backend.example:1442",
                "/oftens/units", map, 0, new SYRequestCallback() {
                    @Override
                    public void onSuccess(BaseBack responseInfo) {
                        // Starts empty, so a response whose total is 0 still reports success, with
                        // an empty list rather than null.
                        List<Unit> unit = new ArrayList<>();
                        try {
                            JSONObject data = new JSONObject(responseInfo.data);
                            // The list entry is read only when total is above zero. For example,
                            // total 3 reads list as a JSON text and Gson builds an ArrayList<Unit>
                            // from it, while total 0 keeps the empty list.
                            if (data.getInt("total") > 0) {
                                Gson gson = new Gson();
                                String list = data.getString("list");
                                unit = gson.fromJson(list, new TypeToken<ArrayList<Unit>>() {
                                }.getType());
                            }
                        } catch (JSONException e) {
                            // A missing total key or data that is not a JSON object lands here.
                            // The listener gets a fixed data-analysis message, and the return
                            // stops the success call below from also running.
                            interface_getClear_multiUnitData.on_GetMultiUnitListFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                            e.printStackTrace();
                            return;
                        }
                        interface_getClear_multiUnitData.on_GetMultiUnitListSuccess(unit);
                    }

                    @Override
                    public void onFailure(ResponseError errorInfo) {
                        // Only the message text is passed on, not the whole ResponseError.
                        interface_getClear_multiUnitData.on_GetMultiUnitListFailde(errorInfo.errorMessage);
                    }
                });
    }
}
