/*
 * Fetches refund orders from /refunds_order using the caller's query map, and gives the decoded
 * Refund list to an Interface_GetRefundOrderList listener. The data is read as an object whose
 * "total" gates decoding of "list", so a zero total yields an empty list rather than null. Each
 * response triggers exactly one listener call. On success it gets the list; on failure it gets
 * either ApiErrorHelper's generic error after a JSON error or the request's ResponseError.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRefundOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetRefundOrderList {

	private Context context;
	private Interface_GetRefundOrderList interface_getRefundOrderList;
	
	private RequestUtils requestUtils;
	
	public WebUtil_GetRefundOrderList(Context context,Interface_GetRefundOrderList interface_getRefundOrderList) {
		this.context=context;
		this.interface_getRefundOrderList=interface_getRefundOrderList;
		requestUtils=new RequestUtils(context);
	}
	
	/**
	 * 获得退款列表
	 * @param map
	 */
	public void onGetRefundOrderList(TreeMap<String, Object> map){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.shop.example:1442", "/refunds_order", map, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				List<Refund> list_refund=new ArrayList<Refund>();
				try {
					JSONObject jsonObject=new JSONObject(responseInfo.data);
					int total=jsonObject.getInt("total");
					if(total>0){//有数据
						// Gson needs the TypeToken's full generic type, ArrayList of Refund, to
						// build Refund elements; a plain List.class would not give typed elements.
						list_refund=new Gson().fromJson(jsonObject.getString("list"), new TypeToken<ArrayList<Refund>>() {}.getType());
					}
				} catch (JSONException e) {
					interface_getRefundOrderList.on_GetRefundOrderListFailde(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
					// Without this return, the success callback would also run after the failure
					// was reported.
					return;
				}
				interface_getRefundOrderList.on_GetRefundOrderListSuccess(list_refund);
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_getRefundOrderList.on_GetRefundOrderListFailde(errorInfo);
			}
		});
	}
}
