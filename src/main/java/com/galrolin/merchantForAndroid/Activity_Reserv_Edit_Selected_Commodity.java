/*
 * Lets the user edit one selected product line and hands the edited Product back to the calling
 * screen as the activity result. The line has a quantity and a remark, and also shows unit price,
 * discount, subtotal and stock. onCreate reads the Product from the "commodity" intent extra, sets
 * up the action bar and calls init, which fills the views and starts an asynchronous fetch of
 * suggested remark tags. Money and quantities arrive in hundredths and are divided by 100 for
 * display, and the OK button passes "100" when reading them back. A text watcher on the quantity
 * field keeps the subtotal and the plus/minus icons in step with the typed number.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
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
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * 编辑已选商品界面
 */
public class Activity_Reserv_Edit_Selected_Commodity extends Activity_Base {
	private Context context;
	private GlobalInfo globalInfo;
	/**
	 * Product from the "commodity" extra; edited in place and returned as the result by both the
	 * OK and delete handlers.
	 */
	private Product commodity;
	@ViewInject(R.id.tv_commodity_name)
	private TextView tv_commodity_name;//商品名称
	@ViewInject(R.id.tv_commodity_spec)
	private TextView tv_commodity_spec;//规格
	@ViewInject(R.id.tv_commodity_stocknum)
	private TextView tv_commodity_stocknum;//商品库存量
	@ViewInject(R.id.et_commodity_num)
	private FontCashEditText et_commodity_num;//商品数量
	@ViewInject(R.id.tv_commodity_unit)
	private TextView tv_commodity_unit;//单位
	@ViewInject(R.id.tagLayout)
	private TagGroup tagLayout;//备注标签容器视图
	@ViewInject(R.id.et_order_remark)
	private EditText et_order_remark;//备注输入框
	
	@ViewInject(R.id.li_spec)
	private LinearLayout li_spec;//规格栏
	@ViewInject(R.id.lv_comm_stocknum)
	private LinearLayout lv_comm_stocknum;//库存量视图
	
	@ViewInject(R.id.tv_commodity_price)
	private FontCashEditText tv_commodity_price; //商品价格
	@ViewInject(R.id.et_commodity_total_price)
	private FontCashEditText et_commodity_total_price; //商品小计
	@ViewInject(R.id.et_commodity_discount_amount)
	private FontCashEditText et_commodity_discount_amount;//优惠
	@ViewInject(R.id.lv_commodity_discount_amount)
	private LinearLayout lv_commodity_discount_amount;//优惠视图
	@ViewInject(R.id.linearLayout_comm_discount)
	private LinearLayout linearLayout_comm_discount;//商品自主优惠
	@ViewInject(R.id.linearLayout_commissionEmoloy)
	private LinearLayout linearLayout_commissionEmoloy;//提成员工选项
	@ViewInject(R.id.tv_commodity_total_price_left)
	private TextView tv_commodity_total_price_left; //商品小计左侧的文字描述
	
	@ViewInject(R.id.id_iv_jian)
	private ImageView id_iv_jian;//减号
	@ViewInject(R.id.id_iv_jia)
	private ImageView id_iv_jia;//加号
	
	@ViewInject(R.id.tv_delete)
	private TextView tv_delete;//删除按钮
	
	private LayoutInflater inflater;
	/**
	 * Attached to the quantity field only for non-scene items, so scene items keep the subtotal
	 * computed in init.
	 */
	private TextWatcher numWatcher;
	/**
	 * Unit price in hundredths after discount, derived in init from total minus discount over the
	 * quantity; the watcher multiplies it by the typed quantity to get the subtotal.
	 */
	private long cosPrice = 0; //储存单品总优惠后的价格
	
	private InputMethodManager inputManager;
	
	private List<FontCheckTextView> list_fctv; //备注列表
	/**
	 * Disposed in onDestroy so the remark callback is not delivered to a destroyed activity.
	 */
	private Disposable memoDisposable;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_order_edit_selected_commodity);
	    ViewUtils.inject(this);
	    context = this;
	    globalInfo = (GlobalInfo) context.getApplicationContext();
	    globalInfo.addActivityToAllActivitys(this);
	    inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inflater = getLayoutInflater();
		list_fctv = new ArrayList<>();
		// Read before init, which dereferences it throughout.
		commodity = (Product) getIntent().getSerializableExtra("commodity");
	    setActionBar();
	    
	    init();
	}

	@Override
	protected void onDestroy() {
		if (memoDisposable != null) {
			memoDisposable.dispose();
		}
		super.onDestroy();
	}
	
    @OnClick(R.id.tv_delete)
    private void onDelClick(View view){

    	// Deletion is sent back as quantity and total of 0 with RESULT_OK, leaving the caller to
    	// act on it.
    	commodity.setNumber(0);
    	commodity.setTotal_price(0);
		Intent intent = new Intent();
		intent.putExtra("commodity", commodity);
		setResult(RESULT_OK,intent);
		finish();
    }
    
    @OnClick(R.id.id_iv_jian)
    private void onJianClick(View view){

    	double num = 0; //数量
    	// An empty field counts as 0; the value is read with the factor "1", unlike the "100" used
    	// when saving.
    	if(!CheckEmptyUtils.isEmpty(et_commodity_num.getText().toString())){
    		num = CommonMethod.getValues(et_commodity_num.getText().toString(), "1");
    	}
		// Whole steps go down by one, a fraction between 0 and 1 goes to 0, and 0 stays 0, so this
		// never yields a negative. Example: 2.5 becomes 1.5, shown as "1" when the unit type is 0.
		if (num >= 1) {
			--num;
		} else if (num < 1 && num > 0) {
			num = 0;
		}
		// Unit type 0 is shown as a whole number by casting to long, dropping any fraction; other
		// types use formatToString. The setText fires numWatcher when it is attached.
		if(commodity.getCommodity_unit().getType() != 0){
			et_commodity_num.setText(CommonMethod.formatToString(num));
		}else{
			et_commodity_num.setText("" + (long) num);
		}
    }
    @OnClick(R.id.id_iv_jia)
    private void onJiaClick(View view){
    	double num = 0; //数量
    	if(!CheckEmptyUtils.isEmpty(et_commodity_num.getText().toString())){
    		num = CommonMethod.getValues(et_commodity_num.getText().toString(), "1");
    	}
		// No upper bound is applied here; the watcher only swaps the plus icon once max_num is
		// reached.
		num += 1;
		if(commodity.getCommodity_unit().getType() != 0){
			et_commodity_num.setText(CommonMethod.formatToString(num));
		}else{
			et_commodity_num.setText("" + (long) num);
		}
    }
    /**初始化数据**/
	private void init() {
		// Created first but attached later, for non-scene items only; it then runs after every
		// change to the quantity, including the setText calls in init and the plus/minus handlers.
		numWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String string = s.toString();
		    	double num = 0 ; //数量
		    	if(!TextUtils.isEmpty(string)){
		    		num = CommonMethod.getValues(string, "1");
		    	}
				// A negative value is rewritten to "0". The replace re-enters afterTextChanged
				// with "0", and then this call sets the subtotal to "0.00".
				if (num < 0){
					num = 0;
					if (!TextUtils.isEmpty(string)) {
						s.replace(0, s.length(), "0");
					}
					et_commodity_total_price.setText("0.00");
				}else{
					// Subtotal = cosPrice × quantity / 100. Example: cosPrice 600 and quantity 3
					// give 1800 / 100 = 18.00.
					double total_Price = CommonMethod.div(cosPrice*num, 100);
					et_commodity_total_price.setText(CommonMethod.formatToString(total_Price));
				}
				
				// Only the icons change; the plus and minus handlers themselves stay active.
				if(num<=0){
					id_iv_jian.setImageResource(R.drawable.jiashanshou_shops_jianhao_pray);//按钮变为不可选
				}else{
					id_iv_jian.setImageResource(R.drawable.jianhao);
				}
				if(num>=context.getResources().getInteger(R.integer.max_num)){
					id_iv_jia.setImageResource(R.drawable.jiashanshou_shops_jiahao_pray);//按钮变为不可选
				}else{
					id_iv_jia.setImageResource(R.drawable.jiahao);
				}
			}
		};
		getMemos();
		linearLayout_comm_discount.setVisibility(View.GONE);
		linearLayout_commissionEmoloy.setVisibility(View.GONE);
		
		tv_commodity_price.setEnabled(false); //单价
		tv_commodity_price.setTextColor(context.getResources().getColor(R.color.text_color));
		
		et_commodity_total_price.setEnabled(false);//小计
		et_commodity_total_price.setTextColor(context.getResources().getColor(R.color.text_color));
		
		et_commodity_discount_amount.setEnabled(false);//优惠
		et_commodity_discount_amount.setTextColor(context.getResources().getColor(R.color.text_color));
		// Scene items are read-only. Quantity is disabled, the subtotal label reads as the real
		// paid amount, plus/minus and delete are hidden, and the watcher is never attached. Other
		// items hide the discount row instead.
		if(commodity.isScene_item()){
			et_commodity_num.setEnabled(false);//数量
			et_commodity_num.setTextColor(context.getResources().getColor(R.color.text_color));
			
			tv_commodity_total_price_left.setText(R.string.tra_real_price);//商品小计修改为实付
			id_iv_jian.setVisibility(View.GONE);
			id_iv_jia.setVisibility(View.GONE);
			tv_delete.setVisibility(View.GONE);
		}else{
			lv_commodity_discount_amount.setVisibility(View.GONE);//优惠视图
			et_commodity_num.addTextChangedListener(numWatcher);
		}
		// Initial subtotal is total minus discount, in hundredths. For non-scene items the watcher
		// overwrites it once the quantity text is set below.
		et_commodity_total_price.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getTotal_price()-commodity.getDiscount(), 100))); //商品小计
		tv_commodity_name.setText(commodity.getCommodity_name());//商品名称
		// The spec row is hidden when the specifications parse to an empty string; otherwise it
		// shows them joined with commas, plus "/" and the unit name.
		if (CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(commodity.getSpecifications(), ","))) {
			li_spec.setVisibility(View.GONE);//规格
		} else{
			tv_commodity_spec.setText(CommonMethod.parsJsonStringToString(
							commodity.getSpecifications(), ",") + "/" + commodity.getCommodity_unit().getName());
		}
		// Must run before the quantity text is set further down, because that setText fires the
		// watcher, which reads cosPrice. Example: total 2000, discount 200 and number 300 (3.00
		// units) give 1800 / 3.0 = 600, shown as 6.00.
		cosPrice = CommonMethod.parsDoubleToLong(CommonMethod.div(commodity.getTotal_price()-commodity.getDiscount(), commodity.getNumber()*1.0/100));
		et_commodity_discount_amount.setText(CommonMethod.formatToString(commodity.getDiscount()/100.0)); //优惠金额
		tv_commodity_price.setText(CommonMethod.formatToString(cosPrice/100.0));//商品单价
		Commodity cm = commodity.getCommodity();
		if (cm.getIs_inventory() == 1) {// 开启库存
			lv_comm_stocknum.setVisibility(View.VISIBLE);
			// Whole-number units show getStock/100 with integer division; other units show it
			// divided by 100.0 as a formatted decimal.
			if(commodity.getCommodity_unit().getType() == 0){
				tv_commodity_stocknum.setText("" + getStock(cm.getStocks())/100);
			}else{
				tv_commodity_stocknum.setText(CommonMethod.formatCommNumToString(CommonMethod.div(getStock(cm.getStocks()), 100.0)));
			}
		} else {
			lv_comm_stocknum.setVisibility(View.GONE);
		}
		//数量
		if(commodity.getCommodity_unit().getType() != 0){
			et_commodity_num.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getNumber(), 100.0)));
		}else{
			// Quantity is held in hundredths, so a number of 300 shows as "3" here.
			et_commodity_num.setCashInputType(true);
			et_commodity_num.setText("" + commodity.getNumber()/100);
		}
		//单位
		tv_commodity_unit.setText(commodity.getCommodity_unit().getName());
		//备注
		if(!TextUtils.isEmpty(commodity.getMemo())){
			et_order_remark.setText(commodity.getMemo());
		}else{
			remarkCheckAll(false);
		}
	}
	/**获取可选备注**/
	private void getMemos() {
		// Sorted by "-num". The request runs on the io scheduler and results arrive on the main
		// thread, where the tag views may be changed.
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("sort", "-num");
		memoDisposable = DataManager.getInstance().getCommMemos(commodity.getCommodityid(),map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Consumer<Result<List<CommodityMemo>>>() {
							@Override
							public void accept(@NonNull Result<List<CommodityMemo>> result) throws Exception {
								// Clearing first means a repeated delivery rebuilds the tags
								// instead of adding duplicates.
								tagLayout.removeAllViews();
								list_fctv.clear();
								for (CommodityMemo memo : result.getData()) {
									View view = inflater.inflate(R.layout.item_activity_order_place_memo, tagLayout, false);
									LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
									TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
									tv_tag.setText(memo.getMemo());
									tagLayout.addView(view);
									// Tapping a tag appends its text to the remark field through
									// addOrRemoveCheck.
									tv_tag.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											addOrRemoveCheck(tv_tag);//选中该备注
										}
									});
								}
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(@NonNull Throwable throwable) throws Exception {
								// 这里加上通用的错误处理
								ApiErrorHelper.handleCommonError(context, throwable);

								if (throwable instanceof ApiException) {
									// 这里加入特殊的错误处理，比如根据code区分
								}
							}
						});
	}
	
	// 计算库存
	private long getStock(List<CommodityStock> stocks) {
		// Returns the stock of the first entry whose specifications equal the product's. It
		// returns 0 when none match or the list is null or empty.
		if (stocks != null && stocks.size() > 0) {
			for (CommodityStock stock : stocks) {
				if (commodity.getSpecifications().equals(stock.getSpecifications())
						) {// 判断是否是一样的Specifications
					long num = stock.getNum();
					// Without a conversion rate the raw count is returned; with one it is 10000 ×
					// num / conversion. Example: num 50 and conversion 100 give 5000, which init
					// shows as 50.
					if (commodity.getCommodity_unit() == null || commodity.getCommodity_unit().getMin_unit_conversion()==0 ) {// 没有换算率，按1份处理
						return num;
					} else {// 有换算率，按换算率处理
						return 10000*num/commodity.getCommodity_unit().getMin_unit_conversion();
					}
				}
			}
		}
		return 0;
	}
	/** 全部备注 **/
	private void remarkCheckAll(boolean bool) {
		for (FontCheckTextView fctv : list_fctv) {
			fctv.setChecked(bool);
		}
	}
	/** 检查备注 **/
	private void checkMemo(FontCheckTextView fctv, String memos) {
		// Substring test, so the view is checked whenever its text appears anywhere in memos.
		if (memos.contains(fctv.getText().toString())) {
			fctv.setChecked(true);
		} else {
			fctv.setChecked(false);
		}
	}

	private void addOrRemoveCheck(TextView tv) {
		String tempMemoString = et_order_remark.getText().toString();
		// Only appends. Text already present, even inside a longer remark, leaves the field
		// unchanged. Example: an empty remark plus tag "less ice" gives " less ice ".
		if (!tempMemoString.contains(tv.getText().toString())) {
			tempMemoString = tempMemoString + " " + tv.getText().toString() + " ";
		} 
		et_order_remark.setText(tempMemoString);
	}

	/** 初始化标题头栏 * */
	private void setActionBar() {
		// Replaces the action bar with a custom layout. Back finishes without setting a result, so
		// the caller gets the default cancel.
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		((TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title)).setText(getResources()
				.getText(R.string.edit_secected_commodity));
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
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
				// Writes remark, quantity and subtotal back into the Product. Numbers are read
				// with the factor "100", matching the division by 100 in init.
				commodity.setMemo(et_order_remark.getText().toString());//备注
				if(!TextUtils.isEmpty(et_commodity_num.getText().toString())){
					commodity.setNumber((long) CommonMethod.getValues(et_commodity_num.getText().toString(),"100"));//数量
				}else{
					commodity.setNumber(0);
				}
				// An empty subtotal leaves the previous total untouched, while an empty quantity
				// becomes 0.
				if(!CheckEmptyUtils.isEmpty(et_commodity_total_price.getText().toString())){
					commodity.setTotal_price((long) CommonMethod.getValues(et_commodity_total_price.getText().toString(),"100"));//商品小计
				}
				
				Intent intent = new Intent();
				intent.putExtra("commodity", commodity);
				setResult(RESULT_OK,intent);
				finish();
				
			}
		});
	}
	// 备注点击事件类
	class OnStatusCheckedListener implements
			FontCheckTextView.OnTextViewCheckedListener {
		FontCheckTextView fctv;

		public OnStatusCheckedListener(FontCheckTextView fctv) {
			this.fctv = fctv;
		}

		@Override
		public void onTextViewChecked(boolean isChecked) {
			addOrRemoveCheck(fctv);
		}
	}
}
