/*
 * Builds the sales-statistics chart screen by category and by commodity, and fills it from chained
 * asynchronous requests. onCreateView reads the start and end times and the search text from map,
 * first asks for the root category, and then asks for the category pies; meanwhile it requests the
 * commodity pies and, when isMoreThanOne(start, end) holds, the daily trend lines. Each listener
 * turns a response into chart data, and the count-pie listeners then start the matching amount-pie
 * request, so count is always loaded before amount. The request maps and the start, end, search
 * and rootId fields are shared across all requests. onSearchOrSetTime resets those fields and runs
 * the same chain again, but it keeps the rootId already found. Tapping a pie slice passes the
 * value and the time range to fragmentListener so it can open a detail chart.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomLineChart;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Stat_Category;
import com.galrolin.merchantForAndroid.entity.Stat_Category_Data;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity;
import com.galrolin.merchantForAndroid.entity.Stat_Commodity_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCategory;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatCommodity;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCategory;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatCommodity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**商品分类销售统计-图标 **/
public class FragmentCategorySellStatChart extends BaseFragment{
	/**用于控制scrollView并决定处理下拉刷新**/
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	/**图标-销量-商品分类**/
	@ViewInject(R.id.pieCateChart_Count)
	private CustomPieChart  pieCateChart_Count;
	/**图标-销售额-商品分类**/
	@ViewInject(R.id.pieCateChart_Amount)
	private CustomPieChart pieCateChart_Amount;
	/**图标-销量-商品**/
	@ViewInject(R.id.pieCommChart_Count)
	private CustomPieChart pieCommChart_Count;
	/**图标-销售额-商品**/
	@ViewInject(R.id.pieCommChart_Amount)
	private CustomPieChart pieCommChart_Amount;
	
	/**图标-销量-商品分类时间趋势**/
	@ViewInject(R.id.lineCateChart_Count)
	private CustomLineChart lineCateChart_Count;
	/**图标-销售额-商品分类时间趋势**/
	@ViewInject(R.id.lineCateChart_Amount)
	private CustomLineChart lineCateChart_Amount;
	
	/**图标-销量-商品时间趋势**/
	@ViewInject(R.id.lineCommChart_Count)
	private CustomLineChart lineCommChart_Count;
	/**图标-销售额-商品时间趋势**/
	@ViewInject(R.id.lineCommChart_Amount)
	private CustomLineChart lineCommChart_Amount;
	/**时间趋势折线图的容器**/
	@ViewInject(R.id.linearLayout_LineCharts)
	private LinearLayout linearLayout_LineCharts;
	
	
	
	/**查询过滤信息**/
	private String search;
	/**分类id**/
	private String rootId ;
	/**获取商品分类饼图数据-销量**/
	private WebUtil_GetStatCategory webUtil_GetStatCategoryNum;
	/**获取商品分类饼图数据-销售额**/
	private WebUtil_GetStatCategory webUtil_GetStatCategoryAmount;
	/**获取商品分类时间趋势数据**/
	private WebUtil_GetStatCategory webUtil_GetStatCategoryLine;
	/**获取商品饼图数据-销售额**/
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity_pieAmount;
	/**获取商品饼图数据-销量**/
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity_pieNUm;
	/**获取商品时间趋势数据**/
	private WebUtil_GetStatCommodity webUtil_GetStatCommodity_line;
	
	/**获取饼图需要的 mapmap**/
	private TreeMap<String, Object> pieTreeMap = new TreeMap<String, Object>();
	/**获取时间趋势图需要的 mapmap**/
	private TreeMap<String, Object> cateLineTreeMap = new TreeMap<String, Object>();
	/**获取饼图需要的 mapmap**/
	private TreeMap<String, Object> pieCommTreeMap = new TreeMap<String, Object>();
	/**获取时间趋势图需要的 mapmap**/
	private TreeMap<String, Object> commLineTreeMap = new TreeMap<String, Object>();
	
	/**
	 * Creates one web helper per request kind, and each is bound to its own listener, so a
	 * response always reaches the chart that asked for it; they must exist before onCreateView or
	 * onSearchOrSetTime sends any request.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The three category helpers share a request type but differ in listener: count pie,
		// amount pie and daily trend.
		webUtil_GetStatCategoryNum = new WebUtil_GetStatCategory(context, new GetCateStatNumListener());
		webUtil_GetStatCategoryAmount = new WebUtil_GetStatCategory(context, new GetCateStatAmountListener());
		webUtil_GetStatCategoryLine = new WebUtil_GetStatCategory(context, new GetCateStatLineListener());
		
		// The commodity helpers mirror the category ones; the count helper's listener goes on to
		// trigger the amount helper.
		webUtil_GetStatCommodity_pieNUm = new WebUtil_GetStatCommodity(context, new GetCommStatNumListener());
		webUtil_GetStatCommodity_pieAmount = new WebUtil_GetStatCommodity(context, new GetCommStatAmountListener());
		webUtil_GetStatCommodity_line  = new WebUtil_GetStatCommodity(context, new GetCommStatLineListener());

	
	}
	
	/**
	 * Query range shared by every request map, the gap-filling line builders and the click
	 * listeners; it is set from map in onCreateView and from the arguments in onSearchOrSetTime.
	 */
	private long start = 0l ;
	private long end = 0l;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Views must be injected before any chart field is used below, because the @ViewInject
		// fields stay null until ViewUtils.inject runs.
		View view = inflater.inflate(R.layout.fragment_category_sellstat_chart, container, false);
		ViewUtils.inject(this, view);
	
		// The (Long) casts unbox, so map must hold Long values under s_time and e_time; a missing
		// key throws NullPointerException here.
		start = (Long) map.get("s_time");
		end = (Long) map.get("e_time"); 
		
		search = (String) map.get("searchInfo");
		
		// Line charts get their titles and tooltip prefixes once at view creation; reloads only
		// replace their data.
		lineCateChart_Count.setTitle(getString(R.string.categoryCount));
		lineCateChart_Count.setTipPrefix(getString(R.string.categoryCount),false);
		lineCateChart_Amount.setTitle(getString(R.string.categoryAmount));
		lineCateChart_Amount.setTipPrefix(getString(R.string.categoryAmount),false);
		
		lineCommChart_Count.setTitle(getString(R.string.commCount));
		lineCommChart_Count.setTipPrefix(getString(R.string.commCount),false);
		lineCommChart_Amount.setTitle(getString(R.string.commAmount));
		// Of the four line charts, only the commodity amount chart passes true as the second
		// setTipPrefix argument.
		lineCommChart_Amount.setTipPrefix(getString(R.string.commAmount),true);
		
		//设置饼图的监听器
		
		pieCommChart_Amount.setOnPieChartValueClickListener(onCommValueClick);
		// Both commodity pies share one click listener, and both category pies share another, so
		// count and amount slices lead to the same detail screen.
		pieCommChart_Count.setOnPieChartValueClickListener(onCommValueClick);
	
		pieCateChart_Amount.setOnPieChartValueClickListener(OnValueClick);
		pieCateChart_Count.setOnPieChartValueClickListener(OnValueClick);
	
		
		
		//====================================================
		//=====发起网络请求===================================
	
		//先获取分类信息
		showProgressbar();

		// The category pies wait for this lookup: its listener stores rootId and only then
		// requests the count pie, so the parentid filter can be applied to the pie request.
		WebUtil_GetStatCategory webUtil_GetParentid = new WebUtil_GetStatCategory(context, new GetCateIdListener());
		webUtil_GetParentid.getStatCategory(getIDMap());

		//获取商品饼图数据
		fillPieCommMap();
		// fillPieCommMap clears the map, so sort has to be set after it; the count request goes
		// first and its listener sends the amount request.
		pieCommTreeMap.put("sort", "-num");
		webUtil_GetStatCommodity_pieNUm.getStatCommodity(pieCommTreeMap);

		//获取商品分类时间折线图数据
	
		if(isMoreThanOne(start,end)){
			// Line-chart data is requested only when isMoreThanOne(start, end) is true; otherwise
			// the container is hidden and no trend request is made.
			fillCateLineMap();
			webUtil_GetStatCategoryLine.getStatCategory(cateLineTreeMap);
			
			//获取商品 时间趋势图
			fillCommLineMap();
			webUtil_GetStatCommodity_line.getStatCommodity(commLineTreeMap);
		
			
			linearLayout_LineCharts.setVisibility(View.VISIBLE);
		}else{
			linearLayout_LineCharts.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	/**
	 * Re-queries everything for a new search or time range; time_skip and skip_type are not read,
	 * since the line maps always ask for one-day steps.
	 */
	@Override
	public void onSearchOrSetTime(String search,int time_skip, String skip_type,long start,long end) {
		// These fields must be updated before the fill methods run, because those methods and the
		// line builders read them rather than the parameters.
		this.start = start;
		this.end = end;
		this.search = search;
		
		//获取商品分类饼图数据
		showProgressbar();
		// Unlike onCreateView, this path does not look up the root category again; it reuses
		// whatever rootId the first lookup stored.
		fillPieMap();
		pieTreeMap.put("sort", "-num");
		webUtil_GetStatCategoryNum.getStatCategory(pieTreeMap);
		
		//获取商品饼图数据
		fillPieCommMap();
		pieCommTreeMap.put("sort", "-num");
		webUtil_GetStatCommodity_pieNUm.getStatCommodity(pieCommTreeMap);

		//获取商品分类时间折线图数据
		if(isMoreThanOne(start,end)){
			fillCateLineMap();
			webUtil_GetStatCategoryLine.getStatCategory(cateLineTreeMap);
			
			//获取商品 时间趋势图
			fillCommLineMap();
			webUtil_GetStatCommodity_line.getStatCommodity(commLineTreeMap);
		
			linearLayout_LineCharts.setVisibility(View.VISIBLE);
		}else{
			linearLayout_LineCharts.setVisibility(View.GONE);
		}
		
	}
	
	
	
	 
	/**
	 * Reports the top only when the scroll offset is exactly 0, which is how the pull-to-refresh
	 * decision is made.
	 */
	@Override
	public boolean isReachTop() {
		if(scrollView.getScrollY() == 0){//如果滚动到了顶端，就意味着需要处理下拉刷新
			return true;
		}else{
			return false;
		}
	}
	
	
	/** 监听器-获取id   **/
	class GetCateIdListener implements Interface_GetStatCategory{
		/**
		 * Takes the category id of the first returned entry as rootId; on an empty or null list
		 * rootId keeps its previous value, possibly null, and the pie request is still sent.
		 */
		@Override
		public void onGetStatCategorySuccess(Stat_Category_Data stat_Category_Data) {
			if(stat_Category_Data.getList() != null && stat_Category_Data.getList().size()>0){
				rootId = stat_Category_Data.getList().get(0).getCategory().getCategoryid();
			}
		// The count pie request starts only from here, after rootId is known, so fillPieMap can
		// add the parentid filter.
		fillPieMap();
		pieTreeMap.put("sort", "-num");
		webUtil_GetStatCategoryNum.getStatCategory(pieTreeMap);
		
		}
		/**
		 * Failure of the root lookup ends the chain: no category pie request is sent, so the
		 * progress bar is dismissed here.
		 */
		@Override
		public void onGetStatCategoryFailde(String errorMessage) {
			//隐藏进度条
			progress.dismiss();
			
			showSingleDialog(errorMessage);
		}
	}
	
	/** 监听器-获取商品分类饼图数据-销量   **/
	class GetCateStatNumListener implements Interface_GetStatCategory{
		/**
		 * Builds the category count pie, then reuses pieTreeMap with only the sort changed to
		 * request the amount pie with the same range and filters.
		 */
		@Override
		public void onGetStatCategorySuccess(Stat_Category_Data stat_Category_Data) {
			// numLabels and numDatas stay index-aligned, because an entry and its label are always
			// added together.
			List<String> numLabels = new ArrayList<String>();
			List<Stat_Category> numDatas = new ArrayList<Stat_Category>();
			List<Stat_Category> statCategories = stat_Category_Data.getList();
			for(Stat_Category stat_Category : statCategories){
				//数量放大100倍
				stat_Category.setNum(stat_Category.getNum()*100);
				//先去除数量为零的统计
				if(stat_Category.getNum() > 0){
					// Entries are kept only if their num is still positive after being multiplied
					// by 100; for example, num 3 becomes 300 and is kept, and 0 is dropped.
					numDatas.add(stat_Category);
					numLabels.add(stat_Category.getCategory().getCategory_name());
				}
			}
			//更换中心文字
			pieCateChart_Count.setCenterText(getString(R.string.sellCount)+"("+getString(R.string.comm_cate)+")");
			pieCateChart_Count.setDatas("num", numDatas, numLabels);
	
			// pieTreeMap is not refilled, so the search and parentid filters from fillPieMap carry
			// over to the amount request.
			pieTreeMap.put("sort", "-amount");
			webUtil_GetStatCategoryAmount.getStatCategory(pieTreeMap);
		}
		@Override
		public void onGetStatCategoryFailde(String errorMessage) {
			//隐藏进度条
			progress.dismiss();
			
			showSingleDialog(errorMessage);
		}
	}
	
	/** 监听器-获取商品分类饼图数据-销售额   **/
	class GetCateStatAmountListener implements Interface_GetStatCategory{
		/**
		 * Last step of the category pie chain, so the progress bar shown at the start is dismissed
		 * here.
		 */
		@Override
		public void onGetStatCategorySuccess(Stat_Category_Data stat_Category_Data) {
			//隐藏进度条
			progress.dismiss();
			
			List<String> amountLabels = new ArrayList<String>();
			List<Stat_Category> amountDatas = new ArrayList<Stat_Category>();
			List<Stat_Category> statCategories = stat_Category_Data.getList();
			for(Stat_Category stat_Category : statCategories){
				//先去除数量为零的统计
				if(stat_Category.getNum() > 0){
					// The amount pie drops entries by num, not by amount, so a category with sales
					// count 0 is left out even if its amount is non-zero.
					amountDatas.add(stat_Category);
					amountLabels.add(stat_Category.getCategory().getCategory_name());
				}
			}
			//更换中心文字
			pieCateChart_Amount.setCenterText(getString(R.string.sellAmount)+"("+getString(R.string.comm_cate)+")");
			pieCateChart_Amount.setDatas("amount", amountDatas, amountLabels);
	
		}
		@Override
		public void onGetStatCategoryFailde(String errorMessage) {
			//隐藏进度条
			progress.dismiss();
			
			showSingleDialog(errorMessage);
		}
	}
	/** 填充数据 - 获取商品分类饼图数据 **/
	private void fillPieMap() {
		// Clearing first drops the sort and category_filters keys from earlier calls; callers set
		// sort afterwards.
		pieTreeMap.clear();
		pieTreeMap.put("start",start);
		pieTreeMap.put("end", end);
		pieTreeMap.put("trans", "categoryid");
		
	
		// Holds up to two Filters objects: a name match when search is non-empty and a parent
		// match when rootId is non-empty.
		JSONArray jsonArray = new JSONArray();
		//有模糊查询时
		if (!TextUtils.isEmpty(search)) {
			Filters searchFilters = new Filters("category_name", "like", search);
			jsonArray.put(searchFilters);
		} 

		//是否只统计子级分类的销量
		if (!TextUtils.isEmpty(rootId)) {
			Filters idFilters = new Filters("parentid", "=", rootId);
			jsonArray.put(idFilters);
		} 
		
		try {
			// The array goes through Gson and back through JSONObject, and the text under its
			// values key is used as the filter parameter; on JSONException the stack trace is
			// printed and the request goes out without category_filters.
			JSONObject object = new JSONObject(new Gson().toJson(jsonArray));
			String fiters = object.getString("values");
			if(!TextUtils.isEmpty(fiters)){
				pieTreeMap.put("category_filters", fiters);
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	}

	/** 获取根分类id的查询参数 **/
	private TreeMap<String, Object> getIDMap() {
		// Parameters for the first lookup, whose first result supplies rootId for later pie
		// requests.
		TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
		treeMap.put("trans", "categoryid");
		
	
			treeMap.put("category_filters",getFilter("parentid", "=", ""));
	
		
		return treeMap;
	}
	
	

	/** 填充数据 - 获取分类时间趋势折线图数据 **/
	private void fillCateLineMap() {
		// Asks for one-day buckets over start to end, sorted by descending s_time; the builder
		// later matches the buckets by exact start time.
		cateLineTreeMap.clear();
		cateLineTreeMap.put("time_skip", 1);
		cateLineTreeMap.put("skip_type", "d");
		cateLineTreeMap.put("start",start);
		cateLineTreeMap.put("end", end);
		cateLineTreeMap.put("trans", "categoryid");
		
		// group is sent as the JSON of an empty list.
		cateLineTreeMap.put("group", new Gson().toJson(new ArrayList<String>()));
		cateLineTreeMap.put("sort","-s_time");
	}
	/** 监听器-获取分类时间趋势折线图数据   **/
	class GetCateStatLineListener implements Interface_GetStatCategory{
		/**
		 * Keeps only entries with a positive num before filling in missing days; an empty result
		 * makes both category line charts show no data.
		 */
		@Override
		public void onGetStatCategorySuccess(Stat_Category_Data stat_Category_Data) {
			List<Stat_Category> datas = new ArrayList<Stat_Category>();
			//去除数量为零的数据
			List<Stat_Category> statCategories = stat_Category_Data.getList();
			for(Stat_Category stat_Category : statCategories){
				if(stat_Category.getNum() > 0){
					datas.add(stat_Category);
				}
			}
			//刷新销量和零售额图表
			showCateLineCharts(datas);
			
			
		}
		@Override
		public void onGetStatCategoryFailde(String errorMessage) {
			showSingleDialog(errorMessage);
		}
	}
	/** 显示销量和零售额图表 **/
	private void showCateLineCharts(List<Stat_Category> datas) {
		// An empty or null list clears both charts instead of drawing a zero-filled range.
		if(datas==null || datas.size() == 0){
			lineCateChart_Amount.setNoData();
			lineCateChart_Count.setNoData();
		}else{
			List<Long> times = new  ArrayList<Long>();
			//生成完整的数据
			List<Stat_Category> DynamicData = new ArrayList<Stat_Category>();
			
			// Slot width comes from DateUtils.getDaysToSec(1), and start, end and the returned
			// s_time must all use that same unit for the matching below.
			long daysToSec = DateUtils.getDaysToSec(1);
		
			// The slot count truncates, so a trailing partial day gets no slot; for example, if
			// the day length is 86400 and end - start is 302400, there are 3 slots.
			int realCount = (int) ((end -start)/daysToSec);
			
			for(int index = 0; index < realCount; index ++){
				Stat_Category stat_Category_Dynamic = new Stat_Category();
				// Each slot spans [start + index*day, start + (index+1)*day); slot 2 in the
				// example above starts at start + 172800.
				stat_Category_Dynamic.setS_time(start + index * daysToSec);
				stat_Category_Dynamic.setE_time(start + (index+1) * daysToSec);
				//默认数据为零
				stat_Category_Dynamic.setNum(0);
				stat_Category_Dynamic.setAmount(0);
				// Returned rows are matched only on exactly equal s_time, and if several rows
				// match, the last one wins; rows that fall between slot starts are ignored.
				for(Stat_Category stat_Category : datas){
					//匹配得到准确的数据
					if(Long.valueOf(stat_Category.getS_time()).longValue()-Long.valueOf(stat_Category_Dynamic.getS_time()).longValue()==0){
						//计算数据
						stat_Category_Dynamic.setAmount(stat_Category.getAmount());
						// The copied num is multiplied by 100, the same as in the pie listeners,
						// while amount is copied unchanged.
						stat_Category_Dynamic.setNum(stat_Category.getNum()*100);
					}
				}
				// Slots are added in time order whatever order the server used, and times holds
				// one start value per slot, index-aligned with DynamicData.
				DynamicData.add(stat_Category_Dynamic);
				times.add(Long.valueOf(stat_Category_Dynamic.getS_time()));
			}
			
			// Both charts get the same slot list and read a different field from it, num or
			// amount.
			lineCateChart_Count.setDatas("num", DynamicData, times);
			lineCateChart_Amount.setDatas("amount", DynamicData, times);
		}
	}
	
	/** 填充数据 - 获取商品饼图数据 **/
	private void fillPieCommMap() {
		// Commodity pies are filtered only by commodity name; rootId does not apply to them.
		pieCommTreeMap.clear();
		pieCommTreeMap.put("start",start);
		pieCommTreeMap.put("end", end);
		pieCommTreeMap.put("trans", "commodityid");
		
			//有模糊查询时
			if (!TextUtils.isEmpty(search)) {
				pieCommTreeMap.put("commodity_filters", getFilter("commodity_name", "like", search));
			}
	}
	
	/** 填充数据 - 获取商品时间趋势折线图数据 **/
	private void fillCommLineMap() {
		// Same one-day bucket layout as fillCateLineMap, but grouped by commodity id.
		commLineTreeMap.clear();
		commLineTreeMap.put("time_skip", 1);
		commLineTreeMap.put("skip_type", "d");
		commLineTreeMap.put("start",start);
		commLineTreeMap.put("end", end);
		commLineTreeMap.put("trans", "commodityid");
		
		commLineTreeMap.put("group", new Gson().toJson(new ArrayList<String>()));
		commLineTreeMap.put("sort","-s_time");
	}
	/**响应分类饼图控件的监听器 **/
	private OnValueClick OnValueClick = new OnValueClick();
	/**响应商品饼图控件的监听器 **/
	private OnCommValueClick onCommValueClick = new OnCommValueClick();
	
	
	/** 监听器-获取商品饼图数据-销量   **/
	class GetCommStatNumListener implements Interface_GetStatCommodity{
		/**
		 * Builds the commodity count pie and then refills pieCommTreeMap from the current fields
		 * to request the amount pie.
		 */
		@Override
		public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
			//更换中心文字
			pieCommChart_Count.setCenterText(getString(R.string.sellCount)+"("+getString(R.string.commodity_ref)+")");
			List<String> strings = new ArrayList<String>();
			List<Stat_Commodity> countData = new ArrayList<Stat_Commodity>();
			List<Stat_Commodity> commodities = stat_Commodity_Data.getList();
			for(Stat_Commodity stat_Commodity : commodities){
				// num is multiplied by 100 in place before the positive check, so only entries
				// whose scaled num is above 0 are charted.
				stat_Commodity. setNum(stat_Commodity.getNum()*100);
			

				if(stat_Commodity.getNum()>0){
					countData.add(stat_Commodity);
					
					// Labels append the specification in parentheses when it is non-empty, so
					// products with the same name and different specs stay distinct.
					String commodityName = stat_Commodity.getCommodity().getCommodity_name();
					String specification = stat_Commodity.getCommodity().getSpecification();
					if ( !TextUtils.isEmpty(specification)) {
						commodityName = commodityName+"("+specification+")";
					}
					strings.add(commodityName);
				}
			}
		
			//销量
			pieCommChart_Count.setDatas("num",countData, strings);
			
			// This refill reads start, end and search at response time, so a search made while a
			// request is still running changes the amount request.
			fillPieCommMap();
			pieCommTreeMap.put("sort", "-amount");
			webUtil_GetStatCommodity_pieAmount.getStatCommodity(pieCommTreeMap);
			
		}
		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			
			showSingleDialog(errorMessage);
		}	
	}
	
	/** 监听器-获取商品饼图数据-销售额   **/
	class GetCommStatAmountListener implements Interface_GetStatCommodity{
		/**
		 * Builds the commodity amount pie; no further request follows it.
		 */
		@Override
		public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
		
			//更换中心文字
			pieCommChart_Amount.setCenterText(getString(R.string.sellAmount)+"("+getString(R.string.commodity_ref)+")");
			List<String> strings = new ArrayList<String>();
			List<Stat_Commodity> amountData = new ArrayList<Stat_Commodity>();
			List<Stat_Commodity> commodities = stat_Commodity_Data.getList();
			for(Stat_Commodity stat_Commodity : commodities){
				//筛选数量大于零的
				if(stat_Commodity.getNum()>0){
					// As in the category amount pie, the num test decides which entries are shown
					// on the amount pie.
					amountData.add(stat_Commodity);
					
					String commodityName = stat_Commodity.getCommodity().getCommodity_name();
					String specification = stat_Commodity.getCommodity().getSpecification();
					if ( !TextUtils.isEmpty(specification)) {
						commodityName = commodityName+"("+specification+")";
					}
					strings.add(commodityName);
				}
			}
			//零售额
			pieCommChart_Amount.setDatas("amount", amountData, strings);
			
		}
		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
	
			showSingleDialog(errorMessage);
		}
	}
	/** 监听器-获取商品时间趋势折线图数据   **/
	class GetCommStatLineListener implements Interface_GetStatCommodity{
		/**
		 * Passes the list on without any num filter, unlike the category line listener.
		 */
		@Override
		public void onGetStatCommoditySuccess(Stat_Commodity_Data stat_Commodity_Data) {
			List<Stat_Commodity> statCommodities = stat_Commodity_Data.getList();
			showCommLineChart(statCommodities);
			
			
		}
		@Override
		public void onGetStatCommodityFailde(String errorMessage) {
			
			showSingleDialog(errorMessage);
		}
	}
	/** 显示商品销量和零售额图表 **/
	private void showCommLineChart(List<Stat_Commodity> datas) {
		// Same gap-filling method as showCateLineCharts, and it also carries times, which is
		// zeroed per slot and multiplied by 100 when a row matches.
		if(datas==null || datas.size() == 0){
			lineCommChart_Count.setNoData();
			lineCommChart_Amount.setNoData();
		}else{
		
			List<Long> times = new  ArrayList<Long>();
			//生成完整的数据
			List<Stat_Commodity> DynamicData = new ArrayList<Stat_Commodity>();
			
			long daysToSec = DateUtils.getDaysToSec(1);
		
			// Uses the same truncating slot count as the category builder, so both line-chart
			// pairs cover the same days.
			int realCount = (int) ((end -start)/daysToSec);
			
			for(int index = 0; index < realCount; index ++){
				Stat_Commodity stat_Commodity_Dynamic = new Stat_Commodity();
				stat_Commodity_Dynamic.setS_time(start + index * daysToSec);
				stat_Commodity_Dynamic.setE_time(start + (index+1) * daysToSec);
				//默认数据为零
				stat_Commodity_Dynamic.setNum(0);
				stat_Commodity_Dynamic.setAmount(0);
				stat_Commodity_Dynamic.setTimes(0);
				for(Stat_Commodity stat_Commodity : datas){
					//匹配得到准确的数据
					if(Long.valueOf(stat_Commodity.getS_time()).longValue()-Long.valueOf(stat_Commodity_Dynamic.getS_time()).longValue()==0){
						//计算数据
						stat_Commodity_Dynamic.setAmount(stat_Commodity.getAmount());
						stat_Commodity_Dynamic.setNum(stat_Commodity.getNum()*100);
						stat_Commodity_Dynamic.setTimes(stat_Commodity.getTimes()*100);
					}
				}
				DynamicData.add(stat_Commodity_Dynamic);
				times.add(Long.valueOf(stat_Commodity_Dynamic.getS_time()));
			}
			
			lineCommChart_Count.setDatas("num", DynamicData, times);
			lineCommChart_Amount.setDatas("amount", DynamicData, times);
		}
	}
	
	
	/** 监听器- 点击值弹出细节 **/
	class OnValueClick implements CustomPieChart.OnPieChartValueClickListener{
		/**
		 * Opens the category drill-down chart only when a fragmentListener is attached; otherwise
		 * tapping does nothing.
		 */
		@Override
		public void onPieChartValueClic(Object value, double percentage, String label) {
			if(fragmentListener != null){
				Map<String, Object> paramsMap = new HashMap<String, Object>();
				// The tapped slice value goes under default, and the current range goes with it so
				// the next chart uses the same period.
				paramsMap.put("default", value);
				//将starttime 和 end 时间传送出去
				paramsMap.put("s_time", start);
				paramsMap.put("e_time", end);

				// The target is given by class name, and null is passed as the second argument.
				fragmentListener.chartValueClickListener(FragmentCategorySellStat_NextChart.class.getName(), null, paramsMap);
			}
		}
		
	}
	/** 监听器- 点击值弹出细节 **/
	class OnCommValueClick implements CustomPieChart.OnPieChartValueClickListener{
		/**
		 * Same parameters as the category click, but the target is the commodity line chart.
		 */
		@Override
		public void onPieChartValueClic(Object value, double percentage, String label) {
			if(fragmentListener != null){
				Map<String, Object> paramsMap = new HashMap<String, Object>();
				paramsMap.put("default", value);
				paramsMap.put("s_time", start);
				paramsMap.put("e_time", end);
				fragmentListener.chartValueClickListener(FragmentCommoditySellStat_LineChart.class.getName(), null, paramsMap);
			}
		}
		
	}
	
}
