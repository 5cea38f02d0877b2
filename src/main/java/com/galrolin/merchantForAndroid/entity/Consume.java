/*
 * Holds the result of one consume operation as Gson-annotated fields: amounts, points before and
 * after, the linked Order, the Pay list and two refund flags. Every field has a plain getter and
 * setter. getMoling is the one accessor that converts: it returns the stored long divided by
 * 100.0, while setMoling stores the raw value.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the Order and every Pay in paylist along with this object, so those
 * types must be serializable for writing a Consume to succeed.
 */
public class Consume implements Serializable
{
	
	@Expose
	private long back_points;
	@Expose
	private long change_before;
	@Expose
	private long moling;
	@Expose
	private Order order;
	@Expose
	private String orderid;
	@Expose
	private long points;
	private boolean refund_minimum_charge;
	private boolean refund_scene_fee;
	@Expose
	private long rest_moling;
	@Expose
	private long total;
	@Expose
	private String user_type;
	private String verify_type;
	@Expose
	private String verify_type_name;
	@Expose
	private long points_before;
	@Expose
	private List<Pay> paylist;
	
	public boolean isRefund_minimum_charge()
	{
		return refund_minimum_charge;
	}
	
	public void setRefund_minimum_charge(boolean refund_minimum_charge)
	{
		this.refund_minimum_charge = refund_minimum_charge;
	}
	
	public boolean isRefund_scene_fee()
	{
		return refund_scene_fee;
	}
	
	public void setRefund_scene_fee(boolean refund_scene_fee)
	{
		this.refund_scene_fee = refund_scene_fee;
	}
	
	public long getRest_moling()
	{
		return rest_moling;
	}
	
	public void setRest_moling(long rest_moling)
	{
		this.rest_moling = rest_moling;
	}
	
	public long getBack_points()
	{
		return back_points;
	}
	
	public void setBack_points(long back_points)
	{
		this.back_points = back_points;
	}
	
	public long getPoints_before()
	{
		return points_before;
	}
	
	public void setPoints_before(long points_before)
	{
		this.points_before = points_before;
	}
	
	public long getChange_before()
	{
		return change_before;
	}
	
	public void setChange_before(long change_before)
	{
		this.change_before = change_before;
	}
	
	public List<Pay> getPaylist()
	{
		return paylist;
	}
	
	public void setPaylist(List<Pay> paylist)
	{
		this.paylist = paylist;
	}
	
	/**
	 * The division is floating point, so a stored moling of 250 returns 2.5 and 5 returns 0.05;
	 * setMoling takes the undivided long.
	 */
	public double getMoling()
	{
		return moling / 100.0;
	}
	
	public void setMoling(long moling)
	{
		this.moling = moling;
	}
	
	public Order getOrder()
	{
		return order;
	}
	
	public void setOrder(Order order)
	{
		this.order = order;
	}
	
	public String getOrderid()
	{
		return orderid;
	}
	
	public void setOrderid(String orderid)
	{
		this.orderid = orderid;
	}
	
	public long getPoints()
	{
		return points;
	}
	
	public void setPoints(long points)
	{
		this.points = points;
	}
	
	public long getTotal()
	{
		return total;
	}
	
	public void setTotal(long total)
	{
		this.total = total;
	}
	
	public String getUser_type()
	{
		return user_type;
	}
	
	public void setUser_type(String user_type)
	{
		this.user_type = user_type;
	}
	
	public String getVerify_type()
	{
		return verify_type;
	}
	
	public void setVerify_type(String verify_type)
	{
		this.verify_type = verify_type;
	}
	
	public String getVerify_type_name()
	{
		return verify_type_name;
	}
	
	public void setVerify_type_name(String verify_type_name)
	{
		this.verify_type_name = verify_type_name;
	}
}
