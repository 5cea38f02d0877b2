/*
 * Feeds a list of suppliers into rows of the same item_choose_shop_or_supplier layout the shop
 * list uses. Each row shows the supplier name, shows the phone when one is present, and shows a
 * check mark when the supplier id equals otherid. The setters store the new list or otherid
 * without refreshing, so the caller must call notifyDataSetChanged before the rows change. Rows
 * are recycled through a ViewHolder kept in the view's tag.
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
import com.galrolin.merchantForAndroid.entity.Supplier;

import java.util.List;

/**
 * 选择供应商：名称和联系信息，先前选中的一项（otherid）打勾。
 */
public class Adapter_ChooseSupplier extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<Supplier> suppliers;
	/**
	 * Id of the supplier to mark. Null or empty marks no row.
	 */
	private String otherid;

	public Adapter_ChooseSupplier(Context context, List<Supplier> suppliers) {
		this.layoutInflater = LayoutInflater.from(context);
		this.suppliers = suppliers;
	}

	public void setSuppliers(List<Supplier> suppliers) {
		this.suppliers = suppliers;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}

	@Override
	public int getCount() {
		return suppliers != null ? suppliers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return suppliers.get(position);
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
		// Every field is rebound here, because a recycled row still holds the previous supplier's
		// text and visibility.
		Supplier item = suppliers.get(position);
		holder.tv_name.setText(item.getSupplier_name());
		String info = item.getPhone();
		holder.tv_info.setText(info);
		// A null or empty phone hides the info line instead of leaving a blank line in the row.
		holder.tv_info.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
		// The mark needs a non-empty otherid equal to the supplier id. For example, otherid "7"
		// marks only the row whose getSupplierid() returns "7".
		holder.iv_choose.setVisibility(!TextUtils.isEmpty(otherid) && otherid.equals(item.getSupplierid()) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_info;
		ImageView iv_choose;
	}
}
