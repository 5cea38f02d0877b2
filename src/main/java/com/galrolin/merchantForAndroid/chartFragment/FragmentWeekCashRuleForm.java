/*
 * Shows weekday totals over a time range as a fixed-header table of seven rows. onCreate prepares
 * the three column titles, the two value keys and the one key that needs formatting. onCreateView
 * and onSearchOrSetTime both clear the result list, show progress and request stats sorted by
 * -s_time. The listener appends one row per weekday from the response's total map, then showForm
 * pushes the rows to a single lazily created adapter.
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

public class FragmentWeekCashRuleForm extends BaseFragment {

	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	@ViewInject(R.id.tv_noData)
	private TextView tv_noData;
	/**
	 * Created on the first showForm call and reused afterwards.
	 */
	private Adapter_Stat_Employee<String> adapter_Stat_Employee;
	/**
	 * Column titles: date, cash amount and cash count. They line up with the s_time label followed
	 * by the entries in keys.
	 */
	private ArrayList<String> rowTitles;
	/**
	 * Only amount is marked for formatting, so times is shown as is.
	 */
	private ArrayList<String> needFormatKeys;
	private ArrayList<String> keys;
	private long start = 0;
	private long end = 0;
	private WebUtil_GetShopStat webUtil_GetShopStat;
	/**
	 * Rows for the table. It must be cleared before each request, because every success appends
	 * seven more.
	 */
	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
	private String weekDays[] = new String[] { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday",
			"Sunday" };
	/**
	 * Labels placed in each row's s_time slot, in the same order as weekDays.
	 */
	private String weekDaysName[] = new String[] { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	@Override
	public void onSearchOrSetTime(String patten, int time_skip, String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		// Unlike the chart fragments, this requests on every call, with no initSuccess check.
		resultList.clear();

		showProgressbar();
		webUtil_GetShopStat.getShopStat(start, end, "-s_time");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());

		String dateStr = getString(R.string.operatorDate);
		String cashAmount = getString(R.string.cashAmount);
		String cashCount = getString(R.string.cashCount);
		rowTitles = new ArrayList<String>();
		rowTitles.add(dateStr);
		rowTitles.add(cashAmount);
		rowTitles.add(cashCount);

		needFormatKeys = new ArrayList<String>();
		needFormatKeys.add("amount");

		keys = new ArrayList<String>();
		keys.add("amount");
		keys.add("times");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
		ViewUtils.inject(this, view);

		// The map must be set, with Long values under s_time and e_time, or this line fails.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		resultList.clear();
		showProgressbar();
		webUtil_GetShopStat.getShopStat(start, end, "-s_time");
		return view;
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			Map<String, Object> totalMap = statShop_Data.getTotalMap();
			// The rows are rebuilt first, then the table is refreshed from them.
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

		// Always produces exactly seven rows, Monday to Sunday. A weekday key missing from the
		// totals map gets 0.0 instead.
		for (int i = 0; i < 7; i++) {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("s_time", weekDaysName[i]);

			String amountKey = "weekday_" + weekDays[i] + "_amount";
			if (totalMap.containsKey(amountKey)) {
				map.put("amount", totalMap.get(amountKey));
			} else {
				map.put("amount", 0.0);
			}

			String timeKey = "weekday_" + weekDays[i] + "_times";
			if (totalMap.containsKey(timeKey)) {
				// The value is stored uncast, whatever type the server map holds.
				map.put("times", totalMap.get(timeKey));
			} else {
				map.put("times", 0.0);
			}

			resultList.add(map);
		}
	}

	private void showForm() {

		if (adapter_Stat_Employee == null) {
			adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}

		if (resultList.size() > 0) {

			// Row data goes in unmerged, with rowTitles as headers, keys as the value columns and
			// needFormatKeys naming the ones to format.
			adapter_Stat_Employee.setInformationNotMerge(rowTitles, resultList, keys, needFormatKeys);
			adapter_Stat_Employee.notifyDataSetChanged();
		} else {

			// Clears the table by passing a null matrix, then notifies the adapter.
			adapter_Stat_Employee.setInformation((String[][]) null);
			adapter_Stat_Employee.notifyDataSetChanged();
		}
	}
}
