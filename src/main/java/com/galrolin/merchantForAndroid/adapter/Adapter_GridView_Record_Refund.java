/*
 * Lists refund records, one Record_StatementView per row, filled through its setData method.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galrolin.merchantForAndroid.entity.Refund;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：
 * 退货记录
 */
public class Adapter_GridView_Record_Refund extends BaseAdapter {

	/**
	 * Holds the caller's list by reference, not a copy.
	 */
	private List<Refund> refundList = new ArrayList<>();
	private Context context;
	
 	public Adapter_GridView_Record_Refund(Context context,List<Refund> refundList) {
		this.context = context;
		this.refundList = refundList;
	}

	@Override
	public int getCount() {
		return refundList.size();
	}

	@Override
	public Object getItem(int position) {
		return refundList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is tagged with itself; a recycled row's tag supplies the view to bind.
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
	 * Hands the refund record at position to the row view.
	 */
	private void bindData(Record_StatementView record_statementView, int position) {
		Refund refund = refundList.get(position);
		record_statementView.setData(refund);
	}
	 
}
