/*
 * Builds JSON objects that map localized section titles to fully qualified fragment class names,
 * one builder for each of four statistics areas: trade, commodity, employee and member. Each
 * method fills a LinkedHashMap, so the insertion order below carries into the JSON, and serializes
 * it with Gson. Keys come from string resources, so two titles that resolve to the same text would
 * merge into one entry holding the later class.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.content.Context;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.R;

import java.util.LinkedHashMap;

/**
 * 数据统计fragmentJson文件档配置
 * 
 * 
 */
public class FragmentConfig {
	/**
	 * Trade statistics have twelve entries, listed in the order they are put.
	 */
	public static String getTradeChartTypeMapJson(Context context) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put(context.getString(R.string.incomeForm), FragmentIncomeChart.class.getName());// 其他实收
		map.put(context.getString(R.string.turnoverFrom), FragmentTurnoverChart.class.getName());//营业额统计
		map.put(context.getString(R.string.memberRatioFrom), FragmentMemberRatioChart.class.getName());//会员成交比例
		map.put(context.getString(R.string.discountAmountFrom), FragmentDiscountAmountChart.class.getName());//优惠金额
		map.put(context.getString(R.string.pointsFrom), FragmentPointsChart.class.getName());// 获取/抵扣积分
		map.put(context.getString(R.string.changeFrom), FragmentChangeChart.class.getName());// 储值调整
		map.put(context.getString(R.string.memberMemberCardSellFrom), FragmentMemberCardSellChart.class.getName());// 销售会员卡
		map.put(context.getString(R.string.memberMemberCardUseFrom), FragmentMemberCardUseChart.class.getName());// 会员卡使用		
		map.put(context.getString(R.string.couponsGiveFrom), FragmentCouponsGiveChart.class.getName());//优惠券发放
		map.put(context.getString(R.string.couponsUseFrom), FragmentCouponsUseChart.class.getName());//优惠券使用
		map.put(context.getString(R.string.hoursCashRule), FragmentHoursCashRuleChart.class.getName());//时段点钞规则分析
		map.put(context.getString(R.string.weekCashRule), FragmentWeekCashRuleChart.class.getName());//周时点钞规则分析
		
		// A new Gson is built on each call. The result is a single JSON object string whose values
		// are class names.
		return new Gson().toJson(map);
	}
	/**
	 * Commodity statistics have six entries. The last one points to
	 * FragmentCommodity_TackStockChart.
	 */
	public static String getCommodityChartTypeMapJson(Context context) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put(context.getString(R.string.stat_commodity_sell), FragmentCommoditySellStatChart.class.getName());//商品销售 
		map.put(context.getString(R.string.stat_category_sell), FragmentCategorySellStatChart.class.getName());//类别销售
		map.put(context.getString(R.string.stat_comm_refund), FragmentCommodity_RefundChart.class.getName());//商品销售退款
		map.put(context.getString(R.string.stat_commodity_putIn), FragmentCommodity_PutInChart.class.getName());//商品入库盘点
		map.put(context.getString(R.string.stat_commodity_outIn), FragmentCommodity_PutOutChart.class.getName());//商品出库盘点
		map.put(context.getString(R.string.stat_comm_tack_stock), FragmentCommodity_TackStockChart.class.getName());//商品综合盘点
		return new Gson().toJson(map);
	}
	/**
	 * All three titles map to the same FragmentEmployeeRecordsChart class, so only the key tells
	 * them apart. The map allows duplicate values but not duplicate keys.
	 */
	public static String getEmployeeChartTypeMapJson(Context context) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put(context.getString(R.string.stat_employee_order_most), FragmentEmployeeRecordsChart.class.getName());//售货大户
		map.put(context.getString(R.string.stat_employee_money_most), FragmentEmployeeRecordsChart.class.getName());//营业额最高
		map.put(context.getString(R.string.stat_employee_commision_most), FragmentEmployeeRecordsChart.class.getName());//提成额最高
		return new Gson().toJson(map);
	}
	/**
	 * Member statistics have seven entries, each pointing to a distinct fragment class.
	 */
	public static String getMemberChartTypeMapJson(Context context) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put(context.getString(R.string.stat_member_value), FragmentMember_ValueChart.class.getName());//会员价值
		map.put(context.getString(R.string.stat_member_consume), FragmentMember_ConsumeChart.class.getName());//消费总额top20
		map.put(context.getString(R.string.stat_member_reward), FragmentMember_RewardChart.class.getName());//最高积分top20
		map.put(context.getString(R.string.stat_member_commodity_fav), FragmentMember_CommodityFavChart.class.getName());//商品偏好
		map.put(context.getString(R.string.stat_member_oneday_consume), FragmentMember_OnedayConsumeChart.class.getName());//单日消费top20
		map.put(context.getString(R.string.stat_member_week), FragmentMember_WeekChart.class.getName());//时段消费
		map.put(context.getString(R.string.stat_member_count), FragmentMember_CountChart.class.getName());//消费次数top20
		return new Gson().toJson(map);
	}
	
	
}
