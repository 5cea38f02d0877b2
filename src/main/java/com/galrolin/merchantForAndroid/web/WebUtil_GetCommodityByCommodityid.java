/*
 * Fetches a single commodity by id from the shop service and passes the parsed result to a
 * listener. The constructor keeps the context and listener and builds its own RequestUtils.
 * getCommodityByCommodityid then assembles a long "fields" list and issues an asynchronous GET on
 * /commoditys/{id}. The anonymous callback turns the response's data into a Commodity with Gson.
 * Every outcome goes to the listener: the parsed object on success, the server's message on a
 * request failure, or a fixed data-analysis message when the JSON cannot be parsed.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

import java.util.TreeMap;

public class WebUtil_GetCommodityByCommodityid {

	private RequestUtils requestUtils;

	private Context context;

	/**
	 * Receives every result of this class; it is called only from the request callback, never
	 * directly from getCommodityByCommodityid.
	 */
	private Interface_GetCommodityByCommodityid interface_GetCommodityByCommodityid;

	public WebUtil_GetCommodityByCommodityid(Context context,Interface_GetCommodityByCommodityid interface_GetCommodityByCommodityid){
		this.context = context;

		this.interface_GetCommodityByCommodityid = interface_GetCommodityByCommodityid;

		// Each instance owns one RequestUtils built from the given context and reuses it for every
		// lookup.
		requestUtils = new RequestUtils(context);
	}

	/**
	 * Returns as soon as the request is handed to RequestUtils, and the commodity arrives later
	 * through the listener. The id is joined into the path as given, so a null id produces the
	 * path segment "null".
	 */
	public void getCommodityByCommodityid(String commodityid){

		TreeMap<String,Object> map = new TreeMap<String,Object>();
        // The field names are comma-joined into one string. Dotted names such as
        // products.stocks.num name attributes under nested objects like products and stocks.
        StringBuffer sb = new StringBuffer();
        sb.append("commodityid,categoryid,brevity_code,code,expire,expire_type,num,alert_inventory,default_image,images,commodity_name,commission,commodity_des,price,vip_price,unit,");
        sb.append("specification,status,points_default,points,is_inventory,min_inventory_notice,shopid,type,sell_out_num,qrcode,level,sales,cost_price,");
        sb.append("products.ingredients.commodity_unit.type,products.ingredients.commodity_unit.name,products.ingredients.commodity_unit.commodity_unitid,");
        sb.append("total_num,units.is_default,total_price,ingredient_gen_num,ingredient_sales,product_num,product_sell_out,stocks,price_array,specification_struct,specification_struct.name,specification_struct.content,");
        sb.append("category.category_name,commoditypid,units,commoditystock,much_product,products,ingredients,is_ingredient,products.commodity_unit.min_unit_conversion,");
        sb.append("products.alert_inventory,products.commodity_name,products.commodity,products.is_ingredient,products.commodity_unit.name,products.code,products.commission,");
        sb.append("products.points_default,products.points,products.commodity_unitid,products.units,products.product_sell_out,products.prices,products.commodity_unit,products.stocks.last_price,products.stocks.num,products.stocks.specifications,");
        sb.append("products.commodityid,products.disallow_discount,products.finish_time,products.finish_time_type,products.id,products.ingredients,products.is_ingredient,");
        sb.append("products.min_inventory_notice,products.specifications,products.points_default,products.productid,products.productpid,products.sales,products.sell,products.shopid,products.type,");
        sb.append("products.ingredients.commodity.commodity_name,products.ingredients.commodity_unit,products.ingredients.commodity_unitid,products.ingredients.commodityid,products.total_price,");
        sb.append("products.num,products.ingredients.cost_price,products.ingredients.id,products.ingredients.num,products.ingredients.productid,products.ingredients.specifications,");
        sb.append("products.commodity_unit.commodity_unitid,stocks.batchs,stocks.specifications,stocks.total_price,products.commodity_unit.default_unit_conversion,products.commodity_unit.is_default,products.commodity_unit.type,products.commodity_unit.unit_conversion,");
        sb.append("stocks.num,stocks.min_inventory_notice,stocks.last_price,stocks.ingredient_sales,stocks.ingredient_num,stocks.ingredient_gen_num,");
        sb.append("units.commodity_unitid,products.units.is_default,units.min_unit_conversion,units.name,units.parent_name,units.parentid,units.type,units.unit_conversion,units.min_unit_conversion,");
        sb.append("units.default_unit_conversion,product_sell_out.commodity_unitid,product_sell_out.sell_out_num,product_sell_out.specifications,units.deltime,units.id,units.uptime,products.commodity.stocks.specifications,");
        sb.append("stocks.batchs.commodityid,stocks.batchs.date_notice,stocks.batchs.expir_date,stocks.batchs.id,stocks.batchs.num,stocks.batchs.produce_date,stocks.batchs.specifications,stocks.batchs.total_price,");
        sb.append("products.ingredients.commodity.units.id,products.ingredients.commodity.units.commodityid,products.ingredients.commodity.units.commodity_unitid,");
        sb.append("products.ingredients.commodity.units.unitid,products.ingredients.commodity.units.name,products.ingredients.commodity.units.type,products.ingredients.commodity.units.is_default,products.ingredients.commodity_unit.unitid,products.ingredients.commodity_unit.id,");
        // The whole list travels as the single query parameter "fields". Adding a field means
        // adding another name in the appends above, and Commodity needs a matching field for Gson
        // to keep the value.
        map.put("fields",sb.toString());

		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, 
				"https://api.shop-service.example:1442",
				"/commoditys/"+commodityid,
				map, 0,
				new SYRequestCallback(){
					  
					  @Override
					  public void onSuccess(BaseBack responseInfo) {
						  
							try {
							     	 Gson gson = new Gson();
			
								    // The data string is read as one JSON object mapped straight
								    // onto Commodity. Gson returns null for a null or empty
								    // string, and that null is still passed to the success method.
								    Commodity commodity = gson.fromJson(responseInfo.data, Commodity.class);

                                    interface_GetCommodityByCommodityid.onGetCommodityByCommodityidSuccess(commodity);
								  
							} catch (JsonSyntaxException e) {

								// Only a JSON syntax error lands here. The listener gets the
								// generic data-analysis message from ApiErrorHelper rather than
								// the exception.
								interface_GetCommodityByCommodityid.onGetCommodityByCommodityidFailde(ApiErrorHelper.getErroMessage(DataConst.DATA_ANALYSIS_ERROR));

								e.printStackTrace();
							}
					  }        
        
					@Override
					public void onFailure(ResponseError errorInfo) {

						// Request-level failures skip parsing and forward the message from
						// ResponseError unchanged.
						interface_GetCommodityByCommodityid.onGetCommodityByCommodityidFailde(errorInfo.errorMessage);
					}
						
		});
	}
}
