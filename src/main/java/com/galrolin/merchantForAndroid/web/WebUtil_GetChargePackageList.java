/*
 * Retrieves recharge packages from "/packages", either as one filtered page or as the complete set
 * gathered across pages, and reports them to the Interface_GetChargePackageList listener. Both
 * paths parse the "list" array with Gson, then copy each package's discount, balance, times and
 * delete values into the matching setters before delivery. A full load shares state between
 * getAllRechargePackageList and the inner MySYRequestCallback: the accumulating
 * allRechargePackages list and the mySYRequestCallback field. That callback is reused for every
 * page of one run and cleared when the run ends.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetChargePackageList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetChargePackageList {
	private Interface_GetChargePackageList forback;
	private Context context;
	private RequestUtils requestUtils;
	/**
	 * Packages gathered so far in the current full load; when a run ends the field is replaced by
	 * a new list rather than cleared, so the list already handed to the listener is not emptied.
	 */
	private List< RechargePackage> allRechargePackages=new ArrayList<>();
	private StringBuilder stringBuilder=new StringBuilder();
	/**
	 * Non-null while a full load is in progress; each follow-up page reuses this instance so that
	 * its skip counter carries over.
	 */
	private MySYRequestCallback mySYRequestCallback;
	public WebUtil_GetChargePackageList(Context context) {
		this.context=context;
	}
	public WebUtil_GetChargePackageList(Context context,Interface_GetChargePackageList forback) {
		this.context=context;
		this.forback=forback;
		requestUtils=new RequestUtils(context);
		stringBuilder.append("packageid,package_name,amount,type,shopid,shop.parentid,balance.amount,balance.discount,discount.discount,");
		stringBuilder.append("give.num,give.packageid,give.package,give.package.package_name,");
		stringBuilder.append("counts.commodity_unit,counts.commodity_unit.min_unit_conversion,counts.commodity_unit.name,counts.commodity_unit.type,counts.commodity_unit.commodity_unitid,counts.commodity_name,counts.commodityid,counts.is_num,counts.num,counts.type,counts.product,");
		stringBuilder.append("counts.product.commodity_name,counts.product.productid,counts.product.commodity_unit,counts.product.commodity_unit.name,counts.product.commodity_unit.commodity_unitid,counts.product.commodity_unit.type,counts.product.specifications,");
		stringBuilder.append("description,headimg,is_balance,is_counts,is_discount,is_times,");
		stringBuilder.append("once,status,times.end,times.end_type,times.start,times.start_type,");
		stringBuilder.append("points,uptime,addtime,commission");
		
	}
	public void getAllRechargePackageList(int skip){
		// Only the first call of a run creates the callback, so the skip argument seeds its
		// counter once; later calls made by the callback pass the value it has already advanced.
		if (mySYRequestCallback==null) {
			mySYRequestCallback=new MySYRequestCallback(skip);
		}
		TreeMap<String, Object> treeMap=new TreeMap<String, Object>();
		treeMap.put("fields", stringBuilder.toString());
		// The page size must match the step of 100 that MySYRequestCallback adds to skip, or pages
		// would overlap or be skipped.
		treeMap.put("limit", 100);
		treeMap.put("skip", skip);
		treeMap.put("sort", "amount");
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				"/packages", treeMap,0,mySYRequestCallback);
	}
	/**
	 * Makes a single request with a caller-chosen filter, page size and offset, sorted newest
	 * first by addtime; nothing is accumulated across calls.
	 */
	public void getRechargePackageList(String filters,int limit,int skip){
		
		TreeMap<String, Object> treeMap=new TreeMap<String, Object>();
		treeMap.put("fields", stringBuilder.toString());
		treeMap.put("limit", limit);
		treeMap.put("skip", skip);
		treeMap.put("filters", filters);
		treeMap.put("sort", "-addtime");
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				"/packages", treeMap,0, new SYRequestCallback() {

					
					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.data);
							List<RechargePackage> list_RechargePackages = new Gson()
									.fromJson(jsonObject.getString("list"),
											new TypeToken<ArrayList<RechargePackage>>() {
											}.getType());
							for (int i = 0; i < list_RechargePackages.size(); i++) {
								RechargePackage rechargePackage = list_RechargePackages.get(i);
								// Copies the parsed nested values into the package's own data
								// fields, so this path and the full load deliver packages in the
								// same shape.
								rechargePackage.setDiscountDatas(rechargePackage.getDiscount());
								rechargePackage.setBalanceDatas(rechargePackage.getBalance());
								rechargePackage.setTimesDatas(rechargePackage.getTimes());
								rechargePackage.setDeleted(rechargePackage.isDelete());
							}
							forback.onGetRechargePackageSuccess(list_RechargePackages);
						} catch (JSONException e) {
							forback.onGetRechargePackageFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}
					
						
					}
					
					@Override
					public void onFailure(ResponseError errorInfo) {
						forback.onGetRechargePackageFailed(errorInfo.errorMessage);
						
					}

				});
		
	}
	// Loads packages page by page (100 each) until all of them are collected
	class MySYRequestCallback extends SYRequestCallback{
		/**
		 * Offset of the page this callback is waiting for; it is advanced by 100 before the next
		 * page is requested.
		 */
		int skip=0;
		public MySYRequestCallback(int skip){
			this.skip=skip;
		}
		@Override
		public void onSuccess(BaseBack responseInfo) {
			try {
				JSONObject jsonObject = new JSONObject(responseInfo.data);
				// Example with total 250, starting at skip 0: the pages at skip 0, 100 and 200 add
				// 100, 100 and 50 packages. After the third page the 250 collected no longer fall
				// short of total, so the listener receives all 250.
				if (jsonObject.getInt("total")>0) {
					List<RechargePackage> list_RechargePackages = new Gson()
							.fromJson(jsonObject.getString("list"),
									new TypeToken<ArrayList<RechargePackage>>() {
									}.getType());
					for (int i = 0; i < list_RechargePackages.size(); i++) {
						RechargePackage rechargePackage = list_RechargePackages.get(i);
						rechargePackage.setDiscountDatas(rechargePackage.getDiscount());
						rechargePackage.setBalanceDatas(rechargePackage.getBalance());
						rechargePackage.setTimesDatas(rechargePackage.getTimes());
						rechargePackage.setDeleted(rechargePackage.isDelete());
					}
					allRechargePackages.addAll(list_RechargePackages);
				}
				// With total 0 nothing is added, and 0 is not greater than 0, so the listener gets
				// an empty list at once.
				if (jsonObject.getInt("total")>allRechargePackages.size()) {
					skip=skip+100;
					getAllRechargePackageList(skip);
				}
				else {
					forback.onGetRechargePackageSuccess(allRechargePackages);
					// Resetting both fields lets the next getAllRechargePackageList call start a
					// fresh run, with a new callback and its own skip.
					allRechargePackages=new ArrayList<>();
					mySYRequestCallback=null;
				}
				
			} catch (JSONException e) {
				// On a parse error the partial results are dropped and the run state is reset
				// before reporting, so a later full load starts empty.
				allRechargePackages=new ArrayList<>();
				mySYRequestCallback=null;
				forback.onGetRechargePackageFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
				e.printStackTrace();
			}
		}
		@Override
		public void onFailure(ResponseError errorInfo) {
			// The same reset happens on a network or server failure, and the listener receives
			// only the message string.
			allRechargePackages=new ArrayList<>();
			mySYRequestCallback=null;
			forback.onGetRechargePackageFailed(errorInfo.errorMessage);
		}
	}
}
