/*
 * Shows the commodity prices in a grid and opens the add/edit screen for them. initConteols
 * requests the first 50 prices sorted by "addtime", and the success callback builds a fresh
 * adapter from the result. Tapping a non-fixed entry opens Activity_Commodity_MultiPrice_Add with
 * that price, and the add button opens it empty. When that screen comes back with data,
 * onActivityResult calls initConteols again, so the list is reloaded from the server. A single
 * progress dialog is created lazily and reused for every load.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_MultiPriceManageGridView;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Price;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiPriceList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiPriceList;

import java.util.List;
import java.util.TreeMap;

/**
 * 商品管理-商品多价格管理Activity
 */
public class Activity_Commodity_MultiPrice_Manage extends Activity_Base implements Interface_GetMultiPriceList{

	@ViewInject(R.id.gridview_comm_multi_price)
	private GridView gridview_comm_multi_price;
	/**
	 * Request code for the add button; it leads to the same reload as editing.
	 */
	private final int CODE_COMM_CODE = 1001;
	/**
	 * Request code used when an existing price is opened for editing.
	 */
	private final int CODE_CATEGORY_CHOOSE = 1002;

	private CustomerControl_ProgressBar progress;
	private WebUtil_CommodityMultiPriceList webUtil_commodityMultiPriceList;
	private Adapter_Comm_MultiPriceManageGridView adapter_comm_multiPriceManageGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_multiprice_manage);
		ViewUtils.inject(this);
		context = this;

		webUtil_commodityMultiPriceList = new WebUtil_CommodityMultiPriceList(context, this);
		setActionBar();
		initConteols();
	}

	/**
	 * 初始化控件
	 */
	private void initConteols() {
		// Runs on create and again after each returning edit, so it re-requests the list and
		// re-registers the item listener each time.
		showProgressbar();
		TreeMap<String, Object> params = new TreeMap<>();
		// Only the first page is fetched: skip 0, up to 50 entries.
		params.put("limit", 50);
		params.put("skip", 0);
		params.put("sort", "addtime");
		// 获取列表， 刷新数据
		webUtil_commodityMultiPriceList.onGetMultiPriceDetaile(params);

		gridview_comm_multi_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter exists only after a successful load, and until then the grid has no
				// items to tap.
				Price price = (Price) adapter_comm_multiPriceManageGridView.getItem(position);
				// Fixed prices cannot be opened, so taps on them do nothing.
				if (!price.isFixed()) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_Commodity_MultiPrice_Add.class);
					intent.putExtra("price", price);
					// The id is also passed on its own, and the add screen uses it to make the
					// save an update rather than an addition.
					intent.putExtra("priceid", ((Price) adapter_comm_multiPriceManageGridView.getItem(position)).getPriceid());
					startActivityForResult(intent, CODE_CATEGORY_CHOOSE);
				}
			}
		});
	}

	/**
	 * 设置标题栏
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		// 返回
		actionBar.getCustomView()
		.findViewById(R.id.button_actionbar_back)
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity_Commodity_MultiPrice_Manage.this.finish();
			}
		});
		// 标题
		TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		title.setText(R.string.comm_multi_price_manage);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The add screen sets RESULT_OK with a new Intent only after a successful save or delete,
		// while leaving with back gives null data, so only real changes trigger a reload.
		if (data != null) {
			switch (requestCode) {
			case CODE_COMM_CODE:
				// 刷新列表
				initConteols();
				break;
			case CODE_CATEGORY_CHOOSE:
				// 刷新列表
				initConteols();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 展示加载框
	 */
	private void showProgressbar() {
		// Built once and then reused, so repeated reloads do not stack dialogs.
		if (progress == null) {
			progress = CustomerControl_ProgressBar.create(context,
					getResources().getString(R.string.wait), false, null);
		}
		progress.show_p();
	}

	/**
	 * 活动对话框 1按钮 自动dismiss
	 * 
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
		.setSingleMode(getResources().getString(R.string.ok)).create()
		.show();
	}

	/**
	 * 新增价格
	 * @param view
	 */
	@OnClick(R.id.linear_multi_speci_manage)
	private void onMulti_SpeciManageClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Commodity_MultiPrice_Add.class);
			startActivityForResult(intent, CODE_COMM_CODE);
		}
	}

	@Override
	public void on_GetMultiPriceListSuccess(List<Price> price) {
		progress.dismiss();
		// Each load replaces the whole adapter, dropping the previous list.
		adapter_comm_multiPriceManageGridView = new Adapter_Comm_MultiPriceManageGridView(this, price);
		gridview_comm_multi_price.setAdapter(adapter_comm_multiPriceManageGridView);
	}

	@Override
	public void on_GetMultiPriceListFailde(String errorMessage) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

}
