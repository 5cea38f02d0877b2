/*
 * Supplies rows for the gift packages returned in a partial refund, one row per GiveItem in gives.
 * getView reuses or inflates item_auth_partrefund_givecoupons, and setdata shows the package name
 * and a negative refunded count. A row's count is not the item's own refund_num. It is a total
 * gathered from the gives of every RechargeItem in items that share its packageid. getTo_Count, by
 * contrast, sums refund_num over gives alone.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Space;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.GiveItem;
import com.galrolin.merchantForAndroid.entity.RechargeItem;

import java.util.List;

public class Adapter_Auth_PartRefund_GiveCoupons extends BaseAdapter {
	private List<GiveItem> gives;
	private LayoutInflater layoutInflater;
	private List<RechargeItem> items;

	public Adapter_Auth_PartRefund_GiveCoupons(Context context, List<GiveItem> gives, List<RechargeItem> items) {
		this.gives = gives;
		this.layoutInflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Adds the refund_num of each entry in gives; an empty list gives 0.
	 */
	public long getTo_Count() {
		long t_c = 0;
		for (GiveItem gi : gives) {
			t_c += gi.getRefund_num();
		}
		return t_c;

	}

	@Override
	public int getCount() {
		return gives.size();
	}

	@Override
	public Object getItem(int position) {
		return gives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = layoutInflater.inflate(R.layout.item_auth_partrefund_givecoupons, parent, false);
			holder = new ViewHolder();
			holder.giveCouponsName = (TextView) view.findViewById(R.id.giveCouponsName);
			holder.giveCouponsRefundNum = (TextView) view.findViewById(R.id.giveCouponsRefundNum);
			holder.space = (Space) view.findViewById(R.id.space);
			view.setTag(holder);
		}
		setdata(holder, position);
		return view;
	}

	private void setdata(ViewHolder holder, int position) {
		GiveItem give = gives.get(position);
		int refundNum = 0;
		// Scans every gift of every recharge item each time a row is bound. If two recharge items
		// give packageid P with refund_num 1 and 2, P's row reads "-3".
		for (RechargeItem item : items) {
			for (GiveItem gitem : item.getGives()) {
				if (gitem.getPackageid().equals(give.getPackageid())) {
					refundNum += gitem.getRefund_num();
				}
			}
		}
		holder.giveCouponsName.setText(give.getPackage_name());
		holder.giveCouponsRefundNum.setText("-" + refundNum);
	}

	class ViewHolder {
		TextView giveCouponsName;
		TextView giveCouponsRefundNum;
		Space space;
	}
}
