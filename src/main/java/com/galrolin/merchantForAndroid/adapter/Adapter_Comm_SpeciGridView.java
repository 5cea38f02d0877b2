/*
 * Shows a list of strings in item_gridview cells, all unselected and in black text, through the
 * ViewHolder of Adapter_Comm_MultiSpeciGridView. setList replaces the list and refreshes at once.
 * setList turns null into an empty list, so the field never holds null.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格值 gridview 的适配器：显示所选规格的全部可选值，点击由调用方追加到输入框。
 */
public class Adapter_Comm_SpeciGridView extends BaseAdapter {

	private Context mContext;
	/**
	 * Starts empty so the grid can bind before setList is called.
	 */
	private List<String> list = new ArrayList<String>();

	public Adapter_Comm_SpeciGridView(Context context) {
		mContext = context;
	}

	public void setList(List<String> list) {
		this.list = list != null ? list : new ArrayList<String>();
		notifyDataSetChanged();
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
		Adapter_Comm_MultiSpeciGridView.ViewHolder holder;
		if (convertView == null) {
			holder = new Adapter_Comm_MultiSpeciGridView.ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_gridview, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_league);
			holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.ll_competition);
			convertView.setTag(holder);
		} else {
			holder = (Adapter_Comm_MultiSpeciGridView.ViewHolder) convertView.getTag();
		}
		// Each string is shown exactly as stored.
		holder.textView.setText(list.get(position));
		// The style is reset on each bind, because the cell may be a recycled view.
		holder.mRelativeLayout.setBackgroundResource(R.drawable.grid_shap_one);
		holder.textView.setTextColor(mContext.getResources().getColor(R.color.black));
		return convertView;
	}
}
