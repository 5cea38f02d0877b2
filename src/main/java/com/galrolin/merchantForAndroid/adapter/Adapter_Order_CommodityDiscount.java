/*
 * Shows a tree of goods for a discount screen, with each node's name, specification unit and
 * price, and keeps a total amount in a text view owned by the caller. The constructor sums the
 * prices of root nodes once into that view, and each bind marks checked nodes and the total in the
 * warning colour. Each node is paired with the goods whose category id equals the node id, and
 * goods that disallow discount are shown greyed with the arrow hidden.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.tree.Node;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeListViewAdapter;
import com.galrolin.merchantForAndroid.entity.Goods;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

public class Adapter_Order_CommodityDiscount<T> extends TreeListViewAdapter<T> {

	/**
	 * Running sum of root node prices in cents, built only in the constructor.
	 */
	private long t_amount = 0;
	private TextView textview_amount;
	private List<Goods> goodsList;
	private Context context;

	public Adapter_Order_CommodityDiscount(ListView mTree, Context context,
			List<T> datas, int defaultExpandLevel, TextView textview_amount)
			throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);
		this.context = context;
		this.textview_amount = textview_amount;
		// The data is treated as a goods list, so the element type must be Goods for the lookups
		// in getGoodsByNode.
		this.goodsList = (List<Goods>) datas;
		List<Node> myNodes = getmNodes();
		// Only root nodes add to the total. The text is rewritten on each pass and ends with the
		// full sum: roots priced 1200 and 800 give 2000, shown through formatToString as 2000 /
		// 100.0 = 20.0.
		for (Node node : myNodes) {
			if (node.isRoot()) {
				t_amount += node.getPrice();
			}
			textview_amount.setText(CommonMethod.formatToString(t_amount / 100.0));
		}
		textview_amount.setTextColor(context.getResources().getColor(R.color.black));
	}

	/**
	 * Returns the first goods whose category id equals the node id, or null when none does.
	 */
	private Goods getGoodsByNode(List<Goods> goodsList, Node node) {
		for (Goods goods : goodsList) {
			if (node.getId().equals(goods.getCategoryid())) {
				return goods;
			}
		}
		return null;
	}

	@Override
	public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order_commoditydiscount, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_name.setText(node.getName());
		viewHolder.tv_specification_unit.setText(CheckEmptyUtils.isEmpty(node.getSpe_unit()) ? "" : "("
				+ node.getSpe_unit() + ")");
		
		if (node.isChecked()) {
			viewHolder.tv_price.setTextColor(context.getResources()
					.getColor(R.color.red_warn));
			// A checked node also turns the shared total red; an unchecked node leaves the total's
			// colour as it is.
			textview_amount.setTextColor(context.getResources()
					.getColor(R.color.red_warn));
		} else {
			viewHolder.tv_price.setTextColor(context.getResources()
					.getColor(R.color.black));
		}
		viewHolder.tv_price.setText(CommonMethod.formatToString(node
				.getPrice() / 100.0));

		Goods goods = getGoodsByNode(goodsList, node);
		if (goods.isDisallow_discount()) {
			viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.gray));
			viewHolder.tv_price.setTextColor(context.getResources().getColor(R.color.gray));
			viewHolder.iv_right.setVisibility(View.GONE);
		} else {
			// Restores the name colours saved when the holder was built, undoing grey left on a
			// recycled row by goods that disallowed discount.
			viewHolder.tv_name.setTextColor(viewHolder.nameColors);
			viewHolder.iv_right.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		FontTextView tv_name;
		TextView tv_specification_unit;
		TextView tv_price;
		ImageView iv_right;
		ColorStateList nameColors;

		public ViewHolder(View convertView) {
			tv_name = (FontTextView) convertView.findViewById(R.id.tv_name);
			// Captured before any colour change so the layout's own colours can be restored later.
			nameColors = tv_name.getTextColors();
			tv_specification_unit = (TextView) convertView
					.findViewById(R.id.tv_specification_unit);
			tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			iv_right = (ImageView) convertView.findViewById(R.id.iv_right);
		}
	}
}
