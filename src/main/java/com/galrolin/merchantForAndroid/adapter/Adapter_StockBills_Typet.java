/*
 * Lists stock bill types by name for a grid, drawing every item with the same grid_shap_one
 * background and black text. getView builds an Adapter_Comm_MultiSpeciGridView holder on first
 * inflation and reads it back from the view's tag afterwards. A null list reports zero items.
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

public class Adapter_StockBills_Typet extends BaseAdapter {

	private List<Stockbill_Type> stockbill_type;
	private Context mContext;
	private boolean isCheck;
	/**
	 * Holds the holder of the last bound item; getView reassigns it on each call before use.
	 */
	private Adapter_Comm_MultiSpeciGridView.ViewHolder holder = null;


	public Adapter_StockBills_Typet(Context mContext, List<Stockbill_Type> stockbill_type) {
		this.mContext = mContext;
		this.stockbill_type=stockbill_type;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {

		// The accessors guard against a null list; getView has no guard, which holds because
		// getCount returns 0 for a null list.
		return stockbill_type != null ? stockbill_type.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return stockbill_type != null ? stockbill_type.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return stockbill_type != null ? position : 0;
	}

	@Override

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new Adapter_Comm_MultiSpeciGridView.ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_gridview, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_league);
			holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.ll_competition);
			convertView.setTag(holder);
		} else {
			holder = (Adapter_Comm_MultiSpeciGridView.ViewHolder) convertView.getTag();
		}

		Stockbill_Type stockbilltype = stockbill_type.get(position);

		    holder.textView.setText(stockbilltype.getName());
			// Background and color are set on every bind, so no item appears selected, whether
			// recycled or new.
			holder.mRelativeLayout.setBackgroundResource(R.drawable.grid_shap_one);
			holder.textView.setTextColor(mContext.getResources().getColor(R.color.black));


		return convertView;

	}

	static class ViewHolder {
		TextView textView;
		RelativeLayout mRelativeLayout;
	}
}
