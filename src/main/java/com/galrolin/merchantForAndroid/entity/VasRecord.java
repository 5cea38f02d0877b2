package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class VasRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String vasrecordid;
	private VasItem vas;

	public String getVasrecordid() {
		return vasrecordid;
	}

	public void setVasrecordid(String vasrecordid) {
		this.vasrecordid = vasrecordid;
	}

	public VasItem getVas() {
		return vas;
	}

	public void setVas(VasItem vas) {
		this.vas = vas;
	}
}
