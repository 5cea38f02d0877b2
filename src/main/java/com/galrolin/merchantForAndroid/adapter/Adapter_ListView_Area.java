/*
 * Lists area names in a plain single-line list, using the platform's simple_list_item_1 layout.
 * Each getView call builds a new row through DisplayUtils.getView instead of reusing convertView,
 * and then sets the typeface, black text and the area name. The one-argument constructor leaves
 * the list null, so the list shows no rows.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Areas;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DisplayUtils;

import java.util.List;

public class Adapter_ListView_Area extends BaseAdapter {
	private Context context;
	private List<Areas> areasList;
	private LayoutInflater mInflater;

	/**
	 * Sets no list, so getCount returns zero and getView is never asked for rows.
	 */
	public Adapter_ListView_Area(Context context) {
		this.context = context;
	}

	public Adapter_ListView_Area(Context context, List<Areas> areasList) {
		this.context = context;
		this.areasList = areasList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return areasList != null ? areasList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return areasList != null ? areasList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		// The holder is built fresh for each row and is not stored as a tag, so recycled rows are
		// ignored.
		if (areasList != null) {
			holder = new ViewHolder();
			view = DisplayUtils.getView(context, android.R.layout.simple_list_item_1);
			holder.textView_member_name = (TextView) view.findViewById(android.R.id.text1);
			bindData(position, holder);
		}
		return view;
	}

	private void bindData(int position, ViewHolder holder) {
		Areas areas = areasList.get(position);
		
		// Reapplies the app typeface and black colour on every bind, because each row is newly
		// created.
		holder.textView_member_name.setTypeface(CommonUtils.getTypeFace(context));
		holder.textView_member_name.setTextColor(context.getResources().getColor(R.color.black));
		holder.textView_member_name.setText(areas.getName());
	}

	private class ViewHolder {
		TextView textView_member_name;
	}

}
