/*
 * Shows a shop's commodities in pages of 20 beside a browsable category tree, filtered by the
 * chosen category, search text and criteria returned from a filter screen. onCreate creates the
 * two web helpers, builds the action bar, then initControls restores the cached sort and requests
 * the categories. When they arrive, toParentCategory selects the root category and setCateInfo
 * sets categoryid and calls showList. showList builds filter JSON and paging parameters from
 * shared fields (refresh, skip, categoryid, sortid, recursion, list_status), and the commodity
 * callbacks replace or extend the list according to refresh. Child screens report back through
 * onActivityResult, which updates those fields and reloads.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_Reser_Category_List;
import com.galrolin.merchantForAndroid.adapter.Adapter_Listview_Commodity_Manage;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.CheckableTextView;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.SynCommodity;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Commodity_Manage extends Activity_Base implements
		Interface_GetCommoditys {
	@ViewInject(R.id.listview_commodity_manage) // 商品列表
	private ListView listview_commodity_manage;
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout pulltofresh;

	@ViewInject(R.id.listview_category) // 分类列表
	private ListView listview_category;

	@ViewInject(R.id.tv_back_toup)
	private CheckableTextView tv_back_toup;

	@ViewInject(R.id.tv_parent_id)
	private CheckableTextView tv_parent_id;
	/**
	 * Breadcrumb stack of the categories the user has drilled into; the last entry is the current
	 * parent, and the back button pops it.
	 */
	private List<Category> list_cate_choose = new ArrayList<Category>();

	private GlobalInfo globalInfo;
	private Shop shop;
	private Context context;
	private String searchFilter; // 查询条件
	private Config config;
	/**
	 * Empty means no category is selected, so showList sends no categoryids parameter;
	 * toParentCategory resets it to empty.
	 */
	private String categoryid = "";
	/**
	 * Stays false until the first commodity response, success or failure, so the search button
	 * does nothing before then.
	 */
	private boolean clickabled = false;
	/**
	 * True makes the next request start at offset 0 and replace the list; false makes it fetch the
	 * next page and append it.
	 */
	private boolean refresh = true;
	private int count = 0;
	private List<Commodity> liCommodities_All = new ArrayList<Commodity>();
	private List<String> permissions;
	private Adapter_Listview_Commodity_Manage adapter_Listview_Commodity_Manage;
	private List<Category> list_categorys = new ArrayList<Category>();
	private WebUtil_GetCategorysList webUtil_GetCategorysList;

	private Adapter_Comm_Reser_Category_List adapter_Comm_Reser_Category_List;// 分类列表适配器

	@ViewInject(R.id.id_searchEditText) // 搜索
	private EditText id_searchEditText;

	@ViewInject(R.id.image_add_category)
	ImageView image_add_category;
	private CustomerControl_ProgressBar_White progress;
	private WebUtil_GetCommoditysList webUtil_GetCommoditysList;
	private Category category_current;// 添加商品的时候显示当前分类

	private ACache mCache;

	/**
	 * Sent unchanged as the fields parameter of every commodity request.
	 */
	private String fields = "addtime,default_image,specification_struct,units.min_unit_conversion,stocks,products.prices,product_num,products,products.commodity_unit.commodity_unitid,products.commodity_unit.name,products.commodity_unit.is_default,alert_inventory,num,much_product,prices,first_unit,commodityid,categoryid,category.status,brevity_code,code,commodity_name,commodity_des,price,vip_price,unit,specification,stocks.num,status,shopid,units.name,units.parent_name,units.commodity_unitid,units.parentid,units.type,units.is_default,is_inventory,min_inventory_notice,sell_out_num,type,disallow_discount,total_num";// 要显示的字段
	/**
	 * Request codes for child screens; onActivityResult switches on them to decide what to reload.
	 */
	private final int CODE_FRESH = 4001;
	private final int CODE_CATEGORY_FILTER = 4002;
	private final int CODE_SEARCH = 4003;
	private final int CODE_ADD_COMMODITY = 4004;

	private ArrayList<String> categorys = new ArrayList<>();
	/**
	 * When non-empty, showList adds a status "in" filter with these values; the search button
	 * clears it.
	 */
	private ArrayList<Integer> list_status = new ArrayList<>();
	private ArrayList<Integer> list_type = new ArrayList<>();
	private String s_price = "";
	private String e_price = "";

	/**
	 * Display label paired with sortid; both are restored from the cache in hasDate and saved in
	 * saveRecursion.
	 */
	private String sortname = "添加时间　倒序";
	/**
	 * Sent as the sort parameter of each commodity request.
	 */
	private String sortid = "-addtime";
	/**
	 * Sent as the recursion parameter; the search button resets it to true.
	 */
	private boolean recursion = true;
	private boolean inventory_ins;
	/**
	 * Passed to and returned from the filter screen; if the returned intent has no value, the
	 * current one is kept.
	 */
	private int is_inventory = -1;
	/**
	 * Offset of the page being requested, in steps of 20 matching the limit parameter.
	 */
	private int skip = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commoditys_manage);
		// Must run after setContentView so the annotated view fields can be found in the inflated
		// layout.
		ViewUtils.inject(this);
		context = this;
		mCache = ACache.get(context);
		globalInfo = (GlobalInfo) context.getApplicationContext();

		globalInfo.addActivityToAllActivitys(this);
		permissions = globalInfo.getEmployee().getPermissions();
		config = globalInfo.getConfig();
		// The spinner is shown before the category request; the category callbacks dismiss it.
		showProgressbar();

		webUtil_GetCommoditysList = new WebUtil_GetCommoditysList(context, this);
		webUtil_GetCategorysList = new WebUtil_GetCategorysList(this,
				new GetCategorysListListener());

		adapter_Comm_Reser_Category_List = new Adapter_Comm_Reser_Category_List(
				context);
		// setActionBar must run first because it assigns shop, which hasDate reads inside
		// initControls.
		setActionBar();
		initControls();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns that carry no result intent are ignored, so nothing reloads for them.
		if (data != null)
			switch (requestCode) {
			case CODE_FRESH:
				// Reloading categories ends in toParentCategory, which resets the selection to the
				// root and reloads the commodities.
				setCategoryData();
				break;
			case CODE_CATEGORY_FILTER:
				categorys = data.getStringArrayListExtra("categoryid");
				refresh = true;
				showList();
				break;
			case CODE_SEARCH:
				Bundle bundle = data.getExtras();
				inventory_ins = bundle.getBoolean("inventory_ins");
				list_status = bundle.getIntegerArrayList("list_status");
				list_type = bundle.getIntegerArrayList("list_type");
				s_price = bundle.getString("s_price");
				e_price = bundle.getString("e_price");
				// The sort and flag values are read straight from the intent extras, the same
				// bundle the filter screen returns.
				sortid = data.getStringExtra("sortid");
				sortname = data.getStringExtra("sortname");
				recursion = data.getBooleanExtra("recursion", true);
				is_inventory = data.getIntExtra("is_inventory", is_inventory);
				refresh = true;
				// The chosen sort is saved for this shop before the list reloads with it.
				saveRecursion();
				showList();
				break;
			case CODE_ADD_COMMODITY:
				refresh = true;
				showList();
				break;
			default:

				break;
			}

	}

	@OnClick(R.id.category_linear)
	private void onCategoryClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_CategoryManage_List.class);
			// Opens the category screen with "0" as the starting category id.
			intent.putExtra("categoryid", "0");
			startActivityForResult(intent, CODE_CATEGORY_FILTER);
		}
	}

	@OnClick(R.id.root_searchBtn)
	private void onSearchClick(View view) {
		// Clears the status filter and resets recursion, then goes back to the root category,
		// whose setCateInfo reloads the list using the current search text.
		if (clickabled) {
			list_status.clear();
			recursion = true;
			toParentCategory();
		}
	}

	@OnClick(R.id.shaixuan_linear)
	private void onShaiXuanClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Commodity_Manage_Search.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("inventory_ins", inventory_ins);
			bundle.putIntegerArrayList("list_status", list_status);
			bundle.putIntegerArrayList("list_type", list_type);
			bundle.putString("s_price", s_price);
			bundle.putString("e_price", e_price);
			bundle.putString("sortid", sortid);
			bundle.putString("sortname", sortname);
			bundle.putBoolean("recursion", recursion);
			bundle.putInt("is_inventory", is_inventory);
			intent.putExtras(bundle);
			startActivityForResult(intent, CODE_SEARCH);
		}
	}

	@OnClick(R.id.image_add_category)
	private void onAddCategoryClick(View view) {

		Intent intent = new Intent();
		intent.setClass(context, Activity_Category_AddOrUpData.class);
		intent.putExtra("type", 0);
		// Uses CODE_FRESH so that a newly added category makes the category list reload.
		startActivityForResult(intent, CODE_FRESH);

	}

	@OnClick(R.id.tv_back_toup)
	private void onBackToUpClick(View view) {

		// Clears the search text so the parent's list is not filtered by the old query.
		id_searchEditText.setText("");
		// Needs at least two entries: for [All, Drinks, Tea], Tea is removed and Drinks is shown
		// again, with next false so it is not pushed a second time.
		if (list_cate_choose != null && list_cate_choose.size() > 1) {
			Category cate_p = list_cate_choose.get(list_cate_choose.size() - 2);
			list_cate_choose.remove(list_cate_choose.size() - 1); // 删除本次分类

			setCateInfo(cate_p, false);
		}

	}

	/**
	 * Makes category_c the current category, rebuilds the side list from its direct children in
	 * list_categorys, updates the back button and reloads the first commodity page. The side list
	 * changes only when category_c has children or is the root; tapping a leaf keeps the sibling
	 * list, moves the highlight and filters by the leaf without pushing it.
	 */
	private void setCateInfo(Category category_c, boolean next) {
		categoryid = category_c.getCategoryid();

		category_current = category_c;
		if (adapter_Comm_Reser_Category_List != null)
			adapter_Comm_Reser_Category_List.setCurrentCateid(categoryid);
		List<Category> liCategorys = new ArrayList<Category>();
		for (Category category : list_categorys) {
			if (category.getParentid().equals(category_c.getCategoryid())) {
				liCategorys.add(category);
			}
		}
		if (liCategorys.size() > 0
				|| CheckEmptyUtils.isEmpty(category_c.getParentid())) {
			// The parent itself is placed first in the side list, so tapping it selects the whole
			// parent again.
			liCategorys.add(0, category_c);
			if (next) {
				// Skips the push if the category is already in the stack, as when the header row
				// of the current list is tapped.
				boolean ifAdd = true;
				for (Category cate : list_cate_choose) {
					if (category_c.getCategoryid().equals(cate.getCategoryid())) {
						ifAdd = false;
					}
				}
				if (ifAdd)
					list_cate_choose.add(category_c);
			}
			adapter_Comm_Reser_Category_List.setData(liCategorys);
			listview_category.setAdapter(adapter_Comm_Reser_Category_List);
		}

		// The back button is shown only while the stack holds more than one level.
		if (list_cate_choose != null && list_cate_choose.size() > 1) {
			if (tv_back_toup.getVisibility() == View.GONE)
				tv_back_toup.setVisibility(View.VISIBLE);
		} else {
			if (tv_back_toup.getVisibility() == View.VISIBLE)
				tv_back_toup.setVisibility(View.GONE);
		}

		// Every category change starts again from the first page.
		refresh = true;
		showList();
	}

	/**
	 * 显示数据
	 */
	private void showList() {
		// Each call opens a new spinner and replaces the progress reference; a commodity callback
		// dismisses it.
		showProgressbar();
		// 如果搜索框不为空，将搜索框的内容做为查询条件
		searchFilter = id_searchEditText.getText().toString();
		JSONArray jsonArray = new JSONArray(); // filters 设置
		// Every request is limited to type 0; a status filter is added only when the filter screen
		// chose statuses.
		Filters filters_type = new Filters("type", "=", 0);
		jsonArray.put(filters_type);
		if (list_status.size() > 0) {
			Filters filters_status = new Filters("status", "in", list_status);
			jsonArray.put(filters_status);
		}

		if (!TextUtils.isEmpty(searchFilter)) {
			// The search text becomes an or group of four one-filter lists, matching it "like"
			// against name, code, brevity code and product code.
			List<List<Filters>> or = new ArrayList<List<Filters>>();
			Filters nameFilters = new Filters("commodity_name", "like",
					searchFilter);
			Filters codeFilters = new Filters("code", "like", searchFilter);
			Filters brevity_codeFilters = new Filters("brevity_code", "like",
					searchFilter);
			Filters product_codeFilters = new Filters("products.code", "like",
					searchFilter);
			List<Filters> product_codeList = new ArrayList<>();
			product_codeList.add(product_codeFilters);
			List<Filters> nameList = new ArrayList<Filters>();
			nameList.add(nameFilters);
			List<Filters> codeList = new ArrayList<Filters>();
			codeList.add(codeFilters);
			List<Filters> brevity_codeList = new ArrayList<Filters>();
			brevity_codeList.add(brevity_codeFilters);
			or.add(nameList);
			or.add(codeList);
			or.add(brevity_codeList);
			or.add(product_codeList);
			Or_Search or_Search = new Or_Search(or);
			jsonArray.put(or_Search);
		}

		String mysearchFilter = "";
		try {
			// Gson serializes the JSONArray object into an object, and the array under its values
			// key is used as the filter string; on JSONException it stays empty and no filters
			// parameter is sent.
			JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
			mysearchFilter = jsonObject.getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A load-more advances the offset, a refresh resets it: first load 0, then 20 and 40 after
		// two load-mores, and 0 again after a pull-down.
		if (!refresh) {
			skip += 20;
		} else {
			skip = 0;
		}
		// TreeMap keeps the request parameters ordered by key.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("limit", 20);
		map.put("skip", skip);
		map.put("fields", fields);
		map.put("sort", sortid);
		map.put("recursion", recursion);
		if (!TextUtils.isEmpty(mysearchFilter)) {
			map.put("filters", mysearchFilter);
		}
		if (!CheckEmptyUtils.isEmpty(categoryid)) {
			map.put("categoryids", categoryid);
		}
		webUtil_GetCommoditysList.onGetCommoditysList(map);

	}

	/**
	 * 初始化控件
	 */
	private void initControls() {
		listview_commodity_manage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Details open only when the employee's permissions contain this code; the
						// CODE_ADD_COMMODITY result reloads the first page on return.
						if (permissions.contains("f0e8dfe161")) {
							Intent intent = new Intent();
							intent.setClass(context, Activity_Commodity_Detaile.class);
							intent.putExtra("commodityid",
									((Commodity) adapter_Listview_Commodity_Manage.getItem(position)).getCommodityid());
							startActivityForResult(intent, CODE_ADD_COMMODITY);
						}

					}
				});
		// Pull-down reloads from the first page; pull-up asks for the next page.
		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refresh = true;
				showList();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				refresh = false;
				showList();
			}
		});
		Shop shop = globalInfo.getShop();

		// The add-category button appears for a shop with no parent, or for a shop with a parent
		// whose config has second_commodity equal to 1.
		if (CheckEmptyUtils.isEmpty(shop.getParentid())
				|| (!CheckEmptyUtils.isEmpty(shop.getParentid()) && config
						.getSyn_commodity().getSecond_commodity() == 1)) {
			image_add_category.setVisibility(View.VISIBLE);
		}

		// Start at the root level: back hidden, root tab checked.
		tv_back_toup.setVisibility(View.GONE);
		tv_back_toup.setChecked(false);
		tv_parent_id.setChecked(true);

		listview_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				id_searchEditText.setText("");
				Category ca = (Category) adapter_Comm_Reser_Category_List
						.getItem(position);
				try {
					// A copy, not the adapter's own item, becomes the current category and goes
					// into the stack.
					Category category_c = (Category) ca.clone();
					category_c.setCategory_name(ca.getCategory_name());
					setCateInfo(category_c, true);
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		});
		// The cached sort is restored before the category request, so the first commodity load,
		// started only after categories arrive, already uses it.
		hasDate();
		setCategoryData();

	}

	private void setCategoryData() {
		// Asks for categories with status 1 and type 0, serialized the same way as in showList; on
		// JSONException no request is sent.
		JSONArray jsonarr = new JSONArray();
		Filters filters_s = new Filters("status", "=", 1);
		jsonarr.put(filters_s);
		Filters filters_type = new Filters("type", "=", 0);
		jsonarr.put(filters_type);
		JSONObject result = null;
		try {
			result = new JSONObject(new Gson().toJson(jsonarr));
			webUtil_GetCategorysList.onGetCategorysList(result
					.getString("values"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置ActionBar
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textview_actinbar_title = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		textview_actinbar_title.setText(R.string.commodity_list);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Activity_Commodity_Manage.this.finish();
					}
				});
		shop = globalInfo.getShop();

		SynCommodity synCommodity = config.getSyn_commodity();
		// The add-commodity button is shown and wired only when permissions contain this code; it
		// passes the current category id and name, or a null name before any category is chosen.
		if (permissions.contains("3895abbab4")) {
			actionBar.getCustomView()
					.findViewById(R.id.button_actionbar_image)
					.setVisibility(View.VISIBLE);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_image)
					.setBackgroundResource((R.drawable.add_icon));
			actionBar.getCustomView()
					.findViewById(R.id.button_actionbar_image)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(context,
									Activity_Commodity_AddOrUpdate_New.class);
							intent.putExtra("categoryid", categoryid);
							intent.putExtra("p_cate_name",
									category_current != null ? category_current.getCategory_name() : null);
							startActivityForResult(intent, CODE_ADD_COMMODITY);

						}
					});
		}

		// For a shop with a parent, is_syn 0 with second_commodity 0 hides the add button, while
		// any other is_syn value shows it regardless of the permission check above; for a shop
		// without a parent only the permission decides.
		if (!"".equals(shop.getParentid())) {
			if (synCommodity.getIs_syn() == 0) {
				if (synCommodity.getSecond_commodity() == 0) {
					actionBar.getCustomView()
							.findViewById(R.id.button_actionbar_image)
							.setVisibility(View.GONE);
				}

			} else {
				actionBar.getCustomView()
						.findViewById(R.id.button_actionbar_image)
						.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * 显示警告
	 * 
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(
				getResources().getString(R.string.ok)).create().show();
	}

	/**
	 * 显示进度条
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar_White.show(context,
				getResources().getString(R.string.wait), null);
	}

	/**
	 * 获取商品列表成功
	 * 
	 * @param lisCommoditys
	 */
	@Override
	public void onGetCommoditysSuccess(List<Commodity> lisCommoditys) {
		// Any response re-enables the search button.
		clickabled = true;
		progress.dismiss();
		// The same refresh flag decides whether this page replaces the list or is appended to it.
		// Appending builds the adapter when no earlier refresh page did (that request failed).
		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			liCommodities_All = lisCommoditys;
			adapter_Listview_Commodity_Manage = new Adapter_Listview_Commodity_Manage(
					context, liCommodities_All);
			listview_commodity_manage
					.setAdapter(adapter_Listview_Commodity_Manage);
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			liCommodities_All.addAll(lisCommoditys);
			if (adapter_Listview_Commodity_Manage == null) {
				adapter_Listview_Commodity_Manage = new Adapter_Listview_Commodity_Manage(
						context, liCommodities_All);
				listview_commodity_manage
						.setAdapter(adapter_Listview_Commodity_Manage);
			} else {
				// The appended items are already in the adapter's backing list, so a notify is
				// enough.
				adapter_Listview_Commodity_Manage.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 获取商品列表失败
	 */
	@Override
	public void onGetCommoditysFailed(String errorMessage) {

		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			// Undoes the offset advance so the next load-more asks for the same page again: 40
			// falls back to 20, and the retry requests 40.
			skip -= 20;
		}
		clickabled = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	/**
	 * Handles the category response: success stores the flat category list and jumps to the root,
	 * which starts the first commodity load.
	 */
	class GetCategorysListListener implements Interface_Getategorys {

		@Override
		public void onGetategorysSuccess(List<Category> liCategorys) {
			progress.dismiss();
			list_categorys = liCategorys;
			toParentCategory();
		}

		@Override
		public void onGetategorysFialed(String errorMessage) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}
	}

	/**
	 * Resets the selection and breadcrumb, then makes the first category with an empty parentid
	 * current under the label "全部商品". If there is no such category, nothing is selected and no
	 * commodities are requested.
	 */
	private void toParentCategory() {
		categoryid = "";
		list_cate_choose.clear();
		if (list_categorys != null) {

			for (Category category : list_categorys) {
				if ("".equals(category.getParentid())) {
					try {
						// The root is copied so that renaming it does not change the entry kept in
						// list_categorys.
						Category category_c = (Category) category.clone();
						category_c.setCategory_name("全部商品");
						setCateInfo(category_c, true);
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					// Only the first root found is used.
					break;
				}
			}
		}
	}

	private void hasDate() {
		// Cache keys are a prefix plus the shop id, so each shop keeps its own sort; shop must
		// already be set by setActionBar.
		if (!CheckEmptyUtils.isEmpty(mCache.getAsString("commodity_sortid"
				+ shop.getShopid()))) {

			sortid = mCache.getAsString("commodity_sortid" + shop.getShopid());
		}
		if (!CheckEmptyUtils.isEmpty(mCache.getAsString("commodity_sortname"
				+ shop.getShopid()))) {
			sortname = mCache.getAsString("commodity_sortname"
					+ shop.getShopid());
		}
	}

	/**
	 * 保存排序结果
	 */
	private void saveRecursion() {
		// Stores the sort id and its label under this shop's keys; the recursion flag itself is
		// not saved.
		mCache.put("commodity_sortid" + shop.getShopid(), sortid);
		mCache.put("commodity_sortname" + shop.getShopid(), sortname);
	}
}
