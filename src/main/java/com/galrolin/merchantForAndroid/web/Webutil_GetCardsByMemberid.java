/*
 * Fetches the cards of one member, asking the server for a fixed set of fields, and hands them to
 * the Interface_GetCardsByMemberid listener. The three public overloads differ only in whether
 * sort and filters are added. Each builds a fresh map and calls goRequest, which adds memberid,
 * limit and fields and sends the GET. On success the 'list' array is parsed into Card objects,
 * each card's discount and balance values go to its setters, and the list is delivered.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCardsByMemberid;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Webutil_GetCardsByMemberid {
	private Interface_GetCardsByMemberid interface_GetCardsByMemberid;
	private RequestUtils requestUtils;
	/**
	 * Built once in the constructor and reused for every request made by this instance.
	 */
	private StringBuilder fields;

	public Webutil_GetCardsByMemberid(Context context,
			Interface_GetCardsByMemberid interface_GetCardsByMemberid) {
		this.interface_GetCardsByMemberid = interface_GetCardsByMemberid;
		requestUtils = new RequestUtils(context);
		fields = new StringBuilder();
		// The first block ends with a comma, so the second append continues the same
		// comma-separated list.
		fields.append("cardid,packageid,package_name,"
				+ "type,"
				+ "memberid,member,member.memberid,member.nickname,"
				+ "balance.amount,balance.discount,"
				+ "real_num,"
				+ "discount.discount,"
				+ "description,shopid,shop.parentid,"
				+ "sourceid,"
				+ "counts,"
				+ "counts.product,counts.product.specifications,counts.product.commodity_name,counts.commodityid,counts.is_num,counts.num,"
				+ "counts.commodity_unit,counts.commodity_unit.name,counts.commodity_unit.min_unit_conversion,"
				+ "is_balance,is_counts,is_discount,is_times,once,"
				+ "addtime,end,start,function,"
                + "status,function,uptime,");
		fields.append("counts.commodity_unit.type,counts.commodity_unit.commodity_name,counts.product.commodity_name,counts.product.commodity_unit.name,counts.commodity_unit.name");
	}

	public void getCardByMemberid(String memberid) {
		TreeMap<String, Object> map = new TreeMap<>();
		goRequest(map, memberid);
	}

	public void getCardByMemberid(String memberid, String sort) {
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("sort", sort);
		goRequest(map, memberid);
	}

	public void getCardByMemberid(String memberid, String sort, String filters) {
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("sort", sort);
		map.put("filters", filters);
		goRequest(map, memberid);
	}

	private void goRequest(TreeMap<String, Object> map, String memberid) {
		// memberid goes both into the path placeholder and into the query map; limit 200 caps the
		// single request, and no further pages are fetched.
		map.put("memberid", memberid);
		map.put("limit", 200);
		map.put("fields", fields.toString());

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.merchant.example:1442",
				DataConst.WEB_PATH_GETCARS.replace(":memberid", memberid), map,
				0, new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.data);
							List<Card> cards = new ArrayList<>();
							// The data is an object whose 'list' key holds the array, so it is
							// read through JSONObject first and only that array is given to Gson.
							cards = new Gson().fromJson(
									jsonObject.getString("list"),
									new TypeToken<ArrayList<Card>>() {
									}.getType());
							for (int i = 0; i < cards.size(); i++) {
								Card card = cards.get(i);
								// Each card's getDiscount and getBalance results are passed to
								// setDiscountDatas and setBalanceDatas before delivery.
								card.setDiscountDatas(card.getDiscount());
								card.setBalanceDatas(card.getBalance());
							}

							interface_GetCardsByMemberid
									.onGetCardsByMemberidSuccess(cards);
						} catch (JSONException e) {
							interface_GetCardsByMemberid
									.onGetCardsByMemberidFailed(ApiErrorHelper
											.getErrorInfo());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// The whole ResponseError, not just its message, is handed to the
						// listener.
						interface_GetCardsByMemberid
								.onGetCardsByMemberidFailed(errorInfo);
					}
				});
	}
}
