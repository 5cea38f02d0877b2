/*
 * A plain holder in which every field has a matching getter and setter, and no value is checked.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

/**
 * One point of a statistics chart: its period, label, value and the key it was built from.
 */
public class ChartTransEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String filedTag;
	private String labal;
	private double value;
	/**
	 * s_time and e_time are stored independently; nothing here checks that s_time comes before
	 * e_time.
	 */
	private long s_time;
	private long e_time;

	public String getFiledTag() {
		return filedTag;
	}

	public void setFiledTag(String filedTag) {
		this.filedTag = filedTag;
	}

	public String getLabal() {
		return labal;
	}

	public void setLabal(String labal) {
		this.labal = labal;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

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
}
