/*
 * Describes one refundable order line. It holds the oid, the product and package it refers to by
 * id and name, display text for commodity, specification and unit, an int type code, and the
 * quantity, total price and discount as longs.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Refund_Item implements Serializable {

	private static final long serialVersionUID = 1L;

	private String oid;
	private String productid;
	private String commodity_name;
	private String specification;
	private String unit_name;
	private String packageid;
	private String package_name;
	/**
	 * The type code has no named values in this class. When never set it reads as 0, the same as
	 * an explicit 0.
	 */
	private int type;
	/**
	 * num, total_price and discount are stored separately and none is derived here. A per-unit
	 * price needs total_price / num, which throws ArithmeticException when num is 0.
	 */
	private long num;
	private long total_price;
	private long discount;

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

	public String getCommodity_name() {
		return commodity_name;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public String getPackageid() {
		return packageid;
	}

	public void setPackageid(String packageid) {
		this.packageid = packageid;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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
}
