/*
 * Shows one stock-count bill and lets the user void it. onCreate reads the bill id from the intent
 * and the shop id, permission list and employee id from the application object, shows a progress
 * dialog and requests the bill's detail. GetDetailListener then hands the bill to init, which
 * fills the header, the item list grouped by commodity and a totals footer, and afterwards sets
 * the action bar title and the final void-button visibility. Tapping void asks for confirmation
 * and sends a void request; on success the activity returns RESULT_OK and closes, and a failure in
 * either request shows a single-button dialog.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_List_StocktakingUpdata;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStocktakingDetail;
import com.galrolin.merchantForAndroid.web.WebUtil_StocktakingUpdata;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStocktakingDetail;
import com.galrolin.merchantForAndroid.web.inter.Interface_StocktakingUpdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_Stocktaking_Detail extends Activity_Base {
	@ViewInject(R.id.tv_stockBillsid)
	private FontTextView tv_stockBillsid;
	@ViewInject(R.id.tv_stockTag)
	private FontTextView tv_stockTag;
	@ViewInject(R.id.tv_operatorName)
	private FontTextView tv_operatorName;
	@ViewInject(R.id.tv_operatorDate)
	private FontTextView tv_operatorDate;
	@ViewInject(R.id.tv_operatorTime)
	private FontTextView tv_operatorTime;
	@ViewInject(R.id.tv_desc)
	private FontTextView tv_desc;
	@ViewInject(R.id.tv_nullify)
	private FontTextView tv_nullify;
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	@ViewInject(R.id.listView)
	private Scroll_ListView listView;
	@ViewInject(R.id.linear_operatorName)
	private LinearLayout linear_operatorName;
	@ViewInject(R.id.linear_desc)
	private LinearLayout linear_desc;

	private Adapter_List_StocktakingUpdata adapter;
	/**
	 * Created by showProgressbar before the detail request; init dismisses it on success and the
	 * failure callback dismisses it on error.
	 */
	private CustomerControl_ProgressBar progress;
	private WebUtil_GetStocktakingDetail webUtil_GetStocktakingDetail;
	private String shopid;
	private String stockBillsid;
	// 此盘点单据的创建人
	private String stockBillsCreatedEmployeeid;
	private String currentEmployeeid;
	private List<String> permissions;

	/**
	 * These hold the same values as View.VISIBLE (0) and View.GONE (8), so they go straight into
	 * setVisibility.
	 */
	private final int VISIBLE = 0, GONE = 8;
	// 盘点单据的状态
	private int status = -2;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stocktaking_detail);
		ViewUtils.inject(this);
		stockBillsid = getIntent().getStringExtra("stockBillsid");
		GlobalInfo info = (GlobalInfo) getApplication();
		shopid = info.getShop().getShopid();
		permissions = info.getEmployee().getPermissions();
		currentEmployeeid = info.getEmployeeid();
		webUtil_GetStocktakingDetail = new WebUtil_GetStocktakingDetail(this, new GetDetailListener());
		showProgressbar();
		webUtil_GetStocktakingDetail.onGetStocktakings(shopid, stockBillsid);
		setActionBar();
	}

	private boolean isCreator() {
		return this.currentEmployeeid.equals(stockBillsCreatedEmployeeid);
	}

	/**
	 * Does nothing for a null bill, which also leaves the progress dialog showing; otherwise it
	 * fills the list first and the header fields after.
	 */
	private void init(StockBills stockBills) {
		if (stockBills != null) {// 初始化界面上的组件
			adapter = new Adapter_List_StocktakingUpdata(this    ,sortStockBills(stockBills.getItems()) );
			// Tapping a row opens the commodity detail screen with that item passed as the
			// "StockBillsItem" extra.
			adapter.setCommmClickListner(new Adapter_List_StocktakingUpdata.CommmClickListner() {
				public void onCommmClickListner(StockBillsItem stockBillsItem) {
					Intent intent =new Intent(Activity_Stocktaking_Detail.this.context,Activity_StocktakingCommodity_Detail.class);
					intent.putExtra("StockBillsItem", stockBillsItem);
					Activity_Stocktaking_Detail.this.context.startActivity(intent);
				}
			});

			View footerView = LayoutInflater.from(this).inflate( R.layout.activity_stockbills_list_footer, listView, false);
			// 列表底部的汇总：商品数量、盘盈、盘亏
			SpannableTextView tv_stockItemNum = (SpannableTextView)footerView.findViewById(R.id.tv_stockItemNum);
			// The footer sums come from the bill totals, not from the list rows.
			tv_stockItemNum.setSpanTypeFace(getString(R.string.commodityAmount) + " ："	+ String.valueOf( stockBills.getTotal_commodity_count() ) );

			TextView tv_stockItemCount = (TextView) footerView.findViewById(R.id.tv_stockItemCount);
			// Amounts are divided by 100 before formatting, e.g. a profit of 12345 is passed as
			// 123.45; zero or negative shows "0". The loss gets a leading minus, so 500 shows as
			// "-" plus the formatted 5.0.
			tv_stockItemCount.setText(stockBills.getTotal_inventory_profit() > 0 ? CommonMethod.formatToString(((double) stockBills.getTotal_inventory_profit()) / 100)
					: "0");
			TextView tv_stockItemTotal = (TextView) footerView.findViewById(R.id.tv_stockItemTotal);
			tv_stockItemTotal.setText(stockBills.getTotal_inventory_loss() > 0 ? "-" + CommonMethod.formatToString(((double) stockBills.getTotal_inventory_loss()) / 100) : "0");
			// The footer is added before setAdapter, which ListView required on Android versions
			// before API 19.
			listView.addFooterView(footerView);
			listView.setAdapter(adapter);
			if (progress != null) {
				progress.dismiss();
			}
			// Kept in fields so the visibility checks below and in GetDetailListener can use them.
			status = stockBills.getStatus();
			stockBillsCreatedEmployeeid = stockBills.getEmployeeid();

			// 有作废权限且状态不是-1或0时才显示作废按钮
			if (!permissions.contains("fd29dfa80f") || status == -1 || status == 0) {
				tv_nullify.setVisibility(GONE);
			} else {
				tv_nullify.setVisibility(VISIBLE);
			}
			
			// The id shown comes from the intent extra, not from the loaded bill.
			tv_stockBillsid.setText("No" + stockBillsid);
			tv_operatorName.setText(stockBills.getEmployee_name());
			// The same date value is rendered twice with different format codes, once for each
			// view.
			tv_operatorDate.setText(DateUtils.parseTimeinSecToString(stockBills.getDate(), 5));
			tv_operatorTime.setText(DateUtils.parseTimeinSecToString(stockBills.getDate(), 4));
			// An empty memo leaves whatever text the layout already holds.
			if (!TextUtils.isEmpty(stockBills.getMemo())) {
				tv_desc.setText(stockBills.getMemo());
			}
			
			// Bill type 3 hides the operator row, the memo row and the void button; all other
			// types show both rows, and the void button only when the check above allows it.
			if (stockBills.getBill_type() == 3) {
				linear_operatorName.setVisibility(GONE);
				linear_desc.setVisibility(GONE);
				tv_nullify.setVisibility(GONE);
			} else {
				linear_operatorName.setVisibility(VISIBLE);
				linear_desc.setVisibility(VISIBLE);
				tv_nullify.setVisibility(permissions.contains("fd29dfa80f") && status != -1 && status != 0 ? VISIBLE : GONE);
			}
		}
	}

	/**
	 * 
	 * 按商品分组，同一种商品放在一起
	 * 
	 * @param stockBillsItems 盘点单据的明细
	 * @return 以商品id为键的明细分组
	 */
	private Map<String, List<StockBillsItem>> sortStockBills(List<StockBillsItem> stockBillsItems) {
		// Uses a HashMap, so groups come out in no set order, while items inside a group keep
		// their order from the bill; e.g. items A1, B1, A2 give {A:[A1, A2], B:[B1]}. The list is
		// copied, but the items are the caller's own objects.
		Map<String, List<StockBillsItem>> stockBillsItimWithTA = new HashMap<String, List<StockBillsItem>>();
		List<StockBillsItem> datas = new ArrayList<StockBillsItem>();
		datas.addAll(stockBillsItems);
		for (int i = 0; i < datas.size(); i++) {
			StockBillsItem item = datas.get(i);
			// The key is taken from the nested commodity and written back onto the item, so this
			// change is visible to anyone holding the same items.
			item.setCommodityid(item.getCommodity().getCommodityid());
			List<StockBillsItem> stockBillsItims = new ArrayList<StockBillsItem>();
			// The first item of a commodity creates and stores its list; later ones append to that
			// stored list.
			if (stockBillsItimWithTA.keySet().contains(item.getCommodityid())) {
				stockBillsItims = stockBillsItimWithTA.get(item.getCommodityid());
				stockBillsItims.add(item);
			} else {
				stockBillsItims.add(item);
				stockBillsItimWithTA.put(item.getCommodityid(), stockBillsItims);
			}
		}
		return stockBillsItimWithTA;
	}

	/**
	 * 作废按钮被点击，弹出确认提示框，如果确认提示框的确定被点，执行 onNullify作废方法。
	 */
	@OnClick(R.id.tv_nullify)
	private void onNullify(View v) {
		showInquiryDialog();
	}

	/**
	 * Cancel only closes the dialog; OK closes it and sends the void request for this shop and
	 * bill, whose result goes to StocktakingUpdataListener.
	 */
	private void showInquiryDialog() {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(getResources().getString(R.string.areYouSurenullify));
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				WebUtil_StocktakingUpdata webUtil_StocktakingUpdata = new WebUtil_StocktakingUpdata(Activity_Stocktaking_Detail.this, new StocktakingUpdataListener());
				webUtil_StocktakingUpdata.onNullify(shopid, stockBillsid);
			}
		});

		builder.create().show();
	}

	/**
	 * Showing only the custom view replaces the default title; the title text itself is set later
	 * by GetDetailListener once the bill type is known.
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		View customView = actionBar.getCustomView();
		TextView tv_actinbar_title = (TextView) customView.findViewById(R.id.textview_actinbar_title);

		customView.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Activity_Stocktaking_Detail.this.finish();
			}
		});
	}

	/**
	 * Success runs init first, then the title, then a last void-button decision that overrides
	 * what init set.
	 */
	class GetDetailListener implements Interface_GetStocktakingDetail {
		@Override
		public void onGetStocktakingDetailSuccess( StockBills stockBills) {
			init(stockBills);
			
			// 设置标题
			if( stockBills.getBill_type() == 3 ){
				((TextView)findViewById( R.id.textview_actinbar_title) ).setText( R.string.initial_inventory);
			}else {
				((TextView)findViewById( R.id.textview_actinbar_title) ).setText( R.string.stocktaking);
			}
			
			
			//只有除了已经作废之外的单据才能作废
			if( stockBills.getStatus() == -1 ){//已经作废的
				tv_nullify.setVisibility(GONE);
			}else {//status不是-1时，还需有作废权限、status不是0且类型不是3。
				// The result is that the button shows only with the permission string present,
				// status neither -1 nor 0, and bill type not 3.
				tv_nullify.setVisibility(permissions.contains("fd29dfa80f") && stockBills.getStatus() != 0 && stockBills.getBill_type() != 3 ? VISIBLE : GONE);
			}
		}

		@Override
		public void onGetStocktakingDetailFailed(String message) {
			// After a failed load the dialog is replaced by the message, and the screen stays
			// without bill data.
			if (progress != null) {
				progress.dismiss();
			}
			showAlertDialog_SingleModel(message);
		}
	}

	class StocktakingUpdataListener implements Interface_StocktakingUpdata {
		@Override
		public void onStocktakingUpdataSuccess(StockBills stockBills) {
			// After a void the activity reports RESULT_OK to the screen that started it and
			// closes; it does not reload the detail.
			ToastUtils toastUtils=new ToastUtils( Activity_Stocktaking_Detail.this );
			toastUtils.showToast( getString(R.string.done) );
			
			Activity_Stocktaking_Detail.this.setResult( RESULT_OK );
			Activity_Stocktaking_Detail.this.finish();
		}

		@Override
		public void onStocktakingUpdataFailed(String message) {
			// A failed void keeps this screen open with the bill as it was shown.
			showAlertDialog_SingleModel(message);
		}
	}

	private void showAlertDialog_SingleModel(String errorMsg) {
		// A single OK button, which only closes the dialog.
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(errorMsg).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	private void showProgressbar() {
		// The dialog is kept in the field so the detail callbacks can dismiss it.
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}
}
