/*
 * Runs the cashier's charge screen for one shop: the cashier types or scans a customer's mobile
 * number, the screen looks up the member, picks or offers a payment method, and confirms the
 * charge. A mobile of 11 or more characters first requests the shop's configs, and that success
 * handler then requests the member, so the two web callbacks always run in that order. The
 * clickable flag and the progress dialog are shared by every request: each request sets the flag
 * false and opens the dialog, and the ending callback of the chain sets it back and dismisses it.
 * The QR path returns through onActivityResult, and the SMS-code path drives a 60-second countdown
 * on the request button.
 */
package com.galrolin.merchantForAndroid.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_PayTypes;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Madesure;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Config_Sms;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetConfigsByShopid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberByMobile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetConfigs;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetVcardByMobile;

import java.util.List;

public class Fragment_Cash_New extends Fragment implements Interface_GetVcardByMobile, Interface_GetMsgCode,
		Interface_GetConfigs {
	private Context context;
	private GlobalInfo globalInfo;
	private UserInfo currentUser;// 登录用户对象
	private RequestUtils requestUtils;
	private WebUtil_GetMemberByMobile webUtil_GetVcardByMobile; // 获取用户信息接口
	private Adapter_ListView_PayTypes adapter_ListView_PayType; // 侧边支付方式
	private WebUtil_GetMsgCode webUtil_GetMsgCode; // 获取短信验证码
	private WebUtil_GetConfigsByShopid webUtil_GetConfigs; // 获取权限配置信息
	private CustomerControl_ProgressBar progress;
	/**
	 * Gate shared by every button and request; false while a web call is pending, so a second tap
	 * does nothing until a success or failure callback sets it true again.
	 */
	private boolean clickable = true;
	@ViewInject(R.id.editview_cash_remark)
	private EditText edittext_remark;
	@ViewInject(R.id.editview_cash_mscode)
	private EditText edittext_msgcode;
	@ViewInject(R.id.editview_cash_usermobile)
	private EditText edittext_usermobile;
	@ViewInject(R.id.editview_cash_take_words)
	private EditText edittext_take_words;
	@ViewInject(R.id.edittext_cash_money)
	private EditText edittext_acount;
	@ViewInject(R.id.linearlayout_info_take_words)
	private LinearLayout linearLayout_take_words;
	@ViewInject(R.id.linearlayout_info_cash_code)
	private RelativeLayout linearLayout_code;
	@ViewInject(R.id.linearlayout_info_all)
	private LinearLayout linearLayout_info_all;
	@ViewInject(R.id.linearlayout_content)
	private LinearLayout linearlayout_content;
	@ViewInject(R.id.linearlayout_cash_method)
	private LinearLayout linearLayout_cash_method;
	@ViewInject(R.id.textview_user_nickname)
	private TextView textview_user_nickname;
	@ViewInject(R.id.textview_user_balance)
	private TextView textview_user_balance;
	@ViewInject(R.id.textview_user_shop_memo)
	private TextView textview_user_shop_memo;
	@ViewInject(R.id.textview_user_title)
	private TextView textview_user_title;
	@ViewInject(R.id.button_cash_getverificationcode)
	private TextView button_msgcode;
	@ViewInject(R.id.imageview_pay_sure)
	private ImageView imageview_pay_sure;
	@ViewInject(R.id.imageview_pay_msgcode)
	private ImageView imageview_pay_msgcode;
	@ViewInject(R.id.relative_pay_method_sure)
	private RelativeLayout relative_pay_method_sure;
	@ViewInject(R.id.relative_pay_method_msgcode)
	private RelativeLayout relative_pay_method_msgcode;
	@ViewInject(R.id.textview_configs)
	private TextView textview_configs;
	private String shopid;// 登录用户商户ID
	/**
	 * Kept in step with the amount field by its text watcher; 0 whenever the text cannot be
	 * parsed.
	 */
	private float amount;
	private String appuserid;// 付款人的id
	private String dynamic_passcode;// 扫码返回的获取用户ID所用的密钥
	private String cashierid;// 收银员ID
	private String paytypeid;// 支付方式ID
	/**
	 * Set only from a QR scan result and cleared when the mobile drops below 11 characters; when
	 * true, the member lookup goes straight to the dynamic-passcode method.
	 */
	private boolean ifScanner = false;
	private boolean msgCodeClickable = true;
	private boolean need_consume_authorize; // 配置——非授权用户是否不允许消费
	/**
	 * The member lookup tests values 1 and 3 here to choose between the direct charge and the
	 * method chooser.
	 */
	private int consume_authorize; // 当前用户是否授权
	private List<PayType> list_Paytype;
	/**
	 * Filled by the submit handler from cash_position just before the confirm dialog is shown.
	 */
	private String cash_type = ""; // 消费类型
	private int cash_position;// 付款方式：0无方式，1已授权，2预付款，3短信验证码，4动态码
	/**
	 * Counts down 60 seconds in 1-second ticks once a code is sent; at 59000 ms left the button
	 * shows "59" followed by the minslater text.
	 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			button_msgcode.setTextColor(getResources().getColor(R.color.text_right_color));
			button_msgcode.setText(millisUntilFinished / 1000 + getResources().getString(R.string.minslater));
		}

		@Override
		public void onFinish() {
			button_msgcode.setTextColor(getResources().getColor(R.color.green_login));
			button_msgcode.setText(R.string.getmsgcode);
			// Re-enables the button that onGetMsgCodeSuccess disabled, so a new code can be
			// requested.
			button_msgcode.setEnabled(true);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		globalInfo = (GlobalInfo) context.getApplicationContext();
		currentUser = globalInfo.getCurrentUserInfo();
		Bundle args = getArguments();
		// Expects arguments holding the cashier id, the shop id and a pay-type list; the loop
		// below dereferences the list, so it must be present.
		cashierid = args.getString("cashierid");
		shopid = args.getString("shopid");
		list_Paytype = (List<PayType>) args.getSerializable("payTypes");
		requestUtils = new RequestUtils(context);
		// Clears every pay type's checked flag so the adapter starts with none selected, even if
		// the same list objects were used before.
		for (int i = 0; i < list_Paytype.size(); i++) {
			list_Paytype.get(i).setChecked(false);
		}
		adapter_ListView_PayType = new Adapter_ListView_PayTypes(context, list_Paytype);
		// Each web helper is given this fragment as its listener, so results come back through the
		// interface methods at the end of the class.
		webUtil_GetVcardByMobile = new WebUtil_GetMemberByMobile(context, this);
		webUtil_GetMsgCode = new WebUtil_GetMsgCode(context, this);
		webUtil_GetConfigs = new WebUtil_GetConfigsByShopid(context, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cash_new, container, false);
		ViewUtils.inject(this, view);
		initControls();
		return view;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the ticks so they no longer update the button after the fragment stops, then
		// restores the button so a new code can be requested.
		timer.cancel();
		timer.onFinish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (!CheckEmptyUtils.isNull(data)) {
			// 9009 is the request code used by onSqrClick; results without data are ignored.
			if (requestCode == 9009) {
				// Setting the text fires the mobile watcher before the passcode and scanner flag
				// below are assigned.
				edittext_usermobile.setText(data.getStringExtra("mobile"));
				dynamic_passcode = data.getStringExtra("dynamic_passcode");
				ifScanner = data.getBooleanExtra("ifScanner", false);
			}
		}
	}

	/** 再次点击扫一扫 */
	@OnClick(R.id.iamgeview_qr_scanner)
	private void onSqrClick(View v) {
		Intent intent = new Intent();
		// Adds a toWhere value of 1 to the scanner intent; the result comes back to
		// onActivityResult under request code 9009.
		intent.putExtra("toWhere", 1);
		intent.setClass(context, CaptureActivity.class);
		startActivityForResult(intent, 9009);
	}

	/** 确认支付 */
	@OnClick(R.id.relative_pay_method_sure)
	private void onMadeSureClick(View v) {
		// Selects the pre_pay method: the remark words row is shown and the SMS-code row hidden.
		cash_position = 2;
		imageview_pay_sure.setImageResource(R.drawable.point_pay_press);
		imageview_pay_msgcode.setImageResource(R.drawable.point_pay);
		linearLayout_info_all.setVisibility(View.VISIBLE);
		linearLayout_take_words.setVisibility(View.VISIBLE);
		linearLayout_code.setVisibility(View.GONE);
	}

	/** 短信支付 */
	@OnClick(R.id.relative_pay_method_msgcode)
	private void onMsgCodeClick(View v) {
		// Selects the smscode method: the code input row is shown and the remark words row hidden.
		cash_position = 3;
		imageview_pay_msgcode.setImageResource(R.drawable.point_pay_press);
		imageview_pay_sure.setImageResource(R.drawable.point_pay);
		linearLayout_info_all.setVisibility(View.VISIBLE);
		linearLayout_take_words.setVisibility(View.GONE);
		linearLayout_code.setVisibility(View.VISIBLE);
	}

	/** 获取短信验证码 */
	@OnClick(R.id.button_cash_getverificationcode)
	private void onGetMsgCodeClick(View v) {
		if (clickable) {
			if (CommonMethod.isNull(edittext_usermobile.getText().toString())) {
				showAlertDialog_SingleModel(getResources().getString(R.string.telnull));
			} else {
				// Only an exact 11-character number is sent; for example a 10-digit entry gets the
				// login-name format alert and no request.
				if (edittext_usermobile.getText().toString().length() != 11) {
					// 登录名格式不对
					showAlertDialog_SingleModel(getResources().getString(R.string.loginnamegs));
				} else {
					clickable = false;
					showProgressbar();
					// The "consume" argument is sent with the number; the countdown starts only in
					// onGetMsgCodeSuccess, not here.
					webUtil_GetMsgCode.getMsgCode(edittext_usermobile.getText().toString(), "consume");
				}
			}
		}
	}

	/** 提交付款操作 */
	@OnClick(R.id.button_cash_submit)
	private void onCashSubmitClick(View v) {
		if (clickable) {
			String acount = edittext_acount.getText().toString();
			String mobile = edittext_usermobile.getText().toString();
			String mscode = edittext_msgcode.getText().toString();
			// appuserid is only filled by a successful member lookup and is cleared when the
			// number is shortened, so this blocks charging a number that was never matched.
			if (CommonMethod.isNull(mobile) || CommonMethod.isNull(appuserid)) {
				showAlertDialog_SingleModel(getResources().getString(R.string.loginnameerror));
			} else {
				if (CommonMethod.isNull(acount)) {
					showAlertDialog_SingleModel(getResources().getString(R.string.cash_amount_null));
				} else if (amount == 0) {
					showAlertDialog_SingleModel(getResources().getString(R.string.cash_amount_zero));
				} else {
					// 支付方式有效性验证
					if (cash_position == 0) {
						// 支付方式为空
						showAlertDialog_SingleModel(getResources().getString(R.string.cash_method_text_null));
					} else {
						// 根据付款方式确定消费类型
						if (cash_position == 1) {
							cash_type = "authorize";
						} else if (cash_position == 2) {
							cash_type = "pre_pay";
						} else if (cash_position == 3) {
							cash_type = "smscode";
							// Only the SMS method needs a typed code; the other methods need
							// nothing more than the checks above.
							if (CommonMethod.isNull(mscode)) {
								// 短信验证码不能为空
								showAlertDialog_SingleModel(getResources().getString(R.string.veCodenull));
								return;
							}
						} else if (cash_position == 4) {
							cash_type = "dynamic_passcode";
							// The scanned passcode must still be held; shortening the mobile below
							// 11 characters clears it.
							if (CommonMethod.isNull(dynamic_passcode)) {
								showAlertDialog_SingleModel(getResources().getString(R.string.cash_method_text_null));
								return;
							}
						}
						// 提交之前先显示付款信息，点击确定后以执行提交，取消则不提交
						CControl_AlertDialog_Madesure.Builder builder = new CControl_AlertDialog_Madesure.Builder(context);
						builder.setTitle("请确认信息");
						builder.setJine(edittext_acount.getText().toString());// 消费金额
						// Drops the first 3 characters, the "昵称：" prefix written by the member
						// lookup, so "昵称：Tom" gives "Tom".
						builder.setNickname(textview_user_nickname.getText().toString().substring(3));// 消费者昵称
						builder.setTelNum(edittext_usermobile.getText().toString());// 消费者手机号
						// The OK label goes on the negative button and is the one that runs
						// cash_Submit; the cancel label on the positive button only closes the
						// dialog.
						builder.setNegativeButton(getResources().getString(R.string.ok),
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										cash_Submit();
									}
								});
						builder.setPositiveButton(getResources().getString(R.string.cancel),
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						builder.create();
						builder.showIOSDialog();
					}
				}
			}
		}
	}

	/** 消费提交：锁定点击并显示等待框 */
	private void cash_Submit() {
		// Locks the buttons and shows the wait dialog.
		clickable = false;
		showProgressbar();
	}

	/** 初始化所有控件及listener */
	private void initControls() {
		// 消费金额
		edittext_acount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any text that is not a float, including an empty field, leaves amount at 0, for
				// example "" or "abc" gives 0 while "12." gives 12.0.
				try {
					amount = Float.parseFloat(s.toString());
				} catch (Exception e) {
					amount = 0;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// 用户手机号
		edittext_usermobile.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires again on every change at or above 11 characters, for example typing a 12th
				// digit starts another config and member lookup.
				if (s.toString().length() >= 11) {
					clickable = false;
					showProgressbar();
					webUtil_GetConfigs.getConfigs(shopid);
				} else {
					// Below 11 characters the shown member and every identity field are reset, so
					// a stale member or passcode cannot be used for the next submit.
					textview_user_nickname.setText("昵称：");
					textview_user_balance.setText("余额：0");
					textview_user_shop_memo.setText("备注：");
					appuserid = "";
					dynamic_passcode = "";
					ifScanner = false;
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

	/** 打开单按钮的AlertDialog */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	private void showProgressbar() {
		// Overwrites the progress field, so the callbacks dismiss only the most recently shown
		// dialog.
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}

	/** 根据手机号获取用户信息接口 */
	@Override
	public void onGetVcardByMobileSuccess(Member vcard) {
		// End of the mobile-lookup chain: the lock set by the mobile watcher and the dialog opened
		// there are released here, not in onGetConfigsSuccess.
		clickable = true;
		progress.dismiss();
		if (!CheckEmptyUtils.isNull(vcard)) {
			linearlayout_content.setVisibility(View.VISIBLE);
			appuserid = vcard.getMemberid();
			consume_authorize = vcard.getConsume_authorize();
			// Direct charge when the member is authorized, was scanned, or has value 3 while the
			// shop does not require authorization; for example 3 with need_consume_authorize false
			// gives cash_position 1, but with it true the chooser is shown.
			if (consume_authorize == 1 || ifScanner || (consume_authorize == 3 && !need_consume_authorize)) {
				// 0：未授权（显示支付方式选择页），1：授权用户（直接进入消费页），2：余额不足（显示支付方式选择页）
				if (ifScanner) {
					cash_position = 4;
					textview_user_title.setText(R.string.scanner_success);
				} else {
					cash_position = 1;
					if (consume_authorize == 1) {
						// 已授权
						textview_user_title.setText(R.string.user_has_authorize);
					} else {
						textview_user_title.setText(R.string.trade_userinfo);
					}
				}
				// In the direct path the method chooser and both extra input rows are hidden, as
				// no further choice or input is needed.
				linearLayout_cash_method.setVisibility(View.GONE);
				linearLayout_info_all.setVisibility(View.VISIBLE);
				linearLayout_take_words.setVisibility(View.GONE);
				linearLayout_code.setVisibility(View.GONE);
				textview_user_title.setTextColor(getResources().getColor(R.color.green_login));
			} else {
				// 消费方式，默认为0，选择后重新赋值
				cash_position = 0;
				linearLayout_cash_method.setVisibility(View.VISIBLE);
				linearLayout_info_all.setVisibility(View.GONE);
				textview_user_title.setText(R.string.trade_userinfo);
				textview_user_title.setTextColor(getResources().getColor(R.color.black));
			}
			// The nickname is written with a 3-character prefix that the submit dialog strips
			// again.
			textview_user_nickname.setText("昵称：" + vcard.getNickname());
			textview_user_balance.setText("余额：" + CommonMethod.formatToString(vcard.getAmount()));
			// The memo row is hidden when the member has no shop memo.
			if (!CommonMethod.isNull(vcard.getShop_memo())) {
				textview_user_shop_memo.setVisibility(View.VISIBLE);
				textview_user_shop_memo.setText("备注：" + vcard.getShop_memo());
			} else {
				textview_user_shop_memo.setVisibility(View.GONE);
			}
		} else {
			showAlertDialog_SingleModel(getString(R.string.loginnameerror));
		}
	}

	@Override
	public void onGetVcardByMobileFailed(ResponseError errorInfo) {
		// Releases the lock and dialog from the mobile watcher and shows the server's message.
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}

	/** 获取短信验证码接口 */
	@Override
	public void onGetMsgCodeSuccess() {
		clickable = true;
		progress.dismiss();
		// The button stays disabled until the countdown's onFinish, which runs after 60 seconds or
		// when the fragment stops.
		button_msgcode.setEnabled(false);
		timer.start();
	}

	@Override
	public void onGetMsgCodeFailed(String errorMessage) {
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	/** 获取权限配置信息接口 */
	@Override
	public void onGetConfigsSuccess(Config config) {
		// The member request is sent before need_consume_authorize is read from the config below,
		// and the member success handler reads that flag.
		webUtil_GetVcardByMobile.getVcardByMobile(cashierid, edittext_usermobile.getText().toString());
		if (!CheckEmptyUtils.isNull(config)) {
			// The shop and SMS settings are read only when each list holds exactly one entry; any
			// other count leaves the earlier values and views as they were.
			if (config.getShop().size() == 1) {
				need_consume_authorize = config.getShop().get(0).isNeed_consume_authorize();
			}
			if (config.getSms().size() == 1) {
				Config_Sms config_sms = config.getSms().get(0);
				if (config_sms.isNotice()) {
					// A warning is shown when the SMS balance is below the notice threshold; for
					// example a threshold of 100 and a balance of 20 shows sms_little filled with
					// 20.
					if (config_sms.getNotice_num() > config_sms.getAccount().getSmsamount()) {
						textview_configs.setVisibility(View.VISIBLE);
						// A zero SMS balance picks between two texts by the account's money
						// amount: sms_m_null when it is also 0, otherwise sms_null.
						if (config_sms.getAccount().getSmsamount() == 0) {
							if (config_sms.getAccount().getAmount() == 0) {
								textview_configs.setText(R.string.sms_m_null);
							} else {
								textview_configs.setText(R.string.sms_null);
							}
						} else {
							textview_configs.setText(String.format(getResources().getString(R.string.sms_little),
									config_sms.getAccount().getSmsamount()));
						}
					} else {
						textview_configs.setVisibility(View.GONE);
					}
				} else {
					textview_configs.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onGetConfigsFailed(String errorMessage) {
		// The member lookup is not started on this path, so the lock and dialog are released here
		// instead.
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
}
