package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.R;

/**
 * Vertical layout of a collapsible header (R.id.sticky_header, else the first child) above the
 * content (R.id.sticky_content, else the second child). Dragging up folds the header away;
 * dragging down opens it again when the listener says the content has given up the touch (it is
 * scrolled to its top). On release the header snaps fully open or shut.
 */
public class StickyLayout extends LinearLayout {

	public interface OnGiveUpTouchEventListener {
		/** true when the content is at its top and the layout may take the downward drag. */
		boolean giveUpTouchEvent(MotionEvent event);
	}

	private View header;
	private int originalHeaderHeight = -1;
	private int headerHeight;
	private boolean hideHeader;
	private OnGiveUpTouchEventListener giveUpTouchEventListener;
	private final int touchSlop;
	private float lastX, lastY, interceptX, interceptY;

	public StickyLayout(Context context) {
		this(context, null);
	}

	public StickyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** true: the header starts folded away (it opens by dragging down). */
	public void setHideHeader(boolean hideHeader) {
		this.hideHeader = hideHeader;
		if (hideHeader && originalHeaderHeight >= 0)
			setHeaderHeight(0);
	}

	public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener listener) {
		this.giveUpTouchEventListener = listener;
	}

	public void setHeaderHeight(int height) {
		if (!findHeader())
			return;
		if (originalHeaderHeight < 0) {
			headerHeight = height;
			return;
		}
		height = Math.max(0, Math.min(height, originalHeaderHeight));
		headerHeight = height;
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		if (lp != null && lp.height != height) {
			lp.height = height;
			header.setLayoutParams(lp);
		}
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	private boolean findHeader() {
		if (header == null) {
			header = findViewById(R.id.sticky_header);
			if (header == null && getChildCount() > 0)
				header = getChildAt(0);
		}
		return header != null;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (originalHeaderHeight < 0 && findHeader() && header.getMeasuredHeight() > 0) {
			originalHeaderHeight = header.getMeasuredHeight();
			headerHeight = originalHeaderHeight;
			if (hideHeader)
				post(new Runnable() {
					@Override
					public void run() {
						setHeaderHeight(0);
					}
				});
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;
		float x = ev.getX(), y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			interceptX = x;
			interceptY = y;
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - interceptX, dy = y - interceptY;
			if (originalHeaderHeight > 0 && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
				if (dy < 0 && headerHeight > 0)
					intercept = true;
				else if (dy > 0 && headerHeight < originalHeaderHeight && giveUpTouchEventListener != null
						&& giveUpTouchEventListener.giveUpTouchEvent(ev))
					intercept = true;
			}
			break;
		default:
			break;
		}
		if (intercept) {
			lastX = x;
			lastY = y;
		}
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			setHeaderHeight(headerHeight + (int) (y - lastY));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (originalHeaderHeight > 0)
				setHeaderHeight(headerHeight > originalHeaderHeight / 2 ? originalHeaderHeight : 0);
			break;
		default:
			break;
		}
		lastX = event.getX();
		lastY = y;
		return true;
	}
}
