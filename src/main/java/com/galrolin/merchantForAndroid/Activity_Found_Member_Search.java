/*
 * Lets the user edit member filter criteria (a date range, a consume range, an arrears range and a
 * sort order) and hands them back to the calling activity as its result. onCreate reads the
 * current criteria from the launching intent's extras, and initControl shows them in the views.
 * The date and sort pickers write into those views, and reset blanks them and restores a
 * descending "uptime" sort. On confirm, go() reads the views back, turns non-numeric amounts into
 * "", swaps reversed ranges and returns every value under the same extra keys it was read from, so
 * the caller can pass them straight back on the next launch.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_Rnak;
import com.galrolin.merchantForAndroid.customerControls.wheel.PickerBean;
import com.galrolin.merchantForAndroid.entity.GoIotrf;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Activity_Found_Member_Search extends Activity_Base {
    private Context context;
	//member value range
	@ViewInject(R.id.editview_search_star_consume)
	private EditText editText_start_consume;
	/**
	 * Amount bounds as received from the intent; initControl shows them, but go() builds the
	 * result from the EditTexts, not from these fields.
	 */
	private String start_consume;
	@ViewInject(R.id.editview_search_end_consume)
	private EditText editText_end_consume;
	private String end_consume;
	
	@ViewInject(R.id.editview_search_star_arrears_amount)
	private EditText editview_search_star_arrears_amount;
    private String start_arrears;
    @ViewInject(R.id.editview_search_end_arrears_amount)
    private EditText editview_search_end_arrears_amount;
    private String end_arrears;
	
	@ViewInject(R.id.editview_search_starttime)
	private TextView textView_starttime;
	private String starttime;
	@ViewInject(R.id.editview_search_endtime)
	private TextView textView_endttime;
	private String endtime;
    private GlobalInfo globalInfo;
	private List<GoIotrf> liShop_GoIotrf;
	private List<GoIotrf> data = new ArrayList<GoIotrf>();
	private List<GoIotrf> seconds = new ArrayList<GoIotrf>();
	/**
	 * sort is the key sent back (direction prefix followed by field id, e.g. "-uptime") and sorts
	 * is the label shown for it; go() falls back to both when either sort view is empty.
	 */
	private String sort;
    private String sorts;
    @ViewInject(R.id.found_memb)
    private TextView found_memb;
    @ViewInject(R.id.found_member_type)
    private TextView found_member_type;
    @ViewInject(R.id.found_member_rnck)//sort order
    private TextView found_member_rnck;
    private CustomerControl_Rnak.Builder shoptype_wheelpicker;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_member_search);
		ViewUtils.inject(this);
		
		context=this;
		globalInfo=(GlobalInfo)getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		Intent intent = getIntent();
		starttime=intent.getStringExtra("starttime");
		endtime=intent.getStringExtra("endtime");
		start_consume=intent.getStringExtra("start_consume");
		end_consume=intent.getStringExtra("end_consume");
		start_arrears=intent.getStringExtra("start_arrears");
		end_arrears=intent.getStringExtra("end_arrears");
        sort=intent.getStringExtra("sort");
        sorts=intent.getStringExtra("sorts");
        initControl();
		setActionBar();
	}
	
	/**
	 * Custom ActionBar
	 */
	private void setActionBar(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);//load the custom Actionbar
		TextView title = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.screen_rank);
		View.OnClickListener backBtnEvent = new View.OnClickListener(){
        	@Override
            public void onClick(View arg0) {
            	finish();
            }
        };
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(backBtnEvent);
	}
	
	private void initControl(){
		textView_starttime.setText(starttime);
		textView_endttime.setText(endtime);
		editText_start_consume.setText(start_consume);
		editText_end_consume.setText(end_consume);
        editview_search_star_arrears_amount.setText(start_arrears);
        editview_search_end_arrears_amount.setText(end_arrears);
        // Only the label view is filled; found_memb is not set here, so until reset or the picker
        // runs, go() may fall back to the sort extra passed in by the intent.
        found_member_type.setText(sorts);
	}
	
	/**
	 * Reset / clear button
	 */
	@OnClick(R.id.button_search_clear)
    private void onResetClick(View view){
		clear();
		editText_start_consume.setText("");
		editText_end_consume.setText("");
		textView_starttime.setText("");
		textView_endttime.setText("");
        editview_search_star_arrears_amount.setText("");
        editview_search_end_arrears_amount.setText("");
        // Default key is the "-" direction id followed by the "uptime" field id, the same order
        // the picker callback builds; the label joins that field's label and the "-" entry's label
        // with the same separator the callback uses.
        sort = "-uptime";
        sorts = "\u4fee\u6539\u65f6\u95f4\u3000\u5012\u5e8f";
        found_member_type.setText(sorts);
        found_memb.setText(sort);
	}

	/**
	 * Blanks only the cached strings; the reset handler clears the views separately.
	 */
	private void clear(){
        start_arrears="";
        end_arrears="";
		start_consume="";
		end_consume="";
		endtime="";
		starttime="";
	}
	/**
	 * Confirm search button
	 */
	@OnClick(R.id.button_search_search)
	private void onSearchClick(View view){
		go();
	}
	
	/**
	 * Returns the untrimmed text when its trimmed form parses as a BigDecimal, otherwise "". For
	 * example "12.5" stays "12.5", while "abc" and an empty field (BigDecimal rejects "") both
	 * give "", so the Double.parseDouble calls in go() only ever see parseable text.
	 */
	private String number(EditText editText){
		String s=editText.getText().toString();
		try{
			new BigDecimal(s.trim());
			return s;
		}catch(NumberFormatException e){
			return "";
		}
	}

	private void go(){
		// Clears the cached fields first; the date fields are then refilled from the views, while
		// the amounts are read into locals that shadow the cleared fields.
		clear();
		starttime=textView_starttime.getText().toString();
		endtime=textView_endttime.getText().toString();
		// Reordering happens only when both dates are set. The start is compared at 00:00:00 and
		// the end at 23:59:59, using the values DateUtils.getStringtoDate returns, and the strings
		// swap if the start comes out larger; equal days never swap.
		if(!TextUtils.isEmpty(starttime)&&!TextUtils.isEmpty(endtime)){
			long startMills=DateUtils.getStringtoDate(starttime+" 00:00:00");
			long endMillis=DateUtils.getStringtoDate(endtime+" 23:59:59");
			if(startMills>endMillis){
				String tempTime=endtime;
				endtime=starttime;
				starttime=tempTime;
			}
		}
		Intent it=new Intent();
		Bundle bundle = new Bundle();
		String start_consume=number(editText_start_consume);
        String end_consume=number(editText_end_consume);
		
		// Both bounds must be numeric before they are compared; with start "200" and end "50" the
		// result gets start_consume "50" and end_consume "200". If either is "", both go out
		// as-is.
		if(!CheckEmptyUtils.isEmpty(start_consume)&&!CheckEmptyUtils.isEmpty(end_consume)){
			if(Double.parseDouble(start_consume)>Double.parseDouble(end_consume)){
				bundle.putString("end_consume", start_consume);
				bundle.putString("start_consume", end_consume);
			}else{
				bundle.putString("start_consume", start_consume);
				bundle.putString("end_consume", end_consume);
			}
		}else{
			bundle.putString("start_consume", start_consume);
			bundle.putString("end_consume", end_consume);
		}
		
		String start_arrears=number(editview_search_star_arrears_amount);
        String end_arrears=number(editview_search_end_arrears_amount);
        
        // Same reordering as the consume range: start "30" and end "10" become start_arrears "10"
        // and end_arrears "30".
        if(!CheckEmptyUtils.isEmpty(start_arrears)&&!CheckEmptyUtils.isEmpty(end_arrears)){
            if(Double.parseDouble(start_arrears)>Double.parseDouble(end_arrears)){
                bundle.putString("start_arrears", end_arrears);
                bundle.putString("end_arrears", start_arrears);
            }else{
                bundle.putString("start_arrears", start_arrears);
                bundle.putString("end_arrears", end_arrears);
            }
        }else{
            bundle.putString("start_arrears", start_arrears);
            bundle.putString("end_arrears", end_arrears);
        }
		
		
		bundle.putString("starttime", starttime);
		bundle.putString("endtime", endtime);
        // The displayed key/label pair is used only when both views have text; otherwise the
        // fields are used, which hold the intent extras or the reset default.
        String sorts=found_member_type.getText().toString();
        String sort=found_memb.getText().toString();
        if(!CheckEmptyUtils.isEmpty(sorts)&&!CheckEmptyUtils.isEmpty(sort)){
            bundle.putString("sort", sort);
            bundle.putString("sorts", sorts);
        }else{
            bundle.putString("sort", this.sort);
            bundle.putString("sorts", this.sorts);
        }
		
		it.putExtras(bundle);
		// The extra keys match those read in onCreate, so the caller can reopen this screen with
		// exactly what it got back.
		setResult(RESULT_OK, it);
		finish();
	}
	/**
	 * Sort order
	 */
	@OnClick(R.id.found_member_rnck)
    private void onRnakClick(View view){
		showShoptype_Wheelpicker();
	}
	
	/**
	 * Both picker columns are rebuilt on every open; clearing first keeps repeated opens from
	 * stacking duplicate entries. The first column holds field ids and the second holds the
	 * direction prefixes "" and "-".
	 */
	private void init(){
		data.clear();
		seconds.clear();
		data.add(new GoIotrf("amount","\u4f1a\u5458\u4ef7\u503c"));
		data.add(new GoIotrf("arrears_amount","\u8d4a\u8d26\u91d1\u989d"));
		data.add(new GoIotrf("uptime","\u4fee\u6539\u65f6\u95f4"));
        data.add(new GoIotrf("addtime","\u6dfb\u52a0\u65f6\u95f4"));
		
		seconds.add(new GoIotrf("","\u6b63\u5e8f"));
		seconds.add(new GoIotrf("-","\u5012\u5e8f"));
	}
	
	//pop up the sort order picker
    private void showShoptype_Wheelpicker(){
    	init();
		CustomerControl_Rnak.Builder builder=new CustomerControl_Rnak.Builder(context,data,seconds);
		builder.setPositiveButton(new CustomerControl_Rnak.Builder.OnPositiveButton() {
			
			@Override
			public void onPositionListener(PickerBean bean1, PickerBean bean2) {
				found_member_type.setText(bean1.getName()+"\u3000"+bean2.getName());
				 // The key is the direction id followed by the field id, so with ids "-" and
				 // "uptime" it becomes "-uptime", matching the reset default.
				 found_memb.setText(bean2.getId()+bean1.getId());
			}
		});
		builder.create().show();
    }
    /**
     * Start date selection
     */
    @OnClick(R.id.editview_search_starttime)
    private void onStarttimeClick(View view){
    	CustomerControl_DatePicker.Builder builder=new CustomerControl_DatePicker.Builder(context);
		builder.setMaxTimeDate(DateUtils.getTodayStartTime());
		builder.setPositiveButton(new DialogInterface.OnClickListener(){   
                public void onClick(DialogInterface dialog, int which){
            		DatePicker picker=builder.getDatePicker();
            		// DatePicker months are zero-based, hence +1. Month index 2 with day 5 gives
            		// "...-3-5" with no zero padding, and go() appends " 00:00:00" to this text.
            		starttime=picker.getYear()+"-"+(picker.getMonth()+1)+"-"+picker.getDayOfMonth();
                	textView_starttime.setText(starttime);
                	dialog.dismiss();
                }   
          });
		builder.create().show();
    }
    
    /**
     * End date selection
     */
    @OnClick(R.id.editview_search_endtime)
    private void onEndtimeClick(View view){
		CustomerControl_DatePicker.Builder builder=new CustomerControl_DatePicker.Builder(context);
		builder.setMaxTimeDate(DateUtils.getTodayStartTime());
		builder.setPositiveButton(new DialogInterface.OnClickListener(){   
                public void onClick(DialogInterface dialog, int which){
                	DatePicker picker=builder.getDatePicker();
                	// Built the same way as the start date; the same text is both cached in
                	// endtime and shown in the view.
                	endtime=picker.getYear()+"-"+(picker.getMonth()+1)+"-"+picker.getDayOfMonth();
                	textView_endttime.setText(picker.getYear()+"-"+(picker.getMonth()+1)+"-"+picker.getDayOfMonth());
                	dialog.dismiss();
                }   
          });
		builder.create().show();
    }

}
