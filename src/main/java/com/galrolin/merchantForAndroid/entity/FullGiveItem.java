/*
 * Holds one rule record made of a full threshold, a buyid with its buynum and a giveid with its
 * givenum. The numbers read 0 and the ids read null until set.
 */
package com.galrolin.merchantForAndroid.entity;

public class FullGiveItem {
	private long full;
	private String buyid;
	private long buynum;
	private String giveid;
	private long givenum;
	
	public long getFull(){
		return full;
	}
	
	public void setFull(long full){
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
