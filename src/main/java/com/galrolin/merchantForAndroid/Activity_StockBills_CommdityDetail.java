/*
 * Shows one stock bill line item passed in the intent and, in edit mode, lets the user change its
 * count and unit price or remove it. onCreate reads the extras, switches the count and price
 * between read-only labels and edit fields, and attaches the watchers before init() fills the
 * screen. The item keeps count, prices and total in hundredths, while the screen shows decimal
 * values. Save writes the edited values back into the item and returns it with isUpdata set to
 * true. Remove returns the item after confirmation, and back returns nothing.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.ProductSnapshot;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.math.BigDecimal;

public class Activity_StockBills_CommdityDetail extends Activity_Base {
	@ViewInject(R.id.tv_commodityName)
	private FontTextView tv_commodityName;

	@ViewInject(R.id.tv_code)
	private TextView tv_code;

	@ViewInject(R.id.ll_commoditySpec)
	private LinearLayout ll_commoditySpec;

	@ViewInject(R.id.tv_commoditySpec)
	private FontTextView tv_commoditySpec;

	@ViewInject(R.id.tv_com_cate_Name)
	private TextView tv_com_cate_Name;

	@ViewInject(R.id.tv_commodityProduce_date)
	private TextView tv_commodityProduce_date;

	@ViewInject(R.id.tv_commodityExpir_date)
	private TextView tv_commodityExpir_date;

	@ViewInject(R.id.lv_commodityUnit)
	private LinearLayout lv_commodityUnit;

	@ViewInject(R.id.tv_commodityNum)
	private TextView tv_commodityNum;
	
	@ViewInject(R.id.tv_commodityUnit)
	private TextView tv_commodityUnit;

	@ViewInject(R.id.tv_lastStockInPrice)
	private TextView tv_lastStockInPrice;

	@ViewInject(R.id.tv_StockInCount)
	private TextView tv_StockInCount;

	@ViewInject(R.id.tv_StockInPrice)
	private TextView tv_StockInPrice;

	@ViewInject(R.id.et_StockInCount)
	private FontCashEditText et_StockInCount;

	@ViewInject(R.id.et_StockInPrice)
	private FontCashEditText et_StockInPrice;

	@ViewInject(R.id.tv_stockBills_total)
	private TextView tv_stockBills_total;
	
	@ViewInject(R.id.tv_stockInCount_tag)
	private TextView tv_stockInCount_tag;
	
	@ViewInject(R.id.tv_lastStockInPrice_tag)
	private TextView tv_lastStockInPrice_tag;
	
	@ViewInject(R.id.tv_StockInPrice_tag)
	private TextView tv_StockInPrice_tag;
	
	@ViewInject(R.id.tv_remove)
	private TextView tv_remove;
	
	@ViewInject(R.id.lv_commodityProduce_date)
	private LinearLayout lv_commodityProduce_date;
	
	@ViewInject(R.id.lv_commodityExpir_date)
	private LinearLayout lv_commodityExpir_date;
	
	@ViewInject(R.id.ll_code)
	private LinearLayout ll_code;

	/**
	 * Item received under "StockBillsItem". Only the save handler changes it, so remove returns it
	 * as it arrived.
	 */
	private StockBillsItem stockBillsItem;

	/**
	 * Edit mode flag, read from the intent before setActionBar(), which uses it to show or hide
	 * the save button.
	 */
	private boolean isUpdata;
	
	// type 单据类型  0：入库  1：出库
	private int bill_type;
	/**
	 * Supplies isExpire(), which decides whether the date rows may be shown at all.
	 */
	private Config config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stockbills_commodity_detail);
		ViewUtils.inject(this);
		
		config=globalInfo.getConfig();
		
		// Defaults to -1 when absent, which matches neither branch in init(). The count and price
		// labels then keep their layout text, and the last-price field stays blank.
		bill_type=getIntent().getIntExtra("bill_type", -1);
		isUpdata = getIntent().getBooleanExtra("isUpdata", false);
		stockBillsItem = (StockBillsItem) getIntent().getSerializableExtra(
				"StockBillsItem");
		if (isUpdata) {
			tv_remove.setVisibility(View.VISIBLE);
			tv_StockInCount.setVisibility(View.GONE);
			et_StockInCount.setVisibility(View.VISIBLE);
			et_StockInPrice.setVisibility(View.VISIBLE);
			tv_StockInPrice.setVisibility(View.GONE);
			// The watchers are attached before init(), so the setText calls in init() already run
			// them once.
			et_StockInCount.addTextChangedListener(new NumWatcher());
			et_StockInPrice.setTextChangeListener(new PriceWatcher());
		} else {
			tv_remove.setVisibility(View.GONE);
			tv_StockInCount.setVisibility(View.VISIBLE);
			et_StockInCount.setVisibility(View.GONE);
			et_StockInPrice.setVisibility(View.GONE);
			tv_StockInPrice.setVisibility(View.VISIBLE);
		}
		setActionBar();
		init(stockBillsItem);
	}

	/**
	 * Multiplies two decimal strings exactly with BigDecimal and converts only the product to
	 * double. For example, "2.5" and "12.34" give 30.85. A non-numeric string throws
	 * NumberFormatException, so callers check for empty text first.
	 */
	private double getValues(String num, String price) {
		BigDecimal bigDecimalNum = new BigDecimal(num);
		BigDecimal bigDecimalPrice = new BigDecimal(price);
		return bigDecimalNum.multiply(bigDecimalPrice).doubleValue();

	}

	private void init(StockBillsItem stockBillsItem) {
		if (stockBillsItem != null) {
			
			// Hides the date rows whenever expiry tracking is off. The date check further down can
			// hide them too, but it never shows them again.
			if (!config.isExpire()) {
				lv_commodityProduce_date.setVisibility(View.GONE);
				lv_commodityExpir_date.setVisibility(View.GONE);
			} 
			
			ProductSnapshot commodity = stockBillsItem.getCommodity();
			tv_com_cate_Name.setText(commodity.getCategory_name());
			if (CheckEmptyUtils.isEmpty(commodity.getCode())) {
				ll_code.setVisibility(View.GONE);
			} else {
				tv_code.setText(commodity.getCode());
				ll_code.setVisibility(View.VISIBLE);
			}

			if (bill_type==0) {
				tv_stockInCount_tag.setText(getString(R.string.stockInCount));
				tv_lastStockInPrice_tag.setText(getString(R.string.lastStockInPrice));
				tv_StockInPrice_tag.setText(getString(R.string.currentStockInPrice));
				// Stored prices are in hundredths, so 1234 is shown as 12.34. Inbound bills show
				// the last in-price, and outbound bills the last out-price.
				tv_lastStockInPrice.setText(CommonMethod.formatToString(commodity.getLast_in_price()/100.0)); 
			}else if (bill_type==1) {
				tv_stockInCount_tag.setText(getString(R.string.stockRemovalCount));
				tv_lastStockInPrice_tag.setText(getString(R.string.lastStockRemovalPrice));
				tv_StockInPrice_tag.setText(getString(R.string.currentStockRemovalPrice));
				tv_lastStockInPrice.setText(CommonMethod.formatToString(commodity.getLast_out_price()/100.0)); 
			}
			// 设置商品名称
			tv_commodityName.setText(commodity.getCommodity_name());
			// 设置商品规格
			if (CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(stockBillsItem.getSpecifications(),","))) {
				ll_commoditySpec.setVisibility(View.GONE);
			} else {
				ll_commoditySpec.setVisibility(View.VISIBLE);
				tv_commoditySpec.setText(CommonMethod.parsJsonStringToString(
						stockBillsItem.getSpecifications(),","));
			}
			// 设置商品单位，默认单位时隐藏
			if (stockBillsItem.getUnit_name().equals(getResources().getString(R.string.default_unit))) {
				// The unit row appears only for a non-default unit name. getUnit_name() must not
				// be null here.
				lv_commodityUnit.setVisibility(View.GONE);
			} else {
				lv_commodityUnit.setVisibility(View.VISIBLE);
				tv_commodityUnit.setText(stockBillsItem.getUnit_name());
			}

			// Dates are shown only when both timestamps are positive. Otherwise both rows are
			// hidden together, even if one of the dates is set.
			if (stockBillsItem.getProduce_date()>0 && stockBillsItem.getExpir_date()>0) {
				// 设置商品生产日期
				if (stockBillsItem.getProduce_date() != 0) {
					tv_commodityProduce_date.setText(DateUtils.parseTimeinSecToString(
							stockBillsItem.getProduce_date(), 5));
				}
				// 设置商品保质期
				if (stockBillsItem.getExpir_date() != 0) {
					tv_commodityExpir_date.setText(DateUtils.parseTimeinSecToString(
							stockBillsItem.getExpir_date(), 5));
				}
			} else {
				lv_commodityProduce_date.setVisibility(View.GONE);
				lv_commodityExpir_date.setVisibility(View.GONE);
			}

			// 设置库存数量：按单位转换系数换算
			if (stockBillsItem.getType() ==1) {
				tv_commodityNum.setText(""
						+ CommonMethod.formatToString((commodity.getNum()*100.0)/ stockBillsItem.getMin_unit_conversion()));
			} else {
				tv_commodityNum.setText(""
						+ CommonMethod.parsDoubleToLong((commodity.getNum()*100.0) / stockBillsItem.getMin_unit_conversion()));
			}
			 
			// The item count is in hundredths. For type 1, 250 appears as 2.5. For other types,
			// integer division puts 2 in the edit field, so save's Long.parseLong gets a whole
			// number.
			if (stockBillsItem.getType() ==1) {
				tv_StockInCount.setText(""
						+ CommonMethod.formatToString((stockBillsItem.getNum()/100.0)));
				et_StockInCount.setText(""
						+ (stockBillsItem.getNum()/100.0));
			}else{
				tv_StockInCount.setText(""
				+ CommonMethod.parsDoubleToLong(stockBillsItem.getNum()/100.0));
				et_StockInCount.setText("" + stockBillsItem.getNum()/100);
			}
			
			tv_StockInPrice.setText(CommonMethod.formatToString(stockBillsItem.getPrice()/100.0));
			et_StockInPrice.setText(CommonMethod.formatToString(stockBillsItem.getPrice()/100.0));

			// The stored total is set last, so it overwrites the total the watchers computed when
			// the fields were filled above.
			tv_stockBills_total.setText(CommonMethod.formatToString(stockBillsItem.getTotal_price()/100.0));
		}
	
	}
	
	
	@OnClick(R.id.tv_remove)
	private void onRemove(View view){
		showDeleteDialog();
	}
	
	private void showDeleteDialog(){
		// Confirmation dialog. Cancel only dismisses it, and OK ends the activity with the item.
		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(getResources().getString(R.string.areYouSureDelete));
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent=new Intent();
				intent.putExtra("stockBillsItem", stockBillsItem);
				// Unlike save, no isUpdata extra is added; that extra is the only difference between
				// the two results.
				setResult(RESULT_OK, intent);
				// The activity finishes before the dialog is dismissed, and the result is already
				// set at that point.
				finish();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * One-button dialog, used to report a missing count on save.
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	
	/**
	 * Replaces the action bar with a custom layout. Its save button is visible only in edit mode
	 * and carries the whole save logic.
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View view = actionBar.getCustomView();

		TextView title = (TextView) view.findViewById(R.id.textview_actinbar_title);
		Button button_add = (Button) view.findViewById(R.id.button_actionbar_operation2);
		if (isUpdata) {
			button_add.setText(getString(R.string.save));
			button_add.setVisibility(View.VISIBLE);
			title.setText(getString(R.string.edit)+ getString(R.string.commodity_detaile));
		} else {
			button_add.setVisibility(View.GONE);
			title.setText(getString(R.string.commodity_detaile));
		}
		button_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				
				String numStr = et_StockInCount.getText().toString();
				// A blank count, or one that parses to zero such as "0.00", blocks the save and
				// shows an alert instead.
				if (TextUtils.isEmpty(numStr) || Double.parseDouble(numStr) == 0) {
					showAlertDialog_SingleModel(getString(R.string.commodityNumNotNull));
				} else {
					String priceStr = et_StockInPrice.getText().toString();
					if (TextUtils.isEmpty(priceStr)) {
						priceStr = "0";
					}

					long num;
					if (stockBillsItem.getType() == 1) {
						// Count is kept in hundredths, so "2.5" is stored as 250. Other types are
						// parsed as whole numbers. NumWatcher strips any decimal part for them, so
						// Long.parseLong gets an integer string.
						num = (long) CommonMethod.getValues(numStr, "100");
					}else{
						// Whole counts are scaled to hundredths, so "3" becomes 300.
						num=Long.parseLong(numStr)*100;
					}
					
					stockBillsItem.setNum(num);
					// The price is converted to hundredths and then truncated by the long cast, so
					// "12.34" becomes 1234.
					stockBillsItem.setPrice((long) getValues("100", priceStr));
                   
					// The total is computed from the display strings and then scaled to
					// hundredths. With 2.5 × 12.34 = 30.85, it is stored as 3085, rounded to the
					// nearest hundredth.
					double total = getValues(numStr, priceStr);

					stockBillsItem.setTotal_price(CommonMethod.parsDoubleToLong(total*100));
					intent.putExtra("stockBillsItem", stockBillsItem);
					intent.putExtra("isUpdata", true);
					setResult(Activity.RESULT_OK, intent);
					// The keyboard is closed before finishing, and only if it is showing.
					if(CommonMethod.isKeyboardShown(tv_remove.getRootView())){
						CommonMethod.closeKeyBoard(Activity_StockBills_CommdityDetail.this);
					}
					finish();
				}
			}
		});
		
		// Back finishes without setResult, so the caller receives RESULT_CANCELED and no item.
		view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}

	/**
	 * Cleans the count field after each edit. It drops a leading point and limits decimals by
	 * type. For outbound bills it caps the count at the stock level, and then it updates the
	 * displayed total.
	 */
	class NumWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			ProductSnapshot cm = stockBillsItem.getCommodity();

			if (!TextUtils.isEmpty(s.toString())) {
				// Turns ".5" into "5". This also keeps a lone "." from reaching Double.parseDouble
				// below.
				if (s.toString().startsWith(".")) {
					// 将第一个字符删除掉
					s.delete(0, 1);
				}

				if (stockBillsItem.getType() == 1) {
					if (s.toString().contains(".")) {
						int PointIndex = s.toString().indexOf(".");
						// Allows at most two decimals. Since this runs after every keystroke,
						// "1.234" loses its last character and becomes "1.23".
						if (s.toString().length() - PointIndex > 3) {
							s.delete(s.length() - 1, s.length());
						}
					}
				}else {
					if (s.toString().contains(".")) {
						int PointIndex = s.toString().indexOf(".");
						// Non-fractional types drop everything from the point onward, so "3.7"
						// becomes "3".
						s.delete(PointIndex, s.length());
					}
				}
			}

			// 如果是出库的话，数量超过库存时设置为库存数量
			if (bill_type == 1) {
				if (!TextUtils.isEmpty(s.toString())) {
					// Outbound counts may not exceed stock. With a commodity count of 1250, type 1
					// caps at 12.5 and other types cap at 12 through integer division.
					double num = Double.parseDouble(s.toString());
					if (stockBillsItem.getType() == 1) {
						if (num > (cm.getNum()/100.0)) {
							// Replacing the text runs this watcher again. The second pass stops,
							// because the value no longer exceeds the cap.
							s.replace(0, s.length(), "" + cm.getNum()/100.0);
						}
					} else {
						if (num > cm.getNum()/100) {
							s.replace(0, s.length(), "" + cm.getNum()/100);
						}
					}
				}
			}

			// 监听总数
			String numStr = s.toString();
			if (TextUtils.isEmpty(numStr)) {
				// An empty count shows "0" here, while PriceWatcher shows an empty total when the
				// price is empty.
				tv_stockBills_total.setText("0");
			} else {
				String priceStr = et_StockInPrice.getText().toString();
				if (TextUtils.isEmpty(priceStr)) {
					tv_stockBills_total.setText("0");
				} else {
					// The live total is shown as a decimal, not in hundredths, and is not saved.
					// Save computes its own total.
					double total = getValues(numStr, priceStr);
					tv_stockBills_total.setText(CommonMethod
							.formatToString(total));
				}
			}
		}
	}

	/**
	 * Recomputes the displayed total from the price field and the current count whenever the price
	 * changes. It clears the total when either field is empty.
	 */
	class PriceWatcher implements FontCashEditText.TextChangeListener {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// 监听总价
			String priceStr = s.toString();
			if (TextUtils.isEmpty(priceStr)) {
				tv_stockBills_total.setText("");
			} else {
				String numStr = et_StockInCount.getText().toString();
				if (TextUtils.isEmpty(numStr)) {
					tv_stockBills_total.setText("");
				} else {
					double total = getValues(numStr, priceStr);
					tv_stockBills_total.setText(CommonMethod
							.formatToString(total));
				}
			}
		}
	}
}
