/*
 * Wraps a list of Stat_Category rows with a count and a total row, and does not implement
 * Serializable.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;

public class Stat_Category_Data {
    private List<Stat_Category> list; // 查询列表
    /**
     * num is a double, so a count of 3 is held and returned as 3.0. It is stored independently of
     * list.size().
     */
    private double num; // 查询列表个数
    private Stat_Category total; // 合计

    public Stat_Category getTotal() {
        return total;
    }

    public void setTotal(Stat_Category total) {
        this.total = total;
    }

    public List<Stat_Category> getList() {
        return list;
    }

    public void setList(List<Stat_Category> list) {
        this.list = list;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }
}
