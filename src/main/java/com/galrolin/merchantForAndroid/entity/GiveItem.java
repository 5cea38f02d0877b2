/*
 * Tracks one item line with num, used, a package name and id, and a zdy_price string. It also has
 * a check flag and a refund_num counter that @Transient keeps out of xUtils storage.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

public class GiveItem implements Serializable
{
	private long num;
	@Expose
	private String package_name;
	private String packageid;
	@Transient
	private boolean check;// 保存Give商品的选择状态
	private long used;
	private String zdy_price;
	@Transient
	private long refund_num;
	
	/**
	 * Steps refund_num up by one. Neither counter method compares refund_num with getCanRefundNum,
	 * so the caller must keep it between 0 and that value.
	 */
	public void addRefund_num()
	{
		refund_num++;
	}
	
	public void reduceRefund_num()
	{
		refund_num--;
	}
	
	public long getRefund_num()
	{
		return refund_num;
	}
	
	public void setRefund_num(long refund_num)
	{
		this.refund_num = refund_num;
	}
	
	public boolean isCheck()
	{
		return check;
	}
	
	public void setCheck(boolean check)
	{
		this.check = check;
	}
	
	public String getZdy_price()
	{
		return zdy_price;
	}
	
	public void setZdy_price(String zdy_price)
	{
		this.zdy_price = zdy_price;
	}
	
	public long getNum()
	{
		return num;
	}
	
	public void setNum(long num)
	{
		this.num = num;
	}
	
	public String getPackage_name()
	{
		return package_name;
	}
	
	public void setPackage_name(String package_name)
	{
		this.package_name = package_name;
	}
	
	public String getPackageid()
	{
		return packageid;
	}
	
	public void setPackageid(String packageid)
	{
		this.packageid = packageid;
	}
	
	public long getUsed()
	{
		return used;
	}
	
	public void setUsed(long used)
	{
		this.used = used;
	}
	
	/**
	 * 获取当前最大可退数量
	 */
	public long getCanRefundNum()
	{
		// The subtraction is plain: num 5 and used 2 give 3, and used greater than num yields a
		// negative number.
		return num - used;
	}
	
}
