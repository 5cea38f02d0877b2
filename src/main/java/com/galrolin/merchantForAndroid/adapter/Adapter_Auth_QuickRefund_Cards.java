/*
 * Supplies rows for the stored-value payments returned in a quick refund, one row per Pay. The
 * constructor sorts the caller's list in place by cardid in descending order, getView reuses or
 * inflates adapter_auth_refundorreverse_cards, and setdata fills the row. Every row shows pay_type
 * as its title, the stored-value label as its function name, and the refunded payment, with the
 * card discount added when one applies.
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

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Adapter_Auth_QuickRefund_Cards extends BaseAdapter {
	private Context context;
	private List<Pay> list;
	private LayoutInflater layoutInflater;

	public Adapter_Auth_QuickRefund_Cards(Context context, List<Pay> list) {
		// The swapped arguments give descending cardid order and keep the rows of one card
		// together; the caller's own list is reordered as well.
		Collections.sort(list, new Comparator<Pay>() {
			@Override
			public int compare(Pay lhs, Pay rhs) {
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
		holder.tv_card_name.setText(card.getPay_type());
		holder.tv_card_functionName.setText("储值");
		// Only a discount strictly between 0 and 10 adds the card discount and deduction: 8 shows
		// both, while 0 or 10 shows the refund alone.
		if (card.getPackage_discount() > 0 && card.getPackage_discount() < 10) {
			// payment and deduction go to formatToString as stored, without the division by 100
			// that the partial-refund card adapter applies.
			holder.tv_card_payment.setText("退 " + CommonMethod.formatToString(card.getPayment())
					+ "，卡内" + +card.getPackage_discount() + "折， 抵 " + CommonMethod.formatToString(card.getDeduction()));
		} else {
			holder.tv_card_payment.setText("退 " + CommonMethod.formatToString(card.getPayment()));
		}
	}

	class ViewHolder {
		TextView tv_card_name;
		TextView tv_card_functionName;
		TextView tv_card_payment;
	}
}
