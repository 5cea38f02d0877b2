/*
 * Lists the rewards of a record, showing each as a cash amount or as points, with the presentation
 * chosen by the class of the hosting Context. A ratio, 1 by default, scales displayed values and
 * the total from getTotal_Reward_Price; setRadio changes it and redraws the list. When the host is
 * Activity_Record_Refund_ChooseComm, binding also writes the scaled values back into each Reward
 * as its back amount or back points, so those fields follow the latest bind of each row. A header
 * TextView owned by the caller receives a type label during binds.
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
import com.galrolin.merchantForAndroid.entity.Reward;

import java.util.List;

public class Adapter_ListView_RecordDetaile_Rewards extends BaseAdapter {
	private Context context;
	private List<Reward> liRecords_Rewards;
	/**
	 * Label that sits outside the list; each bind may overwrite it, so it shows whatever the last
	 * row bound that sets it wrote.
	 */
	private TextView textview_reward_type;
    private double ratio = 1;

	public Adapter_ListView_RecordDetaile_Rewards(Context context,
			List<Reward> liRewards, TextView textview_reward_type) {
		this.context = context;
		liRecords_Rewards = liRewards;
		this.textview_reward_type = textview_reward_type;
	}

    public void setRadio(double ratio){
        this.ratio=ratio;
        notifyDataSetChanged();
    }

	/**
	 * Sums amount times ratio divided by 100 over rewards with a nonzero amount, so points-only
	 * rewards add nothing; amounts 1000 and 250 at ratio 0.5 give 1250 × 0.5 / 100 = 6.25.
	 */
	public double getTotal_Reward_Price() {
		double total_reward_price = 0;
		for (Reward rw : liRecords_Rewards) {
			if (rw.getAmount() != 0) {
				total_reward_price += (double) rw.getAmount()*ratio / 100.0;
			}
		}

		return total_reward_price;
	}

	@Override
	public int getCount() {
		// A null reward list yields zero rows rather than an exception.
		return liRecords_Rewards != null ? liRecords_Rewards.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return liRecords_Rewards != null ? liRecords_Rewards.get(position)
				: null;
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
					R.layout.item_listview_recorddetaile_reward);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(holder, position);
		return convertView;
	}

	private void bindData(ViewHolder holder, int position) {
		Reward reward = liRecords_Rewards.get(position);
		holder.textview_reward_nickname.setText(reward.getNickname());
		// In every branch a zero amount is the test for treating a reward as points.
		if (context instanceof Activity_Auth_PartRefund) {
			// Partial-refund host: the unscaled amount divided by 100 is shown, with the already
			// recorded back amount as a negative figure beside it, and tv_refundNum is hidden when
			// that is zero.
			if (reward.getAmount() != 0) {
				holder.textview_reward_amount.setText(CommonMethod
						.formatToString((float)reward.getAmount() / 100.0f));
				textview_reward_type.setText(R.string.xianjing);

				if (reward.getBack_amount()!=0){
					holder.tv_refundNum.setText("-"+CommonMethod
							.formatToString((float)reward.getBack_amount() / 100.0f));
					holder.tv_refundNum.setVisibility(View.VISIBLE);
				}else
					holder.tv_refundNum.setVisibility(View.GONE);
			} else {
				holder.textview_reward_amount.setText(""
						+ reward.getPoints());
				textview_reward_type.setText(R.string.point);

					if (reward.getBack_points()!=0){
						holder.tv_refundNum.setText("-"+reward.getBack_points());
						holder.tv_refundNum.setVisibility(View.VISIBLE);
					}else
						holder.tv_refundNum.setVisibility(View.GONE);
			}
		}else if(context instanceof Activity_Record_Refund_ChooseComm){
				// Here the ratio-scaled values are shown and are also recorded on the Reward as
				// what will be refunded.
				holder.view_line.setVisibility(View.VISIBLE);
			if (reward.getAmount() != 0) {

				holder.textview_reward_amount.setText(CommonMethod
						.formatToString((double)reward.getAmount()*ratio/ 100.0));
				textview_reward_type.setText(R.string.card_reward_change_ref);

				// The displayed (ratio-scaled) amount becomes the amount to refund
				String back=holder.textview_reward_amount.getText().toString();
				// If the text does not parse, the error is logged and the reward keeps its
				// previous back amount. The product is rounded to the nearest cent.
				try {
					float back_amount= Float.parseFloat(back);
					reward.setBack_amount(Math.round(back_amount*100));

				}catch (Exception e){
					LogUtils.e(e.getMessage());
				}
			} else {
				// The cast truncates, so 15 points at ratio 0.5 show 7, and that same text is
				// parsed back into back_points.
				holder.textview_reward_amount.setText(""
						+ (int)(reward.getPoints()*ratio));
				textview_reward_type.setText(R.string.card_reward_point_ref);

				String back=holder.textview_reward_amount.getText().toString();
				try {
					long back_points= Long.parseLong(back);
					reward.setBack_points(back_points);
				}catch (Exception e){
					LogUtils.e(e.getMessage());
				}
			}
		}else {
			// Other hosts only display scaled values; on the points path the shared type label is
			// left untouched.
			if (reward.getAmount() != 0) {
				holder.textview_reward_amount
						.setText(CommonMethod.formatToString((double)reward.getAmount()*ratio/ 100.0));
				textview_reward_type.setText(R.string.xianjing);
			} else {
				holder.textview_reward_amount.setText(""
						+ (int)(reward.getPoints()*ratio));
			}

		}
	}

	private class ViewHolder {
		TextView textview_reward_nickname, textview_reward_amount,tv_refundNum;
		View view_line;

		public ViewHolder(View convertView) {
			textview_reward_nickname = (TextView) convertView
					.findViewById(R.id.textview_reward_nickname);
			textview_reward_amount = (TextView) convertView
					.findViewById(R.id.textview_reward_amount);
			tv_refundNum = (TextView) convertView
					.findViewById(R.id.tv_refundNum);
			view_line = convertView
					.findViewById(R.id.view_line);
		}
	}

}
