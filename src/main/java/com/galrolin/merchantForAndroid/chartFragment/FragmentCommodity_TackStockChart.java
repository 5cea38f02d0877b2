/*
 * Draws two pie charts of per-commodity stocktaking figures, one for check_in and one for
 * check_out. Two WebUtil_GetStatCommodity instances each carry their own inner callback class, so
 * the two responses reach different charts. onCreateView and onSearchOrSetTime both fill the
 * shared treemap and send the same query twice, changing only sort between the calls. Each
 * callback keeps rows whose own field is positive, labels them by commodity name and draws its
 * chart. The fragment itself does not implement the callback interface; only the inner classes do.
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
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 商品综合盘点饼状fragment
 * 
 */
public class FragmentCommodity_TackStockChart extends BaseFragment {
	/**
	 * Updated from the map or from a search and used only to fill the query's start and end.
	 */
	private long start = 0, end = 0;
	@ViewInject(R.id.coustomPieChart)
	private CustomPieChart coustomPieChart_Amount;
	@ViewInject(R.id.coustomOtherPieChart)
	private CustomPieChart coustomPieChart_Count;

	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;

	private WebUtil_GetStatCommodity webUtil_GetStatCommodity_In;
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity_Out;
	private TreeMap<String, Object> treemap = new TreeMap<String, Object>();// 查询条件集合

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Two helpers, each with its own callback, let the in and out results arrive independently
		// without having to tell them apart.
		webUtil_GetStatCommodity_In = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommIn());
		webUtil_GetStatCommodity_Out = new WebUtil_GetStatCommodity(context, new Interface_GetStatCommOut());

	}

	@Override
	public boolean isReachTop() {
		return scrollView.getScrollY() == 0;
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		if (initSuccess) {
			showProgressbar();
			treemap.put("start", start);
			treemap.put("end", end);
			// The filter is removed when the search is empty; otherwise a previous search term
			// would stay in the reused treemap.
			if (!CheckEmptyUtils.isEmpty(search)) {
				treemap.put("commodity_filters", getFilter("commodity_name", "like", search));
			} else {
				treemap.remove("commodity_filters");
			}
			// The same treemap serves both requests. Only sort changes between them: "-check_in"
			// for the gains chart, then "-check_out" for the losses chart.
			treemap.put("sort", "-check_in");
			webUtil_GetStatCommodity_In.getStatCommodity(treemap);;
			treemap.put("sort", "-check_out");
			webUtil_GetStatCommodity_Out.getStatCommodity(treemap);;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The injected ids coustomPieChart, coustomOtherPieChart and scrollView must exist in this
		// layout.
		View view = inflater.inflate(R.layout.fragment_member_value, container, false);
		ViewUtils.inject(this, view);
		showProgressbar();
		if (null != map) {
			start = (Long) map.get("s_time");
			end = (Long) map.get("e_time");
			treemap.put("start", start);
			treemap.put("end", end);
			// trans is set only here, and it persists in treemap for later searches.
			treemap.put("trans", "commodityid");
			// The name filter is added only for a non-empty searchInfo, which is cast to String.
			if (!CheckEmptyUtils.isEmpty((String) map.get("searchInfo"))) {
				treemap.put("commodity_filters", getFilter("commodity_name", "like", map.get("searchInfo")));
			}
			treemap.put("sort", "-check_in");
			webUtil_GetStatCommodity_In.getStatCommodity(treemap);
			treemap.put("sort", "-check_out");
			webUtil_GetStatCommodity_Out.getStatCommodity(treemap);
		}
		return view;
	}

	/**
	 * Callback for the check_in request; it fills only the first pie chart.
	 */
	class Interface_GetStatCommIn implements Interface_GetStatCommodity {

		@Override
		public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
			// Each of the two responses dismisses the same progress indicator, so it closes on
			// whichever arrives first.
			progress.dismiss();
			List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
			List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
			List<String> labels = new ArrayList<String>();
			Stat_Commodity stat_Commodity;
			Commodity commodity;
			for (int i = 0; i < liStat_Commodities_All.size(); i++) {
				stat_Commodity = liStat_Commodities_All.get(i);
				// Rows with zero or negative check_in are left out. labels is appended in step
				// with the rows, so label i names slice i. For check_in values 5, 0 and 2, two
				// slices result, named after the first and third commodities.
				if (stat_Commodity.getCheck_in() > 0) {
					// Every row kept must carry a non-null Commodity, because its name is read
					// directly.
					commodity = stat_Commodity.getCommodity();
					liStat_Commodities.add(stat_Commodity);
					labels.add(commodity.getCommodity_name());
				}
			}
			coustomPieChart_Amount.setCenterText(getString(R.string.stat_comm_tack_stock_in));
			coustomPieChart_Amount.setDatas("check_in", liStat_Commodities, true, labels);

		}

		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			progress.dismiss();
			showSingleDialog(errorMessage);
		}

	}

	/**
	 * Mirror of the check_in callback, but it filters on check_out and fills the second pie chart.
	 */
	class Interface_GetStatCommOut implements Interface_GetStatCommodity {

		@Override
		public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
			progress.dismiss();
			List<Stat_Commodity> liStat_Commodities_All = stat_Commodity_Data.getList();
			List<Stat_Commodity> liStat_Commodities = new ArrayList<Stat_Commodity>();
			List<String> labels = new ArrayList<String>();
			Stat_Commodity stat_Commodity;
			Commodity commodity;
			for (int i = 0; i < liStat_Commodities_All.size(); i++) {
				stat_Commodity = liStat_Commodities_All.get(i);
				// Only rows with a positive check_out become slices. As above, labels stay
				// index-aligned with the kept rows.
				if (stat_Commodity.getCheck_out() > 0) {
					commodity = stat_Commodity.getCommodity();
					liStat_Commodities.add(stat_Commodity);
					labels.add(commodity.getCommodity_name());
				}
			}
			coustomPieChart_Count.setCenterText(getString(R.string.stat_comm_tack_stock_out));
			coustomPieChart_Count.setDatas("check_out", liStat_Commodities, true, labels);

		}

		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			// A failure leaves this chart unchanged, while the other request's result may still be
			// drawn.
			progress.dismiss();
			showSingleDialog(errorMessage);
		}

	}
}
