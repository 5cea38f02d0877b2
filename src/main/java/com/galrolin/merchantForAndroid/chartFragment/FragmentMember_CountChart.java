/*
 * Draws three daily charts of member counts for a range: new members and active members as bars,
 * and total members as a line. A single WebUtil_GetShopStat request returns per-period maps keyed
 * by s_time. setInfo lays out one bucket per day from start to end and copies the matching map's
 * values into a Stat_Member for each bucket. It then passes the same list to all three charts,
 * each with the field it plots.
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
import com.galrolin.merchantForAndroid.chart.CustomLineChart;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.entity.Stat_Member;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 会员数量图表
public class FragmentMember_CountChart extends BaseFragment implements Interface_GetShopStat
{
	@ViewInject(R.id.scrollView)
	private ScrollView		scrollView;
	@ViewInject(R.id.barChart_new_count)
	private CustomBarChart	barChart_new_count;
	@ViewInject(R.id.barChart_active_count)
	private CustomBarChart	barChart_active_count;
	/**
	 * Bound to the barChart_total_count view id but held as a CustomLineChart.
	 */
	@ViewInject(R.id.barChart_total_count)
	private CustomLineChart	lineChart_total_count;
	private WebUtil_GetShopStat	webUtil_GetShopStat;
	private long		start			= 0, end = 0;
	/**
	 * These keys are used both to read the response maps and to tell each chart which Stat_Member
	 * field to plot.
	 */
	private String		MEMBER_NEW		= "member_new";																												// 新增
	private String		MEMBER_ACTIVE	= "member_active";																											// 活跃
	private String		MEMBER_NUMS		= "member_nums";																												// 会员数量
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, this);
	}
	
	@Override
	public boolean isReachTop()
	{
		return scrollView.getScrollY() == 0;
	}
	
	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end)
	{
		// The range is stored before the initialisation check, so setInfo buckets by the most
		// recently chosen range.
		this.start = start;
		this.end = end;
		if (!initSuccess)
			return;
		showProgressbar();
		// The search text is not part of this request; only the step, the step unit, the range and
		// the s_time key are sent.
		webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, "s_time", null);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_member_count_chart, container, false);
		ViewUtils.inject(this, view);
		barChart_new_count.setTitle(getString(R.string.stat_member_count_new));
		barChart_new_count.setTipPrefix(getString(R.string.stat_member_count_new), true);
		barChart_active_count.setTitle(getString(R.string.stat_member_count_active));
		barChart_active_count.setTipPrefix(getString(R.string.stat_member_count_active), true);
		lineChart_total_count.setTitle(getString(R.string.stat_member_count_total));
		lineChart_total_count.setTipPrefix(getString(R.string.stat_member_count_total), true);
		if (map != null)
		{
			showProgressbar();
			start = (Long) map.get("s_time");
			end = (Long) map.get("e_time");
			// The first load asks for a step of 1 with unit d, which lines up with the one-day
			// buckets that setInfo builds.
			webUtil_GetShopStat.getShopStat(1, "d", start, end, "s_time", null);
		}
		return view;
	}
	
	@Override
	public void onGetShopStatSuccee(StatShop_Data statShop_Data)
	{
		progress.dismiss();
		setInfo(statShop_Data.getList());
	}
	
	private void setInfo(List<Map<String, Object>> list)
	{
		// An empty or missing response clears all three charts and builds no buckets.
		if (list == null || list.size() == 0)
		{
			barChart_new_count.setNoData();
			barChart_active_count.setNoData();
			lineChart_total_count.setNoData();
			return;
		}
		// Example: if daySec is 86400 and the range spans 7 days, size is 7 and the buckets start
		// at start, start + 86400 and so on; the integer division drops a partial last day.
		long daySec = DateUtils.getDaysToSec(1);
		int size = (int) ((end - start) / daySec);
		List<Stat_Member> me_list = new ArrayList<Stat_Member>();
		int value_t = 0;
		long[] times = new long[size];
		for (int i = 0; i < size; i ++)
		{
			Stat_Member stat_Member = new Stat_Member();
			stat_Member.setS_time(start + i * daySec);
			stat_Member.setE_time(start + (i + 1) * daySec);
			times[i] = start + i * daySec;
			for (Map<String, Object> map : list)
			{
				// Response times arrive as Double, so a bucket is matched only by exact numeric
				// equality with its start; a day with no matching entry keeps Stat_Member's own
				// values for new and active.
				if (stat_Member.getS_time() - (Double) map.get("s_time") == 0)
				{
					if (map.containsKey(MEMBER_NEW))
						stat_Member.setMember_new((int) (Double.parseDouble(map.get(MEMBER_NEW) + "") * 100));
					if (map.containsKey(MEMBER_ACTIVE))
						stat_Member.setMember_active((int) (Double.parseDouble(map.get(MEMBER_ACTIVE) + "") * 100));
					if (map.containsKey(MEMBER_NUMS))
						value_t += Double.parseDouble(map.get(MEMBER_NUMS) + "");
				}
			}
			stat_Member.setMember_nums(value_t);
			me_list.add(stat_Member);
		}
		barChart_new_count.setIsInt(true);
		barChart_new_count.setDatas(MEMBER_NEW, me_list, getString(R.string.stat_member_count_new));
		barChart_active_count.setIsInt(true);
		barChart_active_count.setDatas(MEMBER_ACTIVE, me_list, getString(R.string.stat_member_count_active));
		lineChart_total_count.setDatas(MEMBER_NUMS, me_list, times, true);
	}
	
	@Override
	public void onGetShopStatFailed(String errorMsg)
	{
		progress.dismiss();
		showSingleDialog(errorMsg);
	}
}
