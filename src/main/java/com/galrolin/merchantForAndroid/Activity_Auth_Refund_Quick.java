/*
 * Shows a pending quick-refund request for an order and lets the user approve or reject it.
 * onCreate reads the Record, auth_type and token from the launching Intent and builds a
 * WebUtil_Auth_Discount that reports back to AuthListener. It then fills the screen: initControl
 * shows the order time, member, cashier, memo and refunded items, and setPayListInfo sorts the
 * refund's pay entries into fixed rows or two lists. Approve and reject both call onAuth with the
 * same token and auth_type, differing only in the "confirm" or "cancel" action, and approve asks
 * for confirmation first. AuthListener dismisses the progress bar, then either closes the screen
 * or shows the error.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_Arrears_Other_Pays;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_QuickRefundOther_Pays;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_QuickRefund_Cards;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_QuickRefund_ItemList;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Auth_Discount;
import com.galrolin.merchantForAndroid.web.inter.Interface_Auth_Discount;

import java.util.ArrayList;
import java.util.List;

public class Activity_Auth_Refund_Quick extends Activity_Base {
	@ViewInject(R.id.textview_total_num)
	private TextView textview_total_num;
	@ViewInject(R.id.textview_total_price)
	private TextView textview_total_price;
	@ViewInject(R.id.tv_memberName_left)
	private TextView tv_memberName_left;
	@ViewInject(R.id.listview_pays)
	private ListView listview_pays;// 支付方式====除优惠金额、现金、银行卡、微信
	@ViewInject(R.id.listview_cards)
	private ListView listview_cards;// 消费卡/优惠券
	@ViewInject(R.id.listview_commiditys)
	private ListView listview_commiditys;
	@ViewInject(R.id.tv_orderAddTime)
	private TextView tv_orderAddTime;
	@ViewInject(R.id.tv_memo)
	private FontTextView tvMemo;
	@ViewInject(R.id.tv_pay_value_zfb)
	private TextView tv_pay_value_zfb;
	@ViewInject(R.id.linearLayout_pay_zfb)
	private LinearLayout linearLayout_pay_zfb;

	@ViewInject(R.id.tv_pay_value_wx)
	private TextView tv_pay_value_wx;
	@ViewInject(R.id.linearLayout_pay_wx)
	private LinearLayout linearLayout_pay_wx;

	@ViewInject(R.id.tv_pay_value_cash)
	private TextView tv_pay_value_cash;
	@ViewInject(R.id.linearLayout_pay_cash)
	private LinearLayout linearLayout_pay_cash;

	@ViewInject(R.id.tv_pay_value_yh)
	private TextView tv_pay_value_yh;
	@ViewInject(R.id.linearLayout_pay_yh)
	private LinearLayout linearLayout_pay_yh;

	@ViewInject(R.id.linearLayout_pay_arrears)
	private LinearLayout linearLayout_pay_arrears;
	@ViewInject(R.id.tv_pay_value_arrears)
	private TextView tv_pay_value_arrears;
	@ViewInject(R.id.linearlayout_orderitems)
	private LinearLayout linearlayout_orderitems;
	@ViewInject(R.id.linearLayout_memberName)
	private LinearLayout linearLayout_memberName;
	@ViewInject(R.id.linearLayout_points_convert)
	private LinearLayout linearLayout_points_convert;//积分兑换
	@ViewInject(R.id.tv_points_convert)
	private TextView tv_points_convert;
	@ViewInject(R.id.linearLayout_use_change)
	private LinearLayout linearLayout_use_change;//使用零钱
	@ViewInject(R.id.tv_use_change)
	private TextView tv_use_change;
	@ViewInject(R.id.tv_memberName)
	private TextView tv_memberName;
	@ViewInject(R.id.tv_cashier)
	private TextView tv_cashier;
	@ViewInject(R.id.linearLayout_payRoot)
	private LinearLayout linearLayout_payRoot;
	@ViewInject(R.id.linearLayout_payMethods)
	private LinearLayout linearLayout_payMethods;

	/**
	 * Set by showProgressbar before every onAuth request and dismissed in AuthListener, so a
	 * request must not be sent without calling showProgressbar first.
	 */
	private CustomerControl_ProgressBar progress;
	// 获取以传递过来的参数
	private Record record;
	/**
	 * Passed back unchanged as the third argument of both the confirm and cancel requests.
	 */
	private String auth_type;
	/**
	 * Identifies the request being decided and is sent with both the confirm and cancel actions.
	 */
	private String token;
	private WebUtil_Auth_Discount webUtil_Auth_Discount;
	private GlobalInfo globalInfo;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_fund_quick);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		// The record must carry a Refund, because initControl calls methods on record.getRefund()
		// without a null check.
		record = (Record) getIntent().getSerializableExtra("record");
		auth_type = getIntent().getStringExtra("auth_type");
		token = getIntent().getStringExtra("token");
		// Created before any click can happen; AuthListener is the only path by which request
		// results return to this screen.
		webUtil_Auth_Discount = new WebUtil_Auth_Discount(Activity_Auth_Refund_Quick.this, new AuthListener());
		setActionBar();
		initControl();
	}

	/**
	 * 不授权/拒绝
	 */
	@OnClick(R.id.button_not_auth)
	private void onNotAuthClick(View view) {
		// Reject sends at once without a confirmation dialog, and the progress bar stays until
		// AuthListener receives a reply.
		showProgressbar();
		webUtil_Auth_Discount.onAuth(token, "cancel", auth_type);
	}

	/**
	 * 授权
	 */
	@OnClick(R.id.button_auth)
	private void onAuthClick(View view) {
		showAuthDialog();
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	private void showAuthDialog() {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_Auth_Refund_Quick.this);
		builder.setMessage(getResources().getString(R.string.areYouSureAuthRefund));
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 取消执行的动作
				dialog.dismiss();

			}
		});
		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The bar must exist before the request, because either AuthListener callback
				// dismisses it.
				showProgressbar();
				// 授权
				webUtil_Auth_Discount.onAuth(token, "confirm", auth_type);
				// 返回值有回调
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 初始化数据
	 */
	private void initControl() {
		// 下单时间
		tv_orderAddTime.setText(DateUtils.parseTimeinSecToString(record.getAddtime(), 3));
		// 会员，顾客
		Member member = record.getMember();
		// An empty nickname is handled like no member: the left label switches to the customer
		// text and the name shows R.string.sanKe.
		if (member == null || TextUtils.isEmpty(member.getNickname())) {
			tv_memberName_left.setText(R.string.customer);
			tv_memberName.setText(R.string.sanKe);
		} else {
			if (member.getMobile() != null) {
				// The mobile number follows the nickname inside full-width parentheses; without a
				// mobile only the nickname is shown.
				tv_memberName.setText(member.getNickname() + "（" + member.getMobile() + "）");
			} else {
				tv_memberName.setText(member.getNickname());
			}
		}
		// 收银员
		if (record.getEmployee() != null) {
			tv_cashier.setText(record.getEmployee().getNickname());
		}

		// 备注
		if (!CheckEmptyUtils.isEmpty(record.getMemo())) {
			tvMemo.setVisibility(View.VISIBLE);
			tvMemo.setText("备注：" + record.getMemo());
		} else {
			tvMemo.setVisibility(View.GONE);
		}

		// initControl requires a non-null Refund; its item list and pay list may each be null or
		// empty.
		Refund refund = record.getRefund();
		// 商品列表
		if (refund.getItem_list() != null && refund.getItem_list().size() > 0) {
			Adapter_Auth_QuickRefund_ItemList adapter = new Adapter_Auth_QuickRefund_ItemList(context,
					refund.getItem_list());
			listview_commiditys.setAdapter(adapter);
			linearlayout_orderitems.setVisibility(View.VISIBLE);
			// The count comes from the adapter, while the refund total is stored in hundredths and
			// divided by 100 first, so a total of 1250 is formatted from 12.5 and shown with a
			// leading minus.
			textview_total_num.setText("-" + CommonMethod.formatToString(adapter.getC_Count()));
			textview_total_price.setText("-" + CommonMethod.formatToString(refund.getTotal() / 100d));
		}
		setPayListInfo(refund.getPaylist());
	}

	/**
	 * Routes each refund pay entry to one place on screen, testing pay_typeid first and then
	 * pay_type_tag, with continue making the first matching branch win. Fixed rows are turned
	 * visible and given "退" plus the amount. Cards and coupons go to list_cards, unmatched
	 * positive entries go to list_pays, and the container visibilities are then derived from what
	 * was shown.
	 */
	private void setPayListInfo(List<Pay> paylist) {
		List<Pay> list_pays = new ArrayList<Pay>();
		List<Pay> list_cards = new ArrayList<Pay>();
		if (paylist != null && paylist.size() > 0) {
			for (Pay pay : paylist) {
				// These types are skipped outright and are never shown, whatever their amount.
				if ("discount".equals(pay.getPay_typeid()) || "moling".equals(pay.getPay_typeid())
						|| "commodity_discount".equals(pay.getPay_typeid())) {
					continue;
				}
				// 积分兑换
				if ("points".equals(pay.getPay_typeid()) && pay.getNum() > 0) {
					linearLayout_points_convert.setVisibility(View.VISIBLE);
					tv_points_convert.setText("退 " + pay.getNum() + " 抵 " + CommonMethod.formatToString(pay.getDeduction()));
					continue;
				}
				// 使用零钱
				if ("change".equals(pay.getPay_typeid()) && pay.getPayment() > 0) {
					linearLayout_use_change.setVisibility(View.VISIBLE);
					tv_use_change.setText("退 " + CommonMethod.formatToString(pay.getPayment()));
					continue;
				}
				// Cards and coupons always stop here, even with a zero payment, so they never
				// reach the tag rows or the generic list.
				if ("cards".equals(pay.getPay_typeid()) || "coupon".equals(pay.getPay_typeid())) {
					if (pay.getPayment() > 0) {
						list_cards.add(pay);
					}
					continue;
				}
				if ("arrears".equals(pay.getPay_typeid()) && pay.getPayment() > 0) {
					linearLayout_pay_arrears.setVisibility(View.VISIBLE);
					tv_pay_value_arrears.setText("退 " + CommonMethod.formatToString(pay.getPayment()));
					continue;
				}
				// Tags 1 to 4 fill the cash, yh, zfb and wx rows. If two entries share a tag, the
				// later one overwrites the row text rather than adding to it.
				if (pay.getPay_type_tag() == 1 && pay.getPayment() > 0) {
					linearLayout_pay_cash.setVisibility(View.VISIBLE);
					tv_pay_value_cash.setText("退 " + CommonMethod.formatToString(pay.getPayment()));
					continue;
				}
				if (pay.getPay_type_tag() == 2 && pay.getPayment() > 0) {
					linearLayout_pay_yh.setVisibility(View.VISIBLE);
					tv_pay_value_yh.setText("退 " + CommonMethod.formatToString(pay.getPayment()));
					continue;
				}
				if (pay.getPay_type_tag() == 3 && pay.getPayment() > 0) {
					linearLayout_pay_zfb.setVisibility(View.VISIBLE);
					tv_pay_value_zfb.setText("退 " + CommonMethod.formatToString(pay.getPayment()));
					continue;
				}
				if (pay.getPay_type_tag() == 4 && pay.getPayment() > 0) {
					linearLayout_pay_wx.setVisibility(View.VISIBLE);
					tv_pay_value_wx.setText("退 " + CommonMethod.formatToString(pay.getPayment()));
					continue;
				}
				// Anything left with a positive payment goes to the generic list; entries with
				// zero or negative payment are dropped.
				if (pay.getPayment() > 0) {
					list_pays.add(pay);
				}

			}
		}
		if (list_pays.size() > 0) {
			Adapter_Auth_QuickRefundOther_Pays adapter_refund = new Adapter_Auth_QuickRefundOther_Pays(context, list_pays);
			listview_pays.setAdapter(adapter_refund);
			listview_pays.setVisibility(View.VISIBLE);
		}
		// The root becomes visible as soon as one child is visible. It is never hidden here, so
		// with no visible child it keeps its layout visibility.
		for(int  i=0;i<linearLayout_payRoot.getChildCount();i++){
			View ch =  linearLayout_payRoot.getChildAt(i);
			if(ch.getVisibility() == View.VISIBLE){
				linearLayout_payRoot.setVisibility(View.VISIBLE);
				break;
			}
		}

		if (list_cards.size() > 0) {
			Adapter_Auth_QuickRefund_Cards adatper_cards = new Adapter_Auth_QuickRefund_Cards(context, list_cards);
			listview_cards.setAdapter(adatper_cards);
			listview_cards.setVisibility(View.VISIBLE);
		} else {
			listview_cards.setVisibility(View.GONE);
		}

		// Only the cards list and the points row decide this container; the change row does not
		// affect it.
		if(listview_cards.getVisibility() == View.VISIBLE ||linearLayout_points_convert.getVisibility() == View.VISIBLE){
			//如果积分兑换和卡支付有一个显示，则显示支付布局
			linearLayout_payMethods.setVisibility(View.VISIBLE);

		}else{
			linearLayout_payMethods.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike the one-argument overload, binds the whole list unfiltered with the arrears adapter
	 * and changes no visibility.
	 */
	private void setPayListInfo(List<Pay> paylist, Record record) {
		if (paylist != null && paylist.size() > 0) {
			if (paylist != null && paylist.size() > 0) {
				Adapter_Auth_Arrears_Other_Pays adapter_Auth_RefundOther_Pays = new Adapter_Auth_Arrears_Other_Pays(Activity_Auth_Refund_Quick.this, paylist);
				listview_pays.setAdapter(adapter_Auth_RefundOther_Pays);
			}
		}
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textview_actinbar_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textview_actinbar_title.setText(R.string.authorization);
		// Back only closes the screen and sends neither confirm nor cancel.
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void showProgressbar() {
		// Creates a new bar and stores it in progress on every call, overwriting the previous
		// reference.
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}

	/**
	 * Success closes the screen. Failure keeps it open with the error shown, so either button can
	 * be tried again.
	 */
	class AuthListener implements Interface_Auth_Discount {
		@Override
		public void onAuth_DiscountSuccess() {
			progress.dismiss();
			finish();
		}

		@Override
		public void onAuth_DiscountFailed(String errorMsg) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMsg);
		}
	}
}
