/*
 * Draws a daily line chart of income for one pay type over a range. It is opened from
 * FragmentIncomeChart's slice click, which supplies s_time, e_time, default and obj in the shared
 * map. onCreateView reads the range, the title and the pay type tag, then requests daily stats.
 * onSearchOrSetTime re-requests for a new range, without showing progress. On success, the
 * response is laid out as one point per whole day.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomLineChart;
import com.galrolin.merchantForAndroid.entity.ChartTransEntity;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentIncome_PayTypeChart extends BaseFragment {

	@ViewInject(R.id.coustomLineChart)
	private CustomLineChart customLineChart;
	private WebUtil_GetShopStat webUtil_GetShopStat;
	private long s_time, e_time;
	private String defaultValue = "";
	private String paytypeid = "";
	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		LogUtils.e("search " + search);
		s_time = start;
		e_time = end;
		webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, "s_time", "paytypeid");
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			List<Map<String, Object>> list = statShop_Data.getList();
			showLineChart(list);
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
		View view = inflater.inflate(R.layout.fragment_income_paytype_chart, container, false);
		ViewUtils.inject(this, view);
		// With a null map, no request is sent and the chart stays empty.
		if (map != null) {
			s_time = (Long) map.get("s_time");
			e_time = (Long) map.get("e_time");
			defaultValue = (String) map.get("default");
			customLineChart.setTitle(defaultValue);
			ChartTransEntity entity = (ChartTransEntity) map.get("obj");
			// obj must be a ChartTransEntity. Its tag selects which value column is plotted.
			paytypeid = entity.getFiledTag();
			showProgressbar();
			webUtil_GetShopStat.getShopStat(1, "d", s_time, e_time, "s_time", "paytypeid");
		}
		return view;
	}

	private void showLineChart(List<Map<String, Object>> list) {
		List<ChartTransEntity> genList = new ArrayList<ChartTransEntity>();
		List<Long> times = new ArrayList<Long>();
		long daySec = DateUtils.getDaysToSec(1);
		// Same truncation as the income chart: a 2.5-day range yields 2 points.
		int size = (int) ((e_time - s_time) / daySec);
		for (int i = 0; i < size; i++) {
			times.add(s_time + i * daySec);
			ChartTransEntity entity = new ChartTransEntity();
			entity.setS_time(s_time + i * daySec);
			entity.setE_time(s_time + (i + 1) * daySec);
			// Days with no matching row plot as 0.
			entity.setValue(0);
			for (Map<String, Object> map : list) {
				// Every row must carry s_time as a Double, otherwise the cast or the unboxing
				// throws.
				double s_t = (Double) map.get("s_time");
				if ((long) s_t - entity.getS_time() == 0) {
					// Arrears is read as Long and other pay types as Double, both truncated to
					// long, so 12.75 plots as 12.
					if (paytypeid.equals("paytype_arrears")) {
						if (map.containsKey(paytypeid)) {
							double pt = (Long) map.get(paytypeid);
							entity.setValue((long) pt);
						}
					} else {
						if (map.containsKey("paytype_" + paytypeid)) {
							double pt = (Double) map.get("paytype_" + paytypeid);
							entity.setValue((long) pt);
						}
					}
				}

			}
			genList.add(entity);
		}
		customLineChart.setDatas("value", genList, times);

	}
}
