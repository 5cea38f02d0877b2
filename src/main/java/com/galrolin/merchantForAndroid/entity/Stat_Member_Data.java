package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class Stat_Member_Data implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Stat_Member> list;
	private TreeMap<String, Object> totalMap;
	private int num;

	public List<Stat_Member> getList() {
		return list;
	}

	public void setList(List<Stat_Member> list) {
		this.list = list;
	}

	public TreeMap<String, Object> getTotalMap() {
		return totalMap;
	}

	public void setTotalMap(TreeMap<String, Object> totalMap) {
		this.totalMap = totalMap;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
