/*
 * Adapter that fills a ListView with member-history rows, each showing the acting employee's
 * avatar and name, a time, an operation title and content text, plus nested lists of field
 * changes. getView reuses row views through ViewHolder and hands each row to bindData, which
 * branches on the entry's op code to pick the texts. For update entries, bindData passes the
 * entry's FieldUpdate list to getData, which turns it into display strings using map_field and
 * formatItem. Both constructors fill map_op and map_field before any row is bound, and setList
 * swaps the backing list and asks the list to redraw.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.lunarPicker.Util;
import com.galrolin.merchantForAndroid.entity.Balance;
import com.galrolin.merchantForAndroid.entity.Birthday;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.FieldUpdate;
import com.galrolin.merchantForAndroid.entity.Member_History;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_ListView_Member_History extends BaseAdapter {
	private Context context;
	/**
	 * Starts as an empty list so getCount returns 0 before any data arrives; the second
	 * constructor and setList replace the reference itself, so a null list passed there makes
	 * getCount throw.
	 */
	private List<Member_History> liHistories = new ArrayList<Member_History>();// 集合
	private Member_History liHistoriese;
	private ImageLoader imageLoader; // 下载图片工具类
	/**
	 * Op code to Chinese label, used for both the title and the content prefix; an op code missing
	 * here yields null, which string concatenation prints as "null".
	 */
	private Map<String, String> map_op = new HashMap<String, String>();
	/**
	 * Field name to label prefix, read by getData; some labels end in a colon and some do not, so
	 * the text that follows differs by field.
	 */
	private Map<String, String> map_field = new HashMap<String, String>();

	/**
	 * Leaves the list empty; rows appear only after setList supplies data.
	 */
	public Adapter_ListView_Member_History(Context context) {
		this.context = context;
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		putOpMap();
		putFieldMap();
	}

	public Adapter_ListView_Member_History(Context context,
			List<Member_History> liHistories) {
		this.context = context;
		this.liHistories = liHistories;
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		putOpMap();
		putFieldMap();
	}

	private void putOpMap() {
		map_op.put("create_member", "新增会员");
		map_op.put("update_member", "修改会员");
		map_op.put("delete_member", "删除会员");
		map_op.put("recover_member", "恢复会员");
		map_op.put("freeze_member", "冻结会员");
		map_op.put("unfreeze_member", "解冻会员");
		map_op.put("delete_card", "删除会员卡");
		map_op.put("delete_coupon", "删除优惠券");
		map_op.put("update_points", "修改积分");
		map_op.put("unbind_coupon", "解绑券");
		map_op.put("bind_coupon", "绑定券");
		map_op.put("bind_card", "绑定卡");
		map_op.put("unbind_card", "解绑卡");
		map_op.put("clean_member", "清空会员");
	}

	private void putFieldMap() {
		map_field.put("birthday", "生日：");
		map_field.put("sex", "性别：");
		map_field.put("arrears_is_allowed", "是否允许赊账：");
		map_field.put("nickname", "昵称：");
		map_field.put("pcardid", "会员ID：");
		map_field.put("home_address", "家庭地址：");
		map_field.put("home_phone", "家庭电话：");
		map_field.put("company", "工作单位：");
		map_field.put("work_address", "工作地址：");
		map_field.put("work_phone", "工作电话：");
		map_field.put("shop_memo", "店铺备注：");
		map_field.put("headimg", "会员头像");
		map_field.put("pay_password", "支付密码");
		map_field.put("userid", "会员手机号");
		map_field.put("points", "积分");
		map_field.put("memo", "备注");
		map_field.put("mobile", "会员手机号：");
	}

	/**
	 * notifyDataSetChanged makes the ListView call getCount and getView again, so the new list
	 * shows without rebuilding the adapter.
	 */
	public void setList(List<Member_History> liHistories) {
		this.liHistories = liHistories;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return liHistories.size();
	}

	@Override
	public Object getItem(int position) {
		return liHistories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers cannot tell rows apart by id and must use the
		// position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available: inflate one and attach a holder;
		// otherwise reuse the holder stored in the tag, so findViewById runs only once per row
		// view.
		if (convertView == null) {
			convertView = ViewUtil.getView(context,
					R.layout.item_listview_member_history);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(holder, position);
		return convertView;
	}

	/**
	 * Caches the row's child views so that bindData does not search the layout again on every
	 * bind.
	 */
	private class ViewHolder {
		ImageView imageview_head_img;
		TextView tv_nickname;
		TextView tv_op;
		TextView tv_time;
		TextView tv_content;
		TextView tv_content_dit;
		ListView listview_mem_upd_info;
		ListView listview_mem_upd_memo;// 更新备注

		public ViewHolder(View convertView) {
			imageview_head_img = (ImageView) convertView
					.findViewById(R.id.imageview_head_img);
			tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
			tv_op = (TextView) convertView.findViewById(R.id.tv_op);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			tv_content_dit = (TextView) convertView
					.findViewById(R.id.tv_content_dit);
			listview_mem_upd_info = (ListView) convertView
					.findViewById(R.id.listview_mem_upd_info);
			listview_mem_upd_memo = (ListView) convertView
					.findViewById(R.id.listview_mem_upd_memo);
		}
	}

	/**
	 * Row views are recycled, so every view this method changes in one branch must be reset or
	 * overwritten in the others, or a row keeps text, adapters or visibility left from an earlier
	 * position.
	 */
	private void bindData(ViewHolder holder, int position) {
		Member_History mHistory = liHistories.get(position);
		// 头像
		if (!CheckEmptyUtils.isEmpty(mHistory.getEmployee().getUser()
				.getHeadimg()))
			imageLoader.displayImage(CommonMethod.downloadImg(mHistory
					.getEmployee().getUser().getHeadimg(), 100), holder.imageview_head_img,
					ImageLoaderUtil.createDisplayHeadImgOperatons());
		else
			imageLoader.displayImage(null, holder.imageview_head_img,
					ImageLoaderUtil.createDisplayHeadImgOperatons());
		holder.tv_nickname.setText(mHistory.getEmployee().getNickname());
		GlobalInfo globalInfo = (GlobalInfo) context.getApplicationContext();
		// When the entry belongs to a shop other than the current one, the shop name replaces the
		// employee nickname in the name slot.
		if (!mHistory.getShopid().equals(globalInfo.getShop().getShopid())) {
			holder.tv_nickname.setText(mHistory.getShop().getShop_name());
		}
		holder.tv_time.setText((DateUtils.parseTimeinSecToString(
				mHistory.getAddTime(), 7)));
		// Clears both nested lists first, because only the update branches set a new adapter and a
		// recycled row would otherwise keep the old change list.
		holder.listview_mem_upd_info.setAdapter(null);
		holder.listview_mem_upd_memo.setAdapter(null);

		if ("create_member".equals(mHistory.getOp())
				|| "freeze_member".equals(mHistory.getOp())
				|| "unfreeze_member".equals(mHistory.getOp())
				|| "delete_member".equals(mHistory.getOp())
				|| "recover_member".equals((mHistory.getOp()))) {
			holder.tv_op.setText(R.string.manage_member);// 会员管理
			holder.tv_content.setText(map_op.get(mHistory.getOp()) + "\""
					+ mHistory.getMember().getNickname() + "\"");
		} else if ("update_member".equals(mHistory.getOp())) {
			// An employee id equal to the member id means members edited their own data, so the
			// member's name and avatar replace the employee's.
			if (mHistory.getEmployeeid().equals(mHistory.getMemberid())) {
				holder.tv_nickname.setText(mHistory.getMember().getNickname());
				if (!CheckEmptyUtils.isEmpty(mHistory.getMember().getHeadimg()))
					imageLoader.displayImage(CommonMethod.downloadImg(mHistory
							.getMember().getHeadimg(), 100), holder.imageview_head_img,
							ImageLoaderUtil.createDisplayHeadImgOperatons());
			}
			holder.tv_op.setText(R.string.upd_member_info);// 修改会员信息
			holder.tv_content.setText("修改 \"" + mHistory.getMember().getNickname()
					+ "\"");
			// 从哪里改到哪里
			holder.listview_mem_upd_info.setAdapter(new ArrayAdapter<String>(
					context, R.layout.item_listview_member_upinfo,
					getData(mHistory.getUpdate())));
		} else if ("delete_card".equals(mHistory.getOp())
				|| "delete_coupon".equals((mHistory.getOp()))) {
			holder.tv_op.setText("管理会员卡券");
			Card card = mHistory.getCard();
			StringBuilder s_card = new StringBuilder();
			s_card.append("\""
					+ mHistory.getMember().getNickname()
					+ "\""
					+ map_op.get(mHistory.getOp())
					+ card.getPackage_name()
					+ "：");
			// The stored amount is divided by 100 before formatting, so 1500 shows as 15; an
			// in-card discount shows only when it lies strictly between 0 and 10, for example 8.5
			// gives "8.5折".
			if (card.isIs_balance()) {
				Balance balance = card.getBalance();
				if (balance.getAmount() > 0)
					s_card.append("\n储值卡"
							+ CommonMethod.formatToString(balance.getAmount() / 100.0));
				if (balance.getDiscount() > 0.0 && balance.getDiscount() < 10) {
					s_card.append("\n" + balance.getDiscount() + "折（卡内）");
				}
			}
			if (card.isIs_discount() && card.getDiscount().getDiscount() > 0.0) {
				s_card.append("\n卡外" + card.getDiscount().getDiscount() + "折");
			}
			if (card.isIs_counts()) {
				for (Counts counts : card.getCounts()) {

					Product product = counts.getProduct();
					s_card.append("\n" + product.getCommodity_name() + "(");
					if (!CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(product.getSpecifications(), ",")))
						s_card.append(CommonMethod.parsJsonStringToString(product.getSpecifications(), ",")
								+ "/");
					s_card.append(counts.getCommodity_unit().getName() + ")");
					if (counts.isIs_num()) {
						// Stored count scaled by 10000 / min_unit_conversion, then by 100. For
						// example, conversion 20000 gives 1000 * 10000 / 20000 = 500. Type
						// 0 shows ×5 by long division; other types pass 500 and 100.0 to
						// CommonMethod.div.
						long num = counts.getNum() * 10000
								/ counts.getCommodity_unit()
										.getMin_unit_conversion();
						if (counts.getCommodity_unit().getType() != 0)
							s_card.append("×"
									+ (CommonMethod.div(
											num,
											100.0)));
						else
							s_card.append("×" + (num / 100));
					} else
						s_card.append("×不限");
				}
			}

			if (card.isIs_times()) {

				// Start 1 means valid from first use with no end, and start 2 means from first use
				// until the end time. Any other start is a real start time, and an end of 0 then
				// means it never expires.
				if (card.getStart() == 1L) {
					s_card.append("\n有效期 第一次使用开始,永久不失效");
				} else if (card.getStart() == 2L) {

					s_card.append("\n有效期 第一次使用开始~"
							+ (DateUtils
									.parseTimeinSecToString(card.getEnd(), 5)));
				} else {
					s_card.append("\n有效期 "
							+ (DateUtils.parseTimeinSecToString(
									card.getStart(), 5)) + "~");
					if (card.getEnd() == 0L)
						s_card.append("永久不失效");
					else
						s_card.append((DateUtils.parseTimeinSecToString(
								card.getEnd(), 5)));
				}
			}
			holder.tv_content.setText(s_card.toString());
		} else if ("bind_card".equals(mHistory.getOp())
				|| "unbind_card".equals(mHistory.getOp())
				|| "bind_coupon".equals(mHistory.getOp())
				|| "unbind_coupon".equals(mHistory.getOp())
				|| "clean_member".equals(mHistory.getOp())) {
			holder.tv_op.setText(map_op.get(mHistory.getOp()));
			holder.tv_content.setText(map_op.get(mHistory.getOp()) + "\""
					+ mHistory.getMember().getNickname() + "\"");
		}
		// A separate if rather than part of the chain above, because the chain has no
		// update_points case; it is also the only place that shows tv_content_dit, which every
		// other op hides.
		if ("update_points".equals(mHistory.getOp())) {
			holder.tv_op.setText(R.string.update_member_points);
			holder.tv_content.setText(map_op.get(mHistory.getOp()) + "\""
					+ mHistory.getMember().getNickname() + "\"");
			holder.listview_mem_upd_info.setAdapter(new ArrayAdapter<String>(
					context, R.layout.item_listview_member_upinfo,
					getData(mHistory.getUpdate())));
			holder.tv_content_dit.setVisibility(View.VISIBLE);
			holder.tv_content_dit.setText(map_op.get(mHistory.getOp()) + "备注: "
					+ mHistory.getMemo());
		} else {
			holder.tv_content_dit.setVisibility(View.GONE);
		}

		// Runs after the op branches and overwrites their name, title, text and avatar when
		// members removed or restored their own membership; string comparison of the ids is used
		// in both checks.
		if (mHistory.getEmployeeid().equals(mHistory.getMemberid())
				&& "recover_member".equals(mHistory.getOp())) {
			holder.tv_nickname.setText(mHistory.getMember().getNickname());
			holder.tv_op.setText(R.string.manage_member);
			holder.tv_content.setText("\""
					+ mHistory.getMember().getNickname() + "\"恢复店铺会员");
			if (!CheckEmptyUtils.isEmpty(mHistory.getMember().getHeadimg()))
				imageLoader.displayImage(CommonMethod.downloadImg(mHistory
						.getMember().getHeadimg(), 100), holder.imageview_head_img,
						ImageLoaderUtil.createDisplayHeadImgOperatons());
		} else if (mHistory.getEmployeeid().toString()
				.equals(mHistory.getMemberid().toString())
				&& "delete_member".equals(mHistory.getOp())) {
			if (!CheckEmptyUtils.isEmpty(mHistory.getMember().getHeadimg()))
				imageLoader.displayImage(CommonMethod.downloadImg(mHistory
						.getMember().getHeadimg(), 100), holder.imageview_head_img,
						ImageLoaderUtil.createDisplayHeadImgOperatons());
			holder.tv_nickname.setText(mHistory.getMember().getNickname());
			holder.tv_op.setText(R.string.manage_member);
			holder.tv_content.setText("\""
					+ mHistory.getMember().getNickname() + "\"退出店铺会员");
		} else
			holder.tv_content.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns one display line per FieldUpdate in list order, with the array sized to match; a
	 * null or empty list gives an empty array, so the nested ListView shows nothing.
	 */
	private String[] getData(List<FieldUpdate> list) {
		String[] s_lit = new String[list == null ? 0 : list.size()];
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				FieldUpdate fUpdate = list.get(i);
				StringBuilder string = new StringBuilder();
				if ("birthday".equals(fUpdate.getField())) {
					string.append(map_field.get(fUpdate.getField()));
					// From and to for a birthday are maps whose year, month, day and type values
					// are cast to Double; a missing key makes the unboxing throw.
					Map<String, Object> from_m = (Map<String, Object>) fUpdate
							.getFrom();
					Birthday birthday_f = new Birthday();
					double year_f = (Double) from_m.get("year");
					birthday_f.setYear((int) year_f);
					double month_f = (Double) from_m.get("month");
					birthday_f.setMonth((int) month_f);
					double day_f = (Double) from_m.get("day");
					birthday_f.setDay((int) day_f);

					Map<String, Object> to_m = (Map<String, Object>) fUpdate
							.getTo();
					Birthday birthday_t = new Birthday();
					double year_t = (Double) to_m.get("year");
					birthday_t.setYear((int) year_t);
					double month_t = (Double) to_m.get("month");
					birthday_t.setMonth((int) month_t);
					double day_t = (Double) to_m.get("day");
					birthday_t.setDay((int) day_t);

					// A month of 0 or less leaves that side empty, so only " → " and the other
					// side appear. A type of 0 prints the solar date, while any other type prints
					// lunar names through Util.
					if (birthday_f != null && birthday_f.getMonth() > 0) {
						if (((Double) from_m.get("type")) == 0) {
							string.append("阳历 "
									+ birthday_f.getYear()
									+ "年"
									+ birthday_f.getMonth() + "月"
									+ birthday_f.getDay() + "日");
						} else {
							// A lunar month above 12 marks a leap month stored as month plus 12,
							// so 17 prints as "闰" followed by the name of month 5; a year of 0 or
							// less omits the year.
							if (birthday_f.getMonth() > 12)
								birthday_f.setLeap(true);
							if (birthday_f.getYear() > 0) {
								string.append(Util.getLunarNameOfYear(birthday_f
										.getYear())
										+ "年"
										+ (birthday_f.isLeap() ? "闰" : "")
										+ Util.getLunarNameOfMonth(birthday_f
												.getMonth() > 12 ? birthday_f
												.getMonth() - 12 : birthday_f
												.getMonth())
										+ "月"
										+ Util.getLunarNameOfDay(birthday_f
												.getDay()));
							} else {
								string.append((birthday_f.isLeap() ? "闰" : "")
										+ Util.getLunarNameOfMonth(birthday_f
												.getMonth() > 12 ? birthday_f
												.getMonth() - 12 : birthday_f
												.getMonth())
										+ "月"
										+ Util.getLunarNameOfDay(birthday_f
												.getDay()));
							}
						}
					}
					string.append(" → ");
					if (birthday_t != null && birthday_t.getMonth() > 0) {
						if (((Double) to_m.get("type")) == 0) {
							string.append("阳历 "
									+ birthday_t.getYear()
									+ "年"
									+ birthday_t.getMonth() + "月"
									+ birthday_t.getDay() + "日");
						} else {
							// Same leap-month rule as the from side: a month above 12 sets leap
							// and the shown month is month minus 12.
							if (birthday_t.getMonth() > 12)
								birthday_t.setLeap(true);
							if (birthday_t.getYear() > 0) {
								string.append(Util.getLunarNameOfYear(birthday_t
										.getYear())
										+ "年"
										+ (birthday_t.isLeap() ? "闰" : "")
										+ Util.getLunarNameOfMonth(birthday_t
												.getMonth() > 12 ? birthday_t
												.getMonth() - 12 : birthday_t
												.getMonth())
										+ "月"
										+ Util.getLunarNameOfDay(birthday_t
												.getDay()));
							} else {
								string.append((birthday_t.isLeap() ? "闰" : "")
										+ Util.getLunarNameOfMonth(birthday_t
												.getMonth() > 12 ? birthday_t
												.getMonth() - 12 : birthday_t
												.getMonth())
										+ "月"
										+ Util.getLunarNameOfDay(birthday_t
												.getDay()));
							}
						}
					}
				} else if ("sex".equals(fUpdate.getField())) {
					string.append(map_field.get(fUpdate.getField()));
					// Values other than male or female leave that side blank, giving for example
					// "性别：男 → ".
					if ("male".equals(fUpdate.getFrom()))
						string.append("男");
					else if ("female".equals(fUpdate.getFrom()))
						string.append("女");
					string.append(" → ");
					if ("male".equals(fUpdate.getTo()))
						string.append("男");
					else if ("female".equals(fUpdate.getTo()))
						string.append("女");
				} else if ("arrears_is_allowed".equals(fUpdate.getField())) {
					string.append(map_field.get(fUpdate.getField()));
					// From and to are unboxed as Boolean, so a null value here throws rather than
					// printing.
					if ((Boolean) fUpdate.getFrom()) {
						string.append("允许");
					} else {
						string.append("不允许");
					}
					string.append(" → ");
					if ((Boolean) fUpdate.getTo()) {
						string.append("允许");
					} else {
						string.append("不允许");
					}
				} else if ("nickname".equals(fUpdate.getField())
						|| "pcardid".equals(fUpdate.getField())
						|| "home_address".equals(fUpdate.getField())
						|| "home_phone".equals(fUpdate.getField())
						|| "company".equals(fUpdate.getField())
						|| "work_address".equals(fUpdate.getField())
						|| "work_phone".equals(fUpdate.getField())
						|| "shop_memo".equals(fUpdate.getField())
						|| "mobile".equals(fUpdate.getField())) {
					// Plain text fields print from and to as they are, so a null value prints as
					// "null".
					string.append(map_field.get(fUpdate.getField()));
					string.append(fUpdate.getFrom() + " → " + fUpdate.getTo());
				} else if ("headimg".equals(fUpdate.getField())
						|| "pay_password".equals(fUpdate.getField())
						|| "userid".equals(fUpdate.getField())) {
					// For these fields only the label is shown, with no old or new value.
					string.append(map_field.get(fUpdate.getField()));
				} else if ("points".equals(fUpdate.getField())) {
					string.append(map_field.get(fUpdate.getField()));
					// Values go through String.valueOf and Double.parseDouble, so both 12 and 12.0
					// print as 12; any fraction is cut off, not rounded.
					int a = (int) Double.parseDouble(String.valueOf(fUpdate
							.getFrom()));
					int b = (int) Double.parseDouble(String.valueOf(fUpdate
							.getTo()));
					string.append(": " + a + " → " + b);
				} else {
					// Entries for this field produce an empty line in the array.
					if ("birthdays".equals(fUpdate
							.getField())) {
					} else {
						// A from value that CheckEmptyUtils treats as null leaves the left side
						// blank, for example "介绍人： → x"; otherwise a null to value prints as an
						// empty string.
						if (CheckEmptyUtils.isNull(fUpdate.getFrom()))
							string.append(formatItem(fUpdate.getField())
									+ "： → " + fUpdate.getTo());
						else
							string.append(""
									+ formatItem(fUpdate.getField()) + "："
									+ fUpdate.getFrom() + " → "
									+ (fUpdate.getTo() == null ? "" : fUpdate.getTo()));
					}
				}
				s_lit[i] = string.toString();
			}
		}
		return s_lit;
	}

	/**
	 * Gives readable names for parentid and price; any other field name is returned unchanged and
	 * shown as the label.
	 */
	private String formatItem(String item) {
		String itemName;
		switch(item){
			case "parentid":
				itemName = "介绍人";
				break;
			case "price":
				itemName = "享受价格";
				break;
			default:
				itemName = item;
		}
		return itemName;
	}
}
