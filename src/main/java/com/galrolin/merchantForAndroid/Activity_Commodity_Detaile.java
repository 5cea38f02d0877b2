/*
 * Shows one commodity's details, loaded by id through the web helper, and opens the screens for
 * editing it, adding a product, viewing a product and showing a QR code. onCreate reads the id,
 * the "compile" flag, the employee permissions and the inventory setting, then initControls shows
 * a progress bar and starts the request. The result arrives in onGetCommodityByCommodityidSuccess
 * or onGetCommodityByCommodityidFailde, and both dismiss that progress bar. On success,
 * setCommInfo fills the views and, when there are images, builds the looping image pager whose
 * height becomes the scroll threshold for the action bar color. Child screens started with
 * CODE_FRESH_DETAILE either close this screen or make it reload and set ifFresh, so leaving
 * reports RESULT_OK to the caller.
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

@SuppressLint("ResourceAsColor")
public class Activity_Commodity_Detaile extends Activity_Base implements
		Interface_GetCommodityByCommodityid, Scroll_RatioLayout.BottomListener,
		Scroll_RatioLayout.onScrollListener,View.OnClickListener {
	private Context context;
	private Config config;

	@ViewInject(R.id.tv_expire)
	private TextView tv_expire;
	@ViewInject(R.id.tv_ingredient_sales)
	private TextView tv_ingredient_sales;
	@ViewInject(R.id.tv_comm_sales)
	private TextView tv_comm_sales;
	@ViewInject(R.id.textview_comm_brevity_code)
	private TextView textview_comm_brevity_code;
	@ViewInject(R.id.lv_expiry)
	private LinearLayout lv_expiry;
	@ViewInject(R.id.lv_produce)
	private ListView lv_produce;
	@ViewInject(R.id.linearlayout_comm_dis)
	private LinearLayout linearlayout_comm_dis;
	@ViewInject(R.id.edittext_comm_dis)
	private TextView edittext_comm_dis;
	@ViewInject(R.id.tv_addProduct)
	private TextView tv_addProduct;
	@ViewInject(R.id.rl_comm_status)
	private LinearLayout rl_comm_status;
	@ViewInject(R.id.textview_comm_status)
	private TextView textview_comm_status;
	@ViewInject(R.id.textview_actionbar_edit)
	private TextView textview_actionbar_edit;
	@ViewInject(R.id.li_comm_qr_code)
	private LinearLayout li_comm_qr_code;

	@ViewInject(R.id.lv_comm_sales)
	private LinearLayout lv_comm_sales;

	@ViewInject(R.id.lv_ingredient_sales)
	private LinearLayout lv_ingredient_sales;

	@ViewInject(R.id.lv_total_num)
	private LinearLayout lv_total_num;
	@ViewInject(R.id.tv_total_num)
	private TextView tv_total_num;
	@ViewInject(R.id.tv_total_num_left)
	private TextView tv_total_num_left;
	@ViewInject(R.id.lv_total_price)
	private LinearLayout lv_total_price;
	@ViewInject(R.id.tv_total_price)
	private TextView tv_total_price;

	@ViewInject(R.id.textview_comm_category)
	private TextView textview_comm_category;
	@ViewInject(R.id.edittext_comm_name)
	private TextView edittext_comm_name;
	@ViewInject(R.id.relativelayout_comm_barcode)
	private RelativeLayout relativelayout_comm_barcode;
	@ViewInject(R.id.edittext_comm_barcode)
	private TextView edittext_comm_barcode;

	/**
	 * Set false before the first request and set true again by both request callbacks.
	 */
	private boolean clickable = true;
	private GlobalInfo globalInfo;

	/**
	 * Holds the dialog from the latest showProgressbar call, which the success and failure
	 * callbacks dismiss.
	 */
	private CustomerControl_ProgressBar progress;
	private WebUtil_GetCommodityByCommodityid webUtil_GetCommodityByCommodityid;
	private String qrcode;
	@ViewInject(R.id.viewpager)
	private LoopViewPager loopViewPager;
	@ViewInject(R.id.viewpager_pointer)
	private LinearLayout ll_viewpager_pointer;
	@ViewInject(R.id.scroll_layout)
	private Scroll_RatioLayout scroll_RatioLayout;
	@ViewInject(R.id.relativelayout_actionbar)
	private RelativeLayout relativelayout_actionbar;

	@ViewInject(R.id.relativelayout_viewpager)
	private RelativeLayout relativelayout_viewpager;

	/**
	 * Request code shared by the edit, add-product and product-detail screens, and the only code
	 * onActivityResult acts on.
	 */
	private final int CODE_FRESH_DETAILE = 4001;

	private List<String> permissions;
	private Commodity commodity;
	/**
	 * Becomes true once a child screen returns without a delete, so the back key and back button
	 * then report RESULT_OK.
	 */
	private boolean ifFresh = false;
	/**
	 * Copied from the config at creation; it decides whether the expiry, ingredient-sales and
	 * total rows can show.
	 */
	private boolean commodity_inventory;
	private String commodityid;
	/**
	 * Scroll offset up to which the action bar keeps the status-bar color: 140 until the pager is
	 * laid out, then the pager's height.
	 */
	private int TOP_DISTANCE_Y = 140;

	private boolean isInTopDistance = true;

	@ViewInject(R.id.view_zw)
	private View view_zw;

	/**
	 * Read from the "compile" extra; when true the edit button is hidden, and the flag is passed
	 * on to the product detail screen.
	 */
	private boolean compile = false;

	private final int CODE_MEMOES = 1002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commoditys_detaile);
		ViewUtils.inject(this);
		context = this;
		globalInfo = ((GlobalInfo) context.getApplicationContext());
		globalInfo.addActivityToAllActivitys(this);
		li_comm_qr_code.setOnClickListener(this);
		// Must be read before initControls, which checks these codes to decide which buttons show.
		permissions = globalInfo.getEmployee().getPermissions();
		commodityid = getIntent().getStringExtra("commodityid");
		compile = getIntent().getBooleanExtra("compile", false);
		config = globalInfo.getConfig();
		commodity_inventory = config.isCommodity_inventory();

		// The helper gets this activity as its listener, so its results come back through the two
		// callback methods below.
		webUtil_GetCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(
				context, this);
		// Runs last because it needs the permissions, the compile flag and the web helper set
		// above.
		initControls();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that carries no data intent is ignored, whatever its result code.
		if (data != null) {
			switch (requestCode) {
			case CODE_FRESH_DETAILE:
				// A true "ifDel" from the child closes this screen at once, passing RESULT_OK with
				// its own launch intent back to the caller.
				if (data.getBooleanExtra("ifDel", false)) {
					setResult(RESULT_OK, getIntent());
					finish();
				} else {
					// Otherwise reload the commodity so the edits show, and remember to tell the
					// caller on exit.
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
		// Back is only handled here after a reload; every other key, and back without a reload,
		// goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && ifFresh) {
			setResult(RESULT_OK, getIntent());
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	@OnClick(R.id.imagebutton_actionbar_back)
	private void onBackClick(View view) {
		// Leaving without any reload sets no result.
		if (ifFresh) {
			setResult(RESULT_OK, getIntent());
		}
		finish();
	}

	/**
	 * 编辑商品
	 * 
	 * @param view
	 */
	@OnClick(R.id.textview_actionbar_edit)
	private void onEditClick(View view) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Commodity_AddOrUpdate_New.class);
		intent.putExtra("commodityid", commodityid);
		// Uses the refresh request code, so returning from the editor either reloads or closes
		// this screen.
		startActivityForResult(intent, CODE_FRESH_DETAILE);
	}

	/**
	 * 添加产品
	 */
	@OnClick(R.id.tv_addProduct)
	private void addProClick(View view) {
		// The double-click guard stops a second add screen from opening on quick taps.
		if (CommonMethod.isFastDoubleClick()) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(context, Activity_Commodity_Product_AddorU.class);
		intent.putExtra("product", getNullPro());
		startActivityForResult(intent, CODE_FRESH_DETAILE);
	}

	/**
	 * Builds a blank product linked to the loaded commodity, with points-default and sell both on;
	 * commodity is still null if loading has not succeeded.
	 */
	private Product getNullPro() {
		Product product = new Product();
		product.setCommodity(commodity);
		product.setPoints_default(true);
		product.setSell(true);
		return product;
	}

	private void initControls() {

		// The permission codes are compared as opaque strings against the employee's list.
		if (permissions.contains("3895abbab4")) {
			tv_addProduct.setVisibility(View.VISIBLE);

		} else {
			tv_addProduct.setVisibility(View.GONE);

		}
		// The compile flag hides the edit button whatever the permissions are.
		if (compile) {
			textview_actionbar_edit.setVisibility(View.GONE);
		} else {
			if (permissions.contains("4eec3011c6")) {
				textview_actionbar_edit.setVisibility(View.VISIBLE);
			} else {
				textview_actionbar_edit.setVisibility(View.GONE);
			}
		}
		clickable = false;

		// The request's result arrives asynchronously in one of the two callbacks.
		showProgressbar();
		webUtil_GetCommodityByCommodityid
				.getCommodityByCommodityid(commodityid);

	}

	/**
	 * 显示进度框
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(context, getResources()
				.getString(R.string.wait), false, null);
	}

	/**
	 * 设置弹窗
	 * 
	 * @param messageFailde
	 *            void
	 */
	private void showAlertDialog_SingleModel(String messageFailde) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(messageFailde)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/**
	 * viewpage设置
	 * 
	 * @param images
	 */
	private void initViewPager(List<String> images) {

		// Only called when the commodity has at least one image.
		relativelayout_viewpager.setVisibility(View.VISIBLE);
		// The scroll listeners are only registered here, so without images the action bar color
		// stays fixed while scrolling.
		scroll_RatioLayout.setScrollListener(this);
		scroll_RatioLayout.setBottomListener(this);
		// The listener removes itself on the first layout pass and takes the pager's measured
		// height as the color-change threshold.
		ViewTreeObserver vto2 = loopViewPager.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				loopViewPager.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
				TOP_DISTANCE_Y = loopViewPager.getHeight();
			}
		});

		Adapter_Comm_ViewPager aComm_ViewPager = new Adapter_Comm_ViewPager(
				context, images);
		loopViewPager.setAdapter(aComm_ViewPager);
		loopViewPager.setBoundaryCaching(true);

		// The dots are created before the page listener, so every position the pager reports has a
		// dot.
		initDots(images.size());
		loopViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// Selects only the dot whose index equals the page; with 3 images and position 1,
				// only the second dot is selected.
				for (int i = 0; i < ll_viewpager_pointer.getChildCount(); i++) {
					if (i == position) {
						ll_viewpager_pointer.getChildAt(i).setSelected(true);
					} else {
						ll_viewpager_pointer.getChildAt(i).setSelected(false);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	/**
	 * 初始化小圆点
	 * 
	 * @param size
	 */
	private void initDots(int size) {
		// 移除所有点
		ll_viewpager_pointer.removeAllViews();

		// One dot per image, in page order.
		for (int j = 0; j < size; j++) {
			ll_viewpager_pointer.addView(initDot());
		}
		// The first page starts selected; callers pass at least one image, so child 0 exists.
		ll_viewpager_pointer.getChildAt(0).setSelected(true);
	}

	/**
	 * 初始化小圆点
	 * 
	 * @return
	 */
	private View initDot() {
		return LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.item_comm_dot, null);
	}

	@Override
	public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
		// Set again here so the screen responds after the request has finished.
		clickable = true;
		progress.dismiss();
		// A response with an empty commodity id means it was not found: a dialog shows, and the
		// fields and the commodity field are left unchanged.
		if (TextUtils.isEmpty(commodity.getCommodityid())) {
			showDialog(getString(R.string.noCommodity));
		} else {
			this.commodity = commodity;
			setCommInfo(commodity);

		}

	}

	private void setCommInfo(Commodity commodity) {
		// 同步而来的商品，未开启同步时隐藏添加产品
		if (!TextUtils.isEmpty(commodity.getCommoditypid())) {
			// A sync setting of 0 hides the add-product button, but only for commodities that have
			// a parent id.
			if (config.getSyn_commodity().getIs_syn() == 0) {
				tv_addProduct.setVisibility(View.GONE);
			}
		}

		textview_comm_category.setText(commodity.getCategory()
				.getCategory_name());
		edittext_comm_name.setText(commodity.getCommodity_name());
		relativelayout_comm_barcode.setVisibility(View.GONE);

		textview_comm_brevity_code.setText(commodity.getBrevity_code());

		// A status of 0 shows the past-due text, and any other value shows the on-shelf text.
		if (commodity.getStatus() == 0) {
			textview_comm_status.setText(R.string.past_due);
		} else {
			textview_comm_status.setText(R.string.grounding);
		}

		if (commodity_inventory) {
			// The expiry row needs both the inventory setting and a positive expire value.
			if (commodity.getExpire() > 0) {
				lv_expiry.setVisibility(View.VISIBLE);
				if (!CheckEmptyUtils.isEmpty(DataConst.map_dmy
						.get(commodity.getExpire_type() != null))) {
					;
				}
				// The text is the number followed by the label that map_dmy holds for expire_type.
				tv_expire.setText(commodity.getExpire()
						+ DataConst.map_dmy.get(commodity.getExpire_type()));
			} else {
				lv_expiry.setVisibility(View.GONE);
			}
		} else {
			lv_expiry.setVisibility(View.GONE);
		}

		final List<Product> products = commodity.getProducts();

		final Adapter_Comm_ProduceListView adapterCommProduceListView = new Adapter_Comm_ProduceListView(
				context, products);
		lv_produce.setAdapter(adapterCommProduceListView);
		// The clicked product gets the current commodity attached and is passed along with its id
		// and the compile flag; the shared request code makes its return reload this screen.
		lv_produce.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
									long id) {
				Product product = products.get(position);
				product.setCommodity(commodity);
				Intent intent = new Intent();
				intent.setClass(context,
						Activity_Commodity_Product_Detaile.class);
				intent.putExtra("productid", product.getProductid());
				intent.putExtra("product", product);
				intent.putExtra("compile", compile);
				startActivityForResult(intent, CODE_FRESH_DETAILE);
			}
		});
		// If several units are flagged default, the last one in the list wins; with none, the
		// quantity texts below are left as they were.
		Unit unit_de = null;
		List<Unit> units = commodity.getUnits();
		if (units != null && units.size() > 0) {
			for (Unit unit : units) {
				if (unit.isIs_default()) {
					unit_de = unit;
				}
			}
		}

		// Ingredient sales show only with inventory on and a nonzero value.
		if (commodity_inventory && commodity.getIngredient_sales() != 0) {
			lv_ingredient_sales.setVisibility(View.VISIBLE);
		} else {
			lv_ingredient_sales.setVisibility(View.GONE);
		}

		if (unit_de != null) {
			// Quantities are multiplied by 100, then divided by the default unit's conversion.
			// Type 0 uses integer division, so 5 with conversion 300 gives 500/300 = 1; other
			// types use double division, giving 1.666…, which is then formatted by
			// CommonMethod.formatToString.
			if (unit_de.getType() == 0) {
				tv_total_num
						.setText((commodity.getTotal_num() * 100)
								/ unit_de.getMin_unit_conversion() + "");
				tv_comm_sales.setText((commodity.getSales() * 100)
						/ unit_de.getMin_unit_conversion() + "");
				tv_ingredient_sales
						.setText((commodity.getIngredient_sales() * 100)
								/ unit_de.getMin_unit_conversion() + "");
			} else {
				tv_total_num.setText(CommonMethod.formatToString((commodity
						.getTotal_num() * 100.0)
						/ unit_de.getMin_unit_conversion())
						+ "");
				tv_comm_sales.setText(CommonMethod.formatToString((commodity
						.getSales() * 100.0) / unit_de.getMin_unit_conversion())
						+ "");
				tv_ingredient_sales.setText(CommonMethod
						.formatToString((commodity.getIngredient_sales() * 100.0)
								/ unit_de.getMin_unit_conversion()) + "");
			}
		}

		// The total price is divided by 100.0, so 12345 becomes 123.45 before formatting.
		tv_total_price.setText(CommonMethod
				.formatToString(commodity.getTotal_price() / 100.0));

		// 是否显示总库存
		if (!commodity_inventory) {
			lv_total_num.setVisibility(View.GONE);
			lv_total_price.setVisibility(View.GONE);
		} else {
			// An is_inventory of 0 hides both rows, 1 shows both, and any other value shows only
			// the count row, relabelled as the sold-out count.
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
				if (unit_de == null) {
					// Without a default unit the count cannot be converted.
				} else if (unit_de.getType() == 0) {
					tv_total_num.setText((commodity.getSell_out_num() * 100)
							/ unit_de.getMin_unit_conversion()
							+ unit_de.getName());
				} else {
					tv_total_num.setText(CommonMethod
							.formatToString((commodity.getSell_out_num() * 100.0)
									/ unit_de.getMin_unit_conversion())
							+ unit_de.getName());
				}

			}
		}

		// This applies even when the inventory setting is off, so an is_inventory of 2 always
		// shows the sold-out count row.
		if (commodity.getIs_inventory() == 2) {
			lv_total_num.setVisibility(View.VISIBLE);
			tv_total_num_left.setText(R.string.comm_total_sell_out_num);
			if (unit_de == null) {
				// Without a default unit the count cannot be converted.
			} else if (unit_de.getType() == 0) {
				tv_total_num.setText((commodity.getSell_out_num() * 100)
						/ unit_de.getMin_unit_conversion() + unit_de.getName());
			} else {
				tv_total_num.setText(CommonMethod
						.formatToString((commodity.getSell_out_num() * 100.0)
								/ unit_de.getMin_unit_conversion())
						+ unit_de.getName());
			}

		}

		// The description block appears only when the text is not empty.
		if (!CheckEmptyUtils.isEmpty(commodity.getCommodity_des())) {
			edittext_comm_dis.setText(commodity.getCommodity_des());
			linearlayout_comm_dis.setVisibility(View.VISIBLE);
		} else {
			linearlayout_comm_dis.setVisibility(View.GONE);
		}

		// With images, the pager shows and the placeholder view hides; without them, the pager
		// hides, the action bar gets a fixed green color and the placeholder shows.
		if (commodity.getImages() != null && commodity.getImages().size() > 0) {
			initViewPager(commodity.getImages());
			view_zw.setVisibility(View.GONE);
		} else {
			relativelayout_viewpager.setVisibility(View.GONE);
			relativelayout_actionbar.setBackgroundColor(getResources()
					.getColor(R.color.green_login));
			view_zw.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onGetCommodityByCommodityidFailde(String errorMessage) {
		// On failure the server's message is shown, and this screen stays open with whatever it
		// displayed before.
		clickable = true;
		progress.dismiss();

		showAlertDialog_SingleModel(errorMessage);
	}

	private void changTop() {

		// Inside the threshold the bar uses the status-bar color, and past it the green color.
		if (isInTopDistance) {
			relativelayout_actionbar.setBackgroundColor(getResources()
					.getColor(R.color.statusbarcolor));
		} else {
			relativelayout_actionbar.setBackgroundColor(getResources()
					.getColor(R.color.green_login));
		}
	}



	/**
	 * Required by the bottom listener; reaching the bottom does nothing.
	 */
	@Override
	public void onBottom() {

	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// With the threshold at 140, a scroll of 100 keeps the status-bar color and a scroll of
		// 200 switches to green.
		isInTopDistance = t <= TOP_DISTANCE_Y ? true : false;
		changTop();
	}

	/**
	 * The OK button only closes the dialog; this screen stays open.
	 */
	private void showDialog(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				Activity_Commodity_Detaile.this);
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
		// Only the QR row is registered with this listener in onCreate; it opens the QR screen
		// with the id and expects no result.
		switch (v.getId()) {
		case R.id.li_comm_qr_code:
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
