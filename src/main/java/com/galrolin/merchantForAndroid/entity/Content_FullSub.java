/*
 * Full-subtract content: a type text, a list of strings and a list of FullSubItem tiers.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Content_FullSub implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private List<String> list; // 商品或类目 id
	/**
	 * subs is kept in the order given; nothing here sorts the tiers or checks them against list.
	 */
	private List<FullSubItem> subs;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public List<FullSubItem> getSubs() {
		return subs;
	}

	public void setSubs(List<FullSubItem> subs) {
		this.subs = subs;
	}
}
