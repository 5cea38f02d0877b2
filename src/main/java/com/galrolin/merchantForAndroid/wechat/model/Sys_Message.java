/*
 * Holds notices from the push channels as one flat record, stored by xUtils with uid as the key.
 * The message list queries it by channel ("sys", "shops:" plus the shop id, or "employees:" plus
 * the employee id) and takes the row with the highest timestamp. For the types notify,
 * shoppro_notify and shoppro_expire it shows title. For any other type it shows the text that
 * DataConst.map_msg_type gives for that type. Fields never set stay 0, false or null, so a stored
 * 0 cannot be told apart from an unset value.
 */
package com.galrolin.merchantForAndroid.wechat.model;

import com.lidroid.xutils.db.annotation.Id;
import java.io.Serializable;

/**
 * A system, shop or employee notice from the push channels, kept by xUtils keyed by uid.
 * Which fields are set depends on type (and ty / action_status).
 */
public class Sys_Message implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key: a notice saved again with the same uid replaces the earlier row instead of
	 * adding a second one.
	 */
	@Id
	private String uid;
	/**
	 * Compared for equality with "sys", the shop channel or the employee channel when the list
	 * picks the newest notice; any other value is never shown there.
	 */
	private String channel;
	/**
	 * Copied into the system row's receivedTime, which the list divides by 1,000,000 before
	 * showing a time; it also orders notices newest first.
	 */
	private long timestamp; // 纳秒
	/**
	 * Decides how the list labels the notice: three types show title, and every other value is
	 * looked up in DataConst.map_msg_type.
	 */
	private String type;
	private String ty;
	private int action_status;
	/**
	 * Read by the list only for the types notify, shoppro_notify and shoppro_expire; for any other
	 * type it is not shown there.
	 */
	private String title;
	private String name;
	private String from_name;
	private String msgid;
	private String id;
	private String orderid;
	private String reservationid;
	private String version;
	private String date;
	private String url;
	private String info;
	private String pname;
	private boolean status;
	private String people;
	private String mobile;
	private int num;
	private int method; // 0 到店 1 送货 2 自提
	private long amount;
	private long total;
	private long expire;
	private int success;
	private int failed;
	private int update_num;
	private int verify_type;
	private int verify_status;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTy() {
		return ty;
	}

	public void setTy(String ty) {
		this.ty = ty;
	}

	public int getAction_status() {
		return action_status;
	}

	public void setAction_status(int action_status) {
		this.action_status = action_status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFrom_name() {
		return from_name;
	}

	public void setFrom_name(String from_name) {
		this.from_name = from_name;
	}

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getReservationid() {
		return reservationid;
	}

	public void setReservationid(String reservationid) {
		this.reservationid = reservationid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getMethod() {
		return method;
	}

	public void setMethod(int method) {
		this.method = method;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getExpire() {
		return expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public int getFailed() {
		return failed;
	}

	public void setFailed(int failed) {
		this.failed = failed;
	}

	public int getUpdate_num() {
		return update_num;
	}

	public void setUpdate_num(int update_num) {
		this.update_num = update_num;
	}

	public int getVerify_type() {
		return verify_type;
	}

	public void setVerify_type(int verify_type) {
		this.verify_type = verify_type;
	}

	public int getVerify_status() {
		return verify_status;
	}

	public void setVerify_status(int verify_status) {
		this.verify_status = verify_status;
	}
}
