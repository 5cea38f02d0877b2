/*
 * Opens a member card by POSTing member fields to /members and turns the reply into a Member for
 * the Interface_OpenCard listener. Both overloads follow one flow: build or take a TreeMap of
 * fields, send it through RequestUtils, parse responseInfo.data with Gson on success, and report
 * failures as plain strings. They differ only in their failure text: the map overload replaces the
 * server message for two specific error codes.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_OpenCard;

import java.util.TreeMap;

public class WebUtil_OpenCard {
	private RequestUtils requestUtils;
	private Interface_OpenCard interface_OpenCard;
	public WebUtil_OpenCard(Context c, Interface_OpenCard interface_OpenCard){
		this.interface_OpenCard = interface_OpenCard;
		requestUtils = new RequestUtils(c);
	}

	/**
	 * Each argument lands under a fixed key, with name sent as "nickname" and smsCode as
	 * "smscode"; to send the same fields, a map given to the other overload needs these same key
	 * names.
	 */
	public void onOpenCard(String type,String parentid,String mobile,String name,String pcardid,String memo,String smsCode){
		TreeMap<String, Object> treeMap = new TreeMap<>();
		treeMap.put("type", type);
		treeMap.put("parentid", parentid);
		treeMap.put("memo", memo);
		treeMap.put("mobile", mobile);
		treeMap.put("nickname", name);
		treeMap.put("smscode", smsCode);
		treeMap.put("pcardid", pcardid);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/members", treeMap, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					Gson gson = new Gson();
					Member mem = gson.fromJson(responseInfo.data,Member.class);
					interface_OpenCard.onOpenCardSuccess(mem);
				} catch (JsonSyntaxException e) {
					interface_OpenCard.onOpenCardFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_OpenCard.onOpenCardFailed(errorInfo.errorMessage);
			}
		});
	}
	public void onOpenCard(TreeMap<String,Object> treeMap){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,"https://api.merchant.example:1442","/members", treeMap, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					Gson gson=new Gson();
					Member	member=gson.fromJson(responseInfo.data, Member.class);
					interface_OpenCard.onOpenCardSuccess(member);
				} catch (JsonSyntaxException e) {
					interface_OpenCard.onOpenCardFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				/**此手机号属于另一位会员*/
				if(errorInfo.errorCode== 20102) {
					interface_OpenCard.onOpenCardFailed("此手机号属于另一位会员");
				}else if(errorInfo.errorCode == 20906){
					interface_OpenCard.onOpenCardFailed("此会员ID属于另一位会员");
				}else{
					interface_OpenCard.onOpenCardFailed(errorInfo.errorMessage);
				}
			}
		});
	}
}
