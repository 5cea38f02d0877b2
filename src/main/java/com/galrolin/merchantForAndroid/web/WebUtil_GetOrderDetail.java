/*
 * Fetches the full detail of one order from /orders/{orderid} and delivers it, parsed into an
 * Order, to an Interface_GetOrderDetail listener. Each getOrderDetaile call rebuilds a long
 * comma-separated field list and then sends a single GET. The list covers order totals, member and
 * employee data, order items, activities and paylist entries. The response data is mapped onto
 * Order with Gson. Parse errors and request errors both reach the listener's failure method with a
 * message.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_GetOrderDetail;

import java.util.TreeMap;

/**
 * 获取订单详情
 * 
 */
public class WebUtil_GetOrderDetail {

	private RequestUtils requestUtils;
	private Interface_GetOrderDetail interface_GetOrderDetail;

	public WebUtil_GetOrderDetail(Context context, Interface_GetOrderDetail interface_GetOrderDetail) {
		requestUtils = new RequestUtils(context);
		this.interface_GetOrderDetail = interface_GetOrderDetail;
	}

	public void getOrderDetaile(String orderid) {
		// Built fresh on every call, so no field state is shared between calls. This differs from
		// WebUtil_GetOrderByOrderid, which builds its list once in the constructor.
		StringBuffer fields = new StringBuffer();

		// 订单里面的活动的属性
		fields.append("activitys,");
		fields.append("activitys.name,");
		fields.append("activitys.status,");
		fields.append("activitys.price,");
		fields.append("activitys.type,");
		fields.append("activitys.oid,");
		fields.append("activitys.items,");
		fields.append("activitys.items.oid,");

		fields.append("addtime,");
		fields.append("commodity_num,");
		fields.append("orderid,");
		fields.append("recordid,");
		fields.append("order_total,");
		fields.append("scene_fee,");
		fields.append("minimum_charge,");
		fields.append("status,");
		fields.append("memo,");
		fields.append("people_num,");
		fields.append("discount,");
		fields.append("snum,");
		fields.append("refund_scene_fee,");
		fields.append("refund_minimum_charge,");
		fields.append("memberid,");
		fields.append("member.memberid,");
		fields.append("member.nickname,");
		fields.append("member.user.mobile,");
		fields.append("member.mobile,");
		fields.append("member.arrears_amount,");
		// Item attributes are requested one by one under the orderitems prefix, including the
		// nested commodity.commodity_name. An item attribute not named in this list is not
		// requested.
		fields.append("orderitems.commodity,");
		fields.append("orderitems.commodity.commodity_name,");
		fields.append("orderitems.addnum,");
		fields.append("orderitems.specifications,");
		fields.append("orderitems.total_price,");
		fields.append("orderitems.type,");
		fields.append("orderitems.memo,");
		fields.append("orderitems.delnum,");
		fields.append("orderitems.num,");
		fields.append("orderitems.oid,");
		fields.append("orderitems.refund_num,");
		fields.append("orderitems.vip_discount,");
		fields.append("orderitems.discount,");
		fields.append("orderitems.display_type,");
		// employeeid is requested together with the employee object and its nickname and nested
		// user.mobile.
		fields.append("employeeid,");
		fields.append("employee,");
		fields.append("employee.nickname,");
		fields.append("employee.user,");
		fields.append("employee.user.mobile,");
		fields.append("paytime,");
		fields.append("order_name,");
		fields.append("scene.scene_name,");
		fields.append("scene_commission,");
		fields.append("scene_fee,");
		fields.append("scene_fee_points,");
		fields.append("sceneid,");
		fields.append("uptime,");
		fields.append("total,");
		fields.append("total_vip_discount,");
		fields.append("orderitems.productid,");
		fields.append("orderitems.commodity_num,");
		fields.append("orderitems.commodityid,");
		fields.append("orderitems.unit_name,");
		fields.append("orderitems.prices,");
		fields.append("orderitems.activity_discount,");
		fields.append("orderitems.back_refund_num,");
		fields.append("orderitems.back_amount,");
		fields.append("orderitems.status,");
		fields.append("orderitems.commission_employee_name,");
		fields.append("orderitems.commission_employeeid,");
		fields.append("orderitems.commodity_points,");
		fields.append("orderitems.commission_amount,");
		fields.append("orderitems.check,");
		fields.append("orderitems.re_count,");
		fields.append("orderitems.min_unit_conversion,");
		fields.append("orderitems.save,");
		fields.append("orderitems.disallow_discount,");

		// A second group of activity names follows the order item list and reaches down into
		// activitys.items for group, oid and num.
		fields.append("activitys.activityid,");
		fields.append("activitys.oid,");
		fields.append("activitys.items.group,");
		fields.append("activitys.items.oid,");
		fields.append("activitys.items.num,");
		fields.append("activitys.discount,");
		fields.append("activitys.price,");
		fields.append("activitys.status,");
		fields.append("activitys.message,");
		fields.append("activitys.discount_message,");
		fields.append("activitys.verifty,");
		fields.append("paylist.specifications,");
		fields.append("paylist.unit,");
		// The last name has no trailing comma, so the list ends without a separator.
		fields.append("total_payment");
		TreeMap<String, Object> params = new TreeMap<>();
		// The StringBuffer itself, rather than its toString result, is stored under fields; the
		// map's value type is Object.
		params.put("fields", fields);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/orders/" + orderid, params, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							// Order fields with no matching key in the response keep their default
							// values. Malformed data raises JsonSyntaxException and becomes a
							// data-analysis failure.
							Order order = new Gson().fromJson(responseInfo.data, Order.class);
							interface_GetOrderDetail.onGetorderDetailSuccess(order);
						} catch (JsonSyntaxException e) {
							interface_GetOrderDetail.onGetorderDetailFaild(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Request errors forward only the ResponseError message.
						interface_GetOrderDetail.onGetorderDetailFaild(errorInfo.errorMessage);
					}
				});
	}
}
