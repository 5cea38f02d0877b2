// Stand-in for MPAndroidChart's PieChart, written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/** Slices start at the top and run clockwise; a slice's Highlight x is its index. */
public class PieChart extends Chart<PieData> {
    private boolean drawHole = true, drawCenterText = true, usePercentValues, drawEntryLabels = true, rotationEnabled = true;
    private int holeColor = Color.WHITE, centerTextColor = Color.BLACK, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float holeRadius = 50f, transparentCircleRadius = 55f, centerTextSize = 12f, radius;
    private CharSequence centerText = "";
    private final RectF circle = new RectF();
    private float centerX, centerY;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setCenterTextSize(float size) { centerTextSize = size; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    /** The chart never rotates by touch; this only records the setting. */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    /** The centre text (when drawn), then each slice's label and its value as drawn. */
    @Override
    public String printout() {
        if (isEmpty()) return super.printout();
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        StringBuilder sb = new StringBuilder(drawCenterText ? centerText : "");
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float value = usePercentValues && sum != 0 ? Math.abs(e.getValue()) / sum * 100f : e.getValue();
            sb.append(sb.length() > 0 ? "; " : "").append(e.getLabel() == null ? "" : e.getLabel() + " ").append(formatValue(set, value, e, 0));
        }
        return sb.toString();
    }

    @Override
    protected void calcMinMax() { }

    @Override
    protected void addLegendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label == null) continue;
            labels.add(label);
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void calculateOffsets() {
        float left = 0, right = 0, top = 0, bottom = 0;
        float[] legend = getLegendSize();
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL
                && mLegend.getHorizontalAlignment() != Legend.LegendHorizontalAlignment.CENTER) {
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) left = legend[0]; else right = legend[0];
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) top = legend[1];
        else bottom = legend[1];
        float min = dp(5f);
        mViewPortHandler.restrainViewPort(Math.max(min, left + mExtraLeft), Math.max(min, top + mExtraTop),
                Math.max(min, right + mExtraRight), Math.max(min, bottom + mExtraBottom));
        RectF c = mViewPortHandler.getContentRect();
        PieDataSet set = mData.getDataSet();
        boolean outside = set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float r = Math.min(c.width(), c.height()) / 2f - dp(set.getSelectionShift());
        radius = Math.max(0f, outside ? r / (1f + Math.max(set.getValueLinePart1Length(), 0.3f)) : r);
        centerX = c.centerX();
        centerY = c.centerY();
        circle.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    private float[] angles() {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float[] a = new float[set.getEntryCount()];
        for (int i = 0; i < a.length; i++) a[i] = sum == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getValue()) / sum * 360f;
        return a;
    }

    private float[] point(float angle, float r, float shift) {
        double rad = Math.toRadians(angle);
        return new float[]{(float) (centerX + (r + shift) * Math.cos(rad)), (float) (centerY + (r + shift) * Math.sin(rad))};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float[] a = angles();
        float start = 270f, sum = mData.getYValueSum();
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < a.length; i++) {
            float sweep = a[i] * mPhaseY;
            boolean high = isSliceHighlighted(i);
            float shift = high ? dp(set.getSelectionShift()) : 0f;
            float[] d = point(start + sweep / 2f, 0f, shift);
            RectF r = new RectF(circle);
            r.offset(d[0] - centerX, d[1] - centerY);
            mPaint.setColor(set.getColor(i));
            // Slice space is taken off each slice as degrees of arc here, whereas the library
            // treats it as a gap of that many dp between slices.
            if (sweep > 0) canvas.drawArc(r, start + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()), true, mPaint);
            start += sweep;
        }
        if (drawHole && holeRadius > 0) {
            if (transparentCircleRadius > holeRadius) {
                mPaint.setColor(transparentCircleColor);
                mPaint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, mPaint);
        }
        start = 270f;
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        for (int i = 0; i < a.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float mid = start + a[i] * mPhaseY / 2f;
            start += a[i] * mPhaseY;
            if (a[i] == 0) continue;
            float value = usePercentValues && sum != 0 ? Math.abs(e.getValue()) / sum * 100f : e.getValue();
            String text = set.isDrawValuesEnabled() ? formatValue(set, value, e, 0) : null;
            String label = drawEntryLabels ? e.getLabel() : null;
            applyValuePaint(set);
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && text != null) {
                float[] p0 = point(mid, radius, 0f), p1 = point(mid, radius, radius * set.getValueLinePart1Length() * 0.4f);
                boolean right = p1[0] >= centerX;
                float len = radius * set.getValueLinePart2Length() * 0.4f;
                float x2 = right ? p1[0] + len : p1[0] - len;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1f));
                mPaint.setColor(set.getColor(i));
                canvas.drawLine(p0[0], p0[1], p1[0], p1[1], mPaint);
                canvas.drawLine(p1[0], p1[1], x2, p1[1], mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                String full = label != null ? label + " " + text : text;
                float w = mTextPaint.measureText(full);
                canvas.drawText(full, right ? x2 + dp(2f) : x2 - dp(2f) - w, p1[1] + mTextPaint.getTextSize() / 3f, mTextPaint);
            } else {
                float[] p = point(mid, (radius + inner) / 2f, 0f);
                float y = p[1];
                if (label != null) {
                    canvas.drawText(label, p[0] - mTextPaint.measureText(label) / 2f, y, mTextPaint);
                    y += mTextPaint.getTextSize();
                }
                if (text != null) canvas.drawText(text, p[0] - mTextPaint.measureText(text) / 2f, y, mTextPaint);
            }
        }
        if (drawCenterText && centerText.length() > 0) {
            mTextPaint.setColor(centerTextColor);
            mTextPaint.setTextSize(dp(centerTextSize));
            // The centre text breaks only at newline characters and is not wrapped to fit the
            // hole, and toString drops any spans, whereas the library lays the centre text out to
            // fit inside the hole.
            String[] lines = centerText.toString().split("\n");
            float lh = mTextPaint.getFontSpacing(), y = centerY - lh * (lines.length - 1) / 2f + mTextPaint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, centerX - mTextPaint.measureText(line) / 2f, y, mTextPaint);
                y += lh;
            }
        }
    }

    private boolean isSliceHighlighted(int index) {
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) if ((int) h.getX() == index) return true;
        return false;
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int i = (int) h.getX();
        return set == null || i < 0 || i >= set.getEntryCount() ? null : set.getEntryForIndex(i);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - centerX, dy = y - centerY, dist = (float) Math.hypot(dx, dy);
        if (dist > radius || (drawHole && dist < radius * holeRadius / 100f)) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - 270f) % 360f + 360f) % 360f;
        float[] a = angles();
        float acc = 0f;
        for (int i = 0; i < a.length; i++) {
            acc += a[i];
            if (angle < acc) return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getValue(), 0);
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        float[] a = angles();
        int index = (int) h.getX();
        float start = 270f;
        for (int i = 0; i < index && i < a.length; i++) start += a[i];
        // The marker point sits at a fixed two thirds of the radius whether or not a hole is
        // drawn, whereas the library moves that point with the hole radius.
        return index < a.length ? point(start + a[index] / 2f, radius * 2f / 3f, 0f) : null;
    }
}
