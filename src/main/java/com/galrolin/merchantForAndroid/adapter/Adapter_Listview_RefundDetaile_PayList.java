/*
 * Lists the payment lines of a refund, each rendered as "<label>退 <amount or count>" with an
 * optional deduction note. bindData chooses the wording by pay_typeid (points, change, cards or
 * coupon, anything else), then by the card type or the pay_type text. Rows are reused through a
 * ViewHolder stored as the view tag. The second text view is shown only for count-based cards.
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
import com.galrolin.merchantForAndroid.entity.Pay;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Listview_RefundDetaile_PayList extends BaseAdapter {
	/**
	 * Replaced by the constructor argument, which must be non-null since getCount reads it
	 * directly.
	 */
	private List<Pay> lPays = new ArrayList<Pay>();
	private Context context;

	public Adapter_Listview_RefundDetaile_PayList(Context context,
			List<Pay> lPays) {
		this.context = context;
		this.lPays = lPays;
	}

	@Override
	public int getCount() {
		return lPays.size();
	}

	@Override
	public Object getItem(int position) {
		return lPays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = ViewUtil.getView(context,
					R.layout.item_listview_refunddetaile_payitem);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindData(holder, position);
		return convertView;
	}

	private class ViewHolder {
		TextView textview_card_name; // [前缀]包次、余额名称
		TextView textview_pay_name; // [后缀]退款类型(如:擦头发*2，积分等等)

		public ViewHolder(View convertView) {
			this.textview_card_name = (TextView) convertView
					.findViewById(R.id.textview_card_name);
			this.textview_pay_name = (TextView) convertView
					.findViewById(R.id.textview_pay_name);
		}
	}

	private void bindData(final ViewHolder holder, int position) {
		Pay pay = lPays.get(position);
		// The deduction note appears only when the deduction is nonzero. Example: deduction 5
		// gives "，抵5".
		String dikou = "";
		if (pay.getDeduction() != 0) {
			dikou = "，抵" + pay.getDeduction();
		}
		// Hidden on every bind and shown again only in the counts branch, so a recycled row does
		// not keep an old package name.
		holder.textview_card_name.setVisibility(View.GONE);
		// Points refunds show the raw num, not a formatted amount.
		if ("points".equals(pay.getPay_typeid())) {
			holder.textview_pay_name
					.setText(context.getResources().getString(
							R.string.refund_points)
							+ "退 "
							+ pay.getNum()
							+ dikou);

		} else if ("change".equals(pay.getPay_typeid())) {
			// When the payment equals the deduction, the note is dropped. Example: payment 20 and
			// deduction 20 show only the formatted 20.
			holder.textview_pay_name.setText(context.getResources().getString(
					R.string.refund_change)
					+ "退 "
					+ ((pay.getPayment() == pay.getDeduction()) ? CommonMethod
							.formatToString(pay.getPayment()) : (CommonMethod
							.formatToString(pay.getPayment()) + dikou)));
		} else if ("cards".equals(pay.getPay_typeid())
				|| "coupon".equals(pay.getPay_typeid())) {
			// Count-based cards put the package name in the card view, and show the commodity name
			// with "×num" after a full-width space.
			if ("counts".equals(pay.getType())) {
				holder.textview_card_name.setVisibility(View.VISIBLE);
				holder.textview_card_name.setText(pay.getPackage_name());
				holder.textview_pay_name.setText("　" + pay.getCommodity_name()
						+ "退 " + "×" + pay.getNum() + dikou);
			} else if ("balance".equals(pay.getType())) {
				// Balance cards use the same rule of dropping the note when payment equals
				// deduction.
				holder.textview_pay_name.setText(pay.getPackage_name() + "退 "
						+ ((pay.getPayment() == pay.getDeduction()) ? CommonMethod
								.formatToString(pay.getPayment()) : (CommonMethod
								.formatToString(pay.getPayment()) + dikou)));
			} else {
				// Other card or coupon types always append the deduction note, even when it equals
				// the payment.
				holder.textview_pay_name.setText(pay.getPackage_name() + "退 "
						+ CommonMethod.formatToString(pay.getPayment())
						+ dikou);
			}

		} else {

			// Any other pay_typeid is labelled by comparing pay_type with the refund_xianjin
			// string. A match uses that resource label, and otherwise pay_type itself is shown.
			// Both follow the same payment-equals-deduction rule.
			if(context.getResources().getString(
					R.string.refund_xianjin).equals(pay.getPay_type())){
				holder.textview_pay_name.setText(context.getResources().getString(
						R.string.refund_xianjin)
						+ "退 "
						+ ((pay.getPayment() == pay.getDeduction()) ? CommonMethod
								.formatToString(pay.getPayment()) : (CommonMethod
								.formatToString(pay.getPayment()) + dikou)));
			} else {
				holder.textview_pay_name.setText(pay.getPay_type() + "退 "
						+ ((pay.getPayment() == pay.getDeduction()) ? CommonMethod
								.formatToString(pay.getPayment()) : (CommonMethod
								.formatToString(pay.getPayment()) + dikou)));
			}

		}

	}
}
