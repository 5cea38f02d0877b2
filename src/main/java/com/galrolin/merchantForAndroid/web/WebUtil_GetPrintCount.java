/*
 * Requests ESC/POS receipt content from "/utils/escpos/printer" and hands the decoded text to an
 * Interface_GetPrintContent listener. The record-id and order-id helpers only build the query map
 * (their id key plus "size") and delegate to getPrintContent, which can also be called directly
 * with any parameter map.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.util.Base64;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPrintContent;

import java.io.UnsupportedEncodingException;
import java.util.TreeMap;

/**
 * 获取小票的接口 
 */
public class WebUtil_GetPrintCount {
	private Interface_GetPrintContent interface_GetPrintContent;
	private RequestUtils requestUtils;

	public WebUtil_GetPrintCount(Context context, Interface_GetPrintContent interface_GetPrintContent) {
		this.interface_GetPrintContent = interface_GetPrintContent;
		requestUtils = new RequestUtils(context);
	}
	
	/**
	 * 根据记录id获取小票的内容
	 * @param recordid 记录id
	 * @param paperSize 纸张大小
	 */
	public void getPrintContentByRecordid(String recordid, String paperSize) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("recordid", recordid);
		map.put("size", paperSize);
		getPrintContent(map);
	}
	
	/**
	 * 根据订单id获取小票的内容
	 * @param orderid 订单id
	 * @param paperSize 纸张大小
	 */
	public void getPrintContentByOrderid(String orderid, String paperSize) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("orderid", orderid);
		map.put("size", paperSize);
		getPrintContent(map);
	}
	
	/**
	 * Sends the map as query parameters using the app-user request path. The response data is
	 * expected to be Base64 text.
	 */
	public void getPrintContent(TreeMap<String, Object> map) {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/utils/escpos/printer", map, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				// The data is decoded as Base64 without line wrapping, and the bytes are read as
				// GBK text before being passed on.
				byte[] bytes = Base64.decode(responseInfo.data, Base64.NO_WRAP);
				String printContent = null;
				try {
					printContent = new String(bytes, "GBK");
				} catch (UnsupportedEncodingException e) {
					interface_GetPrintContent.onGetPrintContentFaild(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
				}
				interface_GetPrintContent.onGetPrintContentSuccess(printContent);
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				// Network or API failures reach the listener as the whole ResponseError object,
				// not just its message.
				interface_GetPrintContent.onGetPrintContentFaild(errorInfo);
			}
		});
	}
}
