/*
 * Lists the marketing activities attached to an order or record and opens a detail screen for a
 * tapped entry. setData takes OrderActivity items and setdDate takes RecordActivity items. Both
 * drop entries of type double_points, hand the remaining list to their matching adapter, and route
 * clicks through onActivityClick. Items of type combos open Activity_Combos_Detail, and all others
 * open Activity_Market_Activity_Detail, each with the activityid extra.
 */
package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.Activity_Combos_Detail;
import com.galrolin.merchantForAndroid.Activity_Market_Activity_Detail;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_RecordDetaile_OrderActivitys;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_RecordDetaile_RecordActivitys;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.RecordActivity;

import java.util.ArrayList;
import java.util.List;

public class Record_Statements_Detaile_Activitys extends LinearLayout {
	private Context context;
	private Scroll_ListView listview_activitys;
	/**
	 * Type codes passed to onActivityClick to choose the detail screen. Only COMBOS is tested, so
	 * any other value falls through to the market activity screen.
	 */
	public static final int COMBOS = 1;
	public static final int NOCOMBOS = 2;
	public Record_Statements_Detaile_Activitys(Context context) {
		super(context);
		initilize(context);
	}

	public Record_Statements_Detaile_Activitys(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}

	public Record_Statements_Detaile_Activitys(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}

	private void initilize(Context context){
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.record_statements_detaile_activitys, this);
		listview_activitys = findViewById(R.id.listview_activitys);
	}

	public void setData(final List<OrderActivity> activitys){

		// Filtering into a new list leaves the caller's list untouched. The adapter gets this same
		// list and the click handler reads it, so the click position indexes the filtered entries.
		// Example: types [combos, double_points, discount] become [combos, discount], and a tap at
		// position 1 opens discount.
		final List<OrderActivity> activitysList = new ArrayList<>();
		for (int i = 0; i < activitys.size(); i++) {
			// Calling equals on the constant means an item with a null type is kept rather than
			// throwing.
			if(!"double_points".equals(activitys.get(i).getType())) {
				activitysList.add(activitys.get(i));
			}
		}
		Adapter_ListView_RecordDetaile_OrderActivitys adapter =
				new Adapter_ListView_RecordDetaile_OrderActivitys(context,activitysList);
		listview_activitys.setAdapter(adapter);
		listview_activitys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// A null type also fails this check and opens the non-combos screen.
				if("combos".equals(activitysList.get(position).getType())){
					onActivityClick(context,
							activitysList.get(position).getActivityid(),COMBOS);
				}else {
					onActivityClick(context,
							activitysList.get(position).getActivityid(),NOCOMBOS);
				}
			}
		});
	}

	/**
	 * Same steps as setData, for RecordActivity items. Whichever of the two is called last sets
	 * the adapter and listener.
	 */
	public void setdDate(final List<RecordActivity> activitys){
		final List<RecordActivity> activitysList = new ArrayList<>();
		for (int i = 0; i < activitys.size(); i++) {
			if(!"double_points".equals(activitys.get(i).getType())) {
				activitysList.add(activitys.get(i));
			}
		}
		Adapter_ListView_RecordDetaile_RecordActivitys adapter =
				new Adapter_ListView_RecordDetaile_RecordActivitys(context,activitysList);
		listview_activitys.setAdapter(adapter);
		listview_activitys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if("combos".equals(activitysList.get(position).getType())){
					onActivityClick(context,
							activitysList.get(position).getActivityid(),COMBOS);
				}else {
					onActivityClick(context,
							activitysList.get(position).getActivityid(),NOCOMBOS);
				}
			}
		});
	}
	private void onActivityClick(Context context,String activityid,int type){
		Intent intent;
		if (type == COMBOS){
			intent = new Intent(context,Activity_Combos_Detail.class);
		}else {
			intent = new Intent(context,Activity_Market_Activity_Detail.class);
		}
		intent.putExtra("activityid",activityid);
		context.startActivity(intent);
	}
}
