/*
 * Edits one cart line passed in as the serialized "commodity" Product (quantity, unit price,
 * discount scale, total, discount amount, commission employee and memo) and hands the edited
 * product back through setResult. onCreate injects the views, builds the TextWatchers, fills and
 * locks fields in init, then starts two asynchronous loads: memo tags through DataManager, and the
 * commodity record whose stock arrives through the Interface_GetCommodityByCommodityid callback.
 * The price-related fields recompute one another through the watchers. The isManDiscount flag that
 * those watchers set decides whether the OK button rewrites the discount. Prices in the product
 * are in cents, quantities are stored times 100, and the discount scale runs from 0 to 10.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Num_Edit;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.TagGroup;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.CommodityMemo;
import com.galrolin.merchantForAndroid.entity.CommodityStock;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

/**
 * 商品数量、折扣或者总价修改页面
 */
public class Activity_Order_Edit_Selected_Commodity extends Activity_Base implements Interface_GetCommodityByCommodityid {

	private Context context;
	
	@ViewInject(R.id.et_commodity_total_price)
	private FontCashEditText et_commodity_total_price;
	@ViewInject(R.id.et_commodity_num)
	private FontCashEditText et_commodity_num;
	@ViewInject(R.id.et_commodity_discount)
	private FontCashEditText et_commodity_discount;
	/**
	 * Despite its prefix this is the editable unit-price field in yuan. p_Watcher recalculates
	 * from it while it has focus, and numWatcher reads it to rebuild the total.
	 */
	@ViewInject(R.id.tv_commodity_price)
	private FontCashEditText tv_commodity_price;
	
	@ViewInject(R.id.tv_commodity_name)
	private TextView tv_commodity_name;
	@ViewInject(R.id.tv_commodity_spec)
	private TextView tv_commodity_spec;
	@ViewInject(R.id.li_spec)
	private LinearLayout li_spec;
	@ViewInject(R.id.tv_commodity_unit)
	private TextView tv_commodity_unit;
	@ViewInject(R.id.tv_has_activity)
	private TextView tv_has_activity;
	@ViewInject(R.id.tv_commodity_total_price_left)
	private TextView tv_commodity_total_price_left;
	@ViewInject(R.id.tv_commodity_stocknum)
	private TextView tv_commodity_stocknum;
	@ViewInject(R.id.lv_comm_stocknum)
	private LinearLayout lv_comm_stocknum;
	@ViewInject(R.id.tv_choose_commissionEmoloy)
	private TextView tv_choose_commissionEmoloy;
	@ViewInject(R.id.linearLayout_commissionEmoloy)
	private LinearLayout linearLayout_commissionEmoloy;
	@ViewInject(R.id.et_order_remark)
	private EditText et_order_remark;
	
	@ViewInject(R.id.iv_num_right)
	private ImageView iv_num_right;
	
	@ViewInject(R.id.id_iv_jian)
	private ImageView id_iv_jian;
	@ViewInject(R.id.id_iv_jia)
	private ImageView id_iv_jia;
	
	@ViewInject(R.id.lv_num)
	private LinearLayout lv_num;
	
	@ViewInject(R.id.et_commodity_discount_amount)
	private EditText et_commodity_discount_amount;
	
	@ViewInject(R.id.tv_delete)
	private TextView tv_delete;
	
	/**
	 * Request code given to startActivityForResult in choiceCommissionEmploy and matched in
	 * onActivityResult.
	 */
	final public int CHOOSECOMMISSIONEMPLOY = 3001;
	
	//购物车--------------
	private Product commodity;
	/**
	 * Used by FocusListener to force the soft keyboard open when a price field gains focus.
	 */
	private InputMethodManager inputManager;
	
	@ViewInject(R.id.tagLayout)
	private TagGroup tagLayout;
	LayoutInflater inflater;
	
	private WebUtil_GetCommodityByCommodityid webUtil_getCommodityByCommodityid;
	
	/**
	 * Holds the memo request subscription so onDestroy can dispose it, after which the success
	 * callback no longer touches this activity's views.
	 */
	private Disposable memoDisposable;
	
	//全局变量
	private GlobalInfo globalInfo;
	
	//为false时表示商品带有活动或会员折扣，确认时不重新计算折扣
	private boolean isManDiscount = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_edit_selected_commodity);
		ViewUtils.inject(Activity_Order_Edit_Selected_Commodity.this);
		
		context = this;
		globalInfo = (GlobalInfo)context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(Activity_Order_Edit_Selected_Commodity.this);
		globalInfo.addActivityToCashActivitys(Activity_Order_Edit_Selected_Commodity.this);
		
		inflater = getLayoutInflater();
		inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		webUtil_getCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(context, Activity_Order_Edit_Selected_Commodity.this);
		
		// Everything below reads and writes this product, and it goes back to the caller as the
		// "commodity" extra.
		commodity = (Product)getIntent().getSerializableExtra("commodity");
		
		setActionBar();//设置actionbar
		// initWatcher must run before init, because init hands the watcher fields to the quantity
		// field and the FocusListeners; in the other order they would receive null.
		initWatcher();
		init();
		getMemos();
		// Loads the commodity record asynchronously; the stock row is filled in
		// onGetCommodityByCommodityidSuccess.
		webUtil_getCommodityByCommodityid.getCommodityByCommodityid(commodity.getCommodityid());
	}
	
	@Override
	protected void onDestroy() {
		if (memoDisposable != null) {
			memoDisposable.dispose();
		}
		super.onDestroy();
	}
	
	/**
	 * Fetches the memo tags for this commodity with the "-num" sort parameter on an IO thread and
	 * delivers them on the main thread.
	 */
	private void getMemos() {
		TreeMap<String,Object> params=new TreeMap<>();
		params.put("sort","-num");
		memoDisposable = DataManager.getInstance()
				.getCommMemos(commodity.getCommodityid(),params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Result<List<CommodityMemo>>>() {
					@Override
					public void accept(@NonNull Result<List<CommodityMemo>> commodityMemoResult) throws Exception {
						// Clears tags shown earlier so a repeated delivery does not duplicate
						// them.
						tagLayout.removeAllViews();
						for (CommodityMemo commodityMemo : commodityMemoResult.getData()) {
							View view = inflater.inflate(R.layout.item_activity_order_place_memo,
									tagLayout, false);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							final TextView tv_tag= (TextView) view.findViewById(R.id.tv_tag);
							tv_tag.setText(commodityMemo.getMemo());
							tagLayout.addView(view);
							
							// Tapping a tag appends its text to the remark through
							// addOrRemoveCheck.
							tv_tag.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									addOrRemoveCheck(tv_tag);
									
								}
							});
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {
						// Errors go to the shared handler; nothing on this page changes.
						ApiErrorHelper.handleCommonError(context, throwable);
						if (throwable instanceof ApiException) {
							
						}
					}
				});
	}
	
	@OnClick({R.id.tv_delete})
	private void onDelClick(View view) {
		// Returns the product with number, total and discount zeroed, bypassing the OK button's
		// recalculation.
		commodity.setNumber(0);
		commodity.setTotal_price(0);
		commodity.setDiscount(0);

		Intent intent = new Intent();
		intent.putExtra("commodity", commodity);
		setResult(RESULT_OK, intent);

		finish();
	}
	
	@OnClick({R.id.id_iv_jian})
	private void onJianClick(View view) {
		// An empty quantity counts as 0. The value steps down by 1 while it is at least 1; a
		// fraction below 1 snaps to 0 (0.4 gives 0), and 0 stays 0. A negative value already typed
		// fails the num>=0 check and is left as it is.
		double num = 0;
		if (!CheckEmptyUtils.isEmpty(et_commodity_num.getText().toString())) {
			num = CommonMethod.getValues(et_commodity_num.getText().toString(), "1");
		}

		if (num >= 1) {
			num--;
		} else if (num < 1 && num > 0) {
			num = 0;
		}
		if(num>=0){

			// Unit type 0 allows whole numbers only, so the value is written as a long; other
			// types keep decimals through formatCommNumToString. Setting the text fires
			// numWatcher, which recomputes the total and the discount amount.
			if(commodity.getCommodity_unit().getType()!=0){

				et_commodity_num.setText(CommonMethod.formatCommNumToString(num));
			}else{
				et_commodity_num.setText(""+(long)num);

			}
		}

	}

	@OnClick({R.id.id_iv_jia})
	private void onJiaClick(View view) {
		// An empty quantity counts as 0, so one tap gives 1; for decimal units 2.5 becomes 3.5.
		// There is no upper limit here, because numWatcher only greys the plus icon at max_num.
		double num = 0;
		if (!CheckEmptyUtils.isEmpty(et_commodity_num.getText().toString())) {
			num = CommonMethod.getValues(et_commodity_num.getText().toString(), "1");
		}
		num++;
		if(commodity.getCommodity_unit().getType()!=0){

			et_commodity_num.setText(CommonMethod.formatCommNumToString(num));
		}else{
			et_commodity_num.setText(""+(long)num);

		}

	}
	
	private void init() {
		tv_commodity_total_price_left.setText(R.string.tra_real_price);
		// A nonzero display type shows the activity label with the product's activity name.
		if (commodity.getDisplay_type() != 0) {

			tv_has_activity.setVisibility(View.VISIBLE);
			tv_has_activity.setText(String.format(getString(R.string.comm_has_activity), commodity.getActivity_name()));
		}

		//判断是否允许使用店铺折扣
		if(commodity.getActivity_discount()!=0||commodity.getVip_discount()!=0){

			isManDiscount = false;
		}
		// 商品信息设置
		tv_commodity_name.setText(commodity.getCommodity_name());
		// Spec text is the specifications joined with commas plus "/unit"; with no specifications
		// it is only the unit name.
		if (CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(commodity.getSpecifications(), ","))) {
			tv_commodity_spec.setText(commodity.getCommodity_unit().getName());
		} else {
			tv_commodity_spec.setText(CommonMethod.parsJsonStringToString(commodity.getSpecifications(), ",") + "/"
					+ commodity.getCommodity_unit().getName());
		}
		// Both operands are scaled by 100, so the scales cancel: a real total of 1500 cents over a
		// number of 300 (3 units) gives a unit price of 5.00.
		tv_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getReal_TotalPrice() * 100, commodity.getNumber() * 100)));
		//默认设置成非整型商品
		if(commodity.getCommodity_unit().getType()!=0){
			// Decimal units show number/100 with decimals, so 250 gives 2.50.
			et_commodity_num.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getNumber(), 100.0)));
		}else{
			//设置成只允许整型
			et_commodity_num.setCashInputType(true);
			// Integer division is used here, so a stored number of 300 shows as 3.
			et_commodity_num.setText(commodity.getNumber()/100+"");
		}
		// A new, unsaved line with no quantity starts blank, with the cursor in the quantity
		// field.
		if(commodity.getNumber()==0&&!commodity.isSave()){
			et_commodity_num.setText("");

			et_commodity_num.requestFocus();
		}
		tv_commodity_unit.setText(commodity.getCommodity_unit().getName());

		// The real total is converted from cents to yuan. The discount scale is the real total
		// times 10 over the list total: 1350 of 1500 gives 9.00, and 10 means no discount.
		et_commodity_total_price.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getReal_TotalPrice(), 100.0)));
		et_commodity_discount.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getReal_TotalPrice() * 10.0,
				commodity.getTotal_price())));


		// 判断是否允许改价
		if (!commodity.isDisallow_discount() && commodity.getDisplay_type()!=2) {

			et_commodity_num.addTextChangedListener(numWatcher);
			et_commodity_total_price.setOnFocusChangeListener(new FocusListener(priceWatcher));
			et_commodity_discount.setOnFocusChangeListener(new FocusListener(discountWatcher));
			tv_commodity_price.setOnFocusChangeListener(new FocusListener(p_Watcher));
			et_commodity_discount_amount.setOnFocusChangeListener(new FocusListener(disAmount_Watcher));
		} else {

			// Display type 2 also locks the quantity: its watcher is removed and the minus, plus
			// and delete controls are hidden.
			if(commodity.getDisplay_type()==2){
				et_commodity_num.removeTextChangedListener(numWatcher);
				et_commodity_num.setEnabled(false);
				et_commodity_num.setTextColor(context.getResources().getColor(R.color.text_color));
				id_iv_jian.setVisibility(View.GONE);
				id_iv_jia.setVisibility(View.GONE);
				tv_delete.setVisibility(View.GONE);
			}else{
				et_commodity_num.addTextChangedListener(numWatcher);
			}
			tv_commodity_price.setEnabled(false);
			tv_commodity_price.setTextColor(context.getResources().getColor(R.color.text_color));
			et_commodity_discount_amount.setEnabled(false);
			et_commodity_discount_amount.setTextColor(getResources().getColor(R.color.text_color));

			et_commodity_total_price.setEnabled(false);
			et_commodity_total_price.setTextColor(context.getResources().getColor(R.color.text_color));
			et_commodity_discount.setEnabled(false);
			et_commodity_discount.setTextColor(context.getResources().getColor(R.color.text_color));
		}

		// The quantity of a saved line cannot be typed. Unless the display type is 2, tapping the
		// quantity row opens the refund/add sheet, and the delete button is relabelled as refund.
		if (commodity.isSave()){

			et_commodity_num.setEnabled(false);
			et_commodity_num.setTextColor(context.getResources().getColor(R.color.text_color));
			id_iv_jian.setVisibility(View.GONE);
			id_iv_jia.setVisibility(View.GONE);

			if(commodity.getDisplay_type() !=2) {

				lv_num.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						showAddOrRefundDialog();
					}
				});
				iv_num_right.setVisibility(View.VISIBLE);
				tv_delete.setText(R.string.order_comm_refund);
			}
		}
		// An empty commission employee id shows the grey "choose" prompt; otherwise the employee
		// name shows in black. onActivityResult repeats this after a new choice.
		if (TextUtils.isEmpty(commodity.getCommission_employeeid())) {
			tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
			tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
		} else {
			tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
			tv_choose_commissionEmoloy.setText(commodity.getCommission_employee_name());
		}
		if (!TextUtils.isEmpty(commodity.getMemo())) {
			et_order_remark.setText(commodity.getMemo());
		}

		// The discount amount is converted from cents to yuan.
		et_commodity_discount_amount.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getReal_TotalDiscount(),100.0)));
		// The commission row is hidden when the shop config has commission turned off.
		if (!globalInfo.getConfig().isCommission()) {
			linearLayout_commissionEmoloy.setVisibility(View.GONE);
		}
		
		
	}

	/**
	 * 已保存商品点击数量时的弹出框（退到或新增）
	 */
	private void showAddOrRefundDialog() {

		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
		//设置点击外部可取消
		builder.setActionCancelableOnTouchOutside(true);
		//设置控件padding
		builder.setActionSheetPadding(15);
		//设置取消字样上边界
		builder.setActionCancelMarginTop(20);
		//设置取消文字
		builder.setActionText_cancel(R.string.cancel,
				R.color.control_unenable);
		builder.addActionOtherOperation("退到", R.color.green_login,"refund");
		builder.addActionOtherOperation("新增", R.color.green_login,"add");
		builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int position, String tag) {
				actionSheet.dismiss();
				// "refund" opens the quantity dialog. "add" returns the current product with
				// editNewComm set and finishes without the OK button's recalculation.
				if ("refund".equals(tag)) {

					showNumRefundDialog();
				} else if ("add".equals(tag)) {
					Intent intent = new Intent();
					if (commodity != null) {
						intent.putExtra("commodity", commodity);

					}
					intent.putExtra("editNewComm",true);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		builder.create().show();
	}

	private void showNumRefundDialog(){

		CControl_AlertDialog_Num_Edit.Builder builder = new CControl_AlertDialog_Num_Edit.Builder(context);
		builder.setMessage("数量（退到）");

		// The dialog starts at the current quantity (number/100) and is capped at getNum()/100,
		// which is a separate field from number.
		builder.setNum(CommonMethod.div(commodity.getNumber(),100.0));
		builder.setMaxNum(CommonMethod.div(commodity.getNum(),100.0));

		// Whole-number units accept integers only.
		if(commodity.getCommodity_unit().getType()==0){

			builder.setOnlyInteger(true);
		}
		builder.setNegativeButton(
				context.getString(R.string.cancel),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.setPositiveButton(
				context.getString(R.string.ok),new CControl_AlertDialog_Num_Edit.SureListener() {
					@Override
					public void onSureListener(CControl_AlertDialog_Num_Edit dialog_Num_Edit, double num) {

						dialog_Num_Edit.dismiss();

						// The field text is set first, which fires numWatcher if it is attached
						// and recomputes the total and discount amount. Then number is stored
						// times 100, so 1.5 becomes 150. The OK button later recomputes number
						// from the field text.
						if(commodity.getCommodity_unit().getType()!=0){
							et_commodity_num.setText(num+"");

						}else{
							et_commodity_num.setText((long)num+"");
						}
						commodity.setNumber(CommonMethod.parsDoubleToLong(CommonMethod.getValues(num+"", "100")));
					}
				});

		// 设置显示
		builder.create().show();
	}
	
	/**
	 * 点击备注标签，将其追加到备注中
	 * 
	 * @param fctv
	 */
	private void addOrRemoveCheck(TextView fctv) {
		// Appends the tag, padded with spaces, only when the remark does not already contain its
		// text, so a second tap changes nothing. A tag that appears as a substring of existing
		// text also counts as present.
		String tempMemoString = et_order_remark.getText().toString();
		if (!tempMemoString.contains(fctv.getText().toString())) {
			tempMemoString += (" " + fctv.getText().toString() + " ");
		}
		et_order_remark.setText(tempMemoString);
	}
	
	/**
	 * 选择提成员工
	 */
	@OnClick({R.id.linearLayout_commissionEmoloy})
	private void choiceCommissionEmploy(View view) {

		// The current employee id goes to the chooser; the result arrives in onActivityResult
		// under CHOOSECOMMISSIONEMPLOY.
		Intent intent = new Intent(this, Activity_ChooseCommissionEmploy.class);
		intent.putExtra("commission_employeeid", commodity.getCommission_employeeid());
		startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
	}


	/**
	 * 设置actionBar
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView actionbar_title=(TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		actionbar_title.setText(getResources().getText(R.string.edit_secected_commodity));

		// 返回按钮的监听
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Finishes with no result set, so the caller receives RESULT_CANCELED and the
				// product's edits are not returned.
				finish();
			}
		});

		Button buttonOK = (Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2);
		buttonOK.setText(R.string.ok);
		buttonOK.setVisibility(View.VISIBLE);
		buttonOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Copies the form back into the product.
				commodity.setMemo(et_order_remark.getText().toString());
				if (!TextUtils.isEmpty(et_commodity_num.getText().toString())) {
					// The quantity text is stored times 100 (2.5 gives 250); an empty field stores
					// 0.
					commodity.setNumber(CommonMethod.parsDoubleToLong(CommonMethod.getValues(et_commodity_num.getText().toString(), "100")));
				} else {
					commodity.setNumber(0);
				}
				//更新后最小单位数量变化，更新总价
				commodity.setTotal_price(CommonMethod.parsDoubleToLong(CommonMethod.div(commodity.getPrices().get("零售价") * commodity.getNumber(), 100.0)));

				// The list total just computed is the retail price times number divided by 100, in
				// cents: 2000 × 300 / 100 = 6000. When a discount is entered, its scale is stored.
				if (!TextUtils.isEmpty(et_commodity_discount.getText().toString())) {
					commodity.setDiscountScale(CommonMethod.getValues(et_commodity_discount.getText().toString(), "1"));
					// The discount is recomputed only after a manual price edit or a quantity
					// change. It is the list total minus the entered total in cents, for example
					// 6000 − 4500 = 1500, and the activity and member discounts are then cleared.
					// Otherwise those discounts stay as they came in.
					if(isManDiscount){

						long s_total_price = CommonMethod.parsDoubleToLong(CommonMethod.getValues(et_commodity_total_price.getText().toString(),"100"));

						commodity.setDiscount(commodity.getTotal_price()-s_total_price);
						//清除折扣信息
						commodity.setActivity_discount(0);
						commodity.setVip_discount(0);
					}
				} else {
					// An empty discount field means no discount: scale 10 and discount 0.
					commodity.setDiscountScale(10);
					commodity.setDiscount(0);
				}
				Intent intent = new Intent();
				if (commodity != null) {
					intent.putExtra("commodity", commodity);

				}
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case CHOOSECOMMISSIONEMPLOY: {
			if (resultCode == RESULT_OK) {
				// The id and name are read only when resultCode is RESULT_OK. Both are stored on
				// the product and the label is refreshed, and an empty id brings back the grey
				// prompt.
				String commission_employeeid = data.getStringExtra("commission_employeeid");
				String commission_employName = data.getStringExtra("commission_employeeName");
				commodity.setCommission_employeeid(commission_employeeid);
				commodity.setCommission_employee_name(commission_employName);
				if(TextUtils.isEmpty(commission_employeeid)) {
					tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
					tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
				} else {
					tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
					tv_choose_commissionEmoloy.setText(commission_employName);
				}
			}
			break;
		}

		default:
			break;
		}

	}

	/**
	 * 焦点改变，输入框监听的内容有变化
	 */
	class FocusListener implements View.OnFocusChangeListener {
		/**
		 * Each instance owns one watcher. Because the watcher is attached only while the field has
		 * focus, text that code sets into an unfocused field runs no watcher, so one watcher
		 * updating the other fields never sets off theirs.
		 */
		private TextWatcher textWatcher;

		public FocusListener(TextWatcher textWatcher) {
			this.textWatcher = textWatcher;
		}

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			FontCashEditText editText = (FontCashEditText) view;
			// Gaining focus forces the soft keyboard open and attaches the watcher; losing focus
			// detaches it.
			if (hasFocus) {
				inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
				editText.addTextChangedListener(textWatcher);
			} else {
				editText.removeTextChangedListener(textWatcher);
			}
		}

	}

	/**
	 * These are built once in initWatcher, before init uses them. The "零售价" price they read is in
	 * cents, the field values are in yuan, and the discount runs on a 0 to 10 scale.
	 */
	private TextWatcher discountWatcher;
	private TextWatcher priceWatcher;
	private TextWatcher p_Watcher;
	private TextWatcher disAmount_Watcher;
	private TextWatcher numWatcher;
	
	private void initWatcher() {
		discountWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any manual edit marks the price as hand-set, so the OK button recomputes the
				// discount.
				isManDiscount = true;
				String value = s.toString();
				// An empty field means 10 (no discount). Values above 10 are replaced by "10",
				// which runs this watcher once more with a value that needs no clamping.
				double num = 10;
				if (!TextUtils.isEmpty(value)) {
					num = CommonMethod.getValues(value, "1");
				}
				
				if(num>10) {
					s.replace(0, s.length(), "10");
					num=10;
				}
				// Nothing updates while the quantity is empty. With a retail price of 2000 cents,
				// a discount of 8 and a quantity of 3, the total is 3 × 16 = 48.00, the unit price
				// 16.00 and the discount amount 3 × 4 = 12.00.
				if (!TextUtils.isEmpty(et_commodity_num.getText().toString())) {
					et_commodity_total_price.setText(CommonMethod.formatToString(CommonMethod.getValues(
							et_commodity_num.getText().toString(), commodity.getPrices().get("零售价") * num / 10 / 100 + "")));
					
					tv_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getPrices().get("零售价") * num, 1000.0)));
					
					et_commodity_discount_amount.setText(CommonMethod.formatToString(CommonMethod.getValues(
							et_commodity_num.getText().toString(), commodity.getPrices().get("零售价") *(10-num) / 1000+"")));
				}
			}

		};

		priceWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				isManDiscount = true;
				String value = s.toString();
				
				// The entered total is clamped between 0 and the undiscounted total, which is
				// quantity times retail price.
				double check = 0;
				if (!TextUtils.isEmpty(value)) {
					check = CommonMethod.getValues(value, "1");
				}
				if(check<0) {
					check=0;
					s.replace(0, s.length(), "0");
				}
				
				// With a retail price of 2000 cents and a quantity of 3 the full total is 60.00,
				// so entering 45 gives a discount of 7.5, a unit price of 15.00 and a discount
				// amount of 15.00. The discount is skipped when the retail price is 0, because the
				// full total would be 0.
				if (!TextUtils.isEmpty(et_commodity_num.getText().toString())) {
					double totalPrice = CommonMethod.getValues(et_commodity_num.getText().toString(), commodity.getPrices().get("零售价") / 100.0 + "");
					if(check>totalPrice) {
						check=totalPrice;
						s.replace(0, s.length(), CommonMethod.formatToString(check));
					}
					if(commodity.getPrices().get("零售价") >0) {

						et_commodity_discount.setText(CommonMethod.formatToString(CommonMethod.div(
								10 * (check), totalPrice)));
					}
					tv_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(check,
							Double.parseDouble(et_commodity_num.getText().toString()))));
					et_commodity_discount_amount.setText(CommonMethod.formatToString(totalPrice-check));
				}
			}

		};

		p_Watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				isManDiscount = true;
				String value = s.toString();
				// The unit price is clamped between 0 and the retail price in yuan.
				double price = 0;
				if (!TextUtils.isEmpty(value)) {
					price = CommonMethod.getValues(value, "1");
				}
				
				if(price<0) {
					price=0;
					s.replace(0, s.length(), "0");
				}
				
				if (!TextUtils.isEmpty(et_commodity_num.getText().toString())) {
					double aPrice = commodity.getPrices().get("零售价") / 100.0;
					if(price>aPrice) {
						price=aPrice;
						s.replace(0, s.length(),CommonMethod.formatToString(price));
					}
					// The discount is 1000 × price / retail cents, so 15.00 against 2000 gives
					// 7.5. The total and the discount amount are the price and (retail − price)
					// times the quantity: 45.00 and 15.00 for a quantity of 3.
					if(commodity.getPrices().get("零售价") >0) {

						et_commodity_discount.setText(CommonMethod.formatToString(CommonMethod.div(1000.0 * price, commodity.getPrices().get("零售价"))));
					}
					et_commodity_total_price.setText(CommonMethod.formatToString(CommonMethod.getValues(price + "",
							et_commodity_num.getText().toString())));
					et_commodity_discount_amount.setText(CommonMethod.formatToString(CommonMethod.getValues((aPrice-price) + "",
							et_commodity_num.getText().toString())));
				}
			}

		};

		numWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String value = s.toString();
				double num = 0;
				if (!TextUtils.isEmpty(value)) {
					num = CommonMethod.getValues(value, "1");
				}

				//带有活动或会员折扣时，修改数量后恢复为零售价
				if(!isManDiscount) {
					isManDiscount = true;
					// This runs only on the first quantity change, because the flag is set true
					// here. The unit-price field has no watcher while unfocused, so these writes
					// start no other recomputation.
					tv_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getPrices().get("零售价"), 100.0)));
					et_commodity_discount.setText("10.00");
				}
				// A negative quantity is forced to "0" (unless the field is empty), and the total
				// is zeroed and disabled. The replace runs this watcher again with 0.
				if (num < 0) {
					num = 0;
					if(!TextUtils.isEmpty(value)){
						s.replace(0, s.length(), "0");
					}

					et_commodity_total_price.setText("0.00");
					et_commodity_total_price.setEnabled(false);
				} else {
					// 判断是否允许改价，商品不计价无法改价
					if(!commodity.isDisallow_discount()&&commodity.getDisplay_type()!=2) {

						// Re-enables the total field only when price editing is allowed, undoing
						// the disable applied after a negative entry.
						et_commodity_total_price.setEnabled(true);
					}
					// The total is quantity times the current unit price. The discount amount is
					// quantity × (retail − unit price in cents) / 100, for example 3 × (2000 −
					// 1500) / 100 = 15.00.
					if (!TextUtils.isEmpty(tv_commodity_price.getText().toString()) && !TextUtils.isEmpty(et_commodity_num.getText().toString())) {

						et_commodity_total_price.setText(CommonMethod.formatToString(CommonMethod.getValues(et_commodity_num
								.getText().toString(), tv_commodity_price.getText().toString())));

						double p_price = CommonMethod.getValues(tv_commodity_price.getText().toString(), "100");
						
						//实时减免金额变化
						et_commodity_discount_amount.setText(CommonMethod.formatToString(CommonMethod.getValues(num, (commodity.getPrices().get("零售价")-p_price)/100)));
					}


				}

				// These lines change the icons only: minus greys at 0 or below, plus greys at the
				// max_num resource. Neither button's click handler checks these limits.
				if (num <= 0) {
					id_iv_jian.setImageResource(R.drawable.jiashanshou_shops_jianhao_pray);
				} else {
					id_iv_jian.setImageResource(R.drawable.jianhao);
				}

				if (num >= context.getResources().getInteger(R.integer.max_num)) {
					id_iv_jia.setImageResource(R.drawable.jiashanshou_shops_jiahao_pray);
				} else {
					id_iv_jia.setImageResource(R.drawable.jiahao);
				}
			}
		};

		disAmount_Watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				isManDiscount = true;
				String value = s.toString();

				// The discount amount is clamped between 0 and the full total.
				double check = 0;
				if (!TextUtils.isEmpty(value)) {
					check = CommonMethod.getValues(value, "1");
				}
				if(check<0) {
					check=0;
					s.replace(0, s.length(), "0");
				}

				if (!TextUtils.isEmpty(et_commodity_num.getText().toString())) {
					double totalPrice = CommonMethod.getValues(et_commodity_num.getText().toString(), commodity.getPrices().get("零售价") / 100.0 + "");
					if(check>totalPrice) {
						check=totalPrice;
						s.replace(0, s.length(), CommonMethod.formatToString(check));
					}
					// The remaining total is the full total minus the amount. A full total of
					// 60.00 with an amount of 15.00 gives a total of 45.00, a unit price of 15.00
					// for a quantity of 3, and a discount of 7.5.
					if(commodity.getPrices().get("零售价") >0) {

						et_commodity_discount.setText(CommonMethod.formatToString(CommonMethod.div(
								10 * (totalPrice-check), totalPrice)));
					}
					tv_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(totalPrice-check,
							Double.parseDouble(et_commodity_num.getText().toString()))));

					et_commodity_total_price.setText(CommonMethod.formatToString(totalPrice-check));
				}
			}
		};
	}

	@Override
	public void onGetCommodityByCommodityidSuccess(Commodity resultModle) {

		// The stock row is shown only when is_inventory is 1.
		if(resultModle.getIs_inventory()==1){

			lv_comm_stocknum.setVisibility(View.VISIBLE);
			List<CommodityStock> stocks = resultModle.getStocks();
			if(stocks!=null&&stocks.size()>0){

				long number = 0;
				// The first stock entry whose specifications equal this line's is used, and with
				// no match the number stays 0. An empty stock list leaves the row visible with its
				// text unchanged.
				for(CommodityStock stock : stocks){

					// 同一规格商品库存
					if (stock.getSpecifications().equals(commodity.getSpecifications())) {

						number = stock.getNum();
						break;
					}
				}
				// 订单的小单位数量转换为商品大单位数量
				if(commodity.getMin_unit_conversion()!=0){

					// The stock is rescaled by 10000 / min_unit_conversion with long integer
					// division, so 500 with a conversion of 1000 gives 5000. A conversion of 0
					// skips this step.
					long min_conversion = commodity.getMin_unit_conversion();
					number = number * 10000 / min_conversion;
				}

				// 数量判断
				if (commodity.getCommodity_unit().getType() == 0) {

					// The stock is held times 100: whole units use integer division (5000 gives
					// 50), and other units keep decimals.
					tv_commodity_stocknum.setText(number / 100+"");
				} else {
					tv_commodity_stocknum.setText(CommonMethod.formatCommNumToString(CommonMethod.div(number, 100.0)));
				}
			}
		}else{
			lv_comm_stocknum.setVisibility(View.GONE);
		}
	}

	@Override
	public void onGetCommodityByCommodityidFailde(String errorMessage) {

	}
}
