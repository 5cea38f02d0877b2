/*
 * Carries stock movement figures for one commodity over a start and end time. The in, out, sale,
 * profit, lost and total quantities are double, and the matching value fields are long. Every
 * accessor only reads or writes its own field, so no value is derived from another; for example,
 * sale_value is never computed from sale_num here. Fields are declared between the accessors,
 * which Java allows because methods may use fields declared later in the class.
 */
package com.galrolin.merchantForAndroid.entity;

public class Statistics_StockData {
    private long s_time;
    private long e_time;
    /**
     * The commodity id is the only reference-type field and the only one that starts out null.
     */
    private String commodityid;

    public long getS_time() {
        return s_time;
    }

    public void setS_time(long s_time) {
        this.s_time = s_time;
    }

    public long getE_time() {
        return e_time;
    }

    public void setE_time(long e_time) {
        this.e_time = e_time;
    }

    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    public long getIn_value() {
        return in_value;
    }

    public void setIn_value(long in_value) {
        this.in_value = in_value;
    }

    public long getOut_value() {
        return out_value;
    }

    public void setOut_value(long out_value) {
        this.out_value = out_value;
    }

    /**
     * These zero initializers match Java's default for long, so an object built with no setter
     * calls reports 0 for both values.
     */
    private long in_value=0l;
    private long out_value=0l;

    public double getIn_num() {
        return in_num;
    }

    public void setIn_num(double in_num) {
        this.in_num = in_num;
    }

    public double getOut_num() {
        return out_num;
    }

    public void setOut_num(double out_num) {
        this.out_num = out_num;
    }

    public double getProfit_num() {
        return profit_num;
    }

    public void setProfit_num(double profit_num) {
        this.profit_num = profit_num;
    }

    public double getLost_num() {
        return lost_num;
    }

    public void setLost_num(double lost_num) {
        this.lost_num = lost_num;
    }

    public long getProfit_value() {
        return profit_value;
    }

    public void setProfit_value(long profit_value) {
        this.profit_value = profit_value;
    }

    public long getLost_value() {
        return lost_value;
    }

    public void setLost_value(long lost_value) {
        this.lost_value = lost_value;
    }

    /**
     * Quantities are double so that a fractional amount such as 2.5 can be held; the paired value
     * fields stay whole long numbers.
     */
    private double in_num = 0;
    private double out_num = 0;
    private double profit_num = 0;
    private double lost_num = 0;
    private long profit_value = 0;
    private long lost_value = 0;

    public double getSale_num() {
        return sale_num;
    }

    public void setSale_num(double sale_num) {
        this.sale_num = sale_num;
    }

    public long getSale_value() {
        return sale_value;
    }

    public void setSale_value(long sale_value) {
        this.sale_value = sale_value;
    }

    public double getTotal_num() {
        return total_num;
    }

    public void setTotal_num(double total_num) {
        this.total_num = total_num;
    }

    private double sale_num = 0;
    private long sale_value = 0;
    private double total_num =0;//总在售
    /**
     * Has no initializer and so starts at the long default of 0, the same as the initialized
     * fields above.
     */
    private long total_price;

    public long getTotal_price() {
        return total_price;
    }

    public void setTotal_price(long total_price) {
        this.total_price = total_price;
    }
}
