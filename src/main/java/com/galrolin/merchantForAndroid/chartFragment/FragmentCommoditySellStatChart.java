/*
 * Shows commodity sales for a period as three pie charts (quantity, amount, trade count) and, when
 * isMoreThanOne accepts the range, three daily line charts. The pie data arrives through a chain.
 * The count callback draws its chart and sends the amount request, whose callback sends the times
 * request, and that last callback dismisses the progress dialog. All three requests share
 * pieTreeMap, changing only "sort". The line request runs separately, and its result is padded to
 * one point per day. Tapping a pie slice passes the item and period to fragmentListener, naming
 * FragmentCommoditySellStat_LineChart.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomLineChart;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**商品销售统计表格
 * 包含了三个饼状图，和多个线形图
 */
public class FragmentCommoditySellStatChart extends BaseFragment {

	@ViewInject(R.id.customPieChart_Count)		//销售数量统计图
	private CustomPieChart customPieChart_Count;
	@ViewInject(R.id.customPieChart_Amount)		//销售额统计图
	private CustomPieChart customPieChart_Amount;
	@ViewInject(R.id.customPieChart_TradeCount)	//交易数统计图
	private CustomPieChart customPieChart_TradeCount;
	@ViewInject(R.id.customLineChart_Count)		//图标：销售数量
	private CustomLineChart customLineChart_Count;
	@ViewInject(R.id.customLineChart_Amount)	//图表：销售额
	private CustomLineChart customLineChart_Amount;
	@ViewInject(R.id.customLineChart_TradeCount)	//图表：交易数
	private CustomLineChart customLineChart_TradeCount;
	@ViewInject(R.id.linearLayout_LineCharts)	//线形图图表容器
	private LinearLayout linearLayout_LineCharts;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	/**
	 * Four request helpers, each bound to its own callback class; the three pie helpers are used
	 * in sequence, one per chain step.
	 */
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity_pieNUm,webUtil_GetStatCommodity_pieAmount,
		webUtil_GetStatCommodity_pieTimes,webUtil_GetStatCommodity_line;
	private long start=0,end=0;											//开始结束时间
	/**
	 * Refilling pieTreeMap while the chain is running would change the parameters of the requests
	 * still to come.
	 */
	private TreeMap<String, Object> pieTreeMap = new TreeMap<String, Object>();
	private TreeMap<String, Object> lineTreeMap = new TreeMap<String, Object>();
	private OnValueClick OnValueClick = new OnValueClick();
	
	@Override
	public boolean isReachTop() {
		// Reports the top only when the scroll offset is exactly 0.
		return scrollView.getScrollY()==0;
	}
	
	@Override
	public void onSearchOrSetTime(String searchInfo, int skip_time,
			String skip_type, long start, long end) {
		// While initSuccess is false the call returns before the period or any chart is touched.
		if(!initSuccess){
			return;
		}
		this.start = start;
		this.end = end;
		showProgressbar();
		/** 加载饼状图 **/
		fillPieMap(searchInfo);
		// The chain always starts with the count request; later callbacks overwrite "sort" with
		// "-amount" and "-times".
		pieTreeMap.put("sort", "-num");
		webUtil_GetStatCommodity_pieNUm.getStatCommodity(pieTreeMap);
		/** 加载线形图 **/
		if(isMoreThanOne(start,end)){	//如果开始结束时间之间大于一天，显示线形图
			linearLayout_LineCharts.setVisibility(View.VISIBLE);
			fillLineMap();
			webUtil_GetStatCommodity_line.getStatCommodity(lineTreeMap);
		}else{
			linearLayout_LineCharts.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatCommodity_pieNUm = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommNum());
		webUtil_GetStatCommodity_pieAmount = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommAmount());
		webUtil_GetStatCommodity_pieTimes = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommTimes());
		webUtil_GetStatCommodity_line = new WebUtil_GetStatCommodity(context, new LineGetStatCommAmount());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_commodity_sellstat_chart, container, false);
		ViewUtils.inject(this, view);
		// The casts require Long values under these keys; a missing key unboxes null into long and
		// throws.
		start = (Long)map.get("s_time");
		end = (Long)map.get("e_time");
		customPieChart_Count.setOnPieChartValueClickListener(OnValueClick);
		customPieChart_Amount.setOnPieChartValueClickListener(OnValueClick);
		customPieChart_TradeCount.setOnPieChartValueClickListener(OnValueClick);
		customLineChart_Count.setTitle(getString(R.string.sellCount));
		customLineChart_Count.setTipPrefix("总"+getString(R.string.sellCount), false);
		customLineChart_Amount.setTitle(getString(R.string.sellAmount));
		customLineChart_Amount.setTipPrefix("总"+getString(R.string.sellAmount), false);
		customLineChart_TradeCount.setTitle(getString(R.string.tradeCount));
		// Of the three line charts, only the trade count chart passes true to setTipPrefix.
		customLineChart_TradeCount.setTipPrefix("总"+getString(R.string.tradeCount), true);
		/** 加载饼状图 **/
		showProgressbar();
		fillPieMap((String) map.get("searchInfo"));
		pieTreeMap.put("sort", "-num");
		webUtil_GetStatCommodity_pieNUm.getStatCommodity(pieTreeMap);
		/** 加载线形图 **/
		if(isMoreThanOne(start,end)){		//如果开始结束时间之间大于一天，显示线形图
			linearLayout_LineCharts.setVisibility(View.VISIBLE);
			fillLineMap();
			webUtil_GetStatCommodity_line.getStatCommodity(lineTreeMap);
		}else{
			linearLayout_LineCharts.setVisibility(View.GONE);
		}
		return view;
	}
	
	private void fillPieMap(String commodityNamekey){		//填充商品销售饼状图所需Map
		pieTreeMap.clear();
		pieTreeMap.put("start", start);
		pieTreeMap.put("end", end);
		pieTreeMap.put("trans", "commodityid");
		// The name filter is added only for non-empty search text, as a "like" match on
		// commodity_name built by getFilter.
		if(!TextUtils.isEmpty(commodityNamekey)){
			pieTreeMap.put("commodity_filters", getFilter("commodity_name", "like", commodityNamekey));
		}
	}
	
	/** 填充商品销售线形图所需Map **/
	private void fillLineMap(){
		lineTreeMap.clear();
		// Asks for one-day buckets, with "group" sent as Gson's JSON for an empty list, "[]".
		lineTreeMap.put("time_skip", 1);
		lineTreeMap.put("skip_type", "d");
		lineTreeMap.put("start", start);
		lineTreeMap.put("end", end);
		lineTreeMap.put("trans", "commodityid");
		lineTreeMap.put("group", new Gson().toJson(new ArrayList<String>()));
		lineTreeMap.put("sort", "-s_time");
	}
	
	/** 显示线形图 **/
	private void showLineCharts(List<Stat_Commodity> list) {
		if(list==null || list.size()==0){	//空数据
			customLineChart_Count.setNoData();
			customLineChart_Amount.setNoData();
			customLineChart_TradeCount.setNoData();
			return;
		}
		List<Long> times = new ArrayList<Long>();
		List<Stat_Commodity> resultlist = new ArrayList<Stat_Commodity>();
		long daySec = DateUtils.getDaysToSec(1);	//一天的秒数
		// Whole days only: with daySec 86400, start 0 and end 259300, size is 3 and the last 100
		// seconds get no point.
		int size = (int) ((end-start)/daySec);
		for(int i=0;i<size;i++){
			Stat_Commodity genStat_Commodity = new Stat_Commodity();
			genStat_Commodity.setS_time(start+i*daySec);
			genStat_Commodity.setE_time(start+(i+1)*daySec);
			genStat_Commodity.setNum(0);
			genStat_Commodity.setAmount(0);
			genStat_Commodity.setTimes(0);
			// Each generated day is matched to returned rows by exact s_time equality. A day with
			// no match keeps zeros, and if several rows match, the last one wins. num and times
			// are scaled by 100, while amount is copied unchanged.
			for(Stat_Commodity oldCommodity : list){
				if(oldCommodity.getS_time()-genStat_Commodity.getS_time()==0){		//开始时间相等
					genStat_Commodity.setAmount(oldCommodity.getAmount());
					genStat_Commodity.setNum(oldCommodity.getNum()*100);
					genStat_Commodity.setTimes(oldCommodity.getTimes()*100);
				}
			}
			resultlist.add(genStat_Commodity);
			times.add(genStat_Commodity.getS_time());
		}
		customLineChart_Count.setDatas("num", resultlist, times);
		customLineChart_Amount.setDatas("amount", resultlist, times);
		customLineChart_TradeCount.setDatas("times", resultlist, times);
	}
	
	
	
	/** 饼状图点击后响应 **/
	class OnValueClick implements CustomPieChart.OnPieChartValueClickListener{
		
		@Override
		public void onPieChartValueClic(Object Obj, double value, String sort) {
			// Without a listener, a tap does nothing.
			if(fragmentListener!=null){
				Map<String, Object> configMap = new HashMap<String, Object>();
				configMap.put("default", Obj);
				configMap.put("s_time", start);
				configMap.put("e_time", end);
				// The tapped object goes under "default", together with the current start and end.
				fragmentListener.chartValueClickListener(FragmentCommoditySellStat_LineChart.class.getName(), null,configMap);
			}
		}
	}
	
	class Interface_GetStatCommNum implements Interface_GetStatCommodity{

		@Override
		public void onGetStatCommoditySuccess(
				Stat_Commodity_Data stat_Commodity_Data) {
			customPieChart_Count.setCenterText(getString(R.string.sellCount));
			List<String> numLabels = new ArrayList<String>();
			List<Stat_Commodity> list = new ArrayList<Stat_Commodity>();
			for(Stat_Commodity stat_Commodity : stat_Commodity_Data.getList()){
				// num is scaled in place on the response objects before the filter. Only rows with
				// a positive count are kept, and labels are added in the same order so they line
				// up by index with the list.
				stat_Commodity.setNum(stat_Commodity.getNum() * 100);
				if(stat_Commodity.getNum()>0){
					list.add(stat_Commodity);
					numLabels.add(stat_Commodity.getCommodity().getCommodity_name());
				}
			}
			customPieChart_Count.setDatas("num", list, numLabels);
			// The map is reused with a new sort to request the amount pie; the progress dialog
			// stays up until the times step finishes.
			pieTreeMap.put("sort", "-amount");
			webUtil_GetStatCommodity_pieAmount.getStatCommodity(pieTreeMap);
		}

		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			// A failed step ends the chain, so the later pies are never requested; the dialog is
			// dismissed here because no later callback will run.
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
		
	}
	
	class Interface_GetStatCommAmount implements Interface_GetStatCommodity{

		@Override
		public void onGetStatCommoditySuccess(
				Stat_Commodity_Data stat_Commodity_Data) {
			customPieChart_Amount.setCenterText(getString(R.string.sellAmount));
			List<String> amountLabels = new ArrayList<String>();
			List<Stat_Commodity> list = new ArrayList<Stat_Commodity>();
			for(Stat_Commodity stat_Commodity : stat_Commodity_Data.getList()){
				// Rows are kept by positive num rather than amount; since num is not scaled here,
				// the sign test gives the same result as in the count step.
				if(stat_Commodity.getNum()>0){
					list.add(stat_Commodity);
					amountLabels.add(stat_Commodity.getCommodity().getCommodity_name());
				}
			}
			customPieChart_Amount.setDatas("amount", list, amountLabels);
			pieTreeMap.put("sort", "-times");
			webUtil_GetStatCommodity_pieTimes.getStatCommodity(pieTreeMap);
		}

		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
		
	}
	
	class Interface_GetStatCommTimes implements Interface_GetStatCommodity{

		@Override
		public void onGetStatCommoditySuccess(
				Stat_Commodity_Data stat_Commodity_Data) {
			// This is the last chain step; the line request's callbacks never touch the progress
			// dialog.
			progress.dismiss();
			customPieChart_TradeCount.setCenterText(getString(R.string.tradeCount));
			customPieChart_TradeCount.setIsInt(true);
			List<String> timesLabels = new ArrayList<String>();
			List<Stat_Commodity> list = new ArrayList<Stat_Commodity>();
			for(Stat_Commodity stat_Commodity : stat_Commodity_Data.getList()){
				stat_Commodity.setTimes(stat_Commodity.getTimes() * 100);
				stat_Commodity.setNum(stat_Commodity.getNum() * 100);
				if(stat_Commodity.getNum()>0){
					list.add(stat_Commodity);
					timesLabels.add(stat_Commodity.getCommodity().getCommodity_name());
				}
			}
			customPieChart_TradeCount.setDatas("times", list, timesLabels);
		}

		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
	}
	
	class LineGetStatCommAmount implements Interface_GetStatCommodity{

		@Override
		public void onGetStatCommoditySuccess(
				Stat_Commodity_Data stat_Commodity_Data) {
			// A null or empty list makes all three line charts show no data.
			showLineCharts(stat_Commodity_Data.getList());
		}

		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			// A failure clears the line charts through the same empty-data path before showing the
			// message.
			showLineCharts(null);
			showSingleDialog(errorMessage);
		}
		
	}
	
	/** 销量降序 **/
	class NumComparator implements Comparator<Stat_Commodity>{

		@Override
		public int compare(Stat_Commodity lhs, Stat_Commodity rhs) {
			// Comparing rhs against lhs gives descending order: with nums 3 and 5, the 5 sorts
			// first.
			return Double.valueOf(rhs.getNum()).compareTo(Double.valueOf(lhs.getNum()));
		}
		
	}
	
	/** 销售额降序 **/
	class AmountComparator implements Comparator<Stat_Commodity>{

		@Override
		public int compare(Stat_Commodity lhs, Stat_Commodity rhs) {
			// Descending by amount, with the same swapped comparison.
			return Double.valueOf(rhs.getAmount()).compareTo(Double.valueOf(lhs.getAmount()));
		}
		
	}
	
	/** 交易数降序 **/
	class TimesComparator implements Comparator<Stat_Commodity>{

		@Override
		public int compare(Stat_Commodity lhs, Stat_Commodity rhs) {
			// Descending by times, with the same swapped comparison.
			return Double.valueOf(rhs.getTimes()).compareTo(Double.valueOf(lhs.getTimes()));
		}
		
	}
}
