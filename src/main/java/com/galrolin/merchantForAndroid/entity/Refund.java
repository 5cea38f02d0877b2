/*
 * Carries one refund: the refunded lines in item_list, payment lines in paylist, the total, and
 * the commissions, rewards and points tied to it, plus ids and linked Member and Employee objects.
 * Only total, paylist and item_list carry @Expose, so Gson built with
 * excludeFieldsWithoutExposeAnnotation writes and reads just those three and leaves the rest at
 * their defaults. Accessors read and assign fields with no checks or copies.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and any field
 * change breaks reading older serialized refunds; nested objects must be Serializable as well.
 */
public class Refund implements Serializable {

	private List<String> real_num;
	private String orderid; // 订单编号
	private String order_name; // 订单名
	private int item_num; // 第几次
	private String source_type; // 退款类型
	/**
	 * 退款时间
	 */
	private long addtime;

	private String recordid; // 订单id

	private String memberid;
	private Member member;

	private String employeeid; // 操作员
	private Employee employee;

	private String sourceid; // 来源id

	/**
	 * minimum_charge_delta and scene_fee are plain longs that nothing here folds into total, so
	 * they must be set separately.
	 */
	private long minimum_charge_delta;

	/**
	 * 场次费
	 */
	private long scene_fee;

	/**
	 * 总计
	 */
	@Expose
	private long total;

	@Expose
	private List<Pay> paylist; // 支付方式

	/**
	 * commission_list, commodity_points and reward_list are not exposed, so Expose-filtered JSON
	 * leaves them null or zero.
	 */
	private List<Commission> commission_list; // 佣金

	private long commodity_points; // 商品赠送总积分

	private List<Reward> reward_list; // 赠送

	@Expose
	private List<Refund_Item> item_list; // 订单项列表

	public List<String> getReal_num() {
		return real_num;
	}

	public void setReal_num(List<String> real_num) {
		this.real_num = real_num;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrder_name() {
		return order_name;
	}

	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}

	public int getItem_num() {
		return item_num;
	}

	public void setItem_num(int item_num) {
		this.item_num = item_num;
	}

	public String getSource_type() {
		return source_type;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public String getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public String getSourceid() {
		return sourceid;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}

	public long getMinimum_charge_delta() {
		return minimum_charge_delta;
	}

	public void setMinimum_charge_delta(long minimum_charge_delta) {
		this.minimum_charge_delta = minimum_charge_delta;
	}

	public long getScene_fee() {
		return scene_fee;
	}

	public void setScene_fee(long scene_fee) {
		this.scene_fee = scene_fee;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public List<Pay> getPaylist() {
		return paylist;
	}

	public void setPaylist(List<Pay> paylist) {
		this.paylist = paylist;
	}

	public List<Commission> getCommission_list() {
		return commission_list;
	}

	public void setCommission_list(List<Commission> commission_list) {
		this.commission_list = commission_list;
	}

	public long getCommodity_points() {
		return commodity_points;
	}

	public void setCommodity_points(long commodity_points) {
		this.commodity_points = commodity_points;
	}

	public List<Reward> getReward_list() {
		return reward_list;
	}

	public void setReward_list(List<Reward> reward_list) {
		this.reward_list = reward_list;
	}

	/**
	 * Returns the stored list itself, so edits through it change this refund.
	 */
	public List<Refund_Item> getItem_list() {
		return item_list;
	}

	public void setItem_list(List<Refund_Item> item_list) {
		this.item_list = item_list;
	}

}
