/*
 * Lays out a grid of cells from a BaseTableAdapter, with the header row and header column pinned
 * in place. It scrolls using its own scrollX and scrollY offsets rather than View scrolling. On
 * every layout pass it returns all child views to per-type pools, then asks the adapter only for
 * the cells that fall in view, reusing pooled views where it can. Touch drags and OverScroller
 * flings both go through scrollTable, which clamps the offsets, rebuilds the cells and fires the
 * load-more callback once each time the bottom is reached. Data changes arrive through a
 * DataSetObserver registered on the adapter.
 */
package com.galrolin.merchantForAndroid.customerControls.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table that scrolls both ways while its header row (row -1) and header column (column -1) stay
 * in place. Only the cells in view are built; the rest are recycled by view type. Reaching the
 * bottom while scrolling calls the OnLoadMoreListener.
 */
public class TableFixHeaders extends ViewGroup {

	public interface OnLoadMoreListener {
		void OnLoadMore();
	}

	private BaseTableAdapter adapter;
	private OnLoadMoreListener onLoadMoreListener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// The scroll is clamped to the new content size before the relayout, so shrinking data
			// cannot leave the view scrolled past its end.
			clampScroll();
			requestLayout();
			invalidate();
		}
	};
	/**
	 * Idle cell views, keyed by item view type. viewTypes records each live view's type so the
	 * view returns to the right pool.
	 */
	private final SparseArray<List<View>> recycled = new SparseArray<List<View>>();
	private final Map<View, Integer> viewTypes = new HashMap<View, Integer>();
	/**
	 * Pixel offsets of the scrollable area. After every clamp they lie within 0..maxScrollX() and
	 * 0..maxScrollY().
	 */
	private int scrollX, scrollY;
	private final OverScroller scroller;
	private VelocityTracker velocityTracker;
	private final int touchSlop, minVelocity, maxVelocity;
	private float downX, downY, lastX, lastY;
	private boolean dragging;
	/**
	 * Set when load-more fires at the bottom and cleared once the scroll moves away from the
	 * bottom, so one arrival calls the listener only once.
	 */
	private boolean loadMoreCalled;

	public TableFixHeaders(Context context) {
		this(context, null);
	}

	public TableFixHeaders(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new OverScroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minVelocity = vc.getScaledMinimumFlingVelocity();
		maxVelocity = vc.getScaledMaximumFlingVelocity();
		setWillNotDraw(false);
	}

	public void setAdapter(BaseTableAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		// A new adapter's view types need not match the old one's, so the pools and child views
		// are dropped and scrolling restarts at the top left.
		recycled.clear();
		viewTypes.clear();
		removeAllViewsInLayout();
		scrollX = 0;
		scrollY = 0;
		loadMoreCalled = false;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		requestLayout();
		invalidate();
	}

	public BaseTableAdapter getAdapter() {
		return adapter;
	}

	public void setonLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	/** true when the table shows its first row (nothing scrolled off the top). */
	public boolean isTop() {
		return scrollY <= 0;
	}

	private int contentWidth() {
		int w = 0;
		for (int c = 0; c < adapter.getColumnCount(); c++)
			w += adapter.getWidth(c);
		return w;
	}

	private int contentHeight() {
		int h = 0;
		for (int r = 0; r < adapter.getRowCount(); r++)
			h += adapter.getHeight(r);
		return h;
	}

	private int maxScrollX() {
		// The scroll range is the total cell width plus the header column, minus the view width,
		// and never below 0. For example, columns totalling 900 with a 100 header in a 600-wide
		// view give 400.
		return adapter == null ? 0 : Math.max(0, contentWidth() + adapter.getWidth(-1) - getWidth());
	}

	private int maxScrollY() {
		return adapter == null ? 0 : Math.max(0, contentHeight() + adapter.getHeight(-1) - getHeight());
	}

	private void clampScroll() {
		scrollX = Math.max(0, Math.min(scrollX, maxScrollX()));
		scrollY = Math.max(0, Math.min(scrollY, maxScrollY()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = 0, h = 0;
		if (adapter != null) {
			// Asks for the full table size; resolveSize then caps it at the parent's limit.
			w = contentWidth() + adapter.getWidth(-1);
			h = contentHeight() + adapter.getHeight(-1);
		}
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutCells();
	}

	/** Recycles every cell view and builds the ones now in view at the current scroll offset. */
	private void layoutCells() {
		// Every current child goes back to its type's pool first, so each pass requests every
		// visible cell from the adapter again.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			Integer type = viewTypes.get(child);
			List<View> pool = recycled.get(type);
			if (pool == null)
				recycled.put(type, pool = new ArrayList<View>());
			pool.add(child);
		}
		removeAllViewsInLayout();
		if (adapter == null)
			return;
		clampScroll();
		int width = getWidth(), height = getHeight();
		int headW = adapter.getWidth(-1), headH = adapter.getHeight(-1);
		int rows = adapter.getRowCount(), cols = adapter.getColumnCount();
		// Starting at headW minus scrollX, skips columns that end at or left of headW. For
		// example, headW 100, scrollX 250 and widths of 120 give x values -150, then -30, then 90,
		// so firstCol is 2 at x 90.
		int firstCol = 0, firstColX = headW - scrollX;
		while (firstCol < cols && firstColX + adapter.getWidth(firstCol) <= headW)
			firstColX += adapter.getWidth(firstCol++);
		// Finds the first visible row below the header row the same way.
		int firstRow = 0, firstRowY = headH - scrollY;
		while (firstRow < rows && firstRowY + adapter.getHeight(firstRow) <= headH)
			firstRowY += adapter.getHeight(firstRow++);
		// Body cells are added first, then the header row, the header column and the corner. Views
		// added later draw on top, so body cells slide underneath the headers.
		for (int row = firstRow, y = firstRowY; row < rows && y < height; y += adapter.getHeight(row++))
			for (int col = firstCol, x = firstColX; col < cols && x < width; x += adapter.getWidth(col++))
				addCell(row, col, x, y);
		for (int col = firstCol, x = firstColX; col < cols && x < width; x += adapter.getWidth(col++))
			addCell(-1, col, x, 0);
		for (int row = firstRow, y = firstRowY; row < rows && y < height; y += adapter.getHeight(row++))
			addCell(row, -1, 0, y);
		addCell(-1, -1, 0, 0);
	}

	private void addCell(int row, int column, int x, int y) {
		int type = adapter.getItemViewType(row, column);
		List<View> pool = recycled.get(type);
		// Takes the most recently pooled view of the same type, or null so that the adapter
		// creates a new one.
		View convert = pool == null || pool.isEmpty() ? null : pool.remove(pool.size() - 1);
		View view = adapter.getView(row, column, convert, this);
		viewTypes.put(view, type);
		int w = adapter.getWidth(column), h = adapter.getHeight(row);
		LayoutParams lp = view.getLayoutParams();
		// Views without usable params get MATCH_PARENT defaults. addViewInLayout adds the view
		// without requesting another layout pass.
		if (lp == null || !checkLayoutParams(lp))
			lp = generateDefaultLayoutParams();
		addViewInLayout(view, -1, lp, true);
		// The cell's size comes from the adapter's width and height, not from the view's own
		// params.
		view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		view.layout(x, y, x + w, y + h);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	private void scrollTable(int dx, int dy) {
		int oldX = scrollX, oldY = scrollY;
		scrollX += dx;
		scrollY += dy;
		clampScroll();
		if (oldX == scrollX && oldY == scrollY)
			return;
		layoutCells();
		invalidate();
		// Counts as reaching the bottom only on a downward move (dy > 0) that lands on maxScrollY
		// while at least one row exists.
		boolean atBottom = adapter != null && adapter.getRowCount() > 0 && scrollY >= maxScrollY() && dy > 0;
		if (atBottom && !loadMoreCalled) {
			loadMoreCalled = true;
			if (onLoadMoreListener != null)
				onLoadMoreListener.OnLoadMore();
		} else if (scrollY < maxScrollY()) {
			loadMoreCalled = false;
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Feeds the fling's position into scrollTable as a delta, so flings clamp and trigger
			// load-more the same way drags do.
			scrollTable(scroller.getCurrX() - scrollX, scroller.getCurrY() - scrollY);
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = lastY = ev.getY();
			// A down event during a fling stops the fling and is claimed straight away as a drag,
			// so the catching touch does not reach a cell.
			dragging = !scroller.isFinished();
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving past the slop on either axis hands the gesture to onTouchEvent.
			if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)
				dragging = true;
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is truncated to whole pixels, and only that much is taken off lastX and
			// lastY. Any fractional movement carries over to the next event instead of being lost.
			int dx = (int) (lastX - event.getX()), dy = (int) (lastY - event.getY());
			scrollTable(dx, dy);
			lastX -= dx;
			lastY -= dy;
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000, maxVelocity);
			int vx = (int) velocityTracker.getXVelocity(), vy = (int) velocityTracker.getYVelocity();
			if (Math.abs(vx) > minVelocity || Math.abs(vy) > minVelocity) {
				// Velocities are negated because a finger moving up or left scrolls toward larger
				// offsets. The fling is bounded by the current scroll ranges.
				scroller.fling(scrollX, scrollY, -vx, -vy, 0, maxScrollX(), 0, maxScrollY());
				postInvalidateOnAnimation();
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			// UP shares CANCEL's cleanup, so the tracker is released after any fling has started.
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		default:
			break;
		}
		return true;
	}
}
