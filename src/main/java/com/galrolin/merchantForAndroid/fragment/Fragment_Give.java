/*
 * Shows the current shop's give records in a grid, 20 per page, fetched through
 * WebUtil_GetRecordGiveList, with results returned to this fragment through the
 * Interface_GetGiveOrderList callbacks. At setup, filter state (time range, sort order, numcheck)
 * defaults to today, is then overridden by values cached in ACache per shop, is edited in
 * Activity_Give_Screen, and is cached again when that screen returns. Every fetch goes through
 * showGiveList, where the refresh flag decides whether skip goes back to 0 or advances by 20. The
 * success and failure callbacks read the same flag to finish the matching pull gesture and to
 * either replace or extend the list. The search text and the time bounds become a JSON filter
 * array that is sent with every request.
 */
package com.galrolin.merchantForAndroid.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.Activity_Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Record_Give;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecordGiveList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetGiveOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Give extends Fragment implements Interface_GetGiveOrderList {
	@ViewInject(R.id.asset_grid)
	private GridView asset_grid;

	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout pulltofresh;

	@ViewInject(R.id.et_search)
	private EditText et_search;

	@ViewInject(R.id.search_no)
	private LinearLayout search_no;


	private GlobalInfo globalInfo;
	private Context context;
	private CustomerControl_ProgressBar_White progress;
	private Adapter_GridView_Record_Give adapter_gridView_record_give;

	private String shopid;
	private ACache mCache;

	private WebUtil_GetRecordGiveList webUtil_getGiveOrderList;
	/**
	 * Cleared when a request starts and set again by both callbacks, so it is false only while a
	 * fetch is pending.
	 */
	private boolean clickable = true;
	/**
	 * True makes the next fetch start at the first page and the success callback replace the list;
	 * false makes it fetch the following page and append to the list.
	 */
	private boolean refresh = true;
	/**
	 * Offset of the page last requested; for example, a refresh sets 0 and two load-mores then
	 * give 20 and 40.
	 */
	private int skip = 0;
	/**
	 * Comma-separated field list, filled in initControls and sent as the "fields" parameter of
	 * every request.
	 */
	private StringBuffer fields = new StringBuffer();
	/**
	 * Backs the grid adapter; item clicks index into it by grid position, so it must stay the same
	 * instance the adapter holds.
	 */
	private List<Give> giveList_all = new ArrayList<Give>();


	/**
	 * Request code for the filter screen; onActivityResult handles only results that carry it.
	 */
	private int CODE_SEARCH = 8006;

	//查询条件
	private int numcheck = 0;
	/**
	 * A bound of 0 means unset, and setFilters then adds no condition for it.
	 */
	private long starttime;
	private long endtime;
	private String sortname = "交易时间　倒序";
	/**
	 * Sent as the "sort" parameter; the default and sortname are used only when the cache holds no
	 * saved sort.
	 */
	private String sortid = "-addtime";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		globalInfo = (GlobalInfo) context.getApplicationContext();
		mCache = ACache.get(context);
		// Appended to every cache key, so each shop keeps its own saved filters.
		shopid = globalInfo.getShop().getShopid();

		webUtil_getGiveOrderList = new WebUtil_GetRecordGiveList(context, this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_give, null, false);

		// Must run before initControls, because it fills the @ViewInject fields that initControls
		// uses.
		ViewUtils.inject(this, view);

		initControls();

		return view;
	}


	/**
	 * 筛选返回回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// A result without data leaves the current filters and list unchanged.
		if(data!=null&&requestCode==CODE_SEARCH) {
			numcheck = data.getIntExtra("numcheck", 0);
			starttime = data.getLongExtra("starttime", 0);
			endtime = data.getLongExtra("endtime", 0);
			sortid = data.getStringExtra("sortid");
			sortname = data.getStringExtra("sortname");
			// Caches the new filters before fetching, so hasDate restores them the next time
			// controls are set up.
			saveDate();
			refresh = true;
			showGiveList();
		}
	}

	/**
	 * 筛选
	 */
	@OnClick(R.id.search)
	private void onScreenchClick(View view) {
		// Passes the current filters so the screen opens with them already selected.
		Intent intent = new Intent();
		intent.setClass(context, Activity_Give_Screen.class);
		Bundle bundle = new Bundle();
		bundle.putInt("numcheck",numcheck);
		bundle.putLong("starttime",starttime);
		bundle.putLong("endtime",endtime);
		bundle.putString("sortid", sortid);
		bundle.putString("sortname",sortname);
		intent.putExtras(bundle);
		startActivityForResult(intent, CODE_SEARCH);
	}


	/**
	 * 搜索
	 */
	@OnClick(R.id.cancleorder)
	private void onSearchClick(View view) {
		// Restarts from the first page; setFilters reads whatever is in et_search at that moment.
		refresh = true;
		showGiveList();
	}


	private void initControls() {
		// Today's range is only the default; hasDate runs next and replaces it with any cached
		// range.
		starttime = DateUtils.getTodayStartTime();
		endtime = DateUtils.getTodayEndTime();

		hasDate();

		//搜索条件提示文本
		et_search.setHint("会员、员工");

		fields.append("recordid,");
		fields.append("package_name,");
		fields.append("num,");
		fields.append("status,");
		fields.append("addtime,");
		fields.append("employee.nickname,");
		fields.append("employee.user.mobile,");
		fields.append("member.nickname,");
		fields.append("member.headimg,");
		fields.append("memberid,");
		fields.append("give.package_name,");
		fields.append("give.num");

		// Runs after fields is filled, because the first request sends that field list.
		showGiveList();

		asset_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter wraps giveList_all itself, so a grid position picks the same record
				// the grid shows.
				Give give = giveList_all.get(position);
				Intent intent = new Intent();
				intent.setClass(context, Activity_Record_Statements_Detaile.class);
				intent.putExtra("orderid_or_recordid", give.getRecordid());
				intent.putExtra("source_type", "initiative");
				startActivity(intent);
			}
		});

		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refresh = true;
				showGiveList();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				refresh = false;
				showGiveList();
			}
		});

	}


	private void showGiveList() {
		clickable = false;
		showProgressbar();

		// The offset changes before the request is sent; on a failed load-more, the failure
		// callback undoes the step.
		if (!refresh) {
			skip = skip + 20;
		} else {
			skip = 0;
		}

		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("fields", fields.toString());
		map.put("skip", skip + "");
		map.put("limit", "20");// 固定一页展示20个
		map.put("sort", sortid);

		// Adds the "filters" entry; if JSON conversion fails, the request is still sent without
		// it.
		setFilters(map);
		webUtil_getGiveOrderList.onGetGiveOrderList(map);
	}


	private void setFilters(TreeMap<String, Object> map) {
		JSONArray jsonarr = new JSONArray();

		// Both bounds are strict: a record is kept only if its addtime is greater than starttime
		// and less than endtime.
		if (starttime != 0) {
			Filters filters_s = new Filters("addtime", ">", Long.valueOf(starttime));
			jsonarr.put(filters_s);
		}

		if (endtime != 0) {
			Filters filters_e = new Filters("addtime", "<", Long.valueOf(endtime));
			jsonarr.put(filters_e);
		}

		String searchText = et_search.getText().toString();

		if (!TextUtils.isEmpty(searchText)) {
			// Each inner list is one alternative in a single OR group, so a record matches if any
			// of these conditions holds.
			List<List<Filters>> or = new ArrayList<List<Filters>>();

			Filters filters_seacrch_id = new Filters("recordid", "like", searchText);
			List<Filters> idList = new ArrayList<Filters>();
			idList.add(filters_seacrch_id);


			// Text that passes CommonMethod.isMobileNO also adds exact matches on member and
			// employee mobiles, placed ahead of the like matches.
			if (CommonMethod.isMobileNO(searchText)) {//手机
				Filters filters_seacrch_mem_mobile = new Filters("member.user.mobile", "=", searchText);
				List<Filters> m_mobile_List = new ArrayList<Filters>();
				m_mobile_List.add(filters_seacrch_mem_mobile);

				Filters filters_seacrch_emp_mobile = new Filters("employee.user.mobile", "=", searchText);
				List<Filters> e_mobile_List = new ArrayList<Filters>();
				e_mobile_List.add(filters_seacrch_emp_mobile);


				or.add(m_mobile_List);
				or.add(e_mobile_List);

			}


			Filters filters_seacrch_mem_nick = new Filters("member.nickname", "like", searchText);
			List<Filters> m_nick_List = new ArrayList<Filters>();
			m_nick_List.add(filters_seacrch_mem_nick);

			Filters filters_seacrch_emp_nick = new Filters("employee.nickname", "like", searchText);
			List<Filters> e_nick_List = new ArrayList<Filters>();
			e_nick_List.add(filters_seacrch_emp_nick);


			or.add(idList);
			or.add(m_nick_List);
			or.add(e_nick_List);


			Or_Search or_Search = new Or_Search(or);


			jsonarr.put(or_Search);

		}

		try {
			// Gson serializes the JSONArray by its fields, giving an object whose "values" member
			// holds the filter array; that member's text becomes the "filters" parameter.
			JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
			map.put("filters", json.getString("values"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showProgressbar() {
		// Replaces the stored dialog on each fetch, and the callbacks dismiss the one stored here.
		progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void on_GetGiveOrderListSuccess(List<Give> giveList) {
		clickable = true;
		progress.dismiss();

		// A refresh replaces the list and builds a new adapter around it. A load-more appends to
		// that same list instance, which the adapter holds, so notifying the adapter is enough;
		// if no refresh has succeeded yet, the adapter is created.
		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			giveList_all = giveList;
			adapter_gridView_record_give = new Adapter_GridView_Record_Give(context, giveList_all);
			asset_grid.setAdapter(adapter_gridView_record_give);
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			giveList_all.addAll(giveList);
			if (adapter_gridView_record_give == null) {
				adapter_gridView_record_give = new Adapter_GridView_Record_Give(context, giveList_all);
				asset_grid.setAdapter(adapter_gridView_record_give);
			} else {
				adapter_gridView_record_give.notifyDataSetChanged();
			}
		}

		// The empty-state view also appears when a refresh returns no records, so a search with no
		// matches shows it.
		if (giveList_all.size() == 0) {
			search_no.setVisibility(View.VISIBLE);
		} else {
			search_no.setVisibility(View.GONE);
		}
	}

	@Override
	public void on_GetGiveOrderListFailde(ResponseError errorInfo) {
		// A failed load-more rolls back its page step, so the next load-more asks for the same
		// page again; for example, skip goes from 40 to 60 and back to 40.
		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			skip = skip - 20;
		}
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorInfo.errorMessage);

	}

	/**
	 * 获取缓存信息
	 */
	private void hasDate() {
		// Each key is read only if its cached value is not empty, so a missing key keeps the value
		// already set.
		if (!CheckEmptyUtils.isEmpty(mCache.getAsString("numcheck" + shopid))) {
			numcheck = Integer.parseInt(mCache.getAsString("numcheck" + shopid));
		}

		if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_starttime" + shopid))) {
			starttime = Long.parseLong(mCache.getAsString("re_starttime" + shopid));
		}

		if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_endtime" + shopid))) {
			endtime = Long.parseLong(mCache.getAsString("re_endtime" + shopid));
		}

		if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_give_sortid" + shopid))) {
			sortid = mCache.getAsString("re_give_sortid" + shopid);
		}

		if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_give_sortname" + shopid))) {
			sortname = mCache.getAsString("re_give_sortname" + shopid);
		}
	}

	/**
	 * 保存缓存筛选
	 */
	private void saveDate() {
		// Numbers are stored as strings under the same per-shop keys that hasDate reads back.
		mCache.put("numcheck" + shopid, numcheck+"");
		mCache.put("re_starttime" + shopid, starttime+"");
		mCache.put("re_endtime" + shopid, endtime+"");
		mCache.put("re_give_sortid" + shopid, sortid);
		mCache.put("re_give_sortname" + shopid,sortname);
	}

}
