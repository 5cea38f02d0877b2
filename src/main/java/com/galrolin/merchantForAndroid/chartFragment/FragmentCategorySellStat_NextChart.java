/*
 * Shows two pie charts of category sales for the children of one parent category, one by count and
 * one by amount, and lets a slice open the next level down. The parent comes from the
 * Stat_Category stored under "default" in the shared map. fillPieMap builds the time range, search
 * and parentid filters into pieTreeMap. The count request is sent first with sort "-num", and its
 * listener draws the count chart, then reuses pieTreeMap with sort "-amount" for the amount
 * request. The amount listener draws its chart and dismisses the progress dialog, and clicking a
 * slice in either chart hands the clicked object and the time range to fragmentListener.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Stat_Category;
import com.galrolin.merchantForAndroid.entity.Stat_Category_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCategory;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：商品统计--往外扩展的下一级图表
 *
 */
public class FragmentCategorySellStat_NextChart extends BaseFragment {
	@ViewInject(R.id.pieCateChart_Amount)
	private CustomPieChart pieCateChart_Amount;// 销售额
	@ViewInject(R.id.pieCateChart_Count)
	private CustomPieChart pieCateChart_Count;// 销售数量
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;// 整个ScrollView

	/**
	 * Shared by both requests: the count listener changes only its sort entry before the amount
	 * request, so both charts use the same filters.
	 */
	private TreeMap<String, Object> pieTreeMap = new TreeMap<String, Object>();
	private String search;
	private long start = 0;
	private long end = 0;

	private OnValueClick OnValueClick = new OnValueClick();

	/**
	 * Two instances, each bound to its own listener, so each getStatCategory call ends in the
	 * matching chart's callback.
	 */
	private WebUtil_GetStatCategory webUtil_GetStatCategoryNum;// 数量
	private WebUtil_GetStatCategory webUtil_GetStatCategoryAmount;// 金额

	private String parentid;// 父节点id

	@Override
	public boolean isReachTop() {
		return scrollView.getScrollY() == 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webUtil_GetStatCategoryNum = new WebUtil_GetStatCategory(context, new GetCateStatNumListener());
		webUtil_GetStatCategoryAmount = new WebUtil_GetStatCategory(context, new GetCateStatAmountListener());
	}

	/**
	 * parentid is left unchanged, so a new search or time range still stays within the current
	 * parent category.
	 */
	@Override
	public void onSearchOrSetTime(String search, int time_skip, String skip_type, long start, long end) {
		this.start = start;
		this.end = end;
		this.search = search;
		showProgressbar();
		fillPieMap();
		pieTreeMap.put("sort", "-num");
		webUtil_GetStatCategoryNum.getStatCategory(pieTreeMap);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_category_sellstat_nextchart, container, false);
		ViewUtils.inject(this, view);
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time");
		search = (String) map.get("searchInfo");
		pieCateChart_Amount.setOnPieChartValueClickListener(OnValueClick);
		pieCateChart_Count.setOnPieChartValueClickListener(OnValueClick);
		// Requires a Stat_Category under "default"; its category id scopes every request in this
		// fragment to that category's children.
		Stat_Category stat_Category = (Stat_Category) map.get("default");
		parentid = stat_Category.getCategory().getCategoryid();
		showProgressbar();
		fillPieMap();
		pieTreeMap.put("sort", "-num");
		webUtil_GetStatCategoryNum.getStatCategory(pieTreeMap);

		return view;
	}

	private void fillPieMap() {
		pieTreeMap.clear();
		pieTreeMap.put("start", start);
		pieTreeMap.put("end", end);
		pieTreeMap.put("trans", "categoryid");

		// Search and parent conditions are collected as Filters objects in one array so they are
		// sent together in a single parameter.
		JSONArray jsonArray = new JSONArray();
		// 加搜索条件
		if (!TextUtils.isEmpty(search)) {
			Filters searchFilters = new Filters("category_name", "like", search);
			jsonArray.put(searchFilters);
		}

		// 加父节点ID
		if (!TextUtils.isEmpty(parentid)) {
			Filters idFilters = new Filters("parentid", "=", parentid);
			jsonArray.put(idFilters);
		}

		try {
			// Gson serializes the JSONArray through its own fields, giving an object whose
			// "values" entry holds the filter list; that entry's text becomes the category_filters
			// parameter.
			String fiters = new JSONObject(new Gson().toJson(jsonArray)).getString("values");
			if (!TextUtils.isEmpty(fiters)) {
				pieTreeMap.put("category_filters", fiters);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 金额
	 */
	class GetCateStatAmountListener implements Interface_GetStatCategory {
		@Override
		public void onGetStatCategorySuccess(Stat_Category_Data stat_Category_Data) {
			// This is the last callback of the chain, so the progress dialog shown before the
			// count request is dismissed here.
			progress.dismiss();
			List<String> amountLabels = new ArrayList<String>();
			List<Stat_Category> list = new ArrayList<Stat_Category>();
			List<Stat_Category> stat_Categories = stat_Category_Data.getList();
			for (Stat_Category stat_Category : stat_Categories) {
				// Only categories with sales are drawn, and each label is added alongside its row
				// so slice and name stay at the same index.
				if (stat_Category.getNum() > 0) {
					list.add(stat_Category);
					amountLabels.add(stat_Category.getCategory().getCategory_name());
				}
			}
			pieCateChart_Amount.setCenterText(getString(R.string.sellAmount) + "(" + getString(R.string.comm_cate) + ")");
			pieCateChart_Amount.setDatas("amount", list, amountLabels);
		}

		@Override
		public void onGetStatCategoryFailde(String errorMessage) {
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
	}

	/**
	 * 数量
	 */
	class GetCateStatNumListener implements Interface_GetStatCategory {

		@Override
		public void onGetStatCategorySuccess(Stat_Category_Data stat_Category_Data) {
			// Progress is not dismissed here because the amount request still follows.
			List<String> numLabels = new ArrayList<String>();
			List<Stat_Category> list = new ArrayList<Stat_Category>();
			List<Stat_Category> stat_Categories = stat_Category_Data.getList();
			for (Stat_Category stat_Category : stat_Categories) {
				// Each count is multiplied by 100 before the zero check and before setDatas reads
				// the num field; the objects in the response list are changed in place.
				stat_Category.setNum(stat_Category.getNum() * 100);
				if (stat_Category.getNum() > 0) {
					list.add(stat_Category);
					numLabels.add(stat_Category.getCategory().getCategory_name());
				}
			}
			pieCateChart_Count.setCenterText(getString(R.string.sellCount) + "(" + getString(R.string.comm_cate) + ")");
			pieCateChart_Count.setDatas("num", list, numLabels);

			// 加载金额
			pieTreeMap.put("sort", "-amount");
			webUtil_GetStatCategoryAmount.getStatCategory(pieTreeMap);
		}

		@Override
		public void onGetStatCategoryFailde(String errorMessage) {
			// On failure the amount request is not sent, so neither chart gets new data.
			progress.dismiss();
			showSingleDialog(errorMessage);
		}
	}

	/**
	 * 饼状图的点击事件
	 */
	class OnValueClick implements CustomPieChart.OnPieChartValueClickListener {
		@Override
		public void onPieChartValueClic(Object obj, double value, String label) {
			// Clicks are ignored when no listener is attached.
			if (fragmentListener != null) {
				Map<String, Object> configMap = new HashMap<String, Object>();
				// The clicked object goes under "default", the key onCreateView reads its parent
				// category from, together with the time range; no searchInfo entry is added.
				configMap.put("default", obj);
				configMap.put("s_time", start);
				configMap.put("e_time", end);
				fragmentListener.chartValueClickListener(FragmentCategorySellStat_NextChart.class.getName(), null, configMap);
			}
		}
	}
}
