/*
 * Wraps one discount value as a double. It is set through the constructor or setDiscount, whose
 * float argument widens to double; there is no no-argument constructor.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Discount implements Serializable{

	public void setDiscount(float discount) {
		this.discount = discount;
	}
	public double getDiscount(){
		return discount;
	}
	public Discount(double discount) {
		super();
		this.discount = discount;
	}
	private double discount;
}
