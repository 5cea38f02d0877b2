/*
 * Shows a paged list of stock-taking bills for the current shop, fetched through
 * WebUtil_GetStocktakingList and drawn by Adapter_Stocktaking_List inside a pull-to-refresh list.
 * The filter state is held in fields: the status list, the date range and the search text.
 * setFilters turns that state into the filters string, and showStocktakingList sends it with the
 * current skip offset. The isRefresh flag is set before every request and tells the
 * GetStocktakingListenr callback whether to replace listStocktaking or append to it. Results from
 * the filter, add, edit and detail screens come back through onActivityResult and each starts a
 * fresh first-page load.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Stocktaking_List;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullableListView;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStocktakingList;
import com.galrolin.merchantForAndroid.web.WebUtil_Stocktaking_Add;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStocktakingList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Stocktaking_Add;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库存盘点列表界面
 * 
 */
public class Activity_Stocktaking_List extends Activity_Base {

	@ViewInject(R.id.refreshLayout)
	private PullToRefreshLayout refreshLayout;
	@ViewInject(R.id.listView)
	private PullableListView listView;
	// 没有可用的搜索结果使用
	@ViewInject(R.id.search_no)
	private LinearLayout search_no;
	
	@ViewInject(R.id.et_search)
	private FontEditText et_search;
	
	/**
	 * Per-shop store for the filter date range, written by saveDate and read back by getDate.
	 */
	private ACache mCache;
	private final int VISIBLE = View.VISIBLE;
	private final int GONE = View.GONE;
	// 从盘点筛选界面返回到主界面
	private final int TOSEARCH = 1001;

	/**
	 * Request codes for the edit/add screen and the detail/edit screen; on RESULT_OK both only
	 * cause a first-page reload.
	 */
	private final int TONULLIFY = 1002;
	private final int TOUPDATA = 1003;

	/**
	 * Row offset sent with each request; pages are 20 rows, so a first load uses 0 and two later
	 * load-mores use 20 and then 40.
	 */
	private int skip = 0;
	/**
	 * True means the next response replaces the list; false means it is appended. It must be set
	 * before showStocktakingList is called.
	 */
	private boolean isRefresh = true;
	/**
	 * Holds matches for SearListener's local filtering; it is rebuilt on every text change.
	 */
	private List<StockBills> searchList = new ArrayList<StockBills>();
	private List<StockBills> listStocktaking = new ArrayList<StockBills>();
	/**
	 * Statuses chosen on the filter screen; when the list is empty, no status filter is sent.
	 */
	private ArrayList<Integer> statusList = new ArrayList<Integer>();
	private String startTime = "", endTime = "";
	private WebUtil_GetStocktakingList webUtil_GetStocktakingList;
	private ItemClickListener itemClickListener;
	private Adapter_Stocktaking_List adapter_Stocktaking_List;
	/**
	 * JSON array text of filter objects passed to the list request; it keeps its previous value if
	 * building it fails.
	 */
	private String filters = "";
	private List<String> permissions;
	private String shopid = "";

	/**
	 * Blocks repeated taps on the search button while a request is in flight; both list callbacks
	 * reset it.
	 */
	private boolean clickabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stocktaking_list);
		ViewUtils.inject(this);
		mCache = ACache.get(context);
		GlobalInfo globalInfo = (GlobalInfo) getApplicationContext();
		// permissions must be loaded before setActionBar and init, since both read it.
		permissions = globalInfo.getEmployee().getPermissions();

		shopid = globalInfo.getShop().getShopid();
		
		setActionBar();
		// 网络请求
		webUtil_GetStocktakingList = new WebUtil_GetStocktakingList(this,
				new GetStocktakingListenr());
		// init runs after webUtil_GetStocktakingList is assigned because it can start the first
		// request straight away.
		init();
	}

	private void init() {
		// Without this permission code, only a dialog is shown: nothing is loaded and no refresh
		// listener is attached, so pull gestures do nothing.
		if (!permissions.contains("8a10ee81ef")) {
			showAlertDialog_SingleModel(getResources().getString(
					R.string.permission_null));
		} else {
			// 获得盘点筛选界面的起始时间
			getDate();
			// 设置盘点筛选条件
			setFilters();
			// 网络请求
			showStocktakingList();
			// 刷新
			refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
				// 下拉刷新
				@Override
				public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
					isRefresh = true;
					showStocktakingList();
				}

				// 上拉加载更多
				@Override
				public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
					isRefresh = false;
					showStocktakingList();
				}
			});
		}
	}
	
	// 设置盘点筛选条件
		@OnClick(R.id.textview_search)
		private void search(View view) {
			// Searching also needs the list permission. The text box is read inside setFilters, so
			// the search always restarts from the first page.
			if(!clickabled && permissions.contains("8a10ee81ef")){
				clickabled = true;
				isRefresh = true;
				setFilters();
				showStocktakingList();
			}
		}

	// 网络请求
	private void showStocktakingList() {

		// A refresh resets the offset, and a load-more advances it by one page of 20.
		if (isRefresh) {
			skip = 0;
		} else {
			skip += 20;
		}
		webUtil_GetStocktakingList.onGetStocktakingList(shopid, skip, filters);
	}

	// 跳到盘点筛选界面
	@OnClick(R.id.text_screen)
	private void onScreenClick(View view) {
		Intent intent = new Intent(Activity_Stocktaking_List.this, Activity_Stocktaking_Seach.class);
		// The current filter state is handed over so the filter screen can show it.
		intent.putExtra("status", statusList);
		intent.putExtra("startTime", startTime);
		intent.putExtra("endTime", endTime);
		startActivityForResult(intent, TOSEARCH);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so the list and filters stay as they were.
		if (resultCode == RESULT_OK) {
			// 盘点筛选跳回盘点列表界面
			if (requestCode == TOSEARCH && permissions.contains("8a10ee81ef")) {
				startTime = data.getStringExtra("startTime");
				endTime = data.getStringExtra("endTime");
				// The status list is replaced whole by the filter screen's selection.
				statusList = (ArrayList<Integer>) data.getSerializableExtra("status");
				isRefresh = true;
				// Only dates chosen on the filter screen are persisted; statuses and search text
				// are not.
				saveDate();
				// 获取盘点筛选条件
				setFilters();
				// 网络请求
				showStocktakingList();
			} else if (requestCode == TOUPDATA || requestCode == TONULLIFY) {
				// After the add, edit or detail screens return, the list reloads from the first
				// page with the unchanged filters.
				isRefresh = true;
				// 获取盘点筛选条件
				setFilters();
				// 网络请求
				showStocktakingList();
			}
		}
	}

	// 设置筛选条件
	private void setFilters() {
		JSONArray jsonArray = new JSONArray();
		// A filter excluding deleted bills is always the first entry, so the array is never empty.
		Filters delFilters = new Filters("delete", "=", Boolean.FALSE);
		jsonArray.put(delFilters);
		// 状态
		if (statusList.size() > 0) {
			Filters statusFilters = new Filters("status", "in", statusList);
			jsonArray.put(statusFilters);
		}

		// 开始时间
		if (!TextUtils.isEmpty(startTime)) {
			// The start date is widened to the start of its day and the end date below to the last
			// second of its day, so a single-day range covers the whole day.
			Filters startTimeFilters = new Filters("addtime", ">", Long.valueOf(DateUtils.getStringtoDate(startTime + " 00:00:00")));
			jsonArray.put(startTimeFilters);
		}

		// 结束时间
		if (!TextUtils.isEmpty(endTime)) {
			Filters endTimefiFilters = new Filters("addtime", "<", Long.valueOf(DateUtils.getStringtoDate(endTime + " 23:59:59")));
			jsonArray.put(endTimefiFilters);
		}
		
		
		String searchText = et_search.getText().toString();
		// 模糊查询
		if(!TextUtils.isEmpty(searchText)){
			// Search text matches either the bill id or the operator name: each single-filter list
			// is one alternative inside the Or_Search group.
			Filters idFilters = new Filters("stockbillid", "like", searchText);
			Filters opretorNameFilters = new Filters("employee_name", "like", searchText);
			//第一组查询
			List<Filters> idList = new ArrayList<Filters>();
			idList.add(idFilters);
			//第二组
			List<Filters> nameList = new ArrayList<Filters>();
			nameList.add(opretorNameFilters);
			List<List<Filters>> or = new ArrayList<List<Filters>>();
			or.add(idList);
			or.add(nameList);
			Or_Search or_Search = new Or_Search(or);
			jsonArray.put(or_Search);
		}
		
		try {
			// Gson serialises the JSONArray by reflection into an object whose "values" member
			// holds the items, and filters takes that member's JSON text.
			JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
			filters = jsonObject.getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		// Only the custom view is shown, so title and back button come from layout_actionbar.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View view = actionBar.getCustomView();
		TextView tv_title = (TextView) view.findViewById(R.id.textview_actinbar_title);
		tv_title.setText(R.string.stocktakingList);
		// 返回,结束当前界面
		view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 跳到添加盘点界面
		ImageView iv_add = (ImageView) view.findViewById(R.id.button_actionbar_image);
		iv_add.setBackgroundResource(R.drawable.add_icon);
		// The add icon appears only with this second permission code; its click listener is
		// attached in either case.
		if (permissions.contains("fe3da96a70")) {
			iv_add.setVisibility(VISIBLE);
		} else {
			iv_add.setVisibility(GONE);
		}
		iv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddDialog();
			}
		});
	}

	/**
	 * 添加盘点的弹窗
	 */
	private void showAddDialog(){
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
		// The tags "0" and "1" are what the click listener below uses to tell the two add options
		// apart.
		builder.addActionOtherOperation(R.string.addStocktakingWithCa, R.color.green_login, "0");
		builder.addActionOtherOperation(R.string.addStocktakingWithNull, R.color.green_login, "1");
		builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which, String tag) {
				if ("0".equals(tag)) {
					//按照分类添加
					Intent intent = new Intent(Activity_Stocktaking_List.this, Activity_Stocktaking_Category_List.class);
					// Category-based adding continues on another screen, and its result comes back
					// as TOUPDATA.
					startActivityForResult(intent, TOUPDATA);
				} else if ("1".equals(tag)) {
					//空白添加
					WebUtil_Stocktaking_Add webUtil_Stocktaking_Add = new WebUtil_Stocktaking_Add(Activity_Stocktaking_List.this, new StocktakingListener());
					// A blank bill is created straight away with an empty second argument;
					// StocktakingListener then opens the update screen or shows the error.
					webUtil_Stocktaking_Add.onStocktakingAdd(shopid, "");
				}
				// The sheet closes after any item, including ones matching neither tag.
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}
	// 单按钮提示弹窗
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	/**
	 * 获取盘点筛选那面界面保存的时间
	 */
	private void getDate() {
		// 获取盘点筛选起始界面状态
		if (!CheckEmptyUtils.isEmpty(mCache.getAsString("stock_starttime" + shopid))) {
			// Cache keys end with shopid, so each shop keeps its own range; if nothing is cached,
			// the fields stay empty and no date filter is built.
			startTime = mCache.getAsString("stock_starttime" + shopid);
		}
		// 获取盘点筛选结束界面状态
		if (!CheckEmptyUtils.isEmpty(mCache.getAsString("stock_endtime" + shopid))) {
			endTime = mCache.getAsString("stock_endtime" + shopid);
		}
	}

	/**
	 * 保存盘点筛选的时间
	 */
	private void saveDate() {
		// 存储盘点筛选起始界面状态
		mCache.put("stock_starttime" + shopid, startTime);
		// 存储盘点筛选结束界面状态
		mCache.put("stock_endtime" + shopid, endTime);
	}

	// 添加盘点成功的监听器
	class StocktakingListener implements Interface_Stocktaking_Add {

		/**
		 * 盘点添加成功的判断
		 */
		@Override
		public void onStocktakingAddSuccess(StockBills stockBills) {
			// 跳到更新界面
			Intent intent = new Intent(Activity_Stocktaking_List.this, Activity_StocktakingUpdata.class);
			// isAddSuccess tells the update screen that the bill was just created here; its result
			// returns as TOUPDATA and reloads the list.
			intent.putExtra("stockBillsid", stockBills.getStockbillid());
			intent.putExtra("isAddSuccess", true);
			startActivityForResult(intent, TOUPDATA);
		}

		/**
		 * 盘点添加失败的判断
		 */
		@Override
		public void onStocktakingAddFailed(String errorMessage) {
			showAlertDialog_SingleModel(errorMessage);
		}
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Opening a bill needs a third permission code, separate from the ones for listing and
			// adding.
			if (!permissions.contains("a7803a68fa")) {
				showAlertDialog_SingleModel(getString(R.string.permission_null));

			} else {
				// 过盈
				FontTextView tv_stocktakingMore = (FontTextView) view.findViewById(R.id.tv_stockBillsCommodity_count);
				// 不足
				FontTextView tv_stocktakingLost = (FontTextView) view.findViewById(R.id.tv_stockBillsCommodity_total);

				// getItem reads whatever list the adapter currently holds, so positions match the
				// rows on screen.
				StockBills stockBills = (StockBills) adapter_Stocktaking_List.getItem(position);
				Intent intent = null;
				// 状态为1或-1时查看详情
				if (stockBills.getStatus() == 1 || stockBills.getStatus() == -1) {
					intent = new Intent(Activity_Stocktaking_List.this, Activity_Stocktaking_Detail.class);
					// 状态为0时进入编辑
				} else if (stockBills.getStatus() == 0) {
					intent = new Intent(Activity_Stocktaking_List.this, Activity_StocktakingUpdata.class);
					// The over and short figures for the edit screen are parsed from the row's
					// displayed text, not taken from the StockBills object.
					intent.putExtra("stocktakingMore", Double.parseDouble(tv_stocktakingMore.getText().toString()));
					intent.putExtra("stocktakingLost", Double.parseDouble(tv_stocktakingLost.getText().toString()));
				}
				intent.putExtra("stockBillsid", stockBills.getStockbillid());
				// Every item opens with TONULLIFY, so any RESULT_OK return from detail or edit
				// reloads the list.
				startActivityForResult(intent, TONULLIFY);
			}
		}
	}

	// 获取盘点列表的监听
	class GetStocktakingListenr implements Interface_GetStocktakingList {

		@Override
		public void onGetStocktakingListSuccess(List<StockBills> list) {

			if (isRefresh) {
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
				// The old rows are cleared only on refresh; a load-more keeps them and adds the
				// new page below.
				listStocktaking.clear();
			} else {
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}

			listStocktaking.addAll(list);

			// The adapter is built once around listStocktaking; later responses pass the same list
			// back in.
			if (adapter_Stocktaking_List == null) {
				adapter_Stocktaking_List = new Adapter_Stocktaking_List(Activity_Stocktaking_List.this, listStocktaking);
				listView.setAdapter(adapter_Stocktaking_List);
			} else {
				adapter_Stocktaking_List.setListStocktaking(listStocktaking);
			}
			// A new click listener is attached after every successful load.
			itemClickListener = new ItemClickListener();
			listView.setOnItemClickListener(itemClickListener);

			// The empty-state view tracks the combined list size, not the size of this page.
			if (listStocktaking.size() == 0) {
				search_no.setVisibility(VISIBLE);
			} else {
				search_no.setVisibility(GONE);
			}
			// Clearing the flag here re-enables the search button once the request has finished.
			clickabled = false;
		}

		@Override
		public void onGetStocktakingListFailed(String errorMsg) {

			if (isRefresh) {
				refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
				// A failed load-more rolls the offset back, so the next attempt asks for the same
				// page again (for example 40 back to 20).
				skip -= 20;
			}
			showAlertDialog_SingleModel(errorMsg);

			clickabled = false;
		}
	}

	/**
	 * 搜索框监听器 盘点单号、时间、操作人
	 */
	@SuppressWarnings("unused")
	private class SearListener implements TextWatcher {

		private String stocktakingid;
		private String employName;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// Filters the rows already loaded on the device without a network request.
			String search = s.toString();

			// Empty text puts the full loaded list back into the adapter.
			if (TextUtils.isEmpty(search)) {
				if (adapter_Stocktaking_List != null) {
					// 有数据时隐藏无结果提示
					if (listStocktaking.size() > 0) {
						search_no.setVisibility(GONE);
					}
					adapter_Stocktaking_List.setListStocktaking(listStocktaking);
				}
			}

			else {

				if (searchList.size() > 0) {
					searchList.clear();
				}

				// A bill matches if the text appears in its id, in its date or update time
				// formatted with DateUtils pattern 8, or in its operator name; the contains check
				// keeps each bill in the list only once.
				for (StockBills stockBills : listStocktaking) {
					// 编号
					stocktakingid = stockBills.getStockbillid();
					if (!TextUtils.isEmpty(stocktakingid)) {

						if (stocktakingid.contains(search) && !searchList.contains(stockBills)) {
							searchList.add(stockBills);
						}
					}

					// 时间
					if ((DateUtils.parseTimeinSecToString(stockBills.getDate(), 8).contains(search)
							|| DateUtils.parseTimeinSecToString(stockBills.getUptime(), 8).contains(search)) && !searchList.contains(stockBills)) {
						searchList.add(stockBills);
					}

					// 操作人
					employName = stockBills.getEmployee_name();
					if (!TextUtils.isEmpty(employName)) {

						if (employName.contains(search) && !searchList.contains(stockBills)) {
							searchList.add(stockBills);

						}
					}
				}

				// The empty-state view follows the number of matches, shown when there are none.
				if (searchList.size() > 0) {
					search_no.setVisibility(GONE);
				} else {
					search_no.setVisibility(VISIBLE);
				}

				if (adapter_Stocktaking_List != null) {
					adapter_Stocktaking_List.setListStocktaking(searchList);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
