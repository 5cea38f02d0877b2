/*
 * Serializable schedule settings: a Cycle, a list of excluded times as strings and a list of hour
 * numbers. The lists are stored and returned by reference with no range checks, and a non-null
 * Cycle must itself be serializable for writing to succeed.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class MoreDate implements  Serializable{

	private Cycle cycle;
	private List<String> exclude_time;
	private List<Integer> hour;
    
	public Cycle getCycle() {
		return cycle;
	}
	public void setCycle(Cycle cycle) {
		this.cycle = cycle;
	}
	public List<String> getExclude_time() {
		return exclude_time;
	}
	public void setExclude_time(List<String> exclude_time) {
		this.exclude_time = exclude_time;
	}
	public List<Integer> getHour() {
		return hour;
	}
	public void setHour(List<Integer> hour) {
		this.hour = hour;
	}
}
