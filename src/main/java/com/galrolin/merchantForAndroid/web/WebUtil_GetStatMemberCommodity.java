/*
 * Requests statistics of commodities per member from /stat/commodity_member and delivers the
 * parsed Stat_MemberCommodity_Data to the listener given in the constructor.
 * getStatMemberCommodity passes the caller's params straight to RequestUtils. The anonymous
 * callback decides between the listener's two methods: a successful parse goes to the success
 * method, while a JsonSyntaxException or a request failure goes to the failure method as a message
 * string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Stat_MemberCommodity_Data;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMemberCommodity;

import java.util.TreeMap;

/**
 * 会员商品统计
 */
public class WebUtil_GetStatMemberCommodity {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_GetStatMemberCommodity interface_GetStatMemberCommodity;
	public WebUtil_GetStatMemberCommodity(Context context,Interface_GetStatMemberCommodity interface_GetStatMemberCommodity) {
		this.context = context;
		this.interface_GetStatMemberCommodity = interface_GetStatMemberCommodity;
		requestUtils = new RequestUtils(context);
	}
	/**
	 * Nothing is returned here; the result arrives through the listener once the request
	 * completes.
	 */
	public void getStatMemberCommodity(TreeMap<String, Object> params) {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/stat/commodity_member", params, 0, new SYRequestCallback() {

			@Override
			public void onSuccess(BaseBack responseInfo) {
				Stat_MemberCommodity_Data stat_MemberCommodity_Data;
				try {
					// Malformed data makes Gson throw JsonSyntaxException, and the handler below
					// turns it into the data-analysis error message.
					stat_MemberCommodity_Data = new Gson().fromJson(responseInfo.data,Stat_MemberCommodity_Data.class);
					interface_GetStatMemberCommodity.onGetStatMemberCommoditySuccess(stat_MemberCommodity_Data);
				} catch (JsonSyntaxException e) {
					interface_GetStatMemberCommodity.onGetStatMemberCommodityFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetStatMemberCommodity.onGetStatMemberCommodityFailde(errorInfo.errorMessage);
			}
		});
	}
}
