/*
 * Screen for creating, viewing, editing and deleting a recharge package whose type is either
 * "card" or "coupon". onCreate picks the mode from the intent: a packageid extra fetches the
 * package through WebUtil_PackageDetaile and fills the form in on_PackageDetialeSuccess, a
 * rechargePackage extra fills the form directly, and with neither an empty form opens for the type
 * in the "tag" extra. The function text in tv_cardFunction drives the layout: CardFuntionChange
 * rebuilds it through showFunctionLayoutByCard or showFunctionLayoutByCoupon. The checkbox, switch
 * and popup listeners update shared fields such as is_balance, is_discount, is_counts, is_times,
 * start_type, end_type and cardFunctionPosition. save() checks these fields and the inputs, packs
 * them into a TreeMap of request parameters and sends an add or an update, and a successful update
 * fetches the package again to show the stored result.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Add_NewPackage_Commodity;
import com.galrolin.merchantForAndroid.adapter.Adapter_Add_NewPackage_Coupons;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ObjectToObj;
import com.galrolin.merchantForAndroid.commons.PopupWindowUtil;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontChangeEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SelfFishLinearLayout;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.functionInteface.OnKeybroadShowListener;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_PackageAdd;
import com.galrolin.merchantForAndroid.web.WebUtil_PackageDelete;
import com.galrolin.merchantForAndroid.web.WebUtil_PackageDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_PackageUpdata;
import com.galrolin.merchantForAndroid.web.inter.Interface_PackageAdd;
import com.galrolin.merchantForAndroid.web.inter.Interface_PackageDelete;
import com.galrolin.merchantForAndroid.web.inter.Interface_PackageDetiale;
import com.galrolin.merchantForAndroid.web.inter.Interface_PackageUpdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The activity is also the listener passed to WebUtil_PackageDetaile, so both the first detail
 * fetch and the fetch after a successful update end up in on_PackageDetialeSuccess or
 * on_PackageDetialeFailde.
 */
public class Activity_Add_NewPackage extends Activity_Base implements
		Interface_PackageDetiale {
	private Context context;
	private GlobalInfo globalInfo;
	@ViewInject(R.id.checkBox_discountFunction)
	private CheckBox checkBox_discountFunction;
	@ViewInject(R.id.checkBox_balanceFunction)
	private CheckBox checkBox_balanceFunction;
	@ViewInject(R.id.checkBox_countsFunction)
	private CheckBox checkBox_countsFunction;
	@ViewInject(R.id.checkBox_timesFunction)
	private CheckBox checkBox_timesFunction;
	@ViewInject(R.id.tv_cardFunction)
	private FontTextView tv_cardFunction;
	@ViewInject(R.id.linearLayou_customCardFunction)
	private LinearLayout linearLayou_customCardFunction;
	@ViewInject(R.id.tv_startType)
	private FontTextView tv_startType;
	@ViewInject(R.id.tv_deadType)
	private FontTextView tv_deadType;
	@ViewInject(R.id.linearLayout_parent)
	private SelfFishLinearLayout linearLayout_parent;
	@ViewInject(R.id.linearLayout_type)
	private LinearLayout linearLayout_type;
	@ViewInject(R.id.tv_type_iconRight)
	private TextView tv_type_iconRight;
	@ViewInject(R.id.tv_type)
	private TextView tv_type;
	@ViewInject(R.id.linearLayout_cardPrice)
	private LinearLayout linearLayout_cardPrice;
	@ViewInject(R.id.et_cardAmount)
	private FontChangeEditText et_cardAmount;
	@ViewInject(R.id.linearLayout_functions)
	private LinearLayout linearLayout_functions;
	@ViewInject(R.id.tv_balanceFunction)
	private FontTextView tv_balanceFunction;
	@ViewInject(R.id.linearLayou_cardDisicount)
	private LinearLayout linearLayou_cardDisicount;
	@ViewInject(R.id.linearLayou_cardBD)
	private LinearLayout linearLayou_cardBD;
	@ViewInject(R.id.linearLayout_startDate)
	private LinearLayout linearLayout_startDate;
	@ViewInject(R.id.linearLayout_deadDate)
	private LinearLayout linearLayout_deadDate;
	@ViewInject(R.id.tv_choosedStartTime)
	private SpannableTextView tv_choosedStartTime;
	@ViewInject(R.id.tv_choosedEndTime)
	private SpannableTextView tv_choosedEndTime;
	@ViewInject(R.id.tv_cardInDiscountHint)
	private TextView tv_cardInDiscountHint;
	@ViewInject(R.id.et_enjoyDiscount)
	private FontChangeEditText et_enjoyDiscount;
	@ViewInject(R.id.listView_addCommodity)
	private ListView listView_addCommodity;
	@ViewInject(R.id.linearLayout_enjoyDiscount)
	private LinearLayout linearLayout_enjoyDiscount;
	@ViewInject(R.id.linearLayou_addCommodity)
	private LinearLayout linearLayou_addCommodity;
	@ViewInject(R.id.et_amount)
	private FontChangeEditText et_amount;
	@ViewInject(R.id.tv_cardOutDiscountHint)
	private TextView tv_cardOutDiscountHint;
	@ViewInject(R.id.tv_useCardEnjoyDiscount)
	private TextView tv_useCardEnjoyDiscount;
	@ViewInject(R.id.et_discount)
	private FontChangeEditText et_discount;
	@ViewInject(R.id.linearLayout_needPhoto)
	private LinearLayout linearLayout_needPhoto;
	@ViewInject(R.id.switchButton_needPhoto)
	private CustomerControl_SwitchButton switchButton_needPhoto;
	@ViewInject(R.id.tv_needPhoto)
	private TextView tv_needPhoto;
	@ViewInject(R.id.switchButton_alone)
	private CustomerControl_SwitchButton switchButton_alone;
	@ViewInject(R.id.tv_alone)
	private TextView tv_alone;
	@ViewInject(R.id.et_cardName)
	private FontEditText et_cardName;
	@ViewInject(R.id.et_desc)
	private FontEditText et_desc;
	@ViewInject(R.id.root_scrollView)
	private ScrollView root_scrollView;
	@ViewInject(R.id.et_givePoints)
	private FontChangeEditText et_givePoints;
	@ViewInject(R.id.linearLayout_givePoints)
	private LinearLayout linearLayout_givePoints;
	@ViewInject(R.id.linearLayout_inputStartDate)
	private LinearLayout linearLayout_inputStartDate;
	@ViewInject(R.id.linearLayout_inputDeadDate)
	private LinearLayout linearLayout_inputDeadDate;
	@ViewInject(R.id.et_inputStartTime)
	private FontChangeEditText et_inputStartTime;
	@ViewInject(R.id.et_inputDeadTime)
	private FontChangeEditText et_inputDeadTime;
	@ViewInject(R.id.switchButton_giveCoupon)
	private CustomerControl_SwitchButton switchButton_giveCoupon;
	@ViewInject(R.id.tv_giveCoupon)
	private TextView tv_giveCoupon;
	@ViewInject(R.id.linearLayout_startDead)
	private LinearLayout linearLayout_startDead;
	@ViewInject(R.id.linearLayout_chooseTime_root)
	private LinearLayout linearLayout_chooseTime_root;
	@ViewInject(R.id.linearLayout_root_chooseCoupons)
	private LinearLayout linearLayout_root_chooseCoupons;
	@ViewInject(R.id.listView_addCoupons)
	private ListView listView_addCoupons;
	@ViewInject(R.id.linearLayout_giveCoupon)
	private LinearLayout linearLayout_giveCoupon;
	@ViewInject(R.id.linearLayout_commission)
	private LinearLayout linearLayout_commission;
	@ViewInject(R.id.et_commission)
	private EditText et_commission;
	@ViewInject(R.id.linearLayout_root_cardStatus)
	private LinearLayout linearLayout_root_cardStatus;
	@ViewInject(R.id.linearLayout_root_switch)
	private LinearLayout linearLayout_root_switch;
	/**
	 * Created lazily by showFunctionLayoutByCard/showFunctionLayoutByCoupon, or replaced in
	 * initPackageUpData with the package's counts. It holds the commodity list that save() reads
	 * when is_counts is set.
	 */
	private Adapter_Add_NewPackage_Commodity adapter_Add_NewPackage_Commodity;
	/**
	 * Created when the give-coupon switch is first turned on, or rebuilt in initPackageUpData.
	 * save() and onAddCouponsClick read the current coupon list from it.
	 */
	private Adapter_Add_NewPackage_Coupons adapter_Add_NewPackage_Coupons;
	private WebUtil_PackageDetaile webUtil_PackageDetail;
	private ActionBar actionBar;
	/**
	 * Each showProgressbar call replaces this reference, and every callback and delayed Runnable
	 * dismisses whichever dialog was shown last.
	 */
	private CustomerControl_ProgressBar progress;
	@ViewInject(R.id.tv_status)
	private TextView tv_status;
	@ViewInject(R.id.switchButton_status)
	private CustomerControl_SwitchButton switchButton_status;
	/**
	 * Read from GlobalInfo. When it is null or commission is off, the commission row stays hidden
	 * and save() sends no commission.
	 */
	private Config config;
	@ViewInject(R.id.tv_deleteCard)
	private TextView tv_deleteCard;
	/**
	 * Set to "add", "delete" or "update" after a successful request. "update" makes
	 * on_PackageDetialeSuccess show the success dialog instead of refilling the form. It also
	 * makes initPackageUpData keep the local gives list.
	 */
	private String requestTag;
	private final int VISIBLE = View.VISIBLE;
	private final int GONE = View.GONE;
	private List<Commodity> commoditys = new ArrayList<Commodity>();
	/**
	 * Give-coupon list passed to and returned from Activity_Add_Coupons. save() serialises it, or
	 * clears it first when isGive is false, so an empty list is sent.
	 */
	private List<RechargePackage> gives = new ArrayList<RechargePackage>();
	/**
	 * Request codes for startActivityForResult. onActivityResult matches on them, together with
	 * RESULT_OK, to decide which list the returned extra replaces.
	 */
	private final int ADDCOMMODITY = 1000;
	private final int EDITCOMMODITY = 1001;
	private final int ADDCOUPON = 2000;
	/**
	 * Index into R.array.cardFunctions or R.array.couponFunctions of the chosen function; -1 means
	 * none is chosen. Index 6 for cards and 3 for coupons is the custom entry, which shows the
	 * four checkboxes instead of a fixed layout.
	 */
	private int cardFunctionPosition = -1;
	/**
	 * Records which popup onStartOrDeadClick opened: 1 for start and -1 for end. The shared OK
	 * listener reads it to know which type to update.
	 */
	private int flag = 0;
	/**
	 * Package type, "card" or "coupon". It is overwritten from the intent's "tag" extra, the
	 * action sheet, or the loaded package, and it selects the arrays, layouts and parameters used
	 * everywhere else.
	 */
	private String type = "card";
	/**
	 * Sent as "status" by save(): 1 when switchButton_status is on and 0 when it is off.
	 * CardFuntionChange resets it to 1.
	 */
	private int status = 1;
	/**
	 * Mirror the photo and buy-once switches. save() sends them as "headimg" and "once".
	 */
	private boolean headimg = false;
	private boolean once = false;
	private SwitchButtonListener switchButtonListener;
	/**
	 * Function flags that save() turns into is_balance/is_discount/is_counts/is_times. They are
	 * set by the showFunctionLayout methods and cleared together by resetParameters.
	 */
	private boolean is_balance = false;
	private boolean is_discount = false;
	private boolean is_times = false;
	private boolean is_counts = false;
	/**
	 * When false at save time, gives is emptied before sending, so turning the switch off removes
	 * the coupons already chosen.
	 */
	private boolean isGive;// 是否设置购买赠送券

	@ViewInject(R.id.line_3)
	private TextView line_3;
	@ViewInject(R.id.line_addCoupons)
	private TextView line_addCoupons;
	/**
	 * Start and end validity types; -1 means not chosen. A start type of 2 is a fixed date and 4
	 * is a day count; an end type of 1 is a fixed date and 3 is a day count. These values choose
	 * which date rows show and which value save() computes.
	 */
	private int end_type = -1;
	private int start_type = -1;
	/**
	 * Computed by save() from the chosen dates or day counts. save() compares end with the current
	 * time in seconds, so they are second values. They keep their last value between saves.
	 */
	private long start = 0;
	private long end = 0;
	/**
	 * From the intent. When true, setActionBar leaves the save/edit button unconfigured for an
	 * existing package, so it cannot be unlocked for editing.
	 */
	private boolean noEdit = false;
	/**
	 * Non-null means an existing package is shown. save() then updates instead of adding, and
	 * back/cancel refill the form from it.
	 */
	private RechargePackage rechargePackage;
	/**
	 * When the intent carries it, the package is fetched from the server instead of being taken
	 * from the intent.
	 */
	private String packageid;
	/**
	 * Commodity selection for the counts function. It is passed to Activity_Select_Commodity and
	 * replaced by its result.
	 */
	private List<Counts> counts = new ArrayList<Counts>();
	/**
	 * Chooses the action bar title: "card" or "coupon". After a fetch it is taken from the package
	 * type.
	 */
	private String tag;
	private String shopid;
	/**
	 * Employee permission codes. contains checks on them decide whether the delete, save and edit
	 * buttons appear.
	 */
	private List<String> permissions;
	/**
	 * Keys 0, 1, 3 and 6 mark the discount, balance, counts and times checkboxes as checked. When
	 * it is empty, the description, switch and status areas are hidden; CardFuntionChange clears
	 * it whenever the function text changes.
	 */
	SparseIntArray sparseIntArray = new SparseIntArray();// 保存已选的条件

	/**
	 * Chooses between three modes from the intent extras: fetch by packageid, show a passed
	 * package, or start a new one. Only the last two set up the action bar here; for a fetch, the
	 * detail callbacks do it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_newpackage);
		// Injection must run before initControl, which registers listeners on the @ViewInject
		// fields; until then those fields are null.
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		shopid = globalInfo.getShop().getShopid();
		permissions = globalInfo.getEmployee().getPermissions();
		config = globalInfo.getConfig();
		webUtil_PackageDetail = new WebUtil_PackageDetaile(
				Activity_Add_NewPackage.this,
				Activity_Add_NewPackage.this);
		// Listeners are attached before any data is written into the views, so filling the form
		// goes through the same watchers as user input.
		initControl();
		rechargePackage = (RechargePackage) getIntent().getSerializableExtra(
				"rechargePackage");
		packageid = getIntent().getStringExtra("packageid");
		noEdit = getIntent().getBooleanExtra("noEdit", false);
		// A packageid takes priority over a passed rechargePackage; the server result fills the
		// form in on_PackageDetialeSuccess.
		if (!CheckEmptyUtils.isEmpty(packageid)) {
			showProgressbar();
			webUtil_PackageDetail.onGetPackage(packageid);
		} else {
			tag = getIntent().getStringExtra("tag");
			if (rechargePackage != null) {
				showProgressbar();
				// The form is filled 100 ms later on the main thread, behind the progress dialog,
				// instead of directly inside onCreate.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						initPackageUpData(rechargePackage);
						progress.dismiss();
					}
				}, 100);
			} else {
				// New package: the type row gets its arrow and becomes clickable, because only new
				// packages may change type.
				type = getIntent().getStringExtra("tag");
				tv_type_iconRight.setBackgroundResource(R.drawable.icon_right);
				linearLayout_type.setClickable(true);
				if (config == null || !config.isCommission()) {
					linearLayout_commission.setVisibility(GONE);
				} else {
					linearLayout_commission.setVisibility(VISIBLE);
				}
				init(type);
			}
			setActionBar();
		}
	}

	/**
	 * Sets up the custom action bar and attaches every watcher and listener. The order matters:
	 * the function-text watcher and the switch listeners exist before closeAllSwitchButton runs,
	 * so its changes reach SwitchButtonListener.
	 */
	private void initControl() {
		actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		addTextChangeListener();//添加卡功能改变监听
		switchButtonListener = new SwitchButtonListener();
		switchButton_giveCoupon.setOnCheckedChangeListener(switchButtonListener);
		switchButton_needPhoto.setOnCheckedChangeListener(switchButtonListener);
		switchButton_alone.setOnCheckedChangeListener(switchButtonListener);
		switchButton_status.setOnCheckedChangeListener(switchButtonListener);
		// Runs after the switch listeners are registered, so turning the give-coupon switch off
		// also updates isGive and the coupon area.
		closeAllSwitchButton();//关闭所有switch
		/*
		 * 添加复选框监听
		 */
		CustomLayoutCheckListener activity_Add_NewPackage_CheckListener = new CustomLayoutCheckListener();
		checkBox_discountFunction
				.setOnCheckedChangeListener(activity_Add_NewPackage_CheckListener);
		checkBox_balanceFunction
				.setOnCheckedChangeListener(activity_Add_NewPackage_CheckListener);
		checkBox_countsFunction
				.setOnCheckedChangeListener(activity_Add_NewPackage_CheckListener);
		checkBox_timesFunction
				.setOnCheckedChangeListener(activity_Add_NewPackage_CheckListener);
		// One DiscountWatcher is shared by both discount fields, capping each at 10. One Watcher
		// is shared by the amount, day-count and points fields.
		DiscountWatcher discountWatchackDiscountWatcher = new DiscountWatcher();
		et_discount.addTextChangedListener(discountWatchackDiscountWatcher);
		et_enjoyDiscount.addTextChangedListener(discountWatchackDiscountWatcher);
		Watcher watcher = new Watcher();
		et_cardAmount.addTextChangedListener(watcher);
		et_amount.addTextChangedListener(watcher);
		et_inputStartTime.addTextChangedListener(watcher);
		et_inputDeadTime.addTextChangedListener(watcher);
		et_givePoints.addTextChangedListener(watcher);
		//改变EditText监听，为了滑动ScrollView 
		KeybroadShowListener keybroadShowListener = new KeybroadShowListener();
		et_enjoyDiscount.setOnKeybroadShow(keybroadShowListener);
		et_discount.setOnKeybroadShow(keybroadShowListener);
		et_amount.setOnKeybroadShow(keybroadShowListener);
		et_inputStartTime.setOnKeybroadShow(keybroadShowListener);
		et_inputDeadTime.setOnKeybroadShow(keybroadShowListener);
		et_givePoints.setOnKeybroadShow(keybroadShowListener);
	}

	/**
	 * 接口成功返回
	 */
	@Override
	public void on_PackageDetialeSuccess(RechargePackage rechargePackage) {
		progress.dismiss();
		this.rechargePackage = rechargePackage;
		if ("update".equals(requestTag)) {
			showAlertDialogSuccess(
					getResources().getString(R.string.cardUpdataSuccee),
					"update");
		} else {
			initPackageUpData(rechargePackage);
			tag = rechargePackage.getType();
			setActionBar();
		}

	}

	/**
	 * 接口失败返回
	 */
	@Override
	public void on_PackageDetialeFailde(ResponseError errorInfo) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorInfo.errorMessage);
		setActionBar();
		initNotEdit(-1);
	}

	/**
	 * 设置开关的显示，开关显示时隐藏对应的文字状态
	 * 
	 * @param goneOrvisible
	 *            开关的可见性
	 */
	private void setSwitchButtonsGoneOrvisible(int goneOrvisible) {
		switchButton_alone.setVisibility(goneOrvisible);
		switchButton_giveCoupon.setVisibility(goneOrvisible);
		switchButton_needPhoto.setVisibility(goneOrvisible);
		switchButton_status.setVisibility(goneOrvisible);
		// Text labels take the opposite visibility: VISIBLE switches hide the texts, and any other
		// value shows them. Locked views therefore show "open/close" text instead of switches.
		int visibilitys = goneOrvisible == View.VISIBLE ? View.GONE : VISIBLE;
		tv_giveCoupon.setVisibility(visibilitys);
		tv_needPhoto.setVisibility(visibilitys);
		tv_status.setVisibility(visibilitys);
		tv_alone.setVisibility(visibilitys);
	}

	/**
	 * 初始化能不可编辑
	 * 
	 * @param clickable
	 *            -1不可编辑，其他可以编辑
	 */
	private void initNotEdit(int clickable) {
		if (clickable == -1) {
			linearLayout_parent.setIntercept(true);
			linearLayout_parent.setChildrensBackgroundWithTag("icon_right", 0);
			linearLayout_parent.setChildrensTextRightColorWithTag(
					"changeTextColor", R.color.text_right_color, false);
			tv_deleteCard.setVisibility(View.GONE);
			setSwitchButtonsGoneOrvisible(GONE);
		} else {
			linearLayout_parent.setIntercept(false);
			linearLayout_parent.setChildrensBackgroundWithTag("icon_right",
					R.drawable.icon_right);
			linearLayout_parent.setChildrensTextRightColorWithTag(
					"changeTextColor", R.color.black, true);
			// The delete button appears only when the employee's permissions contain this code.
			if (permissions.contains("e5321403c4")) {
				tv_deleteCard.setVisibility(View.VISIBLE);
			} else {
				tv_deleteCard.setVisibility(View.GONE);
			}
			setSwitchButtonsGoneOrvisible(VISIBLE);
		}
	}

	/**
	 * When editing an existing package (form not intercepting touches) with the edit permission
	 * code, back discards the edits instead of leaving. The form is refilled from rechargePackage
	 * after 100 ms, and the action bar goes back to its Edit state.
	 */
	@Override
	public void onBackPressed() {
		if (permissions.contains("49f398eee4")
				&& !linearLayout_parent.isIntercept()
				&& rechargePackage != null) {
			showProgressbar();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					// Unchecking first clears the custom checkbox state and sparseIntArray;
					// initPackageUpData then checks only the boxes the package uses.
					checkBox_discountFunction.setChecked(false);
					checkBox_balanceFunction.setChecked(false);
					checkBox_countsFunction.setChecked(false);
					checkBox_timesFunction.setChecked(false);
					initPackageUpData(rechargePackage);
					progress.dismiss();
				}
			}, 100);
			// Runs at once, before the delayed refill. rechargePackage is non-null here, so the
			// button is relabelled Edit.
			setActionBar();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 详情页数据初始化
	 * 
	 * @param rechargePackage
	 *            充值包对象
	 * 
	 */
	private void initPackageUpData(RechargePackage rechargePackage) {
		// The type row loses its arrow and click, because an existing package cannot change type.
		tv_type_iconRight.setBackgroundColor(getResources().getColor(
				R.color.white));
		linearLayout_type.setClickable(false);
		initNotEdit(-1);
		resetParameters();
		boolean isBalanceDiscount = false;
		type = rechargePackage.getType();
		final String cardFunctionss[] = getResources().getStringArray(
				R.array.cardFunctions);
		final String couponfunctions[] = getResources().getStringArray(
				R.array.couponFunctions);
		// Collects a code per enabled function in a fixed order: "0" discount, "1" balance, "3"
		// counts, "6" times. For example, balance plus times gives "16". The string then decides
		// between a fixed menu entry and the custom checkbox entry.
		StringBuilder sb = new StringBuilder();

		// 设置类型显示
		if ("card".equals(type)) {
			tv_type.setText(getResources().getString(R.string.card));
			linearLayout_cardPrice.setVisibility(VISIBLE);

			if (config == null || !config.isCommission()) {
				linearLayout_commission.setVisibility(GONE);
			} else {
				linearLayout_commission.setVisibility(VISIBLE);
			}

		} else {
			tv_type.setText(getResources().getString(R.string.coupon));
			linearLayout_cardPrice.setVisibility(GONE);
			linearLayout_commission.setVisibility(GONE);

		}
		// Stored money values are in hundredths; for example, 1250 is shown through
		// CommonMethod.formatToString(12.5f).
		et_commission.setText(CommonMethod
				.formatToString(rechargePackage.getCommission() / 100.0f));
		// 设置功能布局显示
		if (rechargePackage.isIs_discount()) {
			showFunctionLayoutByCard(true, 0, VISIBLE, null);
			et_enjoyDiscount.setText("" + rechargePackage.getDiscount().getDiscount());
			is_discount = true;
			sb.append("0");
		}
		if (rechargePackage.isIs_balance()) {
			showFunctionLayoutByCard(true, 1, VISIBLE, null);
			et_amount.setText(CommonMethod.formatToString(rechargePackage
					.getBalance().getAmount() / 100.0f));
			is_balance = true;
			sb.append("1");
			// The cast truncates, so a stored balance discount in [0,1) or [10,11) counts as no
			// discount and hides the discount row. For example, 9.5 becomes 9, so the row shows
			// with "9.5".
			if ((int) rechargePackage.getBalance().getDiscount() != 10
					&& (int) rechargePackage.getBalance().getDiscount() != 0) {
				isBalanceDiscount = true;
				et_discount.setText(""
						+ rechargePackage.getBalance().getDiscount());
				linearLayou_cardDisicount.setVisibility(VISIBLE);
			} else {
				linearLayou_cardDisicount.setVisibility(GONE);
			}
		}
		// Case 1 above cleared is_discount, so case 3 runs when both are on, restoring is_discount
		// and showing the combined balance-and-discount layout.
		if (rechargePackage.isIs_balance() && rechargePackage.isIs_discount()) {
			showFunctionLayoutByCard(true, 3, VISIBLE, null);
		}

		if (rechargePackage.isIs_counts()) {
			showFunctionLayoutByCard(true, 4, VISIBLE, null);
			adapter_Add_NewPackage_Commodity = new Adapter_Add_NewPackage_Commodity(
					Activity_Add_NewPackage.this, rechargePackage.getCounts(),
					listView_addCommodity);
			listView_addCommodity.setAdapter(adapter_Add_NewPackage_Commodity);
			is_counts = true;
			sb.append("3");
		}

		if (rechargePackage.isIs_times()) {
			sb.append("6");
			is_times = true;

		}
		// A card uses a fixed menu entry only when it has at most two codes, none of which pairs
		// balance or discount with times or counts, and it is not times alone. Otherwise it uses
		// custom entry 6. For example, "01" maps to entry 3 and "36" to entry 5, while "16" or "6"
		// go custom.
		if ("card".equals(type)) {
			if (sb.length() <= 2
					&& (!sb.toString().contains("1") || !sb.toString()
							.contains("6"))
					&& (!sb.toString().contains("0") || !sb.toString()
							.contains("6"))
					&& (!sb.toString().contains("1") || !sb.toString()
							.contains("3"))
					&& (!sb.toString().contains("0") || !sb.toString()
							.contains("3"))
					&& !sb.toString().equals("6")) {
				// Later checks override earlier ones: discount gives 0 and balance gives 1, or 2
				// when it has its own discount. Discount with balance gives 3, counts gives 4, and
				// counts with times gives 5.
				if (is_discount) {
					cardFunctionPosition = 0;
				}
				if (is_balance) {
					cardFunctionPosition = 1;
					if (isBalanceDiscount) {
						cardFunctionPosition = 2;
					}
				}

				if (is_discount && is_balance) {
					cardFunctionPosition = 3;
				}

				if (is_counts) {
					cardFunctionPosition = 4;
				}

				if (is_times && is_counts) {
					cardFunctionPosition = 5;
				}
				// With no function enabled the position stays -1 and the text is left alone.
				// Setting the text runs CardFuntionChange, which lays out the chosen entry.
				if (cardFunctionPosition != -1) {
					tv_cardFunction.setText(cardFunctionss[cardFunctionPosition]);
				}
			} else {
				// Custom entry: the text change shows the checkbox panel, and each setChecked
				// below runs CustomLayoutCheckListener to reveal that function's rows and record
				// it in sparseIntArray.
				cardFunctionPosition = 6;
				tv_cardFunction.setText(cardFunctionss[6]);
				if (is_discount) {
					checkBox_discountFunction.setChecked(true);
				}
				if (is_balance) {
					checkBox_balanceFunction.setChecked(true);
				}
				if (is_counts) {
					checkBox_countsFunction.setChecked(true);
				}
				if (is_times) {
					checkBox_timesFunction.setChecked(true);
				}
			}

		} else {
			// Coupons always carry times. With at most three codes the last matching check wins:
			// "6" gives 3, "06" gives 0, "16" gives 1 and "36" gives 2. Entry 3 is the coupon
			// custom entry, so its times box is checked to reveal the date rows.
			if (sb.length() <= 3 && is_times) {
				if (is_times) {
					cardFunctionPosition = 3;
				}
				if (is_discount && is_times) {
					cardFunctionPosition = 0;
				}

				if (is_balance && is_times) {
					cardFunctionPosition = 1;
				}

				if (is_counts && is_times) {
					cardFunctionPosition = 2;
				}
				if (cardFunctionPosition != -1) {
					tv_cardFunction.setText(couponfunctions[cardFunctionPosition]);
				}
				if (cardFunctionPosition == 3) {
					cardFunctionPosition = 3;
					checkBox_timesFunction.setChecked(true);
				}

			}else{
				// Times is off or all four codes are set, so the custom entry is used and every
				// enabled function's checkbox is ticked.
				cardFunctionPosition = 3;
				tv_cardFunction.setText(couponfunctions[3]);
				if (is_discount) {
					checkBox_discountFunction.setChecked(true);
				}
				if (is_balance) {
					checkBox_balanceFunction.setChecked(true);
				}
				if (is_counts) {
					checkBox_countsFunction.setChecked(true);
				}
				if (is_times) {
					checkBox_timesFunction.setChecked(true);
				}
			}
		}


		// Restored after the function text because CardFuntionChange resets start_type and
		// end_type to -1. Case 7 then shows the date rows and fills them from the package.
		if (rechargePackage.isIs_times()) {
			start_type = rechargePackage.getTimes_start_type();
			end_type = rechargePackage.getTimes_end_type();
			showFunctionLayoutByCard(true, 7, VISIBLE, rechargePackage);

		}

		// 设置赠送积分显示

		et_givePoints.setText("" + rechargePackage.getPoints());
		// 设置赠送优惠券显示
		if (rechargePackage.getGive() != null
				&& rechargePackage.getGive().size() > 0) {
			isGive = true;
			List<RechargePackage> give_s = new ArrayList<RechargePackage>();
			give_s.clear();
			if ("update".equals(requestTag)) {
				give_s.addAll(gives);
			} else {
				give_s.addAll(ObjectToObj.givesToRechargePackages(rechargePackage
						.getGive()));
			}
			adapter_Add_NewPackage_Coupons = new Adapter_Add_NewPackage_Coupons(
					Activity_Add_NewPackage.this, give_s, listView_addCoupons);
			adapter_Add_NewPackage_Coupons
					.setOncouponsDeleteLisetener(new Adapter_Add_NewPackage_Coupons.OncouponsDeleteLisetener() {

						@Override
						public void couponsIsEmpty() {
							line_addCoupons.setVisibility(GONE);
						}
					});
			listView_addCoupons.setAdapter(adapter_Add_NewPackage_Coupons);
			// Checking the switch runs SwitchButtonListener, which sets isGive and shows the
			// coupon area. The adapter already exists, so it is not replaced.
			switchButton_giveCoupon.setChecked(true);
			tv_giveCoupon.setText(getResources().getString(
					R.string.paytype_open));

		}
		// 设置需要拍照日显示
		if (rechargePackage.isHeadimg()) {
			// Switch changes also set headimg, once and status through SwitchButtonListener; the
			// texts are updated here because the locked form shows them instead of the switches.
			switchButton_needPhoto.setChecked(true);
			tv_needPhoto.setText(getResources().getString(
					R.string.paytype_open));
		} else {
			switchButton_needPhoto.setChecked(false);
			tv_needPhoto.setText(getResources().getString(
					R.string.paytype_close));
		}
		// 设置用户仅限购买1次显示
		if (rechargePackage.isOnce()) {
			switchButton_alone.setChecked(true);
			tv_alone.setText(getResources().getString(R.string.paytype_open));
		} else {
			switchButton_alone.setChecked(false);
			tv_alone.setText(getResources().getString(R.string.paytype_close));
		}
		// 设置状态显示
		if (rechargePackage.getStatus() == 0) {
			switchButton_status.setChecked(false);
			tv_status.setText(getResources().getString(R.string.paytype_close));
		} else {
			switchButton_status.setChecked(true);
			tv_status.setText(getResources().getString(R.string.paytype_open));
		}
		// 说明
		et_desc.setText(rechargePackage.getDescription());
		// 卡包名称
		et_cardName.setText(rechargePackage.getPackage_name());
		// 充值金额
		et_cardAmount
				.setText(CommonMethod.formatToString(rechargePackage
						.getAmount() / 100.0f));

	}

	/**
	 * 删除充值包
	 */
	@OnClick(R.id.tv_deleteCard)
	private void deleteCard(View view) {
		// Deletion happens only after the user confirms in showDeleteDialog.
		showDeleteDialog();
	}

	/**
	 * 关闭已有的switchButton
	 */
	private void closeAllSwitchButton() {
		// Turns off the give-coupon, photo and buy-once switches and their fields, but leaves the
		// status switch alone. CardFuntionChange handles status separately.
		switchButton_giveCoupon.setChecked(false);
		tv_giveCoupon
				.setText(getResources().getString(R.string.paytype_close));

		switchButton_needPhoto.setChecked(false);
		tv_needPhoto
				.setText(getResources().getString(R.string.paytype_close));
		headimg = false;

		switchButton_alone.setChecked(false);
		tv_alone.setText(getResources().getString(R.string.paytype_close));
		once = false;
	}

	/**
	 * 点击弹出卡功能PopupWindow
	 */
	@OnClick(R.id.linearLayout_cardFunction)
	private void onCardFunctionClick(View view) {
		// Offers the card or coupon function list with the current entry preselected; -1 means
		// nothing is chosen yet.
		PopupWindowUtil popupWindowUtil = new PopupWindowUtil(
				Activity_Add_NewPackage.this, linearLayout_parent);
		if ("card".equals(type)) {
			popupWindowUtil
					.setDatas(getResources().getStringArray(
							R.array.cardFunctions));
		} else {
			popupWindowUtil.setDatas(getResources().getStringArray(
					R.array.couponFunctions));
		}
		popupWindowUtil.setPosition(cardFunctionPosition);
		popupWindowUtil
				.setOnPopupOkClick(new PopupWindowUtil.OnPopupOkClickListener() {

					@Override
					public void onPopupOkClickForMoreChoose(int[] choosePosition,
							String[] contets) {

					}

					@Override
					public void onPopupOkClick(int ckickposotion, String content) {
						// The position must be stored before the text is set, because
						// CardFuntionChange reads cardFunctionPosition to pick the layout. With
						// empty content only the position changes.
						cardFunctionPosition = ckickposotion;
						if (!TextUtils.isEmpty(content)) {
							// Clearing the checkboxes runs CustomLayoutCheckListener for each one,
							// and resetParameters then clears any flags those callbacks left set,
							// before the new text rebuilds the layout.
							checkBox_discountFunction.setChecked(false);
							checkBox_balanceFunction.setChecked(false);
							checkBox_countsFunction.setChecked(false);
							checkBox_timesFunction.setChecked(false);
							resetParameters();
							tv_cardFunction.setText(content);
						}
					}
				});
		popupWindowUtil.show();
	}

	/**
	 * 点击弹出开始时间或结束时间类型PopupWindow
	 */
	@OnClick({R.id.linearLayout_start, R.id.linearLayout_dead })
	private void onStartOrDeadClick(View view) {
		// One popup serves both rows, and flag tells the shared OK listener which was opened. Card
		// popups map an index straight to a type. Coupon popups offer only two items: start index
		// 1 stands for type 2, and end indexes 0 and 1 stand for types 0 and 1.
		final PopupWindowUtil popupWindowUtil = new PopupWindowUtil(
				Activity_Add_NewPackage.this, linearLayout_parent);
		switch (view.getId()) {
					case R.id.linearLayout_start :
						flag = 1;
						if ("card".equals(type)) {
							popupWindowUtil.setDatas(getResources().getStringArray(
									R.array.startTypes));
							popupWindowUtil.setPosition(start_type);
						} else {
							popupWindowUtil
									.setDatas(getResources().getStringArray(
											R.array.couponStartTypes));
							// The coupon list has two entries, so a stored type is translated back
							// to its popup index. Start type 2 is shown at index 1, and other
							// types set no position.
							if (start_type == 0) {
								popupWindowUtil.setPosition(0);
							} else if (start_type == 2) {
								popupWindowUtil.setPosition(1);
							}
						}
						break;
			
					case R.id.linearLayout_dead :
						flag = -1;
						if ("card".equals(type)) {
							popupWindowUtil.setDatas(getResources().getStringArray(
									R.array.endTypes));
							popupWindowUtil.setPosition(end_type);
						} else {
							popupWindowUtil.setDatas(getResources().getStringArray(
									R.array.couponEndTypes));
							if (end_type == 0) {
								popupWindowUtil.setPosition(0);
							} else if (end_type == 1) {
								popupWindowUtil.setPosition(1);
							}

						}
						break;
				}
		popupWindowUtil
				.setOnPopupOkClick(new PopupWindowUtil.OnPopupOkClickListener() {

					@Override
					public void onPopupOkClickForMoreChoose(int[] choosePosition,
							String[] contets) {

					}

					@Override
					public void onPopupOkClick(int ckickposotion, String content) {
						// For example, picking the second coupon start item stores start_type 2
						// and shows the fixed start-date row, while card index 4 shows the
						// day-count row instead.
						if (flag == 1) {
							if ("card".equals(type)) {
								start_type = ckickposotion;
							} else {
								if (ckickposotion == 1) {
									start_type = 2;
								} else {
									start_type = ckickposotion;
								}
							}
							if (!TextUtils.isEmpty(content)) {
								tv_startType.setText(content);
							}
							if (start_type == 2) {
								linearLayout_startDate.setVisibility(VISIBLE);
							} else {
								linearLayout_startDate.setVisibility(GONE);
							}
							if (start_type == 4) {
								linearLayout_inputStartDate.setVisibility(VISIBLE);
							} else {
								linearLayout_inputStartDate.setVisibility(GONE);
							}

						} else if (flag == -1) {
							if ("card".equals(type)) {
								end_type = ckickposotion;
							} else {
								if (ckickposotion == 0) {
									end_type = 0;
								} else if (ckickposotion == 1) {
									end_type = 1;
								}

							}
							if (!TextUtils.isEmpty(content)) {
								tv_deadType.setText(content);
							}
							if (end_type == 1) {
								linearLayout_deadDate.setVisibility(VISIBLE);
							} else {
								linearLayout_deadDate.setVisibility(GONE);
							}
							if (end_type == 3) {
								linearLayout_inputDeadDate.setVisibility(VISIBLE);
							} else {
								linearLayout_inputDeadDate.setVisibility(GONE);
							}
						}

						// The date-input container is visible only while at least one row inside
						// it needs input.
						if (start_type == 2 || end_type == 1
								|| start_type == 4 || end_type == 3) {
							linearLayout_chooseTime_root.setVisibility(VISIBLE);
						} else {
							linearLayout_chooseTime_root.setVisibility(GONE);

						}

					}
				});
		popupWindowUtil.show();
	}

	/**
	 * 选择开始或结束日期
	 */
	@OnClick({R.id.linearLayout_startDate, R.id.linearLayout_deadDate })
	private void onChooseTimeClick(View view) {
		// Both pickers block days before today's start. The chosen day is written as
		// year-month-day without zero padding, adding 1 because DatePicker months count from 0.
		// save() appends a time of day to this text and parses it with DateUtils.
		switch (view.getId()) {
			case R.id.linearLayout_startDate : {
				final CustomerControl_DatePicker.Builder builderStartDate = new CustomerControl_DatePicker.Builder(
						this);
				builderStartDate.setMinTimeDate(DateUtils.getTodayStartTime());
				builderStartDate.setPositiveButton(new DialogInterface.OnClickListener() {
		
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DatePicker datePicker = builderStartDate.getDatePicker();
						tv_choosedStartTime.setSpanTypeFace(datePicker
								.getYear()
								+ "-"
								+ (datePicker.getMonth() + 1)
								+ "-"
								+ datePicker.getDayOfMonth());
						dialog.dismiss();
					}
				});
				builderStartDate.create().show();
			}
			
				break;
			case R.id.linearLayout_deadDate : {
				final CustomerControl_DatePicker.Builder builderDeadDate = new CustomerControl_DatePicker.Builder(
						this);
				builderDeadDate.setMinTimeDate(DateUtils.getTodayStartTime());
				builderDeadDate.setPositiveButton(new DialogInterface.OnClickListener() {
		
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DatePicker datePicker = builderDeadDate.getDatePicker();
						tv_choosedEndTime.setSpanTypeFace(datePicker.getYear()
								+ "-"
								+ (datePicker.getMonth() + 1)
								+ "-"
								+ datePicker.getDayOfMonth());
						dialog.dismiss();
					}
				});
				builderDeadDate.create().show();
			}
				break;
		}
	}

	/**
	 * 初始化数据
	 * 
	 * @param type
	 *            充值包类型
	 */
	private void init(String type) {
		// Resets the form for a new package of the given type. Emptying the function text runs
		// CardFuntionChange, which hides every function area. A type other than "card" or "coupon"
		// only clears the checkboxes and flags.
		if ("card".equals(type)) {
			tv_type.setText(getResources().getString(R.string.card));
			cardFunctionPosition = -1;
			linearLayout_cardPrice.setVisibility(VISIBLE);
			tv_cardFunction.setText("");
			if (config == null || !config.isCommission()) {
				linearLayout_commission.setVisibility(GONE);
			} else {
				linearLayout_commission.setVisibility(VISIBLE);
			}
		} else if ("coupon".equals(type)) {
			tv_type.setText(getResources().getString(R.string.coupon));
			cardFunctionPosition = -1;
			linearLayout_cardPrice.setVisibility(GONE);
			tv_cardFunction.setText("");
			linearLayout_commission.setVisibility(GONE);
		}
		checkBox_discountFunction.setChecked(false);
		checkBox_balanceFunction.setChecked(false);
		checkBox_countsFunction.setChecked(false);
		checkBox_timesFunction.setChecked(false);
		resetParameters();
	}

	/**
	 * 点击选择充值包类型
	 */
	@OnClick(R.id.linearLayout_type)
	private void onTypeClick(View view) {
		// Same reset as init: index 0 selects a card and 1 a coupon. Any other index only clears
		// the checkboxes and flags before the sheet closes.
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
				this);
		builder.setActionCancelableOnTouchOutside(true)
				.setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.card, R.color.green_login);
		builder.addActionOtherOperation(R.string.coupon, R.color.green_login);
		builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
				switch (index) {
					case 0 :
						tv_type.setText(getResources().getString(R.string.card));
						type = "card";
						cardFunctionPosition = -1;
						linearLayout_cardPrice.setVisibility(VISIBLE);
						tv_cardFunction.setText("");
						if (config == null || !config.isCommission()) {
							linearLayout_commission.setVisibility(GONE);
						} else {
							linearLayout_commission.setVisibility(VISIBLE);
						}
						break;
					case 1 :
						tv_type.setText(getResources().getString(R.string.coupon));
						type = "coupon";
						cardFunctionPosition = -1;
						linearLayout_cardPrice.setVisibility(GONE);
						tv_cardFunction.setText("");
						linearLayout_commission.setVisibility(GONE);
						break;
		
				}
				checkBox_discountFunction.setChecked(false);
				checkBox_balanceFunction.setChecked(false);
				checkBox_countsFunction.setChecked(false);
				checkBox_timesFunction.setChecked(false);
				resetParameters();
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}

	private void addTextChangeListener() {
		// Every change of the function text, from the popup, init or initPackageUpData, rebuilds
		// the layout through CardFuntionChange.
		tv_cardFunction.addTextChangedListener(new CardFuntionChange());
	}

	/**
	 * 点击整行也能改变checkbox状态
	 */
	@OnClick({R.id.linearLayout_balanceFunction,
			R.id.linearLayout_discountFunction,
			R.id.linearLayout_countsFunction,
			R.id.linearLayout_timesFunction })
	private void onCustomClick(View view) {
		// Toggling through setChecked runs CustomLayoutCheckListener exactly as a tap on the box
		// itself would.
		switch (view.getId()) {
			case R.id.linearLayout_balanceFunction :
				if (checkBox_balanceFunction.isChecked()) {
					checkBox_balanceFunction.setChecked(false);
				} else {
					checkBox_balanceFunction.setChecked(true);
				}
				break;
			case R.id.linearLayout_discountFunction :
				if (checkBox_discountFunction.isChecked()) {
					checkBox_discountFunction.setChecked(false);
				} else {

					checkBox_discountFunction.setChecked(true);
				}
				break;
			case R.id.linearLayout_countsFunction :
				if (checkBox_countsFunction.isChecked()) {
					checkBox_countsFunction.setChecked(false);
				} else {
					checkBox_countsFunction.setChecked(true);
				}
				break;
			case R.id.linearLayout_timesFunction :
				if (checkBox_timesFunction.isChecked()) {
					checkBox_timesFunction.setChecked(false);
				} else {
					checkBox_timesFunction.setChecked(true);
				}
				break;
		}
	}

	/**
	 * 打开选择赠送券页面
	 */
	@OnClick(R.id.linearLayout_addCoupons)
	private void onAddCouponsClick(View view) {
		// The adapter's current list is sent so the chosen coupons are preselected; the returned
		// list arrives in onActivityResult under ADDCOUPON.
		gives = adapter_Add_NewPackage_Coupons.getCoupons();
		Intent intent = new Intent(Activity_Add_NewPackage.this,
				Activity_Add_Coupons.class);
		intent.putExtra("gives", (Serializable) gives);
		startActivityForResult(intent, ADDCOUPON);
	}

	/**
	 * Results are ignored unless RESULT_OK. Commodity results replace the adapter's counts and
	 * mark them local. Coupon results replace the adapter's list, and the divider shows only when
	 * it is non-empty.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ADDCOMMODITY && resultCode == RESULT_OK) {
			counts = (List<Counts>) data.getSerializableExtra("counts");
			adapter_Add_NewPackage_Commodity.setIsLocal(true);
			adapter_Add_NewPackage_Commodity.setCounts(counts);
		} else if (requestCode == ADDCOUPON && resultCode == RESULT_OK) {
			gives = (List<RechargePackage>) data.getSerializableExtra("gives");
			adapter_Add_NewPackage_Coupons.setCoupons(gives);
			if (gives.size() > 0) {
				line_addCoupons.setVisibility(VISIBLE);
			} else {
				line_addCoupons.setVisibility(GONE);
			}
		} else if (requestCode == EDITCOMMODITY && resultCode == RESULT_OK) {
			counts = (List<Counts>) data.getSerializableExtra("counts");
			adapter_Add_NewPackage_Commodity.setIsLocal(true);
			adapter_Add_NewPackage_Commodity.setCounts(counts);
		}
	}

	/**
	 * 打开选择商品页面
	 */
	@OnClick(R.id.linearLayout_addCommodity)
	private void addCommodityClick(View view) {
		// When counts is on, the adapter holds the latest list, including deletions made in the
		// list, so that list is preselected. The caller's class name is passed along to
		// Activity_Select_Commodity.
		if (is_counts) {
			counts = adapter_Add_NewPackage_Commodity.getCounts();
		}

		Intent intent = new Intent(Activity_Add_NewPackage.this, Activity_Select_Commodity.class);
		intent.putExtra("className", getLocalClassName());
		intent.putExtra("counts", (Serializable) counts);
		startActivityForResult(intent, ADDCOMMODITY);
	}

	/**
	 * 根据卡功能设置布局显示
	 */
	private void showFunctionLayoutByCard(boolean isShowOther, int position, int visiblity, RechargePackage rechargePackage) {
		if (!isShowOther) {
			resetFunctionLayout();
			tv_cardInDiscountHint.setVisibility(GONE);
			tv_cardOutDiscountHint.setVisibility(GONE);
		}
		// True for any visibility except GONE. Each case stores it in the flags it controls, so
		// hiding a function also turns it off for save().
		boolean isSave = visiblity != GONE ? true : false;
		switch (position) {
			case 0 :
				linearLayout_enjoyDiscount.setVisibility(visiblity);
				is_discount = isSave;
				if ("card".equals(type)) {
					tv_useCardEnjoyDiscount
							.setText(getString(R.string.useCardEnjoyDiscount));
				} else {
					tv_useCardEnjoyDiscount.setText(getString(R.string.enjoyDiscount));
				}
				break;

			// Cases 1 and 2 both clear is_discount. Callers that keep discount on must run case 0
			// or 3 afterwards, as CustomLayoutCheckListener and initPackageUpData do.
			case 1 :
				if ("card".equals(type)) {
					linearLayou_cardDisicount.setVisibility(GONE);
				} else {
					linearLayou_cardDisicount.setVisibility(GONE);
				}
				linearLayou_cardBD.setVisibility(visiblity);
				is_balance = isSave;
				is_discount = false;
				break;
			// In custom mode, a checked balance box uses this case, so cards get the optional
			// balance discount row and hint; coupons keep them hidden.
			case 2 :

				if ("card".equals(type)) {
					linearLayou_cardDisicount.setVisibility(VISIBLE);
					tv_cardInDiscountHint.setVisibility(VISIBLE);
					tv_useCardEnjoyDiscount
							.setText(getString(R.string.useCardEnjoyDiscount));
				} else {
					linearLayou_cardDisicount.setVisibility(GONE);
					tv_cardInDiscountHint.setVisibility(GONE);
				}
				linearLayou_cardBD.setVisibility(visiblity);
				is_balance = isSave;
				is_discount = false;
				break;

			case 3 :
				// 余额折扣
				if ("card".equals(type)) {
					linearLayou_cardDisicount.setVisibility(VISIBLE);
					tv_useCardEnjoyDiscount
							.setText(getString(R.string.cardOutDiscount));
					tv_cardOutDiscountHint.setVisibility(VISIBLE);
					tv_cardInDiscountHint.setVisibility(VISIBLE);
				} else {
					linearLayou_cardDisicount.setVisibility(GONE);
				}

				linearLayout_enjoyDiscount.setVisibility(visiblity);
				linearLayou_cardBD.setVisibility(visiblity);
				is_balance = isSave;
				is_discount = true;
				break;

			case 4 :
				linearLayou_addCommodity.setVisibility(visiblity);
				listView_addCommodity.setVisibility(visiblity);
				if (adapter_Add_NewPackage_Commodity == null) {
					adapter_Add_NewPackage_Commodity = new Adapter_Add_NewPackage_Commodity(
							Activity_Add_NewPackage.this, counts, listView_addCommodity);
					listView_addCommodity.setAdapter(adapter_Add_NewPackage_Commodity);
				}
				is_counts = isSave;
				break;

			case 5 :
				line_3.setVisibility(visiblity);

				linearLayou_addCommodity.setVisibility(visiblity);
				listView_addCommodity.setVisibility(visiblity);
				if (adapter_Add_NewPackage_Commodity == null) {
					adapter_Add_NewPackage_Commodity = new Adapter_Add_NewPackage_Commodity(
							Activity_Add_NewPackage.this, counts, listView_addCommodity);
					listView_addCommodity.setAdapter(adapter_Add_NewPackage_Commodity);
				}
				linearLayout_startDead.setVisibility(visiblity);

				is_counts = isSave;
				is_times = isSave;
				break;

			// The custom entry swaps the function rows for the checkbox panel;
			// CustomLayoutCheckListener makes linearLayout_functions visible again once a box is
			// ticked.
			case 6 :
				tv_balanceFunction.setText(getResources().getString(
						R.string.balanceFunction));
				linearLayout_functions.setVisibility(GONE);
				linearLayou_customCardFunction.setVisibility(VISIBLE);
				break;
			case 7 :
				linearLayout_startDead.setVisibility(visiblity);
				// Coupons do not offer start types 1 and 4 or end type 3, so such values are
				// dropped and must be chosen again.
				if ("coupon".equals(type) && (start_type == 1 || start_type == 4)) {
					start_type = -1;
				}
				if ("coupon".equals(type) && end_type == 3) {
					end_type = -1;
				}
				// Only when filling from a package: labels come from the card arrays, indexed
				// directly by the stored type.
				if (rechargePackage != null) {
					if (start_type != -1) {
						tv_startType.setText(getResources().getStringArray(
								R.array.startTypes)[start_type]);

					}
					if (end_type != -1) {
						tv_deadType.setText(getResources().getStringArray(R.array.endTypes)[end_type]);
					}
				}
				if (start_type == 2) {
					linearLayout_startDate.setVisibility(VISIBLE);
					if (rechargePackage != null) {

						// Stored times are turned back into display text through DateUtils, and
						// day-count types through getDayCounts. This is the reverse of the
						// conversions in save().
						tv_choosedStartTime.setSpanTypeFace(DateUtils
								.parseTimeinSecToString(rechargePackage
										.getTimes_start(), 5));
					}
				} else {
					linearLayout_startDate.setVisibility(GONE);
				}
				if (end_type == 1) {
					linearLayout_deadDate.setVisibility(VISIBLE);
					if (rechargePackage != null) {
						tv_choosedEndTime.setSpanTypeFace(DateUtils
								.parseTimeinSecToString(rechargePackage
										.getTimes_end(), 5));
					}
				} else {
					linearLayout_deadDate.setVisibility(GONE);
				}

				if (start_type == 4) {
					linearLayout_inputStartDate.setVisibility(VISIBLE);
					if (rechargePackage != null) {

						et_inputStartTime.setText(""
								+ DateUtils.getDayCounts(
										rechargePackage
												.getTimes_start()));
					}
				} else {
					linearLayout_inputStartDate.setVisibility(GONE);
				}
				if (end_type == 3) {
					linearLayout_inputDeadDate.setVisibility(VISIBLE);
					if (rechargePackage != null) {

						et_inputDeadTime.setText(""
								+ DateUtils.getDayCounts(
										rechargePackage
												.getTimes_end()));
					}
				} else {
					linearLayout_inputDeadDate.setVisibility(GONE);
				}
				if (start_type == 2 || end_type == 1 || start_type == 4
						|| end_type == 3) {
					linearLayout_chooseTime_root.setVisibility(VISIBLE);
				} else {
					linearLayout_chooseTime_root.setVisibility(GONE);

				}
				is_times = isSave;

				break;
		}
	}

	/**
	 * 根据券功能设置布局显示
	 */
	private void showFunctionLayoutByCoupon(int position) {
		// Coupon positions 0, 1 and 2 show discount, balance or counts and always switch on times
		// as well; 3 is the custom checkbox panel. Existing rows are always hidden first, but
		// flags from earlier choices are not cleared here.
		resetFunctionLayout();
		switch (position) {
			case 0 :
				tv_useCardEnjoyDiscount
						.setText(getString(R.string.enjoyDiscount));
				linearLayout_enjoyDiscount.setVisibility(VISIBLE);
				linearLayout_startDead.setVisibility(VISIBLE);
				is_times = true;
				is_discount = true;
				break;

			case 1 :
				linearLayou_cardBD.setVisibility(VISIBLE);

				linearLayou_cardDisicount.setVisibility(GONE);
				linearLayout_startDead.setVisibility(VISIBLE);
				tv_cardInDiscountHint.setVisibility(GONE);
				is_times = true;
				is_balance = true;
				break;

			case 2 :
				linearLayou_addCommodity.setVisibility(VISIBLE);
				listView_addCommodity.setVisibility(VISIBLE);
				linearLayout_startDead.setVisibility(VISIBLE);
				line_3.setVisibility(VISIBLE);
				is_times = true;
				is_counts = true;
				if (adapter_Add_NewPackage_Commodity == null) {
					adapter_Add_NewPackage_Commodity = new Adapter_Add_NewPackage_Commodity(
							Activity_Add_NewPackage.this, counts, listView_addCommodity);
					listView_addCommodity.setAdapter(adapter_Add_NewPackage_Commodity);
				}
				break;

			case 3 :
				tv_balanceFunction.setText(getResources().getString(
						R.string.toBalanceFunction));
				linearLayout_functions.setVisibility(GONE);
				linearLayou_customCardFunction.setVisibility(VISIBLE);
				break;
		}
	}

	/**
	 * 重置布局
	 */
	private void resetFunctionLayout() {
		// Hides the custom panel and every direct child of the functions container; the container
		// itself keeps its visibility.
		linearLayou_customCardFunction.setVisibility(GONE);
		for (int i = 0; i < linearLayout_functions.getChildCount(); i++) {
			linearLayout_functions.getChildAt(i).setVisibility(GONE);
		}
	}

	/**
	 * 重置参数
	 */
	private void resetParameters() {
		// Only the four function flags are cleared; the views and the start/end types are left
		// unchanged.
		is_balance = false;
		is_counts = false;
		is_discount = false;
		is_times = false;
	}

	/**
	 * Checks the form top to bottom and stops at the first problem with a single-button dialog.
	 * Otherwise it builds the parameter map, shows progress and sends an update when
	 * rechargePackage exists, or an add when it does not.
	 */
	private void save() {
		String packagename = et_cardName.getText().toString();
		if (TextUtils.isEmpty(packagename.trim())) {
			showAlertDialog_SingleModel(getResources().getString(
					R.string.packageNameNotNull));
			return;
		}
		// At least one of balance, counts or discount is required; times alone is rejected.
		if (!is_balance && !is_counts && !is_discount) {
			showAlertDialog_SingleModel(getResources().getString(
					R.string.chooseFunctions));
			return;
		}
		String amount = et_cardAmount.getText().toString();

		// An empty card amount becomes "0", so coupons, whose amount row is hidden, send amount 0.
		amount = formatStr(amount);
		Gson gson = new Gson();
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("type", type);
		map.put("package_name", packagename);
		// Amounts are sent in hundredths, rounded to the nearest one. For example, "12.5"
		// becomes 1250.
		map.put("amount", "" + Math.round(Float.parseFloat(amount) * 100));
		String commission = et_commission.getText().toString();
		// Commission is sent only for cards, only when config enables it and the field is not
		// empty; it uses the same hundredths conversion as amount.
		if (config != null && config.isCommission() && "card".equals(type)
				&& !TextUtils.isEmpty(commission)) {

			map.put("commission",
					"" + Math.round(Float.parseFloat(formatStr(commission)) * 100));
		}
		// All four flags default to "false" and are overwritten below for the enabled functions.
		map.put("is_balance", "false");
		map.put("is_discount", "false");
		map.put("is_counts", "false");
		map.put("is_times", "false");
		if (is_balance) {
			map.put("is_balance", "" + is_balance);
			String balance_amount = et_amount.getText().toString();
			// A missing or zero balance amount stops the save. Otherwise "50" is sent as 5000
			// inside the balance JSON.
			if (TextUtils.isEmpty(balance_amount)
					|| Float.parseFloat(balance_amount) == 0) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.inputBalance));
				return;
			} else {
				balance_amount = formatStr(balance_amount);
			}
			String discount = et_discount.getText().toString();
			// Position 1 is balance without its own discount, so 10 is sent whatever the field
			// holds. An empty or "0" field also becomes 10, which initPackageUpData reads back as
			// no discount.
			if (cardFunctionPosition == 1) {
				discount = "10";
			} else if (TextUtils.isEmpty(discount) || "0".equals(discount)) {
				discount = "10";
			}

			Map<String, Object> balance_map = new HashMap<String, Object>();
			balance_map.put("amount", Math.round(Double.parseDouble(balance_amount) * 100));
			balance_map.put("discount", Double.parseDouble(discount));
			map.put("balance", gson.toJson(balance_map));
		}
		if (is_discount) {
			map.put("is_discount", "" + is_discount);
			String discount = et_enjoyDiscount.getText().toString();
			// The enjoy discount must be set and must be neither 0 nor 10. For example, "8.5" is
			// sent as {"discount":8.5}.
			if (TextUtils.isEmpty(discount) || Float.parseFloat(discount) == 0 || Float.parseFloat(discount) == 10) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.inputDiscount));
				return;
			}
			Map<String, Double> discount_map = new HashMap<String, Double>();
			discount_map.put("discount", Double.parseDouble(discount));
			map.put("discount", gson.toJson(discount_map));
		}
		if (is_counts) {
			map.put("is_counts", "" + is_counts);
			// When counts is on, the adapter's list is taken and must not be empty, then converted
			// through ObjectToObj for the request.
			if (adapter_Add_NewPackage_Commodity != null) {
				counts = adapter_Add_NewPackage_Commodity.getCounts();
				if (counts.size() == 0) {
					showAlertDialog_SingleModel(getResources().getString(
							R.string.chooseCommoditys));
					return;
				}
				map.put("counts",
						gson.toJson(ObjectToObj.countsToResCounts(counts)));

			}
		}
		if (is_times) {
			map.put("is_times", "" + is_times);
			// Both a start type and an end type are required before any date is read.
			if (start_type == -1) {

				showAlertDialog_SingleModel(getResources().getString(
						R.string.inputStartDate));
				return;
			} else if (end_type == -1) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.inputDeadDate));
				return;
			}
			Map<String, Object> times_map = new HashMap<String, Object>();
			times_map.put("start_type", start_type);
			times_map.put("end_type", end_type);
			// A fixed start date is taken at the start of that day and a fixed end date at its
			// last second, so picking the same day for both still gives start before end.
			if (start_type == 2) {
				if (TextUtils.isEmpty(tv_choosedStartTime.getText().toString())) {
					showAlertDialog_SingleModel(getResources().getString(
							R.string.inputStartDate));
					return;
				} else {
					start = DateUtils.getStringtoDate(tv_choosedStartTime
							.getText().toString()
							+ " 00:00:00");
				}
			}
			// Day-count starts are converted to seconds with DateUtils.getDaysToSec after
			// formatStr normalises the text.
			if (start_type == 4) {
				String inputStart = et_inputStartTime.getText().toString();
				if (TextUtils.isEmpty(inputStart)) {
					showAlertDialog_SingleModel(getResources().getString(
							R.string.inputOpenCardAgoStart));
					return;
				} else {
					start = DateUtils.getDaysToSec(formatStr(inputStart));
				}
			}
			// For start types other than 2 and 4, start keeps its last value, 0 at first.
			times_map.put("start", start);
			if (end_type == 1) {
				if (TextUtils.isEmpty(tv_choosedEndTime.getText().toString())) {
					showAlertDialog_SingleModel(getResources().getString(
							R.string.inputDeadDate));

					return;
				} else {
					end = DateUtils.getStringtoDate(tv_choosedEndTime.getText()
							.toString()
							+ " 23:59:59");
				}
			}
			if (end_type == 3) {
				String inputDead = et_inputDeadTime.getText().toString();
				if (TextUtils.isEmpty(inputDead)) {
					showAlertDialog_SingleModel(getResources().getString(
							R.string.inputOpenCardAgoDead));
					return;
				}
				formatStr(inputDead);

				end = DateUtils.getDaysToSec(et_inputDeadTime.getText()
						.toString());
			}
			times_map.put("end", end);
			map.put("times", gson.toJson(times_map));
		}
		// 当开始时间和结束都选择固定时间时,开始时间不能大于结束时间
		if (start_type == 2 && end_type == 1 && start >= end) {
			showAlertDialog_SingleModel(getResources().getString(
					R.string.dateError));
			return;
		}
		// 当开始时间选择开卡后天数,结束时间选择固定时间时,开始时间不能大于结束时间
		if (start_type == 4 && end_type == 1) {
			long nowTime = System.currentTimeMillis() / 1000;
			if (nowTime
					+ DateUtils.getDaysToSec(et_inputStartTime.getText()
							.toString()) > end) {
				showAlertDialog_SingleModel(getResources().getString(
						R.string.dateError));
				return;
			}
		}
		// 当开始时间和结束时间都选择开卡后天数时,开始时间不能大于结束时间
		if (start_type == 4 && end_type == 3 && start > end) {
			showAlertDialog_SingleModel(getResources().getString(
					R.string.dateError));
			return;
		}

		// Cards always send points; an empty field is sent as "0".
		if ("card".equals(type)) {
			String givePoints = et_givePoints.getText().toString();
			givePoints = formatStr(givePoints);
			map.put("points", givePoints);
		}

		// With the switch on, the adapter's current list is sent; with it off, the list is emptied
		// so no coupons are given.
		if (isGive) {
			if (adapter_Add_NewPackage_Coupons != null) {
				gives = adapter_Add_NewPackage_Coupons.getCoupons();
			}
		} else {
			gives.clear();
		}
		map.put("give", gson.toJson(ObjectToObj.packagesToGives(gives)));
		map.put("headimg", "" + headimg);
		map.put("once", "" + once);
		map.put("status", status);
		map.put("description", et_desc.getText().toString());

		if (!isHasFunctions(map, "is_discount", "is_balance", "is_counts")) {
			showAlertDialog_SingleModel(getResources().getString(R.string.chooseFunctions));
			return;
		}
		showProgressbar();
		// The same parameter map serves both requests; only the presence of rechargePackage picks
		// update over add.
		if (rechargePackage != null) {
			WebUtil_PackageUpdata webUtil_PackageUpdata = new WebUtil_PackageUpdata(
					Activity_Add_NewPackage.this,
					new PackageUpdataListner());
			webUtil_PackageUpdata.onPackageUpdata(
					rechargePackage.getPackageid(), map);
		} else {
			WebUtil_PackageAdd webUtil_PackageAdd = new WebUtil_PackageAdd(
					Activity_Add_NewPackage.this,
					new PackageAddListener());
			webUtil_PackageAdd.onPackageAdd(map);
		}
	}

	/**
	 * Returns true as soon as the map has any of the given keys, whatever their values; with no
	 * keys given it returns false.
	 */
	private boolean isHasFunctions(TreeMap<String, Object> map, String... functions) {
		boolean isHas = false;
		for (int i = 0; i < functions.length; i++) {
			if (map.keySet().contains(functions[i])) {
				isHas = true;
				return isHas;
			}
		}
		return isHas;
	}

	/**
	 * Normalises numeric text before parsing: "" and "." become "0", ".5" becomes "0.5", and "3."
	 * becomes "3.0". Other text is returned unchanged.
	 */
	private String formatStr(String str) {
		if (TextUtils.isEmpty(str)) {
			str = "0";
		}
		if (str.startsWith(".") && str.endsWith(".")) {
			str = "0";
		} else if (str.startsWith(".")) {
			str = "0" + str;
		} else if (str.endsWith(".")) {
			str = str + "0";
		}
		return str;
	}

	/**
	 * Sets the title from tag and configures the save/edit button. New packages get Save, shown
	 * only with the add permission code. Existing ones, unless noEdit, get Edit, shown only with
	 * the edit permission code and when the package belongs to the current shop.
	 */
	private void setActionBar() {
		final TextView tv_title = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		final Button btn_save = (Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2);
		if ("card".equals(tag)) {
			tv_title.setText(getResources().getString(
					R.string.card_package_detaile));
		} else if ("coupon".equals(tag)) {
			tv_title.setText(getResources().getString(R.string.card_detaile));
		}
		btn_save.setText(R.string.save);
		if (rechargePackage == null && CheckEmptyUtils.isEmpty(packageid)) {
			if (permissions.contains("96d0d5b423")) {
				btn_save.setVisibility(View.VISIBLE);
			} else {
				btn_save.setVisibility(GONE);
			}
			tv_title.setText(getResources().getString(
					R.string.addCard));
			btn_save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					save();

				}
			});
		} else {
			if (!noEdit) {

				btn_save.setText(R.string.edit);
				btn_save.setVisibility(View.VISIBLE);
				if (permissions.contains("49f398eee4")) {
					// 详情加载失败时没有充值包，不能编辑
					if (rechargePackage != null
							&& shopid.equals(rechargePackage
									.getShopid())) {
						btn_save.setVisibility(VISIBLE);
					} else {
						btn_save.setVisibility(GONE);
					}
				} else {
					btn_save.setVisibility(GONE);
				}

				// The button's own label holds the mode: the first tap while it reads Edit unlocks
				// the form and relabels it Save, and later taps call save().
				btn_save.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (btn_save
								.getText()
								.toString()
								.equals(getResources().getString(
										R.string.edit))) {
							btn_save.setText(R.string.save);
							initNotEdit(0);
							tv_title.setText(getResources().getString(
									R.string.card_detaile_edit));
						} else {
							save();
						}
					}
				});
			}
		}
		// Works like onBackPressed: while an existing package is being edited, back restores the
		// stored package instead of leaving; otherwise the activity finishes.
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (permissions.contains("49f398eee4")
								&& !linearLayout_parent.isIntercept()
								&& rechargePackage != null) {
							showProgressbar();
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									checkBox_discountFunction.setChecked(false);
									checkBox_balanceFunction.setChecked(false);
									checkBox_countsFunction.setChecked(false);
									checkBox_timesFunction.setChecked(false);
									initPackageUpData(rechargePackage);
									progress.dismiss();
								}
							}, 100);
							setActionBar();
						} else {
							finish();
						}
					}
				});

	}

	/**
	 * 是否删除
	 */
	private void showDeleteDialog() {
		// Only OK with a loaded package sends the delete. On success requestTag becomes "delete"
		// and the success dialog returns RESULT_OK and closes the screen.
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				Activity_Add_NewPackage.this);
		builder.setMessage(getResources().getString(R.string.areYouSureDelete));
		builder.setNegativeButton(
				getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.setPositiveButton(
				getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						if (rechargePackage != null) {
							showProgressbar();
							WebUtil_PackageDelete webUtil_PackageDelete = new WebUtil_PackageDelete(
									Activity_Add_NewPackage.this,
									new Interface_PackageDelete() {
		
										@Override
										public void onPackageDeleteSuccess(
												String packageid) {
											progress.dismiss();
											requestTag = "delete";
											showAlertDialogSuccess(
													getResources()
															.getString(
																	R.string.cardDeleteSuccee),
													"delete");
										}
		
										@Override
										public void onPackageDeleteFailed(
												String errorMessage) {
											progress.dismiss();
											showAlertDialog_SingleModel(errorMessage);
		
										}
									});
							webUtil_PackageDelete.onDeletePackage(rechargePackage
									.getPackageid());
							dialog.dismiss();
						}
					}
				});
		builder.create().show();
	}

	/**
	 * 显示提示对话框(单个按钮)
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				Activity_Add_NewPackage.this);

		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/**
	 * 显示等待动画
	 */
	private void showProgressbar() {
		// Replaces the progress field, so the next dismiss closes this dialog.
		progress = CustomerControl_ProgressBar.show(
				Activity_Add_NewPackage.this, getResources().getString(
						R.string.wait), false, null);
	}

	/**
	 * 网络请求成功 dialog
	 */
	private void showAlertDialogSuccess(String message, final String tag) {
		// For "add" and "delete", OK returns RESULT_OK with the type and finishes. For "update",
		// OK refills the form from the fetched package after 100 ms, sets the result, and keeps
		// the screen open with the action bar back in Edit mode.
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				Activity_Add_NewPackage.this);
		builder.setSingleModeWhitListener(
				getResources().getString(R.string.never_mind),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, int which) {
						if ("add".equals(tag) || "delete".equals(tag)) {
							Intent intent = new Intent();
							intent.putExtra("type", type);
							setResult(RESULT_OK, intent);
							dialog.dismiss();
							finish();
						} else if ("update".equals(tag)) {
							showProgressbar();
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									checkBox_discountFunction.setChecked(false);
									checkBox_balanceFunction.setChecked(false);
									checkBox_countsFunction.setChecked(false);
									checkBox_timesFunction.setChecked(false);
									initPackageUpData(rechargePackage);
									progress.dismiss();
									Intent intent = new Intent();
									intent.putExtra("type", type);
									setResult(RESULT_OK, intent);
									dialog.dismiss();
								}
							}, 100);
							setActionBar();
						}

					}
				});
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/**
	 * 卡功能改变监听
	 */
	class CardFuntionChange implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		/**
		 * Runs on every function-text change. It resets status to open, closes the switches and
		 * clears both time types, then shows only the areas the new entry needs. The custom
		 * entries (card 6, coupon 3) keep the description, switch and status areas hidden until a
		 * checkbox is ticked.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			switchButton_status.setChecked(true);
			tv_status.setText(getResources()
					.getString(R.string.paytype_open));
			status = 1;
			closeAllSwitchButton();
			start_type = -1;
			end_type = -1;
			tv_deadType.setText("");
			tv_startType.setText("");
			linearLayout_chooseTime_root.setVisibility(GONE);
			linearLayout_deadDate.setVisibility(GONE);
			linearLayout_startDate.setVisibility(GONE);
			if (TextUtils.isEmpty(s.toString())) {
				linearLayout_functions.setVisibility(GONE);
				linearLayou_customCardFunction.setVisibility(GONE);
				linearLayout_root_switch.setVisibility(GONE);
				et_desc.setVisibility(GONE);
				linearLayout_root_cardStatus.setVisibility(GONE);
			} else {
				linearLayout_functions.setVisibility(VISIBLE);
				// Cards show the coupon and photo rows and, when config has points on, the points
				// row. Coupons hide all three.
				if ("card".equals(type)) {
					if (cardFunctionPosition == 6) {
						linearLayout_root_cardStatus.setVisibility(GONE);
						et_desc.setVisibility(GONE);
						linearLayout_root_switch.setVisibility(GONE);
					} else {
						linearLayout_root_cardStatus.setVisibility(VISIBLE);
						et_desc.setVisibility(VISIBLE);
						linearLayout_root_switch.setVisibility(VISIBLE);
					}
					if (config != null && config.isPoint()) {
						linearLayout_givePoints.setVisibility(VISIBLE);
					} else {
						linearLayout_givePoints.setVisibility(GONE);
					}
					

					linearLayout_giveCoupon.setVisibility(VISIBLE);
					linearLayout_needPhoto.setVisibility(VISIBLE);

					showFunctionLayoutByCard(false, cardFunctionPosition,
							VISIBLE, null);
				} else {
					if (cardFunctionPosition == 3) {
						linearLayout_root_cardStatus.setVisibility(GONE);
						et_desc.setVisibility(GONE);
						linearLayout_root_switch.setVisibility(GONE);
					} else {
						linearLayout_root_cardStatus.setVisibility(VISIBLE);
						et_desc.setVisibility(VISIBLE);
						linearLayout_root_switch.setVisibility(VISIBLE);
					}
					showFunctionLayoutByCoupon(cardFunctionPosition);

					linearLayout_givePoints.setVisibility(GONE);
					linearLayout_giveCoupon.setVisibility(GONE);
					linearLayout_needPhoto.setVisibility(GONE);
				}
			}
			// Cleared last because the checkboxes were not cleared by this watcher. Form fills
			// tick them after the text is set, which adds their keys again.
			sparseIntArray.clear();
		}
	}

	/**
	 * 各项功能复选框监听
	 */
	class CustomLayoutCheckListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The function container is shown first so the rows this box reveals are visible; the
			// sparseIntArray check at the end hides it again when no box is left ticked.
			linearLayout_functions.setVisibility(VISIBLE);
			int goneOrvisible = isChecked ? VISIBLE : GONE;

			switch (buttonView.getId()) {
				case R.id.checkBox_balanceFunction :
					// Both balance and discount ticked use the combined layout 3. Otherwise
					// balance uses case 2 when ticked or case 1 when unticked; since those clear
					// is_discount, the discount rows are reapplied when that box is still ticked.
					if (checkBox_discountFunction.isChecked()
							&& checkBox_balanceFunction.isChecked()) {
						showFunctionLayoutByCard(true, 3, VISIBLE, null);
					} else {
						showFunctionLayoutByCard(true, isChecked ? 2 : 1, goneOrvisible, null);
						tv_cardOutDiscountHint.setVisibility(GONE);
						if (checkBox_discountFunction.isChecked()) {
							showFunctionLayoutByCard(true, 0, VISIBLE, null);
						}
					}
		
					if (isChecked) {
						sparseIntArray.put(1, 1);
					} else {
						sparseIntArray.delete(1);
					}
					break;

			case R.id.checkBox_discountFunction: {
				if (checkBox_balanceFunction.isChecked()
						&& checkBox_discountFunction.isChecked()) {
					showFunctionLayoutByCard(true, 3, VISIBLE, null);
					} else {
						showFunctionLayoutByCard(true, 0, goneOrvisible, null);
					}
					if (isChecked) {
						sparseIntArray.put(0, 0);
					} else {
						sparseIntArray.delete(0);
					}
					break;
				}
			case R.id.checkBox_countsFunction:
					showFunctionLayoutByCard(true, 4, goneOrvisible, null);
					if (isChecked) {
						sparseIntArray.put(3, 3);
					} else {
						sparseIntArray.delete(3);
					}
					break;
			case R.id.checkBox_timesFunction:
					// Case 7 shows the start/end type rows. The date container is then hidden and
					// each date row follows this box only for the start and end types already
					// chosen.
					showFunctionLayoutByCard(true, 7, goneOrvisible, null);
					linearLayout_chooseTime_root.setVisibility(GONE);
					
					if (isChecked) {
						sparseIntArray.put(6, 6);
					} else {
						sparseIntArray.delete(6);
					}
					if (start_type == 2) {
						linearLayout_startDate.setVisibility(goneOrvisible);
					}
					if (start_type == 4) {
						linearLayout_inputStartDate.setVisibility(goneOrvisible);
					}
					if (end_type == 1) {
						linearLayout_deadDate.setVisibility(goneOrvisible);
					}
					if (end_type == 3) {
						linearLayout_inputDeadDate.setVisibility(goneOrvisible);
					}
					if (start_type == 2 || end_type == 1 || start_type == 4
							|| end_type == 3) {
						linearLayout_chooseTime_root.setVisibility(goneOrvisible);
					}
					break;
		
			}

			// The divider above the commodity list shows only while the counts box is ticked.
			if (sparseIntArray.get(3) == 3) {
				line_3.setVisibility(VISIBLE);
			} else {
				line_3.setVisibility(GONE);
			}
			if (sparseIntArray.size() == 0) {
				// 没有一个条件选中
				linearLayout_functions.setVisibility(GONE);
				et_desc.setVisibility(GONE);
				linearLayout_root_switch.setVisibility(GONE);
				linearLayout_root_cardStatus.setVisibility(GONE);
			} else {
				// 有条件被设定
				et_desc.setVisibility(VISIBLE);
				linearLayout_root_switch.setVisibility(VISIBLE);
				linearLayout_root_cardStatus.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * 各项开关状态监听
	 */
	class SwitchButtonListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The give-coupon switch sets isGive and shows or hides the coupon area, creating the
			// adapter on first use around the shared gives list. The other switches only mirror
			// their state into headimg, once or status.
			switch (buttonView.getId()) {
				case R.id.switchButton_giveCoupon :
					if (isChecked) {
						isGive = true;

						linearLayout_root_chooseCoupons
								.setVisibility(VISIBLE);
						if (adapter_Add_NewPackage_Coupons == null) {
							adapter_Add_NewPackage_Coupons = new Adapter_Add_NewPackage_Coupons(
									Activity_Add_NewPackage.this, gives,
									listView_addCoupons);
							adapter_Add_NewPackage_Coupons
									.setOncouponsDeleteLisetener(new Adapter_Add_NewPackage_Coupons.OncouponsDeleteLisetener() {

										@Override
										public void couponsIsEmpty() {
											line_addCoupons.setVisibility(GONE);
										}
									});

							listView_addCoupons
									.setAdapter(adapter_Add_NewPackage_Coupons);
						}
					} else {
						isGive = false;
						linearLayout_root_chooseCoupons
								.setVisibility(GONE);

					}
		
					break;

			case R.id.switchButton_needPhoto:
					headimg = isChecked;
					break;

			case R.id.switchButton_alone:
					once = isChecked;
					break;

			case R.id.switchButton_status: {
						if (isChecked) {
							status = 1;
						} else {
							status = 0;
						}
					}
					break;
			}
		}
	}

	/**
	 * 折扣输入监听，删除开头的 . 且折扣不超过10
	 */
	class DiscountWatcher implements TextWatcher {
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
			if (s.toString().startsWith(".")) {
				s.delete(0, 1);

			}
			if (!TextUtils.isEmpty(s.toString())) {
				if (Float.parseFloat(s.toString()) > 10) {
					s.replace(0, s.length(), "10");
				}
			}
		}
	}

	/**
	 * 以.开头删除 .
	 * 
	 */
	class Watcher implements TextWatcher {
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
			if (s.toString().startsWith(".")) {
				s.delete(0, 1);

			}
		}
	}

	/**
	 * Add results: success stores requestTag "add" and shows the dialog that returns RESULT_OK;
	 * failure shows the server message.
	 */
	class PackageAddListener implements Interface_PackageAdd {

		@Override
		public void onPackageAddSuccess(RechargePackage rechargePackage) {
			progress.dismiss();
			requestTag = "add";
			showAlertDialogSuccess(
					getResources().getString(R.string.cardAddSuccee), "add");
		}

		@Override
		public void onPackageAddFailed(String errorMessage) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);

		}

	}

	class PackageUpdataListner implements Interface_PackageUpdata {

		/**
		 * After a successful update, the commodity adapter is cleared and set back to non-local
		 * data, and the package is fetched again. requestTag "update" makes the detail callback
		 * show the success dialog.
		 */
		@Override
		public void onPackageUpdataSuccess(String packageid,
				RechargePackage rechargePackage) {
			progress.dismiss();

			if (!CheckEmptyUtils.isNull(adapter_Add_NewPackage_Commodity)) {
				adapter_Add_NewPackage_Commodity.setIsLocal(false);
				adapter_Add_NewPackage_Commodity.clear();
			}
			webUtil_PackageDetail.onGetPackage(packageid);
			requestTag = "update";
		}

		@Override
		public void onPackageUpdataFailed(String errorMessage) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}
	}
	class KeybroadShowListener implements OnKeybroadShowListener{

		@Override
		public void onKeybroadShowing(boolean showing,int textSize) {
			// When the keyboard shows, the scroll view moves down by half of 50dp in pixels minus
			// half of textSize. For example, if 50dp is 100 px and textSize is 30, scrollY grows
			// by 50 - 15 = 35.
			int scrollY = root_scrollView.getScrollY();
			if(showing){
				root_scrollView.setScrollY(scrollY+ViewUtil.dp2px(Activity_Add_NewPackage.this, 50)/2-textSize/2);
			}
		
		}
		
	}

}
