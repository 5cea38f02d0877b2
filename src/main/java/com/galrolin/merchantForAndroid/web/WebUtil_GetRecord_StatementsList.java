/*
 * Fetches order records from /records/ using the query map supplied by the caller, and passes the
 * decoded Record_Statements list to an Interface_GetRecord_StatementsList listener. The response
 * data is parsed as an object with "total" and "list". Only a positive total causes the list to be
 * decoded, so an empty result arrives as an empty list. A JSON error reports ApiErrorHelper's
 * generic error and returns, and a request failure forwards the ResponseError.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRecord_StatementsList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetRecord_StatementsList {

	private Context context;
	private Interface_GetRecord_StatementsList interface_getRecord_statementsList;
	
	private RequestUtils requestUtils;
	
	public WebUtil_GetRecord_StatementsList(Context context,Interface_GetRecord_StatementsList interface_getRecord_statementsList) {
		this.context=context;
		this.interface_getRecord_statementsList=interface_getRecord_statementsList;
		requestUtils=new RequestUtils(context);
	}
	
	/**
	 * 得到订单列表
	 * @param map
	 */
	public void onGetRecord_StatementsDetaile(TreeMap<String, Object> map){
		// The caller's map is sent as the query parameters, and no keys are added here.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.shop.example:1442", "/records/", map, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				List<Record_Statements > list_recordStatements=new ArrayList<Record_Statements>();
				try {
					JSONObject jsonObject=new JSONObject(responseInfo.data);
					int total=jsonObject.getInt("total");
					if(total>0){//有数据
						list_recordStatements=new Gson().fromJson(jsonObject.getString("list"), new TypeToken<ArrayList<Record_Statements>>() {}.getType());
					}
				} catch (JSONException e) {
					interface_getRecord_statementsList.on_GetRecord_StatementsListFailde(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
					// This return prevents the success callback below from running with the empty
					// list after a failure has already been reported.
					return;
				}
				
				interface_getRecord_statementsList.on_GetRecord_StatementsListSuccess(list_recordStatements);
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_getRecord_statementsList.on_GetRecord_StatementsListFailde(errorInfo);
			}
		});
	}
}
