/*
 * Holds one record with a consume part typed Order, a recharge part, a definition part, payment
 * lines in paylist and three long totals, alongside ids and linked Employee and Member objects.
 * Some links are kept twice, as an id string and as an object (employeeid with employee, memberid
 * with member), and nothing here keeps each pair in step. Like Record it is Serializable and marks
 * fields with @Expose for Gson, but it declares no serialVersionUID.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Without an explicit serialVersionUID the JVM derives one from the class structure, so adding or
 * renaming a field makes earlier serialized copies unreadable; nested objects must be Serializable
 * too.
 */
public class Record_Statements implements Serializable{

	
	/**
	 * 利润
	 */
	private int profit; 
	@Expose 
	private Recharge recharge;  //充值项
	@Expose 
	private Definition definition;  // 意向金
	/**
	 * Typed Order here, whereas Record uses the Consume type under the same field name.
	 */
	@Expose 
	private Order consume;  //消费项
	
	@Expose 
	private long addtime;   //添加时间
	
	@Expose 
	private long paytime;   //支付时间
	
	@Expose 
	private String recordid; //订单id
	
	/**
	 * employee is exposed but employeeid below is not, while memberid and member are both exposed,
	 * so under Expose filtering the payee travels only as the object.
	 */
	@Expose 
	private Employee  employee ; //收款人
	private String employeeid ; //收款人
	@Expose 
	private String memberid ; //会员
	@Expose 
	private Member  member ; //会员
	
	@Expose 
	private String source_type;  // 来源类型
	@Expose 
	private Cash_Device cash_device;
	
	/**
	 * total, total_discount and total_payment are stored independently; nothing here derives one
	 * from another, so whoever sets them keeps them consistent.
	 */
	@Expose 
	private long total; 		//总计
	@Expose 
	private long total_discount; //折扣后总计
	@Expose 
	private long total_payment; //应收总计
	@Expose 
	private List<Pay> paylist; //支付方式
	
	
	/**
	 * 是否勾选
	 */
	private boolean check;
	
	/**
	 * grantor is an Employee object here, not the String that Record uses, and it is not exposed.
	 */
	private Employee  grantor ; //授权人
	
	
	
	@Expose 
	private String memo;
	
	/**
	 * 状态
	 */
	@Expose 
	private int status;
	@Expose 
	private Verify verify;
	/**
	 * 逾期消费 总计
	 */
	private double zdy_arrears_amount;

	@Expose 
	private String sourceid;
	
	private long uptime;   //修改更新时间
	
	/**
	 * 消息提示
	 */
	@Expose 
	private String message;
	/**
	 * message above has no getter or setter, so outside this class only reflection, such as Gson's
	 * field mapping, reads or fills it; name below is not exposed.
	 */
	private String name;
	
	/**
	 * 活动资产     
	 */
	@Expose 
	private List<RecordActivity>  activitys;    
	
	/**
	 * 已赠送积分
	 */
	@Expose 
	private long points;

	/**
	 * 打印次数
	 */
	@Expose 
	private int print_num;

	/**
	 * profit is an int, narrower than the long totals, and it is not exposed.
	 */
	public int getProfit() {
		return profit;
	}

	public void setProfit(int profit) {
		this.profit = profit;
	}

	public Recharge getRecharge() {
		return recharge;
	}

	public Definition getDefinition() {
		return definition;
	}

	public void setDefinition(Definition definition) {
		this.definition = definition;
	}

	public void setRecharge(Recharge recharge) {
		this.recharge = recharge;
	}

	public Order getConsume() {
		return consume;
	}

	public void setConsume(Order consume) {
		this.consume = consume;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	/**
	 * Stored as a double and not exposed, unlike the long totals.
	 */
	public double getZdy_arrears_amount() {
		return zdy_arrears_amount;
	}

	public void setZdy_arrears_amount(double zdy_arrears_amount) {
		this.zdy_arrears_amount = zdy_arrears_amount;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	

	public Employee getGrantor() {
		return grantor;
	}

	public void setGrantor(Employee grantor) {
		this.grantor = grantor;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public Cash_Device getCash_device() {
		return cash_device;
	}

	public void setCash_device(Cash_Device cash_device) {
		this.cash_device = cash_device;
	}

	public long getPaytime() {
		return paytime;
	}

	public void setPaytime(long paytime) {
		this.paytime = paytime;
	}

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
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

	/**
	 * Returns the stored list itself, not a copy; the setter likewise keeps the caller's
	 * reference.
	 */
	public List<Pay> getPaylist() {
		return paylist;
	}

	public void setPaylist(List<Pay> paylist) {
		this.paylist = paylist;
	}

	public String getSource_type() {
		return source_type;
	}

	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}

	public String getSourceid() {
		return sourceid;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public long getPoints() {
		return points;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	
	
	/**
	 * print_num is an int here but a long in Record.
	 */
	public int getPrint_num() {
		return print_num;
	}

	public void setPrint_num(int print_num) {
		this.print_num = print_num;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getTotal_discount() {
		return total_discount;
	}

	public void setTotal_discount(long total_discount) {
		this.total_discount = total_discount;
	}

	public long getTotal_payment() {
		return total_payment;
	}

	public void setTotal_payment(long total_payment) {
		this.total_payment = total_payment;
	}

	public long getUptime() {
		return uptime;
	}

	public void setUptime(long uptime) {
		this.uptime = uptime;
	}

	public Verify getVerify() {
		return verify;
	}

	public void setVerify(Verify verify) {
		this.verify = verify;
	}

	public List<RecordActivity> getActivitys() {
		return activitys;
	}

	public void setActivitys(List<RecordActivity> activitys) {
		this.activitys = activitys;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	
	
}
