/*
 * Wraps a list of StatPackage rows with a count and a separate total of the same type. num is
 * stored as given, not taken from list.size(), and the getters return the stored objects directly.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class StatPackage_Data implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private List<StatPackage> list;
    private int num;
    private StatPackage total;
    
	public List<StatPackage> getList() {
		return list;
	}
	public void setList(List<StatPackage> list) {
		this.list = list;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public StatPackage getTotal() {
		return total;
	}
	public void setTotal(StatPackage total) {
		this.total = total;
	}
    
}
