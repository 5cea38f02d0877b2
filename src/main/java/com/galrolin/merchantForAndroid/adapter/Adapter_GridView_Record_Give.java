/*
 * Lists gift records, one Record_StatementView per row, filled through its setData method.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galrolin.merchantForAndroid.entity.Give;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：
 * 赠送记录
 */
public class Adapter_GridView_Record_Give extends BaseAdapter {

	/**
	 * Holds the caller's list by reference, not a copy.
	 */
	private List<Give> giveList = new ArrayList<>();
	private Context context;
	
 	public Adapter_GridView_Record_Give(Context context,List<Give> oldList) {
		this.context = context;
		this.giveList = oldList;
	}

	@Override
	public int getCount() {
		return giveList.size();
	}

	@Override
	public Object getItem(int position) {
		return giveList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row becomes its own tag; a recycled row's tagged view is reused for binding.
		Record_StatementView record_statementView = new Record_StatementView(context);
		if(convertView == null){
			convertView = record_statementView;
			convertView.setTag(record_statementView);
		}else{
			record_statementView = (Record_StatementView) convertView.getTag();
		}
		bindData(record_statementView,position); 
		return convertView;
	}

	/**
	 * Hands the gift record at position to the row view.
	 */
	private void bindData(Record_StatementView record_statementView, int position) {
		Give give = giveList.get(position);
		record_statementView.setData(give);
	}
	 
}
