/*
 * Shows a shop's income for a time range as a pie chart split by pay type and, when
 * isMoreThanOne(start, end) holds, as a line chart with one point per day. onCreate builds the
 * request helper with its listener. onCreateView reads s_time and e_time from the shared map and
 * sends a daily request. onSearchOrSetTime repeats the request for a new range once initSuccess is
 * set. On success the listener fills the pie and then shows or hides the line chart. Clicking a
 * slice hands its label, the range and the slice entity to fragmentListener, which opens
 * FragmentIncome_PayTypeChart.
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

public class FragmentIncomeChart extends BaseFragment {

	@ViewInject(R.id.coustomPieChart)
	private CustomPieChart customPieChart;

	@ViewInject(R.id.coustomLineChart)
	private CustomLineChart customLineChart;

	private WebUtil_GetShopStat webUtil_GetShopStat;
	/**
	 * Shared by every pie build; it orders slices by value, largest first.
	 */
	private ValeuComparator valeuComparator = new ValeuComparator();

	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	/**
	 * Range of the latest request. The line chart is laid out against these fields, so they must
	 * be set before the request is sent.
	 */
	private long start = 0, end = 0;

	@Override
	public boolean isReachTop() {
		// The view counts as at the top only when the scroll offset is exactly 0.
		if (scrollView.getScrollY() == 0) {
			return true;
		}
		return false;
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		// Before initSuccess is set, the call is ignored entirely and start/end keep their old
		// values.
		if (initSuccess) {
			this.start = start;
			this.end = end;
			webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, "s_time", "paytypeid");
		}
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			List<Map<String, Object>> list = statShop_Data.getList();
			showPieChart(statShop_Data);
			// For a range that fails isMoreThanOne, the line chart is hidden rather than drawn
			// empty.
			if (isMoreThanOne(start, end)) {
				showLineChart(list);
				customLineChart.setVisibility(View.VISIBLE);
			} else {
				customLineChart.setVisibility(View.GONE);
			}
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			showSingleDialog(errorMsg);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_income_chart, container, false);
		ViewUtils.inject(this, view);
		customPieChart.setOnPieChartValueClickListener(new OnValueClick());
		showProgressbar();
		// Precondition: map is non-null and holds Long values under s_time and e_time. A missing
		// key fails when the value is unboxed into the long field.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		webUtil_GetShopStat.getShopStat(1, "d", start, end, "s_time", "paytypeid");
		return view;
	}

	/**
	 * Builds the pie chart of income per pay type from the totals, largest first.
	 */
	@SuppressWarnings("unchecked")
	private void showPieChart(StatShop_Data statShop_Data) {
		Map<String, Object> totalMap = statShop_Data.getTotalMap();
		List<ChartTransEntity> chartTransEntities = statShop_Data.getChartTransEntities();
		List<ChartTransEntity> list = new ArrayList<ChartTransEntity>();
		List<String> labels = new ArrayList<String>();
		for (ChartTransEntity chartTransEntity : chartTransEntities) {
			String paytypeid = chartTransEntity.getFiledTag();
			// The arrears tag is already a totals key. Every other tag is looked up with a
			// "paytype_" prefix, so tag "3" reads "paytype_3".
			if (paytypeid.equals("paytype_arrears")) {
				if (totalMap.containsKey(paytypeid)) {
					// The total is parsed from its string form, so a non-numeric value throws
					// NumberFormatException.
					double amount = Double.parseDouble(totalMap.get(paytypeid).toString());
					// Zero or negative totals are skipped, so no pay type gets an empty slice.
					if (amount > 0) {
						ChartTransEntity entity = new ChartTransEntity();
						entity.setValue(amount);
						entity.setLabal(chartTransEntity.getLabal());
						entity.setFiledTag(paytypeid);
						list.add(entity);
					}
				}

			} else {
				if (totalMap.containsKey("paytype_" + paytypeid)) {
					double amount = Double.parseDouble(totalMap.get("paytype_" + paytypeid).toString());
					if (amount > 0) {
						ChartTransEntity entity = new ChartTransEntity();
						entity.setValue(amount);
						entity.setLabal(chartTransEntity.getLabal());
						entity.setFiledTag(paytypeid);
						list.add(entity);
					}
				}
			}
		}

		customPieChart.setCenterText(getString(R.string.incomeForm));
		// Labels are collected only after sorting, so label i names slice i.
		Collections.sort(list, valeuComparator);
		for (ChartTransEntity entity : list) {
			labels.add(entity.getLabal());
		}
		customPieChart.setDatas("value", list, labels);

	}

	private void showLineChart(List<Map<String, Object>> list) {
		// A null or empty list shows the no-data state and skips the per-day layout.
		if (list == null || list.size() == 0) {
			customLineChart.setNoData();
			return;
		}
		List<ChartTransEntity> resultlist = new ArrayList<ChartTransEntity>();
		for (Map<String, Object> map : list) {
			if (map.containsKey("income")) {
				if (map.containsKey("s_time") && map.containsKey("e_time")) {
					ChartTransEntity e = new ChartTransEntity();
					// Times and income must arrive as Double. Any other boxed type throws
					// ClassCastException, and a missing income value fails on unboxing.
					double s_t = (Double) map.get("s_time");
					double s_e = (Double) map.get("e_time");
					e.setValue((Double) map.get("income"));
					e.setS_time((long) s_t);
					e.setE_time((long) s_e);
					resultlist.add(e);
				}
			}
		}

		// one entry per day of the range, filled with the matching result if any
		List<ChartTransEntity> genList = new ArrayList<ChartTransEntity>();
		long daySec = DateUtils.getDaysToSec(1);
		// Whole days only, truncated. With daySec 86400, start 0 and end 259200, size is 3, giving
		// slots starting at 0, 86400 and 172800. A range of 2.5 days gives 2 slots.
		int size = (int) ((end - start) / daySec);
		for (int i = 0; i < size; i++) {
			ChartTransEntity e = new ChartTransEntity();
			e.setS_time(start + i * daySec);
			e.setE_time(start + (i + 1) * daySec);
			for (ChartTransEntity entity : resultlist) {
				// A result fills a slot only when its start time equals the slot start exactly. If
				// several results match, the last one wins. Unmatched slots keep
				// ChartTransEntity's default value.
				if (entity.getS_time() == e.getS_time()) {
					e.setS_time(entity.getS_time());
					e.setE_time(entity.getE_time());
					e.setValue(entity.getValue());
				}
			}
			genList.add(e);
		}
		// Slot start times, index-aligned with genList, used as the x positions.
		long[] times = new long[genList.size()];
		for (int i = 0; i < genList.size(); i++) {
			ChartTransEntity e = genList.get(i);
			times[i] = e.getS_time();
		}

		customLineChart.setDatas("value", genList, times);
		customLineChart.setTitle(getString(R.string.totalIncome));
	}

	class ValeuComparator implements Comparator<ChartTransEntity> {
		@Override
		public int compare(ChartTransEntity lhs, ChartTransEntity rhs) {
			// Compares rhs against lhs to give descending order: values 5 and 9 sort as 9, 5.
			return Double.valueOf(rhs.getValue()).compareTo(Double.valueOf(lhs.getValue()));
		}
	}

	class OnValueClick implements CustomPieChart.OnPieChartValueClickListener {

		@Override
		public void onPieChartValueClic(Object obj, double value, String label) {
			// With no listener attached, a slice click does nothing.
			if (fragmentListener != null) {
				Map<String, Object> configMap = new HashMap<String, Object>();
				configMap.put("default", label);
				configMap.put("s_time", start);
				configMap.put("e_time", end);
				configMap.put("obj", obj);
				// FragmentIncome_PayTypeChart reads exactly these keys: default as its title,
				// s_time and e_time as its range, and obj for the pay type tag.
				fragmentListener.chartValueClickListener(FragmentIncome_PayTypeChart.class.getName(), null, configMap);
			}
		}

	}
}
