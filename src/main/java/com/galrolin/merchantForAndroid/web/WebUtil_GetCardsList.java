/*
 * Fetches cards from the server path held in DataConst.WEB_PATH_GETCARDS and hands either the
 * parsed Card list or an error to the Interface_GetCards listener given at construction. The
 * constructor builds one field selection, and the paged entry point adds it to every query. The
 * entry point taking a TreeMap sends the caller's parameters without adding it. Both entry points
 * parse the response the same way: the data string is read as a JSON object, and Gson turns its
 * "list" array into Card objects.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCards;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetCardsList {
	/**
	 * Comma-joined names of the response fields to request, with nested fields written using dots
	 * such as counts.product.commodity_name; built once in the constructor and reused for each
	 * paged call.
	 */
	private StringBuilder fields;
	private Interface_GetCards interface_getCards;
	private RequestUtils requestUtils;
    
	public WebUtil_GetCardsList(Context context,Interface_GetCards interface_getCards){
		this.interface_getCards=interface_getCards;
		requestUtils = new RequestUtils(context);
		fields=new StringBuilder();
		fields.append("cardid,packageid,package_name,description,type,real_num,");
		fields.append("member,member.nickname,member.memberid,memberid,balance,balance.discount,balance.amount,");
		fields.append("discount,discount.discount,description,shopid,");
		fields.append("counts,counts.commodity_unit,counts.commodity_unit.min_unit_conversion,counts.commodity_unit.name,counts.commodity_unit.type,counts.commodity_name,counts.commodityid,counts.is_num,counts.num,counts.type,counts.product,");
		fields.append("counts.product.commodity_name,counts.product.specifications,parentid,self_only,");
		fields.append("is_balance,is_counts,is_discount,is_times,once,");
		fields.append("addtime,end,start,status,function,uptime,tag");
	}
	
	/**
	 * Collects the offset, sort order and filter into a TreeMap, which keeps its keys in sorted
	 * order; goRequest then adds the fixed page size and field list, and sort and filters are
	 * stored as given, even when null.
	 */
	public void getCardsList(int skip,String sort,String filters){
		TreeMap<String, Object> treeMap=new TreeMap<>();
		treeMap.put("skip", skip);
		treeMap.put("sort", sort);
		treeMap.put("filters", filters);
		goRequest(treeMap);
	}
	private void goRequest(TreeMap<String, Object> treeMap){
		// Each page holds at most 200 cards, so a caller passing skip 0, 200 and then 400 walks
		// consecutive pages.
		treeMap.put("limit", 200);
	    treeMap.put("fields", fields.toString());
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				DataConst.WEB_PATH_GETCARDS, treeMap,0, new SYRequestCallback() {
					
					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							// responseInfo.data must be a JSON object with a "list" entry;
							// malformed text or a missing key throws JSONException, which is
							// reported as the generic error from ApiErrorHelper.getErrorInfo()
							// instead of a success call.
							JSONObject jsonObject=new JSONObject(responseInfo.data);
							List<Card> list=new Gson().fromJson(jsonObject.getString("list"), new TypeToken<ArrayList<Card>>(){}.getType());
							interface_getCards.onGetCardsSuccess(list);
						} catch (JSONException e) {
							interface_getCards.onGetCardsFailed(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
						}
						
					}
					
					@Override
					public void onFailure(ResponseError errorInfo) {
						// Network or server errors reach the listener as the ResponseError object
						// itself.
						interface_getCards.onGetCardsFailed(errorInfo);
					}
				});
	}
	/**
	 * Sends the caller's map unchanged, with no limit or fields entry added, so the caller must
	 * set any paging and field selection; the response parsing is the same as in goRequest.
	 */
	public void getCardsList(TreeMap<String, Object> treeMap){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				DataConst.WEB_PATH_GETCARDS, treeMap, 0,new SYRequestCallback() {
			
					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							JSONObject jsonObject=new JSONObject(responseInfo.data);
							List<Card> list=new Gson().fromJson(jsonObject.getString("list"), new TypeToken<ArrayList<Card>>(){}.getType());
							interface_getCards.onGetCardsSuccess(list);
						} catch (JSONException e) {
							interface_getCards.onGetCardsFailed(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
						}
						
					}
					
					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_getCards.onGetCardsFailed(errorInfo);
					}
				});
	}
}
