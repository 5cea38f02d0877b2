/*
 * A single-line TextView that shrinks its text, 1 px at a time, until it fits the width inside the
 * padding, but never below a third of the largest size it was given. A fit runs after a width
 * change, after a text change and after an explicit setTextSize.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Single-line TextView that shrinks its text size, down to a third of the size it was given, until
 * the text fits the width.
 */
public class AutofitTextView extends TextView {

	private float maxTextSize;
	private final Paint measurePaint = new Paint();

	public AutofitTextView(Context context) {
		this(context, null);
	}

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		// The size from XML or the theme becomes the upper bound.
		maxTextSize = getTextSize();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		// An explicit size resets the bound; refit applies its sizes through super.setTextSize,
		// which leaves the bound unchanged.
		maxTextSize = getTextSize();
		refit(getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw)
			refit(w);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refit(getWidth());
	}

	private void refit(int viewWidth) {
		int avail = viewWidth - getPaddingLeft() - getPaddingRight();
		// Before layout the width is 0, so the first fit waits for onSizeChanged.
		if (avail <= 0 || maxTextSize <= 0)
			return;
		String text = getText().toString();
		float size = maxTextSize, min = maxTextSize / 3;
		measurePaint.set(getPaint());
		measurePaint.setTextSize(size);
		// With a 30 px bound, the floor is 10 px. Text that is still too wide at the floor is
		// shown at the floor.
		while (size > min && measurePaint.measureText(text) > avail) {
			size -= 1;
			measurePaint.setTextSize(size);
		}
		// Sizes are set in pixels because maxTextSize and getTextSize are in pixels; an equal size
		// is skipped to avoid another layout pass.
		if (size != getTextSize())
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
