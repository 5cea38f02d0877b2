/*
 * Builds a bottom-anchored dialog around a 24-hour TimePicker whose title line echoes the chosen
 * hour and minute. Builder inflates the layout and creates the dialog up front. create wires the
 * confirm and cancel buttons, recolours the picker's selection dividers through reflection, and
 * attaches the listener that updates the title. The confirm callback gets only the dialog and
 * BUTTON_POSITIVE, so the chosen time has to be read from the picker returned by getDatePicker
 * once create has run.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galrolin.merchantForAndroid.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

/**
 * 自定义 时间 控件
 */
public class CustomerControl_TimePicker extends Dialog {
	/**
	 * 构造方法
	 * @param context
	 */
	public CustomerControl_TimePicker(Context context) {
		super(context);
	}

	/**
	 * 构造方法
	 * @param context
	 * @param theme
	 */
	public CustomerControl_TimePicker(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 自定 控件
	 */
	public static class Builder {
		/**
		 * 上下文对象
		 */
		private Context context;
		/**
		 * 确定按钮的 单击回调事件
		 */
		private DialogInterface.OnClickListener positiveButtonClickListener;
		/**
		 * 装载器
		 */
		private LayoutInflater inflater;
		/**
		 * dialog对象
		 */
		private CustomerControl_TimePicker dialog;
		/**
		 * 时间选择器
		 */
		private TimePicker timePicker;
		/**
		 *  布局
		 */
		private View layout;

		public Builder(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new CustomerControl_TimePicker(context,R.style.IOSAlertDialogStyle);
			layout = inflater.inflate(R.layout.customercontrol_timepicker, null);
		}
			
		/**
		 * Returns null until create has run, because the picker is looked up there.
		 */
		public TimePicker getDatePicker(){
			return this.timePicker;
		}
		/**
		 * 点击确定按钮 事件
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(DialogInterface.OnClickListener listener){
			// Must be set before create, because create wires the confirm button only when a
			// listener is present.
			this.positiveButtonClickListener=listener;
			return this;
		}
		/**
		 * 创建dialog
		 * @return  CustomerControl_TimePicker 
		 */
		public CustomerControl_TimePicker create() {
			WindowManager m=(WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
			Display d=m.getDefaultDisplay();
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the positive button
			if (positiveButtonClickListener != null) {
				layout.findViewById(R.id.button_datapicker_positive).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog stays open after confirm; the listener receives it as a
						// DialogInterface and decides whether to dismiss it.
						positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					}
				});
			}
			layout.findViewById(R.id.button_datapicker_negitive).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			//get current time
			Calendar calendar=Calendar.getInstance();
			calendar.setTime(new Date());
			timePicker = (TimePicker) layout.findViewById(R.id.datepicker_datapicker_picker);
			// Any reflection failure is caught inside this call and leaves the default dividers in
			// place.
			setDatePickerDividerColor(timePicker,context);
			timePicker.setIs24HourView(true);
			((TextView)layout.findViewById(R.id.textview_datapicker_title)).setText(timePicker.getCurrentHour()+" ："+timePicker.getCurrentMinute());
			timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
				@Override
				public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
					((TextView)layout.findViewById(R.id.textview_datapicker_title)).setText(hourOfDay+" : "+minute);
				}
			});
			// Blocking focus on the inner number fields means the values are changed by scrolling,
			// not by typing into them.
			timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
			// The root takes the display's width and wraps its height, so with bottom gravity the
			// dialog is a full-width sheet at the bottom of the screen.
			layout.findViewById(R.id.linearlayout_datapicker_all).setLayoutParams(new FrameLayout.LayoutParams(d.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			return dialog;
		}
	}

	/**
	 * 设置 时间 控件的样式
	 * @param timePicker
	 * @param context
	 */
	private static void setDatePickerDividerColor(TimePicker timePicker,Context context) {  
        // Divider changing:   
  
        // 设置 时 控件 颜色  
        try {  
        	// The platform's internal view ids for the hour and minute spinners are read from the
        	// internal R$id class, and getInt(null) works because those ids are static fields. A
        	// missing class or field, a failed cast, or a null spinner is caught below and
        	// printed. Because both spinners share one try block, a failure on the hour spinner
        	// also skips the minute spinner.
        	Class<?>  timeChangedClass = Class.forName("com.android.internal.R$id");
        	Field filed_hour = timeChangedClass.getField("hour");
        	filed_hour.setAccessible(true);
        	int field_haour_id = filed_hour.getInt(null);
            NumberPicker hourSpinner = (NumberPicker) timePicker.findViewById(field_haour_id);  
            setDividerColor(context, hourSpinner);
            Field fiel_minute = timeChangedClass.getField("minute");
            fiel_minute.setAccessible(true);
            int filed_minute_id = fiel_minute.getInt(null);
            NumberPicker minuteSpinner =  (NumberPicker) timePicker.findViewById(filed_minute_id);
            setDividerColor(context, minuteSpinner);
        } catch (Exception e1) {  
            e1.printStackTrace();  
        }  
  
    }
	/**
	 * 设置 新的 显示样式
	 * @param context
	 * @param hourSpinner
	 * @throws IllegalAccessException
	 * @return void
	 */
	private static void setDividerColor(Context context, NumberPicker hourSpinner) throws IllegalAccessException {
		// Scans NumberPicker's declared fields for mSelectionDivider and replaces its value on the
		// given picker with a solid drawable in the green_login colour. The loop stops after the
		// first match, and if no field has that name nothing changes.
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();  
		for (Field pf : pickerFields) {  
		    if (pf.getName().equals("mSelectionDivider")) {  
		        pf.setAccessible(true);  
		        ColorDrawable colorDrawable = new ColorDrawable();  
		        colorDrawable.setColor(context.getResources().getColor(R.color.green_login));  
		        pf.set(hourSpinner, colorDrawable);  
		        break;  
		    }  
		}
	}
}
