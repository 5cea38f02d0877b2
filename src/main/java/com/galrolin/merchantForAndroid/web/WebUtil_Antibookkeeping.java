/*
 * Asks the server to reverse the bookkeeping of an order by posting an order id, optionally with a
 * token, to /antibookkeeping as the app user. Both public overloads build a sorted parameter map
 * and share sendRequest. On success the response data is parsed with Gson into a Record for the
 * listener. Unparseable JSON and request failures both go to the failure callback.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Antibookkeeping;

import java.util.TreeMap;

public class WebUtil_Antibookkeeping {
	private RequestUtils requestUtils;
	private Interface_Antibookkeeping interface_Antibookkeeping;
	private Context context;
	public WebUtil_Antibookkeeping(Context context,
			Interface_Antibookkeeping interface_Antibookkeeping) {
		this.context = context;
		this.interface_Antibookkeeping = interface_Antibookkeeping;
		requestUtils = new RequestUtils(context);
	}
	
	/**
	 * Sends only orderid. The overload below adds a token to the same request.
	 */
	public void onAntibookkeeping(String orderid){
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("orderid", orderid);
		sendRequest(map);
	}
	
	public void onAntibookkeeping(String orderid,String token){
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("orderid", orderid);
		map.put("token", token);
		sendRequest(map);
	}
	
	/**
	 * RequestUtils takes a TreeMap, so parameters are sent in key order, with orderid before
	 * token.
	 */
	private void sendRequest(TreeMap<String, Object> map){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", 
				"/antibookkeeping", 
				map, 0, new SYRequestCallback() {
					
					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							// Gson returns null for a null data string, so such a response reaches
							// the success callback with a null Record.
							Record record = new Gson().fromJson(responseInfo.data, Record.class);
							interface_Antibookkeeping.onAntibookkeepingSuccess(record);
						} catch (JsonSyntaxException e) {
							// Only JSON syntax errors are caught. Any other exception from parsing
							// or from the listener propagates out of onSuccess.
							interface_Antibookkeeping.onAntibookkeepingFailde(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(ResponseError error) {
						// The ResponseError object itself is forwarded, not just its message.
						interface_Antibookkeeping.onAntibookkeepingFailde(error);
					}
				});
	}
	
}
