/*
 * Builds the turnover overview screen: two pie charts that split the period's total amount and
 * total count by transaction kind, and two daily line charts of amount and count. onCreateView
 * reads the range from map, injects the views and sends the first statistics request.
 * onSearchOrSetTime stores a new range and re-requests only once initSuccess is set. Results
 * arrive in GetShopStatListener, which fills both pies from the total map and fills the line
 * charts only when isMoreThanOne(start, end) holds, hiding them otherwise. The start and end
 * fields are shared by the requests, the day bucketing of the line charts and the config passed
 * when a slice is tapped.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomLineChart;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.entity.ChartTransEntity;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 营业额-总览图形
 * 
 */
public class FragmentTurnoverChart extends BaseFragment {
	@ViewInject(R.id.pieChart_totalAmount)
	private CustomPieChart pieChart_totalAmount;
	@ViewInject(R.id.pieChart_totalCount)
	private CustomPieChart pieChart_totalCount;
	@ViewInject(R.id.lineChart_dayAmount)
	private CustomLineChart lineChart_dayAmount;
	@ViewInject(R.id.lineChart_dayCount)
	private CustomLineChart lineChart_dayCount;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	private ValeuComparator valeuComparator = new ValeuComparator();// 比较器用于大小比对
	private WebUtil_GetShopStat webUtil_GetShopStat;

	@Override
	public boolean isReachTop() {
		// True only when the scroll view sits at its very top, with a vertical offset of zero.
		return scrollView.getScrollY() == 0;
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		// The range is stored even when no request is sent, so later slice taps and the day
		// buckets of the line charts use the new range.
		this.start = start;
		this.end = end;
		if (initSuccess) {
			// Passes null in the argument slot where the first load in onCreateView passes
			// "s_time".
			webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, null, "paytypeid");
		}
	}

	private long start = 0;
	private long end = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created here so it exists before onCreateView sends the first request; the listener
		// receives every result for both pies and both line charts.
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_turnover_chart, container, false);
		ViewUtils.inject(this, view);
		showProgressbar();
		// map must hold Long values under s_time and e_time; a missing key makes the unboxing into
		// long throw NullPointerException.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		// The first load always uses a step of 1 with type "d", whatever range was later chosen
		// through onSearchOrSetTime.
		webUtil_GetShopStat.getShopStat(1, "d", start, end, "s_time", "paytypeid");
		pieChart_totalAmount.setOnPieChartValueClickListener(new CustomPieChart.OnPieChartValueClickListener() {
			
			@Override
			public void onPieChartValueClic(Object obj, double value, String flagString) {
				// A tap forwards the slice's flagString as "default" together with the current
				// range, naming the day-amount chart class as the target.
				if(fragmentListener!=null){
					Map<String, Object> configMap = new HashMap<String, Object>();
					configMap.put("default", flagString);
					configMap.put("s_time", start);
					configMap.put("e_time", end);
					fragmentListener.chartValueClickListener(FragmentTurnover_DayAmountChart.class.getName(), null, configMap);
				}
			}
		});
		// Marks the count pie as integer-valued; its slice values are count fields multiplied by
		// 100 in showPieChart_Count.
		pieChart_totalCount.setIsInt(true);
		pieChart_totalCount.setOnPieChartValueClickListener(new CustomPieChart.OnPieChartValueClickListener() {
			
			@Override
			public void onPieChartValueClic(Object obj, double value, String flagString) {
				if(fragmentListener!=null){
					Map<String, Object> configMap = new HashMap<String, Object>();
					configMap.put("default", flagString);
					configMap.put("s_time", start);
					configMap.put("e_time", end);
					fragmentListener.chartValueClickListener(FragmentTurnover_DayCountChart.class.getName(), null, configMap);
				}
			}
		});
		return view;
	}

	/**
	 * Reads each row that has total_times, s_time and e_time (all cast to double, so other boxed
	 * types throw ClassCastException), then lays out one bucket per whole day from start. With
	 * daySec written as D and end - start = 7D + 3600, size is 7: buckets [start, start+D) up to
	 * [start+6D, start+7D), and the trailing partial day is dropped. A row fills a bucket only
	 * when its s_time equals the bucket start exactly; days with no match keep ChartTransEntity's
	 * default value.
	 */
	private void showLineChart_DayCount(StatShop_Data statShop_Data) {
		List<Map<String, Object>> list = statShop_Data.getList();
		if (list == null || list.size() == 0) {
			lineChart_dayCount.setNoData();
			return;
		}

		List<ChartTransEntity> resultlist = new ArrayList<>();
		for (Map<String, Object> map : list) {
			if (map.containsKey("total_times") && map.containsKey("s_time") && map.containsKey("e_time")) {
				ChartTransEntity e = new ChartTransEntity();
				double t_t = (double) map.get("total_times");
				double s_t = (double) map.get("s_time");
				double s_e = (double) map.get("e_time");
				e.setValue(t_t);
				e.setS_time((long) s_t);
				e.setE_time((long) s_e);

				resultlist.add(e);
			}
		}

		List<ChartTransEntity> genList = new ArrayList<>();
		// If end is not after start, size is zero or negative and the chart gets an empty list.
		long daySec = DateUtils.getDaysToSec(1);// 天数转换为秒数
		int size = (int) ((end - start) / daySec);
		for (int i = 0; i < size; i++) {
			ChartTransEntity e = new ChartTransEntity();
			e.setS_time(start + i * daySec);
			e.setE_time(start + (i + 1) * daySec);

			// If several rows share one s_time, the last one in the list wins because each match
			// overwrites the bucket.
			for (ChartTransEntity entity : resultlist) {
				if (entity.getS_time() == e.getS_time()) {
					e.setS_time(entity.getS_time());
					e.setE_time(entity.getE_time());
					// The count is scaled by 100.0, the same factor the count pie applies.
					e.setValue(entity.getValue() * 100.0);
				}
			}

			genList.add(e);
		}

		// times is parallel to genList, so index i labels bucket i on the x axis.
		long[] times = new long[genList.size()];
		for (int i = 0; i < genList.size(); i++) {
			ChartTransEntity e = genList.get(i);
			times[i] = e.getS_time();
		}
		lineChart_dayCount.setYNoFormatter();// 取消Y轴固定格式化
		lineChart_dayCount.setTipPrefix(getString(R.string.totalCount));
		lineChart_dayCount.setDatas("value", genList, times);
		lineChart_dayCount.setTitle("总"+getString(R.string.turnoverCount));
	}

	/**
	 * Same bucketing as showLineChart_DayCount, but over total_amount, with no scaling and none of
	 * the Y-axis or tip-prefix settings of the count chart.
	 */
	private void showLineChart_DayAmount(StatShop_Data statShop_Data) {
		List<Map<String, Object>> list = statShop_Data.getList();
		if (list == null || list.size() == 0) {
			lineChart_dayAmount.setNoData();
			return;
		}
		List<ChartTransEntity> resultlist = new ArrayList<>();
		for (Map<String, Object> map : list) {
			if (map.containsKey("total_amount") && map.containsKey("s_time") && map.containsKey("e_time")) {
				ChartTransEntity e = new ChartTransEntity();
				double t_t = (double) map.get("total_amount");
				double s_t = (double) map.get("s_time");
				double s_e = (double) map.get("e_time");
				e.setValue(t_t);
				e.setS_time((long) s_t);
				e.setE_time((long) s_e);

				resultlist.add(e);
			}
		}

		List<ChartTransEntity> genList = new ArrayList<>();
		long daySec = DateUtils.getDaysToSec(1);// 天数转换为秒数
		int size = (int) ((end - start) / daySec);
		for (int i = 0; i < size; i++) {
			ChartTransEntity e = new ChartTransEntity();
			e.setS_time(start + i * daySec);
			e.setE_time(start + (i + 1) * daySec);

			for (ChartTransEntity entity : resultlist) {
				if (entity.getS_time() == e.getS_time()) {
					e.setS_time(entity.getS_time());
					e.setE_time(entity.getE_time());
					e.setValue(entity.getValue());
				}
			}

			genList.add(e);
		}

		long[] times = new long[genList.size()];
		for (int i = 0; i < genList.size(); i++) {
			ChartTransEntity e = genList.get(i);
			times[i] = e.getS_time();
		}
		lineChart_dayAmount.setDatas("value", genList, times);
		lineChart_dayAmount.setTitle("总"+getString(R.string.turnoverAmount));

	}

	/**
	 * Adds one slice for each count field that is present and greater than zero, scaled by 100,
	 * with its label and the field name as tag; missing, zero or negative fields are left out. If
	 * every field is left out, an empty list and an empty label array are still passed to the
	 * chart.
	 */
	private void showPieChart_Count(Map<String, Object> totalMap) {
		List<ChartTransEntity> list = new ArrayList<>();
		if (totalMap.containsKey("consume_times")) {
			double consume_times = (double) totalMap.get("consume_times");
			if(consume_times>0){
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(consume_times * 100);
				e.setLabal(getString(R.string.consume_t));
				e.setFiledTag("consume_times");
				list.add(e);
			}
		}
		if (totalMap.containsKey("newcard_times")) {
			double newcard_times = (double) totalMap.get("newcard_times");
			if(newcard_times>0){
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(newcard_times * 100);
				e.setLabal(getString(R.string.buyCard));
				e.setFiledTag("newcard_times");
				list.add(e);
			}
		}
		if (totalMap.containsKey("refund_times")) {
			double refund_times = (double) totalMap.get("refund_times");
			if(refund_times>0){
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(refund_times * 100);
				e.setLabal(getString(R.string.chargeback));
				e.setFiledTag("refund_times");
				list.add(e);
			}
		}
		if (totalMap.containsKey("recharge_times")) {
			double recharge_times = (double) totalMap.get("recharge_times");
			if(recharge_times>0){
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(recharge_times * 100);
				e.setLabal(getString(R.string.recharge));
				e.setFiledTag("recharge_times");
				list.add(e);
			}
		}
		if (totalMap.containsKey("cleararrears_times")) {
			double cleararrears_times = (double) totalMap.get("cleararrears_times");
			if(cleararrears_times>0){
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(cleararrears_times * 100);
				e.setLabal(getString(R.string.clear_arrears));
				e.setFiledTag("cleararrears_times");
				list.add(e);
			}
		}
		// Labels are collected after sorting so labels[i] belongs to list.get(i); Collections.sort
		// is stable, so equal values keep the insertion order above.
		Collections.sort(list, valeuComparator);
		String[] labels = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ChartTransEntity chartTransEntity = list.get(i);
			labels[i] = chartTransEntity.getLabal();
		}
		pieChart_totalCount.setDatas("value", list, labels);
	}
	/**
	 * Builds the amount pie like showPieChart_Count but uses the amounts unscaled; the order of
	 * checks differs, yet after sorting only ties keep that order.
	 */
	private void showPieChart_Amount(Map<String, Object> totalMap) {
		List<ChartTransEntity> list = new ArrayList<>();
		if (totalMap.containsKey("consume_amount")) {
			double consume_amount = (double) totalMap.get("consume_amount");
			if(consume_amount >0){
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(consume_amount);
				e.setLabal(getString(R.string.consume_t));
				e.setFiledTag("consume_amount");
				list.add(e);
			}
		}
		if (totalMap.containsKey("newcard_amount")) {
			double newcard_amount = (double) totalMap.get("newcard_amount");
			if(newcard_amount>0){
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(newcard_amount);
				e.setLabal(getString(R.string.buyCard));
				e.setFiledTag("newcard_amount");
				list.add(e);
			}
		}
		if (totalMap.containsKey("recharge_amount")) {
			double recharge_amount = (double) totalMap.get("recharge_amount");
			if(recharge_amount>0){
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(recharge_amount);
				e.setLabal(getString(R.string.recharge));
				e.setFiledTag("recharge_amount");
				list.add(e);
			}
		}
		if (totalMap.containsKey("refund_amount")) {
			double refund_amount = (double) totalMap.get("refund_amount");
			if(refund_amount>0){
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(refund_amount);
				e.setLabal(getString(R.string.chargeback));
				e.setFiledTag("refund_amount");
				list.add(e);
			}
		}
		if (totalMap.containsKey("cleararrears_amount")) {
			double cleararrears_amount = (double) totalMap.get("cleararrears_amount");
			if(cleararrears_amount>0){
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(cleararrears_amount);
				e.setLabal(getString(R.string.clear_arrears));
				e.setFiledTag("cleararrears_amount");
				list.add(e);
			}
		}
		Collections.sort(list, valeuComparator);
		String[] labels = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ChartTransEntity chartTransEntity = list.get(i);
			labels[i] = chartTransEntity.getLabal();
		}
		pieChart_totalAmount.setDatas("value", list, labels);
	}

	/*
	 * 按数值从大到小排序
	 */
	class ValeuComparator implements Comparator<ChartTransEntity> {

		/**
		 * Comparing rhs to lhs gives descending order: values 5, 12 and 3 end up as 12, 5, 3.
		 */
		@Override
		public int compare(ChartTransEntity lhs, ChartTransEntity rhs) {
			return Double.valueOf(rhs.getValue()).compareTo(Double.valueOf(lhs.getValue()));
		}

	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			// Dismisses the progress indicator before drawing, so it closes on every successful
			// result.
			progress.dismiss();
			Map<String, Object> totalMap = statShop_Data.getTotalMap();
			pieChart_totalAmount.setCenterText(getString(R.string.turnoverAmount));
			pieChart_totalCount.setCenterText(getString(R.string.turnoverCount));
			showPieChart_Amount(totalMap);
			showPieChart_Count(totalMap);
			// Uses the stored range, which onSearchOrSetTime may have replaced since the request
			// was sent.
			if (isMoreThanOne(start, end)) {
				lineChart_dayAmount.setVisibility(View.VISIBLE);
				lineChart_dayCount.setVisibility(View.VISIBLE);
				showLineChart_DayAmount(statShop_Data);
				showLineChart_DayCount(statShop_Data);
			} else {
				// Hidden charts keep their old data; they are refilled the next time the range
				// passes isMoreThanOne.
				lineChart_dayAmount.setVisibility(View.GONE);
				lineChart_dayCount.setVisibility(View.GONE);
			}
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			// On failure the charts keep whatever they showed before and only the error message is
			// displayed.
			progress.dismiss();
			showSingleDialog(errorMsg);
		}

	}
}
