/*
 * Holds one order as a mutable bean: money totals and discounts as long values, timestamps, status
 * codes, and links to its scene, member, employee, line items and commodities. Gson built with
 * excludeFieldsWithoutExposeAnnotation keeps only the fields marked @Expose. The other fields are
 * filled by a Gson without that setting or through the setters. Most accessors read or write one
 * field directly; getDiscount, getVip_discount and getVip_total divide their stored long by 100,
 * and getUpdatetime builds a display string from the clock. Java serialization of an Order also
 * writes its OrderItem list, and it requires every non-null referenced object to be serializable
 * as well.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Order implements Serializable{
	@Expose
	private long addtime;
	/**
	 * The scene object is exposed but sceneid next to it is not, so under expose-only Gson the two
	 * are not kept in step and sceneid stays null unless set.
	 */
	@Expose
	private Scense scene;
	private String sceneid;
	private boolean delete;
	/**
	 * discount, vip_discount and vip_total are stored as raw longs and read back divided by 100,
	 * while their setters take the raw value; a stored 850 reads as 8.5 and must be set back as
	 * 850, not 8.5.
	 */
	@Expose
	private long discount;
	private double minimum_charge_delta_points;
	private long vip_discount;
	@Expose
	private long uptime;
	private boolean refund_scene_fee;
	private long refund_total;

	@Expose
	private long order_total;
	@Expose
	private long minimum_charge;
	@Expose
	private long order_discount;
	private int serve_method;
	private int merge_status;
	private long scene_commission;
	private long total_vip_discount;
	@Expose
	private long scene_fee;
	private long paytime;

	private long people_num;

	private long snum;

	private boolean refund_minimum_charge;

	/**
	 * merged_id_map starts null, as do activitys and commodity, and each stays null until its
	 * setter runs, unlike orderitems.
	 */
	private Map<String, String> merged_id_map;
	private double scene_fee_points;

	@Expose
	private String orderid;
	@Expose
	private long total;
	@Expose
	private long total_payment;
	@Expose
	private String memo;
	private long vip_total;
	@Expose
	private int commodity_num;
	@Expose
	private String recordid;
	@Expose
	private int status;
	@Expose
	private String employeeid;

	private String commission_employeeid;
	private String commission_employee_name;
	/**
	 * Starting with an empty list means a new Order returns a non-null list; getOrderitems hands
	 * out this same list, so adding to it changes the order, and setOrderItems can replace it,
	 * null included.
	 */
	@Expose
	private List<OrderItem> orderitems = new ArrayList<OrderItem>();

	private List<OrderActivity> activitys;
	@Expose
	private String memberid;
	@Expose
	private String order_name;
	@Expose
	private Member member;

	@Expose
	private Employee employee;
	@Expose
	private List<Commodity> commodity;

	public long getPaytime() {
		return paytime;
	}

	public void setPaytime(long paytime) {
		this.paytime = paytime;
	}

	public int getMerge_status() {
		return merge_status;
	}

	public void setMerge_status(int merge_status) {
		this.merge_status = merge_status;
	}

	public long getRefund_total() {
		return refund_total;
	}

	public void setRefund_total(long refund_total) {
		this.refund_total = refund_total;
	}

	public List<OrderActivity> getActivitys() {
		return activitys;
	}

	public void setActivitys(List<OrderActivity> activitys) {
		this.activitys = activitys;
	}

	public void setSnum(long snum) {
		this.snum = snum;
	}

	public long getSnum() {
		return snum;
	}

	public String getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

	public boolean isRefund_scene_fee() {
		return refund_scene_fee;
	}

	public void setRefund_scene_fee(boolean refund_scene_fee) {
		this.refund_scene_fee = refund_scene_fee;
	}

	public boolean isRefund_minimum_charge() {
		return refund_minimum_charge;
	}

	public void setRefund_minimum_charge(boolean refund_minimum_charge) {
		this.refund_minimum_charge = refund_minimum_charge;
	}

	public long getTotal_vip_discount() {
		return total_vip_discount;
	}

	public void setTotal_vip_discount(long total_vip_discount) {
		this.total_vip_discount = total_vip_discount;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public long getOrder_total() {
		return order_total;
	}

	public void setOrder_total(long order_total) {
		this.order_total = order_total;
	}

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	public double getScene_fee_points() {
		return scene_fee_points;
	}

	public void setScene_fee_points(double scene_fee_points) {
		this.scene_fee_points = scene_fee_points;
	}

	public double getMinimum_charge_delta_points() {
		return minimum_charge_delta_points;
	}

	public void setMinimum_charge_delta_points(double minimum_charge_delta_points) {
		this.minimum_charge_delta_points = minimum_charge_delta_points;
	}

	public long getScene_commission() {
		return scene_commission;
	}

	public void setScene_commission(long scene_commission) {
		this.scene_commission = scene_commission;
	}

	public long getPeople_num() {
		return people_num;
	}

	public void setPeople_num(long people_num) {
		this.people_num = people_num;
	}

	public long getScene_fee() {
		return scene_fee;
	}

	public void setScene_fee(long scene_fee) {
		this.scene_fee = scene_fee;
	}

	public long getMinimum_charge() {
		return minimum_charge;
	}

	public void setMinimum_charge(long minimum_charge) {
		this.minimum_charge = minimum_charge;
	}

	public int getServe_method() {
		return serve_method;
	}

	public void setServe_method(int serve_method) {
		this.serve_method = serve_method;
	}

	public Map<String, String> getMerged_id_map() {
		return merged_id_map;
	}

	public void setMerged_id_map(Map<String, String> merged_id_map) {
		this.merged_id_map = merged_id_map;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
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

	public String getSceneid() {
		return sceneid;
	}

	public void setSceneid(String sceneid) {
		this.sceneid = sceneid;
	}

	public List<OrderItem> getOrderitems() {
		return orderitems;
	}

	public void setOrderItems(List<OrderItem> orderitems) {
		this.orderitems = orderitems;
	}

	public Scense getScene() {
		return scene;
	}

	public void setScene(Scense scene) {
		this.scene = scene;
	}

	public long getOrder_discount() {
		return order_discount;
	}

	public void setOrder_discount(long order_discount) {
		this.order_discount = order_discount;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}

	/**
	 * The cast applies to discount before dividing, so fractions survive: a stored 5 reads as
	 * 0.05, not 0.
	 */
	public double getDiscount() {
		return (double) discount / 100;
	}

	public void setDiscount(long discount) {
		this.discount = discount;
	}

	public String getOrder_name() {
		return order_name;
	}

	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}

	/**
	 * Same scaling as getDiscount: a stored vip_discount of 1250 reads as 12.5.
	 */
	public double getVip_discount() {
		return (double) vip_discount / 100;
	}

	public void setVip_discount(long vip_discount) {
		this.vip_discount = vip_discount;
	}

	public long getUptime() {
		return uptime;
	}

	public void setUptime(long uptime) {
		this.uptime = uptime;
	}

	// Elapsed time since addtime, as "hours:minutes"
	public String getUpdatetime() {
		// The empty-string case tests uptime, not addtime: an order with uptime 0 shows nothing,
		// however old addtime is.
		if (uptime == 0) {
			return "";
		}
		// The clock is turned into seconds before subtracting, so addtime is read as seconds since
		// the epoch; if addtime is later than the clock the result is negative and both parts
		// print negative.
		long time = (System.currentTimeMillis() / 1000 - addtime);
		time = time / 60;
		// Worked example: 7500 s elapsed becomes 125 minutes, giving 2 and 5 and the string "2:5";
		// minutes are not zero-padded and hours are not capped at 24.
		int shi = (int) time / 60;
		int fen = (int) time % 60;
		return shi + ":" + fen;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getTotal_payment() {
		return total_payment;
	}

	public void setTotal_payment(long total_payment) {
		this.total_payment = total_payment;
	}

	/**
	 * vip_total follows the same divide-by-100 rule, so a stored 9999 reads as 99.99.
	 */
	public double getVip_total() {
		return (double) vip_total / 100;
	}

	public void setVip_total(long vip_total) {
		this.vip_total = vip_total;
	}

	public int getCommodity_num() {
		return commodity_num;
	}

	public void setCommodity_num(int commodity_num) {
		this.commodity_num = commodity_num;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public List<Commodity> getCommodity() {
		return commodity;
	}

	public void setCommodity(List<Commodity> commodity) {
		this.commodity = commodity;
	}

}
