/*
 * Birthday date parts together with a calendar type and a leap flag; accessors only.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Birthday implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type; // 0 公历 1 农历
	private int year;
	private int month; // 农历闰月为 month + 12
	private int day;
	/**
	 * Stored apart from month; nothing here keeps this flag consistent with the month offset noted
	 * above.
	 */
	private boolean leap;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public boolean isLeap() {
		return leap;
	}

	public void setLeap(boolean leap) {
		this.leap = leap;
	}
}
