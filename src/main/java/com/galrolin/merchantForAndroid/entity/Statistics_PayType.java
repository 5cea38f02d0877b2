/*
 * Holds a payment-type statistics result: a count, one TotalBean of summed figures and a list of
 * Statistics_PaytypeItem rows. TotalBean also carries its own list of Statistics_Pay entries next
 * to its int amount, times, receipts and refund figures. The accessors only store and return
 * values, so nothing here keeps the totals in step with the rows.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;

public class Statistics_PayType {

    private int num;
    private TotalBean total;
    /**
     * getList returns this same list reference, not a copy.
     */
    private List<Statistics_PaytypeItem> list;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public List<Statistics_PaytypeItem> getList() {
        return list;
    }

    public void setList(List<Statistics_PaytypeItem> list) {
        this.list = list;
    }

    /**
     * Static nested holder, so it can be created without a Statistics_PayType instance.
     */
    public static class TotalBean {

        private int amount;
        private int times;
        private int recepits;
        private int recharge_refund;
        private int consume_refund;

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

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getRecepits() {
            return recepits;
        }

        public void setRecepits(int recepits) {
            this.recepits = recepits;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public List<Statistics_Pay> getPaylist() {
            return paylist;
        }

        public void setPaylist(List<Statistics_Pay> paylist) {
            this.paylist = paylist;
        }

        /**
         * Declared after the accessors that use it, which Java permits. Like the other reference
         * fields, it is null until setPaylist runs.
         */
        private List<Statistics_Pay> paylist;
    }
}
