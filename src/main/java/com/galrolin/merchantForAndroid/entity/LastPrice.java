/*
 * Serializable pair of long values for the last in price and the last out price, with plain
 * accessors and no scaling.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class LastPrice implements Serializable{
	
	private long last_in_price;
	private long last_out_price;

	public long getLast_in_price() {
		return last_in_price;
	}
	public void setLast_in_price(long last_in_price) {
		this.last_in_price = last_in_price;
	}
	public long getLast_out_price() {
		return last_out_price;
	}
	public void setLast_out_price(long last_out_price) {
		this.last_out_price = last_out_price;
	}
	
}
