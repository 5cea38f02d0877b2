/*
 * Fetches a stock bill list with a GET to /commoditys/stockbilllist using caller-supplied fields,
 * and reports a parsed StockJson or an error message string to the IStockList listener. The map is
 * passed straight to RequestUtils, so which keys are sent is entirely the caller's choice.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.StockJson;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.IStockList;

import java.util.TreeMap;

public class WebUtil_Output_Shop {

    private RequestUtils requestUtils;
    private Context context;
    private IStockList iStockList;
    public WebUtil_Output_Shop(Context c, IStockList iStockList){
        this.context = c;
        requestUtils = new RequestUtils(c);
        this.iStockList = iStockList;
    }

    /**
     * Success parses responseInfo.data into StockJson; a JsonSyntaxException becomes
     * onStockListFaild with the shared data-analysis message, and a request failure forwards only
     * errorMessage, dropping the rest of the ResponseError.
     */
    public void onGetKuncun_ShopData(TreeMap<String,Object> treeMap){
        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/commoditys/stockbilllist", treeMap, 0, new SYRequestCallback() {
            @Override
            public void onSuccess(BaseBack responseInfo) {
                try{
                    Gson gson = new Gson();
                    StockJson stockJson = gson.fromJson(responseInfo.data,StockJson.class);
                    iStockList.onStockListSuceess(stockJson);
                } catch (JsonSyntaxException e) {
                    iStockList.onStockListFaild(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(ResponseError errorInfo) {
                iStockList.onStockListFaild(errorInfo.errorMessage);
            }
        });
    }

}
