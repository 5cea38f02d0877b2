/*
 * A list row that scrolls sideways to show action buttons to the right of its content. It expects
 * one child layout: that layout's first child is the content, sized to the screen width, and the
 * next menuCount children are buttons that share rightPadding pixels equally. When the finger
 * lifts, the row snaps fully open if it was dragged at least half the menu width, and closes
 * otherwise. Every layout pass closes the row. Drag moves are passed on to the scroll view only
 * while canSlide is true, and a registered listener is told after each lift and after each blocked
 * move.
 */
package com.galrolin.merchantForAndroid.customerControls.SlidingMenu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.galrolin.merchantForAndroid.R;

public class CustomTradListItemView extends HorizontalScrollView{

    /**
     * Assigned on the first onMeasure and animated in onScrollChanged.
     */
    private View viewContent;//屏幕宽度的view
    /**屏幕宽度*/
    private int screenWidth;
    /**
     * menu的数量
     */
    private int menuCount;
    /**
     * 右边menu的总padding
     */
    private int rightPadding;

    /**
     * Guards onMeasure so the child widths are assigned only once, not on every measure pass.
     */
    private boolean isMeasured = false;
    /**
     * 标记菜单是否打开
     */
    private boolean isOpen;
    /**
     * 是否能够滑动的标记
     */
    public  boolean canSlide = true;
    private OnSlidingTouchLisetenr onSlidingTouchLisetenr;
    private Context context;

    public CustomTradListItemView(Context context) {
        this(context,null);
    }
    public CustomTradListItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    /**
     * Takes the screen width from the default display, then reads menuCount (default 1) and
     * rightPadding (default 55dp converted to pixels) from the custom attributes.
     */
    public CustomTradListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        // 获取我们自定义的属性
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomTradeListItemView, defStyle, 0);

        // A value of 0 makes the division in onMeasure throw ArithmeticException.
        menuCount = a.getInt(R.styleable.CustomTradeListItemView_menuCount, 1);

        rightPadding = a.getDimensionPixelSize(
                R.styleable.CustomTradeListItemView_rightPadding, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55f,
                                getResources().getDisplayMetrics()));
        // The TypedArray has to be recycled once its values have been read.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isMeasured) {
            ViewGroup layout_root = (ViewGroup) getChildAt(0);//这是一个linearlayout
            viewContent = layout_root.getChildAt(0);
            // 第一个元素是内容区域，其余为按钮
            viewContent.getLayoutParams().width = screenWidth;
            // The layout needs at least menuCount + 1 children, or getChildAt returns null here.
            // For example, with rightPadding 165px and menuCount 3, each button gets 55px.
            for (int i = 1; i <= menuCount; i++) {
                View v = layout_root.getChildAt(i);
                v.getLayoutParams().width = (rightPadding/menuCount);

            }
            isMeasured = true;
        }
        // Runs after the layout params are changed, so the new widths apply in this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A new layout always shows the row closed, whatever its scroll state was before.
        close();
    }
    /**
     * 关闭菜单
     */
    public void close() {
        isOpen = false;
        smoothScrollTo(0, 0);
    }
    public void setCanSlide(boolean canSilide){
        this.canSlide = canSilide;
    }
    public boolean getCanSlide(){
        return canSlide;
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll change starts a 500 ms animation of the content's translationX back to 0.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(viewContent, "translationX", 0f);
        oa1.setDuration(500);
        oa1.start();
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            // Up时，进行判断，如果显示区域大于菜单宽度一半则完全显示，否则隐藏
            case MotionEvent.ACTION_UP:
                // A lift while open closes the row, wherever the finger stopped.
                if (isOpen) {
                    close();
                } else {
                    int scrollX = getScrollX();
                    // With rightPadding 150, a scrollX of 80 (at least 75) opens the row, and 70
                    // closes it.
                    if (scrollX >= rightPadding/2) {
                        this.isOpen = true;
                        this.smoothScrollTo(rightPadding, 0);
                    } else {
                        this.close();
                    }
                }
                if(onSlidingTouchLisetenr != null){
                    onSlidingTouchLisetenr.onSlidingTouch(getCanSlide(),this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                //判断滑动的标记
                if(getCanSlide()){
                    return super.onTouchEvent(ev);
                }else{
                    if(onSlidingTouchLisetenr != null){
                        onSlidingTouchLisetenr.onSlidingTouch(true,this);
                    }
                    return true;
                }
        }
        return super.onTouchEvent(ev);
    }

    public  interface  OnSlidingTouchLisetenr{
        /**
         * 当滑动控件后回调方法
         */
        public void onSlidingTouch(boolean isTouch,View view);
    }

    public void setOnSlidingTouchLisetenr(OnSlidingTouchLisetenr onSlidingTouchLisetenr) {
        this.onSlidingTouchLisetenr = onSlidingTouchLisetenr;
    }
}
