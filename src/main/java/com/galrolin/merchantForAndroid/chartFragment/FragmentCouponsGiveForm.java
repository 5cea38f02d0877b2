/*
 * Shows coupon issuance per package as a paged table with a fixed header. onCreate builds the
 * request helper, the column titles and the map keys read from each row. onCreateView sends the
 * first page request and wires the table's load-more callback to loadDatas. Each response is
 * sorted newest first, turned into row maps appended to resultList, and redrawn through showForm.
 * A new search resets skip and resultList, so paging starts over with the new range, type and
 * unit.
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
import com.galrolin.merchantForAndroid.entity.StatPackage;
import com.galrolin.merchantForAndroid.entity.StatPackage_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPackageStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPackageStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCouponsGiveForm extends BaseFragment {

	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	@ViewInject(R.id.tv_noData)
	private TextView tv_noData;

	private WebUtil_GetPackageStat webUtil_GetPackageStat;
	private Adapter_Stat_Employee<String> adapter_Stat_Employee;

	private long start = 0, end = 0;
	/**
	 * Range type and unit of the last search, reused by loadDatas so later pages match the first.
	 * The defaults equal the 1 and "d" sent by onCreateView.
	 */
	private int rangeType = 1;
	private String rangeUnit = "d";
	/**
	 * Page size and offset; skip advances by limit for each extra page and returns to 0 on a new
	 * search.
	 */
	private int limit = 20, skip = 0;
	/**
	 * Set after each response: true while fewer rows are held than the total the response reports.
	 */
	private boolean isCanLoadMore;
	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
	private ArrayList<String> rowTitles;
	private ArrayList<String> keys;
	private TimeSort timeSort = new TimeSort();
	
	public FragmentCouponsGiveForm() {
	}

	@Override
	public void onSearchOrSetTime(String key, int type, String unit,
			long s_time, long e_time) {
		start = s_time;
		end = e_time;
		rangeType = type;
		rangeUnit = unit;
		// Clearing here, before the response arrives, keeps new rows from being appended to those
		// of the old range.
		skip = 0;
		resultList.clear();
		showProgressbar();
		webUtil_GetPackageStat.getPackageStat("coupon", type, unit, s_time, e_time,
				limit, skip,"@groupkey", "packageid", null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetPackageStat = new WebUtil_GetPackageStat(context,
				new GetPackageListener());
		String operatorDate = getString(R.string.operatorDate);
		String name = getString(R.string.commodityName);
		String giveNum = getString(R.string.giveNum);
		
		rowTitles = new ArrayList<String>();
		rowTitles.add(operatorDate);
		rowTitles.add(name);
		rowTitles.add(giveNum);
		
		keys = new ArrayList<String>();
		keys.add("package_name");
		keys.add("num");
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form,
				container, false);
		ViewUtils.inject(this, view);
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		showProgressbar();
		webUtil_GetPackageStat.getPackageStat("coupon", 1, "d", start, end, limit,
				skip, "@groupkey", "packageid", null);
		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
			@Override
			public void OnLoadMore() {
				loadDatas();
			}
		});
		return view;
	}
	
	private void loadDatas() {

		// Example with limit 20 and a total of 45: pages at skip 20 and 40 load, then 45 rows are
		// held and the flag turns false, so further scroll callbacks do nothing.
		if (isCanLoadMore) {

			showProgressbar();
			skip += limit;
			webUtil_GetPackageStat.getPackageStat("coupon", rangeType, rangeUnit, start, end, limit,
					skip, "@groupkey", "packageid", null);
		
		}
	}
	
	private void addToResultList(List<StatPackage> list) {
		// Sorting is per page only, so rows are newest first within each page, and pages simply
		// follow one another in resultList.
		Collections.sort(list, timeSort);
		for (StatPackage statPackage : list) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Each row map also holds the formatted start time, besides the two values listed in
			// keys.
			map.put("s_time", DateUtils.parseTimeinSecToString(statPackage.getS_time(), 5));
			map.put("package_name", statPackage.getRechargePackage().getPackage_name());
			map.put("num", statPackage.getNum());
			resultList.add(map);
		}
	}

	private void showForm() {

		// The adapter is created and attached once; later calls only refresh its data.
		if (adapter_Stat_Employee == null) {
			adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}

		if (resultList.size() > 0) {
			
			adapter_Stat_Employee.setInformationNotMerge(rowTitles, resultList,
					keys, null);
			adapter_Stat_Employee.notifyDataSetChanged();

		} else {
			// With no rows, passing null clears the table instead of leaving the previous
			// contents.
			adapter_Stat_Employee.setInformation((String[][]) null);
			adapter_Stat_Employee.notifyDataSetChanged();
		}
	}
	
	class TimeSort implements Comparator<StatPackage>{

		@Override
		public int compare(StatPackage lhs, StatPackage rhs) {
			// The arguments are compared in reverse order, which gives a descending sort by
			// s_time.
			return Long.valueOf(rhs.getS_time()).compareTo(Long.valueOf(lhs.getS_time()));
		}
		
	}

	class GetPackageListener implements Interface_GetPackageStat {

		@Override
		public void onGetPackageStatSuccee(StatPackage_Data data) {
			progress.dismiss();
			List<StatPackage> list = data.getList();
			addToResultList(list);
			// Compares the rows accumulated so far with the count in the response to decide
			// whether another page exists.
			isCanLoadMore = resultList.size() < data.getNum();
			showForm();
		}

		@Override
		public void onGetPackageStatFailed(String message) {
			progress.dismiss();
			showSingleDialog(message);
		}

	}
}
