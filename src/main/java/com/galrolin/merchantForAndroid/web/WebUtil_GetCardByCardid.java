/*
 * Loads one card by id, asks for a fixed set of fields, and returns the result parsed as a Card.
 * The field list is assembled once in the constructor and sent as the "fields" parameter alongside
 * the card id. The id is also appended to DataConst.WEB_PATH_GETCARSDETAILS to form the path. A
 * JSON syntax error becomes a data-analysis message, and a request failure forwards the server's
 * message text.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCardByCardid;

import java.util.TreeMap;

public class WebUtil_GetCardByCardid {

	private Context context;
	private Interface_GetCardByCardid interface_GetCardByCardid;
	private RequestUtils requestUtils;
	/**
	 * Shared by every call on this instance and only read after construction, so its text is the
	 * same for each request.
	 */
	private StringBuilder fields;
	public WebUtil_GetCardByCardid(Context context,
			Interface_GetCardByCardid interface_GetCardByCardid) {
		super();
		this.context = context;
		this.interface_GetCardByCardid = interface_GetCardByCardid;
		requestUtils = new RequestUtils(context);
		fields = new StringBuilder();
		fields.append("cardid,packageid,real_num,package_name,type,once,shopid,sourceid,");
		fields.append("balance,balance.amount,balance.discount,");
		fields.append("discount.discount,description,");
		fields.append("counts,counts.is_num,counts.num,counts.product,counts.product.specifications,counts.product.commodity_name,counts.commodity_unit.name,parentid,");
		fields.append("is_balance,is_counts,is_discount,is_times,delete,");
		fields.append("addtime,end,start,function,status,function,uptime,member,member.nickname,member.memberid,memberid,");
		// The final segment ends without a comma, so the joined list has no empty trailing entry.
		fields.append("counts.commodity_unit.name,counts.commodity_unit.type,counts.commodity_unit.min_unit_conversion,counts.product.specifications,counts.commodity_unit.name,counts.product.commodity_name,self_only");
	}
	/***
	 * 获取用户卡信息
	 * @Title: onGetCardByCardid 
	 * @param cardid
	 * @return void
	 */
	public void onGetCardByCardid(String cardid){
		TreeMap<String, Object> signparams = new TreeMap<>();
		signparams.put("cardid", cardid);
		signparams.put("fields", fields.toString());
		
		// The id is concatenated directly onto the path constant, and no separator is inserted
		// here. A card id of "7" simply follows the constant's last character.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", DataConst.WEB_PATH_GETCARSDETAILS
				+ cardid, signparams, 0, new SYRequestCallback() {
					
					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							Gson gson = new Gson();
							// The Card is parsed from the whole data field, not from a nested key
							// as in the recharge helper.
							Card card = gson.fromJson(responseInfo.data, Card.class);
							interface_GetCardByCardid.onGetCardByCardidSuccess(card);
						} catch (JsonSyntaxException e) {
							interface_GetCardByCardid.onGetCardByCardidFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_GetCardByCardid.onGetCardByCardidFailde(errorInfo.errorMessage);
					}
				});
	}
}
