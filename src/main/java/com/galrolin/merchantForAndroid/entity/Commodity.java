/*
 * Holds one commodity record as it is read from JSON and saved in the local xUtils database, plus
 * per-sale working state copied in from an order line. Fields marked with the xUtils @Transient
 * annotation are left out of the database table, but they still travel through Java serialization
 * and Gson. setOrderItem copies an order line's quantities, discounts and status onto this object.
 * clone gives a shallow copy, so one catalogue entry can back several lines. setPrice also resets
 * the transient costPrice, so a separate setCostPrice call only wins if it comes after setPrice.
 */
package com.galrolin.merchantForAndroid.entity;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;
import java.util.List;

public class Commodity implements Serializable, Cloneable {
    /**
     * Fixed stream version; changing it makes Commodity objects serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * xUtils uses commodityid as the primary key, so two commodities saved with the same id refer
     * to one row.
     */
    @Id
    private String commodityid;
    private String commoditypid;
    private String shopid;
    @Expose
    private String commodity_name;
    private String qrcode;
    private String categoryid;
    /**
     * Only categoryid goes into the table; the resolved Category object is not restored when a
     * commodity is loaded from the database.
     */
    @Transient
    private Category category;
    private int level;
    private String brevity_code;
    private String code;
    private String first_unit;

    public String getFirst_unit() {
        return first_unit;
    }

    public void setFirst_unit(String first_unit) {
        this.first_unit = first_unit;
    }

    private List<String> price_array;
    public List<String> getPrice_array() {
        return price_array;
    }

    public void setPrice_array(List<String> price_array) {
        this.price_array = price_array;
    }

    private List<SpecificationStruct> specification_struct;

    public List<SpecificationStruct> getSpecification_struct() {
        return specification_struct;
    }

    public void setSpecification_struct(List<SpecificationStruct> specification_struct) {
        this.specification_struct = specification_struct;
    }

    //库存表
    private List<CommodityStock> stocks;

    public List<CommodityStock> getStocks() {
        return stocks;
    }

    public void setStocks(List<CommodityStock> stocks) {
        this.stocks = stocks;
    }

    private List<SellOut> product_sell_out;

    public List<SellOut> getProduct_sell_out() {
        return product_sell_out;
    }

    public void setProduct_sell_out(List<SellOut> product_sell_out) {
        this.product_sell_out = product_sell_out;
    }

    private String commodity_des;
    @Expose
    private long price;
    private long vip_price;
    private long cost_price;
    private String unit;
    @Expose
    private String specification;

    /**
     * setOrderItem overwrites this with the order line's status.
     */
    private int status;
    private int sales;
    /**
     * Nested object of the same type; clone copies this reference, not the object it points to.
     */
    private Commodity commodity;
    private Unit commodity_unit;
    private List<Unit> units;

    private boolean is_ingredient;
    private boolean much_product;

    /**
     * Exposed to Gson but kept out of the table; setOrderItem replaces it with the order line's
     * type.
     */
    @Expose
    @Transient
    private int type;
    private List<Product> products;
    //成品数量
    private long product_num;

    //已生产份数
    private long ingredient_gen_num;
    //已售份数
    private long ingredient_sales;

    @Transient
    private long total_num;

    //过期时间类型
    private String expire_type;

    //过期时间
    private long expire;

    public boolean isMuch_product() {
        return much_product;
    }

    public void setMuch_product(boolean much_product) {
        this.much_product = much_product;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private boolean ifChecked;
    @Transient
    private int addnum;
    /**
     * Transient quantity that setOrderItem fills from OrderItem.getNum; addCo_amount and
     * reduceCo_amount shift it by 100 per call.
     */
    @Expose
    @Transient
    private long number;
    private String memo;
    @Transient
    private int delnum;
    private String oid;

    private int headid;
    /**
     * Transient working cost, separate from the stored cost_price. setPrice copies price into it:
     * after setPrice(1500), getCostPrice() returns 1500 while getCost_price() keeps its old value.
     */
    @Transient
    private long costPrice = 0;// 成本价
    @Transient
    private List<String> images; //规格图片
    @Transient
    private String default_image; //默认图片
    @Transient
    private long discount;
    private long old_discount;
    @Transient
    private long vip_discount;
    /**
     * Starts at 10 whenever an instance is constructed, unlike the other numeric fields, which
     * start at 0; xUtils does not store it.
     */
    @Transient
    private double discountScale = 10;
    @Transient
    private long total_price;
    @Transient
    private long vip_total_price;

    public long getProduct_num() {
        return product_num;
    }

    public void setProduct_num(long product_num) {
        this.product_num = product_num;
    }

    public long getIngredient_gen_num() {
        return ingredient_gen_num;
    }

    public void setIngredient_gen_num(long ingredient_gen_num) {
        this.ingredient_gen_num = ingredient_gen_num;
    }

    public long getIngredient_sales() {
        return ingredient_sales;
    }

    public void setIngredient_sales(long ingredient_sales) {
        this.ingredient_sales = ingredient_sales;
    }

    public long getTotal_num() {
        return total_num;
    }

    public void setTotal_num(long total_num) {
        this.total_num = total_num;
    }

    public String getExpire_type() {
        return expire_type;
    }

    public void setExpire_type(String expire_type) {
        this.expire_type = expire_type;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public boolean isIs_ingredient() {
        return is_ingredient;
    }

    public void setIs_ingredient(boolean is_ingredient) {
        this.is_ingredient = is_ingredient;
    }


    public int getTotalDiff() {
        return totalDiff;
    }

    public void setTotalDiff(int totalDiff) {
        this.totalDiff = totalDiff;
    }

    @Transient
    private int totalDiff;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    private String productid;

    public long getSell_out_num() {
        return sell_out_num;
    }

    public void setSell_out_num(long sell_out_num) {
        this.sell_out_num = sell_out_num;
    }

    private long sell_out_num;

    public long getCos_Tol_Price() {
        return cos_Tol_Price;
    }

    public void setCos_Tol_Price(long cos_Tol_Price) {
        this.cos_Tol_Price = cos_Tol_Price;
    }

    private long cos_Tol_Price = 0;


    public long getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(long costPrice) {
        this.costPrice = costPrice;
    }

    public double getDiscountScale() {
        return discountScale;
    }

    public boolean isDisallow_discount() {
        return disallow_discount;
    }

    public void setDisallow_discount(boolean disallow_discount) {
        this.disallow_discount = disallow_discount;
    }

    private boolean disallow_discount;

    public void setDiscountScale(double discountScale) {
        this.discountScale = discountScale;
    }

    /**
     * Copies the per-line state of an order item onto this commodity: addnum, num into number,
     * delnum, refund_num, discount, vip_discount, total_price, the commission employee, type,
     * status and oid. Catalogue fields such as commodityid, price and commodity_name keep their
     * values. A null orderItem throws NullPointerException at the first getter.
     */
    public void setOrderItem(OrderItem orderItem) {
        this.setAddnum(orderItem.getAddnum());
        this.setNumber(orderItem.getNum());
        // Concatenation turns this into a String; a null memo is copied as null.
        this.setMemo(orderItem.getMemo() == null ? null : "" + orderItem.getMemo());
        this.setCommission_employee_name(orderItem.getCommission_employee_name());
        this.setCommission_employeeid(orderItem.getCommission_employeeid());

        // The item's discount replaces the current value; old_discount is not touched, so it still
        // holds whatever was set before this call.
        this.setDiscount(orderItem.getDiscount());
        this.setRefund_num(orderItem.getRefund_num());
        this.setDelnum(orderItem.getDelnum());
        this.setType(orderItem.getType());
        this.setTotal_price(orderItem.getTotal_price());
        this.setVip_discount(orderItem.getVip_discount());
        this.setStatus(orderItem.getStatus());
        this.setOid(orderItem.getOid());
    }


    /**
     * Returns a shallow copy: primitives and String references are copied, but lists (stocks,
     * products, units, images) and nested objects (category, commodity, commodity_unit) are
     * shared. Editing a list through the copy therefore changes the original. Because the class
     * implements Cloneable, super.clone does not throw here, so the catch branch is not taken and
     * copy is returned non-null.
     */
    @Override
    public Object clone() {
        Commodity copy = null;
        try {
            copy = (Commodity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    public long getOld_discount() {
        return old_discount;
    }

    public void setOld_discount(long old_discount) {
        this.old_discount = old_discount;
    }

    public boolean isScene_item() {
        return scene_item;
    }

    public void setScene_item(boolean scene_item) {
        this.scene_item = scene_item;
    }

    private boolean scene_item;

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

    @Transient
    private int refund_num;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTotal_price() {
        return total_price;
    }

    public void setTotal_price(long total_price) {
        this.total_price = total_price;
    }

    public long getVip_total_price() {
        return vip_total_price;
    }

    public void setVip_total_price(long vip_total_price) {
        this.vip_total_price = vip_total_price;
    }

    public long getVip_discount() {
        return vip_discount;
    }

    public void setVip_discount(long vip_discount) {
        this.vip_discount = vip_discount;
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

    public String getDefault_image() {
        return default_image;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Transient
    private long last_out_price, last_in_price;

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

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    /**
     * Stored quantity, separate from the transient number that setOrderItem and the 100-step
     * methods change; nothing in this class links the two.
     */
    private long num;

    public long getCommission() {
        return commission;
    }

    public void setCommission(long commission) {
        this.commission = commission;
    }

    @Transient
    private long commission;

    public String getCommission_employee_name() {
        return commission_employee_name;
    }

    public void setCommission_employee_name(String commission_employee_name) {
        this.commission_employee_name = commission_employee_name;
    }

    @Transient
    private String commission_employee_name;

    public String getCommission_employeeid() {
        return commission_employeeid;
    }

    public void setCommission_employeeid(String commission_employeeid) {
        this.commission_employeeid = commission_employeeid;
    }

    @Transient
    private String commission_employeeid;

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    private long points;

    public boolean isPoints_default() {
        return points_default;
    }

    public void setPoints_default(boolean points_default) {
        this.points_default = points_default;
    }

    private boolean points_default;

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    //是否开启库存 0不开启 1开启
    private int is_inventory;

    public int getIs_inventory() {
        return is_inventory;
    }

    public void setIs_inventory(int is_inventory) {
        this.is_inventory = is_inventory;
    }

    //最小库存提示
    private long min_inventory_notice;

    public long getMin_inventory_notice() {
        return min_inventory_notice;
    }

    public void setMin_inventory_notice(long min_inventory_notice) {
        this.min_inventory_notice = min_inventory_notice;
    }

    public boolean isIfChecked() {
        return ifChecked;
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

    public int getCo_amount() {
        return co_amount;
    }

    public void setCo_amount(int co_amount) {
        this.co_amount = co_amount;
    }

    /**
     * Plain counter with its own getter and setter; addCo_amount and reduceCo_amount neither read
     * nor change it.
     */
    private int co_amount;


    public void setIfChecked(boolean ifChecked) {
        this.ifChecked = ifChecked;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    /**
     * Raises number, not co_amount, by 100 per call; for example, 250 becomes 350. No upper bound
     * is checked.
     */
    public void addCo_amount() {
        this.number += 100;
    }

    /**
     * Lowers number by 100 per call; co_amount itself is not changed.
     */
    public void reduceCo_amount() {
        // No lower bound is checked, so 50 becomes -50.
        this.number -= 100;
    }

    /**
     * Returns the first character of brevity_code as a one-character string, so "ABC" gives "A". A
     * null or empty brevity_code gives "" instead of reaching charAt.
     */
    public String getF_letter() {
        return TextUtils.isEmpty(brevity_code) ? "" : "" + brevity_code.charAt(0);
    }

    public int getHeadid() {
        return headid;
    }

    public void setHeadid(int headid) {
        this.headid = headid;
    }

    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    public String getCommoditypid() {
        return commoditypid;
    }

    public void setCommoditypid(String commoditypid) {
        this.commoditypid = commoditypid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getBrevity_code() {
        return brevity_code;
    }

    public void setBrevity_code(String brevity_code) {
        this.brevity_code = brevity_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCommodity_des() {
        return commodity_des;
    }

    public void setCommodity_des(String commodity_des) {
        this.commodity_des = commodity_des;
    }

    public long getPrice() {
        return price;
    }

    /**
     * Also overwrites the transient costPrice with the same value and leaves the stored cost_price
     * alone. A different working cost needs setCostPrice to be called after this.
     */
    public void setPrice(long price) {
        this.price = price;
        setCostPrice(price);
    }

    public long getVip_price() {
        return vip_price;
    }

    public void setVip_price(long vip_price) {
        this.vip_price = vip_price;
    }

    public long getCost_price() {
        return cost_price;
    }

    public void setCost_price(long cost_price) {
        this.cost_price = cost_price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public Unit getCommodity_unit() {
        return commodity_unit;
    }

    public void setCommodity_unit(Unit commodity_unit) {
        this.commodity_unit = commodity_unit;
    }
}
