/*
 * Shows, per commodity, how total sales amount and quantity are split, as two pie charts, and
 * opens the per-member breakdown when a slice is tapped. onCreate builds one request helper per
 * chart, each bound to its own callback. onCreateView attaches click listeners and fills one
 * shared parameter map grouped by commodity. It adds an optional name filter from searchInfo, then
 * sends both requests with different sort orders. onSearchOrSetTime re-sends both with a new time
 * range and adds or clears the name filter. A tapped slice passes its commodity id and the current
 * time range on through fragmentListener.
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
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_MemberCommodity;
import com.galrolin.merchantForAndroid.entity.Stat_MemberCommodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatMemberCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMemberCommodity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * 
 * 商品营业额占比界面
 *
 */
public class FragmentMember_CommodityFavChart extends BaseFragment {

	/**
	 * Quantity chart; its slices are tapped through OnPointValueClick.
	 */
	@ViewInject(R.id.coustomOtherPieChart)
	private CustomPieChart coustomOtherPieChart;
	/**
	 * Amount chart; its slices are tapped through OnValueClick.
	 */
	@ViewInject(R.id.coustomPieChart)
	private CustomPieChart customPieChart;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	/**
	 * Amount request helper, created in onCreate with Interface_GetStatMember_CommodityAmount.
	 */
	private WebUtil_GetStatMemberCommodity webUtil_GetStatMemberCommodity;

	/**
	 * Quantity request helper, created in onCreate with Interface_GetStatMember_CommodityCount.
	 */
	private WebUtil_GetStatMemberCommodity webUtil_GetStatMemberCommodity_Count;

	// 开始时间和结束时间
	private long start = 0;
	private long end = 0;

	/**
	 * Parameters shared by both requests. Entries set once in onCreateView, such as group and
	 * trans, persist into every later onSearchOrSetTime call.
	 */
	private TreeMap<String, Object> treemap = new TreeMap<String, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatMemberCommodity = new WebUtil_GetStatMemberCommodity(
				context, new Interface_GetStatMember_CommodityAmount());
		webUtil_GetStatMemberCommodity_Count = new WebUtil_GetStatMemberCommodity(
				context, new Interface_GetStatMember_CommodityCount());
	}

	@Override
	public boolean isReachTop() {
		return scrollView.getScrollY() == 0;
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip,
			String skip_type, long start, long end) {
		// Ignores calls until initialisation is complete and both helpers exist.
		if (initSuccess && webUtil_GetStatMemberCommodity != null
				&& webUtil_GetStatMemberCommodity_Count != null) {
			this.start = start;
			this.end = end;
			showProgressbar();
			treemap.put("start", start);
			treemap.put("end", end);
			// A non-empty search becomes a name like-filter. An empty one removes any earlier
			// filter, so clearing the search box widens the charts again.
			if (!CheckEmptyUtils.isEmpty(search)) {
				treemap.put("commodity_filters",
						getFilter("commodity_name", "like", search));
			} else {
				treemap.remove("commodity_filters");
			}
			treemap.put("sort", "-amount");
			webUtil_GetStatMemberCommodity.getStatMemberCommodity(treemap);
			// Both requests read the same map; only the sort entry differs, amount descending then
			// quantity descending.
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
		// Listeners are attached before any data arrives, so every slice later set on the charts
		// is clickable.
		customPieChart.setOnPieChartValueClickListener(new OnValueClick());
		coustomOtherPieChart.setOnPieChartValueClickListener(new OnPointValueClick());
		if (map != null) {
			showProgressbar();
			// s_time and e_time must be Long values in the map, or unboxing fails.
			start = (Long) map.get("s_time");
			end = (Long) map.get("e_time");
			treemap.put("start", start);
			treemap.put("end", end);
			treemap.put("trans", "memberid,commodityid");
			JSONArray jsonArray = new JSONArray();
			jsonArray.put("commodityid");
			// Grouping by commodityid yields one row per commodity; trans names the ids the server
			// expands into objects.
			treemap.put("group", jsonArray.toString());
			// searchInfo is cast to String, so it must be a String or null.
			if (!CheckEmptyUtils.isEmpty((String) map.get("searchInfo"))) {
				treemap.put("commodity_filters",
						getFilter("commodity_name", "like", map.get("searchInfo")));
			}
			treemap.put("sort", "-amount");
			webUtil_GetStatMemberCommodity.getStatMemberCommodity(treemap);
			treemap.put("sort", "-num");
			webUtil_GetStatMemberCommodity_Count.getStatMemberCommodity(treemap);
		}
		return view;
	}

	class Interface_GetStatMember_CommodityAmount implements
			Interface_GetStatMemberCommodity {

		@Override
		public void onGetStatMemberCommoditySuccess(
				Stat_MemberCommodity_Data stat_MemberCommodity_Data) {
			progress.dismiss();
			// Keeps only rows with positive amount, labelled by commodity name. The labels list
			// stays index-aligned with the rows.
			List<Stat_MemberCommodity> liMemberCommodities_all = stat_MemberCommodity_Data
					.getList();
			List<Stat_MemberCommodity> liMemberCommodities = new ArrayList<Stat_MemberCommodity>();
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < liMemberCommodities_all.size(); i++) {
				Stat_MemberCommodity stat_MemberCommodity = liMemberCommodities_all
						.get(i);
				// For amounts 300, 0, 700, only the first and third rows become slices.
				if (stat_MemberCommodity.getAmount() > 0) {
					Commodity commodity = stat_MemberCommodity.getCommodity();
					liMemberCommodities.add(stat_MemberCommodity);
					labels.add(commodity.getCommodity_name());
				}
			}
			customPieChart.setCenterText(getString(R.string.stat_member_commodity_fav_amount));
			customPieChart.setDatas("amount", liMemberCommodities, false, labels);
		}

		@Override
		public void onGetStatMemberCommodityFailde(String errorMessage) {
			progress.dismiss();
			// On failure the chart keeps its earlier data, and the error text is shown in a
			// dialog.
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
				// Same as the amount callback but filtered on quantity, so the two charts may list
				// different commodities.
				if (stat_MemberCommodity.getNum() > 0) {
					Commodity commodity = stat_MemberCommodity.getCommodity();
					liMemberCommodities.add(stat_MemberCommodity);
					labels.add(commodity.getCommodity_name());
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
	
	/**
	 * 
	 * 点击跳转界面的监听
	 *
	 */
	class OnValueClick implements CustomPieChart.OnPieChartValueClickListener {

		@Override
		public void onPieChartValueClic(Object obj, double value, String label) {
			// Without a listener a tap does nothing.
			if (fragmentListener == null) {
				return;
			}
			// The tapped object is one of the Stat_MemberCommodity rows given to setDatas.
			Stat_MemberCommodity stat_MemberCommodity = (Stat_MemberCommodity) obj;
			Map<String, Object> configMap = new HashMap<String, Object>();
			configMap.put("default", label);
			configMap.put("s_time", start);
			configMap.put("e_time", end);
			// These keys match those FragmentMember_CommodityBuyChart reads from its map in
			// onCreateView: commodityid, s_time and e_time.
			configMap.put("commodityid", stat_MemberCommodity.getCommodity().getCommodityid());
			// Asks for FragmentMember_CommodityBuyChart by class name, so the breakdown opens for
			// the tapped commodity over the same time range.
			fragmentListener.chartValueClickListener(FragmentMember_CommodityBuyChart.class.getName(), null,
					configMap);
		}
	}
	
	/**
	 * 
	 * 点击跳转界面的监听
	 *
	 */
	class OnPointValueClick implements CustomPieChart.OnPieChartValueClickListener {

		@Override
		public void onPieChartValueClic(Object obj, double value, String label) {
			// Does the same as OnValueClick, but for taps on the quantity chart.
			if (fragmentListener == null) {
				return;
			}
			Stat_MemberCommodity stat_MemberCommodity = (Stat_MemberCommodity) obj;
			Map<String, Object> configMap = new HashMap<String, Object>();
			configMap.put("default", label);
			configMap.put("s_time", start);
			configMap.put("e_time", end);
			configMap.put("commodityid", stat_MemberCommodity.getCommodity().getCommodityid());
			fragmentListener.chartValueClickListener(FragmentMember_CommodityBuyChart.class.getName(), null,
					configMap);
		}
	}
}
