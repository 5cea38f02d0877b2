/*
 * Combo content: one price as a long and a list of GroupItem groups.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Content_Combos implements Serializable {

	private static final long serialVersionUID = 1L;

	private long price;
	/**
	 * The list is kept by reference and stays null if it is never set.
	 */
	private List<GroupItem> groups;

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public List<GroupItem> getGroups() {
		return groups;
	}

	public void setGroups(List<GroupItem> groups) {
		this.groups = groups;
	}
}
