/*
 * Fetches member statistics from /stat/member. Besides mapping the whole response into
 * Stat_Member_Data, it copies the response's "total" object into a sorted map stored on that
 * result. On success the callback reads the same data string twice, once with Gson and once with
 * org.json, and calls the success method only after the total map is attached. A JSONException
 * while reading "total" sends the data-analysis error message to the failure method instead.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Stat_Member_Data;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMember;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetStatMember {
	
	private Context context;
	
	private RequestUtils requestUtils;
	
	private Interface_GetStatMember interface_GetStatMember;
	public WebUtil_GetStatMember(
			Context context,
			Interface_GetStatMember interface_GetStatMember) {
		this.context = context;
		this.interface_GetStatMember = interface_GetStatMember;
		
		requestUtils = new RequestUtils(context);
	}

	public void getMemberStat(TreeMap<String, Object> params){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				"/stat/member", params, 0, new SYRequestCallback() {
					
					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Despite its name, this variable holds member data; the full response is
						// mapped here before the "total" block is read.
						Stat_Member_Data stat_Employee_Data = new Gson().fromJson(responseInfo.data, Stat_Member_Data.class);
						try {
							// A missing or non-object "total" throws JSONException, which leads to
							// the failure branch below.
							JSONObject totalObject = new JSONObject(responseInfo.data).getJSONObject("total");
							TreeMap<String, Object> totalMap = new TreeMap<String, Object>();
							Iterator<String> jTOKeys = totalObject.keys();
							while (jTOKeys.hasNext()) {
								String key = jTOKeys.next();
								// The two @-prefixed keys keep their parsed JSON value, and every
								// other value is stored as its string form. Example:
								// {"@index":3,"amount":12.5,"note":""} gives @index→3 as a number
								// and amount→"12.5", while note is dropped because its string is
								// empty. A JSON null becomes the text "null" and is kept.
								if (!"@groupkey".equals(key) && !"@index".equals(key)) {
									if (!TextUtils.isEmpty(totalObject.get(key).toString())) {
										totalMap.put(key, totalObject.get(key).toString());
									}
								} else {
									totalMap.put(key, totalObject.get(key));
								}
								
							}
							
							// Because totalMap is a TreeMap, its keys are sorted, so the @ keys
							// come before any key that starts with a letter.
							stat_Employee_Data.setTotalMap(totalMap);
						} catch (JSONException e) {
							interface_GetStatMember.onGetStatMemberFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
							// Returning here keeps the success method from also firing after the
							// failure has been reported.
							return;
						}
						interface_GetStatMember.onGetStatMemberSuccess(stat_Employee_Data);
					}
					
					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_GetStatMember.onGetStatMemberFailde(errorInfo.errorMessage);
					}
				});
	}

}
