/*
 * Force-closes one shift record by sending an empty map by POST to a path that holds the shift id.
 * The listener then gets either a success with no data or the full ResponseError.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shift_ForceOffShift;

import java.util.TreeMap;

/**
 * 强制关闭交接班
 *
 */
public class WebUtil_Shift_ForceOffShift {


	private Context context;
	private Interface_Shift_ForceOffShift interface_Shift_ForceOffShift;

	private RequestUtils requestUtils;

	public WebUtil_Shift_ForceOffShift(Context context, Interface_Shift_ForceOffShift interface_Shift_ForceOffShift){
		this.context = context;
		this.interface_Shift_ForceOffShift = interface_Shift_ForceOffShift;
		this.requestUtils = new RequestUtils(context);
	}
	


	/**
	 * 强制关闭交接班记录
	 * @param shiftid 交接班记录id
	 */
	public void onForceOffShift(String shiftid){
		// The body is empty, and shiftid alone picks the record through the path "/shifts/" +
		// shiftid + "/forceoffshift".
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/shifts/"+shiftid+"/forceoffshift", params, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {

				// The response body is ignored.
				interface_Shift_ForceOffShift.onShift_ForceOffShiftSuccess();
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				// The whole ResponseError is passed on, not only its errorMessage as the scene and
				// suggestion calls do.
				interface_Shift_ForceOffShift.onShift_ForceOffShiftFailde(errorInfo);
			}
		});
		
	}
	
}
