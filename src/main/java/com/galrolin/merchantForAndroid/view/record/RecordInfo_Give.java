/*
 * Shows a Give's name and count in two text fields that setData fills.
 */
package com.galrolin.merchantForAndroid.view.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Give;

public class RecordInfo_Give extends LinearLayout {
	TextView tv_name;
	TextView tv_num;
	public RecordInfo_Give(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}

	public RecordInfo_Give(Context context, AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}

	public RecordInfo_Give(Context context) {
		super(context);
		initilize(context);
	}
	/**
	 * Attaches the inflated children to this view, so tv_name and tv_num are found before any
	 * constructor returns and setData can be called right away.
	 */
	private void initilize(Context context){
		LayoutInflater.from(context).inflate(R.layout.recordinfo_give, this);
		tv_name = findViewById(R.id.tv_name);
		tv_num = findViewById(R.id.tv_num);
	}
	public void setData(Give give){
		tv_name.setText(give.getName());
		// Concatenating with an empty string turns the number into a CharSequence, so setText
		// shows it as text.
		tv_num.setText(give.getNum() + "");
	}
}
