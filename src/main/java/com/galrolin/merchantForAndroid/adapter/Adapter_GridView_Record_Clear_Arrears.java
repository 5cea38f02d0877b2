/*
 * Lists clear-arrears records, one Record_StatementView per row, filled through its setData
 * method.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galrolin.merchantForAndroid.entity.Clear_Arrears;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：
 * 清除欠款记录
 */
public class Adapter_GridView_Record_Clear_Arrears extends BaseAdapter {

	/**
	 * Replaced in the constructor by the caller's list, so later changes to that list appear after
	 * notifyDataSetChanged.
	 */
	private List<Clear_Arrears> clear_arrearsList = new ArrayList<>();
	private Context context;
	
 	public Adapter_GridView_Record_Clear_Arrears(Context context,List<Clear_Arrears> clear_arrearsList) {
		this.context = context;
		this.clear_arrearsList = clear_arrearsList;
	}

	@Override
	public int getCount() {
		return clear_arrearsList.size();
	}

	@Override
	public Object getItem(int position) {
		return clear_arrearsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row carries its view in its tag, which is then reused for binding.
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
	 * Hands the record at position to the row view to display.
	 */
	private void bindData(Record_StatementView record_statementView, int position) {
		Clear_Arrears clear_arrears = clear_arrearsList.get(position);
		record_statementView.setData(clear_arrears);
	}
	 
}
