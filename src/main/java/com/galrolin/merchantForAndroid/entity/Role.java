/*
 * Describes one role by id, name and description, with a list of strings in pgroups and two
 * discount limits: a minimum per commodity and a maximum per order.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Role implements Serializable {

	private static final long serialVersionUID = 1L;

	private String roleid;
	private String name;
	private String description;
	private List<String> pgroups;
	/**
	 * The commodity limit is a double while the order limit is a long. Comparing or combining the
	 * two needs an explicit conversion, and long-to-double conversion can lose precision for very
	 * large values.
	 */
	private double min_commodity_discount;
	private long max_order_discount;

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<String> getPgroups() {
		return pgroups;
	}

	public void setPgroups(List<String> pgroups) {
		this.pgroups = pgroups;
	}

	public double getMin_commodity_discount() {
		return min_commodity_discount;
	}

	public void setMin_commodity_discount(double min_commodity_discount) {
		this.min_commodity_discount = min_commodity_discount;
	}

	public long getMax_order_discount() {
		return max_order_discount;
	}

	public void setMax_order_discount(long max_order_discount) {
		this.max_order_discount = max_order_discount;
	}
}
