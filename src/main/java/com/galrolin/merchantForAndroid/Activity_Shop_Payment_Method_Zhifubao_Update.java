/*
 * Lets the user view and edit one Alipay-style pay type passed in through the intent, then save or
 * delete it over the web. onCreate loads the pay type, the employee permissions and the config
 * from GlobalInfo, then setActionBar and initControl fill the views from them. A save or delete
 * clears the clickable flag and shows a progress dialog before handing the request to
 * WebUtil_PayType_Update or WebUtil_PayType_Del. This activity is registered as their callback, so
 * the four onPayType_ methods release the flag, close the dialog and either finish with RESULT_OK
 * or show the server error.
 */
package com.galrolin.merchantForAndroid;

import android.app.Activity;
import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.entity.CashConfig;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_PayType_Del;
import com.galrolin.merchantForAndroid.web.WebUtil_PayType_Update;
import com.galrolin.merchantForAndroid.web.inter.Interface_PayType_Del;
import com.galrolin.merchantForAndroid.web.inter.Interface_PayType_Update;

import java.util.List;
import java.util.TreeMap;

public class Activity_Shop_Payment_Method_Zhifubao_Update extends Activity_Base implements Interface_PayType_Update,
		Interface_PayType_Del {

	/**
	 * Read from the intent extra "paytype"; its id keys both the update and the delete request,
	 * and its name, status, default flag and exdata set up the screen.
	 */
	private PayType payType;
	private Context context;
	private GlobalInfo globalInfo;
	private Config config;
	private List<String> permissions;
	private WebUtil_PayType_Update webUtil_PayType_Update;
	private WebUtil_PayType_Del webUtil_PayType_Del;
	// 乐观锁，默认为true
	private boolean clickable = true;
	@ViewInject(R.id.textview_paytype_name)
	private TextView textview_paytype_name;
	@ViewInject(R.id.text_name)
	private TextView text_name;
	@ViewInject(R.id.relative_paytype_default_zhifubao)
	private RelativeLayout relative_paytype_default_zhifubao;
	@ViewInject(R.id.switchbutton_paytype_default_zhifubao)
	private CustomerControl_SwitchButton switchbutton_paytype_default_zhifubao;

	@ViewInject(R.id.relative_paytype_status)
	private RelativeLayout relative_paytype_status;
	@ViewInject(R.id.switchbutton_paytype_status)
	private CustomerControl_SwitchButton switchbutton_paytype_status;
	@ViewInject(R.id.text_paytype_tishi)
	private TextView text_paytype_tishi;

	@ViewInject(R.id.textview_auth_type)
	private TextView textview_auth_type;
	@ViewInject(R.id.linearlayout_auth_type_status)
	private LinearLayout linearlayout_auth_type_status;
	@ViewInject(R.id.textview_auth_type_status)
	private TextView textview_auth_type_status;
	/**
	 * Sent as-is under "auth_type" by savePaytype, and it starts out null.
	 */
	private String auth_type;
	/**
	 * No method here reassigns this, so every save request carries "1" under "auth_type_status"'s
	 * sibling key "auth_status".
	 */
	private String auth_status = "1";// 授权状态

	private CustomerControl_ProgressBar progressBar;

	private int sata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_payment_method_zhifubao_edite);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		config = globalInfo.getConfig();
		permissions = globalInfo.getEmployee().getPermissions();
		payType = (PayType) getIntent().getSerializableExtra("paytype");
		webUtil_PayType_Update = new WebUtil_PayType_Update(context, this);
		webUtil_PayType_Del = new WebUtil_PayType_Del(context, this);
		setActionBar();
		initControl();
	}

	@OnClick(R.id.linearlayout_next)
	private void onAuthTypeClick(View v) {
	}

	private void showAuthTypwDialog() {
		AlertDialog_ActionSheet.Builder dialogBuilder = new AlertDialog_ActionSheet.Builder(this);
		dialogBuilder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
		dialogBuilder.addActionOtherOperation(R.string.paytype_auth_type_null, R.color.green_login);
		dialogBuilder.addActionOtherOperation(R.string.paytype_auth_type_app, R.color.green_login);
		dialogBuilder.addActionOtherOperation(R.string.paytype_auth_type_zfb_self, R.color.green_login);
		dialogBuilder.setActionText_cancel(R.string.cancel, R.color.text_right_color);

		dialogBuilder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
				switch (which) {
				case 0:
					auth_type = "";
					textview_auth_type.setText(getResources().getString(R.string.paytype_auth_type_null));
					if (linearlayout_auth_type_status.getVisibility() == View.VISIBLE) {
						linearlayout_auth_type_status.setVisibility(View.GONE);
					}
					break;
				case 1:
					auth_type = "app";
					textview_auth_type.setText(getResources().getString(R.string.paytype_auth_type_app));
					if (linearlayout_auth_type_status.getVisibility() == View.VISIBLE) {
						linearlayout_auth_type_status.setVisibility(View.GONE);
					}
					break;
				case 2:
					auth_type = "self";
					textview_auth_type.setText(getResources().getString(R.string.paytype_auth_type_zfb_self));
					if (linearlayout_auth_type_status.getVisibility() == View.GONE) {
						linearlayout_auth_type_status.setVisibility(View.VISIBLE);
					}
					break;
				}
				actionSheet.dismiss();
			}
		});
		dialogBuilder.create().show();
	}

	@OnClick(R.id.relative_paytype_delete_zhifubao)
	private void onDelClick(View v) {
		if (clickable) {
			deleteSure(payType.getPaytypeid());
		}
	}

	/**
	 * Status 0 turns the status switch off and hides the default row; any other status turns it on
	 * and mirrors getDefaults() on the default switch. The listener is attached after that first
	 * setChecked, so this setup does not trigger it.
	 */
	private void initControl() {
		textview_paytype_name.setText(payType.getName());
		switchbutton_paytype_status.setChecked(payType.getStatus() == 0 ? false : true);
		if (switchbutton_paytype_status.isChecked()) {
			relative_paytype_default_zhifubao.setVisibility(View.VISIBLE);
			switchbutton_paytype_default_zhifubao.setChecked(payType.getDefaults() ? true : false);
		} else {
			relative_paytype_default_zhifubao.setVisibility(View.GONE);
		}
		switchbutton_paytype_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Switching status back on resets the default switch to the stored flag, so a
				// toggle the user made earlier on the default switch is lost.
				if (isChecked) {
					relative_paytype_default_zhifubao.setVisibility(View.VISIBLE);
					switchbutton_paytype_default_zhifubao.setChecked(payType.getDefaults() ? true : false);
				} else {
					relative_paytype_default_zhifubao.setVisibility(View.GONE);
				}
			}
		});

		// Only when paytypepid is non-empty and the config's syn_paytype is 0 are both name labels
		// recolored to text_right_color; otherwise they keep the layout colors.
		if (!"".equals(payType.getPaytypepid())) {
			if (config.getSyn_paytype() == 0) {
				text_name.setTextColor(getResources().getColor(R.color.text_right_color));
				textview_paytype_name.setTextColor(getResources().getColor(R.color.text_right_color));
			}
		}
	}

	/**
	 * Cancel only closes the dialog. OK locks clickable, shows the progress dialog and sends the
	 * delete; the lock is released in onPayType_DelSuccess or onPayType_DelFailde.
	 */
	protected void deleteSure(final String paytypeid) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(getString(R.string.delete_sure));
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				clickable = false;
				showProgressbar();
				webUtil_PayType_Del.deletePayType(paytypeid);
			}
		});
		builder.create().show();
	}

	/**
	 * The back button just finishes. The save button is shown and wired only when permissions
	 * contain the code "e9d570051b"; the exdata status check below can still hide it.
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))
				.setText(R.string.paytype_alipay);
		// 返回按钮
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		// 保存按钮
		if (permissions.contains("e9d570051b")) {
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
			((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2))
					.setText(R.string.save);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							savePaytype();
						}
					});
		}

		// Exdata status 3 shows the status row, hides the tip and keeps the save button tied to
		// the permission. Any other value hides the status row and the save button and shows the
		// tip, so a user with the permission who opens a pay type with status 2 still gets no save
		// button.
		CashConfig cash = payType.getExdata();
		if (cash.getStatus() == 3) {
			relative_paytype_status.setVisibility(View.VISIBLE);
			text_paytype_tishi.setVisibility(View.GONE);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)
					.setVisibility(permissions.contains("e9d570051b") ? View.VISIBLE : View.GONE);
		}else{
			relative_paytype_status.setVisibility(View.GONE);
			text_paytype_tishi.setVisibility(View.VISIBLE);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.GONE);
		}


	}

	private void showProgressbar() {
		// The dialog is kept in progressBar because every callback dismisses it, so it must be
		// shown before each request is sent.
		progressBar = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder dialogBuilder = new CControl_AlertDialog_IOS.Builder(context);
		dialogBuilder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok))
				.create().show();
	}

	// 保存
	protected void savePaytype() {
		// clickable stays false until a callback arrives, so repeated taps on save send only one
		// request. pdefault is read from the default switch even when its row is hidden: with
		// status off and the default switch still checked, the map holds status 0 and pdefault 1.
		if (clickable) {
			clickable = false;
			showProgressbar();
			TreeMap<String, Object> map = new TreeMap<String, Object>();
			map.put("status", switchbutton_paytype_status.isChecked() ? 1 : 0);
			map.put("pdefault", switchbutton_paytype_default_zhifubao.isChecked() ? 1 : 0);
			map.put("auth_type", auth_type);
			map.put("auth_status", auth_status);
			webUtil_PayType_Update.updatePayType(map, payType.getPaytypeid());
		}
	}

	@Override
	public void onPayType_UpdateSuccess(PayType payType) {
		clickable = true;
		progressBar.dismiss();
		ToastUtils toast = new ToastUtils(this);
		toast.showCustomToast(1, getString(R.string.done));
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}

	@Override
	public void onPayType_UpdateFailde(String errorMessage) {
		clickable = true;
		progressBar.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onPayType_DelSuccess() {
		clickable = true;
		progressBar.dismiss();
		new ToastUtils(context).showToast(R.string.done);
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}

	@Override
	public void onPayType_DelFailde(String errorMessage) {
		clickable = true;
		progressBar.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
}
