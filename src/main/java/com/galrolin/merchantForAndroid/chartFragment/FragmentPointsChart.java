/*
 * Fetches shop statistics for a time range and draws the points figures twice: a pie chart of the
 * range totals and, for ranges passing isMoreThanOne, a bar chart with one bar group per day.
 * onCreateView sends the first request with the s_time/e_time values from the inherited map.
 * onSearchOrSetTime sends later requests and stores the new range first. GetShopStatListener
 * handles each response. The start and end fields are shared with showBarCharData, which reads
 * them when the response arrives to build its day buckets, so they must hold the requested range
 * before each request is sent.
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
import com.galrolin.merchantForAndroid.chart.CustomBarChart;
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

public class FragmentPointsChart extends BaseFragment {

	@ViewInject(R.id.pieChart_type)
	private CustomPieChart pieChart_type;

	@ViewInject(R.id.barChart_amount)
	private CustomBarChart barChart_amount;

	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;

	private WebUtil_GetShopStat webUtil_GetShopStat;
	/**
	 * One instance is reused for every pie sort because it holds no state.
	 */
	private ValueComparator valueComparator = new ValueComparator();

	private long start = 0;
	private long end = 0;

	@Override
	public boolean isReachTop() {
		// Reports true only when the scroll view sits exactly at its top offset.
		return scrollView.getScrollY() == 0 ? true : false;
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		// Searches are dropped until the base fragment reports a finished init and the web helper
		// exists; the range fields stay unchanged in that case.
		if (initSuccess) {
			if (null != webUtil_GetShopStat) {
				this.start = start;
				this.end = end;
				showProgressbar();
				webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, "s_time", null);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_member_ratio_chart, container, false);
		ViewUtils.inject(this, view);

		// The base map must hold boxed Long values under these keys, or the unboxing casts fail.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");

		showProgressbar();
		webUtil_GetShopStat.getShopStat(start, end, null);

		barChart_amount.setTitle(getString(R.string.pointsFrom));
		barChart_amount.setIsInt(true);

		return view;
	}

	/**
	 * 加载饼状图数据
	 * 
	 * @param totalMap
	 */
	private void showPieCharData(Map<String, Object> totalMap) {

		List<ChartTransEntity> list = new ArrayList<ChartTransEntity>();

		if (totalMap.containsKey("point_get")) {
			double point_get = (double) totalMap.get("point_get");
			if (point_get > 0) {
				ChartTransEntity e = new ChartTransEntity();
				// Server amounts are scaled by 100 before charting, so 1.5 becomes 150. Zero,
				// negative and missing amounts get no slice.
				e.setValue(100 * point_get);
				e.setLabal(getString(R.string.pointsGet));
				e.setFiledTag("point_get");
				list.add(e);
			}
		}

		if (totalMap.containsKey("point_use")) {
			double point_use = (double) totalMap.get("point_use");
			if (point_use > 0) {
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(100 * point_use);
				e.setLabal(getString(R.string.pointsUse));
				e.setFiledTag("point_use");
				list.add(e);
			}
		}

		if (totalMap.containsKey("refund_point_get")) {
			double refund_point_get = (double) totalMap.get("refund_point_get");
			if (refund_point_get > 0) {
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(100 * refund_point_get);
				e.setLabal(getString(R.string.refundPointsGet));
				e.setFiledTag("refund_point_get");
				list.add(e);
			}
		}

		if (totalMap.containsKey("refund_point_use")) {
			double refund_point_use = (double) totalMap.get("refund_point_use");
			if (refund_point_use > 0) {
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(100 * refund_point_use);
				e.setLabal(getString(R.string.refundPointsUse));
				e.setFiledTag("refund_point_use ");
				list.add(e);
			}
		}

		// The sort puts the largest slice first, and the labels list is then built in the same
		// order.
		Collections.sort(list, valueComparator);

		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			ChartTransEntity chartTransEntity = list.get(i);
			labels.add(chartTransEntity.getLabal());
		}

		pieChart_type.setCenterText(getString(R.string.pointsFrom));
		pieChart_type.setIsInt(true);
		// "value" names the entity field the chart reads for each slice size.
		pieChart_type.setDatas("value", list, labels);

	}

	/**
	 * 加载柱状图数据
	 * 
	 * @param mapList
	 */
	private void showBarCharData(List<Map<String, Object>> mapList) {
		// A null or empty list clears the bar chart and skips bucketing.
		if (null == mapList || mapList.size() == 0) {
			barChart_amount.setNoData();
			return;
		}

		List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

		long daySec = DateUtils.getDaysToSec(1);

		// Integer division keeps only whole days, so a range of 2.5 days gives 2 buckets and drops
		// the partial last day.
		int size = (int) ((end - start) / daySec);

		for (int i = 0; i < size; i++) {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			// Each bucket starts with zero amounts, so days the server did not return still get a
			// bar at zero.
			tempMap.put("s_time", start + i * daySec);
			tempMap.put("e_time", start + (i + 1) * daySec);

			tempMap.put("point_get", (long) 0);
			tempMap.put("point_use", (long) 0);

			tempMap.put("refund_point_get", (long) 0);
			tempMap.put("refund_point_use", (long) 0);

			for (Map<String, Object> map : mapList) {
				// Server times and amounts arrive as Double, so they are cast from double here.
				double s_t = (double) map.get("s_time");
				double s_e = (double) map.get("e_time");

				// A server row fills a bucket only when its s_time matches the bucket start
				// exactly. Rows falling between bucket starts are ignored.
				if ((long) tempMap.get("s_time") - (long) s_t == 0) {

					tempMap.put("s_time", (long) s_t);
					tempMap.put("e_time", (long) s_e);

					if (map.containsKey("point_get")) {
						double p_g = (double) map.get("point_get");
						// Scaled by 100 and truncated to long. For example, 2.345 becomes 234.
						tempMap.put("point_get", (long) (100 * (p_g)));
					}

					if (map.containsKey("point_use")) {
						double p_u = (double) map.get("point_use");
						tempMap.put("point_use", (long) (100 * (p_u)));
					}

					if (map.containsKey("refund_point_get")) {
						double r_p_g = (double) map.get("refund_point_get");
						tempMap.put("refund_point_get", (long) (100 * (r_p_g)));
					}

					if (map.containsKey("refund_point_use")) {
						double r_p_u = (double) map.get("refund_point_use");
						tempMap.put("refund_point_use", (long) (100 * (r_p_u)));
					}

				}
			}

			resultList.add(tempMap);

		}

		String[] keys = new String[] { "point_get", "point_use", "refund_point_get", "refund_point_use" };
		// The x-axis times come from each bucket's s_time, in the same order as resultList.
		long[] times = new long[resultList.size()];
		for (int i = 0; i < times.length; i++) {
			Map<String, Object> map = resultList.get(i);
			times[i] = (long) map.get("s_time");
		}
		barChart_amount.setDatas(keys, resultList, times, getString(R.string.pointsGet), getString(R.string.pointsUse), getString(R.string.refundPointsGet), getString(R.string.refundPointsUse));
	}

	class ValueComparator implements Comparator<ChartTransEntity> {
		@Override
		public int compare(ChartTransEntity lhs, ChartTransEntity rhs) {

			// Comparing rhs with lhs gives descending order by value.
			return Double.valueOf(rhs.getValue()).compareTo(Double.valueOf(lhs.getValue()));
		}
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();

			showPieCharData(statShop_Data.getTotalMap());

			// The bar chart is shown only when isMoreThanOne accepts the stored range; otherwise
			// it is hidden and its data is left untouched.
			if (isMoreThanOne(start, end)) {
				barChart_amount.setVisibility(View.VISIBLE);
				showBarCharData(statShop_Data.getList());
			} else {
				barChart_amount.setVisibility(View.GONE);
			}
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			// On failure the charts keep their previous data and only the error message is shown.
			showSingleDialog(errorMsg);
		}

	}
}
