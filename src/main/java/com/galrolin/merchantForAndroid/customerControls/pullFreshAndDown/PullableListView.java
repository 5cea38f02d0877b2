/*
 * A list that allows pull-down refresh at its top and requests more data when an upward drag
 * leaves it idle with the last row showing. Touch events set isUp and scroll events track the
 * visible end and the total. The scroll-state callback fires onLoading once, guarded by isLoading
 * and isHasDatas. The caller must finish every load with loadSuccess, loadFailed or
 * refrushSuccess, or no further load is requested.
 */
package com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lidroid.xutils.util.LogUtils;
import com.galrolin.merchantForAndroid.functionInteface.OnLoadListener;

public class PullableListView extends ListView implements Pullable, AbsListView.OnScrollListener {

	/**
	 * Blocks new load requests from the moment onLoading is called until a finishing method resets
	 * it.
	 */
	private boolean isLoading = false;// 是否正在加载
	/**
	 * visibleItem equals totalItemCount exactly when the final row is on screen, e.g. 14 + 6 = 20
	 * of 20.
	 */
	private int visibleItem, totalItemCount; // 当前显示项 和 总项个数
	private OnLoadListener onLoadListener;
	private boolean isUp, isHasDatas = true; // 是否向上滑动 和 是否有新加载的数据
	/**
	 * Last touch y in pixels, truncated to int.
	 */
	private int lastY = 0;
	private int lastCount;// 上一次的列表数据总数

	/**
	 * 此构造方法必须实现 否则报错
	 * 
	 * @param context
	 */
	public PullableListView(Context context) {
		super(context);
		// The view listens to its own scrolling; all three constructors do this so inflated and
		// coded instances behave alike.
		setOnScrollListener(this);
	}

	/**
	 * 此构造方法必须实现否则报错
	 * 
	 * @param context
	 * @param attrs
	 */
	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	/**
	 * 此构造方法必须实现否则报错
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnScrollListener(this);
	}

	@Override
	public boolean canPullDown() {
		// With no rows there is nothing to measure, so refresh is allowed.
		if (getCount() == 0) {
			// 没有item的时候也可以下拉刷新
			return true;
		} else if (getFirstVisiblePosition() == 0// 滑动到最上面， 且此时顶部在容器顶部
				&& getChildAt(0).getTop() >= 0) {
			// 手指把ListView拉到了顶部也就是拉到不能拉为止
			return true;
		} else {
			// Scrolled down, or the first row is partly above the top edge.
			return false;
		}

	}

	@Override
	public boolean canPullUp() {
		// Load-more is driven by scroll state, not by pulling up.
		return false;
	}

	public void refrushSuccess() {
		isLoading = false;
		// A refresh replaces the data, so more pages are assumed again.
		isHasDatas = true;

		// The posted runnable reads the adapter count after pending UI work, setting the baseline
		// for the next loadSuccess.
		post(new Runnable() {

			@Override
			public void run() {
				ListAdapter adapter = getAdapter();
				if (adapter != null) {
					lastCount = adapter.getCount();
					LogUtils.e("========refrushSuccess====PullableListView===="
							+ lastCount);
				}
			}
		});
	}

	/** 结束加载状态 */
	public void loadSuccess() {
		isLoading = false;

		// 加载成功执行
		post(new Runnable() {

			@Override
			public void run() {
				ListAdapter adapter = getAdapter();

				if (adapter != null) {
					// adapter中总项数大于上次记录下来的项数
					// 说明有新加载的数据
					isHasDatas = (adapter.getCount() > lastCount) ? true : false;
					lastCount = adapter.getCount();
				}
				LogUtils.e("========loadSuccess====PullableListView===="
						+ lastCount);
			}
		});
	}

	/** 加载失败 */
	public void loadFailed() {
		// Only clears isLoading, so another idle stop at the bottom retries.
		isLoading = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断是否滚动到底部 且 当前滚动状态是静止 且 没有再加载数据 且 正在向上滚动
		if (visibleItem == totalItemCount
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& !isLoading && isUp && isHasDatas) {
			// Marked first so that reentrant scroll callbacks during onLoading see a load in
			// progress.
			isLoading = true;
			if (onLoadListener != null) {
				onLoadListener.onLoading();
			}
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int y = (int) ev.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:

			break;

		case MotionEvent.ACTION_MOVE:
			// 上一次的值减去当前的值 大于零 则是上滑 ；否则是下滑
			int dy = (int) (lastY - ev.getY());
			// Any upward MOVE leaves isUp true until a MOVE with dy of 0 or below resets it.
			isUp = dy > 0 ? true : false;
			break;

		case MotionEvent.ACTION_UP:

			break;

		default:
			break;
		}

		// Stored for every action so direction is always measured from the previous event.
		lastY = y;

		// List scrolling itself is left to ListView.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 当前项数 和 总共项数
		this.visibleItem = firstVisibleItem + visibleItemCount;
		// Only records values; the load decision is made when scrolling stops.
		this.totalItemCount = totalItemCount;
	}

	/** 设置加载监听 */
	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}
}
