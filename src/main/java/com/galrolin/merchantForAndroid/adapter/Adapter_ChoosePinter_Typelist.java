/*
 * Lists print types held as Key_Value items, each row showing the value, the hint, and a pressed
 * or plain point icon taken from the item's checked flag. setList swaps the list and redraws it.
 * setPrintTypes only sets flags on the current items, so its effect appears on the next redraw.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Key_Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_ChoosePinter_Typelist extends BaseAdapter {
	private Context context;
	private List<Key_Value> liPrintTypes = new ArrayList<Key_Value>();
	private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

	public Adapter_ChoosePinter_Typelist(Context context,
			List<Key_Value> liPrintTypes) {
		super();
		this.context = context;
		this.liPrintTypes = liPrintTypes;
	}

	/**
	 * Replaces the backing list and refreshes the rows at once.
	 */
	public void setList(List<Key_Value> liPrintTypes) {
		this.liPrintTypes = liPrintTypes;
		notifyDataSetChanged();
	}
	/**
	 * Each current item whose key equals a key in printTypes is marked checked; this compares
	 * every pair of items. Flags are only set, never cleared, and an empty printTypes changes
	 * nothing.
	 */
	public void setPrintTypes(List<Key_Value> printTypes){
		//如果是编辑则一开始选中数据
		if (printTypes.size()>0) {
			for (Key_Value kValue1 : liPrintTypes) {
				for (Key_Value kValue : printTypes) {
					if (kValue.getKey().equals(kValue1.getKey())) {
						kValue1.setChecked(true);
					}
				}
			}
		}
	}

	@Override
	public int getCount() {
		return liPrintTypes.size();
	}

	@Override
	public Object getItem(int position) {

		return liPrintTypes.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports item id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = ViewUtil.getView(context,
					R.layout.item_choose_printer_type);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindData(holder, position);
		return convertView;
	}

	private void bindData(ViewHolder holder, final int position) {
		final Key_Value kValue = liPrintTypes.get(position);
		// Both value and hint are converted with toString, so a null value or hint throws here.
		holder.textview_type_name.setText(kValue.getValue().toString());
		holder.textview_type_hint.setText(kValue.getHint().toString());
		// The icon is set in both branches because a recycled row may still show the other state.
		if (kValue.isChecked()) {
			holder.imageview_type_ifchoose
					.setImageResource(R.drawable.point_pay_press);
		} else {
			holder.imageview_type_ifchoose.setImageResource(R.drawable.point_pay);
		}
	}

	private class ViewHolder {
		private TextView textview_type_name, textview_type_hint;
		private ImageView imageview_type_ifchoose;

		public ViewHolder(View convertView) {
			
			textview_type_name = (TextView) convertView
					.findViewById(R.id.textview_type_name);
			textview_type_hint = (TextView) convertView
					.findViewById(R.id.textview_type_hint);

			imageview_type_ifchoose = (ImageView) convertView
					.findViewById(R.id.imageview_type_ifchoose);
		}
	}

}
