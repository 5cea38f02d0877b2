/*
 * One cash device record: id, name, a status code, a cash amount, a start time and a selection
 * flag.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Cash_Device implements Serializable {

	private static final long serialVersionUID = 1L;

	private String deviceid;
	private String name;
	private int status; // 0 工作中
	/**
	 * A money value held as a long, so no fractional part is kept.
	 */
	private long last_preserved_cash;
	/**
	 * A long time value whose unit this class does not fix.
	 */
	private long work_start_time;
	/**
	 * Stored apart from status; setting one never changes the other.
	 */
	private boolean checked;

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getLast_preserved_cash() {
		return last_preserved_cash;
	}

	public void setLast_preserved_cash(long last_preserved_cash) {
		this.last_preserved_cash = last_preserved_cash;
	}

	public long getWork_start_time() {
		return work_start_time;
	}

	public void setWork_start_time(long work_start_time) {
		this.work_start_time = work_start_time;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
