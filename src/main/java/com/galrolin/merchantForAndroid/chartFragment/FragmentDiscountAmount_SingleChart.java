/*
 * Draws a day-by-day line chart of one discount type, picked by the label passed in map under
 * "default". onCreate maps each discount label to its reply key and builds the request helper;
 * onCreateView and later searches request daily totals over the range, sorted by "s_time" with no
 * paging. The listener keeps the rows that hold the chosen key, then lays them onto one slot per
 * whole day of the range, so days without a matching row still get a slot.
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

public class FragmentDiscountAmount_SingleChart extends BaseFragment {
	@ViewInject(R.id.coustomLineChart)
	private CustomLineChart customLineChart;

	private WebUtil_GetShopStat webUtil_GetShopStat;

	private long start, end;

	private String defaultValue = "";

	/**
	 * Maps display label to reply key; defaultValue is looked up here to choose which value each
	 * row contributes.
	 */
	private Map<String, String> mapping = new HashMap<String, String>();

	@Override
	public void onSearchOrSetTime(String searchInfo, int select,
			String skip_type, long s_time, long e_time) {
		// Only runs once initSuccess is set; before that a search changes nothing here.
		if (initSuccess) {
			start = s_time;
			end = e_time;
			showProgressbar();
			// The chart builds one slot per day, so always request daily totals.
			webUtil_GetShopStat.getShopStat(1, "d", s_time, e_time,
					"s_time", null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapping.put(getString(R.string.member_favor), "vip_discount");
		mapping.put(getString(R.string.moling_favor), "moling");
		mapping.put(getString(R.string.hand_favor), "discount");
		mapping.put(getString(R.string.comm_favor), "commodity_discount");
		
		webUtil_GetShopStat = new WebUtil_GetShopStat(context,
				new GetShopStatListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载布局
		View view = inflater.inflate(R.layout.fragment_income_paytype_chart,
				container, false);
		ViewUtils.inject(this, view);
		// Without map nothing is requested and no title is set.
		if (map != null) {
			start = (long) map.get("s_time");
			end = (long) map.get("e_time");
			defaultValue = (String) map.get("default");
			customLineChart.setTitle(defaultValue);
			showProgressbar();
			webUtil_GetShopStat.getShopStat(1, "d", start, end, "s_time", null);
		}
		return view;
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data stat_Shops) {
			progress.dismiss();
			List<Map<String, Object>> conList = stat_Shops.getList();
			if (conList != null && conList.size() != 0) {
				List<ChartTransEntity> resultlist = new ArrayList<ChartTransEntity>();
				for (Map<String, Object> item : conList) {
					// Rows lacking the chosen key are skipped; values arrive as Double and are
					// truncated to long.
					if (item.containsKey(mapping.get(defaultValue))) {
						double def = (double) item.get(mapping
								.get(defaultValue));
						double s_t = (double) item.get("s_time");
						double s_e = (double) item.get("e_time");
						ChartTransEntity e = new ChartTransEntity();
						e.setValue((long) def);
						e.setS_time((long) s_t);
						e.setE_time((long) s_e);
						resultlist.add(e);
					}
				}
				List<ChartTransEntity> genList = new ArrayList<ChartTransEntity>();
				long daySec = DateUtils.getDaysToSec(1);
				// Counts whole days only: a range of 7.5 days gives 7 slots, and the half day is
				// dropped.
				int size = (int) ((end - start) / daySec);
				for (int i = 0; i < size; i++) {
					ChartTransEntity e = new ChartTransEntity();
					e.setS_time(start + i * daySec);
					e.setE_time(start + (i + 1) * daySec);
					// A reply row fills a slot only when its s_time equals the slot start exactly;
					// if two rows match, the later one wins.
					for (ChartTransEntity entity : resultlist) {
						if (entity.getS_time() == e.getS_time()) {
							e.setS_time(entity.getS_time());
							e.setE_time(entity.getE_time());
							e.setValue(entity.getValue());
						}
					}
					genList.add(e);
				}

				// times holds each slot's start, in the same order as genList, and is passed
				// alongside it.
				long[] times = new long[genList.size()];
				for (int i = 0; i < genList.size(); i++) {
					ChartTransEntity e = genList.get(i);
					times[i] = e.getS_time();
				}
				customLineChart.setYNoFormatter();
				customLineChart.setTipPrefix(defaultValue, false);
				customLineChart.setDatas("value", genList, times);
			} else {
				// A null or empty reply list shows the no-data state instead of empty slots.
				customLineChart.setNoData();
			}
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			showSingleDialog(errorMsg);
		}
	}
}
