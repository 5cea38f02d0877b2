/*
 * Requests a page of suppliers sorted on add time, using the fields, paging and optional filter
 * the caller chooses. getSuppliersList builds a new parameter map for each call and sends a GET.
 * The callback reads total and list from the reply and hands a Supplier list or an error message
 * to Interface_GetSuppliersList.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Supplier;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSuppliersList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商模块 获取所有供应商
 */
public class WebUtil_GetSuppliersList {
	private Context context;
	private Interface_GetSuppliersList interface_GetSuppliersList;
	private RequestUtils requestUtils ;

	public WebUtil_GetSuppliersList(Context context,Interface_GetSuppliersList interface_GetSuppliersList) {
		this.context = context;
		this.interface_GetSuppliersList = interface_GetSuppliersList;
		this.requestUtils = new RequestUtils(context);
	}
	/**
	 * 获取所有供应商
	 */
	public void getSuppliersList(String filters,String fields,int limit,int skip){
		
		TreeMap<String, Object> map= new TreeMap<String, Object>();
		// Limit and skip are passed through unchecked. For example, limit 10 with skip 20 requests
		// suppliers 21 to 30.
		map.put("limit", limit);
	    map.put("fields", fields);
		map.put("skip", skip);
		map.put("sort", "-addtime");
		// Only null is skipped here, so an empty filter string is still sent.
		if (filters!=null) {
			map.put("filters", filters);
		}
		
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-service.example:1442", "/suppliers/", map, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				// Remains empty when total is 0, so the listener receives an empty list.
				List<Supplier> liSuppliers = new ArrayList<Supplier>();
				try {
					JSONObject json = new JSONObject(responseInfo.data);
					int total = json.getInt("total");
					if (total > 0) {
						
						liSuppliers = new Gson().fromJson(json.getString("list"), new TypeToken<ArrayList<Supplier>>() {}.getType());
					}
				} catch (JSONException e) {
					// On a parse failure the generic data-analysis message is reported, and the
					// early return keeps success from also being reported.
					interface_GetSuppliersList.onGetSuppliersListFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
					return;
				}
				interface_GetSuppliersList.onGetSuppliersListSuccess(liSuppliers);
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				// Request failures pass their error message straight through.
				interface_GetSuppliersList.onGetSuppliersListFailde(errorInfo.errorMessage);
			}
		});
		
		
	}
}
