/*
 * Shows a paged table of per-commodity stocktaking figures. onCreateView builds a query with limit
 * 20, skip 0, conditions on check_in and check_out, and an optional name filter, and registers a
 * load-more listener on the table. Each success appends the page to liCommodities_all, stops
 * paging once the accumulated count reaches the server's total, and rebuilds the whole table.
 * onSearchOrSetTime clears the list, resets skip and canLoad, and asks for the first page again. A
 * failure steps skip back one page so the next load-more asks for the same page.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_Stat_Employee;
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.TableFixHeaders;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 商品综合盘点fragment
 * 
 */
public class FragmentCommodity_TackStockForm extends BaseFragment implements Interface_GetStatCommodity {
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	/**
	 * Holds rows accumulated across pages. It is cleared only when a new search or time window
	 * starts.
	 */
	private List<Stat_Commodity> liCommodities_all;
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity;

	private TreeMap<String, Object> treemap = new TreeMap<String, Object>();// 查询条件集合
	/**
	 * Offset of the most recently requested page. It advances by limit on each load-more and moves
	 * back by limit on failure.
	 */
	private int skip = 0;
	private int limit = 20;
	private boolean canLoad = true;// 是否可以加载

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		liCommodities_all = new ArrayList<Stat_Commodity>();
		webUtil_GetStatCommodity = new WebUtil_GetStatCommodity(context, this);
	}

	@Override
	public boolean isReachTop() {
		// Delegates to the table's own top test, because the grid scrolls itself.
		return tableFixHeaders.isTop();
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		if (initSuccess) {
			// Cleared before the request so the first response of a new search starts from an
			// empty list.
			liCommodities_all.clear();
			showProgressbar();
			treemap.put("start", start);
			treemap.put("end", end);
			if (!CheckEmptyUtils.isEmpty(search)) {
				treemap.put("commodity_filters", getFilter("commodity_name", "like", search));
			} else {
				treemap.remove("commodity_filters");
			}
			skip = 0;
			canLoad = true;
			// limit, trans and filters from onCreateView stay in treemap, so only the offset and
			// search keys need resetting.
			treemap.put("skip", skip);
			webUtil_GetStatCommodity.getStatCommodity(treemap);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
		ViewUtils.inject(this, view);
		if (null != map) {
			showProgressbar();
			// The map values are put uncast, so the query receives whatever type the map holds.
			treemap.put("start", map.get("s_time"));
			treemap.put("end", map.get("e_time"));
			treemap.put("trans", "commodityid");
			treemap.put("limit", limit);
			treemap.put("skip", skip);
			List<Filters> check_in = new ArrayList<Filters>();
			check_in.add(new Filters("check_in", ">", 0));
			List<Filters> check_out = new ArrayList<Filters>();
			check_out.add(new Filters("check_out", ">", 0));
			// Two single-condition lists, check_in > 0 and check_out > 0, are passed to
			// getOrFilter, and the result is stored under filters.
			treemap.put("filters", getOrFilter(check_in, check_out));
			if (!CheckEmptyUtils.isEmpty((String) map.get("searchInfo"))) {
				treemap.put("commodity_filters", getFilter("commodity_name", "like", map.get("searchInfo")));
			}
			webUtil_GetStatCommodity.getStatCommodity(treemap);
		}
		// The listener is registered even when the map is absent.
		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {

			@Override
			public void OnLoadMore() {
				addMoreData();
			}
		});
		return view;
	}

	/**
	 * Each call moves to the next page while canLoad holds, so skip goes 0, 20, 40 and so on.
	 */
	protected void addMoreData() {
		if (canLoad) {
			skip += limit;
			treemap.put("skip", skip);
			webUtil_GetStatCommodity.getStatCommodity(treemap);
		}
	}

	@Override
	public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
		progress.dismiss();
		liCommodities_all.addAll(stat_Commodity_Data.getList());
		// getNum is compared to the running total. For example, with a total of 45, pages of 20
		// and 20 leave canLoad true, and a third page of 5 reaches 45 and stops further loads.
		if (liCommodities_all.size() >= stat_Commodity_Data.getNum()) {
			canLoad = false;
		}
		setInfo();
	}

	/**
	 * Rebuilds the whole grid from every accumulated row on each response. Row 0 holds the
	 * headers, and row i holds item i-1, so three items give a 4 by 6 array.
	 */
	private void setInfo() {
		Adapter_Stat_Employee<String> adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
		if (liCommodities_all.size() > 0) {
			String[][] str = new String[liCommodities_all.size() + 1][6];
			for (int i = 0; i < liCommodities_all.size() + 1; i++) {
				if (i == 0) {
					str[0][0] = "商品名称";
					str[0][1] = "条形码";
					str[0][2] = "规格";
					str[0][3] = "单位";
					str[0][4] = "盘盈数量";
					str[0][5] = "盘损数量";
				} else {
					Stat_Commodity stat_Commodity = liCommodities_all.get(i - 1);
					// Each row must carry a non-null Commodity, because its name, code,
					// specification and unit are read directly.
					Commodity commodity = stat_Commodity.getCommodity();
					str[i][0] = commodity.getCommodity_name();
					str[i][1] = commodity.getCode();
					str[i][2] = commodity.getSpecification();
					str[i][3] = commodity.getUnit();
					str[i][4] = stat_Commodity.getCheck_in() + "";
					str[i][5] = stat_Commodity.getCheck_out() + "";
				}
			}
			adapter_Stat_Employee.setInformation(str);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		} else {
			// With no rows, the adapter gets null information instead of a header-only grid.
			adapter_Stat_Employee.setInformation((String[][]) null);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
	}

	@Override
	public void onGetStatCommodityFailde(String errorMessage) {
		progress.dismiss();
		// This rolls back the page that failed. For example, skip 40 becomes 20, so the next
		// load-more asks for 40 again. The guard keeps skip from going below zero when the first
		// page fails.
		if (skip >= limit) {
			skip -= limit;
		}
		showSingleDialog(errorMessage);
	}
}
