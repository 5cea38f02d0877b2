/*
 * Shows the coupon packages given with a recharge, one row per GiveItem with its name, quantity
 * and an optional custom price. Each displayed quantity is multiplied by the num passed at
 * construction, while getTotalCount sums the unmultiplied item counts.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.GiveItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 检索统计中充值记录 ListView中赠送优惠券列表
 */
public class Adapter_ListView_RecordStatement_Recharge_Coupon extends
		BaseAdapter {
	private Context context;
	private List<GiveItem> giveList = new ArrayList<>();
	/**
	 * Multiplier applied to every row's quantity in bindData.
	 */
	private int num;

	public Adapter_ListView_RecordStatement_Recharge_Coupon(Context context,
			List<GiveItem> giveList, int num) {
		this.context = context;
		this.giveList = giveList;
		this.num = num;
	}

	/**
	 * Adds each item's num as stored; items with 2 and 3 give 5 whatever the multiplier is.
	 */
	public long getTotalCount() {
		long t_n = 0;
		for (GiveItem gi : giveList) {
			t_n += gi.getNum();
		}
		return t_n;
	}

	@Override
	public int getCount() {
		return giveList.size();
	}

	@Override
	public Object getItem(int position) {
		return giveList.get(position);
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
					R.layout.item_listview_restat_recharge_coupon);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(holder, position);
		return convertView;
	}

	private void bindData(ViewHolder holder, int position) {
		GiveItem giveItem = giveList.get(position);
		holder.textview_name.setText(giveItem.getPackage_name());
		// The local num shadows the field, so this.num is the multiplier: multiplier 3 and item
		// num 2 display "×" followed by formatToString(6).
		long num = giveItem.getNum();
		String s = CommonMethod.formatToString(this.num * num);
		holder.textview_num.setText("×" + s);
		// The price is cleared when empty so a recycled row does not keep the previous item's
		// price.
		if (!CheckEmptyUtils.isEmpty(giveItem.getZdy_price())) {
			holder.textview_price.setText(CommonMethod
					.formatToString(giveItem.getZdy_price()));
		} else {
			holder.textview_price.setText("");
		}
	}

	private class ViewHolder {
		private TextView textview_name, textview_num, textview_price;

		public ViewHolder(View convertView) {
			textview_name = (TextView) convertView
					.findViewById(R.id.textview_name);
			textview_num = (TextView) convertView
					.findViewById(R.id.textview_num);
			textview_price = (TextView) convertView
					.findViewById(R.id.textview_price);
		}
	}
}
