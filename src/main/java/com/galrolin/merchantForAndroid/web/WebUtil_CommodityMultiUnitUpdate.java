/*
 * Sends the caller's parameters as a POST to the units path to change a commodity's measuring
 * units, then reports the outcome to an Interface_CommodityMultiUnitUpdate listener. On success
 * the response data is parsed by Gson into a list of Unit. A parse error or a failed request calls
 * the listener's failure method with an error object instead of the plain message string used by
 * the list request.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityMultiUnitUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 修改商品的计量单位
 */
public class WebUtil_CommodityMultiUnitUpdate {
    private Context context;
    private RequestUtils requestUtils;
    private Interface_CommodityMultiUnitUpdate interface_commodityMultiUnitUpdate;

    public WebUtil_CommodityMultiUnitUpdate(Context context, Interface_CommodityMultiUnitUpdate interface_commodityMultiUnitUpdate) {
        this.context = context;
        this.interface_commodityMultiUnitUpdate = interface_commodityMultiUnitUpdate;
        requestUtils = new RequestUtils(context);
    }

    /**
     * The map is sent unchanged, so the caller must supply every parameter. This uses the same
     * path as the list request, but with POST instead of GET.
     */
    public void updateUnitCommodity(TreeMap<String, Object> map) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.shop-backend.example:1442",
                "/oftens/units", map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    Gson gson = new Gson();
                    // Here the data is parsed directly as a JSON array of units, with no wrapping
                    // object holding a total or list key.
                    List<Unit> unit = gson.fromJson(responseInfo.data, new TypeToken<ArrayList<Unit>>() {
                    }.getType());
                    interface_commodityMultiUnitUpdate.onCommodityMultiUnitUpdateSuccess(unit);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON gives a generic error from ApiErrorHelper instead of a
                    // server-supplied one.
                    interface_commodityMultiUnitUpdate.onCommodityMultiUnitUpdateFailde(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // The server's ResponseError is forwarded as is.
                interface_commodityMultiUnitUpdate.onCommodityMultiUnitUpdateFailde(errorInfo);
            }
        });
    }
}
