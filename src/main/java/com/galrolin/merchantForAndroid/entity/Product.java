/*
 * Holds one product line as a mutable bean: identity and timestamps, the owning commodity and its
 * unit, prices by key, stock alert settings, quantities and the discounts applied to the line.
 * Fields marked with the xUtils @Transient annotation are left out of the xUtils database table,
 * but they still take part in Java serialization because they are not Java transient. The two
 * derived getters combine total_price with the three discount fields. clone gives a shallow copy,
 * so a line can be edited without touching the original's own scalar fields.
 */
package com.galrolin.merchantForAndroid.entity;

import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Cloneable is what lets Object.clone succeed inside clone() below; without it that call would
 * throw CloneNotSupportedException.
 */
public class Product implements Serializable, Cloneable{
    private String code;
    private Unit commodity_unit;
    private String commodity_unitid;
    private String oid;
    /**
     * memo is kept only in memory: xUtils skips it when storing the product.
     */
    @Transient
    private String memo;
    /**
     * Per-line discount that xUtils does not store, unlike vip_discount and activity_discount just
     * below, yet all three are subtracted the same way by getReal_TotalPrice.
     */
    @Transient
    private long discount;
    private long activity_discount;
    private long vip_discount;
    private String activity_name;

    public long getVip_discount() {
        return vip_discount;
    }

    public void setVip_discount(long vip_discount) {
        this.vip_discount = vip_discount;
    }

    public long getActivity_discount() {
        return activity_discount;
    }

    public void setActivity_discount(long activity_discount) {
        this.activity_discount = activity_discount;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    private boolean scene_item;
    private int type;
    private String productid;
    private long addtime;
    private long uptime;
    private long deltime;
    private long id;
    private String commodityid;

    /**
     * The setter keeps the caller's map itself rather than a copy, and clone shares it too, so a
     * change made through either object is seen by both.
     */
    private Map<String, Long> prices;
    private String shopid;
    private String specifications;
    /**
     * Like prices, batchs and ingredients are shared between an original and its clone; replace
     * the list instead of editing it when the copy must stay separate.
     */
    private List<Batch> batchs;
    private String commodity_name;
    private boolean sell;
    private long points;
    private long number;
    private long orderNumber;
    private boolean points_default;
    private long sell_out_num;
    private long commission;
    /**
     * alert_inventory, min_inventory_notice and inventory_alerted are only stored here; no method
     * in this class compares stock against min_inventory_notice or sets the alerted flag.
     */
    private boolean alert_inventory;
    private long min_inventory_notice;
    private boolean inventory_alerted;
    private long last_in_price;
    private long last_out_price;
    private boolean is_ingredient;
    private long sales;
    private long total_price;
    private boolean disallow_discount;
    private Commodity commodity;
    private long num;
    private String finish_time_type;
    private long finish_time;
    private List<Ingredient> ingredients;
    private long old_discount;

    public long getMin_unit_conversion() {
        return min_unit_conversion;
    }

    public void setMin_unit_conversion(long min_unit_conversion) {
        this.min_unit_conversion = min_unit_conversion;
    }

    private long min_unit_conversion;

    public double getDiscountScale() {
        return discountScale;
    }

    public void setDiscountScale(double discountScale) {
        this.discountScale = discountScale;
    }



    /**
     * Starts at 10.0 for each new Product until setDiscountScale is called; xUtils does not store
     * it, so a product loaded from its database gets the default again.
     */
    @Transient
    private double discountScale=10.0;
    @Transient
    private String commission_employee_name;

    public String getCommission_employee_name() {
        return commission_employee_name;
    }

    public void setCommission_employee_name(String commission_employee_name) {
        this.commission_employee_name = commission_employee_name;
    }

    @Transient
    private int display_type;

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }

    @Transient
    private String commission_employeeid;

    public String getCommission_employeeid() {
        return commission_employeeid;
    }

    public void setCommission_employeeid(String commission_employeeid) {
        this.commission_employeeid = commission_employeeid;
    }

    /**
     * delnum and addnum are int counters that xUtils skips, while the other quantities here (num,
     * number, orderNumber, sell_out_num) are stored longs.
     */
    @Transient
    private int delnum;
    @Transient
    private int addnum;
    public int getDelnum() {
        return delnum;
    }

    public void setDelnum(int delnum) {
        this.delnum = delnum;
    }

    public int getAddnum() {
        return addnum;
    }

    public void setAddnum(int addnum) {
        this.addnum = addnum;
    }


    public long getOld_discount() {
        return old_discount;
    }

    public void setOld_discount(long old_discount) {
        this.old_discount = old_discount;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
    private boolean save;
    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public boolean isScene_item() {
        return scene_item;
    }

    public void setScene_item(boolean scene_item) {
        this.scene_item = scene_item;
    }

    public long getDiscount() {
        return discount;
    }

    public void setDiscount(long discount) {
        this.discount = discount;
    }

    private String productpid;

    public String getProductpid() {
        return productpid;
    }

    public void setProductpid(String productpid) {
        this.productpid = productpid;
    }

    public Map<String, Long> getPrices() {
        return prices;
    }

    public void setPrices(Map<String, Long> prices) {
        this.prices = prices;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Unit getCommodity_unit() {
        return commodity_unit;
    }

    public void setCommodity_unit(Unit commodity_unit) {
        this.commodity_unit = commodity_unit;
    }

    public String getCommodity_unitid() {
        return commodity_unitid;
    }

    public void setCommodity_unitid(String commodity_unitid) {
        this.commodity_unitid = commodity_unitid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }


    public String getFinish_time_type() {
        return finish_time_type;
    }

    public void setFinish_time_type(String finish_time_type) {
        this.finish_time_type = finish_time_type;
    }

    public long getSales() {
        return sales;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public long getDeltime() {
        return deltime;
    }

    public void setDeltime(long deltime) {
        this.deltime = deltime;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public List<Batch> getBatchs() {
        return batchs;
    }

    public void setBatchs(List<Batch> batchs) {
        this.batchs = batchs;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public boolean isSell() {
        return sell;
    }

    public void setSell(boolean sell) {
        this.sell = sell;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public boolean isPoints_default() {
        return points_default;
    }

    public void setPoints_default(boolean points_default) {
        this.points_default = points_default;
    }

    public long getCommission() {
        return commission;
    }

    public void setCommission(long commission) {
        this.commission = commission;
    }

    public boolean isDisallow_discount() {
        return disallow_discount;
    }

    public void setDisallow_discount(boolean disallow_discount) {
        this.disallow_discount = disallow_discount;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getSell_out_num() {
        return sell_out_num;
    }

    public void setSell_out_num(long sell_out_num) {
        this.sell_out_num = sell_out_num;
    }

    //实付金额：总价 - 优惠金额 -vip折扣金额 -活动折扣优惠金额
    public long getReal_TotalPrice() {
        // Subtracts with no lower bound. For example, total_price 1000 with discount 100,
        // vip_discount 50 and activity_discount 30 gives 820. Discounts that add up to more than
        // the total give a negative result.
        return total_price - discount -vip_discount - activity_discount;
    }

    /**
     * Adds the same three fields, so getReal_TotalPrice() always equals total_price minus this
     * value. With the numbers above it gives 180, and 1000 - 180 = 820.
     */
    public long getReal_TotalDiscount() {
        return discount + vip_discount + activity_discount;
    }

    public long getTotal_price() {
        return total_price;
    }

    public void setTotal_price(long total_price) {
        this.total_price = total_price;
    }

    public boolean isAlert_inventory() {
        return alert_inventory;
    }

    public void setAlert_inventory(boolean alert_inventory) {
        this.alert_inventory = alert_inventory;
    }

    public long getMin_inventory_notice() {
        return min_inventory_notice;
    }

    public void setMin_inventory_notice(long min_inventory_notice) {
        this.min_inventory_notice = min_inventory_notice;
    }

    public boolean isInventory_alerted() {
        return inventory_alerted;
    }

    public void setInventory_alerted(boolean inventory_alerted) {
        this.inventory_alerted = inventory_alerted;
    }

    public long getLast_in_price() {
        return last_in_price;
    }

    public void setLast_in_price(long last_in_price) {
        this.last_in_price = last_in_price;
    }

    public long getLast_out_price() {
        return last_out_price;
    }

    public void setLast_out_price(long last_out_price) {
        this.last_out_price = last_out_price;
    }

    public boolean isIs_ingredient() {
        return is_ingredient;
    }

    public void setIs_ingredient(boolean is_ingredient) {
        this.is_ingredient = is_ingredient;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public long getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(long finish_time) {
        this.finish_time = finish_time;
    }


    /**
     * Object.clone copies every field value. Numbers, booleans and string references end up
     * independent, but commodity, commodity_unit, prices, batchs and ingredients point to the same
     * objects in both copies.
     */
    @Override
    public Object clone() {
        Product copy = null;
        try{
            copy = (Product)super.clone();
        }catch(CloneNotSupportedException e) {
            // Because Product implements Cloneable, Object.clone does not throw here. If it did,
            // copy would stay null and null would be returned after the stack trace is printed.
            e.printStackTrace();
        }
        return copy;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }


}
