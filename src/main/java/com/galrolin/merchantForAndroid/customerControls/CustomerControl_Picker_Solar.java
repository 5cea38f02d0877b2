/*
 * Shows a dialog pinned to the bottom of the screen that picks a Gregorian year, month and day on
 * three NumberPickerView wheels, built through the nested Builder. The optional setters seed a
 * year and zero-based month and day indices, which create() reads through initView. A single
 * onValueChange handler updates the shared fields, then posts a refresh that resizes the day wheel
 * to the month's length and rewrites the title. The positive button passes the year (0 when the
 * placeholder is chosen) and the 1-based month and day to OnClickListener.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.lunarPicker.NumberPickerView;
import com.galrolin.merchantForAndroid.customerControls.lunarPicker.Util;

import java.util.Calendar;

public class CustomerControl_Picker_Solar extends Dialog {
	
	public CustomerControl_Picker_Solar(Context context) {
		super(context);
	}
	public CustomerControl_Picker_Solar(Context context, int theme) {
		super(context, theme);
	}
	public CustomerControl_Picker_Solar(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
    /**
     * These are static and are reset by each Builder constructor, so all instances share the last
     * range computed.
     */
    public static int YEAR_START = 1901;
    public static int YEAR_STOP = 2100;
    public static int YEAR_SPAN = YEAR_STOP - YEAR_START + 1;
	
	public static class Builder implements NumberPickerView.OnValueChangeListener
	{
		private Context context;
		/**
		 * This placeholder is the last year entry. Selecting it sets year to 0.
		 */
		private String ender = "- - - -";
		private Calendar calendar;
		private int solarColor;
		private OnClickListener onClickListener;
		private CustomerControl_Picker_Solar dialog;
		private LayoutInflater inflater;
		private View layout;
		private TextView textview_datapicker_title;
		private Button button_datapicker_negitive;
		private Button button_datapicker_positive;

	    private NumberPickerView mYearPickerView;
	    private NumberPickerView mMonthPickerView;
	    private NumberPickerView mDayPickerView;

	    // 用于picker显示的公历组件数组
	    private String[] yearsSolars;
	    private String[] monthsSolars;
	    private String[] daysSolars;

	    // 记录从系统时间to选择时间各结果
	    private int year;
	    /**
	     * Month and day are zero-based wheel indices. The 1-based values appear only in the title
	     * and in the callback.
	     */
	    private int month;
	    private int day;
	    
	    private int currentYIndex;
	    
		@SuppressLint("InflateParams")
		public Builder(Context context)
		{
			this.context=context;
			this.inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.dialog=new CustomerControl_Picker_Solar(context,R.style.IOSAlertDialogStyle);
			this.layout=inflater.inflate(R.layout.customercontrol_picker, null);
			this.button_datapicker_negitive =(Button) layout.findViewById(R.id.button_datapicker_negitive);
			this.button_datapicker_positive =(Button) layout.findViewById(R.id.button_datapicker_positive);
			this.textview_datapicker_title=(TextView) layout.findViewById(R.id.textview_datapicker_title);
			this.textview_datapicker_title.setText("1月1日");
			this.solarColor = R.color.green_login;
			this.calendar = Calendar.getInstance();
			// If the current year is 2024, then YEAR_STOP is 2025, YEAR_START is 1925 and
			// YEAR_SPAN is 100. The slots list 1925 through 2024, followed by the placeholder.
			YEAR_STOP = calendar.get(Calendar.YEAR) + 1;			//改变结束时间，公历共显示100年
			YEAR_START = YEAR_STOP - 100;							//改变开始时间，
	    	YEAR_SPAN = YEAR_STOP - YEAR_START;						//计算总共显示多少年
			
			this.yearsSolars = new String[YEAR_SPAN + 1];
	        for(int i =0; i < YEAR_SPAN; i++) {
	            this.yearsSolars[i] = String.valueOf(YEAR_START + i);
	        }
	        this.yearsSolars[YEAR_SPAN] = ender;
	        this.currentYIndex = this.yearsSolars.length - 1;
	        this.monthsSolars = Util.getMonthsSolars();
	        this.daysSolars = Util.getDaysSolars();
		}
		public Builder setCurrentYIndex(int positon)
		{
			// The year is matched against its decimal text, and only real year slots are searched.
			this.year = positon;
			if(this.year != 0)
			{
		        for(int i =0; i < this.yearsSolars.length - 1; i++) {
		        	if(yearsSolars[i].equals(positon + ""))
		        	{
		        		this.currentYIndex = i;
		        		break;
		        	}
		        }
	    	}else{
	    		this.currentYIndex = this.yearsSolars.length - 1;
	    	}	    	
			// The year is recomputed from the selected slot. On a fresh Builder, a year outside
			// the list, such as 1900, leaves the placeholder selected and gives 0.
			this.year = this.currentYIndex == this.yearsSolars.length - 1 ? 0 : Integer.parseInt(this.yearsSolars[this.currentYIndex]);
			return this;
		}
		public Builder setCurrentMIndex(int positon)
		{
			// A 1-based month is stored as an index, so month 1 becomes 0. setCurrentDIndex below
			// does the same for the day.
			this.month = positon - 1;
			return this;
		}
		public Builder setCurrentDIndex(int positon)
		{
			this.day = positon - 1;
			return this;
		}
		private void initView() {
	    	//初始化各个组件
	        this.mYearPickerView = (NumberPickerView) this.layout.findViewById(R.id.picker_year);
	        this.mMonthPickerView = (NumberPickerView) this.layout.findViewById(R.id.picker_month);
	        this.mDayPickerView = (NumberPickerView) this.layout.findViewById(R.id.picker_day);
	        //初始化各个combox的内容	        
	    	//年   
	        mYearPickerView.setOnValueChangedListener(this);
	        //月
	        mMonthPickerView.setOnValueChangedListener(this);	 
	        //日
		    mDayPickerView.setOnValueChangedListener(this);
		    
		    mYearPickerView.setSelectedTextColor(solarColor);
		    mYearPickerView.setHintTextColor(solarColor);
		    mYearPickerView.setDividerColor(solarColor);

		    mMonthPickerView.setSelectedTextColor(solarColor);
		    mMonthPickerView.setHintTextColor(solarColor);
		    mMonthPickerView.setDividerColor(solarColor);

		    mDayPickerView.setSelectedTextColor(solarColor);
		    mDayPickerView.setHintTextColor(solarColor);
		    mDayPickerView.setDividerColor(solarColor);

		    mYearPickerView.setNormalTextColor(solarColor);
		    mMonthPickerView.setNormalTextColor(solarColor);
		    mDayPickerView.setNormalTextColor(solarColor);
		    mDayPickerView.setHintText("日");
	        
	        this.setYearPickValues();
	        this.setMonthPickValues();
	        this.setDayPickValues();
	        // The title shows month+1 and day+1, and adds the year only when one is chosen.
	        if(this.year == 0)
	        	this.textview_datapicker_title.setText(this.month+1+"月"+(this.day+1)+"日");
	        else
	        	this.textview_datapicker_title.setText(this.year+"年"+(this.month+1)+"月"+(this.day+1)+"日");
		}

		/**
		 * 设置公历的年份
		 */
		private void setYearPickValues() {
			this.mYearPickerView.setDisplayedValuesAndPickedIndex(this.yearsSolars, this.currentYIndex, false);
			mYearPickerView.post(new Runnable() {
				@Override
				public void run() {
					mYearPickerView.setWrapSelectorWheel(false);
				}
			});
			
		}

		/**
		 * 设置公历的月份
		 */
		private void setMonthPickValues() {
		    // Unlike the day wheel, the month wheel is created without wrap-around.
		    this.mMonthPickerView.setDisplayedValuesAndPickedIndex(this.monthsSolars, month, false);
		}

		/**
		 * 设置公历的日
		 */
		private void setDayPickValues() {
        	this.mDayPickerView.setDisplayedValuesAndPickedIndex(this.daysSolars, this.day, true);			
		}
		/***
		 * 绑定选项点击监听器
		 */
		public Builder setOnClickListener(OnClickListener listener) {
			this.onClickListener=listener;
			return this;
		}

		@SuppressWarnings("deprecation")
		public CustomerControl_Picker_Solar create()
		{
			// 初始化控件
			initView();
			WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        Display display = manager.getDefaultDisplay();
	        dialog.addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
	        //取消
	        this.button_datapicker_negitive.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
	        //确定
	        button_datapicker_positive.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
	                // The month and day are sent as month+1 and day+1, so the listener gets
	                // 1-based values.
	                if (onClickListener != null)
	                	onClickListener.onPositiveClick(year, month + 1, day + 1);
		            dialog.dismiss();
				}
			});
	        
	        layout.findViewById(R.id.linearlayout_datapicker_all).setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
	        dialog.getWindow().setGravity(Gravity.BOTTOM);
			return dialog;
			
		}
		
		@Override
		public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
			if(picker == null)
				return;
			if (picker == this.mYearPickerView)
			{
				// The year is only recorded here. The day wheel is resized in the posted refresh,
				// which also covers February in leap years.
				String yearContent = mYearPickerView.getDisplayedValues()[newVal];
            	if(yearContent.equals(ender))
            		this.year = 0;
            	else
            		this.year = Integer.parseInt(yearContent);
			}else if(picker == this.mMonthPickerView)
			{
				// upDays is given month+1 because it expects a 1-based month.
				this.month = picker.getValue();
	        	upDays(this.year, this.month + 1);
			}else if(picker == this.mDayPickerView)
				this.day = picker.getValue();
			// This is posted so it runs after the changed wheel has settled. It reads the day,
			// resizes the day wheel for the current month and year, and rewrites the title.
			this.mDayPickerView.post(new Runnable() {
				@Override
				public void run() {
    				day = mDayPickerView.getValue();
    	        	upDays(year, month + 1);   
    	        	if(year == 0)
    	        		textview_datapicker_title.setText(month+1+"月"+(day+1)+"日");
    	        	else
    	        		textview_datapicker_title.setText(year+"年"+(month+1)+"月"+(day+1)+"日");
				}
			});	
		}

	    private void upDays(int year, int month) {
	        // Here month is 1-based, so 4, 6, 9 and 11 get 30 days.
	        boolean is30 = month == 4 || month == 6 || month == 9 || month == 11;
	        
	        if(is30)
	        {
	        	String[] days = new String[30];
		        System.arraycopy(this.daysSolars, 0, days, 0, days.length);	
		        this.mDayPickerView.setDisplayedValuesAndPickedIndex(days, this.day, true);
	        }else{
	        	// February gets 29 days when Util.isLeapYear(year) is true, otherwise 28. Any
	        	// other month uses the full daysSolars array. The current day index is kept in
	        	// each case.
	        	if(month == 2)
	        	{
	        		if(Util.isLeapYear(year))
	        		{
	        			String[] days = new String[29];
	    		        System.arraycopy(this.daysSolars, 0, days, 0, days.length);
	    		        this.mDayPickerView.setDisplayedValuesAndPickedIndex(days, this.day, true);
	        		}else{
	        			String[] days = new String[28];
	    		        System.arraycopy(this.daysSolars, 0, days, 0, days.length);
	    		        this.mDayPickerView.setDisplayedValuesAndPickedIndex(days, this.day, true);   			
	        		}
	        	}else{
	        		this.mDayPickerView.setDisplayedValuesAndPickedIndex(this.daysSolars, this.day, true);
	        	}
	        }
	      }
	}
	public interface OnClickListener
	{
		public void onPositiveClick(int year, int month, int day);
	}
}
