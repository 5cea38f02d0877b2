package com.galrolin.merchantForAndroid.customerControls.SlidingMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Side menu: its only child is a horizontal row holding the menu (first) and the content
 * (second). The content is screen wide and the menu leaves a strip of the content showing. It
 * starts closed; a drag opens or closes it depending on how far it was pulled, and toggle() flips
 * it.
 */
public class SlidingMenu extends HorizontalScrollView {

	private final int rightPadding;
	private int menuWidth;
	private boolean measured;
	private boolean isOpen;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		rightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!measured && getChildCount() > 0 && ((ViewGroup) getChildAt(0)).getChildCount() >= 2) {
			ViewGroup row = (ViewGroup) getChildAt(0);
			int width = MeasureSpec.getSize(widthMeasureSpec);
			if (width == 0)
				width = getResources().getDisplayMetrics().widthPixels;
			menuWidth = width - rightPadding;
			row.getChildAt(0).getLayoutParams().width = menuWidth;
			row.getChildAt(1).getLayoutParams().width = width;
			measured = true;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed)
			scrollTo(isOpen ? 0 : menuWidth, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (getScrollX() > menuWidth / 2)
				closeMenu();
			else
				openMenu();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	public void openMenu() {
		smoothScrollTo(0, 0);
		isOpen = true;
	}

	public void closeMenu() {
		smoothScrollTo(menuWidth, 0);
		isOpen = false;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void toggle() {
		if (isOpen)
			closeMenu();
		else
			openMenu();
	}
}
