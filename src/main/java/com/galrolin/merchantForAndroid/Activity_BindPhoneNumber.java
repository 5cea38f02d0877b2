/*
 * Screen for entering a phone number and saving it to the member whose id arrives in the memberid
 * extra. The save button in the custom action bar appears only for employees with a given
 * permission. Clicking it opens a progress bar and sends the number through WebUtil_MemberUpdate.
 * MemberUpDataListener closes the progress bar on either outcome: on success it returns the number
 * to the caller and finishes, and on failure it shows the server message in a one-button dialog.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontChangeEditText;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberByMobile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_MemberUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_MemberUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Activity_BindPhoneNumber extends Activity_Base {

	@ViewInject(R.id.et_phoneNumber)
	private FontChangeEditText et_phoneNumber;

	private GlobalInfo globalInfo;
	private List<String> permission = new ArrayList<String>();

	private WebUtil_GetMemberByMobile webUtil_GetMemberByMobile;
	private String memberid;
	private WebUtil_GetMsgCode webUtil_GetMsgCode;
	private boolean isGetterMsg;
	private CustomerControl_ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindphonenumber);
		ViewUtils.inject(this);

		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		// Must run before setActionBar; otherwise the permission check sees the initial empty list
		// and hides the save button.
		permission = globalInfo.getEmployee().getPermissions();

		setActionBar();

		// Id of the member to update; it is used only when the save button is clicked.
		memberid = getIntent().getStringExtra("memberid");

	}

	/** 设置actionbar */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView tvTitle = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title);
		tvTitle.setText(getResources().getString(R.string.bindPhoneNumber));

		Button btnSave = (Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2);
		btnSave.setText(R.string.ok);
		// The save button is visible only when the employee's permissions contain this code.
		if (permission.contains("c9a6fb3eda")) {
			btnSave.setVisibility(View.VISIBLE);
		} else {
			btnSave.setVisibility(View.GONE);
		}
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the field text exactly as typed under the key member_mobile; the progress
				// bar opened next stays up until the listener dismisses it.
				final String mobile = et_phoneNumber.getText().toString();
				showProgressbar();
				WebUtil_MemberUpdate webUtil_MemberUpdate = new WebUtil_MemberUpdate(
						Activity_BindPhoneNumber.this,
						new MemberUpDataListener());
				TreeMap<String, Object> map = new TreeMap<String, Object>();
				map.put("member_mobile", mobile);
				webUtil_MemberUpdate.updateMember(memberid, map);
			}
		});

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						CommonMethod.closeKeyBoard(Activity_BindPhoneNumber.this);
						// Finishes without calling setResult, so the caller receives
						// RESULT_CANCELED.
						finish();
					}
				});
	}

	/**
	 * 开启提示框 -- 单个按钮模式
	 * 
	 * @param message
	 *            提示的消息
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(message).setSingleMode(
				getResources().getString(R.string.ok)).create().show();
	}

	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(
				Activity_BindPhoneNumber.this,
				getResources().getString(R.string.wait), false, null);
	}

	/**
	 * Receives the update outcome; it calls dismiss on progress, so showProgressbar must run
	 * before the request, as the click handler ensures.
	 */
	class MemberUpDataListener implements Interface_MemberUpdate {

		@Override
		public void onMemberUpdateSuccess(Member member) {
			progress.dismiss();
			// Reads the field again instead of reusing the sent value, stores it on the returned
			// member, and passes it back under the extra mobile with RESULT_OK.
			String mobile = et_phoneNumber.getText().toString();
			member.setMobile(mobile);
			ToastUtils toastUtils = new ToastUtils(Activity_BindPhoneNumber.this);
			toastUtils.showToast(R.string.bindPhoneNumberSuccess);
			Intent intent = new Intent();
			intent.putExtra("mobile", mobile);
			setResult(RESULT_OK, intent);
			finish();
		}

		@Override
		public void onMemberUpdateFailde(String errorMessage) {
			// Keeps the screen open and shows the server message so the user can correct the
			// number and retry.
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}

	}
}
