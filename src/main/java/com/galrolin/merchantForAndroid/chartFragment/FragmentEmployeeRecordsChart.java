/*
 * Shows a pie chart of employees ranked by one statistic, chosen by the name passed in map.
 * onCreateView turns that name into a field and format flag, reports them through
 * fragmentListener, and sends a request built in treemap; later searches reuse treemap and change
 * only the range and the nickname filter. onGetStatEmployeeSuccess reads the chosen field from
 * each employee by reflection and charts only positive values. Tapping a slice asks
 * fragmentListener to open FragmentEmployeeRecords_LineChart for that employee with the same range
 * and field.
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
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Stat_Employee;
import com.galrolin.merchantForAndroid.entity.Stat_Employee_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatEmployee;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatEmployee;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FragmentEmployeeRecordsChart extends BaseFragment implements Interface_GetStatEmployee {
	@ViewInject(R.id.coustomPieChart)
	private CustomPieChart customPieChart;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	
	private WebUtil_GetStatEmployee webUtil_GetStatEmployee;
	private String name;
	private String field;
	/**
	 * True only for the order-count field; sent to the chart and to the listener together with
	 * field.
	 */
	private boolean noformat;
	
	private long start = 0, end = 0;
	/**
	 * Request parameters kept between calls; trans and sort are set once in onCreateView and
	 * carried into every later search.
	 */
	private TreeMap<String, Object> treemap = new TreeMap<String, Object>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatEmployee = new WebUtil_GetStatEmployee(context, this);
	}
	
	@Override
	public boolean isReachTop() {
		// True only when the scroll view sits at its top.
		return scrollView.getScrollY() == 0;
	}
	
	@Override
	public void onSearchOrSetTime(String searchInfo, int select, String skip_type, long s_time, long e_time) {
		if (initSuccess && webUtil_GetStatEmployee != null) {
			start = s_time;
			end = e_time;
			showProgressbar();
			treemap.put("start", s_time);
			treemap.put("end", e_time);
			// An empty search removes the earlier filter, since treemap would otherwise keep it
			// from the last search.
			if (!CheckEmptyUtils.isEmpty(searchInfo)) {
				treemap.put("employee_filters", getFilter("nickname", "like", searchInfo));
			} else {
				treemap.remove("employee_filters");
			}
			webUtil_GetStatEmployee.getStatEmployee(treemap);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 加载布局
		View view = inflater.inflate(R.layout.fragment_employee_records, container, false);
		ViewUtils.inject(this, view);
		
		if (map != null) {
			name = (String) map.get("name");
			// If name matches none of the three labels, field and noformat are left unchanged.
			if (getString(R.string.stat_employee_order_most).equals(name)) {
				field = "deal_num";
				noformat = true;
			} else if (getString(R.string.stat_employee_money_most).equals(name)) {
				field = "deal_amount";
				noformat = false;
			} else if (getString(R.string.stat_employee_commision_most).equals(name)) {
				field = "amount";
				noformat = false;
			}
			Map<String, Object> c_f = new HashMap<String, Object>();
			c_f.put("field", field);
			c_f.put("noformat", noformat);
			fragmentListener.chartFormChangeListener(c_f);
			customPieChart.setOnPieChartValueClickListener(new OnValueClick());
			showProgressbar();
			start = (long) map.get("s_time");
			end = (long) map.get("e_time");
			treemap.put("start", start);
			treemap.put("end", end);
			treemap.put("trans", "employeeid");
			treemap.put("sort", "-" + field);
			if (!CheckEmptyUtils.isEmpty((String) map.get("searchInfo"))) {
				treemap.put("employee_filters", getFilter("nickname", "like", map.get("searchInfo")));
			}
			webUtil_GetStatEmployee.getStatEmployee(treemap);
		}
		return view;
	}
	
	@Override
	public void onGetStatEmployeeFailde(String errorMessage) {
		progress.dismiss();
		showSingleDialog(errorMessage);
	}
	
	@Override
	public void onGetStatEmployeeSuccess(Stat_Employee_Data stat_Employee_Data) {
		progress.dismiss();
		List<Stat_Employee> lStat_Employees_all = stat_Employee_Data.getList();
		List<Stat_Employee> lStat_Employees = new ArrayList<Stat_Employee>();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < lStat_Employees_all.size(); i++) {
			Stat_Employee stat_Employee = lStat_Employees_all.get(i);
			try {
				// Builds the getter name from field: "deal_num" becomes "getDeal_num", "amount"
				// becomes "getAmount".
				String firstLetter = field.substring(0, 1).toUpperCase();
				String getter = "get" + firstLetter + field.substring(1);
				Method method = stat_Employee.getClass().getMethod(getter);
				Object value = method.invoke(stat_Employee);
				// The value is turned into text and parsed, so any numeric getter type works;
				// employees with a zero or negative value are left off the chart.
				if (Double.parseDouble("" + value) > 0) {
					Employee employee = stat_Employee.getEmployee();
					// lStat_Employees and labels grow together, so the same index in each refers
					// to the same employee.
					lStat_Employees.add(stat_Employee);
					labels.add(employee.getName());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		customPieChart.setCenterText(name);
		customPieChart.setDatas(field, lStat_Employees, noformat, labels);
	}
	
	class OnValueClick implements CustomPieChart.OnPieChartValueClickListener{
		@Override
		public void onPieChartValueClic(Object obj, double value, String label) {
			if (fragmentListener != null && obj != null) {
				Stat_Employee se = (Stat_Employee) obj;
				Map<String, Object> configMap = new HashMap<String, Object>();
				// The slice label goes under "default", with the range, field, format flag and the
				// clicked employee's id.
				configMap.put("default", label);
				configMap.put("s_time", start);
				configMap.put("e_time", end);
				configMap.put("field", field);
				configMap.put("noformat", noformat);
				configMap.put("employeeid", se.getEmployee().getEmployeeid());
				fragmentListener.chartValueClickListener(FragmentEmployeeRecords_LineChart.class.getName(), null, configMap);
			}
		}
	}
	
}
