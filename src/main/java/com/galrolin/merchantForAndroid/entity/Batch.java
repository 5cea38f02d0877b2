/*
 * One stock batch: a unit, a count and two dates held as long values, with plain accessors.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Batch implements Serializable {

	private static final long serialVersionUID = 1L;

	private Unit unit;
	private long num;
	/**
	 * Both dates are plain longs; nothing here checks that expir_date comes after produce_date.
	 */
	private long produce_date;
	private long expir_date;

	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}

	public long getProduce_date() {
		return produce_date;
	}

	public void setProduce_date(long produce_date) {
		this.produce_date = produce_date;
	}

	public long getExpir_date() {
		return expir_date;
	}

	public void setExpir_date(long expir_date) {
		this.expir_date = expir_date;
	}
}
