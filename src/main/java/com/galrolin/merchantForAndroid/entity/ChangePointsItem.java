/*
 * Mutable holder for one product entry with a String productid and long num, points, delta and
 * full. Its fields and accessors mirror AddChangeItem exactly, and neither class implements
 * Serializable.
 */
package com.galrolin.merchantForAndroid.entity;

public class ChangePointsItem {
	private String productid;
	private long num;
	private long points;
	private long delta;
	private long full;
	public long getFull() {
		return full;
	}
	public void setFull(long full) {
		this.full = full;
	}
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public long getNum() {
		return num;
	}
	public void setNum(long num) {
		this.num = num;
	}
	public long getPoints() {
		return points;
	}
	public void setPoints(long points) {
		this.points = points;
	}
	public long getDelta() {
		return delta;
	}
	public void setDelta(long delta) {
		this.delta = delta;
	}
	
	
}
