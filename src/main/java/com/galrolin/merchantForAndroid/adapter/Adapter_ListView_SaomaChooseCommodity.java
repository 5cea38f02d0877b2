/*
 * Lists the products a scan matched so the user can pick one, showing each product's name, spec
 * text and retail price. The list is fixed at construction and rows are rebound through a cached
 * ViewHolder.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Product;

import java.util.List;

/**
 * 扫码得到多个产品时的选择列表：名称、规格和零售价。
 */
public class Adapter_ListView_SaomaChooseCommodity extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<Product> commodityList;

	public Adapter_ListView_SaomaChooseCommodity(Context context, List<Product> commodityList) {
		this.layoutInflater = LayoutInflater.from(context);
		this.commodityList = commodityList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView index it directly, so it must be
		// non-null while rows exist.
		return commodityList != null ? commodityList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return commodityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The row is inflated against the parent without attaching it, so it gets list layout
			// params.
			convertView = layoutInflater.inflate(R.layout.item_listview_saoma_choose_comm, parent, false);
			holder = new ViewHolder();
			holder.tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
			holder.textview_commodity_specification = (TextView) convertView.findViewById(R.id.textview_commodity_specification);
			holder.tv_commodity_price = (TextView) convertView.findViewById(R.id.tv_commodity_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Product product = commodityList.get(position);
		holder.tv_commodity_name.setText(product.getCommodity_name());
		// The spec text is flattened with "," as the separator and set on every bind.
		holder.textview_commodity_specification.setText(CommonMethod.parsJsonStringToString(product.getSpecifications(), ","));
		// Prices is a map keyed by price-type name, and only the retail-price entry is shown. A
		// missing map or a missing entry gives null.
		Long price = product.getPrices() != null ? product.getPrices().get("零售价") : null;
		// The price is in cents, so 1999 shows as the formatted 19.99. No price sets an empty
		// string, which also clears a recycled row.
		holder.tv_commodity_price.setText(price != null ? CommonMethod.formatToString(price / 100.0) : "");
		return convertView;
	}

	class ViewHolder {
		TextView tv_commodity_name;
		TextView textview_commodity_specification;
		TextView tv_commodity_price;
	}
}
