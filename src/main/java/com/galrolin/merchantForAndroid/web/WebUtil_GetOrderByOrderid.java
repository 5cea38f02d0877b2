/*
 * Loads one order by its id from /orders/{orderid} and parses it into an Order for an
 * Interface_GetOrderByOrderid listener. The constructor builds the list of requested fields once,
 * including nested member, scene and activity attributes written in dotted form. Every later
 * onGetOrderByOrderid call on the same instance reuses that list. The whole response data is
 * mapped onto Order with Gson.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetOrderByOrderid;

import java.util.TreeMap;

/**
 * 获取订单详情
 */
public class WebUtil_GetOrderByOrderid {

	private Interface_GetOrderByOrderid interface_GetOrderByOrderid;
	private RequestUtils requestUtils;
	/**
	 * Filled only in the constructor and never cleared. Appending to it after construction would
	 * change the field list for every later call on this instance.
	 */
	private StringBuilder stringBuilder = new StringBuilder();

	public WebUtil_GetOrderByOrderid(Context context, Interface_GetOrderByOrderid interface_GetOrderByOrderid) {
		this.interface_GetOrderByOrderid = interface_GetOrderByOrderid;
		requestUtils = new RequestUtils(context);
		// Each name ends with a comma, so the joined string has a trailing comma after the last
		// field.
		stringBuilder.append("orderid,");
		stringBuilder.append("status,");
		stringBuilder.append("recordid,");
		stringBuilder.append("discount,");
		stringBuilder.append("addtime,");
		stringBuilder.append("uptime,");
		stringBuilder.append("order_total,");
		stringBuilder.append("orderitems,");
		stringBuilder.append("member,");
		stringBuilder.append("scene,");
		// Dotted names such as member.memberid select attributes of nested objects in the
		// response.
		stringBuilder.append("member.memberid,");
		stringBuilder.append("member.nickname,");
		stringBuilder.append("member.user.mobile,");
		stringBuilder.append("sceneid,");
		stringBuilder.append("scene.sceneid,");
		stringBuilder.append("scene.scene_name,");
		stringBuilder.append("scene.scenetype,");
		stringBuilder.append("memo,");
		stringBuilder.append("total,");
		stringBuilder.append("vip_total,");
		stringBuilder.append("commodity_num,");
		stringBuilder.append("commission_employee_name,");
		stringBuilder.append("commission_employeeid,");
		stringBuilder.append("scene_fee,");
		stringBuilder.append("serve_method,");
		stringBuilder.append("minimum_charge,");
		stringBuilder.append("people_num,");

		/*
		 * 订单里活动的属性
		 */
		stringBuilder.append("activitys,");
		// Activity attributes reach one level deeper through activitys.items for the group, oid
		// and num of each item.
		stringBuilder.append("activitys.activityid,");
		stringBuilder.append("activitys.oid,");
		stringBuilder.append("activitys.name,");
		stringBuilder.append("activitys.type,");
		stringBuilder.append("activitys.price,");
		stringBuilder.append("activitys.discount,");
		stringBuilder.append("activitys.status,");
		stringBuilder.append("activitys.discount_message,");
		stringBuilder.append("activitys.items.group,");
		stringBuilder.append("activitys.items.oid,");
		stringBuilder.append("activitys.items.num,");
		stringBuilder.append("activitys.verify,");
	}

	public void onGetOrderByOrderid(String orderid) {
		TreeMap<String, Object> params = new TreeMap<>();
		// The id is sent both in the path and in the query as orderid.
		params.put("orderid", orderid);
		params.put("fields", stringBuilder.toString());
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/orders/" + orderid, params, 0,
				new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							// Gson fills only the Order fields whose names match JSON keys.
							// Malformed data raises JsonSyntaxException and is reported as a
							// data-analysis failure.
							Order order = new Gson().fromJson(responseInfo.data, Order.class);
							interface_GetOrderByOrderid.onGetOrderByOrderidSuccess(order);
						} catch (JsonSyntaxException e) {
							interface_GetOrderByOrderid.onGetOrderByOrderidFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Request errors forward the ResponseError message unchanged.
						interface_GetOrderByOrderid.onGetOrderByOrderidFailed(errorInfo.errorMessage);
					}
				});
	}
}
