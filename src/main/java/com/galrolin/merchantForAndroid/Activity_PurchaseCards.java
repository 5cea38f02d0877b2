/*
 * Runs a card-purchase form for a chosen package, sold either to a member or to a walk-in
 * customer. onCreate reads the package, the optional member and the caller's simple class name
 * from the intent, then asks the server for enabled pay types; onGetPayTypesSuccess fills the
 * default pay types and only then attaches the input listeners in initEvent. Child screens for
 * package, member, pay types, card numbers, commission employee and scanned codes report back
 * through onActivityResult, using the request codes set in the constructor. Submitting runs
 * formCheck, then a confirm dialog, then an optional background head-photo upload whose result
 * arrives in handler, and finally rechargePurchaseSubmit, whose outcome comes back through
 * purchaseCardSuccess or purchaseCardFailed.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.ImageUtils;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Madesure;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.carema.Activity_Camera;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.PayTypesLayout;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.customerControls.localgallery.Activity_Gallery_Selecter;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.BaseBackJson;
import com.galrolin.merchantForAndroid.entity.CouponNumber;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.mvp.PurchaseCardsPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.PurchaseCardView;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.SmsCodeView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.WebUtils;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 类的作用描述 购卡
 */
public class Activity_PurchaseCards extends Activity_Base implements SmsCodeView, PurchaseCardView, Interface_GetPayTypesList {
 
    /**
     * Assigns the final request codes. onActivityResult matches on the literal values 10000 to
     * 10006, not on these fields, so changing a value here means changing the matching case label
     * too.
     */
    public Activity_PurchaseCards() {
        SELECT_PACKAGE = 10000;
        SELECT_MEMBER = 10001;
        CHOOSE_PAY_TYPES = 10002;
        CARD_NUMBER = 10003;
        CHOOSE_COMMISSION_EMPLOYEE = 10004;
        TO_AUTHCODE = 10006;
    }
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showAlertDialog(getResources().getString(R.string.uploadfailed));
                progress.dismiss();
            } else if (msg.what == 1) {
                // The cached head photo is deleted as soon as any response string arrives, whether
                // the server accepted it or not.
                if (tempFileNegi.exists()) {
                    tempFileNegi.delete();
                }
                // After this, formCheck asks for a new photo again (when the card needs one and
                // the member has none), so a failed purchase cannot reuse the deleted file.
                isAddHead = false;
                String result = (String) msg.obj;
                BaseBackJson backInfo = webUtils.resolveBaseBackString(result);
                // Only code 0 counts as success; the returned data becomes headImg, which
                // rechargePurchaseSubmit passes on to the presenter.
                if (backInfo.getCode() == 0) {
                    headImg = backInfo.getData();
                    rechargePurchaseSubmit();
                } else {
                    showAlertDialog(getResources().getString(R.string.uploadfailed));
                }
                progress.dismiss();
            }
        }
    };
    /**
     * Handed to presenter.paramSet on every submit and emptied in purchaseCardFailed, so a retry
     * starts from an empty list.
     */
    private List<Map<String, Object>> payList = new ArrayList<>();
    @BindView(R.id.payTypesLayout)
    public PayTypesLayout payTypesLayout;
    
    @BindView(R.id.linearlayout_content)
    public LinearLayout llContent;
    @BindView(R.id.item_new_iv_info)
    public ImageView ivInfo;
    @BindView(R.id.iv_member_head)
    public ImageView ivHeadImg;
    @BindView(R.id.item_new_iv_choose)
    public CheckBox cbChoose;
    //选择会员/绑定实物卡
    @BindView(R.id.rl_bind_member)
    public RelativeLayout rlBindMember;
    @BindView(R.id.tv_bind_member)
    public TextView tvBindMember;
    
    /**
     * Visible for a walk-in customer and hidden once a member is set.
     */
    @BindView(R.id.tv_xing)
    public TextView tv_xing;
    
    // 数量
    @BindView(R.id.rl_number)
    public RelativeLayout rlNumber;
    /**
     * Purchase quantity. It is read with Integer.parseInt wherever amounts are computed, so it is
     * expected to hold digits; the bind choice resets it to "1".
     */
    @BindView(R.id.et_number)
    public EditText etNumber;
    
    //会员备注
    @BindView(R.id.tv_member_remarks)
    public TextView tvMemberRemarks;
    //实物卡号
    @BindView(R.id.rl_card_number)
    public RelativeLayout rlCardNumber;
    /**
     * Physical card numbers joined with commas. When the quantity row is not used, the number of
     * comma-separated parts is the number of cards charged.
     */
    @BindView(R.id.tv_card_number)
    public TextView tvCardNumber;
    //生效日期
    @BindView(R.id.rl_start_date)
    public RelativeLayout rlStartDate;
    /**
     * Filled by the date picker as year-month-day, with the month converted to one-based and no
     * zero padding; formCheck appends a time and parses it.
     */
    @BindView(R.id.tv_start_date)
    public SpannableTextView tvStartDate;
    //失效日期
    @BindView(R.id.rl_end_date)
    public RelativeLayout rlEndDate;
    @BindView(R.id.tv_end_date)
    public SpannableTextView tvEndDate;
    //支付方式
    @BindView(R.id.ll_pay_type)
    public LinearLayout llPayType;
    @BindView(R.id.tv_pay_type)
    public TextView tvPayType;
    
    //提成员工
    @BindView(R.id.ll_commission)
    public LinearLayout llCommission;
    @BindView(R.id.tv_commission_name)
    public TextView tvCommissionName;
    //备注信息
    @BindView(R.id.et_remarks)
    public EditText etRemark;
    //合计
    @BindView(R.id.tv_real_amount)
    public TextView tvRealAmount;
    //会员信息
    @BindView(R.id.tv_member_Name)
    public TextView tvMemberName;
    //次卡布局
    @BindView(R.id.ll_package)
    public LinearLayout llPackage;
    
    //头像
    @BindView(R.id.item_new_head)
    public ImageView ivHead;

    @BindView(R.id.item_new_name)
    public TextView tvName;
    @BindView(R.id.item_new_function)
    public TextView tvFunction;
    @BindView(R.id.item_new_dis)
    public TextView tvDis;
    @BindView(R.id.item_new_more)
    public TextView tvMore;
    
    
    @BindView(R.id.rl_recharge)
    public RelativeLayout rlRecharge;
    
    /**
     * 完成的验证方式布局
     */
    @BindView(R.id.ll_verify_type)
    public LinearLayout llVerifyType;
    /**
     * Shows the label of the verification method chosen in showVerifyTypeDialog or forced in the
     * pay-type result.
     */
    @BindView(R.id.tv_verify_type)
    public TextView tvVerifyType;

    /**
     * 验证方式内容布局
     */
    @BindView(R.id.et_dynamic_password)
    public EditText etDynamicPassword;
    @BindView(R.id.ll_sms_code)
    public LinearLayout llSmsCode;
    @BindView(R.id.et_sms_code)
    public EditText etSmsCode;
    @BindView(R.id.tv_sms_code)
    public TextView tvSmsCode;
    @BindView(R.id.et_pay_code)
    public EditText etPayCode;
    /**
     * 验证备注布局
     */
    @BindView(R.id.ll_verify_remark)
    public LinearLayout llVerifyRemark;

    private ImageLoader imageLoader;



    /**
     * The selected package; replaced when the package chooser returns. Its amount, head-photo flag
     * and times-card types drive the pricing and the layout.
     */
    private RechargePackage card;
    /**
     * Null unless the caller was the member detail screen or a member was chosen. A nickname of
     * "散客" is treated as a walk-in customer in the head-photo checks.
     */
    private Member member;
    private final int SELECT_PACKAGE;
    private final int SELECT_MEMBER;
    private final int CHOOSE_PAY_TYPES;
    private final int CARD_NUMBER;
    private final int CHOOSE_COMMISSION_EMPLOYEE;
    private final int TO_AUTHCODE;
    /**
     * Current pay-type selection; several paths reset it to a copy of defaultPayTypes.
     */
    private List<PayType> payTypes = new ArrayList<>();
    /**
     * Pay types the server marked as default, collected once in onGetPayTypesSuccess. The reset
     * paths read element 0 for the label.
     */
    private List<PayType> defaultPayTypes = new ArrayList<>();
    /**
     * Last list returned by the card-number screen; it is cleared whenever the bind choice
     * changes.
     */
    private List<CouponNumber> numberList;
    /**
     * Simple class name of the launching activity, compared with Activity_Member_Detaile and
     * Activity_SelectPackage to choose the layout.
     */
    private String className;

    /**
     * Read from the intent with a default of true.
     */
    private boolean isPurchase;

    private GlobalInfo globalInfo;

    /**
     * Points to a fixed cache path, set in onRestart. The image there is shown as the new head
     * photo, uploaded on submit, and deleted after upload and in onDestroy.
     */
    private File tempFileNegi;// 会员头像
    /**
     * Set true in onRestart when the cached photo exists; formCheck blocks submission for a
     * head-photo card until it is true or the member already has a head image.
     */
    private boolean isAddHead;//是否有添加实物卡头像
    /**
     * Server value returned by the head-photo upload; it stays null when no upload happened.
     */
    private String headImg;

    private WebUtils webUtils;

    //会员是否已有头像
    private boolean isHasMemberHead;

    private CustomerControl_ProgressBar progress;

    
    /**
     * From the global config; when true, initView shows the commission employee row.
     */
    private boolean commission;  //是否允许提成

    /**
     * An empty value means walk-in. It is set only when launched from member detail or when the
     * member chooser returns.
     */
    private String memberid = "";
    private String commissionEmployeeid = "";

    
    //权限
    private boolean consume_authorize;
    //消费验证方式
    private int member_consume_authorize;
    //是否需要验证
    private boolean isNeedAuthorize;

    //是否是扫码了
    private boolean ifScanner;

    //验证类型
    private String verifyType;
    //是否已经获得了短信验证码
    private boolean isGetterMsg;

    private String authCode="";

    /**
     * The member's change balance, passed to the pay-type chooser; it is zeroed for walk-in
     * customers.
     */
    private double change;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_cards);
        ButterKnife.bind(this);
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        card = (RechargePackage) getIntent().getSerializableExtra("card");
        member = (Member) getIntent().getSerializableExtra("member");
        className = getIntent().getStringExtra("className");
        isPurchase = getIntent().getBooleanExtra("isPurchase", true);
        if (className.equals(Activity_Member_Detaile.class.getSimpleName())) { //来自会员详情
            memberid = member.getMemberid();
        }
        presenter = new PurchaseCardsPresenter(this, this, this);


        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
        webUtils = new WebUtils();

        WebUtil_GetPayTypesList webUtil_GetPayTypesList = new WebUtil_GetPayTypesList(this,this);
        JSONArray jsonarr = new JSONArray();
        // Single filter: pay types whose status equals 1.
        Filters filters_s = new Filters("status", "=", 1);
        jsonarr.put(filters_s);

        try {
            // Gson serializes the JSONArray, and its "values" member is read back as a string to
            // form the filter argument; "-addtime,-type" is passed as the sort order.
            webUtil_GetPayTypesList.getPayTypesList(new JSONObject(new Gson().toJson(jsonarr)).getString("values"), "-addtime,-type");
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // initConfig must run before initView, because initView reads commission and the member
        // authorization state.
        setActionBar();
        initConfig();
        initView();
    }

    /**
     * 根据全局配置初始化一些配置信息
     */
    private void initConfig(){
        consume_authorize = globalInfo.getConfig().isConsume_authorize();
        commission = globalInfo.getConfig().isCommission();

        if(Activity_Member_Detaile.class.getSimpleName().equals(className)) {
            member_consume_authorize = member.getConsume_authorize();
            change = member.getChange();
            isHasMemberHead = !CheckEmptyUtils.isEmpty(member.getHeadimg());
            if (member_consume_authorize != 1 && (member_consume_authorize != 3 || consume_authorize)) {
                isNeedAuthorize = true;
            } else {
                verifyType = "authorize";
                isNeedAuthorize = false;
            }
        }
    }

    private void initEvent() {
        // The presenter builds one watcher from the quantity, card, commission, remark, total and
        // pay-type widgets; quantity edits recalculate through it.
        TextWatcher watcher = presenter.getTextWatcher(commission,etNumber,card,llCommission,etRemark,tvRealAmount,payTypesLayout,tvPayType,llPayType,defaultPayTypes);
        etNumber.addTextChangedListener(watcher);
        payTypesLayout.setOnCaptureClickListener(new PayTypesLayout.OnCaptureClickListener() {
            @Override
            public void onCaptrueClcik() {
                // Opens the scanner with toWhere 3; the scanned code returns under TO_AUTHCODE and
                // is handed to payTypesLayout.setAuth_code.
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("toWhere", 3);
                startActivityForResult(intent, TO_AUTHCODE);
            }
        });
        // When change is added, the same rule as initConfig decides whether a credential is
        // needed, and the verify row appears only if one is. Removing change hides the row but
        // leaves isNeedAuthorize as it was.
        payTypesLayout.setOnChangeLinstener(isAddChange -> {
            if (isAddChange){  //有找零
                if(member_consume_authorize != 1 && (member_consume_authorize != 3 || consume_authorize)) {
                    isNeedAuthorize = true;
                    llVerifyRemark.setVisibility(View.VISIBLE);
                }else {
                    verifyType = "authorize";
                    isNeedAuthorize = false;
                }
            }else {
                llVerifyRemark.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        // Sets the card item's fixed images before member data is applied.
        llContent.setBackgroundResource(R.drawable.goukachongzhi_card_new);
        ivInfo.setImageResource(R.drawable.goukachongzhi_card_icon_change);
        ivHeadImg.setImageResource(R.drawable.shouyin_touxiangsk);
        cbChoose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);

        if(commission){
            llCommission.setVisibility(View.VISIBLE);
        }

        if (Activity_Member_Detaile.class.getSimpleName().equals(className)) {
            rlBindMember.setVisibility(View.VISIBLE); //显示绑定会员信息选项
            rlNumber.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(member.getMemberid())) {
                payTypesLayout.setIsMember(true);
            }

            // At this point the bind text comes from the layout, so the head-photo button appears
            // only if the layout's initial text is "是" and the card needs a photo the member
            // lacks.
            if (card.isHeadimg() && CheckEmptyUtils.isEmpty(member.getHeadimg()) && "是".equals(tvBindMember.getText().toString())) {
                ivHead.setVisibility(View.VISIBLE);
            }
            setMemberInfo(member);
        }

        // The times-card layout must be settled before setData computes the amount from the
        // visible rows.
        setTimesLayoutVisibleOrGone(card);
        setData();
    }

    /*
     * 设置次卡布局的显示隐藏
     */
    private void setTimesLayoutVisibleOrGone(RechargePackage card) {
        if (card.isIs_times()) { //是次卡
            llPackage.setVisibility(View.VISIBLE); //显示次卡布局
            int startType = card.getTimes_start_type();
            int endType = card.getTimes_end_type();
            // When launched from the package selector, the recharge row is hidden for times cards.
            if (className.equals(Activity_SelectPackage.class.getSimpleName())) {
                rlRecharge.setVisibility(View.GONE);
            }
            // 次卡生效时间为自定义
            if (startType == 3) {
                rlStartDate.setVisibility(View.VISIBLE);
            } else {  // 次卡生效时间不为自定义
                rlStartDate.setVisibility(View.GONE);   //设置生效时间隐藏
            }

            if (endType == 2) {
                rlEndDate.setVisibility(View.VISIBLE);
            } else {
                rlEndDate.setVisibility(View.GONE);
            }
            if (endType != 2 && startType != 3) {
                llPackage.setVisibility(View.GONE);
            }
        } else {
            llPackage.setVisibility(View.GONE);
        }
    }

    private void setData() {
        // Function descriptions: none hides all three labels; one shows only the first; two shows
        // the first and second; three or more shows the first plus the "more" label and hides the
        // second.
        tvName.setText(card.getPackage_name());

        ArrayList<String> functions = presenter.functionAddToList(card);
        if (functions.size() > 0) {
            tvFunction.setVisibility(View.VISIBLE);
            tvFunction.setText(functions.get(0));
            if (functions.size() > 1) {
                tvDis.setVisibility(View.VISIBLE);
                tvDis.setText(functions.get(1));
            } else {
                tvDis.setVisibility(View.GONE);
                tvDis.setText("");
            }
            if (functions.size() > 2) {
                tvDis.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }

        } else {
            tvFunction.setText("");
            tvFunction.setVisibility(View.GONE);
            tvDis.setText("");
            tvDis.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        }
        // In bind mode the price is the unit amount times the quantity; otherwise it is times the
        // count of comma-separated card numbers. Splitting an empty string yields one element, so
        // an empty card number field still charges one card. Example: an amount of 5000 with three
        // numbers sets 15000 on the layout, and div gives 150.0 for display.
        if (rlBindMember.getVisibility() == View.VISIBLE && "是".equals(tvBindMember.getText().toString())) {
            payTypesLayout.setAmount(card.getAmount() * Integer.parseInt(etNumber.getText().toString()));
            tvRealAmount.setText(CommonMethod.formatToString(CommonMethod.div((card.getAmount() * Integer.parseInt(etNumber.getText().toString())), 100.0)));
        } else {
            String[] split = tvCardNumber.getText().toString().split(",");
            int num = split.length;
            payTypesLayout.setAmount(card.getAmount() * num);
            tvRealAmount.setText(CommonMethod.formatToString(CommonMethod.div(card.getAmount() * num, 100.0)));
        }
    }

    /**
     * Replaces the action bar with a custom view holding a fixed title and a back button that
     * finishes the activity.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView titleTextv = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        titleTextv.setText("购卡");
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(view -> finish());
    }


    @OnClick({R.id.item_new_iv_info, R.id.tv_commit,R.id.item_new_head, R.id.rl_bind_member,R.id.rl_card_number,R.id.rl_start_date, R.id.rl_end_date, R.id.ll_pay_type, R.id.ll_commission,R.id.ll_member_detail,R.id.ll_verify_remark,R.id.tv_sms_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sms_code:
                showProgressbar();
                // Relies on member being set, because the mobile number comes from it; the
                // progress bar is dismissed by getSmsCodeSuccess or showFailedMessage.
                presenter.getSmsCode(member.getMobile());
                break;
            case R.id.tv_commit:
               formCheck();
                break;
            case R.id.item_new_head://头像
                showCustomAlertDialog();
                break;
            case R.id.item_new_iv_info:
                // The selector gets the current package id and this activity's local class name;
                // the choice returns under SELECT_PACKAGE.
                Intent intent = new Intent(this, Activity_SelectPackage.class);
                intent.putExtra("type", "card");
                intent.putExtra("packageid", card.getPackageid());
                intent.putExtra("className", getLocalClassName());
                startActivityForResult(intent, SELECT_PACKAGE);
                break;
            case R.id.ll_member_detail:
                intent = new Intent(this, Activity_ChooseMember.class);
                intent.putExtra("memberid", memberid);
                startActivityForResult(intent, SELECT_MEMBER);
                break;
            case R.id.rl_bind_member:
                showActionSheet();
                break;
            case R.id.rl_card_number:
                // Rebuilds CouponNumber objects from the comma text, so the number screen opens
                // with the current entries. The size limit is sent only when the quantity row is
                // visible and not empty.
                ArrayList<CouponNumber> numberList = new ArrayList<CouponNumber>();
                if (!"".equals(tvCardNumber.getText().toString())) {
                    String[] split = tvCardNumber.getText().toString().split(",");
                    for (String s : split) {
                        CouponNumber couponNumber = new CouponNumber();
                        couponNumber.setNumber(s);
                        numberList.add(couponNumber);
                    }
                }
                intent = new Intent(this, Activity_CouponNumber.class);
                intent.putExtra("numberList", numberList);
                intent.putExtra("type", "card");
                if (rlNumber.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etNumber.getText().toString())) {
                    intent.putExtra("size", Integer.parseInt(etNumber.getText().toString()));
                }
                startActivityForResult(intent, CARD_NUMBER);
                break;
            case R.id.rl_start_date:
                // Today is the earliest date allowed; the picker month is zero-based, so one is
                // added before formatting.
                final CustomerControl_DatePicker.Builder builderStartLine = new CustomerControl_DatePicker.Builder(this);
                builderStartLine.setMinTimeDate(DateUtils.getTodayStartTime());
                builderStartLine.setPositiveButton((dialog, which) -> {
                            DatePicker datePicker = builderStartLine.getDatePicker();
                            tvStartDate.setSpanTypeFace(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
                            dialog.dismiss();
                        }
                );

                builderStartLine.create().show();
                break;
            case R.id.rl_end_date:

                // Same picker setup as the start date, writing to the end date field.
                final CustomerControl_DatePicker.Builder builderDeadLine = new CustomerControl_DatePicker.Builder(this);
                builderDeadLine.setMinTimeDate(DateUtils.getTodayStartTime());
                builderDeadLine.setPositiveButton((dialog, which) -> {
                            DatePicker datePicker = builderDeadLine.getDatePicker();
                            tvEndDate.setSpanTypeFace(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
                            dialog.dismiss();
                        }
                );
                builderDeadLine.create().show();
                break;
            case R.id.ll_pay_type:
                intent = new Intent(this, Activity_ChoosePayTypes.class);
                // The chooser receives the current selection, or the defaults when nothing is
                // selected, along with the member's change balance; arrears are never allowed from
                // this screen.
                if (payTypes.size() > 0) {
                    intent.putExtra("payTypes", (Serializable) payTypes);
                } else {
                    intent.putExtra("payTypes", (Serializable) defaultPayTypes);
                }
                intent.putExtra("change", change);
                intent.putExtra("isArrears_is_allowed", false);
                startActivityForResult(intent, CHOOSE_PAY_TYPES);
                break;
            case R.id.ll_commission:
                intent = new Intent(this, Activity_ChooseCommissionEmploy.class);
                intent.putExtra("commission_employeeid", commissionEmployeeid);
                startActivityForResult(intent, CHOOSE_COMMISSION_EMPLOYEE);
                break;
            case R.id.ll_verify_remark:
                showVerifyTypeDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows a dialog and returns: head photo,
     * quantity, card number, custom dates, payment sufficiency, verification credential, then date
     * order. Only when all of them pass does the confirm dialog open.
     */
    private void formCheck() {

        if (!CheckEmptyUtils.isNull(member)) {
            // The head-photo rule applies in bind mode or for a walk-in nickname, and only when
            // the member has no head image, the card needs one and no photo was added.
            if ((!"否".equals(tvBindMember.getText().toString()) || "散客".equals(member.getNickname()))) {
                if (!isHasMemberHead) {
                    if (card.isHeadimg() && !isAddHead) { //需要头像
                        showAlertDialog(getResources().getString(R.string.addNewNeedVerify));
                        return;
                    }
                }
            }
        }
        if (CheckEmptyUtils.isEmpty(etNumber.getText().toString())) {
            showAlertDialog("请输入购卡数量");
            return;
        }
        if (rlCardNumber.getVisibility() == View.VISIBLE) {
            // Fails only when both the card number field and memberid are empty, so a member
            // purchase may leave card numbers blank.
            if (CheckEmptyUtils.isEmpty(tvCardNumber.getText().toString()) && CheckEmptyUtils.isEmpty(memberid)) { //tv.getText() 不为空或者memberid不为空
                showAlertDialog("请输入实物卡号");
                return;
            }
        }

        if (card.getTimes_start_type() == 3) {
            if (TextUtils.isEmpty(tvStartDate.getText().toString())) {
                showAlertDialog(getResources().getString(R.string.addNewNeedStartTime));
                return;
            }
        }
        if (card.getTimes_end_type() == 2) {
            if (TextUtils.isEmpty(tvEndDate.getText().toString())) {
                showAlertDialog(getResources().getString(R.string.addNewNeedVaildTime));
                return;
            }
        }

        // A result of 4 from canCommit is treated as an insufficient payment; other values pass
        // this check.
        if (payTypesLayout.canCommit() == 4) {
            showAlertDialog(getString(R.string.inputPaymentInsufficientError));
            return;
        }

        //是否需要验证
        if(isNeedAuthorize && payTypesLayout.isHasNeedVerify()) {
            if (TextUtils.isEmpty(verifyType)) {
                showAlertDialog(getResources().getString(R.string.chooseVerifyType));
                return;
            }
            if ("smscode".equals(verifyType)){
                if(!isGetterMsg){
                    showAlertDialog(getResources().getString(R.string.beforegetmsgcode));
                    return;
                }
                if (TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    showAlertDialog(getResources().getString(R.string.veCodenull));
                    return;
                }
                etDynamicPassword.setText("");
                etPayCode.setText("");
            }
            if ("dynamic_passcode".equals(verifyType)){
                if (TextUtils.isEmpty(etDynamicPassword.getText().toString())) {
                    showAlertDialog(getResources().getString(R.string.dynamic_passCodenull));
                    return;
                }
                etPayCode.setText("");
                etSmsCode.setText("");
            }
            if ("pay_password".equals(verifyType)){
                if (TextUtils.isEmpty(etPayCode.getText().toString())) {
                    showAlertDialog(getResources().getString(R.string.payCodenull));
                    return;
                }
                etSmsCode.setText("");
                etDynamicPassword.setText("");
            }

        }else {
            // Without a needed verification, the request is always sent as "authorize".
            verifyType = "authorize";
        }

        // The start date is taken at 00:00:00 and the end date at 23:59:59, so the same day for
        // both passes; only a start after the end is rejected.
        if (card.getTimes_start_type() == 3 && card.getTimes_end_type() == 2) {
            long startTime = 0;
            long endTime = 0;
            if (TextUtils.isEmpty(tvStartDate.getText().toString())) {
                startTime = 0;
            } else {
                startTime = DateUtils.getStringtoDate(tvStartDate.getText().toString() + " 00:00:00");
            }
            if (TextUtils.isEmpty(tvEndDate.getText().toString())) {
                endTime = 0;
            } else {
                endTime = DateUtils.getStringtoDate(tvEndDate.getText().toString() + " 23:59:59");
            }
            if (startTime > endTime) {
                showAlertDialog(getResources().getString(R.string.startAndEndError));
                return;
            }
        }
        showTradingInformation();
    }

    //自定义提交对话框
    private void showTradingInformation() {
        int num = 0;
        if (rlNumber.getVisibility() == View.VISIBLE) {
            num = Integer.parseInt(etNumber.getText().toString());
        } else if (rlCardNumber.getVisibility() == View.VISIBLE) {
            num = tvCardNumber.getText().toString().split(",").length;
        }
        CControl_AlertDialog_Madesure.Builder builder = new CControl_AlertDialog_Madesure.Builder(context);
        builder.setTitle("请确认信息").setTotalJine(CommonMethod.formatToString((card.getAmount() * num / 100.0)));
        if (!CheckEmptyUtils.isEmpty(tvMemberName.getText().toString())) {
            builder.setNickname(tvMemberName.getText().toString());
        } else {
            builder.setNickname("散客");
        }
        if(member != null) {
            builder.setTelNum(member.getMobile());
        }
        builder.setTotal("合计：");
        // The confirming "ok" action sits on the negative button and the positive button cancels;
        // the progress bar shown here is dismissed by the handler or by the presenter callbacks.
        builder.setNegativeButton(getResources().getString(R.string.ok), (dialog, which) -> {
            showProgressbar();
            //需要头像，会员没有头像，是绑定会员模式，且不是散客时先上传头像
            if (card.isHeadimg() && !isHasMemberHead && "是".equals(tvBindMember.getText().toString())
                    && !CheckEmptyUtils.isNull(member) && !"散客".equals(member.getNickname())) {
                // The upload runs off the UI thread; its response comes back through handler,
                // which then calls rechargePurchaseSubmit.
                new Thread(new Thread_send(tempFileNegi.getPath())).start();
            } else {
                rechargePurchaseSubmit();
            }

            dialog.dismiss();
        });
        builder.setPositiveButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.create();
        builder.showIOSDialog();
    }
    
    //选择验证方式
    private void showVerifyTypeDialog() {
        // Offers the dynamic password and SMS options only when the member has a mobile number,
        // and the pay password option only when one is set; each tag maps to the verifyType string
        // that formCheck checks.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionText_cancel(R.string.cancel, R.color.control_unenable)
                .setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
        if(member != null && !CheckEmptyUtils.isEmpty(member.getMobile())) {
            builder.addActionOtherOperation(R.string.dynamicpassword, R.color.black, "0");
        }
        if(member != null && !CheckEmptyUtils.isEmpty(member.getMobile())) {
            builder.addActionOtherOperation(R.string.sms_check, R.color.black, "1");
        }
        if(member != null && member.isPay_password_is_set()) {
            builder.addActionOtherOperation(R.string.payCode, R.color.black, "2");
        }
        builder.setActionClickTagListener((actionSheet, index, tag) -> {
            if("0".equals(tag)){
                // Each choice shows only its own input and hides the other two, matching what
                // formCheck later reads.
                tvVerifyType.setText(R.string.dynamicpassword);
                etDynamicPassword.setVisibility(View.VISIBLE);
                llSmsCode.setVisibility(View.GONE);
                etPayCode.setVisibility(View.GONE);
                verifyType =  "dynamic_passcode";
            }else if("1".equals(tag)){
                tvVerifyType.setText(R.string.sms_check);
                llSmsCode.setVisibility(View.VISIBLE);
                etDynamicPassword.setVisibility(View.GONE);
                etPayCode.setVisibility(View.GONE);
                verifyType = "smscode";
            }else if("2".equals(tag)){
                tvVerifyType.setText(R.string.payCode);
                etPayCode.setVisibility(View.VISIBLE);
                etDynamicPassword.setVisibility(View.GONE);
                llSmsCode.setVisibility(View.GONE);
                verifyType = "pay_password";
            }
            actionSheet.dismiss();
        });
        builder.create().show();

    }

    //选择头像来源
    private void showCustomAlertDialog() {
        // Both sources receive a 1:1 crop ratio and are started without a result code; the photo
        // is picked up from the cache path in onRestart when this activity comes back.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionText_cancel(R.string.cancel, R.color.control_unenable)
                .setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20)
                .addActionOtherOperation(R.string.photograph, R.color.green_login, "0")
                .addActionOtherOperation(R.string.choose_photo, R.color.green_login, "1");
        builder.setActionClickTagListener((actionSheet, index, tag) -> {
            Intent intent = new Intent();
            intent.putExtra("xRatio", 1);
            intent.putExtra("yRatio", 1);
            //拍照
            if ("0".equals(tag)) {
                intent.setClass(Activity_PurchaseCards.this, Activity_Camera.class);
                startActivity(intent);

            }
            //相册选取
            if ("1".equals(tag)) {
              
                intent.setClass(Activity_PurchaseCards.this, Activity_Gallery_Selecter.class);
                startActivity(intent);
                
            }
            actionSheet.dismiss();
        });
        builder.create().show();
    }

    //自定义对话框
    private void showAlertDialog(String message) {
        // Single-button dialog with the "ok" label, used for every validation and server error
        // message.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setSingleMode(getResources().getString(R.string.ok)).setMessage(message).create().show();
    }

    //是否绑定会员
    private void showActionSheet() {

        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionText_cancel(R.string.cancel).setActionSheetPadding(15).setActionCancelMarginTop(20)
                .addActionOtherOperation("是", R.color.green_login)
                .addActionOtherOperation("否", R.color.green_login);

        // Index 0 is "是" (bind to member) and index 1 is "否". Both reset the quantity to 1 and
        // clear dates and card numbers; "否" also hides the quantity row, the head button, the
        // commission name and the remarks. resetView then restores the default pay types and a
        // one-unit amount.
        builder.setActionClickListener((actionSheet, index) -> {
             
                    switch (index) {
                        case 0:
                            if (card.isHeadimg()) {
                                if (CheckEmptyUtils.isEmpty(member.getHeadimg())) {
                                    ivHead.setVisibility(View.VISIBLE);
                                }
                            }
                            tvBindMember.setText("是");
                            tvCardNumber.setText("");
                            tvStartDate.setSpanTypeFace("");
                            tvEndDate.setSpanTypeFace("");
                            etNumber.setText("1");
                            rlNumber.setVisibility(View.VISIBLE);
                            tvRealAmount.setText(CommonMethod.formatToString(CommonMethod.div((card.getAmount() * Integer.parseInt(etNumber.getText().toString())), 100.0)));
                            payTypesLayout.setAmount(card.getAmount() * Integer.parseInt(etNumber.getText().toString()));
                            if (numberList!=null && numberList.size()>0){
                                numberList.clear();
                            }

                            break;
                        case 1:
                            ivHead.setVisibility(View.GONE);
                            tvBindMember.setText("否");
                            etNumber.setText("1");
                            rlNumber.setVisibility(View.GONE);
                            tvStartDate.setSpanTypeFace("");
                            tvEndDate.setSpanTypeFace("");
                            tvCommissionName.setText("");
                            etRemark.setText("");
                            tvRealAmount.setText(CommonMethod.formatToString(CommonMethod.div((card.getAmount() * Integer.parseInt(etNumber.getText().toString())), 100.0)));
                            payTypesLayout.setAmount(card.getAmount() * Integer.parseInt(etNumber.getText().toString()));
                            if (numberList!=null && numberList.size()>0){
                                numberList.clear();
                            }
                            tvCardNumber.setText("");
                            break;
                        default:
                            break;
                    }
                resetView();
                    actionSheet.dismiss();
                }
        );
        builder.create().show();
    }

    /**
     * Sixty-second countdown with one-second ticks that shows the remaining seconds on the SMS
     * button; onFinish restores the label and re-enables the button that getSmsCodeSuccess
     * disabled.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSmsCode.setTextColor(getResources().getColor(R.color.text_right_color));
            tvSmsCode.setText(millisUntilFinished / 1000 + getResources().getString(R.string.minslater));
        }

        @Override
        public void onFinish() {
            tvSmsCode.setTextColor(getResources().getColor(R.color.green_login));
            tvSmsCode.setText(R.string.getmsgcode);
            tvSmsCode.setEnabled(true);
        }
    };

    private void showProgressbar() {
        // Replaces the progress field each time, so every later dismiss acts on the most recently
        // shown bar.
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        tempFileNegi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH/cardnegipsd.jpg");
        if (tempFileNegi.exists()) {
            if (ivHead!=null){
                //绘制图片显示头像
                String imgPath = tempFileNegi.toString();
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                Bitmap roundBitmap = ImageUtils.getRoundedCornerBitmap(bitmap);
                ivHead.setImageBitmap(roundBitmap);
                isAddHead = true;
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing; only RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 10000: { // 选择套餐
                    // A new package resets pay types to the defaults and reprices before
                    // recalculating the times-card layout. The head button is shown only for a
                    // bound, non-walk-in member without a head image whose card needs one.
                    card = (RechargePackage) data.getSerializableExtra("card");

                    payTypesLayout.removeAllChild();
                    payTypes.clear();
                    payTypes.addAll(defaultPayTypes);
                    payTypesLayout.addViewsByList(payTypes);

                    tvPayType.setText(payTypes.get(0).getName());
                    setData();
                    setTimesLayoutVisibleOrGone(card);
                    if (!CheckEmptyUtils.isNull(member)) {
                        if (!"散客".equals(member.getNickname())) {
                            if (card.isHeadimg() && CheckEmptyUtils.isEmpty(member.getHeadimg()) && "是".equals(tvBindMember.getText().toString())) {
                                ivHead.setVisibility(View.VISIBLE);
                            } else {
                                ivHead.setVisibility(View.GONE);
                            }
                        } else {
                            ivHead.setVisibility(View.GONE);
                        }
                    }
                }
                break;

                case 10001: // 选择会员
                    // An empty memberid from the chooser switches to walk-in mode; otherwise the
                    // member's settings and image are loaded.
                    member = (Member) data.getSerializableExtra("member");
                    memberid = data.getStringExtra("memberid");
                    ifScanner = data.getBooleanExtra("ifScanner",false);


                    if (CheckEmptyUtils.isEmpty(memberid)) {
                        setRegularCustomerInfo();
                    } else {
                        setMemberInfo();
                    }

                    break;
                case 10002: // 选择支付方式
                    // The selected list replaces payTypes, and the verification row is configured
                    // here.
                    payTypes = (List<PayType>) data.getSerializableExtra("payTypes");
                    if (!TextUtils.isEmpty(memberid)) {
                        payTypesLayout.setIsMember(true);
                    }
                    payTypesLayout.addViewsByList(payTypes);
                    setPayText();
                    llVerifyRemark.setEnabled(true);
                    // A credential is set up only when a selected type needs verification, the
                    // member needs authorization and was not scanned. With no mobile and no pay
                    // password it falls back to "authorize"; with no mobile but a password it
                    // locks to "pay_password"; with a mobile the row shows and verifyType stays
                    // "authorize" until the user picks another method.
                    if(payTypesLayout.isHasNeedVerify()){
                        if(isNeedAuthorize) {
                            if (!ifScanner) {
                                if (CheckEmptyUtils.isEmpty(member.getMobile())){  ///没有手机号时判断支付密码是否存在
                                    if (!member.isPay_password_is_set()) { //没有设置支付密码，默认授权
                                        resetVerifyTypeContent();
                                        llVerifyType.setVisibility(View.GONE);
                                        verifyType = "authorize";
                                    } else {        //使用支付密码
                                        llVerifyType.setVisibility(View.VISIBLE);
                                        tvVerifyType.setText(R.string.payCode);
                                        etPayCode.setVisibility(View.VISIBLE);
                                        verifyType = "pay_password";
                                        llVerifyRemark.setEnabled(false); //禁止选择其他验证方式
                                    }
                                }else{
                                    llVerifyType.setVisibility(View.VISIBLE);
                                    verifyType = "authorize";
                                }
                            }else{
                                resetVerifyTypeContent();
                                llVerifyType.setVisibility(View.GONE);
                                verifyType = "authorize";
                            }
                        }else {
                            resetVerifyTypeContent();
                            llVerifyType.setVisibility(View.GONE);
                            verifyType = "authorize";
                        }
                    }else{
                        resetVerifyTypeContent();
                        llVerifyType.setVisibility(View.GONE);
                        verifyType = "authorize";
                    }
                    break;
                case 10003: // 实物卡号
                    // Joins the returned numbers with commas and no trailing comma, then reprices
                    // by the list size; for example, two numbers charge twice the card amount.
                    numberList = (List<CouponNumber>) data.getSerializableExtra("numberList");
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < numberList.size(); i++) {
                        if (i == numberList.size() - 1) {
                            builder.append(numberList.get(i).getNumber());
                        } else {
                            builder.append(numberList.get(i).getNumber()).append(",");
                        }

                    }
                    tvCardNumber.setText(builder.toString());
                    tvRealAmount.setText(CommonMethod.formatToString(CommonMethod.div((card.getAmount() * numberList.size()), 100.0)));
                    payTypesLayout.setAmount(card.getAmount() * numberList.size());
                    break;
                case 10004: // 选择提成员工
                    // Stores both the employee id for submission and the name for display.
                    commissionEmployeeid = data.getStringExtra("commission_employeeid");
                    tvCommissionName.setText(data.getStringExtra("commission_employeeName"));
                    break;
                case 10006: // 扫码获取付款码
                    // The scanned payment code goes straight to the pay-type layout.
                    String auth_code = data.getStringExtra("code");
                    payTypesLayout.setAuth_code(auth_code);

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 重置金额、支付方式、提成员工和备注
     */
    private void resetView() {
        payTypesLayout.setAmount(card.getAmount());
        //重置支付方式
        payTypes.clear();
        payTypes.addAll(defaultPayTypes);
        payTypesLayout.addViewsByList(payTypes);
        tvPayType.setText(defaultPayTypes.get(0).getName());
        tvCommissionName.setText("");
        etRemark.setText("");
    }

    /**
     * 设置散客的信息
     */
    private void setRegularCustomerInfo() {
        ivHeadImg.setImageResource(R.drawable.shouyin_touxiangsk);
        tvMemberName.setText("");
        tvMemberRemarks.setText("");
        rlBindMember.setVisibility(View.GONE);
        rlNumber.setVisibility(View.GONE);
        rlCardNumber.setVisibility(View.VISIBLE);

        payTypesLayout.removeAllChild();
        payTypes.clear();
        payTypes.addAll(defaultPayTypes);
        payTypesLayout.addViewsByList(payTypes);

        tvPayType.setText(defaultPayTypes.get(0).getName());
        tvVerifyType.setText("");
        llVerifyType.setVisibility(View.GONE);
        etDynamicPassword.setVisibility(View.GONE);
        llSmsCode.setVisibility(View.GONE);
        etPayCode.setVisibility(View.GONE);
        payTypesLayout.setIsMember(false);
        change = 0;
        verifyType = "";
        tv_xing.setVisibility(View.VISIBLE);
    }

    /**
     * 设置会员信息
     */
    private void setMemberInfo() {
        tv_xing.setVisibility(View.GONE);

        change = member.getChange();
        member_consume_authorize = member.getConsume_authorize();
        authCode="";
        if (card.isHeadimg() && CheckEmptyUtils.isEmpty(member.getHeadimg()) && "是".equals(tvBindMember.getText().toString())) {
            ivHead.setVisibility(View.VISIBLE);
        } else {
            ivHead.setVisibility(View.GONE);
        }

        isHasMemberHead = !CheckEmptyUtils.isEmpty(member.getHeadimg());

        payTypesLayout.removeAllChild();
        payTypes.clear();
        payTypes.addAll(defaultPayTypes);
        payTypesLayout.addViewsByList(payTypes);

        tvPayType.setText(defaultPayTypes.get(0).getName());
        tvVerifyType.setText("");
        llVerifyType.setVisibility(View.GONE);
        etDynamicPassword.setVisibility(View.GONE);
        llSmsCode.setVisibility(View.GONE);
        etPayCode.setVisibility(View.GONE);
        if(!CheckEmptyUtils.isEmpty(member.getMobile()) || member.isPay_password_is_set()){
            if(member_consume_authorize != 1 && (member_consume_authorize != 3 || consume_authorize)) {
                isNeedAuthorize = true;
            }else {
                verifyType = "authorize";
                isNeedAuthorize = false;
            }
        }
        if (!TextUtils.isEmpty(memberid)) {
            payTypesLayout.setIsMember(true);
        }
        tvMemberName.setText(member.getNickname());
        tvMemberRemarks.setText(member.getShop_memo());
        if (!TextUtils.isEmpty(member.getHeadimg())) {
            imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(), 100), ivHeadImg, ImageLoaderUtil.createDisplayHeadImgOperatons());
        } else {
            ivHeadImg.setImageResource(R.drawable.shouyin_touxiangmr);
        }
        rlBindMember.setVisibility(View.VISIBLE);
        // Bind mode shows the quantity row; otherwise card-number entry is shown instead.
        if ("是".equals(tvBindMember.getText().toString())) {
            rlNumber.setVisibility(View.VISIBLE);
        } else {
            rlNumber.setVisibility(View.GONE);
            rlCardNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every credential input, stops the SMS countdown and re-enables its button, so an
     * earlier code cannot be reused after the verification mode changes.
     */
    private void resetVerifyTypeContent() {
        tvVerifyType.setText("");
        etDynamicPassword.setText("");
        etDynamicPassword.setVisibility(View.GONE);
        etPayCode.setText("");
        etPayCode.setVisibility(View.GONE);
        etSmsCode.setText("");
        llSmsCode.setVisibility(View.GONE);
        timer.cancel();
        tvSmsCode.setTextColor(getResources().getColor(R.color.green_login));
        tvSmsCode.setText(R.string.getmsgcode);
        tvSmsCode.setEnabled(true);
        etSmsCode.setText("");
        isGetterMsg = false;
    }

    /**
     * Used only from initView. With a null member it switches to card-number entry; otherwise it
     * shows the member, clears the card numbers and shows the bind and quantity rows.
     */
    private void setMemberInfo(Member member) {
        if (member == null) {
            tvMemberName.setText("");
            tvMemberRemarks.setText("");
            ivHeadImg.setImageResource(R.drawable.shouyin_touxiangsk);


            rlCardNumber.setVisibility(View.VISIBLE);
            rlBindMember.setVisibility(View.GONE);

            rlNumber.setVisibility(View.GONE);


        } else {

            tvMemberName.setText(member.getNickname());
            tvMemberRemarks.setText(member.getShop_memo());
            if (!TextUtils.isEmpty(member.getHeadimg())) {
                imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(), 100), ivHeadImg, ImageLoaderUtil.createDisplayHeadImgOperatons());
            } else {
                ivHeadImg.setImageResource(R.drawable.shouyin_touxiangmr);
            }
            tvCardNumber.setText("");
            rlBindMember.setVisibility(View.VISIBLE);
            rlNumber.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Joins the names with "、" and drops the final separator; anything longer than 8 characters
     * keeps its first 7 plus "…". Example: "AAA", "BBB" and "CC" join to 10 characters and are
     * shown as "AAA、BBB…".
     */
    private void setPayText() {
        if (payTypes != null && payTypes.size() > 0) {
            String paytypeNameString = "";
            for (PayType pt : payTypes) {
                paytypeNameString += pt.getName() + "、";
            }
            paytypeNameString = paytypeNameString.substring(0, paytypeNameString.length() - 1);
            if (paytypeNameString.length() > 8) {
                paytypeNameString = paytypeNameString.substring(0, 7) + "…";
            }
            tvPayType.setText(paytypeNameString);
        } else {
            tvPayType.setText("");
        }
    }

    private PurchaseCardsPresenter presenter;

    @Override
    public void getSmsCodeSuccess() {
        progress.dismiss();
        tvSmsCode.setEnabled(false);
        timer.start();
        isGetterMsg = true;
    }

    @Override
    public void showFailedMessage(String message) {
        progress.dismiss();
        isGetterMsg = false;
        tvSmsCode.setEnabled(true);
        timer.cancel();
        tvSmsCode.setText(R.string.getmsgcode);
        showAlertDialog(message);
    }

    @Override
    public void purchaseCardSuccess(Record_Statements record) {
        progress.dismiss();
        isGetterMsg = false;
        Intent intent = new Intent(this, Activity_Cash_Success.class);
        intent.putExtra("className", getLocalClassName());
        intent.putExtra("record", record);
        intent.putExtra("memberid", memberid);
        startActivity(intent);
        finish();
    }

    @Override
    public void purchaseCardFailed(ResponseError errorInfo) {
        progress.dismiss();
        payList.clear();
        isGetterMsg = false;
        tvSmsCode.setTextColor(getResources().getColor(R.color.green_login));
        tvSmsCode.setText(R.string.getmsgcode);
        tvSmsCode.setEnabled(true);
        if (errorInfo.errorCode == 26003) {
            showAlertDialog("实物卡已经存在");
        } else {
            showAlertDialog(errorInfo.errorMessage);
        }
    }

    @Override
    public void onGetPayTypesSuccess(List<PayType> listPayTypes) {

        // Every pay type flagged as default goes into both lists, so the label ends with the last
        // default's name.
        for (PayType payType : listPayTypes) {
            if (payType.getDefaults()) {
                tvPayType.setText(payType.getName());
                defaultPayTypes.add(payType);
                payTypes.add(payType);
            }
        }
        // The member flag depends on the launching screen, not on whether a member is currently
        // loaded.
        if (className.equals(Activity_Member_Detaile.class.getSimpleName())) {
            payTypesLayout.setIsMember(true);
            tv_xing.setVisibility(View.GONE);
        } else {
            payTypesLayout.setIsMember(false);
            tv_xing.setVisibility(View.VISIBLE);
        }
        payTypesLayout.addViewsByList(payTypes);
        // Listeners are attached only after pay types exist, because the presenter's watcher
        // receives defaultPayTypes.
        initEvent();
    }

    @Override
    public void onGetPayTypesFailed(String errorMessage) {
        showAlertDialog(errorMessage);
       
    }

    //提交购卡
    private void rechargePurchaseSubmit() {
        // Sends the current form state to the presenter, passing views such as the dates,
        // quantity, card numbers and bind choice so it can read them itself; the third argument is
        // always empty here.
        presenter.paramSet(memberid, card.getPackageid(), "", headImg, etRemark.getText().toString(), commissionEmployeeid, tvStartDate, tvEndDate, payTypesLayout, verifyType, etSmsCode.getText().toString(), etDynamicPassword.getText().toString(), etPayCode.getText().toString(), authCode, payList, etNumber, tvCardNumber, tvBindMember);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (tempFileNegi != null && tempFileNegi.exists()) {
            tempFileNegi.delete();//用完就删除
        }
    }

    /**
     * Runnable that carries the photo path into presenter.uploadFile on a worker thread; the
     * upload result is delivered to handler.
     */
    class Thread_send implements Runnable {

        String path;

        public Thread_send(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            presenter.uploadFile(path, webUtils, globalInfo, handler);
        }


    }

}
