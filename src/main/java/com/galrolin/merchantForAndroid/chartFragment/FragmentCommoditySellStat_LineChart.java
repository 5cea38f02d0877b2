/*
 * Draws three day-by-day line charts (sell count, sell amount, trade count) for one commodity over
 * a time range. The commodity comes from the "default" Stat_Commodity in map. onCreateView and
 * onSearchOrSetTime request daily statistics filtered by that commodity's id, and the callback
 * passes the rows to showLineCharts. That method builds one slot per whole day between start and
 * end and fills in the days the server returned. The search text passed to onSearchOrSetTime is
 * ignored; only the time range changes.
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
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FragmentCommoditySellStat_LineChart extends BaseFragment {
	
	private long start = 0;
	private long end = 0;
	
	@ViewInject(R.id.scrollView)private ScrollView scrollView;
	@ViewInject(R.id.linearLayout_LineCharts)private LinearLayout linearLayout_LineCharts;
	
	@Override
	public boolean isReachTop(){
		return scrollView.getScrollY()==0;
	}
	
	@Override
	public void onSearchOrSetTime(String s_search,int timeSkip,String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		showProgressbar();
		fillLineMap();
		webUtil_GetStatCommodity_line.getStatCommodity(lineTreeMap);
	}
	
	/**
	 * Set once in onCreateView from the default commodity, so a later time change still charts the
	 * same commodity.
	 */
	private String key;
	@ViewInject(R.id.customLineChart_Amount)private CustomLineChart customLineChart_Amount;
	@ViewInject(R.id.customLineChart_Count)private CustomLineChart customLineChart_Count;
	@ViewInject(R.id.customLineChart_TradeCount)private CustomLineChart customLineChart_TradeCount;

	// WebUtil_GetStatCommodity
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity_line;
	private TreeMap<String, Object> lineTreeMap = new TreeMap<String, Object>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatCommodity_line = new WebUtil_GetStatCommodity(context, new LineGetStatCommAmount());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_commodity_sellstat_line_chart, container, false);
		ViewUtils.inject(this, v);
		
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		// map must hold a Stat_Commodity under "default", with a commodity, as well as s_time and
		// e_time.
		Stat_Commodity default_stat = (Stat_Commodity) map.get("default");
		key = default_stat.getCommodity().getCommodityid();
		
		customLineChart_Count.setTitle(getString(R.string.sellCount));
		customLineChart_Count.setTipPrefix("总"+getString(R.string.sellCount),false);
		customLineChart_Amount.setTitle(getString(R.string.sellAmount));
		customLineChart_Amount.setTipPrefix("总"+getString(R.string.sellAmount),false);
		customLineChart_TradeCount.setTitle(getString(R.string.tradeCount));
		customLineChart_TradeCount.setTipPrefix("总"+getString(R.string.tradeCount),true);
		
		showProgressbar();
		fillLineMap();
		webUtil_GetStatCommodity_line.getStatCommodity(lineTreeMap);
		return v;
	}
	
	private void fillLineMap(){
		lineTreeMap.clear();
		// Asks for one bucket per day, which matches the one-day slots that showLineCharts builds.
		lineTreeMap.put("time_skip", 1);// 时间跳跃
		lineTreeMap.put("skip_type", "d");// 跳跃方式
		lineTreeMap.put("start", start);// 开始时间
		lineTreeMap.put("end", end);// 结束时间
		lineTreeMap.put("trans", "commodityid");
		// The empty group list is sent as its JSON form, an empty array.
		lineTreeMap.put("group", new Gson().toJson(new ArrayList<String>()));
		lineTreeMap.put("sort", "-s_time");// 按照 s_time 倒序排列
		if(!TextUtils.isEmpty(key)){
			lineTreeMap.put("commodity_filters", getFilter("commodityid", "=", key));
		}
	}
	
	class LineGetStatCommAmount implements Interface_GetStatCommodity{
		@Override
		public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
			progress.dismiss();
			showLineCharts(stat_Commodity_Data.getList());
		}
		@Override
		public void onGetStatCommodityFailde(String error_Message) {
			progress.dismiss();
			showSingleDialog(error_Message);
		}
	}
	
	private void showLineCharts(List<Stat_Commodity> be_list) {
		// A null or empty list puts all three charts in their no-data state instead of drawing
		// zero lines.
		if (be_list == null || be_list.size() == 0) {
			customLineChart_Count.setNoData();
			customLineChart_Amount.setNoData();
			customLineChart_TradeCount.setNoData();
		}else{
			List<Long> times = new ArrayList<Long>();
			List<Stat_Commodity> resultlist = new ArrayList<Stat_Commodity>();
			long daySec = DateUtils.getDaysToSec(1);
			// Integer division drops any partial day. A range of 7.5 days gives 7 slots, and rows
			// outside those slots are not drawn.
			int countDate = (int) ((end-start)/daySec); 
			// 初始化数据
			for(int i=0;i<countDate;i++){
				Stat_Commodity genStat_Commodity = new Stat_Commodity();
				genStat_Commodity.setS_time(start+i*daySec);
				genStat_Commodity.setE_time(start+(i+1)*daySec);
				genStat_Commodity.setNum(0.0);
				genStat_Commodity.setAmount(0.0);
				genStat_Commodity.setTimes(0.0);
				for (Stat_Commodity stat_Commodity : be_list) {
					// A row fills a slot only when its s_time equals the slot start exactly. If
					// several rows match, the last one wins.
					if(Long.valueOf(stat_Commodity.getS_time()) - Long.valueOf(genStat_Commodity.getS_time()) == 0){// 根据抽取的数据替换原来的缺省数据
						genStat_Commodity.setAmount(stat_Commodity.getAmount());
						// Count and trade count are stored multiplied by 100, while amount is
						// copied unchanged.
						genStat_Commodity.setNum(stat_Commodity.getNum()*100);
						genStat_Commodity.setTimes(stat_Commodity.getTimes()*100);
					}
				}
				resultlist.add(genStat_Commodity);
				// times holds each slot's start and has the same length and order as resultlist.
				times.add(Long.valueOf(genStat_Commodity.getS_time()));
			}
			// All three charts share one list and each reads its own field by key name.
			customLineChart_Count.setDatas("num", resultlist , times);
			customLineChart_Amount.setDatas("amount", resultlist , times);
			customLineChart_TradeCount.setDatas("times", resultlist , times);
		}
	}
}
