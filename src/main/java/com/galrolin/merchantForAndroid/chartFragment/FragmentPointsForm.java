/*
 * Shows daily points statistics in a table with fixed headers and loads rows page by page. Each
 * request asks for limit rows at offset skip, newest first ("-s_time"). onCreateView requests the
 * first page with a one-day step. onSearchOrSetTime starts over with the new range and step. The
 * table's load-more callback asks for the next page. Each response adds its rows to canLoadList
 * and adds the rows with a non-zero amount to resultList. The table is then redrawn from
 * resultList, and isCanLoadMore is updated against the server total.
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

public class FragmentPointsForm extends BaseFragment {

	@ViewInject(R.id.tv_noData)
	private TextView tv_noData;

	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	private Adapter_Stat_Employee<String> adapter_Stat_Employee;

	private WebUtil_GetShopStat webUtil_GetShopStat;

	private ArrayList<String> rowTitles;
	private ArrayList<String> keys;

	private long start = 0;
	private long end = 0;

	private int timeSkip = 1;
	private String skipType = "d";

	private int limit = 20;
	private int skip = 0;

	private boolean isCanLoadMore;
	/**
	 * Only rows with at least one non-zero amount; this is what the table displays.
	 */
	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

	/**
	 * Every row received so far, kept or not. Its size is the next page offset and is compared
	 * with the server total.
	 */
	private List<Map<String, Object>> canLoadList = new ArrayList<Map<String, Object>>();

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		this.timeSkip = time_skip;
		this.skipType = skip_type;
		// Paging restarts from offset zero and both lists are emptied, so the first page is not
		// appended to rows from the old search.
		skip = 0;
		resultList.clear();
		canLoadList.clear();
		showProgressbar();
		webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, limit, skip, "-s_time");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());

		String operatorDate = getString(R.string.operatorDate);
		String pointsGet = getString(R.string.pointsGet);
		String pointsUse = getString(R.string.pointsUse);
		String refundPointsGet = getString(R.string.refundPointsGet);
		String refundPointsUse = getString(R.string.refundPointsUse);

		rowTitles = new ArrayList<String>();
		rowTitles.add(operatorDate);
		rowTitles.add(pointsGet);
		rowTitles.add(pointsUse);
		rowTitles.add(refundPointsGet);
		// rowTitles has the date title first and then one title per entry in keys, in the same
		// order.
		rowTitles.add(refundPointsUse);

		keys = new ArrayList<String>();
		keys.add("point_get");
		keys.add("point_use");
		keys.add("refund_point_get");
		keys.add("refund_point_use");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
		ViewUtils.inject(this, view);

		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");

		showProgressbar();
		// The first page always uses a one-day step, which matches the field defaults timeSkip=1
		// and skipType="d".
		webUtil_GetShopStat.getShopStat(1, "d", start, end, limit, skip, "-s_time");


		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {

			@Override
			public void OnLoadMore() {
				loadDatas();
			}
		});
		return view;
	}

	private void loadDatas() {
		// Nothing is requested once every row has been received. skip is set to the number of
		// rows already received before the request.
		if (isCanLoadMore) {
			showProgressbar();
			skip = canLoadList.size();
			webUtil_GetShopStat.getShopStat(timeSkip, skipType, start, end, limit, skip, "-s_time");
		}
	}

	/**
	 * True only when the key is present and its value, read as a Double, is non-zero. Negative
	 * amounts count.
	 */
	private boolean isAdd(Map<String, Object> map, String key) {
		if (map.containsKey(key)) {
			if ((double) map.get(key) != 0) {
				return true;
			}
		}
		return false;
	}

	private void showForm() {
		// The adapter is created once and reused for later redraws.
		if (adapter_Stat_Employee == null) {
			adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}

		if (resultList.size() > 0) {
			adapter_Stat_Employee.setInformationNotMerge(rowTitles, resultList, keys, null);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		} else {
			// With no kept rows the adapter is cleared, which empties the table.
			adapter_Stat_Employee.setInformation((String[][]) null);
			adapter_Stat_Employee.notifyDataSetChanged();
		}
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			List<Map<String, Object>> list = statShop_Data.getList();
			// Every row is added here, even rows with all-zero amounts, so paging stays aligned
			// with the server's offsets.
			canLoadList.addAll(list);

			for (Map<String, Object> map : list) {
				if (isAdd(map, "point_get") || isAdd(map, "point_use") || isAdd(map, "refund_point_get")
						|| isAdd(map, "refund_point_use")) {
					resultList.add(map);
				}
			}


			// More pages are fetched only while fewer rows have been received than the total
			// reported by getNum.
			isCanLoadMore = canLoadList.size() < statShop_Data.getNum();
			showForm();
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			// On failure isCanLoadMore keeps its last value, so load-more may retry the same
			// offset.
			showSingleDialog(errorMsg);
		}

	}
}
