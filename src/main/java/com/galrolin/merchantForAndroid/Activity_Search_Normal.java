/*
 * Searches members by a typed keyword and shows them in a pull-to-refresh list that loads 20 at a
 * time. Every trigger (creation, the search button, pull down, pull up, returning from the
 * add-member screen) sets the refresh flag, calls getFilters to rebuild the filter string from the
 * search box, and then selectMembers to send the request. The shared refresh flag decides both the
 * paging offset and whether GetMemberListListener replaces or extends mList, so it must be set
 * before selectMembers is called. Tapping a member whose status allows it returns that member to
 * the caller through setResult.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Choose_Member;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索界面
 */
public class Activity_Search_Normal extends Activity_Base {
	
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout pulltofresh;
	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.member_no)
	private RelativeLayout relativeLayout_no;
	@ViewInject(R.id.et_search)
	private EditText et_search;
	
	private Adapter_Choose_Member adapter_Choose_Member;
	private Context context;
	/**
	 * Offset of the next page request, moved in steps of 20 by selectMembers and stepped back when
	 * a load-more fails.
	 */
	private int count = 0;
	private List<Member> mList;
	private GlobalInfo globalInfo;
	/**
	 * True for a fresh query from offset 0, false for a load-more; read again when the response
	 * arrives.
	 */
	private boolean refresh = true;
	private String filters = "";
	private CustomerControl_ProgressBar progress;
	private WebUtil_GetMemberList webUtil_GetMemberList;

	/**
	 * Request code that lets onActivityResult recognise the return from the add-member screen.
	 */
	private final int TOADDMEMBER = 10000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_search_normal);
		ViewUtils.inject(this);//注入view和事件 
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		webUtil_GetMemberList = new WebUtil_GetMemberList(context, new GetMemberListListener());
		getActionBar().hide();
		// The first load runs with an empty search box, so it uses the status filter from
		// getFilters.
		getFilters();
		selectMembers();
		init();
	}
	
	
	
	/**
	 * 开始搜索
	 * @param view
	 */
	@OnClick(R.id.btn_search_member_confirm)
	private void onSearchClick(View view){
		refresh = true;
		getFilters();
		selectMembers();
	}
	
	
	
	@OnClick(R.id.btn_memberPick_back)
	private void onBackClick(View view){
		finish();
	}
	
	
	/**
	 * 添加成员
	 * @param view
	 */
	@OnClick(R.id.fl_member)
	private void addMember(View view) {
		// 获取数据
		String search_info = et_search.getText().toString();
		// 跳转界面
		Intent intent = new Intent(this, Activity_MemberAdd.class);
		// The current search text goes to the add-member screen as its "mobile" extra.
		intent.putExtra("mobile", search_info);
		intent.putExtra("className", this.getClass().getName());
		startActivityForResult(intent, TOADDMEMBER);
	}

	
	/**
	 * 回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a member is added, the returned mobile number is put into the search box, so the
		// new query searches for it from offset 0.
		if (resultCode == RESULT_OK && requestCode == TOADDMEMBER) {
			refresh = true;
			// 接收信息
			String mobile = data.getStringExtra("mobile");
			if (mobile != null) {
				et_search.setText(mobile);
			}
			getFilters();
			selectMembers();
		}
	}
	
	private void init() {
		// 设置上拉下拉事件
		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refresh = true;
				getFilters();
				selectMembers();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				refresh = false;
				getFilters();
				selectMembers();
			}
		});
	}
	
	// 获取过滤条件
	private void getFilters() {
		// 搜索关键字为mobile、nickname、pcardid任一条件
		JSONArray jsonarr = new JSONArray();

		// or的条件
		// 获取值
		String search_info = et_search.getText().toString();
		// With text, each condition goes in its own one-element list inside an Or_Search, so any
		// single match is enough. For example, "138" yields the nickname and pcardid groups, while
		// "1380" also passes the length and numeric check and gets the member.mobile group first.
		if (!TextUtils.isEmpty(search_info)) {
			Filters mobileFilters = new Filters("member.mobile", "like", search_info);
			Filters nameFilters = new Filters("nickname", "like", search_info);
			Filters pcardidFilters = new Filters("pcardid", "like", search_info);
			List<Filters> mobileList = new ArrayList<Filters>();
			mobileList.add(mobileFilters);
			List<Filters> nameList = new ArrayList<Filters>();
			nameList.add(nameFilters);
			List<Filters> pcardidList = new ArrayList<Filters>();
			pcardidList.add(pcardidFilters);
			List<List<Filters>> or = new ArrayList<List<Filters>>();
			if (search_info.length() >= 4 && CommonMethod.isNumeric(search_info)) {
				// 数字，则还需匹配手机号
				or.add(mobileList);
			}
			or.add(nameList);
			or.add(pcardidList);

			Or_Search or_Search = new Or_Search(or);
			jsonarr.put(or_Search);
		} else {
			// With no text, members are limited to status 1 or 4.
			List<Object> statusList = new ArrayList<Object>();
			statusList.add(1);
			statusList.add(4);
			Filters sFilters = new Filters("status", "in", statusList);
			jsonarr.put(sFilters);
		}

		try {
			// The array is turned into JSON with Gson and parsed back, and only the string under
			// its "values" key is kept; on JSONException, filters keeps its previous value.
			filters = new JSONObject(new Gson().toJson(jsonarr)).getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 等待
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}
	
	
	/**
	 * 查询成员列表
	 */
	private void selectMembers() {
		showProgressbar();
		// A load-more advances the offset only once a list exists, so the offsets run 0, 20, 40
		// over two load-mores. A load-more before any successful load still asks for offset 0.
		if (!refresh && mList != null) {
			count += 20;
		} else
			count = 0;
		// The page size passed here is 20, the same as the step used for count.
		webUtil_GetMemberList.getMemberList(filters, "memberid,user.mobile,user.headimg,nickname,headimg,amount,status,pcardid,shop_memo", 20, count, 0);
	}
	
	private void showAlertDialog_SingleModel(String message){
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	
	
	/**
	 * 单击选择一项其他的成员
	 */
	private void initEvent() {
		// The listener is set again after every successful load and reads mList when it is tapped,
		// so positions always index the current list.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Member member = mList.get(position);
				// Statuses 2, 3 and 4 show the member_del, member_quit or member_freeze message
				// and keep the screen open. Status 4 members can still be listed by the
				// empty-search filter, but they cannot be picked.
				if (member.getStatus() == 2) {
					showAlertDialog_SingleModel(getString(R.string.member_del));
				} else if (member.getStatus() == 3) {
					showAlertDialog_SingleModel(getString(R.string.member_quit));
				} else if (member.getStatus() == 4) {
					showAlertDialog_SingleModel(getString(R.string.member_freeze));
				} else {
					// Any other status returns the member, its id, nickname and mobile to the
					// caller and closes the screen.
					Intent intent = new Intent();
					intent.putExtra("memberid", member.getMemberid());
					intent.putExtra("member", member);
					intent.putExtra("nickName", member.getNickname());	
					intent.putExtra("mobile", member.getMobile());				
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
	
	
	/**
	 * 获取用户列表回调方法
	 */
	class GetMemberListListener implements Interface_GetMemberList{

		@Override
		public void onGetMemberListSuccess(List<Member> liMembers) {
			progress.dismiss();
			if (refresh) {
				pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				// A refresh replaces the list with the returned one. A load-more appends to it,
				// or takes the returned list when no earlier load succeeded.
				mList = liMembers;
			} else {
				pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				if (mList == null) {
					mList = liMembers;
				} else {
					mList.addAll(liMembers);
				}
			}
			// An empty result hides the list and shows the no-member layout instead.
			if (mList.size() == 0) {
				pulltofresh.setVisibility(View.GONE);
				relativeLayout_no.setVisibility(View.VISIBLE);
			} else {
				pulltofresh.setVisibility(View.VISIBLE);
				relativeLayout_no.setVisibility(View.GONE);
			}
			if (refresh || adapter_Choose_Member == null) {
				// The adapter is created on the first successful load only. Later loads hand it the
				// current list and notify it.
				if (adapter_Choose_Member == null) {
					adapter_Choose_Member = new Adapter_Choose_Member(Activity_Search_Normal.this, mList, "");
					listView.setAdapter(adapter_Choose_Member);
				} else {
					adapter_Choose_Member.setListMembers(mList);
					adapter_Choose_Member.notifyDataSetChanged();
				}
			} else {
				// A load-more with an existing adapter hands it the grown list.
				adapter_Choose_Member.setListMembers(mList);
				adapter_Choose_Member.notifyDataSetChanged();
			}
			initEvent();
		}

		@Override
		public void onGetMemberListFailed(String errorMessage) {
			// The dismissed dialog is the one opened in selectMembers, which runs before every
			// request.
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
			if (refresh) {
				pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				// This undoes the increment from selectMembers, so the next load-more asks for the
				// same page again: count 20 goes to 40 for the request, then back to 20 on
				// failure. A failed refresh leaves mList and the displayed rows as they were.
				count -= 20;
				pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}
}
