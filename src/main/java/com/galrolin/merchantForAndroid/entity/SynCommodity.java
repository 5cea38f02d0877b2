/*
 * Holds two int settings, is_syn and second_commodity, each with a plain getter and setter.
 * Nothing here checks or limits their values.
 */
package com.galrolin.merchantForAndroid.entity;

public class SynCommodity {
    /** 是否开启同步商品到子店 */
    private int is_syn;
    /** 被同步商品的子店（若连锁店、连锁店下属门店有值，则为未选中的，否则为选中的） */
    private int second_commodity;

    /**
     * Returns the raw int; callers decide which numbers count as on or off.
     */
    public int getIs_syn() {
        return is_syn;
    }

    public void setIs_syn(int is_syn) {
        this.is_syn = is_syn;
    }

    public int getSecond_commodity() {
        return second_commodity;
    }

    public void setSecond_commodity(int second_commodity) {
        this.second_commodity = second_commodity;
    }
}
