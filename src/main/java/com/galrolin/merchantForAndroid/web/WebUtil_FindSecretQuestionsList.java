/*
 * Fetches a user's secret questions and passes them to the listener as a List of Question. The
 * user id is sent twice: once in the path, and once among the parameters together with the type.
 * The request goes through sendRequestForAppKey, while the sibling helpers call
 * sendRequestForAppUser. The response data is parsed as a JSON array, and a parse failure becomes
 * a data-analysis error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Question;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_FindSecretQuestionsList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class WebUtil_FindSecretQuestionsList {

	private RequestUtils requestUtils;
	private Interface_FindSecretQuestionsList interface_FindSecretQuestionsList;
	
	public WebUtil_FindSecretQuestionsList(Context context,Interface_FindSecretQuestionsList interface_FindSecretQuestionsList) {
		super();
		this.interface_FindSecretQuestionsList = interface_FindSecretQuestionsList;
		requestUtils = new RequestUtils(context);
	}
	/***
	 * 获取密保问题列表
	 * @Title: onFindSecretQuestionsList 
	 * @param userid
	 * @param type
	 * @return void
	 */
	public void onFindSecretQuestionsList(String userid,String type){
		// A TreeMap keeps its keys sorted, so "type" comes before "userid" whenever the helper
		// iterates the map.
		TreeMap<String, Object> signparams = new TreeMap<String, Object>();
		signparams.put("userid", userid);
		signparams.put("type", type);
		
		requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/utils/security/get/" + userid, signparams, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic ArrayList<Question> type
					// at runtime, so Gson builds Question elements; a plain class literal could
					// not carry the element type.
					List<Question> liQuestions = gson.fromJson(responseInfo.data, new TypeToken<ArrayList<Question>>() {}.getType());
					interface_FindSecretQuestionsList.onFindSecretQuestionsListSuccess(liQuestions);
				} catch (JsonSyntaxException e) {
					interface_FindSecretQuestionsList.onFindSecretQuestionsListFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				// A request failure reports just the message string, the same form used for the
				// parse failure above.
				interface_FindSecretQuestionsList.onFindSecretQuestionsListFailde(errorInfo.errorMessage);
			}
		});
		
		
	}
}
