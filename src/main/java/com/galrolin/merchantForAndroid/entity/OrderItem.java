/*
 * Represents one line of an order: counts (num, refund and add/delete counts), a total price and
 * three discount amounts, commission and unit details, and an OrderItemSnap copy of the commodity.
 * getPaid_Amount and getRe_Price derive the net amount as total_price minus vip_discount, discount
 * and activity_discount, and getRe_Price divides it over num. addRe_count and reduceRe_count move
 * re_count in steps chosen by type. vip_discount and activity_discount carry no @Expose, so under
 * a Gson built with excludeFieldsWithoutExposeAnnotation they stay 0 and the derived amounts
 * subtract only discount.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Map;

public class OrderItem implements Serializable{
	private String oid;
	private boolean scene_item;
	private String commodityid;
	private boolean save;
	private String productid;
	private long activity_discount;
	private boolean disallow_discount;
	private long commodity_num;
	private long commission_amount;
	private double commodity_points;
	/**
	 * back_refund_num and back_amount are exposed, while re_count, which the add and reduce
	 * methods change, is not, so re_count does not travel under expose-only Gson.
	 */
	@Expose
	private long back_refund_num;
	private long re_count;
	@Expose
	private long back_amount;
	private boolean check;
	private String specifications;
	private long min_unit_conversion;
	private String unit_name;
	private int display_type;

	@Expose
	private int num;
	private long vip_discount;//折后折后vip折扣金额

	@Expose
	private long discount;
	@Expose
	private int refund_num;
    @Expose
	private int delnum;
    @Expose
	private int addnum;
    @Expose
	private long total_price;
    @Expose
    private int type;
    /**
     * prices starts null and getPrices returns the map itself, so changes made through it affect
     * this item.
     */
    private Map<String,Long> prices;
    private String commission_employee_name;
	private String commission_employeeid;
    private int status;
    @Expose
    private String memo;

    @Expose
    private OrderItemSnap commodity;

    public boolean isDisallow_discount() {
		return disallow_discount;
	}

	public void setDisallow_discount(boolean disallow_discount) {
		this.disallow_discount = disallow_discount;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public boolean isSave() {
		return save;
	}

	public void setSave(boolean save) {
		this.save = save;
	}

	public long getMin_unit_conversion() {
		return min_unit_conversion;
	}

	public void setMin_unit_conversion(long min_unit_conversion) {
		this.min_unit_conversion = min_unit_conversion;
	}

	public String getSpecifications() {
		return specifications;
	}

	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public int getDisplay_type() {
		return display_type;
	}

	public void setDisplay_type(int display_type) {
		this.display_type = display_type;
	}

	public Map<String, Long> getPrices() {
		return prices;
	}

	public void setPrices(Map<String, Long> prices) {
		this.prices = prices;
	}

	public long getActivity_discount() {
		return activity_discount;
	}

	public void setActivity_discount(long activity_discount) {
		this.activity_discount = activity_discount;
	}

	public long getCommodity_num() {
		return commodity_num;
	}

	public void setCommodity_num(long commodity_num) {
		this.commodity_num = commodity_num;
	}

	public long getCommission_amount() {
		return commission_amount;
	}

	public void setCommission_amount(long commission_amount) {
		this.commission_amount = commission_amount;
	}

	public double getCommodity_points() {
		return commodity_points;
	}

	public void setCommodity_points(double commodity_points) {
		this.commodity_points = commodity_points;
	}

	public long getBack_refund_num() {
		return back_refund_num;
	}

	public void setBack_refund_num(long back_refund_num) {
		this.back_refund_num = back_refund_num;
	}

	public void setBack_amount(long back_amount) {
		this.back_amount = back_amount;
	}

	public long getRe_count() {
		return re_count;
	}

	public void setRe_count(long re_count) {
		this.re_count = re_count;
	}

	/**
	 * Both branches of the type test compute the same expression, so the result does not depend on
	 * type. The cast to double happens before dividing, so fractions survive: 1000 minus 100, 50
	 * and 50 gives 800, and over num 3 gives about 266.67. With num 0 the double division yields
	 * Infinity or NaN rather than throwing.
	 */
	public double getRe_Price(){
		 return type!=0 ? (double)(this.total_price-this.vip_discount-this.discount-activity_discount)/num
                 :(double)(this.total_price-this.vip_discount-this.discount-activity_discount)/num;
	}

	/**
	 * Same net figure as getRe_Price without the division, e.g. 1000 - 100 - 50 - 50 = 800;
	 * nothing clamps it at zero, so discounts above total_price give a negative amount.
	 */
	public long getPaid_Amount(){
		return this.total_price-this.vip_discount-this.discount-activity_discount;
	}

	public long getBack_amount() {
		return back_amount;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public long getVip_discount() {
		return vip_discount;
	}

	public void setVip_discount(long vip_discount) {
		this.vip_discount = vip_discount;
	}

	public long getDiscount() {
		return discount;
	}

	public void setDiscount(long discount) {
		this.discount = discount;
	}

	public int getRefund_num() {
		return refund_num;
	}

	public void setRefund_num(int refund_num) {
		this.refund_num = refund_num;
	}

	// type 1 counts in steps of 100, other types in steps of 1
	public void addRe_count(){
		// No bound is checked; re_count simply follows long arithmetic.
		if(type==1){
			re_count+=100;
		}else{
			re_count+=1;
		}
	}
	/**
	 * Uses the same type test as addRe_count, so an add followed by a reduce restores re_count;
	 * repeated reduces can take it below zero.
	 */
	public void reduceRe_count(){
		if(type==1){
			re_count-=100;
		}else{
			re_count-=1;
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getAddnum() {
		return addnum;
	}
	public void setAddnum(int addnum) {
		this.addnum = addnum;
	}
	public int getDelnum() {
		return delnum;
	}
	public void setDelnum(int delnum) {
		this.delnum = delnum;
	}
	public String getCommission_employee_name() {
		return commission_employee_name;
	}

	public void setCommission_employee_name(String commission_employee_name) {
		this.commission_employee_name = commission_employee_name;
	}

	public String getCommission_employeeid() {
		return commission_employeeid;
	}

	public void setCommission_employeeid(String commission_employeeid) {
		this.commission_employeeid = commission_employeeid;
	}
	public long getTotal_price() {
		return total_price;
	}
	public void setTotal_price(long total_price) {
		this.total_price = total_price;
	}
	public OrderItemSnap getCommodity() {
		return commodity;
	}
	public void setCommodity(OrderItemSnap commodity) {
		this.commodity = commodity;
	}
	public String getCommodityid() {
		return commodityid;
	}
	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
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

	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public boolean isScene_item() {
		return scene_item;
	}
	public void setScene_item(boolean scene_item) {
		this.scene_item = scene_item;
	}
}
