/*
 * Collects the details of an order, including scene name, minimum charge, scene fee, people count,
 * remark, commission employee and serve method, and either creates a temporary order on the server
 * or hands the edited values back to its caller. onCreate reads the intent extras, and
 * setActionBar wires the back and OK buttons according to the caller's class name. init then fills
 * the views, preferring an Order extra over a Scense extra. OK normally calls
 * creatTempOrder(false), and a 21804 failure offers a confirm dialog that retries with
 * creatTempOrder(true). The two commission labels, the employee id and name fields, and
 * onActivityResult share one selection state that every path keeps in step.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Order_Place;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.SceneItem;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_OrderCreate;
import com.galrolin.merchantForAndroid.web.inter.Interface_OrderCreate;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Activity_Order_Place_ToOrder extends Activity_Base {

	/**
	 * Two alternative commission rows: init shows exactly one of them depending on the caller, and
	 * every update writes both labels so whichever is visible is current.
	 */
	@ViewInject(R.id.linearLayout_commissionEmoloy)private LinearLayout linearLayout_commissionEmoloy;
	@ViewInject(R.id.linearLayout_commissionEmoloy_other)private LinearLayout linearLayout_commissionEmoloy_other;
	@ViewInject(R.id.tv_choose_commissionEmoloy)private TextView tv_choose_commissionEmoloy;
	@ViewInject(R.id.tv_choose_commissionEmoloy_other)private TextView tv_choose_commissionEmoloy_other;
	@ViewInject(R.id.linearLayout_serve_method)private LinearLayout linearLayout_serve_method;
	
	@ViewInject(R.id.tv_serve_method)private TextView tv_serve_method;
	
	
	@ViewInject(R.id.LinearLayout_contain_commodity)private LinearLayout LinearLayout_contain_commodity;

	@ViewInject(R.id.listView_include_goods)private Scroll_ListView listView_include_goods;
	
	@ViewInject(R.id.lv_scence_name)private LinearLayout lv_scence_name;
	@ViewInject(R.id.lv_scence_fee)private LinearLayout lv_scence_fee;
	
	@ViewInject(R.id.et_scene_name)private EditText et_scene_name;
	
	@ViewInject(R.id.et_minimum_charge)private TextView et_minimum_charge;
	@ViewInject(R.id.et_scene_fee)private TextView et_scene_fee;
	@ViewInject(R.id.et_people_num)private TextView et_people_num;
	
	@ViewInject(R.id.et_order_remark)private EditText et_order_remark;
	
	private Adapter_ListView_Order_Place adapter_ListView_Order_Place;
	
	private CustomerControl_ProgressBar progress;
	private Context context;
	private GlobalInfo globalInfo;
	private Config config;

	private Scense scense;
	
	LayoutInflater inflater;
	
	/**
	 * Checkable tag views that are mirrored into the remark text; the list starts empty in
	 * onCreate, and remarkCheckAll walks it.
	 */
	List<FontCheckTextView> list_fctv;
	
	private Order order;
	
	private String className;
	
	/**
	 * Request code for the commission-employee picker; onActivityResult handles results only for
	 * this code.
	 */
	public final int CHOOSECOMMISSIONEMPLOY = 3001;
	
	/**
	 * Starts as an empty string but onCreate replaces it with an intent extra that is null when
	 * absent, so later checks test for both null and empty.
	 */
	private String commission_employeeid = "";
	private String commission_employName = "";
	private String memberid = "";
	private String memo = "";
	/**
	 * Holds 0 for serve_now or 1 for serve_call; it goes into both the saved result intent and the
	 * create request.
	 */
	private int serve_method = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_place);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		globalInfo.addActivityToCashActivitys(this);
		config = globalInfo.getConfig();
		inflater = this.getLayoutInflater();
		list_fctv = new ArrayList<>();
		// An order extra wins: its scene is used, and that scene may itself be null; only without
		// an order is the separate "scense" extra read.
		order = (Order)getIntent().getSerializableExtra("order");
		if(order != null) scense = order.getScene();
		else scense = (Scense) getIntent().getSerializableExtra("scense");
		// Any of these extras may be null; each later use tests for that before relying on the
		// value.
		memo = getIntent().getStringExtra("memo");
		className = getIntent().getStringExtra("className");
		commission_employeeid = getIntent().getStringExtra("commission_employeeid");
		commission_employName = getIntent().getStringExtra("commission_employeeName");
		memberid = getIntent().getStringExtra("memberid");
		// setActionBar must run after the extras are read because it uses scense for the title and
		// className to choose the button behaviour.
		setActionBar();
		init();
	}
	
	private void init() {
		// Rows are hidden according to Config feature flags; when scenes are disabled the fee row
		// is hidden and the scene-name row is forced visible.
		if(!config.isServe_order()) linearLayout_serve_method.setVisibility(View.GONE);
		if(!config.isScene()){ lv_scence_fee.setVisibility(View.GONE); lv_scence_name.setVisibility(View.VISIBLE);}
		// Only serve methods 0 and 1 update the label and field; any other stored value leaves
		// serve_method at 0 and the label as laid out.
		if(order != null)
			if (order.getServe_method() == 0) { tv_serve_method.setText(getResources().getText(R.string.serve_now)); serve_method = 0; }
			else if (order.getServe_method() == 1) { tv_serve_method.setText(getResources().getText(R.string.serve_call));serve_method = 1; };
		// When the caller is Activity_Order_Edit_New, the alternative commission row is shown
		// instead of the default one.
		if (className != null && className.equals(Activity_Order_Edit_New.class.getName())) {
			linearLayout_commissionEmoloy.setVisibility(View.GONE);
			linearLayout_commissionEmoloy_other.setVisibility(View.VISIBLE);
		} else {
			linearLayout_commissionEmoloy.setVisibility(View.VISIBLE);
			linearLayout_commissionEmoloy_other.setVisibility(View.GONE);
		}
		// Empty id shows the gray "choose" prompt, otherwise the employee name in black; the same
		// rule is repeated wherever the selection changes.
		if(TextUtils.isEmpty(commission_employeeid)){
			tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
			tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
			tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.gray));
			tv_choose_commissionEmoloy_other.setText(getResources().getText(R.string.choose));
		}else {
			tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
			tv_choose_commissionEmoloy.setText(commission_employName);
			tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.black));
			tv_choose_commissionEmoloy_other.setText(commission_employName);
		}
		// The included-goods list appears only for a scene with at least one item, and the check
		// below hides it again for the Edit_New caller regardless.
		if (scense != null) {
			List<SceneItem> items = scense.getItems();
			if (items != null && items.size() > 0) {
				LinearLayout_contain_commodity.setVisibility(View.VISIBLE);
				adapter_ListView_Order_Place = new Adapter_ListView_Order_Place(context, items);
				listView_include_goods.setAdapter(adapter_ListView_Order_Place);
			}
		}
		if(className != null && className.equals(Activity_Order_Edit_New.class.getName()))
			LinearLayout_contain_commodity.setVisibility(View.GONE);
		// Amounts are stored in hundredths and divided by 100.0 for display, so a minimum charge
		// of 1250 is shown as CommonMethod.formatToString(12.5); order values take precedence over
		// scene values.
		if(order != null){
			if (order.getScene() != null) et_scene_name.setText(order.getScene().getScene_name());
			et_minimum_charge.setText(CommonMethod.formatToString(order.getMinimum_charge() / 100.0));
			et_scene_fee.setText(CommonMethod.formatToString(order.getScene_fee() / 100.0));
			et_people_num.setText(order.getPeople_num() + "");
		}else if(scense != null){
			et_scene_name.setText(scense.getScene_name());
			et_minimum_charge.setText(CommonMethod.formatToString(scense.getMinimum_charge() / 100.0));
			et_scene_fee.setText(CommonMethod.formatToString(scense.getScene_fee() / 100.0));
			et_people_num.setText(scense.getPeople_num() + "");
		}
		// With a memo the remark is prefilled; without one every tag is unchecked.
		if(!TextUtils.isEmpty(memo)) et_order_remark.setText(memo);
		else remarkCheckAll(false);
	}

	/**
	 * Keeps the remark text in line with one tag. A checked tag is appended padded with spaces,
	 * but only if its text is not already a substring of the remark. Unchecking removes every
	 * occurrence, then collapses each run of spaces into one space. For example,
	 * removing "A" from "x A y" gives "x  y", which becomes "x y".
	 */
	private void addOrRemoveCheck(FontCheckTextView fctv) {
		String tempMemoString = et_order_remark.getText().toString();
		if(fctv.isChecked()){
			// Because this is a plain substring test, a tag whose text already appears inside a
			// longer word in the remark is not appended again.
			if(!tempMemoString.contains(fctv.getText().toString()))
				tempMemoString += " " + fctv.getText().toString() + " ";
		}else
			tempMemoString = tempMemoString.replace(fctv.getText().toString(), "").replaceAll(" +", " ");
		et_order_remark.setText(tempMemoString);
	}
	
	/**
	 * Checks the tag when its text occurs anywhere in memo, so tag "ice" is checked by a memo
	 * reading "no ice".
	 */
	private void checkMemo(FontCheckTextView fctv, String memo) {
		if(memo.contains(fctv.getText().toString())) fctv.setChecked(true);
		else fctv.setChecked(false);
	}
	
	/**
	 * Sets every tag in list_fctv to the same checked state.
	 */
	private void remarkCheckAll(boolean flag) {
		Iterator<FontCheckTextView> iterator = list_fctv.iterator();
		while(iterator.hasNext()){
			FontCheckTextView fctv = iterator.next();
			fctv.setChecked(flag);
		}
	}
	
	/**
	 * With no employee chosen, the tap opens the picker directly. Otherwise an action sheet offers
	 * tag "0" to clear the selection and tag "1" to pick another, and either choice dismisses the
	 * sheet.
	 */
	@OnClick(R.id.tv_choose_commissionEmoloy)  
	private void choiceCommissionEmploy(View view){
		if (commission_employeeid == null || commission_employeeid.length() == 0) {
			Intent intent = new Intent(Activity_Order_Place_ToOrder.this, Activity_ChooseCommissionEmploy.class);
			intent.putExtra("commission_employeeid", commission_employeeid);
			startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
		} else {
			AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
			builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
			builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
			builder.addActionOtherOperation(R.string.comm_img_del, R.color.green_login, "0");
			builder.addActionOtherOperation(R.string.change, R.color.green_login, "1");
			builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
				@Override
				public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
					if ("0".equals(tag)) {
						// Clearing sets the id to an empty string, so the isEmpty test that
						// follows takes the gray "choose" branch for both labels.
						commission_employeeid = "";
						commission_employName = "";
						if (TextUtils.isEmpty(commission_employeeid)) {
							tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
							tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
							tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.gray));
							tv_choose_commissionEmoloy_other.setText(getResources().getText(R.string.choose));
						} else {
							tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
							tv_choose_commissionEmoloy.setText(commission_employName);
							tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.black));
							tv_choose_commissionEmoloy_other.setText(commission_employName);
						}
					} else if ("1".equals(tag)) {
						// Passes the current id to the picker; the picked employee arrives through
						// onActivityResult under CHOOSECOMMISSIONEMPLOY.
						Intent intent = new Intent(Activity_Order_Place_ToOrder.this, Activity_ChooseCommissionEmploy.class);
						intent.putExtra("commission_employeeid", commission_employeeid);
						startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
					}
					actionSheet.dismiss();
				}
			});
			AlertDialog_ActionSheet ad = builder.create();
			ad.show();
		}
	}
	

	/**
	 * Behaves exactly like choiceCommissionEmploy but is bound to the alternative label, and it
	 * updates both labels and the same fields.
	 */
	@OnClick(R.id.tv_choose_commissionEmoloy_other)  
	private void choiceCommissionEmploy_other(View view){
		if (commission_employeeid == null || commission_employeeid.length() == 0) {
			Intent intent = new Intent(Activity_Order_Place_ToOrder.this, Activity_ChooseCommissionEmploy.class);
			intent.putExtra("commission_employeeid", commission_employeeid);
			startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
		} else {
			AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
			builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
			builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
			builder.addActionOtherOperation(R.string.comm_img_del, R.color.green_login, "0");
			builder.addActionOtherOperation(R.string.change, R.color.green_login, "1");
			builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
				@Override
				public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
					if ("0".equals(tag)) {
						commission_employeeid = "";
						commission_employName = "";
						if (TextUtils.isEmpty(commission_employeeid)) {
							tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
							tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
							tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.gray));
							tv_choose_commissionEmoloy_other.setText(getResources().getText(R.string.choose));
						} else {
							tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
							tv_choose_commissionEmoloy.setText(commission_employName);
							tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.black));
							tv_choose_commissionEmoloy_other.setText(commission_employName);
						}
					} else if ("1".equals(tag)) {
						Intent intent = new Intent(Activity_Order_Place_ToOrder.this, Activity_ChooseCommissionEmploy.class);
						intent.putExtra("commission_employeeid", commission_employeeid);
						startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
					}
					actionSheet.dismiss();
				}
			});
			AlertDialog_ActionSheet ad = builder.create();
			ad.show();
		}
	}
	
	/**
	 * Lets the user pick serve-now (tag "0") or serve-call (tag "1"); cancelling or tapping
	 * outside leaves serve_method and the label unchanged.
	 */
	@OnClick(R.id.tv_serve_method)  
	private void choiceServeMethod(View view){
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
		builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
		builder.addActionOtherOperation(R.string.serve_now, R.color.green_login, "0");
		builder.addActionOtherOperation(R.string.serve_call, R.color.green_login, "1");
		builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
				if ("0".equals(tag)) {
					tv_serve_method.setText(getResources().getText(R.string.serve_now));
					serve_method = 0;
				} else if ("1".equals(tag)) {
					tv_serve_method.setText(getResources().getText(R.string.serve_call));
					serve_method = 1;
				}
				actionSheet.dismiss();
			}
		});
		AlertDialog_ActionSheet ad = builder.create();
		ad.show();
		
	}
	
	
	/**
	 * Default wiring: back returns RESULT_OK with isChange false, and OK submits a temporary order
	 * through creatTempOrder(false). The title is the scene name, or a generic string when there
	 * is no scene.
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		if (scense != null) {
			((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(scense.getScene_name());
		} else {
			((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.other_information);
		}
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			    Intent intent = new Intent();
			    intent.putExtra("isChange", false);
			    setResult(RESULT_OK, intent);
				finish();
			}
		});
		Button buttonOK = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		buttonOK.setText(R.string.ok);
		buttonOK.setVisibility(View.VISIBLE);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				creatTempOrder(false);
			}
		});
		// For the Edit_New caller, both handlers are replaced. Back just finishes, so the default
		// RESULT_CANCELED reaches the caller, and the renamed save button returns the form values
		// instead of creating an order.
		if(className != null && className.equals(Activity_Order_Edit_New.class.getName())){
			actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
			buttonOK.setText(R.string.save);
			buttonOK.setVisibility(View.VISIBLE);
			buttonOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("scene_name", et_scene_name.getText().toString());
					intent.putExtra("memo", et_order_remark.getText().toString());
					intent.putExtra("commission_employeeid", commission_employeeid);
					intent.putExtra("commission_employeeName", commission_employName);
					intent.putExtra("serve_method", serve_method);
					// Values default to 0 when a field is empty. Long.parseLong needs the people
					// count to be plain digits. Money fields are scaled with the factor "100" by
					// CommonMethod.getValues and cast to long, which drops any fraction.
					long p_n = 0, s_f = 0, m_c = 0;
					if (!CheckEmptyUtils.isEmpty(et_people_num.getText().toString())) p_n = Long.parseLong(et_people_num.getText().toString());
		    		// The scene fee is read only when scenes are enabled, since its row is hidden
		    		// otherwise; in that case 0 is returned.
		    		if (config.isScene() && !CheckEmptyUtils.isEmpty(et_scene_fee.getText().toString())) s_f = (long) CommonMethod.getValues(et_scene_fee.getText().toString(), "100");
		    		if (!CheckEmptyUtils.isEmpty(et_minimum_charge.getText().toString()))m_c = (long) CommonMethod.getValues(et_minimum_charge.getText().toString(), "100");
					intent.putExtra("people_num", p_n);
					intent.putExtra("scene_fee", s_f);
					intent.putExtra("minimum_charge", m_c);
				    setResult(RESULT_OK, intent);
					finish();
				}
			});
		}
		
	}

	/**
	 * 创建临时单
	 */
	private void creatTempOrder(boolean order_confirmed) {
		// The progress dialog is stored in the progress field, and both listener callbacks dismiss
		// it.
		showProgressbar();
		WebUtil_OrderCreate webUtil_OrderCreate = new WebUtil_OrderCreate(context, new OrderCreatListener());
		// Same field parsing as the save path, except that the scene fee is read whatever
		// config.isScene() says.
		long p_num = 0, s_f = 0, m_c = 0;
		if (!CheckEmptyUtils.isEmpty(et_people_num.getText().toString())) p_num = Long.parseLong(et_people_num.getText().toString());
		if (!CheckEmptyUtils.isEmpty(et_scene_fee.getText().toString())) s_f = (long) CommonMethod.getValues(et_scene_fee.getText().toString(), "100");
		if (!CheckEmptyUtils.isEmpty(et_minimum_charge.getText().toString()))m_c = (long) CommonMethod.getValues(et_minimum_charge.getText().toString(), "100");
		// Without a scene, an empty scene id and name are sent. order_confirmed is false on the
		// first attempt and true only after the user accepts the confirm dialog.
		if (scense != null) 
			webUtil_OrderCreate.onOrderCreate(scense.getSceneid(), scense.getScene_name(), 0, et_order_remark.getText().toString(), commission_employeeid,"", serve_method, p_num, s_f, m_c, order_confirmed);
		else
			webUtil_OrderCreate.onOrderCreate("", "", 0, et_order_remark.getText().toString(), commission_employeeid,"", serve_method, p_num, s_f, m_c, order_confirmed);
	}
	
	

	/**
	 * 创建临时单监听
	 */
	class OrderCreatListener implements Interface_OrderCreate {
		/**
		 * On success, the held scense object is updated in place with the new scene id, the order,
		 * the order name as scene name, and type "temporary". The edit screen is then opened for
		 * the new orderid, and this screen finishes with isChange true.
		 */
		@Override
		public void onOrderCreateSuccess(Order order) {
			progress.dismiss();
			Intent intent = new Intent();
			if (scense != null) {
				scense.setSceneid(order.getSceneid());
				scense.setOrder(order);
				scense.setScene_name(order.getOrder_name());
				scense.setScenetype("temporary");
			}
			intent.setClass(context, Activity_Order_Edit_New.class);
			intent.putExtra("orderid", order.getOrderid());
			startActivity(intent);
			Intent changeIntent = new Intent();
			changeIntent.putExtra("isChange", true);
			setResult(RESULT_OK, changeIntent); 
			finish();
		}

		@Override
		public void onOrderCreateFailed(ResponseError errorInfo) {
			progress.dismiss();
			// Only error code 21804 carries a JSON list of Commodity in errorInfo.data, parsed
			// with a Gson TypeToken for the generic list type; every other error shows its message
			// in a single-button dialog.
			if(errorInfo.errorCode == 21804){
				Type type = new TypeToken<List<Commodity>>(){}.getType();
				List<Commodity> commoditys = (new Gson()).fromJson(errorInfo.data, type);
				showConfirmOrderDialog(commoditys); 
			}else showAlertDialog_SingleModel(errorInfo.errorMessage);
		}
	}
	
	/**
	 * Builds the confirm message. Commodities with is_inventory 1 and 2 go into two separate
	 * lists, each entry written as name（spec unit）followed by a comma, and other values are
	 * skipped. Confirming dismisses the dialog and resubmits with order_confirmed true.
	 */
	private void showConfirmOrderDialog(List<Commodity> commoditys) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		StringBuilder builder1 = new StringBuilder(), builder2 = new StringBuilder();
		for (Commodity commodity : commoditys) {
			String spec = CommonMethod.parsJsonStringToString(commodity.getSpecification(), ",");
			String unit = commodity.getUnit();
			StringBuilder specUnit = CommonMethod.getSpecUnit(spec, unit);
			if(commodity.getIs_inventory() == 1) builder1.append(commodity.getCommodity_name()).append("（").append(specUnit.toString()).append("）").append(",");
			else if(commodity.getIs_inventory() == 2) builder2.append(commodity.getCommodity_name()).append("（").append(specUnit.toString()).append("）").append(",");
		}
		StringBuilder show_mes = new StringBuilder();
		// Each non-empty group longer than 15 characters is cut to its first 14 plus "…", so a
		// 20-character list shows 14 characters and the ellipsis; a fixed suffix and a line break
		// follow each group.
		if(builder1.length() > 0) show_mes.append((builder1.length() > 15 ? builder1.substring(0, 14) + "…" : builder1) + "库存不足，\r\n");
		if(builder2.length() > 0) show_mes.append((builder2.length() > 15 ? builder2.substring(0, 14) + "…" : builder2) + "沽清不足，\r\n");
		// The closing instruction string is always appended, even when both groups are empty.
		show_mes.append(getString(R.string.comm_inven_ins_order));
		builder.setMessage(show_mes.toString());
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						creatTempOrder(true);
					}
				});
		builder.create().show();
 	}

	
	/**
	 * Shows a message with a single OK button.
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case CHOOSECOMMISSIONEMPLOY:
			if(resultCode == RESULT_OK){
				commission_employeeid = data.getStringExtra("commission_employeeid");
				commission_employName = data.getStringExtra("commission_employeeName");
				// An empty returned id resets both labels to the gray prompt; otherwise both show
				// the returned name in black.
				if(TextUtils.isEmpty(commission_employeeid)) {
					tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
					tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
					tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.gray));
					tv_choose_commissionEmoloy_other.setText(getResources().getText(R.string.choose));
				}else {
					tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
					tv_choose_commissionEmoloy.setText(commission_employName);
					tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.black));
					tv_choose_commissionEmoloy_other.setText(commission_employName);
				}
			}
			break;
		}
	}
	
	/**
	 * Binds one tag view to its listener so a check change runs addOrRemoveCheck for that tag,
	 * adding or removing its text in the remark.
	 */
	class OnStatusCheckedListener implements FontCheckTextView.OnTextViewCheckedListener{
		FontCheckTextView fctv;
		
		public OnStatusCheckedListener(FontCheckTextView fctv) {
			super();
			this.fctv = fctv;
		}

		@Override
		public void onTextViewChecked(boolean isChecked) {
			addOrRemoveCheck(fctv);
		} 
		
	}
}
