/*
 * Lists the activities an order took part in, showing each one's name, its discount text and, when
 * positive, the discount amount. Rows are recycled through ActivityViewHolder. The holder is
 * package-visible, so the record-activity list uses the same row layout and the same rule for
 * hiding the message line.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.OrderActivity;

import java.util.List;

/**
 * 账单详情 订单参与的活动：活动名称、优惠说明和优惠金额（分）。
 */
public class Adapter_ListView_RecordDetaile_OrderActivitys extends BaseAdapter {

	private Context context;
	private List<OrderActivity> activitys;

	public Adapter_ListView_RecordDetaile_OrderActivitys(Context context, List<OrderActivity> activitys) {
		this.context = context;
		this.activitys = activitys;
	}

	@Override
	public int getCount() {
		return activitys != null ? activitys.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.getView(context, R.layout.item_listview_recorddetaile_activity);
			holder = new ActivityViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) convertView.getTag();
		}
		OrderActivity activity = activitys.get(position);
		holder.tv_activity_name.setText(activity.getName());
		// A non-empty discount_message list is used first, joined one entry per line; otherwise
		// the single message field is used, and that may itself be null or empty.
		String message = activity.getDiscount_message() != null && activity.getDiscount_message().size() > 0
				? TextUtils.join("\n", activity.getDiscount_message()) : activity.getMessage();
		holder.setMessage(message);
		// Discounts are in cents, so 250 shows as "-" followed by the formatted 2.5. Zero or a
		// negative value hides the field. Visibility is set on both branches so a recycled row
		// does not keep an earlier item's amount.
		if (activity.getDiscount() > 0) {
			holder.tv_activity_discount.setVisibility(View.VISIBLE);
			holder.tv_activity_discount.setText("-" + CommonMethod.formatToString(activity.getDiscount() / 100.0));
		} else {
			holder.tv_activity_discount.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Shared by both activity adapters, so the row layout must keep all three view ids.
	 */
	static class ActivityViewHolder {
		TextView tv_activity_name;
		TextView tv_activity_message;
		TextView tv_activity_discount;

		ActivityViewHolder(View view) {
			tv_activity_name = (TextView) view.findViewById(R.id.tv_activity_name);
			tv_activity_message = (TextView) view.findViewById(R.id.tv_activity_message);
			tv_activity_discount = (TextView) view.findViewById(R.id.tv_activity_discount);
		}

		/**
		 * Null or empty text hides the message view so a blank line takes no space. A later row
		 * that has text shows it again on the same reused view.
		 */
		void setMessage(String message) {
			tv_activity_message.setText(message);
			tv_activity_message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
		}
	}
}
