/*
 * Shows a read-only detail screen for one commodity. onCreate reads the commodity id and a compile
 * flag from the launching intent, then initControls shows a progress dialog and asks
 * WebUtil_GetCommodityByCommodityid to load the record. The result comes back through
 * onGetCommodityByCommodityidSuccess or onGetCommodityByCommodityidFailde. setCommInfo fills the
 * bound views, puts the first product in the product panel and builds an image pager whose height
 * becomes the scroll threshold for recolouring the action bar. Editing opens another activity for
 * a result: a deletion closes this screen with RESULT_OK, and any other returned result reloads
 * the detail and sets ifFresh so that leaving later also reports RESULT_OK.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_ViewPager;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_RatioLayout;
import com.galrolin.merchantForAndroid.customerControls.loopViewPager.LoopViewPager;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.commodity.ComProductView;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class Activity_Commodity_Order_Detaile extends Activity_Base implements
		Interface_GetCommodityByCommodityid,Scroll_RatioLayout.BottomListener,Scroll_RatioLayout.onScrollListener,View.OnClickListener {

	@BindView(R.id.textview_comm_category)
	TextView textview_comm_category;
	@BindView(R.id.edittext_comm_name)
	TextView edittext_comm_name;
	@BindView(R.id.relativelayout_comm_barcode)
	RelativeLayout relativelayout_comm_barcode;
	@BindView(R.id.edittext_comm_barcode)
	TextView edittext_comm_barcode;
	@BindView(R.id.textview_comm_brevity_code)
	TextView textview_comm_brevity_code;
	@BindView(R.id.rl_comm_status)
	LinearLayout rl_comm_status;
	@BindView(R.id.textview_comm_status)
	TextView textview_comm_status;
	@BindView(R.id.edittext_comm_dis)
	TextView edittext_comm_dis;
	@BindView(R.id.linearlayout_comm_dis)
	LinearLayout linearlayout_comm_dis;
	@BindView(R.id.relativelayout_viewpager)
	RelativeLayout relativelayout_viewpager;
	@BindView(R.id.viewpager)
	LoopViewPager loopViewPager;
	@BindView(R.id.viewpager_pointer)
	LinearLayout ll_viewpager_pointer;
	@BindView(R.id.scroll_layout)
	Scroll_RatioLayout scroll_RatioLayout;
	@BindView(R.id.relativelayout_actionbar)
	RelativeLayout relativelayout_actionbar;
	@BindView(R.id.view_zw)
	View view_zw;
	@BindView(R.id.textview_actionbar_edit)
	TextView textview_actionbar_edit;
	@BindView(R.id.li_comm_qr_code)
	LinearLayout li_comm_qr_code;
	@BindView(R.id.lv_expiry)
	LinearLayout lv_expiry;
	@BindView(R.id.tv_expire)
	TextView tv_expire;
	@BindView(R.id.lv_products)
	LinearLayout lv_products;
	@BindView(R.id.tv_products)
	TextView tv_products;
	@BindView(R.id.lv_comm_product)
	ComProductView lv_comm_product;


	private boolean clickable = true;
	private Config config;
	private Commodity commodity;
	/**
	 * Set once the edit screen returns without a deletion. From then on both the back key and the
	 * back button finish with RESULT_OK and the launching intent.
	 */
	private boolean ifFresh = false;
	/**
	 * Request code for the edit screen, and the only request code that onActivityResult acts on.
	 */
	private final int CODE_FRESH_DETAILE = 4001;
	private Context context;
	private GlobalInfo globalInfo;
	private List<String> permissions;
	private CustomerControl_ProgressBar progress;
	private WebUtil_GetCommodityByCommodityid webUtil_GetCommodityByCommodityid;
	private String commodityid;
	private boolean commodity_inventory;
	private String qrcode;
	/**
	 * Scroll offset in pixels up to which the action bar keeps the status-bar colour. It starts at
	 * 140 and is replaced by the measured pager height after the pager's first layout.
	 */
	private int TOP_DISTANCE_Y = 140;
	private boolean isInTopDistance = true;
	/**
	 * Taken from the "compile" intent extra. When true, the edit action stays hidden whatever the
	 * employee's permissions are.
	 */
	private boolean compile = false;

	private final int CODE_MEMOES = 1002;

	/**
	 * The order matters here. ButterKnife.bind must run before any bound field is used, and
	 * globalInfo must be set before permissions and config are read, because initControls uses
	 * permissions and immediately starts the request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commoditys_order_detaile);
		ButterKnife.bind(this);
		context = this;
		globalInfo = ((GlobalInfo) context.getApplicationContext());
		globalInfo.addActivityToAllActivitys(this);
		li_comm_qr_code.setOnClickListener(this);
		permissions = globalInfo.getEmployee().getPermissions();

		// Used for the initial load, for every reload, and for the edit and QR screens.
		commodityid = getIntent().getStringExtra("commodityid");
		compile = getIntent().getBooleanExtra("compile", false);

		config=globalInfo.getConfig();
		commodity_inventory=config.isCommodity_inventory();
		webUtil_GetCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(
				context,Activity_Commodity_Order_Detaile.this);
		initControls();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that carry no Intent are ignored, so an edit screen that closes without data
		// neither reloads this screen nor finishes it.
		if(data!=null){
			switch (requestCode) {
			case CODE_FRESH_DETAILE:
				// A deletion finishes this screen with RESULT_OK. Otherwise the commodity is
				// fetched again and ifFresh is set, so the caller learns of the change when the
				// user leaves.
				boolean ifDel = data.getBooleanExtra("ifDel", false);
				if (ifDel) {
					setResult(Activity.RESULT_OK, getIntent());
					finish();
				}else {
					ifFresh=true;
					showProgressbar();
					webUtil_GetCommodityByCommodityid.getCommodityByCommodityid(commodityid);
				}
				break;
			default:
				break;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted, and only after a change; finish runs and false is
		// returned instead of the default handling. All other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && ifFresh) {
			setResult(Activity.RESULT_OK, getIntent());
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	@OnClick(R.id.button_actionbar_back)
	void onBackClick(View v) {
		// Unlike the back key, this always finishes. The OK result is added only when ifFresh is
		// set.
		if(ifFresh){
			setResult(Activity.RESULT_OK, getIntent());
		}
		finish();
	}
	@OnClick(R.id.textview_actionbar_edit)
	void onEditClick(View v) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Commodity_AddOrUpdate_New.class);
		intent.putExtra("commodityid", commodityid);
		// Started for a result so that onActivityResult can react to a deletion or an edit.
		startActivityForResult(intent, CODE_FRESH_DETAILE);
	}

	private Product getNullPro(){
		Product product=new Product();
		product.setCommodity(commodity);
		product.setPoints_default(true);
		product.setSell(true);
		return product;
	}

	private void initControls() {
		if(compile){
			textview_actionbar_edit.setVisibility(View.GONE);
		}else{
			// The edit action is visible only outside compile mode and only when the employee's
			// permission list contains the string checked here.
			if(permissions.contains("4eec3011c6")){
				textview_actionbar_edit.setVisibility(View.VISIBLE);
			}else{
				textview_actionbar_edit.setVisibility(View.GONE);
			}
		}
		clickable = false;
		// The progress dialog must exist before the request starts, because both callbacks dismiss
		// it.
		showProgressbar();
		webUtil_GetCommodityByCommodityid.getCommodityByCommodityid(commodityid);
	}
	/**
	 * Replaces the progress field on every call. A callback dismisses whichever dialog was shown
	 * last, so each request is paired with its own dialog.
	 */
	private void showProgressbar() {
		progress=CustomerControl_ProgressBar.show(context,
				getResources().getString(R.string.wait), false, null);
	}
	private void showAlertDialog_SingleModel(String message){
		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViewPager(List<String> list) {
		relativelayout_viewpager.setVisibility(View.VISIBLE);
		scroll_RatioLayout.setScrollListener(this);
		scroll_RatioLayout.setBottomListener(this);
		// 记录loopViewPager的高度作为顶部距离
		ViewTreeObserver vto2 = loopViewPager.getViewTreeObserver();
		// The listener removes itself on the first layout pass, so TOP_DISTANCE_Y is taken once,
		// from the real pager height rather than the default of 140.
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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
		/**
		 * 动态的创建小圆点
		 */
		initDots(list.size());

		// Selects the dot whose index equals the page position and clears all the others. For
		// example, with 3 images and position 1, only the second dot is selected.
		loopViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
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
	 * 初始化ViewPager上面的点，
	 *
	 * @param count 总数，有多少张图就是多少个点
	 */
	private void initDots(int count) {
		// Old dots are cleared first, so a reload after an edit does not add a second set.
		ll_viewpager_pointer.removeAllViews();
		// 设置点的总数
		for (int j = 0; j < count; j++) {
			// 动态加载布局
			ll_viewpager_pointer.addView(initDot());
		}
		// Needs count to be at least 1. setCommInfo ensures this by calling initViewPager only
		// with a non-empty image list.
		ll_viewpager_pointer.getChildAt(0).setSelected(true);
	}

	/**
	 * 加载一个ViewPager上面的点
	 */
	private View initDot() {
		return LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.item_comm_dot, null);
	}

	@Override
	public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
		clickable = true;
		progress.dismiss();
		// A response with an empty commodity id is treated as not found. The previously shown
		// commodity and views are kept, and only a notice appears.
		if (TextUtils.isEmpty(commodity.getCommodityid())) {
			showDialog(getString(R.string.noCommodity));
		} else {
			this.commodity = commodity;
			setCommInfo(commodity);
		}
	}

	/**
	 * Every section sets its own visibility both ways, so a reload after an edit correctly hides
	 * rows that have become empty. The category is read without a null check.
	 */
	private void setCommInfo(Commodity commodity) {
		textview_comm_category.setText(commodity.getCategory()
				.getCategory_name());
		edittext_comm_name.setText(commodity.getCommodity_name());
		if(!CheckEmptyUtils.isEmpty(commodity.getCode())){
			edittext_comm_barcode.setText(commodity.getCode());
			relativelayout_comm_barcode.setVisibility(View.VISIBLE);
		}else{
			relativelayout_comm_barcode.setVisibility(View.GONE);
		}
		textview_comm_brevity_code.setText(commodity.getBrevity_code());
		// A status of 0 shows the past-due text; any other value shows the grounding text.
		if (commodity.getStatus() == 0) {
			textview_comm_status.setText(R.string.past_due);
		} else {
			textview_comm_status.setText(R.string.grounding);
		}

		// The expiry row appears only when inventory tracking is on in the config and the expire
		// value is positive. Its text is the number followed by the label mapped from expire_type.
		if(commodity_inventory && commodity.getExpire()>0){
			lv_expiry.setVisibility(View.VISIBLE);
			String exp_define= DataConst.map_dmy.get(commodity.getExpire_type()!=null);
			if(!CheckEmptyUtils.isEmpty(exp_define)){

			}
			tv_expire.setText(commodity.getExpire()+DataConst.map_dmy.get(commodity.getExpire_type()));
		}else{
			lv_expiry.setVisibility(View.GONE);
		}

		List<Product> products = commodity.getProducts();
		// The product panel depends on product_num, not on the list size. When product_num is
		// non-zero, the first product in the list is shown.
		if(commodity.getProduct_num()==0){
			lv_products.setVisibility(View.GONE);
			lv_comm_product.setVisibility(View.GONE);
		}else{
			Product product = products.get(0);
			StringBuilder sb = new StringBuilder();
			String specification = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
			// The label is "spec/unit" when both are present, and only the one that is present
			// otherwise. For example, spec S with unit U gives "S/U", while an empty spec with
			// unit U gives "U".
			if(!CheckEmptyUtils.isEmpty(specification) && !CheckEmptyUtils.isEmpty(product.getCommodity_unit().getName())){
				sb.append(specification).append("/").append(product.getCommodity_unit().getName());
			}else if(CheckEmptyUtils.isEmpty(specification)){
				sb.append(product.getCommodity_unit().getName());
			}else if(CheckEmptyUtils.isEmpty(product.getCommodity_unit().getName())){
				sb.append(specification);
			}
			tv_products.setText(sb.toString());

			// The product's commodity is set to a new Commodity that carries only inventory,
			// units, stocks and sell-out data.
			Commodity comm = setProductCommodityData(commodity);

			product.setCommodity(comm);
			lv_comm_product.setData(product);
		}

		List<Unit> units = commodity.getUnits();
		if (units != null && units.size() > 0) {
			for (Unit unit : units) {
				if (unit.isIs_default()) {

				} else {
				}
			}
		}
		/*
		 * 商品描述
		 */
		if (!CheckEmptyUtils.isEmpty(commodity.getCommodity_des())) {
			edittext_comm_dis.setText(commodity.getCommodity_des());
			linearlayout_comm_dis.setVisibility(View.VISIBLE);
		} else {
			linearlayout_comm_dis.setVisibility(View.GONE);
		}
		// With images, the pager is shown and view_zw is hidden. Without images, the pager is
		// hidden, the action bar gets the solid green colour and view_zw is shown.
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

	/**
	 * Builds the reduced Commodity handed to ComProductView. Both the first-product path and the
	 * product picker use it, so the two panels receive the same fields.
	 */
	private Commodity setProductCommodityData(Commodity commodity) {
		Commodity comm = new Commodity();
		comm.setIs_inventory(commodity.getIs_inventory());
		comm.setUnits(commodity.getUnits());
		comm.setStocks(commodity.getStocks());
		comm.setProduct_sell_out(commodity.getProduct_sell_out());
		return comm;
	}

	/**
	 * Reads commodity, which is assigned only by a successful load, so this handler depends on
	 * that load having completed.
	 */
	@OnClick(R.id.lv_products)
	void onProductsClick(View v){
		final List<Product> products = commodity.getProducts();
		final AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
		builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
		// Items are added in list order, so the index the sheet reports maps directly to
		// products.get(index).
		for(Product product:products){
			String spec = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
			builder.addActionOtherOperation((CheckEmptyUtils.isEmpty(spec)?"":(spec+"/"))+product.getCommodity_unit().getName(),	R.color.green_login);
		}
		builder.setActionText_cancel_Color(R.color.text_right_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet,int index) {
				actionSheet.dismiss();
				// An index of -1 is ignored. Any other index updates the label and the product
				// panel for the chosen product.
				if(index!=-1){
					Product product = products.get(index);
					String spec = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
					// An empty spec gives only the unit name; otherwise the label is "spec/unit".
					tv_products.setText((CheckEmptyUtils.isEmpty(spec)?"":(spec+"/"))+ product.getCommodity_unit().getName());

					Commodity comm = setProductCommodityData(commodity);

					product.setCommodity(comm);
					lv_comm_product.setData(product);
				}
			}
		});
		builder.create().show();
	}

	@Override
	public void onGetCommodityByCommodityidFailde(String errorMessage) {
		// Dismisses the same progress dialog as the success path, then shows the error message in
		// a single-button dialog.
		clickable = true;
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	/**
	 * Called on every scroll event, so the colour is reapplied even when the top state has not
	 * changed.
	 */
	private void changTop() {
		if (isInTopDistance) {
			relativelayout_actionbar.setBackgroundColor(getResources().getColor(R.color.statusbarcolor));
		} else {
			relativelayout_actionbar.setBackgroundColor(getResources().getColor(R.color.green_login));
		}
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The boundary counts as top. With a pager 600 pixels tall, t=600 keeps the status-bar
		// colour and t=601 switches to green.
		if (t <= TOP_DISTANCE_Y) {
			isInTopDistance = true;
		} else {
			isInTopDistance = false;
		}
		changTop();
	}
	@Override
	public void onBottom() {
	}

	/**
	 * Unlike showAlertDialog_SingleModel, this attaches an explicit OK listener whose only action
	 * is to dismiss the dialog.
	 */
	private void showDialog(String message){

		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleModeWhitListener(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	@Override
	public void onClick(View view) {
		// Registered in onCreate for the QR row only. It opens the QR screen with the same
		// commodity id and does not wait for a result.
		switch (view.getId()) {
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
}
