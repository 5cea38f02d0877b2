/*
 * Shows the products chosen for a reservation, each with its name, a bracketed spec/unit label,
 * quantity, net amount and optional memo. Data arrives through setData, which replaces the list
 * and redraws. Until then the list is empty rather than null, so getCount needs no null check.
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
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订单已选商品（或场景项目）：名称、规格/单位、数量、金额（总价减优惠）和备注。
 */
public class Adapter_ListView_Reser_Choose_Comm extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Starts empty and never becomes null, which lets getCount and getView use it directly.
	 */
	private List<Product> commList = new ArrayList<Product>();

	public Adapter_ListView_Reser_Choose_Comm(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
	}

	public void setData(List<Product> commList) {
		// A null argument becomes an empty list, keeping the non-null rule the other methods rely
		// on.
		this.commList = commList != null ? commList : new ArrayList<Product>();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return commList.size();
	}

	@Override
	public Object getItem(int position) {
		return commList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating against the parent with attachToRoot false gives the row its layout params
			// without adding it to the list yet.
			convertView = layoutInflater.inflate(R.layout.item_listview_reser_choose_comm, parent, false);
			holder = new ViewHolder();
			holder.tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
			holder.textview_commodity_specification = (TextView) convertView.findViewById(R.id.textview_commodity_specification);
			holder.tv_commodity_amount = (TextView) convertView.findViewById(R.id.tv_commodity_amount);
			holder.tv_commodity_price = (TextView) convertView.findViewById(R.id.tv_commodity_price);
			holder.tv_commodity_memo = (TextView) convertView.findViewById(R.id.tv_commodity_memo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Product product = commList.get(position);
		holder.tv_commodity_name.setText(product.getCommodity_name());
		Unit unit = product.getCommodity_unit();
		String spc = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
		// A missing unit or a unit without a name gives "", so the length check below can decide
		// whether to add the slash.
		String unitName = unit != null && unit.getName() != null ? unit.getName() : "";
		String specifications = CheckEmptyUtils.isEmpty(spc) ? unitName : (unitName.length() > 0 ? spc + "/" + unitName : spc);
		holder.textview_commodity_specification.setText(CheckEmptyUtils.isEmpty(specifications) ? "" : "(" + specifications + ")");
		// 数量按 ×100 存储；非计件单位（type 1）保留小数
		if (unit != null && unit.getType() == 1) {
			// A stored 150 is divided to 1.5 before it is passed to the quantity formatter.
			holder.tv_commodity_amount.setText("×" + CommonMethod.formatCommNumToString(CommonMethod.div(product.getNumber(), 100.0)));
		} else {
			// Every unit whose type is not 1 takes this branch, and so does a null unit.
			holder.tv_commodity_amount.setText("×" + product.getNumber() / 100);
		}
		// Total price and discount are both in cents, and the amount shown is their difference in
		// main units: 1000 minus 150 is 850, shown as the formatted 8.5.
		holder.tv_commodity_price.setText(CommonMethod.formatToString((product.getTotal_price() - product.getDiscount()) / 100.0));
		// Visibility is set on both branches so a recycled row does not keep an earlier product's
		// memo.
		if (CheckEmptyUtils.isEmpty(product.getMemo())) {
			holder.tv_commodity_memo.setVisibility(View.GONE);
		} else {
			holder.tv_commodity_memo.setVisibility(View.VISIBLE);
			holder.tv_commodity_memo.setText(product.getMemo());
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_commodity_name;
		TextView textview_commodity_specification;
		TextView tv_commodity_amount;
		TextView tv_commodity_price;
		TextView tv_commodity_memo;
	}
}
