/*
 * Draws one member's statistics as a line chart with one point per whole day. onCreateView reads
 * the range, field and member id from the arguments map, builds the request parameters in treemap
 * and sends the first request. onSearchOrSetTime reuses the same treemap for later queries.
 * Results return through the Interface_GetStatMember callbacks that this class implements.
 * onGetStatMemberSuccess aligns server rows onto a gap-free day grid before handing them to the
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
import com.galrolin.merchantForAndroid.entity.Stat_Member;
import com.galrolin.merchantForAndroid.entity.Stat_Member_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatMember;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMember;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FragmentMemberChart_LineChart extends BaseFragment implements
		Interface_GetStatMember {

	@ViewInject(R.id.coustomLineChart)
	private CustomLineChart customLineChart;
	private String defaultValue = "";
	private String filters = "";
	private String memberid;
	private boolean noformat = false;
	private String field;
	private long s_time;
	private WebUtil_GetStatMember webUtil_GetStatMember;
	private long e_time;
	/**
	 * Shared request parameters: "sort" and "member_filters" are written only in onCreateView, so
	 * later calls from onSearchOrSetTime keep them and overwrite only the time keys.
	 */
	private TreeMap<String, Object> treemap = new TreeMap<String, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatMember = new WebUtil_GetStatMember(context, this);
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip,
			String skip_type, long start, long end) {
		// The new range is stored as well, because onGetStatMemberSuccess builds its day grid from
		// s_time and e_time.
		s_time = start;
		e_time = end;
		treemap.put("time_skip", time_skip);
		treemap.put("skip_type", skip_type);
		treemap.put("start", start);
		treemap.put("end", end);
		webUtil_GetStatMember.getMemberStat(treemap);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_income_paytype_chart,
				container, false);
		ViewUtils.inject(this, view);

		// "noformat" is unboxed from a Boolean, so the map must contain that key; a missing value
		// throws NullPointerException here.
		if (map != null) {
			s_time = (Long) map.get("s_time");
			e_time = (Long) map.get("e_time");
			defaultValue = (String) map.get("default");
			field = (String) map.get("field");
			noformat = (Boolean) map.get("noformat");
			memberid = (String) map.get("memberid");
			customLineChart.setTitle(defaultValue);
			showProgressbar();
			// Restricts the statistics to the single member whose id was passed in.
			filters = getFilter("memberid", "=", memberid);
			treemap.put("time_skip", 1);
			treemap.put("skip_type", "d");
			treemap.put("start", s_time);
			treemap.put("end", e_time);
			treemap.put("sort", "s_time");
			treemap.put("member_filters", filters);
			webUtil_GetStatMember.getMemberStat(treemap);
		}
		return view;
	}

	@Override
	public void onGetStatMemberSuccess(Stat_Member_Data stat_Member_Data) {
		progress.dismiss();
		List<Stat_Member> lStat_Members = stat_Member_Data.getList();
		List<Stat_Member> me_list = new ArrayList<Stat_Member>();
		int daySec = (int) DateUtils.getDaysToSec(1);
		// Whole days only; a trailing partial day is dropped. With a one-day step of 86400 and a
		// range of 259200, size is 3, giving buckets starting at s_time, s_time+86400 and
		// s_time+172800.
		int size = (int) ((e_time - s_time) / daySec);
		long value_t = 0;
		for (int i = 0; i < size; i++) {
			Stat_Member stat_Member = new Stat_Member();
			stat_Member.setS_time(s_time + (daySec * i));
			stat_Member.setE_time(s_time + ((i + 1) * daySec));
			// A server row is matched by exact start-time equality. If several rows share a start
			// time, the last one wins. Days with no matching row keep the values a new Stat_Member
			// starts with.
			for (Stat_Member sm : lStat_Members) {
				if (sm.getS_time() == stat_Member.getS_time()) {
					stat_Member.setValue(sm.getValue());
					stat_Member.setConsume_amount(sm.getConsume_amount());
					stat_Member.setConsume_times(sm.getConsume_times());
					stat_Member.setReward_amount(sm.getReward_amount());
					stat_Member.setReward_points(sm.getReward_points());
				}
			}
			// For the "value" field, the series becomes a running total: daily values 2, 0 and 5
			// are plotted as 2, 2 and 7.
			if ("value".equals(field)) {
				value_t += stat_Member.getValue();
				stat_Member.setValue(value_t);
	
			}
			
			me_list.add(stat_Member);
		}

		// Holds the x-axis times, index-aligned with me_list.
		long[] times = new long[me_list.size()];
		for (int i = 0; i < me_list.size(); i++) {
			Stat_Member stat_Member = me_list.get(i);
			times[i] = stat_Member.getS_time();
		}
		if (noformat) {
			customLineChart.setDatas(field, me_list, times, noformat);
		} else {
			customLineChart.setDatas(field, me_list, times);
		}
	}

	@Override
	public void onGetStatMemberFailde(String errorMessage) {
		progress.dismiss();
		showSingleDialog(errorMessage);
	}
}
