/*
 * Asks /reservations/newcount for a single count and passes it as an int to an
 * Interface_GetReservationsCount listener. No query parameters are added. The response data is
 * expected to be the bare number as text rather than a JSON object.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetReservationsCount;

import java.util.TreeMap;

/**
 * 响应提醒-到达状态的数量
 */
public class WebUtil_GetReservationsCount {

	private Context context;
	private Interface_GetReservationsCount interface_getReservationsCount;
	
	private RequestUtils requestUtils;
	
	public WebUtil_GetReservationsCount(Context context,Interface_GetReservationsCount interface_getReservationsCount) {
		this.context=context;
		this.interface_getReservationsCount=interface_getReservationsCount;
		requestUtils=new RequestUtils(context);
	}
	
	/**
	 * 得到 响应提醒-到达状态的数量
	 */
	public void getReservationsCount(){
		// The map stays empty but is still passed, because sendRequestForAppUser takes a parameter
		// map on every call.
		TreeMap<String, Object> map=new TreeMap<String, Object>();
		
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.shop.example:1442", "/reservations/newcount", map, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				int count=0;
				try {
					// Integer.parseInt accepts only an optionally signed decimal integer. Text
					// like "3" gives 3, while "3.0", blank text or null throw and go to the catch
					// below.
					count= Integer.parseInt(responseInfo.data);
				} catch (Exception e) {
					interface_getReservationsCount.onGetReservationsCountFailde(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
					return;
				}
				interface_getReservationsCount.onGetReservationsCountSuccess(count);
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_getReservationsCount.onGetReservationsCountFailde(errorInfo);
			}
		});
	}
	
}
