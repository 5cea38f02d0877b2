/*
 * Shows a paged grid of recharge orders for the current shop and reloads it from the server on
 * pull, load-more, search or return from the filter screen. Each trigger sets refresh and calls
 * showRechargeList, which sets the page offset, builds a parameter map through setFilters and
 * hands it to WebUtil_GetRechargeOrderList. The reply arrives in on_GetRechargeOrderListSuccess or
 * on_GetRechargeOrderListFailde, which close the pull indicator and the progress dialog. Time
 * range and sort are cached per shop by hasDate and saveDate, while the status list stays in
 * memory.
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
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Record_Recharge;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRechargeOrderList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRechargeOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Fill_Money extends Fragment implements Interface_GetRechargeOrderList{
	@ViewInject(R.id.et_search)						private EditText et_search;
	@ViewInject(R.id.refresh_view)					private PullToRefreshLayout pulltofresh;
	@ViewInject(R.id.asset_grid)					private GridView asset_grid;
	@ViewInject(R.id.search_no)						private LinearLayout search_no;
    
	private GlobalInfo 									globalInfo;
	private Context 									context;
	private boolean 									clickable					= true;
	/**
	 * True means the next reply replaces the grid and starts at offset 0; false means it is
	 * appended as the next page.
	 */
	private boolean 									refresh						= true;
	/**
	 * Offset of the page last requested, moved in steps of 20 to match the limit sent with each
	 * request.
	 */
	private int 										skip						= 0;
	private StringBuffer 								fields						= new StringBuffer();
	private WebUtil_GetRechargeOrderList 				webUtil_GetRechargeOrderList;
	/**
	 * Rows shown in the grid; item clicks index into it by position, so it must be the same list
	 * the adapter holds.
	 */
	private List<Recharge> 							 	rechargeList_all 			= new ArrayList<Recharge>();
	private CustomerControl_ProgressBar_White 			progress;
	private Adapter_GridView_Record_Recharge 			adapter_GridView_Record_Recharge;
    /**
     * Value from the filter screen that is only stored, cached and handed back to that screen.
     */
    private int											numcheck					= 0;
    /**
     * Bounds applied to addtime in setFilters; zero leaves that side of the range open.
     */
    private long										starttime, endtime;
    /**
     * Status values for an "in" filter; null or empty means no status filter, and this list is
     * never written to the cache.
     */
    private ArrayList<Integer>  						statusList 					= new ArrayList<Integer>();
    /**
     * Request code that links the filter screen's result to onActivityResult.
     */
    private int											CODE_SEARCH					= 8003;
    private String 										sortname					= "交易时间　倒序";
    /**
     * Default sort parameter, replaced by a cached value or one returned from the filter screen.
     */
    private String 										sortid						= "-addtime";
    private String 										shopid;
    private ACache 										mCache;
    private String 										employeeid;
    /**
     * Optional argument; when nonzero it replaces only the start of the time range.
     */
    private long 										addtime;
    
    
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context 				= getActivity();
		globalInfo 				= (GlobalInfo)context.getApplicationContext();
		mCache 					= ACache.get(context);
		// Every cache key below is suffixed with this id, so each shop keeps its own filter
		// settings.
		shopid					= globalInfo.getShop().getShopid();
		// This fragment receives the request's success and failure callbacks.
		webUtil_GetRechargeOrderList = new WebUtil_GetRechargeOrderList(context, this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_buy_card, null ,false);
		// Binds the @ViewInject fields and @OnClick handlers; initControls needs these views set.
		ViewUtils.inject(this, view);
		initControls();
		return view;
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null){
			// Only results that carry data and come from the filter screen are applied; the result
			// code is not checked.
			if(requestCode == CODE_SEARCH){
				//filters返回数据
				numcheck			 						= data.getIntExtra("numcheck", 0);
				starttime 		   							= data.getLongExtra("starttime", 0);
				endtime			  							= data.getLongExtra("endtime", 0);
				// May be null if the extra is absent; setFilters handles a null list.
				statusList 		  							= data.getIntegerArrayListExtra("statusList");
				sortid				      					= data.getStringExtra("sortid");
				sortname			   						= data.getStringExtra("sortname");
				// Persist first so the new range and sort survive a restart, then reload from
				// offset 0.
				saveDate();
				refresh 									= true;
            	showRechargeList();
			}
		}
	}
	
	@OnClick(R.id.re_screen)
	private void onScreenchClick(View view){
		// Sends the current filter state so the filter screen can show and edit it, expecting the
		// same keys back.
		Intent intent = new Intent();
		intent.setClass(context, Activity_Recharge_Screen.class);
		Bundle bundle 										= new Bundle();
		bundle.putInt		("numcheck",  					numcheck);
		bundle.putLong		("starttime",  	  				starttime);
		bundle.putLong		("endtime",   					endtime);
		bundle.putIntegerArrayList("statusList",  			statusList);
		bundle.putString	("sortid",  				   	sortid);
		bundle.putString	("sortname",   					sortname);
		intent.putExtras(bundle);
		startActivityForResult(intent, CODE_SEARCH);
	}
	
	
	@OnClick(R.id.re_search)
	private void onSearchClick(View view){
        // Reloads from the first page; setFilters reads the search box at request time.
        refresh 									= true;
        showRechargeList();
	}
	
	private void initControls(){
    	// Today's range is the default, cached values from hasDate override it, then a nonzero
    	// addtime argument overrides only the start.
    	starttime 										= DateUtils.getTodayStartTime();
    	endtime											= DateUtils.getTodayEndTime();
    	hasDate();
    	Bundle bundle 									= getArguments();
    	if(bundle != null){
    		// When set, setFilters limits results to this employee.
    		employeeid 									= bundle.getString("employeeid");
    		addtime 									= bundle.getLong("addtime",0);
    		if(addtime != 0){
    			starttime								= addtime;
    		}
    	}
    	et_search.setHint("会员、员工、充值包");
    	//设置查询字段
    	fields.append("orderid,");
		fields.append("recordid,");
		fields.append("type,");
		fields.append("status,");
		fields.append("addtime,");
		fields.append("total,");
		fields.append("recharge_type,");
		fields.append("employee.nickname,");
		fields.append("employee.user.mobile,");
		fields.append("employeeid,");
		fields.append("member.nickname,");
		fields.append("member.headimg,");
		fields.append("memberid,");
		fields.append("order_name,num");
    	// The first load is sent before the click and refresh listeners are attached.
    	showRechargeList();
    	asset_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Recharge recharge 							= rechargeList_all.get(position);
				Intent intent 								= new Intent();
				intent.setClass(context, Activity_Record_Statements_Detaile.class);
				intent.putExtra("orderid_or_recordid", 		recharge.getOrderid());
				intent.putExtra("source_type", 				"buy_card");
				startActivity(intent);
			}
		});
    	
    	pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refresh 									= true;
				showRechargeList();
			}
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				refresh 									= false;
				showRechargeList();
			}
		});
	}
    
    /**
     * Offsets: a refresh sends skip 0, and each load-more adds 20, e.g. 0, then 20, then 40; the
     * failure callback takes 20 back so a retry asks for the same page.
     */
    private void showRechargeList(){
    	clickable 											= false;
    	showProgressbar();
    	if(!refresh){
        	skip = skip + 20;
        }else{
        	skip = 0;
        }
        // Limit 20 must stay equal to the step used for skip.
        TreeMap<String, Object> map 						= new TreeMap<String, Object>();
        map.put("fields", 									fields.toString());
        map.put("skip", 									"" + skip);
        map.put("limit", 									"20");
        map.put("sort", 									sortid);
        setFilters(map);
        webUtil_GetRechargeOrderList.onGetRechargeOrderList(map);
    }
    
    private void setFilters(TreeMap<String, Object> map){
		JSONArray jsonarr 								= new JSONArray();
		
    	// Every request is restricted to recharge_type 0.
    	Filters type_Filters							= new Filters("recharge_type", "=", Integer.valueOf(0));
		jsonarr.put(type_Filters);
    	
		// The comparisons are strict, so rows exactly at either bound are excluded.
		if(starttime != 0){
			Filters filters_s 							= new Filters("addtime", ">", Long.valueOf(starttime));
			jsonarr.put(filters_s);
		}
		
		if(endtime != 0){
			Filters filters_e 							= new Filters("addtime", "<", Long.valueOf(endtime));
			jsonarr.put(filters_e);
		}
		
		if(statusList != null && statusList.size() > 0){
			Filters status_In_Filters				 	= new Filters("status", "in", statusList);
			jsonarr.put(status_In_Filters);
		}
		
		String searchText 								= et_search.getText().toString();
		if(!TextUtils.isEmpty(searchText)){
			// Each inner list holds one filter, and all of them are wrapped in one Or_Search
			// entry, so a match on any field is enough.
			List<List<Filters>> or 						= new ArrayList<List<Filters>>();
			Filters filters_seacrch_name			 	= new Filters("package_name", "like", searchText);
			List<Filters> nameList						= new ArrayList<Filters>();
			nameList.add(filters_seacrch_name);
			Filters filters_seacrch_id				 	= new Filters("orderid", "like", searchText);
			List<Filters> idList						= new ArrayList<Filters>();
			idList.add(filters_seacrch_id);
			// Exact mobile matches are added only when the text passes isMobileNO, and they come
			// first in the OR list.
			if(CommonMethod.isMobileNO(searchText)){
				Filters filters_seacrch_mem_mobile 			= new Filters("member.user.mobile", "=", searchText);
				List<Filters> m_mobile_List					= new ArrayList<Filters>();
				m_mobile_List.add(filters_seacrch_mem_mobile);
				
				Filters filters_seacrch_emp_mobile 			= new Filters("employee.user.mobile", "=", searchText);
				List<Filters> e_mobile_List					= new ArrayList<Filters>();
				e_mobile_List.add(filters_seacrch_emp_mobile);
				or.add(m_mobile_List);
				or.add(e_mobile_List);
			}
			
			Filters filters_seacrch_mem_nick				= new Filters("member.nickname", "like", searchText);
			List<Filters> m_nick_List						= new ArrayList<Filters>();
			m_nick_List.add(filters_seacrch_mem_nick);
			Filters filters_seacrch_emp_nick				= new Filters("employee.nickname", "like", searchText);
			List<Filters> e_nick_List						= new ArrayList<Filters>();
			e_nick_List.add(filters_seacrch_emp_nick);
			
			or.add(idList);
			or.add(nameList);
			
			or.add(m_nick_List);
			or.add(e_nick_List);
			
			
			Or_Search or_Search					 		= new Or_Search(or);
			jsonarr.put(or_Search);
		}
		
		if(!CheckEmptyUtils.isEmpty(employeeid)){
			Filters filters_e 							= new Filters("employeeid", "=", employeeid);
			jsonarr.put(filters_e);
		}
		
		JSONObject json;
		try {
			// Gson serializes the JSONArray object, and its "values" member is sent as the filters
			// string; on a JSONException the map gets no filters key and the request still goes
			// out.
			json = new JSONObject(new Gson().toJson(jsonarr));
			map.put("filters", json.getString("values"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    
    private void showProgressbar(){
		// Each call shows a new dialog, and the callbacks dismiss the one shown last.
		progress 										= CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
	}
    
    private void showAlertDialog_SingleModel(String message){
		CControl_AlertDialog_IOS.Builder builder 		= new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok))
				.create()
				.show();
	}
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    
	@Override
	public void on_GetRechargeOrderListSuccess(List<Recharge> rechargeList) {
		clickable 										= true;
    	// Relies on showRechargeList having set progress before the request.
    	progress.dismiss();
    	if(refresh){
    		pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
    		// The received list becomes the adapter's backing list. Later pages addAll into this
    		// same instance, so notifyDataSetChanged shows them; a load-more before any successful
    		// refresh creates the adapter.
    		rechargeList_all 							= rechargeList;
    		adapter_GridView_Record_Recharge 			= new Adapter_GridView_Record_Recharge(context, rechargeList_all);
			asset_grid.setAdapter(adapter_GridView_Record_Recharge);
    	}else{
    		pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    		rechargeList_all.addAll(rechargeList);
    		if(adapter_GridView_Record_Recharge == null){
    			adapter_GridView_Record_Recharge 		= new Adapter_GridView_Record_Recharge(context, rechargeList_all);
    			asset_grid.setAdapter(adapter_GridView_Record_Recharge);
    		}else{
    			adapter_GridView_Record_Recharge.notifyDataSetChanged();
    		}
    	}
    	 
		// The empty-state view follows the combined list, so a load-more that returns nothing
		// after earlier pages keeps it hidden.
		if(rechargeList_all.size() == 0){
			search_no.setVisibility(View.VISIBLE);
		}else{
			search_no.setVisibility(View.GONE);
		}
	}

	@Override
	public void on_GetRechargeOrderListFailde(ResponseError errorInfo) {
		if(refresh){
    		pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
    	}else{
    		pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
    		// Undo the offset step so the next load-more requests the page that failed.
    		skip = skip - 20;
    	}
		clickable 										= true;
		progress.dismiss();
		// The server's error message is shown in a single-button dialog.
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}
	
	/**
	 * 读取缓存数据
	 */
	private void hasDate(){
		//筛选时间
		if(!CheckEmptyUtils.isEmpty(mCache.getAsString("numcheck"+shopid))){
			// saveDate stores values as strings and they are parsed back here; missing or empty
			// keys keep the defaults.
			numcheck 													= Integer.parseInt(mCache.getAsString("numcheck"+shopid));
		}
		if(!CheckEmptyUtils.isEmpty(mCache.getAsString("re_starttime"+shopid))){
			starttime 													= Long.parseLong(mCache.getAsString("re_starttime"+shopid));
		}
		if(!CheckEmptyUtils.isEmpty(mCache.getAsString("re_endtime"+shopid))){
			endtime 													= Long.parseLong(mCache.getAsString("re_endtime"+shopid));
		}
		//排序
		if(!CheckEmptyUtils.isEmpty(mCache.getAsString("re_fillmoney_sortid"+shopid))){
			sortid 														= mCache.getAsString("re_fillmoney_sortid"+shopid);
		}
		if(!CheckEmptyUtils.isEmpty(mCache.getAsString("re_fillmoney_sortname"+shopid))){
			sortname 													= mCache.getAsString("re_fillmoney_sortname"+shopid);
		}
	}
	
	private void saveDate(){
		//筛选时间
		mCache.put("numcheck"+shopid, 										""+numcheck);
		// Only range and sort are cached; statusList resets to empty on a new fragment.
		mCache.put("re_starttime"+shopid,         							""+starttime);
		mCache.put("re_endtime"+shopid,     								""+endtime);
		//排序
		mCache.put("re_fillmoney_sortid"+shopid,      						sortid);
		mCache.put("re_fillmoney_sortname"+shopid,      					sortname);
	}
}
