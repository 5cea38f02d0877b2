/*
 * Models a category ranking result in three parts: a count, one TotalBean of summed sales figures
 * and a list of ListBean rows. The outer class only holds these parts. Each nested class is
 * static, so it can be built and filled on its own without an outer instance. No accessor computes
 * or checks anything, so this code does not tie the figures in total to the rows in list.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;

public class Statistics_CategoryRank {

    /**
     * Kept apart from list, so nothing here makes num equal list.size(); callers read each one
     * separately.
     */
    private int num;
    private TotalBean total;
    /**
     * Stays null until setList is called. getList hands back this same list object, so changes
     * made through it show up in this instance.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static holder for the summed figures, held as int: profit, sale amount, receipts and sale
     * count. Each starts at 0 until its setter is called.
     */
    public static class TotalBean {

        private int profit;
        private int sale_amount;
        private int sale_recepits;
        private int sale_num;

        public int getProfit() {
            return profit;
        }

        public void setProfit(int profit) {
            this.profit = profit;
        }

        public int getSale_amount() {
            return sale_amount;
        }

        public void setSale_amount(int sale_amount) {
            this.sale_amount = sale_amount;
        }

        public int getSale_recepits() {
            return sale_recepits;
        }

        public void setSale_recepits(int sale_recepits) {
            this.sale_recepits = sale_recepits;
        }

        public int getSale_num() {
            return sale_num;
        }

        public void setSale_num(int sale_num) {
            this.sale_num = sale_num;
        }
    }

    /**
     * One ranking row: the category id and name as strings; sale count, receipts, amount and
     * profit as int; and int start and end time fields.
     */
    public static class ListBean {

        private int sale_num;
        private int profit;
        private String category_name;
        private int s_time;
        private int sale_recepits;
        private int e_time;
        private int sale_amount;
        /**
         * Held as a String, like category_name, so an id that was never set reads back as null
         * rather than 0.
         */
        private String categoryid;

        public int getSale_num() {
            return sale_num;
        }

        public void setSale_num(int sale_num) {
            this.sale_num = sale_num;
        }

        public int getProfit() {
            return profit;
        }

        public void setProfit(int profit) {
            this.profit = profit;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public int getS_time() {
            return s_time;
        }

        public void setS_time(int s_time) {
            this.s_time = s_time;
        }

        public int getSale_recepits() {
            return sale_recepits;
        }

        public void setSale_recepits(int sale_recepits) {
            this.sale_recepits = sale_recepits;
        }

        public int getE_time() {
            return e_time;
        }

        public void setE_time(int e_time) {
            this.e_time = e_time;
        }

        public int getSale_amount() {
            return sale_amount;
        }

        public void setSale_amount(int sale_amount) {
            this.sale_amount = sale_amount;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }
    }
}
