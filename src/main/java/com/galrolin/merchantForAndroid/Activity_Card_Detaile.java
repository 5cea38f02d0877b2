/*
 * Shows the detail screen for one card or coupon, built either from a Card or, when opened from
 * Activity_SelectPackage, from a RechargePackage. onCreate reads the intent extras and takes one
 * of three paths: initPackage for a package, initControl for a card passed in, or a fetch by card
 * id whose success callback stores the card and then runs initControl. Both fill methods switch
 * rows on or off from the entity fields and the employee's permission codes, and end by calling
 * setActionBar for the title. Bind, unbind and delete go out through web helpers. Their callbacks
 * show a toast, refetch the card by id, or finish with RESULT_OK.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_BindUnbingCard;
import com.galrolin.merchantForAndroid.web.WebUtil_Card_Del;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCardByCardid;
import com.galrolin.merchantForAndroid.web.WebUtil_PackageDelete;
import com.galrolin.merchantForAndroid.web.inter.Interface_BindUnbindCard;
import com.galrolin.merchantForAndroid.web.inter.Interface_Card_Del;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCardByCardid;
import com.galrolin.merchantForAndroid.web.inter.Interface_PackageDelete;

import java.util.List;

/**
 * 卡券详情
 */

public class Activity_Card_Detaile extends Activity_Base implements Interface_GetCardByCardid, Interface_BindUnbindCard, Interface_PackageDelete {
	/**
	 * Its custom view holds the back button and the title. setActionBar reads that view, so
	 * onCreate sets the action bar before either fill path runs.
	 */
	ActionBar actionBar;
	@BindView(R.id.linearlayout_acc_recharge_records)
	public LinearLayout linearlayout_acc_recharge_records;
	@BindView(R.id.textview_card_number)
	public TextView textview_card_number;
	@BindView(R.id.textview_cd_dt_name)
	public TextView textview_cd_dt_name;
	@BindView(R.id.textview_cd_dt_once)
	public TextView textview_cd_dt_once;
	@BindView(R.id.textview_purchase_card)
	public TextView textview_purchase_card;
	@BindView(R.id.textview_cd_dt_purchase_card)
	public TextView textview_cd_dt_purchase_card;
	@BindView(R.id.textview_cd_dt_discount)
	public TextView textview_cd_dt_discount;
	@BindView(R.id.textview_cd_dt_comm_ser)
	public TextView textview_cd_dt_comm_ser;
	@BindView(R.id.textview_cd_dt_balance)
	public TextView textview_cd_dt_balance;
	@BindView(R.id.textview_cd_dt_per_start)
	public SpannableTextView textview_cd_dt_per_start;
	@BindView(R.id.textview_cd_dt_per_end)
	public SpannableTextView textview_cd_dt_per_end;
	@BindView(R.id.textview_cd_dt_discription)
	public TextView textview_cd_dt_discription;
	@BindView(R.id.textview_cd_dt_per_member)
	public SpannableTextView textview_cd_dt_per_member;
	@BindView(R.id.textview_cd_dt_per_real_num)
	public SpannableTextView textview_cd_dt_per_real_num;
	@BindView(R.id.relativelayout_cd_dt_per_member)
	public RelativeLayout relativelayout_cd_dt_per_member;
	@BindView(R.id.relativelayout_cd_dt_per_real_num)
	public RelativeLayout relativelayout_cd_dt_per_real_num;
	@BindView(R.id.relativelayout_cd_dt_purchase_card)
	public RelativeLayout relativelayout_cd_dt_purchase_card;
	@BindView(R.id.relativelayout_cd_dt_discount)
	public RelativeLayout relativelayout_cd_dt_discount;
	@BindView(R.id.relativelayout_cd_dt_comm_ser)
	public RelativeLayout relativelayout_cd_dt_comm_ser;
	@BindView(R.id.relativelayout_cd_dt_balance)
	public RelativeLayout relativelayout_cd_dt_balance;
	@BindView(R.id.relativelayout_cd_dt_per_start)
	public RelativeLayout relativelayout_cd_dt_per_start;
	@BindView(R.id.relativelayout_cd_dt_per_end)
	public RelativeLayout relativelayout_cd_dt_per_end;
	@BindView(R.id.relativelayout_cd_dt_discription)
	public RelativeLayout relativelayout_cd_dt_discription;
	@BindView(R.id.relativelayout_cd_dt_recharge)
	public RelativeLayout relativelayout_cd_dt_recharge;
	/**
	 * The bind and unbind rows are switched by the fill methods according to whether the member
	 * has a nickname. Clicking them starts bindMember or unbindMember.
	 */
	@BindView(R.id.relativelayout_cd_dt_bind)
	public RelativeLayout relativelayout_cd_dt_bind;
	@BindView(R.id.relativelayout_cd_dt_unbind)
	public RelativeLayout relativelayout_cd_dt_unbind;
	@BindView(R.id.tv_del)
	public TextView tv_del;

	private Context context;
	/**
	 * The card being shown comes from the card extra or from the fetch by card id, and each
	 * successful fetch replaces it. The package path fills rows from recharge instead.
	 */
	private Card card;
	private CControl_AlertDialog_IOS.Builder builder;
	private GlobalInfo globalInfo;
	/**
	 * Whether this member id from the intent is null decides if the purchase-time row also depends
	 * on the shop id and source id matching.
	 */
	private String memberid;
	private WebUtil_GetCardByCardid webUtil_GetCardByCardid;
	/**
	 * Delete and unbind send this card id. It is set from the cardid extra before a fetch, or from
	 * card in initControl.
	 */
	private String cardid;
	/**
	 * The default is true. When it is false, neither fill method touches the bind, unbind or
	 * recharge rows.
	 */
	private boolean isCanEdit;
	/**
	 * This status comes from the intent with a default of 0. A value of 4 makes onRechargeClick
	 * show the freeze message instead of opening recharge.
	 */
	private int status;
	/**
	 * showProgressbar creates it just before a delete request. Both delete callbacks dismiss it,
	 * so they rely on the request having been started from toDel.
	 */
	private CustomerControl_ProgressBar progress;

	/**
	 * These are the logged-in employee's permission codes. The fill methods check whether fixed
	 * codes are present before showing the delete, bind/unbind and recharge rows.
	 */
	private List<String> permissions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_detaile);
		// Binding must follow setContentView so that the annotated views exist. Every fill method
		// writes to them.
		ButterKnife.bind(this);
		context = this;
		// The cast expects the application object to be a GlobalInfo. It also supplies the
		// employee whose permissions gate rows below.
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		permissions = globalInfo.getEmployee().getPermissions();
		card = (Card) getIntent().getSerializableExtra("card");
		className = getIntent().getStringExtra("className");
		recharge = (RechargePackage) getIntent().getSerializableExtra("recharge");
		// isShowRecharge and isCanEdit default to true when the extra is absent, so a caller
		// passes false only to hide recharge records or editing controls.
		isShowRecharge = getIntent().getBooleanExtra("isShowRecharge", true);
		memberid = getIntent().getStringExtra("memberid");
		status = getIntent().getIntExtra("status", 0);
		isCanEdit = getIntent().getBooleanExtra("isCanEdit", true);
		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		// The back button in the custom view just finishes this activity.
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Activity_Card_Detaile.this.finish();
			}
		});
		// The className extra chooses the path, and equals is called on it, so the intent is
		// expected to carry it. For example, the simple name Activity_SelectPackage leads to
		// initPackage, which reads only recharge.
		if (className.equals(Activity_SelectPackage.class.getSimpleName())) {
			initPackage();
		} else {
			// With no card object, the cardid extra is fetched. Rows are filled later in
			// onGetCardByCardidSuccess, so nothing is filled until that callback arrives.
			if (card == null) {
				cardid = getIntent().getStringExtra("cardid");
				webUtil_GetCardByCardid = new WebUtil_GetCardByCardid(context, this);
				webUtil_GetCardByCardid.onGetCardByCardid(cardid);
			} else {
				initControl();
			}
		}
		// This helper is created after the fill paths because only later user actions use it: the
		// bind result in onActivityResult and the unbind dialog.
		webUtilBindUnbingCard = new WebUtil_BindUnbingCard(this, this);
	}

	// 不同类名传递的参数不同，在这做区分
	private void initPackage() {
		// Rows are filled from recharge only. The once row shows the inverse of the flag, so
		// isOnce true shows 否. Rows are only switched in the branches below, and a row no branch
		// reaches keeps its current visibility.
		textview_cd_dt_name.setText(recharge.getPackage_name()); // 名称
		textview_cd_dt_once.setText((recharge.isOnce() ? "否" : "是")); // 是否限用一次
		if (!CheckEmptyUtils.isEmpty(recharge.getDescription())) {
			relativelayout_cd_dt_discription.setVisibility(View.VISIBLE);
			textview_cd_dt_discription.setText(recharge.getDescription());
		}
		// 购卡时间
		if (memberid == null) {
			// 配置礼包
			if (recharge.getShopid() == recharge.getSourceid()) {
				// With no member id, the purchase-time row appears only when the shop id equals
				// the source id. The label depends on type: acquisition for coupon, purchase for
				// card. Any other type leaves the row untouched.
				if ("coupon".equals(recharge.getType())) {
					relativelayout_cd_dt_purchase_card.setVisibility(View.VISIBLE);
					textview_purchase_card.setText(R.string.lose_efficacy_acquisition);
					textview_cd_dt_purchase_card.setText(DateUtils.parseTimeinSecToString(recharge.getAddtime(), 5));
				}
				if ("card".equals(recharge.getType())) {
					relativelayout_cd_dt_purchase_card.setVisibility(View.VISIBLE);
					textview_purchase_card.setText(R.string.lose_efficacy_purchase_card);
					textview_cd_dt_purchase_card.setText(DateUtils.parseTimeinSecToString(recharge.getAddtime(), 5));
				}
			} else {
				relativelayout_cd_dt_purchase_card.setVisibility(View.GONE);
			}
		} else {
			// 会员的礼包
			if ("coupon".equals(recharge.getType())) {
				relativelayout_cd_dt_purchase_card.setVisibility(View.VISIBLE);
				textview_purchase_card.setText(R.string.lose_efficacy_acquisition);
				textview_cd_dt_purchase_card.setText(DateUtils.parseTimeinSecToString(recharge.getAddtime(), 5));
			}
			if ("card".equals(recharge.getType())) {
				relativelayout_cd_dt_purchase_card.setVisibility(View.VISIBLE);
				textview_purchase_card.setText(R.string.lose_efficacy_purchase_card);
				textview_cd_dt_purchase_card.setText(DateUtils.parseTimeinSecToString(recharge.getAddtime(), 5));
			}
		}

		// 储值消费
		if (recharge.isIs_balance()) {
			relativelayout_cd_dt_balance.setVisibility(View.VISIBLE);
			// The amount is in hundredths, so 12345 shows as 123.45. A discount of exactly 10
			// shows the amount alone. Any other discount is appended, so discount 8 gives
			// 123.45/8折.
			if (recharge.getBalance().getDiscount() == 10) {
				textview_cd_dt_balance.setText(recharge.getBalance().getAmount() / 100.0 + "");
			} else {
				textview_cd_dt_balance.setText(recharge.getBalance().getAmount() / 100.0 + "/" + recharge.getBalance().getDiscount() + "折");
			}
		}
		// 折扣消费
		if (recharge.isIs_discount()) {
			relativelayout_cd_dt_discount.setVisibility(View.VISIBLE);
			// The discount value is printed as it is, with 折 appended, while initControl formats
			// it without rounding first.
			textview_cd_dt_discount.setText(recharge.getDiscount().getDiscount() + "折");
		}
		// 指定商品服务
		if (recharge.isIs_counts()) {
			relativelayout_cd_dt_comm_ser.setVisibility(View.VISIBLE);
			// One line is built per Counts entry. Each line ends in a newline, and the final one
			// is trimmed after the loop.
			StringBuffer stringBuffer = new StringBuffer();
			for (Counts counts : recharge.getCounts()) {
				String specifications = "";
				String com_n = ""; // 商品名字
				String unit = ""; // 取卡单位
				// Specifications are parsed and joined with commas only when they are not the
				// empty string. They then appear in parentheses after the product name.
				if (!"".equals(counts.getProduct().getSpecifications())) {
					specifications = CommonMethod.parsJsonStringToString(counts.getProduct().getSpecifications(), ",");
				}
				// The unit name stays empty when the entry has no commodity unit.
				if (!CheckEmptyUtils.isNull(counts.getCommodity_unit())) {
					unit = counts.getCommodity_unit().getName();
				}

				if (counts.isIs_num()) {
					// A name longer than 10 characters is cut to its first 10 plus "...". A
					// 12-character name keeps 10 of them.
					if (counts.getProduct().getCommodity_name().length() > 10) {
						com_n = counts.getProduct().getCommodity_name().subSequence(0, 10) + "...";
					} else {
						com_n = counts.getProduct().getCommodity_name();
					}
					long num;
					// Converts num into display units. With integer values, num 50000 and
					// conversion 50000 give 50000 * 10000 / 50000 = 10000, which then shows as
					// 100 after the /100 below.
					if (counts.getCommodity_unit().getMin_unit_conversion() != 0) {
						num = counts.getNum() * 10000L / counts.getCommodity_unit().getMin_unit_conversion();
					} else {
						num = counts.getNum();
					}
					// Type 1 keeps the fraction through CommonMethod.div. Other types use integer
					// division, so num 250 shows 2.5 for type 1 and 2 otherwise.
					if (counts.getType() == 1) {
						double value = CommonMethod.div(num, 100.0);
						stringBuffer.append(com_n + (CheckEmptyUtils.isEmpty(specifications) ? "" : ("(" + specifications + ")")) + "×"
								+ value + unit + "\n");
					} else {
						long value = num / 100;
						stringBuffer.append(com_n + (CheckEmptyUtils.isEmpty(specifications) ? "" : ("(" + specifications + ")")) + "×"
								+ value + unit + "\n");
					}
				} else {
					// An entry without a number limit shows 不限 instead of a quantity.
					if (counts.getProduct().getCommodity_name().length() > 10) {
						com_n = counts.getProduct().getCommodity_name().subSequence(0, 10) + "...";
					} else {
						com_n = counts.getProduct().getCommodity_name();
					}
					stringBuffer.append(com_n + (CheckEmptyUtils.isEmpty(specifications) ? "" : ("(" + specifications + ")")) + "×" + "不限"
							+ "\n");
				}
			}

			// This drops the trailing newline. An empty buffer, from an empty counts list, gives
			// an empty string.
			textview_cd_dt_comm_ser.setText(stringBuffer.toString().substring(0, stringBuffer.length() == 0 ? 0 : stringBuffer.length() - 1));
		}
		// 通用消费
		if (recharge.isIs_times()) { // 礼包使用次数
			if (recharge != null) {
				// 礼包
				if (recharge.isIs_times()) {
					// The start type picks the effective-from text: 0 is at opening, 1 is first
					// use, 2 is a formatted date, 3 is entered at purchase, and 4 is a day count
					// after opening. Any other value leaves the row unchanged.
					if (recharge.getTimes().getStart_type() == 0) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace("开卡生效");
					} else if (recharge.getTimes().getStart_type() == 1) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace("首次使用生效");
					} else if (recharge.getTimes().getStart_type() == 2) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace(DateUtils.parseTimeinSecToString(recharge.getTimes().getStart(), 5));
					} else if (recharge.getTimes().getStart_type() == 3) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace("购卡时输入");
					} else if (recharge.getTimes().getStart_type() == 4) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace("开卡后" + DateUtils.getDayCounts(recharge.getTimes().getStart()) + "天生效");
					}

					// An end type of 0 shows no end row. Type 3 is a day count after opening, 1 is
					// a formatted date, and 2 is entered at purchase.
					if (recharge.getTimes().getEnd_type() != 0) {
						if (recharge.getTimes().getEnd_type() == 3) {
							relativelayout_cd_dt_per_end.setVisibility(View.VISIBLE);
							textview_cd_dt_per_end.setSpanTypeFace("开卡后" + DateUtils.getDayCounts(recharge.getTimes().getEnd()) + "天失效");
						} else if (recharge.getTimes().getEnd_type() == 1) {
							relativelayout_cd_dt_per_end.setVisibility(View.VISIBLE);
							textview_cd_dt_per_end.setSpanTypeFace(DateUtils.parseTimeinSecToString(recharge.getTimes().getEnd(), 5));
						} else if (recharge.getTimes().getEnd_type() == 2) {
							relativelayout_cd_dt_per_end.setVisibility(View.VISIBLE);
							textview_cd_dt_per_end.setSpanTypeFace("购卡时输入");
						}
					}
				}
			} else {
				if (recharge.getStart() != 0) {
					if (recharge.getStart() == 2) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace("首次使用生效");
					} else {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace(DateUtils.parseTimeinSecToString(recharge.getStart(), 5)); // 有效期
					}
				}
				if (recharge.getEnd() != 0 && recharge.getStart() != 2) {
					relativelayout_cd_dt_per_end.setVisibility(View.VISIBLE);
					textview_cd_dt_per_end.setSpanTypeFace(DateUtils.parseTimeinSecToString(recharge.getEnd(), 5));
				}
			}
		}
		
		// With no member, the member row is hidden. A member with an empty nickname shows 未绑定, and
		// the recharge check below reads that text back from the view.
		if (CheckEmptyUtils.isNull(recharge.getMember())) { // 绑定会员
			relativelayout_cd_dt_per_member.setVisibility(View.GONE);
		} else {
			relativelayout_cd_dt_per_member.setVisibility(View.VISIBLE);
			if (!CheckEmptyUtils.isEmpty(recharge.getMember().getNickname())) {
				textview_cd_dt_per_member.setText(recharge.getMember().getNickname());
			} else {
				textview_cd_dt_per_member.setText("未绑定");
			}
		}
		if (!CheckEmptyUtils.isEmpty(recharge.getReal_num())) { // 绑定实体卡号
			relativelayout_cd_dt_per_real_num.setVisibility(View.VISIBLE);
			textview_cd_dt_per_real_num.setText(recharge.getReal_num());
		} else {
			relativelayout_cd_dt_per_real_num.setVisibility(View.GONE);
		}
		// On this path the delete row depends only on the permission code.
		if (permissions.contains("952fa34d7b")) { // 删卡
			tv_del.setVisibility(View.VISIBLE);
		} else {
			tv_del.setVisibility(View.GONE);
		}

		// 绑定会员
		if (isCanEdit) {
			if (permissions.contains("b24e389e21")) {
				// A coupon that has a parent id never shows bind or unbind. This path has only the
				// package (recharge), which may have no member.
				if ("coupon".equals(recharge.getType()) && !CheckEmptyUtils.isEmpty(recharge.getParentid())) {
					// 父级卡号下的优惠券，不展示绑定/解绑
					relativelayout_cd_dt_bind.setVisibility(View.GONE);
					relativelayout_cd_dt_unbind.setVisibility(View.GONE);
				} else {
					// Bind is offered when there is no member or the nickname is exactly the empty
					// string. Otherwise unbind is offered.
					if (CheckEmptyUtils.isNull(recharge.getMember()) || "".equals(recharge.getMember().getNickname())) {
						relativelayout_cd_dt_bind.setVisibility(View.VISIBLE);
						relativelayout_cd_dt_unbind.setVisibility(View.GONE);
					} else {
						relativelayout_cd_dt_bind.setVisibility(View.GONE);
						relativelayout_cd_dt_unbind.setVisibility(View.VISIBLE);
					}
				}
			}
			// 充值记录
			if (isShowRecharge && permissions.contains("6e5cdf413d")) {
				// 优惠券不显示充值记录；会员未绑定,没有充值记录
				if (!"coupon".equals(recharge.getType()) && recharge.getMember() != null) {
					// The recharge row inside is then hidden when the member row reads 未绑定, which
					// relies on the member row having been filled above.
					linearlayout_acc_recharge_records.setVisibility(View.VISIBLE);
					// 非绑定会员处于解绑，充值为不显示状态
					if ("未绑定".equals(textview_cd_dt_per_member.getText().toString())) {
						relativelayout_cd_dt_recharge.setVisibility(View.GONE);
					} else {
						relativelayout_cd_dt_recharge.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// The title is set last. On this path it follows recharge's type.
		setActionBar();
	}

	private RechargePackage recharge;
	/**
	 * This flag is set before a bind or unbind request so that onBindUnbindCardSuccess can pick
	 * its message. onActivityResult sets it to true and the unbind dialog sets it to false.
	 */
	private boolean isBind;
	/**
	 * The member picker is started with this request code, and onActivityResult checks it before
	 * binding.
	 */
	private final int BIND_MEMBER = 10001;
	private boolean isShowRecharge = true;
	/**
	 * It starts empty and is overwritten in onCreate by the className extra.
	 */
	private String className = "";
	private WebUtil_BindUnbingCard webUtilBindUnbingCard;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with the bind request code leads to binding. The picker returns the
		// chosen member id, which is sent with action 1 for the current card.
		if (resultCode == RESULT_OK) {
			if (requestCode == BIND_MEMBER) {
				isBind = true;
				String memberid = data.getStringExtra("memberid");
				webUtilBindUnbingCard.bindUnbindCard(memberid, card.getCardid(), 1);
			}
		}
	}

	@OnClick(R.id.button_acc_recharge)
	public void onRechargeClick(View view) {
		// The status extra, not the card's own status, decides whether the freeze message appears.
		// Otherwise the recharge screen opens with the card id and member id.
		if (status == 4) {
			showAlertDialog_SingleModel(getString(R.string.member_freeze));
		} else {
			Intent intent = new Intent();
			intent.setClass(context, Activity_PackageAndRecharge.class);
			intent.putExtra("cardid", card.getCardid());
			intent.putExtra("memberid", card.getMemberid());
			startActivity(intent);
		}
	}

	@OnClick(R.id.tv_del)
	public void onDelClick(View view) {
		toDel();
	}

	private void toDel() {

		// The user is asked to confirm first. Cancel only closes the dialog.
		builder = new CControl_AlertDialog_IOS.Builder(context);// 创建消息框
		builder.setMessage(getResources().getString(R.string.areYouSureDelete));

		// 设置按钮
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// The progress bar is shown before the request because both the success and the
				// failure callbacks dismiss it.
				showProgressbar();
				// The package path deletes by package id and reports to this activity. The card
				// path reports to CardDelListener.
				if (className.equals(Activity_SelectPackage.class.getSimpleName())) {
					WebUtil_PackageDelete webUtilPackageDelete = new WebUtil_PackageDelete(context, Activity_Card_Detaile.this);
					webUtilPackageDelete.onDeletePackage(recharge.getPackageid());
				} else {
					WebUtil_Card_Del webUtil_Card_Del = new WebUtil_Card_Del(context, new CardDelListener());
					// cardid is used unless it equals the empty string, in which case the card's
					// own id is sent.
					if (!"".equals(cardid)) {
						webUtil_Card_Del.delCard(cardid);
					} else {
						webUtil_Card_Del.delCard(card.getCardid());
					}
				}
			}
		});
		// 显示
		builder.create().show();

	}
	/**
	 * 卡券删除监听
	 * */
	class CardDelListener implements Interface_Card_Del {

		/**
		 * On success, the caller gets RESULT_OK with the original intent and this screen closes.
		 * On failure, the message is shown and the screen stays open.
		 */
		@Override
		public void onCard_DelSuccess() {
			progress.dismiss();
			new ToastUtils(context).showToast(R.string.done);
			setResult(RESULT_OK, getIntent());
			finish();
		}

		@Override
		public void onCard_DelFailde(String errorMessage) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}

	}
	

	@Override
	public void onBindUnbindCardSuccess() {
		// isBind picks the toast. After an unbind the recharge row is hidden at once. Both cases
		// then refetch the card by id, so initControl redraws the rows from the returned card.
		if (!isBind) {
			new ToastUtils(this).showCustomToast(2000, "解除绑定成功");
			relativelayout_cd_dt_recharge.setVisibility(View.GONE);
		}else{
			
			new ToastUtils(this).showCustomToast(2000, "绑定会员成功");
		}
		webUtil_GetCardByCardid = new WebUtil_GetCardByCardid(Activity_Card_Detaile.this, Activity_Card_Detaile.this);
		webUtil_GetCardByCardid.onGetCardByCardid(card.getCardid());
	}

	@Override
	public void onBindUnbindCardFailde(String errorMessage) {
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onPackageDeleteSuccess(String packageid) {
		progress.dismiss();
		new ToastUtils(context).showToast(R.string.done);
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	public void onPackageDeleteFailed(String errorMessage) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	private void initControl() {
		// The card id is recorded for delete and unbind, and then rows are filled from card.
		// recharge is read only for the time limits.
		cardid = card.getCardid();
		textview_cd_dt_name.setText(card.getPackage_name()); // 名称
		textview_cd_dt_once.setText(card.isOnce() ? "否" : "是");

		if (!CheckEmptyUtils.isEmpty(card.getDescription())) {
			relativelayout_cd_dt_discription.setVisibility(View.VISIBLE);
			textview_cd_dt_discription.setText(card.getDescription());
		}

		// 购卡时间
		if (memberid == null) {
			// 配置礼包
			if (card.getShopid() == card.getSourceid()) {
				// 抵用券标识
				if ("coupon".equals(card.getType())) {
					// 优惠券
					textview_card_number.setText("优惠券编号");
					// A coupon labels the number row 优惠券编号 and shows the acquisition time. A card
					// labels it 实物卡号 and skips the purchase-time row when opened from
					// Activity_ChoosePackage.
					relativelayout_cd_dt_purchase_card.setVisibility(View.VISIBLE);
					textview_purchase_card.setText(R.string.lose_efficacy_acquisition);
					textview_cd_dt_purchase_card.setText(DateUtils.parseTimeinSecToString(card.getAddtime(), 5));
				}
				// 会员卡标识
				if ("card".equals(card.getType())) {
					textview_card_number.setText("实物卡号");
					if (!className.equals(Activity_ChoosePackage.class.getSimpleName())) {
						relativelayout_cd_dt_purchase_card.setVisibility(View.VISIBLE);
						textview_purchase_card.setText(R.string.lose_efficacy_purchase_card);
						textview_cd_dt_purchase_card.setText(DateUtils.parseTimeinSecToString(card.getAddtime(), 5));
					}

				}

			} else {
				// 不显示购卡时间
				relativelayout_cd_dt_purchase_card.setVisibility(View.GONE);
			}
		} else {
			// 会员的礼包
			if ("coupon".equals(card.getType())) {
				// 优惠券
				textview_card_number.setText("优惠券编号");
				relativelayout_cd_dt_purchase_card.setVisibility(View.VISIBLE);
				textview_purchase_card.setText(R.string.lose_efficacy_acquisition);
				textview_cd_dt_purchase_card.setText(DateUtils.parseTimeinSecToString(card.getAddtime(), 5));
			}
			if ("card".equals(card.getType())) {
				textview_card_number.setText("实物卡号");
				if (!className.equals(Activity_ChoosePackage.class.getSimpleName())) {
					relativelayout_cd_dt_purchase_card.setVisibility(View.VISIBLE);
					textview_purchase_card.setText(R.string.lose_efficacy_purchase_card);
					textview_cd_dt_purchase_card.setText(DateUtils.parseTimeinSecToString(card.getAddtime(), 5));
				}
			}
		}

		// 储值消费
		if (card.isIs_balance()) {
			relativelayout_cd_dt_balance.setVisibility(View.VISIBLE);
			// The same hundredths rule applies as on the package path, but through
			// CommonMethod.div, and a discount other than 10 is formatted without rounding before
			// 折.
			if (card.getBalance().getDiscount() == 10) {
				textview_cd_dt_balance.setText(CommonMethod.div(card.getBalance().getAmount(), 100.0) + "");
			} else {
				textview_cd_dt_balance
						.setText(CommonMethod.div(card.getBalance().getAmount(), 100.0) + "/" + CommonMethod.formatToStringNoRounding(card.getBalance().getDiscount()) + "折");
			}
		}
		// 折扣消费
		if (card.isIs_discount()) {
			relativelayout_cd_dt_discount.setVisibility(View.VISIBLE);
			textview_cd_dt_discount.setText(CommonMethod.formatToStringNoRounding(card.getDiscount().getDiscount()) + "折");
		}
		if (card.isIs_counts()) {
			relativelayout_cd_dt_comm_ser.setVisibility(View.VISIBLE);
			StringBuffer stringBuffer = new StringBuffer();
			for (Counts counts : card.getCounts()) {
				String specifications = "";
				String com_n = "";
				String unit = "";
				if (!"".equals(counts.getProduct().getSpecifications())) {
					specifications = CommonMethod.parsJsonStringToString(counts.getProduct().getSpecifications(), ",");
				}
				if (!CheckEmptyUtils.isNull(counts.getCommodity_unit())) {
					unit = counts.getCommodity_unit().getName();
				}
				if (counts.isIs_num()) {
					if (counts.getProduct().getCommodity_name().length() > 10) {
						com_n = counts.getProduct().getCommodity_name().subSequence(0, 10) + "...";
					} else {
						com_n = counts.getProduct().getCommodity_name();
					}
					// The count is converted to display units as num × 10000 /
					// min_unit_conversion. For example, num 50000 with conversion 10000 gives
					// 50000, which shows as 500 for ordinary units.
					long num = counts.getNum() * 10000L / counts.getCommodity_unit().getMin_unit_conversion();
					// Here the fractional form follows the commodity unit's own type, and the
					// value is passed through CommonMethod.formatToString.
					if (counts.getCommodity_unit().getType() == 1) {
						double value = CommonMethod.div(num, 100.0);
						stringBuffer.append(com_n + (CheckEmptyUtils.isEmpty(specifications) ? "" : ("(" + specifications + ")")) + "×"
								+ CommonMethod.formatToString(value) + unit + "\n");
					} else {
						stringBuffer.append(com_n + (CheckEmptyUtils.isEmpty(specifications) ? "" : ("(" + specifications + ")")) + "×" + (num / 100)
								+ unit + "\n");
					}
				} else {
					if (counts.getProduct().getCommodity_name().length() > 10) {
						com_n = counts.getProduct().getCommodity_name().subSequence(0, 10) + "...";
					} else {
						com_n = counts.getProduct().getCommodity_name();
					}
					stringBuffer.append(com_n + (CheckEmptyUtils.isEmpty(specifications) ? "" : ("(" + specifications + ")")) + "×" + "不限" + "\n");
				}
			}
			textview_cd_dt_comm_ser.setText(stringBuffer.toString().substring(0, stringBuffer.length() == 0 ? 0 : stringBuffer.length() - 1));
		}

		if (card.isIs_times()) { // 用次
			// 礼包使用次数
			if (card != null) {
			}
			// When a package came with the intent, its time settings are used instead of the
			// card's own start and end. The start and end types map to the same texts as in
			// initPackage.
			if (recharge != null) {
				// 礼包
				if (recharge.isIs_times()) {
					if (recharge.getTimes().getStart_type() == 0) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace("开卡生效");
					} else if (recharge.getTimes().getStart_type() == 1) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace("首次使用生效");
					} else if (recharge.getTimes().getStart_type() == 2) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace(DateUtils.parseTimeinSecToString(recharge.getTimes().getStart(), 5));
					} else if (recharge.getTimes().getStart_type() == 3) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace("购卡时输入");
					} else if (recharge.getTimes().getStart_type() == 4) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace("开卡后" + DateUtils.getDayCounts(recharge.getTimes().getStart()) + "天生效");
					}

					if (recharge.getTimes().getEnd_type() != 0) {
						if (recharge.getTimes().getEnd_type() == 3) {
							relativelayout_cd_dt_per_end.setVisibility(View.VISIBLE);
							textview_cd_dt_per_end.setSpanTypeFace("开卡后" + DateUtils.getDayCounts(recharge.getTimes().getEnd()) + "天失效");
						} else if (recharge.getTimes().getEnd_type() == 1) {
							relativelayout_cd_dt_per_end.setVisibility(View.VISIBLE);
							textview_cd_dt_per_end.setSpanTypeFace(DateUtils.parseTimeinSecToString(recharge.getTimes().getEnd(), 5));
						} else if (recharge.getTimes().getEnd_type() == 2) {
							relativelayout_cd_dt_per_end.setVisibility(View.VISIBLE);
							textview_cd_dt_per_end.setSpanTypeFace("购卡时输入");
						}
					}
				}
			} else {
				// Without a package, a card start of 0 shows no start row, 1 or 2 shows first use,
				// and any other value is treated as a time in seconds.
				if (card.getStart() != 0) {
					if (card.getStart() == 2 || card.getStart() == 1) {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace("首次使用生效");
					} else {
						relativelayout_cd_dt_per_start.setVisibility(View.VISIBLE);
						textview_cd_dt_per_start.setSpanTypeFace(DateUtils.parseTimeinSecToString(card.getStart(), 5)); // 有效期
					}
				}
				// A non-zero end first gets the formatted date, and its text then depends on
				// start: 1 keeps a date, and 2 turns end into a day count after opening. An end of
				// 0 shows 永久不失效.
				if (card.getEnd() != 0) {
					relativelayout_cd_dt_per_end.setVisibility(View.VISIBLE);
					textview_cd_dt_per_end.setSpanTypeFace(DateUtils.parseTimeinSecToString(card.getEnd(), 5));
					if (card.getStart() == 1) {
						textview_cd_dt_per_end.setText(DateUtils.parseTimeinSecToString(card.getEnd(), 5));
					} else if (card.getStart() == 2) {
						textview_cd_dt_per_end.setText("开卡后" + DateUtils.getDayCounts(card.getEnd()) + "天失效");
					}
				} else {
					relativelayout_cd_dt_per_end.setVisibility(View.VISIBLE);
					textview_cd_dt_per_end.setText("永久不失效");
				}
			}
		}

		if (CheckEmptyUtils.isNull(card.getMember())) { // 绑定会员
			relativelayout_cd_dt_per_member.setVisibility(View.GONE);
		} else {
			relativelayout_cd_dt_per_member.setVisibility(View.VISIBLE);
			if (!CheckEmptyUtils.isEmpty(card.getMember().getNickname())) {
				textview_cd_dt_per_member.setText(card.getMember().getNickname());
			} else {
				textview_cd_dt_per_member.setText("未绑定");
			}
		}
		if (!CheckEmptyUtils.isEmpty(card.getReal_num())) { // 绑定实体卡号
			relativelayout_cd_dt_per_real_num.setVisibility(View.VISIBLE);
			textview_cd_dt_per_real_num.setText(card.getReal_num());
		} else {
			relativelayout_cd_dt_per_real_num.setVisibility(View.GONE);
		}
		// Delete needs the permission and is hidden when the screen is opened from
		// Activity_ChooseCards. The status check further down can still hide it.
		if (permissions.contains("952fa34d7b")) { // 删卡
			// 由选择卡券进入到卡券详情,如果有权限则,不显示删除卡券
			if (className.equals(Activity_ChooseCards.class.getSimpleName())) {
				tv_del.setVisibility(View.GONE);
			} else {
				tv_del.setVisibility(View.VISIBLE);
			}
		} else {
			tv_del.setVisibility(View.GONE);
		}

		// 绑定会员
		if (isCanEdit) {
			// On the card path, bind and unbind need two permission codes, one more than the
			// package path.
			if (permissions.contains("b24e389e21") && permissions.contains("92d177b5f4")) {
				if ("coupon".equals(card.getType()) && !CheckEmptyUtils.isEmpty(card.getParentid())) {
					// 父级卡号下的优惠券，不展示绑定/解绑
					relativelayout_cd_dt_bind.setVisibility(View.GONE);
					relativelayout_cd_dt_unbind.setVisibility(View.GONE);
				} else {
					// No member or an empty nickname offers bind. Unbind is offered only when both a
					// nickname and a physical card number exist; in any other case both rows keep
					// their earlier visibility.
					if (CheckEmptyUtils.isNull(card.getMember()) || CheckEmptyUtils.isEmpty(card.getMember().getNickname())) {
						relativelayout_cd_dt_bind.setVisibility(View.VISIBLE);
						relativelayout_cd_dt_unbind.setVisibility(View.GONE);
					} else if (!CheckEmptyUtils.isEmpty(card.getMember().getNickname()) && !CheckEmptyUtils.isEmpty(card.getReal_num())) {
						relativelayout_cd_dt_bind.setVisibility(View.GONE);
						relativelayout_cd_dt_unbind.setVisibility(View.VISIBLE);
					}
				}
			}
			// 充值记录
			if (isShowRecharge && permissions.contains("6e5cdf413d")) {
				// 优惠券不显示充值记录；会员未绑定,没有充值记录
				if (!"coupon".equals(card.getType()) && card.getMember() != null) {
					// Recharge is also hidden when the card status is 0 or below, so only a
					// positive status allows it.
					linearlayout_acc_recharge_records.setVisibility(View.VISIBLE);
					// 非绑定会员处于解绑，充值为不显示状态
					if ("未绑定".equals(textview_cd_dt_per_member.getText().toString())) {
						relativelayout_cd_dt_recharge.setVisibility(View.GONE);
					} else if (card.getStatus() <= 0) {
						// 只有status为启用状态下才可以充值
						relativelayout_cd_dt_recharge.setVisibility(View.GONE);
					} else {
						relativelayout_cd_dt_recharge.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// This runs after the permission checks, so status -3 or -2 hides delete whatever the
		// permissions are.
		if (card.getStatus() == -3 || card.getStatus() == -2) {
			tv_del.setVisibility(View.GONE);
		}
		// A self_only card with a member never shows unbind, which overrides the choice made
		// above.
		if (card.isSelf_only() && !CheckEmptyUtils.isNull(card.getMember())) {
			relativelayout_cd_dt_unbind.setVisibility(View.GONE);
		}
		setActionBar();
	}

	private void setActionBar() {
		// The title follows recharge's type on the package path and card's type otherwise. A type
		// that is neither coupon nor card leaves the title text unchanged.
		if (className.equals(Activity_SelectPackage.class.getSimpleName())) {
			// 配置礼包
			if ("coupon".equals(recharge.getType())) {
				// 抵用券
				((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.card_detaile);
			}
			if ("card".equals(recharge.getType())) {
				// 会员卡
				((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.card_Membership_details);
			}
		} else {
			if ("coupon".equals(card.getType())) {
				// 抵用券
				((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.card_detaile);
			}
			if ("card".equals(card.getType())) {
				// 会员卡
				((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.card_Membership_details);
			}
		}
	}

	/**
	 * Each call builds a new single-button dialog and stores its builder in the shared builder
	 * field.
	 */
	private void showAlertDialog_SingleModel(String message) {
		builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	private void showProgressbar() {
		// The returned bar is kept in progress so the delete callbacks can dismiss it.
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}

	@Override
	public void onGetCardByCardidSuccess(Card card) { // 完全刷新
		// The card is replaced and all rows are redrawn. This runs for the first load by id and
		// after each bind or unbind.
		this.card = card;
		initControl();
	}

	@Override
	public void onGetCardByCardidFailde(String errorMessage) {
		// A failed fetch only shows the message. On a first load the rows stay unfilled.
		showAlertDialog_SingleModel(errorMessage);
	}

	@OnClick(R.id.relativelayout_cd_dt_bind)
	public void bindMember(View view) {
		// The picker gets this class's full name as className and, for self_only cards, a
		// self_only flag. Its result comes back in onActivityResult under BIND_MEMBER.
		Intent intent = new Intent(this, Activity_ChooseMember.class);
		intent.putExtra("className", Activity_Card_Detaile.class.getName());
		if (card.isSelf_only()) {
			intent.putExtra("self_only", true);
		}
		startActivityForResult(intent, BIND_MEMBER);
	}

	@OnClick(R.id.relativelayout_cd_dt_unbind)
	public void unbindMember(View view) {
		// After confirmation, the unbind request sends the card's member id with action -1. cardid
		// is refreshed from the card when the card has one.
		new CControl_AlertDialog_IOS.Builder(this).setMessage("您确定要解除绑定？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				isBind = false;
				if (!CheckEmptyUtils.isEmpty(card.getCardid())) {
					cardid = card.getCardid();
				}
				webUtilBindUnbingCard.bindUnbindCard(card.getMemberid(), cardid, -1);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}
}
