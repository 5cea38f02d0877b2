/*
 * Shows a list of Commission entries as rows, each with a name and an amount stored in cents and
 * displayed after dividing by 100. The Activity that hosts the list decides how a row is bound. In
 * Activity_Auth_PartRefund, a nonzero refunded commission appears as a "-" line. In
 * Activity_Record_Refund_ChooseComm, a divider is shown and binding copies the shown amount into
 * back_commission. Any other host shows only the name and the amount. getTotal_Commission_Price
 * adds up the whole list in currency units.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.galrolin.merchantForAndroid.Activity_Auth_PartRefund;
import com.galrolin.merchantForAndroid.Activity_Record_Refund_ChooseComm;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Commission;

import java.util.List;

/**
 * 账单详情 分账
 * 
 */
public class Adapter_ListView_RecordDetaile_Commision extends BaseAdapter {

	/* Attribute */
	private Context context;

	/**
	 * May be null. getCount then returns 0, but getTotal_Commission_Price and bindData read it
	 * directly, so it must be non-null before they are called.
	 */
	private List<Commission> liCommissions;

	/* init */
	public Adapter_ListView_RecordDetaile_Commision(Context context,
			List<Commission> liRecords_Commision) {
		this.context = context;
		this.liCommissions = liRecords_Commision;
	}

	/* Set & Get */
	public void setList_Commision(List<Commission> liRecords_Commision) {
		// Replaces the whole list and calls notifyDataSetChanged so the ListView asks for its rows
		// again and rebinds them from the new entries.
		this.liCommissions = liRecords_Commision;
		notifyDataSetChanged();
	}

	/**
	 * Converts each entry from cents and adds it up. For example, 1250 and 300 give 12.5 + 3.0 =
	 * 15.5. An empty list gives 0.0.
	 */
	public double getTotal_Commission_Price() {
		double back_commision_total_neg = 0.0;
		for (Commission cm : liCommissions) {
			back_commision_total_neg += cm.getCommission() / 100.0;
		}
		return back_commision_total_neg;
	}

	@Override
	public int getCount() {
		// A null list produces no rows instead of throwing.
		return liCommissions != null ? liCommissions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return liCommissions != null ? liCommissions.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// Inflates the row and caches its holder in the tag only when nothing is recycled. A
		// recycled row reuses its holder, so bindData must reset every view whose state can differ
		// between entries.
		if (null == convertView) {
			convertView = ViewUtil.getView(context,
					R.layout.item_listview_recorddetaile_reward);

			mViewHolder = new ViewHolder(convertView);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		// Bind Complete Convertview And Data
		bindData(mViewHolder, position);

		return convertView;
	}

	private void bindData(ViewHolder mViewHolder, int position) {
		Commission commission = liCommissions.get(position);
		// The host Activity type is checked with instanceof, so only those Activity classes, or
		// their subclasses, get the special layouts.
		if (context instanceof Activity_Auth_PartRefund) {
			mViewHolder.textview_commision_nickname.setText(commission.getName());
			mViewHolder.textview_commision_amount.setText(CommonMethod.formatToString(commission.getCommission()/(float)100));
			// Both branches set visibility because a recycled row may still show the refund line
			// of an earlier entry. For example, back_commission 500 shows "-" plus the formatted
			// 5.0.
			if(commission.getBack_commission() != 0) {
				mViewHolder.tv_refundNum.setText("-" + CommonMethod.formatToString(commission.getBack_commission()/(float)100));
				mViewHolder.tv_refundNum.setVisibility(View.VISIBLE);
			}else {
				mViewHolder.tv_refundNum.setVisibility(View.GONE);
			}
		}else if(context instanceof Activity_Record_Refund_ChooseComm) {
			// This is the only branch that makes the divider visible.
			mViewHolder.view_line.setVisibility(View.VISIBLE);
			mViewHolder.textview_commision_nickname.setText(commission.getName());
			mViewHolder.textview_commision_amount.setText(CommonMethod.formatToString(commission.getCommission()/100.0));
			// Binding a row also writes to the entity. The shown amount is parsed back and stored
			// as back_commission in cents, e.g. 1250 → "12.50" → 1250, rounded to the nearest
			// cent. If parsing fails, the error is only logged and back_commission keeps its old
			// value.
			String back = mViewHolder.textview_commision_amount.getText().toString();
			// Any exception from parsing is caught here, so a row still binds even when the amount
			// text is not a plain number.
			try {
				double back_commission = Double.parseDouble(back);
				commission.setBack_commission(Math.round(back_commission * 100));
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}else {
			// In any other host, the refund line and divider are left as the layout or an earlier
			// binding set them.
			mViewHolder.textview_commision_nickname.setText(commission.getName());
			mViewHolder.textview_commision_amount.setText(CommonMethod.formatToString(commission.getCommission()/100.0));
		}
	}

	/* Inner Class */
	private class ViewHolder {
		/**
		 * TextView_Name
		 */
		TextView textview_commision_nickname;

		/**
		 * TextView_Number
		 */
		TextView textview_commision_amount;
		//退款数量
		private TextView tv_refundNum;
		private View view_line;

		public ViewHolder(View convertView) {
			textview_commision_nickname = (TextView) convertView
					.findViewById(R.id.textview_reward_nickname);
			textview_commision_amount = (TextView) convertView
					.findViewById(R.id.textview_reward_amount);
			tv_refundNum = (TextView) convertView
					.findViewById(R.id.tv_refundNum);
			view_line = convertView.findViewById(R.id.view_line);
		}
	}
}
