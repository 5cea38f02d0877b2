/*
 * Shows turnover statistics as a paged table with fixed headers, loading 20 rows per request
 * sorted by "-s_time". The first page is requested in onCreateView; onSearchOrSetTime resets the
 * offset and the collected rows and starts over, and the table's load-more callback requests the
 * next page through loadDatas. Each result in GetShopStatListener is appended to resultList, sets
 * isCanLoadMore by comparing the collected size with the reported total, and redraws through
 * showForm. onCreate builds the row titles and the matching field keys that the adapter receives
 * with the rows.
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

/**
 * 营业额-总览表格
 * 
 */
public class FragmentTurnoverForm extends BaseFragment {
	@ViewInject(R.id.tv_noData)
	private TextView tv_noData;
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	private WebUtil_GetShopStat webUtil_GetShopStat;
	private Adapter_Stat_Employee<String> adapter_Stat_Employee;
	private ArrayList<String> rowTitles;
	private ArrayList<String> keys;
	private ArrayList<String> needFormatKeys;
	private String operatorDate;
	private String buyCardAmount;
	private String buyCardCount;
	private String rechargeAmount;
	private String rechargeCount;
	private String consumeAmount;
	private String consumeCount;
	private String cleanArrearAmount;
	private String cleanArrearCount;
	private String refundAmount;
	private String refundCount;
	private String totalAmount;
	private String totalCount;

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		this.time_skip = time_skip;
		this.skip_type = skip_type;
		skip = 0;
		// Clearing first keeps rows of the previous range from mixing with the new first page.
		resultList.clear();
		showProgressbar();
		webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, limit, skip, "-s_time");
	}

	private long start = 0;
	private long end = 0;
	private int time_skip = 1;
	private String skip_type = "d";
	private int limit = 20;
	private int skip = 0;
	/**
	 * Holds every page loaded so far for the current range; the adapter is always given the whole
	 * list.
	 */
	private List<Map<String, Object>> resultList = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
		operatorDate = getString(R.string.operatorDate);
		buyCardAmount = getString(R.string.buyCard)+getString(R.string.moneyAmount);
		buyCardCount = getString(R.string.buyCard)+getString(R.string.count);
		rechargeAmount = getString(R.string.recharge)+getString(R.string.moneyAmount);
		rechargeCount = getString(R.string.recharge)+getString(R.string.count);
		consumeAmount = getString(R.string.consumed)+getString(R.string.moneyAmount);
		consumeCount = getString(R.string.consumed)+getString(R.string.count);
		cleanArrearAmount = getString(R.string.clear_arrears)+getString(R.string.moneyAmount);
		cleanArrearCount = getString(R.string.clear_arrears)+getString(R.string.count);
		refundAmount = getString(R.string.chargeback)+getString(R.string.moneyAmount);
		refundCount = getString(R.string.chargeback)+getString(R.string.count);
		totalAmount = "总"+getString(R.string.moneyAmount);
		totalCount = "总"+getString(R.string.count);
		rowTitles = new ArrayList<>();
		// The first title, the date, has no entry in keys; the twelve keys below follow the
		// remaining titles in the same order, each kind as amount then count.
		rowTitles.add(operatorDate);
		rowTitles.add(buyCardAmount);
		rowTitles.add(buyCardCount);
		rowTitles.add(rechargeAmount);
		rowTitles.add(rechargeCount);
		rowTitles.add(consumeAmount);
		rowTitles.add(consumeCount);
		rowTitles.add(cleanArrearAmount);
		rowTitles.add(cleanArrearCount);
		rowTitles.add(refundAmount);
		rowTitles.add(refundCount);
		rowTitles.add(totalAmount);
		rowTitles.add(totalCount);
		keys = new ArrayList<>();
		// needFormatKeys holds only the six amount fields; the count fields are not in it.
		needFormatKeys = new ArrayList<>();
		keys.add("newcard_amount");
		needFormatKeys.add("newcard_amount");
		keys.add("newcard_times");
		keys.add("recharge_amount");
		needFormatKeys.add("recharge_amount");
		keys.add("recharge_times");
		keys.add("consume_amount");
		needFormatKeys.add("consume_amount");
		keys.add("consume_times");
		keys.add("cleararrears_amount");
		needFormatKeys.add("cleararrears_amount");
		keys.add("cleararrears_times");
		keys.add("refund_amount");
		needFormatKeys.add("refund_amount");
		keys.add("refund_times");
		keys.add("total_amount");
		needFormatKeys.add("total_amount");
		keys.add("total_times");
	}

	/**
	 * Starts false, so load-more does nothing until a first response reports more rows than have
	 * been collected.
	 */
	private boolean isCanLoadMore;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
		ViewUtils.inject(this, view);
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		showProgressbar();
		// Matches the defaults of time_skip and skip_type, so a later load-more continues with the
		// same step.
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
		if (isCanLoadMore) {
			showProgressbar();
			// The offset moves by one page before the request: with limit 20 the requests use skip
			// 0, 20, 40 and so on.
			skip += limit;
			webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, limit, skip, "-s_time");
		}
	}

	private void showForm() {
		// The adapter is created once, on the first result, and reused afterwards.
		if (adapter_Stat_Employee == null) {
			adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
		if (resultList.size() > 0) {
			adapter_Stat_Employee.setInformation(rowTitles,resultList, keys,needFormatKeys);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		} else {
			// With no rows, the adapter is cleared and notified instead of being given the titles
			// and keys.
			adapter_Stat_Employee.setInformation((String[][]) null);
			adapter_Stat_Employee.notifyDataSetChanged();
		}
	}

	class GetShopStatListener implements Interface_GetShopStat {

		@Override
		public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
			progress.dismiss();
			List<Map<String, Object>> list = statShop_Data.getList();
			resultList.addAll(list);
			// Example: with a reported total of 45, pages bring 20, 40 and then 45 rows, and only
			// the last makes this false.
			isCanLoadMore = resultList.size() < statShop_Data.getNum();
			showForm();
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			// The collected rows and the offset are left as they are; only the message is shown.
			showSingleDialog(errorMsg);
		}

	}

}
