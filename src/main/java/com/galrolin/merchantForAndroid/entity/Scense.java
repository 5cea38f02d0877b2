/*
 * Holds one scene record as a serializable bean of fees, counts, grouping data and a linked order,
 * all read and written through plain accessors. Pairs such as groupid with group_name, and orderid
 * with order, are stored independently and never synchronised here. The no-argument constructor
 * leaves every field at its default, while the one taking an id fills only sceneid.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Scense implements Serializable {

	private long commission; // 劳务费
	private long people_num; // 参考人数
	private String sceneid;
	/**
	 * items is null until set, and getItems returns the stored list itself rather than a copy.
	 */
	private List<SceneItem> items;
	private long minimum_charge;		//最低消费
	private long scene_fee;			//场次费
	private String groupid;			//分组ID
	private String group_name;		//分组名称
	private String scene_des;		//场次描述
	private String qrcode;				//二维码
	private String orderid;
	private Order order;
	private String scenetype;		//场次类型
	private long uptime;
	
	@Expose private String scene_name;	//场次名称
	private String brevity_code; 		// 简码
	private String code;
	private int status;
	/**
	 * isChecked is reached through isChecked() and setChecked(), so bean-style tools name the
	 * property checked.
	 */
	private boolean isChecked;
	
	
	public long getCommission() {
		return commission;
	}
	public void setCommission(long commission) {
		this.commission = commission;
	}
	public long getPeople_num() {
		return people_num;
	}
	public void setPeople_num(long people_num) {
		this.people_num = people_num;
	}
	public List<SceneItem> getItems() {
		return items;
	}
	public void setItems(List<SceneItem> items) {
		this.items = items;
	}
	public long getMinimum_charge() {
		return minimum_charge;
	}
	public void setMinimum_charge(long minimum_charge) {
		this.minimum_charge = minimum_charge;
	}
	public long getScene_fee() {
		return scene_fee;
	}
	public void setScene_fee(long scene_fee) {
		this.scene_fee = scene_fee;
	}
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public String getScene_des() {
		return scene_des;
	}
	public void setScene_des(String scene_des) {
		this.scene_des = scene_des;
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public long getUptime() {
		return uptime;
	}
	/**
	 * This int overload widens its argument to long, so setUptime(5) and setUptime(5L) both store
	 * 5. The call picks an overload by argument type.
	 */
	public void setUptime(int uptime) {
		this.uptime = uptime;
	}
	public String getQrcode() {
		return qrcode;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
	public String getScenetype() {
		return scenetype;
	}
	public void setScenetype(String scenetype) {
		this.scenetype = scenetype;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public Order getOrder() {
		return order;
	}
	public void setOrder(Order order) {
		this.order = order;
	}
	public String getSceneid() {
		return sceneid;
	}
	public void setSceneid(String sceneid) {
		this.sceneid = sceneid;
	}
	public String getScene_name() {
		return scene_name;
	}
	public void setScene_name(String scene_name) {
		this.scene_name = scene_name;
	}
	public String getBrevity_code() {
		return brevity_code;
	}
	public void setBrevity_code(String brevity_code) {
		this.brevity_code = brevity_code;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * Builds a scene that knows only its id, leaving fees, counts and references at zero or null.
	 */
	public Scense(String sceneid) {
		super();
		this.sceneid = sceneid;
	}
	public Scense() {
		super();
	}

	
}
