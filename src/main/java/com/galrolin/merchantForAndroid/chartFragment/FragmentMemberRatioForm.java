/*
 * Lists member and walk-in spending per period in a fixed-header table, loaded in pages of limit
 * rows. onCreateView loads the first page and registers a load-more hook that calls loadDatas.
 * onSearchOrSetTime resets paging for a new query. Every page is appended to resultList by
 * GetShopStatListener, which then redraws the whole table through showForm. skip, timeSkip,
 * skipType, start and end are shared, so later pages repeat the parameters of the query that
 * started the list.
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

public class FragmentMemberRatioForm extends BaseFragment {

	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;

	@ViewInject(R.id.tv_noData)
	private TextView tv_noData;

	private WebUtil_GetShopStat webUtil_GetShopStat;

	@Override
	public void onSearchOrSetTime(String search, int time_skip,
			String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		this.timeSkip = time_skip;
		this.skipType = skip_type;
		// A new query restarts paging from offset 0 and drops the rows already loaded.
		skip = 0;
		resultList.clear();
		showProgressbar();
		webUtil_GetShopStat.getShopStat(time_skip, skip_type, start, end, limit,
				skip, "-s_time");
	}

	private long start = 0;
	private long end = 0;
	private int timeSkip = 1;
	private String skipType = "d";
	/**
	 * Stays false until the first successful response, so load-more does nothing before then.
	 */
	private boolean isCanLoadMore;
	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
	private int limit = 20;
	private int skip = 0;

	private ArrayList<String> keys;
	private ArrayList<String> rowTitles;
	private String operatorDate;
	private String memberAmount;
	private String passAmount;
	private String totalAmount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetShopStat = new WebUtil_GetShopStat(context,
				new GetShopStatListener());
		operatorDate = getString(R.string.operatorDate);
		memberAmount = getString(R.string.member)
				+ getString(R.string.cashAmount);
		passAmount = getString(R.string.sanKe)
				+ getString(R.string.cashAmount);
		// The total column is labelled with a literal prefix before the cashAmount string.
		totalAmount = "总" + getString(R.string.cashAmount);
		// Four titles but three keys: the first title heads the date column, and the total column
		// is paired with "consume_amount".
		rowTitles = new ArrayList<String>();
		rowTitles.add(operatorDate);
		rowTitles.add(memberAmount);
		rowTitles.add(passAmount);
		rowTitles.add(totalAmount);

		keys = new ArrayList<String>();
		keys.add("member_amount");
		keys.add("pass_amount");
		keys.add("consume_amount");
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
		// First page at skip 0, using the same default step (1, "d") as the timeSkip and skipType
		// fields.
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
			// The offset is advanced before the request, so successive pages start at 20, 40 and
			// so on.
			skip = skip + limit;
			webUtil_GetShopStat.getShopStat(timeSkip, skipType, start, end, limit, skip,
					"-s_time");
		}
	}

	private Adapter_Stat_Employee<String> adapter_Stat_Employee;

	private void showForm() {
		// The adapter is created and attached once, then reused for every page.
		if (adapter_Stat_Employee == null) {
			adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
		if (resultList.size() > 0) {
			adapter_Stat_Employee.setInformation(rowTitles, resultList, keys,
					keys);
			adapter_Stat_Employee.notifyDataSetChanged();
		} else {
			// With no rows, the table is cleared by passing null.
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
			// More pages remain while fewer rows are held than the server's reported total: 20 of
			// 45 allows another load, and 45 of 45 stops it.
			isCanLoadMore = resultList.size() < statShop_Data.getNum();
			showForm();
		}

		@Override
		public void onGetShopStatFailed(String errorMsg) {
			progress.dismiss();
			// Rolls the offset back so the next load-more retries the failed page. On the first
			// page skip stays at 0.
			if (skip >= limit) {
				skip = skip - limit;
			}
			showSingleDialog(errorMsg);
		}

	}

}
