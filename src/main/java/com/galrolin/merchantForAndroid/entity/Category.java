/*
 * Category record used by two mechanisms at once: xUtils persistence, keyed by categoryid through
 * @Id, and the tree control, which reads categoryid, parentid, category_name, status and ifChecked
 * through its annotations. Every field is a String or a primitive, so clone yields a copy that
 * shares no mutable state with the original.
 */
package com.galrolin.merchantForAndroid.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeNodeChecked;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeNodeId;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeNodeLabel;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeNodePid;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeNodeStatus;

import java.io.Serializable;

/**
 * 商品类别
 */
public class Category implements Serializable, Cloneable {
	private String shopid;
	@TreeNodeId
	@Id
	private String categoryid;
	/**
	 * Only parentid is marked as the tree parent; categorypid and root_categoryid are separate
	 * fields that the tree annotations do not read.
	 */
	@TreeNodePid
	private String parentid;

	@TreeNodeLabel
	private String category_name;
	private String category_des;
	@TreeNodeStatus
	private int status;
	@TreeNodeChecked
	private boolean ifChecked;
	private double commission;
	private long sort_num;
	private String root_categoryid;
	private String categorypid;
	private int type;


	/**
	 * Uses Object.clone for a field-by-field copy. Because the class implements Cloneable, that
	 * call does not throw, so the null return from the catch branch is not reached.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		Category cate = null;
		try {
			cate = (Category) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return cate;
	}



	public long getSort_num() {
		return sort_num;
	}

	public void setSort_num(long sort_num) {
		this.sort_num = sort_num;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getRoot_categoryid() {
		return root_categoryid;
	}

	public void setRoot_categoryid(String root_categoryid) {
		this.root_categoryid = root_categoryid;
	}

	public double getCommission() {
		return commission;
	}

	public void setCommission(double commission) {
		this.commission = commission;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public boolean isIfChecked() {
		return ifChecked;
	}

	public void setIfChecked(boolean ifChecked) {
		this.ifChecked = ifChecked;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getCategorypid() {
		return categorypid;
	}

	public void setCategorypid(String categorypid) {
		this.categorypid = categorypid;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getCategory_des() {
		return category_des;
	}

	public void setCategory_des(String category_des) {
		this.category_des = category_des;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
