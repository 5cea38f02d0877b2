/*
 * Describes one commodity entry as a serializable bean of specification, category name, product
 * type, long quantity and unit, with plain accessors and no logic. The unit appears three ways, as
 * unitid, unit_name and an embedded Unit. The setters never copy one into another, so callers must
 * keep them in step.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class SelloutAddEntity implements Serializable{
    private String commodityid; // 商品ID
    private String specifications; // 规格
    private String categoryName;//分类
    /**
     * sell_out_num starts at 0 and accepts any long, including negative values.
     */
    private long sell_out_num; // 售罄数量
    private String unitid; // 商品最小计量单位ID
    private String unit_name;
    /**
     * productType is a free String; nothing here restricts its values.
     */
    private String productType;
    private Unit unit;

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getCategoryName(){
        return categoryName;
    }
    public void setCategoryName(String categoryName){
        this.categoryName = categoryName;
    }
    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public long getSell_out_num() {
        return sell_out_num;
    }

    public void setSell_out_num(long sell_out_num) {
        this.sell_out_num = sell_out_num;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
