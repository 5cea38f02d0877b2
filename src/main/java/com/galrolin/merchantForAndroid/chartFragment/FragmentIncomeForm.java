/*
 * Pages shop income statistics into a fixed-header table, with one row per period, one column per
 * pay type and a final income column. Each request asks for limit rows from offset skip, sorted by
 * "-s_time". On success, the raw page is appended to canLoadList to decide whether more remain.
 * The page is then merged into resultList while rowTitles and keys grow, and the table is redrawn.
 * onSearchOrSetTime resets all accumulated state and the offset before requesting again. The
 * table's load-more callback fetches the next page with the same step and unit.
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
import com.galrolin.merchantForAndroid.entity.ChartTransEntity;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentIncomeForm extends BaseFragment {

	private Adapter_Stat_Employee<String> adapter_Stat_Employee;
	private WebUtil_GetShopStat webUtil_GetShopStat;
	private long start = 0, end = 0;
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	@ViewInject(R.id.tv_noData)
	private TextView tv_noData;
	/**
	 * limit is the page size. skip is the row offset, which advances by limit per page and returns
	 * to 0 on a new search.
	 */
	private int limit = 20, skip = 0;
	private int timeSkip = 1;
	private String skipType = "d";
	/**
	 * rowTitles always starts with this title, so it holds exactly one more entry than keys.
	 */
	private String operatorDate = "";
	private boolean isCanLoadMore;
	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

	private ArrayList<String> rowTitles;
	private ArrayList<String> keys;

	/**
	 * Counts every row received, including rows later dropped for zero income, so it can be
	 * compared with the server's total getNum.
	 */
	private List<Map<String, Object>> canLoadList = new ArrayList<Map<String, Object>>();

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			List<Map<String, Object>> list = statShop_Data.getList();
			canLoadList.addAll(list);
			// With getNum 45, the received counts go 20, 40, 45 and loading stops after the third
			// page.
			isCanLoadMore = (canLoadList.size() < statShop_Data.getNum()) ? true : false;
			addToResultList(list, statShop_Data.getChartTransEntities());
			showForm();
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			showSingleDialog(errorMsg);
		}
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		this.timeSkip = time_skip;
		this.skipType = skip_type;
		resultList.clear();
		canLoadList.clear();
		// Titles and keys are cleared and operatorDate is re-added, so the columns are rebuilt
		// from the new response alone.
		rowTitles.clear();
		rowTitles.add(operatorDate);
		keys.clear();
		skip = 0;
		showProgressbar();
		webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, limit, skip, "paytypeid", "-s_time");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
		operatorDate = getString(R.string.operatorDate);
		// Created here so that onSearchOrSetTime and addToResultList never see null lists.
		rowTitles = new ArrayList<String>();
		rowTitles.add(operatorDate);
		keys = new ArrayList<String>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
		ViewUtils.inject(this, view);
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		showProgressbar();
		// The first page uses step 1 and unit "d", which match the timeSkip and skipType defaults
		// used by load-more before any search.
		webUtil_GetShopStat.getShopStat(1, "d", start, end, limit, skip, "paytypeid", "-s_time");
		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
			@Override
			public void OnLoadMore() {
				loadDatas();
			}
		});
		return view;
	}

	private void loadDatas() {
		// Stays false until the first successful response, so scrolling earlier requests nothing.
		if (isCanLoadMore) {
			showProgressbar();
			skip += limit;
			// Follow-up pages request the same step and unit as the current search.
			webUtil_GetShopStat.getShopStat(timeSkip, skipType, start, end, limit, skip, "paytypeid", "-s_time");
		}
	}

	private void addToResultList(List<Map<String, Object>> list, List<ChartTransEntity> chartTransEntities) {
		for (Map<String, Object> map : list) {
			Map<String, Object> resultMap = new HashMap<String, Object>();
			resultMap.put("s_time", map.get("s_time"));
			// Walks the entities backwards, so new columns appear in the reverse of the list
			// order.
			for (int i = chartTransEntities.size() - 1; i >= 0; i--) {
				ChartTransEntity chartTransEntity = chartTransEntities.get(i);
				String paytypeid = chartTransEntity.getFiledTag();
				String title = chartTransEntity.getLabal();
				if (!paytypeid.equals("paytype_arrears")) {
					paytypeid = "paytype_" + paytypeid;
				}

				// A pay type becomes a column the first time it is seen on any page. The contains
				// check prevents duplicate columns across pages.
				if (!keys.contains(paytypeid)) {
					rowTitles.add(title);
					keys.add(paytypeid);
				}

				// Only values present in the row are copied, so pay types absent from a row leave
				// that cell without a value.
				if (map.containsKey(paytypeid)) {
					resultMap.put(paytypeid, map.get(paytypeid));
				}
			}
			// Rows with no income or with income ≤ 0 never reach the table, though canLoadList
			// still counts them.
			if (map.containsKey("income")) {
				resultMap.put("income", map.get("income"));
				if (Double.parseDouble(map.get("income").toString()) > 0)
					resultList.add(resultMap);
			}

		}
		// The income column is added once, after the pay-type columns seen on the first page.
		if (!keys.contains("income")) {
			rowTitles.add(getString(R.string.commodityAmount));
			keys.add("income");
		}
	}

	private void showForm() {
		// The adapter is created once and reused across searches and pages.
		if (adapter_Stat_Employee == null) {
			adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
		if (resultList.size() > 0) {
			adapter_Stat_Employee.setInformationNotMerge(rowTitles, resultList, keys, keys);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		} else {
			// When no row survives filtering, the adapter is cleared so old rows are not shown.
			adapter_Stat_Employee.setInformation(null);
			adapter_Stat_Employee.notifyDataSetChanged();
		}
	}

}
