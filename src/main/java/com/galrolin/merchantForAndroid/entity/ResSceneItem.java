/*
 * Describes one scene line by oid and product id, with a long quantity and a long total price.
 * Unlike SceneItem, it has no nested Product, discount, memo or scene_item flag.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class ResSceneItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String oid;
	private String productid;
	private long num;
	private long total_price;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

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

	public long getTotal_price() {
		return total_price;
	}

	public void setTotal_price(long total_price) {
		this.total_price = total_price;
	}
}
