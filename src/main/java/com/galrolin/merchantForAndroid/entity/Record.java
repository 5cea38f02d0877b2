/*
 * Holds one transaction record as a mutable bean, with its consume, recharge, give, refund,
 * repayment, commission and reward parts in separate fields. Nothing here enforces which parts are
 * filled, so callers read type and check each part for null. Fields marked with Gson's @Expose are
 * the ones kept when Gson is built with excludeFieldsWithoutExposeAnnotation. The unmarked fields
 * (status, message, user, check, amount_payable, print_num, grantor, and those from sourceid to
 * memo) are then neither written nor read. Every accessor just reads or assigns its field, with no
 * checks or copies.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a Record succeeds only if every non-null nested object it holds, from Give to Way,
 * is Serializable as well.
 */
public class Record implements Serializable{
	/**
	 * Java serialization compares this number when reading, so keeping it at 1L lets earlier
	 * serialized records load after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This is the single gift part; give_or further down holds gifts as a list, and the two are
	 * set independently, so readers must check whichever one their data fills.
	 */
	@Expose 
	private Give give;     //赠送项
	
	@Expose 
	private Consume consume;  //消费项
	
	@Expose 
	private Recharge recharge;  //充值项
	
	@Expose 
	private long addtime;
	
	@Expose 
	private long paytime;
	
	@Expose 
	private String recordid; //订单id
	/**
	 * 状态
	 */
	private int status;
	private String message;
	private UserInfo user;
	
	@Expose 
	private Member member;
	
	@Expose 
	private Employee employee;
	
	@Expose 
	private String type;  // 记录类型
	@Expose 
	private Cash_Device cash_device;
	
	@Expose 
	private Refund refund; 
	
	/**
	 * 是否勾选
	 */
	private boolean check;
	/**
	 * 应付总额
	 */
	private double amount_payable;
	/**
	 * 还款项
	 */
	@Expose 
	private Clear_Arrears clear_arrears;
	/**
	 * Like reward and reward_list below, the single commission and commission_list are separate
	 * fields with no syncing between them.
	 */
	@Expose 
	private Commission commission;
	
	@Expose 
	private List<Commission> commission_list;
	
	@Expose 
	private Reward reward;
	
	@Expose 
	private List<Reward> reward_list;
	
	@Expose 
	private List<Give> give_or;  //一个单多次赠送项
	
	@Expose 
	private List<Way> other_way;  //其他支付方式
	
	@Expose 
	private String type_name;  //消费商品名称
	
	/**
	 * 打印次数
	 */
	private long print_num;
	
	/**
	 * 授权人
	 */
	private String grantor;
	private String sourceid;
	private String shopid;
	private long uptime;
	private int headid;
	private String memo;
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
	/**
	 * print_num is a long here but an int in Record_Statements, so copying between the two needs a
	 * cast.
	 */
	public long getPrint_num() {
		return print_num;
	}
	public void setPrint_num(long print_num) {
		this.print_num = print_num;
	}
	public Clear_Arrears getClear_arrears() {
		return clear_arrears;
	}
	public void setClear_arrears(Clear_Arrears clear_arrears) {
		this.clear_arrears = clear_arrears;
	}
	
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
	/**
	 * Kept as a double, while Refund and Record_Statements keep their totals as longs; arithmetic
	 * that mixes them widens the long to double.
	 */
	public double getAmount_payable() {
		return amount_payable;
	}
	public void setAmount_payable(double amount_payable) {
		this.amount_payable = amount_payable;
	}
	public Refund getRefund() {
		return refund;
	}
	public void setRefund(Refund refund) {
		this.refund = refund;
	}
	public String getGrantor() {
		return grantor;
	}
	public void setGrantor(String grantor) {
		this.grantor = grantor;
	}
	/**
	 * Returns the stored list itself, not a copy, so edits through it change this record; every
	 * list getter and setter here shares references the same way.
	 */
	public List<Reward> getReward_list() {
		return reward_list;
	}
	public void setReward_list(List<Reward> reward_list) {
		this.reward_list = reward_list;
	}
	public List<Commission> getCommission_list() {
		return commission_list;
	}
	public void setCommission_list(List<Commission> commission_list) {
		this.commission_list = commission_list;
	}
	public List<Give> getGive_or() {
		return give_or;
	}
	public void setGive_or(List<Give> give_or) {
		this.give_or = give_or;
	}
	public List<Way> getOther_way() {
		return other_way;
	}
	public void setOther_way(List<Way> other_way) {
		this.other_way = other_way;
	}
	public Commission getCommission() {
		return commission;
	}
	public void setCommission(Commission commission) {
		this.commission = commission;
	}
	public Reward getReward() {
		return reward;
	}
	public void setReward(Reward reward) {
		this.reward = reward;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public Consume getConsume() {
		return consume;
	}
	public void setConsume(Consume consume) {
		this.consume = consume;
	}
	public Give getGive() {
		return give;
	}
	public void setGive(Give give) {
		this.give = give;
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
	public UserInfo getUser() {
		return user;
	}
	public void setUser(UserInfo user) {
		this.user = user;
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
	public int getHeadid() {
		return headid;
	}
	public void setHeadid(int headid) {
		this.headid = headid;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getSourceid() {
		return sourceid;
	}
	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}
	public long getUptime() {
		return uptime;
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	/**
	 * type is free text; nothing here ties its value to which of the part fields is filled.
	 */
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Recharge getRecharge() {
		return recharge;
	}
	public void setRecharge(Recharge recharge) {
		this.recharge = recharge;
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

}
