package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Stat_Employee_Data implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Stat_Employee> list;
	private int num;

	public List<Stat_Employee> getList() {
		return list;
	}

	public void setList(List<Stat_Employee> list) {
		this.list = list;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
