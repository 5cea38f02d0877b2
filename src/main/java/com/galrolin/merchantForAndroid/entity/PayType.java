/*
 * Describes one payment method of a shop: its identity (paytypeid as the xUtils @Id, shop and
 * parent ids), name, type, status, and its default and deleted flags, plus per-order working
 * values such as payment, change, moling, rest, input amount and an auth code. Fields marked
 * @Transient (delete and refund_count) are left out of the xUtils table mapping, and Gson maps the
 * JSON key pdefault onto defaults. setDelete keeps the transient delete flag and the mapped
 * deleted flag in step. Amount getters return the raw long values, unscaled.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

public class PayType implements Serializable {

    private static final long serialVersionUID = 1L;

    private long addtime;
    private String name;
    private int status;

    /**
     * 储值节点剩余余额;
     */
    private long rest_moling;

    public long getRest_moling() {
        return rest_moling;
    }

    public void setRest_moling(long rest_moling) {
        this.rest_moling = rest_moling;
    }

    /**
     * The selection flag is read through isChecked and written through setChecked; the field name
     * itself begins with is.
     */
    private boolean isChecked;
    @Transient
    private boolean delete;

    @Transient
    private double refund_count;

    public double getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(double refund_count) {
        this.refund_count = refund_count;
    }

    /**
     * Returns the balance entered for this order, declared below as mInputAmount, unscaled.
     */
    public long getmInputAmount() {
        return mInputAmount;
    }

    public void setmInputAmount(long mInputAmount) {
        this.mInputAmount = mInputAmount;
    }

    /**
     * 余额节点本单余额数
     */
    private long mInputAmount;



    public String getPaytypepid() {
        return paytypepid;
    }

    public void setPaytypepid(String paytypepid) {
        this.paytypepid = paytypepid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    @Id
    private String paytypeid;
    /**
     * Shopid and paytypepid link this method to its shop and to a parent payment type.
     */
    private String shopid;
    private String paytypepid;

    /**
     * 类型 0:系统 1:其他
     */
    private int type;

    private String authCode;

    private long changeAmount;
    private long moling;
    private long payment;
    private long rest;

    /**
     * Gson reads and writes this field under the JSON name pdefault; its getter is getDefaults
     * rather than an is-style name.
     */
    @SerializedName("pdefault")
    private boolean defaults;

    private boolean deleted;

    /**
     * Exdata holds a nested CashConfig object, replaced by reference through its setter.
     */
    private CashConfig exdata;

    public CashConfig getExdata() {
        return exdata;
    }

    public void setExdata(CashConfig exdata) {
        this.exdata = exdata;
    }

    public long getMoling() {
        return moling;
    }

    public void setMoling(long moling) {
        this.moling = moling;
    }

    public long getRest() {
        return rest;
    }

    public void setRest(long rest) {
        this.rest = rest;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public long getPayment() {
        return payment;
    }

    public void setPayment(long payment) {
        this.payment = payment;
    }

    public long getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(long changeAmount) {
        this.changeAmount = changeAmount;
    }


    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getDefaults() {
        return defaults;
    }

    public void setDefaults(boolean defaults) {
        this.defaults = defaults;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        // Writes both delete and deleted in one step; setDeleted changes only deleted, so after
        // setDeleted(true) isDelete() still returns false.
        this.delete = this.deleted = delete;
    }



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaytypeid() {
        return paytypeid;
    }

    public void setPaytypeid(String paytypeid) {
        this.paytypeid = paytypeid;
    }

    /**
     * Sets only addtime, name and paytypeid; every other field keeps its Java default of 0, false
     * or null.
     */
    public PayType(long addtime, String name, String paytypeid) {
        super();
        this.addtime = addtime;
        this.name = name;
        this.paytypeid = paytypeid;
    }

    /**
     * Leaves every field at its Java default, for code that fills the object through its setters.
     */
    public PayType() {

    }

    interface getExdata{
        void getststua();
    }
}
