package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Statistics_ShopData implements Serializable {

	private static final long serialVersionUID = 1L;

	private long s_time;
	private long e_time;
	private long uv;
	private long receipts;
	private long consume_times;
	private long scene_num;
	private long seat_num;
	private long members;
	private long active;
	@SerializedName("new")
	private double newX;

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

	public long getUv() {
		return uv;
	}

	public void setUv(long uv) {
		this.uv = uv;
	}

	public long getReceipts() {
		return receipts;
	}

	public void setReceipts(long receipts) {
		this.receipts = receipts;
	}

	public long getConsume_times() {
		return consume_times;
	}

	public void setConsume_times(long consume_times) {
		this.consume_times = consume_times;
	}

	public long getScene_num() {
		return scene_num;
	}

	public void setScene_num(long scene_num) {
		this.scene_num = scene_num;
	}

	public long getSeat_num() {
		return seat_num;
	}

	public void setSeat_num(long seat_num) {
		this.seat_num = seat_num;
	}

	public long getMembers() {
		return members;
	}

	public void setMembers(long members) {
		this.members = members;
	}

	public long getActive() {
		return active;
	}

	public void setActive(long active) {
		this.active = active;
	}

	public double getNewX() {
		return newX;
	}

	public void setNewX(double newX) {
		this.newX = newX;
	}
}
