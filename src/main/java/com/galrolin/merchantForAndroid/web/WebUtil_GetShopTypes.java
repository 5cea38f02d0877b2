/*
 * Fetches the shop-type list from /utils/shoptype/getshoptype with an empty query and hands it to
 * an Interface_GetShopTypes listener. onGetShopTypes sends the request; the callback turns
 * back.data into a list of Shop_Type with Gson and reports either that list or an error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Shop_Type;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 
 * 
 * 
 * 获取商超类型
 * 
 */
public class WebUtil_GetShopTypes {

	private Interface_GetShopTypes interface_GetShopTypes;
	private RequestUtils requestUtils;
	private Context context;

	public WebUtil_GetShopTypes(Context context,
			Interface_GetShopTypes interface_GetShopTypes) {
		this.context = context;
		this.interface_GetShopTypes = interface_GetShopTypes;
		requestUtils = new RequestUtils(context);
	}

	public void onGetShopTypes() {
		// No parameters are sent, but an empty map is still passed to sendRequestForAppUser.
		TreeMap<String, Object> map = new TreeMap<>();
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442",
				"/utils/shoptype/getshoptype", map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack back) {
						try {
							List<Shop_Type> liShop_Types = new ArrayList<>();
							Gson gson = new Gson();
							// back.data must be a JSON array. The anonymous TypeToken subclass
							// carries the ArrayList<Shop_Type> type Gson needs to build each
							// element as a Shop_Type.
							liShop_Types = gson.fromJson(back.data,
									new TypeToken<ArrayList<Shop_Type>>() {
									}.getType());  
							interface_GetShopTypes
									.onGetShopTypesSuccess(liShop_Types);
						} catch (JsonSyntaxException e) {
							// Malformed JSON becomes the generic data-analysis message instead of
							// a success call.
							interface_GetShopTypes
									.onGetShopTypesFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(ResponseError error) {
						// Request-level errors forward the ResponseError message unchanged.
						interface_GetShopTypes.onGetShopTypesFailed(error.errorMessage);

					}
				});
	}

}
