/*
 * Maps between real adapter positions and the inner ViewPager's positions. With n ≥ 2 real pages
 * the inner count is n + 2: inner 0 shows real n-1, inners 1..n show reals 0..n-1, and inner n+1
 * shows real 0. A single listener registered on super in the constructor turns every page event
 * into real positions and forwards it to the listeners kept here. Key and accessibility paging
 * call setCurrentItem with inner positions, so innerCall lets those calls skip the translation.
 */
package com.galrolin.merchantForAndroid.customerControls.loopViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager that loops: swiping past the last page shows the first and the other way round. With
 * two or more pages the real adapter is wrapped with a copy of the last page before the first
 * and of the first after the last; when the pager settles on a copy it jumps to the real page.
 * Positions given to and reported by this pager (getCurrentItem, setCurrentItem, page change
 * listeners) are always real adapter positions.
 */
public class LoopViewPager extends ViewPager {

	/**
	 * Null while no adapter is set; every position translation goes through it.
	 */
	private LoopAdapter loopAdapter;
	private boolean boundaryCaching;
	/**
	 * Kept here instead of in ViewPager so that they only ever receive real positions; super holds
	 * just the translating listener.
	 */
	private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
	private OnPageChangeListener singleListener;
	/**
	 * -1 after each setAdapter, so the first selection after it is always reported.
	 */
	private int lastRealPosition = -1;
	/**
	 * True only around ViewPager's own paging code, whose setCurrentItem calls already carry inner
	 * positions.
	 */
	private boolean innerCall;

	public LoopViewPager(Context context) {
		this(context, null);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (loopAdapter == null)
					return;
				// For n = 3: inner 0 reports real 2, and inner 4 reports real 0.
				int real = loopAdapter.toReal(position);
				for (OnPageChangeListener l : all())
					l.onPageScrolled(real, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				if (loopAdapter == null)
					return;
				int real = loopAdapter.toReal(position);
				// Settling on a copy and then jumping to its real twin selects the same real page
				// twice; the second report is dropped. For n = 3, a swipe to inner 4 reports real
				// 0, and the jump to inner 1 maps to 0 again and is skipped.
				if (real == lastRealPosition)
					return;
				lastRealPosition = real;
				for (OnPageChangeListener l : all())
					l.onPageSelected(real);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (loopAdapter != null && state == SCROLL_STATE_IDLE && loopAdapter.looping()) {
					int inner = LoopViewPager.super.getCurrentItem();
					// For n = 3 (inner count 5): inner 4 becomes real 0, then inner 1; inner 0
					// becomes real 2, then inner 3.
					if (inner == 0 || inner == loopAdapter.getCount() - 1)
						LoopViewPager.super.setCurrentItem(loopAdapter.toInner(loopAdapter.toReal(inner)), false);
				}
				// Forwarded after any jump, so listeners hear idle once the pager already rests on
				// a real page.
				for (OnPageChangeListener l : all())
					l.onPageScrollStateChanged(state);
			}
		});
	}

	private List<OnPageChangeListener> all() {
		// A copy, so a listener may add or remove listeners while being called.
		List<OnPageChangeListener> all = new ArrayList<OnPageChangeListener>(listeners);
		if (singleListener != null)
			all.add(singleListener);
		return all;
	}

	/** Keeps the views made for the two boundary copies instead of destroying them. */
	public void setBoundaryCaching(boolean boundaryCaching) {
		this.boundaryCaching = boundaryCaching;
		if (loopAdapter != null)
			loopAdapter.boundaryCaching = boundaryCaching;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// Each adapter gets a new wrapper that inherits the current boundaryCaching setting.
		loopAdapter = adapter == null ? null : new LoopAdapter(adapter, boundaryCaching);
		lastRealPosition = -1;
		super.setAdapter(loopAdapter);
		// Starts at inner 1, real page 0, instead of on the copy at inner 0.
		if (loopAdapter != null && loopAdapter.looping())
			super.setCurrentItem(1, false);
	}

	@Override
	public PagerAdapter getAdapter() {
		// Callers get back the adapter they passed, not the wrapper.
		return loopAdapter == null ? null : loopAdapter.real;
	}

	@Override
	public int getCurrentItem() {
		return loopAdapter == null ? 0 : loopAdapter.toReal(super.getCurrentItem());
	}

	@Override
	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// The flag is cleared on first use, so only the first setCurrentItem inside a key or
		// accessibility action bypasses translation.
		if (innerCall) {
			innerCall = false;
			super.setCurrentItem(item, smoothScroll);
			return;
		}
		// For n = 3, setCurrentItem(0) moves to inner 1.
		super.setCurrentItem(loopAdapter == null ? item : loopAdapter.toInner(item), smoothScroll);
	}

	@Override
	public boolean executeKeyEvent(KeyEvent event) {
		// The finally block clears the flag even when no setCurrentItem call consumed it, so later
		// calls from outside are translated.
		innerCall = true;
		try {
			return super.executeKeyEvent(event);
		} finally {
			innerCall = false;
		}
	}

	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		innerCall = true;
		try {
			return super.performAccessibilityAction(action, arguments);
		} finally {
			innerCall = false;
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// Fills only the single slot; listeners added through addOnPageChangeListener stay.
		singleListener = listener;
	}

	@Override
	public void addOnPageChangeListener(OnPageChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeOnPageChangeListener(OnPageChangeListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void clearOnPageChangeListeners() {
		// Leaves the listener set through setOnPageChangeListener in place.
		listeners.clear();
	}

	/** Wraps the real adapter with one extra page at each end when there are two or more pages. */
	private static class LoopAdapter extends PagerAdapter {
		final PagerAdapter real;
		boolean boundaryCaching;
		/**
		 * Keyed by real position; a view kept for a boundary copy is handed back by
		 * instantiateItem instead of asking the real adapter for a new one.
		 */
		private final SparseArray<Object> cache = new SparseArray<Object>();
		/**
		 * Remembered so the data observer can destroy the cached views in the container they were
		 * made for.
		 */
		private ViewGroup cacheContainer;

		LoopAdapter(PagerAdapter real, boolean boundaryCaching) {
			this.real = real;
			this.boundaryCaching = boundaryCaching;
			real.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					// After a data change the cached views may be stale, so they are destroyed
					// through the real adapter inside a startUpdate/finishUpdate pair before the
					// cache is emptied and the pager is notified.
					if (cache.size() > 0 && cacheContainer != null) {
						LoopAdapter.this.real.startUpdate(cacheContainer);
						for (int i = 0; i < cache.size(); i++)
							LoopAdapter.this.real.destroyItem(cacheContainer, cache.keyAt(i), cache.valueAt(i));
						LoopAdapter.this.real.finishUpdate(cacheContainer);
					}
					cache.clear();
					notifyDataSetChanged();
				}
			});
		}

		boolean looping() {
			// With one page or none there are no copies, and positions pass through unchanged.
			return real.getCount() > 1;
		}

		int toReal(int inner) {
			int n = real.getCount();
			if (!looping())
				return inner;
			// Inner 0 gives -1 % n = -1, which is shifted to n-1; inner n+1 gives n % n = 0.
			int r = (inner - 1) % n;
			return r < 0 ? r + n : r;
		}

		int toInner(int realPosition) {
			return looping() ? realPosition + 1 : realPosition;
		}

		private boolean isBoundary(int inner) {
			return looping() && (inner == 0 || inner == getCount() - 1);
		}

		@Override
		public int getCount() {
			return looping() ? real.getCount() + 2 : real.getCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (boundaryCaching && isBoundary(position)) {
				Object cached = cache.get(toReal(position));
				if (cached != null) {
					// Removed when handed out, so one cached object is never given to two pages.
					cache.remove(toReal(position));
					return cached;
				}
			}
			return real.instantiateItem(container, toReal(position));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (boundaryCaching && isBoundary(position)) {
				cacheContainer = container;
				// The real adapter is not asked to destroy it; the object waits under its real
				// position until it is reused or the data changes.
				cache.put(toReal(position), object);
				return;
			}
			real.destroyItem(container, toReal(position), object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Page objects come from the real adapter, so identity checks go to it unchanged.
			return real.isViewFromObject(view, object);
		}

		@Override
		public int getItemPosition(Object object) {
			return real.getItemPosition(object);
		}

		@Override
		public void startUpdate(ViewGroup container) {
			real.startUpdate(container);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			real.finishUpdate(container);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// Only the position needs translating; the object is the real adapter's own.
			real.setPrimaryItem(container, toReal(position), object);
		}

		@Override
		public Parcelable saveState() {
			return real.saveState();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			real.restoreState(state, loader);
		}
	}
}
