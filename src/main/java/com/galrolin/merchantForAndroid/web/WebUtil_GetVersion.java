/*
 * Asks the merchant API for the version record of type android_merchant and passes it to an
 * Interface_GetVersion listener. onGetVersion sends the GET through
 * RequestUtils.sendRequestForAppKey, parses the response data into a Version with Gson, and
 * reports either the parsed object or an error object.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Version;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetVersion;

import java.util.TreeMap;

/**获取版本号*/
public class WebUtil_GetVersion {
	private Context context;

	private RequestUtils requestUtils;
	private Interface_GetVersion interface_GetVersion;

	public WebUtil_GetVersion(Context context, Interface_GetVersion interface_GetVersion) {
		super();
		this.context = context;
		this.interface_GetVersion = interface_GetVersion;
		requestUtils = new RequestUtils(context);
	}

	public void onGetVersion() {
		TreeMap<String, Object> parameter = new TreeMap<String, Object>();
		parameter.put("type", "android_merchant");
		requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/utils/version/get", parameter, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							Version version = new Gson().fromJson(responseInfo.data, Version.class);
							// Only a JsonSyntaxException leads to failure; if the data is null or
							// empty, Gson returns null and that null reaches onGetVersionSuccess.
							interface_GetVersion.onGetVersionSuccess(version);
						} catch (JsonSyntaxException e) {
							// Unlike most helpers here, failures pass an error object, not a
							// message string: parse errors use ApiErrorHelper.getErrorInfo() and
							// request failures pass the original ResponseError.
							interface_GetVersion.onGetVersionFailed(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_GetVersion.onGetVersionFailed(errorInfo);
					}
				});
	}

}
