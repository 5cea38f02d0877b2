/*
 * Shows payment types with check boxes and keeps the selection in two parallel lists: the ids in
 * choosedId and the matching objects in resultPayTypes. The constructor seeds both from an earlier
 * selection and remembers the payment of the "change" entry. Each tap toggles a row, clears the
 * opposing kind when type 3 or 4 is picked, and redraws every row. getChoosedPayTypes writes the
 * remembered change payment back and moves a type 1 entry to the end before returning the list.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.PayType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 支付方式选择适配器
 * 
 */
public class Adapter_ChoosePaytypes extends BaseAdapter {
	// 支付方式列表
	private List<PayType> listPayTypes;
	// 模板
	private LayoutInflater layoutInflater;
	// 结果列表
	private List<PayType> resultPayTypes = new ArrayList<PayType>();
	/**
	 * Row check states are read from this list, so it and resultPayTypes have to be updated
	 * together.
	 */
	private List<String> choosedId=new ArrayList<String>();
	// 找零
	private long payment_change;

	public Adapter_ChoosePaytypes(Context context,
			List<PayType> listPayTypes,List<PayType> choosepaytypes) {
		this.listPayTypes = listPayTypes;
		layoutInflater = LayoutInflater.from(context);
		// A null earlier selection leaves both lists empty and payment_change at 0.
		if(choosepaytypes!=null){
			for(PayType payType:choosepaytypes){
				choosedId.add(payType.getPaytypeid());
				// 找零金额
				if ("change".equals(payType.getPaytypeid())) {
					payment_change = payType.getPayment();
				}
			}
		}
		// resultPayTypes is filled with objects from listPayTypes rather than from the earlier
		// selection, so later contains and remove calls match the adapter's own row objects.
		for (PayType payType : listPayTypes) {
			if (choosedId.contains(payType.getPaytypeid())) {
				resultPayTypes.add(payType);
			}
		}
	}

	// 重写getCount()
	@Override
	public int getCount() {
		return listPayTypes.size();
	}

	// 重写getItem()
	@Override
	public Object getItem(int position) {
		return listPayTypes.get(position);
	}

	// 重写getItemId()
	@Override
	public long getItemId(int position) {
		return position;
	}

	// 重写getView()
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// 如果convertView为空，则根据item加载布局文件，并将相关控件放入ViewHolder中
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = layoutInflater.inflate(
					R.layout.choose_paytypes_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.linearLayout_container = (LinearLayout) convertView
					.findViewById(R.id.linearLayout_container);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.cb_choose = (CheckBox) convertView
					.findViewById(R.id.cb_choose);
			viewHolder.linear_paytype_default = (LinearLayout) convertView
					.findViewById(R.id.linear_paytype_default);
			convertView.setTag(viewHolder);
		}
		setDatas(viewHolder, position);
		return convertView;
	}

	/**
	 * 存放控件
	 */
	class ViewHolder {
		LinearLayout linearLayout_container;
		TextView tv_name;
		CheckBox cb_choose;
		LinearLayout linear_paytype_default;
	}

	private void setDatas(final ViewHolder viewHolder, int position) {
		final PayType payType = listPayTypes.get(position);
		// 名字
		if ("change".equals(payType.getPaytypeid())) {
			// The change row appends getChangeAmount divided by 100, so 250 is formatted from 2.5.
			viewHolder.tv_name.setText(payType.getName()
					+ CommonMethod.formatToString(payType.getChangeAmount()
							/ 100.0));
		} else {
			viewHolder.tv_name.setText(payType.getName());
		}

		// resultPayTypes is filled in the constructor and on click; binding only adds a
		// selected type that is still missing.
		if (choosedId.contains(payType.getPaytypeid())) {
			viewHolder.cb_choose.setChecked(true);
			if (!resultPayTypes.contains(payType)) {
				resultPayTypes.add(payType);
			}
		} else {
			viewHolder.cb_choose.setChecked(false);
		}

		// 默认选择
		if (payType.getDefaults()) {
			viewHolder.linear_paytype_default.setVisibility(View.VISIBLE);
		} else {
			viewHolder.linear_paytype_default.setVisibility(View.INVISIBLE);
		}

		viewHolder.linearLayout_container
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String id=payType.getPaytypeid();
						
						// Deselecting removes the type from both lists. Selecting records the
						// id and the object and clears the conflicting type.
						if(choosedId.contains(id)){
							resultPayTypes.remove(payType);
							choosedId.remove(id);
						}else{
							choosedId.add(id);
							if (!resultPayTypes.contains(payType)) {
								resultPayTypes.add(payType);
							}
							// For example, with a type 4 row selected, tapping a type 3 row drops
							// the type 4 id and object. Tapping a type 4 row drops any type 3
							// entries in the same way.
							if(payType.getType()==3){
								// 微信支付
								removeWeixinPay();
							}else if(payType.getType()==4){
								// 其他支付
								removeAliPay();
							}
						}
						// Every row is redrawn, so rows cleared by the exclusion lose their check
						// mark as well.
						notifyDataSetChanged();
						
					}
				});
	}

	/**
	 * 微信支付相关（互斥）
	 */
	private void removeWeixinPay() {
		// Entries are removed through the iterator so resultPayTypes can be changed while it is
		// being walked.
		Iterator<PayType> iterator=resultPayTypes.iterator();
		while(iterator.hasNext()){
			PayType p=iterator.next();
			if(p.getType()==4){
				choosedId.remove(p.getPaytypeid());
				iterator.remove();
			}
		}
		
	}
	/**
	 * 其他支付相关（互斥）
	 */
	private void removeAliPay() {
		Iterator<PayType> iterator=resultPayTypes.iterator();
		while(iterator.hasNext()){
			PayType p=iterator.next();
			if(p.getType()==3){
				choosedId.remove(p.getPaytypeid());
				iterator.remove();
			}
		}
	}
	/**
	 * 获取选择的支付方式列表
	 * 
	 * @return
	 */
	public List<PayType> getChoosedPayTypes() {
		// The live list is returned, not a copy. cashPosition ends at the last type 1 entry, which
		// is swapped with the final slot. For example, [type 1, card, change] becomes [change,
		// card, type 1].
		int cashPosition = -1;
		// 把现金放在尾部
		for (int i = 0; i < resultPayTypes.size(); i++) {

			PayType pt = resultPayTypes.get(i);
			if ("change".equals(pt.getPaytypeid())) {
				// The change entry gets back the payment read from the earlier selection in the
				// constructor.
				pt.setPayment(payment_change);// 找零数量
			}

			if (pt.getType() == 1) {
				cashPosition = i;
			}
		}
		if (cashPosition != -1) {
			Collections.swap(resultPayTypes, cashPosition,
					resultPayTypes.size() - 1);
		}
		return resultPayTypes;
	}

}
