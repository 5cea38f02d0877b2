/*
 * Shows a form for opening a new member card, checks the input and sends it to the server.
 * onCreate injects the views, loads the config and starts a price-list request; that request's
 * callback fills the prices the user can pick from. Dialogs and pickers then fill in sex,
 * birthdays, introducer, head image and price. The "more" popup shows fixed optional rows inside
 * linearLayout_more and adds custom-field rows after them, keeping typed custom values in map
 * across rebuilds. OK runs commitTest, a confirm dialog, commit (which uploads any pending head
 * image first) and then addMember, whose success handler finishes the activity after a delay.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageUtils;
import com.galrolin.merchantForAndroid.commons.PopupWindowUtil;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_Picker_Lunar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_Picker_Solar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.customerControls.carema.Activity_Camera;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SelfFishLinearLayout;
import com.galrolin.merchantForAndroid.customerControls.localgallery.Activity_Gallery_Selecter;
import com.galrolin.merchantForAndroid.entity.Birthday;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.EnjoyPrice;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Price;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.ImageUpLoader;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiPriceList;
import com.galrolin.merchantForAndroid.web.WebUtil_OpenCard;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiPriceList;
import com.galrolin.merchantForAndroid.web.inter.Interface_ImageUpLoader;
import com.galrolin.merchantForAndroid.web.inter.Interface_OpenCard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Also receives the price-list callbacks, since the WebUtil_CommodityMultiPriceList built in
 * onCreate is given this activity as its listener.
 */
public class Activity_MemberAdd extends Activity_Base implements Interface_GetMultiPriceList {
	private Context context;
	/**
	 * Assigned again by every showProgressbar call; the upload and open-card callbacks dismiss
	 * whichever instance is current.
	 */
	private CustomerControl_ProgressBar progress;

	private WebUtil_CommodityMultiPriceList webUtil_commodityMultiPriceList;
	/**
	 * Price sent with the new member: preset by on_GetMultiPriceListSuccess and replaced by the
	 * user's choice in onEnjouPriceClick.
	 */
	private Price price;
	/**
	 * Null until the price list loads; onEnjouPriceClick does nothing while it is null.
	 */
	private List<Price> priceList;

	@ViewInject(R.id.et_username)
	private FontEditText et_username;
	@ViewInject(R.id.et_memberID)
	private FontEditText et_memberId;
	@ViewInject(R.id.et_usermobile)
	private FontEditText et_usermobile;
	@ViewInject(R.id.et_payCode)
	private FontEditText et_payCode;

	@ViewInject(R.id.tv_introducerNumber)
	private TextView tv_introducerNumber;
	@ViewInject(R.id.tv_getverificationcode)
	private TextView tv_getverificationcode;
	@ViewInject(R.id.iv_headimg)
	private ImageView iv_headimg;

	/**
	 * Compared with row visibilities in addMember to decide which optional fields are sent.
	 */
	private final int VISIBLE = View.VISIBLE;
	private final int GONE = View.GONE;
	/**
	 * Filled by the solar picker with type 0; a year of 0 means no year was chosen.
	 */
	private Birthday solarBirthday = new Birthday();
	/**
	 * Filled by the lunar picker with type 1; a leap month is stored as month + 12.
	 */
	private Birthday lunarBirthday = new Birthday();
	@ViewInject(R.id.tv_sex)
	private TextView tv_sex;
	@ViewInject(R.id.tv_lunarBir)
	private TextView tv_lunarBir;
	@ViewInject(R.id.tv_solarBir)
	private TextView tv_solarBir;
	@ViewInject(R.id.et_familyAddress)
	private FontEditText et_familyAddress;
	@ViewInject(R.id.et_familyTel)
	private FontEditText et_familyTel;
	@ViewInject(R.id.et_workCompany)
	private FontEditText et_workCompany;
	@ViewInject(R.id.et_workAddress)
	private FontEditText et_workAddress;
	@ViewInject(R.id.et_workTel)
	private FontEditText et_workTel;
	@ViewInject(R.id.et_remark)
	private FontEditText et_remark;

	@ViewInject(R.id.linearLayout_root)
	private SelfFishLinearLayout linearLayout_root;
	@ViewInject(R.id.linearLayout_allowArrears)
	private LinearLayout linearLayout_allowArrears;
	@ViewInject(R.id.switchbutton_allowArrears)
	private CustomerControl_SwitchButton switchbutton_allowArrears;
	@ViewInject(R.id.ll_enjoy_price)
	private LinearLayout ll_enjoy_price;
	@ViewInject(R.id.tv_enjoy_price)
	private TextView tv_enjoy_price;
	@ViewInject(R.id.linearLayout_payCode)
	private LinearLayout linearLayout_payCode;
	@ViewInject(R.id.linearLayout_sex)
	private LinearLayout linearLayout_sex;
	@ViewInject(R.id.linearLayout_lunarBir)
	private LinearLayout linearLayout_lunarBir;
	@ViewInject(R.id.linearLayout_solarBir)
	private LinearLayout linearLayout_solarBir;
	@ViewInject(R.id.linearLayout_familyAddress)
	private LinearLayout linearLayout_familyAddress;
	@ViewInject(R.id.linearLayout_familyTel)
	private LinearLayout linearLayout_familyTel;
	@ViewInject(R.id.linearLayout_workCompany)
	private LinearLayout linearLayout_workCompany;
	@ViewInject(R.id.linearLayout_workAddress)
	private LinearLayout linearLayout_workAddress;
	@ViewInject(R.id.linearLayout_workTel)
	private LinearLayout linearLayout_workTel;
	@ViewInject(R.id.linearLayout_remark)
	private LinearLayout linearLayout_remark;
	@ViewInject(R.id.linearLayout_more)
	private LinearLayout linearLayout_more;

	/**
	 * Value of the "mobile" intent extra, read in init and placed into a field by initETEvent.
	 */
	private String mobile;
	/**
	 * Member id of the chosen introducer; empty or null means none, which decides whether the
	 * introducer row opens the chooser or the delete/change sheet.
	 */
	private String parentid;
	/**
	 * Value of the "className" intent extra; when it is non-empty, a successful open returns the
	 * mobile number to the caller.
	 */
	private String className;
	/**
	 * Request code for Activity_ChooseMember; onActivityResult only reads results carrying this
	 * code.
	 */
	private int CODE_INTRO = 3001;
	/**
	 * True once onRestart finds an image at tempFile_negi; commit then uploads it before adding
	 * the member, and a successful upload clears it.
	 */
	private boolean isaddHead;
	/**
	 * Working path of the head image, checked in onRestart, uploaded by commit and deleted on
	 * back, on leaving via the action bar and after a successful upload.
	 */
	private File tempFile_negi = new File(
			SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH",
			"cardnegipsd.jpg");
	/**
	 * Popup positions from the last confirmed "more" selection, passed back as the preselected
	 * items on the next showPop.
	 */
	private List<Integer> listPositions = new ArrayList<Integer>();
	/**
	 * Labels shown in the "more" popup; built once, and the last entry is passed as the ignore
	 * position.
	 */
	private List<String> datas = new ArrayList<String>();
	/**
	 * Snapshot of linearLayout_more's children from the first showPop, meaning the fixed rows;
	 * every child at an index of views.size() or higher is a custom-field row.
	 */
	private List<View> views = new ArrayList<View>();
	private LayoutInflater layoutInflater;
	/**
	 * Server path of the uploaded head image, sent as "headimg" when it is non-empty.
	 */
	private String heading;
	private Config config;
	/**
	 * Number of selected positions that map to fixed rows; the remaining selections become custom
	 * rows.
	 */
	private int skipCount = 0;
	/**
	 * Custom-field values keyed by field name, saved before custom rows are removed and restored
	 * into rows recreated with the same name.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ViewUtils.inject must run before setActionBar and init, because both use injected views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_memberadd);
		ViewUtils.inject(this);
		setActionBar();
		context = this;
		GlobalInfo globalInfo = (GlobalInfo) getApplicationContext();
		// config must be set before init, which reads its flags to show or hide the pay-code and
		// arrears rows.
		config = globalInfo.getConfig();
		// Built before init, which uses it to request the price list.
		webUtil_commodityMultiPriceList = new WebUtil_CommodityMultiPriceList(
				context, Activity_MemberAdd.this);
		et_username.requestFocus();
		init();
		// Must run after init, because init reads the mobile extra that this method places into a
		// field.
		initETEvent();
	}

	@OnClick(R.id.linearLayout_introducerNumber)
	private void onIntroduceClick(View view) {
		// Ignored when CommonMethod.isFastDoubleClick() returns true. With no introducer set, this
		// opens the chooser; otherwise it offers delete or change.
		if (!CommonMethod.isFastDoubleClick()) {
			if (CheckEmptyUtils.isEmpty(parentid)) {
				Intent intent = new Intent();
				intent.setClass(context, Activity_ChooseMember.class);
				intent.putExtra("ifFroCan", true);
				intent.putExtra("className", this.getClass().getName());
				startActivityForResult(intent, CODE_INTRO);
			} else {
				showIntroDialog();
			}
		}

	}

	/**
	 * Index 0 is delete and 1 is change, following the order in which the actions are added.
	 */
	private void showIntroDialog() {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
				this);
		builder.setActionText_cancel(R.string.cancel, R.color.text_color);
		builder.setActionCancelableOnTouchOutside(true)
				.setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.delete, R.color.green_login);
		builder.addActionOtherOperation(R.string.change, R.color.green_login);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet,
					int index) {
				Intent intent = new Intent();
				switch (index) {
				case 0:// 删除
					// Clearing parentid makes addMember leave out "parentid" and makes the next
					// click open the chooser directly.
					parentid = "";
					tv_introducerNumber.setText("");
					break;
				case 1:// 更换
					intent.setClass(context, Activity_ChooseMember.class);
					intent.putExtra("ifFroCan", true);
					// Passes the current introducer so the chooser can start from it.
					intent.putExtra("memberid", parentid);
					intent.putExtra("className", Activity_MemberAdd.this.getClass().getName());
					startActivityForResult(intent, CODE_INTRO);
					break;
				default:
					break;
				}
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 优惠选择
	 * 
	 * @param view
	 */
	@OnClick(R.id.ll_enjoy_price)
	public void onEnjouPriceClick(View view) {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
				this);
		builder.setActionText_cancel(R.string.cancel, R.color.text_color);
		builder.setActionCancelableOnTouchOutside(true)
				.setActionSheetPadding(15).setActionCancelMarginTop(20);
		// Returns before anything is shown if the price list has not loaded or failed to load; the
		// builder is simply discarded.
		if (priceList == null) {
			return;
		}
		// Actions are added in list order, so the clicked index indexes priceList directly.
		for (int i = 0; i < priceList.size(); i++) {
			builder.addActionOtherOperation(priceList.get(i).getName(),
					R.color.green_login);
		}
		builder.setActionClickListener((actionSheet, index) -> {
			// An index of -1 is skipped, so the current price and label stay unchanged.
			if (index != -1) {
				tv_enjoy_price.setText(priceList.get(index).getName());
				price = priceList.get(index);
			}
                actionSheet.dismiss();
            }
        );
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result that has data and this request code is taken as the new introducer, whatever
		// its resultCode.
		if (data != null && requestCode == CODE_INTRO) {
			parentid = data.getStringExtra("memberid");
			tv_introducerNumber.setText(data.getStringExtra("nickName"));
		}
	}

	private void init() {
		// Prefills the member id with the value from CommonMethod.getRandomString(false, 20, 20);
		// the user may edit it, and commitTest only requires it to be non-empty.
		et_memberId.setText(CommonMethod.getRandomString(false, 20, 20));
		if (config.isConsume_authorize()) {
			linearLayout_payCode.setVisibility(View.VISIBLE);
		} else {
			linearLayout_payCode.setVisibility(View.GONE);
		}
		if (config.isArrears()) {
			linearLayout_allowArrears.setVisibility(View.VISIBLE);
			// Arrears start off; addMember sends the switch state only while this row is visible.
			switchbutton_allowArrears.setChecked(false);
		} else {
			linearLayout_allowArrears.setVisibility(View.GONE);
		}
		Intent intent = getIntent();
		mobile = intent.getStringExtra("mobile");
		className = intent.getStringExtra("className");

		// This local TreeMap hides the field map, which holds only custom-field values.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("sort", "addtime");
		webUtil_commodityMultiPriceList.onGetMultiPriceDetaile(map);
	}

	private void initETEvent() {
		switchbutton_allowArrears
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						buttonView.setChecked(isChecked);
					}
				});
		// A mobile extra that passes CommonMethod.isMobileNO fills the phone field; any other
		// non-empty value is used as the nickname.
		if (!TextUtils.isEmpty(mobile)) {
			if (CommonMethod.isMobileNO(mobile)) {
				et_usermobile.setText(mobile);
			} else {
				et_username.setText(mobile);
			}
		}
	}

	@Override
	public void on_GetMultiPriceListSuccess(List<Price> prices) {
		priceList = prices;
		// The loop does not stop at the first match, so if several entries are named "会员价", the
		// last one becomes the default price.
		for (Price price2 : prices) {
			if ("会员价".equals(price2.getName())) {
				price = price2;
			}
		}
	}

	@Override
	public void on_GetMultiPriceListFailde(String errorMessage) {
		Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
	}

	@OnClick(R.id.linearLayout_sex)
	private void onSexClick(View view) {
		showSexDialog();
	}

	@OnClick(R.id.linearLayout_lunarBir)
	private void onLunarClick(View view) {
		showLunarDialog();
	}

	@OnClick(R.id.linearLayout_solarBir)
	private void onSolarClick(View view) {
		showSolarDialog();
	}

	@OnClick(R.id.linearLayout_more)
	private void onMoreClick(View view) {
		showPop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rebuilds the path, then uses an image at that path, if present when the activity returns
		// to the front, as the rounded head image, marking it for upload in commit.
		tempFile_negi = new File(SDCardUtils.getSDCartPath()
				+ "/GalroLinMerchant/CACH", "cardnegipsd.jpg");
		if (tempFile_negi.exists() && iv_headimg != null) {
			String imgPath = tempFile_negi.toString();
			Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
			Bitmap roundBitmap = ImageUtils.getRoundedCornerBitmap(bitmap);
			iv_headimg.setImageBitmap(roundBitmap);
			isaddHead = true;
		}
	}

	private void showSexDialog() {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
				this);
		builder.setActionCancelableOnTouchOutside(true)
				.setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.man);
		builder.addActionOtherOperation(R.string.woman);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet,
					int index) {
				switch (index) {
				case 0:// 男
					tv_sex.setText(getString(R.string.man));
					break;
				case 1:// 女
					tv_sex.setText(getString(R.string.woman));
					break;
				default:
					break;
				}
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}

	private void showLunarDialog() {
		CustomerControl_Picker_Lunar.Builder picker = new CustomerControl_Picker_Lunar.Builder(
				this);
		picker.setOnClickListener(new CustomerControl_Picker_Lunar.OnClickListener() {
			@Override
			public void onPositiveClick(int digitalYear, int digitalMonth,
					int digitalDay, String lunarYear, String lunarMonth,
					String lunarDay, boolean isLeapMonth) {
				if (digitalYear == 0) {
					tv_lunarBir.setText(lunarMonth + "月" + lunarDay);
				} else {
					tv_lunarBir.setText(lunarYear + "年" + lunarMonth + "月"
							+ lunarDay);
				}
				lunarBirthday.setYear(digitalYear);
				// Leap months are shifted past 12 so one int can hold both month and leap flag;
				// for example a leap fourth month is stored as 16.
				int i = isLeapMonth ? digitalMonth + 12 : digitalMonth;
				lunarBirthday.setMonth(i);
				lunarBirthday.setDay(digitalDay);
				lunarBirthday.setType(1);
				lunarBirthday.setLeap(isLeapMonth);
			}
		});
		// When reopened, a stored year restores year, month and day, while a month alone restores
		// month and day; the +12 leap encoding is undone, and the flag goes to the picker
		// separately.
		if (lunarBirthday.getYear() > 0) {
			picker.setCurrentYIndex(lunarBirthday.getYear());
			picker.setCurrentMIndex(
                    lunarBirthday.getMonth() > 12 ? lunarBirthday.getMonth() - 12 : lunarBirthday.getMonth(),
                    lunarBirthday.isLeap());
			picker.setCurrentDIndex(lunarBirthday.getDay());
		} else if (lunarBirthday.getMonth() > 0) {
			picker.setCurrentMIndex(
                    lunarBirthday.getMonth() > 12 ? lunarBirthday.getMonth() - 12 : lunarBirthday.getMonth(),
                    lunarBirthday.isLeap());
			picker.setCurrentDIndex(lunarBirthday.getDay());
		}
		picker.create().show();
	}

	private void showSolarDialog() {
		CustomerControl_Picker_Solar.Builder picker = new CustomerControl_Picker_Solar.Builder(
				this);
		picker.setOnClickListener(new CustomerControl_Picker_Solar.OnClickListener() {
			@Override
			public void onPositiveClick(int digitalYear, int digitalMonth,
					int digitalDay) {
				StringBuffer stringBuffer = new StringBuffer();
				// Month and day are zero-padded to two digits; for example month 3 and day 5 with
				// year 0 show "03-05", while a non-zero year is placed first with a dash.
				if (digitalYear == 0) {
					stringBuffer
							.append(digitalMonth < 10 ? "0" + digitalMonth
									: "" + digitalMonth);
					stringBuffer.append("-");
					stringBuffer.append(digitalDay < 10 ? "0" + digitalDay : ""
							+ digitalDay);
				} else {
					stringBuffer.append(digitalYear + "-");
					stringBuffer
							.append(digitalMonth < 10 ? "0" + digitalMonth
									: "" + digitalMonth);
					stringBuffer.append("-");
					stringBuffer.append(digitalDay < 10 ? "0" + digitalDay : ""
							+ digitalDay);
				}
				tv_solarBir.setText(stringBuffer.toString());
				solarBirthday.setYear(digitalYear);
				solarBirthday.setMonth(digitalMonth);
				solarBirthday.setDay(digitalDay);
				solarBirthday.setType(0);
			}
		});
		// The year is always passed back, even when it is 0; month and day are passed only once
		// they are positive.
		picker.setCurrentYIndex(solarBirthday.getYear());
		if (solarBirthday.getMonth() > 0) {
			picker.setCurrentMIndex(solarBirthday.getMonth());
		}
		if (solarBirthday.getDay() > 0) {
			picker.setCurrentDIndex(solarBirthday.getDay());
		}
		picker.create().show();
	}

	private void showPop() {
		/**
		 * skipCount 为已选中的固定字段的个数
		 */
		skipCount = 0;
		// skipCount is reset here because the OK callback below only ever increments it.
		layoutInflater = LayoutInflater.from(this);
		// Captured only on the first call, before any custom rows are added, so views holds the
		// fixed rows only.
		if (views.size() == 0) {
			for (int i = 0; i < linearLayout_more.getChildCount(); i++) {
				View view = linearLayout_more.getChildAt(i);
				views.add(view);
			}
		}
		int[] ps = new int[listPositions.size()];
		for (int i = 0; i < ps.length; i++) {
			ps[i] = listPositions.get(i);
		}
		// Labels are added only while datas is empty, so a list kept from the popup is reused.
		if (datas.size() == 0) {
			datas.add(getString(R.string.sex));
			datas.add(getString(R.string.lunarBir));
			datas.add(getString(R.string.solarBir));
			datas.add(getString(R.string.familyAddress));
			datas.add(getString(R.string.familyTel));
			datas.add(getString(R.string.workCompany));
			datas.add(getString(R.string.workAddress));
			datas.add(getString(R.string.workTel));
			datas.add(getString(R.string.orderRemark));
			datas.add(getString(R.string.customFeild));
		}

		PopupWindowUtil popupWindowUtil = new PopupWindowUtil(this,
				linearLayout_root);
		popupWindowUtil.setResId(R.layout.popupwindow_member_morelayout);
		popupWindowUtil.setDatas(datas);
		popupWindowUtil.setMoreChoose(true);
		popupWindowUtil.setPositions(ps);
		popupWindowUtil.setIgnorePosition(datas.size() - 1);
		popupWindowUtil.setItemCheckRes(
				new int[] { android.R.color.transparent,
						R.drawable.choose });
		popupWindowUtil
				.setOnPopupOkClick(new PopupWindowUtil.OnPopupOkClickListener() {
					@Override
					public void onPopupOkClick(int position, String function) {

					}

					@Override
					public void onPopupOkClickForMoreChoose(int[] positions,
							String[] functions) {
						// Confirming with no selection hides the whole "more" section but leaves
						// listPositions and the rows as they were.
						if (positions.length > 0) {
							// Hides the fixed rows and removes the custom rows, saving their
							// values into map, so the new selection can rebuild them.
							resetMoreVisible();
							listPositions.clear();
							for (Integer position : positions) {
								listPositions.add(position);
								// Positions below views.size() reveal a fixed row. The custom
								// names are read at functions[skipCount + i], which assumes the
								// fixed positions come first in the arrays; for example, if views
								// holds 9 rows and positions is {0, 2, 10}, rows 0 and 2 are
								// shown, skipCount becomes 2, and one custom row named
								// functions[2] is built.
								if (position < views.size()) {

									views.get(position).setVisibility(
											View.VISIBLE);
									skipCount++;
								}
							}
							if (listPositions.size() - skipCount > 0) {
								for (int i = 0; i < listPositions.size()
										- skipCount; i++) {
									View view = layoutInflater.inflate(
											R.layout.activity_member_add_customlayout,
											linearLayout_more, false);
									TextView tv_customFeildName = (TextView) view
											.findViewById(R.id.tv_customFeildName);
									String feildName = functions[skipCount + i];
									tv_customFeildName.setText(feildName);
									// Restores a value typed before the last rebuild when the
									// field name matches.
									if (map.keySet().contains(feildName)) {
										EditText et_customFeildValue = (EditText) view
												.findViewById(R.id.et_customFeildValue);
										et_customFeildValue.setText(map
												.get(feildName));
									}
									linearLayout_more.addView(view,
											linearLayout_more.getChildCount());
								}
							}
							linearLayout_more.setVisibility(View.VISIBLE);
						} else {
							linearLayout_more.setVisibility(View.GONE);
						}

					}
				});
		popupWindowUtil.show();
		// The list from getDatas() becomes datas, so the next call reuses it unless it is empty.
		datas = popupWindowUtil.getDatas();
	}

	/*
	 * 更新已显示的控件
	 */
	private void resetMoreVisible() {
		for (View view : views) {
			view.setVisibility(View.GONE);
		}
		int childCount = linearLayout_more.getChildCount();
		// Walks backwards down to index views.size() so that removeViewAt never shifts a custom
		// row that has not yet been read; fixed rows are only hidden, never removed.
		for (int i = childCount - 1; i > views.size() - 1; i--) {
			View view = linearLayout_more.getChildAt(i);
			TextView tv_customFeildName = (TextView) view
					.findViewById(R.id.tv_customFeildName);
			EditText et_customFeildValue = (EditText) view
					.findViewById(R.id.et_customFeildValue);
			map.put(tv_customFeildName.getText().toString(), et_customFeildValue
					.getText().toString());
			linearLayout_more.removeViewAt(i);
		}
	}

	/**
	 * 设置会员头像
	 *
	 * @param view
	 */
	@OnClick(R.id.relativeLayout_headclick)
	private void onHeadClick(View view) {
		showTakePhotoDialog();
	}

	private void showTakePhotoDialog() {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
				this);
		builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
		builder.setActionCancelableOnTouchOutside(true)
				.setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.photograph,
				R.color.green_login, "0");
		builder.addActionOtherOperation(R.string.choose_photo,
				R.color.green_login, "1");
		builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet,
					int index, String tag) {
				Intent intent = new Intent();
				// Both targets get a 1:1 ratio. They are started without a result, so a new image
				// is picked up through onRestart.
				intent.putExtra("xRatio", 1);
				intent.putExtra("yRatio", 1);
				if ("0".equals(tag)) {
					// 调用照相页面
					intent.setClass(Activity_MemberAdd.this,
							Activity_Camera.class);
					startActivity(intent);
				}
				if ("1".equals(tag)) {
					// 从相冊選取
					intent.setClass(Activity_MemberAdd.this,
							Activity_Gallery_Selecter.class);
					startActivity(intent);
				}
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 设置标题栏
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		textView.setText(R.string.add_member);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Leaving through the back button discards any pending head image.
						if (tempFile_negi.exists()) {
							tempFile_negi.delete();
						}
						finish();
					}
				});
		Button buttonOK = (Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2);
		buttonOK.setText(R.string.ok);
		buttonOK.setVisibility(View.VISIBLE);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commitTest();
			}
		});
	}

	/**
	 * 提交之前的数据检测
	 */
	private void commitTest() {
		String nickName = et_username.getText().toString();
		// The nickname must have 1 to 10 characters; for example, an 11-character name stops here
		// with an alert.
		if (TextUtils.isEmpty(nickName) || nickName.length() > 10) {
			showAlertDialog_SingleModel("昵称限制1-10个字");
			return;
		}

		String memberId = et_memberId.getText().toString();
		if (TextUtils.isEmpty(memberId)) {
			showAlertDialog_SingleModel(getString(R.string.inputmemberid));
			return;
		}

		String mobile = et_usermobile.getText().toString();
		// Each phone field may be empty; if filled, it must be exactly 11 characters long.
		if (!TextUtils.isEmpty(mobile) && mobile.length() != 11) {
			showAlertDialog_SingleModel(getString(R.string.telnumnotenough));
			return;
		}

		String workMobile = et_workTel.getText().toString();
		if (!TextUtils.isEmpty(workMobile) && workMobile.length() != 11) {
			showAlertDialog_SingleModel(getString(R.string.telnumnotenough));
			return;
		}

		String familyMobile = et_familyTel.getText().toString();
		if (!TextUtils.isEmpty(familyMobile) && familyMobile.length() != 11) {
			showAlertDialog_SingleModel(getString(R.string.telnumnotenough));
			return;
		}

		String payCode = et_payCode.getText().toString();
		// A pay code may be empty; otherwise its trimmed length must be at least 6, so "12345"
		// fails and " 123456 " passes.
		if (!TextUtils.isEmpty(payCode) && !(payCode.trim().length() >= 6)) {
			showAlertDialog_SingleModel(getString(R.string.sixNum));
			return;
		}
		// 检验自定义字段是否为空
		boolean canKeepOn = true;
		// Labels of the fixed rows. Any row in linearLayout_more whose label is not in this list
		// counts as a custom field and must be non-empty. Each child is cast to a LinearLayout
		// whose first child is the label TextView and whose second child is the EditText.
		ArrayList<String> items = new ArrayList<>();
		items.add("性别");
		items.add("农历/阴历生日");
		items.add("阳历生日");
		items.add("家庭住址");
		items.add("家庭电话");
		items.add("工作单位");
		items.add("工作住址");
		items.add("工作电话");
		items.add("备注");
		for (int i = 0; i < linearLayout_more.getChildCount(); i++) {
			LinearLayout child = (LinearLayout) linearLayout_more.getChildAt(i);
			String itemName = ((TextView) child.getChildAt(0)).getText().toString();
			if (!items.contains(itemName)) {
				String fieldValue = ((EditText) child.getChildAt(1)).getText().toString();
				if (CheckEmptyUtils.isEmpty(fieldValue)) {
					canKeepOn = false;
				}
			}
		}
		if (!canKeepOn) {
			showAlertDialog_SingleModel("自定义字段不能为空");
			return;
		}

		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(getString(R.string.commitMsg));
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// commit is called only after confirmation; validation above has already
						// passed.
						commit();
						dialog.dismiss();
					}
				});
		builder.create();
		builder.showIOSDialog();
	}

	/**
	 * 提交
	 */
	private void commit() {
		// When a head image is pending, it is uploaded first and addMember runs from the success
		// callback. On failure, isaddHead stays true, so the next commit tries the upload again.
		if (isaddHead == true) {
			showProgressbar();
			ImageUpLoader imageUpLoader = new ImageUpLoader(this,
					new Interface_ImageUpLoader() {
						@Override
						public void onUpLoadSuccess(String path) {
							// Dismisses the upload progress before showProgressbar opens a new one
							// for the open-card request.
							progress.dismiss();
							if (tempFile_negi.exists()) {
								tempFile_negi.delete();
							}
							// Cleared so that a later commit reuses heading instead of uploading
							// again.
							isaddHead = false;
							// ImageUpLoader calls back on the main thread, which has its Looper already.
							// The uploaded path is sent as "headimg" by addMember.
							heading = path;
							showProgressbar();
							addMember();
						}

						@Override
						public void onUpLoadFailed(String errorMsg) {
							progress.dismiss();
							showAlertDialog_SingleModel(errorMsg);
						}
					});
			imageUpLoader.upLoad(tempFile_negi);
		} else {
			showProgressbar();
			addMember();
		}
	}

	/**
	 * 开卡
	 */
	private void addMember() {
		String nickName = et_username.getText().toString();
		String memberId = et_memberId.getText().toString();
		// Sorted request parameters. Fixed keys are always sent; optional keys are sent only when
		// their row is visible and their text is non-empty.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		// Sent with every request, together with nickname and pcardid.
		map.put("type", "shop");
		map.put("nickname", nickName);
		map.put("pcardid", memberId);
		if (!TextUtils.isEmpty(heading)) {
			map.put("headimg", heading);
		}
		String mobile = et_usermobile.getText().toString();
		if (!TextUtils.isEmpty(mobile))
			map.put("member_mobile", mobile);

		if (!TextUtils.isEmpty(parentid)) {
			map.put("parentid", parentid);
			Log.d("Debug", "addMember: " + parentid);
		}
		String payCode = et_payCode.getText().toString();
		if (!TextUtils.isEmpty(payCode))
			map.put("pay_password", payCode);
		EnjoyPrice eprice = new EnjoyPrice();
		// price is set by the price list load or by the user's choice. Without one, no price is sent.
		if (price != null) {
			eprice.setName(price.getName());
			eprice.setPriceid(price.getPriceid());
			map.put("price", new Gson().toJson(eprice));
		}

		if (linearLayout_allowArrears.getVisibility() == VISIBLE) {
			map.put("arrears_is_allowed", switchbutton_allowArrears.isChecked());
		}
		if (linearLayout_sex.getVisibility() == VISIBLE) {
			String sex = tv_sex.getText().toString();
			if (!TextUtils.isEmpty(sex)) {
				// Only the text "男" maps to male; any other non-empty text is sent as female.
				if ("男".equals(sex)) {
					map.put("sex", "male");
				} else {
					map.put("sex", "female");
				}
			}
		}
		if (linearLayout_lunarBir.getVisibility() == VISIBLE) {
			String lunarBir = tv_lunarBir.getText().toString();
			if (!TextUtils.isEmpty(lunarBir)) {
				map.put("birthday", new Gson().toJson(lunarBirthday));
			}
		}
		// Both birthdays use the key "birthday", so when both rows are visible and filled, the
		// solar one is put last and is the one sent.
		if (linearLayout_solarBir.getVisibility() == VISIBLE) {
			String solarBir = tv_solarBir.getText().toString();
			if (!TextUtils.isEmpty(solarBir)) {
				map.put("birthday", new Gson().toJson(solarBirthday));
			}
		}
		if (linearLayout_familyAddress.getVisibility() == VISIBLE) {
			String familyAddress = et_familyAddress.getText().toString();
			if (!TextUtils.isEmpty(familyAddress)) {
				map.put("home_address", familyAddress);
			}
		}
		if (linearLayout_familyTel.getVisibility() == VISIBLE) {
			String familyTel = et_familyTel.getText().toString();
			if (!TextUtils.isEmpty(familyTel)) {
				map.put("home_phone", familyTel);
			}
		}
		if (linearLayout_workCompany.getVisibility() == VISIBLE) {
			String workCompany = et_workCompany.getText().toString();
			if (!TextUtils.isEmpty(workCompany)) {
				map.put("company", workCompany);
			}
		}
		if (linearLayout_workAddress.getVisibility() == VISIBLE) {
			String workAddress = et_workAddress.getText().toString();
			if (!TextUtils.isEmpty(workAddress)) {
				map.put("work_address", workAddress);
			}
		}
		if (linearLayout_workTel.getVisibility() == VISIBLE) {
			String workTel = et_workTel.getText().toString();
			if (!TextUtils.isEmpty(workTel)) {
				map.put("work_phone", workTel);
			}
		}
		if (linearLayout_remark.getVisibility() == VISIBLE) {
			String remark = et_remark.getText().toString();
			if (!TextUtils.isEmpty(remark)) {
				map.put("memo", remark);
			}
		}
		// Collects only rows after the fixed ones and drops empty values; if the section is
		// visible but has no custom rows, the object sent is empty.
		if (linearLayout_more.getVisibility() == VISIBLE) {
			int childCount = linearLayout_more.getChildCount();
			Map<String, Object> jsonMap = new HashMap<String, Object>();
			for (int i = childCount - 1; i > views.size() - 1; i--) {
				View view = linearLayout_more.getChildAt(i);
				TextView tv_customFeildName = (TextView) view
						.findViewById(R.id.tv_customFeildName);
				EditText et_customFeildValue = (EditText) view
						.findViewById(R.id.et_customFeildValue);
				String customValue = et_customFeildValue.getText().toString();
				if (!TextUtils.isEmpty(customValue)) {
					jsonMap.put(tv_customFeildName.getText().toString(),
							customValue);
				}
			}
			map.put("custom_fields", new Gson().toJson(jsonMap));
		}
		WebUtil_OpenCard webUtil_OpenCard = new WebUtil_OpenCard(this, new OpenCardListener());
		webUtil_OpenCard.onOpenCard(map);
	}

	@Override
	public void onBackPressed() {
		// The temp image is deleted on every back press, even one that the root layout intercepts.
		if (tempFile_negi.exists()) {
			tempFile_negi.delete();
		}
		// Once the open-card call succeeds, the root intercepts, so back no longer leaves during
		// the delayed finish.
		if (!linearLayout_root.isIntercept()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 显示进度条
	 */
	private void showProgressbar() {
		// Not cancelable; every path that shows it dismisses it in a later callback.
		progress = CustomerControl_ProgressBar.show(Activity_MemberAdd.this,
				getResources().getString(R.string.wait), false, null);
	}

	/**
	 * 显示单个按钮的alertDialog
	 * 
	 * @param message
	 */
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                this);
		builder.setMessage(message).setSingleMode(
				getResources().getString(R.string.ok)).create().show();
	}

	/**
	 * Handles the open-card response.
	 */
	class OpenCardListener implements Interface_OpenCard {

		@Override
		public void onOpenCardSuccess(Member vcard) {
			if (progress != null)
				progress.dismiss();
			// The mobile number is returned only when the caller supplied className.
			if (!TextUtils.isEmpty(className)) {
				Intent data = new Intent();
				data.putExtra("mobile", et_usermobile.getText().toString());
				setResult(RESULT_OK, data);
			}
			// Blocks back presses during the 3000 ms delay before finish(); onBackPressed then
			// skips super.
			linearLayout_root.setIntercept(true);
			ToastUtils toastUtils = new ToastUtils(Activity_MemberAdd.this);
			toastUtils.showCustomToast(1,
					getString(R.string.addSuccess));
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 3000);
		}

		@Override
		public void onOpenCardFailed(String errorMessage) {
			if (progress != null)
				progress.dismiss();
			// The form stays open with its values, so the user can correct the input and press OK
			// again.
			showAlertDialog_SingleModel(errorMessage);
		}
	}
}
