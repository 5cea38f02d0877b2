/*
 * Shows how a shop's change balance was gained and used over a time range. A pie chart shows the
 * four totals, and, for ranges that isMoreThanOne accepts, a bar chart shows one bar group per
 * day. The range comes from the shared map when the view is created, or from onSearchOrSetTime.
 * WebUtil_GetShopStat delivers results to GetShopStatListener, which passes the totals to
 * showPieCharData and the per-period list to showBarCharData. The day buckets depend on the start
 * and end fields still holding the range that was requested.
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

/**
 * 描述：零钱结构分析
 *
 */
public class FragmentChangeChart extends BaseFragment {
	@ViewInject(R.id.pieChart_type)
	private CustomPieChart pieChart_type;// 类型饼图
	@ViewInject(R.id.barChart_amount)
	private CustomBarChart barChart_amount;// 商户零钱增减趋势
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;

	/**
	 * Orders pie entries from largest to smallest value.
	 */
	private ValueComparator valueComparator = new ValueComparator();

	private WebUtil_GetShopStat webUtil_GetShopStat;
	private long start = 0;
	private long end = 0;

	@Override
	public boolean isReachTop() {
		return scrollView.getScrollY() == 0;
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		// Requests are skipped until initSuccess is set and onCreate has built the web utility;
		// the fields then keep the previous range.
		if (initSuccess && webUtil_GetShopStat != null) {
			this.start = start;
			this.end = end;
			showProgressbar();
			webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, "s_time", null);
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
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		showProgressbar();
		// The first load passes only the range and a null last argument; later searches also pass
		// time_skip and skip_type.
		webUtil_GetShopStat.getShopStat(start, end, null);
		barChart_amount.setTitle(getString(R.string.changeFrom));
		return view;
	}

	/**
	 * 显示饼状图的数据
	 */
	private void showPieCharData(Map<String, Object> totalMap) {
		List<ChartTransEntity> list = new ArrayList<ChartTransEntity>();
		// Each of the four totals becomes a slice only when it is present and positive, so absent
		// or zero totals leave no empty slice; totals are read as Double.
		if (totalMap.containsKey("change_get")) {
			double change_get = (Double) totalMap.get("change_get");
			if (change_get > 0) {
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(change_get);
				e.setLabal(getString(R.string.changeGet));
				e.setFiledTag("change_get");
				list.add(e);
			}
		}
		if (totalMap.containsKey("change_use")) {
			double change_use = (Double) totalMap.get("change_use");
			if (change_use > 0) {
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(change_use);
				e.setLabal(getString(R.string.changeUse));
				e.setFiledTag("change_use");
				list.add(e);
			}
		}
		if (totalMap.containsKey("refund_change_get")) {
			double refund_change_get = (Double) totalMap.get("refund_change_get");
			if (refund_change_get > 0) {
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(refund_change_get);
				e.setLabal(getString(R.string.refundChangeGet));
				e.setFiledTag("refund_change_get");
				list.add(e);
			}
		}
		if (totalMap.containsKey("refund_change_use")) {
			double refund_change_use = (Double) totalMap.get("refund_change_use");
			if (refund_change_use > 0) {
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(refund_change_use);
				e.setLabal(getString(R.string.refundChangeUse));
				e.setFiledTag("refund_change_use");
				list.add(e);
			}
		}

		// Sorting before the labels are built keeps each label at the same index as its value.
		Collections.sort(list, valueComparator);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			ChartTransEntity chartTransEntity = list.get(i);
			labels.add(chartTransEntity.getLabal());
		}
		pieChart_type.setCenterText(getString(R.string.changeFrom));
		pieChart_type.setDatas("value", list, labels);
	}

	/**
	 * 柱状图的数据显示(一天为一个柱子)
	 */
	private void showBarCharData(List<Map<String, Object>> mapList) {
		if (mapList != null && mapList.size() != 0) {
			List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
			// Creates one bucket per whole day from start; a range of two and a half days gives
			// size 2, so the trailing part-day gets no bucket.
			long daySec = DateUtils.getDaysToSec(1);
			int size = (int) ((end - start) / daySec);
			for (int i = 0; i < size; i++) {
				Map<String, Object> tempMap = new HashMap<String, Object>();
				tempMap.put("s_time", start + i * daySec);
				tempMap.put("e_time", start + (i + 1) * daySec);
				// Defaults are zero Longs, so days missing from the server list still draw as zero
				// bars and the later Long casts succeed.
				tempMap.put("change_get", 0L);
				tempMap.put("change_use", 0L);
				tempMap.put("refund_change_get", 0L);
				tempMap.put("refund_change_use", 0L);
				for (Map<String, Object> map : mapList) {
					double s_t = (Double) map.get("s_time");
					double s_e = (Double) map.get("e_time");
					// A server row fills the bucket whose start equals its s_time truncated to
					// long; rows whose start falls between bucket starts are not shown.
					if ((Long) tempMap.get("s_time") - (long) s_t == 0) {
						tempMap.put("s_time", (long) s_t);
						tempMap.put("e_time", (long) s_e);
						if (map.containsKey("change_get")) {
							// Values arrive as Double and are truncated to long, so 12.9 is stored
							// as 12.
							tempMap.put("change_get", (long) ((Double) map.get("change_get")).doubleValue());
						}
						if (map.containsKey("change_use")) {
							tempMap.put("change_use", (long) ((Double) map.get("change_use")).doubleValue());
						}
						if (map.containsKey("refund_change_get")) {
							tempMap.put("refund_change_get", (long) ((Double) map.get("refund_change_get")).doubleValue());
						}
						if (map.containsKey("refund_change_use")) {
							double r_c_u = (Double) map.get("refund_change_use");
							tempMap.put("refund_change_use", (long) r_c_u);
						}
					}
				}
				resultList.add(tempMap);
			}

			String[] keys = { "change_get", "change_use", "refund_change_get", "refund_change_use" };
			// One start time per bucket, in the same order as resultList, for the bar chart's
			// axis.
			long[] times = new long[resultList.size()];
			for (int i = 0; i < times.length; i++) {
				Map<String, Object> map = resultList.get(i);
				times[i] = (Long) map.get("s_time");
			}
			// 具体参见CustomBarChart类
			barChart_amount.setDatas(keys, resultList, times, getString(R.string.changeGet), getString(R.string.changeUse), getString(R.string.refundChangeGet), getString(R.string.refundChangeUse));
		} else {
			// A null or empty list shows the no-data state instead of zero bars.
			barChart_amount.setNoData();
		}
	}

	class ValueComparator implements Comparator<ChartTransEntity> {
		@Override
		public int compare(ChartTransEntity lhs, ChartTransEntity rhs) {
			// Comparing rhs to lhs reverses the natural order, so values 3.0, 7.5 and 1.0 sort to
			// 7.5, 3.0, 1.0.
			return Double.valueOf(rhs.getValue()).compareTo(Double.valueOf(lhs.getValue()));
		}
	}

	class GetShopStatListener implements Interface_GetShopStat {
		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			showPieCharData(statShop_Data.getTotalMap());
			// The bar chart is shown and filled only when isMoreThanOne accepts the current range;
			// otherwise it is hidden and the list is not read.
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
			showSingleDialog(errorMsg);
		}
	}
}
