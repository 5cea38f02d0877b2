package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Statistics_Commsell implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CommItem> list;
	private CommItem total;
	private int num;

	public List<CommItem> getList() {
		return list;
	}

	public void setList(List<CommItem> list) {
		this.list = list;
	}

	public CommItem getTotal() {
		return total;
	}

	public void setTotal(CommItem total) {
		this.total = total;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
