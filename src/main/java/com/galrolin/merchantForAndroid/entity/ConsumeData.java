/*
 * Holds a price, a discounted price and a Record_Statements record. Both prices are stored as raw
 * longs and passed through CommonMethod.div on the way out.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

import java.io.Serializable;

public class ConsumeData implements Serializable
{
	@Expose
	private long discount_price;
	@Expose
	private long price;
	@Expose
	private Record_Statements record;
	
	/**
	 * The result is CommonMethod.div applied to the raw long and 100.0. The setter stores the
	 * undivided value.
	 */
	public double getDiscount_price()
	{
		return CommonMethod.div(discount_price, 100.0);
	}
	
	public void setDiscount_price(long discount_price)
	{
		this.discount_price = discount_price;
	}
	
	public double getPrice()
	{
		return CommonMethod.div(price, 100.0);
	}
	
	public void setPrice(long price)
	{
		this.price = price;
	}
	
	public Record_Statements getRecord()
	{
		return record;
	}
	
	public void setRecord(Record_Statements record)
	{
		this.record = record;
	}
	
}
