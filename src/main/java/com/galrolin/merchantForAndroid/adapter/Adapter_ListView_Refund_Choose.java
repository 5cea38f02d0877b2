/*
 * Lists an order's items for refund selection, letting the user tick items and set how many of
 * each to return. getView reuses row views through a ViewHolder, and bindData fills each row and
 * writes the shown refund amount and quantity back onto the OrderItem, so the list changes as it
 * is drawn. Items with a nonzero type store quantities in hundredths and are edited through a
 * numeric dialog, while type 0 items use whole counts and plus/minus buttons. Each change calls
 * the registered onCountChangeListener, and getChooseList returns the ticked items.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Num_Edit;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItemSnap;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Refund_Choose extends BaseAdapter{

	private Context context;
	
	/**
	 * Held by reference, so the check flags and refund fields set by this adapter show up in the
	 * caller's list.
	 */
	private List<OrderItem>  lOrderItems;  //所有商品
	
	/**
	 * Builds a new list of the ticked items in list order, which is empty when nothing is ticked.
	 */
	public List<OrderItem> getChooseList(){
		List<OrderItem> choOrderItems = new ArrayList<OrderItem>();
		for (int i = 0; i < lOrderItems.size(); i++) {
			OrderItem oItem = lOrderItems.get(i);
			if(oItem.isCheck()){
				choOrderItems.add(oItem);
			}
		}
		return choOrderItems;
	}
	
	private onCountChangeListener onCountChangeListener;
	
	private double total_comm_price = 0;
	
	public void setOnCountChangeListener(onCountChangeListener onCountChangeListener) {
		this.onCountChangeListener = onCountChangeListener;
	}

	/**
	 * Recomputes all three totals from zero over the ticked items, so getTotal_Comm_Num and
	 * getTotal_Comm_Points return values from the last call of this method. For a nonzero type,
	 * re_count 250 at re_Price 1200 adds 1200*250/100.0 = 3000 to the price and 2.5 to the count.
	 * For type 0, re_count 3 at 1200 adds 3600 and 3. Points add commodity_points divided by num,
	 * times re_count.
	 */
	public double getTotal_Comm_Price(){
		total_comm_price = 0;  
		total_comm_num = 0;   
		total_comm_points = 0;
		for (OrderItem or : lOrderItems) {
			if(or.isCheck()){
				if(or.getType() != 0){
					total_comm_price += or.getRe_Price() * or.getRe_count() / 100.0;
					total_comm_num  += or.getRe_count() / 100.0;
				}else{
					total_comm_price += or.getRe_Price() * or.getRe_count();
					total_comm_num += or.getRe_count();
				}
				
				total_comm_points += or.getCommodity_points() / or.getNum()* or.getRe_count();
			}
		}
		return total_comm_price;
	}
	
	private double total_comm_num = 0;   //选中商品总数
	
	public double getTotal_Comm_Num(){
		return total_comm_num;
	}
	
	private double total_comm_points = 0; //选中商品赠送的积分
	
	public double getTotal_Comm_Points(){
		return total_comm_points;
	}
	
	public Adapter_ListView_Refund_Choose(Context context, List<OrderItem> lOrderItems){
		this.context = context;
		this.lOrderItems = lOrderItems;
	}
	
	@Override
	public int getCount() {
		return lOrderItems.size();
	}

	@Override
	public Object getItem(int position) {
		return lOrderItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			//第一次创建，没有缓存的情况下
			convertView = ViewUtil.getView(context,
					R.layout.item_listview_refund_orderitem);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 绑定数据
		bindData(holder, position);
		return convertView;
	}
	
	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	private class ViewHolder{
		CheckBox imageview_check;
		LinearLayout lv_content;
		TextView idTv_commodity_name;
		TextView idTV_commodity_specification;
		TextView idTV_commodity_price;
		TextView idTV_commodity_count;
		TextView idTV_commodity_memo;
		ImageView id_iv_jian;
		ImageView id_iv_jia;
		ImageView id_iv_edi;
		ImageView id_iv_in;
        public ViewHolder(View convertView) {
        	imageview_check = (CheckBox) convertView.findViewById(R.id.imageview_check);
        	lv_content = (LinearLayout) convertView.findViewById(R.id.lv_content);
        	idTv_commodity_name = (TextView) convertView.findViewById(R.id.idTv_commodity_name);
        	idTV_commodity_specification = (TextView) convertView.findViewById(R.id.idTV_commodity_specification);
        	idTV_commodity_price = (TextView) convertView.findViewById(R.id.idTV_commodity_price);
        	idTV_commodity_count = (TextView) convertView.findViewById(R.id.idTV_commodity_count);
        	idTV_commodity_memo = (TextView) convertView.findViewById(R.id.idTV_commodity_memo);
        	id_iv_jian = (ImageView)convertView.findViewById(R.id.id_iv_jian);
        	id_iv_jia = (ImageView) convertView.findViewById(R.id.id_iv_jia);
        	id_iv_edi = (ImageView) convertView.findViewById(R.id.id_iv_edi);
        	id_iv_in = (ImageView) convertView.findViewById(R.id.id_iv_in);
        }
    }
	
	private void bindData(final ViewHolder holder, final int position) {
		final OrderItem orderItem = lOrderItems.get(position);
		OrderItemSnap commodity = orderItem.getCommodity();
		
		// A zero refund count is treated as unset and defaults to the quantity still refundable:
		// num 5 with refund_num 2 gives 3.
		if(orderItem.getRe_count() == 0){
			orderItem.setRe_count(orderItem.getNum() - orderItem.getRefund_num());	
		}
		
		holder.idTv_commodity_name.setText(commodity.getCommodity_name());
		holder.idTV_commodity_specification.setText("(" + CommonMethod.parsJsonStringToString(orderItem.getSpecifications(), ",")+ ")");
		
		// For nonzero types both count and price are divided by 100 for display: re_count 250 with
		// re_Price 1200 shows count 2.5 and price 2.5*12.0 = 30.
		if(orderItem.getType() != 0){
			// 数量按 1/100 存储
			holder.idTV_commodity_price.setText(CommonMethod.formatToString((orderItem.getRe_count() / 100.0 * orderItem.getRe_Price() / 100.0)));  //计算价格
			holder.idTV_commodity_count.setText(orderItem.getRe_count() / 100.0+"");
		}else{
			// Whole count, price divided by 100: re_count 3 with re_Price 1200 shows 36.
			holder.idTV_commodity_price.setText(CommonMethod.formatToString((orderItem.getRe_count() * orderItem.getRe_Price() / 100.0)));  //计算价格
			holder.idTV_commodity_count.setText(orderItem.getRe_count() +"");
		}
				
		if (!CheckEmptyUtils.isEmpty(orderItem.getMemo())) {
			holder.idTV_commodity_memo.setVisibility(View.VISIBLE);
			holder.idTV_commodity_memo.setText(orderItem.getMemo());
		}else{
			holder.idTV_commodity_memo.setVisibility(View.GONE);
		}
		
		holder.imageview_check.setChecked(orderItem.isCheck());
		if(orderItem.isCheck()){
			// 根据商品类型显示数量编辑按钮
			if(orderItem.getType() != 0){
				holder.id_iv_jia.setVisibility(View.GONE);
				holder.id_iv_jian.setVisibility(View.GONE);
				holder.id_iv_edi.setVisibility(View.VISIBLE);
				holder.id_iv_in.setVisibility(View.INVISIBLE);
			} else {
				holder.id_iv_edi.setVisibility(View.GONE);
				holder.id_iv_in.setVisibility(View.GONE);
				// Plus and minus appear only when the ordered quantity is above 1.
				if (orderItem.getNum() > 1) {
					holder.id_iv_jia.setVisibility(View.VISIBLE);
					holder.id_iv_jian.setVisibility(View.VISIBLE);
				} else {
					holder.id_iv_jia.setVisibility(View.GONE);
					holder.id_iv_jian.setVisibility(View.GONE);
				}
			}
			
			// The refund amount is read back from the price text just shown, so it follows
			// formatToString's output. It is parsed, passed with 100 to CommonMethod.getValues and
			// cast to long. A parse failure is only logged and leaves the previous back_amount.
			String back = holder.idTV_commodity_price.getText().toString();
			if (!TextUtils.isEmpty(back)) {
				try {
					orderItem.setBack_amount((long)CommonMethod.getValues(Double.parseDouble(back),100));
				} catch (Exception e) {
					LogUtils.e(e.getMessage());
				}
			}else{
				orderItem.setBack_amount((long)0);
			}
			
			
			// Type 0 stores the shown whole count. Other types pass the decimal count with 100 to
			// getValues, matching the hundredths storage.
			String backNum = holder.idTV_commodity_count.getText().toString();
			if(!TextUtils.isEmpty(backNum)){
				try {
					double back_refund_num = Double.parseDouble(backNum);
					if(orderItem.getType() == 0)
						orderItem.setBack_refund_num((long)back_refund_num);
					else
						orderItem.setBack_refund_num((long)CommonMethod.getValues(back_refund_num, 100));
				} catch (Exception e) {
					LogUtils.e(e.getMessage());
				}
			}else{
				orderItem.setBack_refund_num((long)0);
			}
			
		}else{
			// 未选中时隐藏数量编辑按钮
			holder.id_iv_jia.setVisibility(View.GONE);
			holder.id_iv_jian.setVisibility(View.GONE);
			holder.id_iv_edi.setVisibility(View.GONE);
			holder.id_iv_in.setVisibility(View.GONE);
			
			orderItem.setBack_refund_num((long)0);
			orderItem.setBack_amount((long)0);
		}
		
		// Listeners are set again on every bind so they capture this row's item and holder. A
		// toggle notifies the host, then rebinds all rows, which refreshes back_amount and
		// back_refund_num. setOnCountChangeListener must be called before any click, because the
		// listener is called without a null check.
		holder.imageview_check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				orderItem.setCheck(!orderItem.isCheck());
				onCountChangeListener.changeCount();
				notifyDataSetChanged();
			}
		});
		holder.id_iv_jia.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only reachable for type 0, since these buttons are hidden for other types. The
				// upper bound here is the quantity still refundable (num minus refund_num).
				if (orderItem.getRe_count() < orderItem.getNum() - orderItem.getRefund_num()) {
					orderItem.addRe_count();
					
					if(orderItem.getType() != 0)
						holder.idTV_commodity_count.setText(orderItem.getRe_count() / 100.0+"");
					else
						holder.idTV_commodity_count.setText(orderItem.getRe_count() + "");
					
					onCountChangeListener.changeCount();
					// Rebinding recomputes the shown price and the back fields from the new count.
					notifyDataSetChanged();
				}
			}
		});
		holder.id_iv_jian.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The count stays at least 1. A count of 0 would be reset to the full refundable
				// quantity on the next bind.
				if (orderItem.getRe_count() > (long) 1) {
					orderItem.reduceRe_count();
					
					if(orderItem.getType() != 0)
						holder.idTV_commodity_count.setText(orderItem.getRe_count() / 100.0+"");
					else
						holder.idTV_commodity_count.setText(orderItem.getRe_count() + "");
					
					onCountChangeListener.changeCount();
					notifyDataSetChanged();
				}

			}
		});
		
		holder.lv_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only nonzero types open the numeric dialog, and for type 0 a tap on the content
				// does nothing. The dialog works in display units: re_count 250 shows as 2.5, and
				// the maximum is (num - refund_num)/100.
				if(orderItem.getType() != 0){
					CControl_AlertDialog_Num_Edit.Builder builder = new CControl_AlertDialog_Num_Edit.Builder(context);
					builder.setNum(orderItem.getRe_count() / 100.0);
					builder.setMaxNum((orderItem.getNum() - orderItem.getRefund_num()) / 100.0);
					builder.setNegativeButton(context
							.getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton(context
							.getString(R.string.ok),
							new CControl_AlertDialog_Num_Edit.SureListener() {
								public void onSureListener(CControl_AlertDialog_Num_Edit dialog_Num_Edit, double num) {
									dialog_Num_Edit.dismiss();
									// A zero or negative entry shows a message and leaves the
									// count unchanged.
									if(num <= 0){
										showAlertDialog_SingleModel("退单商品数量不能为0");
										return;
									}else{
										// The entry goes back to hundredths through getValues and
										// parsDoubleToLong. The price divides by 10000.0 because
										// count and re_Price are each scaled by 100, as in
										// bindData. There is no notifyDataSetChanged here, so
										// back_amount and back_refund_num update on the row's next
										// bind.
										orderItem.setRe_count(CommonMethod.parsDoubleToLong(CommonMethod.getValues(num, 100)));
										
										holder.idTV_commodity_count.setText(num+"");
										holder.idTV_commodity_price.setText(CommonMethod.formatToString((orderItem.getRe_count() * orderItem.getRe_Price() / 10000.0)));
										onCountChangeListener.changeCount();
									}
								}
					});
					builder.create().show();
				}
			}
		});
	}
	
	/**
	 * Shows a message dialog whose only button is labelled with the OK string.
	 */
	private void showAlertDialog_SingleModel(String message){
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message)
				.setSingleMode(context.getResources().getString(R.string.ok))
				.create().show();
	}
	
	/**
	 * Called after each check or count change. The adapter does not recompute totals itself, so
	 * the host reads them through getTotal_Comm_Price.
	 */
	public interface onCountChangeListener{
		public void changeCount();
	}
}
