/*
 * Describes one reserved line: its oid, a nested Product, quantity, total price, discount, a
 * scene_item flag and a memo.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class ReservationItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String oid;
	/**
	 * Only the full Product is kept here, with no separate productid field as in SceneItem and
	 * ResSceneItem, so the id has to be read through the Product.
	 */
	private Product product;
	private long num;
	private long total_price;
	private long discount;
	private boolean scene_item;
	private String memo;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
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

	public long getDiscount() {
		return discount;
	}

	public void setDiscount(long discount) {
		this.discount = discount;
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
}
