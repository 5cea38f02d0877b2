package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Stat_MemberCommodity_Data implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Stat_MemberCommodity> list;
	private int num;

	public List<Stat_MemberCommodity> getList() {
		return list;
	}

	public void setList(List<Stat_MemberCommodity> list) {
		this.list = list;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
