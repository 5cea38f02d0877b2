/*
 * Describes a shop member for a local xUtils database and Gson: memberid is the primary key,
 * nickname, shopid and mobile are marked as columns, and fields marked @Transient are left out of
 * the table. Money fields are kept in raw units and scaled on read, so the amount and change
 * getters return one hundredth of what their setters take, while points come back unscaled. Most
 * other members only read or write their field.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

import java.io.Serializable;
import java.util.Map;

public class Member  implements Serializable{
	/**
	 * A fixed version id means adding or removing fields does not by itself make older serialized
	 * copies unreadable. Nested Shop, Price, Birthday and UserInfo objects, the parent Member and
	 * the map values must themselves be serializable when non-null.
	 */
	private static final long serialVersionUID = 1L;
	//会员id
	@Id
	private String memberid;
	//上级vcard
	private String pcardid;
	//昵称
	@Expose
	@Column
	private String nickname;
	//店铺id
	@Column
	private String shopid;
		
	//余额
	@Transient
	private long amount;
	//会员属性
	@Transient
	private int consume_authorize;
	

		
	/**
	 * Maps string keys to long amounts; unlike amount, these values are returned as stored, with
	 * no division by 100.
	 */
	@Transient
	private Map<String, Long> arrears_amount;
	
	//是否赊账
	@Transient
	private boolean arrears_is_allowed;
	//会员营业地址
	@Transient
	private String work_address;
	//账号状态
	private int status;
	//商家账号
	@Transient
	private String shop_userid;
	//送积分数量
	@Transient
	private long change;
	//店铺信息
	@Transient
	private Shop shop;
	//上级会员id
	@Transient
	private String parentid;
	//商家备注
	@Transient
	private String shop_memo;
	//用户备注
	@Transient
	private String user_memo;
	//积分
	@Transient
	private long points;
	@Transient
	private Price price;
	//自定义属性
	@Transient
	private Map<String, Object> custom_fields;
	
	//会员账号
	@Transient
	private String userid;

	/**
	 * Starts as an empty string rather than null, unlike the other strings; setMobile can still
	 * store null.
	 */
	@Column
	private String mobile="";

		
	@Transient
	private String company;
	
	@Transient
	private String home_address;
	
	@Transient
	private String home_phone;
	@Transient
	private boolean pay_password_is_set;
	@Transient
	private String sex;
	@Transient
	private long addtime;
	@Transient
	private String work_phone;
	@Transient
	private Birthday birthday;
	@Transient
	private String headimg;
	@Expose
	@Transient
	private UserInfo user;
	/**
	 * Refers to another Member, so a whole chain of parents is serialized along with this object.
	 */
	@Transient
	private Member parent;
	

	/**
	 * Separate from custom_fields; no code here copies values between the two maps.
	 */
	@Transient
	private Map<String, Object> customMap;
	
	public Member getParent() {
		return parent;
	}
	public void setParent(Member parent) {
		this.parent = parent;
	}
	public Map<String, Object> getCustom_fields() {
		return custom_fields;
	}
	public void setCustom_fields(Map<String, Object> custom_fields) {
		this.custom_fields = custom_fields;
	}
	public Map<String, Object> getCustomMap() {
		return customMap;
	}
	public void setCustomMap(Map<String, Object> customMap) {
		this.customMap = customMap;
	}
	public String getWork_phone() {
		return work_phone;
	}
	public void setWork_phone(String work_phone) {
		this.work_phone = work_phone;
	}
	public Map<String, Long> getArrears_amount() {
		return arrears_amount;
	}
	public void setArrears_amount(Map<String, Long> arrears_amount) {
		this.arrears_amount = arrears_amount;
	}
	public boolean isArrears_is_allowed() {
		return arrears_is_allowed;
	}
	public void setArrears_is_allowed(boolean arrears_is_allowed) {
		this.arrears_is_allowed = arrears_is_allowed;
	}
	public Birthday getBirthday() {
		return birthday;
	}
	public void setBirthday(Birthday birthday) {
		this.birthday = birthday;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getHome_address() {
		return home_address;
	}
	public void setHome_address(String home_address) {
		this.home_address = home_address;
	}
	public String getHome_phone() {
		return home_phone;
	}
	public void setHome_phone(String home_phone) {
		this.home_phone = home_phone;
	}
	public boolean isPay_password_is_set() {
		return pay_password_is_set;
	}
	public void setPay_password_is_set(boolean pay_password_is_set) {
		this.pay_password_is_set = pay_password_is_set;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getWork_address() {
		return work_address;
	}
	public void setWork_address(String work_address) {
		this.work_address = work_address;
	}
	public int getStatus() {
		// Plain int with no @Transient mark; it reads 0 until set.
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getShop_userid() {
		return shop_userid;
	}
	public void setShop_userid(String shop_userid) {
		this.shop_userid = shop_userid;
	}
	public Shop getShop() {
		return shop;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public String getParentid() {
		return parentid;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	public int getConsume_authorize() {
		return consume_authorize;
	}
	public void setConsume_authorize(int consume_authorize) {
		this.consume_authorize = consume_authorize;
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
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getShop_memo() {
		return shop_memo;
	}
	public void setShop_memo(String shop_memo) {
		this.shop_memo = shop_memo;
	}
	public double getChange() {
		// Widens change to double and passes it to CommonMethod.div with 100, while the setter
		// stores the raw long, so values go in as raw units and come out scaled.
		return CommonMethod.div(change*1.0,100);
	}
	public void setChange(long change) {
		this.change = change;
	}
	public double getAmount() {
		// Divides by 100.0 so the result is a double: 1234 reads as 12.34, and 5 as 0.05 rather
		// than the 0 that integer division would give.
		return amount/100.0;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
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
	public long getPoints() {
		// Returned as stored, with no scaling, unlike amount and change.
		return points;
	}
	public void setPoints(long points) {
		this.points = points;
	}

	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public Price getPrice() {
		return price;
	}
	public void setPrice(Price price) {
		this.price = price;
	}

	

}
