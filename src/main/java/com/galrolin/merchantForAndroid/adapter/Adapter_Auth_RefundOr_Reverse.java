/*
 * Supplies rows listing the ordered items of an order being refunded or reversed, one row per
 * OrderItem, in the same auth_commodity_discount_item layout as the partial-refund list. getView
 * reuses the ViewHolder from a recycled row's tag, or inflates the row and caches its views, and
 * then setdata fills them. Unlike the partial-refund rows, these show the full ordered quantity
 * and total_price rather than refunded figures. They also put the specification in its own view
 * and show figures without a minus sign.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItemSnap;

import java.util.List;

public class Adapter_Auth_RefundOr_Reverse extends BaseAdapter {
	private List<OrderItem> orderItems;
	private LayoutInflater layoutInflater;
	private Context context;

	public Adapter_Auth_RefundOr_Reverse(Context context, List<OrderItem> orderItems) {
		this.orderItems = orderItems;
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orderItems.size();
	}

	@Override
	public Object getItem(int position) {
		return orderItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		} else {
			view = layoutInflater.inflate(R.layout.auth_commodity_discount_item, parent, false);
			holder = new ViewHolder();
			holder.tv_item_Name = (TextView) view.findViewById(R.id.tv_item_Name);
			holder.tv_item_Sp = (TextView) view.findViewById(R.id.tv_item_Sp);
			holder.tv_item_Num = (TextView) view.findViewById(R.id.tv_item_Num);
			holder.tv_item_TotalPrice = (TextView) view.findViewById(R.id.tv_item_TotalPrice);
			holder.tv_item_memo = (TextView) view.findViewById(R.id.tv_item_memo);
			holder.view = view.findViewById(R.id.view);
			view.setTag(holder);
		}
		setdata(holder, position);
		return view;
	}

	private void setdata(ViewHolder holder, int position) {
		OrderItem orderItem = orderItems.get(position);
		OrderItemSnap commodity = orderItem.getCommodity();
		holder.tv_item_Name.setText(commodity.getCommodity_name());
		// The specification is parsed twice, once to test for emptiness and once for the text. An
		// empty result clears the view, so a recycled row drops the previous item's spec.
		if (!TextUtils.isEmpty(CommonMethod.parsJsonStringToString(orderItem.getSpecifications(), ","))) {
			holder.tv_item_Sp.setText("(" + CommonMethod.parsJsonStringToString(orderItem.getSpecifications(), ",") + ")");
		} else {
			holder.tv_item_Sp.setText("");
		}
		// Type 0 prints num as stored; other types divide it by 100, so 150 shows as "×1.5".
		if (orderItem.getType() == 0) {
			holder.tv_item_Num.setText("×" + orderItem.getNum());
		} else {
			holder.tv_item_Num.setText("×" + (orderItem.getNum() / 100d));
		}
		// This runs after the quantity is set, so scene fee and minimum-charge rows end up with a
		// blank quantity.
		if (commodity.getCommodity_name().equals(context.getResources().getText(R.string.scene_fee))||commodity.getCommodity_name().equals(context.getResources().getText(R.string.minimum_charge_diff))){
			holder.tv_item_Num.setText("");
		}
		// total_price is divided by 100 before formatting, so 1250 becomes 12.5 before it reaches
		// formatToString.
		holder.tv_item_TotalPrice.setText(CommonMethod.formatToString((orderItem.getTotal_price()) / 100d));
		// Visibility is set in both branches, so a recycled row never keeps an earlier memo.
		if (!TextUtils.isEmpty(orderItem.getMemo())) {
			holder.tv_item_memo.setText(orderItem.getMemo());
			holder.tv_item_memo.setVisibility(View.VISIBLE);
		} else {
			holder.tv_item_memo.setVisibility(View.GONE);
		}
		holder.view.setVisibility(View.VISIBLE);
	}

	class ViewHolder {
		TextView tv_item_Name;
		TextView tv_item_Sp;
		TextView tv_item_Num;
		TextView tv_item_TotalPrice;
		TextView tv_item_memo;
		View view;
	}
}
