/*
 * Printer settings held as two string lists: the print types and a list of category ids.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class ConfigPrinterDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> type; // 打印方式
	/**
	 * Either list is null until set, so callers must check before iterating.
	 */
	private List<String> categoryids;

	public List<String> getType() {
		return type;
	}

	public void setType(List<String> type) {
		this.type = type;
	}

	public List<String> getCategoryids() {
		return categoryids;
	}

	public void setCategoryids(List<String> categoryids) {
		this.categoryids = categoryids;
	}
}
