/*
 * Deprecated serializable pairing of per-unit price figures with the unit they apply to. It holds
 * commission, prices and points as longs, a list of ProductPrice entries and a nested Unit. It
 * only stores values; no price is computed or checked here.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class Unit_And_Price implements Serializable{
	/**
	 * These amounts are plain longs with no scale applied by this class, unlike Vcard, which
	 * divides its amounts by 100 on read.
	 */
	private long commission;
	private long cost_price;
	private long last_in_price;
	private long last_out_price;
	private long points;
	/**
	 * points_default is a primitive boolean, so it reads false until set.
	 */
	private boolean points_default;
	private String productid;
	private long retail_price;
	private long id;
	private long addtime;
	private long uptime;
	private long deltime;
	/**
	 * Returned as stored; unlike Unit.getUnitid, there is no fallback to another id.
	 */
	private String unitid;
	/**
	 * getPrices and getCommodity_unit return the stored references themselves, so changes made
	 * through them alter this object; both are null until set.
	 */
	private List<ProductPrice> prices;
	private Unit commodity_unit;
	public long getCommission() {
		return commission;
	}
	public void setCommission(long commission) {
		this.commission = commission;
	}
	public long getCost_price() {
		return cost_price;
	}
	public void setCost_price(long cost_price) {
		this.cost_price = cost_price;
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
	public long getPoints() {
		return points;
	}
	public void setPoints(long points) {
		this.points = points;
	}
	public boolean isPoints_default() {
		return points_default;
	}
	public void setPoints_default(boolean points_default) {
		this.points_default = points_default;
	}
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public long getRetail_price() {
		return retail_price;
	}
	public void setRetail_price(long retail_price) {
		this.retail_price = retail_price;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public long getUptime() {
		return uptime;
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	public long getDeltime() {
		return deltime;
	}
	public void setDeltime(long deltime) {
		this.deltime = deltime;
	}
	public String getUnitid() {
		return unitid;
	}
	public void setUnitid(String unitid) {
		this.unitid = unitid;
	}
	public List<ProductPrice> getPrices() {
		return prices;
	}
	public void setPrices(List<ProductPrice> prices) {
		this.prices = prices;
	}
	public Unit getCommodity_unit() {
		return commodity_unit;
	}
	public void setCommodity_unit(Unit commodity_unit) {
		this.commodity_unit = commodity_unit;
	}
}
