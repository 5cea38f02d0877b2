package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Vas implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<VasItem> list;

	public List<VasItem> getList() {
		return list;
	}

	public void setList(List<VasItem> list) {
		this.list = list;
	}
}
