/*
 * Holds a left and a right text view inflated from one layout, for a label-and-value row in a
 * record detail. Both views are found during construction, and each setter writes to one of them,
 * so the setters work at any time after.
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

public class SimpleViewTwo extends LinearLayout {


    private TextView tv_left;
    private TextView tv_right;
    private Context context;



    public SimpleViewTwo(Context context) {
        super(context);
        initilize(context);
    }

    public SimpleViewTwo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public SimpleViewTwo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initilize(context);
    }

    private void initilize(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.simple_view_two, this);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
    }

    /**
     * Sets the left text only; the right text is unchanged.
     */
    public void setLeftData(CharSequence data) {
        tv_left.setText(data);
    }

    public void setRightData(CharSequence data) {
        tv_right.setText(data);
    }

    /**
     * Only the right-hand text changes color; the left keeps its current color.
     */
    public void setTextColor(@ColorInt int color) {
        tv_right.setTextColor(color);
    }
}
