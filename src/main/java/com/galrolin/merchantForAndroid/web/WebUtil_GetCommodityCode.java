/*
 * Looks up a commodity's base record by its code. onGetCommodityCode sends an asynchronous GET on
 * /commoditys/base/{code}. The callback then maps the response data onto CommodityBase with Gson
 * and hands it to the listener, or reports a failure message instead.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.CommodityBase;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityCode;

import java.util.TreeMap;

public class WebUtil_GetCommodityCode {
	private RequestUtils requestUtils;

	private Context context;

	private Interface_GetCommodityCode interface_GetCommodityCode;

	public WebUtil_GetCommodityCode(Context context,Interface_GetCommodityCode interface_GetCommodityCode){
		this.context = context;

		this.interface_GetCommodityCode = interface_GetCommodityCode;

		requestUtils = new RequestUtils(context);
	}

	public void onGetCommodityCode(String code){

		TreeMap<String,Object> map = new TreeMap<String,Object>();

		// The code is sent twice: as this "code" query parameter and as the last path segment.
		map.put("code",code);

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, 
				"https://api.shop-service.example:1442",
				"/commoditys/base/"+code,
				map, 0,
				new SYRequestCallback(){
					  
					  @Override
					  public void onSuccess(BaseBack responseInfo) {
						  
							try {
							     	 Gson gson = new Gson();
							     	 
							     	 // No fields parameter is sent here, unlike the lookup by id,
							     	 // and the data is mapped directly onto CommodityBase.
							     	 CommodityBase commodityBase = gson.fromJson(responseInfo.data, CommodityBase.class);

                                    interface_GetCommodityCode.onGetCommodityCodeSuccess(commodityBase);

							} catch (JsonSyntaxException e) {

								// A JSON syntax error becomes the generic data-analysis message,
								// while request failures below pass the server's message through.
								interface_GetCommodityCode.onGetCommodityCodeFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));

								e.printStackTrace();
							}
					  }        
        
					@Override
					public void onFailure(ResponseError errorInfo) {

						interface_GetCommodityCode.onGetCommodityCodeFailde(errorInfo.errorMessage);
					}
						
		});
	}
}
