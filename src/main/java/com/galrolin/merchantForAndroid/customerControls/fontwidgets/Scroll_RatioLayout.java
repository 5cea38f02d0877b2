/*
 * A CustomerControl_ElasticScrollView that reports scrolling to two optional listeners. One
 * receives every scroll change, and the other is told whenever the view sits at its bottom.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;

public class Scroll_RatioLayout extends CustomerControl_ElasticScrollView {

	private BottomListener bottomListener;
	private onScrollListener scrollListener;
	
	public Scroll_RatioLayout(Context context) {
		super(context);
	}

	public Scroll_RatioLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// "At the bottom" means the lower edge of the visible window meets or passes the scroll
		// range, e.g. scrollY 1200 + height 800 >= range 2000. This fires on every scroll change
		// while the condition holds, not once.
		if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {
			if (bottomListener != null)
				bottomListener.onBottom();
		}
		if (scrollListener != null)
			scrollListener.onScrollChanged( l,  t,  oldl,  oldt);
	}
	public static interface onScrollListener{
		public void onScrollChanged(int l, int t, int oldl, int oldt);
	}
	public static interface BottomListener{
		public void onBottom();
	}

	public void setScrollListener(onScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setBottomListener(BottomListener bottom) {
		this.bottomListener = bottom;
	}
}
