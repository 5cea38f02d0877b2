/*
 * Lists per-commodity purchase and refund totals in a table with fixed headers, loading rows page
 * by page. onCreateView fills a parameter map grouped by commodity, sorted by amount and limited
 * to rows with positive quantity, then sends the first request. Each success appends the page to
 * liMemberCommodities_all and rebuilds the whole table. It stops further loading once the list
 * reaches the count the response reports. Scrolling to the table's end calls addMoreData, which
 * moves skip forward a page. onSearchOrSetTime clears the list and restarts from skip 0 with new
 * times and an optional name filter.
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
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.TableFixHeaders;
import com.galrolin.merchantForAndroid.entity.Stat_MemberCommodity;
import com.galrolin.merchantForAndroid.entity.Stat_MemberCommodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatMemberCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatMemberCommodity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;

public class FragmentMember_CommodityFavForm extends BaseFragment implements
		Interface_GetStatMemberCommodity {

	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	/**
	 * Single request helper whose callbacks are this fragment itself.
	 */
	private WebUtil_GetStatMemberCommodity webUtil_GetStatMemberCommodity;

	/**
	 * All rows loaded so far across pages; the table is rebuilt from it in full after each page.
	 */
	private List<Stat_MemberCommodity> liMemberCommodities_all;

	// 跳过多少
	private int skip = 0;
	/**
	 * Page step added to skip on each load-more.
	 */
	private int limit = 20;
	/**
	 * Cleared once every reported row is held; onSearchOrSetTime sets it again.
	 */
	private boolean canLoad = true;

	private TreeMap<String, Object> treemap = new TreeMap<String, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		liMemberCommodities_all = new ArrayList<Stat_MemberCommodity>();
		webUtil_GetStatMemberCommodity = new WebUtil_GetStatMemberCommodity(
				context, this);
	}

	@Override
	public boolean isReachTop() {
		return tableFixHeaders.isTop();
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip,
			String skip_type, long start, long end) {
		if (initSuccess) {
			// Old rows are dropped before the new first page arrives, so pages from two searches
			// never mix.
			liMemberCommodities_all.clear();
			showProgressbar();
			treemap.put("start", start);
			treemap.put("end", end);
			// The filters entry set in onCreateView (num > 0) is left in place; only the name
			// filter is added or removed.
			if (!CheckEmptyUtils.isEmpty(search)) {
				treemap.put("commodity_filters",
						getFilter("commodity_name", "like", search));
			} else {
				treemap.remove("commodity_filters");
			}
			// Restarting at 0 with canLoad reset lets paging run again for the new query.
			skip = 0;
			canLoad = true;
			treemap.put("skip", skip);
			webUtil_GetStatMemberCommodity.getStatMemberCommodity(treemap);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form,
				container, false);
		ViewUtils.inject(this, view);
		if (map != null) {
			showProgressbar();
			// Times are passed through as stored in the map, without a cast.
			treemap.put("start", map.get("s_time"));
			treemap.put("end", map.get("e_time"));
			treemap.put("trans", "commodityid");
			JSONArray jsonArray = new JSONArray();
			jsonArray.put("commodityid");
			treemap.put("group", jsonArray.toString());
			if (!CheckEmptyUtils.isEmpty((String) map.get("searchInfo"))) {
				treemap.put("commodity_filters",
						getFilter("commodity_name", "like", map.get("searchInfo")));
			}
			treemap.put("sort", "-amount");
			// Only commodities with positive quantity are requested.
			treemap.put("filters",getFilter("num",">",0));
			webUtil_GetStatMemberCommodity.getStatMemberCommodity(treemap);
		}
		// The table calls back here when it needs more rows.
		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
			@Override
			public void OnLoadMore() {
				addMoreData();
			}
		});
		return view;
	}

	protected void addMoreData() {
		if (canLoad) {
			// Pages advance 0, 20, 40 and so on.
			skip += limit;
			treemap.put("skip", skip);
			webUtil_GetStatMemberCommodity.getStatMemberCommodity(treemap);
		}
	}

	@Override
	public void onGetStatMemberCommoditySuccess(
			Stat_MemberCommodity_Data stat_MemberCommodity_Data) {
		progress.dismiss();
		liMemberCommodities_all.addAll(stat_MemberCommodity_Data.getList());
		// For a reported num of 45, pages of 20, 20 and 5 bring the list to 45, and canLoad turns
		// false.
		if (liMemberCommodities_all.size() >= stat_MemberCommodity_Data
				.getNum()) {
			canLoad = false;
		}
		setInfo();
	}

	private void setInfo() {
		Adapter_Stat_Employee<String> adapter_Stat_Employee = new Adapter_Stat_Employee<String>(
				context);
		// Row 0 is the header, so the array has one more row than there are items; 3 items give 4
		// rows of 5 columns.
		if (liMemberCommodities_all.size() > 0) {
			String information[][] = new String[liMemberCommodities_all.size() + 1][5];
			for (int i = 0; i < liMemberCommodities_all.size() + 1; i++) {
				if (i == 0) {
					information[0][0] = "商品名称";
					information[0][1] = "购买金额";
					information[0][2] = "购买数量";
					information[0][3] = "退单金额";
					information[0][4] = "退单数量";
					continue;
				}
				Stat_MemberCommodity stat_MemberCommodity = liMemberCommodities_all
						.get(i - 1);
				information[i][0] = stat_MemberCommodity.getCommodity().getCommodity_name();
				// Amounts are divided by 100 before formatting: 1250 becomes 12.5.
				information[i][1] = CommonMethod
						.formatToString(Double.parseDouble(""
								+ stat_MemberCommodity.getAmount()) / 100);
				information[i][2] = "" + stat_MemberCommodity.getNum();
				information[i][3] = CommonMethod
						.formatToString(Double.parseDouble(""
								+ stat_MemberCommodity.getRefund_amount()) / 100);
				information[i][4] = "" + stat_MemberCommodity.getRefund_num();
			}
			adapter_Stat_Employee.setInformation(information);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		} else {
			// With no rows, the adapter gets null and the table shows no data.
			adapter_Stat_Employee.setInformation((String[][]) null);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
	}

	@Override
	public void onGetStatMemberCommodityFailde(String errorMessage) {
		progress.dismiss();
		// Undoes the forward step of the failed load-more, so the next attempt asks for the same
		// page. For example, a failure at skip 40 goes back to 20, and the retry steps to 40
		// again.
		if (skip >= limit) {
			skip -= limit;
		}
		showSingleDialog(errorMessage);
	}
}
