/*
 * Shows a list of arrears records, each with an amount, a time and a check mark. Tapping the mark
 * flips the record's own check flag, redraws the list and calls the registered
 * ArrearsChangeListener. Tapping the info area opens Activity_Record_Statements_Detaile with the
 * record's source type and source id. getCheckRecords reads the check flags back from the same
 * list the rows are drawn from, so the selection lives on the record objects rather than on the
 * row views.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Arrears extends BaseAdapter {
	private Context context;
	/**
	 * The list that getView, getCount and getCheckRecords all read; it must not be null, because
	 * getCount calls size() on it without a test.
	 */
	private List<Record_Statements> liRecords;
	
	public Adapter_ListView_Arrears(Context context,List<Record_Statements> liRecords){
		this.context = context;
		this.liRecords = liRecords;
	}
	
	/**
	 * The click handler calls this listener on every check toggle without a null test, so it has
	 * to be set before the user can tap a check mark.
	 */
	private ArrearsChangeListener arrearsChangeListener;
	public void setArrearsChangeListener(ArrearsChangeListener arrearsChangeListener){
		this.arrearsChangeListener = arrearsChangeListener;
	}
	public interface ArrearsChangeListener{
		public void onArrearsChangeListener();
	}
	
	/**
	 * Builds a new list on each call, in the adapter's order, holding only the records whose flag
	 * is set. The result is empty when nothing is checked, and changing it does not change the
	 * adapter's rows.
	 */
	public List<Record_Statements> getCheckRecords(){
		List<Record_Statements> liRecords_Check = new ArrayList<Record_Statements>();
		for(Record_Statements re : liRecords){
			if(re.isCheck()){
				liRecords_Check.add(re);
			}
		}
		return liRecords_Check;
	}
	/**
	 * Swaps the backing list and redraws, so check states now come from the new records.
	 */
	public void setArrearsClearList(List<Record_Statements> liRecords){
		this.liRecords = liRecords;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return liRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return liRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates item_listview_arrears only when there is no recycled view, and keeps the looked-up
	 * children in the tag; each call rebinds the row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = ViewUtil.getView(context, R.layout.item_listview_arrears);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(position, holder);
		return convertView;
	}

	/**
	 * The check image is chosen on every bind, so a recycled row never keeps the previous record's
	 * image. The listeners are also re-attached each time and capture this row's record.
	 */
	private void bindData(int position,ViewHolder holder){
		final Record_Statements record = liRecords.get(position);
		holder.textview_amount.setText(CommonMethod.formatToString(record.getZdy_arrears_amount()));
		holder.textview_time.setText(DateUtils.parseTimeinSecToString(record.getAddtime(), 1));
		
		if(record.isCheck()){
			holder.imageview_check.setImageResource(R.drawable.point_pay_press);
		}
		else{
			holder.imageview_check.setImageResource(R.drawable.point_pay);
		}
		
		holder.linearlayout_record_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, Activity_Record_Statements_Detaile.class);
				intent.putExtra("source_type", record.getSource_type());
				intent.putExtra("orderid_or_recordid", record.getSourceid());
				context.startActivity(intent);
			}
		});
		holder.imageview_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle is applied first, so the redraw shows the new image and the listener
				// sees the updated flag through getCheckRecords.
				record.setCheck(!record.isCheck());
				notifyDataSetChanged();
				arrearsChangeListener.onArrearsChangeListener();
			}
		});
		
	}
	
	private class ViewHolder {
		ImageView imageview_check;
		LinearLayout linearlayout_record_info;
		TextView textview_amount;
		TextView textview_time;
		
		private ViewHolder(View convertView){
			imageview_check = (ImageView)convertView.findViewById(R.id.imageview_check);
			linearlayout_record_info = (LinearLayout)convertView.findViewById(R.id.linearlayout_record_info);
			textview_amount = (TextView)convertView.findViewById(R.id.textview_amount);
			textview_time =(TextView)convertView.findViewById(R.id.textview_time);
		}
	}
}
