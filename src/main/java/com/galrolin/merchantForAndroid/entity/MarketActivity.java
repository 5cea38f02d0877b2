package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * A market activity. content is one of the Content_* shapes depending on type, kept as parsed
 * (callers re-read it with gson or cast it after setContent).
 */
public class MarketActivity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String activityid;
	private String name;
	private String type; // combos, fullsub, fullgive, discount, add_change, change_points, buy_give
	private int status;
	private Object content;
	private Map<String, Product> products; // productid -> product
	private ActivityNum activity_num;
	private int number; // 已选份数（本地）

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	public Map<String, Product> getProducts() {
		return products;
	}

	public void setProducts(Map<String, Product> products) {
		this.products = products;
	}

	public ActivityNum getActivity_num() {
		return activity_num;
	}

	public void setActivity_num(ActivityNum activity_num) {
		this.activity_num = activity_num;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
