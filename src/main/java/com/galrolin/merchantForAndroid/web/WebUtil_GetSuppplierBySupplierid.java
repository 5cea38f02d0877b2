/*
 * Looks up one supplier by its id and passes the result to Interface_GetSuppplierBySupplierid. The
 * id is appended to the supplier path of a GET that carries a fixed field list. The callback maps
 * the whole data string onto Supplier with Gson and reports either that object or an error
 * message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Supplier;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSuppplierBySupplierid;

import java.util.TreeMap;

/**
 * 根据供应商编号获取供应商
 */
public class WebUtil_GetSuppplierBySupplierid {
	private Context context;
	private Interface_GetSuppplierBySupplierid interface_GetSuppplierBySupplierid;
	private RequestUtils requestUtils ;

	public WebUtil_GetSuppplierBySupplierid(Context context,Interface_GetSuppplierBySupplierid interface_GetSuppplierBySupplierid) {
		this.context = context;
		this.interface_GetSuppplierBySupplierid = interface_GetSuppplierBySupplierid;
		this.requestUtils = new RequestUtils(context);
	}
	/**
	 * 获取供应商信息
	 */
	public void getSuppplierBySupplierid(String supplierid){
		
		TreeMap<String, Object> map= new TreeMap<String, Object>();
	    // A fixed set of supplier fields is requested on every lookup, and callers cannot change
	    // it.
	    map.put("fields", "supplierid,supplier_name,phone,address,serve_count,total_price,memo,shopid ");

		
		// The supplierid is concatenated into the path as given, and no encoding is applied in
		// this method.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-service.example:1442", "/suppliers/"+supplierid, map, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					// The reply's data is the supplier object itself, with no total/list wrapper.
					Supplier supplier = new Gson().fromJson(responseInfo.data, Supplier.class);
					interface_GetSuppplierBySupplierid.onGetSuppplierBySupplieridSuccess(supplier);
				} catch (JsonSyntaxException e) {
					// A Gson syntax error is turned into the generic data-analysis message.
					interface_GetSuppplierBySupplierid.onGetSuppplierBySupplieridFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetSuppplierBySupplierid.onGetSuppplierBySupplieridFailde(errorInfo.errorMessage);
			}
		});
		
		
	}
}
