/*
 * Holds a copy of a commodity's details inside an OrderItem: ids and names for commodity and
 * category, counts, the last in and out prices, code, unit data, expiry, image, and discount and
 * inventory flags. Each field has a plain getter and setter with no conversion or scaling. It
 * implements Serializable, so an OrderItem that refers to it can be Java-serialized along with it.
 * None of its fields carry @Expose, so although OrderItem exposes its commodity reference, a Gson
 * built with excludeFieldsWithoutExposeAnnotation writes the snap as an empty object and leaves
 * every field at its default when reading.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class OrderItemSnap implements Serializable{

	private String commodityid;
	private String commodity_name;
	private String categoryid;
	private String category_name;
	private long num;
	private long product_num;
	/**
	 * Prices are kept as unscaled longs; nothing here divides them the way Order's getters do.
	 */
	private long last_out_price;
	private long last_in_price;
	private String code;
	private boolean much_unit;
	private boolean much_product;
	private boolean disallow_discount;
	private long expire;
	private String expire_type;
	/**
	 * is_inventory is an int here, while OrderCommodity keeps the same field as a long, so values
	 * moving from that class into this one need a cast.
	 */
	private int is_inventory;
	private String min_unitname;
	private String min_unitid;
	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCommodityid() {
		return commodityid;
	}

	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}

	public String getCommodity_name() {
		return commodity_name;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public long getLast_in_price() {
		return last_in_price;
	}

	public void setLast_in_price(long last_in_price) {
		this.last_in_price = last_in_price;
	}

	public long getLast_out_price() {
		return last_out_price;
	}

	public void setLast_out_price(long last_out_price) {
		this.last_out_price = last_out_price;
	}

	public long getProduct_num() {
		return product_num;
	}

	public void setProduct_num(long product_num) {
		this.product_num = product_num;
	}

	public boolean isMuch_product() {
		return much_product;
	}

	public void setMuch_product(boolean much_product) {
		this.much_product = much_product;
	}

	public boolean isMuch_unit() {
		return much_unit;
	}

	public void setMuch_unit(boolean much_unit) {
		this.much_unit = much_unit;
	}

	/**
	 * The disallow_discount flag is stored here, and OrderItem and OrderItems each keep their own
	 * copy; none of these classes reads another's.
	 */
	public boolean isDisallow_discount() {
		return disallow_discount;
	}

	public void setDisallow_discount(boolean disallow_discount) {
		this.disallow_discount = disallow_discount;
	}

	public long getExpire() {
		return expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	public String getExpire_type() {
		return expire_type;
	}

	public void setExpire_type(String expire_type) {
		this.expire_type = expire_type;
	}

	public int getIs_inventory() {
		return is_inventory;
	}

	public void setIs_inventory(int is_inventory) {
		this.is_inventory = is_inventory;
	}

	public String getMin_unitname() {
		return min_unitname;
	}

	public void setMin_unitname(String min_unitname) {
		this.min_unitname = min_unitname;
	}

	public String getMin_unitid() {
		return min_unitid;
	}

	public void setMin_unitid(String min_unitid) {
		this.min_unitid = min_unitid;
	}

}
