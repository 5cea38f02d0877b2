/*
 * Fetches one refund order's detail from /refunds_order/{orderid} with an explicit field list, and
 * decodes the response data directly into a Refund for an Interface_GetRefundOrderDetaile
 * listener. A Gson syntax error becomes a failure with ApiErrorHelper's generic error. A request
 * failure forwards the ResponseError as is.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRefundOrderDetaile;

import java.util.TreeMap;

public class WebUtil_GetRefundOrderDetaile {
	private Context context;
	private Interface_GetRefundOrderDetaile interface_getRefundOrderDetaile;
	
	private RequestUtils requestUtils;
	
	public WebUtil_GetRefundOrderDetaile(Context context,Interface_GetRefundOrderDetaile interface_getRefundOrderDetaile) {
		this.context=context;
		this.interface_getRefundOrderDetaile=interface_getRefundOrderDetaile;
		requestUtils=new RequestUtils(context);
	}
	
	/**
	 * 得到退款订单详情
	 * @param orderid
	 */
	public void onGetRefundOrderDetaile(String orderid){
		StringBuffer fields=new StringBuffer();
		// Nested members such as item_list.commodity_name and member.user.mobile are requested by
		// dotted path, alongside their parent keys item_list and member.
		fields.append("orderid,recordid,status,addtime,total,sourceid,");
		fields.append("source_type,scene_fee,item_list,item_num,");
		fields.append("employeeid,employee.nickname,employee.user.mobile,employee.employeeid,");
		fields.append("member.memberid,member.nickname,member.headimg,memberid,member.user.mobile,");
		fields.append("item_list.commodity_name,item_list.discount,item_list.num,item_list.oid,item_list.package_name,");
		fields.append("item_list.packageid,item_list.productid,item_list.specification,item_list.total_price,");
		fields.append("item_list.type,item_list.unit_name,");
		fields.append("member.mobile,real_num,minimum_charge_delta,");
		
		
		TreeMap<String, Object> map=new TreeMap<String, Object>();
		map.put("fields", fields);
		// The orderid is concatenated into the path, so a null orderid would request
		// /refunds_order/null.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.shop.example:1442", "/refunds_order/"+orderid, map, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					
					// Decoding the whole data string as one Refund assumes a bare object, not the
					// total/list wrapper that the list endpoint uses.
					Refund refund =new Gson().fromJson(responseInfo.data,Refund.class);
					interface_getRefundOrderDetaile.on_GetRefundOrderDetaileSucess(refund);
				} catch (JsonSyntaxException e) {
					// After a decode error the success method is not called; the listener receives
					// ApiErrorHelper's generic error object instead.
					interface_getRefundOrderDetaile.on_GetRefundOrderDetaileFailde(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_getRefundOrderDetaile.on_GetRefundOrderDetaileFailde(errorInfo);
			}
		});
	}

}
