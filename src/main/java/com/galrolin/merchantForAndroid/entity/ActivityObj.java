/*
 * Serializable settings object with three independent fields: a list of integer levels, an int obj
 * and a boolean other_discount, none of them checked or defaulted beyond Java's null, zero and
 * false.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityObj implements Serializable {

	private List<Integer> member_level;//会员级别列表
	private int obj;//适用人群
	private boolean other_discount;//叠加打折/充值
	public List<Integer> getMember_level() {
		return member_level;
	}
	/**
	 * The list is stored as given rather than copied, so later changes made through the caller's
	 * reference show through getMember_level.
	 */
	public void setMember_level(List<Integer> member_level) {
		this.member_level = member_level;
	}
	public int getObj() {
		return obj;
	}
	public void setObj(int obj) {
		this.obj = obj;
	}
	public boolean isOther_discount() {
		return other_discount;
	}
	public void setOther_discount(boolean other_discount) {
		this.other_discount = other_discount;
	}
	
	
}
