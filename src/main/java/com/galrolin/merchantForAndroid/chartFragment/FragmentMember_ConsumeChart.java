/*
 * Shows two pie charts of members' spending for a time range, one weighted by amount spent and one
 * by number of purchases, and lets a tapped slice open a per-member line chart. The two charts are
 * fed by separate WebUtil_GetStatMember requests that share one query map and differ only in the
 * sort key. Each request has its own callback class, which drops members with nothing to show and
 * hands the rest to its chart. Requests are first sent from onCreateView using the launch map and
 * are sent again from onSearchOrSetTime.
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

// 会员消费金额和次数图表
public class FragmentMember_ConsumeChart extends BaseFragment {
	@ViewInject(R.id.scrollView)
	private ScrollView									scrollView;
	@ViewInject(R.id.coustomPieChart)
	private CustomPieChart								customPieChart;
	@ViewInject(R.id.coustomOtherPieChart)
	private CustomPieChart								coustomOtherPieChart;
	
	/**
	 * Two fetchers are used so that the amount and count responses arrive in different callbacks,
	 * and each callback fills its own chart.
	 */
	private WebUtil_GetStatMember						webUtil_GetStatMember, webUtil_GetStatMember_Counts;
	/**
	 * Current range as supplied by the caller, kept so that slice clicks can pass it on to the
	 * line chart.
	 */
	private long										start			= 0, end = 0;
	
	/**
	 * Query parameters shared by both requests and kept between searches, so keys set once in
	 * onCreateView, such as trans, are still present for later searches.
	 */
	private TreeMap<String, Object>						treemap			= new TreeMap<String, Object>();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		webUtil_GetStatMember = new WebUtil_GetStatMember(context, new Interface_GetStatMemberValue());
		webUtil_GetStatMember_Counts = new WebUtil_GetStatMember(context, new Interface_GetStatMemberCounts());
	}
	
	@Override
	public boolean isReachTop()
	{
		return scrollView.getScrollY() == 0;
	}
	
	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end)
	{
		// Nothing happens until the base fragment reports it is initialised, and in that case the
		// stored range is left unchanged.
		if (!initSuccess || webUtil_GetStatMember == null || webUtil_GetStatMember_Counts == null)
			return;
		this.start = start;
		this.end = end;
		showProgressbar();
		treemap.put("start", start);
		treemap.put("end", end);
		// An empty search removes the nickname filter left over from an earlier search rather than
		// sending it again.
		if (!CheckEmptyUtils.isEmpty(search))
			treemap.put("member_filters", getFilter("nickname", "like", search));
		else
			treemap.remove("member_filters");
		treemap.put("sort", "-consume_amount");
		webUtil_GetStatMember.getMemberStat(treemap);
		// The sort key is overwritten only after the amount request has been issued with its own
		// key, so the order of these four calls decides which sort each fetcher is asked for.
		treemap.put("sort", "-consume_times");
		webUtil_GetStatMember_Counts.getMemberStat(treemap);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_member_value, container, false);
		ViewUtils.inject(this, view);
		customPieChart.setOnPieChartValueClickListener(new OnValueClick());
		coustomOtherPieChart.setOnPieChartValueClickListener(new OnCountsClick());
		showProgressbar();
		if (map != null)
		{
			// Assumes the launch map holds s_time and e_time as Long values; any other type fails
			// the cast.
			start = (Long) map.get("s_time");
			end = (Long) map.get("e_time");
			treemap.put("start", start);
			treemap.put("end", end);
			treemap.put("trans", "memberid");
			if (!CheckEmptyUtils.isEmpty((String) map.get("searchInfo")))
				treemap.put("member_filters", getFilter("nickname", "like", map.get("searchInfo")));
			treemap.put("sort", "-consume_amount");
			webUtil_GetStatMember.getMemberStat(treemap);
			treemap.put("sort", "-consume_times");
			webUtil_GetStatMember_Counts.getMemberStat(treemap);
		}
		return view;
	}
	
	// value点击，会员消费详情
	class OnValueClick implements CustomPieChart.OnPieChartValueClickListener
	{
		@Override
		public void onPieChartValueClic(Object obj, double value, String label)
		{
			if (fragmentListener != null)
			{
				Stat_Member stat_Member = (Stat_Member) obj;
				// Builds the setup map for FragmentMemberChart_LineChart: the clicked label under
				// default, the current range, the field to plot and the member id, with noformat
				// false for amounts.
				Map<String, Object> configMap = new HashMap<String, Object>();
				configMap.put("default", label);
				configMap.put("s_time", start);
				configMap.put("e_time", end);
				configMap.put("field", "consume_amount");
				configMap.put("noformat", false);
				configMap.put("memberid", stat_Member.getMember().getMemberid());
				fragmentListener.chartValueClickListener(FragmentMemberChart_LineChart.class.getName(), null, configMap);
			}
		}
	}
	
	/**
	 * Differs from OnValueClick only in the plotted field, consume_times, and in setting noformat
	 * to true.
	 */
	class OnCountsClick implements CustomPieChart.OnPieChartValueClickListener
	{
		@Override
		public void onPieChartValueClic(Object obj, double value, String label)
		{
			if (fragmentListener != null)
			{
				Stat_Member stat_Member = (Stat_Member) obj;
				Map<String, Object> configMap = new HashMap<String, Object>();
				configMap.put("default", label);
				configMap.put("s_time", start);
				configMap.put("e_time", end);
				configMap.put("field", "consume_times");
				configMap.put("noformat", true);
				configMap.put("memberid", stat_Member.getMember().getMemberid());
				fragmentListener.chartValueClickListener(FragmentMemberChart_LineChart.class.getName(), null, configMap);
			}
		}
	}
	
	/**
	 * Callback for the amount-sorted request, which fills customPieChart.
	 */
	class Interface_GetStatMemberValue implements Interface_GetStatMember
	{
		@Override
		public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data)
		{
			progress.dismiss();
			List<Stat_Member> lStat_Members_all = stat_Member_Data.getList();
			List<Stat_Member> lStat_Members = new ArrayList<Stat_Member>();
			List<String> labels = new ArrayList<String>();
			// Keeps only members with a positive amount and adds their labels in the same order,
			// so a response where nobody spent anything gives the chart two empty lists.
			for (int i = 0; i < lStat_Members_all.size(); i ++)
			{
				Stat_Member stat_Member = lStat_Members_all.get(i);
				if (stat_Member.getConsume_amount() > 0)
				{
					Member member = stat_Member.getMember();
					lStat_Members.add(stat_Member);
					labels.add(member.getNickname());
				}
			}
			customPieChart.setCenterText(getString(R.string.stat_member_consume_value));
			// The third argument is false here and true in the counts callback, the same pairing
			// as noformat in the click listeners.
			customPieChart.setDatas("consume_amount", lStat_Members, false, labels);
		}
		
		@Override
		public void onGetStatMemberFailde(String errorMessage)
		{
			// Each callback dismisses the shared progress indicator on its own, so whichever of
			// the two requests finishes first hides it.
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
	}
	
	/**
	 * Mirror of the amount callback for the count-sorted request: it filters on consume_times and
	 * fills coustomOtherPieChart.
	 */
	class Interface_GetStatMemberCounts implements Interface_GetStatMember
	{
		@Override
		public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data)
		{
			progress.dismiss();
			List<Stat_Member> lStat_Members_all = stat_Member_Data.getList();
			List<Stat_Member> lStat_Members = new ArrayList<Stat_Member>();
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < lStat_Members_all.size(); i ++)
			{
				Stat_Member stat_Member = lStat_Members_all.get(i);
				if (stat_Member.getConsume_times() > 0)
				{
					Member member = stat_Member.getMember();
					lStat_Members.add(stat_Member);
					labels.add(member.getNickname());
				}
			}
			coustomOtherPieChart.setCenterText(getString(R.string.stat_member_consume_counts));
			coustomOtherPieChart.setDatas("consume_times", lStat_Members, true, labels);
		}
		
		@Override
		public void onGetStatMemberFailde(String errorMessage)
		{
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
	}
}
