/*
 * Basic commodity data: name, description, image list, a long price, and specification and unit
 * text.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class CommodityBase implements Serializable {

	private static final long serialVersionUID = 1L;

	private String commodity_name;
	private String commodity_des;
	/**
	 * The setter stores the given list and the getter returns that same reference, so a change
	 * made through either side is seen by both.
	 */
	private List<String> images;
	/**
	 * The price is a whole number; no fractional part is kept, so any scaling is left to the
	 * caller.
	 */
	private long price;
	private String specification;
	private String unit;

	public String getCommodity_name() {
		return commodity_name;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public String getCommodity_des() {
		return commodity_des;
	}

	public void setCommodity_des(String commodity_des) {
		this.commodity_des = commodity_des;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
