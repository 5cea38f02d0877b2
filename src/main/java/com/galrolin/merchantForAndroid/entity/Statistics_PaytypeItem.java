/*
 * Describes one row of payment-type statistics: int amounts, counts, receipts, profit and refunds;
 * long arrears, cards and discount figures; a nested index holding a shop id and a type id; and a
 * list of Statistics_Pay entries. Gson's SerializedName maps the index field to a JSON key that
 * begins with @, which a Java field name cannot contain. The other fields have no annotation, so
 * Gson uses their field names as keys. Every accessor only reads or writes its own field.
 */
package com.galrolin.merchantForAndroid.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Statistics_PaytypeItem {

    private int amount;
    private int times;
    @SerializedName("@index")
    private indexBean index;
    /**
     * arrears, cards and the discount fields are long, while amount, times and the refunds are
     * int.
     */
    private long arrears;
    private int recepits;
    private int s_time;
    private int e_time;
    private int profit;
    private int recharge_refund;
    private int consume_refund;
    /**
     * discount sits next to three more discount fields declared below. This class never adds them
     * together, so any relation between them comes from whoever sets them.
     */
    private long discount;

    public long getDiscount_commodity_discount() {
        return discount_commodity_discount;
    }

    public void setDiscount_commodity_discount(long discount_commodity_discount) {
        this.discount_commodity_discount = discount_commodity_discount;
    }

    public long getDiscount_moling() {
        return discount_moling;
    }

    public void setDiscount_moling(long discount_moling) {
        this.discount_moling = discount_moling;
    }

    public long getDiscount_discount() {
        return discount_discount;
    }

    public void setDiscount_discount(long discount_discount) {
        this.discount_discount = discount_discount;
    }

    /**
     * Declared after their accessors, which does not change behaviour; each is 0 until set.
     */
    private long discount_commodity_discount;
    private long discount_moling;
    private long discount_discount;
    private long cards;
    private List<Statistics_Pay> paylist;

    public indexBean getIndex() {
        return index;
    }

    public void setIndex(indexBean index) {
        this.index = index;
    }

    public int getRecharge_refund() {
        return recharge_refund;
    }

    public void setRecharge_refund(int recharge_refund) {
        this.recharge_refund = recharge_refund;
    }

    public int getConsume_refund() {
        return consume_refund;
    }

    public void setConsume_refund(int consume_refund) {
        this.consume_refund = consume_refund;
    }

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getE_time() {
        return e_time;
    }

    public void setE_time(int e_time) {
        this.e_time = e_time;
    }

    public int getS_time() {
        return s_time;
    }

    public void setS_time(int s_time) {
        this.s_time = s_time;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getRecepits() {
        return recepits;
    }

    public void setRecepits(int recepits) {
        this.recepits = recepits;
    }

    public List<Statistics_Pay> getPaylist() {
        return paylist;
    }

    public void setPaylist(List<Statistics_Pay> paylist) {
        this.paylist = paylist;
    }

    public long getArrears() {
        return arrears;
    }

    public void setArrears(long arrears) {
        this.arrears = arrears;
    }

    public long getCards() {
        return cards;
    }

    public void setCards(long cards) {
        this.cards = cards;
    }

    public long getDiscount() {
        return discount;
    }

    public void setDiscount(long discount) {
        this.discount = discount;
    }

    public static class indexBean {

        private String shopid;
        private String typeid;

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }
    }
}
