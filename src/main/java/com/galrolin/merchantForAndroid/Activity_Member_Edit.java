/*
 * Loads one member's full record from the server, fills an edit form with it, and sends the edited
 * fields back as a member update. onCreate reads the member passed in the intent, plus the shop,
 * config and employee permissions from the application object, then init requests the member
 * detail. That request's success handler requests the price list, whose success runs initControl,
 * so the form is filled only after both the member and priceNames are set. Optional rows (sex,
 * birthdays, addresses, phones, remark, custom fields) are tracked by index in listPositions and
 * datas, showPop toggles them, and upMember reads values from the visible rows. Freezing,
 * deleting, choosing an introducer, choosing a price level and changing the head image each go
 * through a dialog or action sheet, and each request shows the shared progress bar that its
 * callback dismisses.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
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
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SelfFishLinearLayout;
import com.galrolin.merchantForAndroid.customerControls.localgallery.Activity_Gallery_Selecter;
import com.galrolin.merchantForAndroid.customerControls.lunarPicker.Util;
import com.galrolin.merchantForAndroid.entity.Birthday;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.EnjoyPrice;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Price;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.SynMember;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.ImageUpLoader;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiPriceList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberDetailsByMemberId;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_MemberDelete;
import com.galrolin.merchantForAndroid.web.WebUtil_MemberTogglefreeze;
import com.galrolin.merchantForAndroid.web.WebUtil_MemberUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberDetailByMemberId;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiPriceList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetVcardByMobile;
import com.galrolin.merchantForAndroid.web.inter.Interface_ImageUpLoader;
import com.galrolin.merchantForAndroid.web.inter.Interface_MemberDelete;
import com.galrolin.merchantForAndroid.web.inter.Interface_MemberTogglefreeze;
import com.galrolin.merchantForAndroid.web.inter.Interface_MemberUpdate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 编辑会员
 * 
 */
public class Activity_Member_Edit extends Activity_Base implements Interface_MemberTogglefreeze,Interface_GetMultiPriceList {
	/**
	 * 第一步
	 * 会员定义成全局的
	 * */
	private Member member;
	/**
	 * Current shop from GlobalInfo; init reads its parentid to decide whether the delete button
	 * may stay visible.
	 */
	private Shop shop;
	private String shopid;
	/**
	 * Member id sent with the detail, delete, freeze and update requests; it is taken from the
	 * intent's member and never changes here.
	 */
	private String memberid;

	/**
	 * 文字组件
	 * */
	@ViewInject(R.id.et_usermobile)
	private FontEditText et_usermobile;
	// 姓名
	@ViewInject(R.id.et_username)
	private FontEditText et_username;
	// 会员卡编号
	@ViewInject(R.id.et_memberID)
	private FontEditText etMemberId;
	// 支付码
	@ViewInject(R.id.et_payCode)
	private TextView et_payCode;
	/** 以下是更多里的属性 */
	// 家庭住址
	@ViewInject(R.id.et_familyAddress)
	private FontEditText et_familyAddress;
	// 家庭电话
	@ViewInject(R.id.et_familyTel)
	private FontEditText et_familyTel;
	// 工作单位
	@ViewInject(R.id.et_workCompany)
	private FontEditText et_workCompany;
	// 工作电话
	@ViewInject(R.id.et_workTel)
	private FontEditText et_workTel;
	// 工作地址
	@ViewInject(R.id.et_workAddress)
	private FontEditText et_workAddress;
	// 备注
	@ViewInject(R.id.et_remark)
	private FontEditText et_remark;
	
	/**
	 * 文字控件切换方式
	 * onClick事件
	 * */
	@ViewInject(R.id.iv_headimg)
	private ImageView iv_headimg;// 头像
	@ViewInject(R.id.tv_sex)
	private TextView tv_sex;
	@ViewInject(R.id.tv_lunarBir)
	private TextView tv_lunarBir;
	@ViewInject(R.id.tv_solarBir)
	private TextView tv_solarBir;
	/**
	 * Shows the chosen price level name; upMember compares this text with the cost and retail
	 * price names to choose which price object to send.
	 */
	@ViewInject(R.id.tv_enjoy_price)
	private TextView tvEnjoyPrice;
	@ViewInject(R.id.ll_enjoy_price)
	private LinearLayout llEnjoyPrice;
	/**
	 * Freeze/unfreeze button whose label is switched by status in initControl and after a
	 * successful toggle.
	 */
	@ViewInject(R.id.tv_fro)
	private TextView tv_fro;
	@ViewInject(R.id.tv_member_del)
	private FontTextView tv_member_del;
	@ViewInject(R.id.tv_getverificationcode)
	private TextView tv_getverificationcode;
	@ViewInject(R.id.tv_more)
	private TextView tv_more;
	@ViewInject(R.id.tv_introducerNumber)
	private FontTextView tv_introducerNumber;
	/**
	 * Shows the introducer's name; it is cleared or set together with parentid so the label and
	 * the sent id stay in step.
	 */
	@ViewInject(R.id.tv_member_reference)
	private TextView tvReference;
	/**
	 * 总控件
	 * */
	@ViewInject(R.id.linearLayout_root)
	private SelfFishLinearLayout linearLayout_root;
	/**
	 * Visibility of this row, set from config in init, decides whether upMember sends
	 * arrears_is_allowed at all.
	 */
	@ViewInject(R.id.linearLayout_allowArrears)
	private LinearLayout linearLayout_allowArrears;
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
	/**
	 * Container of the optional rows; its children present when initControl first runs are the
	 * fixed rows captured in views, and custom field rows are always appended after them.
	 */
	@ViewInject(R.id.linearLayout_more)
	private LinearLayout linearLayout_more;
	
	
	/**
	 * 控件内容变动监听
	 * */
	@ViewInject(R.id.switchbutton_allowArrears)
	private CustomerControl_SwitchButton switchbutton_allowArrears;
	
	
	
	private ImageLoader imageLoader;

	/**
	 * 标识对象
	 * */
	private String nickName;
	/**
	 * Introducer name passed in the intent; initControl shows it only when the loaded member has a
	 * non-empty parentid.
	 */
	private String parentName;
	/**
	 * Indices into datas of the optional rows currently shown: 0 sex, 1 lunar birthday, 2 solar
	 * birthday, 3 home address, 4 home phone, 5 company, 6 work address, 7 work phone, 8 remark,
	 * and 9 upward for custom fields. It is passed to the popup as the preselected items.
	 */
	private List<Integer> listPositions = new ArrayList<>();
	private LayoutInflater layoutInflater;
	/**
	 * Popup labels in the same index order as listPositions; the last entry is the custom-field
	 * item, kept last because custom keys are inserted at size minus one and the popup is told to
	 * ignore the last position.
	 */
	private List<String> datas = new ArrayList<>();
	/**
	 * Snapshot of linearLayout_more's children taken before any custom row is added, so its size
	 * marks the first custom row's index in the container.
	 */
	private List<View> views = new ArrayList<>();
	/**
	 * Number of selected popup positions that fell on fixed rows during one confirm; it offsets
	 * into the functions array where custom field names begin.
	 */
	private int skipCount;
	private Context context;
	/**
	 * Introducer member id; empty means none, and upMember then sends an empty parentid to clear
	 * it.
	 */
	private String parentid;
	private String complete;
	private Config config;
	private int status; // 状态{1=>启用,4=>已冻结}
	/**
	 * Permission codes of the logged-in employee; contains checks on specific codes decide whether
	 * delete, freeze, mobile editing and save are available.
	 */
	private List<String> permissions;

	/**
	 * Head image path sent as headimg; kept from the loaded member, cleared by deleting the head,
	 * and replaced by the uploaded path after a new image is uploaded.
	 */
	private String heading;
	private boolean isaddHead;// 是否添加了头像
	/**
	 * Set by onRestart when the cropped temp file exists; commit uploads the file only while this
	 * is true.
	 */
	private boolean isChanged;// 头像是否被修改了
	
	/**
	 * Null until the price list request succeeds, so tapping the price row before then shows
	 * nothing.
	 */
	private List<Price> priceList;
	/**
	 * Starts as the intent member's price id and is replaced when a level is picked; upMember
	 * sends it only for levels other than cost and retail price.
	 */
	private String priceid;
	/**
	 * Names of the loaded price levels; initControl checks the member's price name against it.
	 */
	private ArrayList<String> priceNames;

	/**
	 * Most recent progress dialog; showProgressbar overwrites the reference, so each show is
	 * paired with one dismiss in the matching callback.
	 */
	private CustomerControl_ProgressBar progress;
	private WebUtil_MemberTogglefreeze webUtil_MemberTogglefreeze;
	private WebUtil_CommodityMultiPriceList webUtil_commodityMultiPriceList;

	/**
	 * Order matters here: views are injected before any is used, permissions are read before
	 * setActionBar checks the save permission, and config and shop are set before init reads them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_edit);
		ViewUtils.inject(this);
		context = this;
		GlobalInfo globalInfo = (GlobalInfo) getApplicationContext();
		shopid=globalInfo.getShop().getShopid();
		imageLoader=ImageLoaderUtil.instanceImageLoader(this);
		// The intent member supplies only the id, nickname and price id here; GetMemberListener
		// later replaces this field with the server copy before the form is filled.
		member = (Member) getIntent().getSerializableExtra("member");
		webUtil_MemberTogglefreeze = new WebUtil_MemberTogglefreeze(context, this);
		webUtil_commodityMultiPriceList=new WebUtil_CommodityMultiPriceList(context, this);
		
		Employee employee = globalInfo.getEmployee();
		permissions=employee.getPermissions();
		setActionBar();
		memberid=member.getMemberid();
		nickName=member.getNickname();
		priceid=member.getPrice().getPriceid();
		parentName=getIntent().getStringExtra("parentName");
		config=globalInfo.getConfig();
		shop=globalInfo.getShop();
		init(memberid);
		initView();
	}

	private void initView() {
	}

	/**
	 * Maps status to a toggle action: 1 (enabled) asks to freeze with action 1, 4 (frozen) asks to
	 * unfreeze with action 2. status is 0 until initControl runs, so taps before loading do
	 * nothing.
	 */
	@OnClick(R.id.tv_fro)
	private void onFroClick(View view){
		// A second tap within the fast-click window is dropped so only one dialog opens.
		if(CommonMethod.isFastDoubleClick()){
			return;
		}
		if (status == 1) {
			togglefreeze(1);
		} else if (status == 4) {
			togglefreeze(2);
		}
	}
	/**
	 * With no introducer, the member chooser opens directly; otherwise an action sheet offers
	 * delete or change. Either way the chosen member comes back in onActivityResult under
	 * CODE_INTRO.
	 */
	@OnClick(R.id.tv_introducerNumber)
	private void onIntroduceClick(View view){
		if(CommonMethod.isFastDoubleClick()){
			return;
		}
		if(CheckEmptyUtils.isEmpty(parentid)){
			Intent intent=new Intent();
			intent.setClass(context, Activity_ChooseMember.class);
			intent.putExtra("ifFroCan",true);
			intent.putExtra("className", getClass().getName());
			startActivityForResult(intent, CODE_INTRO);
		}else{
			showIntroDialog();
		}
	}
	/**
	 * Index 0 removes the introducer locally only, clearing parentid and the label; the server
	 * sees it when upMember sends an empty parentid. Index 1 reopens the chooser with the current
	 * introducer id.
	 */
	private void showIntroDialog(){
		AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(this);
		builder.setActionText_cancel(R.string.cancel, R.color.text_color);
		builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.delete, R.color.green_login);
		builder.addActionOtherOperation(R.string.change, R.color.green_login);
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
				switch (index) {
				case 0:
					parentid="";
					tvReference.setText("");
					break;
				case 1:
					Intent intent=new Intent();
					intent.setClass(context, Activity_ChooseMember.class);
					intent.putExtra("memberid",parentid);
					intent.putExtra("ifFroCan",true);
					intent.putExtra("className", Activity_Member_Edit.this.getClass().getName());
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
	 * Builds one action per loaded price, so the clicked index maps straight into priceList. If
	 * priceList is still null it returns without showing the sheet.
	 */
	@OnClick(R.id.ll_enjoy_price)
	private void onEnjoyPriceClick(View view){
		AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(this);
		builder.setActionText_cancel(R.string.cancel, R.color.text_color);
		builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
		if(priceList==null){
			return;
		}
		for(int i=0;i<priceList.size();i++){
			builder.addActionOtherOperation(priceList.get(i).getName(), R.color.green_login);
		}
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
				// An index of -1 is ignored, leaving both the label and priceid unchanged.
				if(index!=-1){
					tvEnjoyPrice.setText(priceList.get(index).getName());
					priceid=priceList.get(index).getPriceid();
				}
				actionSheet.dismiss();
			}
		});
		builder.create().show();
	}
	/**
	 * Acts only when data is returned and the request code is CODE_INTRO, storing the chosen
	 * member id and showing its nickname; resultCode is not checked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			if(requestCode==CODE_INTRO){
				parentid=data.getStringExtra("memberid");
				tvReference.setText(data.getStringExtra("nickName"));
			}
		}
	}
	@OnClick(R.id.tv_member_del)
	private void onDelClick(View view){
		if(CommonMethod.isFastDoubleClick()){
			return;
		}
		// Opens the delete confirmation; the actual request is sent only from its OK button.
		toDel();
	}
	/** 删除 */
	private void toDel() {
		// Builds the delete confirmation, then on OK shows progress and sends the delete request;
		// MemberDelListener dismisses progress and closes the screen on success.
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		// arrears_amount is keyed by the current shop id and its value is a Long. A positive
		// debt switches the confirmation text to the arrears warning.
		if(member.getArrears_amount().containsKey(globalInfo.getShop().getShopid())){
			if(member.getArrears_amount().get(globalInfo.getShop().getShopid())>0L){
				builder.setMessage(getResources().getString(R.string.member_del_arrears));
			}else{
				builder.setMessage(getResources().getString(R.string.areYouSureDelete));
			}
		}else{
			builder.setMessage(getResources().getString(R.string.areYouSureDelete));
		}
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
				showProgressbar();
				// A new WebUtil is created per delete, with its own listener instance.
				WebUtil_MemberDelete webUtil_MemberDelete=new WebUtil_MemberDelete(context, new MemberDelListener());
				webUtil_MemberDelete.deleteMember(memberid);
			}
		});
		builder.create().show();
	}
	/**
	 * Second step of loading: the member detail is already stored, so once the price names are
	 * collected initControl can compare the member's price against them.
	 */
	@Override
	public void on_GetMultiPriceListSuccess(List<Price> price) {
		this.priceList=price;
		priceNames=new ArrayList<>();
		for (int i = 0; i < priceList.size(); i++) {
			priceNames.add(priceList.get(i).getName());
		}
		initControl(member);
	}
	@Override
	public void on_GetMultiPriceListFailde(String errorMessage) {
		Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
	}
	/**
	 * The same action value chosen by onFroClick is used for both the message and the request, 1
	 * to freeze and 2 to unfreeze; the result arrives in onMemberTogglefreezeSuccess or
	 * onMemberTogglefreezeFailde.
	 */
	private void togglefreeze(final int action) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		if (action == 1) {
			builder.setMessage(getString(R.string.mem_status_fro_if));
		} else if (action == 2) {
			builder.setMessage(getString(R.string.mem_status_nor_if));
		}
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
				showProgressbar();
				webUtil_MemberTogglefreeze.togglefreezeMember(memberid, action);
			}
		});
		builder.create();
		builder.showIOSDialog();
	}

	/**
	 * Sets row and button visibility from config and permissions, shows progress, seeds the popup
	 * labels once, and requests the member detail; GetMemberListener continues the loading chain.
	 */
	private void init(String memberid) {
		// 控制信息显示
		if (config.isConsume_authorize()) {
			linearLayout_payCode.setVisibility(View.VISIBLE);
		} else {
			linearLayout_payCode.setVisibility(View.GONE);
		}
		if (config.isArrears()) {
			linearLayout_allowArrears.setVisibility(View.VISIBLE);
			// The switch starts unchecked and is set from the member's value in initControl.
			switchbutton_allowArrears.setChecked(false);
		} else {
			linearLayout_allowArrears.setVisibility(View.GONE);
		}
		// The delete button needs this permission code; the shop check below can still hide it
		// afterwards.
		if (permissions.contains("949d727908")) {
			tv_member_del.setVisibility(View.VISIBLE);
		} else {
			tv_member_del.setVisibility(View.GONE);
		}
		SynMember synMember=config.getSyn_member();
		// When the shop's parentid is not the empty string and syn_member's is_syn is 0, delete is
		// hidden even if the permission allows it.
		if(!"".equals(shop.getParentid())){
			if(synMember.getIs_syn()==0){
				tv_member_del.setVisibility(View.GONE);
			}
		}
		if (permissions.contains("67874fb3de")) {
			tv_fro.setVisibility(View.VISIBLE);
		} else {
			tv_fro.setVisibility(View.GONE);
		}
		// Dismissed in GetMemberListener's success or failure callback.
		showProgressbar();
		// 初始化数据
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
		WebUtil_GetMemberDetailsByMemberId webUtil_GetMemberDetailsByMemberId = new WebUtil_GetMemberDetailsByMemberId(this,
				new GetMemberListener());
		// Comma-separated member field names passed together with the id to the detail request;
		// the final name has no trailing comma.
		StringBuffer sb=new StringBuffer();
		sb.append("arrears_is_allowed,");
		sb.append("birthday,");
		sb.append("company,");
		sb.append("custom_fields,");
		sb.append("headimg,");
		sb.append("home_address,");
		sb.append("home_phone,");
		sb.append("memberid,");
		sb.append("mobile,");
		sb.append("status,");
		sb.append("shopid,");
		sb.append("nickname,");
		sb.append("parentid,");
		sb.append("pcardid,");
		sb.append("birthday,");
		sb.append("birthday.day,");
		sb.append("birthday.month,");
		sb.append("birthday.type,");
		sb.append("birthday.year,");
		sb.append("sex,");
		sb.append("shop_memo,");
		sb.append("work_address,");
		sb.append("work_phone,");
		sb.append("user.pay_password_is_set,");
		sb.append("user.headimg,");
		sb.append("user.mobile,");
		sb.append("pay_password_is_set,");
		sb.append("parent.nickname,");
		sb.append("parent.user.mobile,");
		sb.append("price,");
		sb.append("price.name,");
		sb.append("price.priceid,");
		sb.append("arrears_amount");
		webUtil_GetMemberDetailsByMemberId.getMemberDetailsByMemberId(sb.toString(), memberid);
	}

	/**
	 * Captures views before any custom row is appended, so views.size() equals the fixed row
	 * count. Each non-empty optional value then shows its row and the container and records its
	 * datas index in listPositions.
	 */
	private void initControl(Member member) {
		if (views.size() == 0) {
			for (int i = 0; i < linearLayout_more.getChildCount(); i++) {
				views.add(linearLayout_more.getChildAt(i));
			}
		}
		// Stored status drives both the button label and which toggle onFroClick asks for.
		status = member.getStatus();
		if (status == 4) {
			tv_fro.setText("解冻会员");
		} else {
			tv_fro.setText("冻结会员");
		}

		et_username.setText(member.getNickname());
		// A stored head marks isaddHead and copies its path into heading, so an unchanged head is
		// resent unchanged by upMember.
		if (!CheckEmptyUtils.isEmpty(member.getHeadimg())) {
			isaddHead = true;
			heading = member.getHeadimg();
			imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(), 300), iv_headimg, ImageLoaderUtil.createDisplayHeadImgOperatons());
		}
		etMemberId.setText(member.getPcardid());
		String mobile = member.getMobile();
		if (!TextUtils.isEmpty(mobile)) {
			et_usermobile.setText(mobile);
			// With this permission code the mobile stays editable; without it the field is
			// disabled and greyed. An empty mobile leaves the field untouched and editable.
			if (permissions.contains("94fbde8d7e")) {
				et_usermobile.setTextColor(getResources().getColor(R.color.black));
			} else {
				et_usermobile.setEnabled(false);
				et_usermobile.setFocusableInTouchMode(false);
				et_usermobile.setTextColor(getResources().getColor(R.color.text_right_color));
			}
		}
		parentid=member.getParentid();
		if(!TextUtils.isEmpty(parentid)){
			tvReference.setText(parentName);
		}
		// When a pay password is set, six asterisks are shown as a placeholder. upMember skips any
		// code containing an asterisk, and the placeholder's length of 6 passes commitTest, so an
		// untouched placeholder is never sent.
		if (member.isPay_password_is_set() || member.isPay_password_is_set()) {
			et_payCode.setInputType(InputType.TYPE_CLASS_TEXT);
			et_payCode.setText("******");
			// With a mobile on record the field loses touch focus and a tap shows the
			// toWeiXinModify message instead of allowing input.
			if (!TextUtils.isEmpty(member.getMobile())) {
				et_payCode.setTextColor(getResources().getColor(R.color.text_right_color));
				et_payCode.setFocusableInTouchMode(false);
				et_payCode.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showAlertDialog_SingleModel(getResources().getString(R.string.toWeiXinModify));
					}
				});
			}
			// Any touch switches the field to numeric input; returning false lets normal touch
			// handling continue.
			et_payCode.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					et_payCode.setInputType(InputType.TYPE_CLASS_NUMBER);
					return false;
				}
			});
		}
		// Cost price, retail price and any name found in priceNames are shown as they are; any
		// other name is shown as the member price label, while priceid keeps the intent member's
		// id.
		if("成本价".equals(member.getPrice().getName())||"零售价".equals(member.getPrice().getName())||priceNames.contains(member.getPrice().getName())){
			tvEnjoyPrice.setText(member.getPrice().getName());
		}else{
			tvEnjoyPrice.setText("会员价");
		}
		switchbutton_allowArrears.setChecked(member.isArrears_is_allowed());
		String sex = member.getSex();
		// The value "male" shows the man label; any other non-empty value shows the woman label.
		if (!TextUtils.isEmpty(sex)) {
			linearLayout_more.setVisibility(View.VISIBLE);
			linearLayout_sex.setVisibility(View.VISIBLE);
			if ("male".equals(sex)) {
				tv_sex.setText(getString(R.string.man));
			} else {
				tv_sex.setText(getString(R.string.woman));
			}
			listPositions.add(0);
		}
		Birthday birthday = member.getBirthday();
		// Type 1 is lunar, anything else solar. Lunar months above 12 encode a leap month, so
		// month 15 is the leap third month (15 - 12 = 3). A month above 0 shows the row and points
		// lunarBirthday at the member's Birthday.
		if (birthday != null) {
			if (birthday.getType() == 1) {
				if (birthday.getMonth() > 12) {
					birthday.setLeap(true);
				}
				if (birthday.getMonth() > 0) {
					lunarBirthday = birthday;
					linearLayout_lunarBir.setVisibility(View.VISIBLE);
					listPositions.add(1);
				}
				// A year above 0 prepends the lunar year name; otherwise only the month and day
				// names are shown.
				if (lunarBirthday.getYear() > 0) {
					tv_lunarBir.setText(Util.getLunarNameOfYear(lunarBirthday.getYear()) + "年"
							+ (lunarBirthday.isLeap() ? "闰" : "") + Util.getLunarNameOfMonth((lunarBirthday.getMonth() > 12 ? lunarBirthday.getMonth() - 12
							: lunarBirthday.getMonth())) + "月" + Util.getLunarNameOfDay(lunarBirthday.getDay()));
				} else {
					tv_lunarBir.setText((lunarBirthday.isLeap() ? "闰" : "")
							+ Util.getLunarNameOfMonth((lunarBirthday.getMonth() > 12 ? lunarBirthday.getMonth() - 12 : lunarBirthday.getMonth())) + "月"
							+ Util.getLunarNameOfDay(lunarBirthday.getDay()));
				}
			} else {
				// A solar birthday never carries the leap flag; with month 3, day 7 and year 1990
				// the label becomes "1990-03-07", and with year 0 it becomes "03-07".
				birthday.setLeap(false);
				if (birthday.getMonth() > 0) {
					solarBirthday = birthday;
					linearLayout_solarBir.setVisibility(View.VISIBLE);
					listPositions.add(2);
				}
				if (solarBirthday.getYear() > 0) {
					tv_solarBir.setText(solarBirthday.getYear() + "-"
							+ (solarBirthday.getMonth() < 10 ? "0" + solarBirthday.getMonth() : solarBirthday.getMonth()) + "-"
							+ (solarBirthday.getDay() < 10 ? "0" + solarBirthday.getDay() : solarBirthday.getDay()));
				} else if (solarBirthday.getMonth() > 0) {
					tv_solarBir.setText(
							(solarBirthday.getMonth() < 10 ? "0" + solarBirthday.getMonth() : solarBirthday.getMonth()) + "-"
									+ (solarBirthday.getDay() < 10 ? "0" + solarBirthday.getDay() : solarBirthday.getDay()));
				}
			}

			// The container is shown whenever a birthday object exists, even when its month is 0
			// and neither birthday row was made visible.
			linearLayout_more.setVisibility(View.VISIBLE);
		}
		String familyAddress = member.getHome_address();
		if (!TextUtils.isEmpty(familyAddress)) {
			linearLayout_more.setVisibility(View.VISIBLE);
			linearLayout_familyAddress.setVisibility(View.VISIBLE);
			et_familyAddress.setText(familyAddress);
			listPositions.add(3);
		}
		String familyTel = member.getHome_phone();
		if (!TextUtils.isEmpty(familyTel)) {
			linearLayout_more.setVisibility(View.VISIBLE);
			linearLayout_familyTel.setVisibility(View.VISIBLE);
			et_familyTel.setText(familyTel);
			listPositions.add(4);
		}
		String workCompany = member.getCompany();
		if (!TextUtils.isEmpty(workCompany)) {
			linearLayout_more.setVisibility(View.VISIBLE);
			linearLayout_workCompany.setVisibility(View.VISIBLE);
			et_workCompany.setText(workCompany);
			listPositions.add(5);
		}
		String workAddress = member.getWork_address();
		if (!TextUtils.isEmpty(workAddress)) {
			linearLayout_more.setVisibility(View.VISIBLE);
			linearLayout_workAddress.setVisibility(View.VISIBLE);
			et_workAddress.setText(workAddress);
			listPositions.add(6);
		}
		String workTel = member.getWork_phone();
		if (!TextUtils.isEmpty(workTel)) {
			linearLayout_more.setVisibility(View.VISIBLE);
			linearLayout_workTel.setVisibility(View.VISIBLE);
			et_workTel.setText(workTel);
			listPositions.add(7);
		}
		String remark = member.getShop_memo();
		if (!TextUtils.isEmpty(remark)) {
			linearLayout_more.setVisibility(View.VISIBLE);
			linearLayout_remark.setVisibility(View.VISIBLE);
			et_remark.setText(remark);
			listPositions.add(8);
		}
		// Each custom entry becomes an inflated row appended after the fixed rows, its value
		// turned into text with String.valueOf. For two entries count runs 1 and 2, so positions 9
		// and 10 are added, the keys take datas indices 9 and 10, and the custom-field label moves
		// to 11.
		Map<String, Object> customMap = member.getCustomMap();
		if (customMap != null && !customMap.isEmpty()) {
			int count = 0;
			linearLayout_more.setVisibility(View.VISIBLE);
			layoutInflater = LayoutInflater.from(this);
			for (Map.Entry<String, Object> next : customMap.entrySet()) {
				View view = layoutInflater.inflate(R.layout.activity_member_add_customlayout, linearLayout_more, false);
				TextView tv_customFeildName = (TextView) view.findViewById(R.id.tv_customFeildName);
				tv_customFeildName.setText(next.getKey());
				EditText et_customFeildValue = (EditText) view.findViewById(R.id.et_customFeildValue);
				et_customFeildValue.setText(String.valueOf(next.getValue()));

				linearLayout_more.addView(view, linearLayout_more.getChildCount());
				count++;
				listPositions.add(8 + count);
				datas.add(datas.size() - 1, next.getKey());
			}
		}
		// The arrears listener is attached only after the switch has been set from the member.
		initETEvent();
	}

	/**
	 * The listener only re-applies the new checked state; upMember reads isChecked directly when
	 * saving.
	 */
	private void initETEvent() {
		switchbutton_allowArrears.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						buttonView.setChecked(isChecked);
					}
				});
	}
	@OnClick(R.id.linearLayout_sex)
	private void onSexClick(View view) {
		// Only the label changes here; the value sent is derived from this label in upMember.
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

	/** 创建裁剪临时图 */
	private File tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH", "cardnegipsd.jpg");

	/**
	 * The camera and gallery screens are started without a result, so the cropped image is picked
	 * up here. If the temp file exists it is decoded, rounded, shown, and the head is marked added
	 * and changed so commit uploads it. Because the file stays until an upload succeeds or the
	 * screen is left, a later restart shows it again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH/cardnegipsd.jpg");
		if (tempFile_negi.exists() && null != iv_headimg) {

			String imgPath = tempFile_negi.toString();
			Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
			Bitmap roundBitmap = ImageUtils.getRoundedCornerBitmap(bitmap);
			iv_headimg.setImageBitmap(roundBitmap);
			isaddHead = true;
			isChanged = true;
		}

	}

	/**
	 * Only the label is set; upMember sends "male" when the label text equals 男 and "female" for
	 * any other non-empty label.
	 */
	private void showSexDialog() {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.man);// 男
		builder.addActionOtherOperation(R.string.woman);// 女
		builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
				switch (index) {
				case 0:
					tv_sex.setText(getString(R.string.man));
					break;
				case 1:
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

	/**
	 * Default birthday holders that initControl may replace with the member's object and that the
	 * pickers write into. When both rows are visible upMember writes lunar then solar under the
	 * same birthday key, so the solar one is sent.
	 */
	private Birthday solarBirthday = new Birthday();// 阳历生日
	private Birthday lunarBirthday = new Birthday();// 阴历生日

	/** 弹出阴历日历 */
	private void showLunarDialog() {
		// On confirm, a leap month is stored plus 12 (a leap fourth month becomes 16) with type 1,
		// matching how initControl decodes it. The preselection sets year, month and day when the
		// year is above 0, and only month and day when just the month is set.
		CustomerControl_Picker_Lunar.Builder picker = new CustomerControl_Picker_Lunar.Builder(this);
		picker.setOnClickListener(new CustomerControl_Picker_Lunar.OnClickListener() {
			/**
			 * @param digitalYear
			 *            点击确定时的年 数值
			 * @param digitalMonth
			 *            点击确定时的月 数值
			 * @param digitalDay
			 *            点击确定时的日 数值
			 * @param lunarYear
			 *            点击确定时的年 字样
			 * @param lunarMonth
			 *            点击确定时的月 字样
			 * @param lunarDay
			 *            点击确定时的日 字样
			 * @param isLeapMonth
			 *            点击确定时，月够是闰月
			 */
			@Override
			public void onPositiveClick(int digitalYear, int digitalMonth, int digitalDay,
					String lunarYear, String lunarMonth, String lunarDay, boolean isLeapMonth) {
				// A year of 0 means no year was picked, so only the month and day are shown.
				if (digitalYear == 0) {
					tv_lunarBir.setText(lunarMonth + "月" + lunarDay);
				} else {
					tv_lunarBir.setText(lunarYear + "年" + lunarMonth + "月" + lunarDay);
				}

				lunarBirthday.setYear(digitalYear);
				int i = isLeapMonth ? digitalMonth + 12 : digitalMonth;
				lunarBirthday.setMonth(i);
				lunarBirthday.setDay(digitalDay);
				lunarBirthday.setType(1);
				lunarBirthday.setLeap(isLeapMonth);

			}
		});
		// 设置默认选中的年、月、日
		if (lunarBirthday.getYear() > 0) {
			picker.setCurrentYIndex(lunarBirthday.getYear());
			picker.setCurrentMIndex((lunarBirthday.getMonth() > 12 ? lunarBirthday.getMonth() - 12 : lunarBirthday.getMonth()), lunarBirthday.isLeap());
			picker.setCurrentDIndex(lunarBirthday.getDay());
		} else if (lunarBirthday.getMonth() > 0) {
			picker.setCurrentMIndex((lunarBirthday.getMonth() > 12 ? lunarBirthday.getMonth() - 12 : lunarBirthday.getMonth()), lunarBirthday.isLeap());
			picker.setCurrentDIndex(lunarBirthday.getDay());
		}
		picker.create().show();

	}

	/** 弹出阳历日历 */
	private void showSolarDialog() {
		// On confirm the date is stored with type 0 and shown zero-padded, e.g. 2000, 1, 5 becomes
		// "2000-01-05", and year 0 gives "01-05". The year index is always passed, while month and
		// day are passed only when above 0.
		CustomerControl_Picker_Solar.Builder picker = new CustomerControl_Picker_Solar.Builder(this);
		picker.setOnClickListener(new CustomerControl_Picker_Solar.OnClickListener() {
			@Override
			public void onPositiveClick(int digitalYear, int digitalMonth, int digitalDay) {
				StringBuffer stringBuffer = new StringBuffer();
				if (digitalYear == 0) {
					stringBuffer.append((digitalMonth < 10 ? "0" + digitalMonth : "" + digitalMonth)).append("-")
							.append((digitalDay < 10 ? "0" + digitalDay : "" + digitalDay));
				} else {
					stringBuffer.append(digitalYear + "-").append((digitalMonth < 10 ? "0" + digitalMonth : "" + digitalMonth)).append("-")
							.append((digitalDay < 10 ? "0" + digitalDay : "" + digitalDay));
				}
				tv_solarBir.setText(stringBuffer.toString());

				solarBirthday.setYear(digitalYear);
				solarBirthday.setMonth(digitalMonth);
				solarBirthday.setDay(digitalDay);
				solarBirthday.setType(0);

			}
		});
		picker.setCurrentYIndex(solarBirthday.getYear());
		if (solarBirthday.getMonth() > 0) {
			picker.setCurrentMIndex(solarBirthday.getMonth());
		}
		if (solarBirthday.getDay() > 0) {
			picker.setCurrentDIndex(solarBirthday.getDay());
		}
		picker.create().show();
	}

	/** 弹出popwindow，显示更多的控件 */
	private void showPop() {
		// skipCount is reset for each popup so only this confirm's fixed-row selections are
		// counted; views is captured here too in case initControl has not run.
		skipCount = 0;
		layoutInflater = LayoutInflater.from(this);
		if (views.size() == 0) {
			for (int i = 0; i < linearLayout_more.getChildCount(); i++) {
				views.add(linearLayout_more.getChildAt(i));
			}
		}
		// The current positions are copied into an int array and passed to the popup as the
		// preselected items.
		int[] ps = new int[listPositions.size()];
		for (int i = 0; i < ps.length; i++) {
			ps[i] = listPositions.get(i);
		}
		PopupWindowUtil popupWindowUtil = new PopupWindowUtil(this, linearLayout_root);
		popupWindowUtil.setResId(R.layout.popupwindow_member_morelayout);
		popupWindowUtil.setDatas(datas);
		popupWindowUtil.setMoreChoose(true);
		popupWindowUtil.setPositions(ps);
		// The last label is the custom-field item, so it is excluded from normal selection.
		popupWindowUtil.setIgnorePosition(datas.size() - 1);// 最后一个
		popupWindowUtil.setItemCheckRes(new int[] { android.R.color.transparent, R.drawable.choose });
		popupWindowUtil.setOnPopupOkClick(new PopupWindowUtil.OnPopupOkClickListener() {
			@Override
			public void onPopupOkClick(int position, String function) {
			}

			@Override
			public void onPopupOkClickForMoreChoose(int[] positions, String[] functions) {
				// With a non-empty selection all rows are reset first, then the chosen fixed rows
				// are shown and counted. Positions at or beyond views.size() are rebuilt as new
				// custom rows named from functions[skipCount + i], which assumes the fixed
				// selections come first in both arrays. For example, with 9 fixed rows and
				// positions 0, 3, 9, 10, skipCount is 2 and rows are built from functions[2] and
				// functions[3].
				if (positions.length > 0) {
					resetMoreVisible();
					listPositions.clear();
					for (Integer position : positions) {
						listPositions.add(position);
						if (position < views.size()) {
							views.get(position).setVisibility(View.VISIBLE);

							skipCount++;
						}
					}
					if (listPositions.size() - skipCount > 0) {
						for (int i = 0; i < listPositions.size() - skipCount; i++) {
							View view = layoutInflater.inflate(R.layout.activity_member_add_customlayout, linearLayout_more, false);
							TextView tv_customFeildName = (TextView) view.findViewById(R.id.tv_customFeildName);
							String feildName = functions[skipCount + i];
							tv_customFeildName.setText(feildName);
							// Restores a value typed before the row was removed by
							// resetMoreVisible.
							if (map.keySet().contains(feildName)) {
								EditText et_customFeildValue = (EditText) view.findViewById(R.id.et_customFeildValue);
								et_customFeildValue.setText(map.get(feildName));
							}
							linearLayout_more.addView(view, linearLayout_more.getChildCount());
						}
					}
					linearLayout_more.setVisibility(View.VISIBLE);
				} else {
					// An empty selection hides every child and the container; hidden custom rows
					// stay in the container, and upMember sends no value for them.
					int childCount = linearLayout_more.getChildCount();
					for (int i = 0; i < childCount; i++) {
						View view = linearLayout_more.getChildAt(i);
						view.setVisibility(View.GONE);
					}
					linearLayout_more.setVisibility(View.GONE);
				}
			}
		});
		popupWindowUtil.show();

		// datas is read back from the popup right after show, before any confirm, so later popups
		// use the popup's list of labels.
		datas = popupWindowUtil.getDatas();
	}

	/** 重置more中的布局 */
	private void resetMoreVisible() {
		// Hides the fixed rows, then removes every custom row from the last index down so the
		// remaining indices stay valid, saving each name and value in map so a reselected field
		// gets its typed value back.
		for (View view : views) {
			view.setVisibility(View.GONE);
		}
		int childCount = linearLayout_more.getChildCount();
		for (int i = childCount - 1; i > views.size() - 1; i--) {
			View view = linearLayout_more.getChildAt(i);
			TextView tv_customFeildName = (TextView) view.findViewById(R.id.tv_customFeildName);
			EditText et_customFeildValue = (EditText) view.findViewById(R.id.et_customFeildValue);
			map.put(tv_customFeildName.getText().toString(), et_customFeildValue.getText().toString());
			linearLayout_more.removeViewAt(i);
		}
	}

	/**
	 * Last typed value of each removed custom row, keyed by field name; entries persist for the
	 * life of the activity.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	@OnClick(R.id.iv_headimg)
	private void onHeadClick(View view) {
		showTakePhotoDialog();
	}

	/**
	 * Tags 0 and 1 open the camera or gallery with a 1:1 ratio; tag 2 resets to the default avatar
	 * and clears heading, so the update sends an empty headimg.
	 */
	private void showTakePhotoDialog() {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
		builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
		builder.addActionOtherOperation(R.string.photograph, R.color.green_login, "0");
		builder.addActionOtherOperation(R.string.choose_photo, R.color.green_login, "1");
		// Delete head is offered only when a head is marked as added and the shown image is not
		// the default avatar.
		if (isaddHead && iv_headimg.getDrawable().getCurrent().getConstantState() != getResources().getDrawable(R.drawable.shouyin_touxiangmr).getConstantState())
			builder.addActionOtherOperation(R.string.delHeader, R.color.green_login, "2");
		builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
				Intent intent = new Intent();
				intent.putExtra("xRatio", 1);
				intent.putExtra("yRatio", 1);

				if ("0".equals(tag)) {
					intent.setClass(Activity_Member_Edit.this, Activity_Camera.class);
					startActivity(intent);
				}
				if ("1".equals(tag)) {
					intent.setClass(Activity_Member_Edit.this, Activity_Gallery_Selecter.class);
					startActivity(intent);
				}
				if ("2".equals(tag)) {
					iv_headimg.setImageResource(R.drawable.shouyin_touxiangmr);
					isaddHead = false;
					heading = "";
				}
				actionSheet.dismiss();

			}

		});
		builder.create().show();
	}

	/** 裁减头像 */
	public void startPhotoZoom(Uri uri, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		intent.putExtra("scale", true);// 黑边
		intent.putExtra("output", uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);
	}

	/** 设置标题 */
	private void setActionBar() {
		// Back deletes the temp crop file before finishing, so a later visit does not pick it up
		// in onRestart. The save button appears only with a specific permission code and starts
		// validation in commitTest.
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView.setText(R.string.member_eidt);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (tempFile_negi.exists()) {
					tempFile_negi.delete();
				}
				Activity_Member_Edit.this.finish();
			}
		});

		if (permissions.contains("c9a6fb3eda")) {
			Button button = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
			button.setText(R.string.save);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
			actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 提交
					commitTest();
				}
			});
		}

	}
	private boolean isExist;// 会员卡是否已经存在标记
	// 验证
	private void commitTest() {

		// Validation stops at the first failure with a message. The nickname must be 1 to 10
		// characters and the member card id non-empty.
		if (!TextUtils.isEmpty(et_username.getText().toString()) && et_username.getText().toString().length() <= 10) {

		} else {
			showAlertDialog_SingleModel("昵称限制1-10个字");
			return;
		}
		if (TextUtils.isEmpty(etMemberId.getText().toString())) {
			showAlertDialog_SingleModel("请输入会员ID");
			return;
		}

		// 判断手机号是否有问题
		String mobile = et_usermobile.getText().toString();
		// The mobile, home phone and work phone are checked only by length: an empty value passes,
		// anything else must be exactly 11 characters, so a 10-character number is rejected.
		if (!TextUtils.isEmpty(mobile)) {
			if (mobile.length() != 11) {
				showAlertDialog_SingleModel("手机号格式错误");
				return;
			}
		}
		String familyTel = et_familyTel.getText().toString();
		if (!TextUtils.isEmpty(familyTel)) {
			if (familyTel.length() != 11) {
				showAlertDialog_SingleModel("手机号格式错误");
				return;
			}
		}
		String workTel = et_workTel.getText().toString();
		if (!TextUtils.isEmpty(workTel)) {
			if (workTel.length() != 11) {
				showAlertDialog_SingleModel("手机号格式错误");
				return;
			}
		}

		// Custom rows are recognised as children whose first view's text is not one of these fixed
		// labels, and an empty value in any of them blocks saving. The scan assumes each child is
		// a LinearLayout with the label at index 0 and the input at index 1, and it includes
		// hidden rows.
		boolean canKeepOn = true;
		ArrayList<String> items = new ArrayList<>();
		items.add("性别");// 关于添加控件的名字--不能有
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
				String value = ((EditText) child.getChildAt(1)).getText().toString();
				if (CheckEmptyUtils.isEmpty(value)) {
					canKeepOn = false;
				}
			}
		}
		if (!canKeepOn) {
			showAlertDialog_SingleModel("自定义字段不能为空");
			return;
		}
		
		// A non-empty pay code shorter than 6 characters after trimming is rejected; the
		// six-asterisk placeholder passes.
		String payCode = et_payCode.getText().toString();
		if (!TextUtils.isEmpty(payCode)) {
			if (payCode.trim().length() < 6) {
				showAlertDialog_SingleModel(getString(R.string.sixNum));
				return;
			}
		}
		// Nothing is sent until the user confirms this dialog, which then calls commit.
		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(getString(R.string.commitMsg));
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
				commit();
			}
		});
		builder.create();
		builder.showIOSDialog();
	}

	/**
	 * A changed head is uploaded first; on success the temp file is deleted, the returned path
	 * becomes heading and the update runs. An upload failure shows its message and no update is
	 * sent. Without a change the update runs straight away.
	 */
	private void commit() {
		if (isChanged) {
			showProgressbar();
			ImageUpLoader imageUpLoader = new ImageUpLoader(this, new Interface_ImageUpLoader() {
				@Override
				public void onUpLoadSuccess(String path) {
					progress.dismiss();
					if (tempFile_negi.exists()) {
						tempFile_negi.delete();
					}
					isChanged = false;
					heading = path;
					// ImageUpLoader calls back on the main thread, which has its looper already.
					showProgressbar();
					upMember();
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
			upMember();
		}
	}

	/** 开始更新会员 */
	private void upMember() {
		// Builds the request parameters in a TreeMap. Name, head, card id, mobile, parentid, price
		// and custom_fields are always present. Hidden or empty address, phone, company and remark
		// rows are sent as empty strings, sex is emptied only when its row is hidden, and a
		// birthday is added only from a visible, non-empty row.
		String nickName = et_username.getText().toString();

		TreeMap<String, Object> map = new TreeMap<>();
		map.put("type", "shop");
		map.put("nickname", nickName);
		map.put("headimg", heading);
		map.put("pcardid", etMemberId.getText().toString());
		String mobile = et_usermobile.getText().toString();

		// 会员手机号{不是必须}
		map.put("member_mobile", mobile);

		/** 代言人 */
		if (!TextUtils.isEmpty(parentid)) {
			map.put("parentid", parentid);
		}else{
			map.put("parentid","");
		}
		/** 支付码{包含星号的不能传递} */
		String payCode = et_payCode.getText().toString();
		// A code containing an asterisk is the placeholder for an existing password and is left
		// out.
		if (!TextUtils.isEmpty(payCode)&&!payCode.contains("*")) {
			map.put("pay_password", payCode);
		}

		// Cost and retail price send fixed ids cost_price and retail_price with their names; any
		// other label sends priceid with the label text, both as a JSON object.
		if("成本价".equals(tvEnjoyPrice.getText())){
			EnjoyPrice price=new EnjoyPrice();
			price.setPriceid("cost_price");
			price.setName("成本价");
			map.put("price",new Gson().toJson(price));
		}else if("零售价".equals(tvEnjoyPrice.getText())){
			EnjoyPrice price=new EnjoyPrice();
			price.setPriceid("retail_price");
			price.setName("零售价");
			map.put("price",new Gson().toJson(price));
		}else{
			EnjoyPrice price=new EnjoyPrice();
			price.setPriceid(priceid);
			price.setName(tvEnjoyPrice.getText().toString());
			map.put("price",new Gson().toJson(price));
		}
		/** 欠款开关 */
		if (linearLayout_allowArrears.getVisibility() == View.VISIBLE) {
			map.put("arrears_is_allowed", switchbutton_allowArrears.isChecked());
		}
		/** 性别 */
		if (linearLayout_sex.getVisibility() == View.VISIBLE) {
			String sex = tv_sex.getText().toString();
			if (!TextUtils.isEmpty(sex)) {
				if ("男".equals(sex)) {
					map.put("sex", "male");
				} else {
					map.put("sex", "female");
				}
			}
		} else {
			map.put("sex", "");
		}
		/** 农历 */
		if (linearLayout_lunarBir.getVisibility() == View.VISIBLE) {
			String lunarBir = tv_lunarBir.getText().toString();
			if (!TextUtils.isEmpty(lunarBir)) {
				map.put("birthday", new Gson().toJson(lunarBirthday));
			}
		}
		/** 阳历 */
		if (linearLayout_solarBir.getVisibility() == View.VISIBLE) {
			String solarBir = tv_solarBir.getText().toString();
			if (!TextUtils.isEmpty(solarBir)) {
				map.put("birthday", new Gson().toJson(solarBirthday));
			}
		}
		/** 家庭住址 */
		if (linearLayout_familyAddress.getVisibility() == View.VISIBLE) {
			String familyAddress = et_familyAddress.getText().toString();
			if (!TextUtils.isEmpty(familyAddress)) {
				map.put("home_address", familyAddress);
			} else {
				map.put("home_address", "");
			}
		} else {
			map.put("home_address", "");
		}
		/** 家庭电话 */
		if (linearLayout_familyTel.getVisibility() == View.VISIBLE) {
			String familyTel = et_familyTel.getText().toString();
			if (!TextUtils.isEmpty(familyTel)) {
				map.put("home_phone", familyTel);
			} else {
				map.put("home_phone", "");
			}
		} else {
			map.put("home_phone", "");
		}
		/** 工作单位 */
		if (linearLayout_workCompany.getVisibility() == View.VISIBLE) {
			String workCompany = et_workCompany.getText().toString();
			if (!TextUtils.isEmpty(workCompany)) {
				map.put("company", workCompany);
			} else {
				map.put("company", "");
			}
		} else {
			map.put("company", "");
		}
		/** 工作位置 */
		if (linearLayout_workAddress.getVisibility() == View.VISIBLE) {
			String workAddress = et_workAddress.getText().toString();
			if (!TextUtils.isEmpty(workAddress)) {
				map.put("work_address", workAddress);
			} else {
				map.put("work_address", "");
			}
		} else {
			map.put("work_address", "");
		}
		/** 工作电话 */
		if (linearLayout_workTel.getVisibility() == View.VISIBLE) {
			String workTel = et_workTel.getText().toString();
			if (!TextUtils.isEmpty(workTel)) {
				map.put("work_phone", workTel);
			} else {
				map.put("work_phone", "");
			}
		} else {
			map.put("work_phone", "");
		}
		if (linearLayout_remark.getVisibility() == View.VISIBLE) {
			String remark = et_remark.getText().toString();
			if (!TextUtils.isEmpty(remark)) {
				map.put("memo", remark);
			} else {
				map.put("memo", "");
			}
		} else {
			map.put("memo", "");
		}

		// Children after the views.size() fixed rows are custom rows. Hidden or empty ones are
		// skipped, and the rest become a name-to-value JSON object; with none left, Gson sends an
		// empty object.
		int childCount = linearLayout_more.getChildCount();
		Map<String, Object> jsonMap = new HashMap<>();
		for (int i = childCount - 1; i > views.size() - 1; i--) {
			View view = linearLayout_more.getChildAt(i);
			TextView tv_customFeildName = (TextView) view.findViewById(R.id.tv_customFeildName);
			EditText et_customFeildValue = (EditText) view.findViewById(R.id.et_customFeildValue);
			String customValue = "";
			if (view.getVisibility() == View.VISIBLE) {
				customValue = et_customFeildValue.getText().toString();
			}
			if (!TextUtils.isEmpty(customValue)) {
				jsonMap.put(tv_customFeildName.getText().toString(), customValue);
			}
		}
		map.put("custom_fields", new Gson().toJson(jsonMap));
		WebUtil_MemberUpdate webUtil_MemberUpdate = new WebUtil_MemberUpdate(this, new MemberUpListener());
		webUtil_MemberUpdate.updateMember(memberid, map);
	}

	/**
	 * Update success broadcasts memberUpdata with the returned member, shows a toast and finishes
	 * after 3000 ms. setIntercept(true) makes onBackPressed skip the default back handling during
	 * that delay.
	 */
	class MemberUpListener implements Interface_MemberUpdate {
		@Override
		public void onMemberUpdateSuccess(Member member) {
			progress.dismiss();
			linearLayout_root.setIntercept(true);
			Intent intent = new Intent();
			intent.setAction("memberUpdata");
			intent.putExtra("member", member);
			sendBroadcast(intent);
			ToastUtils toastUtils = new ToastUtils(Activity_Member_Edit.this);
			toastUtils.showCustomToast(1, getString(R.string.upDateSuccess));
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 3000);
		}

		@Override
		public void onMemberUpdateFailde(String errorMessage) {
			progress.dismiss();
			// Logs the failure text before showing it to the user.
			Log.d("Debug", "onMemberUpdateFailde: " + errorMessage);
			showAlertDialog_SingleModel(errorMessage);
		}
	}

	/**
	 * The temp crop file is deleted on every back press, while the default back handling runs only
	 * when the root layout is not intercepting.
	 */
	@Override
	public void onBackPressed() {
		if (tempFile_negi.exists()) {
			tempFile_negi.delete();
		}
		if (!linearLayout_root.isIntercept()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * A returned card with status 1 shows the already-in-use message and sets isExist. Error codes
	 * 20900 and 20100 show nothing, and any other error shows its message.
	 */
	class GetMemberByUserMobile implements Interface_GetVcardByMobile {
		@Override
		public void onGetVcardByMobileSuccess(Member vcard) {
			progress.dismiss();
			if (!CheckEmptyUtils.isNull(vcard) && vcard.getStatus() == 1) {
				// 已经被使用
				showAlertDialog_SingleModel(getResources().getString(R.string.userhasexist));
				isExist = true;
			}
		}

		@Override
		public void onGetVcardByMobileFailed(ResponseError errorInfo) {
			progress.dismiss();
			if (errorInfo.errorCode == 20900 || errorInfo.errorCode == 20100) {
				// 说明这个手机号没用使用过,所以不用管理
			} else {
				showAlertDialog_SingleModel(errorInfo.errorMessage);
			}
		}
	}

	/** 弹出加载Dig */
	private void showProgressbar() {
		// Each call creates a new dialog and replaces the shared reference, so only the latest one
		// can be dismissed through progress.
		progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

	/**
	 * Takes the new status from the returned member, updates the button label, broadcasts
	 * memberUpdata without a member extra, then finishes after 3000 ms.
	 */
	@Override
	public void onMemberTogglefreezeSuccess(Member member) {
		progress.dismiss();
		status = member.getStatus();
		if (status == 4) {
			tv_fro.setText("解冻会员");
		} else {
			tv_fro.setText("冻结会员");
		}
		Intent intent = new Intent();
		intent.setAction("memberUpdata");
		sendBroadcast(intent);
		ToastUtils toastUtils = new ToastUtils(this);
		toastUtils.showCustomToast(1, getString(R.string.upDateSuccess));
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 3000);
	}

	@Override
	public void onMemberTogglefreezeFailde(String errorMessage) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	/**
	 * Replaces the intent member with the server copy, then requests the price list sorted by
	 * addtime; initControl runs from that request's success.
	 */
	class GetMemberListener implements Interface_GetMemberDetailByMemberId {
		@Override
		public void onGetMemberDetailByMemberIdSuccess(Member member) {
			progress.dismiss();
			Activity_Member_Edit.this.member=member;
			TreeMap<String, Object> map=new TreeMap<>();
			map.put("sort", "addtime");
			webUtil_commodityMultiPriceList.onGetMultiPriceDetaile(map);
		}

		@Override
		public void onGetMemberDetailByMemberIdFailed(String errorMessage) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}
	}

	private WebUtil_GetMsgCode webUtil_GetMsgCode;
	private boolean isGetterMsg;

	/** 删除会员的网络请求回调 */
	class MemberDelListener implements Interface_MemberDelete {
		@Override
		public void onMemberDeleteSuccess() {
			progress.dismiss();
			new ToastUtils(context).showToast(R.string.done);
			Intent intent=getIntent();
			intent.putExtra("close",true);
			setResult(RESULT_OK,intent);
			finish();
		}

		@Override
		public void onMemberDeleteFailde(String errorMessage) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
		}
	}
	
	/**
	 * Request code shared by both introducer chooser launches and checked in onActivityResult.
	 */
	private int CODE_INTRO=3001;

}
