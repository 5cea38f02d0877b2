/*
 * A compound view that inflates a layout holding one text view into itself and lets callers set
 * that view's text and colour. Each of the three constructors ends in the same setup call, so the
 * text view is found before any setter can run.
 */
package com.galrolin.merchantForAndroid.wechat.ui.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

/**
 * @description 系统通知内容
 */
public class SysBottomView  extends LinearLayout {
    private Context context;
    private TextView textview_simple;

    public SysBottomView(Context context) {
        super(context);
        initilize(context);
    }

    public SysBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public SysBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initilize(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initilize(Context context){
        this.context = context;

        // Passing this as the root attaches the inflated views as children of this view, which the
        // lookup below depends on; without it findViewById would not find the text view.
        LayoutInflater.from(context).inflate(R.layout.sysbottom_view, this);

        textview_simple = (TextView) findViewById(R.id.textview_simple);
    }

    /**
     * 设置界面数据
     */
    public void setData(CharSequence data){
        // Any CharSequence is accepted, so styled text keeps its spans.
        textview_simple.setText(data);
    }
    /**
     * 文字颜色
     */
    public void setTextColor(@ColorInt int color){
        textview_simple.setTextColor(color);
    }
}
