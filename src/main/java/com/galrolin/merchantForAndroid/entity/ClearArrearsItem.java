/*
 * Serializable line entry: amount, recordid and arrears are @Expose-marked, while sourceid and
 * source_type are not. A Gson set to skip fields lacking @Expose therefore reads and writes only
 * the first three.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ClearArrearsItem implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private long amount;
	@Expose
	private String recordid;
	/**
	 * arrears and amount are independent longs; nothing here limits amount to arrears or derives
	 * one from the other.
	 */
	@Expose
	private long arrears;  //欠费金额
	private String sourceid;   //来源ID
	private String source_type;   //来源类型


	public long getArrears() {
		return arrears;
	}

	public void setArrears(long arrears) {
		this.arrears = arrears;
	}

	public String getSource_type() {
		return source_type;
	}

	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}

	public String getSourceid() {
		return sourceid;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

}
