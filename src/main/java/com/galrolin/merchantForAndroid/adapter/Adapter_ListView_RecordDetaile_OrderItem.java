/*
 * Shows an order's items as rows with a commodity name (plus a smaller specification/unit suffix),
 * a quantity, a price, an optional refunded quantity and price, and a memo. Quantities and prices
 * are stored ×100 and divided when displayed. The price column depends on whether the item's price
 * map has a "零售价" entry, on the item type, and on the receipt print setting list given through
 * setEscpos. In that list, the third element chooses between the paid amount and the total or
 * computed price. setEscpos rebinds all rows so a changed setting takes effect.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItemSnap;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

/**
 * 账单详情 点单项
 * 
 */
public class Adapter_ListView_RecordDetaile_OrderItem extends BaseAdapter {

	/* Attribute */
	private Context context;

	/**
	 * May be null. The count and item lookups then return 0 and null, but bindData reads it
	 * without a check.
	 */
	private List<OrderItem> liOrderItems;
	/** 小票打印设置项 */
	private List<String> second;

	/* init */
	public Adapter_ListView_RecordDetaile_OrderItem(Context context,
			List<OrderItem> liOrderItems) {
		this.context = context;
		this.liOrderItems = liOrderItems;
	}

	/* Set & Get */
	@Override
	public int getCount() {
		return liOrderItems != null ? liOrderItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return liOrderItems != null ? liOrderItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		if (liOrderItems != null) {
			liOrderItems.get(position).getCommodityid();
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// Inflates the commodity row and caches the holder only for new views. Recycled views are
		// rebound with the holder kept in their tag.
		if(convertView == null) {
			convertView = ViewUtil.getView(context, R.layout.item_listview_recorddetaile_commodity);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		}else {
			mViewHolder = (ViewHolder)convertView.getTag();
		}
		
		// 将具体的数据和 ConvertView 绑定在一起
		bindData(mViewHolder, position);

		return convertView;
	}

	private void bindData(ViewHolder mViewHolder, int position) {

		OrderItem orderItem = liOrderItems.get(position);
		OrderItemSnap commodity = orderItem.getCommodity();
		// Joins the specifications with commas and combines them with the unit name. An empty
		// result means the name is shown with no suffix.
		String specification = CommonMethod.parsJsonStringToString(orderItem.getSpecifications(), ",");
		StringBuilder builder = CommonMethod.getSpecUnit(specification,orderItem.getUnit_name());
		if(builder.length() != 0) {
			String name_spe = commodity.getCommodity_name() +  "（" + builder.toString() + "）";
			Spannable WordtoSpan = new SpannableString(name_spe);  
			// The spans start at the end of the commodity name, so only the "（…）" suffix is drawn
			// at 12dp in text_color. For example, a 3-character name puts both spans from index 3
			// to the end.
			WordtoSpan.setSpan(new AbsoluteSizeSpan(12, true), commodity.getCommodity_name().length(), name_spe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			WordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color)), commodity.getCommodity_name().length(), WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mViewHolder.textview_commodity_name.setText(WordtoSpan, TextView.BufferType.SPANNABLE);
		}else {
			mViewHolder.textview_commodity_name.setText(commodity.getCommodity_name());
		}

		// Clears the price first. Several paths below never set it, and a recycled row would
		// otherwise show the previous item's price.
		mViewHolder.textview_commodity_price.setText("");
		// Fee-type rows, matched by name against two string resources, show no quantity and only
		// total_price/100.
		if (commodity.getCommodity_name().equals(context.getString(R.string.scenes_code_fee)) || commodity.getCommodity_name().equals(context.getString(R.string.minimum_charge_diff))) {
			mViewHolder.textview_commodity_num.setText("");
			mViewHolder.textview_commodity_price.setText(CommonMethod.formatToString(orderItem.getTotal_price()/(double)100));
		}else {
			// addnum is stored in hundredths. Type 0 shows addnum/100 without formatting, and
			// other types show the formatted div(addnum, 100.0). For example, 250 becomes 2.5.
			String num = CommonMethod.formatToString(CommonMethod.div(orderItem.getAddnum(), 100.0));
			if(orderItem.getType() == 0) {
				mViewHolder.textview_commodity_num.setText("×" + orderItem.getAddnum()/100);
			}else {
				mViewHolder.textview_commodity_num.setText("×" + num);
			}
		}

		// The "零售价" entry of the price map is a unit price in cents. The rules below run only when
		// it exists.
		if (orderItem.getPrices() != null && orderItem.getPrices().get("零售价") != null) {
			// An item with a nonzero unit price and quantity but a zero total is labelled with the
			// given string instead of an amount.
			if(orderItem.getPrices().get("零售价") != 0 && orderItem.getAddnum() != 0 && orderItem.getTotal_price() == 0) {
				mViewHolder.textview_commodity_price.setText(R.string.given);
			}else {
				// With no print setting, the price is the quantity times the unit price. For
				// example, addnum 200 and 1500 give 2.0 × 15.0 = 30.0.
				if (CheckEmptyUtils.isNull(second)) {
					mViewHolder.textview_commodity_price.setText(CommonMethod.formatToString(orderItem.getAddnum()/(double)100 * orderItem.getPrices().get("零售价")/(double)100));
				}else {
					// The setting list needs at least three elements, and index 2 picks the price
					// mode. A value other than "paidamount", "amount" or "price" leaves the price
					// blank.
					String escposConfig = second.get(2);
					if(escposConfig.equals("paidamount")) {
						if(orderItem.getType() != 0 && orderItem.getType() !=1) {
							mViewHolder.textview_commodity_price.setText(CommonMethod.formatToString(orderItem.getPaid_Amount()/(double)100));
						}else {
							mViewHolder.textview_commodity_price.setText(CommonMethod.formatToString(orderItem.getPaid_Amount()/(double)100));
						}
					}else {
						// For types 0 and 1, the price is computed from addnum and the unit price.
						// Other types use the stored total_price.
						if(escposConfig.equals("amount") || escposConfig.equals("price")) {
							if(orderItem.getType() != 0 && orderItem.getType() !=1) {
								mViewHolder.textview_commodity_price.setText(CommonMethod.formatToString(orderItem.getTotal_price()/(double)100));
							}else {
								mViewHolder.textview_commodity_price.setText(CommonMethod.formatToString(orderItem.getAddnum()/100 * orderItem.getPrices().get("零售价")/(double)100));
							}
						}
					}
				}
			}
		}else if(orderItem.getType() == 2){
			if (CheckEmptyUtils.isNull(second)) {
				mViewHolder.textview_commodity_price.setText(CommonMethod.formatToString(orderItem.getTotal_price()/(double)100));
			}else {
				String escposConfig = second.get(2);
				if(escposConfig.equals("paidamount")) {
					mViewHolder.textview_commodity_price.setText(CommonMethod.formatToString(orderItem.getPaid_Amount()/(double)100));
				}else {
					if(escposConfig.equals("amount") || escposConfig.equals("price")) {
						mViewHolder.textview_commodity_price.setText(CommonMethod.formatToString(orderItem.getTotal_price()/(double)100));
					}
				}
			}
		}
		
		// 订单项退款数量不为 0 则显示
		if(orderItem.getDelnum() != 0) {
			// Refunded quantity is also in hundredths. For example, delnum 100 shows "-" plus the
			// formatted 1.0.
			mViewHolder.linearlayout_del_content.setVisibility(View.VISIBLE);  
			mViewHolder.textview_commodity_delnum.setText("-" + CommonMethod.formatToString(orderItem.getDelnum()/(double)100));
			if(orderItem.getPrices() != null && orderItem.getPrices().get("零售价") != null) {
				if(orderItem.getType() == 0) {
					// Both values are scaled by 100, so the product is divided by 10000. For
					// example, 100 × 1500 / 10000 = 15.0.
					mViewHolder.textview_commodity_delprice.setText("-" + CommonMethod.formatToString(orderItem.getDelnum()*orderItem.getPrices().get("零售价")/(double)10000));
				}else {
					mViewHolder.textview_commodity_delprice.setText("-" + CommonMethod.formatToString(orderItem.getDelnum()*orderItem.getPrices().get("零售价")/(double)10000));
				}
			}
		}else {
			mViewHolder.linearlayout_del_content.setVisibility(View.GONE);  
		}
		
		// 订单项备注信息不为空则显示
		if(! CheckEmptyUtils.isEmpty(orderItem.getMemo())) {
			mViewHolder.textview_commodity_memo.setVisibility(View.VISIBLE);
			mViewHolder.textview_commodity_memo.setText(orderItem.getMemo());
		}else {
			mViewHolder.textview_commodity_memo.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置小票打印设置项并刷新列表
	 * @param second
	 */
	public void setEscpos(List<String> second) {
		// Saves the print setting list whose third element bindData reads, then refreshes the rows
		// so prices are recalculated.
		this.second = second;
		notifyDataSetChanged();
	}
	
	/* Inner Class */
	private class ViewHolder {

		/**
		 * TextView 商品名称
		 */
		TextView textview_commodity_name;
		/**TextView 对应商品账单数量*/
		private TextView textview_commodity_num;
		/**TextView 对应商品账单金额*/
		private TextView textview_commodity_price;
		/**TextView 商品备注*/
		private TextView textview_commodity_memo;
		/**LinearLayout 退款订单项*/
		LinearLayout linearlayout_del_content;
		/**TextView 退款数量*/
		private TextView textview_commodity_delnum;
		/** 退款金额*/
		private TextView textview_commodity_delprice;
		
		public ViewHolder(View convertView) {
			textview_commodity_name = (TextView) convertView.findViewById(R.id.textview_commodity_name);
			textview_commodity_num = (TextView) convertView.findViewById(R.id.textview_commodity_num);
			textview_commodity_price = (TextView) convertView.findViewById(R.id.textview_commodity_price);
			textview_commodity_memo = (TextView) convertView.findViewById(R.id.textview_commodity_memo);
			linearlayout_del_content = (LinearLayout) convertView.findViewById(R.id.linearlayout_del_content);
			textview_commodity_delnum = (TextView) convertView.findViewById(R.id.textview_commodity_delnum);
			textview_commodity_delprice = (TextView) convertView.findViewById(R.id.textview_commodity_delprice);
		}

	}

}
