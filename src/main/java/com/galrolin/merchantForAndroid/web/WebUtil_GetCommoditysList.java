/*
 * Loads lists of commodities from the /commoditys endpoint and delivers them to one listener. Its
 * success method receives a List<Commodity> and its failure method a message. One path fetches
 * every commodity: onGetAllCommoditysList requests pages of 1000, and a shared callback collects
 * them in allCommodities, calling back into onGetAllCommoditysList until the count reaches the
 * server's total. The other methods each send one request built from caller values and parse that
 * single page the same way: read total, and when it is above zero turn list into commodities with
 * Gson. Malformed JSON reports the data-analysis message, and request failures forward the
 * server's message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtil_GetCommoditysList {
	
	private RequestUtils requestUtils;

	private Interface_GetCommoditys interface_GetCommoditys;

    /**
     * Created on the first onGetAllCommoditysList call and reused for every later page and call,
     * so its skip counter carries over between them.
     */
    private MySYRequestCallback mySYRequestCallback;

    /**
     * Accumulates pages for the full load. It lives as long as this instance and is only ever
     * appended to.
     */
    private List<Commodity> allCommodities = new ArrayList<>();



	public WebUtil_GetCommoditysList(Context context,
                                     Interface_GetCommoditys interface_GetCommoditys){
        this.interface_GetCommoditys = interface_GetCommoditys;

		requestUtils = new RequestUtils(context);

	}

    /**
     * The skip passed in goes into the query. The callback keeps its own copy, which is set only
     * when the callback is first created and then advanced by 1000 per page.
     */
    public  void onGetAllCommoditysList(int skip){
        if(mySYRequestCallback == null){
            mySYRequestCallback =  new MySYRequestCallback(skip);
        }
        TreeMap<String,Object> map = new TreeMap<String,Object>();

        StringBuffer fields = new StringBuffer();

        fields.append("alert_inventory,num,commodityid,categoryid,units.min_unit_conversion,category_name,specification_struct,category_name,brevity_code,code,commodity_name,commodity_des,default_image,expire,");
        fields.append("price,prices,vip_price,unit,specification,status,shopid,is_inventory,min_inventory_notice,level,sales,commoditypid,much_product,stocks,products.prices,product_num,products,products.commodity_unit.commodity_unitid,");
        fields.append("products.commodity_unit.name,units.type,products.commodity_unit.is_default,first_unit,category.status,stocks.num,units.name,units.parent_name,units.commodity_unitid,units.parentid,units.type,units.is_default,type,disallow_discount,total_num,");
        fields.append("products.specifications,stocks.batchs.produce_date,stocks.batchs.expir_date,products.commodity_unit.type,sell_out_num");

        map.put("fields",fields);

         // The page size is fixed at 1000 and has to match the step the callback adds to skip, or
         // pages would overlap or be left out.
         map.put("limit",1000);

        map.put("skip",skip);

        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
                "https://api.shop-service.example:1442",
                "/commoditys",
                map, 0,mySYRequestCallback);
    }

    // Pages through all commodities 1000 at a time, collecting them into allCommodities
    class MySYRequestCallback extends SYRequestCallback{
        /**
         * Offset of the page just requested; each further page adds 1000.
         */
        int skip = 0;
        public  MySYRequestCallback(int skip){
            this.skip = skip;
        }

        @Override
        public void onSuccess(BaseBack responseInfo) {
            List<Commodity> liCommoditys = new ArrayList<Commodity>();
            try {
                JSONObject jsonObject = new JSONObject(responseInfo.data);
                // A total of zero or less leaves liCommoditys empty and adds nothing to
                // allCommodities.
                if(jsonObject.getInt("total") >0){
                    Gson gson = new Gson();
                    String dataStrings = jsonObject.getString("list");
                    Type listType = new TypeToken<ArrayList<Commodity>>() {}.getType();
                    liCommoditys =  (List<Commodity>) gson.fromJson(dataStrings, listType);
                    allCommodities.addAll(liCommoditys);

                }
                // Worked example with total 2500 and a starting skip of 0. After the first page,
                // 1000 < 2500, so skip becomes 1000. After the second, 2000 < 2500, so skip
                // becomes 2000. After the third, 2500 is not greater, so the listener gets all
                // 2500. With total 0, the listener gets an empty list on the first response.
                if(jsonObject.getInt("total")>allCommodities.size()){

                    skip = skip+1000;

                    // Re-enters the outer method, which finds the callback already set and sends
                    // the next page with this same callback.
                    onGetAllCommoditysList(skip);
                }else {
                    // The listener receives the shared allCommodities list object itself.
                    interface_GetCommoditys.onGetCommoditysSuccess(allCommodities);
                }

            } catch (JSONException e) {
                // A missing or non-numeric total, or a missing list, throws JSONException. This
                // stops the paging and reports the data-analysis message.
                interface_GetCommoditys.onGetCommoditysFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(ResponseError errorInfo) {
            interface_GetCommoditys.onGetCommoditysFailed(errorInfo.errorMessage);
        }
    }

	/**
	 * Fetches one page, newest first by the "-addtime" sort. The fields, limit and skip values
	 * pass through unchanged.
	 */
	public void onGetCommoditysList(String fields,int limit ,int skip){

		TreeMap<String,Object> map = new TreeMap<String,Object>();


		map.put("limit",limit);

		map.put("fields",fields);
		
		map.put("skip",skip);

		map.put("sort","-addtime");

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.shop-service.example:1442",
				"/commoditys",
				map, 0,
				new SYRequestCallback(){
					  
					  @Override
					  public void onSuccess(BaseBack responseInfo) {
						  
						  List<Commodity> liCommoditys = new ArrayList<Commodity>();
							try {
							     	 JSONObject jsonObject = new JSONObject(responseInfo.data);
								    // When total is zero or less, the list key is not read and an
								    // empty list is reported as a success.
								    if(jsonObject.getInt("total") >0){
								    	Gson gson = new Gson();
								    	String dataStrings = jsonObject.getString("list");
								    	Type listType = new TypeToken<ArrayList<Commodity>>() {}.getType();
								    	liCommoditys =  (List<Commodity>) gson.fromJson(dataStrings, listType);

                                    }

                                    interface_GetCommoditys.onGetCommoditysSuccess(liCommoditys);

							} catch (JSONException e) {

								e.printStackTrace();

                                interface_GetCommoditys.onGetCommoditysFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
							}
					  }        
        
					@Override
					public void onFailure(ResponseError errorInfo) {

						interface_GetCommoditys.onGetCommoditysFailed(errorInfo.errorMessage);
					}
						
		});
	}

    /**
     * Sends the caller's map as the whole query with nothing added, so paging, fields and sorting
     * are up to the caller.
     */
    public void onGetCommoditysList(TreeMap<String,Object> map){


        requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
                "https://api.shop-service.example:1442",
                "/commoditys",
                map, 0,
                new SYRequestCallback(){

                    @Override
                    public void onSuccess(BaseBack responseInfo) {

                        List<Commodity> liCommoditys = new ArrayList<Commodity>();
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.data);
                            if(jsonObject.getInt("total") >0){
                                Gson gson = new Gson();
                                String dataStrings = jsonObject.getString("list");
                                Type listType = new TypeToken<ArrayList<Commodity>>() {}.getType();
                                liCommoditys =  (List<Commodity>) gson.fromJson(dataStrings, listType);

                            }

                            interface_GetCommoditys.onGetCommoditysSuccess(liCommoditys);

                        } catch (JSONException e) {

                            e.printStackTrace();

                            interface_GetCommoditys.onGetCommoditysFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));

                        }
                    }

                    @Override
                    public void onFailure(ResponseError errorInfo) {

                        interface_GetCommoditys.onGetCommoditysFailed(errorInfo.errorMessage);
                    }

                });
    }

	/**
	 * Fetches one page ordered by level, then sales, both descending. filters is added only when
	 * TextUtils.isEmpty finds it neither null nor empty.
	 */
	public void onGetFilterCommoditysList(String fields,String filters ,int limit ,int skip){

		TreeMap<String,Object> map = new TreeMap<String,Object>();


		map.put("limit",limit);

		map.put("fields",fields);

		if(!TextUtils.isEmpty(filters)){

			map.put("filters",filters);
		}

		map.put("skip",skip);

        map.put("sort","-level,-sales");

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.shop-service.example:1442",
				"/commoditys",
				map, 0,
				new SYRequestCallback(){
					  
					  @Override
					  public void onSuccess(BaseBack responseInfo) {
						  
						  List<Commodity> liCommoditys = new ArrayList<Commodity>();
							try {
							     	 JSONObject jsonObject = new JSONObject(responseInfo.data);
								    if(jsonObject.getInt("total") >0){
								    	Gson gson = new Gson();
								    	String dataStrings = jsonObject.getString("list");
								    	Type listType = new TypeToken<ArrayList<Commodity>>() {}.getType();
								    	liCommoditys =  (List<Commodity>) gson.fromJson(dataStrings, listType);
								    }
							} catch (JSONException e) {
								e.printStackTrace();
								interface_GetCommoditys.onGetCommoditysFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
								// Because the success call sits outside the try, this return keeps
								// it from running after a parse failure.
								return;
							}

                            interface_GetCommoditys.onGetCommoditysSuccess(liCommoditys);
					  }        
        
					@Override
					public void onFailure(ResponseError errorInfo) {
				
						interface_GetCommoditys.onGetCommoditysFailed(errorInfo.errorMessage);
					}
						
		});
	}

	/**
	 * Builds the same parameters as onGetFilterCommoditysList in a different order. Because
	 * TreeMap keeps its keys sorted, the resulting map is identical.
	 */
	public void onGetLevelCommoditysList(String fields,String filters ,int limit ,int skip){

		TreeMap<String,Object> map = new TreeMap<String,Object>();
		
		if(!TextUtils.isEmpty(filters)){
			
			map.put("filters",filters);
		}

		map.put("sort","-level,-sales");
		
		map.put("fields",fields);
		
		map.put("skip",skip);
		
		map.put("limit",limit);


		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET,
				"https://api.shop-service.example:1442",
				"/commoditys",
				map, 0,
				new SYRequestCallback(){
					  
					  @Override
					  public void onSuccess(BaseBack responseInfo) {

						  List<Commodity> liCommoditys = new ArrayList<Commodity>();
							try {

							    JSONObject jsonObject = new JSONObject(responseInfo.data);
								    if(jsonObject.getInt("total") >0){

								    	Gson gson = new Gson();

								    	String dataStrings = jsonObject.getString("list");

								    	Type listType = new TypeToken<ArrayList<Commodity>>() {}.getType();

								    	liCommoditys =  (List<Commodity>) gson.fromJson(dataStrings, listType);
								    }
							} catch (JSONException e) {

								e.printStackTrace();
								interface_GetCommoditys.onGetCommoditysFailed(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));
								return;
							}

                            interface_GetCommoditys.onGetCommoditysSuccess(liCommoditys);
					  }        
        
					@Override
					public void onFailure(ResponseError errorInfo) {

						interface_GetCommoditys.onGetCommoditysFailed(errorInfo.errorMessage);
					}
						
		});
	}

}
