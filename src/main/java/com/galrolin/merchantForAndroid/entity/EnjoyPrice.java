/*
 * Pairs a name with a priceid string, both plain fields behind getters and setters, and fixes
 * serialVersionUID at 1 for Java serialization.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class EnjoyPrice implements Serializable
{
	private static final long serialVersionUID = 1L;
	// 我是等级
	private String name;
	// 我是优惠
	private String priceid;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPriceid()
	{
		return priceid;
	}

	public void setPriceid(String priceid)
	{
		this.priceid = priceid;
	}

}
