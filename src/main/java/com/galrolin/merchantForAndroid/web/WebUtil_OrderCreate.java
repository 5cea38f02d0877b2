/*
 * Creates orders by POSTing a field map to /orders and hands the parsed Order, or the error, to
 * the Interface_OrderCreate listener. Three public builders assemble differently sized TreeMaps
 * and all end in the private orderCreate, which owns the request and the response handling.
 * Optional ids are left out of the map when empty, while every other field is put even when its
 * value is null.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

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
import com.galrolin.merchantForAndroid.web.inter.Interface_OrderCreate;

import java.util.List;
import java.util.TreeMap;

public class WebUtil_OrderCreate {
    private RequestUtils requestUtils;
    private Interface_OrderCreate interface_OrderCreate;
    public WebUtil_OrderCreate(Context context,Interface_OrderCreate interface_orderCreate){
        this.interface_OrderCreate = interface_orderCreate;
        requestUtils = new RequestUtils(context);
    }
    /**
     * The lightest variant: no commodities, activities, fees, employee or member, just scene,
     * name, status and memo.
     */
    public void onOrderCreateByNullCommoditys(String sceneid,String order_name,int status,String memo){
        TreeMap<String,Object> treeMap = new TreeMap<String,Object>();
        // TextUtils.isEmpty treats both null and "" as empty, so in either case the sceneid key is
        // absent rather than sent blank.
        if(!TextUtils.isEmpty(sceneid)){
            treeMap.put("sceneid",sceneid);
        }
        treeMap.put("order_name",order_name);
        treeMap.put("status",status);
        treeMap.put("memo",memo);
        orderCreate(treeMap);
    }
    /**
     * Unlike the commodity variant below, this one sends order_confirmed and has no commodity or
     * activitys keys.
     */
    public void onOrderCreate(String sceneid,String order_name,int status,String memo,String commission_employeeid
            ,String memberid,int serve_method,long people_num,long scene_fee,long minimum_charge,boolean order_confirmed){
        TreeMap<String,Object> treeMap = new TreeMap<String,Object>();
        if(!TextUtils.isEmpty(sceneid)) {
            treeMap.put("sceneid", sceneid);
        }
        if(!TextUtils.isEmpty(memberid)) {
            treeMap.put("memberid", memberid);
        }
        treeMap.put("order_name",order_name);
        treeMap.put("status",status);
        treeMap.put("memo",memo);
        treeMap.put("commission_employeeid",commission_employeeid);
        treeMap.put("serve_method",serve_method);
        treeMap.put("people_num",people_num);
        treeMap.put("scene_fee",scene_fee);
        treeMap.put("minimum_charge",minimum_charge);
        treeMap.put("order_confirmed",order_confirmed);
        orderCreate(treeMap);
    }
    /**
     * Commodities and activities are serialized to JSON strings with Gson before going into the
     * map, so they travel as text fields; a null list becomes the string "null".
     */
    public void onOrderCreate(String sceneid,String order_name,int status,int serve_method,long people_num,long scene_fee
                            ,long minimum_charge, List<OrderItems> liCommoditys, List<OrderActivity> activitys,String memo,String commission_employeeid,String memberid){
        TreeMap<String,Object> treeMap = new TreeMap<String,Object>();
        if(!TextUtils.isEmpty(sceneid)) {
            treeMap.put("sceneid", sceneid);
        }
        if(!TextUtils.isEmpty(memberid)) {
            treeMap.put("memberid",memberid);
        }
        treeMap.put("order_name",order_name);
        treeMap.put("commodity",new Gson().toJson(liCommoditys));
        treeMap.put("activitys",new Gson().toJson(activitys));
        treeMap.put("status",status);
        treeMap.put("memo",memo);
        treeMap.put("commission_employeeid",commission_employeeid);
        treeMap.put("serve_method",serve_method);
        treeMap.put("people_num",people_num);
        treeMap.put("scene_fee",scene_fee);
        treeMap.put("minimum_charge",minimum_charge);
        orderCreate(treeMap);
    }

    /**
     * Shared sender for all three builders; on success responseInfo.data is parsed into an Order
     * and passed to onOrderCreateSuccess.
     */
    private void orderCreate(TreeMap<String,Object> treeMap) {
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.merchant.example:1442","/orders", treeMap,0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    Gson gson=new Gson();
                    Order order=gson.fromJson(responseInfo.data, Order.class);
                    interface_OrderCreate.onOrderCreateSuccess(order);
                } catch (JsonSyntaxException e) {
                    interface_OrderCreate.onOrderCreateFailed(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                interface_OrderCreate.onOrderCreateFailed(errorInfo);
            }
        });
    }
}
