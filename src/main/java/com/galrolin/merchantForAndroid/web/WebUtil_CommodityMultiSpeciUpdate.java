/*
 * Posts a caller-built map to /oftens/specifications and returns the resulting specification list
 * to the Interface_CommodityMultiSpeciUpdate listener. updateCommodity sends the map unchanged;
 * the callback forwards the full ResponseError on failure, or parses the response data as a JSON
 * array of Specification on success.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Specification;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityMultiSpeciUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class WebUtil_CommodityMultiSpeciUpdate {
	private Context context;
	private RequestUtils requestUtils;
	private Interface_CommodityMultiSpeciUpdate interface_CommodityMultiSpeciUpdate;

	public WebUtil_CommodityMultiSpeciUpdate(Context context, Interface_CommodityMultiSpeciUpdate interface_CommodityMultiSpeciUpdate) {
		this.context = context;
		this.interface_CommodityMultiSpeciUpdate = interface_CommodityMultiSpeciUpdate;
		requestUtils = new RequestUtils(context);
	}
	
	public void updateCommodity(TreeMap<String, Object> map){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST,
				"https://api.merchant.example:1442", "/oftens/specifications", map, 0,
				new SYRequestCallback() {

					@Override
					public void onFailure(ResponseError errorInfo) {
						// The full ResponseError is passed on, not only errorMessage as in the
						// specification list fetch.
						interface_CommodityMultiSpeciUpdate.onCommodityMultiSpeciUpdateFailde(errorInfo);
					}

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// A body that is not a JSON array of specifications throws
						// JsonSyntaxException and is reported through
						// ApiErrorHelper.getErrorInfo(), and null data yields a null list from
						// Gson. The listener call sits inside the try, but only
						// JsonSyntaxException is caught.
						try {
							List<Specification> specification = new Gson()
							.fromJson(
									responseInfo.data,
									new TypeToken<ArrayList<Specification>>() {
									}.getType());
							interface_CommodityMultiSpeciUpdate.onCommodityMultiSpeciUpdateSuccess(specification);
						} catch (JsonSyntaxException e) {
							interface_CommodityMultiSpeciUpdate
									.onCommodityMultiSpeciUpdateFailde(ApiErrorHelper
											.getErrorInfo());
							e.printStackTrace();
						}
					}
				});
	}
	
}
