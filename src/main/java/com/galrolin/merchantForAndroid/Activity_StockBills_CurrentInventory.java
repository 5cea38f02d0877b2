/*
 * Shows the shop's current stock as an expandable grouped list, with pull-to-refresh, paging, a
 * search box and totals for quantity and value. The fields hold the query conditions (sort,
 * category, recursion, expiry date, search text, shop type, page). getStockList turns them into a
 * request for the presenter. The presenter answers through setStockListData or getDataError, and
 * upateData decides whether the adapter is created, replaced or appended to. The category and
 * filter screens return their choices through onActivityResult, which resets paging and reloads.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galrolin.merchantForAndroid.adapter.Adapter_List_StockBillsCurrentInventory;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.entity.StockJson;
import com.galrolin.merchantForAndroid.mvp.Commodity_StockBillsPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_StockBillsView;
import com.galrolin.merchantForAndroid.web.WebUtil_Output_Shop;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * ClassName: Activity_StockBills_CurrentInventory<p>
 * 现有商品库存
 */
public class Activity_StockBills_CurrentInventory extends Activity_Base implements Commodity_StockBillsView {
	/**
	 * Request codes tell onActivityResult which child screen is returning its result.
	 */
	private final int CODE_KUCUN_CLASSIFY = 1001;
	private final int CODE_KUCUN_FILTER = 1002;
	//库存刷新标志
	public static final int KUBCUN_FIRST = 0;
	public static final int KUBCUN_REFRESH = 1;
	public static final int KUBCUN_LOADMROE = 2;
	//当前数据加载方式：首次、刷新或加载更多
	public int upateData ;

	private WebUtil_Output_Shop model;
	private Commodity_StockBillsPresenter commodity_stockBillsPresenter;

	private CustomerControl_ProgressBar_White progress;

	/**
	 * Both lists are rebuilt by the presenter from every response. The adapter is built once from
	 * the first pair, and later pairs are handed to refreshData or addData.
	 */
	private List<StockJson.ListBean> commodityGroupList;
	private List<List<StockJson.ListBean>> commodityItemList;
	//后台排序条件，后台分页条件
	private String sortid ;
	private String categoryids;
	private boolean recursion;
	private long expiredate;
	private int shopType = 0;
	/**
	 * Zero-based page index. Each request skips page * pageNum rows. It is reset to 0 by every new
	 * query, incremented by load-more and decremented again when a load-more fails.
	 */
	private int page = 0;
	private int pageNum = 20;
	private List<String> permissions;

	private Adapter_List_StockBillsCurrentInventory adapter_listStockBillsCurrentInventory;

	@BindView(R.id.et_kucun_condition)
	EditText et_kucun_condition;
	@BindView(R.id.expandableListView)
	ExpandableListView expandableListView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.tv_kucun_num)
	TextView tv_kucun_num;
	@BindView(R.id.tv_kucun_price)
	TextView tv_kucun_price;

	/**
	 * getStockList overwrites this from the search box on every request, so the box text is what
	 * actually gets sent.
	 */
	private String searchFilter = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_stockbills_currentinventory);
		ButterKnife.bind(this);
		GlobalInfo globalInfo = (GlobalInfo)getApplicationContext();
		permissions = globalInfo.getEmployee().getPermissions();

		// The activity must be started with extras, or getExtras() returns null here. "type"
		// defaults to 0, is sent with every request and is passed on to the filter screen.
		shopType = getIntent().getExtras().getInt("type", 0);
		commodity_stockBillsPresenter = new Commodity_StockBillsPresenter(this, this);
		//初始化Actionbar
		setActionBar();
		// setActionBar also configures the list (no group indicator, groups not clickable), so it
		// runs before the first load.
		initControl();

	}

	private void initControl(){
		// The first load makes setStockListData create and bind the adapter.
		upateData = KUBCUN_FIRST;

		//修改排序价格，没有看进销存，只能看数量
		if(permissions.contains("131b9f90b6"))
			sortid = "-total_price";
		else
			sortid = "-total_num";

		recursion = true;
		getStockList();
	}

	/**
	 * ActivityForResult 返回结果，刷新ListView
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child screen leaves the current query and list untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CODE_KUCUN_CLASSIFY:
					page = 0;
					// Only the first returned category id is used, so the returned list must hold
					// at least one element.
					ArrayList<String> categorys = data.getStringArrayListExtra("categoryid");
					categoryids = categorys.get(0);
					// Picking a category clears the expiry filter but keeps the sort and recursion
					// settings.
					expiredate = 0;
					searchFilter = "";
					upateData = KUBCUN_REFRESH;
					getStockList();//刷新ListView
					break;
				case CODE_KUCUN_FILTER:
					page = 0;
					// The filter screen returns sort, recursion and expiry. The category
					// restriction stays as it was.
					sortid = data.getStringExtra("sortid");
					recursion = data.getBooleanExtra("recursion", false);
					expiredate = data.getLongExtra("expiredate", 0);

					upateData = KUBCUN_REFRESH;
					getStockList();
					break;

				default:
					break;
			}
		}
	}

	/**
	 * 跳转到分类页面
	 * @param view
	 */
	@OnClick(R.id.iv_kucun_fenlei)
	public void onFebleiClick(View view){
		Intent intent = new Intent();
		intent.setClass(context, Activity_CategoryManage_List.class);
		intent.putExtra("categoryid", "0");
		startActivityForResult(intent, CODE_KUCUN_CLASSIFY);
	}

	/**
	 * 跳转到筛选页面
	 * @param view
	 */
	@OnClick(R.id.iv_kucun_shaixuan)
	public void onShaiXuanClick(View view){
		Intent intent = new Intent();
		intent.setClass(context, Activity_StockBillsFilter.class);
		// The current conditions are sent under the same keys that onActivityResult reads back.
		intent.putExtra("sortid", sortid);
		intent.putExtra("recursion", recursion);
		intent.putExtra("expiredate", expiredate);
		intent.putExtra("shopType", shopType);
		startActivityForResult(intent, CODE_KUCUN_FILTER);
	}



	@OnClick(R.id.tv_kucun_search)
	public void onSearchClick(View view){
		// A search drops the category restriction but keeps sort, recursion and expiry. Paging
		// restarts at the first page.
		categoryids = "";
		page = 0;
		upateData = KUBCUN_REFRESH;
		showLoading();
		getStockList();
	}

	/**
	 * 加载数据并装配（第一次）
	 */
	private void setViewData(StockJson stockJson) {
		// The adapter is created only once and bound to the current lists. After that,
		// notifyDataSetChanged is enough.
		if (adapter_listStockBillsCurrentInventory == null) {
			adapter_listStockBillsCurrentInventory = new Adapter_List_StockBillsCurrentInventory(this, commodityGroupList, commodityItemList);
			expandableListView.setAdapter(adapter_listStockBillsCurrentInventory);
		}else{
			adapter_listStockBillsCurrentInventory.notifyDataSetChanged();
		}
		//刷新页面数据
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						page = 0;
						upateData = KUBCUN_REFRESH;
						getStockList();
					}
				}, 1000);
			}
		});
		//翻页，加载更多
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// The page is advanced before the request. getDataError steps it back if
						// the request fails.
						page++;
						upateData = KUBCUN_LOADMROE;
						getStockList();
					}
				}, 1000);
			}
		});
	}

	/**
	 * 获取StockBills List
	 */
	public void getStockList(){
		searchFilter = et_kucun_condition.getText().toString().trim();
		TreeMap<String , Object> map = new TreeMap<>();
		map.put("limit" , pageNum);
		// Example: page 2 with pageNum 20 gives limit 20 and skip 40, i.e. rows 41–60.
		map.put("skip" , page * pageNum);
		map.put("sort" , sortid);
		// When the category is null or empty, the key is left out and the request spans all
		// categories.
		if(categoryids != null && !categoryids.equals("")){
			map.put("categoryids" , categoryids);
		}
		map.put("recursion" , recursion);
		map.put("expiredate" , expiredate);
		map.put("filter" , searchFilter);
		map.put("type" , shopType);
		// Field names the response should include. They are passed as one comma-separated string.
		String fields = "categoryid,productid,type,unitname,specification,total_num,total_price,categoryname,code,min_unit_conversion,notify_date,inventory_alerted,commodity_name,commodityid,expir_date,default_image,addtime,batchs,commodityid,id,ingredient_gen_num,ingredient_num,price,ingredient_sales,last_price,min_inventory_notic,num,specifications,total_price,uptime";
		map.put("fields" , fields);
		// The reply arrives later through setStockListData on success or getDataError on failure.
		commodity_stockBillsPresenter.getCommodityList(map);
	}

	/**
	 * 显示页面上库存总量和总价
	 * @param stockJson
	 */
	private void upTotalData(StockJson stockJson){
		//库存总量
		tv_kucun_num.setText("×" + stockJson.getTotal_num() / 100);
		//库存总价
		tv_kucun_price.setText(CommonMethod.formatToString(CommonMethod.div(stockJson.getTotal_price() , 100.0)));

	}

	/**
	 * 显示等待
	 */
	@Override
	public void showLoading() {
		// Each call replaces the stored dialog, so hideLoading dismisses only the most recent one.
		progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
	}

	/**
	 * 隐藏等待
	 */
	@Override
	public void hideLoading() {
		// showLoading must have run first, or progress is still null here.
		progress.dismiss();
	}

	/**
	 * 获取数据失误
	 * @param msg
	 */
	@Override
	public void getDataError(String msg) {
		// Failure handling follows the load mode. A failed first load also takes the else branch
		// and ends the load-more state.
		if(upateData == KUBCUN_REFRESH){
			refreshLayout.finishRefresh(false);
		}else{
			if(upateData == KUBCUN_LOADMROE){
				// Undoes the page++ from the load-more listener, so a retry asks for the same
				// page.
				page--;
			}
			refreshLayout.finishLoadMore(false);
		}
		showAlertDialog_SingleModel(msg);
	}

	public void showAlertDialog_SingleModel(String msg) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(msg).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	/**
	 * 更新页面的库存列表
	 * @param stockJson
	 */
	@Override
	public void setStockListData(final StockJson stockJson) {
		if (stockJson != null) {
			commodityGroupList = commodity_stockBillsPresenter.getCommodityGroupList(stockJson);
			commodityItemList = commodity_stockBillsPresenter.getCommodityList(stockJson);
			// The null check also covers a refresh that arrives before any successful load, such
			// as a search after a failed first load.
			if (upateData == KUBCUN_FIRST || adapter_listStockBillsCurrentInventory == null) {
				setViewData(stockJson);
			} else if(upateData == KUBCUN_REFRESH){
				//刷新页面数据
				adapter_listStockBillsCurrentInventory.refreshData(commodity_stockBillsPresenter.getCommodityList(stockJson) , commodityGroupList);
				refreshLayout.finishRefresh();
			} else {
				//翻页，加载更多
				adapter_listStockBillsCurrentInventory.addData(commodity_stockBillsPresenter.getCommodityList(stockJson) , commodityGroupList);
				refreshLayout.finishLoadMore();
			}
			//刷新ExpandableListView
			for(int i = 0 ; i < adapter_listStockBillsCurrentInventory.getGroupCount() ; i ++){
				expandableListView.expandGroup(i);
			}
			//改变页面上的数量和总额
			upTotalData(stockJson);
		}
	}

	/**
	 * 初始化Actionbar
	 */
	private void setActionBar() {
		//隐藏expandableListView的分组图标
		expandableListView.setGroupIndicator(null);
		expandableListView.setDivider(null);
		//设置父分类单项不可点
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes the click, so groups can never be collapsed or expanded
				// by tapping.
				return true;
			}
		});
		//设置自定义ActionBar
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView titleTextView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		titleTextView.setText(R.string.kucun_title);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button in the custom action bar closes this screen.
				finish();
			}
		});
	}
}
