/*
 * Shows the items already refunded from an order as rows with a name, a "×" quantity and an
 * amount. The name is the commodity name with a smaller specification/unit suffix, or the package
 * name when the commodity name is empty. Types 3 and 4 keep quantities in hundredths and show
 * fractions. Other types show whole units. getC_Count and getC_Amount give totals over the same
 * list for use outside the rows.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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

/**
 * 账单详情 已退款的退单项
 * 
 */
public class Adapter_ListView_RecordDetaile_Refund_Item extends BaseAdapter {

	/* Attribute */
	private Context context;

	/**
	 * The empty list is replaced by the constructor argument. None of the methods check for null,
	 * so that argument must be non-null.
	 */
	private List<Refund_Item> liRefund_Items = new ArrayList<Refund_Item>();

	/* init */
	public Adapter_ListView_RecordDetaile_Refund_Item(Context context,
			List<Refund_Item> liRefund_Items) {
		this.context = context;
		this.liRefund_Items = liRefund_Items;
	}

	/**
	 * For types 3 and 4, num is divided by 100, and other types add num unchanged. For example,
	 * type 3 with 150 and type 0 with 2 give 1.5 + 2.0 = 3.5.
	 */
	public double getC_Count() {
		double total_num = 0.0;
		for(Refund_Item r_i : liRefund_Items) {
			if(r_i.getType() == 3 || r_i.getType() == 4) {
				total_num += (r_i.getNum()/(double)100);
			}else {
				total_num += r_i.getNum();
			}
		}
		return total_num;
	}

	/**
	 * Adds total_price converted from cents. For example, 1250 and 800 give 20.5. An empty list
	 * gives 0.0.
	 */
	public double getC_Amount() {
		double total_a = 0.0;
		for(Refund_Item r_i : liRefund_Items) {
			total_a += (r_i.getTotal_price()/(double)100);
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
		ViewHolder mViewHolder;
		// Inflates a refund row and caches its holder only when no view is recycled. All three
		// texts are set again on every bind.
		if (null == convertView) {
			convertView = ViewUtil.getView(context,
					R.layout.item_listview_recorddetaile_refund_item);

			mViewHolder = new ViewHolder(convertView);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		// Bind Complete Convertview And Data
		bindData(mViewHolder, position);

		return convertView;
	}

	private void bindData(ViewHolder mViewHolder, int position) {
		Refund_Item rItem = liRefund_Items.get(position);

		// Entries with an empty commodity name are labelled with their package name instead.
		if(!CheckEmptyUtils.isEmpty(rItem.getCommodity_name())) {
			String specification = CommonMethod.parsJsonStringToString(rItem.getSpecification(), ",");
			StringBuilder builder = new StringBuilder();
			// Builds "spec/unit" when both exist, or whichever one is non-empty. For example,
			// "Large" and "cup" give "Large/cup".
			if(! CheckEmptyUtils.isEmpty(specification) && !CheckEmptyUtils.isEmpty(rItem.getUnit_name())) {
				builder.append(specification).append("/").append(rItem.getUnit_name());
			}else {
				if(! CheckEmptyUtils.isEmpty(specification)) {
					builder.append(specification);
				}else {
					if(! CheckEmptyUtils.isEmpty(rItem.getUnit_name())) {
						builder.append(rItem.getUnit_name());
					}
				}
			}
			if(builder.length() != 0) {
				String name_spe = rItem.getCommodity_name()+ "（" + builder.toString() + "）";
				Spannable WordtoSpan = new SpannableString(name_spe);  
				// The spans cover only the suffix from the end of the commodity name, making it
				// 12dp and text_color while the name keeps its normal style.
				WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), rItem.getCommodity_name().length(), name_spe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color)), rItem.getCommodity_name().length(), WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mViewHolder.textview_comm_name.setText(WordtoSpan, TextView.BufferType.SPANNABLE);
			}else {
				mViewHolder.textview_comm_name.setText(rItem.getCommodity_name());
			}
		}else {
			mViewHolder.textview_comm_name.setText(rItem.getPackage_name());
		}
		// For types 3 and 4, the quantity is the formatted num/100, for example 150 gives 1.5. For
		// other types, num is cast to int before the integer division, so 250 shows "×2".
		if(rItem.getType() == 3 || rItem.getType() == 4) {
			mViewHolder.textview_comm_num.setText("×" + CommonMethod.formatToString(CommonMethod.div(rItem.getNum(), 100.0)));
		}else {
			mViewHolder.textview_comm_num.setText("×" + (int)rItem.getNum()/100);
		}
		// 套餐退单项可能没有商品名称
		if(rItem.getCommodity_name() != null && (rItem.getCommodity_name().equals(context.getResources().getText(R.string.scene_fee)) || rItem.getCommodity_name().equals(context.getResources().getText(R.string.minimum_charge_diff)))) {
			mViewHolder.textview_comm_num.setText("");
		}
		// Type -1 rows show no amount. All other types show total_price/100.
		if(rItem.getType() == -1) {
			mViewHolder.textview_comm_amount.setText("");
		}else {
			mViewHolder.textview_comm_amount.setText(CommonMethod.formatToString(rItem.getTotal_price()/(double)100));
		}
	}

	/* Inner Class */
	private class ViewHolder {

		/**
		 * TextView 退单项名称
		 */
		TextView textview_comm_name;

		/**
		 * TextView 退单项数量
		 */
		private TextView textview_comm_num;
		
		/**
		 * TextView 退单项金额
		 */
		private TextView textview_comm_amount;

		public ViewHolder(View convertView) {
			textview_comm_name = (TextView) convertView
					.findViewById(R.id.textview_comm_name);
			textview_comm_num = (TextView) convertView
					.findViewById(R.id.textview_comm_num);
			textview_comm_amount = (TextView) convertView
					.findViewById(R.id.textview_comm_amount);
		}

	}

}
