/*
 * Models one payment or refund line of an order: the commodity or node it refers to, quantities,
 * and money amounts. Money is kept as long values in fen (hundredths), but most money getters
 * divide by 100.0 and return yuan, while the setters take fen, so passing a getter's result back
 * to its setter does not round-trip. Gson writes only @Expose fields when it is built to exclude
 * fields without that annotation, which leaves out check, the vip deduction fields, compare_count,
 * refund_payment, refund_num, specifications, unit, cardid and productid. clean() clears just the
 * payment part.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Pay implements Serializable {

    @Expose
    private String commodityid;
    /**
     * 商品类型（ 0-实体商品、1-虚拟商品、2-总和节点、3-套餐节点、4-余额节点、5-储值节点、6-折扣节点、7-次数节点）
     */
    @Expose
    private int commodity_type;
    @Expose
    private boolean is_num;
    /**
     * 商品名称
     */
    @Expose
    private String commodity_name;
    /**
     * 0 消费卡，1代金券，2兑换券
     */
    @Expose
    private String type;
    /**
     * 消费数量
     */
    @Expose
    private long num;
    /**
     * 再次购买的数量
     */
    @Expose
    private long before_num;
    /**
     * 再次购买的金额
     */
    @Expose
    private long before_payment;
    /**
     * 退单数量
     */
    @Expose
    private long back_num;
    /**
     * 退单现金
     */
    @Expose
    private long back_payment;
    //    是否选择金额
    private boolean check;
    //    vip原始支付金额
    private double deduction_pay;
    //    vip原始退单金额
    private double deduction_refund;


    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    /**
     * 规格
     */
    private String specifications;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * 单位
     */
    private String unit;
    //    储值节点本单余额
    @Expose
    private long rest_moling;

    /**
     * Returned as the raw long with no division by 100.0, unlike getRest, so a caller of both must
     * scale them differently.
     */
    public long getRest_moling() {
        return rest_moling;
    }

    public void setRest_moling(long rest_moling) {
        this.rest_moling = rest_moling;
    }

    /**
     * 储值折扣
     */
    @Expose
    private double package_discount;
    /**
     * 再次消费折扣
     */
    private double compare_count;
    /**
     * 次数节点单次可操作数
     */
    @Expose
    private double refund_count;

    /**
     * vip请求的变动金额， long:累计vip折扣的钱；amount 商品原价金额
     */
    @Expose
    private double refund_deduction_unit;
    /**
     * Stored and returned unchanged as a double; per the field note it carries either the
     * accumulated vip discount or the original amount, depending on the request.
     */
    public double getRefund_deduction_unit() {
        return refund_deduction_unit;
    }

    public void setRefund_deduction_unit(double refund_deduction_unit) {
        this.refund_deduction_unit = refund_deduction_unit;
    }

    @Expose
    private int pay_type_tag;

    public int getPay_type_tag() {
        return pay_type_tag;
    }

    public void setPay_type_tag(int pay_type_tag) {
        this.pay_type_tag = pay_type_tag;
    }

    /**
     * 再次退单金额
     */
    private long refund_payment;
    /**
     * 再次退单数量
     */
    private long refund_num;

    /**
     * 节点name
     */
    @Expose
    private String package_name;
    /**
     * 抵扣现金（分）
     */
    @Expose
    private long deduction;
    /**
     * 剩余金额（分）
     */
    @Expose
    private long rest;
    /**
     * 订单金额（实收金额）
     */
    @Expose
    private long payment;
    /**
     * Amount has no note of its own; its getter converts it like payment, so a stored 990 is read
     * back as 9.9.
     */
    @Expose
    private long amount;
    /**
     * 对应商品或节点的ID
     */
    @Expose
    private String packageid;
    //订单编号
    @Expose
    private String oid;
    /**
     * 支付方式名称
     */
    @Expose
    private String pay_type;
    /**
     * 支付方式id
     */
    @Expose
    private String pay_typeid;
    private String cardid;
    private String productid;

    /**
     * The boolean getter is named isIs_num because the field itself begins with is_.
     */
    public boolean isIs_num() {
        return is_num;
    }

    public void setIs_num(boolean is_num) {
        this.is_num = is_num;
    }

    public long getBefore_num() {
        return before_num;
    }

    public void setBefore_num(long before_num) {
        this.before_num = before_num;
    }

    /**
     * Converts the stored fen to yuan; for example, a stored 1250 gives 12.5.
     */
    public double getBefore_payment() {
        return before_payment / 100.0;
    }

    public void setBefore_payment(long before_payment) {
        this.before_payment = before_payment;
    }

    public double getDeduction_pay() {
        return deduction_pay;
    }

    public void setDeduction_pay(double deduction_pay) {
        this.deduction_pay = deduction_pay;
    }

    public double getDeduction_refund() {
        return deduction_refund;
    }

    public void setDeduction_refund(double deduction_refund) {
        this.deduction_refund = deduction_refund;
    }

    /**
     * 再次退单金额
     */
    public double getRefund_payment() {
        // Like getBefore_payment, this returns yuan from fen, so a stored 300 gives 3.0, while
        // setRefund_payment expects fen.
        return refund_payment / 100.0;
    }

    public void setRefund_payment(long refund_payment) {
        this.refund_payment = refund_payment;
    }

    public long getRefund_num() {
        return refund_num;
    }

    public void setRefund_num(long refund_num) {
        this.refund_num = refund_num;
    }

    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    /**
     * The package discount is a double stored and returned as is, with no scaling by 100.
     */
    public void setPackage_discount(double package_discount) {
        this.package_discount = package_discount;
    }
    public double getCompare_count() {
        return compare_count;
    }

    public void setCompare_count(double compare_count) {
        this.compare_count = compare_count;
    }

    public long getBack_num() {
        return back_num;
    }

    public void setBack_num(long back_num) {
        this.back_num = back_num;
    }

    /**
     * Unlike getPayment and getRefund_payment, this returns the raw fen value, so a stored 500
     * comes back as 500, not 5.0, and callers must scale it themselves.
     */
    public long getBack_payment() {
        return back_payment;
    }

    public void setBack_payment(long back_payment) {
        this.back_payment = back_payment;
    }

    /**
     * Exposed nested Before_Stat; the getter and setter swap the reference and do not copy the
     * object.
     */
    @Expose
    private Before_Stat before_stat;

    public Before_Stat getBefore_stat() {
        return before_stat;
    }

    public void setBefore_stat(Before_Stat before_stat) {
        this.before_stat = before_stat;
    }

    public double getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(double refund_count) {
        this.refund_count = refund_count;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public double getPackage_discount() {
        return package_discount;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public int getCommodity_type() {
        return commodity_type;
    }

    public void setCommodity_type(int commodity_type) {
        this.commodity_type = commodity_type;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * Deduction is kept in fen per its note; a stored 150 is returned as 1.5.
     */
    public double getDeduction() {
        return deduction / 100.0;
    }

    public void setDeduction(long deduction) {
        this.deduction = deduction;
    }

    public double getRest() {
        return rest / 100.0;
    }

    public void setRest(long rest) {
        this.rest = rest;
    }


    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }


    /**
     * Converts fen to yuan in the same way as getPayment.
     */
    public double getAmount() {
        return amount / 100.0;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    /**
     * Payment is the amount actually received, in fen; a stored 2000 is returned as 20.0.
     */
    public double getPayment() {
        return payment / 100.0;
    }

    public void setPayment(long payment) {
        this.payment = payment;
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
     * The card kind is held as a String holding "0", "1" or "2" per the field note, so it must be
     * compared as text, not as an int.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Resets the payment-method id and name to empty strings and sets amount, rest, deduction and
     * payment to 0, while commodity data, quantities, refund and before fields, oid and check keep
     * their values.
     */
    public void clean() {
        setPay_typeid("");
        setAmount(0);
        setRest(0);
        setDeduction(0);
        setPayment(0);
        setPay_type("");
        setDeduction(0);

    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

}
