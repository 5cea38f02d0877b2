/*
 * Carries one line item in a flat form: commodity and category ids and names sit directly on the
 * item rather than in an OrderItemSnap. It also holds a count, type, a price map, three discount
 * amounts, commission, unit and flag fields. Every method is a plain getter or setter, so no
 * totals are derived here, unlike OrderItem's getPaid_Amount. Compared with OrderItem, num is a
 * long rather than an int and there are no refund, add or delete counts. It implements
 * Serializable and has no @Expose fields, so under an expose-only Gson none of its fields are
 * written or read.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.Map;

public class OrderItems implements Serializable{
    private String oid;
    private String commodityid;
    private String commodity_name;
    private String categoryid;
    private String category_name;
    private int display_type;
    private String commission_employeeid;
    private String commission_employee_name;
    private boolean save;
    private boolean disallow_discount;
    private String productid;
    private String specifications;//规格
    private String unit_name;
    private boolean scene_item;
    private String memo;
    private long activity_discount;
    /**
     * num is a long; passing it to OrderItem.setNum needs a cast to int, which keeps only the low
     * 32 bits of values outside the int range.
     */
    private long num;
    /**
     * type is stored without interpretation here; only OrderItem acts on it, stepping re_count by
     * 100 when it is 1.
     */
    private int type;
    private long vip_discount;//折后折后vip折扣金额
    /**
     * prices starts null and getPrices returns the map itself, so changes made through it affect
     * this item.
     */
    private Map<String,Long> prices;
    private long discount;
	/**
	 * is_inventory is an int, matching OrderItemSnap rather than OrderCommodity's long.
	 */
	private int is_inventory;

    public String getCommission_employee_name() {
		return commission_employee_name;
	}

	public void setCommission_employee_name(String commission_employee_name) {
		this.commission_employee_name = commission_employee_name;
	}

	public String getCommodityid() {
		return commodityid;
	}

	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}

	public boolean isScene_item() {
		return scene_item;
	}

	public void setScene_item(boolean scene_item) {
		this.scene_item = scene_item;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getCommission_employeeid() {
		return commission_employeeid;
	}

	public void setCommission_employeeid(String commission_employeeid) {
		this.commission_employeeid = commission_employeeid;
	}

	public int getDisplay_type() {
		return display_type;
	}

	public void setDisplay_type(int display_type) {
		this.display_type = display_type;
	}

	public long getVip_discount() {
		return vip_discount;
	}

	public void setVip_discount(long vip_discount) {
		this.vip_discount = vip_discount;
	}

	public long getActivity_discount() {
		return activity_discount;
	}

	public void setActivity_discount(long activity_discount) {
		this.activity_discount = activity_discount;
	}

	public boolean isSave() {
		return save;
	}

	public void setSave(boolean save) {
		this.save = save;
	}

	public long getDiscount() {
		return discount;
	}

	public void setDiscount(long discount) {
		this.discount = discount;
	}

	public String getCommodity_name() {
		return commodity_name;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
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

	public boolean isDisallow_discount() {
		return disallow_discount;
	}

	public void setDisallow_discount(boolean disallow_discount) {
		this.disallow_discount = disallow_discount;
	}

	public int getIs_inventory() {
		return is_inventory;
	}

	public void setIs_inventory(int is_inventory) {
		this.is_inventory = is_inventory;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getSpecifications() {
		return specifications;
	}

	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Map<String, Long> getPrices() {
		return prices;
	}

	public void setPrices(Map<String, Long> prices) {
		this.prices = prices;
	}
}
