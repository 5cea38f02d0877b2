/*
 * Holds a shop statistics result as a count, an untyped total map and a list of
 * Statistics_ShopData rows, each behind a plain getter and setter.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;
import java.util.Map;

public class Statistics_Shop {

    private int num;
    /**
     * Typed as Map<String, Object>, so callers must cast each value themselves, and get returns
     * null for a key that is missing.
     */
    private Map<String, Object> total;
    private List<Statistics_ShopData> list;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<Statistics_ShopData> getList() {
        return list;
    }

    public void setList(List<Statistics_ShopData> list) {
        this.list = list;
    }

    public Map<String, Object> getTotal() {
        return total;
    }

    public void setTotal(Map<String, Object> total) {
        this.total = total;
    }
}
