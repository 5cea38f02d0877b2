/*
 * Shows a table of discount totals per period and pages through them. A search or date change
 * resets paging and asks WebUtil_GetShopStat for the first 20 rows, and the table's load-more
 * callback asks for the next 20 from the same search. GetShopStatListener counts every row it
 * receives in canLoadList, which drives paging, but keeps only rows with some nonzero discount in
 * resultList, which showForm hands to the adapter. onCreate builds the request helper and the
 * title and key lists that the other methods use.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_Stat_Employee;
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.TableFixHeaders;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentDiscountAmountForm extends BaseFragment {
	@ViewInject(R.id.tv_noData)
	private TextView tv_noData;
	// 可拉伸表格
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	// 请求用工具类
	private WebUtil_GetShopStat webUtil_GetShopStat;

	/**
	 * Set from each reply: true while the rows received so far are fewer than the total the server
	 * reports; loadDatas does nothing while it is false.
	 */
	private boolean isCanLoadMore;

	private long start = 0;
	private long end = 0;
	private int limit = 20;
	private int skip = 0;
	private int select = 1;
	private String skipType = "d";

	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
	/**
	 * Holds every row received, including rows left out of resultList; its size is the paging
	 * offset, so filtering never shifts the next page.
	 */
	private List<Map<String, Object>> canLoadList = new ArrayList<Map<String, Object>>();
	// 表格关键字
	private ArrayList<String> rowTitles;
	private ArrayList<String> keys;
	// 适配器
	private Adapter_Stat_Employee<String> adapter_Stat_Employee;

	private String operatorDate = "";
	private String member_favor = "";
	private String moling_favor = "";
	private String hand_favor = "";
	private String comm_favor = "";
	private String totalFavor = "";

	@Override
	public void onSearchOrSetTime(String searchInfo, int select,
			String skip_type, long s_time, long e_time) {
		// Stores this search so later load-more requests repeat it; clearing both lists and
		// resetting skip makes the reply replace the table instead of adding to it.
		start = s_time;
		end = e_time;
		this.select = select;
		skipType = skip_type;
		skip = 0;
		resultList.clear();
		canLoadList.clear();
		showProgressbar();
		webUtil_GetShopStat.getShopStat(select, skip_type, s_time, e_time,
				limit, skip, "-s_time");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		webUtil_GetShopStat = new WebUtil_GetShopStat(context,
				new GetShopStatListener());

		operatorDate = getString(R.string.operatorDate);
		member_favor = getString(R.string.member_favor);
		moling_favor = getString(R.string.moling_favor);
		hand_favor = getString(R.string.hand_favor);
		comm_favor = getString(R.string.comm_favor);
		totalFavor = "总" + getString(R.string.favorable);
		
		// Six titles against five keys: the date label comes first, then one title per discount
		// key in the same order.
		rowTitles = new ArrayList<String>();
		rowTitles.add(operatorDate);
		rowTitles.add(member_favor);
		rowTitles.add(moling_favor);
		rowTitles.add(hand_favor);
		rowTitles.add(comm_favor);
		rowTitles.add(totalFavor);
		
		keys = new ArrayList<String>();
		keys.add("vip_discount");
		keys.add("moling");
		keys.add("discount");
		keys.add("commodity_discount");
		keys.add("total_discount");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form,
				container, false);
		ViewUtils.inject(this, view);
		// Both values must be in map as Long, or the unboxing cast fails.
		start = (long) map.get("s_time");
		end = (long) map.get("e_time");
		showProgressbar();
		// The initial load asks with select 1 and "d"; loadDatas repeats the last search's
		// select and grouping.
		webUtil_GetShopStat.getShopStat(1, "d", start, end, limit, skip,
				"-s_time");
		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
			@Override
			public void OnLoadMore() {
				loadDatas();
			}
		});
		return view;
	}

	private void loadDatas() {
		if (isCanLoadMore) {
			showProgressbar();
			// skip is set before each request to the rows received so far: 0, then 20, 40, and so on.
			skip = canLoadList.size();
			webUtil_GetShopStat.getShopStat(select, skipType, start, end, limit, skip,
					"-s_time");
		}
	}

	/**
	 * True only when the row has the key and its value is nonzero; the value must be a Double, or
	 * the cast throws. Example: {moling=0.0} gives false, {moling=3.5} gives true.
	 */
	private boolean isAdd(Map<String, Object> sale, String f) {
		return sale.containsKey(f)
				&& (double) sale.get(f) != 0.0;
	}

	// 判断显示表格
	private void showForm() {
		// The adapter is created once and reused, so later calls only replace its data.
		if (adapter_Stat_Employee == null) {
			adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
		if (resultList.size() > 0) {
			// 填充数据
			adapter_Stat_Employee.setInformation(rowTitles, resultList, keys,
					keys);
			// 刷新table
			adapter_Stat_Employee.notifyDataSetChanged();
		} else {
			// 当传入空的时候，清空原有数据
			adapter_Stat_Employee.setInformation((String[][]) null);
			// 刷新table
			adapter_Stat_Employee.notifyDataSetChanged();
		}
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data stat_Shops) {
			progress.dismiss();
			List<Map<String,Object>> lMaps = stat_Shops.getList();
			canLoadList.addAll(lMaps);
			for (Map<String, Object> map : lMaps) {
				// total_discount is not tested, so a row is kept only through one of the four
				// separate discounts.
				if (isAdd(map, "vip_discount") || isAdd(map, "moling") || isAdd(map, "discount") || isAdd(map, "commodity_discount")) {
					resultList.add(map);
				}
			}
			// Example: the server reports 45 rows; after two pages of 20 the count is 40 < 45, so
			// more can load; after the last 5 it is 45 and loading stops.
			isCanLoadMore = canLoadList.size() < stat_Shops.getNum();
			showForm();
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			// Both lists and isCanLoadMore stay as they were, so the next load-more asks for the
			// same offset again.
			progress.dismiss();
			showSingleDialog(errorMsg);
		}
	}
}
