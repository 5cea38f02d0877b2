/*
 * Fetches a printer test page for a given paper size from "/utils/escpos/test" and passes the
 * decoded text to an Interface_GetPrintTestContent listener. The single request goes through
 * RequestUtils, and the callback turns the Base64 response into a GBK string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.util.Base64;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPrintTestContent;

import java.io.UnsupportedEncodingException;
import java.util.TreeMap;

/**
 * 获取打印测试的内容
 */
public class WebUtil_GetPrintTestCount {
	private Interface_GetPrintTestContent interface_GetPrintTestContent;
	private RequestUtils requestUtils;

	public WebUtil_GetPrintTestCount(Context context, Interface_GetPrintTestContent interface_GetPrintTestContent) {
		this.interface_GetPrintTestContent = interface_GetPrintTestContent;
		requestUtils = new RequestUtils(context);
	}
	
	/**
	 * 获取打印测试的内容
	 * @param paperSize 打印纸的大小
	 */
	public void getPrintTestContent(String paperSize) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("size", paperSize);

		// Uses sendRequestForAppKey rather than the app-user variant that the receipt and printer
		// requests use.
		requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/utils/escpos/test", map, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				// The response data is Base64 without line breaks; the decoded bytes are read as
				// GBK to form the content string.
				byte[] bytes = Base64.decode(responseInfo.data, Base64.NO_WRAP);
				String printContent = null;
				try {
					printContent = new String(bytes, "GBK");
				} catch (UnsupportedEncodingException e) {
					interface_GetPrintTestContent.onGetPrintTestContentFaild(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
				interface_GetPrintTestContent.onGetPrintTestContentSuccess(printContent);
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				// Failures are reported as the error's message string.
				interface_GetPrintTestContent.onGetPrintTestContentFaild(errorInfo.errorMessage);
			}
		});
	}
}
