/*
 * Lists trade status choices as text rows. Rows whose integer type_value is in tradestatus_select
 * turn green, and their Trade_Status entry is marked checked. getView builds a new row per call
 * and bindData applies the label and highlight. Highlighting only ever sets checked to true; it
 * never clears it.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Trade_Status;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

public class Adapter_ListView_TradeStatus extends BaseAdapter
{
	private Context context;
	private List<Trade_Status> list_TradeStatus;
	private List<Integer> tradestatus_select;
	
	/**
	 * Leaves the list null, so the adapter reports zero rows.
	 */
	public Adapter_ListView_TradeStatus(Context context)
	{
		this.context = context;
	}
	
	public Adapter_ListView_TradeStatus(Context context, List<Trade_Status> list_TradeStatus,List<Integer> tradestatus_select)
	{
		this.context = context;
		this.list_TradeStatus = list_TradeStatus;
		this.tradestatus_select=tradestatus_select;
	}
	
	
	@Override
	public int getCount()
	{
		return list_TradeStatus != null ? list_TradeStatus.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return list_TradeStatus != null ? list_TradeStatus.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A null list returns a null view; getCount reports 0 then, so this is not reached in
		// normal use.
		View view = null;
		if (list_TradeStatus != null)
		{
			ViewHolder holder = new ViewHolder();
			view = ViewUtil.getView(context, R.layout.item_listview_search);
			holder.textView_loginNameRecord = (TextView) view.findViewById(R.id.textview_name);
			
			bindData(position, holder);
		}
		return view;
	}
	
	private void bindData(final int position, ViewHolder holder)
	{
		holder.textView_loginNameRecord.setText(list_TradeStatus.get(position).getType_name());
		// A selection that CheckEmptyUtils treats as empty leaves every row in the default colour.
		if(!CheckEmptyUtils.isEmpty(tradestatus_select)){
			// Matched with equals against the Integer selection: a selection [2] highlights the
			// status whose value is 2. This also updates the shared Trade_Status object, not just
			// the row.
			if(tradestatus_select.contains(list_TradeStatus.get(position).getType_value())){
				list_TradeStatus.get(position).setChecked(true);
				int color = context.getResources().getColor(R.color.green_login);
				holder.textView_loginNameRecord.setTextColor(color);
			}	
		}
	}
	
	private class ViewHolder
	{
		TextView textView_loginNameRecord;
	}
}
