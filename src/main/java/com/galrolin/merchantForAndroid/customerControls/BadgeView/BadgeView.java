package com.galrolin.merchantForAndroid.customerControls.BadgeView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Small red count badge (e.g. the number of items in the cart): white bold text in a rounded red
 * pill that is at least as wide as it is tall.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		this(context, null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float dp = getResources().getDisplayMetrics().density;
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		setTypeface(getTypeface(), android.graphics.Typeface.BOLD);
		setGravity(Gravity.CENTER);
		setSingleLine(true);
		int padH = (int) (5 * dp), padV = (int) (1 * dp);
		setPadding(padH, padV, padH, padV);
		setMinWidth((int) (18 * dp));
		setMinHeight((int) (18 * dp));
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xFFFF3B30);
		bg.setCornerRadius(9 * dp);
		setBackground(bg);
	}
}
