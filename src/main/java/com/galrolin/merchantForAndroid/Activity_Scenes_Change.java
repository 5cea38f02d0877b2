/*
 * Lets the user pick another scene in place of the incoming sceneid, from a paged grid of scenes
 * with status 1. Startup loads the scene groups first; their success callback fills the group bar
 * and only then fetches the first page. Each request filters on the starting scene or an empty
 * orderid, plus the search text and the selected group. It pages by 20 through skip and refresh,
 * which the pull-down, load-more, search and group-click paths set before calling showScenseList.
 * Results accumulate in tempScenseList, grid taps update changedSceneid, and OK returns it in the
 * launching Intent.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Scense_Change;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SceneGroupLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.SceneGroup;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScene_Group;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScenseList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScene_Group;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScenseList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Scenes_Change extends Activity_Base implements Interface_GetScenseList
{
	private Context context;
	private GlobalInfo globalInfo;
	
	@BindView(R.id.grideview_scenes) GridView grideview_scenes;
	
	@BindView(R.id.refresh_view) PullToRefreshLayout pulltofresh;// 下拉刷新控件
	
	@BindView(R.id.sceneGroupLayout) SceneGroupLayout sceneGroupLayout;
	@BindView(R.id.iv_screen) ImageView iv_screen;
	@BindView(R.id.view_zw)
	View view_zw;
	@BindView(R.id.searchLinearLayout)
	LinearLayout searchLinearLayout;
	@BindView(R.id.et_search)
	FontEditText et_search;
	
	private Adapter_GridView_Scense_Change adapter_GridView_ScenseChange;
	
	private CustomerControl_ProgressBar progress;
	
	private WebUtil_GetScene_Group webUtil_GetScene_Group;
	
	private WebUtil_GetScenseList webUtil_GetScenseList;
	
	/**
	 * The scene the caller started from; the sceneid branch of the OR filter keeps it in results
	 * even when its orderid is set, and it is pre-checked when it appears.
	 */
	private String sceneid = "";
	
	/**
	 * True means the next response replaces the list (pull-down, search, group change); false
	 * means it is appended (load more). Both callbacks read it again.
	 */
	private boolean refresh = true;
	/**
	 * Offset of the next page, moved in steps of 20 by showScenseList and stepped back on a failed
	 * load-more.
	 */
	private int skip = 0;
	/**
	 * Backing list of the adapter; the same instance is cleared and refilled, so the adapter and
	 * the click listener always see current data.
	 */
	private List<Scense> tempScenseList = new ArrayList<>();
	//是否已创建适配器
	private boolean isFirst;
	/**
	 * Starts as the incoming sceneid, so OK without any tap returns the original; a tap on the
	 * leading blank entry sets it to an empty string.
	 */
	private String changedSceneid;
	/**
	 * When "temporary", no blank leading entry is added and position 0 is an ordinary scene.
	 */
	private String scenseType;
	/**
	 * Empty means no group filter; "temporary" filters on scenetype instead of groupid.
	 */
	private String currentSceneGroupId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_cash_scenes);
		ButterKnife.bind(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		
		Intent intent = getIntent();
		scenseType = intent.getStringExtra("scenseType");
		sceneid = intent.getStringExtra("sceneid");
		changedSceneid = sceneid;
		
		webUtil_GetScene_Group = new WebUtil_GetScene_Group(context, new GetSceneGroupsListener());
		webUtil_GetScenseList = new WebUtil_GetScenseList(context, this);
		setActionBar();
		initControls();
	}
	
	private void initControls()
	{
		searchLinearLayout.setVisibility(View.VISIBLE);
		iv_screen.setVisibility(View.GONE);
		view_zw.setVisibility(View.VISIBLE);
		// This dialog is dismissed by the group callback, which then triggers the first list load
		// with a dialog of its own.
		showProgressbar();
		webUtil_GetScene_Group.onGetSceneGroups();
		
		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
		{// 下拉刷新响应
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
			{
				Activity_Scenes_Change.this.refresh = true;
				showScenseList();
			}
			
			// 上拉加载响应
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
			{
				Activity_Scenes_Change.this.refresh = false;
				showScenseList();
			}
		});
	}
	
	private void showScenseList()
	{
		//显示等待框
		showProgressbar();	
		String sce_filters = "";
		// Example: after two load-mores skip is 40; a further load-more moves it to 60, and if
		// that request fails onGetScenseFailed puts it back to 40; a pull-down resets it to 0.
		if (!refresh)
		{// 上拉加载
			skip += 20;
		} else
		{// 刷新
			skip = 0;
		}
		JSONArray jsonarr = new JSONArray();
		//过滤条件的 集合
		Filters filters_s = new Filters("status", "=", 1);//场景状态
		
		Filters filters_seacrch_sid = new Filters("sceneid", "=", sceneid);
		
		List<Filters> sidList = new ArrayList<Filters>();
		sidList.add(filters_seacrch_sid);
		
		Filters filters_seacrch_null = new Filters("orderid", "=", "");
		List<Filters> nullList = new ArrayList<Filters>();
		nullList.add(filters_seacrch_null);
		
		// The two inner lists form an OR: a scene passes if its sceneid equals the starting scene
		// or its orderid is empty.
		List<List<Filters>> or= new ArrayList<>();
		or.add(sidList);
		or.add(nullList);
		Or_Search or_Search = new Or_Search(or);
		jsonarr.put(or_Search);
		
		String searchText = et_search.getText().toString();
		// Search text is matched with like against either sceneid or scene_name; empty text adds
		// no clause.
		if (!TextUtils.isEmpty(searchText)) {
			Filters filters_seacrch_name = new Filters("scene_name", "like", searchText);
			Filters filters_seacrch_id = new Filters("sceneid", "like", searchText);
			
			List<Filters> idList = new ArrayList<Filters>();
			idList.add(filters_seacrch_id);
			
			List<Filters> nameList = new ArrayList<Filters>();
			nameList.add(filters_seacrch_name);
			
			List<List<Filters>> or_s= new ArrayList<>();
			or_s.add(idList);
			or_s.add(nameList);
			Or_Search s_or_Search = new Or_Search(or_s);
			jsonarr.put(s_or_Search);
		}
		
		//添加根据场景分组id进行过滤 关键字段：groupid
		if (!TextUtils.isEmpty(currentSceneGroupId)) {
			//临时场景 currentSceneGroupId=temporary ,根据scenetype这个字段
			if (currentSceneGroupId.equals("temporary")) {
				Filters filters_groupid = new Filters("scenetype","=",currentSceneGroupId);
				jsonarr.put(filters_groupid);
			}else {
				Filters filters_groupid = new Filters("groupid","=",currentSceneGroupId);
				jsonarr.put(filters_groupid);
			}
		}
		
		// The status = 1 filter is added on every request, after the optional clauses.
		jsonarr.put(filters_s);
		
		try
		{
			// Gson serializes the JSONArray, and the filter text is read from the "values" key of
			// that output. On JSONException, sce_filters stays empty and the request is still sent
			// with it.
			JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
			sce_filters = json.getString("values");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		//获取场景列表
		webUtil_GetScenseList.onGetScenseList(sce_filters,skip);	
	}
	@OnClick(R.id.tv_Search)
	void searchScenseName(View view){
		// Search always starts from the first page; showScenseList resets skip because refresh is
		// true.
		refresh = true;
		showScenseList();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	//加载ActionBar
	private void setActionBar()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		// title
		TextView textview_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textview_title.setText(R.string.scence_change);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.scence_change);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		Button buttonOK = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		buttonOK.setText(R.string.ok);
		buttonOK.setVisibility(View.VISIBLE);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the launching Intent, so its original extras travel back alongside
				// changedSceneid.
				Intent intent = getIntent();
				intent.putExtra("changedSceneid", changedSceneid);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
	/**
	 * Called after every successful load with tempScenseList, replacing the previous listener. The
	 * list is read at tap time, so appended pages are covered.
	 */
	private void setClickEvent(final List<Scense> liScenses) 
	{
		grideview_scenes.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Clears every check first so exactly one entry is checked after the tap.
				for(int i = 0; i < liScenses.size(); i++)
				{
					liScenses.get(i).setChecked(false);
				}
				
				//收银
				if(position==0 && !"temporary".equals(scenseType)){
					// Outside temporary mode, position 0 is the blank Scense inserted on refresh,
					// which stands for no scene and maps to an empty id.
					changedSceneid="";
				} else{//不收银
					changedSceneid=liScenses.get(position).getSceneid();//场景号
				}
				liScenses.get(position).setChecked(true);
				adapter_GridView_ScenseChange.notifyDataSetChanged();
			}
		});
	}
	
	//显示警报框 -------------- 单一模式
	private void showAlertDialog_SingleModel(String message)
	{
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message)
		.setSingleMode(getResources().getString(R.string.ok))
		.create()
		.show();
	}
	
	//显示等待框
	private void showProgressbar()
	{
		progress=CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}

	@Override
	public void onGetScenseSuccess(List<Scense> liScenses, int total)
	{
		// Matching ids are checked before the blank entry is inserted, so the blank entry itself
		// is never compared.
		progress.dismiss();
		Iterator<Scense> itor = liScenses.iterator();
		while (itor.hasNext())
		{
			Scense  scense= itor.next();
			if(scense.getSceneid().equals(sceneid)){
				scense.setChecked(true);
			}
			
		}
		// On refresh the list is rebuilt, with the blank entry at the head unless in temporary
		// mode; load-more only appends, so the blank entry stays at position 0.
		if (refresh)
		{
			pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);//下拉刷新成功
			tempScenseList.clear();
			//如果不是临时场景,则显示收银
			if(!"temporary".equals(scenseType)){
				//收银
				liScenses.add(0, new Scense());
			}
			tempScenseList.addAll(liScenses);
		}else{
			pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);//上拉加载成功
			tempScenseList.addAll(liScenses);
		}
		//加载
		if(!isFirst)
		{
			//adapter
			adapter_GridView_ScenseChange = new Adapter_GridView_Scense_Change(context, tempScenseList);
			// The adapter holds tempScenseList itself, so later changes to that list show after
			// notifyDataSetChanged.
			grideview_scenes.setAdapter(adapter_GridView_ScenseChange);
			isFirst =true;
		}else
		{
			adapter_GridView_ScenseChange.notifyDataSetChanged();
		}
		//设置scenseType
		adapter_GridView_ScenseChange.setScenseType(scenseType);
		//设置点击事件
		setClickEvent(tempScenseList);
	}

	@Override
	public void onGetScenseFailed(String erromessage)
	{
		//通知下拉控件加载失败
		if(refresh){
			pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
		}else{
			pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			// Undoes the step added for this failed page, so the next load-more asks for the same
			// offset again.
			skip -= 20;
		}
		
		//隐藏提示框
		progress.dismiss();
		
		//显示警报框
		showAlertDialog_SingleModel(erromessage);
	}
	
	class GetSceneGroupsListener implements Interface_GetScene_Group {

		@Override
		public void onGetScene_GroupSuccess(List<SceneGroup> list) {
			// Closes the startup dialog; a null group list leaves the bar unchanged, but scenes
			// still load with no group filter.
			progress.dismiss();
			// 初始化左边导航栏
			if (list != null) {
				sceneGroupLayout.setDatas(list);
			}
			// 设置左边导航栏item的点击事件
			sceneGroupLayout.setOnSceneItemClickListener(new SceneListener());
			// The first page is requested only after the groups arrive, so currentSceneGroupId is
			// still empty here.
			showScenseList();
		}

		@Override
		public void onGetScene_GroupFailed(String errorMsg) {
			// On failure no scene list is requested at all, and the grid stays empty.
			progress.dismiss();
			showAlertDialog_SingleModel(errorMsg);
		}
		
	}
	
	class SceneListener implements SceneGroupLayout.OnSceneItemClickListener{

		@Override
		public void onSceneItemClick(SceneGroup sceneGroup) {
			// Switching group resets paging to the first page; the new id is applied as a filter
			// in showScenseList.
			currentSceneGroupId = sceneGroup.getGroupid();
			skip = 0;
			refresh = true;
			showScenseList();
		}
	}
}
