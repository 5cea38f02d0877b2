/*
 * Describes one shop as a serializable record. It holds the shop's identity and owner, logo, QR
 * code and image strings, type names, phone and address parts, and a coordinate pair. It also
 * holds an area figure, a description, three time values, an entry flag and a nested ShopVerify.
 * Each accessor reads or replaces one field directly, with no checks or derived values.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shopid;
	private String shop_name;
	private String parentid; // 主店为空
	private String userid; // 店主
	private String shop_logo;
	private String shop_qrcode;
	/**
	 * The getter returns the stored list itself, which may be null or empty.
	 */
	private List<String> images;
	private String shop_type1_name;
	private String shop_type2_name;
	private String phone;
	private String province_name;
	private String city_name;
	private String district_name;
	private String address;
	/**
	 * setLocation stores the given array and getLocation returns that same array, so writing into
	 * it changes this shop. Reading index 1 needs at least two elements, and a null array throws
	 * on access.
	 */
	private double[] location; // 经度, 纬度
	/**
	 * Example: a stored size of 12550 stands for 125.50 when divided by 100 as a double; integer
	 * division would give 125 and drop the fraction.
	 */
	private long size; // 面积 x100
	private String shopdes;
	/**
	 * expire, addtime and uptime are plain longs whose unit is not fixed in this class; each reads
	 * 0 until set.
	 */
	private long expire;
	private long addtime;
	private long uptime;
	/**
	 * An instance never given this value reads as false, the same as an explicit false.
	 */
	private boolean forbid_enter;
	/**
	 * Stays null until set, so callers must check it before reading through it.
	 */
	private ShopVerify shop_verify;

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	public String getShop_qrcode() {
		return shop_qrcode;
	}

	public void setShop_qrcode(String shop_qrcode) {
		this.shop_qrcode = shop_qrcode;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getShop_type1_name() {
		return shop_type1_name;
	}

	public void setShop_type1_name(String shop_type1_name) {
		this.shop_type1_name = shop_type1_name;
	}

	public String getShop_type2_name() {
		return shop_type2_name;
	}

	public void setShop_type2_name(String shop_type2_name) {
		this.shop_type2_name = shop_type2_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double[] getLocation() {
		return location;
	}

	public void setLocation(double[] location) {
		this.location = location;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getShopdes() {
		return shopdes;
	}

	public void setShopdes(String shopdes) {
		this.shopdes = shopdes;
	}

	public long getExpire() {
		return expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public long getUptime() {
		return uptime;
	}

	public void setUptime(long uptime) {
		this.uptime = uptime;
	}

	public boolean isForbid_enter() {
		return forbid_enter;
	}

	public void setForbid_enter(boolean forbid_enter) {
		this.forbid_enter = forbid_enter;
	}

	public ShopVerify getShop_verify() {
		return shop_verify;
	}

	public void setShop_verify(ShopVerify shop_verify) {
		this.shop_verify = shop_verify;
	}
}
