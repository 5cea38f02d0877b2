/*
 * Holds one supplier record: its id, owning shop id, name, phone, address and memo; creation and
 * update times; a service count; and a total price. Each field has a getter and setter that only
 * read or write it. Unlike the stock bill classes, this class does not implement Serializable, so
 * Java serialization of an object that holds a Supplier throws NotSerializableException.
 */
package com.galrolin.merchantForAndroid.entity;

public class Supplier {

    private String address;
    private long addtime;
    private String memo;
    private String phone;
    /**
     * Stored as given; nothing here increments this count when work is recorded.
     */
    private long serve_count;
    private String shopid;
    private String supplier_name;
    private String supplierid;
    /**
     * Likewise never summed here; it reflects whatever the last setTotal_price call supplied.
     */
    private long total_price;
    private long uptime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getServe_count() {
        return serve_count;
    }

    public void setServe_count(long serve_count) {
        this.serve_count = serve_count;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getSupplierid() {
        return supplierid;
    }

    public void setSupplierid(String supplierid) {
        this.supplierid = supplierid;
    }

    public long getTotal_price() {
        return total_price;
    }

    public void setTotal_price(long total_price) {
        this.total_price = total_price;
    }

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }
}
