/*
 * Holds a start and an end, each as a long value plus an int type code, behind plain getters and
 * setters. It is Serializable, so it can travel inside serialized objects.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Times implements Serializable {
    private long end;
    private int end_type;

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getEnd_type() {
        return end_type;
    }

    public void setEnd_type(int end_type) {
        this.end_type = end_type;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public int getStart_type() {
        return start_type;
    }

    public void setStart_type(int start_type) {
        this.start_type = start_type;
    }

    /**
     * Declared after their accessors, which Java allows. Both start at 0 until their setters are
     * called.
     */
    private long start;
    private int start_type;
}
