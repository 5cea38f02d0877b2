/*
 * Watches every touch before ScrollView handles it. On a move while the scroll position is at the
 * top or bottom, it saves the child's layout once and shifts the child by half the finger
 * movement. On up or cancel it animates the child back and restores the saved layout. The saved
 * rect is empty whenever the child is in place, and that is how release knows whether to spring
 * back.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView with an elastic edge: dragging past the top or bottom moves the content by half the
 * finger distance, and releasing slides it back to its place.
 */
public class CustomerControl_ElasticScrollView extends ScrollView {

	/**
	 * The moving child, taken at inflate, or at the first touch when it was added later.
	 */
	private View inner;
	private float lastY;
	/**
	 * False until the first move after a gesture starts; that move only records its y, so the
	 * child does not jump.
	 */
	private boolean dragging;
	private final Rect normal = new Rect();

	public CustomerControl_ElasticScrollView(Context context) {
		super(context);
	}

	public CustomerControl_ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0)
			inner = getChildAt(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (inner == null && getChildCount() > 0)
			inner = getChildAt(0);
		if (inner != null)
			handleElastic(ev);
		return super.onTouchEvent(ev);
	}

	private void handleElastic(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!normal.isEmpty()) {
				// The animation starts from the current offset and runs to 0, while the layout is
				// reset to the saved place at once. With the child's top at 40 and its home top at
				// 0, it starts 40 px down and slides back over 200 ms.
				TranslateAnimation back = new TranslateAnimation(0, 0, inner.getTop() - normal.top, 0);
				back.setDuration(200);
				inner.startAnimation(back);
				inner.layout(normal.left, normal.top, normal.right, normal.bottom);
				normal.setEmpty();
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			int dy = (int) (dragging ? lastY - y : 0);
			lastY = y;
			dragging = true;
			// offset is the largest scroll position, so the edge effect applies at or beyond
			// either end.
			int offset = inner.getMeasuredHeight() - getHeight();
			int scrollY = getScrollY();
			if (scrollY <= 0 || scrollY >= offset) {
				if (normal.isEmpty())
					normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
				// Halving gives the resistance: the finger moving 30 px down makes dy = -30 and
				// move = -15, so the child shifts 15 px down.
				int move = dy / 2;
				inner.layout(inner.getLeft(), inner.getTop() - move, inner.getRight(), inner.getBottom() - move);
			}
			break;
		default:
			break;
		}
	}
}
