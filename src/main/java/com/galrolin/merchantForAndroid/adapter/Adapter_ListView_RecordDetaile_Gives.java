/*
 * Shows a list of Give entries as rows with a name and a "×" quantity, using the same row layout
 * as the commission list. When the host is Activity_Auth_PartRefund, a nonzero refunded count
 * shows as a "-n" line under the row and is hidden otherwise. In any other host, only the name and
 * quantity are bound.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Auth_PartRefund;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Give;

import java.util.List;

/**
 * 账单详情 赠送
 * 
 */
public class Adapter_ListView_RecordDetaile_Gives extends BaseAdapter {

	/* Attribute */
	private Context context;

	/**
	 * May be null. getCount then returns 0 and the list shows no rows, but bindData reads it
	 * without a check.
	 */
	private List<Give> liRecords_Gives;

	/* init */
	public Adapter_ListView_RecordDetaile_Gives(Context context,
			List<Give> liRecords_Gives) {
		this.context = context;
		this.liRecords_Gives = liRecords_Gives;
	}

	@Override
	public int getCount() {
		return liRecords_Gives != null ? liRecords_Gives.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return liRecords_Gives != null ? liRecords_Gives.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// Inflates a row and stores its holder in the tag only when there is no recycled view.
		// Recycled rows reuse their holder and are rebound below.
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
		Give give = liRecords_Gives.get(position);

		mViewHolder.textview_reward_nickname.setText(give.getName());
		// Only this host gets the refund line. Other hosts leave its visibility as the layout or
		// an earlier binding set it.
		if(context instanceof Activity_Auth_PartRefund) {
			mViewHolder.textview_reward_amount.setText("×" + give.getNum());
			// Counts are shown as is, without the division by 100 used for amounts. For example,
			// back_num 2 shows "-2". Both branches set visibility so a recycled row does not keep
			// an earlier entry's line.
			if(give.getBack_num() != 0) {
				mViewHolder.tv_refundNum.setText("-" + give.getBack_num());
				mViewHolder.tv_refundNum.setVisibility(View.VISIBLE);
			}else {
				mViewHolder.tv_refundNum.setVisibility(View.GONE);
			}
		}else {
			mViewHolder.textview_reward_amount.setText("");
			// Quantity is shown raw with a "×" prefix. For example, num 3 shows "×3".
			mViewHolder.textview_reward_amount.setText("×" + give.getNum());
		}
	}

	/* Inner Class */
	private class ViewHolder {
		/**
		 * TextView_Name
		 */
		TextView textview_reward_nickname;

		/**
		 * TextView_Number
		 */
		TextView textview_reward_amount;
		//退款数量
		private TextView tv_refundNum;

		public ViewHolder(View convertView) {
			textview_reward_nickname = (TextView) convertView
					.findViewById(R.id.textview_reward_nickname);
			textview_reward_amount = (TextView) convertView
					.findViewById(R.id.textview_reward_amount);
			tv_refundNum = (TextView) convertView
					.findViewById(R.id.tv_refundNum);
		}
	}
}
