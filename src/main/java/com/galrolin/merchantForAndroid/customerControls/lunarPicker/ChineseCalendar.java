package com.galrolin.merchantForAndroid.customerControls.lunarPicker;

import java.util.GregorianCalendar;

/**
 * The Gregorian date the lunar picker starts from (today by default). Lunar names and month
 * lengths for a year come from Util.
 */
public class ChineseCalendar extends GregorianCalendar {

	public ChineseCalendar() {
		super();
	}

	public ChineseCalendar(int year, int month, int dayOfMonth) {
		super(year, month, dayOfMonth);
	}
}
