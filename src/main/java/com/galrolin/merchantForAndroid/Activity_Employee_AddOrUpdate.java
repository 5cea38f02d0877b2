/*
 * Lets a user create a new employee or edit and delete an existing one. Which mode applies depends
 * on whether the launching intent carries an "employeeid" extra. onCreate reads that id and the
 * logged-in employee's permissions, builds one web helper per server call with this activity as
 * the callback, then sets up the action bar and, in edit mode, loads the record. Each request sets
 * clickable to false and shows a progress dialog; its success or failure callback dismisses the
 * dialog and sets clickable back to true. The verification-code flow chains an employee lookup by
 * mobile, then the code request, then a 60-second countdown on the button.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Employees_Add;
import com.galrolin.merchantForAndroid.web.WebUtil_Employees_Del;
import com.galrolin.merchantForAndroid.web.WebUtil_Employees_Update;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeeList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeesByEmployeeId;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_GetUserByMobile;
import com.galrolin.merchantForAndroid.web.inter.Interface_Employees_Add;
import com.galrolin.merchantForAndroid.web.inter.Interface_Employees_Del;
import com.galrolin.merchantForAndroid.web.inter.Interface_Employees_Update;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeeList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeesByEmployeeId;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetUserByMobile;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class Activity_Employee_AddOrUpdate extends Activity_Base implements Interface_GetEmployeesByEmployeeId,
		Interface_Employees_Update, Interface_Employees_Del,
		Interface_Employees_Add, Interface_GetUserByMobile,
		Interface_GetMsgCode, Interface_GetEmployeeList {
	/**
	 * Application object; supplies the logged-in employee, whose permissions gate the buttons, and
	 * the shop, whose expiry drives the upgrade banner.
	 */
	private GlobalInfo globalInfo;
	private Context context;
	/**
	 * Permission codes of the logged-in employee, read only in setActionBar to decide which action
	 * buttons appear.
	 */
	private List<String> permissions;
	/**
	 * An empty employeeid means add mode. roleid comes from the role chooser or the loaded record,
	 * and saveOrUpdate refuses to send without it.
	 */
	private String employeeid, roleid;
	@ViewInject(R.id.textview_emp_role_name)
	private TextView textview_emp_role_name;
	@ViewInject(R.id.edittext_user_mobile)
	private EditText edittext_user_mobile;
	@ViewInject(R.id.edittext_emp_nickname)
	private EditText edittext_emp_nickname;
	@ViewInject(R.id.textview_emp_status)
	private TextView textview_emp_status;
	@ViewInject(R.id.iv_status)
	private ImageView iv_status;
	@ViewInject(R.id.edittext_employ_dis)
	private EditText edittext_employ_dis;
	@ViewInject(R.id.textview_emp_del)
	private TextView textview_emp_del;
	@ViewInject(R.id.edittext_emp_number)
	private EditText edittext_emp_number;
	@ViewInject(R.id.relativelayout_emp_role)
	private RelativeLayout relativelayout_emp_role;
	@ViewInject(R.id.relativelayout_emp_status)
	private RelativeLayout relativelayout_emp_status;

	private WebUtil_GetEmployeesByEmployeeId webUtil_GetEmployeesByEmployeeId;
	private WebUtil_Employees_Add webUtil_Employees_Add;
	private WebUtil_Employees_Update webUtil_Employees_Update;
	private WebUtil_Employees_Del webUtil_Employees_Del;
	private WebUtil_GetUserByMobile webUtil_GetUserByMobile;
	private WebUtil_GetMsgCode webUtil_GetMsgCode;
	private WebUtil_GetEmployeeList webUtil_GetEmployeeList;

	/**
	 * Replaced on each showProgressbar call. Callbacks dismiss whichever dialog was shown last, so
	 * every request path must call showProgressbar before its web call.
	 */
	private CustomerControl_ProgressBar progress;
	/**
	 * False while a save, delete or load is pending, so repeated taps on those actions are ignored
	 * until a callback resets it.
	 */
	private boolean clickable = true;

	/**
	 * Status codes as mapped in the status sheet and the loader: 1 on job, 2 vacation, 0 leave. A
	 * new employee starts at 1.
	 */
	private int status = 1;
	/**
	 * Request code that onActivityResult matches to recognise a result from the role chooser.
	 */
	private int CODE_CHOOSE_ROLE = 5001;
	@ViewInject(R.id.iv_choose)
	private ImageView iv_choose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_addorupdate);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		// Must be read before setActionBar, which checks these codes.
		permissions = globalInfo.getEmployee().getPermissions();

		employeeid = getIntent().getStringExtra("employeeid");
		webUtil_GetEmployeesByEmployeeId = new WebUtil_GetEmployeesByEmployeeId(
				context, this);
		webUtil_Employees_Add = new WebUtil_Employees_Add(context, this);
		webUtil_Employees_Update = new WebUtil_Employees_Update(context, this);
		webUtil_Employees_Del = new WebUtil_Employees_Del(context, this);
		webUtil_GetUserByMobile = new WebUtil_GetUserByMobile(context, this);
		webUtil_GetMsgCode = new WebUtil_GetMsgCode(context, this);
		webUtil_GetEmployeeList = new WebUtil_GetEmployeeList(context, this);
		// Order matters: both calls read employeeid, and initControls also uses globalInfo and the
		// fetch helper, so they run only after those fields are set.
		setActionBar();
		initControls();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; any returned intent with this request code replaces the role
		// id and its displayed name.
		if (data != null && requestCode == CODE_CHOOSE_ROLE) {
			roleid = data.getStringExtra("roleid");
			textview_emp_role_name.setText(data.getStringExtra("name"));
		}
	}

	@OnClick(R.id.relativelayout_emp_role)
	private void onChooseRoleClick(View v) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_RolesManage_List.class);
			// "0" is sent when no role has been picked yet, so the chooser always receives a
			// value.
			intent.putExtra("roleid", CheckEmptyUtils.isEmpty(roleid) ? "0"
					: roleid);
			startActivityForResult(intent, CODE_CHOOSE_ROLE);
		}
	}

	@OnClick(R.id.tv_getverificationcode)
	private void onGetMsgClick(View v) {
		if (!CommonMethod.isFastDoubleClick()) {
			// Only an exact length of 11 characters is required here. saveOrUpdate applies the
			// fuller isMobileNO check instead.
			if (edittext_user_mobile.getText().toString().length() != 11) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.loginnamegs));
			} else {
				// Stays false across both chained requests, the employee lookup and then the code
				// request, until one of their callbacks resets it.
				clickable = false;
				showProgressbar();
				// A single equality filter on user.mobile, used to find an existing employee with
				// the typed number.
				Filters filters = new Filters();
				filters.setField_name("user.mobile");
				filters.setOpertator("=");
				filters.setValue(edittext_user_mobile.getText().toString());
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(filters);
				try {
					// Gson serialises the JSONArray's own fields into an object whose "values"
					// entry holds the filter list. That entry's text is passed as the filter
					// argument, next to the comma-separated list of requested columns.
					webUtil_GetEmployeeList
							.getEmployeeList(
									"employeeid,nickname,roleid,mobile,role.name,status,type,user.mobile,type,expire,number,description",
									new JSONObject(new Gson().toJson(jsonArray))
											.getString("values"), 20, 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@OnClick(R.id.relativelayout_emp_status)
	private void onChooseStatusClick(View v) {
		if (!CommonMethod.isFastDoubleClick()) {
			showStatusAlertDialog();
		}
	}

	// 删除
	@OnClick(R.id.textview_emp_del)
	private void onDelClick(View v) {
		// Ignored while another request is pending. The flag is set false only after the user
		// confirms in the dialog.
		if (clickable) {
			CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
					context);
			builder.setMessage(getString(R.string.del_sure));
			builder.setNegativeButton(getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton(getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							clickable = false;
							showProgressbar();
							webUtil_Employees_Del.delEmployee(employeeid);
						}
					});
			builder.create().show();
		}
	}

	private void initControls() {
		final View upgrade_shop = (View) findViewById(R.id.upgrade_shop);
		// Shop expiry is compared in seconds, and -1 never shows the banner. Example: expire 1700
		// with now 1800 shows it, expire 1900 hides it, and expire -1 hides it at any time.
		long currentTimeSecond = System.currentTimeMillis() / 1000;
		long shopExpire = globalInfo.getShop().getExpire();
		if (shopExpire < currentTimeSecond && shopExpire != -1) {
			upgrade_shop.setVisibility(View.VISIBLE);
		} else {
			upgrade_shop.setVisibility(View.GONE);
		}
		if (clickable) {
			// In edit mode the record is fetched once here; the form is filled in
			// onGetEmployeesByEmployeeIdSuccess.
			if (!CheckEmptyUtils.isEmpty(employeeid)) {
				clickable = false;
				showProgressbar();
				webUtil_GetEmployeesByEmployeeId
						.getEmployeesByEmployeeId(employeeid);
			}
		}
		// 去升级
		upgrade_shop.findViewById(R.id.textview_upgrade_shop)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(Activity_Employee_AddOrUpdate.this,
								Activity_Shop_Upgrade.class);
						startActivity(intent);
					}
				});
	}

	private void showStatusAlertDialog() {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
				this);
		// The sheet cannot be dismissed by touching outside it, so the user must pick an option or
		// cancel.
		builder.setActionCancelableOnTouchOutside(false)
				.setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.employ_on_job, R.color.green_login);
		builder.addActionOtherOperation(R.string.employ_vacation, R.color.green_login);
		builder.addActionOtherOperation(R.string.employ_leave, R.color.green_login);
		builder.setActionText_cancel_Color(R.color.text_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet,
					int index) {
				// Index follows the order the three options were added: 0 sets status 1, 1 sets 2,
				// 2 sets 0. The label is updated with the code.
				switch (index) {
				case 0:
					status = 1;
					textview_emp_status.setText(R.string.employ_on_job);
					break;
				case 1:
					status = 2;
					textview_emp_status.setText(R.string.employ_vacation);
					break;
				case 2:
					status = 0;
					textview_emp_status.setText(R.string.employ_leave);
					break;
				}
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});

		// Title shows add or update depending on whether an employee id was passed in.
		if (CheckEmptyUtils.isEmpty(employeeid))
			((TextView) actionBar.getCustomView().findViewById(
					R.id.textview_actinbar_title)).setText(R.string.employ_add);
		else
			((TextView) actionBar.getCustomView().findViewById(
					R.id.textview_actinbar_title))
					.setText(R.string.employ_update);

		// The save button appears if either permission code is present; without both, the form has
		// no way to submit.
		if (permissions.contains("e58ab26364")
				|| permissions.contains("37cccd8a58")) {
			((Button) (actionBar.getCustomView()
					.findViewById(R.id.button_actionbar_operation2)))
					.setText(R.string.save);
			actionBar.getCustomView()
					.findViewById(R.id.button_actionbar_operation2)
					.setVisibility(View.VISIBLE);
			actionBar.getCustomView()
					.findViewById(R.id.button_actionbar_operation2)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							saveOrUpdate();
						}
					});
		}

		// Delete needs both of these codes and an existing employee, because there is nothing to
		// delete in add mode.
		if (permissions.contains("e58ab26364")
				&& permissions.contains("1450d54ffe")
				&& !CheckEmptyUtils.isEmpty(employeeid))
			textview_emp_del.setVisibility(View.VISIBLE);
	}

	protected void saveOrUpdate() {
		if (clickable) {
			// TreeMap keeps the request fields in sorted key order.
			TreeMap<String, Object> map = new TreeMap<String, Object>();
			// Checks run in order: role, then mobile format, then nickname, then number. The first
			// failure shows its message and nothing is sent.
			if (CheckEmptyUtils.isEmpty(roleid)) {
				showAlertDialog_SingleModel(getString(R.string.employ_role_null));
			} else if (!CheckEmptyUtils.isEmpty(edittext_user_mobile.getText()
					.toString().trim())
					&& !CommonMethod.isMobileNO(edittext_user_mobile.getText()
							.toString().trim())) {
				// Reached only when the mobile is non-blank but fails isMobileNO; a blank mobile
				// is allowed.
				showAlertDialog_SingleModel(getString(R.string.loginnamegs));
			} else if (CheckEmptyUtils.isEmpty(edittext_emp_nickname.getText())) {
				showAlertDialog_SingleModel(getString(R.string.employ_nickname_null));
			} else if (CheckEmptyUtils.isEmpty(edittext_emp_number.getText()
					.toString())) {
				showAlertDialog_SingleModel(getString(R.string.input_number));
			} else {
				// The mobile is optional and omitted from the map when blank; otherwise its
				// trimmed value is sent. Nickname, description and number are sent untrimmed.
				if (!CheckEmptyUtils.isEmpty(edittext_user_mobile.getText()
						.toString().trim()))
					map.put("mobile", edittext_user_mobile.getText().toString().trim());
				map.put("roleid", roleid);
				map.put("nickname", edittext_emp_nickname.getText().toString());
				map.put("status", status);
				map.put("description", edittext_employ_dis.getText().toString());
				map.put("number", edittext_emp_number.getText().toString());
				clickable = false;
				showProgressbar();
				// An empty employeeid creates a new employee; otherwise the existing one is
				// updated with the same map.
				if (CheckEmptyUtils.isEmpty(employeeid))
					webUtil_Employees_Add.addEmployee(map);
				else
					webUtil_Employees_Update.updateEmployee(employeeid, map);
			}
		}
	}

	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context,
				getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	@Override
	public void onGetEmployeesByEmployeeIdSuccess(Employee employee) {
		clickable = true;
		progress.dismiss();
		// roleid and status are copied into fields, so saving without touching the chooser or the
		// status sheet resends the loaded values.
		roleid = employee.getRoleid();
		status = employee.getStatus();
		textview_emp_role_name.setText(employee.getRole().getName());
		edittext_user_mobile.setText(employee.getMobile());
		edittext_emp_nickname.setText(employee.getNickname());
		// Status 0 shows leave, 2 shows vacation, and any other value shows on job. For example, a
		// status of 5 displays as on job while the field keeps 5 for the next save.
		textview_emp_status
				.setText(employee.getStatus() == 0 ? R.string.employ_leave
						: (employee.getStatus() == 2 ? R.string.employ_vacation
								: R.string.employ_on_job));
		edittext_employ_dis.setText(employee.getDescription());
		edittext_emp_number.setText(employee.getNumber());
	}

	@Override
	public void onGetEmployeesByEmployeeIdFailde(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onEmployees_UpdateSuccess(Employee employee) {
		clickable = true;
		progress.dismiss();
		new ToastUtils(context).showCustomToast(500, getString(R.string.done));
		// Returns the launching intent unchanged with RESULT_OK so the caller knows something
		// changed.
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	public void onEmployees_UpdateFailde(ResponseError responseError) {
		clickable = true;
		progress.dismiss();
		// For error code 20601 the data string selects the message: "number", "nickname" or
		// "mobile" each map to their own text. Other error codes show the server's message.
		if (responseError.errorCode == 20601) {
			switch (responseError.data) {
			case "number":
				showAlertDialog_SingleModel(getString(R.string.num_exits));
				break;
			case "nickname":
				showAlertDialog_SingleModel(getString(R.string.name_exits));
				break;
			case "mobile":
				showAlertDialog_SingleModel(getString(R.string.phone_exits));
				break;

			default:
				break;
			}
		} else
			showAlertDialog_SingleModel(responseError.errorMessage);
	}

	@Override
	public void onEmployees_DelSuccess() {
		clickable = true;
		progress.dismiss();
		new ToastUtils(this).showCustomToast(500,
				getString(R.string.del_success));
		Intent intent = getIntent();
		// The "ifDel" extra lets the caller tell a deletion from a save, since both return
		// RESULT_OK.
		intent.putExtra("ifDel", true);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onEmployees_DelFailde(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onEmployees_AddSuccess(Employee employee) {
		clickable = true;
		progress.dismiss();
		new ToastUtils(this).showCustomToast(500,
				getString(R.string.employee_add_success));
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	public void onEmployees_AddFailde(ResponseError responseError) {
		clickable = true;
		progress.dismiss();
		// Handled the same way as an update failure.
		if (responseError.errorCode == 20601) {
			switch (responseError.data) {
			case "number":
				showAlertDialog_SingleModel(getString(R.string.num_exits));
				break;
			case "nickname":
				showAlertDialog_SingleModel(getString(R.string.name_exits));
				break;
			case "mobile":
				showAlertDialog_SingleModel(getString(R.string.phone_exits));
				break;

			default:
				break;
			}
		} else
			showAlertDialog_SingleModel(responseError.errorMessage);
	}

	private final String NUMBER = "number";
	private final String NICKNAME = "nickname";
	private final String MOBILE = "mobile";

	@Override
	public void onGetUserByMobileSuccess(UserInfo userInfo) {
		clickable = true;
		progress.dismiss();
		edittext_emp_nickname.setText(userInfo.getNickname());
	}

	@Override
	public void onGetUserByMobileFailed(ResponseError errorInfo) {
		clickable = true;
		progress.dismiss();
		// Error code 20100 closes the dialog without a message; any other code shows the server's
		// text.
		if (errorInfo.errorCode != 20100) 
			showAlertDialog_SingleModel(errorInfo.errorMessage);
	}

	/**
	 * Runs for 60000 ms with a tick every 1000 ms, about 60 ticks, and updates the code button on
	 * each tick.
	 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			button_msgcode.setTextColor(getResources().getColor(
					R.color.text_right_color));
			// Shows whole seconds left. For example, 42000 ms remaining gives 42 followed by the
			// suffix string.
			button_msgcode.setText(millisUntilFinished / 1000
					+ getResources().getString(R.string.minslater));
		}

		@Override
		public void onFinish() {
			button_msgcode
					.setTextColor(getResources().getColor(R.color.green_login));
			button_msgcode.setText(R.string.getmsgcode);
			// Re-enabled only when the countdown finishes, so a new code can be requested at most
			// once per minute.
			button_msgcode.setEnabled(true);
		}
	};

	@ViewInject(R.id.tv_getverificationcode)
	private TextView button_msgcode;

	@Override
	public void onGetMsgCodeSuccess() {
		clickable = true;
		progress.dismiss();
		// The button stays disabled until the timer's onFinish runs.
		button_msgcode.setEnabled(false);
		timer.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelled before destruction so pending ticks stop writing to this activity's views.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onGetMsgCodeFailed(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onGetEmployeeListSuccess(List<Employee> liEmployees) {
		// A non-empty list means an employee already uses this mobile, so the flow stops and shows
		// a message. An empty list goes on to request the code, keeping clickable false and the
		// progress dialog open until the code callbacks run.
		if (liEmployees.size() > 0) {
			clickable = true;
			progress.dismiss();
			showAlertDialog_SingleModel(getString(R.string.emoloy_has));
		} else
			webUtil_GetMsgCode.getMsgCode(edittext_user_mobile.getText()
					.toString(), "employee_regist");
	}

	@Override
	public void onGetEmployeeListFailde(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

}
