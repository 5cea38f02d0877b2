/*
 * Extends Card with package data: a gift list, commission, points, a head-image flag, a Times
 * object and four values copied out of it, plus selection state and a count that xUtils leaves out
 * of storage.
 */
package com.galrolin.merchantForAndroid.entity;

import com.lidroid.xutils.db.annotation.Transient;

import java.util.List;

public class RechargePackage extends Card {

    private List<Give> give;

    public long getCommission() {
        return commission;
    }

    public void setCommission(long commission) {
        this.commission = commission;
    }

    private long commission;

    @Transient
    private boolean isChecked;


    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    private long points;


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    @Transient
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    private boolean headimg;

    public boolean isHeadimg() {
        return headimg;
    }

    public void setHeadimg(boolean headimg) {
        this.headimg = headimg;
    }

    private Times times;

    public Times getTimes() {
        return times;
    }

    public void setTimes(Times times) {
        this.times = times;
    }

    private long times_end;

    public long getTimes_end() {
        return times_end;
    }

    public int getTimes_end_type() {
        return times_end_type;
    }

    public long getTimes_start() {
        return times_start;
    }

    public int getTimes_start_type() {
        return times_start_type;
    }

    private int times_end_type;
    private long times_start;
    private int times_start_type;

    /**
     * Copies the end, end type, start and start type out of the given Times, but does not store
     * times itself, and setTimes leaves these four fields alone, so call both when they must
     * agree. A null argument throws NullPointerException.
     */
    public void setTimesDatas(Times times) {
        this.times_end = times.getEnd();
        this.times_end_type = times.getEnd_type();
        this.times_start = times.getStart();
        this.times_start_type = times.getStart_type();

    }

    public List<Give> getGive() {
        return give;
    }

    public void setGive(List<Give> give) {
        this.give = give;
    }
}
