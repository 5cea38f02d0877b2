package com.galrolin.merchantForAndroid.customerControls.lunarPicker;

/**
 * Names and calendar facts for the lunar and solar date pickers. Lunar years are named with one
 * Chinese digit per decimal digit (1990 is 一九九〇) so a name maps back to its number. Leap months
 * are reported as a negative number: -4 means a leap month follows the 4th month. Lunar month
 * lengths come from the platform's Chinese calendar (android.icu).
 */
public class Util {

	private static final String[] DIGITS = { "〇", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String LEAP = "闰";
	/** ICU's Chinese extended year equals the Gregorian year in which that lunar year begins + 2637. */
	private static final int EXTENDED_YEAR_OFFSET = 2637;

	public static String getLunarNameOfYear(int year) {
		String digits = String.valueOf(year);
		StringBuilder sb = new StringBuilder(digits.length());
		for (int i = 0; i < digits.length(); i++) {
			char ch = digits.charAt(i);
			sb.append(ch >= '0' && ch <= '9' ? DIGITS[ch - '0'] : String.valueOf(ch));
		}
		return sb.toString();
	}

	/** Inverse of getLunarNameOfYear; 0 when the name is not a year. */
	public static int convertYearNameToDigital(String yearName) {
		if (yearName == null || yearName.length() == 0)
			return 0;
		int year = 0;
		for (int i = 0; i < yearName.length(); i++) {
			int digit = indexOf(DIGITS, String.valueOf(yearName.charAt(i)));
			if (digit < 0)
				return 0;
			year = year * 10 + digit;
		}
		return year;
	}

	/** month 1-12: 正, 二 ... 十, 冬, 腊 (callers append 月). */
	public static String getLunarNameOfMonth(int month) {
		return month >= 1 && month <= 12 ? MONTHS[month - 1] : "";
	}

	/** day 1-30: 初一 ... 初十, 十一 ... 十九, 二十, 廿一 ... 廿九, 三十. */
	public static String getLunarNameOfDay(int day) {
		if (day < 1 || day > 30)
			return "";
		if (day <= 10)
			return "初" + (day == 10 ? "十" : DIGITS[day]);
		if (day < 20)
			return "十" + DIGITS[day - 10];
		if (day == 20)
			return "二十";
		if (day < 30)
			return "廿" + DIGITS[day - 20];
		return "三十";
	}

	/** Every month followed by its leap month: 正, 闰正, 二, 闰二 ... 腊, 闰腊 (for pickers without a year). */
	public static String[] getLunarMonthsLeapNames() {
		String[] names = new String[MONTHS.length * 2];
		for (int i = 0; i < MONTHS.length; i++) {
			names[i * 2] = MONTHS[i];
			names[i * 2 + 1] = LEAP + MONTHS[i];
		}
		return names;
	}

	/** The months of one year: twelve names, plus the leap month after month -monthLeap when monthLeap < 0. */
	public static String[] getLunarMonthsNamesWithLeap(int monthLeap) {
		int leap = monthLeap < 0 ? -monthLeap : 0;
		String[] names = new String[leap > 0 ? 13 : 12];
		int n = 0;
		for (int m = 1; m <= 12; m++) {
			names[n++] = MONTHS[m - 1];
			if (m == leap)
				names[n++] = LEAP + MONTHS[m - 1];
		}
		return names;
	}

	/** -m when lunar year `year` has a leap month after month m, otherwise 0. */
	public static int getMonthLeapByYear(int year) {
		if (year <= 0)
			return 0;
		android.icu.util.ChineseCalendar calendar = new android.icu.util.ChineseCalendar();
		for (int m = 1; m <= 12; m++) {
			setLunar(calendar, year, m, true);
			if (calendar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1
					&& calendar.get(android.icu.util.ChineseCalendar.MONTH) == m - 1)
				return -m;
		}
		return 0;
	}

	/**
	 * Days in a month. For a lunar month (isGregorian false) `month` is its 1-based position in
	 * the year's list from getLunarMonthsNamesWithLeap, so with a leap month after the 4th,
	 * position 5 is the leap 4th month. Year 0 (unknown) gives 30 for lunar months.
	 */
	public static int getSumOfDayInMonth(int year, int month, boolean isGregorian) {
		if (isGregorian) {
			java.util.GregorianCalendar calendar = new java.util.GregorianCalendar(year, month - 1, 1);
			return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
		}
		if (year <= 0)
			return 30;
		int leap = -getMonthLeapByYear(year);
		boolean isLeapMonth = false;
		int lunarMonth = month;
		if (leap > 0 && month > leap) {
			isLeapMonth = month == leap + 1;
			lunarMonth = month - 1;
		}
		android.icu.util.ChineseCalendar calendar = new android.icu.util.ChineseCalendar();
		setLunar(calendar, year, lunarMonth, isLeapMonth);
		return calendar.getActualMaximum(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
	}

	/** 1-based position of name in names, 0 when absent. */
	public static int convertMonthNameToDigital(String name, String[] names) {
		if (name == null || names == null)
			return 0;
		return indexOf(names, name) + 1;
	}

	public static String[] getMonthsSolars() {
		String[] months = new String[12];
		for (int i = 0; i < 12; i++)
			months[i] = (i + 1) + "月";
		return months;
	}

	public static String[] getDaysSolars() {
		String[] days = new String[31];
		for (int i = 0; i < 31; i++)
			days[i] = String.valueOf(i + 1);
		return days;
	}

	public static boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	private static void setLunar(android.icu.util.ChineseCalendar calendar, int year, int month, boolean leap) {
		calendar.clear();
		calendar.set(android.icu.util.ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
		calendar.set(android.icu.util.ChineseCalendar.MONTH, month - 1);
		calendar.set(android.icu.util.ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
		calendar.set(android.icu.util.ChineseCalendar.DAY_OF_MONTH, 1);
	}

	private static int indexOf(String[] array, String value) {
		for (int i = 0; i < array.length; i++)
			if (array[i].equals(value))
				return i;
		return -1;
	}
}
