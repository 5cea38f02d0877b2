/*
 * Loads one printer by its id from "/printers/{printerid}" and passes the parsed Printer to an
 * Interface_GetPrinterByPtinterid listener. A single GET through RequestUtils requests a fixed
 * list of fields, and the callback maps the response data straight onto a Printer with Gson.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Printer;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPrinterByPtinterid;

import java.util.TreeMap;

/**
 * 根据打印机id获取打印机
 */
public class WebUtil_GetPrinterByPrinterid {
	/**
	 * Stored but not read by the shown code; RequestUtils is built from it in the constructor.
	 */
	private Context context;
	private RequestUtils requestUtils;
	private Interface_GetPrinterByPtinterid interface_GetPrinterByPtinterid;

	public WebUtil_GetPrinterByPrinterid(Context context, Interface_GetPrinterByPtinterid interface_GetPrinterByPtinterid) {
		this.context = context;
		this.interface_GetPrinterByPtinterid = interface_GetPrinterByPtinterid;
		requestUtils = new RequestUtils(context);
	}
	
	/**
	 * 根据打印机id获取打印机
	 * @param printerid 打印机id
	 */
	public void getPrinterByPtinterid(String printerid) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		// Requests blank_line_nu in addition to the basic printer fields that the list requests
		// ask for.
		map.put("fields", "printerid,addr,name,type,size,status,blank_line_nu");
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/printers/" + printerid, map, 0, new SYRequestCallback() {
			@Override
			public void onSuccess(BaseBack responseInfo) {
				Printer printer = null;
				try {
					// The whole data string is one printer object, not wrapped in a list.
					// Malformed JSON raises JsonSyntaxException, and the listener then gets the
					// DATA_ANALYSIS_ERROR message.
					printer = new Gson().fromJson(responseInfo.data, Printer.class);
					interface_GetPrinterByPtinterid.onGetPrinterByPtinteridSuccess(printer);
				} catch (JsonSyntaxException e) {
					interface_GetPrinterByPtinterid.onGetPrinterByPtinteridFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
					e.printStackTrace();
				}
				
			}

			@Override
			public void onFailure(ResponseError errorInfo) {
				// Request failures pass only the error message to the listener.
				interface_GetPrinterByPtinterid.onGetPrinterByPtinteridFailde(errorInfo.errorMessage);
			}
		});
	}
}
