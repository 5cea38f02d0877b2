/*
 * Wraps the button_view layout, which each constructor inflates into this view, and exposes
 * setText to change its message text view.
 */
package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

public class ButtonView extends LinearLayout{
	private Context context;
	private TextView textview_msg;
	public ButtonView(Context context) {
		super(context);
		initilize(context);
	}

	public ButtonView(Context context,@Nullable AttributeSet attrs) {
		super(context,attrs);
		initilize(context);
	}

	public ButtonView(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
		super(context,attrs,defStyleAttr);
		initilize(context);
	}

	/**
	 * Runs from all three constructors, so textview_msg is found before any call to setText.
	 */
	private void initilize(Context context){
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.button_view, this);
		textview_msg = (TextView)findViewById(R.id.textview_msg);
	}

	/**
	 * Forwards the text unchanged to the message view found in the inflated layout.
	 */
	public void setText(CharSequence text){
		textview_msg.setText(text);
	}
}
