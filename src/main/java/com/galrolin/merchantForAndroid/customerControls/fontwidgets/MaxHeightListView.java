/*
 * A ListView that caps its measured height and can swallow drag gestures. The three-argument
 * constructor reads the cap from the MaxHeightListView styleable, defaulting to 400dp in pixels.
 * onMeasure turns the cap into an AT_MOST height spec. dispatchTouchEvent checks the flag set
 * through setNotScroll to decide whether moves reach the list.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galrolin.merchantForAndroid.R;

public class MaxHeightListView extends ListView {

	private int position;
	private boolean isScroll;

	
	public MaxHeightListView(Context context) {
		this(context, null);
	}

	public MaxHeightListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private int maxHeight;

	public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxHeightListView, defStyle, 0);
		maxHeight = typedArray.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getResources().getDisplayMetrics()));
		typedArray.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A maxHeight of -1 or less passes the parent's spec through unchanged. Any other value
		// limits the list to maxHeight pixels, even when the parent offers more.
		super.onMeasure(widthMeasureSpec, maxHeight > -1 ? View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) : heightMeasureSpec);
	}

	public void setMaxHeight(int maxheight) {
		this.maxHeight = maxheight;
	}

	public void setNotScroll(boolean notScroll) {
		this.isScroll = notScroll;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean flag = false;
		switch (ev.getActionMasked() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Records the row under the finger so UP or CANCEL can tell whether the gesture ended
			// on the same row.
			position = pointToPosition((int) ev.getX(), (int) ev.getY());
			flag = super.dispatchTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// With the flag set, moves are reported as handled but never reach ListView, so the
			// list cannot scroll.
			if (isScroll)
				flag = isScroll;
			else
				flag = super.dispatchTouchEvent(ev);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// With the flag set, a release is forwarded only when it lands on the row pressed at
			// DOWN, so a tap still clicks. Otherwise the pressed highlight is cleared and the
			// event is consumed.
			if (pointToPosition((int) ev.getX(), (int) ev.getY()) == position && isScroll) {
				flag = super.dispatchTouchEvent(ev);
			} else {
				if (isScroll) {
					setPressed(false);
					invalidate();
					flag = isScroll;
					break;
				} else
					flag = super.dispatchTouchEvent(ev);
			}
			break;
		default:
			flag = super.dispatchTouchEvent(ev);
			break;
		}
		return flag;
	}

}
