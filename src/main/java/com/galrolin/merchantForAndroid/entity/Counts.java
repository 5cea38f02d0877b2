/*
 * Serializable holder whose stored fields come first and whose memory-only fields follow, marked
 * @Transient; accessors only.
 */
package com.galrolin.merchantForAndroid.entity;

import com.lidroid.xutils.db.annotation.Transient;
import java.io.Serializable;

/**
 * Times a card grants on one commodity. Stored by xUtils in a table made by hand (id, shopid,
 * commodityid, mainpackageid, commodity_name, is_num, num), so every other field is @Transient.
 */
public class Counts implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String shopid;
	private String commodityid;
	private String mainpackageid;
	private String commodity_name;
	private boolean is_num; // false = 不限次数
	/**
	 * num is kept even when is_num is false; nothing here clears it or reads it against the flag.
	 */
	private long num;
	/**
	 * productid and product are set separately; neither setter fills the other.
	 */
	@Transient
	private String productid;
	@Transient
	private Product product;
	/**
	 * commodity_unitid and commodity_unit are likewise paired but independent.
	 */
	@Transient
	private String commodity_unitid;
	@Transient
	private Unit commodity_unit;
	/**
	 * Memory-only, so a record read back from storage keeps the int default 0 unless it is set
	 * after loading.
	 */
	@Transient
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getCommodityid() {
		return commodityid;
	}

	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}

	public String getMainpackageid() {
		return mainpackageid;
	}

	public void setMainpackageid(String mainpackageid) {
		this.mainpackageid = mainpackageid;
	}

	public String getCommodity_name() {
		return commodity_name;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public boolean isIs_num() {
		return is_num;
	}

	public void setIs_num(boolean is_num) {
		this.is_num = is_num;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public String getCommodity_unitid() {
		return commodity_unitid;
	}

	public void setCommodity_unitid(String commodity_unitid) {
		this.commodity_unitid = commodity_unitid;
	}

	public Unit getCommodity_unit() {
		return commodity_unit;
	}

	public void setCommodity_unit(Unit commodity_unit) {
		this.commodity_unit = commodity_unit;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
