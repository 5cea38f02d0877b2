/*
 * Carries the fields for updating one stock line: an id, commodity and unit ids, a quantity, a
 * production date, specifications and a memo. Each field has a plain getter and setter. The class
 * is Serializable, so it can be written whole through Java serialization.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class StockUpateEntity implements Serializable {
    /**
     * The field is spelled Id with a capital letter, while getId and setId keep the usual bean
     * names.
     */
    private long Id;
    private String commodity_unitid;
    private String commodityid;
    private String memo;
    private long num;
    private long produce_date;
    private String specifications;

    public long getId() {
        return Id;
    }

    /**
     * The parameter id differs from the field Id only in case, and Java names are case-sensitive.
     * The bare assignment therefore writes the field without needing this.
     */
    public void setId(long id) {
        Id = id;
    }

    public String getCommodity_unitid() {
        return commodity_unitid;
    }

    public void setCommodity_unitid(String commodity_unitid) {
        this.commodity_unitid = commodity_unitid;
    }

    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getProduce_date() {
        return produce_date;
    }

    public void setProduce_date(long produce_date) {
        this.produce_date = produce_date;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }
}
