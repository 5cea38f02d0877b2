/*
 * Lets the user create a new role or edit an existing one, chosen by whether the starting intent
 * carries a "role" extra. onCreate loads the employee's permission codes and the role, then
 * setActionBar and init set the title, the save and delete visibility and the matching web helper,
 * and init starts fetching all permissions. The list adapter only exists once that fetch succeeds,
 * so saving and discount updates do nothing to the list until then. Discount limits come back from
 * two sub-screens through onActivityResult. Every web callback dismisses the shared progress
 * dialog, then either returns the result through success or shows an error.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Permissons;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Permission;
import com.galrolin.merchantForAndroid.entity.Role;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_RoleDelete;
import com.galrolin.merchantForAndroid.web.WebUtil_RoleUpdata;
import com.galrolin.merchantForAndroid.web.WebUtil_RolesAdd;
import com.galrolin.merchantForAndroid.web.WebUtils_GetPermissons;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPermissons;
import com.galrolin.merchantForAndroid.web.inter.Interface_RoleAdd;
import com.galrolin.merchantForAndroid.web.inter.Interface_RoleDelete;
import com.galrolin.merchantForAndroid.web.inter.Interface_RoleUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加角色或更新角色
 */
public class Activity_Role_AddOrUpdata extends Activity_Base {
	/**
	 * Request code whose result carries "min_commodity_discount" as a double.
	 */
	public static final int CODE_MIN_DISCOUNT = 6001;
	/**
	 * Request code whose result carries "max_order_discount" as a long, matching the type the
	 * order-discount screen puts.
	 */
	public static final int CODE_MAX_MOLING = 6002;
	@ViewInject(R.id.et_name)
	private FontEditText et_name;
	@ViewInject(R.id.et_desc)
	private FontEditText et_desc;
	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.tv_deleteRole)
	private FontTextView tv_deleteRole;
	/**
	 * Role being edited, or null in add mode; this choice drives the title, the save permission,
	 * the web helper and whether the list is pre-checked.
	 */
	private Role role;
	private GlobalInfo globalInfo;
	private WebUtils_GetPermissons webUtils_GetPermissons; // 获取所有权限的web工具类
	private Adapter_Permissons adapter_Permissons; // listView的adapter
	/**
	 * Replaced in onCreate by the logged-in employee's permission codes, which every visibility
	 * check reads.
	 */
	private List<String> permission = new ArrayList<String>();
	private WebUtil_RolesAdd webUtil_RolesAdd;
	private WebUtil_RoleUpdata webUtil_RoleUpdata;
	/**
	 * Holds only the most recently shown dialog: each showProgressbar call replaces it, and each
	 * callback dismisses this one.
	 */
	private CustomerControl_ProgressBar progress;
	private WebUtil_RoleDelete webUtil_RoleDelete;
	/**
	 * Stays 10 when adding; in edit mode init overwrites it and max_order_discount with the role's
	 * stored values.
	 */
	private double min_commodity_discount = 10;
	private long max_order_discount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_role_addorupdata);
		ViewUtils.inject(this);
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		// permission and role must be set before setActionBar and init, since both branch on them.
		permission = globalInfo.getEmployee().getPermissions();
		role = (Role) getIntent().getSerializableExtra("role");
		setActionBar();
		init();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A sub-screen closed with its back button finishes without setting a result, so data is
		// null and both limits are kept.
		if (data != null) {
			switch (requestCode) {
			case CODE_MIN_DISCOUNT:
				min_commodity_discount = data.getDoubleExtra("min_commodity_discount", 10);
				// Before the permissions load, the new value is still stored and is applied when
				// onGetPermissonSuccess builds the adapter.
				if (adapter_Permissons != null) {
					adapter_Permissons.setRoleInfo(min_commodity_discount, max_order_discount);
					adapter_Permissons.notifyDataSetChanged();
				}
				break;
			case CODE_MAX_MOLING:
				max_order_discount = data.getLongExtra("max_order_discount", 0);
				if (adapter_Permissons != null) {
					adapter_Permissons.setRoleInfo(min_commodity_discount, max_order_discount);
					adapter_Permissons.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		if (role != null) {// 如果不是空，说明要更新，显示当前值
			et_name.setText(role.getName());
			et_name.setSelection(et_name.getText().length());
			et_desc.setText(role.getDescription());
			// 对删除角色按钮的显示与否设置权限
			if (permission.contains("05746efbfa")) {
				tv_deleteRole.setVisibility(View.VISIBLE);
			} else {
				tv_deleteRole.setVisibility(View.GONE);
			}
			min_commodity_discount = role.getMin_commodity_discount();
			max_order_discount = role.getMax_order_discount();
			webUtil_RoleUpdata = new WebUtil_RoleUpdata(this, new RoleUpdateListener());
		} else {// 角色为空，说明是添加角色
			webUtil_RolesAdd = new WebUtil_RolesAdd(this, new RoleAddListener());
		}
		showProgressbar(); // 弹出进度框
		// The adapter is built in the success callback, which also dismisses the progress dialog
		// shown just above.
		webUtils_GetPermissons = new WebUtils_GetPermissons(this, new GetPermissonListener());
		webUtils_GetPermissons.onGetAllPermisson();

	}

	/**
	 * Hands the role back to the caller as RESULT_OK under "role" and closes; add, update and
	 * delete all end here.
	 */
	private void success(Role role) {
		new ToastUtils(this).showToast(R.string.done);
		Intent intent = new Intent();
		intent.putExtra("role", role);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 删除角色
	 */
	@OnClick(R.id.tv_deleteRole)
	private void deleteRoles(View view) {
		showDeleteDialog();
	}

	/**
	 * 删除角色对话框
	 */
	private void showDeleteDialog() {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(getResources().getString(R.string.areYouSureDelete));
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showProgressbar(); // 弹出进度框
				webUtil_RoleDelete = new WebUtil_RoleDelete(Activity_Role_AddOrUpdata.this,
						new RoleDeleteListener());
				// role is non-null here because the delete button is only made visible in edit
				// mode.
				webUtil_RoleDelete.onRoleDelete(role.getRoleid());
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 设置actionbar的菜单
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View view = actionBar.getCustomView();
		TextView title = (TextView) view.findViewById(R.id.textview_actinbar_title); // 标题
		if (role == null) {
			title.setText(R.string.addRole);
		} else {
			title.setText(R.string.editRole);
		}

		// 返回键的监听
		view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 保存键的监听
		Button bt_save = (Button) view.findViewById(R.id.button_actionbar_operation2);
		// *********权限控制*********
		if (role == null) {
			if (permission.contains("7dcec1aa47")) {
				bt_save.setVisibility(View.VISIBLE);
			} else {
				bt_save.setVisibility(View.GONE);
			}
		} else {
			if (permission.contains("d47c233ae9")) {
				bt_save.setVisibility(View.VISIBLE);
			} else {
				bt_save.setVisibility(View.GONE);
			}
		}
		bt_save.setText(getResources().getString(R.string.save));
		bt_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks are ignored until the permission list has loaded.
				if (adapter_Permissons != null) {
					String name = et_name.getText().toString(); // 角色名字
					String description = et_desc.getText().toString(); // 角色描述
					// Whitespace-only names count as empty, so "  " shows the roleNameNull alert
					// and sends no request.
					if (TextUtils.isEmpty(name.trim())) {
						showAlertDialog_SingleModel(getResources().getString(R.string.roleNameNull));
					} else {
						showProgressbar();
						// The ids of the checked permission groups are sent as the role's groups,
						// together with both discount limits.
						List<String> pgroups = adapter_Permissons.getCheckedPermissonsId();
						if (role == null) {
							webUtil_RolesAdd.onRolesAdd(name, description, pgroups, min_commodity_discount,max_order_discount);
						} else {
							webUtil_RoleUpdata.onRoleUpdata(role.getRoleid(), name, description, pgroups,
									min_commodity_discount,max_order_discount);
						}

					}
				}
			}
		});
	}

	/**
	 * 加入等待进度框
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}

	/**
	 * 显示单个按钮的dialog
	 * 
	 * @param string
	 *            dialog中显示的内容文字
	 */
	private void showAlertDialog_SingleModel(String string) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(string).setSingleMode(getResources().getString(R.string.ok)).create()
				.show();

	}

	// //////////////////////////回调、监听接口//////////////////////

	/**
	 * 角色删除的 回调接口
	 */
	class RoleDeleteListener implements Interface_RoleDelete {

		@Override
		public void onRoleDeleteSuccess() {
			progress.dismiss();
			// An empty Role is returned after deletion, since there is no role left to report.
			success(new Role());
		}

		@Override
		public void onRoleDeleteFailed(ResponseError errorInfo) {
			progress.dismiss();
			// For error code 20702 a fixed localized message replaces the server's text; any other
			// code shows errorMessage as given.
			if (errorInfo.errorCode == 20702) {
				showAlertDialog_SingleModel(getResources().getString(R.string.deleteRoleError));
			} else {
				showAlertDialog_SingleModel(errorInfo.errorMessage);
			}
		}
	}

	/**
	 * 更新角色的回调接口
	 */
	class RoleUpdateListener implements Interface_RoleUpdate {

		@Override
		public void onRoleUpdateSuccess(Role role) {
			progress.dismiss();
			success(role);
		}

		@Override
		public void onRoleUpdateFailed(String errorMsg) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMsg);
		}
	}

	/**
	 * 添加角色的回调接口
	 */
	class RoleAddListener implements Interface_RoleAdd {

		@Override
		public void onRoleAddSuccess(Role role) {
			progress.dismiss();
			success(role);
		}

		@Override
		public void onRoleAddFailed(String errorMsg) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMsg);
		}
	}

	/**
	 * 获取权限数据的回调接口
	 */
	class GetPermissonListener implements Interface_GetPermissons {

		@Override
		public void onGetPermissonSuccess(List<Permission> permissions) {
			adapter_Permissons = new Adapter_Permissons(Activity_Role_AddOrUpdata.this, permissions);
			// The limits are applied before the list is attached, so the first drawing already
			// shows the current values.
			adapter_Permissons.setRoleInfo(min_commodity_discount,max_order_discount);
			// In edit mode the role's existing groups are passed in so the list opens with them
			// pre-checked.
			if (role != null && role.getPgroups() != null) {
				adapter_Permissons.setPGroups(role.getPgroups());
			}
			listView.setAdapter(adapter_Permissons);
			progress.dismiss();
		}

		@Override
		public void onGetPermissonFailed(String errorMsg) {
			// The adapter stays null after a failure, so save stays inert until the screen is
			// reopened.
			progress.dismiss();
			showAlertDialog_SingleModel(errorMsg);
		}
	}
}
