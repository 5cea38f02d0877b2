/*
 * Feeds a list of shops into rows of item_choose_shop_or_supplier. Each row shows the shop name,
 * shows its address when one is present, and shows a check mark when the shop id equals otherid.
 * The setters store the new list or otherid without refreshing, so the caller must call
 * notifyDataSetChanged before the rows change. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Shop;

import java.util.List;

/**
 * 选择门店：名称和联系信息，先前选中的一项（otherid）打勾。
 */
public class Adapter_ChooseShop extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<Shop> shops;
	/**
	 * Id of the shop to mark. Null or empty marks no row.
	 */
	private String otherid;

	public Adapter_ChooseShop(Context context, List<Shop> shops) {
		this.layoutInflater = LayoutInflater.from(context);
		this.shops = shops;
	}

	public void setShops(List<Shop> shops) {
		this.shops = shops;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}

	@Override
	public int getCount() {
		return shops != null ? shops.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_choose_shop_or_supplier, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
			holder.iv_choose = (ImageView) convertView.findViewById(R.id.iv_choose);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is rebound here, because a recycled row still holds the previous shop's text
		// and visibility.
		Shop item = shops.get(position);
		holder.tv_name.setText(item.getShop_name());
		String info = item.getAddress();
		holder.tv_info.setText(info);
		// A null or empty address hides the info line instead of leaving a blank line in the row.
		holder.tv_info.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
		// The mark needs a non-empty otherid equal to the shop id. For example, otherid "12" marks
		// only the row whose getShopid() returns "12".
		holder.iv_choose.setVisibility(!TextUtils.isEmpty(otherid) && otherid.equals(item.getShopid()) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_info;
		ImageView iv_choose;
	}
}
