/*
 * Puts a shop id and a list of nested SimpleInfo pairs, each a product id with a long quantity,
 * into one serializable request object.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a combos check: the shop and the chosen products.
 */
public class RequestBody implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shopid;
	private List<SimpleInfo> products;

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public List<SimpleInfo> getProducts() {
		return products;
	}

	public void setProducts(List<SimpleInfo> products) {
		this.products = products;
	}


	/**
	 * Static nested class, so each instance can be created on its own, without an outer
	 * RequestBody, before being added to the products list.
	 */
	public static class SimpleInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		private String pid;
		private long num;

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public long getNum() {
			return num;
		}

		public void setNum(long num) {
			this.num = num;
		}
	}
}
