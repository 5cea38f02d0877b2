/*
 * Shows weekday totals over a time range as two bar charts, one for amount and one for count,
 * inside a scroll view. onCreateView reads the range from the shared map and requests stats with
 * no step, unit or extra fields. onSearchOrSetTime repeats the request after initialization has
 * succeeded. On success, both charts are filled from the response's total map. Each chart builder
 * walks the seven English weekday names, forms the server key for that day, and uses 0.0 when the
 * key is absent.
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
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentWeekCashRuleChart extends BaseFragment {

	@ViewInject(R.id.barChart_amount)
	private CustomBarChart barChart_amount;
	@ViewInject(R.id.barChart_count)
	private CustomBarChart barChart_count;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;

	/**
	 * Current range. It is overwritten on every search and on view creation.
	 */
	private long start = 0;
	private long end = 0;
	private WebUtil_GetShopStat webUtil_GetShopStat;
	/**
	 * English day names used to build the server keys. Their order, Monday to Sunday, sets the bar
	 * order.
	 */
	private String weekDays[] = new String[] { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday",
			"Sunday" };

	@Override
	public void onSearchOrSetTime(String patten, int time_skip, String skip_type, long start, long end) {
		this.start = start;
		this.end = end;

		if (initSuccess == true) {
			showProgressbar();
			webUtil_GetShopStat.getShopStat(-1, null, start, end, null, null);
		}
	}

	@Override
	public boolean isReachTop() {
		// The fragment counts as scrolled to the top only when the scroll view's offset is exactly
		// zero.
		return scrollView.getScrollY() == 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_week_cashrule, container, false);
		ViewUtils.inject(this, view);

		// The map must be non-null and hold Long values under s_time and e_time. There is no null
		// check here.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		showProgressbar();
		// Requests with -1 and nulls for step, unit and extra fields, so only the totals are
		// charted.
		webUtil_GetShopStat.getShopStat(-1, null, start, end, null, null);

		barChart_amount.setSingleColor(false);
		barChart_count.setSingleColor(false);
		// Only the count chart is set to integer values.
		barChart_count.setIsInt(true);
		return view;
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			// Both charts are built from this one totals map.
			Map<String, Object> totalMap = statShop_Data.getTotalMap();
			showBarChart_Amount(totalMap);
			showBarChart_Count(totalMap);

		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			showSingleDialog(errorMsg);
		}
	}

	private void showBarChart_Count(Map<String, Object> totalMap) {

		String cashCount = getString(R.string.cashCount);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 7; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			String timeKey = "weekday_" + weekDays[i] + "_times";

			if (totalMap.containsKey(timeKey)) {
				// Counts present must be Doubles, and each is multiplied by 100. A missing weekday
				// yields 0.0, so the list always has seven entries.
				double times = (Double) totalMap.get(timeKey);
				map.put("value", times * 100);
			} else {
				map.put("value", 0.0);
			}

			list.add(map);
		}

		barChart_count.setTitle("周" + cashCount);
		barChart_count.setWeekDatas("value", list, cashCount);
	}

	private void showBarChart_Amount(Map<String, Object> totalMap) {

		String cashAmount = getString(R.string.cashAmount);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 7; i++) {

			Map<String, Object> map = new HashMap<String, Object>();
			String amountKey = "weekday_" + weekDays[i] + "_amount";
			if (totalMap.containsKey(amountKey)) {
				// The amount is passed through without a cast, so its type is whatever the server
				// map holds.
				map.put("value", totalMap.get(amountKey));
			} else {
				map.put("value", 0.0);
			}

			list.add(map);
		}

		barChart_amount.setTitle("周" + cashAmount);
		barChart_amount.setWeekDatas("value", list, cashAmount);
	}
}
