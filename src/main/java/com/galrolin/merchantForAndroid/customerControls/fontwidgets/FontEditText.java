/*
 * EditText with the app typeface that keeps the cursor hidden until first touched and reports when
 * the soft keyboard appears. On touch up it waits 100ms and checks through CommonMethod whether
 * the keyboard is shown. If so, it tells an OnKeybroadShowListener whether the view's top plus the
 * keyboard height passes the screen height, together with the text size. The touch listener
 * returns false, so normal EditText handling still runs.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.functionInteface.OnKeybroadShowListener;

/**
 * 描述 支持自定义字体的EditText
 * 可以获取键盘的显示和隐藏
 */

public class FontEditText extends EditText {
    private float textSize;
    private Context context;

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(CommonMethod.getTypeFace(getContext()));
        //默认不显示光标
        setCursorVisible(false);
        setOnTouchListener(new EditTextOnTouchListener());
        // Read once in pixels after the XML attributes apply, so later size changes are not
        // reflected in the callback.
        textSize=getTextSize();
        this.context=context;
    }

    /**
     * 软键盘的监听
     */
    private OnKeybroadShowListener onKeybroadShowListener;

    public void setOnKeybroadShow(OnKeybroadShowListener onKeybroadShow) {
        onKeybroadShowListener = onKeybroadShow;
    }

    /**
     * 编辑框触摸监听
     */
    class EditTextOnTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setCursorVisible(true);
                    break;
                case MotionEvent.ACTION_UP:
                    //延迟判断软键盘是否弹出
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //获取RootView高度的变化
                            if (CommonMethod.isKeyboardShown(getRootView())
                                    && onKeybroadShowListener != null) {
                                int[] location = new int[2];
                                getLocationInWindow(location);
                                // location[1] is the view's top edge in window coordinates.
                                int bottom = location[1];
                                // For example a top of 1500px plus a 900px keyboard on a 2200px
                                // screen gives true.
                                boolean able = bottom + CommonMethod.getKeyboardHight(getRootView())
                                        > ViewUtil.getScreenHeight(context);
                                onKeybroadShowListener.onKeybroadShowing(able, (int)textSize);
                            }
                        }
                    }, 100);
                    break;
                default:
                    break;
            }
            return false;
        }
    }

}
