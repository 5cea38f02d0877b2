/*
 * Lists recharge packages by package name, reusing the login-name record row layout. Each getView
 * inflates a fresh row and holder, ignoring convertView. With no list, the count is 0 and getView
 * returns null.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.RechargePackage;

import java.util.List;

public class Adapter_ListView_Recharge extends BaseAdapter {

	private Context context;
	private List<RechargePackage> list_Recharges;//数据

	/**
	 * Leaves list_Recharges null, so the adapter shows no rows.
	 */
	public Adapter_ListView_Recharge(Context context) {
		super();
		this.context = context;
	}

	public Adapter_ListView_Recharge(Context context, List<RechargePackage> list_Recharges) {
		super();
		this.context = context;
		this.list_Recharges = list_Recharges;
	}

	@Override
	public int getCount() {
		return list_Recharges != null?list_Recharges.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list_Recharges != null?list_Recharges.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(list_Recharges != null){
			ViewHolder holder = new ViewHolder();
			// The login-name record layout is reused, so only its name text view is bound.
			view = ViewUtil.getView(context, R.layout.item_listview_loginnamerecord);
			holder.textView_loginNameRecord = (TextView) view.findViewById(R.id.textview_loginnamerecord_name);
			bindData(position, holder);
		}
		return view;
	}

	/**
	 * 绑定数据
	 * @param position
	 * @param holder
	 */
	private void bindData(int position, ViewHolder holder) {
		//显示数据
		holder.textView_loginNameRecord.setText(list_Recharges.get(position).getPackage_name());

	}

	private class ViewHolder{
		TextView textView_loginNameRecord;

	}

}
