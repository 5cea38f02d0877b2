/*
 * Shows the merchant's fixed scenes as a paged grid that can be filtered by scene group. Loading
 * happens in two stages: the groups are fetched first, and the scene list is requested only when
 * they arrive, so each initial or returned-from-child load passes through onGetScene_GroupSuccess.
 * The refresh flag and the skip offset are shared by the pull-to-refresh listener, the group click
 * listener and the web callbacks. The refresh flag decides whether an incoming page replaces the
 * list or is appended to it. Detail, add and batch-add screens are opened for a result, and any
 * returned data triggers a full reload.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Scense_Set_List;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SceneGroupLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.SceneGroup;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScene_Group;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScenseList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScene_Group;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScenseList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景设置列表
 * **/
@SuppressLint("ResourceAsColor")
public class Activity_Scenes_Set_List extends Activity_Base implements Interface_GetScenseList,
        Interface_GetScene_Group {
    @ViewInject(R.id.sceneGroupLayout)
    private SceneGroupLayout sceneGroupLayout;
    @ViewInject(R.id.grideview_scenes)
    private GridView grideview_scenes;
    private CustomerControl_ProgressBar progressBar;
    private CustomerControl_ProgressBar_White progressBar_White;

    private Context context;
    private GlobalInfo globalInfo;

    private List<String> permissions;
    /**
     * @pulltofresh 上拉下拉控件
     * **/
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;

    private WebUtil_GetScenseList webUtil_GetScenseList;
    
    private WebUtil_GetScene_Group webUtil_GetScene_Group;

    /**
     * Offset of the first scene to request. It moves in steps of 20, the page size passed to the
     * web call, and goes back to 0 on every refresh.
     */
    private int skip = 0;
    /**
     * True when the next response should replace the list: initial load, pull-down, group switch
     * or return from a child screen. False when it should be appended after a load-more.
     */
    private boolean refresh = true;
    //所要显示的数据列表
    private List<Scense> liScenses = new ArrayList<Scense>();
    private Adapter_GridView_Scense_Set_List adapter_GridView_Scense_Set_List;

    //保存界面回调状态
    private int CODE_FRESH = 2001;
    //当前选中的组ID
    private String currentSceneGroupId = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_cash_scenes);
        ViewUtils.inject(this);

        //初始化对象
        context = this;
        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // Read once here. setActionBar uses it to decide whether the add button appears, so it
        // must be set before setActionBar runs.
        permissions = globalInfo.getEmployee().getPermissions();
        webUtil_GetScenseList = new WebUtil_GetScenseList(context, this);
        webUtil_GetScene_Group = new WebUtil_GetScene_Group(context, this);
 
        /**
         * 初始化
         * **/
        setActionBar();

        initControls();
    }

    /**
     * 页面值回调
     * **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the child screen returned an Intent; a child that finishes without
        // setting result data delivers null and leaves the list as it is.
        if (data != null && requestCode == CODE_FRESH) {
            showProgressbar_White();
            refresh = true;

            // Groups are reloaded first, and the scene list follows from onGetScene_GroupSuccess;
            // with refresh set to true, that list replaces the current one.
            webUtil_GetScene_Group.onGetSceneGroups();
        }
    }

    /**
     * 初始化控件
     * **/
    private void initControls() {
    	// The white progress bar shown here is dismissed by the scene callbacks, or by the group
    	// failure callback if the group request fails.
    	showProgressbar_White();
        webUtil_GetScene_Group.onGetSceneGroups();
       
        /**
         * 下拉刷新/加载更多初始化
         */
        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新
                refresh = true;
                showScenseList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载更多
                refresh = false;
                showScenseList();
            }
        });

        grideview_scenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent();
				
				// The Scense is passed whole under "scene" and its id separately under "scenseid".
				// The detail screen is started with CODE_FRESH so that a returned result reloads
				// this list.
				Scense scense = liScenses.get(position);
				intent.setClass(context, Activity_Scenes_Detaile.class);
				intent.putExtra("scene", scense);
				
				intent.putExtra("scenseid", ((Scense) adapter_GridView_Scense_Set_List.getItem(position)).getSceneid());
				startActivityForResult(intent, CODE_FRESH);
			}
		});
        
    }

    /**
     * 显示场景列表
     * **/
    protected void showScenseList() {
        // Example: the first page is requested with skip 0. Each load-more adds 20 (20, 40, …),
        // and any refresh resets it to 0. A failed load-more subtracts 20 again in
        // onGetScenseFailed, so the next attempt asks for the same page.
        if (!refresh) {// 加载更多
            skip += 20;
        } else {
            skip = 0;
        }

        JSONArray jsonarr = new JSONArray();
        // Filters are collected into one array. The group filter is added only when a group is
        // selected; the scene type filter is always added with the value "fixed".
        if(!TextUtils.isEmpty(currentSceneGroupId)){        	
        	Filters filters_groupid = new Filters("groupid", "=", currentSceneGroupId);
        	jsonarr.put(filters_groupid);
        }
        Filters filters_type = new Filters("scenetype", "=", "fixed");
        jsonarr.put(filters_type);
        
        JSONObject json;
		try {
			// Gson serializes the JSONArray object itself, producing an object whose "values"
			// field holds the filter entries. That string is sent along with a page size of 20 and
			// the current skip.
			json = new JSONObject(new Gson().toJson(jsonarr));
			webUtil_GetScenseList.onGetScenseListForSet(json.getString("values"), 20, skip);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
    }

    /**
     * 设置ActionBar
     * **/
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);

        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))
                .setText(R.string.scenes_list);

        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Activity_Scenes_Set_List.this.finish();
                    }
                });

        // The add button is made visible only when the employee's permission list contains this
        // code; otherwise the image button keeps its layout defaults.
        if (permissions.contains("a730c02667")) {
            actionBar.getCustomView().findViewById(R.id.button_actionbar_image)
                    .setVisibility(View.VISIBLE);
            actionBar.getCustomView().findViewById(R.id.button_actionbar_image)
                    .setBackgroundResource(R.drawable.add_icon);
            actionBar.getCustomView().findViewById(R.id.button_actionbar_image)
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showScenes_Add_AlertDialog();
                        }
                    });
        }
    }

    /**
     * 添加场景选项
     * **/
    protected void showScenes_Add_AlertDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15)
                .setActionCancelMarginTop(20);

        builder.addActionOtherOperation(R.string.scenes_add_only, R.color.green_login);

        builder.addActionOtherOperation(R.string.scenes_add_mul, R.color.green_login);

        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
            	Intent intent = new Intent();
            	
                // The index follows the order of the addActionOtherOperation calls: 0 is single
                // add and 1 is batch add. Any other index only closes the sheet.
                switch (index) {
                    case 0:
                        //添加场景
                        intent.setClass(context, Activity_Scenes_AddOrUpdate.class);
                        // Passes this screen's class name so the add screen receives the name of
                        // its caller.
                        intent.putExtra("className", Activity_Scenes_Set_List.this.getLocalClassName());
                        startActivityForResult(intent, CODE_FRESH);
                        break;
                    case 1:
                        //批量添加场景
                    	intent.setClass(context, Activity_Scenes_Add_Mul.class);
                    	startActivityForResult(intent, CODE_FRESH);
                        break;
                    default:
                        break;
                }

                actionSheet.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * 显示进度对话框
     * **/
    private void showProgressbar() {
        progressBar = CustomerControl_ProgressBar.show(context,
                getResources().getString(R.string.wait), false, null);
    }

    /**
     * 显示进度对话框_White
     * **/
    private void showProgressbar_White() {
        progressBar_White = CustomerControl_ProgressBar_White.show(context,
                getResources().getString(R.string.wait), null);
    }

    /**
     * 提示对话框
     * **/
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder_single = new CControl_AlertDialog_IOS.Builder(context);
        builder_single.setMessage(message).setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }

    /**
     * 获取场景列表回调
     * **/
    @Override
    public void onGetScenseSuccess(List<Scense> liScenses, int total) {
        progressBar_White.dismiss();
        // A refresh replaces the list reference and builds a new adapter over it. A load-more
        // appends to this.liScenses and only asks the existing adapter to redraw.
        if (refresh) {
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            this.liScenses = liScenses;
            adapter_GridView_Scense_Set_List = //
                    new Adapter_GridView_Scense_Set_List(context, liScenses);
            grideview_scenes.setAdapter(adapter_GridView_Scense_Set_List);
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            this.liScenses.addAll(liScenses);
            // The adapter can still be null here if the first response to arrive belongs to a
            // load-more.
            if (adapter_GridView_Scense_Set_List == null) {
                adapter_GridView_Scense_Set_List = //
                        new Adapter_GridView_Scense_Set_List(context, this.liScenses);
                grideview_scenes.setAdapter(adapter_GridView_Scense_Set_List);
            } else {
                adapter_GridView_Scense_Set_List.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetScenseFailed(String erromessage) {
        if (refresh) {
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // Undoes the step taken in showScenseList, so the next load-more requests the same
            // page again.
            skip -= 20;
        }
        progressBar_White.dismiss();
        showAlertDialog_SingleModel(erromessage);
    }

	@Override
	public void onGetScene_GroupSuccess(List<SceneGroup> list) {
		// A null group list leaves the layout's groups unchanged, but the scene list is still
		// requested below.
		if(list != null) sceneGroupLayout.setDatas(list);
        // The listener is set again on every group load; each group tap changes the filter and
        // forces a refreshing reload.
        sceneGroupLayout.setOnSceneItemClickListener(new SceneListener());
        showScenseList();
	}

	@Override
	public void onGetScene_GroupFailed(String errorMsg) {
        progressBar_White.dismiss();
        showAlertDialog_SingleModel(errorMsg);
	}
	
    
    /**
     * Selecting a group restarts paging at skip 0 with that group's id as the filter.
     */
    class SceneListener implements SceneGroupLayout.OnSceneItemClickListener{

		@Override
		public void onSceneItemClick(SceneGroup sceneGroup) {
			currentSceneGroupId = sceneGroup.getGroupid();

            refresh = true;
            showScenseList();
		}
    	
    }
}
