/*
 * Submits a user's security questions to the server. addSecretQuestion puts the user id, the
 * mobile number and a ready-made question string into a map and sends it by POST. The path is
 * built from DataConst.APPUSER, not from the userid argument. Success and failure go to the
 * listener given to the constructor.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_SecretQuestionAdd;

import java.util.TreeMap;

public class WebUtil_SecretQuestionAdd {

	private Context context;
	private Interface_SecretQuestionAdd interface_SecretQuestionAdd;

	private RequestUtils requestUtils;

	public WebUtil_SecretQuestionAdd(Context context, Interface_SecretQuestionAdd interface_SecretQuestionAdd){
		this.context = context;
		this.interface_SecretQuestionAdd = interface_SecretQuestionAdd;
		this.requestUtils = new RequestUtils(context);
	}
    
	
	/**
	 * 添加密保问题
	 * @param userid 用户id
	 * @param mobile 手机号
	 * @param listAdds 密保问题组成的json字符串
	 */
	public void addSecretQuestion(String userid , String mobile ,String listAdds){
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("userid", userid);
		params.put("mobile", mobile);
		// The caller's listAdds string is sent as it is under security_data, and no JSON is built
		// or checked here.
		params.put("security_data", listAdds);
		// Because the path segment is the constant DataConst.APPUSER, the userid argument reaches
		// the server only as a body field.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/users/"+DataConst.APPUSER+"/security", params, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				interface_SecretQuestionAdd.onSecretQuestionAddSuccess();
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				// Only the errorMessage text of the failure is handed on.
				interface_SecretQuestionAdd.onSecretQuestionAddFailde(errorInfo.errorMessage);
			}
		});
	}    
	
}
