/*
 * Lists print records as a receipt kind, a time in parentheses and a check dot. Rows are recycled
 * through a holder stored in the view tag. bindData sets every shown field on each call, so a
 * recycled row shows nothing left over from its previous record.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Print_Record extends BaseAdapter {
	/**
	 * The empty initial list is replaced by the constructor argument, which must not be null
	 * because getCount calls size on it directly.
	 */
	private List<Record> liRecords = new ArrayList<>();
	private Context context;
	
	
	
	public Adapter_ListView_Print_Record(Context context,List<Record> liRecords) {
		super();
		this.context = context;
		this.liRecords = liRecords;
	}
	
	@Override
	public int getCount() {
		return liRecords.size();
	}

	@Override
	public Object getItem(int arg0) {
		return liRecords.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if(convertView == null){
			convertView = ViewUtil.getView(context, R.layout.item_choose_printer_record);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		bindData(holder,arg0);
		
		return convertView;
	}
	
	/**
	 * 绑定数据
	 * @param holder
	 * @param arg0
	 */
	private void bindData(ViewHolder holder, int arg0) {
		Record record = liRecords.get(arg0);
		// Calling equals on the "refund" literal means a null type does not throw and gets the
		// checkout receipt label. Every type other than "refund" gets that label too.
		holder.textview_record_type.setText("refund".equals(record.getType())?"退单小票":"结账小票");
		// The time is wrapped in full-width parentheses.
		holder.textview_record_time.setText("（"+DateUtils.parseTimeinSecToString(record.getAddtime(), 3)+"）");
		// Both branches set a drawable, so a recycled row never keeps the previous record's check
		// state.
		if(record.isCheck()){
			holder.imageview_record_check.setImageResource(R.drawable.point_pay_press);
		}else{
			holder.imageview_record_check.setImageResource(R.drawable.point_pay);
		}
	}



	private class ViewHolder{
		TextView textview_record_type;
		TextView textview_record_time;
		ImageView imageview_record_check;
		
		/**
		 * Runs once per inflated row, so the three lookups are not repeated when a row is
		 * recycled.
		 */
		public ViewHolder(View convertView){
			this.textview_record_type = (TextView) convertView.findViewById(R.id.textview_record_type);
			this.textview_record_time = (TextView) convertView.findViewById(R.id.textview_record_time);
			this.imageview_record_check = (ImageView) convertView.findViewById(R.id.imageview_record_check);
			
		}
	}


	
	
}
