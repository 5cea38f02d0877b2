/*
 * FontTextView that toggles a checked state on each touch down, swapping between two background
 * drawables and optionally between two text colors. Backgrounds and the checked color come from
 * FontCheckTextView style attributes with defaults. The normal colors are whatever the view had at
 * construction. The new state is reported to an OnTextViewCheckedListener right after each toggle.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galrolin.merchantForAndroid.R;

/**
 * 描述 可以点击的选择的textview
 * xml模式调用必须要调用两个参数之上的构造函数
 */

public class FontCheckTextView extends FontTextView {

    public FontCheckTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontCheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FontCheckTextView, defStyleAttr, 0);
        // Defaults apply when the XML leaves these attributes out; the checked color is kept as a
        // resource id and resolved only when used.
        normalBackground = typedArray.getResourceId(0, R.drawable.search_stock_bg);
        checkedBackground = typedArray.getResourceId(1, R.drawable.search_stock_checkled_bg);
        checkedTextColor = typedArray.getResourceId(2, R.color.green_login);
        // Captured after the superclass has applied the XML attributes, so unchecking restores the
        // color set in the layout.
        normalTextColor = getTextColors();
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //点击事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The toggle happens on ACTION_DOWN, so a press that is later cancelled or dragged
            // away still flips the state.
            if (isChecked) setChecked(false);
            else setChecked(true);
            //监听回调
            if (onTextViewCheckedListener != null) {
                onTextViewCheckedListener.onTextViewChecked(isChecked);
            }
        }

        // Still passed on so normal click handling runs as well.
        return super.onTouchEvent(event);
    }

    /**
     * 是否按下
     */
    private boolean isChecked;

    //设置字体颜色随着选中状态变化
    private boolean isTextColorChange = false;

    /**
     * Off by default; while off, setChecked leaves the text color untouched.
     */
    public void setTextColorChange(boolean textColorChange) {
        isTextColorChange = textColorChange;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Can be called directly to set a state without a touch; this path does not notify the
     * listener.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (checked) {
            setBackgroundResource(checkedBackground);
            if (isTextColorChange)
                setTextColor(getContext().getResources().getColor(checkedTextColor));
        } else {
            if (isTextColorChange)
                setTextColor(normalTextColor);
            setBackgroundResource(normalBackground);
        }
    }

    private int normalBackground;

    private int checkedBackground;

    private int checkedTextColor;

    private ColorStateList normalTextColor;

    public interface OnTextViewCheckedListener {
        /**
         * 选中状态改变
         *
         * @param isChecked
         */
        void onTextViewChecked(boolean isChecked);

    }

    private OnTextViewCheckedListener onTextViewCheckedListener;

    public void setOnTextViewCheckedListener(OnTextViewCheckedListener onTextViewCheckedListener) {
        this.onTextViewCheckedListener = onTextViewCheckedListener;
    }

}
