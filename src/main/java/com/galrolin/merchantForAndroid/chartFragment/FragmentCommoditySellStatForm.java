/*
 * Shows a paged table of per-commodity sales statistics (name, barcode, specification, unit,
 * amount, count, trade count) for a time range and an optional name search. Requests go through
 * one WebUtil_GetStatCommodity built in onCreate. onCreateView and onSearchOrSetTime fetch the
 * first page, and the table's load-more callback fetches later pages by moving skip forward. Each
 * successful response is appended to canLoadList and, filtered, to resultList, which showForm
 * hands to a single lazily created adapter.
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
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FragmentCommoditySellStatForm extends BaseFragment {

	private long start = 0;
	private long end = 0;
	private String search;

	/**
	 * limit is the page size sent with every request. skip is the offset of the page being
	 * requested: it grows by limit on each load-more and goes back to zero on a new search.
	 */
	private int limit = 20;
	private int skip = 0;

	/**
	 * resultList holds only rows with a positive sold count, as column-key maps. canLoadList holds
	 * every raw row received, and its size is compared with the server total to decide whether
	 * more pages exist. For example, 20 rows with 3 zero counts add 20 to canLoadList but 17 to
	 * resultList.
	 */
	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
	private List<Stat_Commodity> canLoadList = new ArrayList<Stat_Commodity>();
	
	@ViewInject(R.id.asset_grid)private TableFixHeaders tableFixHeaders;
	@ViewInject(R.id.tv_noData)private TextView tv_noData;
	/**
	 * Set after each successful response and false until the first one arrives, so load-more does
	 * nothing before then.
	 */
	private boolean isCanLoadMore;

	@Override
	public boolean isReachTop(){
		return tableFixHeaders.isTop();
	}
	
	@Override
	public void onSearchOrSetTime(String s_search,int timeSkip,String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		this.search = s_search;
		// Paging and both lists are reset before refetching, so results for the new search replace
		// the old ones instead of being appended.
		this.skip = 0;
		resultList.clear();
		canLoadList.clear();
		showProgressbar();
		fillLineMap();
		webUtil_GetStatCommodity_line.getStatCommodity(lineTreeMap);
	}
	
	// rowTitles
	private ArrayList<String> rowTitles;
	/**
	 * keys is ordered to match rowTitles one to one, so the two lists must change together.
	 * needFormatKeys names the columns, here only amount, that the adapter formats.
	 */
	private ArrayList<String> needFormatKeys;
	private ArrayList<String> keys;
	private Adapter_Stat_Employee<String> adapter_Stat_Employee;

	// WebUtil_GetStatCommodity
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity_line;
	private TreeMap<String, Object> lineTreeMap = new TreeMap<String, Object>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatCommodity_line = new WebUtil_GetStatCommodity(context, new LineGetStatCommAmount());
		rowTitles = new ArrayList<String>();
		rowTitles.add(getString(R.string.comm_name));
		rowTitles.add(getString(R.string.comm_barcode));
		rowTitles.add(getString(R.string.comm_speci));
		rowTitles.add(getString(R.string.comm_unit));
		rowTitles.add(getString(R.string.sellAmount));
		rowTitles.add(getString(R.string.sellCount));
		rowTitles.add(getString(R.string.tradeCount));
		
		needFormatKeys = new ArrayList<String>();
		needFormatKeys.add("amount");
		
		keys = new ArrayList<String>();
		keys.add("commodity_name");
		keys.add("code");
		keys.add("specification");
		keys.add("unit");
		keys.add("amount");
		keys.add("num");
		keys.add("times");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
		ViewUtils.inject(this, v);
		// map must hold s_time and e_time as Long values, and searchInfo as a String or null.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		search = (String) map.get("searchInfo");
		showProgressbar();
		fillLineMap();
		webUtil_GetStatCommodity_line.getStatCommodity(lineTreeMap);
		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {
			@Override
			public void OnLoadMore(){
				loadDatas();
			}
		});
		return v;
	}
	
	private void fillLineMap(){
		// Clearing first keeps commodity_filters from a previous search out of the request once
		// the search text becomes empty.
		lineTreeMap.clear();
		lineTreeMap.put("start", start);// 开始时间
		lineTreeMap.put("end", end);// 结束时间
		lineTreeMap.put("skip", skip);
		lineTreeMap.put("limit", limit);
		lineTreeMap.put("trans", "commodityid");
		lineTreeMap.put("sort", "@groupkey");
		if( ! TextUtils.isEmpty(search)){
			lineTreeMap.put("commodity_filters", getFilter("commodity_name", "like", search));
		}
	}

	private void loadDatas(){
		if(isCanLoadMore){
			showProgressbar();
			// With limit 20, the second page asks for skip 20 and the third for skip 40.
			skip += limit;
			fillLineMap();
			webUtil_GetStatCommodity_line.getStatCommodity(lineTreeMap);
		}
	}
	
	class LineGetStatCommAmount implements Interface_GetStatCommodity{
		@Override
		public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
			progress.dismiss();
			List<Stat_Commodity> be_list = stat_Commodity_Data.getList();
			canLoadList.addAll(be_list);
			addToResultList(be_list);
			// With a server total of 45, pages of 20 and 20 give a size of 40, which is less than
			// 45, so more can load. After the third page the size is 45 and loading stops.
			isCanLoadMore = canLoadList.size() < stat_Commodity_Data.getNum();
			showForm();
		}
		@Override
		public void onGetStatCommodityFailde(String error_Message) {
			progress.dismiss();
			// Undoes the skip advance from loadDatas so the next load-more retries the same page.
			// The guard keeps skip at zero when the first page fails.
			if (skip >= limit) {
				skip -= limit;
			}
			showSingleDialog(error_Message);
		}
	}
	
	@SuppressWarnings("unchecked")
	private void addToResultList(List<Stat_Commodity> be_list){
		for(Stat_Commodity statCommodity : be_list){
			// Rows with a zero or negative count are left out of the table but still count toward
			// paging through canLoadList.
			if(statCommodity.getNum() > 0){
				Commodity commodity = statCommodity.getCommodity();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("commodity_name", commodity.getCommodity_name());
				map.put("code", commodity.getCode());
				map.put("specification", commodity.getSpecification());
				map.put("unit", commodity.getUnit());
				map.put("amount", statCommodity.getAmount());
				map.put("num", statCommodity.getNum());
				map.put("times", statCommodity.getTimes());
				resultList.add(map);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void showForm(){
		// The adapter is created and attached once, then reused with fresh data on later pages and
		// searches.
		if(adapter_Stat_Employee==null){
			adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
		if (resultList.size() > 0) {// 有商品明细
			adapter_Stat_Employee.setInformationNotMerge(rowTitles, resultList, keys, needFormatKeys);
			adapter_Stat_Employee.notifyDataSetChanged();
		} else {
			// An empty result clears the table by giving the adapter null information.
			adapter_Stat_Employee.setInformation((String[][]) null);
			adapter_Stat_Employee.notifyDataSetChanged();
		}
	}
}
