/*
 * Holds three int settings, is_syn, second_cards and super_cards, each stored and returned
 * unchanged with no validation.
 */
package com.galrolin.merchantForAndroid.entity;

public class SynMember {
    /** 是否开启同步会员到子店 */
    private int is_syn;

    /** 被同步会员的子店（若连锁店、连锁店下属门店有值，则为未选中的，否则为选中的） */
    private int second_cards;
    /** 上级会员卡同步 */
    private int super_cards;

    /**
     * Returns the stored int as is; nothing here limits it to 0 or 1.
     */
    public int getIs_syn() {
        return is_syn;
    }

    public void setIs_syn(int is_syn) {
        this.is_syn = is_syn;
    }

    public int getSecond_cards() {
        return second_cards;
    }

    public void setSecond_cards(int second_cards) {
        this.second_cards = second_cards;
    }

    public int getSuper_cards() {
        return super_cards;
    }

    public void setSuper_cards(int super_cards) {
        this.super_cards = super_cards;
    }
}
