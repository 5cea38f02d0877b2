/*
 * Lets the user pick commodities to add: pages are fetched from the server 100 at a time,
 * optionally narrowed by a search text, and shown in a pull-to-refresh grid. The commodities
 * already chosen arrive in the launching intent under "commoditys" and are handed to the adapter
 * after each load, so earlier choices carry over. Pull-down and the search button restart from
 * offset 0, while pull-up appends the next page. The shared isRefrush flag tells the asynchronous
 * listener which of the two a reply belongs to. The action bar's add button checks the chosen
 * quantities and returns the adapter's selection as the activity result.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Add_Commodity;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullableGridView;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Add_Commoditys extends Activity_Base {

	@ViewInject(R.id.listView)
	private PullableGridView listView;

	private Adapter_Add_Commodity adapter_commodity;

	/**
	 * Every commodity loaded so far across pages; the adapter is built over this same list object,
	 * so appending to it and notifying the adapter shows a new page.
	 */
	private List<Commodity> list_commoditys = new ArrayList<Commodity>();

	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout refresh_view;

	private WebUtil_GetCommoditysList webUtil_GetCommoditysList;

	/**
	 * True for a full reload (first load, pull-down, search button) and false for load-more; set
	 * before each request and read again when the reply arrives.
	 */
	private boolean isRefrush = true;

	private boolean isFirst = true;

	/**
	 * Offset of the page last requested, moved in steps of 100 to match the page size passed to
	 * the web call.
	 */
	private int offset;

	/**
	 * Commodities already chosen, read from the intent in onCreate; null if the extra is missing.
	 */
	private List<Commodity> commoditys = new ArrayList<Commodity>();

	private List<Commodity> searchList = new ArrayList<Commodity>();

	@ViewInject(R.id.et_search)
	private FontEditText et_search;
	
	/**
	 * Comma-separated field list passed as the fields argument of every list request.
	 */
	private String fields = "default_image,alert_inventory,num,commodityid,categoryid,brevity_code,code,commodity_name,commodity_des,price,vip_price,unit,specification,status,shopid,is_inventory,min_inventory_notice,type";

	private GlobalInfo globalInfo;

	private CustomerControl_ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_commoditys);
		ViewUtils.inject(this);

		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		setActionBar();

		commoditys = (List<Commodity>) getIntent().getSerializableExtra(
				"commoditys");
		
		// Created before init() because init() issues the first request through it right away.
		webUtil_GetCommoditysList = new WebUtil_GetCommoditysList(this,
				new GetCommodityListListener());

		init();
	}
	
	@OnClick(R.id.button_search_commoditys)
	private void onSearchClick(View v){
		// Treated as a fresh query: the offset goes back to 0 and the grid is rebuilt with the
		// search text applied.
		isRefrush = true;
		showCommoditysList();
	}


	private void init() {

		showCommoditysList();

		refresh_view
				.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
						isRefrush = true;
						showCommoditysList();
					}

					@Override
					public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
						// 加载操作
						isRefrush = false;

						showCommoditysList();
					}
				});
	}

	private void showCommoditysList() {

		showProgressbar();
		// The offset moves before the request is built. A load-more from offset 0 asks for offset
		// 100, and a refresh asks for 0. A failed load-more takes the 100 off again in
		// onGetCommoditysFailed.
		if (!isRefrush) {
			offset += 100;
		} else {
			offset = 0;
		}
		
		String filters = "";
		JSONArray jsonarr = new JSONArray();
		
		String searchText=et_search.getText().toString();
		
		// A non-empty search text becomes one OR group of three single-filter lists, so a
		// commodity matches if its name, code or brevity code is like the text. With no text the
		// array stays empty.
		if(!TextUtils.isEmpty(searchText)){
			Filters nameFilters=new Filters("commodity_name","like",searchText);
			Filters codeFilters=new Filters("code","like",searchText);
			Filters brevityFilters=new Filters("brevity_code","like",searchText);
			
			List<Filters> nameList=new ArrayList<Filters>();
			nameList.add(nameFilters);
			List<Filters> codeList=new ArrayList<Filters>();
			codeList.add(codeFilters);
			List<Filters> brevityList=new ArrayList<Filters>();
			brevityList.add(brevityFilters);
			
			List<List<Filters>> or=new ArrayList<List<Filters>>();
			or.add(nameList);
			or.add(codeList);
			or.add(brevityList); 
			
			Or_Search or_Search=new Or_Search(or);
			jsonarr.put(or_Search);
		}

		try {
			// The Gson output of the JSONArray is read as an object, and its "values" entry is
			// used as the filter string. If that parse fails, the string stays empty and the
			// request still goes out.
			JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
			filters = json.getString("values");
		} catch (JSONException e) {

			e.printStackTrace();
		}
		webUtil_GetCommoditysList.onGetFilterCommoditysList(fields,filters, 100, offset);
	}
	

	// 如果输入了搜索内容，搜索完成之后需要重新搜索
	private void reSearche() {
		String key = et_search.getText().toString();
		// Clears searchList and sets the search box to its own text, which fires any text
		// listeners attached to et_search; with an empty box nothing changes.
		if (!TextUtils.isEmpty(key)) {
			searchList.clear();
			et_search.setText(et_search.getText().toString());
		}
	}

	class GetCommodityListListener implements Interface_GetCommoditys {

		@Override
		public void onGetCommoditysSuccess(List<Commodity> lisCommoditys) {

			progress.dismiss();
			// Every fetched commodity starts with number -1 before the adapter is given the chosen
			// list.
			for (Commodity commodity : lisCommoditys) {
				commodity.setNumber(-1);
			}
			// 如果是首次获取和下拉刷新，那么数据从服务端重新获取
			if (isRefrush) {
				// A reload replaces the contents of list_commoditys and builds a fresh adapter
				// over it. reSearche then re-applies the current search text.
				list_commoditys.clear();
				list_commoditys.addAll(lisCommoditys);

				adapter_commodity = new Adapter_Add_Commodity(
						Activity_Add_Commoditys.this, list_commoditys, listView);
				adapter_commodity.setCommoditys(commoditys);

				listView.setAdapter(adapter_commodity);
				reSearche();
				refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				// Load-more appends in place and only notifies the existing adapter, passing the
				// chosen list to it again.
				refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				list_commoditys.addAll(lisCommoditys);
				adapter_commodity.setCommoditys(commoditys);
				adapter_commodity.notifyDataSetChanged();
				reSearche();
			}
			isFirst = false;
		}

		@Override
		public void onGetCommoditysFailed(String errorMessage) {
			// Only a failed load-more undoes its offset step, so the next pull-up asks for the
			// same page. A failed reload leaves offset at 0.
			if (isRefrush) {
				refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				offset -= 100;
				refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}
	}

	private void setActionBar() {

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		View v = actionBar.getCustomView();
		TextView title = (TextView) v.findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.addCommodity);

		// 设置返回键
		View back = v.findViewById(R.id.button_actionbar_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				closeInputMethod();
				finish();
			}
		});

		Button save = (Button) v.findViewById(R.id.button_actionbar_operation2);
		save.setText(R.string.add);
		save.setVisibility(View.VISIBLE);

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeInputMethod();
				// No adapter exists until the first successful load, so the button does nothing
				// before then.
				if (adapter_commodity == null) {
					return;
				}
				List<Commodity> list = adapter_commodity.getCommodities();

				// 选中的商品数量需要验证是否正确
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getNumber() == 0) {
							showAlertDialog_SingleModel(Activity_Add_Commoditys.this
									.getResources().getString(
											R.string.commodityNumError));
							return;
						}
					}
				}
				Intent intent = new Intent();
				// Returned with RESULT_OK under the same "commoditys" key that onCreate reads.
				intent.putExtra("commoditys", (Serializable) adapter_commodity.getCommodities());
				Activity_Add_Commoditys.this.setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * Called by both action bar buttons before the screen closes. The keyboard is hidden only if
	 * CommonMethod reports it shown, using the window token of the focused view.
	 */
	private void closeInputMethod() {
		// 如果界面上的输入法显示，那么就先将其关闭
		if (CommonMethod.isKeyboardShown(refresh_view.getRootView())) {

			InputMethodManager inputManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
					.getWindowToken(), 0);

		}
	}

	private void showAlertDialog_SingleModel(String message) {

		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				Activity_Add_Commoditys.this);
		builder.setMessage(message)
				.setSingleMode(
						getResources().getString(R.string.ok))
				.create().show();
	}

	private void showProgressbar() {
		// Each request opens a new progress dialog and keeps it in progress; the listener
		// dismisses it on success or failure.
		progress = CustomerControl_ProgressBar
				.show(Activity_Add_Commoditys.this, getResources().getString(
						R.string.wait), false, null);
	}

}
