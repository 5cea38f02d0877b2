/*
 * Shows the shop's spending split between members and walk-in customers. The split appears as a
 * pie chart and, for longer ranges, as a daily bar chart. onCreateView and onSearchOrSetTime both
 * request shop statistics through WebUtil_GetShopStat. The result arrives in GetShopStatListener,
 * which feeds the totals to the pie and the per-day list to the bars. start and end are shared
 * across the request, the bar bucketing and the pie-click configuration, so they must describe the
 * range that was last requested. Clicking the member slice asks the host listener to open
 * FragmentMember_ConsumeChart for the same range.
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

public class FragmentMemberRatioChart extends BaseFragment {

	@ViewInject(R.id.pieChart_type)
	private CustomPieChart pieChart_type;

	@ViewInject(R.id.barChart_amount)
	private CustomBarChart barChart_amount;

	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;

	@Override
	public boolean isReachTop() {
		// The fragment counts as scrolled to the top only while the scroll view's vertical offset
		// is exactly 0.
		return scrollView.getScrollY() == 0;
	}

	private WebUtil_GetShopStat webUtil_GetShopStat;
	private ValueComparator valueComparator = new ValueComparator();

	@Override
	public void onSearchOrSetTime(String search, int time_skip,
			String skip_type, long start, long end) {
		// Requests are skipped until the base class reports initialisation and onCreate has
		// created the web helper.
		if (initSuccess && webUtil_GetShopStat != null) {
			this.start = start;
			this.end = end;
			showProgressbar();
			webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end,
					"s_time", null);
		}
	}

	private long start = 0;
	private long end = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context,
				new GetShopStatListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_member_ratio_chart,
				container, false);
		ViewUtils.inject(this, view);
		// Reads the initial range from the arguments map without a null check, so the map must be
		// present and must hold both times as Long.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");

		showProgressbar();
		// The first load always uses one-day steps ("d", 1), sorted by "s_time".
		webUtil_GetShopStat.getShopStat(1, "d", start, end, "s_time", null);
		pieChart_type.setOnPieChartValueClickListener(new OnValueClick());
		barChart_amount.setTitle(getString(R.string.spending));
		return view;
	}

	private void showPieCharData(Map<String, Object> totalMap) {
		List<ChartTransEntity> list = new ArrayList<ChartTransEntity>();
		// A slice is added only for a key that is present with a positive amount, so the pie has
		// zero, one or two slices. The values are cast to Double.
		if (totalMap.containsKey("member_amount")) {
			double member_amount = (Double) totalMap.get("member_amount");
			if (member_amount > 0) {
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(member_amount);
				e.setLabal(getString(R.string.member));
				e.setFiledTag("member_amount");

				list.add(e);
			}
		}
		if (totalMap.containsKey("pass_amount")) {
			double pass_amount = (Double) totalMap.get("pass_amount");
			if (pass_amount > 0) {
				ChartTransEntity e = new ChartTransEntity();
				e.setValue(pass_amount);
				e.setLabal(getString(R.string.sanKe));
				e.setFiledTag("pass_amount");

				list.add(e);
			}
		}
		// Sorts the slices largest first, then builds labels in the same order so each label
		// matches its slice.
		Collections.sort(list, valueComparator);
		String[] labels = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ChartTransEntity chartTransEntity = list.get(i);
			labels[i] = chartTransEntity.getLabal();
		}
		pieChart_type.setCenterText(getString(R.string.spending));
		pieChart_type.setDatas("value", list, labels);

	}

	private void showBarCharData(List<Map<String, Object>> mapList) {
		// A null or empty list shows the no-data state instead of empty bars.
		if (mapList != null && mapList.size() != 0) {
			List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
			long daySec = DateUtils.getDaysToSec(1);
			// One bucket per whole day in [start, end). Each bucket's amounts are pre-filled with
			// 0L, so days with no server row plot as zero.
			int size = (int) ((end - start) / daySec);
			for (int i = 0; i < size; i++) {
				Map<String, Object> tempMap = new HashMap<String, Object>();
				tempMap.put("s_time", start + (daySec * i));
				tempMap.put("e_time", start + ((i + 1) * daySec));
				tempMap.put("member_amount", 0L);
				tempMap.put("pass_amount", 0L);
				for (Map<String, Object> map : mapList) {
					// The server sends times as Double. They are truncated to long and compared
					// exactly with the bucket start. The amounts are truncated as well, so 12.7
					// becomes 12.
					double s_t = (Double) map.get("s_time");
					double s_e = (Double) map.get("e_time");
					if (((Long) tempMap.get("s_time")).longValue()
							- (long) s_t == 0L) {
						tempMap.put("s_time", (long) s_t);
						tempMap.put("e_time", (long) s_e);
						if (map.containsKey("member_amount")) {
							tempMap.put(
									"member_amount",
									(long) ((Double) map
											.get("member_amount")).doubleValue());
						}
						if (map.containsKey("pass_amount")) {
							tempMap.put(
									"pass_amount",
									(long) ((Double) map.get("pass_amount"))
											.doubleValue());
						}
					}
				}
				resultList.add(tempMap);
			}
			// Series keys, in the same order as the two legend labels passed below.
			String[] keys = { "member_amount", "pass_amount" };
			long[] times = new long[resultList.size()];
			for (int i = 0; i < times.length; i++) {
				Map<String, Object> map = resultList.get(i);
				times[i] = (Long) map.get("s_time");
			}
			barChart_amount.setDatas(keys, resultList, times,
					getString(R.string.member), getString(R.string.sanKe));
		} else {
			barChart_amount.setNoData();
		}
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			// The pie is drawn on every success. The bar chart is shown and filled only when
			// isMoreThanOne(start, end) returns true; otherwise it is hidden.
			showPieCharData(statShop_Data.getTotalMap());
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

	class ValueComparator implements Comparator<ChartTransEntity> {

		@Override
		public int compare(ChartTransEntity lhs, ChartTransEntity rhs) {
			// Arguments are compared in reversed order to sort descending: values 3 and 5 are
			// ordered 5, then 3.
			return Double.valueOf(rhs.getValue()).compareTo(
					Double.valueOf(lhs.getValue()));
		}
	}

	class OnValueClick implements CustomPieChart.OnPieChartValueClickListener {

		@Override
		public void onPieChartValueClic(Object obj, double value, String label) {
			// Only the member slice reacts. It is recognised by comparing its label text with the
			// localized member string.
			if (fragmentListener != null
					&& label.equals(getString(R.string.member))) {
				Map<String, Object> configMap = new HashMap<String, Object>();
				configMap.put("chartTypeMapJson",
						FragmentConfig.getMemberChartTypeMapJson(context));
				configMap.put("s_time", start);
				configMap.put("e_time", end);
				// Passes the current range and chart-type configuration, and sets ISCANCHANGEFORM
				// to true for the consume chart that is opened by class name.
				configMap.put("ISCANCHANGEFORM", true);

				fragmentListener.chartValueClickListener(
						FragmentMember_ConsumeChart.class.getName(), "member",
						configMap);
			}
		}

	}
}
