/*
 * Loads one product by id from "/products/{productid}" and passes the Gson-parsed Product to an
 * Interface_GetProductByProductid listener. getProductByproductid first builds a long
 * comma-separated "fields" list that names top-level product fields and dotted entries under
 * commodity, commodity_unit and ingredients. It then sends a single GET through RequestUtils and
 * maps the response onto a Product. Both parse failures and request failures reach the listener
 * through the same failure method.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetProductByProductid;

import java.util.TreeMap;

/**
 * 根据商品实例id获取商品实例对象
 */
public class WebUtil_GetProductByProductid {

	/**
	 * Stored but not read by the shown code; the constructor uses it only to build requestUtils.
	 */
	private Context context;
	private RequestUtils requestUtils;
	private Interface_GetProductByProductid interface_getProductByProductid;

	public WebUtil_GetProductByProductid(Context context, Interface_GetProductByProductid
			interface_getProductByProductid) {
		this.context = context;
		this.interface_getProductByProductid = interface_getProductByProductid;
		requestUtils = new RequestUtils(context);
	}

	public void getProductByproductid(String productid) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		// The field list is assembled over several appends. Each chunk ends with a comma so that
		// joining them keeps one comma between names, and only the last chunk ends without one.
		// The empty "" literals add nothing to the string.
		StringBuffer fields = new StringBuffer();
		fields.append("id,addtime,uptime,deltime,productid,productpid,commodityid,commodity," +
				"commodity.product_sell_out,commodity.units,commodity.stocks," +
				"" +
				"shopid,specifications,batchs,commodity_name,sell,sales," +
				"points,points_default,commission,");
		fields.append("disallow_discount,commodity_unit.commodity_unitid," +
				"units," +
				"sell_out_num,total_price,alert_inventory,min_inventory_notice,inventory_alerted," +
						"" +
				"last_in_price,last_out_price,is_ingredient,ingredients,finish_time,finish_time_type," +
						"" +
				"code," +
				"commodity_unit," +
				"commodity_unitid,prices,type,");
		fields.append("commodity_unit.commodityid,commodity_unit.is_default," +
				"commodity_unit.name," +
				"commodity_unit.parent_name," +
				"commodity_unit.parentid," +
				"commodity_unit.type," +
				"commodity_unit.unit_conversion,");
		// Names nested under ingredients, so each ingredient entry comes back with these members.
		fields.append("ingredients.commodity," +
				"ingredients.cost_price," +
				"ingredients.id," +
				"ingredients.num," +
				"ingredients.productid," +
				"ingredients.specifications,");
		// Names members of the nested commodity object, including its units, stocks, category and
		// specification_struct parts.
		fields.append("commodity.stocks.specifications,commodity.category.category_name,commodity" +
				".commodity_name," +
				"commodity.code,commodity.commodity_unit.min_unit_conversion,commodity.brevity_code,commodity" +
				".categoryid,commodity.commodity_des,commodity.commodityid,commodity.commoditypid," +
				"commodity.default_image,commodity.ingredient_gen_num,commodity.ingredient_sales," +
				"commodity.is_ingredient,commodity.is_inventory,commodity.price,commodity.price_array," +
				"commodity" +
				".qrcode,commodity.sales,commodity.sell_out_num,commodity.specification," +
				"commodity.status," +
				"commodity.total_num,commodity.total_price,commodity.type,commodity.units" +
				".commodity_unitid," +
				"commodity.units.default_unit_conversion,commodity.units.id,commodity.units.is_default," +
				"" +
				"commodity.units.min_unit_conversion,commodity.units.name," +
				"commodity.units.parent_name,commodity.units.parentid," +
				"commodity" +
				".units.type," +
				"commodity.units.unit_conversion," +
				"commodity_unit.min_unit_conversion,");
		fields.append("ingredients.commodity.commodity_name,ingredients.commodity_name," +
				"ingredients.commodity_unit," +
				"ingredients.commodity_unitid,ingredients.commodityid,ingredients.cost_price," +
				"ingredients.id," +
				"ingredients.num,ingredients.productid,ingredients.specifications," +
				"ingredients" +
				".commodity_unit.type,ingredients.commodity_unit.name,");
		fields.append("commodity.specification_struct.content," +
				"commodity.specification_struct.name,");
		fields.append("ingredients.commodity.units.id,ingredients.commodity.units.commodityid," +
				"" +
				"ingredients.commodity.units.commodity_unitid," +
				"ingredients.commodity.units.unitid," +
				"ingredients.commodity.units.name,");
		fields.append("ingredients.commodity.units.type," +
				"ingredients.commodity.units.is_default,ingredients.commodity_unit.unitid," +
				"ingredients" +
				".commodity_unit.commodity_unitid," +
				"ingredients.commodity_unit.id,");

		// The last chunk has no trailing comma, so the list does not end with an empty field name.
		fields.append("commodity.stocks.ingredient_sales," +
				"commodity.stocks.min_inventory_notice," +
				"commodity.stocks.num,commodity.stocks.total_price," +
				"commodity.product_sell_out.sell_out_num,commodity.product_sell_out.specifications," +
				"commodity.product_sell_out.commodity_unitid");

		// The StringBuffer is put into the map as the value of "fields".
		map.put("fields", fields);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.GET, "https://api.merchant.example:1442", "/products/" + productid, map,
				0, new SYRequestCallback() {
					@Override
					public void onSuccess(BaseBack responseInfo) {
						try {
							// The data is parsed as a single Product object. Malformed JSON throws
							// JsonSyntaxException, which is handled below.
							Product product = new Gson().fromJson(responseInfo.data, Product.class);
							interface_getProductByProductid.onGetProductByProductidSuccess(product);
						} catch (JsonSyntaxException e) {
							// Parse failures are reported through ApiErrorHelper.getErrorInfo(),
							// not through the DATA_ANALYSIS_ERROR message used by the printer
							// requests.
							interface_getProductByProductid.onGetProductByProductidfailde(ApiErrorHelper
									.getErrorInfo());
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(ResponseError errorInfo) {
						// Request failures pass the whole ResponseError on to the listener.
						interface_getProductByProductid.onGetProductByProductidfailde(errorInfo);
					}
				});
	}
}
