/*
 * Shows one shift record together with what was collected for it. On construction it embeds a
 * Shift_Record_Detaile_Offshift view, inflates the collection layout and attaches it inside that
 * view's lv_collect_info container, then caches the child views. setData fills the embedded view
 * first and then the collection section: collection time, collector, memo, item list and totals.
 * setPermission only forwards to the embedded view, so permission handling lives entirely there.
 */
package com.galrolin.merchantForAndroid.view.shift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Shifts_Detaile_CollectItem;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Collect;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.List;

public class Shift_Record_Detaile_Shift extends LinearLayout {
	 
	private TextView textview_shifts_collected_time;
	private TextView textview_shifts_collector;
	private ListView listview_collect;
	private TextView textview_shifts_collect_memo;
	private LinearLayout lv_collect_memo;
	private LinearLayout lv_collect_list;
	private TextView textview_collect_total_payable_amount;
	private TextView textview_collect_total_paid_amount;
	Context context;
	/**
	 * Owns the outer part of the display and supplies the container that the collection section is
	 * attached to.
	 */
	Shift_Record_Detaile_Offshift shift_Record_Detaile_Offshift;
	LinearLayout lv_collect_info;
 
	public Shift_Record_Detaile_Shift(Context context, AttributeSet attrs,
                                      int defStyle) {
		super(context, attrs, defStyle);
		initilize(context); 
	}

	public Shift_Record_Detaile_Shift(Context context, AttributeSet attrs) {
		super(context, attrs);
		initilize(context); 
	}

	public Shift_Record_Detaile_Shift(Context context) {
		super(context);
		initilize(context); 
	}

	
	/**
	 * Every constructor calls this, so all three build the same view tree no matter how the view
	 * is created.
	 */
	private void initilize(Context context) {
		this.context = context; 
		LayoutParams lParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);  
		shift_Record_Detaile_Offshift = new Shift_Record_Detaile_Offshift(context);
		addView(shift_Record_Detaile_Offshift,lParams);	
        
		// the collect section is placed inside the off-shift view's container
		View rootView = LayoutInflater.from(context).inflate(R.layout.shift_record_detaile_shift, null);
		// If the embedded view's layout has no lv_collect_info, this is null and the addView on
		// the next line throws a NullPointerException.
		lv_collect_info = (LinearLayout)shift_Record_Detaile_Offshift.findViewById(R.id.lv_collect_info);
		lv_collect_info.addView(rootView,lParams);	 
		
    	// The lookups go through rootView because these ids belong to the inflated collection
    	// layout, not to the embedded view.
    	textview_shifts_collected_time = (TextView)rootView.findViewById(R.id.textview_shifts_collected_time);
        textview_shifts_collector = (TextView)rootView.findViewById(R.id.textview_shifts_collector);
        lv_collect_memo = (LinearLayout)rootView.findViewById(R.id.lv_collect_memo);
        textview_shifts_collect_memo = (TextView)rootView.findViewById(R.id.textview_shifts_collect_memo);
        lv_collect_list = (LinearLayout)rootView.findViewById(R.id.lv_collect_list);
        listview_collect = (ListView)rootView.findViewById(R.id.listview_collect);
        textview_collect_total_payable_amount = (TextView)rootView.findViewById(R.id.textview_collect_total_payable_amount);
        textview_collect_total_paid_amount = (TextView)rootView.findViewById(R.id.textview_collect_total_paid_amount);
	}
	
	public void setPermission(List<String> permission) {
		shift_Record_Detaile_Offshift.setPermission(permission);
	}

	/**
	 * Expects a non-null shift with a non-null collector, because getNickname is called without a
	 * check. The memo and list sections are only ever set to GONE here, never back to VISIBLE, so
	 * a view filled once keeps whatever it hid.
	 */
	public void setData(Shift shift){
		shift_Record_Detaile_Offshift.setData(shift);
		textview_shifts_collected_time.setText(DateUtils.parseTimeinSecToString(shift.getCollection_time(), 3));
		textview_shifts_collector.setText(shift.getCollector().getNickname());
		if (!CheckEmptyUtils.isEmpty(shift.getCollect_memo())) {
			textview_shifts_collect_memo.setText(shift.getCollect_memo());
		}else {
			lv_collect_memo.setVisibility(GONE);
		}
		Collect collect = shift.getCollect();
		// A null collect, or one whose list is empty, hides the whole list block including the
		// totals. A non-null collect must return a non-null list, or size() throws.
		if (collect != null && collect.getList().size()>0) {
			Adapter_ListView_Shifts_Detaile_CollectItem adapter = new Adapter_ListView_Shifts_Detaile_CollectItem(context, collect.getList());
			listview_collect.setAdapter(adapter);
			// Amounts are divided by 100.0 before formatting, so a stored total of 12345 is shown
			// as 123.45.
			textview_collect_total_payable_amount.setText(CommonMethod.formatToString(CommonMethod.div(collect.getTotal_payable_amount(), 100.0)));
			textview_collect_total_paid_amount.setText(CommonMethod.formatToString(CommonMethod.div(collect.getTotal_paid_amount(), 100.0)));
			// When the totals differ, for example 5000 payable against 4800 paid, the paid amount
			// turns red. Nothing restores the colour when they match.
			if (collect.getTotal_payable_amount() != collect.getTotal_paid_amount()) {
				textview_collect_total_paid_amount.setTextColor(context.getResources().getColor(R.color.red_warn));
			}
		}else {
			lv_collect_list.setVisibility(GONE);
		}
	}
}
