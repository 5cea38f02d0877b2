/*
 * Screen where a signed-in user changes their password. The action-bar save button checks the
 * three fields and passes the old and new password to WebUtil_ResetPassword, which answers through
 * onResetPasswordSuccess or onResetPasswordFailde. The request and its callbacks share the
 * clickable flag and the progress dialog: sending clears the flag and shows the dialog, and each
 * callback sets the flag again and dismisses the dialog. On success the returned token goes into
 * DataConst.TOKEN and the stored user row is replaced, then a confirmation dialog closes the
 * screen. Tapping the background hides the soft keyboard.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtil_ResetPassword;
import com.galrolin.merchantForAndroid.web.inter.Interface_ResetPassword;

//修改密码
public class Activity_UserInfo_ChangePassword extends Activity_Base implements Interface_ResetPassword {
	private DbUtils dbUtils;
	private RelativeLayout layout_all;
	private ActionBar actionBar;
	/**
	 * Created lazily by showProgressbar. The failure callback sets it back to null so the next
	 * request builds a fresh dialog. The success path leaves it set, because the screen closes
	 * afterwards.
	 */
	private CustomerControl_ProgressBar progress;
	private GlobalInfo globalInfo;
	/**
	 * Built in onCreate with this activity as both context and result listener, so the request's
	 * outcome comes back to the two callbacks below.
	 */
	private WebUtil_ResetPassword webUtil_ResetPassword;
	// 可否可以点击
	private boolean clickable = true;
	private EditText editText_oldPassword;
	private EditText editText_newPassword;
	private EditText editText_newPasswordCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_resetpassword);
		ViewUtils.inject(this);

		layout_all = (RelativeLayout) findViewById(R.id.relativelayout_resetpassword_inlogin_all);
		editText_oldPassword = (EditText) findViewById(R.id.editext_resetpassword_inlogin_oldpwd);
		editText_newPassword = (EditText) findViewById(R.id.editext_resetpassword_inlogin_newpwd);
		editText_newPasswordCheck = (EditText) findViewById(R.id.editext_resetpassword_inlogin_newpwdcheck);
		// Exceptions from the setup below are only printed and the screen stays open, so a failure
		// can leave later fields, such as the web helper, unset.
		try {
			// 自定义的Application全局类
			globalInfo = (GlobalInfo) getApplicationContext();
			globalInfo.addActivityToAllActivitys(this);

			// Opens the app database by file name. The other user-info screens open the same name,
			// so they all read and write the same UserInfo rows.
			dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
			webUtil_ResetPassword = new WebUtil_ResetPassword(this, this);

			setActionBar();
			initControls();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setActionBar() {

		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		((TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title))
				.setText(R.string.updatepassword);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The back button finishes only when CommonMethod.isFastDoubleClick lets
						// the tap through; it is not blocked while a request is pending.
						if (!CommonMethod.isFastDoubleClick())
							finish();
					}
				});
		findViewById(R.id.button_actionbar_operation2).setVisibility(
				View.VISIBLE);
		((TextView) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2)).setText(R.string.store);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Taps are ignored while a request is pending. The checks run in order and
						// only the first one that fails is shown: empty old password, empty new
						// password, new password shorter than 6 characters, empty confirmation,
						// then mismatch. For example, old "abc" with new "12345" stops at the
						// length check.
						if (clickable && !CommonMethod.isFastDoubleClick()) {
							String oldPsW = editText_oldPassword.getText()
									.toString();
							String newPsW = editText_newPassword.getText()
									.toString();
							String newPswCheck = editText_newPasswordCheck
									.getText().toString();
							if (oldPsW == null
									|| (oldPsW != null && oldPsW.length() == 0)) {
								showAlertDialog_SingleModel(getResources()
										.getString(R.string.pleaseenteroldpwd));
							} else if (newPsW == null
									|| (newPsW != null && newPsW.length() == 0)) {
								showAlertDialog_SingleModel(getResources()
										.getString(R.string.pleaseenternewpwd));
							} else if (newPsW != null && newPsW.length() < 6) {
								showAlertDialog_SingleModel(getResources()
										.getString(R.string.passwordegs));
							} else if (newPswCheck == null
									|| (newPswCheck != null && newPswCheck
											.length() == 0)) {
								showAlertDialog_SingleModel(getResources()
										.getString(
												R.string.pleaseenterpasswordagain));
							} else if ((newPsW != null && newPswCheck != null)
									&& !newPsW.equals(newPswCheck)) {
								showAlertDialog_SingleModel(getResources()
										.getString(R.string.passwordnotsame));
							} else {
								// Sends the confirmation text as the new password; here it equals
								// newPsW, because the mismatch check above passed.
								sendRequest_resetPassword(oldPsW, newPswCheck);
							}
						}
					}
				});
	}

	private void initControls() {
	}

	private void showProgressbar() {
		// Reuses an existing dialog, so calling this again while one is set does not stack a
		// second one.
		if (progress == null)
			progress = CustomerControl_ProgressBar.show(this,
					getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message) {

		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok))
				.create().show();
	}

	/**
	 * Wired to the root layout by ViewUtils.inject in onCreate, so taps on empty space land here.
	 */
	@OnClick({ R.id.relativelayout_resetpassword_inlogin_all })
	private void onLayoutClicked_HidenKeymap(View view) {
		InputMethodManager imm = (InputMethodManager) Activity_UserInfo_ChangePassword.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The fields are unfocused and the keyboard hidden only when the input method reports
		// itself active; the tapped view's window token identifies the window.
		boolean isOpen = imm.isActive();
		if (isOpen) {
			editText_oldPassword.clearFocus();
			editText_newPassword.clearFocus();
			editText_newPasswordCheck.clearFocus();
			// 隐藏输入法
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void sendRequest_resetPassword(String oldPsw, String newPsw) {
		// Cleared before sending so the save button ignores taps until one of the callbacks sets
		// it again.
		clickable = false;
		showProgressbar();
		webUtil_ResetPassword.resetPassword(oldPsw, newPsw);
	}

	@Override
	public void onResetPasswordSuccess(UserInfo user) {
		clickable = true;
		progress.dismiss();

		// 修改密码成功后仍然需要更新Token
		try {
			// 更新Token便于网络接口的调用
			DataConst.TOKEN = user.getToken();

			// Deletes the stored row of the in-memory current user, then saves the returned user
			// in its place. Only the token of the in-memory user changes. If the delete throws,
			// the save is skipped, but the success dialog is still shown.
			dbUtils.delete(globalInfo.getCurrentUserInfo());

			globalInfo.getCurrentUserInfo().setToken(user.getToken());
			dbUtils.save(user);
		} catch (DbException e) {
			e.printStackTrace();
		}

		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(getResources().getString(R.string.changepwdsuccessful));
		// The screen finishes only when the user confirms this dialog, so it stays visible until
		// then.
		builder.setSingleModeWhitListener(
				getResources().getString(R.string.ok),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		builder.create().show();
	}

	@Override
	public void onResetPasswordFailde(String errorMessage) {
		clickable = true;
		progress.dismiss();
		// Cleared so the next showProgressbar builds a new dialog instead of keeping the dismissed
		// one.
		progress = null;
		showAlertDialog_SingleModel(errorMessage);
	}
}
