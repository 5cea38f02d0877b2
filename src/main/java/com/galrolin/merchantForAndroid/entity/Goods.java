/*
 * Represents one goods node for a selectable tree. Annotations from the tree package mark the
 * fields that serve as node id, parent id, label, spec unit, price and checked flag. The class
 * also carries commodity data such as code, is_inventory, discount settings, the commission
 * employee and a memo. Its elders and childrens lists start empty and have no setters.
 */
package com.galrolin.merchantForAndroid.entity;

import com.galrolin.merchantForAndroid.customerControls.tree.TreeNodeChecked;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeNodeId;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeNodeLabel;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeNodePid;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeNodePrice;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeNodeSpecUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes the elders and childrens lists too, so serializing one Goods also
 * serializes every node reachable through them.
 */
public class Goods implements Serializable {

	@TreeNodeId
	private String categoryid;
	@TreeNodeLabel
	/*** 商品名称 **/
	private String goodsName;
	@TreeNodeSpecUnit
	/** 规格单位 **/
	private String goodsSpec;

	private String commodityid;
	@TreeNodePid
	private String parentid;
	@TreeNodeChecked
	private boolean isChanged; // 是否被选中

	@TreeNodePrice
	private long cos_Tol_Price = 0;
	/**
	 * No method in this class combines discount, disallow_discount or disallow_discount_parentid
	 * with discountScale or the price fields; they are stored values only.
	 */
	private long discount;
	private boolean disallow_discount;
	private String disallow_discount_parentid;
	private int status;

	private int is_inventory;
	private long num;
	private String code;
	private String default_image;
	private int headid;
	private String brevity_code;
	private String specification;
	private String commission_employeeid;
	private String commission_employee_name;
	private String memo;
	/**
	 * discountScale starts at 10 rather than 0, so a Goods that never has it set reports 10.
	 */
	private double discountScale = 10;
	
	private long total_price;
	public String getGoodsSpec() {
		return goodsSpec;
	}

	public void setGoodsSpec(String goodsSpec) {
		this.goodsSpec = goodsSpec;
	}
	public long getTotal_price() {
		return total_price;
	}

	public void setTotal_price(long total_price) {
		this.total_price = total_price;
	}
	public long getCos_Tol_Price() {
		return cos_Tol_Price;
	}

	public void setCos_Tol_Price(long cos_Tol_Price) {
		this.cos_Tol_Price = cos_Tol_Price;
	}

	public long getDiscount() {
		return discount;
	}

	public void setDiscount(long discount) {
		this.discount = discount;
	}

	public boolean isDisallow_discount() {
		return disallow_discount;
	}

	public void setDisallow_discount(boolean disallow_discount) {
		this.disallow_discount = disallow_discount;
	}

	public String getDisallow_discount_parentid() {
		return disallow_discount_parentid;
	}

	public void setDisallow_discount_parentid(String disallow_discount_parentid) {
		this.disallow_discount_parentid = disallow_discount_parentid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getIs_inventory() {
		return is_inventory;
	}

	public void setIs_inventory(int is_inventory) {
		this.is_inventory = is_inventory;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}

	public String getDefault_image() {
		return default_image;
	}

	public void setDefault_image(String default_image) {
		this.default_image = default_image;
	}

	public int getHeadid() {
		return headid;
	}

	public void setHeadid(int headid) {
		this.headid = headid;
	}

	public String getBrevity_code() {
		return brevity_code;
	}

	public void setBrevity_code(String brevity_code) {
		this.brevity_code = brevity_code;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getCommission_employeeid() {
		return commission_employeeid;
	}

	public void setCommission_employeeid(String commission_employeeid) {
		this.commission_employeeid = commission_employeeid;
	}

	public String getCommission_employee_name() {
		return commission_employee_name;
	}

	public void setCommission_employee_name(String commission_employee_name) {
		this.commission_employee_name = commission_employee_name;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * elders is created empty with each object and exposed only through its getter, which returns
	 * the field itself, so entries are added to or removed from that returned list.
	 */
	private List<Goods> elders = new ArrayList<Goods>(); // 父列表

	public List<Goods> getElders() {
		return elders;
	}

	/**
	 * childrens works the same way as elders: it is created empty, reached only through its getter
	 * and changed in place.
	 */
	private List<Goods> childrens = new ArrayList<Goods>(); // 孩子列表

	public List<Goods> getChildrens() {
		return childrens;
	}

	/**
	 * oid, number and type are declared here, below their accessors, and behave like the other
	 * plain fields.
	 */
	private String oid;

	private long number;
	private int type;

	public double getDiscountScale() {
		return discountScale;
	}

	public void setDiscountScale(double discountScale) {
		this.discountScale = discountScale;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getCommodityid() {
		return commodityid;
	}

	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public boolean isChanged() {
		return isChanged;
	}

	public void setChanged(boolean isChanged) {
		this.isChanged = isChanged;
	}

}
