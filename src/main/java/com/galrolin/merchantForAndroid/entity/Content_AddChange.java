/*
 * Add-change content: a type text, a list of id strings and a list of AddChangeItem entries.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Content_AddChange implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	/**
	 * list and change are independent, and nothing here ties their sizes together.
	 */
	private List<String> list;
	private List<AddChangeItem> change;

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

	public List<AddChangeItem> getChange() {
		return change;
	}

	public void setChange(List<AddChangeItem> change) {
		this.change = change;
	}
}
