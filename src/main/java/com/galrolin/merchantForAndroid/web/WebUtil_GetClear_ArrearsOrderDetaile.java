/*
 * Fetches one arrears-clearing order by id from "/clear_arrears_order/{orderid}" and delivers it
 * to the Interface_GetClear_ArrearsOrderDetaile listener, either as a Clear_Arrears object or as
 * an error. The field selection, covering the order's items, employee and member details, is
 * rebuilt on each call and sent as the "fields" parameter.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Clear_Arrears;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetClear_ArrearsOrderDetaile;

import java.util.TreeMap;

public class WebUtil_GetClear_ArrearsOrderDetaile {
	private RequestUtils requestUtils;
	private Context context;
	private Interface_GetClear_ArrearsOrderDetaile interface_getClear_arrearsOrderDetaile;
	public WebUtil_GetClear_ArrearsOrderDetaile(Context context,Interface_GetClear_ArrearsOrderDetaile interface_getClear_arrearsOrderDetaile) {
		this.context=context;
		this.interface_getClear_arrearsOrderDetaile=interface_getClear_arrearsOrderDetaile;
		requestUtils=new RequestUtils(context);
	}
	public void onGetClear_ArrearsOrderDetaile(String orderid){
		// Lists the order's own fields plus nested item_list, employee and member fields in dot
		// notation; the trailing comma after the last entry is part of the value that is sent.
		StringBuffer stringBuffer=new StringBuffer();
		stringBuffer.append("orderid,recordid,status,addtime,total,item_list,");
		stringBuffer.append("item_list.amount,item_list.sourceid,item_list.recordid,item_list.source_type,");
		stringBuffer.append("employeeid,employee.nickname,employee.user.mobile,employee.employeeid,");
		stringBuffer.append("member.memberid,member.nickname,member.headimg,memberid,member.user.mobile,member.mobile,");
		TreeMap<String, Object> treeMap=new TreeMap<>();
		// The value stored here is the StringBuffer object itself, not its toString result.
		treeMap.put("fields",stringBuffer);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				"/clear_arrears_order/"+orderid,treeMap,0,new SYRequestCallback() {
					
					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
						// Unlike the list endpoints, the whole data string is the order object, so
						// Gson maps it directly without a "list" wrapper; malformed JSON throws
						// JsonSyntaxException and is reported through the generic error from
						// ApiErrorHelper.getErrorInfo().
						Clear_Arrears clear_arrears=	new Gson().fromJson(responseInfo.data, Clear_Arrears.class);
						interface_getClear_arrearsOrderDetaile.on_GetClear_ArrearsOrderDetaileSuccess(clear_arrears);
						} catch (JsonSyntaxException e) {
							interface_getClear_arrearsOrderDetaile.on_GetClear_ArrearsOrderDetaileFailde(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(ResponseError errorInfo) {
						// Errors from the request layer are passed to the listener unchanged, as
						// the ResponseError object.
						interface_getClear_arrearsOrderDetaile.on_GetClear_ArrearsOrderDetaileFailde(errorInfo);
						
					}
				});
	}
}
