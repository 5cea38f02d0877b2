/*
 * Shows a searchable, paged list of members whose status is 1 or 4 and returns the tapped member
 * to the caller as the activity result. The search button, pull-to-refresh and load-more each set
 * the shared refresh flag and call selectMembers. That method moves the offset, rebuilds the
 * filter text from the search box and requests 20 records. GetMemberListListener reads the same
 * flag to either replace mList with a placeholder entry in front, or append to it, and to finish
 * the matching pull gesture. A tap copies the row's memberid into the field and calls clickEvent,
 * which finishes with the result unless the member's status is 4.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***************************************************
 * 当 点击 某项之后 看：clickEvent(Member member)
 */
public class Activity_ChooseMember_Nosqr extends Activity_Base {

	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.et_search)
	private EditText et_search;
	private WebUtil_GetMemberList webUtil_GetMemberList;
	private Context context;
	private GlobalInfo globalInfo;
	private CustomerControl_ProgressBar progress;
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout pulltofresh;
	@ViewInject(R.id.member_no)
	private RelativeLayout relativeLayout_no;
	/**
	 * Starts as the caller's "memberid" extra, which is null when absent, and is given to the
	 * adapter. A tap overwrites it with that row's id before clickEvent reads it.
	 */
	private String memberid = "";
	private List<Member> mList;
	private Adapter_Choose_Member adapter_Choose_Member;
	/**
	 * True makes the next response replace the list; false makes it append. It is set before every
	 * selectMembers call and read again in both listener callbacks.
	 */
	private boolean refresh = true;
	/**
	 * Offset of the requested page. For example, a refresh followed by two load-mores asks for 0,
	 * 20 and 40.
	 */
	private int count = 0;
	private String filters = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_member_nosqr);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplication();
		memberid = getIntent().getStringExtra("memberid");
		webUtil_GetMemberList = new WebUtil_GetMemberList(context, new GetMemberListListener());
		setActionBar();
		init();
		selectMembers();
	}

	@OnClick(R.id.actionbar_right)
	private void onSearchClick(View v) {
		refresh = true;
		selectMembers();
	}

	/***************
	 * 获取 数据
	 ***************/
	private void selectMembers() {
		showProgressbar();
		// Load-more advances the offset by one 20-record page, and a refresh or search resets it
		// to the first page.
		if (!refresh) {
			count += 20;
		} else {
			count = 0;
		}

		// Rebuilt on every request, so the current search text applies to both refresh and
		// load-more pages.
		getFilters();

		webUtil_GetMemberList.getMemberList(filters, "memberid,user.mobile,user.headimg,mobile,nickname,headimg,amount,status,pcardid,shop_memo", 20, count, 0);
	}

	/**
	 * The array always starts with "status in (1, 4)". With non-empty search text it adds an
	 * Or_Search whose groups are "mobile like key", only when the text passes isMobileNO, and
	 * "nickname like key".
	 */
	private void getFilters() {
		JSONArray jsonarr = new JSONArray();
		List<Object> listForStatus = new ArrayList<>();
		listForStatus.add(1);
		listForStatus.add(4);
		Filters sFilters = new Filters("status", "in", listForStatus);
		jsonarr.put(sFilters);

		String key = et_search.getText().toString();
		//create a list
		List<List<Filters>> liOr = new ArrayList<>();
		if (!TextUtils.isEmpty(key)) {
			//create an and
			if (CommonMethod.isMobileNO(key)) {
				Filters filters1 = new Filters("mobile", "like", key);
				List<Filters> liAnd = new ArrayList<>();
				liAnd.add(filters1);
				liOr.add(liAnd);
			}

			Filters filters2 = new Filters("nickname", "like", key);
			List<Filters> liAnd = new ArrayList<>();
			liAnd.add(filters2);
			liOr.add(liAnd);

			Or_Search or_Search = new Or_Search(liOr);
			jsonarr.put(or_Search);
		}

		try {
			// Gson turns the JSONArray into an object whose "values" field holds the elements, and
			// that field's text becomes the request filter. If parsing fails, filters keeps the
			// value from the previous call, initially "".
			JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonarr));
			filters = jsonObject.getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/***************
	 * 获取列表监听
	 ***************/
	class GetMemberListListener implements Interface_GetMemberList {

		@Override
		public void onGetMemberListSuccess(List<Member> liMembers) {

			// The dialog dismissed here is the one opened by the showProgressbar call in
			// selectMembers.
			progress.dismiss();

			if (refresh) {
				pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				// The returned list itself becomes mList. A placeholder row with the sanKe
				// nickname and an empty memberid goes at index 0; tapping it returns only the
				// empty id.
				mList = liMembers;

				Member member = new Member();
				member.setNickname(getString(R.string.sanKe));
				member.setMemberid("");
				mList.add(0, member);
			} else {
				pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				// mList is still null only if a load-more succeeds before any refresh has.
				if (mList == null) {
					mList = liMembers;
				} else {
					mList.addAll(liMembers);
				}
			}

			if (mList.size() == 0) {
				pulltofresh.setVisibility(View.GONE);
				relativeLayout_no.setVisibility(View.VISIBLE);
			} else {
				pulltofresh.setVisibility(View.VISIBLE);
				relativeLayout_no.setVisibility(View.GONE);
			}

			// The adapter is created on the first successful response. After that, every response
			// hands it the current mList and notifies it to redraw.
			if (refresh || adapter_Choose_Member == null) {
				if (adapter_Choose_Member == null) {
					adapter_Choose_Member = new Adapter_Choose_Member(context, mList, memberid);
					listView.setAdapter(adapter_Choose_Member);
				} else {
					adapter_Choose_Member.setListMembers(mList);
					adapter_Choose_Member.notifyDataSetChanged();
				}
			} else {
				adapter_Choose_Member.setListMembers(mList);
				adapter_Choose_Member.notifyDataSetChanged();
			}

		}

		@Override
		public void onGetMemberListFailed(String errorMessage) {

			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
			if (refresh) {
				pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
				// Undoes the page step taken in selectMembers, so the next load-more asks for the
				// same page again.
				count -= 20;
			}
		}

	}

	private void init() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// The tapped row's id is stored in the field because clickEvent tests the field,
				// not the argument.
				Member member = mList.get(position);
				memberid = member.getMemberid();
				clickEvent(member);
			}
		});

		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				refresh = true;
				selectMembers();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				refresh = false;
				selectMembers();
			}
		});
	}

	/***************************************************
	 * 当 点击 某项之后
	 ***************************************************/
	protected void clickEvent(Member member) {
		// An empty id (the placeholder row) returns only "memberid" to the caller.
		if (CheckEmptyUtils.isEmpty(memberid)) {
			Intent intent = new Intent();
			intent.putExtra("memberid", memberid);
			setResult(Activity.RESULT_OK, intent);
		} else {
			// A status-4 member shows the freeze alert and keeps the activity open.
			if (member.getStatus() == 4) {
				showAlertDialog_SingleModel(getString(R.string.member_freeze));
				return;
			}

			// Passing the Member object as an extra requires it to be Serializable or Parcelable.
			Intent intent = new Intent();
			intent.putExtra("memberid", memberid);
			intent.putExtra("member", member);
			intent.putExtra("nickName", member.getNickname());
			intent.putExtra("mobile", member.getMobile());
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		title.setText(getString(R.string.member));
		View backBtn = actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 隐藏软键盘
				if (CommonMethod.isKeyboardShown(arg0.getRootView())) {
					CommonMethod.closeKeyBoard(context);
				}
				finish();
			}
		});
	}

	private void showProgressbar() {
		// Each call replaces the field with a new dialog, so the callbacks dismiss the most recent
		// one.
		progress = CustomerControl_ProgressBar.show(this, this.getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String msg) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(msg).setSingleMode(this.getResources().getString(R.string.ok)).create().show();
	}
}
