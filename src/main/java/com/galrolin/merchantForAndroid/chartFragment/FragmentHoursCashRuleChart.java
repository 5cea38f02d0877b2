/*
 * Draws two line charts of shop takings by hour of day, one for amounts and one for counts, from a
 * single shop-stat request over the chosen range. The request's listener reads totalMap keys of
 * the form hour_N_amount and hour_N_times, places each value at hour N, fills out all 24 hours,
 * and hands each series to its chart. isReachTop reports whether the scroll view is at its top.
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
import com.galrolin.merchantForAndroid.entity.ChartTransEntity;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 按小时统计的收款金额与次数折线图
 */
public class FragmentHoursCashRuleChart extends BaseFragment {
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	
	@ViewInject(R.id.lineChart_CashRule_Count)
	private CustomLineChart lineChart_CashRule_Count;
	
	@ViewInject(R.id.lineChart_CashRule_Amount)
	private CustomLineChart lineChart_CashRule_Amount;
	
	private WebUtil_GetShopStat webUtil_GetShopStat;
	
	/**
	 * Range of the last request; onSearchOrSetTime stores it even before initialisation, when no
	 * request is sent.
	 */
	private long start=0,end=0;
	
	@Override
	public boolean isReachTop() {
		return scrollView.getScrollY()==0;
	}

	@Override
	public void onSearchOrSetTime(String search, int skip, String skiptype,
			long s_time2, long e_time2) {
		this.start = s_time2;
		this.end = e_time2;
		
		// Requests go out only after initSuccess is set.
		if(initSuccess){
			showProgressbar();
			webUtil_GetShopStat.getShopStat(-1,null,s_time2, e_time2,null,null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hours_cash_rule_chart,
				container, false);
		ViewUtils.inject(this, view);
		
		// map must be non-null here and must hold s_time and e_time as Long.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		
		showProgressbar();
		webUtil_GetShopStat.getShopStat(-1,null,start, end,null,null);
		return view;
	}
	
	/**
	 * An inner class, so its callbacks can reach the fragment's progress dialog and both charts.
	 */
	class GetShopStatListener implements Interface_GetShopStat{
		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			Map<String, Object> totalMap = statShop_Data.getTotalMap();
			// The two charts are filled from the same totalMap; neither changes the map.
			showLineChart_Amount(totalMap);	
			showLineChart_Count(totalMap);	
		}
		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			showSingleDialog(errorMsg);
		}
	}
	
	private void showLineChart_Count(Map<String, Object> totalMap) {
		List<ChartTransEntity> list_Count = new ArrayList<ChartTransEntity>();
		Set<String> keySet = totalMap.keySet();
		for (String totalMapKey : keySet) {
			// A key qualifies when it holds both "hour" and "times". For "hour_13_times",
			// splitting on "_times" gives "hour_13", and splitting that on "hour_" gives "13".
			if(totalMapKey.contains("hour") && totalMapKey.contains("times")){
				ChartTransEntity entity = new ChartTransEntity();
				// Counts are multiplied by 100 here, while the amount chart takes raw values.
				entity.setValue(Double.parseDouble(""+totalMap.get(totalMapKey))*100);
				entity.setS_time(Long.parseLong(totalMapKey.split("_times")[0].split("hour_")[1].trim()));
				list_Count.add(entity);
			}
		}
		// 补充数据
		List<ChartTransEntity> genList = new ArrayList<ChartTransEntity>();
		// Makes one point for each hour 0–23. An hour absent from the map keeps the entity's
		// default value, so the x axis always spans the full day.
		for (int i = 0; i < 24; i++) {
			ChartTransEntity e = new ChartTransEntity();
			e.setS_time(i);
			for (ChartTransEntity eE : list_Count) {
				if (e.getS_time() == eE.getS_time()) {
					e.setValue(eE.getValue());
				}
			}
			genList.add(e);
		}
		if(genList.size()!=0){
			// 获取时间对应的X轴坐标
			long[] times = new long[genList.size()];
			for (int i = 0; i < genList.size(); i++) {
				ChartTransEntity entity = genList.get(i);
				times[i] = entity.getS_time();
			}
			lineChart_CashRule_Count.setTipPrefix(getString(R.string.cashCount));
			// Counts are drawn without the chart's Y-axis number formatting.
			lineChart_CashRule_Count.setYNoFormatter();
			lineChart_CashRule_Count.setDatas("value", genList, times);
			lineChart_CashRule_Count.setTitle(getString(R.string.hoursCashRule)+"(次数)");
		}else{
			lineChart_CashRule_Count.setNoData();
		}
	}
	
	private void showLineChart_Amount(Map<String, Object> totalMap) {
		List<ChartTransEntity> list = new ArrayList<ChartTransEntity>();
		Set<String> keySet = totalMap.keySet();
		for (String totalMapKey : keySet) {
			// Same parsing as the count chart: "hour_7_amount" gives hour 7, and its value is
			// taken unscaled.
			if(totalMapKey.contains("hour") && totalMapKey.contains("amount")){
				ChartTransEntity entity = new ChartTransEntity();
				entity.setValue(Double.parseDouble(""+totalMap.get(totalMapKey)));
				entity.setS_time(Long.parseLong(totalMapKey.split("_amount")[0].split("hour_")[1].trim()));
				list.add(entity);
			}
		}
		// 补充数据
		List<ChartTransEntity> genList = new ArrayList<ChartTransEntity>();
		for (int i = 0; i < 24; i++) {
			ChartTransEntity e = new ChartTransEntity();
			e.setS_time(i);
			for (ChartTransEntity eE : list) {
				if (e.getS_time() == eE.getS_time()) {
					e.setValue(eE.getValue());
				}
			}
			genList.add(e);
		}
		if(genList.size()!=0){
			// 获取时间对应的X轴坐标
			long[] times = new long[genList.size()];
			for (int i = 0; i < genList.size(); i++) {
				ChartTransEntity entity = genList.get(i);
				times[i] = entity.getS_time();
			}
			// Sets the amount prefix, passing false as the second argument, unlike the count
			// chart.
			lineChart_CashRule_Amount.setTipPrefix(getString(R.string.cashAmount),false);
			lineChart_CashRule_Amount.setDatas("value", genList, times);
			lineChart_CashRule_Amount.setTitle(getString(R.string.hoursCashRule)+"(金额)");
		}else{
			lineChart_CashRule_Amount.setNoData();
		}
	}
}
