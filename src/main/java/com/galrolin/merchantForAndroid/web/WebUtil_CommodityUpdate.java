/*
 * Updates one commodity with a POST to a path built from its id. The response data is parsed into
 * a Commodity and handed to an Interface_CommodityUpdate listener. Malformed data or a failed
 * request calls the listener's failure method with an error object instead.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityUpdate;

import java.util.TreeMap;

/**
 * 修改商品
 */
public class WebUtil_CommodityUpdate {
    private Context context;
    private RequestUtils requestUtils;
    private Interface_CommodityUpdate interface_CommodityUpdate;

    public WebUtil_CommodityUpdate(Context context, Interface_CommodityUpdate interface_CommodityUpdate) {
        this.context = context;
        this.interface_CommodityUpdate = interface_CommodityUpdate;
        requestUtils = new RequestUtils(context);
    }

    /**
     * The id is joined straight onto the path, so "42" gives "/commoditys/42". The map holds the
     * changed fields and is passed on unchanged.
     */
    public void updateCommodity(String commodityid, TreeMap<String, Object> map) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.shop-backend.example:1442",
                "/commoditys/" + commodityid, map, 0, new SYRequestCallback() {
                    @Override
                    public void onSuccess(BaseBack responseInfo) {
                        try {
                            Gson gson = new Gson();
                            // Gson fills Commodity by matching JSON keys to field names. Keys with
                            // no matching field are ignored, and malformed JSON throws the
                            // JsonSyntaxException caught below.
                            Commodity commodity = gson.fromJson(responseInfo.data, Commodity.class);
                            interface_CommodityUpdate.onCommodityUpdateSuccess(commodity);
                        } catch (JsonSyntaxException e) {
                            // A generic error from ApiErrorHelper stands in when the data cannot
                            // be parsed.
                            interface_CommodityUpdate.onCommodityUpdateFailde(ApiErrorHelper.getErrorInfo());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ResponseError errorInfo) {
                        // The server's ResponseError goes to the same failure method as the parse
                        // error.
                        interface_CommodityUpdate.onCommodityUpdateFailde(errorInfo);
                    }
                });
    }
}
