/*
 * Shows a pending authorization request for clearing a member's arrears and sends the authorizer's
 * decision to the server. onCreate reads the Record, token and auth_type from the launching
 * Intent, then initControl fills the header and the arrears list and hands the clear-arrears pay
 * list to setPayListInfo. Both buttons show the progress bar and then call
 * WebUtil_Auth_Discount.onAuth, with "cancel" directly or "confirm" after a confirmation dialog.
 * The web helper reports back through the Interface_Auth_Discount callbacks, which dismiss that
 * progress bar. The activity then either closes or shows the error message.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_Arrears_Other_Pays;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Clear_Arrears;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.ClearArrearsItem;
import com.galrolin.merchantForAndroid.entity.Clear_Arrears;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Auth_Discount;
import com.galrolin.merchantForAndroid.web.inter.Interface_Auth_Discount;

import java.util.ArrayList;
import java.util.List;

public class Activity_Auth_Arrears_Clear extends Activity_Base implements Interface_Auth_Discount {

	@ViewInject(R.id.textview_order_member)
	private TextView textview_order_member;

	@ViewInject(R.id.textview_memo)
	private TextView textview_memo;
	@ViewInject(R.id.lv_memo)
	private LinearLayout lv_memo;

	@ViewInject(R.id.textview_order_time)
	private TextView textview_order_time;

	@ViewInject(R.id.textview_order_cashier)
	private TextView textview_order_cashier;

	@ViewInject(R.id.linearlayout_clear_arrears_content)
	private LinearLayout linearlayout_clear_arrears_content;

	@ViewInject(R.id.listview_arrears_clear_list)
	private ListView listview_arrears_clear_list;

	@ViewInject(R.id.textview_arrears_total)
	private TextView textview_arrears_total;

	@ViewInject(R.id.linearlayout_ys_xj_zl_content)
	private LinearLayout linearlayout_ys_xj_zl_content;

	@ViewInject(R.id.linearlayout_member_discount)
	private LinearLayout linearlayout_member_discount;
	@ViewInject(R.id.textview_member_discount_payment)
	private TextView textview_member_discount_payment;

	@ViewInject(R.id.linearlayout_member_moling)
	private LinearLayout linearlayout_member_moling;
	@ViewInject(R.id.textview_member_moling)
	private TextView textview_member_moling;

	@ViewInject(R.id.linearlayout_record_pay)
	private LinearLayout linearlayout_record_pay;
	@ViewInject(R.id.textview_record_pay)
	private TextView textview_record_pay;

	@ViewInject(R.id.linearlayout_record_change)
	private LinearLayout linearlayout_record_change;
	@ViewInject(R.id.textview_record_change)
	private TextView textview_record_change;

	@ViewInject(R.id.linearlayout_record_real_price)
	private LinearLayout linearlayout_record_real_price;
	@ViewInject(R.id.textview_record_real_price)
	private TextView textview_record_real_price;

	@ViewInject(R.id.listview_pays)
	private ListView listview_pays;

	@ViewInject(R.id.linearlayout_member_rest_moling)
	private LinearLayout linearlayout_member_rest_moling;

	@ViewInject(R.id.textview_member_rest_moling)
	private TextView textview_member_rest_moling;

	/****
	 * 
	 * 共同属性. 上下文. 全局信息. 进度
	 * 
	 ****/
	private GlobalInfo globalInfo;
	/**
	 * Set to this activity in onCreate and used for adapters, dialogs and the web helper.
	 */
	private Context context;
	/**
	 * Replaced on every showProgressbar call, and dismissed by whichever auth callback fires.
	 */
	private CustomerControl_ProgressBar progress;
	/****
	 * 初始化信息
	 * 
	 ****/
	private Record record;

	/**
	 * Both values come from the launching Intent and are passed unchanged to every onAuth call.
	 */
	private String token, auth_type;

	private WebUtil_Auth_Discount webUtil_Auth_Discount;
	/****
	 * 
	 * 是否可以点击
	 * 
	 **/
	private boolean clickable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_arrears_clear);
		// Must run before setActionBar and initControl, because those use the @ViewInject fields,
		// which are null until injection.
		ViewUtils.inject(this);// 初始化xutils并注册ioc容器
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		// Registers this activity in the application's activity list held by GlobalInfo.
		globalInfo.addActivityToAllActivitys(this);

		record = (Record) getIntent().getSerializableExtra("record");
		auth_type = getIntent().getStringExtra("auth_type");
		token = getIntent().getStringExtra("token");
		// Passes this activity as the Interface_Auth_Discount listener, so server results arrive
		// in onAuth_DiscountSuccess or onAuth_DiscountFailed.
		webUtil_Auth_Discount = new WebUtil_Auth_Discount(context, this);

		setActionBar();
		initControl();

	}

	// 不授权点击
	@OnClick(R.id.btn_not_auth)
	private void onNotAuthClick(View v) {

		// The progress bar is created before the request, so progress is set by the time a
		// callback dismisses it.
		showProgressbar();
		// Declining sends "cancel" at once, with no confirmation step.
		webUtil_Auth_Discount.onAuth(token, "cancel", auth_type);
	}

	/*************************************** 授权点击 **************************************/
	@OnClick(R.id.btn_auth)
	private void onAuthClick(View v) {

		showAuthDialog();
	}

	/****
	 * 授权框
	 * 
	 ****/
	private void showAuthDialog() {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(getResources().getString(R.string.areYouSureAuthorization));

		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						showProgressbar();
						// The "confirm" request is sent only from the dialog's positive button;
						// the negative button just closes the dialog.
						webUtil_Auth_Discount.onAuth(token, "confirm", auth_type);

						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(Activity_Auth_Arrears_Clear.this,
				getResources().getString(R.string.wait), false, null);
	}

	/****
	 * 初始化控件
	 * 
	 ****/
	private void initControl() {
		// With no member, the label is an empty string; otherwise it reads nickname（mobile）, using
		// full-width parentheses.
		Member member = record.getMember();
		// 加到textview里面
		String memberInfo = member == null ? "" : member.getNickname()
				+ "\uff08" + member.getMobile() + "\uff09";
		textview_order_member.setText(memberInfo);

		/*** 备注不为空就显示. begin ***/
		if (!CheckEmptyUtils.isEmpty(record.getMemo())) {
			lv_memo.setVisibility(View.VISIBLE);
			textview_memo.setText(record.getMemo());
		}
		/*** 备注不为空就显示. end ***/

		if (record != null) // 数据不为空的时候
		{
			// The arrears section becomes visible only in this branch.
			linearlayout_clear_arrears_content.setVisibility(View.VISIBLE);

			Clear_Arrears clear_Arrears = record.getClear_arrears();
			List<ClearArrearsItem> liArrearsItems = clear_Arrears.getItems();
			if (liArrearsItems != null && liArrearsItems.size() > 0) // 结上欠帐单号
			{
				// 订单号显示recordid
				for (ClearArrearsItem clearArrearsItem : liArrearsItems) {
					// Each item's sourceid is overwritten with its recordid and its amount with
					// its arrears, so the adapter's order-number and amount columns show the
					// arrears record id and the owed sum.
					clearArrearsItem.setSourceid(clearArrearsItem.getRecordid());
					clearArrearsItem.setAmount(clearArrearsItem.getArrears());// 欠款转为amount
				}
				Adapter_ListView_Clear_Arrears aClear_Arrears = new Adapter_ListView_Clear_Arrears(
						context, liArrearsItems);
				listview_arrears_clear_list.setAdapter(aClear_Arrears);

			}
			// The total is stored in hundredths, so it is divided by 100.0; for example 12345
			// becomes 123.45 before formatting.
			textview_arrears_total.setText(CommonMethod
					.formatToString(clear_Arrears.getTotal() / 100.0)); // 总价
			// The pay list and record are passed on, so the pay breakdown is filled only when the
			// arrears section is shown.
			setPayListInfo(clear_Arrears.getPaylist(), record);
		}
	}

	/****
	 * 加载 payList 信息
	 * 
	 ****/
	private void setPayListInfo(List<Pay> paylist, Record rec) {
		// 记录的时间和收银员
		textview_order_time.setText(DateUtils.parseTimeinSecToString(record.getAddtime(), 7));
		// Time and cashier are read from the record field, while the clear-arrears data below
		// comes from the rec parameter.
		textview_order_cashier.setText(record.getEmployee().getNickname());

		Clear_Arrears cArrears = rec.getClear_arrears();
		double moling = 0, rest_moling = 0;
		// moling and rest_moling are stored in hundredths and converted here; for example 50
		// becomes 0.5.
		moling = cArrears.getMoling() / 100d;
		rest_moling = cArrears.getRest_moling() / 100d;

		List<Pay> list_pays = new ArrayList<Pay>();
		if (paylist != null && paylist.size() > 0) {
			for (Pay pay : paylist) {
				// Each pay fills at most one section. A "discount" typeid is checked first, then
				// "moling", then the cash pay type, and anything else goes into the generic list.
				if ("discount".equals(pay.getPay_typeid())) {
					linearlayout_member_discount.setVisibility(View.VISIBLE);
					textview_member_discount_payment.setText(CommonMethod.formatToString(pay
							.getPayment()));
					textview_member_discount_payment.setTextColor(getResources().getColor(
							R.color.red_warn));
				} else if ("moling".equals(pay.getPay_typeid())) {
					linearlayout_member_moling.setVisibility(View.VISIBLE);
					// The moling row shows the clear-arrears moling value, not an amount taken
					// from this pay.
					textview_member_moling.setText(CommonMethod.formatToString(moling));
				} else if (getString(R.string.refund_xianjin).equals(pay.getPay_type())) {
					linearlayout_ys_xj_zl_content.setVisibility(View.VISIBLE);
					linearlayout_record_pay.setVisibility(View.VISIBLE);
					textview_record_pay.setText(CommonMethod.formatToString(pay.getAmount()));
					// 找零
					if (pay.getRest() != 0d) {
						linearlayout_record_change.setVisibility(View.VISIBLE);
						textview_record_change.setText(CommonMethod.formatToString(pay.getRest()));
					}

					if (rest_moling != 0d) {
						linearlayout_member_rest_moling.setVisibility(View.VISIBLE);
						textview_member_rest_moling.setText(CommonMethod
								.formatToString(rest_moling));
					}
					// The amount actually collected is payment minus moling; for example a payment
					// of 100.0 with moling 0.5 shows 99.5. Pay values are formatted as stored,
					// without dividing by 100.
					if (pay.getRest() != 0d || rest_moling != 0d || moling != 0d) {
						// rest、rest_moling 或 moling 不为0时才显示实收
						linearlayout_record_real_price.setVisibility(View.VISIBLE);
						textview_record_real_price.setText(CommonMethod.formatToString(pay
								.getPayment() - moling));
					}

				} else {
					// Pays that match none of the sections above, such as card or other methods,
					// are collected for the second list.
					list_pays.add(pay);
				}
			}

			// The adapter is attached only when at least one other pay exists, so with none the
			// list stays empty.
			if (list_pays.size() > 0) {
				Adapter_Auth_Arrears_Other_Pays adapter_Auth_RefundOther_Pays = new Adapter_Auth_Arrears_Other_Pays(
						Activity_Auth_Arrears_Clear.this, list_pays);
				listview_pays.setAdapter(adapter_Auth_RefundOther_Pays);
			}
		}
	}

	/****
	 * 动态设置标题.
	 * 
	 ****/
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		// DISPLAY_SHOW_CUSTOM alone replaces the default title with the custom layout inflated on
		// the next line.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))
				.setText(R.string.authorization);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The back button closes the screen without sending any authorization
						// decision.
						finish();
					}
				});
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		// The dialog has a single OK button, which only dismisses it.
		builder.setMessage(message).setSingleMode(context.getResources().getString(R.string.ok))
				.create().show();
	}

	@Override
	public void onAuth_DiscountSuccess() {
		// The request succeeded, so the progress bar is dismissed and the screen closes, returning
		// to the previous activity.
		progress.dismiss();
		Activity_Auth_Arrears_Clear.this.finish();
	}

	@Override
	public void onAuth_DiscountFailed(String errorMsg) {
		// The progress bar is dismissed and the activity stays open, so the user can read the
		// server's message and press either button again.
		progress.dismiss();
		showAlertDialog_SingleModel(errorMsg);
	}
}
