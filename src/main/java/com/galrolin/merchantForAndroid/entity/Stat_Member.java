/*
 * Holds one set of member statistics as plain fields, each with its own getter and setter: counts
 * of new, active and total members, reward points and amounts, consumption amount and count, a
 * start and end time pair, a generic value and an optional Member. Every accessor only reads or
 * writes its own field, with no checks and no derived values. The object therefore holds whatever
 * the last setter calls left in it.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

/**
 * Implements Serializable without an explicit serialVersionUID, so the runtime computes one from
 * the class shape, and adding or removing a field changes it.
 */
public class Stat_Member implements Serializable{
    private int member_new;
    private int member_active;
    private int member_nums;
    private int reward_points;
    private long s_time;
    private long e_time;
    /**
     * Java serialization writes this reference with the rest of the object. A non-null Member must
     * itself be serializable, or writing this object throws NotSerializableException.
     */
    private Member member;
    private long consume_amount;
    private int consume_times;
    private long reward_amount;
    private long value;

    public int getMember_new() {
        return member_new;
    }

    public void setMember_new(int member_new) {
        this.member_new = member_new;
    }

    public int getMember_active() {
        return member_active;
    }

    public void setMember_active(int member_active) {
        this.member_active = member_active;
    }

    public int getMember_nums() {
        return member_nums;
    }

    public void setMember_nums(int member_nums) {
        this.member_nums = member_nums;
    }

    public int getReward_points() {
        return reward_points;
    }

    public void setReward_points(int reward_points) {
        this.reward_points = reward_points;
    }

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

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public long getConsume_amount() {
        return consume_amount;
    }

    public void setConsume_amount(long consume_amount) {
        this.consume_amount = consume_amount;
    }

    public int getConsume_times() {
        return consume_times;
    }

    public void setConsume_times(int consume_times) {
        this.consume_times = consume_times;
    }

    public long getReward_amount() {
        return reward_amount;
    }

    public void setReward_amount(long reward_amount) {
        this.reward_amount = reward_amount;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
