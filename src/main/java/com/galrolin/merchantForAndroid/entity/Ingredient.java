/*
 * Holds one ingredient record as a plain serializable bean: a numeric id and three timestamps,
 * string ids for the ingredient, product, commodity and unit, a specification text and a count,
 * plus optional nested Commodity and Unit objects. Every accessor only reads or writes its field,
 * with no checks and no derived values.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * changing fields makes copies serialized earlier unreadable. A non-null Unit or Commodity must
 * itself be Serializable, or writing this object fails.
 */
public class Ingredient implements Serializable{
	/**
	 * Kept beside commodity_unitid, and commodity beside commodityid, with no code tying each pair
	 * together, so callers must set both to keep them consistent.
	 */
	private Unit commodity_unit;
	private String commodity_unitid;
	private String specifications;
	private Commodity commodity;
	private String commodityid;
	private String productid;
	private long id;
	private long addtime;
	private long uptime;
	private long deltime;
	private String ingredientid;
	private long num;
	

	
	



	public Unit getCommodity_unit() {
		return commodity_unit;
	}
	public void setCommodity_unit(Unit commodity_unit) {
		this.commodity_unit = commodity_unit;
	}
	public String getCommodity_unitid() {
		return commodity_unitid;
	}
	public void setCommodity_unitid(String commodity_unitid) {
		this.commodity_unitid = commodity_unitid;
	}
	public String getSpecifications() {
		return specifications;
	}
	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}
	public Commodity getCommodity() {
		return commodity;
	}
	public void setCommodity(Commodity commodity) {
		this.commodity = commodity;
	}
	public String getCommodityid() {
		return commodityid;
	}
	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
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
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getIngredientid() {
		return ingredientid;
	}
	public void setIngredientid(String ingredientid) {
		this.ingredientid = ingredientid;
	}
	public long getNum() {
		return num;
	}
	public void setNum(long num) {
		this.num = num;
	}
	
	
	
	
}
