/*
 * Shows a dialog pinned to the bottom of the screen that picks a Chinese lunar year, month and day
 * on three NumberPickerView wheels, built through the nested Builder. The Builder constructor
 * fills the name arrays. The optional setCurrent*Index setters seed the year, month and day, and
 * must run before create(), because create() calls initView, which reads those fields to pick the
 * starting entries. From then on a single onValueChange handler serves all three wheels: it
 * updates the shared year, month, day and text fields, then posts a refresh that resizes the day
 * wheel and rewrites the title. The positive button maps the month back to a plain month number
 * and reports everything, plus the leap flag, to OnClickListener.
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

import com.lidroid.xutils.util.LogUtils;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.lunarPicker.ChineseCalendar;
import com.galrolin.merchantForAndroid.customerControls.lunarPicker.NumberPickerView;
import com.galrolin.merchantForAndroid.customerControls.lunarPicker.Util;

import java.util.Calendar;

public class CustomerControl_Picker_Lunar extends Dialog {
	
	public CustomerControl_Picker_Lunar(Context context) {
		super(context);
	}
	public CustomerControl_Picker_Lunar(Context context, int theme) {
		super(context, theme);
	}
	public CustomerControl_Picker_Lunar(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	// 显示的年份范围，创建Builder时按当前年份重新计算
    public static int YEAR_START = 1901;
    /**
     * These are static, so each Builder constructor overwrites them for every instance. The 1901
     * to 2100 values only hold until the first Builder is built.
     */
    public static int YEAR_STOP = 2100;
    public static int YEAR_SPAN = YEAR_STOP - YEAR_START + 1;
	
	public static class Builder implements NumberPickerView.OnValueChangeListener
	{
		private Context context;
		/**
		 * This placeholder is the last entry of the year wheel and the starting year text. Picking
		 * it means no year is chosen, which is stored as year 0.
		 */
		private String ender = "- - - -";
		private OnClickListener onClickListener;
		private CustomerControl_Picker_Lunar dialog;
		private LayoutInflater inflater;
		private ChineseCalendar calendar;

		private View layout;
		private TextView textview_datapicker_title;
		private Button button_datapicker_negitive;
		private Button button_datapicker_positive;
	    private NumberPickerView mYearPickerView;
	    private NumberPickerView mMonthPickerView;
	    private NumberPickerView mDayPickerView;

	    // 用于picker显示的农历数组
	    private String[] yearsLunars;
	    private String[] monthsLunars;
	    /**
	     * This is the full month list with leap entries, used while no year is chosen. It is kept
	     * apart because monthsLunars is replaced by the chosen year's own list.
	     */
	    private String[] monthLunarsAll;
	    private String[] daysLunars;

	    // 记录从系统时间to选择时间各结果
	    private int year;
	    private int month;	// 未选择具体年时：闰月为月份*2-1，非闰月为(月份-1)*2
	    /**
	     * This is a zero-based index into the day wheel, so the first day is 0.
	     */
	    private int day;
	    
	    private String yearContent = ender;
	    private String monthContent = "正";
	    private String dayContent = "初一";

	    private int currentYIndex;
	    /**
	     * Holds the day index given by setCurrentDIndex. The posted refresh in onValueChange uses
	     * it once to keep a last-day choice, then sets it back to 0.
	     */
	    private int currentDIndex;
	    
		@SuppressLint("InflateParams")
		public Builder(Context context)
		{
			this.context=context;
			this.inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.dialog=new CustomerControl_Picker_Lunar(context,R.style.IOSAlertDialogStyle);
			this.layout=inflater.inflate(R.layout.customercontrol_picker, null);
			this.button_datapicker_negitive =(Button) layout.findViewById(R.id.button_datapicker_negitive);
			this.button_datapicker_positive =(Button) layout.findViewById(R.id.button_datapicker_positive);
			this.textview_datapicker_title=(TextView) layout.findViewById(R.id.textview_datapicker_title);
			this.textview_datapicker_title.setText(this.monthContent+"月"+dayContent);

			this.calendar = new ChineseCalendar();
			// If calendar.get(Calendar.YEAR) returns 2024, then YEAR_STOP is 2025, YEAR_START is
			// 1925 and YEAR_SPAN is 100. The wheel then lists the names for 1925 through 2024.
			YEAR_STOP = calendar.get(Calendar.YEAR) + 1;			//改变结束时间，公历共显示100年
			YEAR_START = YEAR_STOP - 100;							//改变开始时间，
	    	YEAR_SPAN = YEAR_STOP - YEAR_START;						//计算总共显示多少年
			
			// Slots 0 to YEAR_SPAN-1 hold year names and the extra final slot holds the
			// placeholder. With a span of 100, slot 100 is the placeholder.
			this.yearsLunars = new String[YEAR_SPAN + 1];
	        for(int i =0; i < YEAR_SPAN; i++) {
	            this.yearsLunars[i] = Util.getLunarNameOfYear(YEAR_START + i);
	        }
	        this.yearsLunars[YEAR_SPAN] = ender;
	        // Until setCurrentYIndex finds a match, the wheel starts on the placeholder.
	        this.currentYIndex = this.yearsLunars.length - 1;
	        this.monthsLunars = Util.getLunarMonthsLeapNames();
	        this.monthLunarsAll = Util.getLunarMonthsLeapNames();
	        this.daysLunars = new String[30];
	        for(int i =0; i < 30; i ++)
	        {
	        	this.daysLunars[i] = Util.getLunarNameOfDay(i+1);
	        }
		}
		/** 初始化YIndex */
		public Builder setCurrentYIndex(int positon)
		{
			// The year is matched by its lunar name, not by number, and only real year slots are
			// searched. If no name matches, currentYIndex keeps its earlier value, but this.year
			// still stores the number passed in.
			this.year = positon;
			String selectYear = Util.getLunarNameOfYear(positon);
        	if(!selectYear.equals(this.ender))
        	{
		        for(int i =0; i < this.yearsLunars.length - 1; i++) {
		        	if(yearsLunars[i].equals(selectYear))
		        	{
		        		this.currentYIndex = i;
		        		break;
		        	}
		        }
	    	}else{
	    		this.currentYIndex = this.yearsLunars.length - 1;
	    	}
			return this;
		}
		
		/** 初始化MIndex */
		public Builder setCurrentMIndex(int positon, boolean isLeapMonth)
		{
			// This reads this.year, so setCurrentYIndex must be called first. Without a year, the
			// month index uses the interleaved layout of monthLunarsAll.
			if(this.year != 0)
			{
				month = positon;
				int monthLeap = Util.getMonthLeapByYear(this.year);
				if(isLeapMonth)	//是闰月
					month = positon + 1;
				else			//不是闰月
				{
					// When monthLeap is negative and the position passes its magnitude, the index
					// moves by one. For example, monthLeap -4 with non-leap position 6 gives month
					// 7. The positive button applies the reverse step.
					if(monthLeap < 0 && positon > Math.abs(monthLeap))
						month = positon + 1;
				}
			}else{
				// For example, position 3 gives index 5 for a leap month and index 4 for a normal
				// one.
				if(isLeapMonth)
					month = positon * 2 - 1;
				else
					month = (positon -1) * 2;
			}
			return this;
		}

		/** 初始化DIndex */
		public Builder setCurrentDIndex(int positon)
		{
			// Both fields store the zero-based index, so day 1 becomes 0.
			this.day = positon - 1;
			this.currentDIndex = positon - 1;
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
	        
	        // The year wheel is filled first because the month and day setup read this.year and
	        // this.month. The day count is trimmed only when a real year is known.
	        this.setYearPickValues();
	        this.setMonthPickValues();
	        this.setDayPickValues();
	        if(this.year != 0)
	        	this.upDays(this.year, this.month);
	        
	        //针对picker的异步数值获取和判断
	        this.mYearPickerView.post(new Runnable() {
				@Override
				public void run() {
		            yearContent = mYearPickerView.getDisplayedValues()[mYearPickerView.getValue()];
					// A month of 0 means setCurrentMIndex was never called. In that case the year
					// is taken from the wheel text and the month defaults to 1. Otherwise the
					// month and day names are read at the seeded indices.
					if(month == 0) {
						if(yearContent.equals(ender))
							year = 0;
						else
							year = Util.convertYearNameToDigital(yearContent);
						month = 1;
					}
					else
					{
						monthContent = mMonthPickerView.getDisplayedValues()[month];
						dayContent = mDayPickerView.getDisplayedValues()[day];
					}
				}
			});
		}

		/**
		 * 设置农历的年份
		 */
		private void setYearPickValues() {
			this.mYearPickerView.setDisplayedValuesAndPickedIndex(this.yearsLunars, this.currentYIndex, false);
			mYearPickerView.post(new Runnable() {
				@Override
				public void run() {
					mYearPickerView.setWrapSelectorWheel(false);
				}
			});
			
		}

		/**
		 * 设置农历的月份
		 */
		private void setMonthPickValues() {
			// With both a year and a month, the year's own list is used and month is treated as
			// 1-based, so its index is month-1.
			if(this.month != 0 && this.year != 0)
			{
				int monthLeap = Util.getMonthLeapByYear(this.year);
				this.monthsLunars = Util.getLunarMonthsNamesWithLeap(monthLeap);
				this.mMonthPickerView.setDisplayedValuesAndPickedIndex(this.monthsLunars, this.month - 1, true);
			}
			else
			{
				// Without a year, month is used directly as the index into the interleaved list.
				this.mMonthPickerView.setDisplayedValuesAndPickedIndex(this.monthLunarsAll, this.month, true);
			}
			
		}

		/**
		 * 设置农历的日
		 */
		private void setDayPickValues() {
        	this.mDayPickerView.setDisplayedValuesAndPickedIndex(this.daysLunars, this.day, true);
		}
		/***
		 * 绑定选项点击监听器
		 */
		public Builder setOnClickListener(OnClickListener listener) {
			this.onClickListener=listener;
			return this;
		}

		@SuppressWarnings("deprecation")
		public CustomerControl_Picker_Lunar create()
		{
			// 初始化控件
			initView();
			WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        Display display = manager.getDefaultDisplay();
	        dialog.addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
	        //取消按钮
	        this.button_datapicker_negitive.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
	        //确定按钮
	        button_datapicker_positive.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The leap flag comes only from the month text containing the leap character.
					boolean isLeap = false;
					//初始化是否为闰月的标志
					if(monthContent.contains("闰"))
						isLeap = true;
					if(year > 0)
					{
						int monthLeap = Util.getMonthLeapByYear(year);
						// This undoes the shift from setCurrentMIndex. For example, monthLeap -4
						// and month 7 gives 6.
						if(monthLeap < 0 && month > Math.abs(monthLeap))
							month = month - 1;
					}else{
						// With no year, the interleaved wheel index is halved. For example, index
						// 5 gives 5/2+1 = 3.
						month = mMonthPickerView.getValue() / 2 + 1;
					}
	                if (onClickListener != null) {
	                	// The day is turned from its zero-based index into a 1-based day number.
	                	onClickListener.onPositiveClick(year, month, day + 1, yearContent, monthContent, dayContent, isLeap);
	                }
	                LogUtils.e(year+"/"+month+"/"+(day+1)+" : "+yearContent+"/"+monthContent+"/"+dayContent +"  >>>>>"+isLeap);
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
				this.yearContent = picker.getDisplayedValues()[newVal];
				//处理用户点“- - - -”以取消
            	if(this.yearContent.equals(ender))
            	{
            		// Choosing the placeholder resets the selection to the first month and first
            		// day, and puts the month wheel back on the full list at index 0.
            		this.year = 0;
            		this.month = 1;
            		this.day = 0;
    	            this.mMonthPickerView.setDisplayedValuesAndPickedIndex(this.monthLunarsAll, this.month - 1, true);
    	        	setDayPickValues();
    	        	this.monthContent = mMonthPickerView.getDisplayedValues()[mMonthPickerView.getValue()];
    	        	this.dayContent = mDayPickerView.getDisplayedValues()[mDayPickerView.getValue()];
            	}
            	else//处理选择具体的年份
            	{
            		// The month list is rebuilt for the new year, keeping index month-1. The shown
            		// name is then mapped back to a month number, and a result of 0 keeps the
            		// previous month.
            		this.year = Util.convertYearNameToDigital(this.yearContent);
            		int monthLeap = Util.getMonthLeapByYear(this.year);
	                this.monthsLunars = Util.getLunarMonthsNamesWithLeap(monthLeap);
    	            this.mMonthPickerView.setDisplayedValuesAndPickedIndex(this.monthsLunars, this.month - 1, true);
    	            this.monthContent = mMonthPickerView.getDisplayedValues()[mMonthPickerView.getValue()];
    	            int tempMonth = Util.convertMonthNameToDigital(this.monthContent, this.monthsLunars);
    	            if(tempMonth != 0)		//容错处理
    	            	this.month = tempMonth;
    	            this.dayContent = mDayPickerView.getDisplayedValues()[mDayPickerView.getValue()];
    	        	upDays(this.year, this.month);
    	        }
			}else if(picker == this.mMonthPickerView)
			{
				this.monthContent = picker.getDisplayedValues()[newVal];
				//根据新的月份更新每月的天数
            	if(this.mYearPickerView.getDisplayedValues()[this.mYearPickerView.getValue()].equals(ender))
            	{//1.当在未选择具体农历年时，若选项以月份为起始
            		
            		// The no-year list puts two entries per month, so indices 2 and 3 both give
            		// month 2.
            		this.month = newVal / 2 + 1;
            		// Both branches show 30 days. Month 2 gets a fresh 30-entry copy, and other
            		// months reuse the stored array.
            		if(this.month == 2)
            			upDays();
            		else
            			this.setDayPickValues();
            	}else{//2.当选择了具体的农历年时，已选月份延续
            		// With a real year, the month number comes from the chosen name. A lookup
            		// result of 0 keeps the old month.
            		int tempMonth = Util.convertMonthNameToDigital(this.monthContent, this.monthsLunars);
    	            //容错处理
    	            if(tempMonth != 0)
    	            	this.month = tempMonth;
    	        	upDays(this.year, this.month);
            	}
            	this.dayContent = mDayPickerView.getDisplayedValues()[mDayPickerView.getValue()];
			}else if(picker == this.mDayPickerView)
			{//日->记录日的字符串和天数
				this.dayContent = picker.getDisplayedValues()[newVal];
				this.day = picker.getValue();
			}
			// This is posted so it runs after the changed wheel has settled. It re-reads the
			// month, resizes the day wheel, then picks the day and title from the new state.
			this.mDayPickerView.post(new Runnable() {
				@Override
				public void run() {
					monthContent = mMonthPickerView.getDisplayedValues()[mMonthPickerView.getValue()];
    	            int tempMonth = Util.convertMonthNameToDigital(monthContent, monthsLunars);
    	            if(tempMonth != 0)		//容错处理
    	            	month = tempMonth;
    	        	upDays(year, month);
                    //日如果在此前已经选择到最后一天，刷新日期后沿用该日
                    if(currentDIndex == mDayPickerView.getDisplayedValues().length - 1)
                    {
                    	dayContent = mDayPickerView.getDisplayedValues()[currentDIndex];
                    	day = currentDIndex;
                    }else{
    				dayContent = mDayPickerView.getDisplayedValues()[mDayPickerView.getValue()];
    				day = mDayPickerView.getValue();
                    }
    				// Resetting this to 0 means only the first refresh after seeding can keep a
    				// last-day choice.
    				currentDIndex = 0;
   					/**
					 * 改变title的值
					 * */
					if(yearContent.equals(ender))
						textview_datapicker_title.setText(monthContent+"月"+dayContent);
					else
						textview_datapicker_title.setText(yearContent+"年"+monthContent+"月"+dayContent);
				}
			});
		}
		/**
		 * 更新日期
		 */
	    private void upDays(int year, int month) {    	
	    	// Year 0 leaves the day wheel as it is. Otherwise the first N day names are used,
	    	// where N comes from getSumOfDayInMonth, and the current day index is kept.
	    	if(year != 0)
	    	{
		        int newDayStop = Util.getSumOfDayInMonth(year, month, false);
		        //初始化日数组
		        String[] days = new String[newDayStop];
		        System.arraycopy(this.daysLunars, 0, days, 0, days.length);
		        this.mDayPickerView.setDisplayedValuesAndPickedIndex(days, this.day, true);
	    	}
	      }
	    private void upDays() {    	
	        // This shows all 30 lunar day names, keeping the current day index.
	        String[] days = new String[30];
	        System.arraycopy(this.daysLunars, 0, days, 0, days.length);
	        this.mDayPickerView.setDisplayedValuesAndPickedIndex(days, this.day, true);
	    }
 
	}
	/**
	 * Set Button Click Listener Interface
	 */
	public interface OnClickListener
	{
		/**
		 * Positive Button Click Listener
		 */
		public void onPositiveClick(int year, int month, int day, String yearContent, String monthContent, String dayContent, boolean isLeapMonth);
	}

}
