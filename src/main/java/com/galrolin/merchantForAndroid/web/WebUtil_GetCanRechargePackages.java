/*
 * Fetches the packages a member can recharge and delivers them as MatchCards. The constructor
 * builds a fixed comma-separated field list once, and each call sends it as "fields" along with
 * the member id. The member id also replaces ":memberid" in DataConst.WEB_PATH_GETRECHARGE. The
 * response data is an object whose "list" entry holds the array. After Gson parses it, each card's
 * balance and discount are copied into separate data properties before the listener receives the
 * list.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.MatchCards;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCanRechargePackages;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetCanRechargePackages {

	private Interface_GetCanRechargePackages interface_GetCanRechargePackages;
	private RequestUtils requestUtils;
	/**
	 * Built once per instance and never changed afterward, so every request sends the same field
	 * text.
	 */
	private StringBuilder sBuilder;
	public WebUtil_GetCanRechargePackages(Context context,Interface_GetCanRechargePackages interface_GetCanRechargePackages) {
		super();
		this.interface_GetCanRechargePackages = interface_GetCanRechargePackages;
		requestUtils = new RequestUtils(context);
		sBuilder = new StringBuilder();
		sBuilder.append("start,addtime,amount,cardid,");
		sBuilder.append("packageid,package_name,description,is_balance,is_counts,is_discount,is_times,type,status,");
		sBuilder.append("times.end,times.end_type,times.start,times.start_type,");
		sBuilder.append("end,member,");
		sBuilder.append("balance.amount,balance.discount,");
		sBuilder.append("discount.discount,");			// 折扣包
		sBuilder.append("counts,counts.commodity_unit,counts.commodity_unit.min_unit_conversion,counts.commodity_unit.name,counts.commodity_name,counts.commodityid,counts.is_num,counts.num,counts.type,counts.product,counts.product.commodity_name,counts.product.specifications,");
		// The last segment has no trailing comma, so the joined string ends with "packages.status"
		// and has no empty final entry.
		sBuilder.append("packages.amount,packages.packageid,packages.package_names,packages.description,packages.is_balance,packages.is_counts,packages.is_discount,packages.is_times,packages.type,packages.status");
	}
	/***
	 * 可充值的套餐
	 * @Title: onGetCanRechargePackages 
	 * @param memberid
	 * @return void
	 */
	public void onGetCanRechargePackages(String memberid){
		TreeMap<String, Object> signparams = new TreeMap<>();
		signparams.put("memberid", memberid);
		// A new String is made from the builder on each call; the builder itself is not modified.
		signparams.put("fields", sBuilder.toString());
		
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", DataConst.WEB_PATH_GETRECHARGE.replace(":memberid", memberid), signparams, 0, new SYRequestCallback() {
			
			@Override
			public void onSuccess(BaseBack responseInfo) {
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.data);
					Gson gson = new Gson();
					// "list" is read as a string and re-parsed by Gson. A missing key throws
					// JSONException, a malformed array throws JsonSyntaxException, and the
					// multi-catch below handles both.
					List<MatchCards> listMatchCards = gson.fromJson(jsonObject.getString("list"), new TypeToken<ArrayList<MatchCards>>() {}.getType());
					for (int i = 0; i < listMatchCards.size(); i++) {
						// The copy is done in place on each element, so the listener receives the
						// same objects with balanceDatas and discountDatas already set. An empty
						// list skips the loop and is delivered as is.
						MatchCards matchCards = listMatchCards.get(i);
						// 余额
						matchCards.setBalanceDatas(matchCards.getBalance());
						// 折扣
						matchCards.setDiscountDatas(matchCards.getDiscount());
					}
					interface_GetCanRechargePackages.onGetCanRechargePackagesSuccess(listMatchCards);
				} catch (JSONException | JsonSyntaxException e) {
					interface_GetCanRechargePackages.onGetCanRechargePackagesFailed(ApiErrorHelper.getErrorInfo());
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(ResponseError errorInfo) {
				// Failure passes the ResponseError itself rather than its message.
				interface_GetCanRechargePackages.onGetCanRechargePackagesFailed(errorInfo);
			}
		});
	}
}
