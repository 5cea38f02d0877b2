// Stand-in for MPAndroidChart's Chart base view, written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** A view that holds chart data and draws it: no-data text, the chart itself, legend, description, marker. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mPhaseY = 1f;
    protected Highlight[] mIndicesToHighlight;
    protected MarkerView mMarker;
    protected float mExtraTop, mExtraBottom, mExtraLeft, mExtraRight;
    protected int mMaxVisibleCount = 100;
    /**
     * The default no-data text is empty here, so an empty chart draws nothing until setNoDataText
     * is called; MPAndroidChart's Chart defaults to a visible message instead.
     */
    private String noDataText = "";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean highlightPerTap = true;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private final ChartTouchListener touchListener;
    private ValueAnimator animator;
    private final List<String> legendLabels = new ArrayList<>();
    private final List<Integer> legendColors = new ArrayList<>();
    private final DecimalFormat defaultValueFormat = new DecimalFormat("#,##0.##");

    public Chart(Context context) { this(context, null); }
    public Chart(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchListener = new ChartTouchListener(this);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) data.notifyDataChanged();
        notifyDataSetChanged();
    }

    public T getData() { return mData; }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }

    public void notifyDataSetChanged() {
        if (mData != null) calcMinMax();
        invalidate();
    }

    public void animateY(int durationMillis) { animateY(durationMillis, Easing.EasingOption.Linear); }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                mPhaseY = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseY = 0f;
        animator.start();
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (e == null) h = null;
        mIndicesToHighlight = h == null ? null : new Highlight[]{h};
        if (callListener && selectionListener != null) {
            if (h == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /** A tap selects the value under it, or clears the selection when it hits the selected one or nothing. */
    public void highlightFromTouch(float x, float y) {
        if (isEmpty()) return;
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h == null || (mIndicesToHighlight != null && h.equalTo(mIndicesToHighlight[0]))) highlightValue(null, true);
        else highlightValue(h, true);
    }

    public Highlight[] getHighlighted() { return mIndicesToHighlight; }

    /**
     * This stub matches only an entry whose x equals the highlight's x exactly, and returns null
     * when none does. MPAndroidChart instead asks the data set for the entry closest to the
     * highlight's x and y, so a nearby entry is still found.
     */
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
            if (e.getX() == h.getX() && best == null) best = e;
        }
        return best;
    }

    public void setMarker(MarkerView marker) { mMarker = marker; invalidate(); }
    public MarkerView getMarker() { return mMarker; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
    public void setOnChartGestureListener(OnChartGestureListener l) { gestureListener = l; }
    public OnChartGestureListener getOnChartGestureListener() { return gestureListener; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTap; }
    public void setNoDataText(String text) { noDataText = text; invalidate(); }
    public void setNoDataTextColor(int color) { noDataTextColor = color; invalidate(); }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description description) { mDescription = description; invalidate(); }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public void setExtraTopOffset(float offset) { mExtraTop = dp(offset); }
    public void setExtraBottomOffset(float offset) { mExtraBottom = dp(offset); }
    public void setExtraLeftOffset(float offset) { mExtraLeft = dp(offset); }
    public void setExtraRightOffset(float offset) { mExtraRight = dp(offset); }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }

    protected float dp(float value) { return value * getResources().getDisplayMetrics().density; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isEmpty() ? super.onTouchEvent(event) : touchListener.onTouch(this, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        // The no-data text shows here whenever isEmpty() holds, so data that is set but has zero
        // entries also shows it. MPAndroidChart's Chart draws that text only when the data is
        // null.
        if (isEmpty()) {
            if (noDataText != null && noDataText.length() > 0) {
                mTextPaint.setColor(noDataTextColor);
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
                mTextPaint.setTextAlign(Paint.Align.LEFT);
            }
            return;
        }
        calcMinMax();
        collectLegend();
        calculateOffsets();
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        if (mMarker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = getEntryForHighlight(h);
                if (e == null) continue;
                float[] pos = getMarkerPosition(h, e);
                if (pos == null) continue;
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    protected abstract void calcMinMax();
    protected abstract void calculateOffsets();
    protected abstract void drawChart(Canvas canvas);
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);
    protected abstract float[] getMarkerPosition(Highlight h, Entry e);

    /** One legend item per labelled data set; the pie chart lists its slices instead. */
    protected void addLegendEntries(List<String> labels, List<Integer> colors) {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().length() == 0) continue;
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    private void collectLegend() {
        legendLabels.clear();
        legendColors.clear();
        if (mLegend.isEnabled()) addLegendEntries(legendLabels, legendColors);
    }

    /**
     * What the chart shows a user, as text (the app driver prints it with the screen): its no-data text when
     * empty, else each data set in the order drawn, with its label and its values as drawn.
     */
    public String printout() {
        if (isEmpty()) return noDataText;
        StringBuilder sb = new StringBuilder();
        for (IDataSet<? extends Entry> set : drawnDataSets()) {
            if (sb.length() > 0) sb.append("; ");
            if (set.getLabel() != null && set.getLabel().length() > 0) sb.append(set.getLabel()).append(": ");
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                sb.append(i > 0 ? " " : "").append(valueAsRead(set, e, mData.getDataSets().indexOf(set)));
            }
        }
        return sb.toString();
    }

    /** A value as a user reads it off the chart: here as drawn over it. */
    protected String valueAsRead(IDataSet<? extends Entry> set, Entry e, int dataSetIndex) {
        return formatValue(set, e.getY(), e, dataSetIndex);
    }

    /** The data sets in the order they are drawn. */
    protected List<? extends IDataSet<? extends Entry>> drawnDataSets() {
        return mData.getDataSets();
    }

    protected String formatValue(IDataSet<? extends Entry> set, float value, Entry e, int dataSetIndex) {
        IValueFormatter f = set.getValueFormatter();
        // If a data set has no formatter, this stub formats values at read time with grouping and
        // at most two decimals. For example, 1234.567 becomes 1,234.57. MPAndroidChart instead
        // gives such data sets a default formatter in setData, and that formatter's number of
        // decimals depends on the data's value range.
        return f != null ? f.getFormattedValue(value, e, dataSetIndex, mViewPortHandler) : defaultValueFormat.format(value);
    }

    protected void applyValuePaint(IDataSet<? extends Entry> set) {
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
    }

    private float legendItemWidth(int i) {
        return dp(mLegend.getFormSize()) + dp(mLegend.getFormToTextSpace()) + mTextPaint.measureText(legendLabels.get(i));
    }

    private float legendLineHeight() {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, dp(mLegend.getFormSize())) + dp(mLegend.getYEntrySpace());
    }

    /** Rows of legend item indexes, wrapped to the chart width (one item a row when vertical). */
    private List<List<Integer>> legendRows() {
        List<List<Integer>> rows = new ArrayList<>();
        float max = getWidth() - 2 * dp(mLegend.getXOffset()), used = 0;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        for (int i = 0; i < legendLabels.size(); i++) {
            float w = legendItemWidth(i) + dp(mLegend.getXEntrySpace());
            if (rows.isEmpty() || vertical || used + w > max) { rows.add(new ArrayList<Integer>()); used = 0; }
            rows.get(rows.size() - 1).add(i);
            used += w;
        }
        return rows;
    }

    /** Space the legend needs: {width, height}; zero when it is off, empty or drawn inside. */
    protected float[] getLegendSize() {
        if (!mLegend.isEnabled() || legendLabels.isEmpty() || mLegend.isDrawInsideEnabled()) return new float[]{0f, 0f};
        float lineHeight = legendLineHeight(), width = 0;
        List<List<Integer>> rows = legendRows();
        for (List<Integer> row : rows) {
            float w = 0;
            for (int i : row) w += legendItemWidth(i) + dp(mLegend.getXEntrySpace());
            width = Math.max(width, w);
        }
        return new float[]{width + dp(mLegend.getXOffset()), rows.size() * lineHeight + dp(mLegend.getYOffset())};
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || legendLabels.isEmpty()) return;
        float lineHeight = legendLineHeight(), formSize = dp(mLegend.getFormSize());
        List<List<Integer>> rows = legendRows();
        float total = rows.size() * lineHeight, xOff = dp(mLegend.getXOffset()), yOff = dp(mLegend.getYOffset());
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP: y = yOff; break;
            case CENTER: y = (getHeight() - total) / 2f; break;
            default: y = getHeight() - total - yOff;
        }
        mTextPaint.setColor(mLegend.getTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (List<Integer> row : rows) {
            float rowWidth = 0;
            for (int i : row) rowWidth += legendItemWidth(i) + dp(mLegend.getXEntrySpace());
            rowWidth -= dp(mLegend.getXEntrySpace());
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case CENTER: x = (getWidth() - rowWidth) / 2f; break;
                case RIGHT: x = getWidth() - rowWidth - xOff; break;
                default: x = xOff;
            }
            List<Integer> order = new ArrayList<>(row);
            if (mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT) java.util.Collections.reverse(order);
            float centerY = y + lineHeight / 2f;
            for (int i : order) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(legendColors.get(i));
                switch (mLegend.getForm()) {
                    case NONE: case EMPTY: break;
                    case CIRCLE: canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mPaint); break;
                    case LINE:
                        mPaint.setStrokeWidth(dp(3f));
                        canvas.drawLine(x, centerY, x + formSize, centerY, mPaint);
                        break;
                    default: canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mPaint);
                }
                float tx = x + formSize + dp(mLegend.getFormToTextSpace());
                canvas.drawText(legendLabels.get(i), tx, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
                x += legendItemWidth(i) + dp(mLegend.getXEntrySpace());
            }
            y += lineHeight;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null
                || mDescription.getText().length() == 0) return;
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - dp(mDescription.getXOffset()),
                getHeight() - dp(mDescription.getYOffset()), mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }
}
