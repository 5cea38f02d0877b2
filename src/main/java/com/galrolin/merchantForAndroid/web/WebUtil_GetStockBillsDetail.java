/*
 * Loads one stock bill with its line items and each item's commodity details, and delivers it as a
 * StockBills object to a listener. The constructor fills a comma-separated field list once.
 * onGetStockBillsDetail sends that list as the "fields" query value, together with the bill id, on
 * a GET to /stockbills/ followed by the id. Parse errors and request failures both reach the
 * listener's failure method, which receives an error object rather than a message string.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStockBillsDetail;

import java.util.TreeMap;

//获取单据详情
public class WebUtil_GetStockBillsDetail {

	/**
	 * Holds the field selection sent with every request; only the constructor appends to it, so
	 * repeated calls send the same text.
	 */
	private StringBuffer stringBuffer = new StringBuffer();
	
	private Interface_GetStockBillsDetail interface_GetStockBillsDetail;

	private RequestUtils requestUtils;

	public WebUtil_GetStockBillsDetail(Context context, Interface_GetStockBillsDetail interface_GetStockBillsDetail) {
		this.interface_GetStockBillsDetail = interface_GetStockBillsDetail;
		requestUtils = new RequestUtils(context);
		
		stringBuffer.append("addtime,uptime,other_name,bill_direction,bill_type,status,");
		stringBuffer.append("total_num,total_price,total_commodity_count,categoryid,stockbill_type,");
		
		// Names with the items. prefix select fields of each line item, and the items.commodity.
		// prefix reaches one level further, into that item's commodity.
		stringBuffer.append("items.num,items.price,items.total_price,otherid,");
		
		stringBuffer.append("memo,categoryid,items.commodityid,date,");
		stringBuffer.append("stockbillid,employee_name,employeeid,");
		
		stringBuffer.append("items.unit_name,items.unitid,items.type,items.productid,items.produce_date,items.expir_date,items.stockbillid,");
		stringBuffer.append("items.specifications,items.min_unit_conversion,items.commodity_unitid,items.id,");
		
		// The list keeps a trailing comma after the last field, and the text is sent exactly as
		// built.
		stringBuffer.append("items.commodity.commodityid,items.commodity.commodity_name,items.commodity.specification,items.commodity.categoryid,items.commodity.expire,");
		stringBuffer.append("items.commodity.last_in_price,items.commodity.last_out_price,items.commodity.num,items.commodity.is_inventory,items.commodity.image,");
		stringBuffer.append("items.commodity.category_name,items.commodity.productid,items.commodity.code,items.commodity.price,items.commodity.disallow_discount,");
		
	}

	public void onGetStockBillsDetail(String shopid,final String stockbillid) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		// The bill id is sent twice, once in the path and once as the stockbillid query value.
		map.put("stockbillid", stockbillid);
		map.put("fields", stringBuffer.toString());
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442",
				"/stockbills/" + stockbillid, map, 0,
				new SYRequestCallback() {

					@Override
					public void onSuccess(BaseBack info) {
						try {
							StockBills stockBills = new Gson().fromJson(info.data, StockBills.class);
							interface_GetStockBillsDetail.onGetStockBillsDetailSuccess(stockBills);
						} catch (JsonSyntaxException e) {
							// A JsonSyntaxException passes what ApiErrorHelper.getErrorInfo()
							// returns to the same failure method that receives the ResponseError
							// on a request failure.
							interface_GetStockBillsDetail.onGetStockBillsDetailFailed(ApiErrorHelper.getErrorInfo());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(ResponseError errorInfo) {
						interface_GetStockBillsDetail.onGetStockBillsDetailFailed(errorInfo);
					}
				});
	}

}
