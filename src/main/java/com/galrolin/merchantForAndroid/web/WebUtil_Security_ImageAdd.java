/*
 * Posts a parameter map built by the caller to the security image-add path. The response data goes
 * back to the listener as a raw string, without any parsing.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shop_Img;

import java.util.Map;

/**
 * 上传图片
 *
 */
public class WebUtil_Security_ImageAdd {


	private Context context;
	private Interface_Shop_Img interface_shop_img;
	private RequestUtils requestUtils;

	public WebUtil_Security_ImageAdd(Context context, Interface_Shop_Img interface_shop_img){
		this.context = context;
		this.interface_shop_img = interface_shop_img;
		this.requestUtils = new RequestUtils(context);
	}
	



	/**
	 * The map is passed on untouched, so the caller must supply every field the request needs.
	 * Because it is a plain Map and not a TreeMap, its key order is whatever the caller's map
	 * gives.
	 */
	public void roveImg(Map<String, Object> map){

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/security/image/add", map, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				// Any parsing of responseInfo.data is left to the listener.
				interface_shop_img.onShop_ImgSuccess(responseInfo.data);
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				interface_shop_img.onShop_ImgFailde(errorInfo.errorMessage);
			}
		});
	}



}
