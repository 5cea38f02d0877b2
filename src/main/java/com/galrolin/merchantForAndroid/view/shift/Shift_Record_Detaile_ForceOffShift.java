/*
 * Shows one shift's period with two actions: printing the shift and forcing it to end. initilize
 * inflates the layout and wires both click handlers. Both handlers read the shift field, so
 * setData must run before any tap. setPermission shows or hides each action based on whether a
 * permission code is in the given list. A force-off sends the shift id through
 * WebUtil_Shift_ForceOffShift and keeps a progress bar up until OffShiftListener reports back. On
 * success it sends a "shiftChange" broadcast and a toast; on failure it shows the server's
 * message.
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
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Shift_ForceOffShift;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shift_ForceOffShift;

import java.util.List;

public class Shift_Record_Detaile_ForceOffShift extends LinearLayout {

	Context context;
	TextView textview_shift_period;
	TextView tv_print;
	TextView tv_force_off;
	Shift shift;
	/**
	 * Set to false when a force-off starts; only the failure callback sets it back to true, so
	 * after a success further taps on this view do nothing.
	 */
	boolean clickabled = true;
	CustomerControl_ProgressBar progress;

	public Shift_Record_Detaile_ForceOffShift(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}

	public Shift_Record_Detaile_ForceOffShift(Context context, AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}

	public Shift_Record_Detaile_ForceOffShift(Context context) {
		super(context);
		initilize(context);
	}

	/**
	 * 初始化
	 * @param context
	 */
	private void initilize(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.shift_record_detaile_onshift_forceoff, this);
		textview_shift_period = (TextView) findViewById(R.id.textview_shift_period);
		tv_print = (TextView) findViewById(R.id.tv_print);
		tv_force_off = (TextView) findViewById(R.id.tv_force_off);
		setClick();
	}

	private void setClick() {
		
		tv_print.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// When CommonMethod.isFastDoubleClick() returns true the tap is ignored, so quick
				// repeated taps do not open the print screen twice.
				if (!CommonMethod.isFastDoubleClick()) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_Print_Manual.class);
					// Tells the print activity that the id passed with it is a shift id.
					intent.putExtra("record_or_order", "shiftid");
					intent.putExtra("record_or_order_id", shift.getShiftid());
					context.startActivity(intent);
				}
			}
		});
		
		tv_force_off.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				forceOffShift();
			}
		});
	}

	protected void forceOffShift() {
		if(clickabled){
			
			clickabled = false;
			showProgressbar();
			final WebUtil_Shift_ForceOffShift webUtil_Shift_ForceOffShift = new WebUtil_Shift_ForceOffShift(context, new OffShiftListener());
			webUtil_Shift_ForceOffShift.onForceOffShift(shift.getShiftid());
		}
	}
	
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}

	public void setPermission(List<String> permission){

		// Permission codes are compared as literal strings. Print is shown only when the list
		// contains this code, and force-off only when it contains the second code.
		if (!permission.contains("025ffb0257")) {
			tv_print.setVisibility(View.GONE);
		} else {
			tv_print.setVisibility(View.VISIBLE);
		}
		//判断是否有权限强制下班
		if (permission.contains("c8fa9d6488")) {
			tv_force_off.setVisibility(View.VISIBLE);
		} else {
			tv_force_off.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置显示数据
	 * @param shift
	 */
	public void setData(Shift shift){

		this.shift = shift;
		// Treats the period as seconds and shows hours and minutes, with minutes not padded: 5400
		// shows "1:30", and 3900 shows "1:5".
		textview_shift_period.setText((shift.getShift_period()/3600) + ":" + (shift.getShift_period()%3600)/60);
	}
	
	/**
	 * 单按钮对话框
	 */
	public void showSingleDialog(String message) {
		CControl_AlertDialog_IOS.Builder singleDialogBuilder = new CControl_AlertDialog_IOS.Builder(context);
		singleDialogBuilder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	
	class OffShiftListener implements Interface_Shift_ForceOffShift{

		@Override
		public void onShift_ForceOffShiftSuccess() {
			
			// The flag stays false after success, unlike in the failure path.
			clickabled = false;
			progress.dismiss();
			
			Intent intent = new Intent();
			intent.setAction("shiftChange");
			context.sendBroadcast(intent);
			
			ToastUtils toastUtils = new ToastUtils(context);
			toastUtils.showCustomToast(1, context.getString(R.string.done));
			
		}

		@Override
		public void onShift_ForceOffShiftFailde(ResponseError errorInfo) {
			
			// Re-enabled only on failure, so the same shift can be retried after the error message
			// is shown.
			clickabled = true;
			progress.dismiss();
			showSingleDialog(errorInfo.errorMessage);
		}
		
	}
}
