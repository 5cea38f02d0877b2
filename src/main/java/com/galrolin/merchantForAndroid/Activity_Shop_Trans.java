/*
 * Checks the user's password and an SMS code before opening the shop transfer submit screen.
 * Tapping the code link checks the typed password; on success the password field locks and a code
 * is requested for the user's mobile, and when that succeeds a 60-second countdown disables the
 * link. The Next action button sends the mobile and the typed code for checking and, on success,
 * opens Activity_Shop_Trans_Submit. One clickable flag and one progress dialog cover each request
 * chain: both are set before the first call, then reset and dismissed in whichever callback ends
 * the chain.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CheckMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_CheckPassword;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckPassword;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;

public class Activity_Shop_Trans extends Activity_Base implements
		Interface_CheckPassword, Interface_GetMsgCode,Interface_CheckMsgCode {

	private GlobalInfo globalInfo;
	private Context context;
	private WebUtil_CheckPassword webUtil_CheckPassword;
	private WebUtil_GetMsgCode webUtil_GetMsgCode;
	private CustomerControl_ProgressBar progress;
	private UserInfo userInfo;
	// 控件

	@ViewInject(R.id.edittext_user_password)
	private EditText edittext_user_password;
	@ViewInject(R.id.edittext_user_verificationcode)
	private EditText edittext_user_verificationcode;
	@ViewInject(R.id.textview_user_mobile)
	private TextView textview_user_mobile;
	@ViewInject(R.id.tv_user_getverificationcode)
	private TextView tv_user_getverificationcode;

	private WebUtil_CheckMsgCode webUtil_CheckMsgCode;
	/**
	 * Shared by the code request and the Next action, so neither can start while a request from
	 * either is pending.
	 */
	private boolean clickable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_trans);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		userInfo = globalInfo.getCurrentUserInfo();
		webUtil_CheckPassword = new WebUtil_CheckPassword(context, this);
		webUtil_GetMsgCode = new WebUtil_GetMsgCode(context, this);
		webUtil_CheckMsgCode = new WebUtil_CheckMsgCode(context,this);
		setActionBar();
		initControl();
	}

	@OnClick(R.id.tv_user_getverificationcode)
	private void onUserGetverificationcode(View view) {
		// Taps during a pending request are ignored without feedback.
		if (clickable) {
			if (CheckEmptyUtils.isEmpty(edittext_user_password.getText()
					.toString())) {
				showAlertDialog_SingleModel(getString(R.string.nopassword));
			} else {
				// Cleared here and restored only by a final callback, since a password success
				// continues straight into the SMS request.
				clickable = false;
				showProgressbar();
				// The "shop_trans" argument is sent with both the password check and the code
				// request.
				webUtil_CheckPassword.onCheckPassword(edittext_user_password
						.getText().toString(),
						"shop_trans");
				}
		}
	}

	private void initControl() {
		// The displayed mobile is later read back from this view as the number whose code is
		// checked.
		textview_user_mobile.setText(userInfo.getMobile());
	}

	// 设置标题栏
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title))
				.setText(R.string.shop_trans);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		// Shows the second action button and labels it Next for the code check step.
		actionBar.getCustomView()
		.findViewById(R.id.button_actionbar_operation2)
		.setVisibility(View.VISIBLE);
		((Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2)).setText(R.string.next);
		actionBar.getCustomView()
		.findViewById(R.id.button_actionbar_operation2)
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// 跳转转让店铺第一步界面
				checkMsg();						
				
			}
		});
	}

	protected void checkMsg() {
		// Uses the same flag as the code link, so Next does nothing while a password or SMS
		// request is running.
		if (clickable == true) {
			if (CheckEmptyUtils.isEmpty(edittext_user_verificationcode
					.getText().toString())) {
				showAlertDialog_SingleModel(getString(R.string.veCodenull));
			} else {
				clickable = false;
				showProgressbar();
				// Sends the mobile shown on screen together with the typed code.
				webUtil_CheckMsgCode.checkMsgCode(textview_user_mobile.getText()
						.toString(), edittext_user_verificationcode.getText()
						.toString());
			}
		}
	}

	// 显示提示框

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	// 显示进度条
	private void showProgressbar() {
		// Each call replaces the field, and the callbacks dismiss whichever dialog it holds at the
		// time.
		progress = CustomerControl_ProgressBar.show(context,
				getResources().getString(R.string.wait), false, null);
	}

	// 倒计时
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {
		// Example: with 59000 ms left the link reads 59 followed by the minslater string, and it
		// stays disabled and greyed out for each tick.
		@Override
		public void onTick(long millisUntilFinished) {
			tv_user_getverificationcode.setEnabled(false);
			tv_user_getverificationcode.setTextColor(getResources().getColor(
					R.color.text_right_color));
			tv_user_getverificationcode.setText(
					millisUntilFinished / 1000
							+ getResources().getString(R.string.minslater));
		}

		@Override
		public void onFinish() {
			// Restores the link's colour, text and enabled state so a new code can be requested.
			tv_user_getverificationcode.setTextColor(getResources().getColor(
					R.color.green_login));
			tv_user_getverificationcode.setText(R.string.getmsgcode);
			tv_user_getverificationcode.setEnabled(true);
		}
	};

	@Override
	public void onCheckPasswordSuccess() {
		// The password field locks once checked; the progress dialog and the cleared flag carry on
		// into the SMS request.
		edittext_user_password.setEnabled(false);
		webUtil_GetMsgCode.getMsgCodeForAppKey(userInfo.getMobile(),
				"shop_trans");
	}

	@Override
	public void onCheckPasswordFailde(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onGetMsgCodeSuccess() {
		clickable = true;
		progress.dismiss();
		// The countdown starts only after the code has actually been sent.
		timer.start();
	}

	@Override
	public void onGetMsgCodeFailed(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onCheckMsgCodeSuccess() {
		clickable = true;
		progress.dismiss();
		// 跳转转让店铺第二部界面
		Intent intent = new Intent();
		intent.setClass(context, Activity_Shop_Trans_Submit.class);
		startActivity(intent);
	}

	@Override
	public void onCheckMsgCodeFailed(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its callbacks do not update views after the screen is destroyed.
		timer.cancel();
		super.onDestroy();
	}

}
