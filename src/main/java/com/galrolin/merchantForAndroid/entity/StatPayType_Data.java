/*
 * Wraps a list of StatPayType rows with a count and a separate total of the same type. num is
 * stored as given, not taken from list.size(), and the getters return the stored objects directly.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class StatPayType_Data implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private List<StatPayType> list;
    private int num;
    private StatPayType total;
    
	public List<StatPayType> getList() {
		return list;
	}
	public void setList(List<StatPayType> list) {
		this.list = list;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public StatPayType getTotal() {
		return total;
	}
	public void setTotal(StatPayType total) {
		this.total = total;
	}
    
}
