/*
 * Card-opening form: a customer mobile and an optional introducer mobile are each looked up once
 * the field holds at least 11 characters, and the callbacks store the results in appuserid and
 * superiorid. The QR scanner and the registration screen both return through onActivityResult,
 * which writes the number into the mobile field and so starts the same lookup. Submitting checks
 * the mobile number, requires a found user (otherwise it offers registration in
 * Activity_MemberAdd), asks for confirmation when no introducer is resolved, and ends in a
 * confirmation dialog. Each lookup clears clickable and shows a progress dialog, and its callbacks
 * re-enable the form and dismiss that dialog.
 */
package com.galrolin.merchantForAndroid.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.Activity_MemberAdd;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Recharge;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Introduce;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Madesure;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberByMobile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetUserByMobile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetUserByMobile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetVcardByMobile;

public class Fragment_OpenCard_New extends Fragment implements Interface_GetUserByMobile, Interface_GetVcardByMobile {
	@ViewInject(R.id.editview_opencard_usermobile)
	private EditText edittext_usermobile;

	@ViewInject(R.id.editview_opencard_introducermobile)
	private EditText editText_introduce_mobile;

	@ViewInject(R.id.inputview_opencard_remark)
	private EditText editText_remark;

	@ViewInject(R.id.textview_opencard_introducername)
	private TextView textView_introduce_nickname;

	@ViewInject(R.id.linearlayout_user_detaile)
	private LinearLayout linearLayout_user_detaile;


	private Context context;
	/**
	 * Member id of the resolved introducer; it is emptied when the introducer field drops below 11
	 * characters, which makes submit ask about a missing introducer.
	 */
	private String superiorid;
	/**
	 * Taken from the fragment arguments and null without them; it is passed to the introducer
	 * lookup and to the registration screen.
	 */
	private String cashierid;
	/**
	 * User id from the customer lookup; an empty or null value makes submit offer registration
	 * instead of continuing.
	 */
	private String appuserid;
	private Adapter_ListView_Recharge adapter_ListView_Recharge;
	private CustomerControl_ProgressBar progress;
	private RequestUtils requestUtils;
	/**
	 * While false, the submit button does nothing; it is false from the start of a lookup until
	 * its callback.
	 */
	private boolean clickable = true;
	private GlobalInfo globalInfo;
	private WebUtil_GetUserByMobile webUtil_GetUserByMobile;
	private WebUtil_GetMemberByMobile webUtil_GetVcardByMobile;
	private UserInfo currentUser;
	private String shopid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		globalInfo = (GlobalInfo) context.getApplicationContext();
		currentUser = globalInfo.getCurrentUserInfo();

		Bundle args = getArguments();
		if (args != null) {
			cashierid = args.getString("cashierid");
		}

		requestUtils = new RequestUtils(context);

		// Both web utilities report back to this fragment through the interfaces it implements.
		webUtil_GetUserByMobile = new WebUtil_GetUserByMobile(context, this);
		webUtil_GetVcardByMobile = new WebUtil_GetMemberByMobile(context, this);


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_opencard_new, container, false);
		// Must run before initControls, which attaches watchers to the injected fields.
		ViewUtils.inject(this, view);

		initControls();

		return view;
	}


	/**
	 * 回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Setting the mobile text fires the watcher on that field, so an 11-character result
		// starts the user lookup by itself. Request 1005 would come back with the number under
		// "RESULT" (the member registration it opens returns none), and 9009 from the scanner
		// under "mobile".
		if (data != null) {
			if (requestCode == 1005) {
				String mobile = data.getStringExtra("RESULT");
				edittext_usermobile.setText(mobile);
			} else if (requestCode == 9009) {
				String mobile = data.getStringExtra("mobile");
				edittext_usermobile.setText(mobile);
			}
		}
	}

	@OnClick(R.id.sqrcode)
	private void onSqrClick(View view){

		Intent intent = new Intent();
		// The scanner's result returns under request code 9009 with the number under "mobile".
		intent.putExtra("toWhere", 1);
		intent.setClass(context,CaptureActivity.class);
		startActivityForResult(intent,9009);

	}


	/**
	 * 点击开卡
	 */
	@OnClick(R.id.button_OpenCard_NEW)
	private void onOpenCard_Submit(View view) {
		// Checks run in this order: empty, length other than 11, no found user, then no
		// introducer; for example, a 10-character entry stops at the format alert.
		if (clickable) {
			String username = edittext_usermobile.getText().toString();
			String introduce = editText_introduce_mobile.getText().toString();

			if (CommonMethod.isNull(username)) {
				showAlertDialog_SingleModel(getResources().getString(R.string.telnull));
			} else if (username.length() != 11) {
				showAlertDialog_SingleModel(getResources().getString(R.string.loginnamegs));
			} else if (CommonMethod.isNull(appuserid)) {
				alertDialogRegist();
			} else if (CommonMethod.isNull(introduce) || CommonMethod.isNull(superiorid)) {
				CControl_AlertDialog_Introduce.Builder c_builder = new CControl_AlertDialog_Introduce.Builder(context);
				c_builder.setNegativeButton(getResources().getString(R.string.has_said), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				c_builder.setPositiveButton(getResources().getString(R.string.go_submit), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						toSubmitDialog();
					}
				});
				c_builder.create().show();
			} else {
				toSubmitDialog();
			}
		}


	}

	private void toSubmitDialog() {
		CControl_AlertDialog_Madesure.Builder builder = new CControl_AlertDialog_Madesure.Builder(context);
		builder.setTitle("请确认信息");
		builder.setTelNum(edittext_usermobile.getText().toString());
		// The button labeled ok is registered as the negative button, and it is the one that
		// proceeds; the cancel-labeled positive button only closes the dialog.
		builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				onOpenCard_Submit_Over();
			}
		});
		builder.setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The dialog is built before showIOSDialog displays it.
		builder.create();
		builder.showIOSDialog();
	}


	private void onOpenCard_Submit_Over() {
		clickable = true;
		showProgressbar();
	}


	private void initControls() {
		edittext_usermobile.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String mmobile = s.toString();
				// Every change while the text has 11 or more characters starts a new lookup;
				// dropping below 11, for example by deleting one digit, clears appuserid so an
				// earlier user cannot be submitted.
				if (mmobile.length() >= 11) {
					clickable = false;
					showProgressbar();
					webUtil_GetUserByMobile.getUserByMobile(edittext_usermobile.getText().toString());
				} else {
					appuserid = "";
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		editText_introduce_mobile.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String mobile = s.toString();
				if (mobile.length() >= 11) {
					clickable = false;
					showProgressbar();
					// The lookup sends cashierid with the introducer's mobile.
					webUtil_GetVcardByMobile.getVcardByMobile(cashierid, editText_introduce_mobile.getText().toString());
				} else {
					// Clears the shown nickname and the stored id together, so the form never
					// keeps an introducer that no longer matches the field.
					textView_introduce_nickname.setText("");
					superiorid = "";
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onGetUserByMobileSuccess(UserInfo userInfo) {
		clickable = true;
		progress.dismiss();
		// Reveals the user detail panel and stores the user id, which lets submit pass the
		// registered-user check.
		linearLayout_user_detaile.setVisibility(View.VISIBLE);
		appuserid = userInfo.getUserid();
	}

	@Override
	public void onGetUserByMobileFailed(ResponseError errorInfo) {
		clickable = true;
		progress.dismiss();
		// Error code 2006 leads to the registration offer; any other error shows its message.
		if (errorInfo.errorCode == 2006) {
			alertDialogRegist();
		} else {
			showAlertDialog_SingleModel(errorInfo.errorMessage);
		}
	}


	/**
	 * Shared by the submit check and the failed customer lookup; the positive button opens
	 * registration with the typed mobile and cashierid.
	 */
	private void alertDialogRegist() {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(getResources().getString(R.string.registnone));

		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
			}
		});

		builder.setPositiveButton(getResources().getString(R.string.registquike), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				Intent intent = new Intent();
				intent.setClass(context, Activity_MemberAdd.class);
				intent.putExtra("cashierid", cashierid);
				intent.putExtra("mobile", edittext_usermobile.getText().toString());
				// Activity_MemberAdd sets a result only for a caller that passes className, so
				// nothing arrives under code 1005 and the mobile field keeps the typed number.
				startActivityForResult(intent, 1005);
			}
		});
		builder.create();
		builder.showIOSDialog();

	}


	@Override
	public void onGetVcardByMobileSuccess(Member vcard) {
		clickable = true;
		progress.dismiss();
		// A null member leaves superiorid unchanged and shows an alert instead.
		if (!CheckEmptyUtils.isNull(vcard)) {
			superiorid = vcard.getMemberid();
			textView_introduce_nickname.setText(vcard.getNickname());
		} else {
			showAlertDialog_SingleModel(getString(R.string.loginnameerror));
		}
	}

	@Override
	public void onGetVcardByMobileFailed(ResponseError errorInfo) {
		// Re-enables the form and shows the server's message; superiorid keeps its previous value.
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	private void showProgressbar() {
		// Stores the dialog in progress so the lookup callbacks can dismiss it.
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
}
