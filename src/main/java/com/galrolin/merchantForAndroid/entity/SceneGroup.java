/*
 * Holds one scene group record as a serializable bean of plain getters and setters with no logic.
 * It carries both shopid and an embedded Shop, which are set independently. Its scene_num count is
 * stored as given rather than computed from any list.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class SceneGroup implements Serializable{
	/**
	 * check starts as false and changes only through setCheck; no other member reads it.
	 */
	private boolean check;
	private String groupid;
	private long addtime;
	private String group_name;
	private int scene_num;
	private Shop shop;
	private String shopid;
	private long uptime;
	
	
	
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public int getScene_num() {
		return scene_num;
	}
	public void setScene_num(int scene_num) {
		this.scene_num = scene_num;
	}
	public Shop getShop() {
		return shop;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public long getUptime() {
		return uptime;
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	
}
