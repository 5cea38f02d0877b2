// Stand-in for MPAndroidChart's BarLineChartBase, written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Charts with an x axis and a left and right y axis. Draws bar data and line data given by the
 * subclass (getBarData / getLineData); data set indexes of bars come before those of lines.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean pinchZoom, scaleXEnabled = true, scaleYEnabled = true, drawGridBackground, drawBorders;
    private int gridBackgroundColor = Color.rgb(240, 240, 240), borderColor = Color.BLACK;
    private final RectF rect = new RectF();

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft; }
    /**
     * Only stored: no gesture here zooms or drags the chart and toPixel maps values straight onto
     * the content, whereas the library lets the user pinch and scale the chart when these are on.
     */
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setBorderColor(int color) { borderColor = color; }

    protected BarData getBarDataForDrawing() { return null; }
    protected LineData getLineDataForDrawing() { return null; }
    protected boolean isHorizontal() { return false; }
    protected void drawData(Canvas canvas) {
        drawBars(canvas, getBarDataForDrawing());
        drawLines(canvas, getLineDataForDrawing());
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) return;
        float xMin = mData.getXMin(), xMax = mData.getXMax();
        BarData bars = getBarDataForDrawing();
        // The x range is widened by half a bar at each end whenever there are bar entries,
        // whatever setFitBars says; the library widens it only with fit bars on. Example: x from 0
        // to 4 with bar width 0.8 passes -0.4 and 4.4 to the axis.
        if (bars != null && bars.getEntryCount() > 0) {
            xMin -= bars.getBarWidth() / 2f;
            xMax += bars.getBarWidth() / 2f;
        }
        mXAxis.calculate(xMin, xMax);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float min = mData.getYMin(axis.getAxisDependency()), max = mData.getYMax(axis.getAxisDependency());
            if (min > max) { min = 0f; max = 1f; }
            // With bar data both y axes are made to take in zero, so bars from 5 to 10 pass 0 and
            // 10 to calculate; the library's axes follow the data range, so those bars start above
            // zero unless an axis minimum is set.
            if (bars != null) { min = Math.min(min, 0f); max = Math.max(max, 0f); }
            axis.calculate(min, max);
        }
    }

    /**
     * A value not drawn over its bar or point is read off its y axis (in the format of the axis labels), when shown;
     * a bar's value with the x-axis label drawn under it (within the bar's width), when there is one.
     */
    @Override
    protected String valueAsRead(IDataSet<? extends Entry> set, Entry e, int dataSetIndex) {
        YAxis axis = getAxis(set.getAxisDependency());
        String value = set.isDrawValuesEnabled() || !axis.isEnabled() || !axis.isDrawLabelsEnabled()
                ? super.valueAsRead(set, e, dataSetIndex) : axis.getValueFormatter().getFormattedValue(e.getY(), axis);
        BarData bars = set instanceof IBarDataSet ? getBarDataForDrawing() : null;
        if (bars == null || !showsLabels(mXAxis)) return value;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float v = mXAxis.getLabelPosition(i);
            if (v >= mXAxis.getAxisMinimum() && v <= mXAxis.getAxisMaximum() && Math.abs(v - e.getX()) <= bars.getBarWidth() / 2f
                    && !mXAxis.getFormattedLabel(i).isEmpty()) return mXAxis.getFormattedLabel(i) + " " + value;
        }
        return value;
    }

    /** Pixel position of a value: x along the category direction, y along the value direction. */
    protected float[] toPixel(float x, float y, YAxis.AxisDependency dep) {
        RectF c = mViewPortHandler.getContentRect();
        YAxis axis = getAxis(dep);
        float fx = (x - mXAxis.getAxisMinimum()) / mXAxis.getAxisRange();
        float fy = (y - axis.getAxisMinimum()) / axis.getAxisRange();
        if (isHorizontal()) return new float[]{c.left + fy * c.width(), c.bottom - fx * c.height()};
        return new float[]{c.left + fx * c.width(), c.bottom - fy * c.height()};
    }

    private float labelHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float maxLabelWidth(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0;
        for (int i = 0; i < axis.mEntries.length; i++) w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(i)));
        return w;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && !(axis instanceof YAxis && ((YAxis) axis).getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART);
    }

    /** Size an axis' labels take across the chart edge they sit on. */
    private float axisSpace(AxisBase axis, boolean acrossIsWidth) {
        if (!showsLabels(axis)) return 0f;
        float w = maxLabelWidth(axis);
        float off = dp(axis instanceof XAxis ? axis.getYOffset() : 5f + axis.getXOffset());
        return (acrossIsWidth ? w : labelHeight()) + off;
    }

    @Override
    protected void calculateOffsets() {
        // Each side gets at least 10dp here; the library's default minimum offset is 15dp.
        float min = dp(10f), left = 0, right = 0, top = 0, bottom = 0;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        if (isHorizontal()) {
            top += axisSpace(mAxisLeft, false);
            bottom += axisSpace(mAxisRight, false);
            if (xBottom) left += axisSpace(mXAxis, true);
            if (xTop) right += axisSpace(mXAxis, true);
        } else {
            left += axisSpace(mAxisLeft, true);
            right += axisSpace(mAxisRight, true);
            if (xBottom) bottom += axisSpace(mXAxis, false);
            if (xTop) top += axisSpace(mXAxis, false);
        }
        float[] legend = getLegendSize();
        if (mLegend.getOrientation() == com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL
                && mLegend.getHorizontalAlignment() != com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER) {
            if (mLegend.getHorizontalAlignment() == com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.LEFT) left += legend[0];
            else right += legend[0];
        } else if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) {
            top += legend[1];
        } else {
            bottom += legend[1];
        }
        mViewPortHandler.restrainViewPort(Math.max(min, left + mExtraLeft), Math.max(min, top + mExtraTop),
                Math.max(min, right + mExtraRight), Math.max(min, bottom + mExtraBottom));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (c.width() <= 0 || c.height() <= 0) return;
        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(gridBackgroundColor);
            canvas.drawRect(c, mPaint);
        }
        drawGrid(canvas, mXAxis, null);
        drawGrid(canvas, mAxisLeft, YAxis.AxisDependency.LEFT);
        drawGrid(canvas, mAxisRight, YAxis.AxisDependency.RIGHT);
        int save = canvas.save();
        canvas.clipRect(c);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);
        drawAxisLines(canvas);
        drawXLabels(canvas);
        drawYLabels(canvas, mAxisLeft);
        drawYLabels(canvas, mAxisRight);
        if (drawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(borderColor);
            canvas.drawRect(c, mPaint);
        }
    }

    /** Start and end pixel of the line through a value of the axis, across the content. */
    private float[] valueLine(AxisBase axis, float value) {
        RectF c = mViewPortHandler.getContentRect();
        if (axis instanceof XAxis) {
            float[] p = toPixel(value, 0f, YAxis.AxisDependency.LEFT);
            return isHorizontal() ? new float[]{c.left, p[1], c.right, p[1]} : new float[]{p[0], c.top, p[0], c.bottom};
        }
        float[] p = toPixel(0f, value, ((YAxis) axis).getAxisDependency());
        return isHorizontal() ? new float[]{p[0], c.top, p[0], c.bottom} : new float[]{c.left, p[1], c.right, p[1]};
    }

    private void drawGrid(Canvas canvas, AxisBase axis, YAxis.AxisDependency dep) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) return;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(axis.getGridColor());
        for (int i = 0; i < axis.mEntries.length; i++) {
            float v = axis.getLabelPosition(i);
            if (v < axis.getAxisMinimum() || v > axis.getAxisMaximum()) continue;
            float[] l = valueLine(axis, v);
            canvas.drawLine(l[0], l[1], l[2], l[3], mPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        for (LimitLine ll : axis.getLimitLines()) {
            if (!ll.isEnabled() || ll.getLimit() < axis.getAxisMinimum() || ll.getLimit() > axis.getAxisMaximum()) continue;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(ll.getLineWidth()));
            mPaint.setColor(ll.getLineColor());
            mPaint.setPathEffect(ll.getDashPathEffect());
            float[] l = valueLine(axis, ll.getLimit());
            Path path = new Path();
            path.moveTo(l[0], l[1]);
            path.lineTo(l[2], l[3]);
            canvas.drawPath(path, mPaint);
            mPaint.setPathEffect(null);
            if (ll.getLabel() != null && ll.getLabel().length() > 0) {
                mTextPaint.setColor(ll.getTextColor());
                mTextPaint.setTextSize(dp(ll.getTextSize()));
                canvas.drawText(ll.getLabel(), l[2] - mTextPaint.measureText(ll.getLabel()) - dp(4f), l[3] - dp(4f), mTextPaint);
            }
        }
    }

    private void drawAxisLines(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            boolean first = pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE;
            boolean second = pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE;
            if (isHorizontal()) {
                if (first) canvas.drawLine(c.left, c.top, c.left, c.bottom, mPaint);
                if (second) canvas.drawLine(c.right, c.top, c.right, c.bottom, mPaint);
            } else {
                if (first) canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mPaint);
                if (second) canvas.drawLine(c.left, c.top, c.right, c.top, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) continue;
            mPaint.setColor(axis.getAxisLineColor());
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            if (isHorizontal()) canvas.drawLine(c.left, left ? c.top : c.bottom, c.right, left ? c.top : c.bottom, mPaint);
            else canvas.drawLine(left ? c.left : c.right, c.top, left ? c.left : c.right, c.bottom, mPaint);
        }
    }

    private void drawXLabels(Canvas canvas) {
        if (!showsLabels(mXAxis)) return;
        RectF c = mViewPortHandler.getContentRect();
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        // Every position except TOP draws labels below the content, TOP_INSIDE and BOTTOM_INSIDE
        // included, and calculateOffsets reserves no room for those two; the library draws the
        // inside positions within the content, at its top or bottom edge.
        boolean bottom = pos != XAxis.XAxisPosition.TOP, top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED;
        float off = dp(mXAxis.getYOffset());
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float v = mXAxis.getLabelPosition(i);
            if (v < mXAxis.getAxisMinimum() || v > mXAxis.getAxisMaximum()) continue;
            String label = mXAxis.getFormattedLabel(i);
            float[] p = toPixel(v, 0f, YAxis.AxisDependency.LEFT);
            float w = mTextPaint.measureText(label);
            if (isHorizontal()) {
                float y = p[1] - (fm.ascent + fm.descent) / 2f;
                if (bottom) canvas.drawText(label, c.left - off - w, y, mTextPaint);
                if (top) canvas.drawText(label, c.right + off, y, mTextPaint);
            } else {
                float x = Math.max(0f, Math.min(p[0] - w / 2f, getWidth() - w));
                if (bottom) canvas.drawText(label, x, c.bottom + off - fm.ascent, mTextPaint);
                if (top) canvas.drawText(label, x, c.top - off - fm.descent, mTextPaint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        RectF c = mViewPortHandler.getContentRect();
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float off = dp(5f + axis.getXOffset());
        for (int i = 0; i < axis.mEntries.length; i++) {
            float v = axis.getLabelPosition(i);
            if (v < axis.getAxisMinimum() || v > axis.getAxisMaximum()) continue;
            String label = axis.getFormattedLabel(i);
            float w = mTextPaint.measureText(label);
            float[] p = toPixel(0f, v, axis.getAxisDependency());
            if (isHorizontal()) {
                float x = Math.max(0f, Math.min(p[0] - w / 2f, getWidth() - w));
                float y = left != inside ? c.top - off - fm.descent : c.bottom + off - fm.ascent;
                canvas.drawText(label, x, y, mTextPaint);
            } else {
                float x = left != inside ? c.left - off - w : c.right + off;
                canvas.drawText(label, x, p[1] - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
        }
    }

    private boolean isHighlighted(int dataSetIndex, Entry e) {
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX() && h.getY() == e.getY()) return true;
        }
        return false;
    }

    private RectF barRect(BarData data, IBarDataSet set, BarEntry e) {
        float half = data.getBarWidth() / 2f;
        float[] a = toPixel(e.getX() - half, 0f, set.getAxisDependency());
        float[] b = toPixel(e.getX() + half, e.getY() * mPhaseY, set.getAxisDependency());
        rect.set(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
        return rect;
    }

    protected void drawBars(Canvas canvas, BarData data) {
        if (data == null) return;
        // No shadow is drawn behind bars, though BarChart records setDrawBarShadow; when that is
        // on, the library draws a shadow across the whole value range behind each bar.
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            boolean values = set.isDrawValuesEnabled() && set.getEntryCount() < mMaxVisibleCount;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = barRect(data, set, e);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(r, mPaint);
                if (isHighlighted(s, e)) {
                    // The highlight is always black at the set's highlight alpha; the library uses
                    // the set's highlight color with that alpha.
                    mPaint.setColor(Color.BLACK);
                    mPaint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(r, mPaint);
                    mPaint.setAlpha(255);
                }
                if (values) {
                    applyValuePaint(set);
                    String text = formatValue(set, e.getY(), e, s);
                    if (isHorizontal()) {
                        canvas.drawText(text, (e.getY() >= 0 ? r.right : r.left - mTextPaint.measureText(text)) + dp(4f),
                                r.centerY() + mTextPaint.getTextSize() / 3f, mTextPaint);
                    } else {
                        canvas.drawText(text, r.centerX() - mTextPaint.measureText(text) / 2f,
                                e.getY() >= 0 ? r.top - dp(4f) : r.bottom + mTextPaint.getTextSize(), mTextPaint);
                    }
                }
            }
        }
    }

    protected void drawLines(Canvas canvas, LineData data) {
        if (data == null) return;
        int offset = getBarDataForDrawing() == null ? 0 : getBarDataForDrawing().getDataSetCount();
        RectF c = mViewPortHandler.getContentRect();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            int n = set.getEntryCount();
            if (n == 0) continue;
            float[][] pts = new float[n][];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[i] = toPixel(e.getX(), e.getY() * mPhaseY, set.getAxisDependency());
            }
            Path path = new Path();
            path.moveTo(pts[0][0], pts[0][1]);
            boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
            for (int i = 1; i < n; i++) {
                float[] p = pts[i - 1], q = pts[i];
                if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(q[0], p[1]);
                    path.lineTo(q[0], q[1]);
                } else if (cubic) {
                    // CUBIC_BEZIER control points stay level with their end points and are pushed
                    // along x by twice the cubic intensity of the gap, so intensity 0.2 moves each
                    // one 40% of the gap; the library slopes them using the neighbouring points.
                    // HORIZONTAL_BEZIER's half gap puts both at the midpoint, as the library does.
                    float dx = (q[0] - p[0]) * (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER ? 0.5f : set.getCubicIntensity() * 2f);
                    path.cubicTo(p[0] + dx, p[1], q[0] - dx, q[1], q[0], q[1]);
                } else {
                    path.lineTo(q[0], q[1]);
                }
            }
            // The fill reaches down to the content's bottom edge in the line color at a fixed
            // alpha of 85; the library fills to the line its fill formatter gives, in the set's
            // fill color and fill alpha.
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(pts[n - 1][0], c.bottom);
                fill.lineTo(pts[0][0], c.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            float radius = dp(set.getCircleRadius());
            boolean values = set.isDrawValuesEnabled() && n < mMaxVisibleCount;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                // A circle is drawn at every point with no check of whether circles are turned
                // off; the library skips them when the set disables circles.
                canvas.drawCircle(pts[i][0], pts[i][1], radius, mPaint);
                if (set.isDrawCircleHoleEnabled() && radius > dp(1f)) {
                    mPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(pts[i][0], pts[i][1], radius / 2f, mPaint);
                }
                if (isHighlighted(s + offset, e)) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(0.5f));
                    // The crosshair color and width are fixed here; the library reads them from
                    // the set, whose defaults are this orange and 0.5dp.
                    mPaint.setColor(Color.rgb(255, 187, 115));
                    canvas.drawLine(pts[i][0], c.top, pts[i][0], c.bottom, mPaint);
                    canvas.drawLine(c.left, pts[i][1], c.right, pts[i][1], mPaint);
                }
                if (values) {
                    applyValuePaint(set);
                    String text = formatValue(set, e.getY(), e, s + offset);
                    canvas.drawText(text, pts[i][0] - mTextPaint.measureText(text) / 2f, pts[i][1] - radius - dp(4f), mTextPaint);
                }
            }
        }
    }

    /** The value nearest to the touch along the x direction, then along the value direction. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!mViewPortHandler.getContentRect().contains(x, y)) return null;
        Highlight best = null;
        float bestAlong = Float.MAX_VALUE, bestAcross = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = toPixel(e.getX(), e.getY(), set.getAxisDependency());
                float along = isHorizontal() ? Math.abs(p[1] - y) : Math.abs(p[0] - x);
                float across = isHorizontal() ? Math.abs(p[0] - x) : Math.abs(p[1] - y);
                if (along < bestAlong - 0.5f || (Math.abs(along - bestAlong) <= 0.5f && across < bestAcross)) {
                    bestAlong = along;
                    bestAcross = across;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : toPixel(e.getX(), e.getY() * mPhaseY, set.getAxisDependency());
    }
}
