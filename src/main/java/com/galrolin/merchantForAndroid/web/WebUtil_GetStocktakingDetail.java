/*
 * Loads one stocktaking bill by its bill number, including its line items and each item's
 * commodity. The constructor builds a fixed comma-separated field list once. Each
 * onGetStocktakings call sends that list with the bill number in a GET. The reply is mapped onto
 * StockBills with Gson and passed to Interface_GetStocktakingDetail, or an error message is passed
 * instead.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStocktakingDetail;

import java.util.TreeMap;

/**
 * 根据盘点单编号 获取盘点单详细信息
 */
public class WebUtil_GetStocktakingDetail {

	private Interface_GetStocktakingDetail interface_GetStocktakingDetail;
	private RequestUtils requestUtils ;
	/**
	 * Field selection shared by every request from this instance. It is filled once in the
	 * constructor and only read afterwards, so repeated calls send the same text.
	 */
	private StringBuffer stringBuffer=new StringBuffer();
	
	public WebUtil_GetStocktakingDetail(Context context,Interface_GetStocktakingDetail interface_GetStocktakingDetail) {
		this.interface_GetStocktakingDetail = interface_GetStocktakingDetail;
		this.requestUtils = new RequestUtils(context);
		// Dotted names such as items.commodity.code select nested fields: the bill's items and,
		// inside each item, its commodity. Every segment except the last ends with a comma, so the
		// pieces join into one list with no trailing separator.
		stringBuffer.append("status,total_num,total_inventory_loss,total_inventory_profit,id,total_commodity_count,");
		stringBuffer.append("items.id,items.num,items.productid,items.specifications,items.commodity.commodityid,items.memo,");
		stringBuffer.append("items.employee_name,items.commodityid,items.unit_name,items.min_unit_conversion,items.commodity_unitid,");
		stringBuffer.append("items.produce_date,items.expir_date,items.type,");
		stringBuffer.append("memo,categoryid,date,bill_type,");
		stringBuffer.append("stockbillid,employee_name,stockbillid,employeeid,");
		stringBuffer.append("items.commodity.commodity_name,items.commodity.specification,items.commodity.categoryid,");
		stringBuffer.append("items.commodity.min_unitid,items.commodity.min_unitname,items.commodity.much_product,items.commodity.much_unit,");
		stringBuffer.append("items.commodity.last_in_price,items.commodity.last_out_price,items.commodity.num,items.commodity.type,");
		stringBuffer.append("items.commodity.category_name,items.commodity.image,items.commodity.code");
	}

	/**
	 * 
	 * @param shopid
	 * @param stockbillid		单号
	 */
	public void onGetStocktakings(String shopid,String stockbillid){
		// A fresh map is built for each call, so parameters never carry over between requests.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("stockbillid", stockbillid);

		map.put("fields", stringBuffer.toString());
		// The bill number goes into the path here and also, above, into the stockbillid query
		// parameter.
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant-service.example:1442", "/stockbills/stocktaking/"+stockbillid, map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(
							BaseBack responseInfo) {
						try {
							// The whole data string is the bill object itself. The list endpoints
							// instead wrap their results in total and list.
							StockBills stockBill = new Gson().fromJson(responseInfo.data, StockBills.class);
							interface_GetStocktakingDetail.onGetStocktakingDetailSuccess(stockBill);
						} catch (JsonSyntaxException e) {
							// Only a Gson syntax failure is caught; the listener then receives the
							// generic data-analysis message.
							interface_GetStocktakingDetail.onGetStocktakingDetailFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						// Request failures forward the server's or transport's message unchanged.
						interface_GetStocktakingDetail.onGetStocktakingDetailFailed(errorInfo.errorMessage);
					}
				});



	}
}
