/*
 * Shows a pie chart of member value for a time range, with one slice per member whose value is
 * above zero. onCreateView seeds the shared request map from the inherited map and sends the first
 * request. onSearchOrSetTime rewrites the range and nickname filter in that same map and requests
 * again. Results come back through onGetStatMemberSuccess or onGetStatMemberFailde, and both
 * dismiss the progress dialog. Tapping a slice hands the member id and the current range to a
 * line-chart fragment through the inherited fragmentListener.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Stat_Member;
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
 * 会员价值饼图。
 */
public class FragmentMember_ValueChart extends BaseFragment implements Interface_GetStatMember {
	
	@ViewInject(R.id.coustomPieChart)
	private CustomPieChart customPieChart;
	/**
	 * The current range is kept here so that a slice click forwards the range the chart was last
	 * loaded with.
	 */
	private long start=0;
	private long end=0;
	
	private WebUtil_GetStatMember webUtil_GetStatMember;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatMember=new WebUtil_GetStatMember(context, this);
	}
	
	//★按会员昵称搜索、时间段修改★
	@Override
	public void onSearchOrSetTime(String search,int time_skip,String skip_type,long start,long end) {
		// The reload is skipped until the view is built. The request map still holds sort and
		// trans from onCreateView, so only the range and filter change here.
		if(initSuccess&&webUtil_GetStatMember!=null){
			
			this.start=start;
			this.end=end;
			showProgressbar();
			treemap.put("start", start);
			treemap.put("end", end);
			if(!CheckEmptyUtils.isEmpty(search)){
				treemap.put("member_filters", getFilter("nickname","like",search));
			}else{
				// An empty search drops the nickname filter, so the next request covers all
				// members again.
				treemap.remove("member_filters");
			}
			webUtil_GetStatMember.getMemberStat(treemap);
		}
		
	}

	
	private TreeMap<String, Object> treemap=new TreeMap<String, Object>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_employee_records, container,false);
		ViewUtils.inject(this, view); 
		customPieChart.setOnPieChartValueClickListener(new OnValueClick());
		showProgressbar();
		if(map!=null){
			// The casts require map to hold Long values under s_time and e_time.
			start=(Long)map.get("s_time");
			end=(Long)map.get("e_time");
			treemap.put("start", start);
			treemap.put("end", end);
			treemap.put("sort", "-value");
			treemap.put("trans", "memberid");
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
       List<Stat_Member> lStat_Members_all=  stat_Member_Data.getList();
       List<Stat_Member> lStat_Members=new ArrayList<Stat_Member>();
       List<String> labels=new ArrayList<String>();
       for(int i=0;i<lStat_Members_all.size();i++){
    	   Stat_Member stat_Member=lStat_Members_all.get(i);
    	   // Members with zero or negative value are dropped here, which keeps labels
    	   // index-aligned with lStat_Members. For example, values 500, 0 and 120 give two slices.
    	   if(stat_Member.getValue()>0){
    		   Member member=stat_Member.getMember();
        	   lStat_Members.add(stat_Member);
        	   labels.add(member.getNickname());
    	   }
       }
       customPieChart.setCenterText(getString(R.string.stat_member_value));
		customPieChart.setDatas("value", lStat_Members, false,labels);
	}

	@Override
	public void onGetStatMemberFailde(String errorMessage) {
		progress.dismiss();
		showSingleDialog(errorMessage);
	}


	class OnValueClick implements CustomPieChart.OnPieChartValueClickListener{
		@Override
		public void onPieChartValueClic(Object obj, double value,String label) {
			if(fragmentListener!=null){
				// The cast assumes obj is one of the Stat_Member entries given to setDatas.
				Stat_Member stat_Member=(Stat_Member)obj;
				String toFragmentName=FragmentMemberChart_LineChart.class.getName();
				Map<String,Object> configMap=new HashMap<String, Object>();
				configMap.put("default", label);
				configMap.put("s_time", start);
				configMap.put("e_time", end);
				configMap.put("field", "value");
				configMap.put("noformat", false);
				configMap.put("memberid", stat_Member.getMember().getMemberid());
				fragmentListener.chartValueClickListener(toFragmentName, null, configMap);
			}
		} 
	}
}
