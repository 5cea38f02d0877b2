package com.galrolin.merchantForAndroid.customerControls.materialBadgeTextView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Badge that shows a count in a rounded pill (setBadgeCount; hidden at 0, "99+" above 99) or, in
 * highlight mode, just a small dot meaning "unread". The fill colour is the view's background
 * colour (red when none is set).
 */
public class MaterialBadgeTextView extends TextView {

	private static final int DEFAULT_COLOR = 0xFFFF3B30;
	private int fillColor = DEFAULT_COLOR;
	private boolean highLightMode;

	public MaterialBadgeTextView(Context context) {
		this(context, null);
	}

	public MaterialBadgeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Drawable background = getBackground();
		if (background instanceof ColorDrawable)
			fillColor = ((ColorDrawable) background).getColor();
		setGravity(Gravity.CENTER);
		setSingleLine(true);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		applyBackground();
	}

	private float dp(float value) {
		return value * getResources().getDisplayMetrics().density;
	}

	private void applyBackground() {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(fillColor);
		bg.setCornerRadius(dp(highLightMode ? 4 : 8));
		setBackground(bg);
		if (highLightMode) {
			setPadding(0, 0, 0, 0);
			setMinWidth((int) dp(8));
			setMinHeight((int) dp(8));
			setMinimumWidth((int) dp(8));
			setMinimumHeight((int) dp(8));
		} else {
			int pad = (int) dp(4);
			setPadding(pad, 0, pad, 0);
			setMinWidth((int) dp(16));
			setMinHeight((int) dp(16));
		}
	}

	/** Shows `count` (99+ above 99); 0 or less hides the badge. */
	public void setBadgeCount(int count) {
		highLightMode = false;
		applyBackground();
		if (count <= 0) {
			setText("");
			setVisibility(GONE);
		} else {
			setText(count > 99 ? "99+" : String.valueOf(count));
			setVisibility(VISIBLE);
		}
	}

	/** Turns the badge into a small dot without text; the caller decides when it is visible. */
	public void setHighLightMode() {
		highLightMode = true;
		setText("");
		applyBackground();
		if (getLayoutParams() != null) {
			getLayoutParams().width = (int) dp(8);
			getLayoutParams().height = (int) dp(8);
			requestLayout();
		}
	}
}
