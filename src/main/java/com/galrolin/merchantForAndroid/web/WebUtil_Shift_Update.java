/*
 * Updates the memo of one shift record, with the id in the POST path and the memo as the only body
 * field. Success carries no data, and a failure passes the full ResponseError to the listener
 * given to the constructor.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shift_Update;

import java.util.TreeMap;

/**
 * 更新交接班记录
 *
 */
public class WebUtil_Shift_Update {


	private Context context;
	private Interface_Shift_Update interface_Shift_Update;

	private RequestUtils requestUtils;

	public WebUtil_Shift_Update(Context context, Interface_Shift_Update interface_Shift_Update){
		this.context = context;
		this.interface_Shift_Update = interface_Shift_Update;
		this.requestUtils = new RequestUtils(context);
	}
	


	/**
	 * 更新交接班记录
	 * @param shiftid 交接班记录id
	 * @param shift_memo 备注
	 */
	public void onShiftUp(String shiftid ,String shift_memo){
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// The memo is sent as given, with no check here for a null or empty value.
		params.put("shift_memo", shift_memo);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/shifts/"+shiftid, params, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {

				// The response body is ignored.
				interface_Shift_Update.on_Shift_UpdateSuccess();
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				// The whole ResponseError reaches the listener, not only its message.
				interface_Shift_Update.on_Shift_UpdateFailde(errorInfo);
			}
		});
	}
	
}
