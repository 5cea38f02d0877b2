/*
 * Shows a finished shift record: how it was handed over, the period, the transition time, the
 * successor, the preserved cash and the memo, plus print and collect actions. setData fills the
 * rows and hides the ones with nothing to show. setPermission reads the shift's status, so setData
 * must be called before it. setHand_amount supplies the amount that the collect action forwards.
 * The click handlers open other activities with the shift id, and the print handler also guards
 * against fast repeated taps.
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
import com.galrolin.merchantForAndroid.Activity_Shift_Collect;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.List;

public class Shift_Record_Detaile_Offshift extends LinearLayout {

	Context context;
	private TextView textview_shifts_jb_type;
	private TextView textview_shift_period;
	private TextView textview_shift_transition_time;
	private LinearLayout lv_shifts_successor;
	private TextView textview_shifts_successor;
	private LinearLayout lv_shifts_jb_pre_cash;
	private TextView textview_shifts_jb_pre_cash;
	private LinearLayout lv_shifts_memo;
	private TextView textview_shifts_memo;
	Shift shift;
	/**
	 * Set only through setHand_amount; if that is never called, 0 is passed to the collect screen.
	 */
	long hand_amount;
	
	TextView tv_print;
	TextView tv_collect;

	public Shift_Record_Detaile_Offshift(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}

	public Shift_Record_Detaile_Offshift(Context context, AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}

	public Shift_Record_Detaile_Offshift(Context context) {
		super(context);
		initilize(context);
	}

	private void initilize(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.shift_record_detaile_offshift, this);

		textview_shifts_jb_type = (TextView) findViewById(R.id.textview_shifts_jb_type);
		textview_shift_period = (TextView) findViewById(R.id.textview_shift_period);
		textview_shift_transition_time = (TextView) findViewById(R.id.textview_shift_transition_time);
		lv_shifts_successor = (LinearLayout) findViewById(R.id.lv_shifts_successor);
		textview_shifts_successor = (TextView) findViewById(R.id.textview_shifts_successor);
		lv_shifts_jb_pre_cash = (LinearLayout) findViewById(R.id.lv_shifts_jb_pre_cash);
		textview_shifts_jb_pre_cash = (TextView) findViewById(R.id.textview_shifts_jb_pre_cash);
		lv_shifts_memo = (LinearLayout) findViewById(R.id.lv_shifts_memo);
		textview_shifts_memo = (TextView) findViewById(R.id.textview_shifts_memo);
		tv_print = (TextView) findViewById(R.id.tv_print);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		setClick();
	}
	
	private void setClick() {

		tv_print.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!CommonMethod.isFastDoubleClick()) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_Print_Manual.class);
					intent.putExtra("record_or_order", "shiftid");
					intent.putExtra("record_or_order_id",
							shift.getShiftid());
					context.startActivity(intent);
				}
			}
		});
		tv_collect.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(context, Activity_Shift_Collect.class);
				// The collect screen gets the shift id together with the amount stored by
				// setHand_amount.
				intent.putExtra("shiftid", shift.getShiftid());
				intent.putExtra("hand_amount", hand_amount);
				context.startActivity(intent);
			}
		});

	}

	public void setPermission(List<String> permission) {

		if(!permission.contains("025ffb0257")){
			tv_print.setVisibility(View.GONE);
		}else{
			tv_print.setVisibility(View.VISIBLE);
		}

		// Collect is shown only when the permission code is present and the shift status is 1 or
		// 2. Because this runs after setData, it can show the button again after setData hid it
		// for a shift with no successor.
		if(permission.contains("02be61ffa8")){
			
			if(shift.getStatus()==1||shift.getStatus()==2){

				tv_collect.setVisibility(View.VISIBLE);
			}else{

				tv_collect.setVisibility(View.GONE);
			}
		}else{

			tv_collect.setVisibility(View.GONE);
		}
	}
	
	public void setHand_amount(long hand_amount) {
		this.hand_amount = hand_amount;
	}

	/**
	 * 设置显示数据
	 * 
	 * @param shift
	 */
	public void setData(Shift shift) {

		this.shift = shift;

		// 没有接班人时为下班
		if (CheckEmptyUtils.isEmpty(shift.getSuccessor().getNickname())) {
			tv_collect.setVisibility(View.GONE);
			textview_shifts_jb_type.setText("下班");
		}

		// Same hours:minutes formula as the other shift views; for example, 7260 seconds shows
		// "2:1".
		textview_shift_period.setText((shift.getShift_period() / 3600) + ":"
				+ (shift.getShift_period() % 3600) / 60);
		// The transition time is a value in seconds, turned into text by DateUtils.
		textview_shift_transition_time.setText(DateUtils
				.parseTimeinSecToString(shift.getShift_transition_time(), 3));
		if (!CheckEmptyUtils.isEmpty(shift.getSuccessor().getNickname())) {
			lv_shifts_successor.setVisibility(View.VISIBLE);
			textview_shifts_successor.setText(shift.getSuccessor()
					.getNickname());
		} else {
			lv_shifts_successor.setVisibility(View.GONE);
		}

		// A value of zero hides the row. Any other value, including a negative one, is divided by
		// 100.0 before formatting, so 12345 becomes 123.45.
		if (shift.getPreserved_cash() != 0) {
			lv_shifts_jb_pre_cash.setVisibility(View.VISIBLE);
			textview_shifts_jb_pre_cash.setText(CommonMethod.formatToString(shift.getPreserved_cash() / 100.0));
		} else {
			lv_shifts_jb_pre_cash.setVisibility(View.GONE);
		}
		// The memo row is shown only when CheckEmptyUtils reports the memo as not empty.
		if (!CheckEmptyUtils.isEmpty(shift.getShift_memo())) {
			lv_shifts_memo.setVisibility(View.VISIBLE);
			textview_shifts_memo.setText(shift.getShift_memo());
		} else {
			lv_shifts_memo.setVisibility(View.GONE);
		}
	}
}
