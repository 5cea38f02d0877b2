/*
 * Walks a signed-in user through deleting one shop, checking each step against the server before
 * the next one runs. The password is verified first, and only then is an SMS code sent to the
 * user's mobile. After that, the action-bar OK button sends the entered code for checking. Once
 * the code passes, a confirmation dialog fires the delete request. Each web helper reports back
 * through the interface methods this class implements. The shared clickable flag and progress
 * dialog span each request from its start to its callback.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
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
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_DelShop;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CheckMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_CheckPassword;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_Shop_Del;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckPassword;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shop_Del;

public class Activity_Shop_Del extends Activity_Base implements
		Interface_Shop_Del, Interface_CheckPassword, Interface_GetMsgCode,
		Interface_CheckMsgCode {

	private Context context;
	private GlobalInfo globalInfo;
	private WebUtil_CheckPassword webUtil_CheckPassword;
	private WebUtil_GetMsgCode webUtil_GetMsgCode;
	private WebUtil_CheckMsgCode webUtil_CheckMsgCode;
	private WebUtil_Shop_Del webUtil_Shop_Del;
	private UserInfo userInfo;
	/**
	 * Read from the launching intent's "shopid" extra and passed unchanged to the delete request.
	 */
	private String shopid;

	@ViewInject(R.id.textview_user_mobile)
	private TextView textview_user_mobile;
	@ViewInject(R.id.edittext_user_password)
	private EditText edittext_user_password;
	@ViewInject(R.id.tv_user_getverificationcode)
	private TextView tv_user_getverificationcode;
	@ViewInject(R.id.edittext_user_verificationcode)
	private EditText edittext_user_verificationcode;

	private CustomerControl_ProgressBar progress;
	/**
	 * Cleared before each server request and set back in each callback that ends a flow, so taps
	 * made while a request is pending are ignored.
	 */
	private boolean clickable = true;

	/**
	 * Counts down 60 seconds in 1-second ticks after a code is sent, keeping the get-code label
	 * disabled so no new code can be requested yet.
	 */
	private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			tv_user_getverificationcode.setEnabled(false);
			tv_user_getverificationcode.setTextColor(getResources().getColor(
					R.color.text_right_color));
			// Shows whole seconds left, e.g. 45000 ms gives "45" followed by the minslater text.
			tv_user_getverificationcode.setText((millisUntilFinished / 1000)
					+ getResources().getString(R.string.minslater));
		}

		@Override
		public void onFinish() {
			// Restores the label's colour, text and enabled state so another code can be
			// requested.
			tv_user_getverificationcode.setTextColor(getResources().getColor(
					R.color.green_login));
			tv_user_getverificationcode.setText(R.string.getmsgcode);
			tv_user_getverificationcode.setEnabled(true);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_trans);

		ViewUtils.inject(this);

		context = Activity_Shop_Del.this;

		globalInfo = (GlobalInfo) getApplicationContext();
		// Registers this screen so finishAllActivitys in the success path can close it along with
		// the others.
		globalInfo.addActivityToAllActivitys(this);

		// Every helper receives this activity as its callback target, so the results arrive in the
		// methods below.
		webUtil_CheckPassword = new WebUtil_CheckPassword(context,
				Activity_Shop_Del.this);
		webUtil_GetMsgCode = new WebUtil_GetMsgCode(context,
				Activity_Shop_Del.this);
		webUtil_CheckMsgCode = new WebUtil_CheckMsgCode(context,
				Activity_Shop_Del.this);
		webUtil_Shop_Del = new WebUtil_Shop_Del(context,
				Activity_Shop_Del.this);

		userInfo = globalInfo.getCurrentUserInfo();

		shopid = getIntent().getStringExtra("shopid");
		setActionBar();
		initControl();
	}

	/**
	 * First step: a non-empty password is required before any request is made.
	 */
	@OnClick(R.id.tv_user_getverificationcode)
	private void onUserGetverificationcode(View v) {
		if (clickable) {
			if (CheckEmptyUtils.isEmpty(edittext_user_password.getText()
					.toString())) {
				showAlertDialog_SingleModel(getString(R.string.nopassword));
			} else {
				clickable = false;
				showProgressbar();
				// The "shop_delete" argument is also sent with the code request, tying both calls
				// to the same operation.
				webUtil_CheckPassword.onCheckPassword(edittext_user_password
						.getText().toString(), "shop_delete");
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initControl() {
		// This displayed number is also what checkMsg later sends for code verification.
		textview_user_mobile.setText(userInfo.getMobile());
	}

	/**
	 * 实例化actionbar
	 */
	private void setActionBar() {

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textview_title = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		textview_title.setText(R.string.shop_delete);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Activity_Shop_Del.this.finish();
					}
				});
		// The second action-bar button is made visible, labelled OK, and used to submit the SMS
		// code.
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
				.setVisibility(View.VISIBLE);
		((Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2)).setText(R.string.ok);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						checkMsg();
					}
				});
	}

	/**
	 * 提交并验证验证码
	 */
	protected void checkMsg() {
		if (clickable) {
			if (CheckEmptyUtils.isEmpty(edittext_user_verificationcode
					.getText().toString())) {
				showAlertDialog_SingleModel(getString(R.string.veCodenull));
			} else {
				clickable = false;
				showProgressbar();
				// The mobile number is read from the label set in initControl, not from userInfo.
				webUtil_CheckMsgCode.checkMsgCode(textview_user_mobile
						.getText().toString(), edittext_user_verificationcode
						.getText().toString());
			}
		}
	}

	/**
	 * 删除店铺
	 */
	protected void goDel() {
		// Declared final so the dialog listener can capture it; the emptiness check repeats the
		// one done in checkMsg.
		final String smscode = edittext_user_verificationcode.getText()
				.toString();
		if (CheckEmptyUtils.isEmpty(smscode)) {
			showAlertDialog_SingleModel(getString(R.string.veCodenull));
		} else {

			CControl_AlertDialog_DelShop.Builder builder = new CControl_AlertDialog_DelShop.Builder(
					context);

			// The negative button carries the OK label and starts the deletion, while the positive
			// button carries Cancel and only closes the dialog, leaving clickable true.
			builder.setNegativeButton(
					getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							clickable = false;
							showProgressbar();
							webUtil_Shop_Del.onShop_Del(shopid, smscode);
						}
					});

			builder.setPositiveButton(
					getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			builder.create().show();
		}
	}

	/**
	 * 显示进度条
	 */
	private void showProgressbar() {
		// Replaces the stored progress dialog on every call; the callbacks dismiss whichever one
		// was shown last.
		progress = CustomerControl_ProgressBar.show(context, getResources()
				.getString(R.string.wait), false, null);
	}

	/**
	 * 显示单窗口提示
	 * 
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	@Override
	public void onShop_DelSuccess() {
		clickable = true;
		progress.dismiss();
		new ToastUtils(context).showToast(R.string.done);
		// 清除所有 activity
		globalInfo.finishAllActivitys();

		Intent intent = new Intent();
		intent.setClass(context, Activity_Switch_Shops.class);
		// Tells Activity_Switch_Shops which class name to use via the "className" extra.
		intent.putExtra("className", Activity_Shop_Detaile.class.getName());
		startActivity(intent);
	}

	@Override
	public void onShop_DelFailde(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onCheckPasswordSuccess() {
		// The progress dialog and the cleared clickable flag are kept in place because the code
		// request is chained straight on. The inputs are locked so the verified password cannot be
		// edited while the code is being sent.
		edittext_user_password.setEnabled(false);
		tv_user_getverificationcode.setEnabled(false);
		webUtil_GetMsgCode.getMsgCodeForAppKey(userInfo.getMobile(),
				"shop_delete");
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
		// The first tick fires at once, disabling the label until onFinish.
		timer.start();
	}

	@Override
	public void onGetMsgCodeFailed(String errorMessage) {
		// Unlocks the inputs that onCheckPasswordSuccess disabled, so the user can retry from the
		// password step.
		edittext_user_password.setEnabled(true);
		tv_user_getverificationcode.setEnabled(true);
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onCheckMsgCodeSuccess() {
		clickable = true;
		progress.dismiss();
		// Code accepted, so the deletion is now offered through the confirmation dialog.
		goDel();
	}

	@Override
	public void onCheckMsgCodeFailed(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks so the timer no longer updates views after the activity is
		// destroyed.
		timer.cancel();
		super.onDestroy();
	}
}
