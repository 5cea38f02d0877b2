/*
 * A drop-down list of key/value entries that shows each entry's value and marks the one whose key
 * equals checkKey with a tick and green text. setCheckKey moves the mark and redraws the list.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Key_Value;

import java.util.List;

/**
 * 下拉选择列表：显示每项的 value，key 等于 checkKey 的一项打勾并高亮。
 */
public class GirdDropDownAdapter extends BaseAdapter {

	private Context context;
	private List<Key_Value> list;
	/**
	 * Null means no entry is checked.
	 */
	private String checkKey;

	public GirdDropDownAdapter(Context context, List<Key_Value> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Redraws at once, so the tick follows the new key without a separate notify.
	 */
	public void setCheckKey(String checkKey) {
		this.checkKey = checkKey;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dropdown_list, parent, false);
			holder = new ViewHolder();
			holder.tv_text = (TextView) convertView.findViewById(R.id.tv_dropdown_text);
			holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_dropdown_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Key_Value keyValue = list.get(position);
		// The value is shown through toString, and a null value shows as empty text.
		holder.tv_text.setText(keyValue.getValue() != null ? keyValue.getValue().toString() : "");
		// Matches by equals on the key. A null key in an entry never matches, and if keys repeat,
		// every matching entry is ticked.
		boolean checked = checkKey != null && checkKey.equals(keyValue.getKey());
		holder.tv_text.setTextColor(context.getResources().getColor(checked ? R.color.green_login : R.color.black));
		// INVISIBLE rather than GONE keeps the tick's space, so the text stays aligned between
		// checked and unchecked rows.
		holder.iv_check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	static class ViewHolder {
		TextView tv_text;
		ImageView iv_check;
	}
}
