/*
 * Updates an existing order by POSTing a TreeMap of fields to /orders/{orderid} and passes the
 * parsed Order, or the error, to the Interface_OrderUpdate listener. Each public method fills a
 * different subset of fields and ends in orderUpdate, which performs the request and parses the
 * response; onOrderUpdate lets a caller supply its own map. The built maps carry orderid twice, in
 * the path and in the map, while a caller-supplied map is sent exactly as given.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.OrderItems;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_OrderUpdate;

import java.util.List;
import java.util.TreeMap;

public class WebUtil_OrderUpdate {
    private RequestUtils requestUtils;
    private Interface_OrderUpdate interface_OrderUpdate;
    public WebUtil_OrderUpdate(Context context,Interface_OrderUpdate interface_OrderUpdate){
        this.interface_OrderUpdate = interface_OrderUpdate;
        requestUtils = new RequestUtils(context);
    }
    /**
     * Every field is put whether null or not, so the boxed Long count and fee parameters can send
     * null values; only uptime is conditional.
     */
    public void onOrderUpdata(String sceneid,String orderid,String order_name,int status,int serve_method,Long people_num,Long scene_fee
            ,Long minimum_charge,List<OrderItems> commodity,List<OrderActivity> activitys,String memo,String commission_employeeid,String memberid,long uptime){
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("status", status);
        treeMap.put("sceneid", sceneid);
        treeMap.put("orderid", orderid);
        treeMap.put("order_name", order_name);
        treeMap.put("serve_method", serve_method);
        treeMap.put("people_num", people_num);
        treeMap.put("scene_fee", scene_fee);
        treeMap.put("minimum_charge", minimum_charge);
        treeMap.put("memo", memo);
        // uptime is sent only when positive, so passing 0 leaves the key out entirely instead of
        // sending 0.
        if(uptime>0) {
            treeMap.put("uptime", uptime);
        }
        // Commodities and activities go out as Gson JSON strings, not as nested objects.
        treeMap.put("commodity", new Gson().toJson(commodity));
        treeMap.put("activitys", new Gson().toJson(activitys));
        treeMap.put("commission_employeeid",commission_employeeid);
        treeMap.put("memberid",memberid);
        orderUpdate(treeMap,orderid);
    }
    /**
     * Partial update touching only status, scene, name and serve method; no other order field is
     * in the map.
     */
    public void onOrderUpdata(String sceneid,String orderid,String order_name,int status,int serve_method){
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("status", status);
        treeMap.put("sceneid", sceneid);
        treeMap.put("orderid", orderid);
        treeMap.put("order_name", order_name);
        treeMap.put("serve_method", serve_method);
        orderUpdate(treeMap,orderid);
    }
    public void onOrderUpdata(String sceneid,String orderid,String order_name,int status,String memo){
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("status", status);
        treeMap.put("sceneid", sceneid);
        treeMap.put("orderid", orderid);
        treeMap.put("order_name", order_name);
        treeMap.put("memo", memo);
        orderUpdate(treeMap,orderid);
    }
    /**
     * Sends only status -1 and the orderid; no other field is included.
     */
    public void onOrderUpdata_Cancle(String orderid){
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("status", -1);
        treeMap.put("orderid", orderid);
        orderUpdate(treeMap,orderid);
    }
    public void onOrderUpdate(String orderid,TreeMap<String, Object> treeMap) {
        orderUpdate(treeMap,orderid);
    }

    /**
     * Public, so it can also be called directly; orderid builds the path, and a null id puts the
     * text "null" there. On success the data is parsed into an Order; a Gson syntax error becomes
     * onOrderUpdateFailed with ApiErrorHelper.getErrorInfo().
     */
    public void orderUpdate(TreeMap<String, Object> treeMap,String orderid) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/orders/" + orderid, treeMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    Gson gson = new Gson();
                    Order order = gson.fromJson(responseInfo.data, Order.class);
                    interface_OrderUpdate.onOrderUpdateSuccess(order);
                } catch (JsonSyntaxException e) {
                    interface_OrderUpdate.onOrderUpdateFailed(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_OrderUpdate.onOrderUpdateFailed(errorInfo);
            }
        });
    }
}
