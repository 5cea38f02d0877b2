package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class TotalList<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private long total;
	private List<T> list;

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
