/*
 * Lets the user set discounts on an order's products, one item at a time or a whole category at
 * once, and returns the adjusted products. onCreate turns each incoming Product into a Goods row,
 * climbs the category list to add one row per ancestor category, links every row to all its
 * descendants, and sums product prices into the category rows. Tapping a row opens the discount
 * detail screen. Its result is copied back, spread down to the products when a category was
 * discounted, and summed up again before the adapter is rebuilt. Either confirm button writes the
 * discounts back onto the original Product list and returns that list as the result.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Order_CommodityDiscount;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.tree.Node;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Goods;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Activity_Order_CommodityDiscount extends Activity_Base{
	@ViewInject(R.id.listview_category)
	private ListView listview;
	private List<Category> list_categorys;
	/**
	 * Categories already turned into rows, so each category gives exactly one row in tempGoods
	 * even when many products sit under it.
	 */
	private List<Category> categorysToGoods=new ArrayList<Category>();
	private Adapter_Order_CommodityDiscount<Goods> adapter_Order_CommodityDiscount;
	private List<Goods> goodsList=new ArrayList<Goods>();
	private final int TODISCOUNT=1000;
	/**
	 * Category rows gathered by setElders; they are appended to goodsList only after the elders
	 * loop, because adding to goodsList while iterating it would throw.
	 */
	private List<Goods> tempGoods=new ArrayList<Goods>();
	@ViewInject(R.id.textview_amount)
	private TextView textview_amount;
	/**
	 * Discount still left to spread after a category discount: it starts at the category's
	 * discount and each repriced product's discount is subtracted from it.
	 */
	long dis_total=0;
	private List<Product> commoditys;

	/**
	 * Last product repriced by setChildrenPrice; it takes whatever remainder is left in dis_total.
	 */
	private Goods last;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_list);
		ViewUtils.inject(this);
		setActionBar();
		list_categorys=(List<Category>) getIntent().getSerializableExtra("categories");
		
		//add a new category because of temp product and that's not subordinate to any of the existing categories
		Category category_temp_commodity=new Category();
		category_temp_commodity.setCategory_name(getString(R.string.tempCommodit));
		// With id "temp" and an empty parent id, this category matches no parent, so setElders
		// stops at it and it becomes a top-level row.
		category_temp_commodity.setCategoryid("temp");
		category_temp_commodity.setParentid("");
		list_categorys.add(category_temp_commodity);
		
		commoditys=(List<Product>) getIntent().getSerializableExtra("commoditys");
		setCommodityCategoryName(commoditys, list_categorys);
		// Must run while goodsList still holds only products: it fills each product's elders and
		// gathers the category rows into tempGoods.
		for (Goods goods : goodsList) {
			setElders(list_categorys, goods, goods);
		}
		
		goodsList.addAll(tempGoods);
		
		// Runs after the category rows are added, so each row collects all its descendants, both
		// products and subcategories.
		for (Goods g : goodsList) {
			setchildren(goodsList, g, g);
		}
		
		// true lets category rows take their total price from the summed product totals.
		setParentPrice(true,goodsList);
		try {
			adapter_Order_CommodityDiscount=new Adapter_Order_CommodityDiscount<Goods>(listview, Activity_Order_CommodityDiscount.this, goodsList,10,textview_amount);
			listview.setAdapter(adapter_Order_CommodityDiscount);
			setClick();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	private void setClick(){
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int positon,
					long arg3) {
				// Rows map back to goods by matching the node id to categoryid, which for products
				// is the oid or productid; items that disallow discount open nothing.
				Node node=(Node) adapter_Order_CommodityDiscount.getItem(positon);
				Goods goods=getGoodsByNode(goodsList, node);
				if(!goods.isDisallow_discount()){
					Intent intent=new Intent(Activity_Order_CommodityDiscount.this,Activity_Order_DiscountDetail.class);
					intent.putExtra("goods", goods);
					startActivityForResult(intent, TODISCOUNT);
				}
			}
		});
	}
	private Goods getGoodsByNode(List<Goods> goodsList,Node node){
		for (Goods goods : goodsList) {
			if(node.getId().equals(goods.getCategoryid())){
				return goods;
			}
		}
		return null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			if(requestCode==TODISCOUNT){
				Goods goods=(Goods)data.getSerializableExtra("goods");
				// For a category result this is the whole discount to spread over its products.
				dis_total=goods.getDiscount();//Get discount commodity Price
				replaceElement(goodsList,goods);
				//If the item is a category, its sub-items need to be recalculated
				if(TextUtils.isEmpty(goods.getCommodityid())){
					last=null;
					setChildrenPrice(goodsList, goods);
					//Put the remaining discount difference on the last recalculated product
					if (dis_total!=0) {
						last.setDiscount(last.getDiscount()+dis_total);
						last.setCos_Tol_Price(last.getTotal_price()-last.getDiscount());
					}
				}
				//Then recalculate parent category
				setParentPrice(false,goodsList);
				try {
					// The adapter is rebuilt from goodsList so the list shows the recalculated
					// prices.
					adapter_Order_CommodityDiscount=new Adapter_Order_CommodityDiscount<Goods>(listview, Activity_Order_CommodityDiscount.this, goodsList,100,textview_amount);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				listview.setAdapter(adapter_Order_CommodityDiscount);
				setClick();
			}
		}
	}
	//Set subcategories items recalculate
	private void setChildrenPrice(List<Goods> goodsList,
			Goods goods) {
		// Walks the direct children of goods by parentid: subcategories take its scale and are
		// walked in turn, while products that allow discount are repriced.
		for (Goods g : goodsList) {
			//This item is classified
			if(TextUtils.isEmpty(g.getCommodityid())){
				if(goods.getCategoryid().equals(g.getParentid())){
					g.setDiscountScale(goods.getDiscountScale());
					setChildrenPrice(goodsList, g);
				}
				continue;
			}
			if(goods.getCategoryid().equals(g.getParentid())){
				if (!g.isDisallow_discount()) {
					g.setDiscountScale(goods.getDiscountScale());
					// Discounted price = total × scale / 10; e.g. total 500 at scale 8.5 gives
					// 425, so the discount is 75.
					g.setCos_Tol_Price(CommonMethod.parsDoubleToLong(CommonMethod.div(g.getTotal_price()* goods.getDiscountScale(),10.0)));
					g.setDiscount(g.getTotal_price()-g.getCos_Tol_Price());
					if(g.getDiscount()>0){//判断折扣
						g.setChanged(true);
					}else{
						g.setChanged(false);
					}
					dis_total-=g.getDiscount();
					last=g;// Records the last product in the classification
				}
			}
			
		}
	}

	//Replace current category directories in a goodsList Goods
	private void replaceElement(List<Goods> goodsList,Goods goods){
		// Matches by categoryid and updates only the first matching row, in place, so the row
		// objects already linked as children stay current.
		for (Goods g : goodsList) {
			if(goods.getCategoryid().equals(g.getCategoryid())){
				g.setTotal_price(goods.getTotal_price());
				g.setDiscount(goods.getDiscount());
				g.setCos_Tol_Price(goods.getCos_Tol_Price());
				g.setDiscountScale(goods.getDiscountScale());
				g.setChanged(goods.isChanged());
				break;
			}
		}
	}
	
	/**
	 * Builds one Goods row per product, copying its fields and fixing its category name from the
	 * matching category.
	 */
	private void setCommodityCategoryName(List<Product> commoditys,List<Category> list_categorys){
		Goods g=null;
		for (Product commodity : commoditys) {
			for (Category category : list_categorys) {
				if(commodity.getCommodity().getCategoryid().equals(category.getCategoryid())){
					commodity.getCommodity().getCategory().setCategory_name(category.getCategory_name());
				}
			}
			g=new Goods();
			g.setBrevity_code(commodity.getCommodity().getBrevity_code());
			g.setHeadid(commodity.getCommodity().getHeadid());
			g.setCode(commodity.getCode());
			g.setStatus(commodity.getCommodity().getStatus());
			//括菜和正常菜的　category  id
			if(CheckEmptyUtils.isEmpty(commodity.getOid())){
				g.setCategoryid(commodity.getProductid());
			}else{
				g.setCategoryid(commodity.getOid());
			}
		
			g.setCommodityid(commodity.getProductid());
			g.setGoodsName(commodity.getCommodity_name());
			// Specification text joined with "," is shown before the unit as "spec/unit"; with no
			// specification only the unit name is shown.
			String specification = CommonMethod.parsJsonStringToString(commodity.getSpecifications(), ",");
			if (CheckEmptyUtils.isEmpty(specification)) {
				g.setGoodsSpec(commodity.getCommodity_unit().getName());
			}else{
				g.setGoodsSpec(CommonMethod.parsJsonStringToString(commodity.getSpecifications(), ",")+"/"+commodity.getCommodity_unit().getName());
			}
			g.setDisallow_discount(commodity.isDisallow_discount());
			//display_type为2的不折扣
			if(commodity.getDisplay_type()==2){
				g.setDisallow_discount(true);
			}
			g.setDiscount(commodity.getDiscount());
			g.setTotal_price(commodity.getTotal_price());
	        // Discounted price is total minus the existing discount, so earlier discounts carry
	        // over.
	        g.setCos_Tol_Price(commodity.getTotal_price()-commodity.getDiscount());
			// The parent is the product's category, which links products to category rows in
			// setElders and setchildren.
			g.setParentid(commodity.getCommodity().getCategoryid());
			if(g.getDiscount()>0){
				g.setChanged(true);
			}else{
				g.setChanged(false);
			}
			g.setDiscountScale(commodity.getDiscountScale());
			g.setSpecification(commodity.getSpecifications());
			g.setCommission_employeeid(commodity.getCommission_employeeid());
			g.setCommission_employee_name(commodity.getCommission_employee_name());
			g.setMemo(commodity.getMemo());
			g.setOid(commodity.getOid());
			g.setNumber(commodity.getNumber());
			g.setType(commodity.getType());
			 g.setDefault_image(commodity.getCommodity().getDefault_image());
			g.setNum(commodity.getNum());
            g.setIs_inventory(commodity.getCommodity().getIs_inventory());
			goodsList.add(g);
		}
	}
	/**
	 * Recursively climbs from goods to its parent category and on up; every ancestor row is added
	 * to the elders of gg, the product the climb started from.
	 */
	private void setElders(List<Category> list_categorys,Goods goods,Goods gg){
		for (Category category : list_categorys) {
			String id=goods.getParentid();
			if(id.equals(category.getCategoryid())){
				Goods g=new Goods();
				g.setCategoryid(category.getCategoryid());
				g.setGoodsName(category.getCategory_name());
				g.setParentid(category.getParentid());
				gg.getElders().add(g);
				if(!goods.getElders().contains(g)){
					goods.getElders().add(g);
				}
				if(!categorysToGoods.contains(category)){
					tempGoods.add(g);
					categorysToGoods.add(category);
				}
				setElders(list_categorys, g,gg);
			}
		}
	}
	/**
	 * Adds to gg every row below goods by following parentid links down recursively, so a category
	 * gets its whole subtree, not just its direct children.
	 */
	private void setchildren(List<Goods> goodsList,Goods goods,Goods gg){
		for (Goods g : goodsList) {
			if(g.getParentid().equals(goods.getCategoryid())){
				gg.getChildrens().add(g);
				setchildren(goodsList, g,gg);
			}
		}
	}
	/**
	 * For each row, sums total, discounted price and discount over the products below it, skipping
	 * subcategory rows and items that disallow discount; rows with no such products keep their
	 * values.
	 */
	private void setParentPrice(Boolean isInit,List<Goods> goodsList){
		for (Goods g: goodsList) {
			List<Goods> childrens=g.getChildrens();
			long total=0;
			long f_price=0;
			long discount=0;
			for (Goods go : childrens) {
				if(TextUtils.isEmpty(go.getCommodityid())||go.isDisallow_discount()){
					continue;
				}
				total+=go.getTotal_price();
				f_price+=go.getCos_Tol_Price();
				discount+=go.getDiscount();
				g.setCos_Tol_Price(f_price);
				g.setDiscount(discount);
				// Only at start-up is the category total taken from the products; later calls keep
				// the total already stored.
				if (isInit) {
					g.setTotal_price(total);
				}
				// Scale is discounted price over total times 10; e.g. 850 of 1000 gives 8.5.
				g.setDiscountScale(CommonMethod.div(g.getCos_Tol_Price(),g.getTotal_price())*10);
				if(g.getDiscount()>0){
					g.setChanged(true);
				}else{
					g.setChanged(false);
				}
			}
		}
		
	}
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View actionbarLayout = actionBar.getCustomView();
		((TextView) actionbarLayout.findViewById(R.id.textview_actinbar_title))
				.setText(R.string.discount_c);
		Button button_add=(Button)actionbarLayout.findViewById(R.id.button_actionbar_operation2);
		button_add.setText(getString(R.string.ok));
		button_add.setVisibility(View.VISIBLE);
		button_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// convert writes the discounts onto the incoming Product list and returns that
				// same list.
				Serializable serializable = (Serializable) convert(goodsList);
				intent.putExtra("commoditys_list",serializable);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		// Back closes the screen without setting a result.
		actionbarLayout.findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}
	
	/**
	 * Same result as the action bar confirm button.
	 */
	@OnClick(R.id.button_order_total_ok)
	private void discountOk(View v){
		Intent intent = new Intent();
		Serializable serializable = (Serializable) convert(goodsList);
		intent.putExtra("commoditys_list",serializable);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	
	/**
	 * For each product, the matching row's discount and scale are copied over; category rows are
	 * skipped.
	 */
	private List<Product> convert(List<Goods> goodsList){
		if (commoditys != null) {
			for (Product product : commoditys) {
				for (Goods goods : goodsList) {
					if(TextUtils.isEmpty(goods.getCommodityid()))continue;
					// Products without an oid match rows by commodity id only when the row also
					// has no oid; products with an oid match by oid.
					if (CheckEmptyUtils.isEmpty(product.getOid())) {
						if(goods.getCommodityid().equals(product.getCommodityid()) && CheckEmptyUtils.isEmpty(goods.getOid())){
							product.setDiscount(goods.getDiscount());
							product.setDiscountScale(goods.getDiscountScale());
						}
					}else{
						if (product.getOid().equals(goods.getOid())) {
							product.setDiscount(goods.getDiscount());
							product.setDiscountScale(goods.getDiscountScale());
						}
					}
				}
			}
		}
		
		return commoditys;
	}
}
