/*
 * Fetches a list of security image records with a GET on "/security/list" and reports the result
 * to the Interface_GetSecurity_image listener given to the constructor. onGetSecurity_Image passes
 * the caller's parameter map to RequestUtils along with an anonymous callback. On success the
 * callback reads the response data as a JSON object and turns its "list" array into Img_Security
 * objects with Gson. If the request fails or the data can't be parsed, the listener's failure
 * method is called instead.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Img_Security;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetSecurity_image;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetSecurityImages {
	private Interface_GetSecurity_image interface_getSecurity_image;
	private RequestUtils requestUtils;
	private int longitude;

	public WebUtil_GetSecurityImages(Context context,
			Interface_GetSecurity_image interface_getSecurity_image) {
		this.interface_getSecurity_image = interface_getSecurity_image;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * The map goes to the request unchanged, so the caller chooses every parameter; nothing is
	 * added here.
	 */
	public void onGetSecurity_Image(TreeMap<String, Object> map) {
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant-service.example:1442", "/security/list", map, 0,
				new SYRequestCallback() {
					public Bitmap bitmap;

					@Override
					public void onSuccess(BaseBack responseInfo) {
						// Starts as an empty list so that a response whose total is 0 reaches the
						// listener as an empty list rather than null.
						List<Img_Security> imgSecurityList = new ArrayList<Img_Security>();
						try {
							JSONObject data = new JSONObject(
									responseInfo.data);
							// If "total" is missing or not a number, getInt throws JSONException
							// and control goes to the failure branch. With total 0 the "list" key
							// is never read; with total 3 it is parsed.
							if(data.getInt("total")>0){
							// The anonymous TypeToken subclass keeps the generic type
							// ArrayList<Img_Security>, so Gson builds Img_Security elements
							// instead of generic maps.
							@SuppressWarnings("serial")
							Type type = new TypeToken<ArrayList<Img_Security>>() {
							}.getType();
							imgSecurityList = new Gson().fromJson(
									data.getString("list"), type);
							}
						} catch (JSONException e) {
							interface_getSecurity_image
									.onGetSecurity_imageFailde(ApiErrorHelper
											.getErrorInfo());
							e.printStackTrace();
							// Returning here stops the success callback from also firing after a
							// parse failure has been reported.
							return;
						}

						interface_getSecurity_image
								.onGetSecurity_imageSuccess(imgSecurityList);
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_getSecurity_image
								.onGetSecurity_imageFailde(errorInfo);
					}
				});
	}
}
