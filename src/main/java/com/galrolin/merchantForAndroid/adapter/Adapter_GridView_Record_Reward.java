/*
 * Binds each reward to a Record_StatementView, which is both the row itself and its own tag. A
 * recycled row is cast back from the tag and refilled through setData. A null list gives no rows.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galrolin.merchantForAndroid.entity.Reward;

import java.util.List;

/**
 * 类描述：
 * 打赏记录
 */
public class Adapter_GridView_Record_Reward extends BaseAdapter {

	private List<Reward> rewardList;
	private Context context;

	public Adapter_GridView_Record_Reward(Context context, List<Reward> rewardList) {
		this.context = context;
		this.rewardList = rewardList;
	}

	@Override
	public int getCount() {
		return rewardList != null ? rewardList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return rewardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Record_StatementView record_statementView;
		// A row view is created only when there is none to reuse. setData does all the field
		// binding, so nothing else needs resetting here.
		if (convertView == null) {
			record_statementView = new Record_StatementView(context);
			convertView = record_statementView;
			convertView.setTag(record_statementView);
		} else {
			record_statementView = (Record_StatementView) convertView.getTag();
		}
		record_statementView.setData(rewardList.get(position));
		return convertView;
	}
}
