package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Statistics_Stock implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Statistics_StockData> list;

	public List<Statistics_StockData> getList() {
		return list;
	}

	public void setList(List<Statistics_StockData> list) {
		this.list = list;
	}
}
