/*
 * Pairs a product id string with a long quantity. It is the element type of GroupItem's products
 * list.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class GroupProItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productid;
	private long num;

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}
}
