/*
 * Draws a line chart of one daily turnover amount series over a chosen time range. onCreate links
 * four localized labels to server field names and sets up the stats web helper with a listener.
 * onCreateView reads the range and the selected label from the shared map, titles the chart and
 * requests day-step stats. onSearchOrSetTime requests again for a new range once initialization
 * has succeeded. The listener reads the selected field from each returned row, places the values
 * on a grid of whole days from s_time to e_time, and passes the grid and its start times to the
 * chart.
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

public class FragmentTurnover_DayAmountChart extends BaseFragment {

	/**
	 * Range bounds, in the same unit as DateUtils.getDaysToSec. The success callback builds its
	 * day grid from these fields, not from the request arguments, so they are stored before each
	 * request.
	 */
	private long  e_time;
	private long s_time;
	@ViewInject(R.id.coustomLineChart)
	private CustomLineChart customLineChart;
	private String defaultValue = "";
	private WebUtil_GetShopStat webUtil_GetShopStat;
	/**
	 * Links each localized label to the amount field read from server rows. defaultValue selects
	 * the entry.
	 */
	private Map<String, String> mapping = new HashMap<String, String>();

	@Override
	public void onSearchOrSetTime(String patten, int time_skip, String skip_type, long start, long end) {

		s_time = start;
		e_time = end;
		if (initSuccess == true) {
			// Unlike the first request, this uses the caller's step and unit, and passes null
			// where onCreateView passes s_time.
			webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, null, "paytypeid");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapping.put(getString(R.string.consume_t), "consume_amount");
		mapping.put(getString(R.string.buyCard), "newcard_amount");
		mapping.put(getString(R.string.recharge), "recharge_amount");
		mapping.put(getString(R.string.clear_arrears), "cleararrears_amount");
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_income_paytype_chart, container, false);
		ViewUtils.inject(this, view);

		if (map != null) {

			showProgressbar();
			// The map must hold s_time and e_time as Long and default as String, or these casts
			// throw.
			s_time = (Long) map.get("s_time");
			e_time = (Long) map.get("e_time");
			defaultValue = (String) map.get("default");
			customLineChart.setTitle(defaultValue);
			// The first load always asks for steps of one day.
			webUtil_GetShopStat.getShopStat(1, "d", s_time, e_time, "s_time", "paytypeid");

		}

		return view;
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			List<Map<String, Object>> list = statShop_Data.getList();
			// A null or empty list shows the no-data state. A non-empty list with no row holding
			// the selected field still plots a full grid of unfilled days.
			if (list == null || list.size() == 0) {

				customLineChart.setNoData();
			} else {

				List<ChartTransEntity> resultlist = new ArrayList<ChartTransEntity>();
				for (Map<String, Object> map : list) {
					if (map.containsKey(mapping.get(defaultValue))) {
						ChartTransEntity e = new ChartTransEntity();
						// Each field must arrive as a Double. The times are truncated to long so
						// they can equal grid start times exactly.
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
				// Integer division drops any partial day. For example, a span of 3.5 days gives
				// three entries, starting at s_time, s_time + daySec and s_time + 2 × daySec.
				int size = (int) ((e_time - s_time) / daySec);
				for (int i = 0; i < size; i++) {
					ChartTransEntity e = new ChartTransEntity();
					e.setS_time(s_time + i * daySec);
					e.setE_time(s_time + (i + 1) * daySec);
					for (ChartTransEntity entity : resultlist) {
						// A day is filled only on exact start-time equality. If several rows share
						// a start, the last one wins.
						if (entity.getS_time() == e.getS_time()) {
							
							e.setS_time(entity.getS_time());
							e.setE_time(entity.getE_time());
							e.setValue(entity.getValue());
						}

					}
					genList.add(e);
				}

				// Start times in the same order as genList, one per plotted point.
				long timeSet[] = new long[genList.size()];
				for (int i = 0; i < genList.size(); i++) {
					ChartTransEntity e = genList.get(i);
					timeSet[i] = e.getS_time();
				}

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
