/*
 * Shows the result of a finished checkout or recharge and offers the next step. The starting
 * screen passes its class name, a Record_Statements record, an optional payment in cents and a
 * member id. init() fills the amount, cash and change rows and applies the employee's permissions
 * to the print, order-detail and member entries. onClickEvent routes each tap: the detail, member
 * and print screens get ids from the record, and continuing closes the cash-flow screens and
 * restarts the one named by className. For the default cash flow, initSceneList() first fetches
 * temporary scenes and forwards a count of their open orders.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontButton;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScenseList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScenseList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Cash_Success extends Activity_Base {
	private Context context;
	private GlobalInfo globalInfo;

	/**
	 * init() replaces this with the logged-in employee's permission codes. The print, detail and
	 * member controls are enabled only when their matching code is present.
	 */
	private List<String>permission=new ArrayList<String>();

	@ViewInject(R.id.activity_cash_success_id_tv_amount)
	private TextView activity_cash_success_id_tv_amount;
	@ViewInject(R.id.activity_cash_success_id_bt_continueCash)
	private Button activity_cash_success_id_bt_continueCash;
	@ViewInject(R.id.activity_cash_success_id_bt_print)
	private Button activity_cash_success_id_bt_print;
	
	// 订单（记录）详情
	@ViewInject(R.id.activity_cash_success_layout_orderDetail)
	private LinearLayout activity_cash_success_layout_orderDetail;
	// 查看会员
	@ViewInject(R.id.activity_cash_success_layout_member)
	private LinearLayout activity_cash_success_layout_member;
	@ViewInject(R.id.activity_cash_success_layout_payAmount)
	private LinearLayout activity_cash_success_layout_payAmount;
	// 找零
	@ViewInject(R.id.activity_cash_success_layout_zhaoLing)
	private LinearLayout activity_cash_success_layout_zhaoLing;

	@ViewInject(R.id.activity_cash_success_id_tv_payAmount)
	private TextView activity_cash_success_id_tv_payAmount;
	@ViewInject(R.id.activity_cash_success_id_tv_zhaoLing)
	private TextView activity_cash_success_id_tv_zhaoLing;
	@ViewInject(R.id.iv_orderDetail)
	private ImageView iv_orderDetail;
	@ViewInject(R.id.iv_member)
	private ImageView iv_member;
	/**
	 * Class name of the screen that started checkout. It decides the continue-button label, where
	 * the amount comes from and where continuing leads.
	 */
	private String className;
	private Record_Statements record_statements;
	/**
	 * Amount in cents from the intent, or 0 when the extra is absent. Only a positive value
	 * overrides the record total.
	 */
	private long payment;
	private CustomerControl_ProgressBar progress;
	/**
	 * Counts temporary scenes whose order has status 0. It starts at 0 and is only ever added to,
	 * never cleared.
	 */
	private int tempScenseCount;
	/**
	 * Member id from the intent, passed on only when continuing into recharge. init() hides it
	 * behind a local of the same name that is read from the record.
	 */
	private String memberid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_success);
		// Injection must run after setContentView so the annotated views exist before init() uses
		// them.
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		context=this;
		setActionBar();
		// The application object holds the employee, the activity list and the cash-flow screens
		// that are closed on continue.
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		permission=globalInfo.getEmployee().getPermissions();
		Intent intent = getIntent();
		className = intent.getStringExtra("className");
		record_statements = (Record_Statements) intent.getSerializableExtra("record");
		payment=intent.getLongExtra("payment", 0L);
		memberid=intent.getStringExtra("memberid");
		// Recharge always shows the record total, while other flows prefer the passed payment.
		// Both values are in cents, so a payment of 12345 is formatted from 123.45.
		if(Activity_PackageAndRecharge.class.getName().equals(className)){
			activity_cash_success_id_bt_continueCash.setText(getResources().getString(R.string.recharge_con));
			activity_cash_success_id_tv_amount.setText(CommonMethod.formatToString(record_statements.getTotal() / 100.0));
		}else{
			activity_cash_success_id_bt_continueCash.setText(getResources().getString(R.string.continueCash));


			// Zero, which includes a missing extra, falls back to the record total.
			if (payment > 0) {
				activity_cash_success_id_tv_amount.setText(CommonMethod.formatToString(payment / 100.0));
			} else {
				activity_cash_success_id_tv_amount.setText(CommonMethod.formatToString(record_statements.getTotal() / 100.0));
			}
		}
		// Only payments tagged 1 fill the paid-amount and change rows. If there are several such
		// entries, the last one's values remain. If there are none, both rows keep their layout
		// visibility.
		List<Pay> payLists = record_statements.getPaylist();
		if (payLists != null && payLists.size() > 0) {
			for (Pay payList : payLists) {
				// 现金
				if (payList.getPay_type_tag() == 1) {
					activity_cash_success_id_tv_payAmount.setText(CommonMethod.formatToString(payList.getAmount()));
					activity_cash_success_layout_payAmount.setVisibility(View.VISIBLE);
					activity_cash_success_id_tv_zhaoLing.setText(CommonMethod.formatToString(payList.getRest()));
					activity_cash_success_layout_zhaoLing.setVisibility(View.VISIBLE);
				}
			}
		}
		// 控制“订单（记录）详情”和“查看会员”的显示
		String orderid = record_statements.getSourceid();
		// A null or empty source id hides the detail entry, because the detail screen and printing
		// both need that id.
		if (!TextUtils.isEmpty(orderid)) {
			activity_cash_success_layout_orderDetail.setVisibility(View.VISIBLE);
		} else {
			activity_cash_success_layout_orderDetail.setVisibility(View.GONE);
		}
		// This local shadows the field and only decides whether the member row is visible.
		String memberid = record_statements.getMemberid();
		if (!TextUtils.isEmpty(memberid)) {
			activity_cash_success_layout_member.setVisibility(View.VISIBLE);
		} else {
			activity_cash_success_layout_member.setVisibility(View.GONE);
		}
		// 打印权限
		if(!permission.contains("025ffb0257")){
			CommonMethod.setClickable(activity_cash_success_id_bt_print, false);
			CommonMethod.setTextCol(context, activity_cash_success_id_bt_print, R.color.text_right_color);
		}else{
			CommonMethod.setClickable(activity_cash_success_id_bt_print, true);
			CommonMethod.setTextCol(context, activity_cash_success_id_bt_print, R.color.white);
		}
		
		// 查看订单详情
		if(!permission.contains("cb224135da")){
			CommonMethod.setClickable(activity_cash_success_layout_orderDetail, false);
			iv_orderDetail.setVisibility(View.GONE);
		}else{
			CommonMethod.setClickable(activity_cash_success_layout_orderDetail, true);
			iv_orderDetail.setVisibility(View.VISIBLE);
		}
		// 查看会员
		if(!permission.contains("e7b80fc4a9")){
			CommonMethod.setClickable(activity_cash_success_layout_member, false);
			iv_member.setVisibility(View.GONE);
		}else{
			CommonMethod.setClickable(activity_cash_success_layout_member, true);
			iv_member.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * xUtils binds this one method to all four views, and it dispatches by view id.
	 */
	@OnClick({ R.id.activity_cash_success_layout_orderDetail, R.id.activity_cash_success_layout_member,
			R.id.activity_cash_success_id_bt_print, R.id.activity_cash_success_id_bt_continueCash })
	private void onClickEvent(View v) {
		switch (v.getId()) {
			// 订单（记录）详情
		case R.id.activity_cash_success_layout_orderDetail: 
			Intent intent = new Intent();
			intent.setClass(context, Activity_Record_Statements_Detaile.class);
			intent.putExtra("orderid_or_recordid", record_statements.getSourceid());
			intent.putExtra("source_type", record_statements.getSource_type());
			startActivity(intent);
			break;
			// 查看会员
		case R.id.activity_cash_success_layout_member:
			Intent intent2=new Intent();
			intent2.putExtra("memberid", record_statements.getMemberid());
			intent2.setClass(context, Activity_Member_Detaile.class);
			startActivity(intent2);
			break;
			// 打印
		case R.id.activity_cash_success_id_bt_print:
			// Printing needs a non-empty source id, or the tap does nothing. The print screen is
			// told that the id is a statement's order id.
			if(record_statements!=null){
				// 根据明细的sourceid找到对应的orderid
				String orderid = record_statements.getSourceid();
				if (!TextUtils.isEmpty(orderid)) {
					Intent intent_print = new Intent();
					intent_print.setClass(context, Activity_Print_Manual.class);
					intent_print.putExtra("record_or_order", "statement_orderid");
					intent_print.putExtra("record_or_order_id", orderid);
					startActivity(intent_print);
				}
			}
			break;
			//继续
		case R.id.activity_cash_success_id_bt_continueCash:
			// When className is null or empty, continuing does nothing.
			if(!TextUtils.isEmpty(className)){
				// Every tracked cash activity whose full class name equals className is finished
				// first. Then globalInfo.finishCashActivity() runs, and only after that is the
				// next screen started.
				List<Activity>list_CashActivitys=globalInfo.getList_CashActivitys();
				for(int i=0;i<list_CashActivitys.size();i++){
					if(className.equals(list_CashActivitys.get(i).getClass().getName())){
						list_CashActivitys.get(i).finish();
					}
				}
				// Recharge, fast checkout and the pending-order list each reopen the same class by
				// its full name, and recharge also gets the intent's member id. Any other
				// non-empty name that no branch matches goes through initSceneList().
				globalInfo.finishCashActivity();
				// 充值
				if(Activity_PackageAndRecharge.class.getName().equals(className)){
					Intent intent_next=new Intent();
					intent_next.putExtra("memberid", memberid);
					intent_next.setClassName(this, className);
					startActivity(intent_next);
					finish();
				}
				// 快速开单
				else if(Activity_Cash_Fast.class.getName().equals(className)){
					Intent intent_next=new Intent();
					intent_next.setClassName(this, className);
					startActivity(intent_next);
					finish();
				}
				// 从挂单列表
				else if(Activity_GuaDanList.class.getName().equals(className)){
					Intent intent_next=new Intent();
					intent_next.setClassName(this, className);
					startActivity(intent_next);
					finish();
				}
				// 购买卡
				else if(className.equals(Activity_PurchaseCards.class.getSimpleName())){
					Intent intent_next=new Intent(this, Activity_SelectPackage.class);
					intent_next.putExtra("className", getLocalClassName());
					intent_next.putExtra("type", "card");
					startActivity(intent_next);
					finish();
				}else{
				// 正常收银模块
					initSceneList();
				}
			}
			break;

		default:
			break;
		}
	}

	// 获取场景列表
	private void initSceneList() {
		// The progress dialog is shown before the request and dismissed in both callbacks.
		showProgressbar();
		WebUtil_GetScenseList webUtil_GetScenseList=new WebUtil_GetScenseList(context, new Interface_GetScenseList() {
			
			@Override
			public void onGetScenseSuccess(List<Scense> liScenses, int total) {
				progress.dismiss();
				// Example: if three scenes come back and two of them are "temporary" with order
				// status 0, tempScenseCount grows by 2. The starting screen is then reopened with
				// that count and this one closes.
				if(liScenses.size()>0){
					for(Scense scense:liScenses){
						if("temporary".equals(scense.getScenetype())&&scense.getOrder().getStatus()==0){
							tempScenseCount++;
						}
					}
				}
				Intent intent=new Intent();
				intent.setClassName(Activity_Cash_Success.this, className);
				intent.putExtra("tempScenseCount", tempScenseCount);
				startActivity(intent);
				finish();
			}
			
			@Override
			public void onGetScenseFailed(String erromessage) {
				progress.dismiss();
				showAlertDialog_SingleModel(erromessage);
			}
		});
		// The filter asks for status = 1 and scenetype = "temporary".
		JSONArray jsonarr = new JSONArray();
		Filters filters_s = new Filters("status", "=", 1);
		Filters filters_type = new Filters("scenetype", "=", "temporary");
		jsonarr.put(filters_s);
		jsonarr.put(filters_type);

		try {
			// Gson turns the array into JSON, which is parsed back, and its "values" entry becomes
			// the filter string. On a JSONException the stack trace is printed and no request is
			// sent.
			JSONObject o = new JSONObject(new Gson().toJson(jsonarr));
			String sce_filters = o.getString("values");
			webUtil_GetScenseList.onGetAllScenseList(sce_filters, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		// A single-button dialog that shows the error message after a failed scene fetch.
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	private void showProgressbar() {
		// A wait dialog that cannot be cancelled. It is stored in progress so the callbacks can
		// dismiss it.
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}

	/**
	 * set actionbar
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		// Only the custom view is shown, replacing the default title and home display.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView_title.setText("结账成功");
		FontTextView fontTextView_main = (FontTextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_main);
		fontTextView_main.setVisibility(View.VISIBLE);
		// The main-page button starts the main page with FLAG_ACTIVITY_CLEAR_TOP, which clears the
		// activities above it, and then closes this screen.
		fontTextView_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Activity_Cash_Success.this, Mainpage_SlidingMenu.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		FontButton button_back = (FontButton) actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
		// The back button is hidden, so the header offers only the main-page route.
		button_back.setVisibility(View.GONE);

	}
}
