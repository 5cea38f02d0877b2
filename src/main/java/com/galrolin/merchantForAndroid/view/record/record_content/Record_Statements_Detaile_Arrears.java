/*
 * Shows the items cleared by one arrears settlement in a list, with the settlement total below,
 * and opens the statement detail screen for a tapped item. initilize inflates
 * record_statements_detaile_arrears into this view and finds the list and total views. setData
 * then binds a Clear_Arrears to both.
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
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Clear_Arrears;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.ClearArrearsItem;
import com.galrolin.merchantForAndroid.entity.Clear_Arrears;

import java.util.List;

public class Record_Statements_Detaile_Arrears extends LinearLayout{
	private Context context;
	private ListView listview_arrears_clear_list;
	private TextView textview_arrears_total;
	public Record_Statements_Detaile_Arrears(Context context) {
		super(context);
		initilize(context);
	}

	public Record_Statements_Detaile_Arrears(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}

	public Record_Statements_Detaile_Arrears(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}

	private void initilize(Context context){
		this.context = context;
		LayoutParams pam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		LayoutInflater.from(context).inflate(R.layout.record_statements_detaile_arrears, this);
		listview_arrears_clear_list = findViewById(R.id.listview_arrears_clear_list);
		textview_arrears_total = findViewById(R.id.textview_arrears_total);
	}
	/**
	 * Each call replaces the adapter and listener set by an earlier call.
	 */
	public void setData(Clear_Arrears clear_Arrears){
		// The same list object backs the adapter and the click handler, so a clicked position maps
		// straight to its ClearArrearsItem.
		final List<ClearArrearsItem> liArrearsItems=clear_Arrears.getItem_list();
		final Adapter_ListView_Clear_Arrears aClear_Arrears =
				new Adapter_ListView_Clear_Arrears(context,liArrearsItems);
		listview_arrears_clear_list.setAdapter(aClear_Arrears);
		listview_arrears_clear_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClearArrearsItem clearArrearsItem = liArrearsItems.get(position);
				// Sends the item's sourceid under orderid_or_recordid, and its source_type, to
				// Activity_Record_Statements_Detaile.
				Intent intent=new Intent();
				intent.setClass(context, Activity_Record_Statements_Detaile.class);
				intent.putExtra("orderid_or_recordid", clearArrearsItem.getSourceid());
				intent.putExtra("source_type", clearArrearsItem.getSource_type());
				context.startActivity(intent);
			}
		});
		// The total is divided by 100.0 before formatting, so a total of 12345 is formatted from
		// 123.45. Dividing by a double keeps the fraction even if getTotal returns a whole number.
		textview_arrears_total.setText(CommonMethod.formatToString(clear_Arrears.getTotal() / 100.0));
	}
}
