/*
 * Backs a grid of commodities that the user picks into an order, keeping a separate list of chosen
 * Product entries and pushing running totals into views handed over by the host activity. A tap on
 * a tile checks that the commodity can be sold, then either adds one unit through changeTotal or
 * hands a clone to WeightCommEditListener. changeTotal and setTempScenceCommoditys both end in
 * caclulator, which writes the amount, the struck-through total and the badge. Quantities are
 * stored as hundredths of a unit, so 100 is one unit, and money is in fen. setConfig must be
 * called before the grid draws, or binding throws.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.Activity_Commodity_Order_Detaile;
import com.galrolin.merchantForAndroid.Activity_Commoditys_Reser_Choose_List;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.BadgeView.BadgeView;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.functionInteface.OnshoppingCartClickListener;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.leve.LeveView;

import java.util.ArrayList;
import java.util.List;

public class Adapter_GridView_Reser_Choose_Commoditys extends BaseAdapter implements
		OnshoppingCartClickListener {

	private LayoutInflater mInflater;
	private List<Commodity> liCommoditys;
	/**
	 * Chosen products that make up the cart. setTempScenceCommoditys replaces this list with the
	 * caller's list, and getDatas returns it as is, so callers and the adapter share one list.
	 */
	private List<Product> liCommoditys_choose = new ArrayList<>();
	private TextView textview_amount, textview_order_total;
	private Activity_Commoditys_Reser_Choose_List context;
	private BadgeView badgeView;
	/**
	 * Cart quantity shown on the badge, in whole units. A direct tap adds 1 to it, and caclulator
	 * overwrites it from the cartNum text it receives, setting it to 0 when that text is not
	 * positive.
	 */
	private double c_count;
	private ImageLoader imageLoader;
	private Config config;
	/**
	 * When true, taps skip the status, category and sellable checks, and the level view is hidden.
	 */
	private boolean no_inv; // 是否没有库存  true 没有 false 有
	private WeightCommEditListener onWeightCommEditListener;
	
	/**
	 * Both values are in fen; caclulator compares scene_fee plus the undiscounted total against
	 * minimum_charge.
	 */
	private long scene_fee, minimum_charge;

	public Adapter_GridView_Reser_Choose_Commoditys(Context context,
												   List<Commodity> liCommoditys, TextView textview_amount,
												   TextView textview_order_total, BadgeView badgeView,
												   RelativeLayout view) {
		// The cast requires the context to be that activity. The adapter then registers itself as
		// the activity's cart listener, so cart removals and recalculations come back through
		// onClearClik and onCaclulator.
		this.context = (Activity_Commoditys_Reser_Choose_List) context;
		this.liCommoditys = liCommoditys;
		mInflater = LayoutInflater.from(context);
		this.textview_amount = textview_amount;
		this.textview_order_total = textview_order_total;
		this.badgeView = badgeView;
		this.context.setOnshoppingCartClickListener(this);
		// Seeds the count from what the badge already shows, so an existing cart keeps counting up
		// from there; an empty badge starts at 0.
		String count = badgeView.getText().toString();
		if (TextUtils.isEmpty(count)) {
			c_count = 0;
		} else {
			c_count = CommonMethod.getValues(count, "1.00");
		}
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
	}

	/**
	 * 获取总金额
	 * @return total_price 单位为fen
	 */
	private long total_price;
	public long getTotal_price() {
		return total_price;
	}
	
	/**
	 * 获取总优惠金额 
	 * @return total_price_dis 单位为fen
	 */
	private long total_price_dis;
	public long getTotal_price_dis() {
		return total_price_dis;
	}

	public void setConfig(Config config) {
		this.config = config;
	}
	
	public void setNo_Inven(boolean no_inv) {
		this.no_inv = no_inv;
	}
	
	public void setScene_fee(long scene_fee) {
		this.scene_fee = scene_fee;
	}

	public void setMinimum_charge(long minimum_charge) {
		this.minimum_charge = minimum_charge;
	}

	/**
	 * 设置商品数据并刷新
	 * 
	 * @param liCommoditys
	 */
	public void setDatas(List<Commodity> liCommoditys) {
		this.liCommoditys = liCommoditys;
		notifyDataSetChanged();
	}

	/**
	 * 获取选择商品
	 * @return List<Product>
	 */
	public List<Product> getDatas() {
		return liCommoditys_choose;
	}
	
	/**
	 * GridView对临时场景中的商品绑定到正常商品列表中根据 commodityid
	 * @param temps
	 */
	public void setTempScenceCommoditys(List<Product> temps, String v) {
		if (!"1003".equals(v)) { // 不是查找进来的话， 恢复复选
			reset();
		}
		// Totals are rebuilt from temps alone: t_amount is the undiscounted sum, total_dis sums
		// price minus discount, and count sums units. For example, numbers 150 and 250 give count
		// 1.5 + 2.5 = 4.0.
		long t_amount = 0;
		double count = 0;
		long total_dis = 0;
		double vip = 0;
		for (int j = 0; j < temps.size(); j++) {
			Product coms = temps.get(j);
			for (int i = 0; i < liCommoditys.size() ; i++) {
				Commodity com = liCommoditys.get(i);
				if (com.getCommodityid().equals(coms.getCommodityid())) {
					// Adds to the current number, so on the "1003" path, where reset is skipped,
					// quantities pile onto what the tiles already show.
					com.setNumber(com.getNumber() + coms.getNumber());
				}
			}
			t_amount += coms.getTotal_price();
			total_dis += (coms.getTotal_price() - coms.getDiscount());
			count += coms.getNumber()*1.0 / 100d;
			double znum = coms.getNumber()*1.0 / 100d;
			vip += CommonMethod.div(coms.getPrices().get("会员价") == null ? 0
					: coms.getPrices().get("会员价"), 100) * znum;
		}
		// The caller's list itself becomes the chosen list, so later changeTotal calls change the
		// caller's list too.
		liCommoditys_choose = temps;
		caclulator(count + "", t_amount, total_dis);
		if (TextUtils.isEmpty(v)) { // 主动绑定 要刷新数据 被动的 带着参数v的不用刷新
			notifyDataSetChanged();
		}
	}

	/**
	 * 重置
	 */
	private void reset() {
		// Only the tiles' quantities and memos are cleared; the chosen list is left for the caller
		// to replace.
		for (Commodity com : liCommoditys) {
			com.setNumber(0);
			com.setMemo("");
		}
	}

	@Override
	public int getCount() {
		return liCommoditys.size();
	}

	@Override
	public Object getItem(int position) {
		return liCommoditys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A null list yields no view instead of an exception.
		if (liCommoditys == null) {
			return null;
		}
		
		ViewHolder holder = null;
		// Recycled tiles reuse the holder stored in their tag; new tiles are inflated and tagged
		// once.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.item_listview_commoditys, parent,
					false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		bindData(holder, position);

		return view;
	}

	/***
	 * 绑定数据
	 * 
	 * @param holder
	 * @param position
	 */
	private void bindData(final ViewHolder holder, int position) {
		// The reduce button is hidden on every tile, so this grid only offers adding.
		holder.imageview_reduce.setVisibility(View.GONE);
		// 没有店铺配置信息时无法管理商品
		if (config == null) {
			// Thrown on every bind while config is null, so setConfig must come before the first
			// layout pass.
			throw new RuntimeException("我需要店铺配置信息，来管理商品");
		} 
		
		final Commodity info = liCommoditys.get(position);
		
		if (no_inv) {
			holder.levelview.setVisibility(View.GONE);
		} else {
			holder.levelview.setVisibility(View.VISIBLE);
			holder.levelview.setFua(info.getLevel());
		}
		
		// 当前商品已选数量
		if (info.getNumber() > 0) {
			// The number is in hundredths, so 250 shows as 2.5.
			holder.textview_amount.setText(CommonMethod.formatCommNumToString(CommonMethod.div(info.getNumber(),100)));
			holder.textview_amount.setVisibility(View.VISIBLE);
		} else {
			holder.textview_amount.setText("0");
			holder.textview_amount.setVisibility(View.GONE);
		}
	
		holder.textview_commodity_name.setText(info.getCommodity_name());
		String unitidd = info.getFirst_unit();
		String unittp = "";
		// The suffix comes from the unit whose id matches the first unit; if several match, the
		// last one wins, and with no match the price has no suffix. For example, a unit named kg
		// with price 1200 gives 12.00/kg.
		if (!CheckEmptyUtils.isEmpty(info.getUnits()) && info.getUnits().size() > 0) {
			for (Unit unit : info.getUnits()) {
				if (unit.getCommodity_unitid().equals(unitidd)) {
					if (CheckEmptyUtils.isEmpty(unit.getName())) {
						unittp = "";
					} else {
						unittp = "/" + unit.getName();
					}
				}
			}
		}
		holder.textview_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(info.getPrice(), 100)) + unittp);
	
		if (info.isMuch_product()) {
			holder.textview_commodity_specification.setText(R.string.comm_multi_speci);
		} else {
			holder.textview_commodity_specification.setText(CommonMethod.parsJsonStringToString(info.getSpecification(), ","));
		}
		
		// With no image URL, the image view is hidden and the plain view is shown instead.
		if (TextUtils.isEmpty(info.getDefault_image())) { // 不存在默认图片，则显示文字
			holder.iv_commodity.setVisibility(View.GONE);
			holder.view.setVisibility(View.VISIBLE);
		} else {
			holder.view.setVisibility(View.GONE);
			holder.iv_commodity.setVisibility(View.VISIBLE);
			String url = info.getDefault_image();
			if (!TextUtils.isEmpty(url)) {
				imageLoader.displayImage(CommonMethod.downloadImg(url, 200), holder.iv_commodity,
						ImageLoaderUtil.createDisplayShopImgSquareOperatons());
			}
		}
		
		// 点击添加
		holder.relative_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断是否没有库存
				if (!no_inv) { // 有库存
					// 添加到购物车之前 commodity判断是否删除 上下架
					if (info.getStatus() == 0) {
						showSingleDialog(context.getString(R.string.comm_status_un));
						return;
					}
					// 添加到购物车之前 判断分类状态
					if (info.getCategory().getStatus() == 0) {
						showSingleDialog(context.getString(R.string.comm_cate_status_un));
						return;
					}
					// 添加到购物车之前 判断是否有规格,或者规格是否支持下单
					if (info.getProduct_num() == 0) {
						showSingleDialog(context.getString(R.string.comm_pro_unsell));
						return;
					}

					// Becomes true if any one of the commodity's products is sellable, which is
					// enough to continue.
					boolean is_sell = false;
					for (Product p : info.getProducts()) {
						if (p.isSell()) {
							is_sell = p.isSell();
						}
					}

					if (!is_sell) {
						showSingleDialog(context.getString(R.string.comm_pro_unsell));
						return;
					}
				}

				// 单规格且单位类型为0时直接加1
				if (info.getProduct_num() == 1 && info.getProducts().get(0).getCommodity_unit().getType() == 0) {
					// Only this path bumps the badge count here, and it passes 100 to changeTotal,
					// which is one unit in hundredths.
					c_count++;
					info.addCo_amount();
					// 当前商品已选数量
					if (info.getNumber() > 0) {
						holder.textview_amount.setVisibility(View.VISIBLE);
						holder.textview_amount.setText(CommonMethod
								.formatCommNumToString((info.getNumber() * 1.0 / 100)));
					}
					changeTotal(info.getProducts().get(0), 100);
				} else { // 其他情况交给监听处理
					// Commodities with several products, or whose unit type is not 0, go to the
					// listener, which must be set through setWeightCommEditListener before any
					// such tile is tapped.
					onWeightCommEditListener.onWeightCommEditListener((Commodity) info.clone());
				}
			}
		});
		
		// 点击跳转到商品详情
		holder.textview_commodity_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toDetaile(info.getCommodityid());
			}
		});
		
		// 点击跳转到商品详情
		holder.iv_commodity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toDetaile(info.getCommodityid());
			}
		});
		
		// 点击跳转到商品详情
		holder.textview_commodity_price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toDetaile(info.getCommodityid());
			}
		});
		
		// 点击跳转到商品详情
		holder.textview_commodity_specification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toDetaile(info.getCommodityid());
			}
		});
	}
	
	/**
	 * 跳转商品详情
	 */
	private void toDetaile(String commodityid) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Commodity_Order_Detaile.class);
		intent.putExtra("commodityid", commodityid);
		intent.putExtra("compile", true);
		// Request code 3003 lets the activity tell the detail screen's result apart in
		// onActivityResult.
		context.startActivityForResult(intent, 3003);
	}

	/***
	 * 改变数量或者添加到列表中
	 * 
	 * @param commoditys
	 * @param addnum
	 */
	public void changeTotal(Product commoditys, long addnum) { // addnum 为增减的数量
		// 增加总数量甚至价格
		boolean if_In = false;
		// Matching is by commodity id and skips scene items, so a commodity already in the cart
		// from a scene gets a separate entry here.
		long t_amount = 0;
		long total_dis = 0;
		for (int i = 0; i < liCommoditys_choose.size(); i++) {
			Product commoditys_f = liCommoditys_choose.get(i);

			if (commoditys.getCommodityid().equals(commoditys_f.getCommodityid())
					&& !commoditys_f.isScene_item()) {
				// addnum may be negative. The total is recomputed from the retail price times the
				// number over 100: retail 800 with number 250 gives 2000 fen, and any existing
				// discount is left unchanged.
				commoditys_f.setNumber(commoditys_f.getNumber() + addnum);
				long number = commoditys_f.getNumber();
				// 按零售价重新计算总价
				commoditys_f.setTotal_price(CommonMethod.parsDoubleToLong(CommonMethod
								.div((commoditys_f.getPrices().get("零售价")) * number
										, 100)));
				// 数量为0且单位类型为0时 移除
				if (commoditys_f.getNumber() == 0
						&& commoditys_f.getCommodity_unit().getType() == 0) {
					// Entries whose unit type is 0 are dropped when they reach zero; entries with
					// other unit types stay in the list even at zero.
					liCommoditys_choose
							.remove(commoditys_f);
				}
				if_In = true;
			}
		}

		if (!if_In) { // 没有加进去继续加
			// The clone carries the cart entry's own number and total.
			Product com_n = (Product) commoditys.clone();
			com_n.setNumber(addnum);
			// Adding a non-positive amount of a type-0 unit creates no entry.
			if (com_n.getNumber() > 0 || com_n.getCommodity_unit().getType() != 0) {
				long number = com_n.getNumber();
				com_n.setTotal_price(CommonMethod.parsDoubleToLong(CommonMethod
								.div((com_n.getPrices().get("零售价")) * number
										, 100)));
				liCommoditys_choose.add(com_n);
			}
		}

		// 遍历总价格数量
		for (int i = 0; i < liCommoditys_choose.size(); i++) {
			Product commoditys_f = liCommoditys_choose.get(i);
			t_amount += commoditys_f.getTotal_price();
			total_dis += commoditys_f.getTotal_price() - commoditys_f.getDiscount();
		}
		// The count passed in is c_count, already raised by the tap handler; the money amounts
		// come from the list.
		caclulator(c_count + "", t_amount, total_dis);
	}

	public double getC_count() {
		return c_count;
	}
	
	public void setC_count(double c_count) {
		this.c_count = c_count;
	}

	/***
	 * 从购物车移除商品时 减去列表中对应商品的数量
	 *
	 * @param commoditys_x
	 */
	@Override
	public void onClearClik(Product commoditys_x) {
		// Every matching commodity is reduced by the removed product's number, and the grid is
		// redrawn for each match.
		for (int i = 0; i < liCommoditys.size(); i++) {
			Commodity commo = liCommoditys.get(i);
			if (commo.getCommodityid().equals(commoditys_x.getCommodityid())) {
				commo.setNumber(commo.getNumber() - commoditys_x.getNumber());
				notifyDataSetChanged();
			}
		}
	}

	/***
	 * 触发计算
	 * @param cartNum 商品选中数量 用来显示在购物车
	 * @param totalPrice 商品总价 （还未减去优惠）
	 * @param totalPrice_dis 单位fen
	 */
	@Override
	public void onCaclulator(String cartNum, long totalPrice, long totalPrice_dis) {
		// Lets the activity push cart totals through the same display logic used by the adapter.
		caclulator(cartNum, totalPrice, totalPrice_dis);
	}

	// 计算
	private void caclulator(String cartNum, long totalPrice, long totalPrice_dis) {
		// Stores the totals for the getters, then resets the colour and hides the struck-through
		// total before choosing a branch.
		total_price = totalPrice;
		total_price_dis = totalPrice_dis;
		textview_amount.setTextColor(context.getResources().getColor(R.color.black));
		textview_order_total.setVisibility(View.GONE);
		c_count = CommonMethod.getValues(cartNum, "1.00");
		
		// The threshold uses the undiscounted total, while the display uses the discounted one.
		// Example: scene_fee 500, totalPrice 1000, discounted 900, minimum 2000: 1500 < 2000, so
		// the amount shows 20.00 in red and the struck line shows 14.00.
		if ( (scene_fee + totalPrice) < minimum_charge) {
			//小于起送费
			textview_order_total.setText(CommonMethod.formatToString((scene_fee + totalPrice_dis)/100.0));
			textview_order_total.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			textview_amount.setText(CommonMethod.formatToString(minimum_charge/100.0));
			textview_order_total.setVisibility(View.VISIBLE);
			textview_amount.setTextColor(context.getResources().getColor(R.color.red_warn));
		} else { //大于起送费 用优惠价计算
			textview_order_total.setText("");
			// With the same fee and a total at or above the minimum, the amount is the scene fee
			// plus the discounted total: 500 + 900 shows 14.00.
			textview_amount.setText(CommonMethod.formatToString((scene_fee + totalPrice_dis)/100.0));
		}
		
		badgeView.setText(CommonMethod.formatToString(cartNum));
		// cartNum must be numeric text, or parsing throws. A count of zero or less shows 0 and
		// resets c_count, but the badge's visibility is left as it was.
		if (Double.parseDouble(cartNum) <= 0) {
			badgeView.setText("0");
			c_count = 0;
		} else {
			badgeView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Caches a tile's views so recycled tiles skip the findViewById lookups.
	 */
	private class ViewHolder {

		TextView textview_commodity_name;
		TextView textview_commodity_price;
		TextView textview_amount;
		ImageView imageview_reduce;
		TextView textview_commodity_specification;
		ImageView iv_commodity;
		View view;
		LinearLayout relative_all;
		private LeveView levelview;

		public ViewHolder(View convertView) {
			levelview = (LeveView) convertView.findViewById(R.id.levelview);
			relative_all = (LinearLayout) convertView.findViewById(R.id.relative_all);
			textview_commodity_name = (TextView) convertView.findViewById(R.id.textview_commodity_name);
			textview_commodity_price = (TextView) convertView.findViewById(R.id.textview_commodity_price);
			textview_amount = (TextView) convertView.findViewById(R.id.textview_amount);
			imageview_reduce = (ImageView) convertView.findViewById(R.id.imageview_reduce);
			textview_commodity_specification = (TextView) convertView.findViewById(R.id.textview_commodity_specification);
			iv_commodity = (ImageView) convertView.findViewById(R.id.iv_commodity);
			view = convertView.findViewById(R.id.view);
		}
	}

	/**
	 * Shows a message with a single OK button; the validation checks in the tap handler use it to
	 * stop the add.
	 */
	public void showSingleDialog(String msg) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(msg)
				.setSingleMode(context.getResources().getString(R.string.ok))
				.create().show();
	}
	
	public interface WeightCommEditListener {
		void onWeightCommEditListener(Commodity commodity);
	}
	
	public void setWeightCommEditListener(WeightCommEditListener onWeightCommEditListener) {
		this.onWeightCommEditListener = onWeightCommEditListener;
	}
}
