/*
 * Supplies list rows for a partial-refund confirmation, one row per OrderItem in the list given to
 * the constructor. getView reuses a recycled row through the ViewHolder stored in its tag, or
 * inflates auth_commodity_discount_item and caches its views, and then setData fills every field
 * from the item at that position. Each row shows the commodity name merged with its specification
 * and unit, the refunded quantity and refunded amount as negative figures, and an optional memo.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.Spannable;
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

public class Adapter_Auth_PartRefund extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference and read again on each getCount and setData call, so changes the caller
	 * makes to this list show once the rows are redrawn.
	 */
	private List<OrderItem> orderItems;
	private LayoutInflater layoutInflater;

	public Adapter_Auth_PartRefund(Context context, List<OrderItem> orderItems) {
		this.orderItems = orderItems;
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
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
			// A recycled row carries the holder set in the inflate branch, so findViewById runs
			// only once for each inflated row.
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
		setData(holder, position);
		return view;
	}

	private void setData(ViewHolder holder, int position) {
		// The spec and unit text is merged into the name below, so the separate spec view stays
		// hidden for every row.
		holder.tv_item_Sp.setVisibility(View.GONE);
		OrderItem orderItem = orderItems.get(position);
		OrderItemSnap commodity = orderItem.getCommodity();
		String specification = CommonMethod.parsJsonStringToString(orderItem.getSpecifications(), ",");
		String unit = orderItem.getUnit_name();
		StringBuilder specUnit = CommonMethod.getSpecUnit(specification, unit);
		// When the spec/unit text is not empty, the name reads as name(spec) and the name's length
		// is passed to getSpannableString as the split point; a 5-character name gives index 5,
		// where the bracketed part begins.
		if (!TextUtils.isEmpty(specUnit.toString())) {
			String name_spe = "";
			name_spe = commodity.getCommodity_name() + "(" + specUnit.toString() + ")";
			Spannable spannableString = CommonMethod.getSpannableString(context, name_spe,
					commodity.getCommodity_name().length());
			holder.tv_item_Name.setText(spannableString);
		} else {
			holder.tv_item_Name.setText(commodity.getCommodity_name());
		}
		// Type 0 rows truncate back_refund_num / 100 to a whole number, so 250 shows as "-2";
		// other types go through CommonMethod.div and formatToString and keep the fraction.
		if (orderItem.getType() != 0) {
			holder.tv_item_Num.setText("-" + CommonMethod
					.formatToString(CommonMethod.div(orderItem.getBack_refund_num(), 100d)));
		} else {
			holder.tv_item_Num.setText("-" + ((int) (orderItem.getBack_refund_num() / 100)));
		}
		// This check must come after the quantity is set: rows named by the scene_fee or
		// minimum_charge_diff strings blank the quantity and show only back_amount divided by 100.
		if (commodity.getCommodity_name().equals(context.getResources().getText(R.string.scene_fee))
				|| commodity.getCommodity_name().equals(context.getResources().getText(R.string.minimum_charge_diff))) {
			holder.tv_item_Num.setText("");
			holder.tv_item_TotalPrice.setText("-" + CommonMethod.formatToString((orderItem.getBack_amount()) / 100d));
		} else {
			// Other rows show CommonMethod.div(back_amount, num) multiplied by
			// CommonMethod.div(back_refund_num, 100), which scales the per-unit share of
			// back_amount by the refunded quantity.
			holder.tv_item_TotalPrice.setText("-" + CommonMethod.formatToString(
					CommonMethod.div(orderItem.getBack_amount(), orderItem.getNum()) * CommonMethod.div(orderItem.getBack_refund_num(), 100d)));
		}
		// Both branches set visibility because a recycled row may still show the memo of an
		// earlier item.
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
