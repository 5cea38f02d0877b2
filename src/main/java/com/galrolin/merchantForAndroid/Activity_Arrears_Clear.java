/*
 * Activity where a member settles outstanding arrears orders. It starts from the member, order
 * ids, statement records and total passed in the launching Intent, and preselects the single
 * default pay type. The user can pick pay types, enter a discounted total on the discount screen,
 * or change which orders are included on the list screen. Clearing builds a sorted request map
 * whose paylist JSON comes from payTypesLayout, asks for confirmation, then sends it through
 * webUtil_Clear_Arrears. Error 20029 opens the auth screen, and the token it returns resubmits the
 * request without confirmation; `clickable` blocks repeat taps while a request is pending.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.PayTypesLayout;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.ClearArrearsItem;
import com.galrolin.merchantForAndroid.entity.Clear_Arrears;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Clear_Arrears;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Clear_Arrears;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Arrears_Clear extends Activity_Base implements
		Interface_Clear_Arrears {

	/**
	 * Request codes for the auth, pay type choice and scan-for-auth-code screens, matched in
	 * onActivityResult.
	 */
	private final int TO_AUTH = 10001;
	private final int TO_CHOOOSPAYTYPES = 10008;
	private final int TO_AUTHCODE = 10009;
	/**
	 * Request codes for the discount screen and the arrears order list screen.
	 */
	private static final int CODE_DISCOUNT = 2001;
	private static final int CODE_TOLIST = 3001;
	@ViewInject(R.id.relativelayout_bottom)
	private RelativeLayout relativelayout_bottom;
	@ViewInject(R.id.et_memo)
	private EditText et_memo;
	@ViewInject(R.id.tv_payTypeName)
	private TextView tv_payTypeName;
	@ViewInject(R.id.textview_arrears_num)
	private TextView textview_arrears_num;
	@ViewInject(R.id.linearlayout_arrears_num)
	private LinearLayout linearlayout_arrears_num;
	@ViewInject(R.id.tv_yingFuAmount)
	private TextView tv_yingFuAmount;
	@ViewInject(R.id.textview_member_name)
	private TextView textview_member_name;

	@ViewInject(R.id.textview_member_remark)
	private TextView textview_member_remark;
	@ViewInject(R.id.imageview_member_headimg)
	private ImageView imageview_member_headimg;
	@ViewInject(R.id.linearLayout_payTypes)
	private LinearLayout linearLayout_payTypes;
	@ViewInject(R.id.payTypesLayout)
	private PayTypesLayout payTypesLayout;

	@ViewInject(R.id.iv_editTotal)
	private ImageView iv_editTotal;

	/**
	 * Arrears total in yuan, shown by tv_yingFuAmount; it is multiplied by 100 to get cents when
	 * the discount entry is built.
	 */
	private double arrears_total;
	/**
	 * Amount due after discount, in yuan; it equals arrears_total until the discount screen
	 * returns a new value.
	 */
	private double amount_dis;
	private List<String> orderids = new ArrayList<String>();

	private WebUtil_Clear_Arrears webUtil_Clear_Arrears;
	private CustomerControl_ProgressBar progress;
	private Context context;
	private LayoutInflater layoutInflater;
	private GlobalInfo globalInfo;
	private Config config;
	private ImageLoader imageLoader;
	private Member member;
	private String memberid;
	private List<Record_Statements> liRecords_Arrears = new ArrayList<Record_Statements>();
	// 点击立即清账是否可以点击
	private boolean clickable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrears_clear);
		ViewUtils.inject(this);

		this.context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		config = globalInfo.getConfig();
		member = (Member) getIntent().getSerializableExtra("member");
		liRecords_Arrears = (List<Record_Statements>) getIntent()
				.getSerializableExtra("liRecords_Arrears");

		// member must be present in the Intent, because its id is read here with no null check.
		memberid = member.getMemberid();
		orderids = (List<String>) getIntent().getSerializableExtra("orderids");
		arrears_total = getIntent().getDoubleExtra("arrears_total", 0);
		// No discount applies yet, so the amount due starts at the full arrears total.
		amount_dis = arrears_total;

		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		layoutInflater = getLayoutInflater();
		webUtil_Clear_Arrears = new WebUtil_Clear_Arrears(context, this);
		setActionBar();
		initControl();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && resultCode == RESULT_OK) {
			switch (requestCode) {
			case CODE_DISCOUNT:

				// A new total makes earlier per-type entries obsolete, so the layout's entered
				// amounts are cleared before the new amount is set.
				payTypesLayout.clearDatas();
				amount_dis = data.getDoubleExtra("discount_amount_final", 0);
				tv_yingFuAmount
						.setText(CommonMethod.formatToString(amount_dis));
				discountPay = new Pay();
				discountPay.setPay_typeid("discount");
				// The discount Pay comes from the "discount" extra in yuan times 100; for example
				// 20.00 becomes 2000 cents.
				discountPay.setPayment((long) getValues(data.getDoubleExtra(
						"discount", 0) + "", "100"));
				payTypesLayout.setAmount((long) getPayMent());

				// The old discount entry is removed first so payList holds at most one discount
				// map.
				removeDataFromList("discount");
				// The discount entry's payment is (arrears_total − amount_dis) × 100; for example
				// 100.00 − 80.00 gives 2000 cents.
				putDatasToList(
						new String[] { "pay_typeid", "payment" },
						new Object[] {
								"discount",
								(long) CommonMethod.getValues(CommonMethod
										.sub(arrears_total, amount_dis), 100.0) });

				break;
			case CODE_TOLIST:
				// A different order selection changes the total, so entered payments, payList
				// (including any discount) and discountPay are all reset.
				payTypesLayout.clearDatas();
				if (payList.size() > 0) {
					payList.clear();
				}
				arrears_total = data.getDoubleExtra("arrears_total", 0);
				amount_dis = arrears_total;
				discountPay = null;
				orderids = (List<String>) data
						.getSerializableExtra("orderids");
				textview_arrears_num.setText(orderids.size() + "单");
				tv_yingFuAmount
						.setText(CommonMethod.formatToString(arrears_total));
				liRecords_Arrears = (List<Record_Statements>) data
						.getSerializableExtra("liRecords_Arrears");
				payTypesLayout.setAmount((long) getPayMent());
				break;
			case TO_AUTH:
				String token = data.getStringExtra("token");
				// After authorization, the request is resent with the token and without the
				// confirmation dialog.
				goClearArrears(false, token);
				break;
			case TO_CHOOOSPAYTYPES:
				payTypes = (List<PayType>) data
						.getSerializableExtra("payTypes");
				payTypesLayout.addViewsByList(payTypes);
				// Joins the chosen names with "、" and drops the trailing separator. If the result
				// exceeds 8 characters it keeps 7 plus "…", so a 9-character string shows as 7
				// characters and an ellipsis.
				if (payTypes != null && payTypes.size() > 0) {
					String paytypeNameString = "";
					for (PayType pt : payTypes) {
						paytypeNameString += pt.getName() + "、";
					}
					paytypeNameString = paytypeNameString.substring(0,
							paytypeNameString.length() - 1);
					if (paytypeNameString.length() > 8) {
						paytypeNameString = paytypeNameString
								.substring(0, 7) + "…";
					}
					tv_payTypeName.setText(paytypeNameString);
				} else {
					tv_payTypeName.setText("");
				}
				break;
			case TO_AUTHCODE:
				String auth_code = data.getStringExtra("code");
				payTypesLayout.setAuth_code(auth_code);
				break;
			default:
				break;
			}
		}
	}

	@OnClick(R.id.relativelayout_choose_paytype)
	private void choosePayType(View view) {
		// isFastDoubleClick suppresses rapid repeated taps so the chooser is not opened twice.
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent(this, Activity_ChoosePayTypes.class);
			// The current selection is passed in so the chooser can start from it.
			intent.putExtra("payTypes", (Serializable) payTypes);
			this.startActivityForResult(intent, TO_CHOOOSPAYTYPES);
		}
	}

	@OnClick(R.id.iv_editTotal)
	private void onEditTaotalClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Discount.class);
			// The discount screen receives both the full total and the current discounted amount;
			// it returns the new value with CODE_DISCOUNT.
			intent.putExtra("amount_all", arrears_total);
			intent.putExtra("amount_dis", amount_dis);
			startActivityForResult(intent, CODE_DISCOUNT);
		}
	}

	@OnClick(R.id.btn_clear_arrears)
	private void onClearArrearsClick(View view) {
		// clickable is false while a clear request is in flight and is set back to true by both
		// server callbacks.
		if (clickable) {
			goClearArrears(true, "");
		}
	}

	/**
	 * Removes every map in which any value equals the given string, so "discount" matches the
	 * pay_typeid of the discount entry.
	 */
	private void removeDataFromList(String value) {
		Iterator<Map<String, Object>> iterator = payList.iterator();
		while (iterator.hasNext()) {
			Map<String, Object> map = iterator.next();
			if (map.containsValue(value)) {
				iterator.remove();
			}
		}
	}

	/**
	 * Keeps only maps holding the given value; setPaylist uses it to keep the discount entry while
	 * rebuilding the pay type entries.
	 */
	private void removeDataFromListWithout(String val) {
		Iterator<Map<String, Object>> iterator = payList.iterator();
		while (iterator.hasNext()) {
			Map<String, Object> map = iterator.next();
			if (!map.containsValue(val)) {
				iterator.remove();
			}
		}
	}

	/**
	 * Builds one map from parallel key and value arrays and appends it to payList; if a key
	 * repeats, its first value wins.
	 */
	private void putDatasToList(String[] keys, Object[] objects) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keys.length; i++) {
			if (!map.containsKey(keys[i]))
				map.put(keys[i], objects[i]);
		}
		payList.add(map);
	}

	private void goClearArrears(boolean ifShow, String token) {
		// No selected orders means there is nothing to clear, so the user is warned and no request
		// is built.
		if (orderids == null || orderids.size() == 0) {
			showAlertDialog_SingleModel(getString(R.string.clear_arrears_res_null));
			return;
		}

		// canCommit is checked for codes 3, 1, 2 and 4 in that order, each showing its own
		// message. Any other value lets the request be built.
		if (payTypesLayout.canCommit() == 3) {
			showAlertDialog_SingleModel(getString(R.string.inputChangeError));
		} else if (payTypesLayout.canCommit() == 1) {
			showAlertDialog_SingleModel(getString(R.string.inputAuthCode));
		} else if (payTypesLayout.canCommit() == 2) {
			showAlertDialog_SingleModel(getString(R.string.inputPaymentError));
		} else if (payTypesLayout.canCommit() == 4) {
			showAlertDialog_SingleModel(getString(R.string.inputPaymentInsufficientError));
		} else {
			// A TreeMap keeps the request keys in sorted order.
			TreeMap<String, Object> map = new TreeMap<String, Object>();
			map.put("memberid", memberid);
			// Asks the server to return these fields of the resulting statement, which
			// onClear_ArrearsSuccess reads.
			map.put("fields", "sourceid,recordid,total,");
			if (!CheckEmptyUtils.isEmpty(token))
				map.put("token", token);
			JSONArray jsonArray = new JSONArray();
			for (String orderid : orderids) {
				jsonArray.put(orderid);
			}
			map.put("orderids", jsonArray.toString());
			// Fills "paylist" and possibly "auth_code" in the map, and sets moling and
			// rest_moling, which the next line reads.
			setPaylist(map);

			map.put("rest_moling", rest_moling);
			map.put("memo", et_memo.getText().toString());
			// A nonzero amount due with an empty payList means no payment was entered. A discount
			// entry alone counts as a payment here, because setPaylist keeps it.
			if (getPayMent() != 0 && payList.size() == 0) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.payTypeError));
				return;
			}
			// ifShow is true for a button tap, which asks for confirmation first. The auth path
			// passes false and sends immediately.
			if (ifShow) {
				showArrearsClearDialog(map);
			} else {
				clickable = false;
				showProgressbar();
				webUtil_Clear_Arrears.onClearArrears(map);
			}
		}

	}

	/**
	 * Pay objects that mirror the pay type entries of payList; genRecord adds the discount and
	 * moling pays to them for the auth screen.
	 */
	private List<Pay> liPays = new ArrayList<Pay>();

	private void setPaylist(TreeMap<String, Object> map) {
		// Rebuilding from only the discount entry stops repeated submissions from duplicating pay
		// type entries.
		removeDataFromListWithout("discount");
		liPays.clear();
		moling = 0;
		rest_moling = 0;
		List<PayType> payTypes = payTypesLayout.getPayTypes();
		for (PayType payType : payTypes) {
			Pay pay = new Pay();
			// Type 1 pay types send the entered amount, the payment and the rest (change). The
			// moling values are taken from these types, so the last type 1 with a positive input
			// wins.
			if (payType.getType() == 1) {
				if (payType.getmInputAmount() > 0) {
					putDatasToList(new String[] { "amount", "pay_typeid",
							"payment", "rest" }, new Object[] {
							payType.getmInputAmount(), payType.getPaytypeid(),
							payType.getPayment(), payType.getRest() });
					pay.setPay_type(payType.getName());
					pay.setAmount(payType.getmInputAmount());
					pay.setPay_typeid(payType.getPaytypeid());
					pay.setPayment(payType.getPayment());
					pay.setRest(payType.getRest());
					moling = payType.getMoling();
					rest_moling = payType.getRest_moling();
					liPays.add(pay);
				}
			} else if (payType.getType() == 3 || payType.getType() == 4) {
				// Pay types with a zero payment are left out of both payList and liPays.
				if (payType.getPayment() > 0) {
					putDatasToList(new String[] { "pay_typeid", "payment" },
							new Object[] { payType.getPaytypeid(),
									payType.getPayment() });
					if (!TextUtils.isEmpty(payType.getAuthCode()))
						map.put("auth_code", payType.getAuthCode());
					pay.setPay_type(payType.getName());
					pay.setPay_typeid(payType.getPaytypeid());
					pay.setPayment(payType.getPayment());
					liPays.add(pay);
				}
			} else {
				if (payType.getPayment() > 0) {
					putDatasToList(new String[] { "pay_typeid", "payment" },
							new Object[] { payType.getPaytypeid(),
									payType.getPayment() });
					pay.setPay_type(payType.getName());
					pay.setPay_typeid(payType.getPaytypeid());
					pay.setPayment(payType.getPayment());
					liPays.add(pay);
				}
			}
		}
		// Gson serializes the list of maps into the JSON array sent as "paylist".
		map.put("paylist", new Gson().toJson(payList));
	}

	private void showArrearsClearDialog(final TreeMap<String, Object> map) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(getString(R.string.clear_arrears_sure));
		builder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The button is disabled before the request is sent; success or failure
						// re-enables it.
						dialog.dismiss();
						clickable = false;
						showProgressbar();
						webUtil_Clear_Arrears.onClearArrears(map);
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create();
		builder.showIOSDialog();
	}

	private void initControl() {
		// The avatar is loaded only when a head image path exists; downloadImg is called with size
		// 300.
		if (!CheckEmptyUtils.isEmpty(member.getHeadimg()))
			imageLoader.displayImage(
					CommonMethod.downloadImg(member.getHeadimg(), 300),
					imageview_member_headimg,
					ImageLoaderUtil.createDisplayHeadImgOperatons());

		textview_member_name.setText(member.getNickname());
		textview_member_remark.setText(member.getShop_memo());

		if (!CheckEmptyUtils.isEmpty(orderids))
			textview_arrears_num.setText(orderids.size() + "单");
		tv_yingFuAmount.setText(CommonMethod.formatToString(arrears_total));
		// While the soft keyboard is shown, the bottom bar is hidden so it does not sit above the
		// keyboard; it reappears when the keyboard closes.
		relativelayout_bottom.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (CommonMethod.isKeyboardShown(relativelayout_bottom
								.getRootView())) {
							relativelayout_bottom.setVisibility(View.GONE);
						} else {
							relativelayout_bottom.setVisibility(View.VISIBLE);
						}
					}
				});
		// The layout receives the amount due in cents, taken from the displayed text.
		payTypesLayout.setAmount((long) getPayMent());
		payTypesLayout
				.setOnCaptureClickListener(new PayTypesLayout.OnCaptureClickListener() {
					@Override
					public void onCaptrueClcik() {
						Intent intent = new Intent(Activity_Arrears_Clear.this,
								CaptureActivity.class);
						// toWhere 3 is passed to the scanner; the scanned code comes back through
						// TO_AUTHCODE.
						intent.putExtra("toWhere", 3);
						startActivityForResult(intent, TO_AUTHCODE);
					}
				});
		// The layout is told whether a member id is present.
		payTypesLayout.setIsMember(!CheckEmptyUtils.isEmpty(memberid));
		getDefaultPay();
	}

	private List<PayType> payTypes = new ArrayList<PayType>();
	private List<Map<String, Object>> payList = new ArrayList<Map<String, Object>>();
	private Pay discountPay;// 折扣对应的支付
	private PayType payType_Default;
	private long moling;
	private long rest_moling;

	/**
	 * Requests the pay types whose pdefault equals true.
	 */
	private void getDefaultPay() {
		WebUtil_GetPayTypesList webUtil_GetPayTypesList = new WebUtil_GetPayTypesList(
				this, new Interface_GetPayTypesList() {

					@Override
					public void onGetPayTypesSuccess(List<PayType> listPayTypes) {
						// Only a single default result is preselected; with zero or several, the
						// user must choose.
						if (listPayTypes != null && listPayTypes.size() == 1) {
							payType_Default = listPayTypes.get(0);
							payTypes.add(payType_Default);
							payTypesLayout.addViewsByList(payTypes);
							tv_payTypeName.setText(payType_Default.getName());
						}
					}

					@Override
					public void onGetPayTypesFailed(String errorMessage) {
						showAlertDialog_SingleModel(errorMessage);
					}
				});
		JSONArray jsonarr = new JSONArray();
		Filters filters_s = new Filters("pdefault", "=", true);
		jsonarr.put(filters_s);
		try {
			// The filter array is serialized with Gson, and its "values" field is read back as the
			// filter string for the request.
			webUtil_GetPayTypesList.getPayTypesList(new JSONObject(new Gson()
					.toJson(jsonarr)).getString("values"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textview_actinbar_title = (TextView) actionBar
				.getCustomView().findViewById(R.id.textview_actinbar_title);
		textview_actinbar_title.setText(R.string.arrears_clear);

		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}

	@OnClick(R.id.relativelayout_member_info)
	private void onMemberDetaileClick(View view) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Member_Detaile.class);
		intent.putExtra("memberid", memberid);
		startActivity(intent);
	}

	@OnClick(R.id.linearlayout_arrears_num)
	private void onArrearsListClick(View view) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Arrears_List.class);
		// The list screen gets the current selection and total; its result arrives under
		// CODE_TOLIST.
		intent.putExtra("orderids", (Serializable) orderids);
		intent.putExtra("arrears_total", arrears_total);
		intent.putExtra("member", member);
		startActivityForResult(intent, CODE_TOLIST);
	}

	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(this,
				getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/**
	 * 支付金额，以分为单位
	 */
	private double getPayMent() {
		String payMent = tv_yingFuAmount.getText().toString();
		if (TextUtils.isEmpty(payMent)) {
			payMent = "0.00";
		}
		return getValues(payMent, "100.00");
	}

	/**
	 * Both strings must parse as decimals, or BigDecimal throws NumberFormatException.
	 */
	private double getValues(String value1, String value2) {
		BigDecimal bigDecimalNum = new BigDecimal(value1);
		BigDecimal bigDecimalPrice = new BigDecimal(value2);
		return bigDecimalNum.multiply(bigDecimalPrice).doubleValue();
	}

	@Override
	public void onClear_ArrearsSuccess(Record_Statements record_statements) {
		clickable = true;
		progress.dismiss();
		new ToastUtils(context).showToast(R.string.done);

		Intent intent = new Intent();
		intent.setClass(context, Activity_Arrears_Clear_Success.class);
		intent.putExtra("orderid", record_statements.getSourceid());
		// The statement total is in cents and is divided by 100.0 to display yuan.
		intent.putExtra("total", record_statements.getTotal() / 100.0);
		startActivity(intent);
		Intent intent_sendBroadcast = new Intent();
		// Sends a broadcast with action "arrearsClear" before this screen finishes.
		intent_sendBroadcast.setAction("arrearsClear");
		sendBroadcast(intent_sendBroadcast);
		finish();
	}

	@Override
	public void onClear_ArrearsFailde(ResponseError errorInfo) {
		clickable = true;
		progress.dismiss();
		// Error 20029 opens the auth screen with the server's auth type and a Record describing
		// the pending clear. Any other error is shown in a dialog.
		if (errorInfo.errorCode == 20029) {
			Record record = genRecord();
			Intent intent = new Intent(context, Activity_Auth.class);
			intent.putExtra("auth_type", errorInfo.data);
			intent.putExtra("extras", record);
			startActivityForResult(intent, TO_AUTH);
		} else {
			showAlertDialog_SingleModel(errorInfo.errorMessage);
		}
	}

	private Record genRecord() {
		Record record = new Record();
		// addtime is in seconds, not milliseconds.
		record.setAddtime(System.currentTimeMillis() / 1000);
		record.setMember(member);
		record.setEmployee(globalInfo.getEmployee());
		record.setMemo(et_memo.getText().toString());
		Clear_Arrears clear_Arrears = new Clear_Arrears();
		List<ClearArrearsItem> items = new ArrayList<ClearArrearsItem>();
		long arrearsAmount = 0;
		// Only records whose sourceid is among the selected orderids become items. Their totals
		// are summed, so two records of 3000 and 2000 give 5000.
		for (Record_Statements record_Statements : liRecords_Arrears) {
			if (orderids.contains(record_Statements.getSourceid())) {
				ClearArrearsItem item = new ClearArrearsItem();
				item.setRecordid(record_Statements.getSourceid());
				item.setArrears(record_Statements.getTotal());
				items.add(item);
				arrearsAmount = arrearsAmount + item.getArrears();
			}
		}
		clear_Arrears.setItems(items);
		clear_Arrears.setTotal(arrearsAmount);
		clear_Arrears.setMoling(moling);
		clear_Arrears.setRest_moling(rest_moling);
		// The member's change balance is converted from yuan to cents.
		clear_Arrears.setChange_before((long) CommonMethod.getValues(
				member.getChange(), 100.0));
		// The discount and moling pays are appended to the regular pays so the record shows every
		// part of the settlement.
		if (discountPay != null) {
			liPays.add(discountPay);
		}
		if (moling != 0) {
			Pay molingPay = new Pay();
			molingPay.setPay_typeid("moling");
			molingPay.setPayment(moling);
			liPays.add(molingPay);
		}
		clear_Arrears.setPaylist(liPays);

		record.setClear_arrears(clear_Arrears);

		return record;
	}

	private void resetRecord() {
	}
}
