/*
 * Verifies the user in network steps before sending a shop initialisation request with the type
 * chosen on the previous screen. Tapping the code label checks the entered password. On success,
 * an SMS code is requested for the user's mobile and a 60-second countdown starts. The action-bar
 * OK button checks the entered code, and on success a confirmation dialog sends shopid, code and
 * type. Each WebUtil reports back through the interface callbacks this activity implements. The
 * clickable flag and the progress dialog are shared across the steps: each request clears the flag
 * and shows progress, and the callback that ends a chain sets the flag back and dismisses the
 * dialog.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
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
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CheckMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_CheckPassword;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_Shop_Init;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckPassword;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shop_Init;

public class Activity_Shop_Init_Submit extends Activity_Base implements
		Interface_CheckPassword, Interface_GetMsgCode, Interface_CheckMsgCode, Interface_Shop_Init {

	private Context context;
	private GlobalInfo globalInfo;
	@ViewInject(R.id.textview_user_mobile)
	private TextView textview_user_mobile;

	/**
	 * Guards against starting a second request while one is in flight. It is set false before each
	 * request and true again in every callback that ends a chain.
	 */
	private boolean clickable = true;
	private CustomerControl_ProgressBar progress;
	private WebUtil_CheckPassword webUtil_CheckPassword;
	private WebUtil_GetMsgCode webUtil_GetMsgCode;
	private WebUtil_CheckMsgCode webUtil_CheckMsgCode;
	private WebUtil_Shop_Init webUtil_Shop_Init;

	private UserInfo userInfo;
	@ViewInject(R.id.edittext_user_password)
	private EditText edittext_user_password;
	@ViewInject(R.id.tv_user_getverificationcode)
	private TextView tv_user_getverificationcode;
	@ViewInject(R.id.edittext_user_verificationcode)
	private EditText edittext_user_verificationcode;

	/**
	 * Runs for 60000 ms with a tick every 1000 ms. Each tick shows the whole seconds left, so
	 * 59500 ms remaining shows 59 followed by the minslater text. onFinish restores the label so a
	 * new code can be requested.
	 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			tv_user_getverificationcode.setEnabled(false);
			tv_user_getverificationcode
					.setTextColor(getResources().getColor(
							R.color.text_right_color));
			tv_user_getverificationcode.setText((millisUntilFinished / 1000)
					+ getResources().getString(R.string.minslater));
		}

		@Override
		public void onFinish() {
			tv_user_getverificationcode.setTextColor(getResources().getColor(
					R.color.green_login));
			tv_user_getverificationcode.setText(R.string.getmsgcode);
			tv_user_getverificationcode.setEnabled(true);
		}
	};
	private String shopid;
	private int type;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_shop_trans);
		ViewUtils.inject(this);
		context = this;

		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		webUtil_CheckPassword = new WebUtil_CheckPassword(context, this);
		webUtil_GetMsgCode = new WebUtil_GetMsgCode(context, this);
		webUtil_CheckMsgCode = new WebUtil_CheckMsgCode(context, this);
		webUtil_Shop_Init = new WebUtil_Shop_Init(context, this);

		userInfo = globalInfo.getCurrentUserInfo();
		shopid = globalInfo.getShop().getShopid();
		// Falls back to 0 when the extra is missing.
		type = getIntent().getIntExtra("type", 0);

		setActionBar();

		initControl();
	}

	@OnClick(R.id.tv_user_getverificationcode)
	private void onUserGetverificationcode(View view) {
		if (clickable) {
			if (CheckEmptyUtils.isEmpty(edittext_user_password.getText()
					.toString())) {
				showAlertDialog_SingleModel(getString(R.string.nopassword));
			} else {
				clickable = false;
				showProgressbar();
				webUtil_CheckPassword.onCheckPassword(edittext_user_password
						.getText().toString(), "shop_init");
			}
		}
	}

	private void initControl() {
		textview_user_mobile.setText(userInfo.getMobile());
	}

	private void setActionBar() {
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setCustomView(R.layout.layout_actionbar);
		View mCustomView = mActionBar.getCustomView();
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.textview_actinbar_title);
		mTitleTextView.setText(R.string.shop_init);

		mCustomView.findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						finish();
					}
				});
		mCustomView.findViewById(R.id.button_actionbar_operation2)
				.setVisibility(View.VISIBLE);
		((Button) mCustomView.findViewById(R.id.button_actionbar_operation2))
				.setText(R.string.ok);
		mCustomView.findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						checkMsg();
					}
				});
	}

	/**
	 * Sends the mobile number as shown in the text view, not re-read from userInfo, together with
	 * the typed code for server-side checking.
	 */
	protected void checkMsg() {
		if (clickable) {
			if (CheckEmptyUtils.isEmpty(edittext_user_verificationcode
					.getText().toString())) {
				showAlertDialog_SingleModel(getString(R.string.veCodenull));
			} else {
				clickable = false;
				showProgressbar();
				webUtil_CheckMsgCode.checkMsgCode(textview_user_mobile
						.getText().toString(), edittext_user_verificationcode
						.getText().toString());
			}
		}
	}

	/**
	 * Runs after the code check succeeds. It re-reads the code and captures it as final, so the
	 * value sent is the one present when the dialog opened. Only the positive button sends the
	 * request; cancel just closes the dialog.
	 */
	private void goInit() {
		final String smscode = edittext_user_verificationcode.getText()
				.toString();
		if (CheckEmptyUtils.isEmpty(smscode)) {
			showAlertDialog_SingleModel(getString(R.string.veCodenull));
		} else {
			CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
			builder.setMessage(getString(R.string.shop_init_sure));
			builder.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int which) {
							dialog.dismiss();

							// Cleared again because onCheckMsgCodeSuccess had already set
							// clickable back to true before calling goInit.
							clickable = false;
							showProgressbar();
							webUtil_Shop_Init.onInit(shopid, smscode, type);
						}
					});
			builder.create().show();
		}
	}

	private void showProgressbar() {
		// Replaces the reference each time, so callbacks always dismiss the most recently shown
		// progress dialog.
		progress = CustomerControl_ProgressBar.show(context, getResources()
				.getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	@Override
	public void onCheckPasswordSuccess() {
		// Locks the password field and the code label while the SMS code is requested. clickable
		// stays false and progress stays up, because this step continues straight into the code
		// request instead of ending the chain.
		edittext_user_password.setEnabled(false);
		tv_user_getverificationcode.setEnabled(false);
		webUtil_GetMsgCode.getMsgCodeForAppKey(userInfo.getMobile(),
				"shop_init");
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
		timer.start();
	}

	@Override
	public void onGetMsgCodeFailed(String errorMessage) {
		clickable = true;
		// Unlocks the password field and the label so the user can correct the password and retry.
		edittext_user_password.setEnabled(true);
		tv_user_getverificationcode.setEnabled(true);
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onCheckMsgCodeSuccess() {
		clickable = true;
		progress.dismiss();
		goInit();
	}

	@Override
	public void onCheckMsgCodeFailed(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onShop_InitSuccess() {
		clickable = true;
		progress.dismiss();
		ToastUtils toastUtils = new ToastUtils(context);
		toastUtils.showToast(R.string.done);
		// Closes the screen once the success toast is shown.
		finish();
	}

	@Override
	public void onShop_InitFailde(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its callbacks do not update the label after the activity is
		// destroyed.
		timer.cancel();
		super.onDestroy();
	}
}
