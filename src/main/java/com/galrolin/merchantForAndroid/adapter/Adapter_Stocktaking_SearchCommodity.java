/*
 * Shows stock-count lines found by a search, each with its commodity name, spec text and counted
 * quantity with unit. setItems swaps the list without redrawing, so the caller must notify the
 * adapter afterwards.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;

import java.util.List;

/**
 * 盘点单内搜索商品：名称、规格和已盘数量（数量 ×100 存储，type 0 取整；负数表示未盘，不显示）。
 */
public class Adapter_Stocktaking_SearchCommodity extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<StockBillsItem> items;

	public Adapter_Stocktaking_SearchCommodity(Context context, List<StockBillsItem> items) {
		this.layoutInflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(List<StockBillsItem> items) {
		// Only the reference changes. Without a following notifyDataSetChanged the list keeps
		// showing stale rows.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_stocktaking_search_commodity, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_specification = (TextView) convertView.findViewById(R.id.tv_specification);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StockBillsItem item = items.get(position);
		// A line with no commodity shows an empty name instead of failing.
		holder.tv_name.setText(item.getCommodity() != null ? item.getCommodity().getCommodity_name() : "");
		holder.tv_specification.setText(CommonMethod.parsJsonStringToString(item.getSpecifications(), ","));
		// Zero counts as counted and shows as 0. Only negative values blank the field.
		if (item.getNum() >= 0) {
			// Type 0 shows a whole count, so 250 shows as 2. Other types divide by 100.0, so 250
			// is formatted from 2.5.
			String num = item.getType() == 0 ? String.valueOf(item.getNum() / 100)
					: CommonMethod.formatToString(item.getNum() / 100.0);
			// A missing unit name leaves the bare number.
			holder.tv_num.setText(num + (item.getUnit_name() != null ? item.getUnit_name() : ""));
		} else {
			// Cleared explicitly so a recycled row does not keep an earlier line's count.
			holder.tv_num.setText("");
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_name, tv_specification, tv_num;
	}
}
