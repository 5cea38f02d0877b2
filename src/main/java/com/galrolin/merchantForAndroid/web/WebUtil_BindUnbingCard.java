/*
 * Binds or unbinds a card for a member by posting memberid, cardid and action to a path that
 * contains the member id. The request is sent as the app user, and the result goes to an
 * Interface_BindUnbindCard: success only for response code 0, and a message string for failures.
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
import com.galrolin.merchantForAndroid.web.inter.Interface_BindUnbindCard;

import java.util.TreeMap;

public class WebUtil_BindUnbingCard {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_BindUnbindCard interfaceBindUnbindCard;

	public WebUtil_BindUnbingCard(Context context, Interface_BindUnbindCard interfaceBindUnbindCard) {
		this.context = context;
		this.requestUtils = new RequestUtils(context);
		this.interfaceBindUnbindCard = interfaceBindUnbindCard;
	}

	/**
	 * 绑解绑卡
	 * @param memberid
	 * @param cardid
	 * @param action
     */
	public void bindUnbindCard(String memberid, final String cardid, final int action) {
		// memberid is sent both as a body parameter and inside the URL path.
		TreeMap<String, Object> maps = new TreeMap<String, Object>();
		maps.put("memberid", memberid);
		maps.put("cardid", cardid);
		maps.put("action", action);

		String url = "/members/:memberid/bind_andunbind";
		// Fills the placeholder, so memberid "42" gives "/members/42/bind_andunbind". A null
		// memberid makes replace throw before any request is sent.
		url = url.replace(":memberid", memberid);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", url, maps, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					// A response that reaches onSuccess with a non-zero code triggers neither
					// listener callback.
					if (responseInfo.code == 0) {
						interfaceBindUnbindCard.onBindUnbindCardSuccess();
					}
				} catch (Exception e) {
					// This reached only when the listener's success callback throws, and that
					// exception is reported as a data analysis error.
					interfaceBindUnbindCard.onBindUnbindCardFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError error) {
				interfaceBindUnbindCard.onBindUnbindCardFailde(error.errorMessage);
			}
		});
	}
}
