/*
 * Supplies rows for the items returned in a quick refund, one row per Refund_Item, and also totals
 * them. When no row is recycled, getView inflates item_listview_recorddetaile_refund_item through
 * ViewUtil and caches its three text views in a ViewHolder built from that row. bindData shows a
 * name, a negative quantity and a negative amount, all in the red_warn colour. getC_Count and
 * getC_Amount add up quantity and amount across the whole list.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Refund_Item;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Auth_QuickRefund_ItemList extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this initial empty list with its argument, which every count and
	 * bind then reads directly.
	 */
	private List<Refund_Item> liRefund_Items = new ArrayList<Refund_Item>();

	public Adapter_Auth_QuickRefund_ItemList(Context context, List<Refund_Item> liRefund_Items) {
		this.context = context;
		this.liRefund_Items = liRefund_Items;
	}
	/**
	 * Each item adds CommonMethod.div(num, 100) whatever its type, so the total is on the same
	 * scale as the row quantities.
	 */
	public double getC_Count(){
		double  total_num=0;
		for(Refund_Item r_i :liRefund_Items){
			if(r_i.getType()==3||r_i.getType()==4){
				total_num+=CommonMethod.div(r_i.getNum(),100d);
			}else{
				total_num+=CommonMethod.div(r_i.getNum(),100d);
			}
		}
		return total_num;
	}
	/**
	 * Sums total_price / 100 over every item; type -1 items count here even though their rows show
	 * a blank amount.
	 */
	public double getC_Amount(){
		double  total_a=0;
		for(Refund_Item r_i :liRefund_Items){
			total_a+=r_i.getTotal_price()/100d;
		}
		return total_a;
		
	}
	@Override
	public int getCount() {
		return liRefund_Items.size();
	}

	@Override
	public Object getItem(int position) {
		return liRefund_Items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = ViewUtil.getView(context, R.layout.item_listview_recorddetaile_refund_item);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(holder, position);
		return convertView;
	}

	private void bindData(ViewHolder holder, int position) {
		Refund_Item rItem = liRefund_Items.get(position);
		// The colours are set again on each bind, so a recycled row always shows them.
		holder.textview_comm_num.setTextColor(context.getResources().getColor(R.color.red_warn));
		holder.textview_comm_amount.setTextColor(context.getResources().getColor(R.color.red_warn));
		// Items with no commodity name fall back to package_name. Otherwise a non-empty
		// specification is added in full-width brackets, with the name's length as the span split
		// point.
		if (!CheckEmptyUtils.isEmpty(rItem.getCommodity_name())) {
			String specification = CommonMethod.parsJsonStringToString(rItem.getSpecification(),",");
			if (!CheckEmptyUtils.isEmpty(specification)) {
				String name_spe="" ;
				name_spe=rItem.getCommodity_name()+"（"+specification+"）";
				Spannable spannableString = CommonMethod.getSpannableString(context, name_spe, rItem.getCommodity_name().length());
				holder.textview_comm_name.setText(spannableString,TextView.BufferType.SPANNABLE);
			} else {
				holder.textview_comm_name.setText(rItem.getCommodity_name());
			}
		} else {
			holder.textview_comm_name.setText(rItem.getPackage_name());
		}
		// Types 3 and 4 pass the quantity through formatToString; other types print the value from
		// CommonMethod.div unformatted.
		if(rItem.getType()==3||rItem.getType()==4){
			holder.textview_comm_num.setText("-"+CommonMethod.formatToString(CommonMethod.div(rItem.getNum(), 100d)));
		}else{
			holder.textview_comm_num.setText("-" + (CommonMethod.div(rItem.getNum(), 100d)));
		}
		// The null check guards items whose commodity name was found empty above. Scene fee and
		// minimum-charge rows then blank the quantity set just before.
		if (rItem.getCommodity_name() != null && (rItem.getCommodity_name().equals(context.getResources().getText(R.string.scene_fee))||rItem.getCommodity_name().equals(context.getResources().getText(R.string.minimum_charge_diff)))) {
			holder.textview_comm_num.setText("");
		}
		// Type -1 rows show no amount; all other rows show total_price divided by 100.
		if (rItem.getType() == -1) {
			holder.textview_comm_amount.setText("");
		} else {
			holder.textview_comm_amount.setText("-" + CommonMethod.formatToString(rItem.getTotal_price() / 100d));
		}
	}

	private class ViewHolder {
		TextView textview_comm_name;
		TextView textview_comm_num;
		TextView textview_comm_amount;

		public ViewHolder(View convertView) {
			textview_comm_name = (TextView) convertView.findViewById(R.id.textview_comm_name);
			textview_comm_num = (TextView) convertView.findViewById(R.id.textview_comm_num);
			textview_comm_amount = (TextView) convertView.findViewById(R.id.textview_comm_amount);
		}
	}
}
