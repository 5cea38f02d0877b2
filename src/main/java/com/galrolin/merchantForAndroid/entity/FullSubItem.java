/*
 * Pairs two longs, full and sub, each behind a getter and setter and zero until set.
 */
package com.galrolin.merchantForAndroid.entity;

public class FullSubItem {
	private long full;
	private long sub;
	
	public long getFull(){
		return full;
	}
	
	public void setFull(long full){
		this.full = full;
	}
	
	public long getSub(){
		return sub;
	}
	
	public void setSub(long sub){
		this.sub = sub;
	}
}
