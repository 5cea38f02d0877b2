/*
 * Serializable card record that also maps to a local table through xUtils annotations: packageid
 * is the @Id key, while delete, function, start and end are @Transient and stay in memory only.
 * Alongside plain fields it holds a nested Shop, Member, Balance, Discount and a Counts list, plus
 * three flat copies of balance and discount values. Those copies change only through
 * setBalanceDatas and setDiscountDatas. Code that assigns a new Balance or Discount must therefore
 * also call the matching method if it relies on the flat getters.
 */
package com.galrolin.merchantForAndroid.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;
import java.util.List;

public class Card implements Serializable {
	private boolean self_only;
	private String description;
	private String shopid;
	private String cardid;
	private Shop shop;
	/**
	 * The table key is packageid, not cardid, so two cards sharing a packageid map to the same
	 * stored key.
	 */
	@Id
	private String packageid;
	/**
	 * delete is a separate, unstored flag, distinct from the persisted deleted field below;
	 * isDelete and isDeleted read different fields.
	 */
	@Transient
	private boolean delete;
	private long amount;
	@Transient
	private String function;
	private boolean is_discount;
	private boolean is_balance;
	private boolean is_counts;
	private boolean is_times;
	private String memberid;
	private String type;
	private int status;
	private String real_num;
	private long uptime;
	private boolean deleted;
	private String tag;
	private List<Counts> counts;
	private Discount discount;
	private Balance balance;
	private String sourceid;
	/**
	 * These three fields have no plain setters; they hold copies taken by setBalanceDatas and
	 * setDiscountDatas and are not refreshed by setBalance or setDiscount.
	 */
	private long balance_amount;
	private double balance_discount;
	private double discount_discount;
	private boolean once;
	private String parentid;
	private String package_name;
	private long addtime;
	private Member member;
	/**
	 * start and end are transient as well, so their values are not kept when a card is reloaded
	 * from the table.
	 */
	@Transient
	private long end;
	@Transient
	private long start;
	
	public String getCardid() {
		return cardid;
	}
	public void setCardid(String cardid) {
		this.cardid = cardid;
	}
	public Member getMember() {
		return member;
	}
	public void setMember(Member member) {
		this.member = member;
	}
	public String getReal_num() {
		return real_num;
	}
	public void setReal_num(String real_num) {
		this.real_num = real_num;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public String getSourceid() {
		return sourceid;
	}
	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}
	public Shop getShop() {
		return shop;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public long getUptime() {
		return uptime;
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	public boolean isDeleted() {
		return deleted;
	}
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
	public boolean isDelete() {
		return delete;
	}
	public void setDelete(boolean delete) {
		this.delete = delete;
	}
	public boolean isOnce() {
		return once;
	}
	/**
	 * The parameter name differs from the field, but the value is stored straight into once.
	 */
	public void setOnce(boolean one_time) {
		this.once = one_time;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public long getEnd() {
		return end;
	}
	public void setEnd(long end) {
		this.end = end;
	}
	public long getStart() {
		return start;
	}
	public void setStart(long start) {
		this.start = start;
	}
	public String getFunction() {
		return function;
	}
	public void setFunction(String function) {
		this.function = function;
	}
	public boolean isIs_discount() {
		return is_discount;
	}
	public void setIs_discount(boolean is_discount) {
		this.is_discount = is_discount;
	}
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
	public boolean isIs_times() {
		return is_times;
	}
	public void setIs_times(boolean is_times) {
		this.is_times = is_times;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public List<Counts> getCounts() {
		return counts;
	}
	public void setCounts(List<Counts> counts) {
		this.counts = counts;
	}
	
	public double getBalance_discount() {
		return balance_discount;
	}
	public long getBalance_amount() {
		return balance_amount;
	}
	/**
	 * Copies both values out of the given Balance without keeping the object. For example,
	 * Balance(500, 0.9) sets balance_amount to 500 and balance_discount to 0.9, while getBalance
	 * still returns whatever setBalance stored. A null argument throws NullPointerException.
	 */
	public void setBalanceDatas(Balance balance) {
		this.balance_discount=balance.getDiscount();
		this.balance_amount=balance.getAmount();
	}
	public double getDiscount_discount() {
		return discount_discount;
	}
	/**
	 * Copies only the discount value and does not keep the Discount object; a null argument throws
	 * NullPointerException.
	 */
	public void setDiscountDatas(Discount discount) {
		this.discount_discount=discount.getDiscount();
	}
	public Balance getBalance() {
		return balance;
	}
	public void setBalance(Balance balance) {
		this.balance = balance;
	}
	public Discount getDiscount() {
		return discount;
	}
	public void setDiscount(Discount discount) {
		this.discount = discount;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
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
	public long getAmount() {
		return amount;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public String getParentid() {
		return parentid;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	
	public boolean isSelf_only() {
		return self_only;
	}
	public void setSelf_only(boolean self_only) {
		this.self_only = self_only;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	
}
