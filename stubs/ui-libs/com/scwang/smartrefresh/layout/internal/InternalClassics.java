// Stand-in for SmartRefreshLayout's classic header/footer base, written for this project from its callers.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

/** A row with an arrow, a spinner and a state text (plus an optional second line). */
public abstract class InternalClassics extends LinearLayout implements RefreshInternal {
    protected final ImageView arrowView;
    protected final ProgressBar progressView;
    protected final TextView titleView, subtitleView;
    private final LinearLayout textColumn;
    private final String[] texts;

    protected InternalClassics(Context context, AttributeSet attrs, String[] stateTexts) {
        super(context, attrs);
        texts = stateTexts;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(0, pad, 0, pad);
        arrowView = new ImageView(context);
        arrowView.setVisibility(GONE);
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressView.setVisibility(GONE);
        int size = dp(20);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.rightMargin = dp(20);
        addView(arrowView, new LayoutParams(iconParams));
        addView(progressView, new LayoutParams(iconParams));
        textColumn = new LinearLayout(context);
        textColumn.setOrientation(VERTICAL);
        textColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.rgb(102, 102, 102));
        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subtitleView.setTextColor(Color.rgb(153, 153, 153));
        subtitleView.setVisibility(GONE);
        textColumn.addView(titleView);
        textColumn.addView(subtitleView);
        addView(textColumn);
        titleView.setText(texts[STATE_PULLING]);
    }

    protected int dp(float value) { return (int) (value * getResources().getDisplayMetrics().density + 0.5f); }

    @Override public View getView() { return this; }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) { titleView.setTextColor(colors[1]); subtitleView.setTextColor(colors[1]); }
    }

    @Override
    public void onStateChanged(int state) {
        titleView.setText(texts[state]);
        boolean working = state == STATE_WORKING;
        progressView.setVisibility(working ? VISIBLE : GONE);
        // The arrow shows only after setArrowResource has given it a drawable. The library's
        // classic header and footer draw a default arrow without one.
        arrowView.setVisibility(!working && arrowView.getDrawable() != null && state <= STATE_RELEASE ? VISIBLE : GONE);
        arrowView.setRotation(arrowRotation(state));
    }

    protected abstract float arrowRotation(int state);

    public void setArrowResource(int resId) { arrowView.setImageResource(resId); onStateChanged(STATE_PULLING); }

    public void setDrawableMarginRight(float dp) {
        for (View v : new View[]{arrowView, progressView}) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.rightMargin = dp(dp);
            v.setLayoutParams(lp);
        }
    }

    public void setDrawableArrowSize(float dp) {
        LayoutParams lp = (LayoutParams) arrowView.getLayoutParams();
        lp.width = lp.height = dp(dp);
        arrowView.setLayoutParams(lp);
    }
}
