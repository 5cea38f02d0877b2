/*
 * Wraps a single text view, inflated from a layout, so a record detail row can set its text,
 * color, single-line mode and layout parameters through this container. Every setter forwards to
 * that inner text view, which is found once while any constructor runs.
 */
package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

//交易流水详情标准结构容器

public class SimpleView extends LinearLayout {
    private TextView textview_simple;
    private Context context;



    public SimpleView(Context context) {
        super(context);
        initilize(context);
    }

    public SimpleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public SimpleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initilize(context);
    }

    /**
     * Inflating with this as parent attaches the layout's views to this container before the text
     * view is looked up.
     */
    private void initilize(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.simple_view, this);
        this.textview_simple = (TextView) findViewById(R.id.textview_simple);
    }

    public void setData(CharSequence data) {
        textview_simple.setText(data);
    }

    public void setTextColor(@ColorInt int color) {
        textview_simple.setTextColor(color);
    }

    /**
     * The parameters go to the inner text view rather than to this container, changing how it sits
     * inside the inflated layout.
     */
    public void setLayoutP(LinearLayout.LayoutParams layoutParams) {
        textview_simple.setLayoutParams(layoutParams);
    }
    public void setSingleLine(boolean isSingle) {
        textview_simple.setSingleLine(isSingle);
    }
}
