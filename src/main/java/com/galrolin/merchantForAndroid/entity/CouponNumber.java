/*
 * Carries a single number string. The fixed serialVersionUID keeps serialized instances readable
 * for as long as that value is unchanged.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class CouponNumber implements Serializable{
	
	private static final long serialVersionUID = 1L;
	String number;
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}

}
