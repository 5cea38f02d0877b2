/*
 * Serializable member-card record that links a user, a shop and a cashier, with amounts and times
 * stored raw and converted on read. The money getters divide the stored float by 100. The time
 * getters turn stored seconds into a formatted date string through paserTimeToYM, so for the time
 * fields the getter types differ from the setter types.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Vcard implements Serializable{
	private int status;
	/**
	 * addtime and uptime hold seconds since the epoch; their setters take longs but their getters
	 * return formatted strings.
	 */
	private long addtime;
	private String shop_userid;
	private String shopid;
	private Shop shop;
	private String cashierid;
	private UserInfo user;
	/**
	 * amount, consume and change are stored as given and divided by 100 on read; points is
	 * returned undivided.
	 */
	private float amount;
	private float consume;
	private float change;
	private long uptime;
	private String parentid;//推荐人
	private String shop_memo;//店铺对该用户的描述
	private String memberid;
	private int consume_authorize;
	private String nickname;
	private String headimg;
	private String pcardid;
	private float points;
	private String user_memo;// 用户对店铺的描述
	private String userid;// 用户id
	public int getStatus() {    
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getConsume_authorize() {
		return consume_authorize;
	}
	public void setConsume_authorize(int consume_authorize) {
		this.consume_authorize = consume_authorize;
	}
	public String getShop_memo() {
		return shop_memo;
	}
	public void setShop_memo(String shop_memo) {
		this.shop_memo = shop_memo;
	}
	/**
	 * Returns text rather than the stored number, so no getter here exposes the raw seconds.
	 */
	public String getAddtime() {
		return paserTimeToYM(addtime);
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public float getConsume() {
		return consume/100;
	}
	public void setConsume(float consume) {
		this.consume = consume;
	}
	public String getUptime() {
		return paserTimeToYM(uptime);
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	/**
	 * Float division: for example, a stored 1250 yields 12.5, and a stored 5 yields the nearest
	 * float to 0.05.
	 */
	public float getAmount() {
		return amount/100;
	}
	public void setAmount(float amount) {
		this.amount = amount;
	}
	public float getChange() {
		return change/100;
	}
	public void setChange(float change) {
		this.change = change;
	}
	public String getParentid() {
		return parentid;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getHeadimg() {
		return headimg;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public String getPcardid() {
		return pcardid;
	}
	public void setPcardid(String pcardid) {
		this.pcardid = pcardid;
	}
	public float getPoints() {
		return points;
	}
	public void setPoints(float points) {
		this.points = points;
	}
	public String getUser_memo() {
		return user_memo;
	}
	public void setUser_memo(String user_memo) {
		this.user_memo = user_memo;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public UserInfo getUser() {
		return user;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}
	public String getCashierid() {
		return cashierid;
	}
	public void setCashierid(String cashierid) {
		this.cashierid = cashierid;
	}
	public Shop getShop() {
		return shop;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public String getShop_userid() {
		return shop_userid;
	}
	public void setShop_userid(String shop_userid) {
		this.shop_userid = shop_userid;
	}
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public Vcard() {
		super();
	}
	/**
	 * Fills every field except status, which stays 0 until setStatus is called.
	 */
	public Vcard(long addtime, String shop_userid, String shopid, Shop shop, String cashierid, UserInfo user,
			float amount, float consume, float change, long uptime, String parentid, String shop_memo,
			String memberid, int consume_authorize, String nickname, String headimg, String pcardid, float points,
			String user_memo, String userid) {
		super();
		this.addtime = addtime;
		this.shop_userid = shop_userid;
		this.shopid = shopid;
		this.shop = shop;
		this.cashierid = cashierid;
		this.user = user;
		this.amount = amount;
		this.consume = consume;
		this.change = change;
		this.uptime = uptime;
		this.parentid = parentid;
		this.shop_memo = shop_memo;
		this.memberid = memberid;
		this.consume_authorize = consume_authorize;
		this.nickname = nickname;
		this.headimg = headimg;
		this.pcardid = pcardid;
		this.points = points;
		this.user_memo = user_memo;
		this.userid = userid;
	}
	/**
	 * Static so that both time getters can share it. It builds a new SimpleDateFormat on each
	 * call, so no formatter instance is shared between threads.
	 */
	public static String paserTimeToYM(long time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Multiplies by 1000L in long arithmetic to turn seconds into the milliseconds Date
		// expects. Output uses the default time zone; for example, 0 gives 1970-01-01 00:00 when
		// that zone is UTC.
		return sdf.format(new Date(time*1000L));
	}
}
