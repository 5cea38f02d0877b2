/*
 * Lets the user set a discount for one goods entry passed in the intent as "goods", through three
 * linked inputs: the amount off, a discount scale out of 10, and the price after discount. Goods
 * amounts are held in hundredths and shown divided by 100. Each input's TextWatcher recomputes the
 * other two fields, and FocusListener attaches a watcher only while its field has focus, so
 * updates made in code don't cascade. The back button leaves without a result; the OK button asks
 * for confirmation, then confirm() writes the values into the goods object and returns it with
 * RESULT_OK.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Goods;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

/**
 * 打折详情页面
 * 
 */
public class Activity_Order_DiscountDetail extends Activity_Base{
	@ViewInject(R.id.tv_name)
	private FontTextView tv_name;
	@ViewInject(R.id.tv_specification_unit)
	private TextView tv_specification_unit;
	@ViewInject(R.id.lv_specification_unit)
	private LinearLayout lv_specification_unit;
	@ViewInject(R.id.tv_costPrice)
	private TextView tv_costPrice;
	@ViewInject(R.id.et_favorable)
	private FontCashEditText et_favorable;
	@ViewInject(R.id.et_discount)
	private FontCashEditText et_discount;
	@ViewInject(R.id.et_discounted)
	private FontCashEditText et_discounted;
	
	/**
	 * Item being edited; init() reads it from the intent, confirm() sends it back, and every
	 * watcher reads its total price.
	 */
	private Goods goods;
	private InputMethodManager inputManager;// 输入控制
	/**
	 * Price after discount in whole currency units, not hundredths; each watcher keeps it in step,
	 * and confirm() derives the stored scale from it.
	 */
	private double discount_amount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_discountdetail);
		ViewUtils.inject(this);// 注解
		setActionBar();
		inputManager = (InputMethodManager) Activity_Order_DiscountDetail.this.getSystemService(Context.INPUT_METHOD_SERVICE);
		initWatcher();
		// initWatcher() must run before init(), because init() hands the watcher fields to the
		// FocusListeners, which would otherwise receive null.
		init();
	}
	
	/**
	 * 初始化数据
	 */
	private void init(){
		goods = (Goods) getIntent().getSerializableExtra("goods");
		if (goods != null) {
			tv_name.setText(goods.getGoodsName());
			if(CheckEmptyUtils.isEmpty(goods.getGoodsSpec())){
				lv_specification_unit.setVisibility(View.GONE);
			} else {
				tv_specification_unit.setText(goods.getGoodsSpec());
			}
			tv_costPrice.setText(CommonMethod.formatToString(goods.getTotal_price()/100.0));
			// The focus listeners are installed before the fields get their first text, and no
			// watcher is attached yet, so the setText calls below don't start any recalculation.
			et_favorable.setOnFocusChangeListener(new FocusListener(favorableWatcher));
			et_discount.setOnFocusChangeListener(new FocusListener(discountWatcher));
			et_discounted.setOnFocusChangeListener(new FocusListener(discountedWatcher));
			et_favorable.setText(CommonMethod.formatToString(goods.getDiscount()/100.0));
			// Rounds the scale to two decimals, e.g. 8.456 -> round(845.6) = 846 -> 8.46.
			et_discount.setText((Math.round(goods.getDiscountScale()*100)/100.0) + "");
			et_discounted.setText(CommonMethod.formatToString(goods.getCos_Tol_Price()/100.0));
			// Seeds discount_amount so that confirm() writes back the same scale if the user
			// changes nothing.
			discount_amount = goods.getCos_Tol_Price()/100.0;
		}
	}
	
	 private TextWatcher favorableWatcher;
	 private TextWatcher discountWatcher;
	 private TextWatcher discountedWatcher;
	
	/**
	 * 添加监听
	 */
	private void initWatcher(){
		/**
		 * 优  惠
		 */
		favorableWatcher = new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			public void afterTextChanged(Editable s) {
				String value = s.toString();
				long favorable = 0;
				if(!TextUtils.isEmpty(value)){
					// The typed amount is turned into hundredths with the factor "100", so it can
					// be compared with the total.
					favorable = CommonMethod.parsDoubleToLong(CommonMethod.getValues(value,"100"));
				}
				// Caps the amount off at the total price; replacing the text runs this watcher
				// again with the capped value, which then passes the check.
				if(favorable > goods.getTotal_price()){
					favorable = goods.getTotal_price();
					s.replace(0, s.length(), CommonMethod.formatToString(favorable/100.0));
					
				}
				long discounted = goods.getTotal_price() - favorable;
				discount_amount = CommonMethod.div(discounted,100.0);
				// The scale is remaining/total times 10, e.g. total 2500 and amount off 500 give
				// 10 * 2000 / 2500 = 8.
				et_discount.setText(CommonMethod.formatToString(10*CommonMethod.div(goods.getTotal_price()-favorable, goods.getTotal_price())));
				et_discounted.setText(CommonMethod.formatToString(discounted/100.0));
			}
		};
		
		/**
		 * 折  扣
		 */
		discountWatcher = new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			public void afterTextChanged(Editable s) {
				String value = s.toString();
				// Empty input counts as 10, i.e. full price with nothing taken off.
				double discountValue = 10.0;
				if(!TextUtils.isEmpty(value)){
					discountValue = CommonMethod.getValues(value,"1");
				}
				if(discountValue > 10){
					s.replace(0, s.length(), "10");
					discountValue = 10.0;
					
				}
				// Total 2500 with scale 8 gives 2500 * 8 / 1000 = 20.0, the price after discount
				// in currency units.
				discount_amount = goods.getTotal_price()*discountValue/1000;
				et_discounted.setText(CommonMethod.formatToString(CommonMethod.div(goods.getTotal_price()*discountValue, 1000.0)));
				// The amount off is derived from the price just written into et_discounted, so the
				// line above must run first: 25.00 - 20.00 = 5.00.
				et_favorable.setText(CommonMethod.formatToString(CommonMethod.sub(CommonMethod.div(goods.getTotal_price(), 100.0), CommonMethod.div(et_discounted.getText().toString(), "1"))));
			}
		};
		
		/**
		 * 折  后
		 */
		discountedWatcher = new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			public void afterTextChanged(Editable s) {
				String value = s.toString();
				long discounted = 0;
				if(!TextUtils.isEmpty(value)){
					discounted = CommonMethod.parsDoubleToLong(CommonMethod.getValues(value,"100"));
					// The typed price is stored unscaled, because discount_amount is kept in
					// currency units.
					discount_amount = CommonMethod.getValues(value, "1");
				} else {
					discount_amount = 0.0;
				}
				if(discounted > goods.getTotal_price()){
					discounted = goods.getTotal_price();
					s.replace(0, s.length(), CommonMethod.formatToString(discounted/100.0));
					
				}
				long favorable = goods.getTotal_price() - discounted;
				et_favorable.setText(CommonMethod.formatToString(favorable/100.0));
				// Scale is discounted/total times 10; unlike the other watchers, it is written
				// without formatting.
				et_discount.setText((CommonMethod.div(discounted, goods.getTotal_price())*10) + "");
			}
		};
	}
	
	/**
	 * TextView获取焦点监听
	 * 
	 */
	class FocusListener implements View.OnFocusChangeListener {
		/**
		 * Watcher that is added to the field while it has focus and removed when focus leaves.
		 */
		private TextWatcher textWatcher;
		
		public FocusListener(TextWatcher textWatcher) {  
			this.textWatcher = textWatcher;  
		}

		/**
		 * Only the field being edited carries a watcher, so the setText calls it makes on the
		 * other two fields trigger nothing there, which prevents a feedback loop.
		 */
		public void onFocusChange(View v, boolean hasFocus) {
			FontCashEditText editText = (FontCashEditText) v; 
			if(hasFocus){
				inputManager.showSoftInput(v,0x0002);
				editText.addTextChangedListener(textWatcher);
			} else {
				editText.removeTextChangedListener(textWatcher);
			}
		}
	}
	
	/**
	 * 初始化标题栏信息
	 */
	private void setActionBar(){
		// 自定义actionbar
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.dicountDetail);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Hides the keyboard if it is shown, then finishes without setting a result, so
				// the caller's goods stays as it was.
				if(CommonMethod.isKeyboardShown(view.getRootView())){
					CommonMethod.closeKeyBoard(Activity_Order_DiscountDetail.this);
				}
				Activity_Order_DiscountDetail.this.finish();
			}
		});
		((Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.ok);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(CommonMethod.isKeyboardShown(v.getRootView())){
					CommonMethod.closeKeyBoard(Activity_Order_DiscountDetail.this);
				}
				showConfirmDialog();
			}
		});
	}
	
	/**
	 * confirm() runs only after the user accepts the warning; cancel just closes the dialog.
	 */
	private void showConfirmDialog(){
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context); 
        builder.setMessage(getString(R.string.discount_warn)); 
          
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() { 
                public void onClick(DialogInterface dialog, int which) { 
                	dialog.dismiss(); 
                } 
        }); 
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() { 
                public void onClick(DialogInterface dialog, int which) { 
                	dialog.dismiss();
                	confirm();
                } 
        }); 
        builder.create().show(); 
	}
	
	/**
	 * 数据更新
	 */
	private void confirm(){
		String value = et_favorable.getText().toString();
		long favorable = 0;
		if(!TextUtils.isEmpty(value)){
			// The amount off is read back from the field text and converted to hundredths.
			favorable = CommonMethod.parsDoubleToLong(CommonMethod.getValues(value,"100"));
		}
		goods.setDiscount(favorable);
		long discounted = 0;
		if(!CheckEmptyUtils.isEmpty(et_discounted.getText().toString())){
			discounted = CommonMethod.parsDoubleToLong(CommonMethod.getValues(et_discounted.getText().toString(),"100"));
		}
		goods.setCos_Tol_Price(discounted);
		String discountStr = et_discount.getText().toString();
		double discount = 10.0;
		if(!TextUtils.isEmpty(discountStr)){
			// The scale comes from discount_amount, not from the field text: discount_amount 20.0
			// with total 2500 gives 1000 * 20 / 2500 = 8.0; an empty field keeps 10.
			discount = 1000*discount_amount/goods.getTotal_price();
		}
		goods.setDiscountScale(discount);
		// The item counts as changed only when some amount was actually taken off.
		if(goods.getDiscount()>0){
			goods.setChanged(true);
		} else {
			goods.setChanged(false);
		}
		
		Intent intent = new Intent();
		// The edited goods goes back under the same "goods" key it arrived with.
		intent.putExtra("goods", goods);
		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

}
