/*
 * Fills a detail panel for one product. Construction inflates the layout and caches its views,
 * along with the employee permissions and shop config taken from the application object. setData
 * then picks the commodity's default unit and the stock and sell-out records that match the
 * product's specifications. It fills price rows and shows or hides rows by config flags and the
 * commodity's is_inventory mode. Quantities are shown as value*10000/100 divided by the default
 * unit's conversion, which is truncated for type-0 units and formatted for other types; money
 * amounts are divided by 100.0.
 */
package com.galrolin.merchantForAndroid.view.commodity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.CommodityStock;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Ingredient;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SellOut;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComProductView extends LinearLayout {

	Context context;
	/**
	 * Permissions and config are captured once in initilize; setData reads them to mask the cost
	 * price and to decide which rows appear.
	 */
	List<String> permissions;
	Config config;
	private TextView tv_comm_name;
	LinearLayout lv_comm_min_inven;
	LinearLayout ll_comm_min_inven;
	LinearLayout ll_comm_inven;
	TextView tv_comm_min_inven;
	TextView tv_comm_inven_num;//库存数
	LinearLayout lv_kucun_sales;
	LinearLayout lv_ingredient_sales;
	LinearLayout lv_comm_gq_num;//过期数
	TextView tv_comm_gq_num;//过期数
	TextView tv_comm_inven_price;//库存总价
	TextView tv_ingredient_sales;//拆分数
	LQRRecyclerView recyclerview_prices;
	LinearLayout lv_ingredient;
	LQRRecyclerView recyclerview_ing;
	TextView tv_commodity_finish_time;
	GlobalInfo globalInfo;
	LinearLayout lv_commission_point;
	LinearLayout lv_commodity_commission;
	TextView tv_commission;
	LinearLayout lv_comm_points_default;
	TextView tv_commodity_points_default;
	LinearLayout lv_comm_points;
	TextView tv_commodity_points;
	LinearLayout lv_product_code;
	TextView tv_product_code;
	TextView tv_comm_sell;
	TextView tv_comm_sales;
	TextView tv_comm_disallow_discount;


	/**
	 * Every constructor ends in initilize, so the layout is inflated and the views are cached
	 * whether the view is built in code or from XML.
	 */
	public ComProductView(Context context) {
		super(context);
		initilize(context);
	}

	public ComProductView(Context context,  @Nullable AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}

	public ComProductView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}

	/**
	 * Inflating with this view as the root attaches the layout's children, so the findViewById
	 * calls below can find them. This must finish before setData, which uses every cached view,
	 * the config and the permissions. The cast requires the application context to be a
	 * GlobalInfo, and getEmployee() must return non-null.
	 */
	private void initilize(Context context){
		LayoutInflater.from(context).inflate(R.layout.activity_comm_order_pro_detaile,this);
		this.context = context;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		permissions = globalInfo.getEmployee().getPermissions();
		config = globalInfo.getConfig();

		recyclerview_prices = findViewById(R.id.recyclerview_prices);
		//佣金和积分
		lv_commission_point = findViewById(R.id.lv_commission_point);
		lv_commodity_commission = findViewById(R.id.lv_commodity_commission);
		tv_commission = findViewById(R.id.tv_commission);
		lv_comm_points_default = findViewById(R.id.lv_comm_points_default);
		tv_commodity_points_default =findViewById(R.id.tv_commodity_points_default);
		lv_comm_points = findViewById(R.id.lv_comm_points);
		tv_commodity_points = findViewById(R.id.tv_commodity_points);
		//货品编码
		lv_product_code = findViewById(R.id.lv_product_code);
		tv_product_code = findViewById(R.id.tv_product_code);
		//最低预警
		lv_comm_min_inven = findViewById(R.id.lv_comm_min_inven);
		ll_comm_min_inven = findViewById(R.id.ll_comm_min_inven);
		tv_comm_min_inven = findViewById(R.id.tv_comm_min_inven);
		//库存
		ll_comm_inven = findViewById(R.id.ll_comm_inven);
		tv_comm_inven_num = findViewById(R.id.tv_comm_inven_num);
		//库存销量
		lv_kucun_sales = findViewById(R.id.lv_kucun_sales);
		//过期数量
		lv_comm_gq_num = findViewById(R.id.lv_comm_gq_num);
		tv_comm_gq_num = findViewById(R.id.tv_comm_gq_num);
		//库存总价
		tv_comm_inven_price = findViewById(R.id.tv_comm_inven_price);
		//拆分销量
		lv_ingredient_sales = findViewById(R.id.lv_ingredient_sales);
		tv_ingredient_sales = findViewById(R.id.tv_ingredient_sales);
		//配料
		lv_ingredient = findViewById(R.id.lv_ingredient);
		recyclerview_ing = findViewById(R.id.recyclerview_ing);
		tv_commodity_finish_time = findViewById(R.id.tv_commodity_finish_time);
		//可售
		tv_comm_sell = findViewById(R.id.tv_comm_sell);
		//累计销量
		tv_comm_sales = findViewById(R.id.tv_comm_sales);
		//不允许打折
		tv_comm_disallow_discount = findViewById(R.id.tv_comm_disallow_discount);
		//商品名称
		tv_comm_name = findViewById(R.id.tv_comm_name);

	}

	/**
	 * The unit, stock and sell-out lists may be null or empty. The product's commodity,
	 * specifications and price map are dereferenced directly and must be non-null.
	 */
	public void setData(final Product product){
		Commodity commodity = product.getCommodity();
		final List<Unit> units = commodity.getUnits();
		final List<CommodityStock> stocks = commodity.getStocks();
		final List<SellOut> product_sell_out = commodity.getProduct_sell_out();
		// If several units are flagged default, the last one wins. Every quantity below is scaled
		// only when unit_de was found, so without a default unit those rows keep their layout
		// text.
		Unit unit_de = null;
		long conversion =10000;
		if(units!=null && units.size()>0) {
			for (Unit unit : units) {
				if(unit.isIs_default()){
					unit_de = unit;
					conversion = unit_de.getMin_unit_conversion();
				}
			}
		}
		// Stock and sell-out entries are matched by equal specifications. With several matches the
		// last one wins; with none, the reference stays null.
		CommodityStock commodityStock = null;
		if(stocks!=null&&stocks.size()>0){
			for(CommodityStock stock : stocks){
				if(product.getSpecifications().equals(stock.getSpecifications())){
					commodityStock = stock;
				}
			}
		}
		SellOut sellOut  = null;
		if(product_sell_out!=null&&product_sell_out.size()>0){
			for (SellOut sell:product_sell_out){
				if(product.getSpecifications().equals(sell.getSpecifications())){
					sellOut = sell;
				}
			}
		}

		// Each price name becomes a row, and its amount is divided by 100.0, so 1250 is shown from
		// 12.5. The "成本价" row shows its amount only when the permission list contains the checked
		// code, and shows "**" otherwise.
		final Map<String,Long> prices = product.getPrices();
		final List<String> keylist = new ArrayList<>();
		keylist.addAll(prices.keySet());
		if(keylist==null||keylist.size()==0){
			recyclerview_prices.setVisibility(View.GONE);
		}else {
			recyclerview_prices.setVisibility(View.VISIBLE);
			LQRAdapterForRecyclerView<String> adapter = new LQRAdapterForRecyclerView<String>(context,keylist, R.layout.simple_view_two){
				@Override
				public void convert(LQRViewHolderForRecyclerView helper, String item, int position) {
					TextView tv_left = helper.getView(R.id.tv_left);
					TextView tv_right = helper.getView(R.id.tv_right);
					tv_left.setText(item);
					tv_right.setText(CommonMethod.formatToString(prices.get(item)/100.0));

					if(item.equals("成本价")&&permissions.contains("131b9f90b6")){
						tv_right.setText(CommonMethod.formatToString(prices.get(item)/100.0));
					}else if(item.equals("成本价")){
						tv_right.setText("**");
					}
				}
			};
			recyclerview_prices.setAdapter(adapter);
		}
		// Commission and points share one block, which is hidden when both config flags are off.
		// Otherwise the commission row hides when commission is off or zero, and both points rows
		// hide when points are off, although their texts are still filled.
		if(!config.isCommission()&&!config.isPoint()){
			lv_commission_point.setVisibility(View.GONE);
		}else{
			if(!config.isCommission()||product.getCommission()==0){
				lv_commodity_commission.setVisibility(View.GONE);
			}
			tv_commission.setText(CommonMethod.formatToString(product.getCommission()/100.0));
			if(!config.isPoint()){
				lv_comm_points_default.setVisibility(View.GONE);
				lv_comm_points.setVisibility(View.GONE);
			}
			tv_commission.setText(CommonMethod.formatToString(product.getCommission()/100.0));
			// Default points are the "零售价" price divided by config.getConsume_to_point(). The
			// non-zero check prevents a division by zero and leaves the points text unchanged in
			// that case. Fixed points come straight from the product.
			if(product.isPoints_default()){
				tv_commodity_points_default.setText(context.getString(R.string.shop_point));
				Long retailPrice = prices.get("零售价");
				if(config.getConsume_to_point()!=0){
					tv_commodity_points.setText(CommonMethod.parsDoubleToLong(prices.get("零售价")/config.getConsume_to_point())+"");
				}
			}else{
				tv_commodity_points_default.setText(context.getString(R.string.fix_point));
				tv_commodity_points.setText(product.getPoints()+"");
			}
		}
		// The code row appears only for a non-empty code. It is set VISIBLE explicitly, which
		// undoes a GONE left by an earlier call.
		if(CheckEmptyUtils.isEmpty(product.getCode())){
			lv_product_code.setVisibility(View.GONE);
		}else{
			tv_product_code.setText(product.getCode());
			lv_product_code.setVisibility(View.VISIBLE);
		}

		// The inventory rows show only when config.isCommodity_inventory() is on, and then depend
		// on is_inventory. Mode 0 lists recipe ingredients for ingredient products, mode 1 shows
		// stock, the minimum alert and split sales, and any other value shows the sell-out count.
		if(config.isCommodity_inventory()) {
			if (commodity.getIs_inventory() == 0){

				lv_comm_min_inven.setVisibility(View.GONE);
				lv_kucun_sales.setVisibility(View.GONE);
				if (product.isIs_ingredient()) {
					lv_ingredient.setVisibility(View.VISIBLE);
					// The comm_need string is formatted with the commodity name. The finish time
					// is divided by 100.0 and followed by DataConst.map_dmy's entry for the
					// finish-time type.
					tv_comm_name.setText(String.format(context.getString(R.string.comm_need),product.getCommodity_name()));
					tv_commodity_finish_time.setText(CommonMethod.formatToString(product.getFinish_time() / 100.0) + DataConst.map_dmy.get(product.getFinish_time_type()));
					final List<Ingredient> ingredientList = product.getIngredients();
					LQRAdapterForRecyclerView<Ingredient> adapterIngr = new LQRAdapterForRecyclerView<Ingredient>(context, ingredientList, R.layout.item_comm_pro_ingre){
						@Override
						public void convert(LQRViewHolderForRecyclerView helper, Ingredient item, int position) {
							Commodity comm = item.getCommodity();
							TextView tv_comm_name = helper.getView(R.id.tv_comm_name);
							TextView tv_comm_spec = helper.getView(R.id.tv_comm_spec);
							TextView tv_commodity_unit = helper.getView(R.id.tv_commodity_unit);
							tv_comm_name.setText(comm.getCommodity_name());
							String spc = CommonMethod.parsJsonStringToString(item.getSpecifications(), ",");
							tv_comm_spec.setText(CheckEmptyUtils.isEmpty(spc) ? "" : "（" + spc + "）");
							// Ingredient amounts are divided by 100.0. Type-0 units go through
							// parsDoubleToLong and other types through formatToString, so an
							// amount of 250 reaches them as 2.5.
							if (item.getCommodity_unit().getType() == 0) {
								tv_commodity_unit.setText(CommonMethod.parsDoubleToLong(item.getNum() / 100.0) + item.getCommodity_unit().getName());
							} else {
								tv_commodity_unit.setText(CommonMethod.formatToString(item.getNum() / 100.0) + item.getCommodity_unit().getName());

							}
						}

					} ;
					recyclerview_ing.setAdapter(adapterIngr);
					recyclerview_ing.notifyViewChanged();
				} else {
					lv_ingredient.setVisibility(View.GONE);
				}
			} else if (commodity.getIs_inventory() == 1) {
				//处理最低警告
				if(product.getMin_inventory_notice()==0||!product.isAlert_inventory()){
					// The alert and stock rows hide together when no threshold is set or alerts
					// are off. Otherwise the threshold uses the product's own unit conversion, not
					// the default unit's. For example, notice 300 with conversion 20000 gives
					// 300*10000/100/20000 = 1 for a type-0 unit, because integer division drops
					// the .5; other types format 1.5.
					ll_comm_min_inven.setVisibility(View.GONE);
					ll_comm_inven.setVisibility(View.GONE);
				}else{
					ll_comm_min_inven.setVisibility(View.VISIBLE);
					ll_comm_inven.setVisibility(View.VISIBLE);
					Unit cunit = product.getCommodity_unit();
					if(cunit.getType()==0){
						tv_comm_min_inven.setText(product.getMin_inventory_notice()*10000L/100L/cunit.getMin_unit_conversion()+"");
					}else{
						tv_comm_min_inven.setText(CommonMethod.formatToString(product.getMin_inventory_notice()*10000.0/100.0/cunit.getMin_unit_conversion()));
					}

				}
				// The stock count needs a default unit for its conversion. The total price is
				// shown for any matched stock, even without a default unit.
				if(commodityStock!=null) {
					if (unit_de!=null) {
						if(unit_de.getType()==0){
							tv_comm_inven_num.setText(commodityStock.getNum() * 10000L/100L / conversion + "");
						}else {
							tv_comm_inven_num.setText(CommonMethod.formatToString(commodityStock.getNum() * 10000.0/100.0 / conversion) + "");
						}
					}
					tv_comm_inven_price.setText(CommonMethod.formatToString(commodityStock.getTotal_price() / 100.0));
				}
				// The null check comes first, so getIngredient_sales is never called on a missing
				// stock. Split sales hide when nothing matched or the value is zero.
				if (commodityStock==null||commodityStock.getIngredient_sales()==0){
					lv_ingredient_sales.setVisibility(View.GONE);
				}else if (unit_de!=null) {
					if(unit_de.getType()==0){
						tv_ingredient_sales.setText(commodityStock.getIngredient_sales()*10000L/100L/conversion+"");
					}else {
						tv_ingredient_sales.setText(CommonMethod.formatToString(commodityStock.getIngredient_sales() * 10000.0/100.0 / conversion) + "");

					}
				}
			}else{
				// Any is_inventory value other than 0 or 1 shows the sell-out row. sell_out_num
				// stays 0 when no sell-out entry matched, so the row then reads 0 followed by the
				// default unit's name.
				lv_comm_min_inven.setVisibility(View.GONE);
				lv_kucun_sales.setVisibility(View.GONE);
				lv_comm_gq_num.setVisibility(View.VISIBLE);
				if(unit_de!=null){
					long sell_out_num =0;
					if(sellOut!=null){
						sell_out_num = sellOut.getSell_out_num();
					}
					if(unit_de.getType()==0){
						tv_comm_gq_num.setText(10000L*sell_out_num/100L/conversion+unit_de.getName());
					}else {
						tv_comm_gq_num.setText(CommonMethod.formatToString(sell_out_num * 10000.0/100.0 / conversion) + unit_de.getName());

					}
				}


			}

		}else{
			lv_comm_min_inven.setVisibility(View.GONE);
			lv_kucun_sales.setVisibility(View.GONE);
		}
		if(product.isSell()){
			tv_comm_sell.setText(R.string.allow);
		}else {
			tv_comm_sell.setText(R.string.allow_no);
		}
		// Accumulated sales use the same scaling; for example, sales of 500 with conversion 10000
		// give 500*10000/100/10000 = 5.
		if (unit_de!=null) {
			if(unit_de.getType()==0){
				tv_comm_sales.setText(  product.getSales()*10000L/100L/conversion + "");
			}else {
				tv_comm_sales.setText("" + CommonMethod.formatToString(product.getSales() * 10000.0/100.0 / conversion) );

			}
		}
		// The label is inverted against the flag: a true disallow_discount shows allow_no, and
		// false shows allow.
		if(product.isDisallow_discount()){
			tv_comm_disallow_discount.setText(R.string.allow_no);
		}else {
			tv_comm_disallow_discount.setText(R.string.allow);
		}
	}



}
