/*
 * Describes a package as a plain bean with an amount, points, commission and four optional benefit
 * kinds, each kept as a flag plus a detail object: is_balance with balance, is_counts with counts,
 * is_discount with discount, and is_times with times. Flags and objects are separate fields and
 * nothing here keeps them consistent, so a reader should test the flag before using the object.
 * The class has no @Expose marks, so a Gson instance built with
 * excludeFieldsWithoutExposeAnnotation would skip every field, while default Gson maps each field
 * by its own name.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;

public class RecordPackage {
	private long addtime;
	/**
	 * amount, commission and points are longs, unlike the double amount_payable in Record.
	 */
	private long amount;
	private Balance balance;
	private long commission;
	private Counts counts;
	private String description;
	private Discount discount;
	private boolean headimg;
	private long id;
	private boolean is_balance;
	private boolean is_counts;
	private boolean is_discount;
	private boolean is_times;
	private boolean once;
	private String package_name;
	private String packageid;
	private long points;
	private String shopid;
	/**
	 * status is a long here but an int in Record and Record_Statements.
	 */
	private long status;
	private Times times;
	private String type;
	private long uptime;
	/**
	 * Gifts here are GiveItem entries, not the Give type that Record uses for its give field.
	 */
	private List<GiveItem> give;
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public long getAmount() {
		return amount;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public Balance getBalance() {
		return balance;
	}
	public void setBalance(Balance balance) {
		this.balance = balance;
	}
	public long getCommission() {
		return commission;
	}
	public void setCommission(long commission) {
		this.commission = commission;
	}
	public Counts getCounts() {
		return counts;
	}
	public void setCounts(Counts counts) {
		this.counts = counts;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Discount getDiscount() {
		return discount;
	}
	public void setDiscount(Discount discount) {
		this.discount = discount;
	}
	
	
	
	public boolean isHeadimg() {
		return headimg;
	}
	public void setHeadimg(boolean headimg) {
		this.headimg = headimg;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * The bean is prefix is added on top of field names that already start with is_, giving names
	 * such as isIs_balance; callers depend on these exact names.
	 */
	public boolean isIs_balance() {
		return is_balance;
	}
	public void setIs_balance(boolean is_balance) {
		this.is_balance = is_balance;
	}
	public boolean isIs_counts() {
		return is_counts;
	}
	public void setIs_counts(boolean is_counts) {
		this.is_counts = is_counts;
	}
	public boolean isIs_discount() {
		return is_discount;
	}
	public void setIs_discount(boolean is_discount) {
		this.is_discount = is_discount;
	}
	public boolean isIs_times() {
		return is_times;
	}
	public void setIs_times(boolean is_times) {
		this.is_times = is_times;
	}
	public boolean isOnce() {
		return once;
	}
	public void setOnce(boolean once) {
		this.once = once;
	}
	public String getPackage_name() {
		return package_name;
	}
	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}
	public String getPackageid() {
		return packageid;
	}
	public void setPackageid(String packageid) {
		this.packageid = packageid;
	}
	public long getPoints() {
		return points;
	}
	public void setPoints(long points) {
		this.points = points;
	}
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public long getStatus() {
		return status;
	}
	public void setStatus(long status) {
		this.status = status;
	}
	public Times getTimes() {
		return times;
	}
	public void setTimes(Times times) {
		this.times = times;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public long getUptime() {
		return uptime;
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	/**
	 * Returns the stored list itself, so edits through it change this package.
	 */
	public List<GiveItem> getGive() {
		return give;
	}
	public void setGive(List<GiveItem> give) {
		this.give = give;
	}
	
	
}
