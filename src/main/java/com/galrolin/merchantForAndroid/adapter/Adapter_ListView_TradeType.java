package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Trade_Type;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

/**
 * Lists trade type choices as text rows. A row turns green when its type_value, as a string, is in
 * tradetype_select, and that Trade_Type entry is marked checked. getView builds a new row each
 * call and bindData sets the label and highlight. Matching entries get checked set to true and are
 * never unset here.
 */
public class Adapter_ListView_TradeType extends BaseAdapter
{
	private Context context;
	private List<Trade_Type> list_TradeTypes;
	private List<String> tradetype_select;
	
	/**
	 * No list is given, so getCount returns 0 and no rows are drawn.
	 */
	public Adapter_ListView_TradeType(Context context)
	{
		this.context = context;
	}
	
	public Adapter_ListView_TradeType(Context context, List<Trade_Type> list_TradeTypes,List<String> tradetype_select)
	{
		this.context = context;
		this.list_TradeTypes = list_TradeTypes;
		this.tradetype_select=tradetype_select;
	}
	
	
	@Override
	public int getCount()
	{
		return list_TradeTypes != null ? list_TradeTypes.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return list_TradeTypes != null ? list_TradeTypes.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Null is returned when there is no list; getCount reports 0 in that case.
		View view = null;
		if (list_TradeTypes != null)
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
		holder.textView_loginNameRecord.setText(list_TradeTypes.get(position).getType_name());
		// An empty or null selection leaves all rows unhighlighted.
		if(!CheckEmptyUtils.isEmpty(tradetype_select)){
			// The value is turned into text before matching, so a type value of 3 matches the
			// selection entry "3". A null type_value would throw here.
			if(tradetype_select.contains(list_TradeTypes.get(position).getType_value().toString())){
				list_TradeTypes.get(position).setChecked(true);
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
