/*
 * Shows arrears entries as rows of item_listview_clear_arrears, each row holding its source id and
 * amount. Rows are recycled through a ViewHolder kept in the view's tag. A null list gives no
 * rows.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.ClearArrearsItem;

import java.util.List;

/**
 * 结清欠款的单据列表：单号（sourceid）和金额（amount，分）。
 */
public class Adapter_ListView_Clear_Arrears extends BaseAdapter {
	private Context context;
	private List<ClearArrearsItem> liArrearsItems;

	public Adapter_ListView_Clear_Arrears(Context context, List<ClearArrearsItem> liArrearsItems) {
		this.context = context;
		this.liArrearsItems = liArrearsItems;
	}

	@Override
	public int getCount() {
		return liArrearsItems != null ? liArrearsItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return liArrearsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// ViewUtil.getView builds the row, and a holder is made only for new rows.
			convertView = ViewUtil.getView(context, R.layout.item_listview_clear_arrears);
			holder = new ViewHolder();
			holder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
			holder.tv_arrears_amount = (TextView) convertView.findViewById(R.id.tv_arrears_amount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both fields are rebound on every call, so a recycled row never shows the previous entry.
		ClearArrearsItem item = liArrearsItems.get(position);
		holder.tv_order_number.setText(item.getSourceid());
		// Dividing by 100.0 rather than 100 keeps the fraction: 12345 becomes 123.45 before
		// CommonMethod.formatToString turns it into text.
		holder.tv_arrears_amount.setText(CommonMethod.formatToString(item.getAmount() / 100.0));
		return convertView;
	}

	private class ViewHolder {
		TextView tv_order_number;
		TextView tv_arrears_amount;
	}
}
