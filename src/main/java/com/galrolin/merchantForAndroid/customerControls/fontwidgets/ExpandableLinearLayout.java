/*
 * Collapsible LinearLayout whose height animates between a collapsed height and the combined
 * height of its children, assuming each child is currentHeight pixels tall. The per-child height
 * comes from the first ExpandableLinearLayout style attribute and defaults to 100dp. The collapsed
 * height starts equal to it and can be changed by setCurrentNum or setCurrentHeight. expand flips
 * isOpen and animates the layout params height, while close snaps straight to one child's height.
 * Every height change writes getLayoutParams(), so the view must already have layout params from
 * its parent.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;

/**
 * 描述 折叠栏
 */

public class ExpandableLinearLayout extends LinearLayout {

    /**
     * Pixel height assumed for each child; for example 100dp at density 2 gives 200px.
     */
    private int currentHeight;//每个子项的高度
    /**
     * Collapsed height in pixels, used as the start or end point of each animation.
     */
    private int initialHeight;//当current手动调节的高度
    private boolean isOpen;
    private int itemClickPosition;
    private Context context;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ExpandableLinearLayout, defStyleAttr, 0);
        currentHeight = typedArray.getDimensionPixelSize(0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        typedArray.recycle();
        initialHeight = currentHeight;
    }

    /**
     * 手动设置展示栏的高度
     *
     * @param currentHeight dp
     */
    public void setCurrentHeight(int currentHeight) {
        // Only the collapsed target changes here; the displayed height stays until the next expand
        // or collapse.
        initialHeight = ViewUtil.dp2px(context, currentHeight);
        requestLayout();
    }

    public int getItemClickPosition() {
        return itemClickPosition;
    }

    public void setItemClickPosition(int itemClickPosition) {
        this.itemClickPosition = itemClickPosition;
    }

    /**
     * 切换展开和折叠状态
     *
     * @return
     */
    public boolean expand() {
        final int count = getChildCount();
        // The open height assumes equal children: with 200px per child and 4 children the view
        // grows to 800px.
        final int selfHeight = currentHeight * count;
        if (isOpen) {
            animation(selfHeight, initialHeight);
            isOpen = false;
        } else {
            animation(initialHeight, selfHeight);
            isOpen = true;
        }
        return isOpen;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //请求父控件不拦截触摸事件
        this.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * 属性动画
     *
     * @param from
     * @param to
     */
    private void animation(int from, int to) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int va = (int) animation.getAnimatedValue();
                // Runs on every animation frame across the 500ms duration.
                setHeight(va);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * 设置布局
     *
     * @param height
     */
    private void setHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * 外部调用设置默认显示的子项个数
     *
     * @param num
     */
    public void setCurrentNum(int num) {
        // For example 2 items at 200px each give a collapsed and current height of 400px, applied
        // at once without animation.
        initialHeight = currentHeight * num;
        getLayoutParams().height = initialHeight;
        requestLayout();
    }

    /**
     * 直接关闭固定状态
     */
    public void close() {
        isOpen = false;
        // Sets one child's height rather than initialHeight, and skips the animation.
        getLayoutParams().height = currentHeight;
        requestLayout();
    }
}
