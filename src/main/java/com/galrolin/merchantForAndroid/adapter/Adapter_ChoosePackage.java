/*
 * Lists recharge packages as rows, marks the one whose id equals the id given at construction, and
 * turns each package's balance, discount, count and term settings into short text lines. getView
 * inflates or reuses a row and caches its controls in a ViewHolder stored as the row's tag.
 * setDatas then binds one package and gets its text lines from functionAddToList. Tapping the
 * choose area hands the package back to Activity_ChoosePackage as a result and finishes it.
 * Tapping the info area opens Activity_Card_Detaile for the same package.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Card_Detaile;
import com.galrolin.merchantForAndroid.Activity_ChoosePackage;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择充值包适配器
 */
public class Adapter_ChoosePackage extends BaseAdapter {
	/**
	 * The list is kept as passed in, and getCount, getItem and setDatas all read it directly.
	 */
	private List<RechargePackage> list_Packages;
	private LayoutInflater layoutInflater;
	/**
	 * Used to inflate rows and to start the detail screen. On a choose tap it is also cast to
	 * Activity_ChoosePackage, so it must be that activity.
	 */
	private Context context;
	/**
	 * Compared with each package's id to pick the marked row. setDatas calls equals on it, so a
	 * null value throws when a row is bound.
	 */
	private String packageid;

	public Adapter_ChoosePackage(Context context,
			List<RechargePackage> list_Packages,String packageid) {
		this.list_Packages = list_Packages;
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.packageid=packageid;
	}

	// 重写getCount()
	@Override
	public int getCount() {
		return list_Packages.size();
	}

	// 重写getItem()
	@Override
	public Object getItem(int position) {
		return list_Packages.get(position);
	}

	// 重写getItemId()
	@Override
	public long getItemId(int position) {
		// The item id is simply the position.
		return position;
	}

	// 重写getView()
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so setDatas sets every icon, text and visibility on each bind instead
		// of relying on the layout defaults.
		ViewHolder viewHolder = null;
		// 如果convertView为空，则根据item加载布局文件，并将相关控件放入ViewHolder中
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = layoutInflater.inflate(
					R.layout.activity_packageandrecharge_card_item, parent,
					false);
			// The background is set only when a row is first inflated, and recycled rows keep it.
			convertView
					.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
			viewHolder = new ViewHolder();
			viewHolder.item_iv_info = (ImageView) convertView
					.findViewById(R.id.item_iv_info);
			viewHolder.item_name = (SpannableTextView) convertView
					.findViewById(R.id.item_name);
			viewHolder.item_function = (SpannableTextView) convertView
					.findViewById(R.id.item_function);
			viewHolder.item_dis = (SpannableTextView) convertView
					.findViewById(R.id.item_dis);
			viewHolder.item_more = (TextView) convertView
					.findViewById(R.id.item_more);
			viewHolder.item_iv_choose = (CheckBox) convertView
					.findViewById(R.id.item_iv_choose);
			viewHolder.item_relativeLayout_infos=(RelativeLayout) convertView
					.findViewById(R.id.item_relativeLayout_infos);
			viewHolder.item_relativelayout_choose=(RelativeLayout) convertView
					.findViewById(R.id.item_relativelayout_choose);
			// Storing the holder as the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(viewHolder);
		}
		setDatas(viewHolder, position);
		return convertView;
	}

	/**
	 * 存放控件
	 */
	class ViewHolder {
		public ImageView item_iv_info;
		private SpannableTextView item_name;
		private SpannableTextView item_function;
		private SpannableTextView item_dis;
		private TextView item_more;
		private CheckBox item_iv_choose;
		private RelativeLayout item_relativeLayout_infos;
		private RelativeLayout item_relativelayout_choose;
	}

	/**
	 * Binds one package: the selection icon, the two click listeners, the name, and up to two
	 * function lines or a "more" label.
	 */
	private void setDatas(final ViewHolder viewHolder, int position) {
		final RechargePackage rechargePackage = list_Packages.get(position);
		//-----------是否选中
		if(packageid.equals(rechargePackage.getPackageid())){
			viewHolder.item_iv_choose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
		}else{
			viewHolder.item_iv_choose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_choose);
		}
		// ------- 选择
		viewHolder.item_relativelayout_choose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The icon is switched just before the activity finishes. The caller gets the
				// package under the "rechargePackage" extra with RESULT_OK.
				viewHolder.item_iv_choose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
				// 获取返回数据
				Intent intent = new Intent();
				intent.putExtra("rechargePackage", rechargePackage);
				((Activity_ChoosePackage) context).setResult(
						Activity.RESULT_OK, intent);
				((Activity_ChoosePackage) context).finish();
			}
		});
		// ------- 详情
		viewHolder.item_relativeLayout_infos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 查看卡详细信息
				Intent intent = new Intent(context,
						Activity_Card_Detaile.class);
				// The detail screen receives the simple name of Activity_ChoosePackage and the
				// same package under both the "recharge" and "card" keys, with editing and
				// recharge display turned off.
				intent.putExtra("className",
						Activity_ChoosePackage.class.getSimpleName());
				intent.putExtra("recharge", rechargePackage);
				intent.putExtra("card", rechargePackage);
				intent.putExtra("isCanEdit", false);
				intent.putExtra("isShowRecharge", false);
				context.startActivity(intent);
			}
		});
		// 名字
		viewHolder.item_name.setSpanTypeFace(rechargePackage.getPackage_name());
		// 功能列表
		ArrayList<String> functions = functionAddToList(rechargePackage);
		// Display rule by line count: 0 hides all three views, 1 shows only the first line, 2
		// shows the first two, and 3 or more shows the first line plus "more".
		if (functions.size() > 0) {
			// 显示第一条
			viewHolder.item_function.setVisibility(View.VISIBLE);
			viewHolder.item_function.setSpanTypeFace(functions.get(0));
			if (functions.size() > 1) {
				// 显示第二条
				viewHolder.item_dis.setVisibility(View.VISIBLE);
				viewHolder.item_dis.setSpanTypeFace(functions.get(1));
			} else {
				viewHolder.item_dis.setVisibility(View.GONE);
				viewHolder.item_dis.setSpanTypeFace("");
			}

			if (functions.size() > 2) {
				// 显示更多
				viewHolder.item_dis.setVisibility(View.GONE);
				viewHolder.item_more.setVisibility(View.VISIBLE);
			} else {
				viewHolder.item_more.setVisibility(View.GONE);
			}
		} else {
			// 隐藏所有
			viewHolder.item_function.setSpanTypeFace("");
			viewHolder.item_function.setVisibility(View.GONE);
			viewHolder.item_dis.setSpanTypeFace("");
			viewHolder.item_dis.setVisibility(View.GONE);
			viewHolder.item_more.setVisibility(View.GONE);
		}
	}

	/**
	 * 加入列表一一显示
	 * 
	 * @param rechargePackage
	 * @return
	 */
	private ArrayList<String> functionAddToList(RechargePackage rechargePackage) {
		// Lines are added in a fixed order: the balance, then the card discount, then at most
		// three count entries, then a start term and an end term.
		ArrayList<String> functions = new ArrayList<String>();
		// 余额
		if (rechargePackage.isIs_balance()) {
			// The amount is divided by 100 before formatting, so 5000 becomes 50.0. A discount of
			// 0 or 10 prints only the amount; a discount of 8 appends "/8折".
			if (rechargePackage.getBalance().getDiscount() == 0
					|| rechargePackage.getBalance().getDiscount() == 10) {
				functions.add(CommonMethod.formatToString(rechargePackage
						.getBalance().getAmount() / 100.0f));
			} else {
				functions.add(CommonMethod.formatToString(rechargePackage
						.getBalance().getAmount() / 100.0f)
						+ "/"
						+ rechargePackage.getBalance().getDiscount() + "折");
			}
		}

		// 卡面折扣
		if (rechargePackage.isIs_discount()) {
			// No discount line is added when the discount is 0.0 or 10.0. The "卡外" prefix is used
			// only when a balance line is present too.
			if (rechargePackage.getDiscount().getDiscount() != 0.0
					&& rechargePackage.getDiscount().getDiscount() != 10.0) {
				if (rechargePackage.isIs_balance()) {
					functions.add("卡外" + rechargePackage.getDiscount().getDiscount()
							+ "折");
				} else {
					functions.add(rechargePackage.getDiscount().getDiscount()
							+ "折");

				}
			}
		}
		// 计次
		if (rechargePackage.isIs_counts()) {
			List<Counts> countsList = rechargePackage.getCounts();
			// The loop bound caps the count entries at three, so a package with five counts shows
			// only its first three.
			if (countsList != null && countsList.size() > 0) {
				// 最多显示3条
				for (int i = 0; i < (countsList.size() > 3 ? 3 : countsList
						.size()); i++) {
					Counts counts = countsList.get(i);
					// 规格
					String specification = CommonMethod.parsJsonStringToString(
							counts.getProduct().getSpecifications(), ",");
					// 单位
					String unit = counts.getCommodity_unit().getName();
					// Entries without a number print "不限" followed by the unit instead of a
					// quantity.
					if (!counts.isIs_num()) {
						functions.add(counts.getProduct().getCommodity_name()
								+ (CheckEmptyUtils.isEmpty(specification) ? ""
										: ("(" + specification + ")"))
								+ " × 不限" + unit);
					} else {
						// 次数
						long num;
						// num is scaled by 10000 over the unit's conversion, e.g. conversion
						// 20000 and num 600 give 600 * 10000 / 20000 = 300. A conversion of 0
						// keeps num unchanged.
						if (counts.getCommodity_unit()
								.getMin_unit_conversion() != 0) {
							num = counts.getNum() * 10000L
									/ counts.getCommodity_unit()
											.getMin_unit_conversion();
						} else {
							num = counts.getNum();
						}
						// Unit type 0 uses long division, so a scaled num of 350 shows as 3. Any
						// other type uses CommonMethod.div(num, 100.0), so 350 shows as 3.5.
						if (counts.getCommodity_unit().getType() == 0) {
							functions
									.add(counts.getProduct().getCommodity_name()
											+ (CheckEmptyUtils
													.isEmpty(specification) ? ""
													: ("(" + specification + ")"))
											+ " × " + (num / 100) + unit);
						} else {
							double value = CommonMethod.div(num, 100.0);
							functions
									.add(counts.getProduct().getCommodity_name()
											+ (CheckEmptyUtils
													.isEmpty(specification) ? ""
													: ("(" + specification + ")"))
											+ " × " + value + unit);
						}
					}
				}
			}
		}
		// 期限
		if (rechargePackage.isIs_times()) {
			// Start type 0 adds no line. Type 2 adds the start time formatted with pattern 5. Type
			// 4 adds the day count from getDayCounts of the start value. Any other type also adds
			// nothing.
			if (rechargePackage.getTimes().getStart_type() != 0) {
				if (rechargePackage.getTimes().getStart_type() == 2) {
					functions.add(DateUtils.parseTimeinSecToString(
							rechargePackage.getTimes().getStart(),
							5));
				} else if (rechargePackage.getTimes().getStart_type() == 4) {
					functions.add("开卡后"
							+ DateUtils.getDayCounts(rechargePackage.getTimes()
									.getStart()) + "天生效");
				}
			}
			// End type 1 adds the end time formatted with pattern 5, and end type 3 adds "+N天失效".
			// Any other end type adds no line.
			if (rechargePackage.getTimes().getEnd_type() == 1) {
				functions.add(DateUtils.parseTimeinSecToString(rechargePackage
						.getTimes().getEnd(), 5));
			} else if (rechargePackage.getTimes().getEnd_type() == 3) {
				functions.add("+"
						+ DateUtils.getDayCounts(rechargePackage.getTimes()
								.getEnd()) + "天失效");
			}
		}

		return functions;
	}
}
