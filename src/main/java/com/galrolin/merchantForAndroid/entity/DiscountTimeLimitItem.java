package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class DiscountTimeLimitItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private long full;
	private String range; // all / last
	private double ratio;

	public long getFull() {
		return full;
	}

	public void setFull(long full) {
		this.full = full;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public double getRatio() {
		return ratio;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}
}
