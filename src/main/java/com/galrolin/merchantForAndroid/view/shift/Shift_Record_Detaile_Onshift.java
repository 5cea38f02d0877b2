/*
 * Shows the current user's active shift: its period and memo, with actions to edit the memo, view
 * trade records and print. initilize inflates the layout and wires the three click handlers. All
 * three handlers read the shift field, so setData must be called before any tap. setPermission
 * only toggles the print action, based on one permission code.
 */
package com.galrolin.merchantForAndroid.view.shift;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Print_Manual;
import com.galrolin.merchantForAndroid.Activity_Record_List_Statements;
import com.galrolin.merchantForAndroid.Activity_Shift_Memo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Shift;

import java.util.List;

public class Shift_Record_Detaile_Onshift extends LinearLayout {

	private Context context;
	TextView textview_shift_period;
	TextView ev_memo;
	TextView tv_print;
	TextView tv_trade_records;
	private Shift shift;

	public Shift_Record_Detaile_Onshift(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}

	public Shift_Record_Detaile_Onshift(Context context, AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}

	public Shift_Record_Detaile_Onshift(Context context) {
		super(context);
		initilize(context);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void initilize(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.shift_record_detaile_onshift_self, this);
		textview_shift_period = (TextView) findViewById(R.id.textview_shift_period);
		ev_memo = (TextView) findViewById(R.id.ev_memo);
		tv_print = (TextView) findViewById(R.id.tv_print);
		tv_trade_records = (TextView) findViewById(R.id.tv_trade_records);
		setClick();
	}

	private void setClick() {

		ev_memo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				intent.setClass(context, Activity_Shift_Memo.class);
				// The memo editor receives the shift id and the current memo, so it opens with the
				// existing text.
				intent.putExtra("shiftid", shift.getShiftid());
				intent.putExtra("shift_memo", shift.getShift_memo());
				context.startActivity(intent);

			}
		});
		tv_trade_records.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(context, Activity_Record_List_Statements.class);
				// The records screen gets the shift's employee id and its add time, which are the
				// values it can use to filter the records.
				intent.putExtra("employeeid", shift.getEmployeeid());
				intent.putExtra("addtime", shift.getAddtime());
				context.startActivity(intent);
			}
		});
		tv_print.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the print action has the fast-double-click guard; the memo and records
				// actions open on every tap.
				if (!CommonMethod.isFastDoubleClick()) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_Print_Manual.class);
					intent.putExtra("record_or_order", "shiftid");
					intent.putExtra("record_or_order_id", shift.getShiftid());
					context.startActivity(intent);
				}
			}
		});
	}
	
	public void setPermission(List<String> permission){
		
		// Print is shown only when the permission list contains this code.
		if (!permission.contains("025ffb0257")) {
			tv_print.setVisibility(View.GONE);
		} else {
			tv_print.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置显示数据
	 * 
	 * @param shift
	 */
	public void setData(Shift shift) {

		this.shift = shift;
		// The period is treated as seconds and shown as unpadded hours:minutes; for example, 3660
		// shows "1:1".
		textview_shift_period.setText((shift.getShift_period() / 3600) + ":"
				+ (shift.getShift_period() % 3600) / 60);
		// The memo is shown as stored; editing happens in Activity_Shift_Memo, which this view
		// opens on tap.
		ev_memo.setText(shift.getShift_memo());
	}

}
