/*
 * Shows a gift package line as its name and a ×count, and opens the package's screen when the name
 * is tapped. initilize, run by every constructor, inflates coupongive_view and finds the two text
 * views. setData then fills them and installs the click listener.
 */
package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Add_NewPackage;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Give;

public class CouponGiveView extends LinearLayout{
	private Context context;
	private TextView textview_name;
	private TextView textview_num;
	public CouponGiveView(Context context) {
		super(context);
		initilize(context);
	}

	public CouponGiveView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}

	public CouponGiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}
	private void initilize(Context context){
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.coupongive_view, this);

		textview_name = findViewById(R.id.textview_name);
		textview_num = findViewById(R.id.textview_num);

	}

	/**
	 * Shows only the first entry of give.getGive(). That list must hold at least one element.
	 */
	public void setData(final Give give){
		textview_name.setText(give.getGive().get(0).getPackage_name());
		// The multiplication-sign prefix renders the count like ×3.
		textview_num.setText("×"+CommonMethod.formatToString(give.getNum()));
		// Only the name view is clickable. Each setData call replaces the previous listener, and
		// the listener keeps the Give passed in that call.
		textview_name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Activity_Add_NewPackage.class);
				intent.putExtra("packageid", give.getPackageid());
				// Sends the Give's packageid and a noEdit flag of true to Activity_Add_NewPackage.
				intent.putExtra("noEdit",true);
				context.startActivity(intent);
			}
		});


	}
}
