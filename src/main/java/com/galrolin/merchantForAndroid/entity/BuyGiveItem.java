/*
 * Mutable holder pairing the buyid and buynum fields with the giveid and givenum fields, plus a
 * long full. Nothing links the two sides or checks the counts, all numbers start at zero, and the
 * class is not Serializable.
 */
package com.galrolin.merchantForAndroid.entity;

public class BuyGiveItem {
	
	private long buynum;
	private String buyid;
	private long givenum;
	private String giveid;
	private long full;
	
	public long getFull() {
		return full;
	}
	public void setFull(long full) {
		this.full = full;
	}
	public String getBuyid() {
		return buyid;
	}
	public void setBuyid(String buyid) {
		this.buyid = buyid;
	}
	public long getBuynum() {
		return buynum;
	}
	public void setBuynum(long buynum) {
		this.buynum = buynum;
	}
	public String getGiveid() {
		return giveid;
	}
	public void setGiveid(String giveid) {
		this.giveid = giveid;
	}
	public long getGivenum() {
		return givenum;
	}
	public void setGivenum(long givenum) {
		this.givenum = givenum;
	}
	
	
}
