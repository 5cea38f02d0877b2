// Stand-in for BGARefreshLayout, written for this project from its callers.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout around one content view. Pulling the content down past the header's height
 * asks the delegate to refresh until endRefreshing(); reaching the end of the content asks it to
 * load more (when the view holder allows it) until endLoadingMore().
 */
public class BGARefreshLayout extends LinearLayout {
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);
        /** Returns true when it started loading more. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder viewHolder;
    private View header, footer, content;
    private boolean refreshing, loadingMore, dragging;
    private float downY;
    private final int touchSlop;

    public BGARefreshLayout(Context context) { this(context, null); }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) { this.delegate = delegate; }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder holder) {
        if (header != null) removeView(header);
        if (footer != null) removeView(footer);
        viewHolder = holder;
        header = holder.getRefreshHeaderView();
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer = holder.getLoadMoreFooterView();
        if (footer != null) {
            footer.setVisibility(GONE);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setHeaderPadding(-headerHeight());
    }

    private int headerHeight() {
        if (header.getMeasuredHeight() == 0) header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return Math.max(1, header.getMeasuredHeight());
    }

    private void setHeaderPadding(int top) { setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom()); }

    /**
     * The content is the first child that is neither header nor footer, and the child count is
     * never checked; the library requires exactly one content child and throws otherwise.
     */
    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) { content = child; break; }
            }
        }
        return content;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (header == null || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View c = content();
                if (dy > touchSlop && (c == null || !c.canScrollVertically(-1))) {
                    dragging = true;
                    downY = ev.getY();
                } else if (dy < -touchSlop && c != null && !c.canScrollVertically(1)) {
                    // An upward drag once the content cannot scroll further down is the only thing
                    // that starts loading more; the library also starts it from a scroll listener
                    // it sets on a list when the list stops at its end.
                    beginLoadingMore();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null || refreshing) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int pulled = (int) Math.max(0, (ev.getY() - downY) / 2f);
                setHeaderPadding(pulled - headerHeight());
                if (pulled >= headerHeight()) viewHolder.changeToReleaseRefresh(); else viewHolder.changeToPullDown();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (getPaddingTop() >= 0) beginRefreshing(); else setHeaderPadding(-headerHeight());
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Shows the header in its refreshing state and asks the delegate to refresh. */
    public void beginRefreshing() {
        if (refreshing || header == null) return;
        refreshing = true;
        // The header is shown and hidden at once, with no animation; the library animates both
        // moves.
        setHeaderPadding(0);
        viewHolder.changeToRefreshing();
        if (delegate != null) delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        viewHolder.changeToPullDown();
        setHeaderPadding(-headerHeight());
    }

    public void beginLoadingMore() {
        if (loadingMore || refreshing || footer == null || delegate == null) return;
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    public boolean isLoadingMore() { return loadingMore; }
}
