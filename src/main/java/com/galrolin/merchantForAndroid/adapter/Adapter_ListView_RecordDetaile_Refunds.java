/*
 * Binds each refund Record to one row of a refund detail list, filling a reused row layout through
 * a ViewHolder kept in the view's tag. bindData fills the header (time, cashier, optional
 * grantor), then builds a local list of Refund_Item rows for a nested item list and computes a
 * quantity summary from it. It then hands the refund's reward, commission and payment lists to
 * their own nested adapters. Each section is shown or hidden by whether its list has entries, and
 * visibility is set both ways on each bind because a recycled row keeps whatever state the
 * previous record left.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.entity.Refund_Item;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_RecordDetaile_Refunds extends BaseAdapter {
	private Context context;
	/**
	 * Records shown, one per row. bindData dereferences each record's refund and employee, and the
	 * refund's item, reward, commission and pay lists, without null checks, so all of them must be
	 * present.
	 */
	private List<Record> liRecords;

	public Adapter_ListView_RecordDetaile_Refunds(Context context,
			List<Record> liRecords) {
		this.context = context;
		this.liRecords = liRecords;
	}

	@Override
	public int getCount() {
		return liRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return liRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated only when there is none to recycle; the holder stored as its tag
		// saves repeating findViewById on later binds of the same row.
		if (convertView == null) {
			convertView = ViewUtil.getView(context,
					R.layout.activity_record_info_refund);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(holder, position);

		return convertView;
	}

	private void bindData(ViewHolder holder, int position) {
		Record record = liRecords.get(position);
		Refund refund = record.getRefund();
		holder.textview_order_ref_time.setText(DateUtils.parseTimeinSecToString(
				record.getAddtime(), 3));
		holder.textview_order_ref_cashier.setText(record
				.getEmployee().getNickname());
		// The grantor row is set GONE or VISIBLE on every bind, since a recycled row may still
		// carry the other state from an earlier record.
		if (CheckEmptyUtils.isEmpty(record.getGrantor())) {
			holder.linearlayout_order_ref_grantor.setVisibility(View.GONE);
		} else {
			holder.linearlayout_order_ref_grantor.setVisibility(View.VISIBLE);
			holder.textview_order_ref_grantor.setText(record.getGrantor());
		}

		// Rows for the nested item list are assembled fresh on each bind; the refund's own item
		// list is copied in with addAll and is not modified.
		List<Refund_Item> liRefund_Items = new ArrayList<>();
		// 商品明细
		holder.linearlayout_comm_content.setVisibility(View.VISIBLE);
		// With no items, no scene fee and no minimum-charge delta, a single row named by
		// R.string.cash_qu with quantity 1 carries the whole refund total, so the section still
		// shows one line.
		if (refund.getItem_list().size() <= 0 && refund.getScene_fee() == 0
				&& refund.getMinimum_charge_delta() == 0) {
			Refund_Item rItem = new Refund_Item();
			rItem.setCommodity_name(context
					.getString(R.string.cash_qu));
			rItem.setNum(1);
			rItem.setTotal_price(refund.getTotal());
			liRefund_Items.add(rItem);
		} else {
			liRefund_Items.addAll(refund.getItem_list());
			// A scene fee is inserted at index 0 so it leads the list, while a minimum-charge
			// delta is appended after the items; with items A and B and both fees present the
			// order is fee, A, B, delta.
			if (refund.getScene_fee() != 0) {
				Refund_Item ot = new Refund_Item();
				ot.setNum(1);
				ot.setCommodity_name(context.getResources()
						.getText(R.string.scene_fee).toString());
				ot.setTotal_price(refund.getScene_fee());
				liRefund_Items.add(0, ot);
			}
			if (refund.getMinimum_charge_delta() != 0) {
				Refund_Item ot = new Refund_Item();
				ot.setNum(1);
				ot.setCommodity_name(context.getResources()
						.getText(R.string.minimum_charge_diff).toString());
				ot.setTotal_price(refund.getMinimum_charge_delta());
				liRefund_Items.add(ot);
			}
		}

		if (liRefund_Items.size() > 0) {
			// Commodity points become one extra row of type -1 whose quantity is the points
			// truncated to int; no price is set on it.
			if (refund.getCommodity_points() != 0) {
				Refund_Item ri = new Refund_Item();
				ri.setCommodity_name("积分");
				ri.setNum((int) refund.getCommodity_points());
				ri.setType(-1);
				liRefund_Items.add(ri);
			}

			Adapter_ListView_RecordDetaile_Refund_Item adapter_ListView_RecordDetaile_Refund_Item = new Adapter_ListView_RecordDetaile_Refund_Item(
					context, liRefund_Items);
			holder.listview_ref_itemlist
					.setAdapter(adapter_ListView_RecordDetaile_Refund_Item);
			// The quantity sum skips the scene-fee and minimum-charge rows by matching their
			// display text, so any row whose name equals either string is skipped as well. Types 3
			// and 4 hold quantities in hundredths: a type 1 row with num 2, a type 3 row with num
			// 150 and a points row of 10 give 2 + 1.5 + 10 = 13.5, shown as "×13.5".
			double total_num = 0;
			double total_amount = 0;
			for (Refund_Item r_i : liRefund_Items) {
				if (context.getString(R.string.scene_fee).equals(
						r_i.getCommodity_name())
						|| context.getString(
								R.string.minimum_charge_diff).equals(
								r_i.getCommodity_name())) {
					continue;
				}
				if (r_i.getType() == 3 || r_i.getType() == 4) {
					total_num += r_i.getNum() / 100.0;
				} else {
					total_num += r_i.getNum();
				}
				total_amount += r_i.getTotal_price() / 100.0;
			}
			holder.textview_ref_total_num.setText("×" + total_num);
			// The price shown is the refund total divided by 100, not a sum over the rows; a total
			// of 2590 is passed to formatToString as 25.9.
			holder.textview_ref_total_price.setText(""
					+ CommonMethod.formatToString(refund.getTotal() / 100.0));
		} else {
			holder.linearlayout_comm_content.setVisibility(View.GONE);
		}

		// 奖励明细
		if (refund.getReward_list().size() > 0) {
			holder.linearlayout_ref_reward.setVisibility(View.VISIBLE);
			// The reward adapter receives this row's type label view and sets that label's text
			// itself while it binds reward rows.
			Adapter_ListView_RecordDetaile_Rewards adapter_ListView_RecordDetaile_Rewards = new Adapter_ListView_RecordDetaile_Rewards(
					context, refund.getReward_list(),
					holder.textview_reward_type_ref);
			holder.listview_ref_rewardlist
					.setAdapter(adapter_ListView_RecordDetaile_Rewards);
		} else {
			holder.linearlayout_ref_reward.setVisibility(View.GONE);
		}

		// 提成明细
		if (refund.getCommission_list().size() > 0) {
			holder.linearlayout_ref_commission.setVisibility(View.VISIBLE);
			Adapter_ListView_RecordDetaile_Commision adapter_ListView_RecordDetaile_Commision = new Adapter_ListView_RecordDetaile_Commision(
					context, refund.getCommission_list());
			holder.listview_ref_commissionlist
					.setAdapter(adapter_ListView_RecordDetaile_Commision);
		} else {
			holder.linearlayout_ref_commission.setVisibility(View.GONE);
		}
		// Payments follow the same show-or-hide rule as the reward and commission sections, each
		// getting a new nested adapter on every bind.
		if (refund.getPaylist().size() > 0) {
			holder.linearlayout_ref_paylist.setVisibility(View.VISIBLE);
			Adapter_Listview_RefundDetaile_PayList adapter_Listview_RefundDetaile_PayList = new Adapter_Listview_RefundDetaile_PayList(
					context, refund.getPaylist());
			holder.listview_ref_paylist
					.setAdapter(adapter_Listview_RefundDetaile_PayList);
		} else {
			holder.linearlayout_ref_paylist.setVisibility(View.GONE);
		}

	}

	/**
	 * Holds every view of the refund row layout, looked up once per inflated row and read by
	 * bindData on each bind.
	 */
	private class ViewHolder {
		TextView textview_order_ref_time,// 退款的日期时间
				textview_order_ref_cashier, textview_order_ref_grantor,
				textview_ref_total_num, // 报告退款数量
				textview_ref_total_price, // 报告退款总额
				textview_reward_type_ref;
		ListView listview_ref_rewardlist,// 奖励明细
				listview_ref_commissionlist, listview_ref_itemlist,
				listview_ref_paylist;
		LinearLayout linearlayout_comm_content,// 商品内容页
				linearlayout_order_ref_grantor,
				linearlayout_ref_paylist,
				linearlayout_ref_reward,
				linearlayout_ref_commission;

		public ViewHolder(View convertView) {
			textview_order_ref_time = (TextView) convertView
					.findViewById(R.id.textview_order_ref_time);
			textview_order_ref_cashier = (TextView) convertView
					.findViewById(R.id.textview_order_ref_cashier);
			linearlayout_order_ref_grantor = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_order_ref_grantor);
			textview_order_ref_grantor = (TextView) convertView
					.findViewById(R.id.textview_order_ref_grantor);
			linearlayout_comm_content = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_comm_content);
			listview_ref_itemlist = (ListView) convertView
					.findViewById(R.id.listview_ref_itemlist);
			linearlayout_ref_paylist = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_ref_paylist);
			listview_ref_paylist = (ListView) convertView
					.findViewById(R.id.listview_ref_paylist);
			textview_ref_total_num = (TextView) convertView
					.findViewById(R.id.textview_ref_total_num);
			textview_ref_total_price = (TextView) convertView
					.findViewById(R.id.textview_ref_total_price);

			linearlayout_ref_reward = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_ref_reward);
			textview_reward_type_ref = (TextView) convertView
					.findViewById(R.id.textview_reward_type_ref);
			listview_ref_rewardlist = (ListView) convertView
					.findViewById(R.id.listview_ref_rewardlist);
			linearlayout_ref_commission = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_ref_commission);
			listview_ref_commissionlist = (ListView) convertView
					.findViewById(R.id.listview_ref_commissionlist);
		}
	}

}
