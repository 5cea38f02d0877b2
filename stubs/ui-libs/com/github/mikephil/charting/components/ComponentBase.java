// Stand-in for MPAndroidChart's ComponentBase, written for this project from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = 5f, mYOffset = 5f, mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public boolean isEnabled() { return mEnabled; }
    public void setXOffset(float offset) { mXOffset = offset; }
    public float getXOffset() { return mXOffset; }
    public void setYOffset(float offset) { mYOffset = offset; }
    public float getYOffset() { return mYOffset; }
    /** Text size in dp, clamped to 6..24 like the chart expects. */
    public void setTextSize(float size) { mTextSize = Math.max(6f, Math.min(24f, size)); }
    public float getTextSize() { return mTextSize; }
    public void setTextColor(int color) { mTextColor = color; }
    public int getTextColor() { return mTextColor; }
}
