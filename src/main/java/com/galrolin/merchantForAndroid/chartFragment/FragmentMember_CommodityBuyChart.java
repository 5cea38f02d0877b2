/*
 * Shows, for one chosen commodity, how its sales amount and its quantity are split among members,
 * as two pie charts. onCreate builds two request helpers, one per chart, and binds each to its own
 * callback. onCreateView reads the time range and commodity id from the inherited map and fills
 * one shared parameter map that groups results by member. It then fires both requests, differing
 * only in sort order. Each callback keeps the rows with a positive value and hands them to its
 * chart, labelled by member nickname. onSearchOrSetTime later re-sends both requests with a new
 * time range.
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
import com.galrolin.merchantForAndroid.entity.Stat_MemberCommodity;
import com.galrolin.merchantForAndroid.entity.Stat_MemberCommodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatMemberCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMemberCommodity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * 
 * 商品营业额占比界面
 *
 */
public class FragmentMember_CommodityBuyChart extends BaseFragment {

	/**
	 * Quantity chart, filled by Interface_GetStatMember_CommodityCount; customPieChart below is
	 * the amount chart.
	 */
	@ViewInject(R.id.coustomOtherPieChart)
	private CustomPieChart coustomOtherPieChart;
	@ViewInject(R.id.coustomPieChart)
	private CustomPieChart customPieChart;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	/**
	 * Amount request helper; its results arrive in Interface_GetStatMember_CommodityAmount.
	 */
	private WebUtil_GetStatMemberCommodity webUtil_GetStatMemberCommodity;

	/**
	 * Quantity request helper; its results arrive in Interface_GetStatMember_CommodityCount.
	 */
	private WebUtil_GetStatMemberCommodity webUtil_GetStatMemberCommodity_Count;

	// 开始时间和结束时间
	private long start = 0;
	private long end = 0;
	/**
	 * Commodity id taken from the inherited map; when it is non-empty, both requests are
	 * restricted to that commodity.
	 */
	private String commodityid;

	/**
	 * Parameter map shared by both requests and kept for the fragment's life. The group, trans and
	 * commodity filter set in onCreateView therefore still apply when onSearchOrSetTime re-sends
	 * with only new times and sort.
	 */
	private TreeMap<String, Object> treemap = new TreeMap<String, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helpers must exist before onCreateView runs, since it sends requests through them
		// straight away.
		webUtil_GetStatMemberCommodity = new WebUtil_GetStatMemberCommodity(
				context, new Interface_GetStatMember_CommodityAmount());
		webUtil_GetStatMemberCommodity_Count = new WebUtil_GetStatMemberCommodity(
				context, new Interface_GetStatMember_CommodityCount());
	}

	@Override
	public boolean isReachTop() {
		// Reports the top only when the scroll view is scrolled fully up (offset 0).
		return scrollView.getScrollY() == 0;
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip,
			String skip_type, long start, long end) {
		// Does nothing until initSuccess is set and both helpers exist, so an early time change
		// sends no request.
		if (initSuccess && webUtil_GetStatMemberCommodity != null
				&& webUtil_GetStatMemberCommodity_Count != null) {
			this.start = start;
			this.end = end;
			showProgressbar();
			// The search argument is not used here. The commodity filter set in onCreateView stays
			// in the map, so only the time range changes.
			treemap.put("start", start);
			treemap.put("end", end);
			treemap.put("sort", "-amount");
			webUtil_GetStatMemberCommodity.getStatMemberCommodity(treemap);
			treemap.put("sort", "-num");
			webUtil_GetStatMemberCommodity_Count.getStatMemberCommodity(treemap);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_member_value, container,
				false);
		ViewUtils.inject(this, view);
		showProgressbar();
		if (map != null) {
			commodityid = (String) map.get("commodityid");
			// The map must hold Long values under s_time and e_time; a missing key fails on
			// unboxing to long.
			start = (Long) map.get("s_time");
			end = (Long) map.get("e_time");
			treemap.put("start", start);
			treemap.put("end", end);
			treemap.put("trans", "memberid,commodityid");
			JSONArray jsonArray = new JSONArray();
			jsonArray.put("memberid");
			// Grouping by memberid yields one row, and so one slice, per member.
			treemap.put("group", jsonArray.toString());
			if (!CheckEmptyUtils.isEmpty(commodityid)) {
				treemap.put("commodity_filters",
						getFilter("commodityid", "=", commodityid));
			}
			// The same map object goes to both helpers; only the sort entry changes between the
			// two calls.
			treemap.put("sort", "-amount");
			webUtil_GetStatMemberCommodity.getStatMemberCommodity(treemap);
			treemap.put("sort", "-num");
			webUtil_GetStatMemberCommodity_Count.getStatMemberCommodity(treemap);
		}
		return view;
	}

	/**
	 * 营业额饼状图
	 * 
	 *
	 */
	class Interface_GetStatMember_CommodityAmount implements
			Interface_GetStatMemberCommodity {

		@Override
		public void onGetStatMemberCommoditySuccess(
				Stat_MemberCommodity_Data stat_MemberCommodity_Data) {
			progress.dismiss();
			// Builds two parallel lists, rows and labels, so label i names row i in the chart.
			List<Stat_MemberCommodity> liMemberCommodities_all = stat_MemberCommodity_Data
					.getList();
			List<Stat_MemberCommodity> liMemberCommodities = new ArrayList<Stat_MemberCommodity>();
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < liMemberCommodities_all.size(); i++) {
				Stat_MemberCommodity stat_MemberCommodity = liMemberCommodities_all
						.get(i);
				// Rows with zero or negative amount are dropped. For amounts 500, 0, 200, the
				// chart gets two slices.
				if (stat_MemberCommodity.getAmount() > 0) {
					Member member = stat_MemberCommodity.getMember();
					liMemberCommodities.add(stat_MemberCommodity);
					labels.add(member.getNickname());
				}
			}
			customPieChart.setCenterText(getString(R.string.stat_member_commodity_fav_amount));
			customPieChart.setDatas("amount", liMemberCommodities, false, labels);
		}

		@Override
		public void onGetStatMemberCommodityFailde(String errorMessage) {
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
	}

	class Interface_GetStatMember_CommodityCount implements
			Interface_GetStatMemberCommodity {

		@Override
		public void onGetStatMemberCommoditySuccess(
				Stat_MemberCommodity_Data stat_MemberCommodity_Data) {
			progress.dismiss();
			List<Stat_MemberCommodity> liMemberCommodities_all = stat_MemberCommodity_Data
					.getList();
			List<Stat_MemberCommodity> liMemberCommodities = new ArrayList<Stat_MemberCommodity>();
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < liMemberCommodities_all.size(); i++) {
				Stat_MemberCommodity stat_MemberCommodity = liMemberCommodities_all
						.get(i);
				// Same filtering as the amount callback, but on quantity; a member with num 0 gets
				// no slice.
				if (stat_MemberCommodity.getNum() > 0) {
					Member member = stat_MemberCommodity.getMember();
					liMemberCommodities.add(stat_MemberCommodity);
					labels.add(member.getNickname());
				}
			}
			coustomOtherPieChart.setCenterText(getString(R.string.stat_member_commodity_fav_count));
			coustomOtherPieChart.setDatas("num", liMemberCommodities, true,
					labels);
		}

		@Override
		public void onGetStatMemberCommodityFailde(String errorMessage) {
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
	}
}
