/*
 * Shows a paged, two-column table that ranks employees by one statistic: deal count, deal amount
 * or commission, chosen by the "name" entry of map. All query parameters live in one TreeMap that
 * is reused across requests. onCreateView builds the full query, onSearchOrSetTime changes only
 * the time range and nickname filter and restarts at skip 0, and the table's load-more callback
 * moves skip forward by limit. Each successful page is appended to lStat_Employees_all and the
 * whole table is rebuilt. canLoad stops paging once the stored rows reach the total the server
 * reports.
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
import com.galrolin.merchantForAndroid.entity.Stat_Employee;
import com.galrolin.merchantForAndroid.entity.Stat_Employee_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatEmployee;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatEmployee;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FragmentEmployeeRecordsForm extends BaseFragment implements
		Interface_GetStatEmployee {
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;

	/**
	 * Header of the value column; it stays empty if the "name" entry matches none of the three
	 * statistic strings.
	 */
	private String head_show = "";
	private String field;
	/**
	 * True shows values as whole numbers; false divides them by 100 before formatting.
	 */
	private boolean noformat;
	/**
	 * Offset of the page last requested; for example, after two load-more calls from a fresh query
	 * it is 40.
	 */
	private int skip = 0;
	private int limit = 20;
	private WebUtil_GetStatEmployee webUtil_GetStatEmployee;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, before any view exists, because onCreateView and onSearchOrSetTime clear
		// this list before their first request.
		lStat_Employees_all = new ArrayList<Stat_Employee>();
		webUtil_GetStatEmployee = new WebUtil_GetStatEmployee(context, this);
	}

	/** 是否到顶部，表格上滑能否刷新 */
	public boolean isReachTop() {
		return tableFixHeaders.isTop();
	}

	public void onSearchOrSetTime(String search, int skip, String skiptype,
			long s_time2, long e_time2) {
		// Nothing is stored or sent until initSuccess is set, so a range chosen earlier is dropped
		// rather than queued.
		if(initSuccess){
			if(webUtil_GetStatEmployee!=null){
				// Cleared first because the success handler appends; without this, rows from the
				// old range would stay above the new ones.
				lStat_Employees_all.clear();
				showProgressbar();
				treemap.put("start", s_time2);
				treemap.put("end", e_time2);
				if(!CheckEmptyUtils.isEmpty(search)){
					treemap.put("employee_filters", getFilter("nickname", "like", search));
				}else{
					// The map is shared across requests, so an empty search must drop the old
					// nickname filter, or it would still apply.
					treemap.remove("employee_filters");
				}
				// A new range or search restarts paging from the first page and allows more loads
				// again.
				this.skip = 0;
				canLoad = true;
				treemap.put("skip", this.skip);
				webUtil_GetStatEmployee.getStatEmployee(treemap);
			}
		}
	}

	private List<Stat_Employee> lStat_Employees_all;
	private TreeMap<String, Object> treemap = new TreeMap<String, Object>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form,
				container, false);
		ViewUtils.inject(this, view);

		// With no map, no request is sent and field stays null.
		if (map != null) {
			String name = (String) map.get("name");
			// field must equal a Stat_Employee property name, because setInfo turns it into a
			// getter name by reflection.
			if (getString(R.string.stat_employee_order_most).equals(name)) {
				field = "deal_num";
				noformat = true;
				head_show = "成交笔数";
			} else if (getString(R.string.stat_employee_money_most)
					.equals(name)) {
				field = "deal_amount";
				noformat = false;
				head_show = "成交金额";
			} else if (getString(R.string.stat_employee_commision_most).equals(
					name)) {
				field = "amount";
				noformat = false;
				head_show = "提成金额";
			}
			
			lStat_Employees_all.clear();
			skip = 0;
			canLoad = true;
			showProgressbar();
			treemap.put("start", map.get("s_time"));
			treemap.put("end", map.get("e_time"));
			treemap.put("trans", "employeeid");
			treemap.put("sort", "-"+ field);
			treemap.put("limit", limit);
			treemap.put("skip", skip);
			// Only rows whose chosen statistic is above 0 are requested.
			treemap.put("filters", getFilter(field, ">", 0));
			if(!CheckEmptyUtils.isEmpty((String)map.get("searchInfo"))){
				treemap.put("employee_filters", getFilter("nickname", "like", map.get("searchInfo")));
			}
			webUtil_GetStatEmployee.getStatEmployee(treemap);
		}

		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
			@Override
			public void OnLoadMore() {
				addMoreData();
			}
		});
		return view;
	}
	
	private boolean canLoad = true;

	/**
	 * Runs from the table's load-more callback; once canLoad is false, further scrolling sends
	 * nothing.
	 */
	protected void addMoreData() {
		if(canLoad){
			skip += limit;
			treemap.put("skip", skip);
			webUtil_GetStatEmployee.getStatEmployee(treemap);
		}
	}

	@Override
	public void onGetStatEmployeeFailde(String error) {
		progress.dismiss();
		// Rolls the offset back so the next load-more asks for the same page again: a failure at
		// skip 40 leaves 20, and the retry goes back to 40.
		if (skip > 0) {
			skip -= limit;
		}
		showSingleDialog(error);
	}

	@Override
	public void onGetStatEmployeeSuccess(Stat_Employee_Data stat_Employee_Data) {
		progress.dismiss();
		lStat_Employees_all.addAll(stat_Employee_Data.getList());
		// Paging ends when the stored rows reach the server's total: with a total of 45, pages of
		// 20, 20 and 5 give 45, and canLoad turns false.
		if(lStat_Employees_all.size()>=stat_Employee_Data.getNum()){
			canLoad = false;
		}
		setInfo();
	}
	
	/**
	 * Builds the full matrix again from every stored row. Row 0 holds the headers and row i holds
	 * employee i-1, so three employees give a 4×2 array.
	 */
	private void setInfo() {
		Adapter_Stat_Employee<String> adapter_Stat_Employee = new Adapter_Stat_Employee<String>(
				context);
		if (lStat_Employees_all.size() > 0) {
			String[][] infoArray = new String[lStat_Employees_all.size() + 1][2];
			for (int i = 0; i < lStat_Employees_all.size() + 1; i++) {
				if (i == 0) {
					infoArray[0][0] = "员工昵称";
					infoArray[0][1] = head_show;
				} else {
					Stat_Employee stat_Employee = lStat_Employees_all.get(i - 1);
					infoArray[i][0] = stat_Employee.getEmployee().getName();
					try {
						// Builds the getter name from field: "deal_amount" becomes
						// "getDeal_amount".
						String getter = "get"
								+ field.substring(0, 1).toUpperCase()
								+ field.substring(1);
						Method method = stat_Employee.getClass().getMethod(
								getter);
						Object object = method.invoke(stat_Employee);
						// Counts are parsed as int; money values are divided by 100 first, so
						// 12345 becomes 123.45 before CommonMethod.formatToString.
						if (noformat) {
							infoArray[i][1] = ""+Integer.parseInt(""+object);
						} else {
							infoArray[i][1] = CommonMethod.formatToString(Double.parseDouble(""+object)/100);
						}
					} catch (Exception e) {
						// When a lookup or parse fails, that row's value cell stays null and the
						// row is still shown.
						e.printStackTrace();
					}
				}
			}
			adapter_Stat_Employee.setInformation(infoArray);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		} else {
			adapter_Stat_Employee.setInformation(null);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
	}
}
