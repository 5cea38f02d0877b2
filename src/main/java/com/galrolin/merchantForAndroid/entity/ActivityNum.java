/*
 * Serializable holder combining one Frequency object with a long total; frequency stays null until
 * set, and total starts at zero.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class ActivityNum implements Serializable {

	private Frequency frequency;// 频次
	private long total;// 总数

	public Frequency getFrequency() {
		return frequency;
	}

	public void setFrequency(Frequency frequency) {
		this.frequency = frequency;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

}
