/*
 * Draws the rows around value, shifted by offset while a drag is under way. Touch handling adds
 * finger movement to offset, and each time offset passes half a row, step() moves value by one and
 * a row is taken back off offset. Value therefore stays the row nearest the middle. On lift offset
 * returns to 0, and the listener is called only when value differs from valueAtDown.
 */
package com.galrolin.merchantForAndroid.customerControls.lunarPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Vertical wheel of strings. The middle row is the picked one, drawn larger between two divider
 * lines, with an optional hint (e.g. a unit) to its right. Dragging turns the wheel a row at a
 * time and tapping a row above or below the middle moves it there; when the finger lifts on a new
 * row the OnValueChangeListener hears the old and new index. With wrapping on, the wheel runs
 * round from the last value to the first.
 */
public class NumberPickerView extends View {

	public interface OnValueChangeListener {
		void onValueChange(NumberPickerView picker, int oldVal, int newVal);
	}

	/**
	 * Rows on screen; the content height is split into this many equal rows.
	 */
	private static final int SHOW_COUNT = 5;
	/**
	 * Never null; with an empty array only the dividers are drawn and touches are ignored.
	 */
	private String[] displayedValues = new String[0];
	private int value;
	private boolean wrapSelectorWheel = true;
	private OnValueChangeListener onValueChangeListener;
	private int selectedTextColor = 0xFF333333;
	private int normalTextColor = 0xFF999999;
	private int hintTextColor = 0xFF333333;
	private int dividerColor = 0xFFDDDDDD;
	private String hintText;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float selectedTextSize, normalTextSize, defaultItemHeight;
	private final int touchSlop;
	/**
	 * Vertical shift of all rows in pixels during a drag, positive when pulled down; normally
	 * within half a row of 0.
	 */
	private float offset;
	private float downY, lastY;
	private boolean moved;
	/**
	 * Compared on lift, so a drag that ends on its starting row reports nothing.
	 */
	private int valueAtDown;

	public NumberPickerView(Context context) {
		this(context, null);
	}

	public NumberPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		defaultItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnValueChangedListener(OnValueChangeListener listener) {
		this.onValueChangeListener = listener;
	}

	/** Replaces the values and picks `pickedIndex` (kept within range) without calling the listener. */
	public void setDisplayedValuesAndPickedIndex(String[] values, int pickedIndex, boolean needRefresh) {
		displayedValues = values == null ? new String[0] : values;
		// Clamped into range: with 12 values, 20 becomes 11 and -3 becomes 0; an empty array gives
		// 0.
		value = displayedValues.length == 0 ? 0 : Math.max(0, Math.min(pickedIndex, displayedValues.length - 1));
		offset = 0;
		if (needRefresh)
			requestLayout();
		invalidate();
	}

	public String[] getDisplayedValues() {
		return displayedValues;
	}

	/** Index of the picked value in getDisplayedValues(). */
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		// Reuses the current values, so the index is clamped the same way and the listener is not
		// called.
		setDisplayedValuesAndPickedIndex(displayedValues, value, false);
	}

	public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
		this.wrapSelectorWheel = wrapSelectorWheel;
		invalidate();
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		invalidate();
	}

	public void setNormalTextColor(int color) {
		normalTextColor = color;
		invalidate();
	}

	public void setHintTextColor(int color) {
		hintTextColor = color;
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
		invalidate();
	}

	private boolean wraps() {
		// Wrapping needs more values than visible rows; with five or fewer the wheel stops at both
		// ends even when wrapping is on.
		return wrapSelectorWheel && displayedValues.length > SHOW_COUNT;
	}

	private float itemHeight() {
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		// A 180 px content height gives 36 px rows; before layout gives a height, the 36 dp
		// default is used.
		return h > 0 ? h / (float) SHOW_COUNT : defaultItemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Values are measured at the larger selected size, so the middle row fits.
		paint.setTextSize(selectedTextSize);
		float textWidth = 0;
		for (String s : displayedValues)
			textWidth = Math.max(textWidth, paint.measureText(s));
		if (hintText != null)
			textWidth += 2 * paint.measureText(hintText);
		// One default row height is added as horizontal room around the text.
		int w = (int) (textWidth + defaultItemHeight) + getPaddingLeft() + getPaddingRight();
		int h = (int) (defaultItemHeight * SHOW_COUNT) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float itemH = itemHeight();
		float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		paint.setColor(dividerColor);
		paint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
		canvas.drawLine(getPaddingLeft(), cy - itemH / 2, getWidth() - getPaddingRight(), cy - itemH / 2, paint);
		canvas.drawLine(getPaddingLeft(), cy + itemH / 2, getWidth() - getPaddingRight(), cy + itemH / 2, paint);
		int n = displayedValues.length;
		if (n == 0)
			return;
		// half is 3: one row past the two visible on each side, so a row sliding in during a drag
		// is already drawn.
		int half = SHOW_COUNT / 2 + 1;
		for (int k = -half; k <= half; k++) {
			int index = value + k;
			if (wraps())
				index = ((index % n) + n) % n;
			else if (index < 0 || index >= n)
				continue;
			float y = cy + k * itemH + offset;
			// 0 in the middle, 1 from a full row away; halfway gives a 16 sp text size, between 18
			// and 14.
			float distance = Math.min(1f, Math.abs(y - cy) / itemH);
			paint.setTextSize(selectedTextSize - (selectedTextSize - normalTextSize) * distance);
			paint.setColor(distance < 0.5f ? selectedTextColor : normalTextColor);
			Paint.FontMetrics fm = paint.getFontMetrics();
			// Subtracting half of ascent plus descent centres the glyphs vertically on y.
			canvas.drawText(displayedValues[index], cx, y - (fm.ascent + fm.descent) / 2, paint);
		}
		if (hintText != null && hintText.length() > 0) {
			paint.setTextSize(selectedTextSize);
			float valueHalf = paint.measureText(displayedValues[value]) / 2;
			paint.setTextSize(normalTextSize);
			paint.setColor(hintTextColor);
			Paint.FontMetrics fm = paint.getFontMetrics();
			float hintW = paint.measureText(hintText);
			// The hint's left edge sits a quarter of its width past the picked value's right edge;
			// x is its centre because the paint aligns text to the centre.
			canvas.drawText(hintText, cx + valueHalf + hintW * 0.25f + hintW / 2, cy - (fm.ascent + fm.descent) / 2, paint);
		}
	}

	/** Moves the wheel by `steps` rows; false when it is already at an end (no wrapping). */
	private boolean step(int steps) {
		int n = displayedValues.length;
		if (n == 0)
			return false;
		int target = value + steps;
		if (wraps())
			target = ((target % n) + n) % n;
		else if (target < 0 || target >= n)
			return false;
		value = target;
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || displayedValues.length == 0)
			return false;
		float itemH = itemHeight();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			moved = false;
			valueAtDown = value;
			// Keeps an enclosing scroller from taking the drag away from the wheel.
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(y - downY) > touchSlop)
				moved = true;
			// Pulling down moves the rows down and brings earlier values to the middle.
			offset += y - lastY;
			lastY = y;
			// With 36 px rows, an offset of 20 is over 18, so value drops by one and the offset
			// becomes -16.
			while (offset > itemH / 2) {
				if (!step(-1)) {
					// At an end without wrapping, the offset stops at half a row, so the list can
					// be pulled only that far past its last value.
					offset = Math.min(offset, itemH / 2);
					break;
				}
				offset -= itemH;
			}
			while (offset < -itemH / 2) {
				if (!step(1)) {
					offset = Math.max(offset, -itemH / 2);
					break;
				}
				offset += itemH;
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
				// A tap 80 px below the centre with 36 px rows gives round(2.22) = 2 rows down; a
				// tap within half a row of the middle changes nothing, and a step past an end is
				// refused.
				int rows = Math.round((y - cy) / itemH);
				if (rows != 0)
					step(rows);
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			// Value already holds the nearest row, so any partial drag just snaps back.
			offset = 0;
			invalidate();
			if (value != valueAtDown && onValueChangeListener != null)
				onValueChangeListener.onValueChange(this, valueAtDown, value);
			return true;
		default:
			return true;
		}
	}
}
