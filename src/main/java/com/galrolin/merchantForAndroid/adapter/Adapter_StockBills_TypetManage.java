/*
 * Fills a grid with stock-bill type names, one cell per type. It reuses
 * Adapter_Comm_MultiSpeciGridView.ViewHolder and the item_gridview layout, binding only the text
 * view and its container. setData replaces the list and redraws at once.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Stockbill_Type;

import java.util.List;

/**
 * 出入库类型管理的网格：每格一个类型名称，点击进入编辑。
 */
public class Adapter_StockBills_TypetManage extends BaseAdapter {

	private List<Stockbill_Type> stockbill_type;
	private Context mContext;

	public Adapter_StockBills_TypetManage(Context mContext, List<Stockbill_Type> stockbill_type) {
		this.mContext = mContext;
		this.stockbill_type = stockbill_type;
	}

	/**
	 * Replaces the list and triggers a redraw, so callers need no separate notify.
	 */
	public void setData(List<Stockbill_Type> stockbill_type) {
		this.stockbill_type = stockbill_type;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return stockbill_type != null ? stockbill_type.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getView, this tolerates a null list and returns null.
		return stockbill_type != null ? stockbill_type.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Adapter_Comm_MultiSpeciGridView.ViewHolder holder;
		if (convertView == null) {
			holder = new Adapter_Comm_MultiSpeciGridView.ViewHolder();
			// Inflated with no parent, so the root's layout attributes are dropped and the grid
			// supplies the cell's params.
			convertView = View.inflate(mContext, R.layout.item_gridview, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_league);
			holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.ll_competition);
			convertView.setTag(holder);
		} else {
			holder = (Adapter_Comm_MultiSpeciGridView.ViewHolder) convertView.getTag();
		}
		// Indexes the list directly, so it relies on getCount having returned a positive count
		// from a non-null list.
		holder.textView.setText(stockbill_type.get(position).getName());
		// The background and text colour are reset on every bind, so each cell looks the same
		// whatever state a reused view had.
		holder.mRelativeLayout.setBackgroundResource(R.drawable.grid_shap_one);
		holder.textView.setTextColor(mContext.getResources().getColor(R.color.black));
		return convertView;
	}
}
