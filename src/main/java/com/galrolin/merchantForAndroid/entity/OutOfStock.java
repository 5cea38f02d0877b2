/*
 * Holds the stock state of one commodity, together with its id, a product id and its name, and
 * exposes them only through plain getters and setters.
 */
package com.galrolin.merchantForAndroid.entity;

public class OutOfStock {
	/**
	 * cmmodityid : d8b36182-73e7-4319-a811-5f6da77366e3
	 * productpid : 
	 * commodity_name : 缺货哈密瓜
	 * is_inventory : 1
	 */
	private String commodityid;
	private String productpid;
	private String commodity_name;
	
	/**
	 * Per its note, 0 means in stock and 1 means out of stock; setIs_inventory stores any int
	 * unchanged.
	 */
	private int is_inventory;//0：有货   1 ： 缺货

	public String getCommodityid() {
		return commodityid;
	}

	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}

	public String getProductpid() {
		return productpid;
	}

	public void setProductpid(String productpid) {
		this.productpid = productpid;
	}

	public String getCommodity_name() {
		return commodity_name;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public int getIs_inventory() {
		return is_inventory;
	}

	public void setIs_inventory(int is_inventory) {
		this.is_inventory = is_inventory;
	}

}
