/*
 * Shows shop takings by hour of day as a table with hour, amount and count columns. onCreate sets
 * up the column titles, the data keys and the one key that needs formatting. Each request clears
 * resultList first, and on success the totalMap values are turned into 24 row maps. A single
 * adapter is created on the first result and attached again to each new view.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按小时统计的收款金额与次数表格
 */
public class FragmentHoursCashRuleForm extends BaseFragment {
	@ViewInject(R.id.tv_noData)
	private TextView tv_noData;

	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;

	private ArrayList<String> rowTitles;
	private ArrayList<String> needFormatKeys;
	private ArrayList<String> keys;
	private WebUtil_GetShopStat webUtil_GetShopStat;
	/**
	 * Rows for the table. It is cleared before each request so that one success adds exactly 24
	 * rows.
	 */
	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
	private Adapter_Stat_Employee<String> adapter_Stat_Employee;
	private long start = 0;
	private long end = 0;

	@Override
	public void onSearchOrSetTime(String search, int skip, String skiptype,
			long s_time2, long e_time2) {
		this.start = s_time2;
		this.end = e_time2;

		resultList.clear();
		showProgressbar();
		// Passes the range with "-s_time" as the sort argument.
		webUtil_GetShopStat.getShopStat(s_time2, e_time2, "-s_time");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context,
				new GetShopStatListener());
		String time = getString(R.string.operatorDate);
		String amount = getString(R.string.cashAmount);
		String count = getString(R.string.cashCount);

		rowTitles = new ArrayList<String>();
		rowTitles.add(time);
		rowTitles.add(amount);
		rowTitles.add(count);

		needFormatKeys = new ArrayList<String>();
		// Only the amount column is handed to the adapter for formatting; counts are shown as they
		// are.
		needFormatKeys.add("amount");

		keys = new ArrayList<String>();
		keys.add("amount");
		keys.add("times");
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form,
				container, false);
		ViewUtils.inject(this, view);
		// A new view means a new injected table, so an adapter kept from earlier data is attached
		// again right away.
		if (adapter_Stat_Employee != null) {
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}

		// map must be non-null and must hold s_time and e_time as Long.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");

		resultList.clear();
		showProgressbar();
		webUtil_GetShopStat.getShopStat(start, end, "-s_time");

		return view;
	}
	
	class GetShopStatListener implements Interface_GetShopStat{
		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			Map<String, Object> totalMap = statShop_Data.getTotalMap();
			addToResultList(totalMap);
			showForm();
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			showSingleDialog(errorMsg);
		}
	}

	private void addToResultList(Map<String, Object> totalMap) {
		// For hour 9, the label is "9时" and the values come from "hour_9_amount" and
		// "hour_9_times"; a missing key gives 0.0.
		for (int i = 0; i < 24; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("s_time", i+"时");
			String key = "hour_" + i + "_amount";
			if (totalMap.get(key) != null) {
				map.put("amount", totalMap.get(key));
			} else {
				map.put("amount", 0.0);
			}
			String key2 = "hour_" + i + "_times";
			if (totalMap.get(key2)!= null) {
				map.put("times", totalMap.get(key2));
			} else {
				map.put("times", 0.0);
			}
			resultList.add(map);
		}
	}

	private void showForm() {
		// The adapter is created once and attached to each new view; later responses only replace its data and
		// notify it.
		if (adapter_Stat_Employee == null) {
			adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
		if (resultList.size() > 0) {
			// Passes the titles, the rows, the keys to show as columns and the keys to format.
			adapter_Stat_Employee.setInformationNotMerge(rowTitles, resultList,
					keys, needFormatKeys);
			adapter_Stat_Employee.notifyDataSetChanged();
		} else {
			adapter_Stat_Employee.setInformation(null);
			adapter_Stat_Employee.notifyDataSetChanged();
		}
	}

}
