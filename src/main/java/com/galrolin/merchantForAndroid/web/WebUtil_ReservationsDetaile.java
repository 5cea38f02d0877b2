/*
 * Fetches one reservation by id with a GET request and a fixed list of response fields. The reply
 * is parsed into a Reservation for an Interface_ReservationsDetaile listener. The field list is
 * assembled once in the constructor and sent as text on each call, so every detail request on an
 * instance asks for the same properties.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Reservation;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_ReservationsDetaile;

import java.util.TreeMap;

/**
 * 预订单详情
 */

public class WebUtil_ReservationsDetaile {

    private Context context;
    private Interface_ReservationsDetaile interface_reservationsDetaile;
    private RequestUtils requestUtils;
    /**
     * Names of the properties the detail reply should include. It is filled once in the
     * constructor and only read afterwards.
     */
    private StringBuffer fildes = new StringBuffer();

    public WebUtil_ReservationsDetaile(Context context, Interface_ReservationsDetaile interface_reservationsDetaile){
        this.context = context;
        this.interface_reservationsDetaile = interface_reservationsDetaile;
        requestUtils = new RequestUtils(context);
        // The appends build a single comma-separated string. Every chunk ends with a comma so the
        // next chunk joins cleanly, which also leaves a trailing comma at the end. Dotted entries
        // such as item_list.product.prices are kept as written. Adding a field means appending it
        // with a trailing comma.
        fildes.append("activitys,address,addtime,delete,consume_method,in_store_time,item_list,reservationid,total,status,uptime,discount,");
        fildes.append("item_list.addtime,item_list.discount,item_list.memo,item_list.num,item_list.oid,item_list.productid,item_list.reservationid,item_list.scene_item,item_list.total_price,");
        fildes.append("item_list.product.commodity_name,item_list.product.specifications,item_list.product.commodity_unit.name,item_list.product.commodity_unit.type,item_list.product.commodity.default_image,");
        fildes.append("item_list.product.prices,item_list.product.commodityid,item_list.product.productid,item_list.product.commodity_unitid,");
        fildes.append("item_list.product.commodity.stocks.specifications,item_list.product.commodity.stocks.num,");
        fildes.append("minimum_charge,scene.scene_name,scene_fee,sceneid,people_num,");
        fildes.append("member.nickname,memberid,");
        fildes.append("deal_employee.nickname,deal_memo,deal_time,");
        fildes.append("mobile,order_total,receiver_name,reservation_memo,employee,employeeid,");
    }

    /**
     * Only "fields" is sent as a parameter. The reservation is chosen by the path, so for id "42"
     * the GET goes to "/reservations/42".
     */
    public void onReservationsDetaile(String  reservationid){
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        // toString() turns the buffer into a String value at send time.
        map.put("fields", fildes.toString());
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
                "https://api.merchant-platform.example:1442",
                "/reservations/" + reservationid,
                map, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try {
                    // A JSON syntax error in the reply becomes ApiErrorHelper's generic error
                    // instead of a success call with a partial object.
                    Reservation reservation = new Gson().fromJson(responseInfo.data, Reservation.class);
                    interface_reservationsDetaile.on_ReservationsDetaileSuccess(reservation);
                } catch (JsonSyntaxException e) {
                    interface_reservationsDetaile.on_ReservationsDetaileFailde(ApiErrorHelper.getErrorInfo());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ResponseError errorInfo) {
                // Request failures reach the listener as the original ResponseError.
                interface_reservationsDetaile.on_ReservationsDetaileFailde(errorInfo);
            }
        });
    }
}
