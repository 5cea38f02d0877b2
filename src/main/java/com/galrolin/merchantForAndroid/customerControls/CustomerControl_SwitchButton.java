/*
 * Draws a rounded on/off switch itself in onDraw: a track coloured by the checked state and a
 * white knob at its left or right end. CompoundButton supplies the toggling and the change
 * reporting, and the constructor drops the default button drawable and background so that only
 * this drawing shows.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * iOS-style on/off switch. It is a CompoundButton, so a tap toggles it and
 * setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener) reports changes; it draws its
 * own track and knob instead of a button drawable.
 */
public class CustomerControl_SwitchButton extends CompoundButton {

	private static final int COLOR_ON = 0xFF4CD964;
	private static final int COLOR_OFF = 0xFFE5E5E5;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public CustomerControl_SwitchButton(Context context) {
		this(context, null);
	}

	public CustomerControl_SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setFocusable(true);
		setButtonDrawable(null);
		setBackground(null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float dp = getResources().getDisplayMetrics().density;
		// Default size is 50 by 30 dp, so at density 2 it asks for 100 by 60 px; resolveSize lets
		// an exact or smaller parent size win.
		setMeasuredDimension(resolveSize((int) (50 * dp), widthMeasureSpec), resolveSize((int) (30 * dp), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		// The track is capped so the width stays at least 1.6 times its height, and its width is
		// 1.7 times that height, limited by the space. With 100 by 60 px of content, trackH is
		// min(60, 62.5) = 60 and trackW is min(100, 102) = 100.
		float trackH = Math.min(h, w / 1.6f);
		float left = getPaddingLeft(), top = getPaddingTop() + (h - trackH) / 2;
		float trackW = Math.min(w, trackH * 1.7f);
		float r = trackH / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
		// setColor below resets the alpha, so only the track is dimmed and the knob stays opaque.
		if (!isEnabled())
			paint.setAlpha(120);
		rect.set(left, top, left + trackW, top + trackH);
		canvas.drawRoundRect(rect, r, r, paint);
		// The knob is inset from the track edge by 2 px or a sixteenth of the track height,
		// whichever is larger; a 60 px track gives r 30, an inset of 3.75 and knobR 26.25.
		float knobR = r - Math.max(2, trackH / 16);
		float cx = isChecked() ? left + trackW - r : left + r;
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, top + r, knobR, paint);
	}
}
