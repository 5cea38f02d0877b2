/*
 * Deletes a card by sending an HTTP DELETE to the card-details path from DataConst with the card
 * id appended, as the app user. The card id and a type of 0 also go along as parameters. The
 * outcome is reported to an Interface_Card_Del, with failures passed as message strings.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_Card_Del;

import java.util.TreeMap;

public class WebUtil_Card_Del {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_Card_Del interface_Card_Del;

	public WebUtil_Card_Del(Context context, Interface_Card_Del interface_Card_Del) {
		this.context = context;
		this.interface_Card_Del = interface_Card_Del;
		requestUtils = new RequestUtils(context);
	}

	public void delCard(String cardid){
		TreeMap<String, Object> maps = new TreeMap<String, Object>();
		maps.put("cardid",cardid);
		// type is fixed at 0 for every delete request.
		maps.put("type", 0);
		
		// The card id is appended directly to the DataConst path, so the URL depends on that
		// constant's exact ending.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.DELETE, "https://api.merchant.example:1442", DataConst.WEB_PATH_GETCARSDETAILS + cardid, maps, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					// Any response that reaches onSuccess counts as deleted. The catch only covers
					// exceptions thrown by the listener, which are reported as a data analysis
					// error.
					interface_Card_Del.onCard_DelSuccess();
				} catch (Exception e) {
					interface_Card_Del.onCard_DelFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(ResponseError error) {
				// Only the error's message text is forwarded.
				interface_Card_Del.onCard_DelFailde(error.errorMessage);
			}
		});
	}
}
