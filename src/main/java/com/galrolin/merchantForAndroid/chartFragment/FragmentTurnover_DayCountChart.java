/*
 * Draws a line chart of one daily turnover count series over a chosen time range. onCreate links
 * four localized labels to the server's count fields and sets up the stats web helper.
 * onCreateView takes the range and the selected label from the shared map, titles the chart and
 * issues a day-step request. onSearchOrSetTime requests again with a new range after
 * initialization has succeeded. On success, the listener pulls the selected count from each row
 * and places it on a grid of whole days from s_time to e_time. Matched counts are scaled by 100,
 * and the chart is set to plain Y labels with a total-count tip prefix before it is drawn.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomLineChart;
import com.galrolin.merchantForAndroid.entity.ChartTransEntity;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTurnover_DayCountChart extends BaseFragment {

	/**
	 * Grid bounds used by the success callback. They share the unit of DateUtils.getDaysToSec and
	 * are stored before every request.
	 */
	private long s_time;
	private long e_time;
	@ViewInject(R.id.coustomLineChart)
	private CustomLineChart customLineChart;
	private String defaultValue = "";
	private WebUtil_GetShopStat webUtil_GetShopStat;

	/**
	 * Localized label to count field name. defaultValue picks which field is charted.
	 */
	private Map<String, String> mapping = new HashMap<String, String>();

	@Override
	public void onSearchOrSetTime(String patten, int time_skip, String skip_type, long start, long end) {
		s_time = start;
		e_time = end;
		if (initSuccess == true) {
			// Passes the caller's step and unit, and null where the initial request passes s_time.
			webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, null, "paytypeid");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapping.put(getString(R.string.consume_t), "consume_times");
		mapping.put(getString(R.string.buyCard), "newcard_times");
		mapping.put(getString(R.string.recharge), "recharge_times");
		mapping.put(getString(R.string.clear_arrears), "cleararrears_times");
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_income_paytype_chart, container, false);
		ViewUtils.inject(this, view);

		if (map != null) {

			showProgressbar();
			// s_time and e_time must be Long and default a String in the map, or the casts throw.
			s_time = (Long) map.get("s_time");
			e_time = (Long) map.get("e_time");
			defaultValue = (String) map.get("default");
			customLineChart.setTitle(defaultValue);
			webUtil_GetShopStat.getShopStat(1, "d", s_time, e_time, "s_time", "paytypeid");
		}

		return view;
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			List<Map<String, Object>> list = statShop_Data.getList();
			// A null or empty list shows no data. Rows lacking the selected field leave their days
			// unfilled, but the grid is still drawn.
			if (list == null || list.size() == 0) {

				customLineChart.setNoData();
			} else {

				List<ChartTransEntity> resultlist = new ArrayList<ChartTransEntity>();
				for (Map<String, Object> map : list) {
					if (map.containsKey(mapping.get(defaultValue))) {
						ChartTransEntity e = new ChartTransEntity();
						// Each value must be a Double for these casts to succeed. The times are
						// truncated to long for exact comparison with grid starts.
						double t_t = (Double) map.get(mapping.get(defaultValue));
						double s_t = (Double) map.get("s_time");
						double s_e = (Double) map.get("e_time");
						e.setValue(t_t);
						e.setS_time((long) s_t);
						e.setE_time((long) s_e);
						resultlist.add(e);

					}
				}

				// one entry per day in the range, filled from the server data where the day matches
				List<ChartTransEntity> genList = new ArrayList<ChartTransEntity>();
				long daySec = DateUtils.getDaysToSec(1);
				// The number of whole days in the range, with any remainder discarded. For
				// example, a span of exactly 5 × daySec yields five entries.
				int size = (int) ((e_time - s_time) / daySec);
				for (int i = 0; i < size; i++) {
					ChartTransEntity e = new ChartTransEntity();
					e.setS_time(s_time + i * daySec);
					e.setE_time(s_time + (i + 1) * daySec);
					for (ChartTransEntity entity : resultlist) {
						// Only a row whose start time equals this day's start fills it. A later
						// duplicate overwrites an earlier one.
						if (entity.getS_time() == e.getS_time()) {
							
							e.setS_time(entity.getS_time());
							e.setE_time(entity.getE_time());
							// Matched counts are multiplied by 100. Unmatched days keep the
							// entity's default value.
							e.setValue(entity.getValue() * 100);
						}

					}
					genList.add(e);
				}

				long timeSet[] = new long[genList.size()];
				for (int i = 0; i < genList.size(); i++) {
					ChartTransEntity e = genList.get(i);
					timeSet[i] = e.getS_time();
				}

				// Y labels are left unformatted and tips carry the total-count prefix, both set
				// before the data is supplied.
				customLineChart.setYNoFormatter();
				customLineChart.setTipPrefix(getString(R.string.totalCount));
				customLineChart.setDatas("value", genList, timeSet);
			}
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			showSingleDialog(errorMsg);
		}
	}
}
