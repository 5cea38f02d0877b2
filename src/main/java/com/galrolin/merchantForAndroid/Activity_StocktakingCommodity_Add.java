/*
 * Lets the user add or edit one stocktaking line. It shows the commodity's stored stock for a
 * chosen specification, unit and batch dates, takes the counted quantity, shows the surplus or
 * shortfall, and returns the edited StockBillsItem to the caller. onCreate reads the item and the
 * add/edit flag from the Intent and starts a fetch of the full commodity. Only when that fetch
 * succeeds does the listener store commodityData and run initView and then init, so the spec and
 * unit pickers and the save checks depend on that order. The spec, unit and date pickers each
 * update shared fields (spec, unitid, type, min_unit_conversion, produce_date, expiredate) and
 * then call clearRealNumAndRecount, which finds the matching stock or batch and recomputes the
 * displayed figures; saving or deleting goes through addOrUp, which writes those fields back into
 * the item and finishes with RESULT_OK.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCommNumEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.Batch;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.CommodityStock;
import com.galrolin.merchantForAndroid.entity.Config;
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

/**
 * 盘点添加新商品
 * 
 */
public class Activity_StocktakingCommodity_Add extends Activity_Base {

	// 规格信息
    @ViewInject(R.id.tv_commoditySpec)
    private FontTextView tv_commoditySpec;
	// 单位信息
    @ViewInject(R.id.tv_commodityUnit)
    private FontTextView tv_commodityUnit;
	// 生产日期信息
    @ViewInject(R.id.tv_commodityScrq)
    private FontTextView tv_commodityScrq;
    /**
     * Production-date row; its visibility, set in initView, also decides whether the save check
     * demands a production date.
     */
    @ViewInject(R.id.ll_commodityScrq)
    private LinearLayout ll_commodityScrq;
    /**
     * Arrow icon of the production-date row; init hides it in edit mode while disabling the row.
     */
    @ViewInject(R.id.iv_commodityScrq_right)
    private ImageView iv_commodityScrq_right;
	// 失效日期信息
    @ViewInject(R.id.tv_commoditySxrq)
    private FontTextView tv_commoditySxrq;
    /**
     * Expiry-date row; if it is hidden while the commodity has an expire value above zero and the
     * config has expiry turned off, saving is refused.
     */
    @ViewInject(R.id.ll_commoditySxrq)
    private LinearLayout ll_commoditySxrq;
    /**
     * Arrow icon of the expiry-date row, hidden in edit mode.
     */
    @ViewInject(R.id.iv_commoditySxrq_right)
    private ImageView iv_commoditySxrq_right;
    // 规格层
    @ViewInject(R.id.ll_commoditySpec)
    private LinearLayout ll_commoditySpec;
    /**
     * Arrow icon of the specification row, hidden in edit mode, where the spec cannot be changed.
     */
    @ViewInject(R.id.iv_commoditySpec_right)
    private ImageView iv_commoditySpec_right;
    // 单位层
    @ViewInject(R.id.ll_commodityUnit)
    private LinearLayout ll_commodityUnit;
    // 单位
    @ViewInject(R.id.iv_commodityUnit_right)
    private ImageView iv_commodityUnit_right;

    /** 删除* */
    @ViewInject(R.id.tv_delete)
    private TextView tv_delete;
    /** 商品编码* */
    @ViewInject(R.id.tv_addcode)
    private FontTextView tv_addcode;
    /** 商品名称 */
    @ViewInject(R.id.tv_addname)
    private FontTextView tv_addname;
    /** 商品类型 */
    @ViewInject(R.id.tv_addtype)
    private FontTextView tv_addtype;
    /** 经手人 */
    @ViewInject(R.id.tv_addmanage)
    private FontTextView tv_addmanage;
    /** 审计备注 */
    @ViewInject(R.id.et_desc)
    private FontEditText et_desc;
    /** 系统库存数 */
    @ViewInject(R.id.tv_commodityNum)
    private TextView tv_commodityNum;
    /** 盘点数 */
    @ViewInject(R.id.et_realNum)
    private FontCommNumEditText et_realNum;
    /** 盘盈数 */
    @ViewInject(R.id.tv_stocktakingMore)
    private SpannableTextView tv_stocktakingMore;
    /** 盘亏数 */
    @ViewInject(R.id.tv_stocktakingLost)
    private SpannableTextView tv_stocktakingLost;
    /** 配置信息 */
    private Config config;
    /** 是否是新增 */
    private boolean isAdd;
    /** 选中的商品 */
    private StockBillsItem stockBillsItem;
    /** 经手人 */
    private String employee_name;
    /** 系统计库存数 */
    private long kucunNum = 0;
    /** 单位类型 **/
    private int type;
    /** 生产日期,使用秒数 **/
    private long produce_date;
    /** 失效日期,使用秒数 **/
    private long expiredate;
    /** 单位系数 **/
    private long min_unit_conversion = 10000;
    /** 选择的规格名称* */
    private String spec;
    /** 单位名称 **/
    private String unitName;
    /** 单位Id **/
    private String unitid;
    /** 商品属性 **/
    private Commodity commodityData;
    /** unit **/
    private Unit unit;
    // 商品库存数
    private CommodityStock commStock;

 // 网络请求 根据商品id获取商品
 	private WebUtil_GetCommodityByCommodityid webUtil_getCommodityByCommodityid;

    /**
     * Views are injected before any field is touched, and isAdd is read before setActionBar
     * because the title depends on it. The commodity request is started last; its success callback
     * fills commodityData and the rest of the screen, so only the action bar is populated until it
     * returns.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addstocktaking_commodity);
		ViewUtils.inject(this);
		stockBillsItem = (StockBillsItem) getIntent().getSerializableExtra(
				"StockBillsItem");
		isAdd = getIntent().getBooleanExtra("isAdd", false);
		// config comes from the globalInfo field of Activity_Base; the local of the same name
		// declared next serves only the employee lookup.
		config = globalInfo.getConfig();
		GlobalInfo globalInfo = (GlobalInfo) getApplication();
		employee_name = globalInfo.getEmployee().getNickname();
		// type starts from the item and may be replaced by initView or a unit choice; type 0 means
		// whole-number input and truncating integer arithmetic throughout this class.
		type = stockBillsItem.getType();
		setActionBar();
        webUtil_getCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(
				Activity_StocktakingCommodity_Add.this,
				new GetDetailListener());
        webUtil_getCommodityByCommodityid.getCommodityByCommodityid(stockBillsItem.getCommodity().getCommodityid());
    }

    // 界面填充
	private void initView() {
		// 不同的单位填充不同的输入方式
		if (type == 0) {
            // The item's type first decides whether the counted-quantity field accepts decimals; a
            // single-product commodity may override it below.
            et_realNum.setIsInteger(true);
		} else {
            et_realNum.setIsInteger(false);
		}
		// Multi-specification commodities skip the spec block, so spec stays empty until the user
		// picks one from the sheet.
		if (commodityData != null) {
			// 规格填充
			if (!commodityData.isMuch_product()) {// 是否是多规格
				// With no product the spec row is hidden; with exactly one, its spec, unit and
				// conversion are taken over so the user need not choose them.
				if (commodityData.getProduct_num() == 0) {
					// 0 规格 ，默认系统生成一个规格数据，不填充
                    ll_commoditySpec.setVisibility(View.GONE);
				} else if (commodityData.getProduct_num() == 1) {
					// 1 个规格，填充界面
					if (!CheckEmptyUtils.isEmpty(CommonMethod
							.parsJsonStringToString(commodityData
									.getSpecification(), ","))) {
                        // The row is shown only when the commodity's specification text parses to
                        // a non-empty string, so a single product without real spec values hides
                        // the picker.
                        ll_commoditySpec.setVisibility(View.VISIBLE);
					} else {
                        ll_commoditySpec.setVisibility(View.GONE);
					}
					// Because both spec and unitid get set from this product, the spec() call at
					// the end of initView can compute stock straight away.
					Product product = commodityData.getProducts()
							.get(0);
					spec = product.getSpecifications();
                    tv_commoditySpec.setText(CommonMethod.parsJsonStringToString(
							spec, ","));
					unit = product.getCommodity_unit();
                    tv_commodityUnit.setText(product.getCommodity_unit().getName());
					unitid = product.getCommodity_unitid();
					unitName = unit.getName();
					type = unit.getType();
					min_unit_conversion = unit.getMin_unit_conversion();
					et_realNum.setIsInteger(type == 0);
                    // Total_num is divided by 100.0 for display, so a total of 1250 shows as 12.5
                    // after formatToString.
                    tv_commodityNum.setText(CommonMethod.formatToString(commodityData.getTotal_num()/100.0));
				}
			}
			// 单位填充
			if (commodityData.getUnits() == null) {
                // With no unit list the row is hidden, and the save check then skips the unit
                // requirement because it only tests visible rows.
                ll_commodityUnit.setVisibility(View.GONE);
			}
			// Without any specification structure or units, the commodity total is shown as the
			// stock figure.
			if (commodityData.getSpecification_struct() == null
					&& commodityData.getUnits()  == null) {
                tv_commodityNum.setText(CommonMethod.formatToString(commodityData.getTotal_num()/100.0));
			}
			// 生产日期，失效日期填充
			if (config.isExpire() && commodityData.getExpire() > 0) {
                ll_commodityScrq.setVisibility(View.VISIBLE);
                ll_commoditySxrq.setVisibility(View.VISIBLE);
			} else {
                ll_commodityScrq.setVisibility(View.GONE);
                ll_commoditySxrq.setVisibility(View.GONE);
			}
			// A spec set above triggers the stock lookup; at this point init has not yet attached
			// the quantity watcher.
			if (!CheckEmptyUtils.isEmpty(spec)) {
				spec();
			}
		}
	}

    /**
	 * 盘点数变化，计算盈亏
	 */
	private void pandian() {
		// The counted quantity is the entered text (empty counts as "0") combined with
		// min_unit_conversion by CommonMethod.getValues, divided by 100 and turned into a long, so
		// it can be compared directly with kucunNum.
		long pandianNum = CommonMethod.parsDoubleToLong(CommonMethod
				.getValues(
						CheckEmptyUtils.isEmpty(et_realNum.getText().toString()) ? "0"
								: et_realNum.getText().toString(),
						min_unit_conversion + "") / 100.0);
		// The sign of pandianNum - kucunNum decides which label gets the figure; the other is set
		// to "0".
		if (pandianNum - kucunNum == 0) {
            tv_stocktakingMore.setText("0");
            tv_stocktakingLost.setText("0");
		} else if (pandianNum - kucunNum < 0) {
            // The difference is not negated, so the shortfall shows as a negative number. For type
            // 0 long division truncates toward zero: a difference of -250 with a conversion of
            // 10000 gives -25000/10000 = -2; other types go through CommonMethod.div and keep the
            // fraction.
            tv_stocktakingLost
					.setText(type == 0 ? ((pandianNum - kucunNum) * 100 / min_unit_conversion)
                            + ""
                            : CommonMethod.formatToString(CommonMethod.div((pandianNum - kucunNum) * 100, min_unit_conversion)));
            tv_stocktakingMore.setText("0");
		} else {
            // Surplus uses the same scaling: a difference of 300 with a conversion of 10000 gives
            // 30000/10000 = 3 for type 0.
            tv_stocktakingMore
					.setText(type == 0 ? ((pandianNum - kucunNum) * 100 / min_unit_conversion)
                            + ""
                            : CommonMethod.formatToString(CommonMethod.div((pandianNum - kucunNum) * 100, min_unit_conversion)));
            tv_stocktakingLost.setText("0");
		}
	}

    /**
	 * 规格选择
	 * 
	 * @param view
	 */
	@OnClick(R.id.ll_commoditySpec)
	private void onSpec(View view) {
		if (commodityData != null) {
			// sps holds each distinct specification once, in product order; the sheet only gets an
			// entry when sps does, so a sheet index equals the matching sps index.
			final List<String> sps = new ArrayList<String>();
			List<Product> productList = commodityData.getProducts();
			AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
			builder.setActionCancelableOnTouchOutside(false)
					.setActionSheetPadding(15).setActionCancelMarginTop(20);
			for (Product product : productList) {
				String sp = product.getSpecifications();
				if (!sps.contains(sp)) {
					sps.add(sp);
					builder.addActionOtherOperation(CommonMethod
							.parsJsonStringToString(sp, ","),
							R.color.green_login, product.getProductid());
				}
			}
			builder.setActionText_cancel_Color(R.color.text_right_color);
			builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

				@Override
				public void onItemClicked(AlertDialog_ActionSheet actionSheet,
						int index) {
					actionSheet.dismiss();
					// An index of -1 leaves the current spec untouched; any other index selects
					// that spec and recomputes the stock.
					if (index != -1) {
						spec = sps.get(index);
                        tv_commoditySpec.setText(CommonMethod
								.parsJsonStringToString(spec, ","));
						spec();
					}
				}
			});
			builder.create().show();
		}
	}

	/**
	 * Resets stock to zero, then takes the matching stock record's num if one exists; commStock is
	 * kept for the batch search in clearRealNumAndRecount.
	 */
	private void spec() {
		// 规格改变，商品的所有信息接不变
		kucunNum = 0;
		commStock = getStock();
		if (commStock != null) {
			kucunNum = commStock.getNum();
		}
		clearRealNumAndRecount();
	}

	/** 获取库存 * */
	private CommodityStock getStock() {
		// Returns the first stock whose specifications equal spec, so a later duplicate is never
		// reached; commodityData must already be set.
		List<CommodityStock> stocks = commodityData.getStocks();
		if (stocks != null && stocks.size() > 0) {
			for (CommodityStock stock : stocks) {
				// A null spec matches no stock. A stock whose specifications differ in any
				// character is not matched.
				if (spec != null && spec.equals(stock.getSpecifications())) {// 找到了
					return stock;
				}
			}
		}
		return null;
	}

    /**
	 * 清空输入的盘点数，并重新计算系统库存数
	 */
	private void clearRealNumAndRecount() {
		// Until both unit and spec are known, the stock shows "0.00" and no difference is
		// computed.
		if (unitid != null && spec != null) {// 单位和规格都填充后才计算库存
			// A production date above zero means a batch is selected. The stock then becomes that
			// batch's num, or 0 if no batch matches both dates exactly, replacing the figure
			// spec() took from the stock record.
			if (produce_date > 0) {// 有批次，计算批次中的库存；没有批次，使用上面计算的库存数
				kucunNum = 0;
				// If no stock matches the spec, there are no batches and the stock stays 0.
				List<Batch> batchs = commStock != null ? commStock.getBatchs() : null;
				if (batchs != null && batchs.size() > 0) {
					for (Batch batch : batchs) {
						if (produce_date == batch.getProduce_date()
								&& expiredate == batch.getExpir_date()) {// 找到了
							kucunNum = batch.getNum();
							break;
						}
					}
				}
			}
			// For type 0 the stock is scaled with long division, e.g. 35000*100/10000 = 350; other
			// types use 100.0 and keep the fraction.
			if (type == 0) {
                tv_commodityNum.setText(CommonMethod
						.formatCommNumToString(kucunNum * 100
								/ min_unit_conversion));
			} else {
                tv_commodityNum.setText(CommonMethod
                        .formatCommNumToString(kucunNum * 100.0
                                / min_unit_conversion));
			}
			// pandian runs on the previous counted text before it is cleared below.
			pandian();
		} else {
            tv_commodityNum.setText("0.00");
		}
        // Clearing the field fires the watcher once init has attached it, which writes "0" to both
        // labels; the next two lines then blank them, so after any spec, unit or date change the
        // labels end up empty.
        et_realNum.setText("");
        tv_stocktakingMore.setText("");
        tv_stocktakingLost.setText("");
	}

	/**
	 * 单位选择
	 * 
	 * @param view
	 */
	@OnClick(R.id.ll_commodityUnit)
	private void onUnit(View view) {
		// Nothing opens until commodityData is set, which happens only after the request started
		// in onCreate succeeds.
		if (commodityData != null && commodityData.getUnits() != null) {
			AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
			builder.setActionCancelableOnTouchOutside(false)
					.setActionSheetPadding(15).setActionCancelMarginTop(20);
			// Units are added in getUnits order, so the sheet index picks the same unit when
			// unit(index) reads the list.
			for (Unit unit : commodityData.getUnits()) {
				builder.addActionOtherOperation(unit.getName(),
						R.color.green_login);
			}
			builder.setActionText_cancel_Color(R.color.text_right_color);
			builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

				@Override
				public void onItemClicked(AlertDialog_ActionSheet actionSheet,
						int index) {
					actionSheet.dismiss();
					unit(index);
				}
			});
			builder.create().show();
		}
	}

	/**
	 * An index of -1 is ignored. Otherwise the unit's id, type and conversion replace the current
	 * ones, the type is written into the item at once, the input mode follows it, and the count is
	 * cleared.
	 */
	private void unit(int index) {
		if (index != -1) {
			unit = commodityData.getUnits().get(index);
            tv_commodityUnit.setText(unit.getName());
			unitName = unit.getName();
			unitid = unit.getCommodity_unitid();
			type = unit.getType();
			stockBillsItem.setType(type);
			min_unit_conversion = unit.getMin_unit_conversion();
			if (type == 0) {
                et_realNum
						.setIsInteger(true);
			} else {
                et_realNum
						.setIsInteger(false);
			}
			clearRealNumAndRecount();
		}
	}

	/**
	 * 生产日期选择
	 * 
	 * @param view
	 */
	@OnClick(R.id.ll_commodityScrq)
	private void onScrq(View view) {
		final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				DatePicker picker = builder.getDatePicker();
				// DatePicker months start at 0, hence the +1; the string is parsed at midnight
				// into seconds, the unit produce_date is kept in.
				String failureTime = picker.getYear() + "-"
						+ (picker.getMonth() + 1) + "-"
						+ picker.getDayOfMonth();
                tv_commodityScrq.setText(failureTime);
				produce_date = DateUtils.getStringtoDate(tv_commodityScrq
						.getText() + " 00:00:00");
				Calendar c = Calendar.getInstance();
				// Calendar takes milliseconds, so the stored seconds are multiplied by 1000.
				c.setTimeInMillis(produce_date * 1000);
				// "Y" adds expire years and "M" adds expire months to the picked date; Calendar's
				// default lenient mode rolls months over, so month index 10 plus 5 gives 15, read
				// as April of the next year. Any other type counts expire in days: 30 days add
				// 2,592,000 seconds.
				if ("Y".equals(stockBillsItem.getCommodity()
						.getExpire_type())) {
					c.set(Calendar.YEAR, (int) (picker.getYear() + stockBillsItem
							.getCommodity().getExpire()));
					expiredate = (c.getTimeInMillis()) / 1000;
				} else if ("M".equals(stockBillsItem.getCommodity()
						.getExpire_type())) {
					c.set(Calendar.MONTH, (int) (picker.getMonth() + stockBillsItem
							.getCommodity().getExpire()));
					expiredate = (c.getTimeInMillis()) / 1000;
				} else {
					expiredate = produce_date + stockBillsItem.getCommodity().getExpire()*24*60*60;
				}
                tv_commoditySxrq.setText(DateUtils
						.parseTimeinSecToString(expiredate, 5));
				// New dates can select a different batch, so the stock is looked up again.
				clearRealNumAndRecount();
			}
		});
		builder.create().show();
	}

	/**
	 * 失效日期选择
	 * 
	 * @param view
	 */
	@OnClick(R.id.ll_commoditySxrq)
	private void onSxrq(View view) {
		final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				DatePicker picker = builder.getDatePicker();
				String failureTime = picker.getYear() + "-"
						+ (picker.getMonth() + 1) + "-"
						+ picker.getDayOfMonth();
                tv_commoditySxrq.setText(failureTime);
				// Mirrors the production-date picker: the production date is derived backwards
				// from the chosen expiry date.
				expiredate = DateUtils.getStringtoDate(tv_commoditySxrq
						.getText() + " 00:00:00");
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(expiredate * 1000);
				if ("Y".equals(stockBillsItem.getCommodity()
						.getExpire_type())) {
					c.set(Calendar.YEAR, (int) (picker.getYear() - stockBillsItem
							.getCommodity().getExpire()));
					produce_date = (c.getTimeInMillis()) / 1000;
				} else if ("M".equals(stockBillsItem.getCommodity()
						.getExpire_type())) {
					// Subtracting months can go below zero; with lenient Calendar, month index 2
					// minus 6 gives -4, read as September of the previous year.
					c.set(Calendar.MONTH, (int) (picker.getMonth() - stockBillsItem
							.getCommodity().getExpire()));
					produce_date = (c.getTimeInMillis()) / 1000;
				} else {
					// Day-based expiry subtracts expire days expressed in seconds.
					produce_date = expiredate - stockBillsItem.getCommodity().getExpire()*24*60*60;
				}
                tv_commodityScrq.setText(DateUtils
						.parseTimeinSecToString(produce_date, 5));
				clearRealNumAndRecount();
			}
		});
		builder.create().show();
	}

	/** 删除 **/
	@OnClick(R.id.tv_delete)
	private void onDelClick(View view) {
		// A tap that CommonMethod.isFastDoubleClick reports as too quick opens no dialog.
		if (!CommonMethod.isFastDoubleClick()) {
			CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
			builder.setMessage("您确定要删除吗?");
			builder.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Delete still writes the current fields back into the item; the
							// caller tells deletion from saving only by the idDel flag being true.
							addOrUp(true);
						}
					});
			builder.create().show();
		}
	}

    // 控件数据初始化
	private void init(StockBillsItem stockBillsItem) {
		// Header texts come from the item's snapshot, not from the fetched commodity.
		ProductSnapshot snapshot = stockBillsItem.getCommodity();
        tv_addtype.setText(getResources().getString(R.string.com_cate)
				+ snapshot.getCategory_name());
        tv_addname.setText(getResources().getString(R.string.check_name)
				+ snapshot.getCommodity_name());
		// The code line is hidden when the snapshot has no code.
		if (CheckEmptyUtils.isEmpty(snapshot.getCode())) {
            tv_addcode.setVisibility(View.GONE);
		} else {
            tv_addcode.setText(getResources().getString(R.string.check_code)
					+ snapshot.getCode());
		}
        tv_addmanage.setText(getResources().getString(R.string.check_manage)
				+ employee_name);
        // The watcher drops a leading "." and recomputes; deleting from the Editable makes
        // afterTextChanged run again with the new text. An empty field shows "0" on both sides.
        et_realNum.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s.toString())) {
					if (s.toString().startsWith(".")) {
						s.delete(0, 1);
					}
					pandian();
				} else {
                    tv_stocktakingMore.setText("0");
                    tv_stocktakingLost.setText("0");
				}
			}
		});
		// 编辑
		if (!isAdd) {
            // In edit mode the delete action shows and the spec and date rows are locked, so an
            // existing line keeps its spec and batch; the unit row stays enabled.
            tv_delete.setVisibility(View.VISIBLE);
            iv_commoditySpec_right.setVisibility(View.GONE);
            ll_commoditySpec.setEnabled(false);
            iv_commodityScrq_right.setVisibility(View.GONE);
            ll_commodityScrq.setEnabled(false);
            iv_commoditySxrq_right.setVisibility(View.GONE);
            ll_commoditySxrq.setEnabled(false);
			// spec() runs here before the stored unit is loaded, and the stock figure it produces
			// is then replaced by the values read from the item below.
			spec = stockBillsItem.getSpecifications();
			spec();
            tv_commoditySpec.setText(CommonMethod
					.parsJsonStringToString(spec, ","));
			unitid = stockBillsItem.getCommodity_unitid();
			unitName = stockBillsItem.getUnit_name();
            tv_commodityUnit
					.setText(unitName);
			produce_date = stockBillsItem.getProduce_date();
			expiredate = stockBillsItem.getExpir_date();
            tv_commodityScrq.setText(DateUtils
					.parseTimeinSecToString(produce_date, 5));
            tv_commoditySxrq.setText(DateUtils
					.parseTimeinSecToString(expiredate, 5));
			// In edit mode the stock comes from the snapshot's saved num, which addOrUp wrote,
			// rather than being recomputed from commodityData.
			kucunNum = stockBillsItem.getCommodity().getNum();
			type = stockBillsItem.getType();
			min_unit_conversion = stockBillsItem.getMin_unit_conversion();
			long pandianNum = stockBillsItem.getNum();// 盘点数
			if (type == 0) {
				// A conversion of zero would divide by zero, so the stock line is left unchanged
				// in that case.
				if (min_unit_conversion != 0) {
                    tv_commodityNum.setText(CommonMethod
								.formatCommNumToString(kucunNum * 100
										/ min_unit_conversion));
				}
                et_realNum.setIsInteger(true);
                // Setting the text fires the watcher, so surplus and shortfall are recomputed from
                // the loaded count. For type 0 a stored 350 shows as 350/100 = "3"; a count of 0
                // or less leaves the field empty.
                et_realNum
						.setText(pandianNum > 0 ? (pandianNum / 100) + "" : "");
			} else {
				if (min_unit_conversion != 0) {
                    tv_commodityNum.setText(CommonMethod
							.formatCommNumToString(kucunNum * 100.0
									/ min_unit_conversion));
				}
                et_realNum.setIsInteger(false);
                // Non-integer types keep the fraction: a stored 350 shows as 3.5 after
                // formatToString.
                et_realNum.setText(pandianNum > 0 ? CommonMethod
                        .formatToString(pandianNum / 100.0) + "" : "");
			}
            et_desc.setText(stockBillsItem.getMemo());
		}
	}

	/**
	 * Replaces the action bar with a custom layout whose second operation button becomes the save
	 * button.
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View view = actionBar.getCustomView();

		// 标题
		TextView title = (TextView) view
				.findViewById(R.id.textview_actinbar_title);
		Button button_add = (Button) view
				.findViewById(R.id.button_actionbar_operation2);
		button_add.setText(getString(R.string.save));
		button_add.setVisibility(View.VISIBLE);
		if (isAdd) {
			title.setText(getString(R.string.addNewCommodity));
		} else {
			title.setText(getString(R.string.edit_comm_detail));
		}
		button_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 数据规则判断
				if (ll_commoditySpec.getVisibility() == View.VISIBLE
						&& CheckEmptyUtils.isEmpty(spec)) {
					showAlertDialog_SingleModel("请选择规格");
				} else if (ll_commodityUnit.getVisibility() == View.VISIBLE
						&& CheckEmptyUtils.isEmpty(unitid)) {
					showAlertDialog_SingleModel("请选择单位");
				} else if (ll_commodityScrq.getVisibility() == View.VISIBLE
						&& produce_date == 0) {
					showAlertDialog_SingleModel("请选择生产日期");
				} else if (ll_commoditySxrq.getVisibility() == View.VISIBLE
						&& expiredate == 0) {
					showAlertDialog_SingleModel("请选择失效日期");
				} else if (ll_commoditySxrq.getVisibility() == View.GONE
						&& commodityData.getExpire() > 0
						&& !config.isExpire()) {
					showAlertDialog_SingleModel(getString(R.string.hasbatch_noexpiredate));
				} else {
					addOrUp(false);
				}

			}
		});
		// Back finishes without setting a result.
		view.findViewById(R.id.button_actionbar_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}

	private void addOrUp(boolean idDel) {
		// The shown stock is saved into the snapshot so that reopening the line in edit mode
		// restores it in init.
		ProductSnapshot commodity = stockBillsItem.getCommodity();
		commodity.setNum(kucunNum);
		// The unit is only overwritten when one was chosen; otherwise the item keeps its previous
		// unit.
		if (unitid != null) {
			stockBillsItem.setCommodity_unitid(unitid);
			stockBillsItem.setUnit_name(unitName);
		}
		stockBillsItem.setSpecifications(spec);
		stockBillsItem.setType(type);
		stockBillsItem.setMin_unit_conversion(min_unit_conversion);
		stockBillsItem.setProduce_date(produce_date);
		stockBillsItem.setExpir_date(expiredate);
		stockBillsItem.setMemo(et_desc.getText().toString().trim());
		// An empty count keeps the item's previous num; otherwise the text is stored through
		// getValues with the factor "100", the same scale init divides by 100 when reloading.
		if (!et_realNum.getText().toString().equals("")) {
			stockBillsItem.setNum(CommonMethod.parsDoubleToLong(CommonMethod
					.getValues(et_realNum.getText().toString(), "100")));
		}
		Intent intent = new Intent();
		// The caller reads the extras "StockBillsItem" and "idDel" from the result.
		intent.putExtra("StockBillsItem", stockBillsItem);
		intent.putExtra("idDel", idDel);
		setResult(RESULT_OK, intent);
		// The soft keyboard is closed before finishing when it is still shown.
		if (CommonMethod.isKeyboardShown(et_desc.getRootView())) {
			CommonMethod.closeKeyBoard(Activity_StocktakingCommodity_Add.this);
		}
		finish();
	}

	/** 显示提示框 * */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/** 根据商品id获取商品网络请求监听事件* */
	class GetDetailListener implements Interface_GetCommodityByCommodityid {

		/**
		 * initView must run before init, because init's edit branch overrides values initView
		 * derived and attaches the quantity watcher. On failure only the message is shown:
		 * commodityData stays null, so the spec and unit pickers do nothing.
		 */
		@Override
		public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
			 commodityData = commodity;
			 initView();
			 init(stockBillsItem);
		}

		@Override
		public void onGetCommodityByCommodityidFailde(String errorMessage) {
			showAlertDialog_SingleModel(errorMessage);
		}

	}
}
