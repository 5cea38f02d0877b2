/*
 * Lists the distinct cards used in a set of payments and, under each card's name, the detail that
 * Refund_Card_Info builds for that card. The constructor collapses the payments into one Key_Value
 * per card id and package name; rows are then bound from that grouping, while the full payment
 * list is passed along for each card. The grouping is computed once, so later changes to the
 * payment list do not change the number of rows.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Key_Value;
import com.galrolin.merchantForAndroid.entity.Pay;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_RefundDetaile_Cards extends BaseAdapter {
	private Context context;
	/**
	 * One entry per distinct card id and package name pair, in order of first appearance.
	 */
	private List<Key_Value> liPays_Gr = new ArrayList<>();
	private List<Pay> liPays;

	public Adapter_ListView_RefundDetaile_Cards(Context context,
			List<Pay> liPays) {
		this.context = context;
		this.liPays = liPays;
		if (liPays.size() > 0) {
			// Group the payments by card
			for (Pay p : liPays) {
				Key_Value kValue = new Key_Value();
				kValue.setKey(p.getCardid());
				kValue.setValue(p.getPackage_name());
				// Duplicate detection uses Key_Value's equals through List.contains; three
				// payments on the same card yield one row.
				if (!liPays_Gr.contains(kValue)) {
					liPays_Gr.add(kValue);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return liPays_Gr.size();
	}

	@Override
	public Object getItem(int position) {
		return liPays_Gr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.getView(context,
					R.layout.item_listview_recorddetaile_card);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(holder, position);
		return convertView;
	}

	private void bindData(ViewHolder holder, int position) {
		Key_Value key_Value = liPays_Gr.get(position);
		holder.textview_card_type_name.setText(key_Value.getValue().toString());
		holder.textview_card_type_name.setTextColor(context.getResources().getColor(R.color.green_login));
		
		// The container is emptied first because a recycled row still holds the previous card's
		// views.
		holder.linearlayout_card_content.removeAllViews();
		Refund_Card_Info refund_card_info=new Refund_Card_Info(context);
		// Refund_Card_Info receives the card id together with the whole payment list, not only
		// this card's payments.
		refund_card_info.setCardInfo(key_Value.getKey(), liPays, holder.linearlayout_card_content);
	}

	private class ViewHolder {
		TextView textview_card_type_name;// 次卡名称
		LinearLayout linearlayout_card_content;

		public ViewHolder(View convertView) {
			textview_card_type_name = (TextView) convertView
					.findViewById(R.id.textview_card_type_name);
			linearlayout_card_content=(LinearLayout)convertView.findViewById(R.id.linearlayout_card_content);
		}
	}
}
