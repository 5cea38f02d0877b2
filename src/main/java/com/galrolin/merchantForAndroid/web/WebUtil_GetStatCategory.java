/*
 * Fetches category statistics from /stat/category and delivers them as one Stat_Category_Data to
 * an Interface_GetStatCategory listener. The caller builds the whole query map, and the callback
 * maps back.data onto the entity with Gson, reporting either the object or an error message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Stat_Category_Data;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCategory;

import java.util.TreeMap;

/**
 * 
 * 
 * 
 * 获取分类统计数据
 * 
 * 
 */
public class WebUtil_GetStatCategory {
	private RequestUtils requestUtils;
	private Interface_GetStatCategory interface_GetStatCategory;

	public WebUtil_GetStatCategory(Context context,
			Interface_GetStatCategory interface_GetStatCategory) {
		this.interface_GetStatCategory = interface_GetStatCategory;
		requestUtils = new RequestUtils(context);
	}

	/**
	 * @param map
	 *            查询参数，原样提交
	 */
	public void getStatCategory(TreeMap<String, Object> map) {

		// This method adds, removes or checks no entries, so map reaches sendRequestForAppUser
		// exactly as the caller built it.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442",
				"/stat/category", map, 0, new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack back) {
						try {
							Gson gson = new Gson();
							// back.data must be a single JSON object; Gson fills the
							// Stat_Category_Data fields by matching names.
							Stat_Category_Data statCommodityData = gson
									.fromJson(back.data,
											Stat_Category_Data.class);

							interface_GetStatCategory
									.onGetStatCategorySuccess(statCommodityData);
						} catch (JsonSyntaxException e) {
							// Parse errors produce the generic data-analysis message through the
							// same failure method used for request errors.
							interface_GetStatCategory
									.onGetStatCategoryFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(ResponseError error) {
						// Request-level errors forward the ResponseError message unchanged.
						interface_GetStatCategory
								.onGetStatCategoryFailde(error.errorMessage);

					}
				});

	}

}
