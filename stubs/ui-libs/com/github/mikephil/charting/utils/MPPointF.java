// Stand-in for MPAndroidChart's MPPointF, written for this project from its callers.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    public MPPointF() {}
    public MPPointF(float x, float y) { this.x = x; this.y = y; }
}
