/*
 * A scroll view whose inner content starts with a header that hides behind the top edge: the
 * header gets a styled height, early layouts scroll it out of view, and each touch release snaps
 * the scroll either fully open at 0 or back to the hidden position. onTouchEvent records drag
 * direction and whether a downward drag opened the header. setScrollY uses those flags at release
 * to pick the snap target. onScrollChanged re-hides the header when a scroll stops above the
 * hidden position with no drag in progress.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

public class StickyScrollView extends ScrollView {
    private View view;
    private int topViewHeight;
    /**
     * Part of the header left showing when hidden, because the hidden position is topViewHeight -
     * topViewHeightOffset; with 150px and 30px the header hides at scrollY 120, leaving 30px
     * visible.
     */
    private int topViewHeightOffset;
    private int count;
    private ReachTopListener reachTopListener;

    public boolean isTopViewShow() {
        return isTopViewShow;
    }

    public void setTopViewShow(boolean topViewShow) {
        isTopViewShow = topViewShow;
    }

    /**
     * Set to true when a release snaps the header fully open, and to false when it snaps back to
     * hidden.
     */
    private boolean isTopViewShow;

    public StickyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.StickyScrollView, defStyle, 0);
        topViewHeight = array.getDimensionPixelSize(0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                        getResources().getDisplayMetrics()));
        topViewHeightOffset = array.getDimensionPixelSize(1, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                        getResources().getDisplayMetrics()));
        this.setEnabled(false);
        array.recycle();
    }

    private boolean isMeasured;
    private boolean isOpen;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs once and expects the only child to be a ViewGroup whose first child is the header;
        // setting its height before super.onMeasure lets this first measure use it.
        if (!isMeasured) {
            ViewGroup mViewGroup = (ViewGroup) this.getChildAt(0);
            view = mViewGroup.getChildAt(0);
            view.getLayoutParams().height = topViewHeight;
            isMeasured = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only the first three layout passes jump to the hidden position, so later layouts keep
        // the user's scroll.
        if (count != 3) {
            count++;
            this.scrollTo(0, (topViewHeight - topViewHeightOffset));
        }
        if (CommonMethod.isKeyboardShown(getRootView()))
            this.scrollTo(0, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Snaps back to the hidden position when the scroll lands above it, no drag is in
        // progress, no downward drag has opened the header, and the last drag did not move the
        // finger upward.
        if (!isActionMove && !isOpen&&this.getScrollY()<(topViewHeight - topViewHeightOffset)&&!isUp) {
                this.smoothScrollTo(0, topViewHeight - topViewHeightOffset);
        }
        // The bottom is reached when the view height plus the scroll offset covers the whole
        // range, e.g. 800 + 1200 >= 2000.
        isBottom = (this.getHeight() + t) >= this.computeVerticalScrollRange();
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private OnScrollToBottomListener onScrollToBottomListener;
    private boolean isBottom = true;
    private boolean isActionMove;
    private boolean isExposed;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean result = true;
        int newY = (int) ev.getY();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // A positive value means the finger moved up since the last event; lastY comes
                // from ACTION_DOWN through the default branch, or from the previous move.
                int moveY = (int) (lastY - ev.getY());
                if(moveY>0)
                isUp = true;
                else{
                    isUp=false;
                    isOpen=true;
                }
                isActionMove = true;
                lastY = newY;
                result = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                isActionMove = false;
                // Fires once for each time the bottom is reached: the flag is cleared here and is
                // only set again by a later scroll change.
                if (isBottom) {
                    if (onScrollToBottomListener != null)
                        onScrollToBottomListener.onScrollToBottomListener();
                    isBottom = false;
                }
                result = setScrollY(ev);
                break;
            default:
                lastY = newY;
                result = super.onTouchEvent(ev);
                break;
        }
        return result;
    }

    boolean isUp;
    int lastY = 0;

    /**
     * Uses half the header height as the threshold. With height 150 and offset 0, a release at
     * scrollY 60 snaps to 0 and opens the header. A release at 100 after a downward drag snaps to
     * 150. A release at 200 after such a drag, or at 100 without one, goes to ScrollView
     * unchanged, fling included.
     */
    private boolean setScrollY(MotionEvent ev) {
        boolean result = true;
        if (this.getScrollY() >= topViewHeight / 2) {
            if (isOpen) {
                isOpen = false;
                if (this.getScrollY() > topViewHeight) {
                    result = super.onTouchEvent(ev);
                } else {
                    this.smoothScrollTo(0, topViewHeight - topViewHeightOffset);
                    isTopViewShow = false;
                }
            } else {
                result = super.onTouchEvent(ev);
            }
        } else {
            this.smoothScrollTo(0, 0);
            isTopViewShow = true;
            isOpen = true;
        }
        return result;
    }


    public void setOnScrollToBottomListener(OnScrollToBottomListener onScrollToBottomListener) {
        this.onScrollToBottomListener = onScrollToBottomListener;
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottomListener();
    }

    public void setReachTopListener(ReachTopListener reachTopListener) {
        this.reachTopListener = reachTopListener;
    }

    public interface ReachTopListener{
        void onReachTop();
    }

    public void setIsExposed(boolean isExposed) {
        this.isExposed = isExposed;
    }
}
