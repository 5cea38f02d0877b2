/*
 * A cashier screen for topping up a member's account: it looks up the member by mobile number,
 * lets the cashier pick a recharge package and a payment type, shows the total to be credited, and
 * asks for confirmation. The fragment arguments supply the cashier and shop ids and the package
 * and payment-type lists, and these lists back the two list adapters. Entering 11 or more digits
 * in the mobile field, by typing or by scanning a code through CaptureActivity, starts a lookup in
 * WebUtil_GetMemberByMobile, whose success or failure callback fills the member fields and re-runs
 * the total calculation. Picking a package sets the amount and type, and setReward derives count
 * from amount, give, reward_one_level and whether the member has a parent id. The clickable flag
 * blocks submission while a request is in progress.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_PayTypes;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Recharge;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Madesure;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberByMobile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetVcardByMobile;

import java.util.List;

/**
 * Registers itself as the lookup listener, so the Interface_GetVcardByMobile callbacks below are
 * how member data reaches this screen.
 */
public class Fragment_Recharge_New extends Fragment implements Interface_GetVcardByMobile {

	private Context context;

	/**
	 * Both lists come from the fragment arguments and are shared with their adapters, so changing
	 * an item's checked flag here changes what the adapter draws.
	 */
	private List<RechargePackage> list_RechargePa;
	private List<PayType> list_Paytype;

	private Adapter_ListView_Recharge adapter_ListView_Recharge;
	private Adapter_ListView_PayTypes adapter_ListView_PayType;

	private CustomerControl_ProgressBar progress;

	@ViewInject(R.id.listview_chargepackage)
	private ListView listView_RechargePa;
	@ViewInject(R.id.listviewd_paytypes)
	private ListView listView_Paytype;
	@ViewInject(R.id.linearlayout_content)
	private LinearLayout linearlayout_content;
	@ViewInject(R.id.editview_recharge_usermobile)
	private EditText edittext_usermobile;
	@ViewInject(R.id.edittext_recharge_money)
	private EditText edittext_acount;
	@ViewInject(R.id.textview_recharge_money)
	private TextView textView_acount;
	@ViewInject(R.id.imageview_recharge_money)
	private ImageView imageView_acount;
	@ViewInject(R.id.textview_recharge_total_amount)
	private TextView textView_total_amount;
	@ViewInject(R.id.textview_recharge_total_detaile)
	private TextView textView_total_detaile;
	@ViewInject(R.id.inputview_recharge_remark)
	private EditText editText_remark;
	@ViewInject(R.id.textview_user_nickname)
	private TextView textview_user_nickname;
	@ViewInject(R.id.textview_user_balance)
	private TextView textview_user_balance;
	@ViewInject(R.id.textview_user_shop_memo)
	private TextView textview_user_shop_memo;
	@ViewInject(R.id.relativelayout_total_amount)
	private LinearLayout relativeLayout_total_amount;

	private GlobalInfo globalInfo;
	private RequestUtils requestUtils;

	private UserInfo currentUser;
	private String cashierid;
	private String shopid;

	/**
	 * Selection and calculation state: paytypeid comes from the payment list, amount from the
	 * amount field, type and rechargePackageId from the chosen package, appuserid and superiorid
	 * from the member lookup, and count is the total that setReward derives.
	 */
	private String paytypeid;
	private float amount;
	private float give;
	private float count;
	private String type;
	private String rechargePackageId;
	private float reward_one_level;
	private String appuserid;
	private String superiorid;
	/**
	 * False while a member lookup or a submission is running; onRechargeSubmitClick does nothing
	 * while it is false.
	 */
	private boolean clickable = true;

	private WebUtil_GetMemberByMobile webUtil_GetVcardByMobile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this.getActivity();

		globalInfo = (GlobalInfo) context.getApplicationContext();
		currentUser = globalInfo.getCurrentUserInfo();

		// getArguments() must carry these four keys; the payTypes list is read right away, so it
		// has to be present.
		Bundle args = this.getArguments();
		cashierid = args.getString("cashierid");
		shopid = args.getString("shopid");
		list_RechargePa = (List<RechargePackage>) args.getSerializable("rechargePackages");
		list_Paytype = (List<PayType>) args.getSerializable("payTypes");

		requestUtils = new RequestUtils(context);

		adapter_ListView_Recharge = new Adapter_ListView_Recharge(context,
				list_RechargePa);

		// Clears every checked flag so that no payment type looks selected until the cashier taps
		// one, matching paytypeid, which starts out null.
		for (int i = 0; i < list_Paytype.size(); i++) {
			list_Paytype.get(i).setChecked(false);
		}
		adapter_ListView_PayType = new Adapter_ListView_PayTypes(context,
				list_Paytype);

		webUtil_GetVcardByMobile = new WebUtil_GetMemberByMobile(context, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recharge_new, container,
				false);
		// The xUtils injection fills the @ViewInject fields and binds the @OnClick methods, so it
		// must run before initControls touches any of those views.
		ViewUtils.inject(this, view);
		initControls();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (CheckEmptyUtils.isNull(data)) {
			return;
		}
		// 9009 is the request code used in onSqrClick; putting the scanned number into the mobile
		// field fires that field's TextWatcher, which then runs the member lookup.
		switch (requestCode) {
		case 9009:
			edittext_usermobile.setText(data.getStringExtra("mobile"));
			break;
		}
	}

	/**
	 * 点击事件
	 */
	@OnClick(R.id.button_sqr)
	private void onSqrClick(View v) {
		// The "toWhere" extra value 1 is read by CaptureActivity, which returns the scanned value
		// under the "mobile" key.
		Intent intent = new Intent();
		intent.putExtra("toWhere", 1);
		intent.setClass(context, CaptureActivity.class);
		startActivityForResult(intent, 9009);
	}

	@OnClick(R.id.button_recharge_submit)
	private void onRechargeSubmitClick(View v) {
		// The checks run in order and stop at the first failure: mobile empty, mobile length not
		// 11, no member found (appuserid empty), amount field empty, parsed amount zero, and no
		// payment type chosen.
		if (clickable) {
			String username = edittext_usermobile.getText().toString();
			String acount = edittext_acount.getText().toString();

			if (CommonMethod.isNull(username)) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.telnull));
			} else if (username.length() != 11) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.loginnamegs));
			} else if (CommonMethod.isNull(appuserid)) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.loginnameerror));
			} else if (CommonMethod.isNull(acount)) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.acountnull));
			} else if (amount == 0f) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.amountzero));
			} else if (CommonMethod.isNull(paytypeid)) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.paytype_select_null));
			} else {

				CControl_AlertDialog_Madesure.Builder builder = new CControl_AlertDialog_Madesure.Builder(
						context);
				builder.setTitle("请确认信息");
				builder.setJine(edittext_acount.getText().toString());
				builder.setTotalJine(CommonMethod.formatToString(count));
				// The nickname label always begins with the three-character prefix "昵称：", so
				// substring(3) keeps only the member's name.
				builder.setNickname(textview_user_nickname.getText().toString()
						.substring(3));
				builder.setTelNum(edittext_usermobile.getText().toString());

				// In this dialog the negative button carries the OK label and runs
				// recharge_Submit, and the positive button carries Cancel and only closes the
				// dialog.
				builder.setNegativeButton(
						getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								recharge_Submit();
							}
						});
				builder.setPositiveButton(
						getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				builder.create();
				builder.showIOSDialog();
			}
		}
	}

	/**
	 * 提交充值
	 */
	private void recharge_Submit() {
		// Blocks further submit clicks and shows the wait dialog.
		clickable = false;
		showProgressbar();
	}

	/**
	 * 初始化控件
	 */
	private void initControls() {
		listView_RechargePa.setAdapter(adapter_ListView_Recharge);

		listView_Paytype.setAdapter(adapter_ListView_PayType);
		ViewGroup.LayoutParams params = listView_Paytype.getLayoutParams();
		// Each payment row is given 51dp, so the list shows all rows without scrolling; for
		// example, 3 types give 153dp.
		params.height = ViewUtil.dp2px(context, 51 * list_Paytype.size());
		listView_Paytype.setLayoutParams(params);

		// Tapping either the amount label or its icon toggles the package dropdown.
		textView_acount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showRechargeList();
			}
		});
		imageView_acount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showRechargeList();
			}

		});
		listView_RechargePa.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				RechargePackage rePackage = list_RechargePa.get(position);
				setPackage(rePackage);
			}
		});
		edittext_acount.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					// Text that cannot be parsed, including an empty field, becomes 0, which the
					// submit check then rejects; every keystroke recomputes the total.
					amount = Float.parseFloat(s.toString());
				} catch (Exception e) {
					amount = 0;
				}
				setReward();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		edittext_usermobile.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every edit that leaves 11 or more characters starts a new lookup and shows a
				// progress dialog; the callback re-enables clicks.
				if (s.toString().length() >= 11) {
					clickable = false;
					showProgressbar();
					webUtil_GetVcardByMobile.getVcardByMobile(cashierid,
							edittext_usermobile.getText().toString());
				} else {
					// A shorter number resets the member labels and clears appuserid, so
					// submitting fails with the no-member message until a new lookup succeeds.
					textview_user_nickname.setText("昵称：");
					textview_user_balance.setText("余额：0");
					textview_user_shop_memo.setText("备注：");
					appuserid = "";
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		listView_Paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Single selection: every item is unchecked, then the tapped one is checked, and
				// notifyDataSetChanged redraws the list.
				paytypeid = list_Paytype.get(position).getPaytypeid();
				for (int i = 0; i < list_Paytype.size(); i++) {
					list_Paytype.get(i).setChecked(false);
				}
				list_Paytype.get(position).setChecked(true);

				adapter_ListView_PayType.notifyDataSetChanged();
			}
		});
	}

	/**
	 * True while the package dropdown is open; showRechargeList and setPackage both flip it.
	 */
	private boolean isChanged = false;

	private void showRechargeList() {
		// With an empty package list, taps do nothing and isChanged stays as it is.
		if (list_RechargePa.size() > 0) {
			Animation animation;
			if (isChanged) {
				animation = AnimationUtils.loadAnimation(context,
						R.anim.popupwindow_dismiss);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The list is hidden only after the dismiss animation ends, so the
						// animation stays visible while it plays.
						listView_RechargePa.setVisibility(View.GONE);
					}

				});
				listView_RechargePa.startAnimation(animation);

			} else {
				ViewGroup.LayoutParams params = listView_RechargePa
						.getLayoutParams();
				// Rows are 51dp tall and the height stops at 306dp, which is six rows; for
				// example, 4 packages give 204dp, and 8 packages give 306dp and scroll.
				params.height = list_RechargePa.size() >= 6 ? ViewUtil.dp2px(
						context, 306) : ViewUtil.dp2px(context,
						51 * list_RechargePa.size());
				listView_RechargePa.setLayoutParams(params);
				listView_RechargePa.setVisibility(View.VISIBLE);
				animation = AnimationUtils.loadAnimation(context,
						R.anim.popupwindow_show);
				listView_RechargePa.startAnimation(animation);
			}
			isChanged = !isChanged;
		}

	}

	/**
	 * 选择套餐
	 */
	private void setPackage(RechargePackage record) {
		// Flips the flag because the dropdown is closed here directly, without the dismiss
		// animation, so the next tap on the amount label opens it again.
		isChanged = !isChanged;
		listView_RechargePa.setVisibility(View.GONE);
		relativeLayout_total_amount.setVisibility(View.VISIBLE);
		textView_acount.setText(record.getPackage_name());
		// A package amount of 0 means the cashier types the amount: the field is cleared, focused
		// and the soft keyboard toggled. Otherwise the package amount is written into the field
		// and the field is made unfocusable.
		if (record.getAmount() == 0) {
			edittext_acount.setFocusable(true);
			edittext_acount.setFocusableInTouchMode(true);
			edittext_acount.requestFocus();
			edittext_acount.setText("");
			InputMethodManager imm = (InputMethodManager) edittext_acount
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			edittext_acount.setFocusable(false);
			// Setting the text fires the amount TextWatcher, which parses it into amount before
			// setReward runs below.
			edittext_acount.setText("" + record.getAmount());
		}
		type = record.getType();
		rechargePackageId = record.getPackageid();
		// For "arbitrarily" packages, give and reward_one_level are divided by 100 each time such
		// a package is chosen, so setReward can use them as multipliers.
		if ("arbitrarily".equals(type)) {
			give = give / 100;
			reward_one_level = reward_one_level / 100;
		}
		setReward();
	}

	/**
	 * 设置充值金额及比例
	 */
	private void setReward() {
		if ("arbitrarily".equals(type)) {
			if (CommonMethod.isNull(superiorid)) {
				// Proportional bonus: with amount 100 and give 0.1, count is 100 × 1.1 = 110,
				// shown as recharge 100 + gift 10. A member with a parent id also gets amount ×
				// reward_one_level added.
				count = amount * (give + 1);
				textView_total_amount.setText("共合计："
						+ CommonMethod.formatToString(count));
				textView_total_detaile.setText("(充值"
						+ CommonMethod.formatToString(amount) + "+赠送"
						+ CommonMethod.formatToString(amount * give) + ")");
			} else {
				count = amount * (give + 1 + reward_one_level);
				textView_total_amount.setText("共合计："
						+ CommonMethod.formatToString(count));
				textView_total_detaile.setText("(充值"
						+ CommonMethod.formatToString(amount) + "+赠送"
						+ CommonMethod.formatToString(amount * give) + "+奖励"
						+ CommonMethod.formatToString(amount
								* reward_one_level) + ")");
			}
		} else if ("fixed".equals(type)) {

			if (CommonMethod.isNull(superiorid)) {
				// Fixed bonus: the gift and the reward are flat sums, so amount 100 with give 20
				// gives count 120. Any other type, including none chosen yet, leaves count and
				// both labels as they were.
				count = amount + give;
				textView_total_amount.setText("共合计："
						+ CommonMethod.formatToString(count));
				textView_total_detaile.setText("(充值"
						+ CommonMethod.formatToString(amount) + "+赠送"
						+ CommonMethod.formatToString(give) + ")");
			} else {
				count = amount + give + reward_one_level;
				textView_total_amount.setText("共合计："
						+ CommonMethod.formatToString(count));
				textView_total_detaile.setText("(充值"
						+ CommonMethod.formatToString(amount) + "+赠送"
						+ CommonMethod.formatToString(give) + "+奖励"
						+ CommonMethod.formatToString(reward_one_level) + ")");
			}
		}
	}

	/**
	 * 弹出提示
	 * 
	 * @param info
	 */
	private void showAlertDialog_SingleModel(String info) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		// A single-button dialog whose only button carries the OK label.
		builder.setMessage(info)
				.setSingleMode(
						getResources().getString(R.string.ok)
				).create().show();
	}

	/**
	 * 弹出进度条
	 */
	private void showProgressbar() {
		// Not cancelable; it stays up until a lookup callback dismisses it.
		progress = CustomerControl_ProgressBar.show(context,
				getResources().getString(R.string.wait), false, null);
	}

	@Override
	public void onGetVcardByMobileSuccess(Member vcard) {
		// Re-enables submission and closes the dialog opened before the lookup.
		clickable = true;
		progress.dismiss();

		// A null member means no match: appuserid keeps its previous value and only an error
		// dialog is shown.
		if (!CheckEmptyUtils.isNull(vcard)) {
			linearlayout_content.setVisibility(View.VISIBLE);
			appuserid = vcard.getMemberid();
			// superiorid decides whether setReward adds the one-level reward, so the total is
			// recomputed after the member is loaded.
			superiorid = vcard.getParentid();
			textview_user_nickname.setText("昵称：" + vcard.getNickname());
			textview_user_balance.setText("余额："
					+ CommonMethod.formatToString(vcard.getAmount()));

			if (!CommonMethod.isNull(vcard.getShop_memo())) {
				textview_user_shop_memo.setVisibility(View.VISIBLE);
				textview_user_shop_memo.setText("备注：" + vcard.getShop_memo());
			} else {
				textview_user_shop_memo.setVisibility(View.GONE);
			}

			setReward();
		} else {
			showAlertDialog_SingleModel(getString(R.string.loginnameerror));
		}
	}

	/**
	 * On a failed request the server's error message is shown as it is, and the fields from any
	 * earlier member stay in place.
	 */
	@Override
	public void onGetVcardByMobileFailed(ResponseError errorInfo) {
		clickable = true;
		progress.dismiss();

		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}

}
