/*
 * Shows a paged grid of members loaded from a web service, filtered by the search box and by the
 * amount and arrears ranges chosen on a separate search screen. Each reload path (search button,
 * pull gestures, the "memberUpdata" broadcast, and returning from the search, detail or add
 * screens) calls getFilters and then selectMembers. getFilters rebuilds the filters JSON string
 * from the fields and the search box, and selectMembers sends it with the sort and page offset.
 * Replies arrive in onGetMemberListSuccess or onGetMemberListFailed. The refresh flag, set before
 * each request, decides whether the reply replaces the list or appends the next page.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Member;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberList;
import com.galrolin.merchantForAndroid.web.WebUtil_MemberEmpty;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberList;
import com.galrolin.merchantForAndroid.web.inter.Interface_MemberEdit;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for both the member-list request and the member-edit request, so
 * replies land in the four on... methods below.
 */
public class Activity_Found_Member_List extends Activity_Base  implements Interface_GetMemberList, Interface_MemberEdit {

	private Context context;	
	private Employee employee;
	private List<String> permissions;
	private GlobalInfo globalInfo;
	private CustomerControl_ProgressBar_White progress;
	private WebUtil_GetMemberList webUtil_GetMemberList;
	private Adapter_ListView_Member adapterListViewMember;
	/**
	 * Rows currently in the grid: replaced on refresh, extended on load-more, and indexed by
	 * position when an item is clicked.
	 */
	private List<Member> mList;
	/**
	 * True means the next request starts at offset 0 and its reply replaces mList; false means it
	 * fetches the next page and appends. The flag is read again when the reply arrives, so it must
	 * not change in between.
	 */
	private boolean refresh=true;
	/**
	 * Skip offset sent to the server, moving in steps of 20 to match the limit.
	 */
	private int count=0;
	@ViewInject(R.id.asset_grid)
	private GridView gridView_member;
	@ViewInject(R.id.et_search)
	private FontEditText et_search;
	//搜索
	private String start_arrears;
	private String end_arrears;
	private String start_consume;
	private String end_consume;
	/**
	 * Carried to the search screen and restored from its result so that screen can redisplay them.
	 */
	private String starttime,endtime;
	/**
	 * Request codes tell onActivityResult which screen returned.
	 */
	private int requestCodeSearch=1000;
	private int requestCodeDeatile=2001;
	private final int TOADDMEMBER = 10005;
	
	
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout pulltofresh;
	@ViewInject(R.id.member_no)
	private RelativeLayout relativeLayout_no;
	/**
	 * Reused by SearListener for local matches; it is cleared at the start of each pass.
	 */
	private List<Member> searchList = new ArrayList<Member>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_member_list);
		// Fills the @ViewInject fields and binds the @OnClick handlers. It must follow
		// setContentView and run before getFilters, which reads et_search.
		ViewUtils.inject(this);
		context = this;		
		globalInfo=(GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);   
        mList=new ArrayList<Member>();
        employee=globalInfo.getEmployee();		
		permissions=employee.getPermissions();
		// Both web helpers must exist before selectMembers below sends the first request.
		webUtil_GetMemberList = new WebUtil_GetMemberList(context, this);
		webUtil_memberEmpty = new WebUtil_MemberEmpty(context, this);
		getFilters();
		// refresh starts true, so the first load uses offset 0.
		selectMembers();
		setActionBar();
		registerBoradcastReceiver();
	}
	
	@OnClick(R.id.btn_search)
	private void search(View v){
		// clickabled blocks repeated taps while a request is pending; both list callbacks reset
		// it.
		if(!clickabled){
			clickabled=true;
			refresh=true;
			getFilters();
			selectMembers();
		}
		
	}
	
	private WebUtil_MemberEmpty webUtil_memberEmpty;
	
	
	@Override
	protected void onDestroy() {
		if(mBroadcastReceiver!=null){
			// Unregisters the receiver that registerBoradcastReceiver added in onCreate, so it
			// does not outlive the activity.
			context.unregisterReceiver(this.mBroadcastReceiver);
		}
		super.onDestroy();
	}
	
	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("memberUpdata");
		context.registerReceiver(this.mBroadcastReceiver, myIntentFilter);
	}
	
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("memberUpdata")){
				refresh=true;
				getFilters();
				selectMembers();
			}			
		}
		
	};
	
	@Override
	public void onMemberEditSuccess() {
		// The list reloads from the first page.
		refresh=true;
		// getFilters is not called here, so the reload reuses the filters string from the last
		// request.
		selectMembers();
		
	}
	@Override
	public void onMemberEditFailde(String errorMessage) {
		showAlertDialog_SingleModel(errorMessage);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen or a missing result leaves the list untouched.
		if(data==null||resultCode!=RESULT_OK){
			return;
		}
		if(requestCode==requestCodeSearch){
			// A key absent from the result makes getString return null, which clears that bound in
			// the next getFilters.
			Bundle bundle=data.getExtras();
			this.start_consume=bundle.getString("start_consume");
			this.end_consume=bundle.getString("end_consume");
			this.starttime=bundle.getString("starttime");
			this.endtime=bundle.getString("endtime");
			this.start_arrears=bundle.getString("start_arrears");
			this.end_arrears=bundle.getString("end_arrears");
			this.sort=bundle.getString("sort");
			this.sorts=bundle.getString("sorts");
			refresh=true;
			getFilters();
			selectMembers();
		}else if(requestCode==requestCodeDeatile){
			refresh=true;
			getFilters();
			selectMembers();		
		}else if(requestCode==TOADDMEMBER){
			refresh=true;
			getFilters();
			selectMembers();
		}
		
	}
	
	private void selectMembers() {
		showProgressbar();
		TreeMap<String,Object> map = new TreeMap<String, Object>();
		map.put("sort", sort);
		// Example: the first load sends skip 0, two load-mores send 20 and then 40, and any
		// refresh goes back to 0.
		if(refresh==false){
			count=count+20;
		}else{
			count=0;
		}
		map.put("limit", 20);
		map.put("skip", count);
		map.put("export", 0);
		// The filters parameter is left out when the string is empty.
		if(!TextUtils.isEmpty(filters)){
			map.put("filters",filters);
		}
		// Limits the reply to the columns the grid adapter shows.
		map.put("fields", "memberid,user.mobile,user.headimg,nickname,headimg,amount,status,pcardid,arrears_amount");
		webUtil_GetMemberList.onGetMemberList(map);
	}
	@OnClick(R.id.ll_grzl)
	private void onSearchClick(View view){
		// Passes the current criteria so the search screen opens with them; its answer returns
		// under requestCodeSearch.
		Intent intent=new Intent();
		intent.putExtra("starttime", starttime);
		intent.putExtra("endtime", endtime);
		intent.putExtra("start_arrears", start_arrears);
		intent.putExtra("end_arrears", end_arrears);
		intent.putExtra("start_consume", start_consume);
		intent.putExtra("end_consume", end_consume);
		intent.putExtra("sort", sort);
		intent.putExtra("sorts", sorts);
		intent.setClass(context, Activity_Found_Member_Search.class);
		startActivityForResult(intent, requestCodeSearch);		
	}
	@OnClick(R.id.bt_add_member)
	private void addMember(View view){
		Intent intent=new Intent(context, Activity_MemberAdd.class);		
		// Prefills the add screen with the search-box text as the mobile number.
		intent.putExtra("mobile", et_search.getText().toString());
		intent.putExtra("className", context.getClass().getName());
		startActivityForResult(intent, TOADDMEMBER);
	}
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView_actionBarCaption = (TextView) actionBar
				.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView_actionBarCaption.setText(R.string.member_managment);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Activity_Found_Member_List.this.finish();
					}
				});
		actionBar
				.getCustomView()
				.findViewById(R.id.button_actionbar_image)
				.setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setBackgroundResource(R.drawable.add_icon);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, Activity_MemberAdd.class);
				intent.putExtra("className", Activity_Found_Member_List.class.getSimpleName());
				startActivityForResult(intent, TOADDMEMBER);
			}
		});
		// Pull-down reloads the first page; pull-up fetches the next page of 20.
		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refresh = true;
				getFilters();
				selectMembers();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// getFilters runs again here, so search-box edits made since the last request also
				// apply to this page.
				refresh = false;
				getFilters();
				selectMembers();
			}
		});

	}
	
	/**
	 * Asks for confirmation; only the positive button calls goDel.
	 */
	private void showDelDialog(){
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		
		builder.setMessage(getString(R.string.member_managment_delete));
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						goDel();
					}
				});
		builder.create().show();
	}

	protected void goDel() {
		// The outcome arrives in onMemberEditSuccess or onMemberEditFailde.
		webUtil_memberEmpty.editMember();
		
	}
	
	private String filters="";
	
	/**
	 * Builds a JSONArray of Filters and Or_Search entries and stores it as text in filters.
	 * Example: start_arrears empty and end_arrears "5" gives two filters, arrears_amount > 0 and
	 * arrears_amount <= the scaled value of "5".
	 */
	private void getFilters(){
		JSONArray jsonarr=new JSONArray();
		if(!CheckEmptyUtils.isEmpty(start_arrears)){
			Filters arrears_s=new Filters("arrears_amount", ">=",CommonMethod.getValues(start_arrears, "100"));
			jsonarr.put(arrears_s);
		}else{
			if(!CheckEmptyUtils.isEmpty(end_arrears)){
				Filters arrears_s=new Filters("arrears_amount", ">", 0);
				jsonarr.put(arrears_s);
			}
		}
		if(!CheckEmptyUtils.isEmpty(end_arrears)){
			Filters arrears_e=new Filters("arrears_amount", "<=",CommonMethod.getValues(end_arrears, "100"));
			jsonarr.put(arrears_e);
		}
		if(!CheckEmptyUtils.isEmpty(start_consume)){
			Filters filters_s=new Filters("amount", ">=",CommonMethod.getValues(start_consume, "100"));
			jsonarr.put(filters_s);
		}
		if(!CheckEmptyUtils.isEmpty(end_consume)){
			Filters filters_e=new Filters("amount", "<=",CommonMethod.getValues(end_consume, "100"));
			jsonarr.put(filters_e);
		}
		// With text, members match by nickname or pcardid, or by mobile when the text passes
		// isMobileNO. Without text, a status-in-(1,4) filter is sent instead.
		String searchText = et_search.getText().toString();
		
		if(!TextUtils.isEmpty(searchText)){	
			Filters mobileFilters = new Filters("member.mobile", "like",searchText);
			Filters nameFilters = new Filters("nickname", "like",searchText);
			Filters pcardidFilters = new Filters("pcardid","like",searchText);
			List<Filters> mobileList = new ArrayList<Filters>();
			mobileList.add(mobileFilters);
			List<Filters> nameList = new ArrayList<Filters>();
			nameList.add(nameFilters);
			List<Filters> pcardidList = new ArrayList<Filters>();
			pcardidList.add(pcardidFilters);
			List<List<Filters>> or = new ArrayList<List<Filters>>();
			// A mobile clause is added only for phone-like text, so other text searches just
			// nickname and pcardid.
			if(CommonMethod.isMobileNO(searchText)){
				or.add(mobileList);
			}
			or.add(nameList);
			or.add(pcardidList);
			Or_Search or_Search = new Or_Search(or);
			jsonarr.put(or_Search);
		}
		else
		{	
			List<java.lang.Object> statusList = new ArrayList<Object>();
			statusList.add(1);
			statusList.add(4);
			Filters sFilters = new Filters("status","in",statusList);
			jsonarr.put(sFilters);
		}
		
		try {
			// Gson serializes the JSONArray through its fields, giving an object whose "values"
			// member holds the entries; getString returns that member as JSON array text. On a
			// JSONException, filters keeps its previous value.
			JSONObject json=new JSONObject(new Gson().toJson(jsonarr));
			filters=json.getString("values");
		} catch (JSONException e) {
			
			e.printStackTrace();
		}	
	}
	
	/**
	 * Default sort used until the search screen returns another; sorts travels alongside it to and
	 * from that screen.
	 */
	private String sort="-uptime";
	private String sorts="修改时间　倒序";
	
	/**
	 * Re-set after every successful load. Clicks need the listed permission; status 2 or 3 shows
	 * an alert, and any other status opens the detail screen under requestCodeDeatile.
	 */
	private void initControl(){	
		gridView_member.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(permissions.contains("e7b80fc4a9")){
					// Position indexes mList, the list the adapter was built or notified with.
					Member member=mList.get(position);
					if(member.getStatus()==2){
						showAlertDialog_SingleModel("会员已被删除");
					}else if(member.getStatus()==3){
						showAlertDialog_SingleModel("会员已退出店铺会员");
					}else{
						Intent intent=new Intent();
						intent.putExtra("memberid", member.getMemberid());
						intent.setClass(context, Activity_Member_Detaile.class);
						startActivityForResult(intent, requestCodeDeatile);
					}
				}
			}
	    	
	    });
	}

	/**
	 * Each call shows a new progress dialog and keeps only the newest in progress. Any earlier one
	 * is dismissed first. Both callbacks dismiss the current one.
	 */
	private void showProgressbar(){
		if(progress!=null){
			progress.dismiss();
		}
		progress =CustomerControl_ProgressBar_White.show(context,
				getResources().getString(R.string.wait), null);
	}
	
	private void showAlertDialog_SingleModel(String message){
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message).setSingleMode(
				getResources().getString(R.string.ok)).create().show();
	}

	private boolean clickabled=false;
	@Override
	public void onGetMemberListSuccess(List<Member> liMembers) {
		clickabled=false;
		// Dismisses the dialog opened by showProgressbar for this request.
		progress.dismiss();
		// A refresh replaces mList with the returned list and builds a new adapter. A load-more
		// appends to mList and notifies the existing adapter, or builds one if none exists yet.
		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			mList=liMembers;
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			mList.addAll(liMembers);
		}
		// The empty-state view is shown exactly when mList has no rows after the merge.
		if(mList.size()==0){
			relativeLayout_no.setVisibility(View.VISIBLE);
		}else{
			relativeLayout_no.setVisibility(View.GONE);
		}
		if(refresh||adapterListViewMember==null){
			adapterListViewMember=new Adapter_ListView_Member(context, mList, globalInfo);
			gridView_member.setAdapter(adapterListViewMember);
		}else{
			adapterListViewMember.notifyDataSetChanged();
		}		
		initControl();
	}

	@Override
	public void onGetMemberListFailed(String errorMessage) {
		if (refresh) {
			pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
		} else {
			pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			// A failed load-more steps the offset back, so the next load-more asks for the same
			// page again. Example: count 40 becomes 20, and the retry sends 40.
			count=count-20;
		}
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);	
		clickabled=false;
	}
	
	
	/**
	 * Filters the already loaded mList locally by substring on nickname, mobile or pcardid, and
	 * hands the adapter either the matches or the full list.
	 */
	private class SearListener implements TextWatcher{

		private String memberName;
		private String mobileNumber;
		private String pcardId;
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String search = s.toString();
			// Clearing the text restores the full mList in the adapter; nothing is fetched from
			// the server.
			if(TextUtils.isEmpty(search))
			{
				if(adapterListViewMember!=null)
				{
					if(mList.size()>0){
						relativeLayout_no.setVisibility(View.GONE);
					}
					adapterListViewMember.setListMembers(mList);
				}
			}
			else
			{
				// The matches are rebuilt from scratch on each text change.
				if(searchList.size()>0)
				{
					searchList.clear();
				}
				for(Member member: mList)
				{
					
					memberName = member.getNickname();
					if(!TextUtils.isEmpty(memberName) && memberName.contains(search))
					{
						// A member that matches on several fields is still added only once.
						if(!searchList.contains(member))
						{
							searchList.add(member);
						}
					}
					
					if(member!=null){
						mobileNumber = member.getMobile();
						if(!TextUtils.isEmpty(mobileNumber)&&mobileNumber.contains(search))
						{
							if(!searchList.contains(member))
							{
								searchList.add(member);
							}
						}
					}
					pcardId = member.getPcardid();
					if(!TextUtils.isEmpty(pcardId)&&pcardId.contains(search))
					{
						if(!searchList.contains(member)){
							searchList.add(member);
						}
					}
				}

				// The empty-state view follows the local match count, not mList.
				if(searchList.size()>0){
					relativeLayout_no.setVisibility(View.GONE);
				}else{
					relativeLayout_no.setVisibility(View.VISIBLE);
				}
				
				if(adapterListViewMember!=null)
				{
					adapterListViewMember.setListMembers(searchList);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}
	
}
