/*
 * Requests "/billings" with no parameters and returns the result parsed into a single Account. A
 * malformed body and a request failure both end in onGetAccountFailde with a message string, so
 * the listener handles a single error type.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Account;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetAccount;

import java.util.TreeMap;

public class WebUtil_GetAccount {

	private Context context;
	private Interface_GetAccount interface_GetAccount;
	private RequestUtils requestUtils;
	public WebUtil_GetAccount(Context context,Interface_GetAccount interface_GetAccount){
		
		this.context = context;
		this.interface_GetAccount = interface_GetAccount;
		requestUtils = new RequestUtils(context);
	}
	/**
	 * Takes no arguments because the request path is fixed and the parameter map stays empty.
	 */
	public void getAccount(){
		TreeMap<String, Object> signparams = new TreeMap<String, Object>();
		
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/billings", signparams, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				// A new Gson is made for each response. Parsing happens inside the try, so a
				// JsonSyntaxException is reported to the listener instead of escaping the
				// callback.
				Gson gson = new Gson();
				try {
					Account oAccount = gson.fromJson(responseInfo.data, Account.class);
					interface_GetAccount.onGetAccountSuccess(oAccount);
				} catch (JsonSyntaxException e) {
					interface_GetAccount.onGetAccountFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetAccount.onGetAccountFailde(errorInfo.errorMessage);
			}
		});
	}
}
