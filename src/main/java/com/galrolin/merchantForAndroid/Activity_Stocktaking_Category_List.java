/*
 * Lets the user pick goods categories and then creates a new bill on the server for them. onCreate
 * reads the shop id and config from GlobalInfo and bill_type and stockbill_type from the Intent,
 * then requests the category list and builds the action bar. When the categories arrive,
 * GetCategorysListListener installs the adapter. The OK button joins the chosen categories into a
 * comma string and posts a stock-bill add when bill_type is 0 or 1, and a stocktaking add
 * otherwise. A successful add opens the matching editor for a result; when it returns RESULT_OK,
 * this screen passes RESULT_OK back and closes.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Categorys;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.WebUtil_StockBills_Add;
import com.galrolin.merchantForAndroid.web.WebUtil_Stocktaking_Add;
import com.galrolin.merchantForAndroid.web.inter.InterFace_StockBills_Add;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;
import com.galrolin.merchantForAndroid.web.inter.Interface_Stocktaking_Add;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: Activity_Stocktaking_Category_List
 * @Description: 盘点、进退货单添加商品时选择货物分类
 * 
 */
public class Activity_Stocktaking_Category_List extends Activity_Base {
	@ViewInject(R.id.listview_category)
	private ListView listview_category;
	private Config config;
	private List<Category> list_categorys;
	/**
	 * Stays null until the category list loads successfully; the OK button ignores taps while it
	 * is null.
	 */
	private Adapter_ListView_Categorys<Category> mAdapter;
	private String shopid;
	private Context context;
	/**
	 * Passed through unchanged to the stock-bill add request; the stocktaking branch does not use
	 * it.
	 */
	private String stockbill_type;// 进退货单类型
	/**
	 * Defaults to -1 when the extra is missing, which sends the OK button into the stocktaking
	 * branch.
	 */
	private int bill_type;// 单据类型,0和1为进退货单,其余为盘点
	/**
	 * Created only by showProgressbar, and dismissed by both category callbacks.
	 */
	private CustomerControl_ProgressBar progress;
	/**
	 * The same request code is used for both editors, so onActivityResult handles their results
	 * alike.
	 */
	private final int TOUPDATA = 1003;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_list);
		ViewUtils.inject(this);
		context = this;
		GlobalInfo globalInfo = (GlobalInfo) getApplicationContext();
		shopid = globalInfo.getShop().getShopid();
		config = globalInfo.getConfig();
		bill_type = getIntent().getIntExtra("bill_type", -1);
		stockbill_type = getIntent().getStringExtra("stockbill_type");
		getData();
		setActionBar();
	}

	private void getData() {
		WebUtil_GetCategorysList webUtil_GetCategorysList = new WebUtil_GetCategorysList(
				this, new GetCategorysListListener());
		String filterListJson = "";
		// With the ingredient setting on, the request carries an empty filter string; otherwise
		// Gson serializes a one-element list holding the Filters("type", "=", 0) condition into a
		// JSON array.
		if (config.isIngredient()) {
			filterListJson = "";
		} else {
			Filters f = new Filters("type", "=", 0);
			List<Filters> filterList = new ArrayList<Filters>();
			filterList.add(f);
			Gson gson = new Gson();
			filterListJson = gson.toJson(filterList);
		}

		// This must run before the request, because both callbacks call progress.dismiss() and
		// would fail on a null progress.
		showProgressbar();
		webUtil_GetCategorysList.onGetCategorysList(filterListJson);
	}

	// 设置actionbar
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View customView = actionBar.getCustomView();
		TextView tv_title = (TextView) customView
				.findViewById(R.id.textview_actinbar_title);
		tv_title.setText(R.string.chooseCategory);
		customView.findViewById(R.id.button_actionbar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Activity_Stocktaking_Category_List.this.finish();
					}
				});
		((Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2)).setText(R.string.ok);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setVisibility(View.VISIBLE);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (mAdapter == null) {
							return;
						}
						Intent intent = new Intent();
						ArrayList<String> categorys = mAdapter.getCategorys();
						intent.putStringArrayListExtra("categorys", categorys);
						// Any other bill_type, including the default -1, takes the stocktaking
						// branch.
						if (bill_type == 0 || bill_type == 1) {
							WebUtil_StockBills_Add webUtil_StockBills_Add = new WebUtil_StockBills_Add(
									context, new InterFace_StockBills_Add() {

										@Override
										public void onStockBills_AddSuccess(
												StockBills stockBills) {
											// The editor receives the bill and the bill_type
											// returned by the server, not the one this screen was
											// started with, plus the AddSuccess flag.
											Intent intent = new Intent(
													context,
													Activity_StockBillsAddOrUpdata.class);
											intent.putExtra("stockBills",
													stockBills);
											intent.putExtra("bill_type",
													stockBills.getBill_type());
											intent.putExtra("AddSuccess", true);
											startActivityForResult(intent,
													TOUPDATA);
										}

										@Override
										public void onStockBills_AddFailed(
												String error_message) {
											showAlertDialog_SingleModel(error_message);
										}
									});
							webUtil_StockBills_Add.onStockBills_Add(shopid,
									bill_type, stockbill_type,
									listToString(categorys));
						} else {// 盘点
							WebUtil_Stocktaking_Add webUtil_Stocktaking_Add = new WebUtil_Stocktaking_Add(
									Activity_Stocktaking_Category_List.this,
									new StocktakingListener());
							webUtil_Stocktaking_Add.onStocktakingAdd(shopid,
									listToString(categorys));
						}

					}
				});
	}

	/**
	 * Joins with commas and drops the trailing one: ["3", "7"] builds "3,7," and returns "3,7". An
	 * empty list skips the delete and returns "".
	 */
	private String listToString(ArrayList<String> categorys) {
		StringBuffer stringBuffer = new StringBuffer();
		for (String string : categorys) {
			stringBuffer.append(string).append(",");
		}
		if (stringBuffer.length() != 0) {
			stringBuffer.delete(stringBuffer.length() - 1,
					stringBuffer.length());
		}
		return stringBuffer.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK for TOUPDATA closes this screen; a cancelled editor leaves the user
		// here to pick again.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TOUPDATA:
				setResult(RESULT_OK);
				finish();
				break;
			}
		}
	}

	class GetCategorysListListener implements Interface_Getategorys {
		@Override
		public void onGetategorysSuccess(List<Category> liCateGory) {
			progress.dismiss();
			list_categorys = liCateGory;
			// If the adapter constructor throws, the exception is only printed, mAdapter keeps its
			// earlier value and no list appears.
			try {
				mAdapter = new Adapter_ListView_Categorys<Category>(
						listview_category, Activity_Stocktaking_Category_List.this,
						list_categorys, 10);
				listview_category.setAdapter(mAdapter);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onGetategorysFialed(String errorMessage) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}

	}

	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(this, getResources()
				.getString(R.string.wait), false, null);
	}

	/**
	 * Shows the message in a dialog whose only button is the "ok" string; it is used for both load
	 * and add failures.
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(message)
				.setSingleMode(
						getResources().getString(R.string.ok)).create()
				.show();
	}

	class StocktakingListener implements Interface_Stocktaking_Add {

		@Override
		public void onStocktakingAddSuccess(StockBills stock_bills) {
			// Unlike the stock-bill path, the stocktaking editor receives only the new bill's id,
			// and the flag uses the key "isAddSuccess" instead of "AddSuccess".
			Intent intent = new Intent(Activity_Stocktaking_Category_List.this,
					Activity_StocktakingUpdata.class);
			intent.putExtra("stockBillsid", stock_bills.getStockbillid());
			intent.putExtra("isAddSuccess", true);
			startActivityForResult(intent, TOUPDATA);
		}

		@Override
		public void onStocktakingAddFailed(String errorMessage) {
			// A failed stocktaking add only shows the error, and the user stays on the category
			// list to retry.
			showAlertDialog_SingleModel(errorMessage);
		}

	}
}
