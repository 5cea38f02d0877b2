/*
 * Cancels a trade record by sending an HTTP DELETE to /records/ followed by the record id, as the
 * app user. No body parameters are sent. The outcome is reported to an Interface_CancelTrade, with
 * failures passed as message strings.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_CancelTrade;

import java.util.TreeMap;

public class WebUtil_CancelTrade {
	private RequestUtils requestUtils;
	private Interface_CancelTrade interface_CancelTrade;
	
	public WebUtil_CancelTrade(Context context, Interface_CancelTrade interface_CancelTrade) {
		this.interface_CancelTrade = interface_CancelTrade;
		this.requestUtils = new RequestUtils(context);
	}

	public void canCelTrade(String recordid){
		// Left empty because the record id travels only in the path, so "abc" targets
		// "/records/abc".
		TreeMap<String, Object> maps = new TreeMap<String, Object>();
		
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.merchant.example:1442" , "/records/" + recordid, maps, 0, new SYRequestCallback() {

			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					// The response body is ignored. The catch only handles exceptions thrown by
					// the listener's success callback, and reports them as a data analysis error.
					interface_CancelTrade.onCancelTradeSuceess();
				} catch (Exception e) {
					interface_CancelTrade.onCancelTradeFaild(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError error) {
				// Only the error's message text reaches the listener.
				interface_CancelTrade.onCancelTradeFaild(error.errorMessage);
			}
		});
	}
}
