/*
 * Shows one employee's details, fetched by the id passed in the launching intent. onCreate injects
 * the views, reads the current user's permissions and builds the web helper with this activity as
 * its callback. initControls then shows a progress box and starts the request, and the success or
 * failure callback either fills the fields or shows the error, dismissing the progress box in both
 * cases. When the edit screen returns, the details are reloaded, or the activity closes if the
 * employee was deleted. The ifFresh flag, set after an edit, makes both back paths report
 * RESULT_OK to the caller.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeesByEmployeeId;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeesByEmployeeId;

import java.util.List;

public class Activity_Employee_Detaile extends Activity_Base implements
		Interface_GetEmployeesByEmployeeId {
	@ViewInject(value = R.id.textview_emp_role_name)
	private TextView textview_emp_role_name;
	@ViewInject(value = R.id.edittext_user_mobile)
	private EditText edittext_user_mobile;
	@ViewInject(value = R.id.edittext_emp_nickname)
	private EditText edittext_emp_nickname;
	@ViewInject(value = R.id.textview_emp_status)
	private TextView textview_emp_status;
	@ViewInject(value = R.id.edittext_employ_dis)
	private EditText edittext_employ_dis;
	@ViewInject(value = R.id.edittext_emp_number)
	private EditText edittext_emp_number;
	@ViewInject(value = R.id.ll_user_mobile)
	private LinearLayout ll_user_mobile;
	@ViewInject(value = R.id.ll_discription)
	private LinearLayout ll_discription;

	private WebUtil_GetEmployeesByEmployeeId webUtil_GetEmployeesByEmployeeId;

	private GlobalInfo globalInfo;//用于用户获取shopid
	private Context context;

	private CustomerControl_ProgressBar_White progress;//加载进度框

	/**
	 * Request code for the edit screen; onActivityResult only handles results carrying this code.
	 */
	private int CODE_FRESH_DETAILE = 6001;
	private String employeeid;
	private List<String> permissions;//当前用户所有权限
	private long expir_date = 0;
	private boolean ifFresh = false;//是否有数据改动

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_detaile);

		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		// setActionBar reads this list, so it must be filled before setActionBar is called below.
		permissions = globalInfo.getEmployee().getPermissions();//获得当前用户所有权限

		// The same id is sent with every detail request and passed on to the edit screen.
		employeeid = getIntent().getStringExtra("employeeid");
		// The helper reports back through the two callbacks at the end of this class, so it must
		// exist before initControls sends the first request.
		webUtil_GetEmployeesByEmployeeId = new WebUtil_GetEmployeesByEmployeeId(
				context, this);
		setActionBar();
		initControls();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no intent is ignored, so in that case the details are not reloaded and
		// ifFresh stays unchanged.
		if (data != null) {
			if (requestCode == CODE_FRESH_DETAILE) {
				if (data.getBooleanExtra("ifDel", false)) {//员工被删除
					setResult(RESULT_OK, getIntent());//有员工被删除或修改
					finish();
				} else {
					ifFresh = true;//标记从员工编辑页返回，也就是有修改过
					// A reload shows a new progress box and sends the detail request again.
					initControls();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only with changes is RESULT_OK set before finishing; otherwise the default back
			// handling runs and no result is set.
			if (ifFresh) {
				setResult(RESULT_OK, getIntent());//有员工被删除或修改
				finish();
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs from onCreate and again after each edit, so every call repeats both the banner check
	 * and the network request.
	 */
	private void initControls() {
		//初始化显示升级信息
		View upgrade_shop = findViewById(R.id.upgrade_shop);
		long expire = globalInfo.getShop().getExpire();
		long currentTime = System.currentTimeMillis() / 1000;
		// Both values are in seconds and -1 is treated as never expiring; for example expire 1000
		// with a current time of 2000 shows the banner, while expire -1 always hides it.
		if (expire < currentTime && expire != -1) {
			upgrade_shop.setVisibility(View.VISIBLE);
		} else {
			upgrade_shop.setVisibility(View.GONE);
		}
		upgrade_shop.findViewById(R.id.textview_upgrade_shop).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, Activity_Shop_Upgrade.class);
						startActivity(intent);
					}
				});
		//请求进度框

		showProgressbar();
		//查询员工详情
		webUtil_GetEmployeesByEmployeeId
				.getEmployeesByEmployeeId(employeeid);
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		actionBar.getCustomView()//设置返回事件
				.findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Mirrors the back key: RESULT_OK only if something changed, but the
						// activity finishes in either case.
						if (ifFresh) {
							setResult(RESULT_OK, getIntent());
						}
						finish();
					}
				});
		((TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title))
				.setText(R.string.employ_detaile);
		// The edit button is set up only when the user holds either of these two permission codes;
		// otherwise this code leaves it as the layout defines it.
		if (permissions.contains("e58ab26364") || permissions.contains("37cccd8a58")) {
			((Button) actionBar.getCustomView().findViewById(
					R.id.button_actionbar_operation2)).setText(R.string.edit);;
			actionBar.getCustomView()
					.findViewById(R.id.button_actionbar_operation2)
					.setVisibility(View.VISIBLE);
			actionBar.getCustomView()
					.findViewById(R.id.button_actionbar_operation2)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(context,
									Activity_Employee_AddOrUpdate.class);
							intent.putExtra("employeeid", employeeid);//将员工id传递到AddOrUpdate界面
							// The result comes back to onActivityResult, which either closes this
							// screen on deletion or reloads the details.
							startActivityForResult(intent, CODE_FRESH_DETAILE);
						}
					});
		}
	}

	private void showProgressbar() {
		// The handle is kept so that both callbacks can dismiss the box.
		progress = CustomerControl_ProgressBar_White.show(context, context
				.getResources().getString(R.string.wait), null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
				.setSingleMode(context.getResources().getString(R.string.ok))
				.create().show();
	}

	@Override
	public void onGetEmployeesByEmployeeIdSuccess(Employee employee) {
		progress.dismiss();
		textview_emp_role_name.setText(employee.getRole().getName());
		// The mobile row is shown only when CheckEmptyUtils finds a value, and it is hidden again
		// if a reload returns none.
		if (!CheckEmptyUtils.isEmpty(employee.getMobile())) {
			ll_user_mobile.setVisibility(View.VISIBLE);
			edittext_user_mobile.setText(employee.getMobile());
		} else {
			ll_user_mobile.setVisibility(View.GONE);;
		}
		edittext_emp_nickname.setText(employee.getNickname());
		// Status 0 maps to leave and 2 to vacation; any other value, such as 1, is shown as on
		// job.
		textview_emp_status
				.setText(employee.getStatus() == 0 ? R.string.employ_leave
						: employee.getStatus() == 2 ? R.string.employ_vacation
								: R.string.employ_on_job);
		// The description row follows the same show or hide rule as the mobile row.
		if (!CheckEmptyUtils.isEmpty(employee.getDescription())) {
			ll_discription.setVisibility(View.VISIBLE);
			edittext_employ_dis.setText(employee.getDescription());
		} else {
			ll_discription.setVisibility(View.GONE);
		}
		edittext_emp_number.setText(employee.getNumber());
	}

	@Override
	public void onGetEmployeesByEmployeeIdFailde(String errorMessage) {
		// Dismisses the box before the error dialog so that the dialog is not left behind a
		// spinner that never closes.
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

}
