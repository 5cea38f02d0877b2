/*
 * Lists the activities a payment record took part in, showing only the name and description lines.
 * It reuses the order-activity row layout and
 * Adapter_ListView_RecordDetaile_OrderActivitys.ActivityViewHolder, so both adapters depend on
 * that layout keeping the same ids.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.RecordActivity;

import java.util.List;

/**
 * 账单详情 流水参与的活动：活动名称和活动说明。
 */
public class Adapter_ListView_RecordDetaile_RecordActivitys extends BaseAdapter {

	private Context context;
	private List<RecordActivity> activitys;

	public Adapter_ListView_RecordDetaile_RecordActivitys(Context context, List<RecordActivity> activitys) {
		this.context = context;
		this.activitys = activitys;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView index it directly, so it must be
		// non-null whenever there are rows.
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
		Adapter_ListView_RecordDetaile_OrderActivitys.ActivityViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.getView(context, R.layout.item_listview_recorddetaile_activity);
			holder = new Adapter_ListView_RecordDetaile_OrderActivitys.ActivityViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Adapter_ListView_RecordDetaile_OrderActivitys.ActivityViewHolder) convertView.getTag();
		}
		RecordActivity activity = activitys.get(position);
		holder.tv_activity_name.setText(activity.getName());
		// The messages are joined one per line. A null list passes null, which setMessage hides.
		holder.setMessage(activity.getMessages() != null ? TextUtils.join("\n", activity.getMessages()) : null);
		// Record activities carry no amount, so the discount field is hidden on every row this
		// adapter binds.
		holder.tv_activity_discount.setVisibility(View.GONE);
		return convertView;
	}
}
