/*
 * Fetches one recharge order by its id and hands it to a listener as a Recharge. The method builds
 * a long comma-separated field list and puts it in a sorted body under "fields", then sends a GET
 * through RequestUtils for the order's path. The anonymous callback either parses the reply's data
 * with Gson and reports success, or reports failure. A failure carries either ApiErrorHelper's
 * value (when parsing fails) or the ResponseError the request produced. The listener passed to the
 * constructor is the only place results go.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRechargeOrderDetaile;

import java.util.TreeMap;

/**
 * 储值订单详情
 */
public class WebUtil_GetRechargeOrderDetaile {
	private RequestUtils requestUtils;
	private Context context;
	/**
	 * Receives the success or failure call from the callbacks below; it is never null-checked, so
	 * a null listener makes those callbacks throw a NullPointerException.
	 */
	private Interface_GetRechargeOrderDetaile interface_getRechargeOrderDetaile;

	public WebUtil_GetRechargeOrderDetaile(Context context,
			Interface_GetRechargeOrderDetaile interface_getRechargeOrderDetaile) {
		super();
		this.context = context;
		this.interface_getRechargeOrderDetaile = interface_getRechargeOrderDetaile;
		// Each instance builds its own RequestUtils from the given context, and every request this
		// object sends goes through that one helper.
		requestUtils = new RequestUtils(context);
	}

	/**
	 * 获取储值订单详情
	 */
	public void onGetRechargeOrderList(String orderid) {
		// Every appended piece ends with a comma except the last, so the pieces join into one
		// list: "a,b," followed by "c" reads "a,b,c". Nested values are named by dotted paths such
		// as employee.user.mobile.
		StringBuffer fields = new StringBuffer();
		fields.append(
				"orderid,recordid,type,status,addtime,total,recharge_type,packageid,package_name,package_function.balance ,items,items.cardid,items.packageid,items.package_name,items.real_num,items.refund,items.gives,");
		fields.append(
				"package,package.package_name,items.gives.num,items.gives.packageid,items.gives.package_name,items.gives.package_function,");
		fields.append(
				"employeeid,employee.nickname,employee.user.mobile,employee.employeeid,member.mobile,");
		fields.append(
				"orderid,recordid,type,status,addtime,total,recharge_type,packageid,package_name,package_function,real_num,items,items.cardid,items.real_num,items.packageid,items.package_name,items.refund,items.gives,");
		fields.append(
				"package,package.package_name,items.gives.num,items.gives.package_name,items.gives.used,items.gives.refund_num,");
		fields.append(
				"employeeid,employee.nickname,employee.user.mobile,employee.employeeid,");
		fields.append(
				"memberid,member.memberid,member.nickname,member.headimg,member.user.mobile,");
		// The package_function, card, package and vcs_package_function paths from here on ask for
		// the nested parts of the order's package. A path left out of this list is not requested
		// for the Recharge.
		fields.append(
				"vcs_package_name,vcs_packageid,vcs_package_function,real_num,order_name,num,package_function.counts,package_function.discount,package_function.is_balance,package_function.is_counts,package_function.is_discount,package_function.is_times,package_function.times.end,");
		fields.append(
				"package_function.balance.amount,package_function.balance.discount,package_function.counts.commodity_unitid,package_function.counts.commodityid,package_function.counts.id,package_function.counts.is_num,package_function.counts.num,");
		fields.append(
				"package_function.counts.commodity_unit.name,package_function.counts.commodity_unit.id,package_function.counts.commodity_unit.type,package_function.counts.product.commodity_name,package_function.counts.product.specifications,");
		fields.append(
				"package_function.discount.discount,package_function.times.start,package_function.times.end_type,package_function.times.start_type,package_function.counts.commodity_unit.unitid,package_function.counts.commodity_unit.min_unit_conversion,");
		fields.append(
				"card.package_name,card.cardid ,card.description,card.end,card.id,card.memberid,card.once,card.packageid,card.parentid,card.type,");
		fields.append(
				"package.amount,package.balance,package.commission,package.packageid,package.status,package.type,package.description,package.points,card.cardid,card.package_name,");
		fields.append(
				"vcs_package_function.times.start,vcs_package_function.times.end,vcs_package_function.istimes,vcs_package_function.is_counts,vcs_package_function.is_balance,");
		fields.append(
				"vcs_package_function.balance.amount,vcs_package_function.balance.discount,");
		fields.append(
				"vcs_package_function.counts.is_num,vcs_package_function.counts.commodityid,vcs_package_function.counts.type,vcs_package_function.counts.num,vcs_package_function.counts.commodity_unit.type,vcs_package_function.counts.commodity_unit.name");
		TreeMap<String, Object> body = new TreeMap<String, Object>();
		// The StringBuffer object itself is stored, not a String copy, and the TreeMap keeps body
		// keys sorted by name.
		body.put("fields", fields);
		// The order id is appended to the path as is. "42" gives "/recharge_order/42", and a null
		// id gives "/recharge_order/null" through string concatenation.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442", "/recharge_order/" + orderid,
				body, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack info) {
						Recharge recharge;
						Gson gson = new Gson();

						try {
							// Gson maps the reply's data onto Recharge, and the parsed object goes
							// straight to the listener. Only JsonSyntaxException is caught here,
							// so malformed data ends in a failure call built by ApiErrorHelper,
							// plus a printed stack trace.
							recharge = gson.fromJson(info.data,
									Recharge.class);
							interface_getRechargeOrderDetaile
									.on_GetRechargeOrderDetaileSuccess(recharge);
						} catch (JsonSyntaxException e1) {
							interface_getRechargeOrderDetaile
									.on_GetRechargeOrderDetaileFailde(ApiErrorHelper
											.getErrorInfo());
							e1.printStackTrace();
						}

					}

					@Override
					public void onFailure(ResponseError error) {
						// Request-level errors pass through unchanged, so the listener sees the
						// same ResponseError object the request produced.
						interface_getRechargeOrderDetaile
								.on_GetRechargeOrderDetaileFailde(error);

					}
				});

	}
}
