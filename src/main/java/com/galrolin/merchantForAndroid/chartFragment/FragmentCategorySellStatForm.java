/*
 * Shows category sales as a paged table of name, sales amount and sales count. The start and end
 * times and the search text come from the shared map when the view is created, or from
 * onSearchOrSetTime. fillMap turns them into request parameters in treeMap, and
 * WebUtil_GetStatCategory reports back through GetCateStatListener. Each success appends a page to
 * resultList and redraws the table through showForm. Scrolling to the table's end calls loadDatas,
 * which fetches the next page by advancing skip by limit, and a new search or time range resets
 * skip and both lists before requesting page one again.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_Stat_Employee;
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.TableFixHeaders;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Stat_Category;
import com.galrolin.merchantForAndroid.entity.Stat_Category_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCategory;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述：商品类别销售统计表
 *
 */
public class FragmentCategorySellStatForm extends BaseFragment {
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	@ViewInject(R.id.tv_noData)
	private TextView tv_noData;
	/**
	 * Set after each successful page; loadDatas does nothing while it is false, so no further page
	 * is requested before the first response arrives.
	 */
	private boolean isCanLoadMore;

	private Adapter_Stat_Employee<String> adapter_Stat_Employee;
	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
	/**
	 * Holds every row received across pages, including zero-count ones, so its size tracks how far
	 * the server list has been read; resultList keeps only the displayable rows.
	 */
	private List<Stat_Category> canLoadList = new ArrayList<Stat_Category>();
	private ArrayList<String> rowTitles;
	/**
	 * Map keys read for each column, in the same order as rowTitles: name, amount, count.
	 */
	private ArrayList<String> keys;
	private ArrayList<String> needFormatKeys;
	private String search;

	private long start = 0;
	private long end = 0;

	private WebUtil_GetStatCategory webUtil_GetStatCategory;

	private TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
	/**
	 * Page size; skip is the offset of the page being requested, so the third page uses skip 40.
	 */
	private int limit = 20;
	private int skip = 0;

	@Override
	public boolean isReachTop() {
		return tableFixHeaders.isTop();
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		this.search = search;
		// Resets paging so the new query starts at the first page instead of appending to the old
		// rows.
		this.skip = 0;
		resultList.clear();
		canLoadList.clear();

		showProgressbar();
		fillMap();
		webUtil_GetStatCategory.getStatCategory(treeMap);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatCategory = new WebUtil_GetStatCategory(context, new GetCateStatListener());
		rowTitles = new ArrayList<String>();
		rowTitles.add(getString(R.string.cateName));
		rowTitles.add(getString(R.string.sellAmount));
		rowTitles.add(getString(R.string.sellCount));

		needFormatKeys = new ArrayList<String>();
		needFormatKeys.add("amount");

		keys = new ArrayList<String>();
		keys.add("category_name");
		keys.add("amount");
		keys.add("num");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
		ViewUtils.inject(this, view);
		// The shared map must hold s_time and e_time as Long values, since a missing entry cannot
		// be unboxed into the long fields.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		search = (String) map.get("searchInfo");

		showProgressbar();
		fillMap();
		webUtil_GetStatCategory.getStatCategory(treeMap);

		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
			@Override
			public void OnLoadMore() {
				loadDatas();
			}
		});
		return view;
	}

	/**
	 * Rebuilds every request parameter from the current fields, so callers must set start, end,
	 * search and skip first; category_filters is added only when search is non-empty.
	 */
	private void fillMap() {
		treeMap.clear();
		treeMap.put("start", start);
		treeMap.put("end", end);
		treeMap.put("skip", skip);
		treeMap.put("limit", limit);
		treeMap.put("trans", "categoryid");
		treeMap.put("sort", "@groupkey");
		if (!TextUtils.isEmpty(search)) {
			treeMap.put("category_filters", getFilter("category_name", "like", search));
		}
	}

	private void loadDatas() {
		if (isCanLoadMore) {
			showProgressbar();
			// Advances to the next page before the map is filled; a failed request rolls this
			// back.
			skip += limit;
			fillMap();
			webUtil_GetStatCategory.getStatCategory(treeMap);
		}
	}

	class GetCateStatListener implements Interface_GetStatCategory {
		@Override
		public void onGetStatCategorySuccess(Stat_Category_Data stat_Category_Data) {
			progress.dismiss();
			List<Stat_Category> stat_Categories = stat_Category_Data.getList();
			// Zero-count rows are still counted here so that the comparison below is against
			// everything the server sent.
			canLoadList.addAll(stat_Categories);
			addToResultList(stat_Categories);
			// More pages remain while fewer rows were received than the total the server reports;
			// for a total of 45 with limit 20 this is true after 20 and 40 rows and false after
			// 45.
			isCanLoadMore = canLoadList.size() < stat_Category_Data.getNum();
			showForm();
		}

		@Override
		public void onGetStatCategoryFailde(String errorMessage) {
			progress.dismiss();
			// Undoes the advance made by loadDatas so the same page is requested next time; on the
			// first page skip is 0 and stays there.
			if (skip >= limit) {
				skip -= limit;
			}
			showSingleDialog(errorMessage);
		}
	}

	/**
	 * 填充数据
	 */
	private void addToResultList(List<Stat_Category> list) {
		for (Stat_Category stat_Category : list) {
			// Categories with no sales are left out of the table.
			if (stat_Category.getNum() > 0) {
				Category category = stat_Category.getCategory();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("category_name", category.getCategory_name());
				// Multiplying by 1.0d stores the amount as a Double; the amount column is the one
				// listed in needFormatKeys.
				map.put("amount", stat_Category.getAmount() * 1.0d);
				map.put("num", stat_Category.getNum());
				resultList.add(map);
			}
		}
	}

	/**
	 * 显示表格
	 */
	private void showForm() {
		// The adapter is created and attached once; later pages only refresh its data.
		if (adapter_Stat_Employee == null) {
			adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
		if (resultList.size() > 0) {
			adapter_Stat_Employee.setInformationNotMerge(rowTitles, resultList, keys, needFormatKeys);
			adapter_Stat_Employee.notifyDataSetChanged();
		} else {
			// With no rows the adapter is given null, so the table shows nothing.
			adapter_Stat_Employee.setInformation((String[][]) null);
			adapter_Stat_Employee.notifyDataSetChanged();
		}
	}
}
