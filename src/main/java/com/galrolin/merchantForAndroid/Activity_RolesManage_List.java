/*
 * Shows a paged list of roles fetched 100 at a time through WebUtil_GetRoleList: pull-to-refresh
 * restarts at offset 0 and load-more moves the offset forward by 100. Each response arrives in
 * GetRolesListener, which either replaces or appends to list_roles and feeds the adapter. When
 * started with a "roleid" extra, the screen works as a picker that returns the tapped role's name
 * and id. Otherwise a tap opens Activity_Role_AddOrUpdata to edit the role, and the action-bar
 * button opens it to add one. Fetching, adding and editing each depend on a permission code held
 * by the current employee.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Roles;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Role;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRoleList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRoleList;

import java.util.ArrayList;
import java.util.List;

public class Activity_RolesManage_List extends Activity_Base{
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout refresgView;
	/**
	 * When true, the next response replaces the list; when false, it is appended. ShowRolesList
	 * and the listener share this flag so each response is handled as the kind of request that
	 * produced it.
	 */
	private boolean isRefresh = true;
	/**
	 * Offset of the page last requested. A refresh sets it to 0, and two load-mores then request
	 * 100 and 200. A failed load-more moves it back by 100.
	 */
	private int skip = 0;
	@ViewInject(R.id.listView)
	private ListView listView;	
	
	private GlobalInfo globalInfo;
	private WebUtil_GetRoleList webUtil_GetRoleList;
	private List<Role> list_roles = new ArrayList<Role>();
	private List<String> permission = new ArrayList<String>();
	private Adapter_ListView_Roles adapter_ListView_Roles;
	private ItemClickListener itemClickListener;
	/**
	 * A non-empty value switches the title and the tap behaviour to selection mode.
	 */
	private String roleid;
	
	private CustomerControl_ProgressBar progress;
	/**
	 * Edit and add results are handled the same way in onActivityResult.
	 */
	private static final int TOEDIT = 100;
	private static final int TOADD = 101;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rolesmanage_list);
		ViewUtils.inject(this);
		
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		
		// The permissions must be loaded before setActionBar and ShowRolesList run, because both
		// check them.
		permission = globalInfo.getEmployee().getPermissions();
		roleid = getIntent().getStringExtra("roleid");
		
		setActionBar();
		
		// The listener is created before the first ShowRolesList call, which uses it.
		webUtil_GetRoleList = new WebUtil_GetRoleList(this, new GetRolesListener());
		
		ShowRolesList();
		
		refresgView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				isRefresh = true;
				ShowRolesList();
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				isRefresh = false;
				ShowRolesList();
			}
		});
	}

	private void ShowRolesList(){
		// Without this permission code, no progress bar is shown and no request is sent.
		if(permission.contains("887633842c")){
			showProgressbar();
			if(isRefresh){
				skip = 0;
			}else{
				skip+=100;
			}
			webUtil_GetRoleList.onGetRoles(skip, 100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case TOEDIT:
			case TOADD:
		        // Any OK result from the editor reloads the list from offset 0 instead of patching
		        // it in place.
		        if (resultCode==RESULT_OK) {	        	
		        	Role role = (Role) data.getSerializableExtra("role");
		        	String current_roleid = globalInfo.getEmployee().getRoleid();
		        	isRefresh = true;
		        	ShowRolesList();
		        }
		        break;
			default:
				break;
		}
	}
	
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		
		View view = actionBar.getCustomView();
		TextView title = (TextView) view.findViewById(R.id.textview_actinbar_title);
		if (!TextUtils.isEmpty(roleid)) {
			title.setText(R.string.role_choose);
		} else {
			title.setText(R.string.roleManage);
		}
		
		view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				finish();					
			}
		});
		
		ImageView imageView = (ImageView) view.findViewById(R.id.button_actionbar_image);
		
		// The add button is shown only when the employee holds this permission code.
		if(permission.contains("7dcec1aa47")){
			imageView.setVisibility(View.VISIBLE);
		}else{
			imageView.setVisibility(View.GONE);
		}
		
		imageView.setBackgroundResource(R.drawable.add_icon);
		
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_RolesManage_List.this,Activity_Role_AddOrUpdata.class);
				startActivityForResult(intent, TOADD);	
			}
		});
	}

	private void showProgressbar(){
		progress = CustomerControl_ProgressBar.show(this,
				getResources().getString(R.string.wait), false, null);
	}
	
	class GetRolesListener implements Interface_GetRoleList {
		@Override
		public void onGetRolesSuccess(List<Role> roles) {
			// ShowRolesList calls showProgressbar before every request, so progress is set by the
			// time a response arrives.
			progress.dismiss();
			if(isRefresh){
				refresgView.refreshFinish(PullToRefreshLayout.SUCCEED);
				list_roles = roles;
			}else{
				refresgView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				list_roles.addAll(roles);
			}
			// The adapter is built on the first response only; later responses hand it the current
			// list and notify it.
			if (adapter_ListView_Roles == null) {
				adapter_ListView_Roles = new Adapter_ListView_Roles(Activity_RolesManage_List.this,list_roles);
				listView.setAdapter(adapter_ListView_Roles);
			} else {
				adapter_ListView_Roles.setRoles(list_roles);
				adapter_ListView_Roles.notifyDataSetChanged();
			}
			
			itemClickListener = new ItemClickListener();
			listView.setOnItemClickListener(itemClickListener);
		}

		@Override
		public void onGetRolesFailed(String errorMsg) {
			if(isRefresh){
				refresgView.refreshFinish(PullToRefreshLayout.FAIL);
			}else{
				refresgView.loadmoreFinish(PullToRefreshLayout.FAIL);
				// Undoes the advance made in ShowRolesList, so the next load-more asks for the
				// same page again.
				skip -= 100;
			}
			progress.dismiss();
			showAlertDialog_SingleModel(errorMsg);
		}
		
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The position indexes list_roles, the same list that backs the adapter.
			Role role = list_roles.get(position);
			// In selection mode, the role's name and id go back to the caller and the screen
			// closes. Without that mode, editing needs a further permission code.
			if (!TextUtils.isEmpty(roleid)) {
				Intent intent = new Intent();
				intent.putExtra("name", role.getName());
				intent.putExtra("roleid", role.getRoleid());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				if(permission.contains("9e47cee7af")){
					Intent intent = new Intent(Activity_RolesManage_List.this,Activity_Role_AddOrUpdata.class);
					intent.putExtra("role", role);
					startActivityForResult(intent, TOEDIT);
				}else{
					showAlertDialog_SingleModel(getResources().getString(R.string.permission_null));
				}
			}
		}		
	}

	private void showAlertDialog_SingleModel(String message){
		CControl_AlertDialog_IOS.Builder builder_singleModel = new CControl_AlertDialog_IOS.Builder(
				Activity_RolesManage_List.this);
		builder_singleModel.setMessage(message)
		.setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
}
