/*
 * Draws two weekday bar charts for members, one of amounts and one of visit counts, from the
 * totals map of a member-stat response. onCreateView titles both charts and sends the first
 * request from the inherited map. onSearchOrSetTime updates the range and nickname filter in the
 * same TreeMap and sends it again. The success callback turns the totals into seven entries,
 * Monday to Sunday, which both charts read under different keys.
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
import com.galrolin.merchantForAndroid.entity.Stat_Member_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatMember;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 显示会员分析,周统计图。
 */
public class FragmentMember_WeekChart extends BaseFragment implements Interface_GetStatMember {
	
	

	@ViewInject(R.id.barChart_amount)
	private CustomBarChart barChart_amount;
	@ViewInject(R.id.barChart_count)
	private CustomBarChart barChart_count;
	
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	
	private WebUtil_GetStatMember webUtil_GetStatMember;
	/**
	 * English day names used to build the totals keys, such as weekday_Monday_amount. Their order
	 * sets the bar order.
	 */
	private String[] weekDays = new String[] { "Monday", "Tuesday",
			"Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatMember=new WebUtil_GetStatMember(context, this);
	}
	
	//★搜索、时间段修改★
	@Override
	public void onSearchOrSetTime(String search,int time_skip,String skip_type,long start,long end) {
		// Unlike the value fragments, this checks only initSuccess, so webUtil_GetStatMember must
		// already have been set by onCreate.
		if(initSuccess){
			showProgressbar();
			treemap.put("start", start);
			treemap.put("end", end);
			if(!CheckEmptyUtils.isEmpty(search)){
				treemap.put("member_filters", getFilter("nickname","like",search));
			}else{
				treemap.remove("member_filters");
			}
			webUtil_GetStatMember.getMemberStat(treemap);
		}
		
	}
	
	
	@Override
	public boolean isReachTop() {
		return scrollView.getScrollY() == 0;
	}
	private  TreeMap<String,Object > treemap=new TreeMap<String, Object>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_week_cashrule, container, false);
		ViewUtils.inject(this, view); 
		barChart_amount.setTitle(getString(R.string.stat_member_week_amount));
		barChart_amount.setSingleColor(false);
		barChart_count.setTitle(getString(R.string.stat_member_week_count));
		barChart_count.setSingleColor(false);
		if(map!=null){
			showProgressbar();
			treemap.put("start", map.get("s_time"));
			treemap.put("end", map.get("e_time"));
			if(!CheckEmptyUtils.isEmpty((String)map.get("searchInfo"))){
				treemap.put("member_filters", getFilter("nickname","like",map.get("searchInfo")));
			}
			webUtil_GetStatMember.getMemberStat(treemap);
		}
		
		return view;
	}
	@Override
	public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data) {
		progress.dismiss();
		setBarChartInfo(stat_Member_Data.getTotalMap());
	}
	
	
	
	/**
	 * Builds one map per weekday with value and count keys. Both charts share this list, and each
	 * picks its own key.
	 */
	private void setBarChartInfo(Map<String, Object> totalMap){
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 7; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			String flag_amount="weekday_"+weekDays[i]+"_amount";
			String flag_count="weekday_"+weekDays[i]+"_times";
			// The presence of the amount key decides the whole day: if it is absent, count is
			// zeroed even when a times key exists.
			if(totalMap.containsKey(flag_amount)){
			map.put("value",totalMap.get(flag_amount)==null?0.0:Double.parseDouble(""+totalMap.get(flag_amount)));
			// Counts are multiplied by 100 while amounts are passed as they are. For example,
			// amount 1500 and times 3 give value 1500.0 and count 300.0. A null entry becomes 0.0.
			map.put("count",totalMap.get(flag_count)==null?0.0:Double.parseDouble(""+totalMap.get(flag_count))*100);
			}else{
				map.put("value", 0.0);
				map.put("count", 0.0);
			}
			list.add(map);
		}
		barChart_amount.setWeekDatas("value", list, getString(R.string.cashAmount));
		// Integer mode is set on the count chart before its data is given to it.
		barChart_count.setIsInt(true);
		barChart_count.setWeekDatas("count", list,getString(R.string.cashCount));
	}
	
	@Override
	public void onGetStatMemberFailde(String errorMessage) {
		progress.dismiss();
		showSingleDialog(errorMessage);
	}
	
}
