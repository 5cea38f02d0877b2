/*
 * Submits a consumption authorisation and picks the verification type from an int flag.
 * sendAccreditSubmit sends the user id, the code and the chosen type by POST, then maps the
 * callback to success or to the error message. It needs requestUtils and the listener, and only
 * the two-argument constructor sets both.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Accredit_Submit;

import java.util.TreeMap;

/**
 * 提交消费授权
 *
 */
public class WebUtil_Send_Accredit_Submit {

	private Context context;
	private Interface_Accredit_Submit interface_Accredit_Submit;

	private RequestUtils requestUtils;

	/**
	 * Only the context is stored, so requestUtils and interface_Accredit_Submit stay unset, yet
	 * sendAccreditSubmit uses both.
	 */
	public WebUtil_Send_Accredit_Submit(Context context){
		this.context = context;
	}
	
	public WebUtil_Send_Accredit_Submit(Context context, Interface_Accredit_Submit interface_Accredit_Submit){
		this.context = context;
		this.interface_Accredit_Submit = interface_Accredit_Submit;
		this.requestUtils = new RequestUtils(context);
	}
    
	/**
	 * 提交 消费授权
	 * @param userid app用户id
	 * @param dynamic_passcode 密码验证 或者 短信 验证
	 * @param accredit_method 0：短信验证 其他：密码验证
	 */
	public void sendAccreditSubmit(String userid,String dynamic_passcode,int accredit_method){
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// A value of 0 maps to type "smscode", and any other value, such as 1 or -1, maps to
		// "dynamic_passcode".
		if(accredit_method == 0){
			params.put("type", "smscode");
		}else{
			params.put("type", "dynamic_passcode");
		}
		params.put("userid", userid);
		// The code is sent under the key dynamic_passcode whichever type was picked, so an SMS
		// code also goes under that key.
		params.put("dynamic_passcode", dynamic_passcode);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/consume/authorize", params, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				interface_Accredit_Submit.onSendAccreditSubmitSuccess();
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_Accredit_Submit.onSendAccreditSubmitFailed(errorInfo.errorMessage);
			}
		});
		
	}
	
	
}
