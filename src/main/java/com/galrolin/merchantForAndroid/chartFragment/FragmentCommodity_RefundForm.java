/*
 * Shows refunds per commodity as a scrolling table loaded in pages of 20. onCreateView builds the
 * request from the inherited map with an OR filter, so only commodities with a positive refund
 * amount, quantity or trade count are returned. onSearchOrSetTime clears the rows and reloads from
 * offset zero. Scrolling the table to its end calls addMoreData for the next page. The fragment is
 * its own callback: each response is appended to liCommodities_all, and the whole table is rebuilt
 * from that list.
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
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 商品退单列表
 *
 */
public class FragmentCommodity_RefundForm extends BaseFragment implements Interface_GetStatCommodity {
	/**
	 * Holds every page received, in arrival order; it is cleared only when a new search or range
	 * starts.
	 */
	private List<Stat_Commodity> liCommodities_all;
	// 无限滚动控件
	@ViewInject(R.id.asset_grid)
	private TableFixHeaders tableFixHeaders;
	// 商品数据请求接口
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity;
	/**
	 * skip is the offset of the next page. limit is put into the request only in onCreateView and
	 * stays in treemap afterwards.
	 */
	private int skip = 0, limit = 20;
	
	private TreeMap<String, Object> treemap = new TreeMap<String, Object>();
	/**
	 * Becomes false once the loaded row count reaches the total reported by getNum, which stops
	 * addMoreData from requesting more.
	 */
	private boolean canLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		liCommodities_all = new ArrayList<Stat_Commodity>();
		webUtil_GetStatCommodity = new WebUtil_GetStatCommodity(context, this);
	}

	@Override
	public boolean isReachTop() {
		return tableFixHeaders.isTop();
	}

	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		if (initSuccess) {
			liCommodities_all.clear();
			showProgressbar();
			treemap.put("start", start);
			treemap.put("end", end);
			if (!CheckEmptyUtils.isEmpty(search)) {
				treemap.put("commodity_filters", getFilter("commodity_name", "like", search));
			} else
				treemap.remove("commodity_filters");
			// Resets paging to the first page; the filters and limit set in onCreateView stay in
			// treemap.
			skip = 0;
			canLoad = true;
			treemap.put("skip", skip);
			webUtil_GetStatCommodity.getStatCommodity(treemap);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_records_form, container, false);
		ViewUtils.inject(this, view);
		if (map != null) {
			showProgressbar();
			treemap.put("start", map.get("s_time"));
			treemap.put("end", map.get("e_time"));
			treemap.put("trans", "commodityid");
			treemap.put("limit", limit);
			treemap.put("skip", skip);
			//组合筛选
			List<Filters> num = new ArrayList<>();
			num.add(new Filters("refund_num", ">", 0));
			List<Filters> amount = new ArrayList<>();
			amount.add(new Filters("refund_amount", ">", 0));
			List<Filters> times = new ArrayList<>();
			times.add(new Filters("refund_times", ">", 0));
			// The three single-condition lists are combined by getOrFilter, so a row passes if any
			// refund figure is above zero.
			treemap.put("filters", getOrFilter(num,amount,times));
			if (!CheckEmptyUtils.isEmpty((String)map.get("searchInfo"))) {
				treemap.put("commodity_filters", getFilter("commodity_name", "like", map.get("searchInfo")));
			} 

			webUtil_GetStatCommodity.getStatCommodity(treemap);
		}

		tableFixHeaders.setonLoadMoreListener(new TableFixHeaders.OnLoadMoreListener() {

			@Override
			public void OnLoadMore() {
				addMoreData();
			}
		});

		return view;
	}

	protected void addMoreData() {
		if (canLoad) {
			// The offset moves one page at a time, for example 0, then 20, then 40.
			skip += limit;
			treemap.put("skip", skip);
			webUtil_GetStatCommodity.getStatCommodity(treemap);
		}
	}

	@Override
	public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
		progress.dismiss();
		liCommodities_all.addAll(stat_Commodity_Data.getList());
		// For example, with a reported total of 45, pages of 20, 20 and 5 give 45 ≥ 45, and
		// loading stops.
		if (liCommodities_all.size() >= stat_Commodity_Data.getNum()) {
			canLoad = false;
		}
		setInfo();
	}

	private void setInfo() {
		Adapter_Stat_Employee<String> adapter_Stat_Employee = new Adapter_Stat_Employee<String>(context); 
		if(liCommodities_all.size()>0){
			// Row 0 is the header and rows 1 to n hold the data, so data row i reads list index i
			// − 1 across seven columns.
			String[][] str = new String[liCommodities_all.size() + 1][7];
			for (int i = 0; i < liCommodities_all.size() + 1; i++) {
				if (i == 0) {
					str[0][0] = "商品名称";
					str[0][1] = "条形码";
					str[0][2] = "规格";
					str[0][3] = "单位";
					str[0][4] = "退单金额";
					str[0][5] = "退单数量";
					str[0][6] = "退单笔数";
				}
				else {
					Stat_Commodity stat_Commodity = liCommodities_all.get(i - 1);
					Commodity commodity = stat_Commodity.getCommodity();
					str[i][0] = commodity.getCommodity_name();
					str[i][1] = commodity.getCode();
					str[i][2] = commodity.getSpecification();
					str[i][3] = commodity.getUnit();
					// The refund amount is divided by 100 before formatting, for example 1250
					// becomes 12.5.
					str[i][4] = CommonMethod.formatToString((double)stat_Commodity.getRefund_amount() / 100);
					str[i][5] = "" + stat_Commodity.getRefund_num();
					str[i][6] = "" + stat_Commodity.getRefund_times();
				}

			}
			adapter_Stat_Employee.setInformation(str);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}else{
			// With no rows, the adapter is given null information and still replaces the previous
			// table.
			adapter_Stat_Employee.setInformation(null);
			tableFixHeaders.setAdapter(adapter_Stat_Employee);
		}
	}

	@Override
	public void onGetStatCommodityFailde(String errorMessage) {
		progress.dismiss();
		// Steps skip back one page so the next load asks for the same page again; a failed first
		// page leaves skip at 0.
		if (skip >= limit) {
			skip -= limit;
		}
		showSingleDialog(errorMessage);
	}

}
