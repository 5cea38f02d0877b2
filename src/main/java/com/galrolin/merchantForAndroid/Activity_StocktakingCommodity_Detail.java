/*
 * Shows a read-only detail screen for one stocktaking line item, which arrives in the launching
 * Intent under the key "StockBillsItem". onCreate injects the annotated views, takes the config
 * from the base activity's globalInfo, builds the custom action bar and then calls init. init
 * fills every field from the item and its commodity snapshot. The code, specification and date
 * rows are hidden when their data is missing, and the dates are also hidden when config.isExpire()
 * is false. Stock, counted and difference quantities are shown as truncated integers when the
 * item's type is 0 and as formatted decimals otherwise.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.ProductSnapshot;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;

/**
 * 
 * @ClassName: Activity_StocktakingCommodity_Detail
 * @Description: 商品盘点详情页
 * 
 */
public class Activity_StocktakingCommodity_Detail extends Activity_Base {
	@ViewInject(R.id.tv_addtype)
	private FontTextView tv_addtype;
	@ViewInject(R.id.tv_addname)
	private FontTextView tv_addname;
	@ViewInject(R.id.tv_addcode)
	private FontTextView tv_addcode;
	@ViewInject(R.id.tv_addmanage)
	private FontTextView tv_addmanage;
	@ViewInject(R.id.ll_commoditySpec)
	private LinearLayout ll_commoditySpec;
	@ViewInject(R.id.tv_commoditySpec)
	private FontTextView tv_commoditySpec;
	@ViewInject(R.id.tv_commodityUnit)
	private FontTextView tv_commodityUnit;
	@ViewInject(R.id.ll_commodityScrq)
	private LinearLayout ll_commodityScrq;
	@ViewInject(R.id.tv_commodityScrq)
	private FontTextView tv_commodityScrq;
	@ViewInject(R.id.ll_commoditySxrq)
	private LinearLayout ll_commoditySxrq;
	@ViewInject(R.id.tv_commoditySxrq)
	private FontTextView tv_commoditySxrq;
	@ViewInject(R.id.tv_commodityNum)
	private TextView tv_commodityNum;
	@ViewInject(R.id.et_realNum)
	private FontTextView et_realNum;
	@ViewInject(R.id.tv_stocktakingLost)
	private SpannableTextView tv_stocktakingLost;
	@ViewInject(R.id.tv_stocktakingMore)
	private SpannableTextView tv_stocktakingMore;
	@ViewInject(R.id.et_desc)
	private FontTextView et_desc;
	/**
	 * Deserialized from the Intent extra; init dereferences it and its commodity with no null
	 * check, so the extra must be present.
	 */
	private StockBillsItem stockBillsItem;
	private Config config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stocktaking_commodity_detail);
		ViewUtils.inject(this);
		config = globalInfo.getConfig();
		// The cast requires that the extra was stored as a StockBillsItem.
		stockBillsItem = (StockBillsItem) getIntent().getSerializableExtra(
				"StockBillsItem");
		setActionBar();
		init(stockBillsItem);

	}

	private void init(StockBillsItem stockBillsItem) {
		ProductSnapshot commodity = stockBillsItem.getCommodity();

		tv_addtype.setText(getResources().getString(R.string.com_cate)
				+ commodity.getCategory_name());
		tv_addname.setText(getResources().getString(R.string.check_name)
				+ commodity.getCommodity_name());
		// The code row is shown only for a non-empty code, so an item without one leaves no blank
		// label.
		if (!CheckEmptyUtils.isEmpty(commodity.getCode())) {
			tv_addcode.setVisibility(View.VISIBLE);
			tv_addcode.setText(getResources().getString(R.string.check_code)
					+ commodity.getCode());
		} else {
			tv_addcode.setVisibility(View.GONE);
		}
		tv_addmanage.setText(getResources().getString(R.string.check_manage)
				+ stockBillsItem.getEmployee_name());
		if (config.isExpire()) {
		} else {
		}
		// Specifications are joined into one string with "," as the separator; an empty result
		// hides the whole specification row.
		String specification = CommonMethod.parsJsonStringToString(
				stockBillsItem.getSpecifications(), ",");

		if (CheckEmptyUtils.isEmpty(specification)) {
			ll_commoditySpec.setVisibility(View.GONE);
		} else {
			ll_commoditySpec.setVisibility(View.VISIBLE);
			tv_commoditySpec.setText(specification);
		}
		tv_commodityUnit.setText(stockBillsItem.getUnit_name());
		// A date of 0 counts as unset; if either date is unset, or expiry tracking is off, both
		// date rows hide together, so one date never shows alone.
		if (stockBillsItem.getProduce_date() == 0
				|| stockBillsItem.getExpir_date() == 0
				|| !(config.isExpire())) {
			ll_commodityScrq.setVisibility(View.GONE);
			ll_commoditySxrq.setVisibility(View.GONE);
		} else {
			ll_commodityScrq.setVisibility(View.VISIBLE);
			tv_commodityScrq.setText(CommonUtils.getDateToString(
					stockBillsItem.getProduce_date(), "yyyy-MM-dd"));
			ll_commoditySxrq.setVisibility(View.VISIBLE);
			tv_commoditySxrq.setText(CommonUtils.getDateToString(
					stockBillsItem.getExpir_date(), "yyyy-MM-dd"));
		}

		// Computed once in long arithmetic and shared by both branches below. Example: num 250,
		// min_unit_conversion 200, snapshot num 3 gives 250*200/10000 = 5, minus 3 = 2.
		long numMoreOrlost = stockBillsItem.getNum()
				* stockBillsItem.getMin_unit_conversion() / (100 * 100)
				- commodity.getNum();
		// Type 0 uses integer division, so fractions are dropped: snapshot num 3 gives 3*100/200 =
		// 1 (not 1.5) and num 250 gives 250/100 = 2. A min_unit_conversion of 0 throws
		// ArithmeticException here.
		if (stockBillsItem.getType() == 0) {
			tv_commodityNum
					.setText((commodity.getNum() * 100L)
							/ stockBillsItem.getMin_unit_conversion() + "");
			et_realNum
					.setText(stockBillsItem.getNum() > 0 ? (stockBillsItem
							.getNum() / 100) + "" : "0");
			// With a difference of 2 and conversion 200, "more" shows 2*100/200 = 1 and "lost"
			// shows "0". A difference of -2 instead shows -1 in "lost", keeping the minus sign.
			tv_stocktakingMore.setText(numMoreOrlost > 0 ? ((numMoreOrlost*100)
					/ stockBillsItem.getMin_unit_conversion()) + "" : "0");
			tv_stocktakingLost.setText(numMoreOrlost < 0 ? ((numMoreOrlost*100)
					/ stockBillsItem.getMin_unit_conversion()) + "" : "0");
		} else {
			// This branch divides in double and formats the result: 3*100.0/200 = 1.5 and
			// 250/100.0 = 2.5. The difference is still the long from above, so it has already been
			// truncated.
			tv_commodityNum.setText(CommonMethod
					.formatToString(commodity.getNum() * 100.0
							/ stockBillsItem.getMin_unit_conversion()));
			et_realNum
					.setText(stockBillsItem.getNum() > 0 ? CommonMethod
							.formatToString(stockBillsItem.getNum() / 100.0)
							: "0");
			tv_stocktakingMore.setText(numMoreOrlost > 0 ? CommonMethod
					.formatToString((numMoreOrlost * 100.0)
							/ stockBillsItem.getMin_unit_conversion()) : "0");
			tv_stocktakingLost.setText(numMoreOrlost < 0 ? CommonMethod
					.formatToString((numMoreOrlost * 100.0)
							/ stockBillsItem.getMin_unit_conversion()) : "0");
		}

		et_desc.setText(stockBillsItem.getMemo());
		
	}

	// 设置actionbar
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View customView = actionBar.getCustomView();
		TextView tv_title = (TextView) customView
				.findViewById(R.id.textview_actinbar_title);
		tv_title.setText(getString(R.string.commodity_detaile));

		View button_actionbar_back = customView
				.findViewById(R.id.button_actionbar_back);
		// The custom action bar's back button finishes the screen without setting a result.
		button_actionbar_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity_StocktakingCommodity_Detail.this.finish();
			}
		});
	}

}
