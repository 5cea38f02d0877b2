/*
 * Inflates a layout holding one content text view into this container and lets callers set its
 * text through setData.
 */
package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

//交易流水详情标准结构容器

public class StandardView extends LinearLayout {
    private TextView textview_content;
    private Context context;

    public StandardView(Context context) {
        super(context);
        initilize(context);
    }

    public StandardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public StandardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initilize(context);
    }

    /**
     * Every constructor calls this, so textview_content is already set before setData can be used.
     */
    private void initilize(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.standard_view, this);
        this.textview_content = (TextView) findViewById(R.id.textview_content);
    }

    public void setData(CharSequence data) {
        textview_content.setText(data);
    }
}
