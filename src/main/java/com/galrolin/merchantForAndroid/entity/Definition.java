/*
 * Holds five refund switches, each a Gson-exposed boolean with an is-getter and a setter. All five
 * are false until set or read from JSON.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Definition implements Serializable
{
	@Expose
	private boolean refund_commission;
	@Expose
	private boolean refund_commodity_points;
	@Expose
	private boolean refund_minimum_charge;
	@Expose
	private boolean refund_reward;
	@Expose
	private boolean refund_scene_fee;
	
	public boolean isRefund_commodity_points()
	{
		return refund_commodity_points;
	}
	
	public void setRefund_commodity_points(boolean refund_commodity_points)
	{
		this.refund_commodity_points = refund_commodity_points;
	}
	
	public boolean isRefund_reward()
	{
		return refund_reward;
	}
	
	public void setRefund_reward(boolean refund_reward)
	{
		this.refund_reward = refund_reward;
	}
	
	public boolean isRefund_commission()
	{
		return refund_commission;
	}
	
	public void setRefund_commission(boolean refund_commission)
	{
		this.refund_commission = refund_commission;
	}
	
	public boolean isRefund_scene_fee()
	{
		return refund_scene_fee;
	}
	
	public void setRefund_scene_fee(boolean refund_scene_fee)
	{
		this.refund_scene_fee = refund_scene_fee;
	}
	
	public boolean isRefund_minimum_charge()
	{
		return refund_minimum_charge;
	}
	
	public void setRefund_minimum_charge(boolean refund_minimum_charge)
	{
		this.refund_minimum_charge = refund_minimum_charge;
	}
	
}
