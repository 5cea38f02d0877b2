/*
 * Builds the inventory statistics screen: it collects a shop, a date range, an optional category
 * and a search text, and sends them as one request to the stock statistics web call. The reply
 * comes back through onGetStatStockSuccess or onGetStatStockFailde, which hide the loading dialog.
 * On success, setChartData spreads the server records over one bucket per day and feeds a combined
 * cost chart and a bar chart of quantities. The fields shopid, category_id, s_time, e_time and the
 * search box hold the filter state. Each listener callback changes that state and then calls
 * getData again.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.chart.CustomBarChart;
import com.galrolin.merchantForAndroid.chart.CustomCombinedChart;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.StickyLayout;
import com.galrolin.merchantForAndroid.customerControls.statistics.CommodityChooseClickListener;
import com.galrolin.merchantForAndroid.customerControls.statistics.ShopChooseClickListener;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;
import com.galrolin.merchantForAndroid.customerControls.statistics.TimeClickListener;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Statistics_Stock;
import com.galrolin.merchantForAndroid.entity.Statistics_StockData;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStatStock;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStatStock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库存
 *
 */
public class Activity_Statistics_Inventory extends Activity_Base implements TimeClickListener, CommodityChooseClickListener, ShopChooseClickListener, Interface_GetStatStock, StickyLayout.OnGiveUpTouchEventListener {

	@BindView(R.id.statistics_bar)
	StatisticsContainerBar containerBar;
	@BindView(R.id.combinedchart)
	CustomCombinedChart combinedChart;
	@BindView(R.id.barchart)
	CustomBarChart barChart;
	@BindView(R.id.sticky_layout)
	StickyLayout sticky_layout;
	@BindView(R.id.tv_search)
	TextView tv_search;
	@BindView(R.id.et_search)
	EditText et_search;
	@BindView(R.id.scroll_view)
	ScrollView scrollview;

	/**
	 * Created in onCreate with this activity as the callback, so each getData call ends in one of
	 * the two stat-stock callbacks.
	 */
	private WebUtil_GetStatStock webUtil_getStatStock;
	private Shop shop;
	private String shopid = "";
	private CustomerControl_ProgressBar_White progress;
	private String category_id;
	private String category_name = "全部商品";
	/**
	 * Range start and end as seconds in decimal strings; setMap and setChartData parse them back
	 * with Long.parseLong.
	 */
	private String s_time = "";
	private String e_time = "";
	private int time_skip = 1;
	private String skip_type = "d";
	/**
	 * Request code for the category picker, matched again in onActivityResult.
	 */
	private final int CODE_CATEGORY = 4000;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics_inventory);
		ButterKnife.bind(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		GlobalInfo globalInfo = (GlobalInfo) getApplicationContext();
		shop = globalInfo.getShop();
		// The shop comes from the application object at creation; OnShopChooseClickListener may
		// later replace shopid.
		shopid = shop.getShopid();
		webUtil_getStatStock = new WebUtil_GetStatStock(context, this);

		// initControl ends in getData, so the web utility must already exist here.
		initControl();
		setActionBar();
	}

	/**
	 * 设置标题栏
	 */
	private void setActionBar() {
		ActionBar actionBar = this.getActionBar();

		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		View view = actionBar.getCustomView();

		TextView tv = (TextView) view.findViewById(R.id.textview_actinbar_title);
		tv.setText(getString(R.string.stat_inventory_cost));

		view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Activity_Statistics_Inventory.this.finish();
			}
		});
	}

	private void initControl() {
		sticky_layout.setHideHeader(true);
		sticky_layout.setOnGiveUpTouchEventListener(this);

		// Both chart titles are set here, before any data arrives.
		combinedChart.setTitle("库存成本");
		barChart.setTitle("库存数量");

		e_time = DateUtils.getTodayEndTime() + "";
		// 1296000 seconds is 15 days, so the default range covers the 15 days that end with today.
		s_time = (DateUtils.getTodayEndTime() - 1296000) + "";
		containerBar.showShopChoose();
		containerBar.showCommodityChoose();
		containerBar.setTimeClickListener(this);
		containerBar.setCommodityChooseClickListener(this);
		containerBar.setShopChooseClickListener(this);
		// The end label takes one day off e_time, so it shows the last included day rather than
		// the exclusive end.
		containerBar.initOtherTime(DateUtils.parseTimeinSecToString(Long.parseLong(s_time), 5),
				DateUtils.parseTimeinSecToString(Long.parseLong(e_time) - DateUtils.getDaysToSec(1), 5));
		containerBar.getTimeContainer().setChecked("其他");
		containerBar.showTimeOtherDate();
		getData();
	}

	/**
	 * 隐藏loading
	 */
	private void hideLoading() {
		if (progress != null) {
			progress.dismiss();
		}
	}

	/**
	 * 显示加载
	 */
	private void showLoading() {
		// Keeps the returned dialog so hideLoading can dismiss it when either callback fires.
		progress = progress.show(context, getResources().getString(R.string.wait), null);

	}

	/**
	 * 单个选择形式的Dialog(确认)
	 *
	 */
	public void showSingleDialog(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok))
				.create().show();
	}

	@OnClick(R.id.tv_search)
	void onOkClick(View view) {
		// isFastDoubleClick suppresses repeated taps that would start overlapping requests.
		if (!CommonMethod.isFastDoubleClick()) {
			// Collapses the sticky header before reloading so the charts are in view.
			sticky_layout.setHeaderHeight(0);
			// 刷新
			getData();
		}

	}

	@Override
	public boolean giveUpTouchEvent(MotionEvent ev) {
		// Returns true only when the scroll view is at its top, so the sticky layout takes the
		// gesture only then.
		return scrollview.getScrollY() == 0;
	}


	public void getData() {
		showLoading();
		// A TreeMap keeps the parameters in key order.
		TreeMap<String, Object> stockDataMap = new TreeMap<>();
		setMap(stockDataMap);
		webUtil_getStatStock.getStatStock(stockDataMap);
	}


	private void setMap(TreeMap<String, Object> map) {
		map.put("shopid", shopid);
		map.put("time_skip", time_skip);
		map.put("skip_type", skip_type);
		// Start and end are sent only when both are non-empty; otherwise the range is left out of
		// the request.
		if (!CheckEmptyUtils.isEmpty(s_time) && !CheckEmptyUtils.isEmpty(e_time)) {
			map.put("start", s_time);
			map.put("end", e_time);
		}

		// JSON array text asking the server to group rows by s_time, one row per time bucket.
		map.put("group", "[\"s_time\"]");
		if (!CheckEmptyUtils.isEmpty(category_id)) {
			map.put("categoryids", category_id);
		}

		// A non-empty search box adds one OR filter with two branches: commodity_name like the
		// text, or code equal to the text.
		if (!CheckEmptyUtils.isEmpty(et_search.getText().toString())) {
			JSONArray jsonarr = new JSONArray();
			List<List<Filters>> or = new ArrayList<>();

			Filters name = new Filters("commodity_name", "like", et_search.getText().toString());
			List<Filters> nameList = new ArrayList<>();
			nameList.add(name);
			Filters code = new Filters("code", "=", et_search.getText().toString());
			List<Filters> codeList = new ArrayList<>();
			codeList.add(code);
			or.add(nameList);
			or.add(codeList);
			Or_Search or_Search = new Or_Search(or);
			jsonarr.put(or_Search);
			try {
				// Gson serialises the JSONArray by its fields, so the array text is read back from
				// the "values" key of that result.
				map.put("commodity_filters", new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onGetStatStockSuccess(Statistics_Stock statistics_stock) {
		hideLoading();
		setChartData(statistics_stock);
	}

	@Override
	public void onGetStatStockFailde(String errorMessage) {
		hideLoading();
		showSingleDialog(errorMessage);
		// On failure both charts are cleared, so no stale data stays on screen after the error
		// dialog.
		combinedChart.setNoData();
		barChart.setNoData();
	}


	public void setChartData(Statistics_Stock statistics_stock) {
		List<Statistics_StockData> list = statistics_stock.getList();
		List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
		List<Float> ls = new ArrayList<>();
		long daySec = DateUtils.getDaysToSec(1);
		// Bucket count is the range length in days; the default 15-day range gives 15 buckets.
		int size = (int) ((Long.parseLong(e_time) - Long.parseLong(s_time)) / daySec);
		long times[] = new long[size];
		for (int i = 0; i < size; i++) {
			times[i] = Long.parseLong(s_time) + i * daySec;
			Map<String, Object> map = new HashMap<>();
			// Every bucket starts at zero, so days with no server record still plot as zero
			// values.
			map.put("total_price", 0);
			map.put("sale_value", 0);
			map.put("in_value", 0);
			map.put("out_value", 0);
			map.put("check_value", 0);
			map.put("total_num", 0);
			map.put("sale_num", 0);
			map.put("in_num", 0);
			map.put("out_num", 0);
			map.put("check_num", 0);

			Float rate = 0f;
			// Linear scan: every record is compared with every bucket, and a record matches only
			// when its s_time equals the bucket start exactly.
			for (int x = 0; x < list.size(); x++) {
				Statistics_StockData sc = list.get(x);
				long s_time = sc.getS_time();
				if (s_time == times[i]) {
					// Stock cost for the day is inbound minus outbound, plus profit, minus loss,
					// minus sales. The money values are then divided by 100 before charting.
					long total_price = sc.getIn_value() - sc.getOut_value() + sc.getProfit_value() - sc.getLost_value() - sc.getSale_value();
					map.put("total_price", CommonMethod.div(total_price,100));
					map.put("sale_value", CommonMethod.div(sc.getSale_value(),100));
					map.put("in_value", CommonMethod.div(sc.getIn_value(),100));
					map.put("out_value",CommonMethod.div(sc.getOut_value(),100));
					map.put("check_value", CommonMethod.div(sc.getProfit_value() - sc.getLost_value(),100));
					// Turnover rate as a percentage of sale value over the computed total cost.
					// For example, 5000 over 20000 gives 25.
					rate = (float) CommonMethod.div(sc.getSale_value(),total_price)*100;

					// Quantities are likewise divided by 100.0. Check values are the profit minus
					// loss counts.
					map.put("total_num", (sc.getIn_num() - sc.getOut_num() + sc.getProfit_num() - sc.getLost_num() - sc.getSale_num()) / 100.0);
					map.put("sale_num", sc.getSale_num() / 100.0);
					map.put("in_num", sc.getIn_num() / 100.0);
					map.put("out_num", sc.getOut_num() / 100.0);
					map.put("check_num", (sc.getProfit_num() - sc.getLost_num()) / 100.0);
				}
			}
			resultList.add(map);
			// The rate list stays parallel to resultList, with one entry per bucket.
			ls.add(rate);
		}
		combinedChart.setxAxisRitghtValueFormatter(true);
		// Key order matches the series label order passed next, so each key is drawn under its own
		// label.
		String[] keys = {"total_price", "sale_value", "in_value", "out_value", "check_value"};
		combinedChart.setCombinedDatas(keys, resultList, times, "周转率", ls, "库存总成本", "销售/消耗成本", "入库成本", "出库成本", "盘点成本");
		String[] keys2 = {"total_num", "sale_num", "in_num", "out_num", "check_num"};
		barChart.setDatas(keys2, resultList, times, "库存总数量", "销售/消耗数量", "入库数量", "出库数量", "盘点数量");
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed result that carries data is handled; a cancelled pick leaves the
		// category unchanged.
		if (resultCode == Activity.RESULT_OK && null != data) {
			switch (requestCode) {
				case CODE_CATEGORY:
					category_id = data.getStringExtra("categoryid");
					category_name = data.getStringExtra("category_name");
					containerBar.setCurrent_commodity(category_name);
					getData();
					break;
			}
		}
	}

	@Override
	public void OnTimeClickListener(String label, String s_time, String e_time) {
		this.s_time = s_time;
		this.e_time = e_time;
		// The week option ("本周") switches both charts to the other x-axis label format.
		if (label.equals("本周")) {
			combinedChart.setxAxisValueFormatter(true);
			barChart.setxAxisValueFormatter(true);
		} else {
			combinedChart.setxAxisValueFormatter(false);
			barChart.setxAxisValueFormatter(false);
		}
		getData();
	}

	@Override
	public void OnCommodityChooseClickListener() {
		Intent intent = new Intent();
		intent.setClass(context, Activity_CategoryManage_List.class);
		// With no category chosen yet, "1" is passed as the starting category. The pick comes back
		// through onActivityResult under CODE_CATEGORY.
		intent.putExtra("categoryid", CheckEmptyUtils.isEmpty(category_id) ? "1" : category_id);
		intent.putExtra("category_name", category_name);
		intent.putExtra("stat", "stat");
		intent.putExtra("type", 0);
		startActivityForResult(intent, CODE_CATEGORY);
	}


	@Override
	public void OnShopChooseClickListener(Shop shop) {
		// Only the id is kept; the shop field set in onCreate stays unchanged.
		shopid = shop.getShopid();
		getData();
	}
}
