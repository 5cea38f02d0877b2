/*
 * Collects the successor's mobile number and login password and sends them, with the kept-back
 * cash, through WebUtil_Shift_ToShift. It then reacts to the result callbacks. pre_cash comes from
 * the Intent sent by Activity_Shift_ToShift and is only shown and forwarded here. The clickable
 * flag and a progress dialog bracket each request: toShift clears the flag and shows the dialog,
 * and both callbacks set the flag back. On success, the returned user and employee become the
 * current session. After a toast and a delay, every registered screen is closed and the main page
 * is started. On failure, the server's message is shown.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.tool.Tool_Save_Userinfo;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Shift_ToShift;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shift_ToShift;

import java.util.TreeMap;

public class Activity_Shift_ToSubmit extends Activity_Base implements Interface_Shift_ToShift {
	
	private Context context;
	
	/**
	 * Built with this activity as its callback target, which is why the class implements
	 * Interface_Shift_ToShift.
	 */
	private WebUtil_Shift_ToShift webUtil_Shift_ToShift;
	
	@ViewInject(R.id.tv_preserved_cash)
	private TextView tv_preserved_cash;
	@ViewInject(R.id.ev_successer_mobile)
	private EditText ev_successer_mobile;
	@ViewInject(R.id.ev_login_password)
	private EditText ev_login_password;
	
	/**
	 * Blocks repeat submissions. It is false from the moment a request is sent until either
	 * callback runs.
	 */
	private boolean clickable = true;
	private GlobalInfo globalInfo;
	private long pre_cash;
	/**
	 * Set only when a request starts. Both callbacks dismiss it, so they depend on toShift having
	 * shown it first.
	 */
	private CustomerControl_ProgressBar progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shift_tosubmit);
		ViewUtils.inject(this);
		
		context = this;
		globalInfo = (GlobalInfo)getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		
		// Defaults to 0 when the extra is missing.
		pre_cash = getIntent().getLongExtra("pre_cash", 0);
		
		webUtil_Shift_ToShift = new WebUtil_Shift_ToShift(context, this);
		
		setActionBar();
		initControl();
	}
	
	private void initControl() {
		tv_preserved_cash.setText(CommonMethod.formatToString(pre_cash/100.0));
	}
	
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.shifts);
		View button = actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
		button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}
			
		});
		Button b_save = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		b_save.setText(R.string.ok);
		b_save.setVisibility(View.VISIBLE);
		b_save.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				toShift();
			}
			
		});
	}
	
	protected void toShift() {
		// Taps made while a request is pending are ignored without any message.
		if ( clickable ) {
			// The mobile number is checked before the password, so only the first missing field is
			// reported.
			if ( CheckEmptyUtils.isEmpty(ev_successer_mobile.getText().toString()) ) {
				showAlertDialog_SingleModel(getString(R.string.shift_successer_mobile_null));
			}
			else if ( CheckEmptyUtils.isEmpty(ev_login_password.getText().toString()) ) {
				showAlertDialog_SingleModel(getString(R.string.nopassword));
			}
			else {
				// The flag is cleared before the dialog and the request, so a second tap during
				// the call is dropped.
				clickable = false;
				showProgressbar();
				// The TreeMap keeps parameters sorted by key (mobile, password, preserved_cash).
				// preserved_cash is sent as the raw hundredths long.
				TreeMap<String, Object> map = new TreeMap<String, Object>();
				map.put("preserved_cash", pre_cash);
				map.put("mobile", ev_successer_mobile.getText().toString());
				map.put("password", ev_login_password.getText().toString());
				webUtil_Shift_ToShift.onShift(map);
			}			
		}
	}
	
	private void showProgressbar(){
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel( String message ) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_Shift_ToSubmit.this);
		builder.setMessage( message )
		.setSingleMode(getResources().getString(R.string.ok))
		.create().show();
	}

	@Override
	public void on_Shift_ToShiftSuccess(UserInfo userInfo, Employee employee) {
		clickable = true;
		// Stores the returned user info, then makes the returned employee the current one in the
		// shared application state.
		Tool_Save_Userinfo tool_Save_Userinfo = new Tool_Save_Userinfo(context);
		tool_Save_Userinfo.onSave(userInfo);
		globalInfo.setEmployeeid(employee.getEmployeeid());
		globalInfo.setEmployee(employee);
		ToastUtils toastUtils = new ToastUtils(context);
		toastUtils.showCustomToast(1, context.getString(R.string.shift_onshift_success));
		// The progress dialog stays up through this 3000 ms delay, while the toast is on screen.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable(){

			@Override
			public void run() {
				
				// Closes every activity registered through addActivityToAllActivitys, including
				// both shift screens, before opening the main page with isLogin true and
				// Activity_Login's class name as extras.
				globalInfo.finishAllActivitys();
				Intent intent = new Intent();
				intent.putExtra("isLogin", true);
				
				intent.setClass(context, Mainpage_SlidingMenu.class);
				intent.putExtra("className", Activity_Login.class.getName());
				startActivity(intent);
				// This activity is finished after the main page starts, and the dialog is
				// dismissed last.
				finish();
				progress.dismiss();
				
			}
		}, 3000);
	}

	@Override
	public void on_Shift_ToShiftFailde(ResponseError errorInfo) {
		clickable = true;
		// Dismisses the dialog shown by toShift and re-enables submission, so the user can correct
		// the input and try again.
		progress.dismiss();
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}
}
