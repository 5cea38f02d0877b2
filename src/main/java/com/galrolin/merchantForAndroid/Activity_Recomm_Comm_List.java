/*
 * Shows a server-paged commodity list, 20 rows per request, and lets the user set a commodity's
 * integer level from 0 to 6. Category, stock, status, type, price and search-text criteria come
 * from other screens and the search box; selectCommodities turns them into a JSON filter string
 * and requests one page. The refresh flag chooses the outcome of each request: true loads from
 * offset 0 and replaces the list, false moves count forward by 20 and appends the rows. clickabled
 * is cleared when a request starts and set again by every callback, so the search button only
 * works while no request is running. A successful level update returns RESULT_OK and closes the
 * screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Listview_Commodity_Manage;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Num_Edit;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityUpdate;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Recomm_Comm_List extends Activity_Base implements Interface_GetCommoditys,
		Interface_CommodityUpdate {

	private Context context;
	
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout pulltofresh;

	@ViewInject(R.id.listview_commodity_manage)
	private ListView listview_commodity_manage;

	private CustomerControl_ProgressBar_White progress;

	private WebUtil_GetCommoditysList webUtil_GetCommoditysList;

	@ViewInject(R.id.id_searchEditText)
	private EditText id_searchEditText;

	private WebUtil_CommodityUpdate webUtil_commodityUpdate;

	/**
	 * Replaced on refresh and appended to on load-more; the adapter wraps this same instance, and
	 * item taps index into it.
	 */
	private List<Commodity> liCommodities_All = new ArrayList<Commodity>();

	private GlobalInfo globalInfo;

	private Adapter_Listview_Commodity_Manage adapter_Listview_Commodity_Manage;

	// 已选择的分类
	private ArrayList<String> categorys = new ArrayList<>();
	// 查询库存预警
	private boolean inventory_ins;
	// 已选择的状态
	private ArrayList<Integer> list_status = new ArrayList<>();
	// 已选择的类型
	private ArrayList<Integer> list_type = new ArrayList<>();
	// 价钱（起始）
	private String s_price = "";
	// 价钱（截至）
	private String e_price = "";

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final int CODE_FRESH = 4001;
	private final int CODE_CATEGORY_FILTER = 4002;
	private final int CODE_SEARCH = 4003;

	private List<String> permissions;

	private Config config;

	/**
	 * Starts true, so the first query from initControls loads from offset 0 and replaces the list.
	 */
	private boolean refresh = true;
	// 页码
	private int count = 0;
	// 判断点击数据是否返回，防止重复点击问题
	private boolean clickabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recomm_comm_list);

		ViewUtils.inject(this);

		context = this;

		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		permissions = globalInfo.getEmployee().getPermissions();

		config = globalInfo.getConfig();

		webUtil_GetCommoditysList = new WebUtil_GetCommoditysList(context, this);
		webUtil_commodityUpdate = new WebUtil_CommodityUpdate(context, this);

		// initControls sends the first list query, and it is only answered after onCreate has
		// returned.
		initControls();

		setActionBar();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that comes back without an Intent is ignored, so the current list and criteria
		// stay as they are.
		if (data != null) {
			switch (requestCode) {
			case CODE_FRESH:
				// Every handled result sets refresh to true, so new criteria always reload from
				// offset 0 and never append.
				refresh = true;
				// 查询列表
				selectCommodities();
				break;
			case CODE_CATEGORY_FILTER:
				// The previous category selection is replaced by the returned list; an empty list
				// removes the category filter.
				categorys = data.getStringArrayListExtra("categoryid");
				refresh = true;
				// 查询列表
				selectCommodities();
				break;
			case CODE_SEARCH:
				// Each criterion is overwritten with the returned value; the price strings are
				// parsed only later, in selectCommodities.
				Bundle bundle = data.getExtras();
				// 查询库存预警
				inventory_ins = bundle.getBoolean("inventory_ins");
				// 已选择的状态
				list_status = bundle.getIntegerArrayList("list_status");
				// 已选择的类型
				list_type = bundle.getIntegerArrayList("list_type");
				// 价钱（起始）
				s_price = bundle.getString("s_price");
				// 价钱（截至）
				e_price = bundle.getString("e_price");
				refresh = true;
				// 查询列表
				selectCommodities();
				break;
			}
		}
	}

	/*********************************** inner method start *******************************************/

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView.setText(R.string.commodity_list);

		View backView = actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initControls() {
		// 查询商品数据（服务器分页查询）
		selectCommodities();

		listview_commodity_manage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position maps into liCommodities_All, which is the list the adapter shows,
				// so the row and the commodity match.
				showEditNumDialog(liCommodities_All.get(position));
			}

		});

		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refresh = true;
				// 查询列表
				selectCommodities();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// With refresh false, selectCommodities moves the offset forward by 20 and the
				// success callback appends the new page.
				refresh = false;
				// 查询列表
				selectCommodities();
			}
		});
	}


	/**
	 * The dialog accepts only integers up to 6 and starts at the commodity's current level;
	 * confirming hands the number to addSellout.
	 */
	protected void showEditNumDialog(final Commodity commodity) {

		CControl_AlertDialog_Num_Edit.Builder builder = new CControl_AlertDialog_Num_Edit.Builder(context);
		builder.setMessage(getString(R.string.comm_recomm_grade));
		builder.setRecomm(getString(R.string.comm_recomm));
		builder.setOnlyInteger(true);
		builder.setMaxNum(6d);
		builder.setNum(commodity.getLevel());
		builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(context.getString(R.string.ok), new CControl_AlertDialog_Num_Edit.SureListener() {

			@Override
			public void onSureListener(CControl_AlertDialog_Num_Edit dialog_Num_Edit, double num) {
				dialog_Num_Edit.dismiss();
				addSellout(commodity, num);
			}
		});
		builder.create().show();
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	/**
	 * Sends a commodity update whose only field is "level". The double from the dialog is
	 * truncated to a long, so 4.0 becomes 4. clickabled is cleared until one of the update
	 * callbacks runs.
	 */
	protected void addSellout(Commodity commodity, double num_e) {
		clickabled = false;

		showProgressbar();

		long num = (long) num_e;
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("level", num);

		webUtil_commodityUpdate.updateCommodity(commodity.getCommodityid(), map);
	}

	private void showProgressbar() {
		progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
	}

	/*********************************** inner method end *******************************************/

	/*********************************** onClick start *******************************************/

	/**
	 * 分类筛选
	 * 
	 * @param view
	 */
	@OnClick(R.id.layout_type)
	private void onCategoryClick(View view) {
		// isFastDoubleClick drops repeated taps, so two category screens are not opened.
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_CategoryManage_List.class);
			intent.putExtra("categoryid", "0");
			startActivityForResult(intent, CODE_CATEGORY_FILTER);
		}
	}

	/**
	 * 搜索
	 * @param view
	 */
	@OnClick(R.id.id_Imgbtn_commodity_mamangment_search)
	private void onSearchClick(View view) {
		// Taps are ignored while clickabled is false, which covers the time before the first
		// response and any request still running.
		if (clickabled) {
			refresh = true;
			selectCommodities();
		}
	}
	
	/**
	 * 条件筛选
	 * 
	 * @param view
	 */
	@OnClick(R.id.layout_shaixuan)
	private void onShaiXuanClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			// The current criteria go to the search screen, and its edits come back under
			// CODE_SEARCH with the same keys.
			intent.setClass(context, Activity_Commodity_Manage_Search.class);
			Bundle bundle = new Bundle();
			// 是否需要库存预警
			bundle.putBoolean("inventory_ins", inventory_ins);
			// 已选择的状态
			bundle.putIntegerArrayList("list_status", list_status);
			// 已选择的类型
			bundle.putIntegerArrayList("list_type", list_type);
			// 价钱（起始）
			bundle.putString("s_price", s_price);
			// 价钱（截至）
			bundle.putString("e_price", e_price);
			intent.putExtras(bundle);
			startActivityForResult(intent, CODE_SEARCH);
		}
	}

	/*********************************** onClick end *******************************************/

	/**
	 * 查询商品列表(服务器分页查询)
	 */
	private void selectCommodities() {
		// Stays "" if the JSON conversion below throws, and in that case the request is sent with
		// no filters.
		String filters = "";
		JSONArray jsonarr = new JSONArray();

		// 分类
		if (categorys.size() > 0) {
			Filters filters_cate = new Filters("categoryid", "in", categorys);
			jsonarr.put(filters_cate);
		}

		// 是否有库存预警
		if (inventory_ins) {
			// The stock-warning option only asks for commodities whose num is zero or below.
			Filters filters_inv = new Filters("num", "<=", 0);
			jsonarr.put(filters_inv);
		}

		// 状态
		if (list_status.size() > 0) {
			Filters filters_status = new Filters("status", "in", list_status);
			jsonarr.put(filters_status);
		}

		// 类型
		if (list_type.size() > 0) {
			Filters filters_type = new Filters("type", "in", list_type);
			jsonarr.put(filters_type);
		}

		// 价钱（起始）
		if (!CheckEmptyUtils.isEmpty(s_price)) {
			// The price text is scaled to hundredths and truncated: "12.5" becomes 1250. It must
			// parse as a number, or Double.parseDouble throws.
			Filters filters_s_price = new Filters("price", ">=", (long) (Double.parseDouble(s_price) * 100));
			jsonarr.put(filters_s_price);
		}
		// 价钱（截至）
		if (!CheckEmptyUtils.isEmpty(e_price)) {
			Filters filters_e_price = new Filters("price", "<=", (long) (Double.parseDouble(e_price) * 100));
			jsonarr.put(filters_e_price);
		}

		// 根据商品代码或者商品名称模糊查询
		String searchText = id_searchEditText.getText().toString();
		if (!TextUtils.isEmpty(searchText)) {
			// Each of the three filters sits in its own inner list inside the Or_Search, so a row
			// matches when its name, code or brevity_code is like the text.
			Filters nameFilters = new Filters("commodity_name", "like", searchText);
			Filters codeFilters = new Filters("code", "like", searchText);
			Filters brevityFilters = new Filters("brevity_code", "like", searchText);

			List<Filters> nameList = new ArrayList<Filters>();
			nameList.add(nameFilters);
			List<Filters> codeList = new ArrayList<Filters>();
			codeList.add(codeFilters);
			List<Filters> brevityList = new ArrayList<Filters>();
			brevityList.add(brevityFilters);

			List<List<Filters>> or = new ArrayList<List<Filters>>();
			or.add(nameList);
			or.add(codeList);
			or.add(brevityList);

			Or_Search or_Search = new Or_Search(or);
			jsonarr.put(or_Search);
		}

		try {
			// Gson serializes the JSONArray object by its fields, so the filter entries come out
			// under a "values" key, and the text of that key becomes the filters string.
			JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
			filters = json.getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Search taps are blocked from here until a success or failure callback sets clickabled
		// again.
		clickabled = false;
		showProgressbar();
		// 如果为false则为加载更多操作
		if (!refresh && adapter_Listview_Commodity_Manage != null) {
			// 翻页加载数据
			count += 20;
		} else {
			// The offset goes back to 0 on refresh, and also on a load-more before any adapter
			// exists. Example: first load 0, then two load-mores ask for 20 and 40; if the one at
			// 40 fails, onGetCommoditysFailed puts it back to 20.
			count = 0;
		}
		// Asks for these fields only, with at most 20 rows starting at offset count.
		webUtil_GetCommoditysList
				.onGetFilterCommoditysList(
						"alert_inventory,commodityid,categoryid,commodity_name,images,default_image,price,vip_price,specification,unit,num,sell_out_num,is_inventory,min_inventory_notice,code,brevity_code,status,shopid,commodity_des,type,level,sales",
						filters, 20, count);
	}

	@Override
	public void onGetCommoditysSuccess(List<Commodity> lisCommoditys) {
		clickabled = true;

		progress.dismiss();
		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);

			// On refresh the server's list replaces the old one and a new adapter is built, so the
			// view scrolls back to the top.
			liCommodities_All = lisCommoditys;

			adapter_Listview_Commodity_Manage = new Adapter_Listview_Commodity_Manage(context, liCommodities_All);
			listview_commodity_manage.setAdapter(adapter_Listview_Commodity_Manage);
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);

			// The adapter holds this same list, so appending to it and calling
			// notifyDataSetChanged is enough to show the new page.
			liCommodities_All.addAll(lisCommoditys);

			// The adapter is still null if no request has succeeded yet, so the appended list is
			// wrapped here.
			if (adapter_Listview_Commodity_Manage == null) {
				adapter_Listview_Commodity_Manage = new Adapter_Listview_Commodity_Manage(context, liCommodities_All);
				listview_commodity_manage.setAdapter(adapter_Listview_Commodity_Manage);
			} else {
				adapter_Listview_Commodity_Manage.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onGetCommoditysFailed(String errorMessage) {
		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			// Undoes the 20 added before the request, so the next load-more asks for the same page
			// again.
			count -= 20;
		}
		clickabled = true;

		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	/*********************************** call Back end *******************************************/
	@Override
	public void onCommodityUpdateSuccess(Commodity commodity) {
		clickabled = true;

		progress.dismiss();

		// 商品状态更新成功
		new ToastUtils(context).showToast(R.string.done);

		// Returns the launching intent with RESULT_OK and closes the screen, so only one level
		// change is made per visit.
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	public void onCommodityUpdateFailde(ResponseError errorInfo) {
		clickabled = true;

		progress.dismiss();
		// The list stays open after a failed update, so the user can tap the commodity again to
		// retry.
		showAlertDialog_SingleModel(errorInfo.errorMessage); // 更新失败
	}

}
