/*
 * Lists saved login names, one text row per LoginRecord. A null list gives zero rows.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.LoginRecord;

import java.util.List;

public class Adapter_ListView_LoginNameRecord extends BaseAdapter {
	
	private Context context;
	private List<LoginRecord> list_loginRecords; 
	
	/**
	 * Leaves the list null, and no setter exists in this class, so an adapter built this way
	 * always reports zero rows.
	 */
	public Adapter_ListView_LoginNameRecord(Context context){
		this.context = context;
	}
	
	public Adapter_ListView_LoginNameRecord(Context context,List<LoginRecord> list_loginRecords){
		this.context = context;
		this.list_loginRecords = list_loginRecords;
	}
	
	@Override
	public int getCount() {
		return list_loginRecords != null?list_loginRecords.size():0;
	}
	@Override
	public Object getItem(int position) {
		return list_loginRecords != null?list_loginRecords.get(position):null;
	}
	@Override
	public long getItemId(int position) {
		// Uses the position as the id, unlike the other list adapters here, which return 0.
		return position;
	}
	/**
	 * Inflates a fresh row on every call and ignores convertView. The null return is reached only
	 * when the list is null, and in that case getCount is 0.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(list_loginRecords != null)
		{
			ViewHolder holder = new ViewHolder();
			view = ViewUtil.getView(context, R.layout.item_listview_loginnamerecord);
			holder.textView_loginNameRecord = (TextView)view.findViewById(R.id.textview_loginnamerecord_name);
			
			bindData(position,holder);
		}
		return view;
	}
	private void bindData(int position,ViewHolder holder){
		holder.textView_loginNameRecord.setText(list_loginRecords.get(position).getLoginName());
	}
	
	private class ViewHolder{
		TextView textView_loginNameRecord;
	}
}
