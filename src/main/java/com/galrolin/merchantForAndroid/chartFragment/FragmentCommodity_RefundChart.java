/*
 * Shows refund statistics per commodity as three pie charts (refund amount, refund quantity,
 * refund trade count) and three line charts over time. Each series has its own
 * WebUtil_GetStatCommodity bound to its own callback class, and the three pie requests share one
 * parameter map in which only "sort" changes between calls. onCreateView sends the first pie
 * requests from the inherited map. onSearchOrSetTime resends them, and also requests the time
 * series when isMoreThanOne(start, end) holds. Pie callbacks drop entries with no refunds, the
 * time callback pads the range into whole-day slots, and tapping an amount or count slice opens
 * FragmentCommodity_RefundLineChart for that commodity.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomLineChart;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * 商品退单图表
 */
public class FragmentCommodity_RefundChart extends BaseFragment {

	@ViewInject(R.id.customPieChart_Amount)
	private CustomPieChart coustomPieChart_Amount;
	@ViewInject(R.id.customLineChart_Amount)
	private CustomLineChart coustomLineChart_Amount;

	@ViewInject(R.id.customPieChart_Count)
	private CustomPieChart coustomPieChart_Count;
	@ViewInject(R.id.customLineChart_Count)
	private CustomLineChart coustomLineChart_Count;

	@ViewInject(R.id.customLineChart_TradeCount)
	private CustomLineChart customLineChart_Trades;
	@ViewInject(R.id.customPieChart_TradeCount)
	private CustomPieChart customPieChart_Trades;
	
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	@ViewInject(R.id.linearLayout_LineCharts)
	private LinearLayout linearlayout_linechart; 

	/**
	 * One requester per series, each bound in onCreate to a different callback, so every response
	 * is drawn on its own chart whatever order the responses arrive in.
	 */
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity;
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity_Count;
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity_Trades;
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity_Time;
	/**
	 * Current range, in the unit that DateUtils.getDaysToSec returns; kept as fields because the
	 * time callback and the slice click handler read them after the requests have gone out.
	 */
	private long start = 0, end = 0;

	 
	/**
	 * Parameters for the three pie requests. Entries persist between calls, so "trans" set in
	 * onCreateView is still sent with every later search.
	 */
	private TreeMap<String, Object> treemap = new TreeMap<String, Object>();
	/**
	 * Separate map for the time-series request, so its time_skip, skip_type, group and time sort
	 * never reach the pie requests.
	 */
	private TreeMap<String, Object> line_treemap = new TreeMap<String, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatCommodity = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommAmount());
		webUtil_GetStatCommodity_Count = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommCount());
		webUtil_GetStatCommodity_Trades = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommTrades());
		webUtil_GetStatCommodity_Time = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommTime());
	}

	@Override
	public boolean isReachTop() {
		return scrollView.getScrollY() == 0;
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		// Stored before the initSuccess check, so the click handler and the day padding use the
		// newest range even when no request is sent.
		this.start = start;
		this.end = end;
		if (initSuccess) {
			showProgressbar();
			treemap.put("start", start);
			treemap.put("end", end);
			// An empty search removes the name filter; otherwise the previous search term would
			// keep narrowing the results.
			if (!CheckEmptyUtils.isEmpty(search)) {
				treemap.put("commodity_filters", getFilter("commodity_name", "like", search));
			} else
				treemap.remove("commodity_filters");
			// The three pie requests differ only in sort, which is set just before each call to
			// refund_amount, refund_num and refund_times in turn.
			treemap.put("sort", "-refund_amount");
			webUtil_GetStatCommodity.getStatCommodity(treemap);
			treemap.put("sort", "-refund_num");
			webUtil_GetStatCommodity_Count.getStatCommodity(treemap);
			treemap.put("sort", "-refund_times");
			webUtil_GetStatCommodity_Trades.getStatCommodity(treemap);
			// Line charts are shown and requested only when isMoreThanOne(start, end) is true;
			// otherwise they are hidden and no time request is sent.
			if (isMoreThanOne(start, end)) {
				linearlayout_linechart.setVisibility(View.VISIBLE);
				// This copies start, end, filters, trans and the last sort value from treemap.
				// line_treemap is cleared first, so keys removed from treemap do not stay in it
				// from earlier calls.
				line_treemap.clear();
				line_treemap.putAll(treemap);
				line_treemap.put("time_skip", time_skip);
				line_treemap.put("skip_type", skip_type);
				line_treemap.put("sort", "s_time");// 按时间排序
				JSONArray jArray = new JSONArray();
				jArray.put("");
				// A JSON array holding one empty string, serialised as [""], is sent as the group
				// value; the trailing comment marks this as no grouping.
				line_treemap.put("group", jArray.toString());// 不分组
				webUtil_GetStatCommodity_Time.getStatCommodity(line_treemap);
			} else {
				linearlayout_linechart.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_commodity_sellstat_chart, container, false);
		ViewUtils.inject(this, view);

		// Only the amount and count pies get a click handler, so tapping a trade-count slice does
		// nothing here.
		coustomPieChart_Amount.setOnPieChartValueClickListener(new OnCommodityClick());
		coustomPieChart_Count.setOnPieChartValueClickListener(new OnCommodityClick());

		coustomLineChart_Amount.setTitle(getString(R.string.stat_comm_refund_amount));
		coustomLineChart_Amount.setTipPrefix(getString(R.string.stat_comm_refund_amount), false);
		coustomLineChart_Count.setTitle(getString(R.string.stat_comm_refund_count));
		coustomLineChart_Count.setTipPrefix(getString(R.string.stat_comm_refund_count), false);
		customLineChart_Trades.setTitle(getString(R.string.stat_comm_refund_times));
		customLineChart_Trades.setTipPrefix(getString(R.string.stat_comm_refund_times), true);

		showProgressbar();
		if (map != null) {
			// map must hold Long values under s_time and e_time; a missing entry makes the
			// unboxing into the long field throw.
			start = (Long) map.get("s_time");
			end = (Long) map.get("e_time");
			treemap.put("start", start);
			treemap.put("end", end);
			// "trans" is set only here, so it is absent if map was null at creation.
			treemap.put("trans", "commodityid");
			if (!CheckEmptyUtils.isEmpty((String) map.get("searchInfo"))) {
				treemap.put("commodity_filters", getFilter("commodity_name", "like", map.get("searchInfo")));
			} 

			treemap.put("sort", "-refund_amount");
			webUtil_GetStatCommodity.getStatCommodity(treemap);
			treemap.put("sort", "-refund_num");
			webUtil_GetStatCommodity_Count.getStatCommodity(treemap);
			treemap.put("sort", "-refund_times");
			webUtil_GetStatCommodity_Trades.getStatCommodity(treemap);
		}

		return view;
	}

	class OnCommodityClick implements CustomPieChart.OnPieChartValueClickListener {
		@Override
		public void onPieChartValueClic(Object obj, double value, String label) {
			if (fragmentListener != null) {
				// The clicked object is cast to Stat_Commodity, and its commodity supplies the id.
				Stat_Commodity stat_Commodity = (Stat_Commodity) obj;
				Map<String, Object> configMap = new HashMap<String, Object>();
				// s_time and e_time are the same keys this class reads from map in onCreateView;
				// the slice label is passed as "default".
				configMap.put("default", label);
				configMap.put("s_time", start);
				configMap.put("e_time", end);
				configMap.put("commodityid", stat_Commodity.getCommodity().getCommodityid());
				fragmentListener.chartValueClickListener(FragmentCommodity_RefundLineChart.class.getName(), null,
						configMap);
			}
		}
	}
   /**按时间获取数据*/
	class Interface_GetStatCommTime implements Interface_GetStatCommodity {

		@Override
		public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
			// Every callback dismisses the same progress dialog, so it closes when the first of
			// the parallel responses arrives.
			progress.dismiss();
			List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
			// 补0结果集
			List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
			long daySec = DateUtils.getDaysToSec(1);
			// Integer division keeps only whole days. For example, with end − start equal to 2.5 ×
			// daySec, size is 2, and the last half day gets no slot.
			int size = (int) ((end - start) / daySec);
			long[] times = new long[size];
			for (int i = 0; i < size; i++) {
				Stat_Commodity stat_Commodity = new Stat_Commodity();
				stat_Commodity.setS_time(start + i * daySec);
				stat_Commodity.setE_time(start + (i + 1) * daySec);
				times[i] = stat_Commodity.getS_time();
				// Server rows are matched to a slot only by exact s_time equality. A day with no
				// match keeps the values of a fresh Stat_Commodity, and if two rows match, the
				// later one wins.
				for (Stat_Commodity sc : liStat_Commodities_All) {
					if (sc.getS_time() == stat_Commodity.getS_time()) {
						stat_Commodity.setRefund_amount(sc.getRefund_amount());
						stat_Commodity.setRefund_num(sc.getRefund_num());
						stat_Commodity.setRefund_times(sc.getRefund_times());
					}
				}
				liStat_Commodities.add(stat_Commodity);
			}
			// All three line charts get the same padded list and slot times; the field name picks
			// which value each chart plots.
			coustomLineChart_Amount.setDatas("refund_amount", liStat_Commodities, times, false);
			coustomLineChart_Count.setDatas("refund_num", liStat_Commodities, times, true);
			customLineChart_Trades.setDatas("refund_times", liStat_Commodities, times, true);
		}

		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
	}
  /**退单笔数*/
	class Interface_GetStatCommTrades implements Interface_GetStatCommodity {

		@Override
		public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
			progress.dismiss();
			List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
			List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < liStat_Commodities_All.size(); i++) {
				Stat_Commodity stat_Commodity = liStat_Commodities_All.get(i);
				// Only commodities with a positive refund trade count are kept. labels grows in
				// step, so labels[i] names the i-th kept entry.
				if (stat_Commodity.getRefund_times() > 0) {
					Commodity commodity = stat_Commodity.getCommodity();
					liStat_Commodities.add(stat_Commodity);
					labels.add(commodity.getCommodity_name());
				}
			}
			customPieChart_Trades.setCenterText(getString(R.string.stat_comm_refund_times));
			customPieChart_Trades.setDatas("refund_times", liStat_Commodities, true, labels);
		}

		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
	}
 /**退单数量*/
	class Interface_GetStatCommCount implements Interface_GetStatCommodity {
		@Override
		public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
			progress.dismiss();
			List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
			List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < liStat_Commodities_All.size(); i++) {
				Stat_Commodity stat_Commodity = liStat_Commodities_All.get(i);
				// Same filtering as the trade-count pie, but on refund quantity.
				if (stat_Commodity.getRefund_num() > 0) {
					Commodity commodity = stat_Commodity.getCommodity();
					liStat_Commodities.add(stat_Commodity);
					labels.add(commodity.getCommodity_name());
				}
			}
			coustomPieChart_Count.setCenterText(getString(R.string.stat_comm_refund_count));
			coustomPieChart_Count.setDatas("refund_num", liStat_Commodities, true, labels);
		}

		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
	}

	/**退单金额*/
	class Interface_GetStatCommAmount implements Interface_GetStatCommodity {
		@Override
		public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
			progress.dismiss();
			List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
			List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < liStat_Commodities_All.size(); i++) {
				Stat_Commodity stat_Commodity = liStat_Commodities_All.get(i);
				// Same filtering on refund amount; this pie's setDatas call takes no boolean
				// argument, unlike the other two.
				if (stat_Commodity.getRefund_amount() > 0) {
					Commodity commodity = stat_Commodity.getCommodity();
					liStat_Commodities.add(stat_Commodity);
					labels.add(commodity.getCommodity_name());
				}
			}
			coustomPieChart_Amount.setCenterText(getString(R.string.stat_comm_refund_amount));
			coustomPieChart_Amount.setDatas("refund_amount", liStat_Commodities, labels);
		}

		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
	}
}
