/*
 * Posts the edited fields of one scene to the server and tells the listener whether it worked.
 * scenseUpdata copies its six arguments into a sorted map and sends it by POST to a path built
 * from the scene id. The callback then becomes either a success with no data or a failure that
 * carries the error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_ScenseUpdata;

import java.util.TreeMap;

public class WebUtil_ScenseUpdata {

	private RequestUtils requestUtils;
	private Interface_ScenseUpdata interface_ScenseUpdata;
	public WebUtil_ScenseUpdata(Context context,Interface_ScenseUpdata interface_ScenseUpdata) {
		requestUtils = new RequestUtils(context);
		this.interface_ScenseUpdata = interface_ScenseUpdata;
	}
	


	/**
	 * 更新情景
	 * @param sceneid 情景id
	 * @param scene_name 情景名称
	 * @param code 密码
	 * @param brevity_code 快捷码
	 * @param scene_des 情景描述
	 * @param status 状态
	 */
	public void scenseUpdata(String sceneid,String scene_name,String code,String brevity_code,String scene_des,int status ){
		// TreeMap iterates its keys in alphabetical order, so the parameters come out sorted by
		// name whatever order they are put in.
		TreeMap<String, Object> params = new TreeMap<>();
		// The scene id is sent twice, once in the path and once as a body field.
		params.put("sceneid", sceneid);
		params.put("scene_name", scene_name);
		params.put("code", code);
		params.put("brevity_code", brevity_code);
		params.put("scene_des", scene_des);
		// The int status is boxed to an Integer to fit the Object-valued map.
		params.put("status", status);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/scenes/"+sceneid, params , 0,new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				// The response body is ignored, and the listener learns only that the call
				// succeeded.
				interface_ScenseUpdata.onScenseUpdataSuccess();
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_ScenseUpdata.onScenseUpdataFailed(errorInfo.errorMessage);
			}
		});
	}
	

}
