/*
 * Loads shop categories from "/categorys" in a single request of up to 1000 rows, sorted by
 * sort_num then addtime, and reports either a Category list or an error message string to the
 * Interface_Getategorys listener. An optional filter travels through the filters field, which
 * onGetCategorysList sets only for the length of one call to onGetAllCategoryList.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetCategorysList {
	private RequestUtils requestUtils;
	private Interface_Getategorys interface_Getategorys;
	/**
	 * Filter expression for the next request; it is added to the query only when non-empty.
	 */
	private String filters;
	public WebUtil_GetCategorysList(Context context,Interface_Getategorys interface_Getategorys){
		this.interface_Getategorys=interface_Getategorys;
		requestUtils=new RequestUtils(context);
	}
	public void onGetAllCategoryList(){
		final TreeMap<String, Object> treeMap=new TreeMap<String, Object>();
		treeMap.put("fields", "categoryid,category_name,category_des,parentid,delete,status,shopid,commission," +
				"categorypid,root_categoryid,type,sort_num");
		treeMap.put("sort", "sort_num,addtime,");
		treeMap.put("limit", 1000);
		treeMap.put("skip", 0);
		treeMap.put("type", 0);
		// A null or empty filters value is left out of the query entirely rather than sent as an
		// empty parameter.
		if (!CheckEmptyUtils.isEmpty(filters)) {
			treeMap.put("filters", filters);
		}
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				"/categorys",treeMap,0, new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						List<Category> liCategorys=new ArrayList<>();
						try {
							JSONObject jsonObject=new JSONObject(responseInfo.data);
							// When total is 0 the list is not parsed, and the listener receives
							// the empty ArrayList created above.
							if (jsonObject.getInt("total")>0) {
								liCategorys=new Gson().fromJson(jsonObject.getString("list"), new TypeToken<ArrayList<Category>>(){}.getType());
							}
						} catch (JSONException e) {
							interface_Getategorys.onGetategorysFialed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
							// Returning here keeps the success callback from also firing after the
							// parse failure has been reported.
							return;
						}
						interface_Getategorys.onGetategorysSuccess(liCategorys);
					}
					
					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_Getategorys.onGetategorysFialed(errorInfo.errorMessage);
					}
				});
		
	}
	public void onGetCategorysList(String filter){
		// filters is read only while the query map is built, which onGetAllCategoryList does
		// before it returns, so clearing the field afterwards keeps the filter out of later
		// unfiltered calls without affecting this request.
		this.filters=filter;
		onGetAllCategoryList();
		this.filters=null;
	}
}
