/*
 * Describes one named group of products with a type, a count and a list of GroupProItem entries,
 * each pairing a product id with its own quantity.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class GroupItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String type; // choose / total
	/**
	 * Group-level count, kept apart from each product's own num. An instance never given a value
	 * reads as 0.
	 */
	private long num;
	private List<GroupProItem> products;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}

	public List<GroupProItem> getProducts() {
		return products;
	}

	public void setProducts(List<GroupProItem> products) {
		this.products = products;
	}
}
