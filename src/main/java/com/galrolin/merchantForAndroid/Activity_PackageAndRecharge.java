/*
 * Runs the recharge screen for one member, from loading the member to sending the recharge
 * request. onCreate loads the member whose id came in the intent. The member callback then fetches
 * the cards that member can recharge and builds one selectable row per card. Choosing a card and
 * then a package (returned through onActivityResult) sets the quantity, amount, pay types,
 * commission employee, verification mode and validity dates. The submit click validates all of
 * this and asks for confirmation. It then sends the request, first uploading a head image through
 * the handler when the package needs one. The rows, the package result, the quantity watcher and
 * the submit path share state: rechargePackage, packageid, vcs_packageid (empty means a new card
 * is being bought), rechargeCardId, payTypes, verifyType and position. rechargePackage must be set
 * before the quantity changes or submit is pressed.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.FunctionUtils;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.ImageUtils;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Madesure;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.carema.Activity_Camera;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.ExpandableLinearLayout;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.PayTypesLayout;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.customerControls.localgallery.Activity_Gallery_Selecter;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.BaseBackJson;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.MatchCards;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.functionInteface.OnKeybroadShowListener;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.receiver.MemberRecevier;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.ImageUploadUtil;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCanRechargePackages;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberDetailsByMemberId;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.WebUtil_Recharge;
import com.galrolin.merchantForAndroid.web.WebUtils;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCanRechargePackages;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberDetailByMemberId;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Recharge;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding all recharge state in fields. Network results arrive through inner listener
 * classes that update these fields and the views. Results from sub-screens come back through
 * onActivityResult, keyed by the request-code constants below.
 */
public class Activity_PackageAndRecharge extends Activity_Base {
    /**
     * Replaced by a new dialog on every showProgressbar call. Each network callback dismisses
     * whichever instance was created last.
     */
    private CustomerControl_ProgressBar progress;
    private WebUtil_GetCanRechargePackages webUtil_GetCanRechargePackages;
    private WebUtils webUtils;
    private ImageLoader imageLoader;
    /**
     * Listens for the "memberUpdata" broadcast. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    private MemberRecevier memberRecevier;

    @ViewInject(R.id.root_scrollView)
    private ScrollView root_scrollView;

    @ViewInject(R.id.rl_number)
    private RelativeLayout rlNumber;
    //无充值项目时的提示
    @ViewInject(R.id.tv_no_recharge)
    private TextView tvNoRecharge;
    //选择卡片弹出管理父布局
    @ViewInject(R.id.linearLayout_cardList)
    private ExpandableLinearLayout linearLayout_cardList;
    /**
     * Set in initControls. It inflates both existing-card rows and the new-card row into
     * linearLayout_cardList.
     */
    private LayoutInflater layoutInflater;

    //充值是否有次数时父布局
    @ViewInject(R.id.linearLayout_packageInfo)
    private LinearLayout relativeLayout_packageInfo;
    //充值是否有次数时父布局
    @ViewInject(R.id.linearLayout_package)
    private LinearLayout linearLayout_package;
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.emptyView)
    private View emptyView;
    @ViewInject(R.id.commit)
    private TextView commit;

    //选择的套餐信息
    @ViewInject(R.id.tv_packageInfo)
    private SpannableTextView tv_packageInfo;
    //指示箭头
    @ViewInject(R.id.youjiantou)
    private TextView youjiantou;
    //验证方式布局
    @ViewInject(R.id.linearLayout_verifyType)
    private LinearLayout linearLayout_verifyType;
    @ViewInject(R.id.tv_verifyTypeName)
    private TextView tv_verifyTypeName;
    @ViewInject(R.id.linearLayout_sms_code)
    private LinearLayout linearLayout_sms_code;
    @ViewInject(R.id.tv_sms_code)
    private TextView tv_sms_code;

    private Context context;
    @ViewInject(R.id.linearLayout_bottom)
    private RelativeLayout shadowLayout_bottom;
    /**
     * Cards listed as rows, rebuilt on each package-list response. setFirstChoose reads its first
     * element, so it must not be empty when that runs.
     */
    private ArrayList<MatchCards> canRechargeCards;
    /**
     * Card id passed in the intent. When it is non-empty, only cards with this id are listed and
     * the drop-down arrow is hidden.
     */
    private String cardid;
    //选择的会员
    private Member member;

    @ViewInject(R.id.et_sms_code)
    private FontEditText et_sms_code;
    private String memberid;
    /**
     * Copied from the loaded member and passed unchanged to the pay-type chooser. It is reset to 0
     * when the member changes.
     */
    private double change;
    /**
     * Request codes for startActivityForResult. Each one selects a branch in onActivityResult.
     */
    private final int TO_CHOOOSEPACKAGE = 10000;
    private final int TO_CHOOOSEMEMBER = 10002;
    private final int BINDPHONENUMBER = 10003;
    private final int TO_CHOOOSPAYTYPES = 10005;

    @ViewInject(R.id.et_remarks)
    private FontEditText et_remarks;
    @ViewInject(R.id.et_payCode)
    private FontEditText et_payCode;
    @ViewInject(R.id.et_dynamicPassword)
    private FontEditText et_dynamicPassword;
    @ViewInject(R.id.tv_payTypeName)
    private TextView tv_payTypeName;
    @ViewInject(R.id.tv_remarks)
    private FontTextView tv_remarks;
    //是否已经获取成功
    private boolean isGetterMsg;

    //选择非卡片充值时卡片
    private MatchCards choosedMaCards;
    @ViewInject(R.id.tv_commissionName)
    private TextView tv_commissionName;
    @ViewInject(R.id.et_number)
    private EditText etNumber;
    @ViewInject(R.id.tv_yingFuAmount)
    private TextView tv_yingFuAmount;
    @ViewInject(R.id.iv_dropDown)
    private ImageView iv_dropDown;
    @ViewInject(R.id.linearLayout_payTypes)
    private LinearLayout linearLayout_payTypes;
    @ViewInject(R.id.payTypesLayout)
    private PayTypesLayout payTypesLayout;
    @ViewInject(R.id.linearLayout_commission)
    private LinearLayout linearLayout_commission;

    @ViewInject(R.id.linearLayout_verifyAndRemark)
    private LinearLayout linearLayout_verifyAndRemark;

    @ViewInject(R.id.iv_memberHead)
    private ImageView iv_memberHead;
    @ViewInject(R.id.linearlayout_member_root)
    private LinearLayout linearlayout_member_root;
    @ViewInject(R.id.linearlayout_toMemberDetail)
    private LinearLayout linearlayout_toMemberDetail;
    /**
     * Whether the loaded member already has a head image. If not and the package needs one, the
     * new-card row offers a photo, and submit uploads it before recharging.
     */
    private boolean isHasMemberHead;
    @ViewInject(R.id.tv_memberName)
    private TextView tv_memberName;
    /**
     * Sent with the request. recharge_Submit overwrites it with the dynamic-password field just
     * before sending.
     */
    private String dynamic_passcode;
    /**
     * Value returned by the image upload (the data field of its reply). It is passed to the
     * recharge request as the head image.
     */
    private String heading;
    /**
     * Set by the member chooser result. When true, pay types that need verification skip the
     * verification row and use "authorize".
     */
    private boolean ifScanner;
    private final int CHOOSECOMMISSIONEMPLOY = 2001;
    /**
     * Employee credited with the commission. It starts as the logged-in employee for non-owner
     * users and is cleared whenever the card or member changes.
     */
    private String commission_employeeid = "";
    private Config config;
    private GlobalInfo globalInfo;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    private List<String> permission;
    /**
     * False when the member's settings let payments through without a credential. Together with
     * payTypesLayout.isHasNeedVerify it decides whether submit demands a verification entry.
     */
    private boolean isNeedAuthorize;
    private final int TO_AUTHCODE = 10006;
    protected boolean consume_authorize;
    /**
     * Member-level setting from the member details. Value 1, or value 3 while the shop config's
     * consume_authorize is false, means no verification is asked for.
     */
    private int member_consume_authorize;
    /**
     * Set true once the card list has been built for a member, and cleared when another member is
     * picked.
     */
    private boolean isShowed;
    private GlobalLyoutListener globalLyoutListener;
    @ViewInject(R.id.relativeLayout_startLine)
    private RelativeLayout relativeLayout_startLine;
    @ViewInject(R.id.relativeLayout_deadLine)
    private RelativeLayout relativeLayout_deadLine;
    @ViewInject(R.id.tv_startLine)
    private SpannableTextView tv_startLine;
    @ViewInject(R.id.tv_deadLine)
    private SpannableTextView tv_deadLine;
    /**
     * One of "authorize", "smscode", "dynamic_passcode" or "pay_password", or empty when nothing
     * is chosen yet. Submit rejects an empty value when verification is required.
     */
    private String verifyType;
    /**
     * Package returned by the package chooser. The quantity watcher, the date checks and submit
     * all read it, so those paths need a package chosen first.
     */
    private RechargePackage rechargePackage;
    /**
     * Card id sent with the recharge request. It comes from the selected existing card and is
     * cleared to empty when the new-card row is selected.
     */
    private String rechargeCardId;
    /**
     * Head image view of the new-card row. It stays null until changeLastCardLayout builds that
     * row, and onRestart only fills it when it is non-null.
     */
    private ImageView item_new_head;
    /**
     * Set only when the server returns exactly one default pay type. With none, or several, it
     * stays null and nothing is preselected.
     */
    private PayType payType_Default;

    private final int VISIBLE = View.VISIBLE;
    private final int GONE = View.GONE;
    /**
     * Package id of the selected existing card. Empty means the user is buying a new card. This
     * mode controls which date checks run at submit and how a package result is shown.
     */
    private String vcs_packageid;
    /**
     * Set when a photo was loaded into the new-card row. It lets submit pass the head-image check
     * for a member without a head image.
     */
    private boolean isaddHead;
    /**
     * False until the new-card row has been inserted once. After that, changeLastCardLayout
     * replaces the row at position instead of the last row.
     */
    private boolean isChangedLastCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be injected before any @ViewInject field is used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packageandrecharge);
        ViewUtils.inject(this);

        context = this;
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
        globalInfo = (GlobalInfo) context.getApplicationContext();

        // Permission codes of the logged-in employee, read by initPermission.
        permission = globalInfo.getEmployee().getPermissions();

        // Member to load. The whole screen is driven from this id through getMemberInfos.
        memberid = getIntent().getStringExtra("memberid");
        // Created before getMemberInfos is called further down, which uses it.
        webUtil_GetMemberDetailsByMemberId = new WebUtil_GetMemberDetailsByMemberId(this, new GetMemberListener());
        setActionBar();
        // initControls must run before getMemberInfos. It creates webUtil_GetCanRechargePackages,
        // which the member callback calls as soon as the member arrives.
        initControls();
        initPermission();
        initGlobalListener();
        setEditTextEvent();
        getMemberInfos();

        // Used only later, by the image upload and by parsing its reply.
        webUtils = new WebUtils();

        memberRecevier = new MemberRecevier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("memberUpdata");
        // Subscribes to member-update broadcasts for as long as the activity lives.
        registerReceiver(memberRecevier, filter);

        memberRecevier.setOnMemberReceiver(new MemberRecevier.OnMemberReceiver() {
            @Override
            public void onMemberReceiver(Member member) {
                // userid is filled only once a member has loaded. Without one the whole member is
                // fetched again; otherwise only the head image, nickname and shop memo are
                // refreshed from the broadcast member.
                if (TextUtils.isEmpty(userid)) {
                    getMemberInfos();
                } else {
                    String imageUrl = member.getHeadimg();
                    // An empty image url marks the member as headless, which makes packages that
                    // need a head image ask for a photo.
                    if (TextUtils.isEmpty(imageUrl)) {
                        isHasMemberHead = false;
                    } else {
                        imageLoader.displayImage(CommonMethod.downloadImg(imageUrl, 300), iv_memberHead, ImageLoaderUtil.createDisplayHeadImgOperatons());
                        isHasMemberHead = true;
                    }
                    tv_memberName.setText(member.getNickname());
                    tv_remarks.setText(member.getShop_memo());
                }
            }
        });

    }
    /**
     * 初始化控件
     */
    private void initControls() {
        // Quantity watcher. It keeps the quantity in 0–100, and on each valid value it recomputes
        // the amount due, the default pay type and the gift texts.
        etNumber.addTextChangedListener(new TextWatcher() {
            // l and location are captured before each change. location is the caret position,
            // restored when the text is clamped.
            int l = 0;
            int location = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                l = charSequence.length();
                location = etNumber.getSelectionStart();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence.toString()))
                    return;
                // Accepts 0 to 100 with no leading zeros: "7", "42" and "100" match, while "101",
                // "07" and "1a" do not.
                Pattern p = Pattern.compile("^(100|[1-9]\\d|\\d)$");
                Matcher m = p.matcher(charSequence.toString());
                // Any other text is replaced by "100", so typing "150" leaves "100". The nested
                // setText runs this watcher again, and "100" matches, so it stops there.
                if (!m.find() && !"".equals(charSequence.toString())) {
                    etNumber.setText("100");
                    etNumber.setSelection(location);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An empty quantity hides everything that depends on it: pay types, commission,
                // remarks and the bottom bar.
                if (TextUtils.isEmpty(editable.toString())) {
                    payTypesLayout.removeAllChild();
                    tv_payTypeName.setText("");
                    linearLayout_payTypes.setVisibility(View.GONE);
                    et_remarks.setVisibility(View.GONE);
                    linearLayout_commission.setVisibility(View.GONE);
                    et_remarks.setVisibility(View.GONE);
                    shadowLayout_bottom.setVisibility(View.GONE);
                    // These item_addCount views are assigned when a package is chosen, from the
                    // chosen card row or the new-card row.
                    item_addCountTextView.setText("");
                    item_addCountDisTextView.setText("");
                    item_addCountMoreTextView.setText("");
                } else {
                    // A quantity of 0 is cleared to "". The re-entered watcher then takes the
                    // empty branch, and the check below skips the recalculation.
                    if (Integer.parseInt(editable.toString()) <= 0) {
                        etNumber.setText("");
                    }
                    if (!CheckEmptyUtils.isEmpty(etNumber.getText().toString())) {

                        linearLayout_commission.setVisibility(View.VISIBLE);
                        et_remarks.setVisibility(View.VISIBLE);

                        // The text is non-empty at this point; the "0" fallback only matters if it
                        // changes in between.
                        int i = Integer.parseInt("".equals(etNumber.getText().toString()) ? "0" : etNumber.getText().toString());
                        // The package amount is in cents and is multiplied by the quantity. Amount
                        // 2500 with quantity 3 gives 7500, shown as 75. This branch needs
                        // rechargePackage to be set already; payType_Default is null when the
                        // shop has no single default pay type (or it has not come yet).
                        tv_yingFuAmount.
                                setText(CommonMethod.formatToString(CommonMethod.div(rechargePackage.getAmount() * i, 100.0)));
                        linearLayout_payTypes.setVisibility(View.VISIBLE);
                        ArrayList<PayType> defaultPayTypes=new ArrayList<>();
                        if (payType_Default != null)
                            defaultPayTypes.add(payType_Default);
                        // Each quantity change puts the default pay type, if any, back into
                        // payTypesLayout and sets its total to the new cent amount.
                        payTypesLayout.addViewsByList(defaultPayTypes);
                        payTypesLayout.setAmount(rechargePackage.getAmount() * i);
                        // Shows the default pay type's name, or nothing when there is no single
                        // default.
                        tv_payTypeName.setText(payType_Default != null ? payType_Default.getName() : "");

                        // Gift texts are recomputed for the quantity. They are written into the
                        // item_addCount views that the package result stored from the chosen card
                        // row or the new-card row.
                        ArrayList<String> strings = FunctionUtils.multipleFunctionAddToList(rechargePackage, i);
                        setRechargeFunctionDatas(item_addCountTextView, item_addCountDisTextView, item_addCountMoreTextView, strings);
                    }
                }
            }
        });
        // The scan button in the pay-types layout opens the QR scanner. Its code comes back under
        // TO_AUTHCODE and is handed to the layout.
        payTypesLayout.setOnCaptureClickListener(new PayTypesLayout.OnCaptureClickListener() {
            @Override
            public void onCaptrueClcik() {
                Intent intent_2 = new Intent(Activity_PackageAndRecharge.this, CaptureActivity.class);
                intent_2.putExtra("toWhere", 3);
                startActivityForResult(intent_2, TO_AUTHCODE);
            }
        });
        // Called by the pay-types layout when its entries change. isAddChange true means a pay
        // type was added, so the verification row is decided again.
        payTypesLayout.setOnChangeLinstener(new PayTypesLayout.OnChangeLinstener() {
            @Override
            public void onTextChange(boolean isAddChange) {
                if (isAddChange) {

                    // Same rule as in the member callback: setting 1, or 3 while the shop does not
                    // require consume authorization, skips verification.
                    if (member_consume_authorize == 1|| (member_consume_authorize == 3 && consume_authorize == false)) {
                        verifyType = "authorize";
                        isNeedAuthorize = false;
                    } else {
                        isNeedAuthorize = true;
                        linearLayout_verifyType.setVisibility(View.VISIBLE);
                    }
                } else {
                    linearLayout_verifyType.setVisibility(View.GONE);
                }
            }
        });
        // Shop config. consume_authorize must be read here, before the member callback applies the
        // authorization rule.
        config = globalInfo.getConfig();
        consume_authorize = config.isConsume_authorize();
        // With commission on, a user who is not the shop's own user gets themselves preselected as
        // the commission employee.
        if (config.isCommission()) {
            String userid = globalInfo.getCurrentUserInfo().getUserid();
            String shop_userid = globalInfo.getShop().getUserid();
            if (!userid.equals(shop_userid)) {
                tv_commissionName.setText(globalInfo.getEmployee().getNickname());
                commission_employeeid = globalInfo.getEmployeeid();
            }
        }
        layoutInflater = getLayoutInflater();
        // Built here and used in GetMemberListener once the member has loaded.
        webUtil_GetCanRechargePackages = new WebUtil_GetCanRechargePackages(context, new GetCanrechargePackageListener());
        cardid = getIntent().getStringExtra("cardid");
        //获取默认支付方式
        getDefaultPay();
    }
    /**
     * Fetches the pay types marked as default and keeps one only when exactly one is returned. The
     * result is applied on the next package choice or quantity change.
     */
    private void getDefaultPay(){
        WebUtil_GetPayTypesList webUtil_GetPayTypesList=new WebUtil_GetPayTypesList(this, new Interface_GetPayTypesList() {
            @Override
            public void onGetPayTypesSuccess(List<PayType> paytypes) {
                if (paytypes != null && paytypes.size() == 1) {
                    payType_Default = paytypes.get(0);
                }
            }
            @Override
            public void onGetPayTypesFailed(String errorMessage) {
                showAlertDialog_SingleModel(errorMessage);
            }
        });

        // Builds a filter of pdefault = true. Gson serializes the JSONArray object field by field,
        // and its "values" entry is sent as the filter string. If that key cannot be read, the
        // JSONException is only logged and no request is made, so payType_Default stays null.
        JSONArray jsonarr=new JSONArray();
        Filters filters_s=new Filters("pdefault","=",true);
        jsonarr.put(filters_s);
        try {
            JSONObject jsonObject1=new JSONObject(new Gson().toJson(jsonarr));
            String values=jsonObject1.getString("values");
            webUtil_GetPayTypesList.getPayTypesList(values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private WebUtil_GetMemberDetailsByMemberId webUtil_GetMemberDetailsByMemberId;

    /**
     * Shows the progress dialog and requests the member. GetMemberListener dismisses the dialog in
     * both outcomes.
     */
    private void getMemberInfos() {
        showProgressbar();
        webUtil_GetMemberDetailsByMemberId.getMemberDetailsByMemberId(memberid);
    }

    /**
     * Without the permission code, the member name and head image are disabled and the right-hand
     * action is hidden. With it, all three are enabled.
     */
    private void initPermission() {
        if (!permission.contains("e7b80fc4a9")) {
            tv_memberName.setClickable(false);
            tv_memberName.setEnabled(false);

            iv_memberHead.setClickable(false);
            iv_memberHead.setEnabled(false);

            tv_right.setVisibility(View.GONE);
        } else {
            tv_memberName.setClickable(true);
            tv_memberName.setEnabled(true);

            iv_memberHead.setClickable(true);
            iv_memberHead.setEnabled(true);

            tv_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the member response and chains the second request for the member's rechargeable
     * cards.
     */
    class GetMemberListener implements Interface_GetMemberDetailByMemberId {
        @Override
        public void onGetMemberDetailByMemberIdSuccess(Member member) {
            progress.dismiss();
            // A null member is treated as a bad member id and only an error dialog is shown.
            if (!CheckEmptyUtils.isNull(member)) {
                // Filling userid here lets later member-update broadcasts refresh the view instead
                // of reloading.
                Activity_PackageAndRecharge.this.userid = member.getMemberid();
                Activity_PackageAndRecharge.this.linearLayout_cardList.setVisibility(View.VISIBLE);
                Activity_PackageAndRecharge.this.member = member;
                String imageUrl = member.getHeadimg();

                // A member with no head image url needs a photo for packages that require one.
                isHasMemberHead = !TextUtils.isEmpty(imageUrl);
                if (!TextUtils.isEmpty(imageUrl))
                    imageLoader.displayImage(CommonMethod.downloadImg(imageUrl, 300), iv_memberHead, ImageLoaderUtil.createDisplayHeadImgOperatons());

                Activity_PackageAndRecharge.this.tv_memberName.setText(member.getNickname());
                Activity_PackageAndRecharge.this.tv_remarks.setText(member.getShop_memo());
                Activity_PackageAndRecharge.this.memberid = member.getMemberid();
                Activity_PackageAndRecharge.this.change = member.getChange();
                Activity_PackageAndRecharge.this.member_consume_authorize = member.getConsume_authorize();

                Activity_PackageAndRecharge.this.linearlayout_member_root.setVisibility(View.VISIBLE);
                Activity_PackageAndRecharge.this.linearlayout_toMemberDetail.setVisibility(View.VISIBLE);
                // Decides once per member whether payments need a credential. The pay-types change
                // listener applies the same test again.
                if (member_consume_authorize == 1|| (member_consume_authorize == 3 && consume_authorize == false)) {
                    verifyType = "authorize";
                    isNeedAuthorize = false;
                } else {
                    isNeedAuthorize = true;
                }
                // A second progress dialog covers the card request. GetCanrechargePackageListener
                // dismisses it.
                showProgressbar();
                webUtil_GetCanRechargePackages.onGetCanRechargePackages(memberid);

            } else {
                showAlertDialog_SingleModel(getString(R.string.loginnameerror));
            }
        }

        @Override
        public void onGetMemberDetailByMemberIdFailed(String errorMessage) {
            progress.dismiss();
            showAlertDialog_SingleModel(errorMessage);
        }
    }

    /**
     * Turns the rechargeable-card list into rows and preselects the first. canRechargeCards is
     * rebuilt on each call.
     */
    class GetCanrechargePackageListener implements Interface_GetCanRechargePackages {

        @Override
        public void onGetCanRechargePackagesSuccess(List<MatchCards> cardList) {
            progress.dismiss();
            canRechargeCards= new ArrayList<>();
            // With a card id from the intent, only rows for that card are added, each inserted at
            // the top, and the drop-down stays hidden. No match, or an empty list, shows the
            // no-package dialog.
            if (!TextUtils.isEmpty(cardid)) {
                if(cardList!=null&&cardList.size()>0) {
                    for (int i = 0; i < cardList.size(); i++) {
                        MatchCards matchCards = cardList.get(i);
                        if (cardid.equals(matchCards.getCardid())) {
                            canRechargeCards.add(matchCards);
                            View view=layoutInflater.inflate(R.layout.activity_packageandrecharge_card_item,linearLayout_cardList,false);
                            setDatas(view,matchCards,cardList);
                            linearLayout_cardList.addView(view,0);
                        }
                    }
                    if (canRechargeCards.size() > 0) {//有次数充值卡
                        // Checks the row at index 0 and selects the first card of
                        // canRechargeCards. That list is non-empty in this branch.
                        setFirstChoose(linearLayout_cardList, canRechargeCards);
                        iv_dropDown.setVisibility(View.GONE);
                        linearLayout_package.setVisibility(View.VISIBLE);
                        relativeLayout_packageInfo.setVisibility(View.VISIBLE);

                    } else {
                        showAlertDialog_SingleModel(getResources().getString(R.string.noRechargePackage));
                    }
                }else {
                    showAlertDialog_SingleModel(getResources().getString(R.string.noRechargePackage));
                }
            }else {
                // Without a card id, every card is appended in list order, and the drop-down arrow
                // lets the user expand the list and pick another card.
                if (cardList != null && cardList.size() > 0) {//有次数充值卡
                    for (int i = 0; i < cardList.size(); i++)
                    {
                        MatchCards matchCards = cardList.get(i);

                        View view=layoutInflater.inflate(R.layout.activity_packageandrecharge_card_item,linearLayout_cardList,false);
                        canRechargeCards.add(matchCards);
                        setDatas(view,matchCards,cardList);
                        linearLayout_cardList.addView(view,i);
                    }
                    setFirstChoose(linearLayout_cardList, canRechargeCards);
                    iv_dropDown.setVisibility(View.VISIBLE);
                    linearLayout_package.setVisibility(View.VISIBLE);
                    relativeLayout_packageInfo.setVisibility(View.VISIBLE);

                } else {
                    // No rechargeable cards: the list and package section are hidden and the
                    // no-recharge hint is shown.
                    iv_dropDown.setVisibility(View.GONE);
                    linearLayout_cardList.setVisibility(View.GONE);
                    tvNoRecharge.setVisibility(View.VISIBLE);
                    relativeLayout_packageInfo.setVisibility(View.GONE);
                }
            }
            isShowed = true;
        }

        @Override
        public void onGetCanRechargePackagesFailed(ResponseError errorInfo) {
            progress.dismiss();
            showAlertDialog_SingleModel(errorInfo.errorMessage);
        }
    }

    /**
     * One listener on the bottom bar's view tree watches every layout pass for the keyboard. It is
     * removed in onBackPressed and onDestroy.
     */
    private void initGlobalListener() {
        globalLyoutListener = new GlobalLyoutListener();
        shadowLayout_bottom.getViewTreeObserver().addOnGlobalLayoutListener(globalLyoutListener);
    }

    /**
     * Leaving by back deletes the temporary head photo, so a later visit does not reuse it.
     */
    @Override
    public void onBackPressed() {
        if (tempFile_negi.exists())
            tempFile_negi.delete();

        if (globalLyoutListener != null) {
            shadowLayout_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(globalLyoutListener);
        }
        super.onBackPressed();
    }

    /**
     * Scrolls the page when the keyboard covers a focused field. The shift is half of 50dp minus
     * half the reported text size.
     */
    class KeyBroadShowListener implements OnKeybroadShowListener {
        @Override
        public void onKeybroadShowing(boolean isCover, int textSize) {
            int scrollY = root_scrollView.getScrollY();

            if (isCover) {
                // Example: scrollY 200, 50dp = 150px on a 3x screen, textSize 40 gives 75 + 200 -
                // 20 = 255.
                root_scrollView.setScrollY(ViewUtil.dp2px(context, 50) / 2 + scrollY - textSize / 2);
            }

        }
    }

    private KeyBroadShowListener keyBroadShowListener;

    // 设置键盘弹出监听
    private void setEditTextEvent() {
        keyBroadShowListener = new KeyBroadShowListener();
        et_dynamicPassword.setOnKeybroadShow(keyBroadShowListener);
        et_payCode.setOnKeybroadShow(keyBroadShowListener);
        et_remarks.setOnKeybroadShow(keyBroadShowListener);
        et_sms_code.setOnKeybroadShow(keyBroadShowListener);
    }

    /**
     * Resets what belongs to the previous card. Setting the quantity to "1" fires the quantity
     * watcher, which needs rechargePackage when the quantity row is visible.
     */
    private void onChooseCard() {
        if (rlNumber.getVisibility() == View.VISIBLE) {
            etNumber.setText("1");
        }
        payTypesLayout.removeAllChild();

        authCode="";
        linearLayout_verifyType.setVisibility(View.GONE);
        verifyType = "";
        resetVerifyTypeContent();
    }

    /**
     * Temporary head photo, also read in onRestart and uploaded at submit. It is deleted on
     * success, back or the action-bar back button.
     */
    private File tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH", "cardnegipsd.jpg");

    /**
     * Coming back from the camera or gallery screens, a new photo at the temp path is rounded and
     * shown in the new-card row.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Points at the same path as the field initializer.
        tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH/cardnegipsd.jpg");
        // item_new_head is null until a new-card row exists, so a photo taken before that is not
        // shown.
        if (tempFile_negi.exists() && item_new_head != null) {
            String imgPath = tempFile_negi.toString();
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            Bitmap roundBitmap = ImageUtils.getRoundedCornerBitmap(bitmap);
            item_new_head.setImageBitmap(roundBitmap);
            // Lets submit pass the head-image check although the member itself has no head image.
            isaddHead = true;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; super is still called for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Package chosen. A non-empty packageid also lets the layout listener show the
                // bottom bar.
                case TO_CHOOOSEPACKAGE:// 选择充值项目

                    rechargePackage = (RechargePackage) data.getSerializableExtra("rechargePackage");
                    rlNumber.setVisibility(View.VISIBLE);
                    packageid = rechargePackage.getPackageid();
                    String name = rechargePackage.getPackage_name();

                        // Shows the start and end date rows that this package needs, or hides the
                        // whole date section.
                        setTimesLayoutVisibleOrGone(rechargePackage);
                        linearLayout_payTypes.setVisibility(View.VISIBLE);

                        linearLayout_verifyAndRemark.setVisibility(View.VISIBLE);
                        linearLayout_package.setVisibility(View.VISIBLE);
                        tv_packageInfo.setSpanTypeFace(name);

                        // In new-card mode the new-card row is built or replaced. Otherwise the
                        // selected existing row shows the package's gift texts and its check box
                        // is set.
                        if(TextUtils.isEmpty(vcs_packageid)) {//新添卡
                            changeLastCardLayout(rechargePackage);
                        } else {
                            if (canRechargeCards != null && canRechargeCards.size() > 0) {
                                // The row is found by its checked box, so the selection must still
                                // be in place here.
                                int position = getChangeTagPosition();
                                View view = linearLayout_cardList.getChildAt(position);
                                item_addCountTextView = (TextView) view.findViewById(R.id.item_addCount);
                                item_addCountDisTextView = (TextView) view.findViewById(R.id.item_addCount_dis);
                                item_addCountMoreTextView = (TextView) view.findViewById(R.id.item_addCount_more);
                                item_addCountMoreTextView.setVisibility(View.GONE);
                                ArrayList<String> functionlist = FunctionUtils.functionAddToList(rechargePackage);
                                setRechargeFunctionDatas(item_addCountTextView, item_addCountDisTextView, item_addCountMoreTextView, functionlist);
                                CheckBox item_ivChoose = (CheckBox) view.findViewById(R.id.item_iv_choose);
                                item_ivChoose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
                                item_ivChoose.setChecked(true);
                            }
                        }

                    // The default pay type, if any, is appended to payTypes before the pay-types
                    // layout is filled from it.
                    if (payType_Default != null)
                        payTypes.add(payType_Default);

                    if(!TextUtils.isEmpty(memberid))
                        payTypesLayout.setIsMember(true);
                    // The total is in cents, e.g. 2500 for 25.00, and is set before the pay-type
                    // views are added.
                    payTypesLayout.setAmount(rechargePackage.getAmount());
                    payTypesLayout.addViewsByList(payTypes);

                    // Cents are shown as units: 2500 / 100.0 displays as 25.
                    tv_yingFuAmount.setText(CommonMethod.formatToString(CommonMethod.div(rechargePackage.getAmount(), 100.0)));
                    setPayText();
                    if (config.isCommission())
                        linearLayout_commission.setVisibility(View.VISIBLE);
                    else
                        linearLayout_commission.setVisibility(View.GONE);

                    // Setting "1" fires the quantity watcher. It recomputes the amount, default
                    // pay type and gift texts for quantity 1.
                    if (rlNumber.getVisibility() == View.VISIBLE) {
                        etNumber.setText("1");
                    }

                    // Any auth code or verification entered for the previous package is dropped.
                    authCode="";
                    linearLayout_verifyType.setVisibility(View.GONE);
                    verifyType = "";
                    resetVerifyTypeContent();
                    break;
                // Another member was chosen. All card, package, pay and verification state is
                // cleared before the new member loads.
                case TO_CHOOOSEMEMBER:// 选择会员

                    payTypesLayout.removeAllChild();
                    authCode="";
                    resetAll();
                    memberid = data.getStringExtra("memberid");
                    ifScanner = data.getBooleanExtra("ifScanner", false);
                    dynamic_passcode = data.getStringExtra("dynamic_passcode");
                    // Cleared so it is set again when the new member's card list is built.
                    if (isShowed)
                        isShowed = false;
                    getMemberInfos();
                    break;
                // Pay types returned from the chooser. They replace payTypes and refill the
                // layout, and then decide how the payment is verified.
                case TO_CHOOOSPAYTYPES:

                    payTypes = (List<PayType>) data.getSerializableExtra("payTypes");

                    if(!TextUtils.isEmpty(memberid))
                        payTypesLayout.setIsMember(true);
                    payTypesLayout.addViewsByList(payTypes);
                    setPayText();
                    // Verification is configured only when a chosen pay type needs it and the
                    // member's setting requires it.
                    if (payTypesLayout.isHasNeedVerify()) {
                        if (isNeedAuthorize) {
                            linearLayout_verifyType.setVisibility(View.VISIBLE);
                            // For a member not found by scanning: with a mobile number the row
                            // shows and "authorize" stays until another mode is picked in the
                            // dialog. Without a mobile, the pay password is preselected if the
                            // member has one, otherwise "authorize" is used and the row is hidden.
                            if (!ifScanner) {
                                if (!CheckEmptyUtils.isEmpty(member.getMobile())) {
                                    linearLayout_verifyType.setVisibility(View.VISIBLE);
                                    verifyType = "authorize";
                                } else {
                                    if (member.isPay_password_is_set()) {
                                        linearLayout_verifyType.setVisibility(View.VISIBLE);
                                        tv_verifyTypeName.setText(R.string.payCode);
                                        et_payCode.setVisibility(View.VISIBLE);
                                        verifyType = "pay_password";
                                    } else {
                                        resetVerifyTypeContent();
                                        linearLayout_verifyType.setVisibility(View.GONE);
                                        verifyType = "authorize";
                                    }
                                }
                            } else {
                                // A scanned member skips verification and pays as "authorize".
                                resetVerifyTypeContent();
                                linearLayout_verifyType.setVisibility(View.GONE);
                                verifyType = "authorize";
                            }
                        } else {
                            linearLayout_verifyType.setVisibility(View.GONE);
                            resetVerifyTypeContent();
                        }
                    } else {
                        resetVerifyTypeContent();
                        linearLayout_verifyType.setVisibility(View.GONE);
                    }
                    break;

                case CHOOSECOMMISSIONEMPLOY:// 选择服务员

                    commission_employeeid = data.getStringExtra("commission_employeeid");
                    tv_commissionName.setText(data.getStringExtra("commission_employeeName"));

                    break;
                // After a phone number is bound, the member is loaded again so the new mobile is
                // available for SMS and dynamic-password options.
                case BINDPHONENUMBER://绑定手机号回调
                    payTypesLayout.removeAllChild();
                    authCode="";
                    getMemberInfos();
                    break;
                // Scanned payment code from the capture screen. The pay-types layout stores it
                // with its pay type, and recharge_Submit reads it back.
                case TO_AUTHCODE:
                    String auth_code = data.getStringExtra("code");
                    payTypesLayout.setAuth_code(auth_code);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Gift-text views of the selected row. The package result or changeLastCardLayout sets them,
     * and the quantity watcher writes into them, so they must be set before the quantity changes.
     */
    private TextView item_addCountTextView;
    private TextView item_addCountDisTextView;
    private TextView item_addCountMoreTextView;
    /**
     * Shows the first gift entry with a "+" prefix. An entry containing "/" and "折" is cut at the
     * "/", so "A/B折" shows "+A". An entry with "折" but no "/" shows nothing. A null or empty list
     * changes nothing.
     */
    private void setRechargeFunctionDatas(TextView item_addCountTextView, TextView item_addCountDisTextView, TextView item_addCountMoreTextView, ArrayList<String> functionlist) {
        if(functionlist!=null&&functionlist.size()>0){
            item_addCountTextView.setVisibility(View.VISIBLE);
            if(functionlist.get(0).contains("/")&&functionlist.get(0).contains("折")){
                item_addCountTextView.setText("+"+functionlist.get(0).substring(0,functionlist.get(0).indexOf("/")));
            }else if(!functionlist.get(0).contains("/")&&functionlist.get(0).contains("折")){
                item_addCountTextView.setText("");
            }else {
                item_addCountTextView.setText("+"+functionlist.get(0));
            }
            // A second entry is shown only when the list has exactly two entries; "折" entries show
            // blank. With more than two entries, both extra views are hidden.
            if(functionlist.size()==2){
                item_addCountDisTextView.setVisibility(View.VISIBLE);
                item_addCountDisTextView.setText(functionlist.get(1).contains("折")?"":"+"+functionlist.get(1));
            }
            if(functionlist.size()>2){
                item_addCountDisTextView.setVisibility(View.GONE);
                item_addCountMoreTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins pay type names with "、" and drops the trailing separator. Text longer than 8
     * characters is cut to 7 plus "…": "Cash、Card" (9 characters) shows "Cash、Ca…".
     */
    private void setPayText() {
        if (payTypes != null && payTypes.size() > 0) {
            String paytypeNameString = "";
            for (PayType pt : payTypes) {
                paytypeNameString += pt.getName() + "、";
            }
            paytypeNameString = paytypeNameString.substring(0, paytypeNameString.length() - 1);
            if (paytypeNameString.length() > 8)
                paytypeNameString = paytypeNameString.substring(0, 7) + "…";
            tv_payTypeName.setText(paytypeNameString);
        } else
            tv_payTypeName.setText("");

    }

    /**
     * Posts the photo as the "img" part together with the logged-in user's upload parameters. The
     * reply reaches the handler, which submits the recharge on success. It runs on the Thread_send
     * worker thread.
     */
    public void uploadFile(String path) {
        Map<String, Object> params = new HashMap<>();

        // The empty map above is replaced by the parameter map from WebUtils.
        params = webUtils.getJsonStrToUpload(globalInfo.getCurrentUserInfo(), context);
        Map<String, File> upfiles = new HashMap<>();
        upfiles.put("img", new File(path));

        try {
            ImageUploadUtil.uploadImages(handler, "https://api.merchant.example:1442/utils/img/addimg", params, upfiles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runnable that moves uploadFile off the main thread. The submit dialog starts it when a head
     * image must be uploaded.
     */
    class Thread_send implements Runnable {
        String path;

        public Thread_send(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            uploadFile(path);
        }
    }

    /**
     * Receives the upload outcome on the main thread and either reports failure or continues with
     * recharge_Submit.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {

                progress.dismiss();
                // The handler runs on the main thread, which has its Looper already.
                showAlertDialog_SingleModel(getResources().getString(R.string.uploadfailed));
            } else if (msg.what == 1) {
                // what 1 carries the server reply. The temp image is kept until the recharge
                // succeeds, so a retry can upload it again.
                // Code 0 means the upload worked: its data becomes the head image value and the
                // recharge is submitted from here. what 0 is a failed upload.
                String result = (String) msg.obj;
                BaseBackJson backInfo = webUtils.resolveBaseBackString(result);
                if (backInfo.getCode() == 0) {
                    heading = backInfo.getData();
                    recharge_Submit();

                } else {
                    progress.dismiss();
                    showAlertDialog_SingleModel(getResources().getString(R.string.uploadfailed));
                }

            }

        }
    };
    /**
     * Index of the checked row in the card list, refreshed by getChangeTagPosition.
     * changeLastCardLayout uses it to know which row to replace.
     */
    private int position;
    /**
     * Pay types as chosen in the chooser, plus any default. Its size decides whether the submit
     * button is enabled, and it is passed back to the chooser.
     */
    private List<PayType> payTypes = new ArrayList<>();

    /**
     * Unchecks the choose box of every row in the card list (existing-card rows are tagged
     * "addView" and hold item_iv_choose; the new-card row holds item_new_iv_choose).
     */
    private void resetChooseImage(ExpandableLinearLayout cardList) {
        for (int i = 0; i < cardList.getChildCount(); i++) {
            View row = cardList.getChildAt(i);
            CheckBox choose = (CheckBox) row.findViewById("addView".equals(row.getTag() + "") ? R.id.item_iv_choose : R.id.item_new_iv_choose);
            if (choose != null) {
                choose.setChecked(false);
                choose.setBackgroundResource(0);
            }
        }
    }

    /**
     * Builds the row for buying a new card with the chosen package, checks it and unchecks the
     * others. It also stores the row's gift-text views for the quantity watcher.
     */
    private void changeLastCardLayout(RechargePackage rechargePackage) {
        relativeLayout_packageInfo.setVisibility(View.GONE);
        setTimesLayoutVisibleOrGone(rechargePackage);
        resetChooseImage(linearLayout_cardList);
        View view=layoutInflater.inflate(R.layout.activity_packageandrecharge_item_new, linearLayout_cardList, false);


        item_new_head=(ImageView)view.findViewById(R.id.item_new_head);
        // The photo button appears only when the package needs a head image and the member has
        // none. Tapping it opens the camera/gallery choice.
        if(rechargePackage.isHeadimg()&&isHasMemberHead==false){
            item_new_head.setVisibility(View.VISIBLE);
            item_new_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCustomAlertDialog();
                }
            });
        }else {
            item_new_head.setVisibility(View.GONE);
        }

        SpannableTextView item_new_name=(SpannableTextView)view.findViewById(R.id.item_new_name);
        item_new_name.setSpanTypeFace(rechargePackage.getPackage_name());
        SpannableTextView item_new_fubction=(SpannableTextView)view.findViewById(R.id.item_new_function);
        SpannableTextView item_new_dis=(SpannableTextView)view.findViewById(R.id.item_new_dis);
        TextView item_new_more=(TextView)view.findViewById(R.id.item_new_more);
        ArrayList<String> functions= FunctionUtils.functionAddToList(rechargePackage);
        setFunctionDatas(item_new_fubction,item_new_more,item_new_dis,functions);
        // The quantity watcher writes the gift texts for the quantity into this row.
        item_addCountTextView = (TextView) view.findViewById(R.id.item_addCount);
        item_addCountDisTextView = (TextView) view.findViewById(R.id.item_addCount_dis);
        item_addCountMoreTextView = (TextView) view.findViewById(R.id.item_addCount_more);
        RelativeLayout item_new_relativeLayout_info=(RelativeLayout)view.findViewById(R.id.item_new_relativeLayout_info);
        // Tapping the row info opens the package chooser with no card, so any package can be
        // picked again.
        item_new_relativeLayout_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChoosePackage(null);
            }
        });
        // The new row starts checked. The getChangeTagPosition call at the end relies on this.
        final CheckBox item_new_iv_choose=(CheckBox)view.findViewById(R.id.item_new_iv_choose);
        item_new_iv_choose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
        item_new_iv_choose.setChecked(true);
        RelativeLayout item_relativeLayout_new_choose=(RelativeLayout)view.findViewById(R.id.item_relativeLayout_new_choose);
        // Re-selects the new-card row after the user picked an existing card.
        item_relativeLayout_new_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_PackageAndRecharge.this.resetChooseImage(linearLayout_cardList);
                item_new_iv_choose.setChecked(true);
                item_new_iv_choose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
                // position is read after the check box is set, so it points at this row. Clearing
                // vcs_packageid switches back to new-card mode, and clearing rechargeCardId keeps
                // the previous card's id out of the request. Commission and pay types are
                // cleared so nothing from the previous card carries over.
                position=getChangeTagPosition();
                relativeLayout_packageInfo.setVisibility(View.GONE);
                linearLayout_payTypes.setVisibility(View.VISIBLE);
                linearLayout_commission.setVisibility(View.VISIBLE);
                commission_employeeid="";
                tv_commissionName.setText("");
                payTypes.clear();
                resetVerifyTypeContent();
                setTimesLayoutVisibleOrGone(rechargePackage);
                vcs_packageid="";
                rechargeCardId="";
                item_new_relativeLayout_info.setClickable(true);
                item_new_relativeLayout_info.setEnabled(true);
                linearLayout_verifyAndRemark.setVisibility(View.VISIBLE);
            }
        });

        // On later calls the previous new-card row at position is swapped in place. The first call
        // removes the current last row and appends the new one in its place.
        if(isChangedLastCard){
            linearLayout_cardList.removeViewAt(position);
            linearLayout_cardList.addView(view,position);
        }else {
            linearLayout_cardList.removeViewAt(linearLayout_cardList.getChildCount()-1);
            linearLayout_cardList.addView(view,linearLayout_cardList.getChildCount());
        }
        isChangedLastCard=true;
        // Recomputed from the checked box, so it is the index of this new row.
        position=getChangeTagPosition();
    }

    /**
     * Converts the chosen dates to times and builds one payList entry per pay type from the
     * pay-types layout. It then sends the recharge request with the member, package, card, head
     * image, verification data and quantity.
     */
    private void recharge_Submit() {
        long startTime=0;
        long endTime=0;
        long rest_moling = 0;
        // Dates are stored as "yyyy-M-d". Start gets " 00:00:00" and end gets " 23:59:59"
        // appended; an empty date is sent as 0.
        if(TextUtils.isEmpty(tv_startLine.getText().toString())){
            startTime=0;
        }else {
            startTime=DateUtils.getStringtoDate(tv_startLine.getText().toString()+" 00:00:00");
        }
        if (TextUtils.isEmpty(tv_deadLine.getText().toString())) {
            endTime=0;
        }else {
            endTime= DateUtils.getStringtoDate(tv_deadLine.getText().toString()+" 23:59:59");
        }
        List<PayType> payTypes = payTypesLayout.getPayTypes();
        for (PayType payType : payTypes) {
            // Member balance payment (type 1) sends amount, id, payment and rest, and supplies the
            // rest_moling value for the request.
            if (payType.getType() == 1) {//会员支付
                rest_moling = payType.getRest_moling();
                putDatasToList(new String[]{"amount", "pay_typeid", "payment", "rest"},
                        new Object[]{payType.getmInputAmount(), payType.getPaytypeid(), payType.getPayment(), payType.getRest()});
            } else if (payType.getType() == 3 || payType.getType() == 4) {
                putDatasToList(new String[]{"pay_typeid", "payment"},
                        new Object[]{payType.getPaytypeid(), payType.getPayment()});
                if (!TextUtils.isEmpty(payType.getAuthCode()))
                    authCode = payType.getAuthCode();

            } else {
                // Other pay types are listed only with a positive payment, so zero-amount entries
                // are left out.
                if (payType.getPayment() > 0) {
                    putDatasToList(new String[]{"pay_typeid", "payment"},
                            new Object[]{payType.getPaytypeid(), payType.getPayment()});
                }
            }
        }
        // The dynamic-password field wins over any passcode from the member chooser.
        dynamic_passcode=getDyCode();
        WebUtil_Recharge webUtil_Recharge = new WebUtil_Recharge(context, new RechargeListener());
        // rechargeCardId is empty in new-card mode. heading is null unless an upload just
        // succeeded.
        webUtil_Recharge.recharge(memberid, packageid, rechargeCardId, heading, getMemo(),
                commission_employeeid, startTime, endTime,
                verifyType, getSmsCode(), dynamic_passcode,getPayCode(), payList, authCode, rest_moling,etNumber.getText().toString(),"",true);

    }

    /**
     * Clears views, selections, timers and fields before another member is loaded. After this the
     * screen shows no card, package or verification state.
     */
    private void resetAll() {
        rlNumber.setVisibility(View.GONE);
        // Removing all rows means the next card response builds the list from scratch.
        linearLayout_cardList.removeAllViews();
        linearLayout_cardList.close();
        iv_dropDown.setImageResource(R.drawable.goukachongzhi_card_icon_down);
        linearLayout_package.setVisibility(View.GONE);
        linearLayout_payTypes.setVisibility(View.GONE);
        linearLayout_commission.setVisibility(View.GONE);
        linearLayout_verifyAndRemark.setVisibility(View.GONE);
        linearLayout_commission.setVisibility(View.GONE);
        commission_employeeid="";
        tv_commissionName.setText("");
        linearLayout_verifyType.setVisibility(View.GONE);
        resetVerifyTypeContent();
        tvNoRecharge.setVisibility(View.GONE);
        relativeLayout_startLine.setVisibility(View.GONE);
        relativeLayout_deadLine.setVisibility(View.GONE);
        // The caller sets the new memberid right after this call.
        memberid = "";
        iv_memberHead.setImageResource(R.drawable.shouyin_touxiangmr);
        isNeedAuthorize = false;
        dynamic_passcode = "";
        ifScanner = false;
        verifyType = "";
        choosedMaCards = null;
        packageid = "";
        rechargePackage=null;
        tv_deadLine.setSpanTypeFace("");
        tv_startLine.setSpanTypeFace("");
        change = 0;
        position = 0;
        // The next new-card row is treated as a first insertion again.
        isChangedLastCard=false;
        // Stops any running SMS countdown so the button below can be re-enabled.
        timer.cancel();
        tv_sms_code.setTextColor(getResources().getColor(R.color.green_login));
        tv_sms_code.setText(R.string.getmsgcode);
        tv_sms_code.setEnabled(true);
        et_sms_code.setText("");
        isGetterMsg = false;
    }

    /**
     * Shows a message with a single OK button.
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }

    /**
     * Handles the recharge response.
     */
    class RechargeListener implements Interface_Recharge {

        @Override
        public void onRechargeSuccess(Record_Statements record_statements) {
            progress.dismiss();
            // The temp photo is kept until success, so a failed attempt can upload it again.
            if (tempFile_negi.exists())
                tempFile_negi.delete();
            isGetterMsg = false;
            // The success screen gets the statement record, the member id and this class name, and
            // this screen closes.
            Intent intent = new Intent(Activity_PackageAndRecharge.this, Activity_Cash_Success.class);
            intent.putExtra("className", Activity_PackageAndRecharge.this.getClass().getName());
            intent.putExtra("record", record_statements);
            intent.putExtra("memberid", memberid);
            startActivity(intent);
            finish();
        }

        @Override
        public void onRechargeFailed(ResponseError errorInfo) {
            progress.dismiss();
            // Cleared so the next submission rebuilds the payment entries instead of adding to the
            // old ones.
            payList.clear();
            isGetterMsg = false;
            // The SMS button is reset so a fresh code can be requested, and isGetterMsg is cleared
            // to force that.
            tv_sms_code.setTextColor(getResources().getColor(R.color.green_login));
            tv_sms_code.setText(R.string.getmsgcode);
            tv_sms_code.setEnabled(true);
            showAlertDialog_SingleModel(errorInfo.errorMessage);
        }

    }

    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    /**
     * Chosen package id. It stays empty until a package is picked and is cleared when another card
     * is selected. The layout listener shows the bottom bar only while it is set.
     */
    private String packageid = "";

    /*
     * 设置默认第一个套餐选中
     */
    private void setFirstChoose(ExpandableLinearLayout linearLayout_cardList, List<MatchCards> cardList) {
        CheckBox iv = (CheckBox) linearLayout_cardList.getChildAt(0).findViewById(R.id.item_iv_choose);
        iv.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
        iv.setChecked(true);

        vcs_packageid = cardList.get(0).getPackageid();
        rechargeCardId = cardList.get(0).getCardid();
        choosedMaCards = cardList.get(0);

        // Enables or disables the package chooser depending on whether this card has packages.
        isHasRechargePackage(choosedMaCards);
    }

    /**
     * Fills one existing-card row and wires its two click targets: the info area opens the card
     * details read-only, and the check area selects the card.
     */
    private void setDatas(View view, MatchCards card, List<MatchCards> listMatchCards) {
        RelativeLayout item_relativeLayout_infos = (RelativeLayout) view.findViewById(R.id.item_relativeLayout_infos);
        item_relativeLayout_infos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_PackageAndRecharge.this,
                        Activity_Card_Detaile.class);
                intent.putExtra("card", card);
                intent.putExtra("isCanEdit", false);
                intent.putExtra("className",
                        Activity_Card_Detaile.class.getSimpleName());
                intent.putExtra("isShowRecharge", false);
                startActivity(intent);

            }
        });

        SpannableTextView item_name = (SpannableTextView) view.findViewById(R.id.item_name);
        item_name.setSpanTypeFace(card.getPackage_name());
        //赠送活动有几项
        item_function = (SpannableTextView) view.findViewById(R.id.item_function);
        TextView item_more = (TextView) view.findViewById(R.id.item_more);
        //赠送活动第二项
        item_dis = (SpannableTextView) view.findViewById(R.id.item_dis);
        ArrayList<String> functions= FunctionUtils.functionAddToList(card);
        if (functions.size()>0) {
            setFunctionDatas(item_function,item_more,item_dis,functions);
        }
        final CheckBox item_ivChoose = (CheckBox) view.findViewById(R.id.item_iv_choose);
        RelativeLayout item_relativelayout_choose = (RelativeLayout) view.findViewById(R.id.item_relativelayout_choose);
        // Picking the card already selected only reopens the package section. Picking a different
        // card clears the previous package, dates, commission and pay section, then selects this
        // card.
        item_relativelayout_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vcs_packageid.equals(card.getPackageid())) {
                    relativeLayout_packageInfo.setVisibility(View.VISIBLE);
                } else {
                    linearLayout_package.setVisibility(View.VISIBLE);
                    relativeLayout_packageInfo.setVisibility(View.VISIBLE);
                    linearLayout_payTypes.setVisibility(View.GONE);
                    linearLayout_commission.setVisibility(View.GONE);
                    linearLayout_verifyAndRemark.setVisibility(View.GONE);
                    tv_packageInfo.setText("");
                    relativeLayout_deadLine.setVisibility(View.GONE);
                    relativeLayout_startLine.setVisibility(View.GONE);
                    tv_deadLine.setSpanTypeFace("");
                    tv_startLine.setSpanTypeFace("");
                    tv_commissionName.setText("");
                    commission_employeeid="";
                    resetChooseImage(linearLayout_cardList);
                    item_ivChoose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
                    item_ivChoose.setChecked(true);

                    vcs_packageid = card.getPackageid();
                    rechargeCardId=card.getCardid();
                    choosedMaCards = card;
                    // Clearing packageid hides the bottom bar until a package is chosen for the
                    // new card.
                    packageid = "";
                    isHasRechargePackage(choosedMaCards);
                    // Runs after packageid is cleared and the quantity row is hidden, so the
                    // quantity reset only happens if that row is still visible.
                    onChooseCard();
                }
            }
        });

    }

    /**
     * A card without packages shows the no-package text and disables the package row. Otherwise
     * the chooser is enabled, and the quantity row is hidden until a package is chosen.
     */
    private void isHasRechargePackage(MatchCards card) {
        List<RechargePackage> packages = card.getPackages();
        if (packages == null || packages.size() == 0) {
            tv_packageInfo.setText(getResources().getString(R.string.noRechargePackage));
            tv_packageInfo.setTextColor(getResources().getColor(R.color.green_login));

            CommonMethod.setClickable(relativeLayout_packageInfo,false);
            youjiantou.setVisibility(View.GONE);
        } else {

            tv_packageInfo.setText(getResources().getString(R.string.choosePackage));
            tv_packageInfo.setTextColor(getResources().getColor(R.color.gray));

            CommonMethod.setClickable(relativeLayout_packageInfo,true);
            youjiantou.setVisibility(View.VISIBLE);
            rlNumber.setVisibility(View.GONE);
        }
    }


    private SpannableTextView item_function;
    private SpannableTextView item_dis;
    /**
     * Shows the first gift entry. A second one appears only when there are exactly two. More than
     * two hides the second view and shows the "more" marker. An empty list leaves the views
     * unchanged.
     */
    private void setFunctionDatas(SpannableTextView item_function,TextView item_more, SpannableTextView item_dis,ArrayList<String> functions) {
        if(functions!=null&&functions.size()>0){
            item_function.setVisibility(View.VISIBLE);
            item_function.setSpanTypeFace(functions.get(0));
            if(functions.size()==2){
                item_dis.setVisibility(View.VISIBLE);
                item_dis.setSpanTypeFace(functions.get(1));
            }
            if(functions.size()>2){
                item_dis.setVisibility(View.GONE);
                item_more.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * 选择会员
     */
    @OnClick(R.id.linearlayout_chooseMember)
    private void toMembers(View view) {
        if(!CommonMethod.isFastDoubleClick()){
            Intent intent = new Intent(this, Activity_ChooseMember.class);
            intent.putExtra("memberid", memberid);
            intent.putExtra("className", getClass().getName());
            startActivityForResult(intent, TO_CHOOOSEMEMBER);
        }
    }

    /*
     * 选择支付方式
     */
    @OnClick(R.id.linearLayout_payTypes)
    private void choosePayType(View view) {
        if(!CommonMethod.isFastDoubleClick()){
            Intent intent = new Intent(this, Activity_ChoosePayTypes.class);
            intent.putExtra("payTypes", (Serializable) payTypes);
            intent.putExtra("change", change);
            intent.putExtra("isArrears_is_allowed",false);
            startActivityForResult(intent, TO_CHOOOSPAYTYPES);
        }
    }

    /**
     * 选择服务员
     */
    @OnClick(R.id.linearLayout_commission)
    private void onChooseEmploy(View view) {
        Intent intent = new Intent(this, Activity_ChooseCommissionEmploy.class);
        intent.putExtra("commission_employeeid", commission_employeeid);
        startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
    }


    /*
     * 选择充值项目
     */
    @OnClick(R.id.linearlayout_choosePackage)
    private void choosePackage(View view) {
        toChoosePackage(choosedMaCards);

    }

    /**
     * A null card (from the new-card row) lets the chooser offer packages without a card. The
     * current packageid lets it mark the chosen one.
     */
    private void toChoosePackage(MatchCards choosedMaCards) {
        Intent intent = new Intent(this, Activity_ChoosePackage.class);
        intent.putExtra("matCards", choosedMaCards);
        intent.putExtra("packageid",packageid);
        startActivityForResult(intent, TO_CHOOOSEPACKAGE);
    }

    /**
     * 设置有效时间与截至日期
     */
    private void setTimesLayoutVisibleOrGone(RechargePackage rechargePackage) {
        if(rechargePackage.isIs_times()) {
            int startType = rechargePackage.getTimes_start_type();
            int endType = rechargePackage.getTimes_end_type();
            if (startType == 3) relativeLayout_startLine.setVisibility(View.VISIBLE);
            else relativeLayout_startLine.setVisibility(View.GONE);

            if (endType == 2) relativeLayout_deadLine.setVisibility(View.VISIBLE);
            else relativeLayout_deadLine.setVisibility(View.GONE);
            if(endType != 2 && startType != 3)
                linearLayout_package.setVisibility(View.GONE);
        }else {
            linearLayout_package.setVisibility(View.GONE);
        }
    }

    /**
     * 选择开始日期与截止日期
     */
    @OnClick({R.id.relativeLayout_startLine, R.id.relativeLayout_deadLine})
    private void setTimes(View view) {
        switch (view.getId()) {
            case R.id.relativeLayout_startLine:
                final CustomerControl_DatePicker.Builder builderStartLine = new CustomerControl_DatePicker.Builder(this);
                builderStartLine.setMinTimeDate(DateUtils.getTodayStartTime());
                builderStartLine.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker datePicker = builderStartLine.getDatePicker();
                        tv_startLine.setSpanTypeFace(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
                        dialog.dismiss();
                    }
                });
                builderStartLine.create().show();
                break;
            case R.id.relativeLayout_deadLine:
                final CustomerControl_DatePicker.Builder builderDeadLine = new CustomerControl_DatePicker.Builder(this);
                builderDeadLine.setMinTimeDate(DateUtils.getTodayStartTime());
                builderDeadLine.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker datePicker = builderDeadLine.getDatePicker();
                        tv_deadLine.setSpanTypeFace(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
                        dialog.dismiss();
                    }
                });
                builderDeadLine.create().show();
                break;
            default:
                break;
        }
    }


    /**
     * 会员详情
     */
    @OnClick({R.id.linearlayout_toMemberDetail, R.id.tv_memberName})
    private void toMemberDetail(View view) {
        if (!CommonMethod.isFastDoubleClick() && !TextUtils.isEmpty(memberid)) {
            Intent intent = new Intent();
            intent.putExtra("memberid", memberid);
            intent.setClass(this, Activity_Member_Detaile.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_dropDown)
    private void onDropDown(View view) {
        boolean isOpen = linearLayout_cardList.expand();
        if (isOpen) {
            iv_dropDown.setImageResource(R.drawable.goukachongzhi_card_icon_up);
        } else {
            // On close, the checked row moves to the top so the collapsed list shows it. For
            // example, a checked row at index 2 becomes index 0 and position is recomputed as 0.
            position = getChangeTagPosition();
            if (position != 0) {
                View chooseView = linearLayout_cardList.getChildAt(position);
                linearLayout_cardList.removeViewAt(position);
                linearLayout_cardList.addView(chooseView, 0);
            }
            position = getChangeTagPosition();
            iv_dropDown.setImageResource(R.drawable.goukachongzhi_card_icon_down);
        }
    }

    /**
     * 获取选择的位置
     */
    private int getChangeTagPosition() {
        for (int i = 0; i < linearLayout_cardList.getChildCount(); i++) {
            View view = linearLayout_cardList.getChildAt(i);
            if ("addView".equals(view.getTag() + "")) {
                CheckBox item_iv_choose = (CheckBox) view.findViewById(R.id.item_iv_choose);
                if (item_iv_choose.isChecked()) {
                    return i;
                }
            } else {
                CheckBox item_new_iv_choose = (CheckBox) view.findViewById(R.id.item_new_iv_choose);
                if (item_new_iv_choose.isChecked()) {
                    return i;
                }
            }
        }
        return 0;
    }
    /*
     * 获取验证码
     */
    @OnClick(R.id.btn_getCode)
    private void onVerifyCodeClick(View view) {
        if(!CommonMethod.isFastDoubleClick()){
            showProgressbar();
            WebUtil_GetMsgCode webUtil_GetMsgCode = new WebUtil_GetMsgCode(context, new GetMsgCodeListener());
            webUtil_GetMsgCode.getMsgCode(member.getMobile(), "consume");
        }
    }

    /*
     * 验证码倒计时
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_sms_code.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_sms_code.setText(millisUntilFinished / 1000 + getResources().getString(R.string.minslater));
        }

        @Override
        public void onFinish() {
            tv_sms_code.setTextColor(getResources().getColor(R.color.green_login));
            tv_sms_code.setText(R.string.getmsgcode);
            tv_sms_code.setEnabled(true);
        }
    };

    /**
     * On success the button is locked, the countdown starts and the code counts as sent. On
     * failure everything is reset and the error is shown.
     */
    class GetMsgCodeListener implements Interface_GetMsgCode {

        @Override
        public void onGetMsgCodeSuccess() {
            progress.dismiss();
            tv_sms_code.setEnabled(false);
            timer.start();
            isGetterMsg = true;
        }

        @Override
        public void onGetMsgCodeFailed(String errorMessage) {
            progress.dismiss();
            isGetterMsg = false;
            tv_sms_code.setEnabled(true);
            timer.cancel();
            tv_sms_code.setText(R.string.getmsgcode);
            showAlertDialog_SingleModel(errorMessage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onFinish is called by hand after cancel so the SMS button returns to its idle text.
        timer.cancel();
        timer.onFinish();
        // Drops any upload reply still queued, so it cannot submit after the activity is gone.
        handler.removeCallbacksAndMessages(null);

        if (memberRecevier != null) {
            unregisterReceiver(memberRecevier);
        }
        if (globalLyoutListener != null) {
            shadowLayout_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(globalLyoutListener);
        }
    }

    /**
     * 充值
     */
    @OnClick(R.id.commit)
    private void onRechargeSubmitClick(View view) {
        if (!CommonMethod.isFastDoubleClick()){
            // Reads rechargePackage, which only the package result sets.
            if (!isHasMemberHead &&rechargePackage.isHeadimg()&&!isaddHead){
                showAlertDialog_SingleModel("请上传会员头像");
            }else if (CheckEmptyUtils.isEmpty(etNumber.getText().toString())) {
                showAlertDialog_SingleModel("请输入购卡数量");
            }else if(rechargePackage.getTimes_start_type()==3&&TextUtils.isEmpty(vcs_packageid)&&TextUtils.isEmpty(tv_startLine.getText().toString())){
                showAlertDialog_SingleModel(getResources().getString(R.string.addNewNeedStartTime));
            }else if(rechargePackage.getTimes_end_type()==2&&TextUtils.isEmpty(vcs_packageid)&&TextUtils.isEmpty(tv_deadLine.getText().toString())){
                showAlertDialog_SingleModel(getResources().getString(R.string.addNewNeedVaildTime));
            }else if(payTypesLayout.canCommit() == 4){
                showAlertDialog_SingleModel("付款金额不足");
            }else if(payTypesLayout.canCommit() == 3){
                showAlertDialog_SingleModel(getString(R.string.inputChangeError));
            }else if(payTypesLayout.canCommit() == 1){
                showAlertDialog_SingleModel(getString(R.string.inputAuthCode));
            }else if(payTypesLayout.canCommit() == 2){
                showAlertDialog_SingleModel(getString(R.string.inputPaymentError));
            }
            else {
                // When verification is required, the chosen mode's field must be filled. The other
                // credential fields are then cleared so only one credential is sent.
                if (isNeedAuthorize&&payTypesLayout.isHasNeedVerify()) {
                    if(TextUtils.isEmpty(verifyType)){
                        showAlertDialog_SingleModel(getResources().getString(R.string.chooseVerifyType));
                        return;
                    }
                    if ("smscode".equals(verifyType)) {
                        // The SMS mode needs a requested code (isGetterMsg) and a non-empty entry.
                        if (!isGetterMsg) {
                            showAlertDialog_SingleModel(getResources().getString(R.string.beforegetmsgcode));
                            return;
                        } else {
                            if (TextUtils.isEmpty(getSmsCode())) {
                                showAlertDialog_SingleModel(getResources().getString(R.string.veCodenull));
                                return;
                            } else {
                                et_dynamicPassword.setText("");
                                et_payCode.setText("");
                            }
                        }
                    }
                    if ("dynamic_passcode".equals(verifyType)) {
                        if (TextUtils.isEmpty(getDyCode())) {
                            showAlertDialog_SingleModel(getResources().getString(R.string.dynamic_passCodenull));
                            return;
                        }else {
                            et_payCode.setText("");
                            et_sms_code.setText("");
                        }
                    }
                    if ("pay_password".equals(verifyType)) {
                        if (TextUtils.isEmpty(getPayCode())) {
                            showAlertDialog_SingleModel(getResources().getString(R.string.payCodenull));
                            return;
                        }else {
                            et_sms_code.setText("");
                            et_dynamicPassword.setText("");
                        }
                    }

                } else {
                    // Without required verification, the payment goes through as "authorize".
                    verifyType="authorize";
                }
                // For new-card packages with both a chosen start (type 3) and a deadline (type 2),
                // a start later than the end is rejected.
                if(rechargePackage.getTimes_start_type()==3&&rechargePackage.getTimes_end_type()==2) {
                    if(TextUtils.isEmpty(vcs_packageid)) {//新添卡的交易才判断
                    long startTime=0;
                    long endTime=0;
                    if (TextUtils.isEmpty(tv_startLine.getText().toString())) {
                        startTime = 0;
                    } else {
                        startTime = DateUtils.getStringtoDate(tv_startLine.getText().toString() + " 00:00:00");
                    }
                    if (TextUtils.isEmpty(tv_deadLine.getText().toString())) {
                        endTime = 0;
                    } else {
                        endTime = DateUtils.getStringtoDate(tv_deadLine.getText().toString() + " 23:59:59");
                    }
                    if (startTime > endTime) {
                        showAlertDialog_SingleModel(getResources().getString(R.string.startAndEndError));
                        return;
                    }
                }}
                String num=etNumber.getText().toString();

                CControl_AlertDialog_Madesure.Builder builder = new CControl_AlertDialog_Madesure.Builder(context);
                builder.setTitle("请确认信息");
                // Total for the confirmation: the amount in cents is formatted as units, then
                // combined with the quantity by CommonMethod.getValues.
                double values = CommonMethod.getValues(CommonMethod.formatToString(rechargePackage.getAmount() / 100.0), num);

                builder.setTotalJine(values + "");

                builder.setNickname(tv_memberName.getText().toString());
                builder.setTelNum(member.getMobile());
                // The negative button carries the OK label and starts the submission; the positive
                // button carries the cancel label.
                builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressbar();
                        // A member without a head image on a head-image package has the temp photo
                        // uploaded first. The handler then calls recharge_Submit once the upload
                        // succeeds.
                        if (rechargePackage.isHeadimg()&&isHasMemberHead==false) {
                            new Thread(new Thread_send(tempFile_negi.getPath())).start();
                        } else {
                            recharge_Submit();
                        }
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });
                builder.create();
                builder.showIOSDialog();
            }
        }

    }

    private String getMemo() {
        return et_remarks.getText().toString();
    }

    private String getSmsCode() {
        return et_sms_code.getText().toString();
    }

    private String getDyCode() {
        return et_dynamicPassword.getText().toString();
    }

    private String getPayCode() {
        return et_payCode.getText().toString();
    }

    /**
     * Custom action bar with the title and a back button. That button also deletes the temp photo
     * before finishing.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setText("充值");
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (tempFile_negi.exists())
                    tempFile_negi.delete();
                finish();
            }
        });
    }

    /**
     * Runs on every layout pass of the bottom bar's tree. While the keyboard is up, the bottom bar
     * and its spacers are hidden.
     */
    class GlobalLyoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {

            if (CommonMethod.isKeyboardShown(shadowLayout_bottom.getRootView())) {
                shadowLayout_bottom.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            } else {
                // Without a keyboard the bar shows only once a package is chosen, and submit is
                // enabled only when payTypes is non-empty.
                if(!TextUtils.isEmpty(packageid)) {
                    shadowLayout_bottom.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                } else {
                    shadowLayout_bottom.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }
                if(payTypes.size() > 0){
                    CommonMethod.setClickable(commit,true);
                    commit.setTextColor(getResources().getColor(R.color.white));
                }else {
                    CommonMethod.setClickable(commit,false);
                    commit.setTextColor(getResources().getColor(R.color.text_right_color));
                }
            }
        }
    }

    /**
     * Offers camera or gallery with a 1:1 crop ratio. Both screens start without a result code,
     * and onRestart picks up the photo from the temp file.
     */
    private void showCustomAlertDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
        builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.photograph, R.color.green_login, "0");
        builder.addActionOtherOperation(R.string.choose_photo, R.color.green_login, "1");
        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
                Intent intent = new Intent();
                intent.putExtra("xRatio", 1);
                intent.putExtra("yRatio", 1);
                if ("0".equals(tag)) {
                    intent.setClass(context, Activity_Camera.class);
                    startActivity(intent);
                }
                if ("1".equals(tag)) {
                    intent.setClass(context, Activity_Gallery_Selecter.class);
                    startActivity(intent);
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Pairs keys with objects by index and keeps the first value for a repeated key. Each call
     * appends one map to payList.
     */
    private void putDatasToList(String[] keys, Object[] objects) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            if (!map.containsKey(keys[i])) {
                map.put(keys[i], objects[i]);
            }
        }
        payList.add(map);
    }
    /**
     * Auth code taken from scanner-type payments in recharge_Submit. It is cleared on every card,
     * package, member or phone change.
     */
    private String authCode="";
    /**
     * Payment entries built by recharge_Submit. They are cleared only when a recharge fails.
     */
    private List<Map<String, Object>> payList = new ArrayList<>();
    /**
     * Hides and empties all credential fields, stops the SMS countdown and marks no code as sent.
     * The user must pick and enter a verification again.
     */
    private void resetVerifyTypeContent() {
        tv_verifyTypeName.setText("");
        et_dynamicPassword.setText("");
        et_dynamicPassword.setVisibility(View.GONE);
        et_payCode.setText("");
        et_payCode.setVisibility(View.GONE);
        et_sms_code.setText("");
        linearLayout_sms_code.setVisibility(View.GONE);
        timer.cancel();
        tv_sms_code.setTextColor(getResources().getColor(R.color.green_login));
        tv_sms_code.setText(R.string.getmsgcode);
        tv_sms_code.setEnabled(true);
        et_sms_code.setText("");
        isGetterMsg = false;
    }
    /**
     * 选择验证方式
     */
    @OnClick(R.id.linearLayout_verifyType)
    private void chooseVerifyType(View view) {
        if(!CommonMethod.isFastDoubleClick()){
            showVerifyTypeDialog();
        }
    }
    /**
     * Offers dynamic password and SMS only for a member with a mobile number, and pay code only
     * when the member has a pay password. With no member, only cancel remains.
     */
    private void showVerifyTypeDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
        builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
        if (member != null) {// 动态密码
            if (!CheckEmptyUtils.isEmpty(member.getMobile())) {
                builder.addActionOtherOperation(R.string.dynamicpassword, R.color.black, "0");
            }
        }
        if (member != null) {// 短信密码
            if (!CheckEmptyUtils.isEmpty(member.getMobile())) {
                builder.addActionOtherOperation(R.string.sms_check, R.color.black, "1");
            }
        }
        if (member != null) {// 支付密码
            if (member.isPay_password_is_set())
                builder.addActionOtherOperation(R.string.payCode, R.color.black, "2");
        }
        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {

                // All credential fields are hidden first, so only the field of the picked mode is
                // shown.
                et_dynamicPassword.setVisibility(View.GONE);
                linearLayout_sms_code.setVisibility(View.GONE);
                et_payCode.setVisibility(View.GONE);

                if ("0".equals(tag)) {
                    tv_verifyTypeName.setText(R.string.dynamicpassword);
                    et_dynamicPassword.setVisibility(View.VISIBLE);
                    verifyType = "dynamic_passcode";
                }
                if ("1".equals(tag)) {
                    tv_verifyTypeName.setText(R.string.sms_check);
                    linearLayout_sms_code.setVisibility(View.VISIBLE);
                    verifyType = "smscode";
                }
                if ("2".equals(tag)) {
                    tv_verifyTypeName.setText(R.string.payCode);
                    et_payCode.setVisibility(View.VISIBLE);
                    verifyType = "pay_password";
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Empty until a member has loaded. The member-update receiver uses it to choose between a full
     * reload and a view refresh.
     */
    private String userid = "";

}
