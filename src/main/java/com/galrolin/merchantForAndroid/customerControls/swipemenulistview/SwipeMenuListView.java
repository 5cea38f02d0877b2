/*
 * Lets list rows slide sideways to reveal per-row buttons. It wraps the app's adapter in
 * MenuAdapter, so each row is a RowLayout holding the adapter's view plus a strip of buttons built
 * from the SwipeMenu that the creator fills. The list itself handles touch: onInterceptTouchEvent
 * records the down point and the row under it, and closes any open row on a tap outside that row's
 * buttons. onTouchEvent drags touchedRow's offset and snaps it open or shut on release. openRow is
 * the single row left open, and RowLayout.bind and the button clicks keep it correct as rows are
 * recycled.
 */
package com.galrolin.merchantForAndroid.customerControls.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows can be swiped left to uncover buttons. With a SwipeMenuCreator set, each
 * row gets the buttons the creator adds to its SwipeMenu; a horizontal drag opens or closes the
 * row (it stays open when pulled past half the buttons' width) and tapping elsewhere closes it.
 * A tapped button calls OnMenuItemClickListener with the row position and the button index; the
 * row closes unless the listener returns true. Without a creator it is a plain ListView.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/**
	 * Null means no menus: setAdapter passes the raw adapter through unchanged, and both touch
	 * methods defer to ListView.
	 */
	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	/**
	 * Kept so that setMenuCreator can re-wrap the same adapter.
	 */
	private ListAdapter rawAdapter;
	private final int touchSlop;
	/**
	 * touchedRow is the row under the current gesture's down point. openRow is the one row left
	 * showing its buttons, or null.
	 */
	private RowLayout touchedRow, openRow;
	private float downX, downY;
	/**
	 * touchedRow's offset at ACTION_DOWN. Because of it, a drag that starts on an open row
	 * continues from the open position.
	 */
	private int startOffset;
	/**
	 * swiping means this gesture is a horizontal row drag. swallowing means the gesture began by
	 * closing the open row, so the rest of it is consumed until UP or CANCEL.
	 */
	private boolean swiping, swallowing;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
		// Re-runs setAdapter so the list gains or drops the MenuAdapter wrapper to match the new
		// creator.
		if (rawAdapter != null)
			setAdapter(rawAdapter);
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.onMenuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		rawAdapter = adapter;
		// Rows from the previous adapter are discarded, so no row can still count as open.
		openRow = null;
		super.setAdapter(adapter == null || menuCreator == null ? adapter : new MenuAdapter(adapter));
	}

	private RowLayout rowAt(float x, float y) {
		int position = pointToPosition((int) x, (int) y);
		if (position == INVALID_POSITION)
			return null;
		// pointToPosition returns an adapter position; subtracting the first visible position
		// turns it into a child index.
		View child = getChildAt(position - getFirstVisiblePosition());
		return child instanceof RowLayout ? (RowLayout) child : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (menuCreator == null)
			return super.onInterceptTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			swallowing = false;
			touchedRow = rowAt(downX, downY);
			if (openRow != null) {
				// The open row's buttons fill its rightmost offset pixels. For example, with width
				// 1080 and offset 300, any x at or above 780 is on the buttons, and that tap
				// passes through to them.
				boolean onOpenMenu = touchedRow == openRow && downX >= openRow.getWidth() - openRow.offset;
				if (!onOpenMenu) {
					openRow.setOffset(0);
					openRow = null;
					// Returning true routes the rest of the gesture to onTouchEvent, which
					// swallows each event until UP or CANCEL. This way the tap that closes the row
					// does not also select an item.
					swallowing = true;
					return true;
				}
			}
			startOffset = touchedRow == null ? 0 : touchedRow.offset;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX, dy = ev.getY() - downY;
			// Claims the gesture only for a move over a row that is mostly horizontal and beyond
			// the touch slop. Vertical moves stay with ListView's scrolling.
			if (touchedRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				swiping = true;
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (menuCreator == null)
			return super.onTouchEvent(ev);
		if (swallowing) {
			if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
				swallowing = false;
			return true;
		}
		// Repeats the intercept test for gestures that arrive here directly, where
		// onInterceptTouchEvent is no longer consulted after the down event.
		if (ev.getAction() == MotionEvent.ACTION_MOVE && !swiping && touchedRow != null
				&& Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
			swiping = true;
			// A copy of the event, turned into ACTION_CANCEL, makes ListView drop its pending
			// press or scroll before the row drag takes over. The copy is recycled once it has
			// been delivered.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		if (!swiping)
			return super.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Dragging left makes downX minus x positive, which slides the row further open, and
			// setOffset clamps the result. For example, startOffset 0, downX 500 and x 380 give an
			// offset of 120.
			touchedRow.setOffset(startOffset + (int) (downX - ev.getX()));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			swiping = false;
			// The row snaps fully open when pulled past half the buttons' total width. With two
			// buttons of 150 (300 in all), an offset of 160 opens the row and 140 closes it.
			if (touchedRow.offset > touchedRow.menuWidth() / 2) {
				touchedRow.setOffset(touchedRow.menuWidth());
				// At this point openRow is either null or this same row, because ACTION_DOWN
				// already closed any other open row.
				openRow = touchedRow;
			} else {
				touchedRow.setOffset(0);
				if (openRow == touchedRow)
					openRow = null;
			}
			return true;
		default:
			return true;
		}
	}

	/** One list row: the adapter's view, with the menu buttons to its right. */
	private class RowLayout extends ViewGroup {
		View content;
		LinearLayout menuView;
		SwipeMenu menu;
		/**
		 * position is the adapter position this row shows, and button clicks report it. offset is
		 * how many pixels the content is slid left, from 0 (closed) up to menuWidth (open).
		 */
		int position;
		int offset;

		RowLayout(Context context) {
			super(context);
		}

		void bind(View newContent, SwipeMenu newMenu, int newPosition) {
			// A recycled row that now shows a different position must not stay open, so openRow is
			// released.
			if (openRow == this && position != newPosition)
				openRow = null;
			position = newPosition;
			// ListView passes the old content back as convertView. When the adapter reuses it, the
			// view stays in place at child index 0.
			if (newContent != content) {
				if (content != null)
					removeView(content);
				content = newContent;
				addView(content, 0);
			}
			// Buttons are rebuilt only when the row has none, or when the new menu's view type
			// differs from the one it holds. Otherwise the existing buttons and menu are kept.
			if (menu == null || menu.getViewType() != newMenu.getViewType() || menuView == null) {
				if (menuView != null)
					removeView(menuView);
				menu = newMenu;
				menuView = buildMenuView(menu);
				addView(menuView);
			}
			// A row stays open after rebinding only if it is still openRow for the same position.
			// A menu of width 0 cannot be open, so in that case openRow is cleared.
			offset = openRow == this ? menuWidth() : 0;
			if (openRow == this && offset == 0)
				openRow = null;
		}

		private LinearLayout buildMenuView(final SwipeMenu swipeMenu) {
			Context context = getContext();
			LinearLayout layout = new LinearLayout(context);
			// Each item becomes a centred TextView exactly as wide as the item, laid out left to
			// right. The item's order in the menu is the index passed to the listener.
			for (int i = 0; i < swipeMenu.getMenuItems().size(); i++) {
				final SwipeMenuItem item = swipeMenu.getMenuItem(i);
				final int index = i;
				TextView button = new TextView(context);
				button.setGravity(Gravity.CENTER);
				button.setText(item.getTitle());
				button.setTextColor(item.getTitleColor());
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				button.setBackground(item.getBackground());
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// If the listener returns true, the row stays open; with no listener, or a
						// false result, the row closes.
						boolean keepOpen = onMenuItemClickListener != null
								&& onMenuItemClickListener.onMenuItemClick(position, menu, index);
						if (!keepOpen) {
							setOffset(0);
							if (openRow == RowLayout.this)
								openRow = null;
						}
					}
				});
				layout.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			}
			return layout;
		}

		/**
		 * Adds up the item widths on every call, and returns 0 when there is no menu.
		 */
		int menuWidth() {
			int w = 0;
			if (menu != null)
				for (SwipeMenuItem item : menu.getMenuItems())
					w += item.getWidth();
			return w;
		}

		void setOffset(int newOffset) {
			// Clamping to 0..menuWidth stops a drag from sliding the row past closed or beyond its
			// buttons. A relayout is requested only when the value actually changes.
			newOffset = Math.max(0, Math.min(newOffset, menuWidth()));
			if (newOffset != offset) {
				offset = newOffset;
				requestLayout();
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			ViewGroup.LayoutParams lp = content.getLayoutParams();
			// The row's height follows its content: the content's exact layout height if that is
			// positive, otherwise whatever it measures with no limit. The buttons are given that
			// same height.
			int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
			int height = content.getMeasuredHeight();
			menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int w = r - l, h = b - t;
			// The content is shifted left by offset and the buttons sit just past its right edge.
			// For example, width 1080 and offset 300 place the buttons at 780..1080.
			content.layout(-offset, 0, w - offset, h);
			menuView.layout(w - offset, 0, w - offset + menuWidth(), h);
		}
	}

	/** Wraps the app's adapter so every row view is a RowLayout carrying that row's menu. */
	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled RowLayout and hands its old content to the wrapped adapter as
			// convertView.
			RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : new RowLayout(getContext());
			View content = adapter.getView(position, row.content, parent);
			SwipeMenu menu = new SwipeMenu(getContext());
			// Tagging the menu with the row's view type lets the creator give each kind of row its
			// own buttons, and lets bind decide whether to rebuild them.
			menu.setViewType(adapter.getItemViewType(position));
			// The creator runs on every getView call and fills a fresh menu each time.
			menuCreator.create(menu);
			row.bind(content, menu, position);
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers are registered on the wrapped adapter, so its notifyDataSetChanged reaches
			// the list directly.
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
