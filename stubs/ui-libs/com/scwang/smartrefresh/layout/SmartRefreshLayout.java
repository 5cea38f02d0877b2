// Stand-in for SmartRefreshLayout, written for this project from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling the content down past the header's height starts a refresh,
 * pulling it up past the footer's height at the end starts loading more; each calls its listener
 * and stays open until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, refreshing, loading, dragging;
    private int offset, primaryColor, accentColor;
    private boolean hasPrimaryColor;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) { headerCreator = creator; }
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) { footerCreator = creator; }

    private void ensureParts() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshInternal)) { content = child; break; }
            }
        }
        if (header == null) {
            header = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (hasPrimaryColor) header.setPrimaryColors(primaryColor, accentColor);
        }
        if (footer == null) {
            footer = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (hasPrimaryColor) footer.setPrimaryColors(primaryColor, accentColor);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureParts();
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        int maxW = 0, contentH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentH = child.getMeasuredHeight();
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            maxW = Math.max(maxW, child.getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(maxW, widthMeasureSpec), resolveSize(contentH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (content != null) content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
        View hv = header.getView(), fv = footer.getView();
        hv.layout(0, offset - hv.getMeasuredHeight(), width, offset);
        fv.layout(0, height + offset, width, height + offset + fv.getMeasuredHeight());
    }

    /**
     * The offset jumps straight to the new value with no animation. SmartRefreshLayout animates
     * the header and footer into place and back out.
     */
    private void setOffset(int value) {
        offset = value;
        requestLayout();
        invalidate();
    }

    private int headerHeight() { return Math.max(1, header.getView().getMeasuredHeight()); }
    private int footerHeight() { return Math.max(1, footer.getView().getMeasuredHeight()); }

    private boolean canPullDown() {
        return enableRefresh && !refreshing && !loading && (content == null || !content.canScrollVertically(-1));
    }

    /**
     * Here loading more starts only when the user pulls past the footer. SmartRefreshLayout by
     * default also starts it by itself once the content is scrolled to its end.
     */
    private boolean canPullUp() {
        return enableLoadMore && !refreshing && !loading && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE: {
                int dy = (int) ((ev.getY() - downY) / 2f);
                if (dy > 0 && canPullDown()) {
                    setOffset(dy);
                    header.onStateChanged(dy >= headerHeight() ? RefreshInternal.STATE_RELEASE : RefreshInternal.STATE_PULLING);
                } else if (dy < 0 && canPullUp()) {
                    setOffset(dy);
                    footer.onStateChanged(-dy >= footerHeight() ? RefreshInternal.STATE_RELEASE : RefreshInternal.STATE_PULLING);
                } else {
                    setOffset(0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight()) startRefresh();
                else if (-offset >= footerHeight()) startLoadMore();
                else setOffset(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(headerHeight());
        header.onStateChanged(RefreshInternal.STATE_WORKING);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        setOffset(-footerHeight());
        footer.onStateChanged(RefreshInternal.STATE_WORKING);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length == 0) return this;
        hasPrimaryColor = true;
        primaryColor = getResources().getColor(colorIds[0]);
        accentColor = colorIds.length > 1 ? getResources().getColor(colorIds[1]) : android.graphics.Color.WHITE;
        if (header != null) header.setPrimaryColors(primaryColor, accentColor);
        if (footer != null) footer.setPrimaryColors(primaryColor, accentColor);
        return this;
    }

    @Override public RefreshLayout setOnRefreshListener(OnRefreshListener l) { refreshListener = l; return this; }
    @Override public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener l) { loadMoreListener = l; return this; }
    @Override public RefreshLayout setEnableRefresh(boolean enabled) { enableRefresh = enabled; return this; }
    @Override public RefreshLayout setEnableLoadMore(boolean enabled) { enableLoadMore = enabled; return this; }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        post(new Runnable() {
            @Override
            public void run() {
                ensureParts();
                startRefresh();
            }
        });
        return true;
    }

    @Override public RefreshLayout finishRefresh() { return finishRefresh(true); }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            header.onStateChanged(success ? RefreshInternal.STATE_FINISHED : RefreshInternal.STATE_FAILED);
            // The header collapses in the same call, so the finished or failed text barely shows.
            // SmartRefreshLayout keeps the header in that state for a moment, then animates it
            // closed.
            setOffset(0);
        }
        return this;
    }

    @Override public RefreshLayout finishLoadMore() { return finishLoadMore(true); }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (loading) {
            loading = false;
            footer.onStateChanged(success ? RefreshInternal.STATE_FINISHED : RefreshInternal.STATE_FAILED);
            setOffset(0);
        }
        return this;
    }

    public boolean isRefreshing() { return refreshing; }
    public boolean isLoading() { return loading; }
}
