/*
 * A memo text tied to an id, with a long count; plain accessors.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class CommodityMemo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String memo;
	/**
	 * There is no bounds check, so zero or negative counts are kept as set.
	 */
	private long num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}
}
