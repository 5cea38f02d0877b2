/*
 * Posts a collect request for one shift record with a parameter map the caller builds, then
 * reports the result. A failure is passed on as the whole ResponseError object rather than only
 * its message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shift_Collect;

import java.util.TreeMap;

/**
 * 交接班 收银
 *
 */
public class WebUtil_Shift_Collect {

	private Context context;
	private Interface_Shift_Collect interface_Shift_Collect;

	private RequestUtils requestUtils;

	public WebUtil_Shift_Collect(Context context, Interface_Shift_Collect interface_Shift_Collect){
		this.context = context;
		this.interface_Shift_Collect = interface_Shift_Collect;
		this.requestUtils = new RequestUtils(context);
	}
	

	/**
	 * 交接班 收银
	 * @param shiftid 交接班记录id
	 */
	public void onCollect(String shiftid , TreeMap<String, Object> params){
		// The caller's params are sent unchanged, and only the shift id is added, in the path, so
		// shiftid "12" gives "/shifts/12/collect".
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/shifts/"+shiftid+"/collect", params, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {

				// No response data is read, so success carries nothing.
				interface_Shift_Collect.on_Shift_CollectSuccess();
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_Shift_Collect.on_Shift_CollectFailde(errorInfo);
			}
		});
	}
	
}
