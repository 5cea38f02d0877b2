/*
 * Polls the status of a login token and turns the server's "type" field into flags for the
 * listener. Each call sends one GET. When the type is "scanning", the listener is told to request
 * again, so repeated calls form a polling loop driven by the caller. The UserInfo field is created
 * once and filled only on "scanning", so it keeps the last scanned user's details across calls.
 * cancle stops the request held by the shared RequestUtils.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetAuthToken_Status;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetAuthToken_Status {

	
	private Interface_GetAuthToken_Status interface_GetAuthToken_Status;
	private RequestUtils requestUtils;
	private UserInfo userInfo;
	public WebUtil_GetAuthToken_Status(Context context,Interface_GetAuthToken_Status interface_GetAuthToken_Status) {
		super();
		requestUtils = new RequestUtils(context);
		this.interface_GetAuthToken_Status = interface_GetAuthToken_Status;
		userInfo = new UserInfo();
	}
	
	public void cancle(){
		// The null check makes cancelling a no-op when the helper holds no handler.
		if(requestUtils.getHttpHandler() != null){
			requestUtils.getHttpHandler().cancel();    	// 取消请求
		}
		
	}
	/***
	 * 查询token状态
	 * @Title: onGetAuthToken_Status 
	 * @param token
	 * @param wait
	 * @return void
	 */
	public void onGetAuthToken_Status(final String token,String wait){
		TreeMap<String, Object> signparams = new TreeMap<>();
		signparams.put("token", token);
		signparams.put("wait", wait);
		
		// Applied to the shared helper before each send and not reset afterward, so the value
		// stays on this RequestUtils instance.
		requestUtils.setSoTime(31000);
		// The placeholder is filled with the token, so "abc" gives "/utils/token/status/abc". The
		// token is also sent in the parameters, together with wait.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/utils/token/status/:token".replace(":token", token), signparams, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				
				try {
					// The payload is nested. The data field holds a "res" string, which is parsed
					// again as a JSON object carrying "type".
					JSONObject jsonObject = new JSONObject(responseInfo.data);
					String res = jsonObject.getString("res");
					JSONObject resObject = new JSONObject(res);
					String type = resObject.getString("type");		// 当前类型
					// These defaults make any unrecognised type behave like "cancel": not
					// confirmed, no re-request, and the original token returned.
					boolean is = false;
					String resultToken = token;
					boolean isReQuest = false;
					if("cancel".equals(type)){
						is = false;
						isReQuest = false;
					}else if("confirm".equals(type)){
						is = true;
						isReQuest = false;
						// On confirm, the token from the server replaces the one that was polled.
						resultToken = resObject.getString("token");
					}else if("scanning".equals(type)){		// 需要再请求一次
						String headimg = resObject.getString("headimg");
						String nickname = resObject.getString("nickname");
						String userid = resObject.getString("userid");
						userInfo.setHeadimg(headimg);
						userInfo.setNickname(nickname);
						userInfo.setUserid(userid);
						isReQuest = true;
					}
					
					interface_GetAuthToken_Status.onGetAuthToken_StatusSuccess(isReQuest,userInfo, is, resultToken);
				} catch (JSONException e) {
					interface_GetAuthToken_Status.onGetAuthToken_StatusFailed(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_GetAuthToken_Status.onGetAuthToken_StatusFailed(errorInfo);
			}
		});
	}
}
