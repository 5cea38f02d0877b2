/*
 * Draws a line chart of one employee's chosen statistic, one point per day across a time range.
 * onCreateView reads the field, number format, employee id and title from map, then requests daily
 * stats filtered to that employee. onSearchOrSetTime replaces the range and step in the same
 * TreeMap and requests again. On success, the server rows are spread over one slot per whole day
 * starting at s_time, and the slots and their start times go to the chart.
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
import com.galrolin.merchantForAndroid.entity.Stat_Employee;
import com.galrolin.merchantForAndroid.entity.Stat_Employee_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatEmployee;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FragmentEmployeeRecords_LineChart extends BaseFragment implements
		Interface_GetStatEmployee {
	@ViewInject(R.id.coustomLineChart)
	private CustomLineChart customLineChart;

	/**
	 * Kept in fields because the success handler needs the range to lay out the day slots;
	 * onSearchOrSetTime updates them before sending.
	 */
	private long s_time, e_time;
	private String defaultValue = "";
	private String field;
	private boolean noformat;
	private String filters = "";
	private String employeeid;
	private WebUtil_GetStatEmployee webUtil_GetStatEmployee;
	private TreeMap<String, Object> treemap = new TreeMap<String, Object>();

	@Override
	public void onSearchOrSetTime(String search, int time_skip,
			String skip_type, long s_time2, long e_time2) {
		this.s_time = s_time2;
		this.e_time = e_time2;
		// The step sent here may differ from the daily one, but the success handler still lays out
		// one slot per day.
		treemap.put("time_skip", time_skip);
		treemap.put("skip_type", skip_type);
		treemap.put("start", s_time2);
		treemap.put("end", e_time2);
		webUtil_GetStatEmployee.getStatEmployee(treemap);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatEmployee = new WebUtil_GetStatEmployee(context, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_income_paytype_chart,
				container, false);
		ViewUtils.inject(this, view);
		if (map != null) {
			// map must hold s_time and e_time as Long and noformat as Boolean; a missing noformat
			// fails when unboxed.
			s_time = (Long) map.get("s_time");
			e_time = (Long) map.get("e_time");
			defaultValue = (String) map.get("default");
			field = (String) map.get("field");
			noformat = (Boolean) map.get("noformat");
			employeeid = (String) map.get("employeeid");
			customLineChart.setTitle(defaultValue);

			showProgressbar();
			filters = getFilter("employeeid", "=", employeeid);
			// Default query: a step of 1 with type "d", ordered by s_time and limited to this
			// employee.
			treemap.put("time_skip", 1);
			treemap.put("skip_type", "d");
			treemap.put("start", s_time);
			treemap.put("end", e_time);
			treemap.put("sort", "s_time");
			treemap.put("employee_filters", filters);
			webUtil_GetStatEmployee.getStatEmployee(treemap);
		}
		return view;
	}

	@Override
	public void onGetStatEmployeeFailde(String error) {
		progress.dismiss();
		showSingleDialog(error);
	}

	@Override
	public void onGetStatEmployeeSuccess(Stat_Employee_Data stat_Employee_Data) {
		progress.dismiss();
		List<Stat_Employee> lStat_Employees = stat_Employee_Data.getList();

		List<Stat_Employee> em_list = new ArrayList<Stat_Employee>();
		long daySec = DateUtils.getDaysToSec(1);
		// Counts whole days only: a range of 5 days plus a remainder gives 5 slots, and the
		// partial day is dropped.
		int size = (int) ((e_time - s_time) / daySec);
		for (int i = 0; i < size; i++) {
			Stat_Employee stat_Employee = new Stat_Employee();
			stat_Employee.setS_time(s_time + i * daySec);
			stat_Employee.setE_time(s_time + (i + 1) * daySec);
			// A server row fills a slot only when its start time equals the slot start exactly.
			// Slots with no match keep a new Stat_Employee's default values, and if several rows
			// match, the last one wins.
			for (Stat_Employee se : lStat_Employees) {
				if (se.getS_time() == stat_Employee.getS_time()) {
					stat_Employee.setS_time(se.getS_time());
					stat_Employee.setE_time(se.getE_time());
					stat_Employee.setAmount(se.getAmount());
					stat_Employee.setDeal_num(se.getDeal_num());
					stat_Employee.setDeal_amount(se.getDeal_amount());
				}
			}
			em_list.add(stat_Employee);
		}

		// Start times line up with em_list by index and serve as the x positions.
		long[] times = new long[em_list.size()];
		for (int i = 0; i < em_list.size(); i++) {
			Stat_Employee stat_Employee = em_list.get(i);
			times[i] = stat_Employee.getS_time();
		}
		customLineChart.setDatas(field, em_list, times, noformat);
	}

}
