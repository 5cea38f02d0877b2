/*
 * Supplies rows listing the card payments of an order in a partial refund, one row per Pay. The
 * constructor sorts the caller's list in place by cardid in descending order, so entries sharing a
 * card sit next to each other. getView reuses or inflates adapter_auth_refundorreverse_cards, and
 * setdata fills the row. setdata also records in packageidList and lInters the first position
 * bound for each cardid, and only that row shows the package name as a group heading. Rows of type
 * "counts" show the commodity and the refunded count, and rows of type "balance" show the refunded
 * stored value.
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
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Adapter_Auth_PartRefund_Cards extends BaseAdapter {
	private Context context;
	private List<Pay> list;
	private LayoutInflater layoutInflater;
	/**
	 * Cardids that already have a heading row; this list grows as rows are bound and is never
	 * cleared.
	 */
	private List<String> packageidList = new ArrayList<>();
	/**
	 * Positions that show the heading, added in step with packageidList.
	 */
	private List<Integer> lInters = new ArrayList<>();

	public Adapter_Auth_PartRefund_Cards(Context context, List<Pay> list) {
		// 为了显示方便 同一 cardid的cards的消费码排列在一起
		Collections.sort(list, new Comparator<Pay>() {
			@Override
			public int compare(Pay lhs, Pay rhs) {
				// The arguments are swapped, which gives descending order ("B" before "A");
				// grouping only needs equal cardids to compare as 0.
				return rhs.getCardid().compareTo(lhs.getCardid());
			}
		});
		this.list = list;
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		ViewHolder holder = null;
		if (convertView != null) {
			v = convertView;
			holder = (ViewHolder) v.getTag();
		} else {
			v = layoutInflater.inflate(R.layout.adapter_auth_refundorreverse_cards, parent, false);
			holder = new ViewHolder();
			holder.tv_card_name = (TextView) v.findViewById(R.id.tv_card_name);
			holder.tv_card_payment = (TextView) v.findViewById(R.id.tv_card_payment);
			holder.tv_card_functionName = (TextView) v.findViewById(R.id.tv_card_functionName);
			v.setTag(holder);
		}
		setdata(holder, position);
		return v;
	}

	private void setdata(ViewHolder holder, int position) {
		Pay card = list.get(position);
		String coupons = "";
		// The heading goes to whichever position of a cardid is bound first. With sorted ids [B,
		// B, A] bound top-down, positions 0 and 2 show names and position 1 hides its name.
		// Because both lists persist, a position keeps or lacks its heading on every later rebind.
		if (!packageidList.contains(card.getCardid())) {
			packageidList.add(card.getCardid());
			lInters.add(position);
		}
		if (lInters.contains(position)) {
			holder.tv_card_name.setText(card.getPackage_name());
			holder.tv_card_name.setVisibility(View.VISIBLE);
		} else {
			holder.tv_card_name.setVisibility(View.GONE);
		}
		if ("counts".equals(card.getType())) {
			// Commodity type 0 shows back_num as a whole count; other types divide it by 100, so
			// 150 reads as 1.5.
			if (card.getCommodity_type() == 0) {
				coupons = card.getBack_num() + "";
			} else {
				coupons = card.getBack_num() / 100d + "";
			}
			String specifications = CommonMethod.parsJsonStringToString(card.getSpecifications(), ",");
			if (CheckEmptyUtils.isEmpty(specifications)) {
				holder.tv_card_functionName.setText(card.getCommodity_name());
			} else {
				holder.tv_card_functionName.setText(card.getCommodity_name() + "（" + specifications + "）");
			}

			if (card.isIs_num()) {
			}
			// A zero back_num hides the payment line. Otherwise the line shows the count and unit,
			// plus CommonMethod.getValues of refund_deduction_unit / 100 and that count.
			if (card.getBack_num() != 0) {
				holder.tv_card_payment.setText("退 ×" + coupons + card.getUnit() + ", 抵" + CommonMethod
						.formatToString(CommonMethod.getValues(card.getRefund_deduction_unit() / 100d + "", coupons)));
				holder.tv_card_payment.setVisibility(View.VISIBLE);
			} else {
				holder.tv_card_payment.setVisibility(View.GONE);
			}
		} else if ("balance".equals(card.getType())) {
			holder.tv_card_functionName.setText("储值");
			// A package_discount of 10 shows only the refunded amount. Any other value adds the
			// card discount and the offset from getValues of back_payment and
			// refund_deduction_unit / 100.
			holder.tv_card_payment.setText("退 " + CommonMethod.formatToString(card.getBack_payment() / 100d) +
					(card.getPackage_discount() == 10 ? ""
							: "，卡内" + card.getPackage_discount() + "折，" + " 抵 " + CommonMethod.formatToString(
							CommonMethod.getValues(card.getBack_payment(), card.getRefund_deduction_unit() / 100d))));
			holder.tv_card_payment.setVisibility(View.VISIBLE);
		}
	}

	class ViewHolder {
		TextView tv_card_name;
		TextView tv_card_functionName;
		TextView tv_card_payment;
	}
}
