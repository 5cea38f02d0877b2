/*
 * Plain-text EditText that suppresses the text-selection action bar and the default long-press
 * handling, while reporting tap positions as character offsets. Touch down moves the cursor to the
 * touched character. Touch up cancels any pending long press and passes the offset under the
 * finger to an OnGetLocationListener, so an owner can keep its own cursor in step.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 描述 输入框控件
 */

public class CalculatorEditText extends EditText {

    public CalculatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 将动作模式回调设置为“空个体”无效的动作条目在上下文菜单
        setCustomSelectionActionModeCallback(new NoTextSelectionMode());
        // Suggestions are turned off so the keyboard offers no word completions for this field.
        setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
    }

    /**
     * 动作模式回调为空个体，用来关闭选择文字复杂，长按弹出剪切板操作
     */
    class NoTextSelectionMode implements ActionMode.Callback {

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false here stops the selection action mode from starting, so no
            // cut/copy/paste bar appears.
            return false;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {
        }
    }

    /**
     * 拦截长按弹出菜单
     */
    @Override
    public boolean performLongClick() {
        // Consumes the long click after opening only the view's context menu, so the default
        // long-press selection never runs.
        showContextMenu();
        return true;
    }


    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            //释放时取消长按
            cancelLongPress();
            //回调给上级游标位置
            if (onGetLocationListener != null) {
                // getOffsetForPosition maps the touch point to the nearest character offset in the
                // text.
                onGetLocationListener.onGetLocation(getOffsetForPosition(event.getX(), event.getY()));
            }
        }

        //固定点击位置
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Selection.setSelection(getText(), getOffsetForPosition(event.getX(), event.getY()));
        }

        // Still passed to EditText so its normal focus and input handling runs.
        return super.onTouchEvent(event);
    }

    public interface OnGetLocationListener {

        /**
         * 设置游标位置
         *
         * @param location
         */
        void onGetLocation(int location);

    }

    /**
     * Optional; while null, tap positions are not reported.
     */
    private OnGetLocationListener onGetLocationListener;

    /**
     * 获取游标位置监听
     *
     * @param onGetLocationListener
     */
    public void setOnGetLocationListener(OnGetLocationListener onGetLocationListener) {
        this.onGetLocationListener = onGetLocationListener;
    }
}
