/*
 * Describes a recharge record: order id and name, member and employee, amounts, moling and rest
 * moling, points, the chosen package and its vcs counterpart, payment list, gift items, and back_*
 * figures. Money-like values are held as longs. The getters for total, amount, moling, payment and
 * rest divide by 100 and return floating point, while change_before, rest_moling, back_payment and
 * back_num return the raw long. Gson annotations shape the JSON: @Expose marks fields kept when
 * Gson is set to require it, and @SerializedName maps the JSON key "package" onto rechargePackage.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Recharge implements Serializable {

	/**
	 * A fixed serialVersionUID lets Java serialization accept instances written before compatible
	 * changes to the field set.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private long back_num;
	@Expose
	private long back_payment;
	@Expose
	@Deprecated
	private long back_change;
	@Expose
	private long change_before;


	@Expose
	private long points;
	@Expose
	private long addtime;
	@Expose
	private String orderid;
	@Expose
	private Member member;
	private String memberid;
	@Deprecated
	private long amount;
	@Expose
	private long moling; //抹零
	@Expose // 剩余抹零
	private long rest_moling;
	private String pay_typeid;
	@Expose
	private String pay_type;
	@Expose
	private long payment;
	@Deprecated // 剩余金额
	@Expose
	private long rest;
	@Expose
	private String packageid;
	@Expose
	private String package_name;
	private String verify_type;
	private String verify_type_name;
	@Expose
	private String employeeid;
	@Expose
	private Employee employee;



	private String order_name;
	@Expose
	private long total;


	@Expose
	private int recharge_type;// 充值类型


	/**
	 * status is stored as given; no method in this class reads it.
	 */
	private int status;// 状态

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}


	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public void setRecharge_type(int recharge_type) {
		this.recharge_type = recharge_type;
	}

	public void setStatus(int status) {
		this.status = status;
	}



	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public String getEmployeeid() {
		return employeeid;
	}

	public Employee getEmployee() {
		return employee;
	}

	public long getAddtime() {
		return addtime;
	}

	public int getStatus() {
		return status;
	}

	public int getRecharge_type() {
		return recharge_type;
	}

	public String getMemberid() {
		return memberid;
	}

	public Member getMember() {
		return member;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrder_name() {
		return order_name;
	}


	public long getChange_before() {
		return change_before;
	}

	public void setChange_before(long change_before) {
		this.change_before = change_before;
	}

	/**
	 * Returns the raw stored value, unlike getMoling, which divides moling by 100.
	 */
	public long getRest_moling() {
		return rest_moling;
	}

	public void setRest_moling(long rest_moling) {
		this.rest_moling = rest_moling;
	}

	@Expose
	private List<Pay> paylist;
	@Expose
	private List<GiveItem> give;

	public List<Pay> getPaylist() {
		return paylist;
	}

	public void setPaylist(List<Pay> paylist) {
		this.paylist = paylist;
	}

	@Deprecated
	public long getBack_change() {
		return back_change;
	}

	@Deprecated
	public void setBack_change(long back_change) {
		this.back_change = back_change;
	}

	public long getBack_payment() {
		return back_payment;
	}

	public void setBack_payment(long back_payment) {
		this.back_payment = back_payment;
	}

	public long getBack_num() {
		return back_num;
	}

	public void setBack_num(long back_num) {
		this.back_num = back_num;
	}

	public long getPoints_before() {
		return points_before;
	}

	public void setPoints_before(long points_before) {
		this.points_before = points_before;
	}

	private long points_before;

	public long getPoints() {
		return points;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	/**
	 * Divides the stored long by 100, so 1234 becomes 12.34. setTotal takes the unscaled long, so
	 * pass it 1234, not the value this getter returns.
	 */
	public double getTotal() {
		return total/100.00;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	@Deprecated
	public double getAmount() {
		return amount/100.00;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	/**
	 * Same scaling as getTotal: a stored 50 is returned as 0.5.
	 */
	public double getMoling() {
		return moling/100.00;
	}

	public void setMoling(long moling) {
		this.moling = moling;
	}

	public String getPackageid() {
		return packageid;
	}

	public void setPackageid(String packageid) {
		this.packageid = packageid;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPay_typeid() {
		return pay_typeid;
	}

	public void setPay_typeid(String pay_typeid) {
		this.pay_typeid = pay_typeid;
	}

	/**
	 * Same scaling: a stored payment of 10000 is returned as 100.0.
	 */
	public double getPayment() {
		return payment/100.00;
	}

	public void setPayment(long payment) {
		this.payment = payment;
	}

	@Deprecated
	public float getRest() {
		return rest/100.0f;
	}


	public void setRest(long rest) {
		this.rest = rest;
	}

	public String getVerify_type() {
		return verify_type;
	}

	public void setVerify_type(String verify_type) {
		this.verify_type = verify_type;
	}

	public String getVerify_type_name() {
		return verify_type_name;
	}

	public void setVerify_type_name(String verify_type_name) {
		this.verify_type_name = verify_type_name;
	}



	public List<GiveItem> getGive() {
		return give;
	}

	public void setGive(List<GiveItem> give) {
		this.give = give;
	}


	private String recordid;

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	/**
	 * An int, while the related real_num is a list of strings; setting one does not touch the
	 * other.
	 */
	private int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	private List<String> real_num;

	public List<String> getReal_num() {
		return real_num;
	}

	public void setReal_num(List<String> real_num) {
		this.real_num = real_num;
	}

	private List<RechargeItem> items;
	private Card card;

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public List<RechargeItem> getItems() {
		return items;
	}

	public void setItems(List<RechargeItem> items) {
		this.items = items;
	}

	@SerializedName("package")
	private RechargePackage rechargePackage;

	/**
	 * The vcs_ fields mirror packageid, package_name and package_function with their own values;
	 * setting one set leaves the other unchanged.
	 */
	private Package_Function package_function;
	private Package_Function vcs_package_function;

	public RechargePackage getRechargePackage() {
		return rechargePackage;
	}

	public void setRechargePackage(RechargePackage rechargePackage) {
		this.rechargePackage = rechargePackage;
	}

	public String getVcs_package_name() {
		return vcs_package_name;
	}

	public void setVcs_package_name(String vcs_package_name) {
		this.vcs_package_name = vcs_package_name;
	}

	public String getVcs_packageid() {
		return vcs_packageid;
	}

	public void setVcs_packageid(String vcs_packageid) {
		this.vcs_packageid = vcs_packageid;
	}

	public Package_Function getVcs_package_function() {
		return vcs_package_function;
	}

	public void setVcs_package_function(Package_Function vcs_package_function) {
		this.vcs_package_function = vcs_package_function;
	}

	public Package_Function getPackage_function() {
		return package_function;
	}

	public void setPackage_function(Package_Function package_function) {
		this.package_function = package_function;
	}


	private String vcs_package_name;
	private String vcs_packageid;






}
