/*
 * Holds one reservation record as a plain mutable bean. Each getter returns its field as stored
 * and each setter overwrites it, with no checks and no derived values. Several links appear twice,
 * as an id string and as an embedded object (employeeid with employee, memberid with member,
 * sceneid with scene). The setters never keep such a pair in step, so callers must set both sides.
 * The class does not implement Serializable, so it cannot be passed where a Serializable is
 * required.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;

public class Reservation {
	/**
	 * activitys is null until set, and getActivitys returns that same list object, so changes made
	 * through it alter this reservation.
	 */
	private List<OrderActivity> activitys;
	/**
	 * delete and read start as false and change only through their setters; no other member of the
	 * class reads them.
	 */
	private boolean delete;
	/**
	 * The long amounts discount, minimum_charge, order_total, scene_fee and total are stored
	 * independently. total is not computed from the others, so any relation between them is up to
	 * the caller.
	 */
	private long discount;
	private int headid;
	/**
	 * addtime, deal_time, in_store_time and uptime are raw long time values that this class never
	 * converts or compares.
	 */
	private long addtime;
	private String address;
	private long commodity_num;
	private int consume_method;
	/**
	 * deal_employee and employee are separate Employee references; setting one never touches the
	 * other.
	 */
	private Employee deal_employee;
	private String deal_memo;
	private long deal_time;
	private String employeeid;
	private Employee employee;
	private long in_store_time;
	/**
	 * item_list, like activitys, is null until set and returned by reference rather than copied.
	 */
	private List<ReservationItem> item_list;
	private String memberid;
	private Member member;
	private long minimum_charge;
	private String mobile;
	private long order_total;
	/**
	 * origin, consume_method and status are raw int codes with no range check here, so any int is
	 * kept as given.
	 */
	private int origin;
	private int people_num;
	private String receiver_name;			//预订人姓名
	private String reservation_memo;
	private String reservationid;
	private long scene_fee;
	private Scense scene;
	private String sceneid;
	private int status;
	private long total;
	private long uptime;
	private boolean read;
	
	public List<OrderActivity> getActivitys() {
		return activitys;
	}
	public void setActivitys(List<OrderActivity> activitys) {
		this.activitys = activitys;
	}
	/**
	 * The boolean getters use the is-prefix, so JavaBeans-style tools see properties named delete
	 * and read.
	 */
	public boolean isDelete() {
		return delete;
	}
	public void setDelete(boolean delete) {
		this.delete = delete;
	}
	public boolean isRead() {
		return read;
	}
	public void setRead(boolean read) {
		this.read = read;
	}
	public long getDiscount() {
		return discount;
	}
	public void setDiscount(long discount) {
		this.discount = discount;
	}
	public int getHeadid() {
		return headid;
	}
	public void setHeadid(int headid) {
		this.headid = headid;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public long getCommodity_num() {
		return commodity_num;
	}
	public void setCommodity_num(long commodity_num) {
		this.commodity_num = commodity_num;
	}
	public int getConsume_method() {
		return consume_method;
	}
	public void setConsume_method(int consume_method) {
		this.consume_method = consume_method;
	}
	public Employee getDeal_employee() {
		return deal_employee;
	}
	public void setDeal_employee(Employee deal_employee) {
		this.deal_employee = deal_employee;
	}
	public String getDeal_memo() {
		return deal_memo;
	}
	public void setDeal_memo(String deal_memo) {
		this.deal_memo = deal_memo;
	}
	public long getDeal_time() {
		return deal_time;
	}
	public void setDeal_time(long deal_time) {
		this.deal_time = deal_time;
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
	public long getIn_store_time() {
		return in_store_time;
	}
	public void setIn_store_time(long in_store_time) {
		this.in_store_time = in_store_time;
	}
	public List<ReservationItem> getItem_list() {
		return item_list;
	}
	public void setItem_list(List<ReservationItem> item_list) {
		this.item_list = item_list;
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
	public long getMinimum_charge() {
		return minimum_charge;
	}
	public void setMinimum_charge(long minimum_charge) {
		this.minimum_charge = minimum_charge;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public long getOrder_total() {
		return order_total;
	}
	public void setOrder_total(long order_total) {
		this.order_total = order_total;
	}
	public int getOrigin() {
		return origin;
	}
	public void setOrigin(int origin) {
		this.origin = origin;
	}
	public int getPeople_num() {
		return people_num;
	}
	public void setPeople_num(int people_num) {
		this.people_num = people_num;
	}
	public String getReceiver_name() {
		return receiver_name;
	}
	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}
	public String getReservation_memo() {
		return reservation_memo;
	}
	public void setReservation_memo(String reservation_memo) {
		this.reservation_memo = reservation_memo;
	}
	public String getReservationid() {
		return reservationid;
	}
	public void setReservationid(String reservationid) {
		this.reservationid = reservationid;
	}
	public Scense getScene() {
		return scene;
	}
	/**
	 * Setting scene does not update sceneid, and setSceneid does not replace scene, so the two can
	 * disagree.
	 */
	public void setScene(Scense scene) {
		this.scene = scene;
	}
	public long getScene_fee() {
		return scene_fee;
	}
	public void setScene_fee(long scene_fee) {
		this.scene_fee = scene_fee;
	}
	public String getSceneid() {
		return sceneid;
	}
	public void setSceneid(String sceneid) {
		this.sceneid = sceneid;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public long getTotal() {
		return total;
	}
	public void setTotal(long total) {
		this.total = total;
	}
	public long getUptime() {
		return uptime;
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}

	

}
