/*
 * Holds one member's consumption summary: memberid and nickname, the s_time and e_time longs,
 * consume and recharge amounts, value, point, consume_num, last and chnange. Each is a plain field
 * behind a getter and setter with no conversion, so the numbers come back exactly as they were
 * stored.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class ConsumptionData implements Serializable {

	private String memberid;
	private long last																																																																																																										;
	private long chnange;
	private String nickname;
	private long e_time;
	private long s_time;
	private long consume_amount;
	private long recharge_amount;
	private long value;
	private long point;
	private long consume_num;
	public long getS_time() {
		return s_time;
	}
	public void setS_time(long s_time) {
		this.s_time = s_time;
	}
	public long getE_time() {
		return e_time;
	}
	public void setE_time(long e_time) {
		this.e_time = e_time;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public long getConsume_amount() {
		return consume_amount;
	}
	public void setConsume_amount(long consume_amount) {
		this.consume_amount = consume_amount;
	}
	public long getRecharge_amount() {
		return recharge_amount;
	}
	public void setRecharge_amount(long recharge_amount) {
		this.recharge_amount = recharge_amount;
	}
	public long getValue() {
		return value;
	}
	public void setValue(long value) {
		this.value = value;
	}
	public long getPoint() {
		return point;
	}
	public void setPoint(long point) {
		this.point = point;
	}
	public long getConsume_num() {
		return consume_num;
	}
	public void setConsume_num(long consume_num) {
		this.consume_num = consume_num;
	}
	/**
	 * Like every long getter here, this returns 0 when the value was never set, because primitive
	 * fields default to zero.
	 */
	public long getLast() {
		return last;
	}
	public void setLast(long last) {
		this.last = last;
	}
	public long getChnange() {
		return chnange;
	}
	public void setChnange(long chnange) {
		this.chnange = chnange;
	}



}
