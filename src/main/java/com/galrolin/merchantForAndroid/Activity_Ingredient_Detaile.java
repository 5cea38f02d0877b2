/*
 * Shows one ingredient commodity, loaded by the id passed in the intent. onCreate reads the intent
 * extras and the employee permissions, then initControls sets the fixed labels and starts the web
 * request. The success callback stores the commodity and fills the screen through setCommInfo,
 * which builds the image pager when there are images. The edit, add-product and product-detail
 * screens all return through CODE_FRESH_DETAILE; unless the commodity was deleted, this reloads it
 * and sets ifFresh so that leaving reports RESULT_OK to the caller. Scroll callbacks switch the
 * action bar colour depending on whether the offset is still inside the image area.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_ProduceListView;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_ViewPager;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_RatioLayout;
import com.galrolin.merchantForAndroid.customerControls.loopViewPager.LoopViewPager;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

import java.util.List;

/**
 * Implements the commodity web callback and the layout's scroll and bottom listeners, so both the
 * request result and scroll events come back to this activity.
 */
@SuppressLint("ResourceAsColor")
public class Activity_Ingredient_Detaile extends Activity_Base implements
		Interface_GetCommodityByCommodityid, Scroll_RatioLayout.BottomListener,
		Scroll_RatioLayout.onScrollListener, View.OnClickListener {
	@ViewInject(R.id.relativelayout_actionbar)
	private RelativeLayout relativelayout_actionbar;
	@ViewInject(R.id.scroll_layout)
	private Scroll_RatioLayout scroll_RatioLayout;
	@ViewInject(R.id.relativelayout_viewpager)
	private RelativeLayout relativelayout_viewpager;
	@ViewInject(R.id.view_zw)
	private View view_zw;
	@ViewInject(R.id.viewpager)
	private LoopViewPager loopViewPager;// viewpager
	@ViewInject(R.id.viewpager_pointer)
	private LinearLayout ll_viewpager_pointer;// viewpager

	@ViewInject(R.id.textview_actinbar_title)
	private TextView textview_actinbar_title;// actionbar上的标题

	@ViewInject(R.id.textview_actionbar_edit)
	private TextView textview_actionbar_edit;// 编辑

	@ViewInject(R.id.tv_addProduct)
	private TextView tv_addProduct;// 添加产品

	@ViewInject(R.id.rl_comm_status)
	private LinearLayout rl_comm_status;
	@ViewInject(R.id.li_comm_qr_code)
	private LinearLayout li_comm_qr_code;// 二维码入口

	@ViewInject(R.id.textview_comm_category)
	private TextView textview_comm_category;// 获取商品栏目
	@ViewInject(R.id.edittext_comm_name)
	private TextView edittext_comm_name;// 获取商品名
	@ViewInject(R.id.textview_commodity_name)
	private TextView textview_commodity_name;// 获取商品名
	@ViewInject(R.id.relativelayout_comm_barcode)
	private RelativeLayout relativelayout_comm_barcode;// 获取商品条形码
	@ViewInject(R.id.edittext_comm_barcode)
	private TextView edittext_comm_barcode;// 获取商品条形码

	@ViewInject(R.id.textview_comm_brevity_code)
	private TextView textview_comm_brevity_code;

	@ViewInject(R.id.textview_comm_status)
	private TextView textview_comm_status;// 商品状态

	@ViewInject(R.id.textview_comm_status_left)
	private TextView textview_comm_status_left;// 状态左侧提示

	@ViewInject(R.id.lv_expiry)
	private LinearLayout lv_expiry;// 过期时间

	@ViewInject(R.id.tv_expire)
	private TextView tv_expire;// 过期时间

	@ViewInject(R.id.lv_comm_sales)
	private LinearLayout lv_comm_sales;// 总销售数量

	@ViewInject(R.id.tv_comm_sales)
	private TextView tv_comm_sales;// 总销售数量

	@ViewInject(R.id.lv_ingredient_sales)
	private LinearLayout lv_ingredient_sales;// 成品销售数量

	@ViewInject(R.id.tv_ingredient_sales)
	private TextView tv_ingredient_sales;// 成品销售数量

	@ViewInject(R.id.tv_total_num_left)
	private TextView tv_total_num_left;// 左侧提示的叙述 总库存数量

	@ViewInject(R.id.tv_total_num)
	private TextView tv_total_num;// 数量

	@ViewInject(R.id.tv_total_price)
	private TextView tv_total_price;// 总价格
	@ViewInject(R.id.lv_total_num)
	private LinearLayout lv_total_num;// 总数量
	@ViewInject(R.id.lv_total_price)
	private LinearLayout lv_total_price;// 总价格

	@ViewInject(R.id.edittext_comm_dis)
	private TextView edittext_comm_dis;// 描述
	@ViewInject(R.id.linearlayout_comm_dis)
	private LinearLayout linearlayout_comm_dis;// 描述外布局
	@ViewInject(R.id.text_comm_dis)
	private TextView text_comm_dis;// 描述

	@ViewInject(R.id.lv_produce)
	private ListView lv_produce;// 产品列表

	/**
	 * False while the load request started by initControls is pending; both web callbacks set it
	 * back to true.
	 */
	private boolean clickable = true;
	private Context context;
	private GlobalInfo globalInfo;
	private CustomerControl_ProgressBar progress;
	private WebUtil_GetCommodityByCommodityid webUtil_GetCommodityByCommodityid;

	private String commodityid;
	private String qrcode;

	/**
	 * Set once a child screen returns without deleting the commodity; from then on both the back
	 * key and the back view return RESULT_OK.
	 */
	private boolean ifFresh = false;
	/**
	 * Shared by the edit, add-product and product-detail screens, so one onActivityResult branch
	 * handles all of their returns.
	 */
	private final int CODE_FRESH_DETAILE = 4001;
	private Config config;

	/**
	 * Scroll offset limit for the action bar colour; it starts at 140 and is replaced by the
	 * pager's measured height after its first layout, which happens only when there are images.
	 */
	private int TOP_DISTANCE_Y = 140;
	private boolean isInTopDistance = true;

	private List<String> permissions;

	/**
	 * Taken from the "compile" intent extra; when true the edit button stays hidden whatever the
	 * permissions.
	 */
	private boolean compile = false;
	private final int CODE_MEMOES = 1002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commoditys_detaile);
		ViewUtils.inject(this);
		context = this;
		// The application object supplies the shared activity list, the logged-in employee and the
		// config used below.
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		li_comm_qr_code.setOnClickListener(this);

		// Permission codes of the current employee; fixed codes are checked here and in
		// initControls.
		permissions = globalInfo.getEmployee().getPermissions();

		commodityid = getIntent().getStringExtra("commodityid");
		compile = getIntent().getBooleanExtra("compile", false);
		config = globalInfo.getConfig();

		if (permissions.contains("3895abbab4")) {
			tv_addProduct.setVisibility(View.VISIBLE);
		} else {
			tv_addProduct.setVisibility(View.GONE);
		}

		// Built with this activity as the callback, so results arrive in
		// onGetCommodityByCommodityidSuccess or onGetCommodityByCommodityidFailde.
		webUtil_GetCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(
				context, this);

		// Must run after the web util is built, because initControls issues the first request.
		initControls();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child that finishes without a result intent triggers neither a close nor a reload.
		if (data != null) {
			switch (requestCode) {
			case CODE_FRESH_DETAILE:

				boolean ifDel = data.getBooleanExtra("ifDel", false);
				// A deleted commodity is not reloaded: this screen passes RESULT_OK with its own
				// intent and closes.
				if (ifDel) {
					setResult(RESULT_OK, getIntent());
					finish();
				} else {
					// Marks the data as changed, then shows progress and fetches the commodity
					// again, so the success callback redraws every field.
					ifFresh = true;
					showProgressbar();
					webUtil_GetCommodityByCommodityid
							.getCommodityByCommodityid(commodityid);
				}

				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// After a refresh the back key sets RESULT_OK and finishes without calling the superclass
		// handler; otherwise the default back handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && ifFresh) {
			setResult(RESULT_OK, getIntent());
			finish();
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@OnClick(R.id.layout_actionbar_backview)
	private void onBackClick(View view) {
		// The caller gets RESULT_OK only when something changed; otherwise the activity's default
		// result is left.
		if (ifFresh) {
			setResult(RESULT_OK, getIntent());
		}
		finish();
	}

	@OnClick(R.id.textview_actionbar_edit)
	private void onEditClick(View view) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Ingredient_AddOrUpdate.class);
		intent.putExtra("commodityid", commodityid);
		startActivityForResult(intent, CODE_FRESH_DETAILE);
	}

	@OnClick(R.id.tv_addProduct)
	private void addProClick(View view) {
		// The fast double-click guard stops rapid taps from opening the add screen twice.
		if (!CommonMethod.isFastDoubleClick()) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Ingredient_Product_AddorU.class);
			Product product = getNullPro();
			intent.putExtra("product", product);
			startActivityForResult(intent, CODE_FRESH_DETAILE);
		}
	}

	/**
	 * Builds a new product linked to the loaded commodity, with points_default and sell both
	 * preset to true, for the add screen.
	 */
	private Product getNullPro() {
		Product product = new Product();
		product.setCommodity(commodity);

		product.setPoints_default(true);
		product.setSell(true);
		return product;
	}

	private void initControls() {

		textview_actinbar_title.setText(R.string.comm_ingre_detaile);

		// For ingredients the QR entry and the total sales row are hidden, and the status and
		// description labels use ingredient wording.
		li_comm_qr_code.setVisibility(View.GONE);

		lv_comm_sales.setVisibility(View.GONE);
		textview_comm_status_left.setText(R.string.useit);
		text_comm_dis.setText(R.string.comm_ingre_dis);
		textview_commodity_name.setText(getResources().getString(
				R.string.comm_ingre_name));

		// The edit button shows only when not opened with compile set and the employee holds the
		// edit permission code.
		if (compile) {
			textview_actionbar_edit.setVisibility(View.GONE);
		} else {
			if (permissions.contains("4eec3011c6")) {
				textview_actionbar_edit.setVisibility(View.VISIBLE);
			} else {
				textview_actionbar_edit.setVisibility(View.GONE);
			}
		}

		// Progress is shown before the request; whichever callback arrives dismisses it.
		clickable = false;
		showProgressbar();
		webUtil_GetCommodityByCommodityid.getCommodityByCommodityid(commodityid);
	}

	/**
	 * Kept in a field so the callbacks can dismiss it; each call replaces the previous dialog
	 * reference.
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context,
				getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/**
	 * Called only when the commodity has at least one image; it makes the pager visible and hooks
	 * up the scroll listeners.
	 */
	private void initViewPager(final List<String> list) {
		relativelayout_viewpager.setVisibility(View.VISIBLE);
		// Scroll listeners are registered only here, so without images the action bar keeps the
		// green colour set in setCommInfo.
		scroll_RatioLayout.setScrollListener(this);
		scroll_RatioLayout.setBottomListener(this);
		ViewTreeObserver vto2 = loopViewPager.getViewTreeObserver();
		// One-shot listener: it removes itself on the first layout and records the pager height as
		// the colour threshold.
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				loopViewPager.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
				TOP_DISTANCE_Y = loopViewPager.getHeight();

			}
		});

		Adapter_Comm_ViewPager aComm_ViewPager = new Adapter_Comm_ViewPager(
				context, list);
		loopViewPager.setAdapter(aComm_ViewPager);
		loopViewPager.setBoundaryCaching(true);

		// One dot per image, built before the page listener so the indexes match.
		initDots(list.size());

		loopViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Selects only the dot whose index equals the page; with 3 images and page 1, dot
				// 1 is selected and dots 0 and 2 are cleared.
				for (int i = 0; i < ll_viewpager_pointer.getChildCount(); i++) {
					if (i == arg0) {
						ll_viewpager_pointer.getChildAt(i).setSelected(true);
					} else {
						ll_viewpager_pointer.getChildAt(i).setSelected(false);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private void initDots(int count) {
		// Old dots are removed first so a reload does not add duplicates; count must be at least 1
		// because child 0 is selected afterwards.
		ll_viewpager_pointer.removeAllViews();
		for (int j = 0; j < count; j++) {
			ll_viewpager_pointer.addView(initDot());
		}
		ll_viewpager_pointer.getChildAt(0).setSelected(true);
	}

	private View initDot() {
		return LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.item_comm_dot, null);
	}

	private Commodity commodity;

	@Override
	public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
		clickable = true;
		progress.dismiss();
		// A success response with an empty commodity id counts as not found: a dialog is shown and
		// the commodity field keeps its previous value.
		if (TextUtils.isEmpty(commodity.getCommodityid())) {
			showDialog(getString(R.string.noCommodity));
			return;
		}
		this.commodity = commodity;
		setCommInfo(commodity);
	}

	private void setCommInfo(final Commodity commodity) {
		// Add-product is hidden when the commodity has a parent id and the sync config's is_syn is
		// 0; nothing here shows it again.
		if (!TextUtils.isEmpty(commodity.getCommoditypid())
				&& config.getSyn_commodity().getIs_syn() == 0) {
			tv_addProduct.setVisibility(View.GONE);
		}
		textview_comm_category.setText(commodity.getCategory()
				.getCategory_name());
		edittext_comm_name.setText(commodity.getCommodity_name());
		relativelayout_comm_barcode.setVisibility(View.GONE);
		textview_comm_brevity_code.setText(commodity.getBrevity_code());

		if (commodity.getStatus() == 0) {
			textview_comm_status.setText(R.string.ban);
		} else {
			textview_comm_status.setText(R.string.allow);
		}

		// Expiry shows only for a positive value, as the number followed by the label
		// DataConst.map_dmy gives for expire_type.
		if (commodity.getExpire() > 0) {
			lv_expiry.setVisibility(View.VISIBLE);
			tv_expire.setText(commodity.getExpire()
					+ DataConst.map_dmy.get(commodity.getExpire_type()));
		} else {
			lv_expiry.setVisibility(View.GONE);
		}

		final List<Product> products = commodity.getProducts();
		Adapter_Comm_ProduceListView adapterCommProduceListView = new Adapter_Comm_ProduceListView(
				context, products);
		lv_produce.setAdapter(adapterCommProduceListView);

		lv_produce.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// The parent commodity is attached to the product before it is passed on, and the
				// return goes through CODE_FRESH_DETAILE so the list reloads.
				Product product = products.get(position);
				product.setCommodity(commodity);
				Intent intent = new Intent();
				intent.setClass(context, Activity_Ingredient_Product_Detaile.class);
				intent.putExtra("productid", product.getProductid());
				intent.putExtra("product", product);
				startActivityForResult(intent, CODE_FRESH_DETAILE);
			}
		});

		List<Unit> units = commodity.getUnits();
		Unit unit_de = null;
		// Picks the unit flagged as default; if several are flagged the last wins, and with none
		// the quantity texts are left unset.
		if (units != null && units.size() > 0) {
			for (Unit unit : units) {
				if (unit.isIs_default()) {
					unit_de = unit;
				}
			}
		}

		if (commodity.getIngredient_sales() == 0) {
			lv_ingredient_sales.setVisibility(View.GONE);
		} else {
			lv_ingredient_sales.setVisibility(View.VISIBLE);
		}

		if (unit_de != null) {
			// Quantities are shown as value*100/min_unit_conversion; type 0 uses integer division,
			// so a total of 5 with conversion 300 gives 500/300 = 1.
			if (unit_de.getType() == 0) {
				tv_total_num.setText(""
						+ commodity.getTotal_num() * 100
								/ unit_de.getMin_unit_conversion());
				tv_comm_sales.setText(""
						+ commodity.getSales() * 100
								/ unit_de.getMin_unit_conversion());

				tv_ingredient_sales.setText(""
						+ commodity.getIngredient_sales() * 100
								/ unit_de.getMin_unit_conversion());

			} else {
				// Other unit types divide as doubles and go through formatToString, so
				// 5*100.0/300.0 gives about 1.667 before formatting.
				tv_total_num.setText(""
						+ CommonMethod
								.formatToString((commodity
										.getTotal_num() * 100.0)
										/ (double) unit_de
												.getMin_unit_conversion()));
				tv_comm_sales.setText(""
						+ CommonMethod.formatToString((commodity
								.getSales() * 100.0)
								/ (double) unit_de.getMin_unit_conversion()));
				tv_ingredient_sales
						.setText(""
								+ CommonMethod
										.formatToString((commodity
												.getIngredient_sales() * 100.0)
												/ (double) unit_de
														.getMin_unit_conversion()));

			}
		}

		// The total price is held in hundredths; 1234 becomes 12.34 before formatToString.
		tv_total_price.setText(CommonMethod.formatToString((commodity
				.getTotal_price()) / 100.0));

		// 控制显示
		if (commodity.getIs_inventory() == 0) {
			lv_total_num.setVisibility(View.GONE);
			lv_total_price.setVisibility(View.GONE);
		} else if (commodity.getIs_inventory() == 1) {
			lv_total_num.setVisibility(View.VISIBLE);
			lv_total_price.setVisibility(View.VISIBLE);
		} else {
			lv_total_num.setVisibility(View.VISIBLE);
			lv_total_price.setVisibility(View.GONE);
			tv_total_num_left.setText(R.string.comm_total_sell_out_num);
			if (unit_de != null) {
				if (unit_de.getType() == 0) {
					tv_total_num.setText(commodity.getSell_out_num() * 100
							/ unit_de.getMin_unit_conversion() + unit_de.getName());
				} else {
					tv_total_num
							.setText(CommonMethod
									.formatToString((commodity
											.getSell_out_num() * 100.0)
											/ (double) unit_de
													.getMin_unit_conversion())
									+ unit_de.getName());
				}
			}

		}

		// The description block appears only when the text is non-empty.
		if (!CheckEmptyUtils.isEmpty(commodity.getCommodity_des())) {
			edittext_comm_dis.setText(commodity.getCommodity_des());
			linearlayout_comm_dis.setVisibility(View.VISIBLE);
		} else {
			linearlayout_comm_dis.setVisibility(View.GONE);
		}

		if (commodity.getImages() != null && commodity.getImages().size() > 0) {
			initViewPager(commodity.getImages());
		} else {
			// With no images the pager is never built, so the action bar is set green and the
			// view_zw spacer is shown instead.
			relativelayout_actionbar.setBackgroundColor(getResources().getColor(
					R.color.green_login));
			view_zw.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onGetCommodityByCommodityidFailde(String errorMessage) {
		// On failure the screen is made clickable again, progress is dismissed and the server
		// message is shown.
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	private void changTop() {

		// The colour follows the flag set in onScrollChanged: statusbarcolor over the image area,
		// green_login once scrolled past it.
		if (isInTopDistance) {
			// 仍在顶部图片区域内
			relativelayout_actionbar.setBackgroundColor(getResources().getColor(R.color.statusbarcolor));
		} else {
			// 已滚出顶部图片区域
			relativelayout_actionbar.setBackgroundColor(getResources().getColor(R.color.green_login));

		}
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// t is the vertical offset; with the threshold at 140, t = 140 still counts as inside and
		// 141 as outside.
		isInTopDistance = t <= TOP_DISTANCE_Y;

		changTop();
	}

	/**
	 * Reaching the bottom of the layout triggers nothing.
	 */
	@Override
	public void onBottom() {
	}

	/**
	 * Unlike showAlertDialog_SingleModel, this builder gets an explicit listener that dismisses
	 * the dialog when OK is pressed.
	 */
	private void showDialog(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(message)
				.setSingleModeWhitListener(
						getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the QR screen for this commodity id without waiting for a result.
		case R.id.li_comm_qr_code:// 查看二维码
			Intent intent = new Intent();
			intent.setClass(context, Activity_Commodity_Qr_Code.class);
			intent.putExtra("commodityid", commodityid);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
