/*
 * Screen for adding or editing one line of a stock bill, used both for stock-in (bill_type 0) and
 * stock-out (bill_type 1); it returns the edited StockBillsItem to the caller through setResult.
 * onCreate fills the form from the item passed in the Intent and starts an asynchronous commodity
 * fetch; the success callback then sets which rows are visible, the stock figure and, when
 * possible, a default unit. Choosing a specification, unit or batch resets the fields that depend
 * on it, and kc_n, the cached stock, limits the stock-out count. Count, unit price and total
 * recompute each other through text watchers that are attached only while their own field has
 * focus.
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
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCommNumEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Batch;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.CommodityStock;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.LastPrice;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.ProductSnapshot;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 添加进货商品
 *
 */

public class Activity_AddStockInCommodity extends Activity_Base implements
		Interface_GetCommodityByCommodityid {

	private Context context;

	@ViewInject(R.id.tv_com_cate_Name)
	private TextView tv_com_cate_Name;

	@ViewInject(R.id.tv_commodityName)
	private FontTextView tv_commodityName;
	@ViewInject(R.id.tv_commoditySpec)
	private FontTextView tv_commoditySpec;

	@ViewInject(R.id.tv_commodityUnit)
	private TextView tv_commodityUnit;

	@ViewInject(R.id.lv_commodityProduce_date)
	private LinearLayout lv_commodityProduce_date;
	@ViewInject(R.id.tv_commodityProduce_date)
	private TextView tv_commodityProduce_date;

	@ViewInject(R.id.lv_commodityExpir_date)
	private LinearLayout lv_commodityExpir_date;
	@ViewInject(R.id.tv_commodityExpir_date)
	private TextView tv_commodityExpir_date;

	@ViewInject(R.id.tv_commodityNum)
	private TextView tv_commodityNum;

	@ViewInject(R.id.et_StockInCount)
	private FontCommNumEditText et_StockInCount;

	@ViewInject(R.id.et_StockInPrice)
	private FontCommNumEditText et_StockInPrice;
	@ViewInject(R.id.tv_StockInPrice_tag)
	private TextView tv_StockInPrice_tag;
	
	@ViewInject(R.id.et_stockBills_total)
	private EditText et_stockBills_total;

	@ViewInject(R.id.tv_lastStockInPrice)
	private TextView tv_lastStockInPrice;

	// 删除按钮
	@ViewInject(R.id.tv_remove)
	private TextView tv_remove;

	// 条形码
	@ViewInject(R.id.lv_code)
	LinearLayout lv_code;
	@ViewInject(R.id.tv_code)
	private TextView tv_code;

	@ViewInject(R.id.tv_stockInCount_tag)
	private TextView tv_stockInCount_tag;
	@ViewInject(R.id.tv_lastStockInPrice_tag)
	private TextView tv_lastStockInPrice_tag;

	@ViewInject(R.id.lv_commoditySpec)
	private LinearLayout lv_commoditySpec;
	/**
	 * Batches of the stock that matches the current specification. They are reloaded from the
	 * commodity before a batch picker opens and are cleared when the specification changes.
	 */
	private List<Batch> batches;
	private StockBillsItem stockBillsItem;
	/**
	 * True when an existing line is being edited. It shows the remove button, sets the edit title
	 * and loads the saved dates, count and a zero price back into the form.
	 */
	private boolean isUpdata;
	private CustomerControl_ProgressBar progress;

	private Commodity commodity;
	private String specification;
	/**
	 * Unit currently chosen for the line; null means no unit is chosen, and the save button
	 * refuses to continue. Its min_unit_conversion scales the stock figure in kc_n.
	 */
	private Unit unit_and_price_c;

	/**
	 * Unit type copied from the chosen unit, or -1 after clearPrice. Type 0 makes the count field
	 * integer-only.
	 */
	private int type = -1;
	/**
	 * Production and expiry dates in seconds, multiplied by 1000 before they go into a Calendar. A
	 * value of 0 means not chosen, which save validation rejects while the date rows are visible.
	 */
	private long produce_date;
	private long expir_date;
	/**
	 * Available stock in hundredths of the chosen unit: the stored stock num times 10000 divided
	 * by min_unit_conversion. The form shows kc_n / 100, and NumWatcher caps stock-out counts
	 * against it.
	 */
	private double kc_n;

	/**
	 * 0 selects the stock-in labels and last-in price, 1 the stock-removal labels, last-out price,
	 * batch pickers and stock cap; -1 when the Intent has no such extra.
	 */
	private int bill_type;

	/**
	 * Last in and out prices in hundredths, shown divided by 100.0. init seeds them from the item
	 * snapshot, changeUnit zeroes them, and getStock reloads them for the chosen unit when the
	 * stock has a price entry.
	 */
	private long last_in_pric;
	private long last_out_pric;

	private WebUtil_GetCommodityByCommodityid webUtil_getCommodityByCommodityid;

	private Config config;
	@ViewInject(R.id.iv_unit_right)
	private ImageView iv_unit_right;
	@ViewInject(R.id.lv_commodityUnit)
	private LinearLayout lv_commodityUnit;

	/**
	 * Reads bill_type and isUpdata before setActionBar, because the title and save handler depend
	 * on them. The StockBillsItem extra must be present, since its commodity id is read right away
	 * to start the fetch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_stockin_commodity);
		ViewUtils.inject(this);
		context = this;
		config = globalInfo.getConfig();
		bill_type = getIntent().getIntExtra("bill_type", -1);
		stockBillsItem = (StockBillsItem) getIntent().getSerializableExtra(
				"StockBillsItem");
		isUpdata = getIntent().getBooleanExtra("isUpdata", false);
		setActionBar();
		// The three watchers must exist before initEditText, because its focus listeners attach
		// and detach these same instances.
		numWatcher = new NumWatcher();
		priceWatcher = new PriceWatcher();
		totalPriceWatcher = new TotalPriceWatcher();
		initEditText();
		webUtil_getCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(
				context, this);
		// The progress bar stays up until one of the two fetch callbacks dismisses it; init fills
		// the form meanwhile from the snapshot inside the item.
		showProgressbar();
		String commodityid = stockBillsItem.getCommodity().getCommodityid();
		webUtil_getCommodityByCommodityid.getCommodityByCommodityid(commodityid);
		init(stockBillsItem);

	}

	/**
	 * The count field keeps a NumTextWatcher attached at all times to cap its value. Each of the
	 * three fields gets its recalculating watcher only while it holds focus, so when one watcher
	 * writes text into another field, that field's watcher does not fire and start a feedback
	 * loop.
	 */
	private void initEditText() {
		if (stockBillsItem.getType() == 0) {
			et_StockInCount.setIsInteger(true);
		} else {
			et_StockInCount.setIsInteger(false);
		}
		et_StockInCount.addTextChangedListener(new NumTextWatcher());
		et_StockInCount.clearFocus();
		et_StockInPrice.clearFocus();
		et_stockBills_total.clearFocus();
		et_StockInCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					et_StockInCount.addTextChangedListener(numWatcher);
				} else {
					et_StockInCount.removeTextChangedListener(numWatcher);
				}
			}
		});
		// 单价获取到焦点时,计算对应总金额
		et_StockInPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					et_StockInPrice.addTextChangedListener(priceWatcher);
				} else {
					et_StockInPrice.removeTextChangedListener(priceWatcher);
				}
			}
		});
		// 当总金额获取到焦点时,计算对应单价
		et_stockBills_total.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					et_stockBills_total.addTextChangedListener(totalPriceWatcher);
				} else {
					et_stockBills_total.removeTextChangedListener(totalPriceWatcher);
				}
			}
		});
	}

	/**
	 * Ignored until the commodity has arrived. It offers each distinct specification string among
	 * the products, with later duplicates skipped.
	 */
	@OnClick(R.id.lv_commoditySpec)
	private void onSpecClick(View v) {
		if (commodity == null) {
			return;
		}
		final List<String> sps = new ArrayList<String>();
		final List<Product> productList = commodity.getProducts();
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
		builder.setActionCancelableOnTouchOutside(true)
				.setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.setActionText_cancel(R.string.cancel, R.color.control_unenable); // 取消按钮文本
		// sps gets a value only when a button is added, so the index the sheet reports lines up
		// with sps; the product id tag is not read in the listener.
		for (Product product : productList) {

			String sp = product.getSpecifications();
			if (!sps.contains(sp)) {
				sps.add(sp);
				builder.addActionOtherOperation(
						CommonMethod.parsJsonStringToString(sp, ","),
						R.color.green_login, product.getProductid()); // 设置按钮文本颜色
			}
		}
		builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet,
					int which, String actionTag) {
				actionSheet.dismiss();
				// A which of -1 is ignored. Choosing a specification runs clearall, which also
				// drops the chosen unit, so the user has to pick the unit again.
				if (which != -1) {
					clearall();
					specification = sps.get(which);
					tv_commoditySpec.setText(CommonMethod
							.parsJsonStringToString(specification, ","));
				}
			}
		});
		AlertDialog_ActionSheet mAlertDialog_ActionSheet = builder.create();
		mAlertDialog_ActionSheet.show();
	}

	// 当规格发生变化时,对控件时行清空
	private void clearall() {
		// Besides the fields, this drops the unit and batches, so that stock and prices tied to
		// the old specification cannot be saved under the new one.
		unit_and_price_c = null;
		batches = null;
		tv_commodityUnit.setText("");
		tv_commodityNum.setText("0 ");
		tv_lastStockInPrice.setText("0.00");
		clearPrice();
	}

	// 清空剩余控件
	private void clearPrice() {
		// Resets type to -1 and both dates to 0, their "nothing chosen" values, and empties the
		// text that depends on the unit or batch.
		type = -1;
		et_StockInCount.setText("");
		et_StockInPrice.setText("");
		et_stockBills_total.setText("");
		produce_date = 0;
		expir_date = 0;
		tv_commodityProduce_date.setText("");
		tv_commodityExpir_date.setText("");
	}

	/**
	 * Opens a sheet listing every unit of the fetched commodity. When the commodity has no units
	 * the unit row is hidden instead.
	 */
	@OnClick(R.id.lv_commodityUnit)
	private void onUnitClick(View v) {
		if (commodity == null) {
			return;
		}
		if (commodity.getUnits() != null && commodity.getUnits().size() > 0) {
			AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
			builder.setActionCancelableOnTouchOutside(true)
					.setActionSheetPadding(15).setActionCancelMarginTop(20);
			builder.setActionText_cancel(R.string.cancel,
					R.color.control_unenable); // 取消按钮文本
			final List<Unit> units = commodity.getUnits();
			for (Unit unit : units) {
				builder.addActionOtherOperation(unit.getName(),
						R.color.green_login,unit.getUnitid());
			}

			builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {

				@Override
				public void onItemClicked(
						AlertDialog_ActionSheet actionSheet, int which,
						String actionTag) {
					actionSheet.dismiss();
					if (which != -1) {
						// 选择单位后 ,清空其他项
						clearPrice();
						// clearPrice runs before changeUnit because changeUnit sets type again,
						// and clearPrice would otherwise reset it to -1.
						Unit unit_and_price = units.get(which);
						changeUnit(unit_and_price);
					}
				}
			});
			AlertDialog_ActionSheet mAlertDialog_ActionSheet = builder.create();
			mAlertDialog_ActionSheet.show();
		}else {
			lv_commodityUnit.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears the stock and last prices left from the previous unit before getStock recomputes them
	 * for the new one. It copies the unit type into the item and switches the count field to
	 * integer-only for type 0.
	 */
	private void changeUnit(Unit unit_and_price) {
		kc_n = 0;
		// 单位改变后重置最近进出货单价
		last_in_pric = 0L;
		last_out_pric = 0L;
		unit_and_price_c = unit_and_price;
		tv_commodityUnit.setText(unit_and_price.getName());
		getStock();
		type = unit_and_price.getType();
		stockBillsItem.setType(type);
		et_StockInCount.setIsInteger(type == 0);
	}

	// 根据规格获取最新的库存
	private void getStock() {
		// Nothing about stock is recomputed without a unit. When no stock entry matches the
		// specification, kc_n keeps its current value, which is 0 after changeUnit.
		if (unit_and_price_c != null) {
			// 这里拿缓存的库存到界面上时,同样进行单位转换
			CommodityStock commodityStock = getComStock(specification);
			if (commodityStock != null) {
				batches = commodityStock.getBatchs();
				LastPrice lastPr = null;
				Map<String, LastPrice> last_price = commodityStock
						.getLast_price();
				if(last_price!=null){
					lastPr = last_price.get(unit_and_price_c.getUnitid());
				}
				if (lastPr != null) {
					last_out_pric = lastPr.getLast_out_price();
					last_in_pric = lastPr.getLast_in_price();
				}
				long num = commodityStock.getNum();
				if (bill_type == 0) {
					// Example: stock num 500 with min_unit_conversion 1000 gives kc_n = 500 *
					// 10000 / 1000 = 5000, which the form shows as 50. Both bill types use the
					// same formula.
					kc_n = num * 10000.0 / unit_and_price_c.getMin_unit_conversion();
				} else {
					kc_n = num * 10000.0 / unit_and_price_c.getMin_unit_conversion();
				}
			}
			// Both unit types show the stock in the same format.
			if (unit_and_price_c.getType() == 0) {
				tv_commodityNum.setText(CommonMethod
						.formatCommNumToString(kc_n / 100));
			} else {
				tv_commodityNum.setText(CommonMethod
						.formatCommNumToString(kc_n / 100));
			}
		}
		// 出入库价格显示
		if (bill_type == 0) {
			tv_lastStockInPrice.setText(CommonMethod.formatToString(last_in_pric / 100.0));
		} else if (bill_type == 1) {
			tv_lastStockInPrice.setText(CommonMethod.formatToString(last_out_pric / 100.0));
		}
		// For stock-out, a displayed stock of 0 triggers a warning but does not block further
		// input. Double.valueOf tolerates the trailing space in the "0 " text that clearall
		// writes.
		if (bill_type == 1
				&& Double.valueOf(tv_commodityNum.getText().toString()) == 0) {
			showAlertDialog_SingleModel(getString(R.string.product_nostock));
		}
	}

	// 通过规格取出对应的库存
	private CommodityStock getComStock(String spe) {
		// Returns the first stock whose specifications string equals spe. A null spe matches
		// nothing, so a null result stands for both "no stocks" and "no match".
		List<CommodityStock> stocks = commodity.getStocks();
		if (stocks != null && stocks.size() > 0) {
			for (CommodityStock stock : stocks) {
				if (stock.getSpecifications().equals(spe)) {
					return stock;
				}
			}
		}
		return null;
	}

	/**
	 * Stock-out uses existing batches: it first requires a specification (when that row is
	 * visible) and a unit, then lists the batches by production date. Stock-in opens a date picker
	 * and derives the expiry from the commodity's expire setting. In both cases clearnumpri runs
	 * as soon as the click is handled, before anything is picked.
	 */
	@OnClick(R.id.lv_commodityProduce_date)
	private void onProduce_dateClick(View v) {
		if (bill_type == 1) {
			// 有规格时,必须选择才显示对应的批次
			if ((lv_commoditySpec.getVisibility() == View.VISIBLE)
					&& CheckEmptyUtils.isNull(specification)) {
				showAlertDialog_SingleModel(getString(R.string.speci_null));
			}
			// 未选择单位
			else if (unit_and_price_c == null) {
				showAlertDialog_SingleModel(getString(R.string.unit_null));
			} else {
				// Reloads the batches for the current specification so the list matches the latest
				// fetched stock. Without a match, batches keeps whatever was loaded before.
				if (commodity != null && getComStock(specification) != null) {
					batches = getComStock(specification).getBatchs();
				}
				if (batches != null && batches.size() > 0) {
					AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
							context);
					builder.setActionCancelableOnTouchOutside(true)
							.setActionSheetPadding(15)
							.setActionCancelMarginTop(20);
					builder.setActionText_cancel(R.string.cancel,
							R.color.control_unenable); // 取消按钮文本
					for (Batch batch : batches) {
						builder.addActionOtherOperation(
								DateUtils.parseTimeinSecToString(
										batch.getProduce_date(), 5),
								R.color.green_login,
								batch.getProduce_date() + "");
					}
					builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {

						@Override
						public void onItemClicked(
								AlertDialog_ActionSheet actionSheet, int which,
								String actionTag) {
							actionSheet.dismiss();
							if (which != -1) {
								// 第几个数据
								Batch batch = batches.get(which);
								produce_date = batch.getProduce_date();
								expir_date = batch.getExpir_date();

								tv_commodityProduce_date.setText(DateUtils
										.parseTimeinSecToString(produce_date, 5));
								tv_commodityExpir_date.setText(DateUtils
										.parseTimeinSecToString(batch.getExpir_date(), 5));
								// The stock figure switches to the chosen batch's quantity, using
								// the same scaling as getStock, so the stock-out cap becomes per
								// batch.
								kc_n = batch.getNum() * 10000.0 / unit_and_price_c.getMin_unit_conversion();
								if (unit_and_price_c.getType() == 0) {
									tv_commodityNum
											.setText(CommonMethod
													.formatCommNumToString(kc_n/ 100));
								} else {
									tv_commodityNum
											.setText(CommonMethod
													.formatCommNumToString(kc_n/ 100));
								}
							}
						}
					});
					AlertDialog_ActionSheet mAlertDialog_ActionSheet = builder
							.create();
					mAlertDialog_ActionSheet.show();
				}

			}

		} else {
			// 选择时间
			final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
			// The picker's month is zero-based, hence the +1 when the date is written as
			// year-month-day text. That text is then parsed back with a midnight time to get
			// seconds.
			builder.setPositiveButton(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					DatePicker mDatePicker = builder
							.getDatePicker();
					tv_commodityProduce_date.setText(mDatePicker.getYear()
							+ "-" + (mDatePicker.getMonth() + 1) + "-"
							+ mDatePicker.getDayOfMonth());
					produce_date = DateUtils.getStringtoDate(tv_commodityProduce_date.getText() + " 00:00:00");
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(produce_date * 1000);
					if ("Y".equals(stockBillsItem.getCommodity().getExpire_type())) {
						// Expiry in years sets the Calendar year to the picked year plus expire,
						// keeping month and day; expire 2 on year Y gives the same day in year
						// Y+2.
						c.set(Calendar.YEAR, (int) (mDatePicker.getYear() + stockBillsItem.getCommodity().getExpire()));
						expir_date = c.getTimeInMillis() / 1000;
					} else if ("M".equals(stockBillsItem.getCommodity().getExpire_type())) {
						// Expiry in months sets the month index to the picked month plus expire.
						// The default lenient Calendar rolls an index past 11 into the next year,
						// so month index 10 plus 3 lands on February of the next year.
						c.set(Calendar.MONTH, (int) (mDatePicker.getMonth() + stockBillsItem.getCommodity().getExpire()));
						expir_date = c.getTimeInMillis() / 1000;
					} else {
						// Any other expire_type counts expire as days: expire 10 adds 10 * 86400 =
						// 864000 seconds to the production date.
						expir_date = produce_date + stockBillsItem.getCommodity().getExpire() * 24 * 60 * 60l;
					}
					tv_commodityExpir_date.setText(DateUtils.parseTimeinSecToString(expir_date, 5));
				}

			});
			builder.create().show();
		}
		// 清空
		clearnumpri();
	}

	/**
	 * Empties count, price and total so that amounts entered for an earlier batch or date are not
	 * kept.
	 */
	private void clearnumpri() {
		et_StockInCount.setText("");
		et_StockInPrice.setText("");
		et_stockBills_total.setText("");
	}

	// 过期日期点击
	@OnClick(R.id.lv_commodityExpir_date)
	private void onExpir_dateClick(View v) {
		// Mirrors onProduce_dateClick with the roles swapped: stock-out lists batches by expiry
		// date, and stock-in picks the expiry date and works the production date backwards from
		// it. Unlike the production-date handler, it leaves the count and price fields as they
		// are.
		if (bill_type == 1) {
			// 有规格时,必须选择才显示对应的批次
			if ((lv_commoditySpec.getVisibility() == View.VISIBLE)
					&& CheckEmptyUtils.isNull(specification)) {
				showAlertDialog_SingleModel(getString(R.string.speci_null));
			}
			// 未选择单位
			else if (unit_and_price_c == null) {
				showAlertDialog_SingleModel(getString(R.string.unit_null));
			} else {
				if (commodity != null && getComStock(specification) != null) {
					batches = getComStock(specification).getBatchs();
				}
				if (batches != null && batches.size() > 0) {
					AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
							context);
					builder.setActionCancelableOnTouchOutside(true)
							.setActionSheetPadding(15)
							.setActionCancelMarginTop(20);
					builder.setActionText_cancel(R.string.cancel,
							R.color.control_unenable); // 取消按钮文本
					for (Batch batch : batches) {
						builder.addActionOtherOperation(
								DateUtils.parseTimeinSecToString(
										batch.getExpir_date(), 5),
								R.color.green_login,
								batch.getExpir_date() + "");
					}
					builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {

						@Override
						public void onItemClicked(
								AlertDialog_ActionSheet actionSheet, int which,
								String actionTag) {
							actionSheet.dismiss();
							if (which != -1) {
								// 第几个数据
								Batch batch = batches.get(which);
								produce_date = batch.getProduce_date();
								expir_date = batch.getExpir_date();
								tv_commodityExpir_date.setText(DateUtils
										.parseTimeinSecToString(expir_date, 5));
								tv_commodityProduce_date.setText(DateUtils
										.parseTimeinSecToString(
												batch.getProduce_date(), 5));
								kc_n = batch.getNum() * 10000.0 / unit_and_price_c.getMin_unit_conversion();
								// Here unit type 0 shows the batch stock as a whole number through
								// parsDoubleToLong, and other types use formatToString.
								if (unit_and_price_c.getType() == 0) {
									tv_commodityNum
											.setText(""
													+ CommonMethod
															.parsDoubleToLong(kc_n / 100));
								} else {
									tv_commodityNum
											.setText(CommonMethod
													.formatToString(kc_n / 100));
								}
							}
						}
					});
					AlertDialog_ActionSheet mAlertDialog_ActionSheet = builder
							.create();
					mAlertDialog_ActionSheet.show();
				}

			}

		} else {
			// 选择时间
			final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
			builder.setPositiveButton(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					DatePicker mDatePicker = builder
							.getDatePicker();
					tv_commodityExpir_date.setText(mDatePicker.getYear() + "-"
							+ (mDatePicker.getMonth() + 1) + "-"
							+ mDatePicker.getDayOfMonth());
					expir_date = DateUtils.getStringtoDate(tv_commodityExpir_date.getText() + " 00:00:00");
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(expir_date * 1000);
					// 设置年
					if ("Y".equals(stockBillsItem.getCommodity().getExpire_type())) {
						// Year and month expiry subtract expire from the picked year or month
						// index; the lenient Calendar wraps a negative month into the previous
						// year. The day branch subtracts expire * 86400 seconds.
						c.set(Calendar.YEAR, (int) (mDatePicker.getYear() - stockBillsItem.getCommodity().getExpire()));
						produce_date = c.getTimeInMillis() / 1000;
					} else if ("M".equals(stockBillsItem.getCommodity().getExpire_type())) {
						c.set(Calendar.MONTH, (int) (mDatePicker.getMonth() - stockBillsItem.getCommodity().getExpire()));
						produce_date = c.getTimeInMillis() / 1000;
					} else {
						produce_date = expir_date - stockBillsItem.getCommodity().getExpire() * 24 * 60 * 60l;
					}
					tv_commodityProduce_date.setText(DateUtils.parseTimeinSecToString(produce_date, 5));
				}

			});
			builder.create().show();
		}
	}

	@OnClick(R.id.tv_remove)
	private void onRemove(View v) {
		showDeleteDialog();
	}

	/**
	 * Asks for confirmation. Only the positive button returns a result.
	 */
	private void showDeleteDialog() {
		// 自定义Builder
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		// 自定义各项提示资源
		builder.setMessage(getResources().getString(R.string.areYouSureDelete));
		// 自定义按钮Text资源
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// Returns the item with isDel set to true, so the caller can tell a removal apart from a
		// save, which sends the same extra without it.
		builder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.putExtra("StockBillsItem", stockBillsItem);
						intent.putExtra("isDel", true);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
		builder.create().show();
	}

	// 填充数据
	private void init(StockBillsItem stockBillsItem) {
		// Fills the form only from the passed item and its snapshot, because the commodity has not
		// been fetched yet at this point.
		if (stockBillsItem != null) {
			// 最近进出货单价
			last_in_pric = stockBillsItem.getCommodity().getLast_in_price();
			last_out_pric = stockBillsItem.getCommodity().getLast_out_price();

			specification = stockBillsItem.getSpecifications();
			if (unit_and_price_c == null) {
				unit_and_price_c = new Unit();
				unit_and_price_c.setMin_unit_conversion(stockBillsItem
						.getMin_unit_conversion());
			}
			unit_and_price_c.setUnitid(stockBillsItem.getCommodity_unitid());
			unit_and_price_c.setName(stockBillsItem.getUnit_name());
			// 是否显示删除按钮
			if (isUpdata) {
				// The remove button appears only when an existing line is being edited.
				tv_remove.setVisibility(View.VISIBLE);
			} else {
				tv_remove.setVisibility(View.GONE);
			}
			ProductSnapshot productSnapshot = stockBillsItem.getCommodity();
			tv_com_cate_Name.setText(productSnapshot.getCategory_name());
			if (!CheckEmptyUtils.isEmpty(productSnapshot.getCode())) {
				tv_code.setText(productSnapshot.getCode());
			} else {
				lv_code.setVisibility(View.GONE);
			}
			// 进货出货文字信息
			if (bill_type == 0) {
				// The labels and the last-price text follow bill_type; any other value keeps the
				// layout defaults.
				tv_stockInCount_tag.setText(getString(R.string.stockInCount));
				tv_lastStockInPrice_tag
						.setText(getString(R.string.lastStockInPrice));
				tv_StockInPrice_tag
						.setText(getString(R.string.currentStockInPrice));
				tv_lastStockInPrice.setText(CommonMethod
						.formatToString(productSnapshot.getLast_in_price()/ 100.0));
			} // 出库界面
			else if (bill_type == 1) {
				tv_stockInCount_tag
						.setText(getString(R.string.stockRemovalCount));
				tv_lastStockInPrice_tag
						.setText(getString(R.string.lastStockRemovalPrice));
				tv_StockInPrice_tag
						.setText(getString(R.string.currentStockRemovalPrice));
				tv_lastStockInPrice.setText(CommonMethod
						.formatToString(productSnapshot.getLast_out_price()/ 100.0));
			}
			// 有效期
			if ((isUpdata && stockBillsItem.getProduce_date() > 0
					&& stockBillsItem.getExpir_date() > 0)
					|| (!isUpdata && config.isExpire() && productSnapshot
							.getExpire() > 0)) {
				if (isUpdata && stockBillsItem.getProduce_date() > 0
						&& stockBillsItem.getExpir_date() > 0) {
					// 生产日期
					if (stockBillsItem.getProduce_date() != 0) {
						tv_commodityProduce_date.setText(DateUtils
								.parseTimeinSecToString(
										stockBillsItem.getProduce_date(), 5));
						produce_date = stockBillsItem.getProduce_date();
					}
					// 过期日期
					if (stockBillsItem.getExpir_date() != 0) {
						tv_commodityExpir_date.setText(DateUtils
								.parseTimeinSecToString(
										stockBillsItem.getExpir_date(), 5));
						expir_date = stockBillsItem.getExpir_date();
					}

				}
			}
			// 商品名
			tv_commodityName.setText(productSnapshot.getCommodity_name());
			// 商品规格
			specification = stockBillsItem.getSpecifications();
			tv_commoditySpec.setText(CommonMethod.parsJsonStringToString(
					specification, ","));
			// 商品单位
			tv_commodityUnit.setText(stockBillsItem.getUnit_name());

			// When editing, nonzero stored dates are written into both the fields and the text, so
			// save validation accepts them without a new pick.
			if (isUpdata) {
				// 生产日期
				if (stockBillsItem.getProduce_date() != 0) {
					produce_date = stockBillsItem.getProduce_date();
					tv_commodityProduce_date.setText(DateUtils
							.parseTimeinSecToString(
									stockBillsItem.getProduce_date(), 5));
				}
				// 过期日期
				if (stockBillsItem.getExpir_date() != 0) {
					expir_date = stockBillsItem.getExpir_date();
					tv_commodityExpir_date.setText(DateUtils
							.parseTimeinSecToString(
									stockBillsItem.getExpir_date(), 5));
				}

			}
			if (isUpdata) {
				if (stockBillsItem.getType() == 1) {
					tv_commodityNum.setText(CommonMethod
							.formatCommNumToString(productSnapshot.getNum()/ 100.0));
				} else {
					tv_commodityNum.setText(CommonMethod
							.formatCommNumToString(productSnapshot.getNum()/ 100.0));
				}
			}
			// 商品数量
			if (stockBillsItem.getNum() > 0) {
				// Counts are stored in hundredths. Type 1 shows them formatted with decimals; the
				// other branch uses num / 100 concatenated as text.
				if (stockBillsItem.getType() == 1) {
					et_StockInCount.setText(CommonMethod
							.formatCommNumToString(stockBillsItem.getNum()/ 100.0));
				} else {
					et_StockInCount.setText(stockBillsItem.getNum() / 100+ "");
				}

			}
			// 当前进货单价
			if (stockBillsItem.getPrice() != 0) {
				// A zero price is shown as 0.00 only when editing; for a new line it leaves the
				// price field empty.
				et_StockInPrice.setText(CommonMethod
						.formatToString(stockBillsItem.getPrice()/ 100.0));

			} else if (stockBillsItem.getPrice() == 0 && isUpdata) {
				et_StockInPrice.setText(CommonMethod
						.formatToString(stockBillsItem.getPrice()/ 100.0));
			}
			// 总额直接用单据中的总价初始化
			et_stockBills_total.setText(CommonMethod
					.formatToString(stockBillsItem.getTotal_price() / 100.0));
		}
	}

	// 获取商品数据------------------------------
	@Override
	public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
		// Keeps the fetched commodity, which every picker needs, then sets up the rows and, where
		// it applies, selects the default unit.
		if (progress != null) {
			progress.dismiss_p();
		}
		this.commodity = commodity;
		initComm(commodity);
		initNospeNounit(commodity);
	}

	/**
	 * Selects the unit on its own only when the commodity has no specification structure, its
	 * specification text is empty, and it has exactly one unit whose name equals the default_unit
	 * string. The user then does not need to pick a unit.
	 */
	private void initNospeNounit(Commodity commodity) {
		// 当基本信息没问题则进入,当需要不同的规格组合时,不执行
		if (commodity.getSpecification_struct() == null
				&& CheckEmptyUtils.isEmpty(CommonMethod
						.parsJsonStringToString(
								commodity.getSpecification(), ","))
				// 拿到系统默认单位的情况下默认初始化数据
				&& commodity.getUnits() != null
				&& commodity.getUnits().size() == 1
				&& commodity
						.getUnits()
						.get(0)
						.getName()
						.equals(getResources().getString(R.string.default_unit))) {
			unit_and_price_c = commodity.getUnits().get(0);
			changeUnit(unit_and_price_c);
		}

	}

	/**
	 * Shows the specification row for multi-product commodities or when the specification text is
	 * not empty. Shows the date rows only when the commodity has an expire value above 0 and the
	 * config enables expiry.
	 */
	private void initComm(Commodity commodity) {
		// 单位
		List<Unit> units = commodity.getUnits();
		if(units==null||units.size()==0){
			lv_commodityUnit.setVisibility(View.GONE);
		}
		// 多规格属性陈列
		if (commodity.isMuch_product()) {
			lv_commoditySpec.setVisibility(View.VISIBLE);
		} else {
			String sps =  commodity.getSpecification();
			String s_s = CommonMethod.parsJsonStringToString(
					sps, ",");
			
			if (CheckEmptyUtils.isEmpty(s_s)) {
				lv_commoditySpec.setVisibility(View.GONE);
			} else {
				lv_commoditySpec.setVisibility(View.VISIBLE);
			}
		}
		if (commodity.getExpire() > 0 && config.isExpire()) 
		{

			lv_commodityProduce_date.setVisibility(View.VISIBLE);
			lv_commodityExpir_date.setVisibility(View.VISIBLE);
		} else {
			lv_commodityProduce_date.setVisibility(View.GONE);
			lv_commodityExpir_date.setVisibility(View.GONE);
		}
		// 单规格单品时,初始化其单位的最小单位转换
		if (!commodity.isMuch_product() && commodity.getProduct_num() == 1) {
			// A single-product commodity takes the unit of its only product and loads that
			// product's stock straight away.
			unit_and_price_c = commodity.getProducts().get(0).getCommodity_unit();
			getStock();
		}
		// Recomputes the stock for the specification taken from the item, using whichever unit is
		// current, which may be the one init built from the item's stored conversion.
		CommodityStock comStock = getComStock(specification);
		if (comStock != null) {
			long num = comStock.getNum();
			if (bill_type == 0) {
				kc_n = num * 10000.0 / unit_and_price_c.getMin_unit_conversion();
			} else {
				kc_n = num * 10000.0 / unit_and_price_c.getMin_unit_conversion();
			}
		}
	}

	/**
	 * Dismisses the progress bar and shows the error message. The commodity stays null, so the
	 * specification and unit pickers do nothing.
	 */
	@Override
	public void onGetCommodityByCommodityidFailde(String errorMessage) {
		if (progress != null) {
			progress.dismiss_p();
		}
		showAlertDialog_SingleModel(errorMessage);
	}

	// 其他------------------------------------------------------------
	@SuppressWarnings("deprecation")
	private void setActionBar() {
		// Builds the custom action bar: a title that depends on bill_type and isUpdata, a back
		// button that finishes without a result, and a save button that checks the form and
		// returns the item.
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// 载入自定义的ActionBar
		actionBar.setCustomView(R.layout.layout_actionbar);
		// 配置动作栏
		View view = actionBar.getCustomView();
		TextView title = (TextView) view
				.findViewById(R.id.textview_actinbar_title);
		Button button_add = (Button) view
				.findViewById(R.id.button_actionbar_operation2);
		button_add.setText(getString(R.string.save));
		button_add.setVisibility(View.VISIBLE);
		if (bill_type == 0) {
			if (isUpdata) {
				title.setText(getString(R.string.edit_comm_detail));
			} else {
				title.setText(getString(R.string.addStockinCom));
			}
		} else if (bill_type == 1) {
			if (isUpdata) {
				title.setText(getString(R.string.edit_comm_detail));
			} else {
				title.setText(getString(R.string.addStockRemovalcom));
			}
		}

		// The checks run in order, and only the first failure is shown: specification when its row
		// is visible, unit, production date, expiry date, then expiry that the commodity requires
		// while the config turns the date rows off.
		button_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 有规格时,未选中,显示错误信息
				if ((lv_commoditySpec.getVisibility() == View.VISIBLE)
						&& CheckEmptyUtils.isNull(specification)) {
					showAlertDialog_SingleModel(getString(R.string.speci_null));
				}
				// 必须选择单位
				else if (CheckEmptyUtils.isNull(unit_and_price_c)) {
					showAlertDialog_SingleModel(getString(R.string.unit_null));
				}
				// 必须选择生产日期
				else if (lv_commodityProduce_date.getVisibility() == View.VISIBLE
						&& produce_date == 0) {
					showAlertDialog_SingleModel(getString(R.string.produce_date_null));
				}
				// 必须选择过期日期
				else if (lv_commodityExpir_date.getVisibility() == View.VISIBLE
						&& expir_date == 0) {
					showAlertDialog_SingleModel(getString(R.string.expir_date_null));
				}
				//商家后台设置过期时间对应过期日期为空,不予添加,如果设置不显示,则不显示
				else if(lv_commodityProduce_date.getVisibility() == View.GONE && commodity.getExpire() > 0 
						&& !config.isExpire()){
					// This case arises when the date rows were hidden because config.isExpire() is
					// false while the commodity has an expire value above 0.
					showAlertDialog_SingleModel(getString(R.string.hasbatch_noexpiredate));
				}
				else {
					// 商品单位
					stockBillsItem.setMin_unit_conversion(unit_and_price_c.getMin_unit_conversion());
					// Unit, specification and dates are written into the item before the count
					// checks, so a failed count check returns with these already set on the item
					// in memory.
					stockBillsItem.setSpecifications(specification);
					stockBillsItem.setUnit_name(unit_and_price_c.getName());
					stockBillsItem.setCommodity_unitid(unit_and_price_c.getUnitid());
					stockBillsItem.setProduce_date(produce_date);
					stockBillsItem.setExpir_date(expir_date);
					String n = et_StockInCount.getText().toString();
					if (TextUtils.isEmpty(n)) {
						showAlertDialog_SingleModel(getString(R.string.commodityNumNotNull));
						return;
					}
					//如果为0,则不给下一步操作
					if(Double.parseDouble(n)==0){
						// The message for a zero count depends on bill_type, and the item is not
						// returned.
						if(bill_type == 0){
							showAlertDialog_SingleModel("入库数量不能为0");
						}else {
							showAlertDialog_SingleModel("出库数量不能为0");
						}
						return;
					}
					String pri = et_StockInPrice.getText().toString();

					if (TextUtils.isEmpty(pri)) {
						// An empty price counts as 0, so a line can be saved without a price.
						pri = "0";
					}
					ProductSnapshot productSnapshot = stockBillsItem
							.getCommodity();
					productSnapshot.setLast_in_price(last_in_pric);
					// The snapshot takes kc_n, the stock in hundredths of the chosen unit, through
					// parsDoubleToLong.
					productSnapshot.setNum(CommonMethod
							.parsDoubleToLong(kc_n));
					stockBillsItem.setCommodity(productSnapshot);

					// The count is converted through CommonMethod.getValues with "100" and stored
					// as a long, the same hundredths scale that init divides by 100 when it
					// displays the count.
					long num = CommonMethod.parsDoubleToLong(CommonMethod.getValues(n, "100"));
					stockBillsItem.setNum(num);
					String total_price = et_stockBills_total.getText()
							.toString();
					if (TextUtils.isEmpty(total_price)) {
					}
					// The unit price is stored in hundredths in the same way. The total is worked
					// out from the entered count and price, not taken from the total field.
					stockBillsItem.setPrice(CommonMethod
							.parsDoubleToLong(CommonMethod.getValues(
									"100", pri)));// 更新单价

					double totalLong = CommonMethod.getValues(n, pri);
					// The total is recomputed from count and price rather than read from the total
					// field, and is rounded to the nearest hundredth.
					stockBillsItem.setTotal_price(CommonMethod.parsDoubleToLong(100 * totalLong));// 更新总价

					// 保存最近出入库单价
					ProductSnapshot snapshot = stockBillsItem.getCommodity();
					// Only the last price that matches the bill type is written back, using the
					// value loaded for the chosen unit.
					if (bill_type == 0) {
						snapshot.setLast_in_price(last_in_pric);
					} else if (bill_type == 1) {
						snapshot.setLast_out_price(last_out_pric);
					}
					stockBillsItem.setCommodity(snapshot);
					Intent intent = new Intent();
					intent.putExtra("StockBillsItem", stockBillsItem);
					setResult(RESULT_OK, intent);
					// 判断软键盘是否显示
					if (CommonMethod.isKeyboardShown(et_stockBills_total.getRootView())) {
						CommonMethod.closeKeyBoard(Activity_AddStockInCommodity.this);
					}
					finish();
				}
			}
		});
		// Back finishes without calling setResult, so the caller gets no item.
		view.findViewById(R.id.button_actionbar_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	/**
	 * One-button message dialog used for every validation and error message on this screen.
	 */
	private void showAlertDialog_SingleModel(String text) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(text)
				.setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	/**
	 * The progress bar is created on first use and reused afterwards.
	 */
	private void showProgressbar() {
		if (progress == null) {
			progress = CustomerControl_ProgressBar.create(context,
					getResources().getString(R.string.wait), false, null);
		}
		progress.show_p();
	}

	/**
	 * Always attached to the count field. It caps integer counts at 99999, and other counts above
	 * 99999.99 are replaced with the max_num string. Its own setText triggers it again, but the
	 * capped value no longer exceeds the limit.
	 */
	class NumTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!CheckEmptyUtils.isEmpty(s.toString())) {
				if (stockBillsItem.getType() == 0) {
					long value = Long.parseLong(s.toString());
					if (value > 99999) {
						et_StockInCount.setText("99999");
					}
				} else {
					double value = Double.parseDouble(s.toString());
					if (value > 99999.99) {
						et_StockInCount.setText(getString(R.string.max_num));
					}
				}
			}
		}
	}

	// 监听输入框,对数字作出限制

	private NumWatcher numWatcher;
	private PriceWatcher priceWatcher;
	private TotalPriceWatcher totalPriceWatcher;

	/**
	 * Active only while the count field has focus. It removes a leading dot, applies the stock cap
	 * for stock-out, and then rewrites the total from count and price.
	 */
	class NumWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int st, int bf, int ct) {
		}

		@Override
		public void beforeTextChanged(CharSequence str, int st, int bf, int it) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			// A leading dot is deleted, so ".5" becomes "5" before any parsing.
			if (!TextUtils.isEmpty(s.toString())
					&& s.toString().startsWith(".")) {
				s.delete(0, 1);
			}

			// 出库数量不能超过库存
			if (bill_type == 1) {
				if (TextUtils.isEmpty(s.toString())) {
				} else {
					double value = CommonMethod.getValues(s.toString(), "1");
					// The entered count times 100 is compared with kc_n. Example: kc_n 5000 allows
					// 50, and entering 60 gives 6000 > 5000, so the text is replaced with 50
					// (floored for integer units, formatted for type 1).
					if (value * 100 > kc_n) {
						if (stockBillsItem.getType() == 1) {
							s.replace(0, s.length(), "" + CommonMethod
									.formatToString(kc_n / 100));
						} else {
							s.replace(0, s.length(), ""
									+ (long) Math
											.floor(kc_n / 100));
						}
					}

				}
			}
			// When the count is emptied the total is cleared; when the price is empty the total is
			// left as it is.
			String n = s.toString();
			if (TextUtils.isEmpty(n)) {
				et_stockBills_total.setText("");
			} else {
				String pri = et_StockInPrice.getText().toString();
				if (TextUtils.isEmpty(pri)) {
				} else {
					double value = CommonMethod.getValues(n, pri);
					et_stockBills_total.setText(CommonMethod
							.formatToString(value));
				}
			}
		}
	}

	/**
	 * Active only while the price field has focus. It rewrites the total from count and price, and
	 * clears the total when either is empty.
	 */
	class PriceWatcher implements TextWatcher {
		public void afterTextChanged(Editable s) {
			String pri = s.toString();
			if (TextUtils.isEmpty(pri)) {
				et_stockBills_total.setText("");
			} else {
				String n = et_StockInCount.getText().toString();
				if (TextUtils.isEmpty(n)) {
					et_stockBills_total.setText("");
				} else {
					double value = CommonMethod.getValues(n, pri);
					et_stockBills_total.setText(CommonMethod
							.formatToString(value));
				}
			}
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}
	}

	/**
	 * Active only while the total field has focus. It rewrites the unit price from
	 * CommonMethod.div of the total by the count, and clears the price when the count is empty.
	 */
	class TotalPriceWatcher implements TextWatcher {
		public void afterTextChanged(Editable s) {
			String t_price ;
			// An emptied total is treated as 0.00, so the price follows it to zero and is not left
			// showing an old value.
			if(CheckEmptyUtils.isEmpty(s.toString())){
				t_price = "0.00";
			}else {
				t_price = s.toString();
			}

			String n = et_StockInCount.getText().toString();
			if (TextUtils.isEmpty(n)) {
				et_StockInPrice.setText("");
			} else {
				double value = CommonMethod.div(t_price, n);
				et_StockInPrice.setText(CommonMethod
						.formatToString(value));
			}
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}
	}
}
