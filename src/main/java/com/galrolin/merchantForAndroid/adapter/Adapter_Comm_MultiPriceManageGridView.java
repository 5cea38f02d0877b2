/*
 * Shows each price's name in an item_gridview cell. Every cell uses the plain unselected
 * background. It reuses the ViewHolder of Adapter_Comm_MultiSpeciGridView, because the cells share
 * that layout and its view ids. setData swaps the list and refreshes at once, and a null list
 * gives an empty grid.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Price;

import java.util.List;

/**
 * 多价格管理 gridview 的适配器：每格一个名称，点击进入编辑。
 */
public class Adapter_Comm_MultiPriceManageGridView extends BaseAdapter {

	private Context mContext;
	private List<Price> prices;

	public Adapter_Comm_MultiPriceManageGridView(Context context, List<Price> prices) {
		mContext = context;
		this.prices = prices;
	}

	public void setData(List<Price> prices) {
		this.prices = prices;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return prices != null ? prices.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list returns null here, which matches getCount returning zero.
		return prices != null ? prices.get(position) : null;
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
			convertView = View.inflate(mContext, R.layout.item_gridview, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_league);
			holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.ll_competition);
			convertView.setTag(holder);
		} else {
			holder = (Adapter_Comm_MultiSpeciGridView.ViewHolder) convertView.getTag();
		}
		// The item is read straight from the list, so the position must lie within the current
		// list.
		Price item = prices.get(position);
		holder.textView.setText(item.getName());
		// The background is set on every bind, so a recycled cell never keeps another cell's look.
		holder.mRelativeLayout.setBackgroundResource(R.drawable.grid_shap_one);
		// 固定价格不可编辑，显示为灰色
		holder.textView.setTextColor(mContext.getResources().getColor(item.isFixed() ? R.color.gray : R.color.black));
		return convertView;
	}
}
