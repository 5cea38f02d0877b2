/*
 * Holds one price entry as a serializable bean: timestamps, an amount, the unit it applies to, and
 * the price both as an id and as a nested Price object. Every member is a plain field accessor
 * with no derived values.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class ProductPrice implements Serializable {
    private long addtime;
    private long deltime;
    private long uptime;
    private long amount;
    /**
     * priceid and price are set separately, so nothing keeps priceid matching the nested Price
     * object.
     */
    private String priceid;
    private String unitid;
    private Price price;
    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public long getDeltime() {
        return deltime;
    }

    public void setDeltime(long deltime) {
        this.deltime = deltime;
    }

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getPriceid() {
        return priceid;
    }

    public void setPriceid(String priceid) {
        this.priceid = priceid;
    }

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }
}
