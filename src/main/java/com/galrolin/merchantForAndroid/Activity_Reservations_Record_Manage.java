/*
 * Shows reservations in a grid, loaded in pages of 20, sorted by in-store time and grouped under
 * date headers. Every load goes through showReservationsList, which needs a permission code. It
 * builds query parameters plus a JSON filter string from the chosen day, statuses and search text,
 * then calls WebUtil_GetReservationsList; results return to the two callbacks this activity
 * implements. The shared refresh flag decides whether a page replaces the list or is appended to
 * it. Pull-down, the retry button, a returned search and a reservationChange broadcast all set the
 * flag, while pull-up load-more clears it.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Reservations_List;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Reservation;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetReservationsList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetReservationsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：预订档期
 */
public class Activity_Reservations_Record_Manage extends Activity_Base implements Interface_GetReservationsList{
	private Context context;// 上下文
	private GlobalInfo globalInfo;
	/**
	 * Permission codes of the logged-in employee; showReservationsList checks for one of them
	 * before loading.
	 */
	private List<String> permission= new ArrayList<String>(); // 权限字符串
	/**
	 * When true, the next load restarts at skip 0 and replaces the list; when false, it fetches
	 * the following page and appends it.
	 */
	private boolean refresh=true;
	/**
	 * Offset of the most recently requested page; it is always a multiple of 20.
	 */
	private int skip = 0;
	/**
	 * Comma-separated field list sent as the fields parameter; it is built once in onCreate.
	 */
	private StringBuffer fields =new StringBuffer();
	private List<Reservation> reservationList_all = new ArrayList<Reservation>();
	private Adapter_ListView_Reservations_List adapter;
	/**
	 * Maps a date label (or no_time) to the header section number given to reservations on that
	 * day.
	 */
	private Map<String, Integer> headidMap = new HashMap<String, Integer>();
	private long starttime;
	private ArrayList<Integer> status_select;//选中的状态可能有多个
	/**
	 * Because this is static, section numbers keep counting across refreshes and across instances
	 * of this activity, and a date already in headidMap keeps its first number.
	 */
	private static int section = 1;
	private CustomerControl_ProgressBar_White progress_w;
	@ViewInject(R.id.asset_grid)
    private GridView mGridView;
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout pulltofresh;
	@ViewInject(R.id.et_search)
	private EditText et_search;
	@ViewInject(R.id.search_no)
	private LinearLayout search_no;
	private WebUtil_GetReservationsList webUtil_GetReservationsList;
	private int CODE_SEARCH = 7001;// 搜索请求码
	/**
	 * onActivityResult acts only on CODE_SEARCH, so a result returned for this request changes
	 * nothing there.
	 */
	private int CODE_ADD_RES = 7002;// 新增预订请求码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservations_list);
		ViewUtils.inject(this);
		context=this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);//将Add的Activity添加到lists中
		permission=globalInfo.getEmployee().getPermissions();
		fields.append("reservationid,addtime,memberid,member.nickname,status,in_store_time,scene.scene_name,consume_method,people_num,read,");
		adapter = new Adapter_ListView_Reservations_List(context);
		status_select = new ArrayList<Integer>();
		webUtil_GetReservationsList = new WebUtil_GetReservationsList(context, this);
		setActionBar();
		initControl();
		registerBoradcastReceiver();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Leaving the search screen with its back button sets no result, so data is null and the
		// current filters stay as they are.
		if (null != data) {
			if(requestCode == CODE_SEARCH){
				Bundle bundle = data.getExtras();
				starttime = bundle.getLong("starttime");
				// Replaces the list object itself; an empty list means setFilters adds no status
				// filter.
				status_select = bundle.getIntegerArrayList("status_select");
				refresh = true;
				showReservationsList();
			}
		}
	}
	@OnClick(R.id.action_search)
	private void onSearchClick(View view){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("starttime", starttime);
		bundle.putIntegerArrayList("status_select", status_select);
        intent.putExtras(bundle);
		intent.setClass(context, Activity_Reservation_Search.class);
		startActivityForResult(intent,CODE_SEARCH);
	}
	@OnClick(R.id.search_retry)
	private void onNiMoSearchClick(View view){
		refresh = true;
		showReservationsList();
	}
	@Override
	protected void onDestroy() {
		if(mBroadcastReceiver!=null){
			context.unregisterReceiver(mBroadcastReceiver);
		}
		super.onDestroy();
	}
	/**
	 * Any reservationChange broadcast reloads the first page; the receiver is registered in
	 * onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("reservationChange")) {
				refresh = true;
				showReservationsList();
			}
		}
	};
	// 注册广播
	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("reservationChange");
		context.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	private void initControl(){
		// Default status filter before any search; these two values also set the check views on
		// the search screen.
		status_select.add(0);
		status_select.add(1);
		
		et_search.setHint("会员、场地");
		// The first load starts before the listeners and the adapter are attached; the adapter
		// receives data only in the success callback.
		showReservationsList();
		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refresh = true;
				showReservationsList();
			}
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				refresh = false;
				showReservationsList();
			}
		});
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes reservationList_all, which is the same list last passed to
				// adapter.setDatas; the read flag is changed locally before the detail screen
				// opens.
				reservationList_all.get(position).setRead(true);
				adapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.setClass(context, Activity_Reservation_Detaile.class);
				intent.putExtra("reservationid", reservationList_all.get(position).getReservationid());
				startActivity(intent);
			}
		});
	}
	
	// 获取预订记录
	private void showReservationsList() {
		// Without this permission nothing is requested and no progress bar appears.
		if (permission.contains("07e1ab36fe")) {
			showWhiteProgressbar();
			// Worked example: a refresh sets skip to 0, and two load-mores then request 20 and 40.
			// If the load at 40 fails, the failure callback reverts skip to 20, so the next
			// pull-up asks for 40 again.
			if (refresh) {
				skip =0;
			} else {
				this.skip = this.skip + 20;
			}
			// TreeMap keeps the request parameters ordered by key.
			TreeMap<String, Object> map = new TreeMap<String, Object>() ;
			map.put("fields", fields.toString());
			map.put("skip", skip + "");
			map.put("limit", "20");
			map.put("sort", "in_store_time");
			setFilters(map);
			webUtil_GetReservationsList.getReservations(map);
		}
	}
	private void setFilters(TreeMap<String, Object> map){
		JSONArray jsonarr = new JSONArray();
		// starttime is the start of a day in seconds, taken from the search screen, so the window
		// is starttime < in_store_time < starttime + 86400, the following 24 hours.
		if(starttime != 0l){
			Filters filters_s = new Filters("in_store_time", ">", starttime);
			jsonarr.put(filters_s);
			Filters filters_e = new Filters("in_store_time", "<", (starttime+86400));
			jsonarr.put(filters_e);
		}
		// Adds a status in [list] filter, for example [0, 1] by default.
		if(!CheckEmptyUtils.isEmpty(status_select)){
			Filters filters_shop = new Filters("status", "in", status_select);
			jsonarr.put(filters_shop);
		}
		//条件搜索
		String searchText = et_search.getText().toString();
		if(!TextUtils.isEmpty(searchText)){
			// Each alternative is a one-filter list, and all of them go into a single Or_Search
			// entry. The mobile filter is added first, and only when the text passes isMobileNO,
			// so a plain name yields three alternatives and a phone number yields four.
			List<List<Filters>> or = new ArrayList<List<Filters>>();
			Filters filters_seacrch_name = new Filters("scene.scene_name", "like", searchText);
			List<Filters> nameList = new ArrayList<Filters>();
			nameList.add(filters_seacrch_name);
			
			Filters filters_seacrch_scode = new Filters("scene.code", "like", searchText);
			List<Filters> scodeList = new ArrayList<Filters>();
			scodeList.add(filters_seacrch_scode);
			
			Filters filters_seacrch_mem_nick = new Filters("member.nickname", "like", searchText);
			List<Filters> m_nick_List = new ArrayList<Filters>();
			m_nick_List.add(filters_seacrch_mem_nick);
			if(CommonMethod.isMobileNO(searchText)){
				Filters filters_seacrch_mem_mobile = new Filters("member.user.mobile", "=", searchText);
				List<Filters> m_mobile_List = new ArrayList<Filters>();
				m_mobile_List.add(filters_seacrch_mem_mobile);
				or.add(m_mobile_List);
			}
			
			or.add(nameList);
			or.add(scodeList);
			or.add(m_nick_List);
			Or_Search or_Search = new Or_Search(or);
			jsonarr.put(or_Search);
		}
		JSONObject json;
		try {
			// Gson writes the JSONArray through its internal field, and the filter string is taken
			// from the values key. On JSONException the map gets no filters entry, and the request
			// is still sent.
			json = new JSONObject(new Gson().toJson(jsonarr));
			map.put("filters", json.getString("values"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.reservations);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The action bar's image button is made visible as an add button that opens the
		// add-reservation screen.
		actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setBackgroundResource(R.drawable.add_icon);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, Activity_Reservation_Add.class);
				startActivityForResult(intent, CODE_ADD_RES);
			}
		});
	}

	// 白色进度条指示器
	private void showWhiteProgressbar() {
		progress_w = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	@Override
	public void on_GetReservationsListSuccess(List<Reservation> reservationList) {
		// The progress bar shown at the start of every load is dismissed first.
		progress_w.dismiss();
		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			// A refresh adopts the returned list object itself, and later load-mores append to
			// that same list.
			reservationList_all = reservationList;
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			reservationList_all.addAll(reservationList);
		}
		// The empty-state view is shown only when the combined list has no items.
		if(reservationList_all.size()==0){
			search_no.setVisibility(View.VISIBLE);
		}else{
			search_no.setVisibility(View.GONE);
		}
		// Every item, old or new, gets a header id. Items with an in-store time of 0 share the
		// no_time key, and the rest are keyed by their formatted date; for example, three items on
		// two unseen days get sections n, n and n+1.
		ListIterator<Reservation> it = reservationList_all.listIterator();
        while (it.hasNext()) {
           Reservation mGridItem = it.next();
           String ym;
           if(mGridItem.getIn_store_time()==0L){
        	   ym = "no_time";
        	}else{
        	   ym = DateUtils.parseTimeinSecToString(mGridItem.getIn_store_time(), 5);
           }
           if(!headidMap.containsKey(ym)){
        	   mGridItem.setHeadid(section);
        	   headidMap.put(ym, section);
        	  section++;
           }else{
        	   mGridItem.setHeadid(headidMap.get(ym));
           }
        }
		// The adapter receives the full combined list after each load, not just the new page.
		adapter.setDatas(reservationList_all);
	}

	@Override
	public void on_GetReservationsListFailde(ResponseError errorInfo) {
		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			// Undoes the offset increase made in showReservationsList, so the failed page is
			// requested again.
			this.skip = this.skip - 20;
		}
		progress_w.dismiss();
		// 显示错误信息
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}
}
