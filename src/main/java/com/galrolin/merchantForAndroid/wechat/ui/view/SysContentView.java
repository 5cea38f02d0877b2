/*
 * A compound view that inflates a title-and-content layout into itself and fills both text views.
 * Every constructor runs the same setup, so both views are found before setData, setWidth or
 * setTextColor can touch them. The content view is handed out through its getter so callers can
 * style it beyond what the setters cover.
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
public class SysContentView extends LinearLayout {
    private Context context;
    private TextView tv_title;
    private TextView tv_content;

    public SysContentView(Context context) {
        super(context);
        initilize(context);
    }

    public SysContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public SysContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

        LayoutInflater.from(context).inflate(R.layout.syscontent_view, this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * 设置界面数据
     */
    public void setData(CharSequence title,CharSequence content){
        tv_title.setText(title);
        tv_content.setText(content);
    }
    /**
     * 设置标题宽度
     * @param pixels 像素
     */
    public void setWidth(int pixels){
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the width is then overwritten, so
        // setWidth(200) gives a 200-pixel-wide title with wrap-content height, and any margins or
        // weight from the layout file are dropped with the old params.
        LinearLayout.LayoutParams layoutP = new LayoutParams(-1, -2);
        layoutP.width = pixels;

        tv_title.setLayoutParams(layoutP);
    }

    /**
     * 内容文本
     */
    public TextView getTv_content(){
        return tv_content;
    }

    /**
     * 标题文字
     * @param color
     */
    public void setTextColor(@ColorInt int color){
        // Only the title is recoloured; the content keeps its colour unless changed through
        // getTv_content.
        tv_title.setTextColor(color);
    }
}
