/*
 * Loads area records from the path held in DataConst.WEB_PATH_AREA and returns them as a List of
 * Areas. The caller supplies the query parameters as a TreeMap, which is handed straight to the
 * request helper. The response data must be a JSON array. A syntax error becomes a data-analysis
 * message, and a request failure forwards the server's message text.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Areas;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetAreas;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class WebUtil_GetAreas {

	private Context context;
	private Interface_GetAreas interface_GetAreas;
	private RequestUtils requestUtils;
	public WebUtil_GetAreas(Context context, Interface_GetAreas interface_GetAreas) {
		super();
		this.context = context;
		this.interface_GetAreas = interface_GetAreas;
		requestUtils = new RequestUtils(context);
	}
	
	/**
	 * Which areas are requested depends entirely on the caller's map; an empty map sends the
	 * request with no parameters.
	 */
	public void getAreas(TreeMap<String, Object> map){
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", DataConst.WEB_PATH_AREA, map, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					Gson gson = new Gson();
					// TypeToken keeps the ArrayList<Areas> element type, so Gson builds Areas
					// objects rather than generic maps.
					List<Areas> liAreas = gson.fromJson(responseInfo.data, new TypeToken<ArrayList<Areas>>() {}.getType());
					interface_GetAreas.onGetAreasSuccess(liAreas);
				} catch (JsonSyntaxException e) {
					interface_GetAreas.onGetAreasFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetAreas.onGetAreasFailde(errorInfo.errorMessage);
			}
		});
	}

}
