/*
 * Drives checkout for one order, recomputing the amount due as the cashier picks a member, cards,
 * coupons, points, activities, a manual discount and payment types, and finally submitting the
 * payment. On start the order is fetched by id. The order callback runs memberChange. For a member
 * that loads the member details, then the member's cards and coupons, and then makes a first
 * consume call with check "2". For a walk-in it goes straight to a consume call. Every later
 * change edits the shared payList (one map per deduction or payment, keyed by "pay_typeid" and
 * friends), sets level and calls onConsume_Order again. ConsumeListener treats check "1" or "2" as
 * a price preview, and any other successful check as a finished payment. Error codes 21602, 20029,
 * 21804 and 20035 each get their own handling.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Madesure;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.PayTypesLayout;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.ConsumeData;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Uptime_Data;
import com.galrolin.merchantForAndroid.functionInteface.OnKeybroadShowListener;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.receiver.MemberRecevier;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Consume;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberDetailsByMemberId;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_GetOrderByOrderid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.Webutil_GetCardsByMemberid;
import com.galrolin.merchantForAndroid.web.inter.Interface_Consume;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCardsByMemberid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberDetailByMemberId;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetOrderByOrderid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order lookups come back through the two Interface_GetOrderByOrderid methods at the bottom of the
 * class. Member, card, SMS and consume results arrive through the inner listener classes.
 */
public class Activity_Order_Settle extends Activity_Base implements Interface_GetOrderByOrderid {
    @ViewInject(R.id.tv_commit)
    private TextView tv_commit;
    //动态密码
    @ViewInject(R.id.ed_dynamicPassword)
    private FontEditText ed_dynamicPassword;
    @ViewInject(R.id.et_remarks)
    private FontEditText et_remarks;
    @ViewInject(R.id.et_sms_code)
    private FontEditText et_sms_code;
    @ViewInject(R.id.tv_verifyRightIcon)
    private TextView tv_verifyRightIcon;
    @ViewInject(R.id.et_payCode)
    private FontEditText et_payCode;
    @ViewInject(R.id.tv_sms_code)
    private TextView tv_sms_code;
    @ViewInject(R.id.tv_order_price)
    private TextView tv_order_price;
    @ViewInject(R.id.iv_head)
    private ImageView iv_head;
    @ViewInject(R.id.tv_couponDiscount)
    private TextView tv_couponDiscount;
    @ViewInject(R.id.tv_cardDiscount)
    private TextView tv_cardDiscount;
    @ViewInject(R.id.tv_memberPoints)
    private TextView tv_memberPoints;
    @ViewInject(R.id.tv_memberPointsDeduc)
    private TextView tv_memberPointsDeduc;
    @ViewInject(R.id.tv_memberName)
    private TextView tv_memberName;
    @ViewInject(R.id.tv_remarks)
    private TextView tv_remarks;
    @ViewInject(R.id.tv_payTypeName)
    private TextView tv_payTypeName;
    @ViewInject(R.id.tv_verifyTypeName)
    private TextView tv_verifyTypeName;
    @ViewInject(R.id.tv_coupon_name_or_size)
    private TextView tv_coupon_name_or_size;
    @ViewInject(R.id.tv_card_name_or_size)
    private TextView tv_card_name_or_size;
    @ViewInject(R.id.tv_yingFuAmount)
    private TextView tv_yingFuAmount;
    @ViewInject(R.id.linearLayout_memberDetail)
    private LinearLayout linearLayout_memberDetail;
    @ViewInject(R.id.linearLayout_payTypes)
    private LinearLayout linearLayout_payTypes;
    @ViewInject(R.id.linearLayout_sms_code)
    private LinearLayout linearLayout_sms_code;
    @ViewInject(R.id.linearLayout_toMembers)
    private LinearLayout linearlayout_toMembers;
    @ViewInject(R.id.linearLayout_card)
    private LinearLayout linearLayout_card;
    @ViewInject(R.id.linearLayout_points)
    private LinearLayout linearLayout_points;
    @ViewInject(R.id.linearLayout_coupon)
    private LinearLayout linearLayout_coupon;
    @ViewInject(R.id.linearLayout_verifyType)
    private LinearLayout linearLayout_verifyType;
    @ViewInject(R.id.linearLyout_memberVouchers)
    private LinearLayout linearLyout_memberVouchers;
    @ViewInject(R.id.iv_editTotal)
    private ImageView iv_editTotal;
    @ViewInject(R.id.scrollView)
    private CustomerControl_ElasticScrollView scrollView;

    @ViewInject(R.id.linearLayout_vip_discount)
    private LinearLayout linearLayout_vip_discount;
    @ViewInject(R.id.tv_vip_discount)
    private TextView tv_vip_discount;

    @ViewInject(R.id.linearLayout_commodity_discount)
    private LinearLayout linearLayout_commodity_discount;
    @ViewInject(R.id.tv_commodity_discount)
    private TextView tv_commodity_discount;
    @ViewInject(R.id.relativeLayout_bottom)
    private RelativeLayout relativeLayout_bottom;
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.emptyView)
    private View emptyView;
    //收款方式布局
    @ViewInject(R.id.payTypesLayout)
    private PayTypesLayout payTypesLayout;
    //激活列表
    @ViewInject(R.id.ll_activity)
    private LinearLayout llActivity;

    @ViewInject(R.id.tv_activity_discount)
    private TextView tvActivityDiscount;

    @ViewInject(R.id.tv_activity_des)
    private TextView tvActivityDes;

    //全部金额布局
    @ViewInject(R.id.relativelayout_price_all)
    private RelativeLayout relativelayout_price_all;
    /**
     * Set only by onGetOrderByOrderidSuccess. onSelectActivity, the cash-success intent and the
     * 20029 authorization path all dereference it, so they rely on the order having loaded first.
     */
    private Order my_order;
    private WebUtil_GetOrderByOrderid webUtil_GetOrderByOrderid;
    private WebUtil_GetMsgCode webUtil_GetMsgCode;
    private WebUtil_Consume webUtil_Consume;
    private CustomerControl_ProgressBar progress;
    private WebUtil_GetMemberDetailsByMemberId webUtil_GetMemberDetailsByMemberId;
    private Webutil_GetCardsByMemberid webutil_GetCardsByMemberid;
    /**
     * Becomes the empty string for a walk-in after memberChange. It is passed unchanged to every
     * consume call and to the member and card lookups.
     */
    private String memberid;

    private GlobalInfo globalInfo;
    private ImageLoader imageLoader;
    private Context context;

    /**
     * Sixty-second resend countdown for the SMS code button, ticking once per second. For example,
     * with 42000 ms left the button reads "42" followed by the minslater string. It is started by
     * GetMsgCodeListener on success, and cancelled by reset() and by a completed payment.
     */
    private CountDownTimer timer = new CountDownTimer(60000L, 1000) {
        public void onTick(long millisUntilFinished) {
            tv_sms_code.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_sms_code.setText(millisUntilFinished / 1000 + getResources().getString(R.string.minslater));
        }

        public void onFinish() {
            tv_sms_code.setTextColor(getResources().getColor(R.color.green_login));
            tv_sms_code.setText(R.string.getmsgcode);
            tv_sms_code.setEnabled(true);
        }
    };
    /**
     * Request codes for startActivityForResult run from 10000 to 10008, and onActivityResult
     * switches on them. They only need to stay distinct from each other.
     */
    private final int TO_DISCOUNT = 10000;
    private final int TO_AUTH = TO_DISCOUNT + 1;
    private final int TO_CHOOOSEMEMBER = TO_DISCOUNT + 2;
    private final int TO_CHOOOSCARDS = TO_DISCOUNT + 3;
    private final int TO_CHOOOSCOUPONS = TO_DISCOUNT + 4;
    private final int TO_CHOOOSPAYTYPES = TO_DISCOUNT + 5;
    private final int TO_AUTHCODE = TO_DISCOUNT + 6;
    private final int TO_POINTS = TO_DISCOUNT + 7;//添加点击会员积分

    //激活页面
    private final int TO_ACTIVITYS = TO_DISCOUNT + 8;


    private final int VISIBLE = View.VISIBLE;
    private final int GONE = View.GONE;

    /**
     * Replaced wholesale in initPermission by the logged-in employee's permission ids.
     */
    private List<String> permission = new ArrayList<>();
    private KeybroadShowListener keybroadShowListener;
    //会员消费授权类型
    private int consume_authorizeNum;

    private GlobalLyoutListener globalLyoutListener;
    private Config config;
    /**
     * Shop-level flag from Config. When it is false, a member whose consume_authorize value is 3
     * is treated like value 1 and needs no verification.
     */
    private boolean consume_authorize;
    private boolean isPoint;
    /**
     * Number of member points applied. It is set from the points screen and overwritten from the
     * server pay list in resetDeduction. It is sent back to the card and coupon pickers as
     * "points".
     */
    private long pointsNum;

    private String orderid;
    private String className;
    /**
     * Takes the values "", "authorize", "pay_password", "smscode", "dynamic_passcode" and
     * "scanner". commit() and the authorization result pass it to the full consume call.
     */
    private String cash_type;//支付类型(验证类型)
    /**
     * Dynamic passcode returned by the member picker when the member was found by scanning. It is
     * copied into ed_dynamicPassword when the scanner verification path is taken.
     */
    private String dy_code = "";
    /**
     * Set in GetMemberListener: false when the member's consume_authorize value waives
     * verification, true otherwise. The verification UI is shown only when this is true and
     * isNeedShowVerify() also holds.
     */
    private boolean isNeedAuthorize;
    private MemberRecevier memberRecevier;
    /**
     * Amount due after promotions, raised to the order's minimum charge when lower. commit() and
     * the points click reject a zero amount with no commodities, and commit() rejects amounts of
     * 10000000 or more.
     */
    private double amount_all;//全部金额
    private String scene_name;//操作区域名称

    /**
     * Filled only when the pdefault query returns exactly one pay type. resetDeduction adds it
     * automatically while an amount is still left after change.
     */
    private PayType payType_Default;//默认支付方式

    private ConsumeData consumeData;
    private double discount;
    /**
     * Base amount handed to the discount screen. It is set from the displayed amount before the
     * first manual discount, or from the server's discount_price on a 21602 preview.
     */
    private double discontPrice;//折扣金额
    //是否已获取短信验证码
    private boolean isGetterMsg;
    //优惠后剩余金额
    private double amount_dis;
    //消费源
    private String user_type;
    private String verefyName = "授权支付";
    private boolean ifScanner = false;//标识是否扫码枪支付，false表示不是扫码枪支付，true表示是扫码枪支付
    //收银等级
    private int level;
    //优惠后的金额
    private double price;
    //零钱
    private double change;
    //支付方式List
    private List<Map<String, Object>> payList = new ArrayList<Map<String, Object>>();
    //卡券集合
    private List<String> cardsId = new ArrayList<>();
    /**
     * Selected coupon ids, paired with cardsId for cards. Both lists are written into payList by
     * putDatasToList(List) with pay_typeid "cards".
     */
    private List<String> couponsId = new ArrayList<>();
    //卡券信息
    private List<Card> memberCards = new ArrayList<>();
    /**
     * Holds cards whose type is not "card" and whose status is 1, as split by GetMemberCards. It
     * is replaced by the coupon picker's result.
     */
    private List<Card> memberCoupons = new ArrayList<>();
    //会员
    private Member member;
    //授权token
    private String discount_token;

    //订单更新时间
    private long uptime;

    //支付方式集合
    private List<PayType> payTypes = new ArrayList<>();
    /**
     * True once at least one pay type is selected. commit() refuses to continue without one while
     * getPayMent() is above zero.
     */
    private boolean usePaytype;

    //激活列表
    private List<OrderActivity> activitys;

    //单次使用会员权益
    private boolean isOnce = false;
    //auth_code
    private String authCode = "";
    //商品数量
    private int commodityNum = 0;

    /**
     * Views must be injected before any field widget is touched. webUtil_GetOrderByOrderid is
     * created here because init() issues the order request through it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_settle);
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToCashActivitys(this);
        imageLoader = ImageLoaderUtil.instanceImageLoader(this);

        webUtil_GetOrderByOrderid = new WebUtil_GetOrderByOrderid(context, this);

        // init() starts the order request and reads intent extras. The following calls wire
        // permissions, keyboard handling, the action bar and the member-update receiver.
        init();
        initPermission();
        initGlobalListener();
        setActionBar();
        setEditTextEvent();
        registReceiver();
    }

    //监听会员更新后的数据
    private void registReceiver() {
        // The receiver listens for the "memberUpdata" broadcast. onDestroy unregisters it.
        memberRecevier = new MemberRecevier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("memberUpdata");
        registerReceiver(memberRecevier, filter);
        //当消息被接收时
        memberRecevier.setOnMemberReceiver(new MemberRecevier.OnMemberReceiver() {

            //监听会员更新后的数据
            @Override
            public void onMemberReceiver(Member member) {
                // Refreshes only the head image, nickname and shop memo. The member field,
                // user_type and all pricing stay as they were.
                String imageUrl = member.getHeadimg();
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageLoader.displayImage(CommonMethod.downloadImg(imageUrl, 300), iv_head, ImageLoaderUtil.createDisplayHeadImgOperatons());
                }
                tv_memberName.setText(member.getNickname());
                tv_remarks.setText(member.getShop_memo());
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Checks for null because registReceiver may not have run if onCreate failed earlier.
        if (memberRecevier != null) {
            unregisterReceiver(memberRecevier);
        }
        super.onDestroy();
    }

    private void setEditTextEvent() {
        // One listener is shared by all four input fields, so each of them scrolls the form in the
        // same way when the keyboard covers it.
        keybroadShowListener = new KeybroadShowListener();
        et_payCode.setOnKeybroadShow(keybroadShowListener);
        et_remarks.setOnKeybroadShow(keybroadShowListener);
        et_sms_code.setOnKeybroadShow(keybroadShowListener);
        ed_dynamicPassword.setOnKeybroadShow(keybroadShowListener);
    }

    private void initGlobalListener() {
        // The layout listener hides the bottom bar while the soft keyboard is open. It is detached
        // in onBackPressed.
        globalLyoutListener = new GlobalLyoutListener();
        relativeLayout_bottom.getViewTreeObserver().addOnGlobalLayoutListener(globalLyoutListener);
    }

    @Override
    public void onBackPressed() {
        // Removes the global layout listener before finishing, so it stops reacting to layout
        // passes of a closing screen.
        if (globalLyoutListener != null) {
            relativeLayout_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(globalLyoutListener);
        }
        super.onBackPressed();
    }

    private void initPermission() {
        // Without the listed permission id, the head image and member name are disabled and not
        // clickable. With it, both are enabled again.
        permission = ((GlobalInfo) getApplicationContext()).getEmployee().getPermissions();
        if (!permission.contains("e7b80fc4a9")) {
            iv_head.setClickable(false);
            iv_head.setEnabled(false);
            tv_memberName.setEnabled(false);
            tv_memberName.setClickable(false);
        } else {
            iv_head.setClickable(true);
            iv_head.setEnabled(true);
            tv_memberName.setClickable(true);
            tv_memberName.setEnabled(true);
        }
    }

    private void init() {
        // The scan button opens CaptureActivity with toWhere 3. The scanned code returns through
        // TO_AUTHCODE into payTypesLayout.setAuth_code.
        payTypesLayout.setOnCaptureClickListener(new PayTypesLayout.OnCaptureClickListener() {
            @Override
            public void onCaptrueClcik() {
                Intent intent = new Intent(Activity_Order_Settle.this, CaptureActivity.class);
                intent.putExtra("toWhere", 3);
                startActivityForResult(intent, TO_AUTHCODE);
            }
        });

        payTypesLayout.setOnChangeLinstener(new PayTypesLayout.OnChangeLinstener() {
            @Override
            public void onTextChange(boolean isAddChange) {
                // When the layout reports that change is being used, any old "change" entry is
                // dropped before one is added, so payList keeps at most one. Verification is then
                // re-evaluated because change counts as a verified deduction in isNeedShowVerify.
                if (isAddChange) {
                    removeDataFromList("change");
                    putDatasToList(new String[]{"pay_typeid"}, new Object[]{"change"});
                    showOrHideVerifyLayout();
                } else {
                    linearLayout_verifyType.setVisibility(GONE);
                    removeDataFromList("change");
                }
            }
        });

        // className names the screen to return to after payment. When it is empty, the success
        // path picks one from the shop config.
        Intent intent = getIntent();
        className = intent.getStringExtra("className");
        orderid = intent.getStringExtra("orderid");
        webUtil_GetMsgCode = new WebUtil_GetMsgCode(this, new GetMsgCodeListener());
        webUtil_Consume = new WebUtil_Consume(this, new ConsumeListener());
        webUtil_GetMemberDetailsByMemberId = new WebUtil_GetMemberDetailsByMemberId(this, new GetMemberListener());
        webutil_GetCardsByMemberid = new Webutil_GetCardsByMemberid(this, new GetMemberCards());

        // The progress dialog stays up until onGetOrderByOrderidSuccess or
        // onGetOrderByOrderidFailed dismisses it.
        showProgressbar();

        webUtil_GetOrderByOrderid.onGetOrderByOrderid(orderid);

        // Runs alongside the order lookup. payType_Default is only consulted later in
        // resetDeduction.
        getDefaultPay();

        // Starts every load as a walk-in. GetMemberListener switches this to "member" once a
        // member is fetched.
        user_type = "passer";

        // Shows whatever amount_all holds at this point. onGetOrderByOrderidSuccess overwrites
        // both texts with the order's figures.
        tv_order_price.setText(CommonMethod.formatToString(amount_all));
        tv_yingFuAmount.setText(CommonMethod.formatToString(amount_all));

        initShopConfig();
    }

    private void getDefaultPay() {
        // Only an unambiguous result is used: zero or several default pay types leave
        // payType_Default as it was.
        WebUtil_GetPayTypesList webUtil_GetPayTypesList = new WebUtil_GetPayTypesList(this, new Interface_GetPayTypesList() {
            @Override
            public void onGetPayTypesSuccess(List<PayType> listPayTypes) {
                if (listPayTypes != null && listPayTypes.size() == 1) {
                    payType_Default = listPayTypes.get(0);
                }
            }

            @Override
            public void onGetPayTypesFailed(String errorMessage) {
                showAlertDialog_SingleModel(errorMessage);
            }
        });

        // A single filter "pdefault = true" is placed in a JSONArray. The array is serialised with
        // Gson, and its "values" field is read back as the filter string the service receives.
        JSONArray jsonarr = new JSONArray();

        Filters filters_s = new Filters("pdefault", "=", true);
        jsonarr.put(filters_s);
        try {
            webUtil_GetPayTypesList.getPayTypesList(new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getMemberInfos() {
        // The progress dialog is dismissed by GetMemberListener in either outcome.
        showProgressbar();
        webUtil_GetMemberDetailsByMemberId.getMemberDetailsByMemberId(memberid);
    }

    /**
     * 初始化店铺配置
     */
    private void initShopConfig() {
        // Read once at init. Later shop config changes are not seen by this screen.
        config = ((GlobalInfo) getApplicationContext()).getConfig();
        consume_authorize = config.isConsume_authorize();
        isPoint = config.isPoint();
    }

    /**
     * 会员积分
     *
     * @param member
     */
    private void setPointsDatas(Member member) {

        //设置会员积分
        long points = member.getPoints();
        // The points row appears only when the member has points, the shop enables points and a
        // positive point-to-cash rate is set. Otherwise it stays hidden as reset() left it.
        if ((points > 0) && isPoint && (config.getPoint_to_cash() > 0)) {
            linearLayout_points.setVisibility(VISIBLE);
            tv_memberPoints.setText(getString(R.string.point) + points);
        }
    }

    //跳转会员列表
    @OnClick(R.id.linearLayout_toMembers)
    private void toMembers(View v) {
        // Passes the current memberid so the picker can mark it. The result arrives as
        // TO_CHOOOSEMEMBER.
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent(this, Activity_ChooseMember.class);
            intent.putExtra("memberid", memberid);
            startActivityForResult(intent, TO_CHOOOSEMEMBER);
        }
    }

    //会员详细
    @OnClick({R.id.linearLayout_memberDetail, R.id.iv_head})
    private void toMemberDetail(View v) {
        //跳转到会员详细页面
        if (!CommonMethod.isFastDoubleClick()) {
            // Does nothing for a walk-in, because there is no member to open.
            if (!TextUtils.isEmpty(memberid)) {
                Intent intent = new Intent();
                intent.putExtra("memberid", memberid);
                intent.setClass(this, Activity_Member_Detaile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_translate_anim, R.anim.exit_translate_anim);
            }
        }
    }

    @OnClick(R.id.linearLayout_iv_activity)
    private void onSelectActivity(View v) {
        // Sends the order items, the currently chosen activities and the member. The picker's
        // activity list returns through TO_ACTIVITYS.
        Intent intent = new Intent(this, Activity_Order_Activity_List.class);
        intent.putExtra("orderid", my_order.getOrderid());
        intent.putExtra("orderitems", (Serializable) my_order.getOrderitems());
        intent.putExtra("activitys", (Serializable) activitys);
        intent.putExtra("memberid", memberid);
        intent.putExtra("className", "");
        startActivityForResult(intent, TO_ACTIVITYS);
    }

    //选择会员权益卡
    @OnClick(R.id.linearLayout_card)
    private void chooseCards(View v) {
        //跳转会员卡页面
        if (!CommonMethod.isFastDoubleClick()) {
            // The picker receives the current card selection, the coupon ids, the applied points
            // and the isOnce flag, so it can apply the same limits the server will. Member details
            // are added only when a member is loaded.
            Intent intent = new Intent();
            if (!CheckEmptyUtils.isNull(member)) {
                intent.putExtra("mobile", member.getMobile());
                intent.putExtra("memberid", member.getMemberid());
            }
            intent.putExtra("cardType", "memberCard");
            intent.putExtra("cards", (Serializable) memberCards);
            intent.putExtra("cardsId", (Serializable) cardsId);
            intent.putExtra("orderid", orderid);
            intent.putExtra("points", pointsNum);
            intent.putExtra("couponsId", (Serializable) couponsId);
            intent.putExtra("isOnce", isOnce);
            intent.putExtra("activityitems", (Serializable) activitys);
            intent.setClass(this, Activity_ChooseCards.class);
            startActivityForResult(intent, TO_CHOOOSCARDS);
        }
    }

    //选择会员优惠券
    @OnClick(R.id.linearLayout_coupon)
    private void chooseCoupons(View v) {
        //跳转优惠券页面
        if (!CommonMethod.isFastDoubleClick()) {
            // Opens the same picker as chooseCards but from the coupon side. Here "cardsId"
            // carries couponsId and "couponsId" carries cardsId, so the picker always gets its own
            // selection under "cardsId".
            Intent intent = new Intent();
            if (!CheckEmptyUtils.isNull(member)) {
                intent.putExtra("memberid", member.getMemberid());
            }
            intent.putExtra("cards", (Serializable) memberCoupons);
            intent.putExtra("cardsId", (Serializable) couponsId);
            intent.putExtra("orderid", orderid);
            intent.putExtra("cardType", "memberCoupon");
            intent.putExtra("points", pointsNum);
            intent.putExtra("couponsId", (Serializable) cardsId);
            intent.putExtra("isOnce", isOnce);
            intent.setClass(this, Activity_ChooseCards.class);
            startActivityForResult(intent, TO_CHOOOSCOUPONS);

        }
    }

    //选择支付方式
    @OnClick(R.id.linearLayout_payTypes)
    private void choosePayType(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            // Debt is allowed only for a loaded member whose arrears flag is set. A walk-in always
            // sends false.
            boolean isArrears_is_allowed = false;
            if (member != null) {
                isArrears_is_allowed = member.isArrears_is_allowed();//会员可以欠账
            }
            Intent intent = new Intent(this, Activity_ChoosePayTypes.class);
            intent.putExtra("payTypes", (Serializable) payTypes);
            intent.putExtra("change", change);
            intent.putExtra("isArrears_is_allowed", isArrears_is_allowed);

            startActivityForResult(intent, TO_CHOOOSPAYTYPES);
        }
    }

    //授权方式 集合
    @OnClick(R.id.linearLayout_verifyType)
    private void chooseVerifyType(View v) {
        //弹出授权方式选择
        if (!CommonMethod.isFastDoubleClick()) {
            showVerifyTypeDialog();
        }
    }

    //选择会员积分
    @OnClick(R.id.linearLayout_points)
    private void onChoosePointsClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            // With a zero amount and no commodities there is nothing to deduct, so an alert is
            // shown instead of the points editor. Otherwise member points and the shop's
            // point-to-cash rate are passed for the editor to compute pointsNum and pointsDeduc.
            if (amount_all == 0 && commodityNum == 0) {
                showAlertDialog_SingleModel(getResources().getString(R.string.cash_amount_zero));
            } else {
                Intent intent = new Intent(this, Activity_EditPoints.class);
                intent.putExtra("points", member.getPoints());
                intent.putExtra("point_to_cash", config.getPoint_to_cash());
                startActivityForResult(intent, TO_POINTS);
            }
        }
    }

    //获取短信验证码
    @OnClick(R.id.tv_sms_code)
    private void onGetMsgCodeClick(View view) {
        // Sends a "consume" SMS code request to the member's mobile. An empty mobile makes the tap
        // do nothing.
        if (!CommonMethod.isFastDoubleClick()) {
            if (!TextUtils.isEmpty(member.getMobile())) {
                showProgressbar();
                webUtil_GetMsgCode.getMsgCode(member.getMobile(), "consume");
            }
        }
    }


    //手动折扣
    @OnClick({R.id.linearLayout_vip_discount, R.id.iv_editTotal})
    private void onDiscountClick(View v) {
        //折扣click
        if (!CommonMethod.isFastDoubleClick()) {
            // The base is captured only while no "discount" entry is in payList, so repeated
            // discounts are computed from the pre-discount amount. It is taken from the displayed
            // amount through getPayMent() and then CommonMethod.div by 100.0.
            Intent intent = new Intent();
            intent.setClass(this, Activity_Discount.class);
            if (!iscontainsValue("discount")) {
                discontPrice = CommonMethod.div(getPayMent(), 100.0);
            }
            intent.putExtra("amount_all", discontPrice);
            intent.putExtra("amount_dis", amount_dis);
            startActivityForResult(intent, TO_DISCOUNT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // level records which input changed last and goes with each preview call: 0 member or
        // activities with cards, 1 cards, coupons or activities without cards, 2 points, 3 manual
        // discount, 4 pay types. Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_DISCOUNT:
                    level = 3;
                    //优惠
                    removeDataFromList("change");//当做优惠使用，清除零钱的值
                    payTypesLayout.clearDatas();
                    // A discount invalidates earlier change use and entered payment data, so those
                    // are cleared before the new preview.
                    authCode = "";
                    // This local amount_dis shadows the field, so the field keeps its previous
                    // value until the consume callback sets it.
                    double amount_dis = data.getDoubleExtra("discount_amount_final", 0);
                    discount = data.getDoubleExtra("discount", 0);
                    tv_yingFuAmount.setText("" + CommonMethod.formatToString(amount_dis));

                    removeDataFromList("discount");
                    // The discount entry stores the reduction, not the final amount. For example,
                    // base 100.0 and final 80.0 give 20.0, which is scaled through
                    // CommonMethod.getValues with 100.0 and parsDoubleToLong into "payment".
                    putDatasToList(new String[]{"pay_typeid", "payment"}, new Object[]{"discount",
                            CommonMethod.parsDoubleToLong(CommonMethod.getValues(discontPrice - amount_dis, 100.0))});

                    //进行优惠之后再次调用接口
                    showProgressbar();
                    webUtil_Consume.onConsume_Order(user_type, memberid, orderid, payList, uptime, level, activitys);

                    break;
                case TO_AUTH:
                    ToastUtils toastUtils = new ToastUtils(this);
                    toastUtils.showToast(getString(R.string.authSuccess));//授权成功
                    // The token from Activity_Auth is sent with the full consume call, which
                    // repeats the submission that commit() started.
                    discount_token = data.getStringExtra("token");
                    showProgressbar();
                    webUtil_Consume.onConsume_Order(user_type, memberid, getMemo(), orderid, cash_type, getSmsCode(),
                            getDyCode(), getPayCode(), payList, "0", discount_token, authCode, payTypesLayout.getRest_moling(), uptime, activitys);
                    break;
                case TO_AUTHCODE:
                    // Only fills the scanned code into the pay-type layout. No request is made
                    // until commit.
                    String auth_code = data.getStringExtra("code");
                    payTypesLayout.setAuth_code(auth_code);
                    break;
                case TO_CHOOOSEMEMBER:
                    // dy_code and ifScanner come from how the member was found.
                    // showOrHideVerifyLayout uses them to pick the scanner verification path.
                    level = 0;//修改等级
                    String tempMemberid = data.getStringExtra("memberid");
                    ifScanner = data.getBooleanExtra("ifScanner", false);
                    dy_code = data.getStringExtra("dynamic_passcode");

                    memberChange(tempMemberid);
                    showOrHideVerifyLayout();
                    break;
                case TO_CHOOOSCARDS:
                    //所有的都要清除
                    level = 1;//修改等级
                    // A new card choice invalidates points, a manual discount and change, because
                    // all three were computed against the old deductions.
                    removeDataFromList("points");
                    removeDataFromList("discount");
                    //去掉零钱对应的pay_type_id
                    removeDataFromList("change");

                    isOnce = data.getBooleanExtra("isOnce", false);
                    // For single-use benefits, cards and coupons exclude each other: choosing any
                    // card drops every coupon from payList and from couponsId.
                    if (isOnce) {
                        List<String> tempCardsId = (List<String>) data.getSerializableExtra("cardsId");
                        if (tempCardsId != null && tempCardsId.size() > 0) {
                            removeDataFromList(couponsId);
                            couponsId.clear(); //单次使用的会员权益互斥处理
                        }
                    }
                    authCode = "";
                    showProgressbar();

                    // The old card entries are removed from payList by id before cardsId is
                    // replaced. Once the list is replaced, those entries could not be found any
                    // more.
                    removeDataFromList(cardsId);

                    cardsId = (List<String>) data.getSerializableExtra("cardsId");
                    String cardDiscountTotal = data.getStringExtra("discountTotal");
                    List<Card> tempCards = (List<Card>) data.getSerializableExtra("cards");
                    memberCards.clear();
                    memberCards.addAll(tempCards);//添加卡券列表
                    changeCardsInfo(cardDiscountTotal);

                    // The preview runs before the verification checks below. Those checks use
                    // payList as already rebuilt here, not the server reply.
                    webUtil_Consume.onConsume_Order(user_type, memberid, orderid, payList, uptime, level, activitys);

                    //重新选择了卡券，再次确认是否需要显示授权
                    if (isNeedAuthorize && isNeedShowVerify()) {
                        linearLayout_verifyType.setVisibility(VISIBLE);
                        if (ifScanner) {
                            linearLayout_verifyType.setVisibility(GONE);
                            cash_type = "scanner";
                            tv_verifyTypeName.setText(getString(R.string.sm_cash));
                            ed_dynamicPassword.setText(dy_code);
                            ed_dynamicPassword.setVisibility(GONE);
                        }
                    } else {
                        linearLayout_verifyType.setVisibility(GONE);
                        resetVerifyTypeContent();
                    }
                    //判断是否需要支付验证
                    showOrHideVerifyLayout();
                    break;

                case TO_CHOOOSCOUPONS:
                    //选择优惠券返回
                    //所有的都要清除
                    level = 1;//修改等级
                    removeDataFromList("points");
                    removeDataFromList("discount");
                    removeDataFromList("change");

                    isOnce = data.getBooleanExtra("isOnce", false);
                    // Mirror of the card case: a single-use coupon choice clears every selected
                    // card.
                    if (isOnce) {
                        List<String> tempCouponsId = (List<String>) data.getSerializableExtra("cardsId");
                        if (tempCouponsId != null && tempCouponsId.size() > 0) {
                            removeDataFromList(cardsId);
                            cardsId.clear();
                        }
                    }
                    payTypesLayout.clearDatas();
                    authCode = "";
                    showProgressbar();
                    removeDataFromList(couponsId);

                    couponsId = (List<String>) data.getSerializableExtra("cardsId");
                    String couponDiscountTotal = data.getStringExtra("discountTotal");
                    List<Card> tempCoupons = (List<Card>) data.getSerializableExtra("cards");
                    memberCoupons.clear();
                    memberCoupons.addAll(tempCoupons);
                    changeCouponsInfo(couponDiscountTotal);

                    webUtil_Consume.onConsume_Order(user_type, memberid, orderid, payList, uptime, level, activitys);
                    //重新选择了卡券，再次确认是否需要显示授权
                    if (isNeedAuthorize && isNeedShowVerify()) {
                        linearLayout_verifyType.setVisibility(VISIBLE);
                        if (ifScanner) {
                            linearLayout_verifyType.setVisibility(GONE);
                            cash_type = "scanner";
                            tv_verifyTypeName.setText(getString(R.string.sm_cash));
                            ed_dynamicPassword.setText(dy_code);
                            ed_dynamicPassword.setVisibility(GONE);
                        }
                    } else {
                        linearLayout_verifyType.setVisibility(GONE);
                        resetVerifyTypeContent();
                    }
                    //判断是否需要支付验证
                    showOrHideVerifyLayout();

                    break;
                case TO_CHOOOSPAYTYPES:
                    //选择支付方式返回
                    level = 4;
                    // Removes payList entries for the old pay types while payTypes still refers to
                    // them. Only then is the list replaced.
                    removeDataFromList();
                    payTypes = (List<PayType>) data.getSerializableExtra("payTypes");
                    setPaytypesInfo();
                    showOrHideVerifyLayout();
                    break;
                case TO_POINTS://积分
                    //修改等级
                    level = 2;
                    removeDataFromList("discount");
                    removeDataFromList("change");
                    removeDataFromList("points");
                    //重新选择积分后先清空抵扣金额显示
                    tv_memberPointsDeduc.setText("");
                    // pointsNum 0 means points were cleared. In that case no "points" entry is
                    // re-added and the deduction text stays empty.
                    pointsNum = data.getIntExtra("pointsNum", 0);
                    double pointsDeduc = data.getDoubleExtra("pointsDeduc", 0);
                    if (pointsNum != 0) {
                        putDatasToList(new String[]{"pay_typeid", "num"}, new Object[]{"points", pointsNum});
                        tv_memberPointsDeduc.setText("-" + CommonMethod.formatToString(pointsDeduc));
                    }
                    //判断是否需要支付验证
                    showOrHideVerifyLayout();

                    showProgressbar();
                    webUtil_Consume.onConsume_Order(user_type, memberid, orderid, payList, uptime, level, activitys);
                    break;
                case TO_ACTIVITYS://优惠列表
                    //记录选择激活的列表
                    activitys = (List<OrderActivity>) data.getSerializableExtra("activitys");
                    setActivityInfo();
                    // Level depends on whether cards are selected: 1 with no cards, 0 otherwise.
                    // payList itself is left unchanged.
                    if (cardsId.size() == 0) {
                        level = 1;
                        webUtil_Consume.onConsume_Order(user_type, memberid, orderid, payList, uptime, level, activitys);
                    } else {
                        level = 0;
                        webUtil_Consume.onConsume_Order(user_type, memberid, orderid, payList, uptime, level, activitys);
                    }
                    break;
            }
        }
    }

    private void setActivityInfo() {
        // Joins the names of activities with status 1, separated by commas, and sums their
        // positive discounts. Inactive entries contribute neither a name nor an amount.
        StringBuilder builder = new StringBuilder();
        long discount = 0;
        if (activitys != null && activitys.size() > 0) {
            for (int i = 0; i < activitys.size(); i++) {
                OrderActivity activityItem = activitys.get(i);
                if (builder.length() == 0) {
                    if (activityItem.getStatus() == 1) {
                        builder.append(activityItem.getName());
                    }
                } else {
                    if (activityItem.getStatus() == 1) {
                        builder.append("," + activityItem.getName());
                    }
                }
                if (activityItem.getStatus() == 1) {
                    if (activityItem.getDiscount() > 0) {
                        discount += activityItem.getDiscount();
                    }
                }
            }
        }

        // The description is cut to 15 characters plus "..." and wrapped in full-width
        // parentheses. For example, a 20-character name list shows its first 15 characters.
        if (CheckEmptyUtils.isEmpty(builder.toString())) {
            tvActivityDes.setText("");
        } else {
            String activityDes = builder.toString();
            tvActivityDes.setText("（" + (activityDes.length() > 15 ? (activityDes.substring(0, 15) + "...") : activityDes) + "）");
        }

        // Shows "-" plus CommonMethod.div(sum, 100.0) when the sum is positive. For example,
        // discounts 150 and 250 sum to 400, shown as the result of div(400, 100.0). It shows
        // "-0.00" when activities exist but none discount, and an empty text when there are none.
        if (activitys != null && activitys.size() > 0) {
            tvActivityDiscount.setText(discount  > 0 ? "-" + CommonMethod.div(discount, 100.0) : "-0.00");
        } else {
            tvActivityDiscount.setText("");
        }
        tvActivityDiscount.setTextColor(getResources().getColor(R.color.black));
    }

    private void setPaytypesInfo() {

        // Builds the pay-type label by joining names with "、" and dropping the trailing separator.
        // Labels over 8 characters keep 7 plus "…". For example, "Cash、WeChat" (11 characters)
        // becomes "Cash、We…".
        if (linearLayout_payTypes.getVisibility() == GONE) {
            linearLayout_payTypes.setVisibility(VISIBLE);
        }

        if (payTypes.size() > 0) {
            usePaytype = true;

            String paytypeNameString = "";
            for (PayType pt : payTypes) {
                paytypeNameString += pt.getName() + "、";
            }
            paytypeNameString = paytypeNameString.substring(0, paytypeNameString.length() - 1);
            if ((paytypeNameString.length()) > 8) {
                paytypeNameString = paytypeNameString.substring(0, 7) + "…";
            }
            tv_payTypeName.setText(paytypeNameString);
        } else {
            tv_payTypeName.setText("请选择");
            usePaytype = false;
        }
        // Only switches the layout into member mode. Clearing that mode happens in memberChange.
        if (!TextUtils.isEmpty(memberid)) {
            payTypesLayout.setIsMember(true);
        }
        payTypesLayout.addViewsByList(payTypes);
        // Any old "change" entry is dropped and re-added only when the rebuilt layout reports that
        // a pay type needs verification, so payList tracks the layout's current state.
        removeDataFromList("change");
        if (payTypesLayout.isHasNeedVerify())
            putDatasToList(new String[]{"pay_typeid"}, new Object[]{"change"});

    }

    private void changeCouponsInfo(String couponDiscountTotal) {

        // Adds one payList entry per selected coupon id, tagged as "cards". Callers remove the
        // previous entries first, so ids are not duplicated.
        putDatasToList(couponsId);

        if (couponsId.size() > 0) {
            tv_couponDiscount.setText("-" + couponDiscountTotal);//优惠券抵扣
            String couponTextString = "";

            // With one coupon, its package name is shown, cut to 5 characters plus "…" when longer
            // than 6, and that coupon's single-use flag is copied into isOnce. With several, only
            // the count is shown, for example "(3张)".
            if (couponsId.size() == 1) {
                for (Card mycard : memberCoupons) {
                    if (couponsId.contains(mycard.getCardid())) {
                        isOnce = mycard.isOnce();//获取单次使用
                        couponTextString += mycard.getPackage_name();
                        break;
                    }
                }
                if ((couponTextString.length()) > 6) {
                    couponTextString = couponTextString.substring(0, 5) + "…";
                }
                tv_coupon_name_or_size.setText("(" + couponTextString + ")");
            } else {
                tv_coupon_name_or_size.setText("(" + couponsId.size() + "张)");
            }
        } else {
            tv_coupon_name_or_size.setText("");
            tv_couponDiscount.setText("");
        }
    }

    private void changeCardsInfo(String cardDiscountTotal) {
        // Card counterpart of changeCouponsInfo, with the same naming, truncation and isOnce
        // handling, applied to cardsId and memberCards.
        putDatasToList(cardsId);

        if (cardsId.size() > 0) {
            tv_cardDiscount.setText("-" + cardDiscountTotal);//卡券抵扣
            String cardTextString = "";

            if (cardsId.size() == 1) {
                for (Card mycard : memberCards) {
                    if (cardsId.contains(mycard.getCardid())) {
                        isOnce = mycard.isOnce();//获取单次使用
                        cardTextString += mycard.getPackage_name();
                        break;
                    }
                }
                if ((cardTextString.length()) > 6) {
                    cardTextString = cardTextString.substring(0, 5) + "…";
                }
                tv_card_name_or_size.setText("(" + cardTextString + ")");
            } else {
                tv_card_name_or_size.setText("(" + cardsId.size() + "张)");
            }
        } else {
            tv_cardDiscount.setText("");//卡券抵扣
            tv_card_name_or_size.setText("");//卡券名称
        }
    }

    private void memberChange(String tempMemberid) {
        // Clears payList, all card and coupon selections and the verification state before the new
        // member's data is loaded. Earlier deductions therefore cannot leak to another customer.
        reset();
        change = 0;
        payTypesLayout.clearDatas();
        removeDataFromList("points");
        authCode = "";

        //会员变化时重置单次使用标记
        if (TextUtils.isEmpty(tempMemberid)) {
            // isOnce survives only when both the old and the new id are non-empty and equal. For
            // example, re-choosing member A keeps it, while switching from A to B or to a walk-in
            // clears it.
            isOnce = false;
        } else if (TextUtils.isEmpty(memberid)) {
            isOnce = false;
        } else if (!tempMemberid.equals(memberid)) {
            isOnce = false;
        }
        memberid = tempMemberid;
        if (!TextUtils.isEmpty(memberid)) {
            payTypesLayout.setIsMember(true);
        } else {
            payTypesLayout.setIsMember(false);
        }
        // A walk-in gets the default avatar and the undiscounted amount, then a preview is
        // requested directly because there are no member cards to fetch.
        if (TextUtils.isEmpty(memberid)) {
            memberid = "";
            user_type = "passer";

            iv_head.setImageResource(R.drawable.shouyin_touxiangsk);
            tv_memberName.setText("");
            tv_remarks.setText("");
            tv_yingFuAmount.setText(CommonMethod.formatToString(amount_all));
            member = null;

            showProgressbar();
            webUtil_Consume.onConsume_Order(user_type, memberid, orderid, payList, uptime, level, activitys);

        } else {
            // For a member, the preview runs later, after GetMemberListener and GetMemberCards
            // have loaded the member and the cards.
            getMemberInfos();
        }

    }

    private void showOrHideVerifyLayout() {
        // The verify row matters only when verification is required and payList holds cards,
        // points or change. This path reads member's mobile and pay-password flag, and
        // isNeedAuthorize is set only once a member has loaded.
        if (isNeedAuthorize && isNeedShowVerify()) {
            // A member with no mobile but with a pay password can only use the pay password. The
            // row is shown locked, without its arrow, and the password field is opened.
            if (TextUtils.isEmpty(member.getMobile()) && member.isPay_password_is_set()) {
                linearLayout_verifyType.setVisibility(VISIBLE);
                linearLayout_verifyType.setClickable(false);
                tv_verifyRightIcon.setVisibility(View.INVISIBLE);
                tv_verifyTypeName.setText(getString(R.string.payCode));
                et_payCode.setVisibility(View.VISIBLE);
                cash_type = "pay_password";

            } else if (TextUtils.isEmpty(member.getMobile()) && !member.isPay_password_is_set()) {
                // No mobile and no pay password leave no member-side check, so the row is hidden
                // and the payment falls back to "authorize".
                linearLayout_verifyType.setVisibility(GONE);
                cash_type = "authorize";//授权
            } else {
                // With a mobile, the row is shown for the cashier to choose a method, unless the
                // member was scanned. A scanned member uses "scanner" with the scanned passcode.
                linearLayout_verifyType.setVisibility(VISIBLE);
                if (ifScanner) {
                    linearLayout_verifyType.setVisibility(GONE);
                    cash_type = "scanner";
                    tv_verifyTypeName.setText(getString(R.string.sm_cash));
                    ed_dynamicPassword.setText(dy_code);
                    ed_dynamicPassword.setVisibility(GONE);
                }
            }

        } else {
            resetVerifyTypeContent();
            linearLayout_verifyType.setVisibility(GONE);
        }
    }

    /**
     * Clears every verification input and cash_type. It does not touch the row's visibility, which
     * callers set themselves.
     */
    private void resetVerifyTypeContent() {
        //授权列表
        tv_verifyTypeName.setText("");
        //动态密码
        ed_dynamicPassword.setText("");
        ed_dynamicPassword.setVisibility(GONE);
        //pay_code
        et_payCode.setText("");
        et_payCode.setVisibility(GONE);
        //验证码
        et_sms_code.setText("");
        linearLayout_sms_code.setVisibility(GONE);
        cash_type = "";
    }

    private void reset() {
        // Full reset used on member change. It clears payList, card and coupon selections and
        // their texts, stops the SMS countdown and re-enables its button, and restores the verify
        // row to clickable with its arrow.
        if (payList.size() > 0) {
            payList.clear();
        }

        linearLayout_points.setVisibility(GONE);
        tv_memberPointsDeduc.setText("");//积分清空
        if (cardsId.size() > 0) {
            cardsId.clear();
        }
        if (couponsId.size() > 0) {
            couponsId.clear();
        }
        if (memberCards.size() > 0) {
            memberCards.clear();
        }
        if (memberCoupons.size() > 0) {
            memberCoupons.clear();
        }
        cash_type = "";
        resetVerifyTypeContent();


        isGetterMsg = false;
        tv_sms_code.setTextColor(getResources().getColor(R.color.green_login));
        tv_sms_code.setText(R.string.getmsgcode);
        tv_sms_code.setEnabled(true);
        timer.cancel();

        linearLayout_verifyType.setVisibility(GONE);

        tv_cardDiscount.setText("");
        tv_couponDiscount.setText("");
        tv_card_name_or_size.setText("");
        tv_coupon_name_or_size.setText("");

        linearLayout_verifyType.setClickable(true);
        tv_verifyRightIcon.setVisibility(View.VISIBLE);
        tv_verifyTypeName.setText("");

        tv_payTypeName.setText("");
    }

    //提交收银
    @OnClick(R.id.tv_commit)
    private void commit(View v) {
        // The checks run in a fixed order and the first failing one shows its alert: empty order,
        // amount too large, the two layout states that payTypesLayout.canCommit() reports as 3 and
        // 1, then a member who needs verification but has no method chosen.
        if (amount_all == 0 && commodityNum == 0) {
            showAlertDialog_SingleModel(getResources().getString(R.string.cash_amount_zero));
        } else if (amount_all >= 10000000) {
            showAlertDialog_SingleModel(getResources().getString(R.string.cash_amount_tooMuch));
        } else if (payTypesLayout.canCommit() == 3) {
            showAlertDialog_SingleModel(getString(R.string.inputChangeError));
        } else if (payTypesLayout.canCommit() == 1) {
            showAlertDialog_SingleModel(getString(R.string.inputAuthCode));
        } else if ("member".equals(user_type) && isNeedShowVerify() && isNeedAuthorize && TextUtils.isEmpty(cash_type)) {
            showAlertDialog_SingleModel(getResources().getString(R.string.chooseVerifyType));
        } else {
            // SMS verification clears the other two inputs. It also needs a code to have been
            // requested (isGetterMsg) and typed in, otherwise commit stops with an alert.
            if ("smscode".equals(cash_type)) {
                ed_dynamicPassword.setText("");
                et_payCode.setText("");
                if (!isGetterMsg) {
                    showAlertDialog_SingleModel(getResources().getString(R.string.beforegetmsgcode));
                    return;
                }
                if (TextUtils.isEmpty(getSmsCode())) {
                    showAlertDialog_SingleModel(getResources().getString(R.string.veCodenull));
                    return;
                }
                verefyName = getString(R.string.sms_check_pay);
            }

            //添加二次确认动态密码不作为支付方式
            if ("dynamic_passcode".equals(cash_type) && isNeedAuthorize && isNeedShowVerify()) {
                et_payCode.setText("");
                et_sms_code.setText("");
                if (TextUtils.isEmpty(getDyCode())) {
                    showAlertDialog_SingleModel(getResources().getString(R.string.dynamic_passCodenull));
                    return;
                }
                verefyName = getString(R.string.dynamicpassword);
            }

            if ("pay_password".equals(cash_type) && isNeedAuthorize && isNeedShowVerify()) {
                et_sms_code.setText("");
                ed_dynamicPassword.setText("");
                if (TextUtils.isEmpty(getPayCode())) {
                    showAlertDialog_SingleModel(getResources().getString(R.string.payCodenull));
                    return;
                }
                verefyName = getString(R.string.payCode);
            }

            // A member whose verification is waived is always submitted as "authorize", whatever
            // cash_type held before.
            if ("member".equals(user_type) && !isNeedAuthorize) {
                cash_type = "authorize";
            }

            // With money still due, at least one pay type must be selected. A zero amount can be
            // submitted without one.
            if (!usePaytype && getPayMent() > 0) {
                showAlertDialog_SingleModel(getResources().getString(R.string.payTypeError));
            } else {
                // The confirmation dialog shows the displayed amount due. For members it also
                // shows the nickname and mobile; otherwise it shows the walk-in label.
                CControl_AlertDialog_Madesure.Builder builder = new CControl_AlertDialog_Madesure.Builder(this);
                builder.setTitle("请确认信息");
                builder.setJine(tv_yingFuAmount.getText().toString());
                if ("member".equals(user_type)) {
                    builder.setNickname(tv_memberName.getText().toString());
                    builder.setTelNum(member.getMobile());
                } else {
                    builder.setNickname("散客");
                }


                // The negative-slot button carries the OK label and performs the submission. The
                // positive slot is the cancel button.
                builder.setNegativeButton(getResources().getString(R.string.ok),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showProgressbar();
                                //把收款方式布局里的数据放入payList
                                List<PayType> payTypes = payTypesLayout.getPayTypes();
                                // Each pay type's old entry is removed before it is re-added, so
                                // resubmitting after an error does not double-count. Only types
                                // with a payment above zero are sent.
                                for (PayType payType : payTypes) {
                                    removeDataFromList(payType.getPaytypeid());

                                    // Type 1 also sends the amount received and the rest. Types 3
                                    // and 4 record their scanned auth code, and the last non-empty
                                    // code among them is the one sent.
                                    if (payType.getType() == 1) {

                                        if (payType.getPayment() > 0) {
                                            putDatasToList(new String[]{"amount", "pay_typeid", "payment", "rest"}, new Object[]{payType.getmInputAmount(),
                                                    payType.getPaytypeid(), payType.getPayment(), payType.getRest()});
                                        }
                                    } else if (payType.getType() == 3 || payType.getType() == 4) {
                                        if (payType.getPayment() > 0) {
                                            putDatasToList(new String[]{"pay_typeid", "payment"}, new Object[]{payType.getPaytypeid(), payType.getPayment()});

                                            if (!TextUtils.isEmpty(payType.getAuthCode())) {
                                                authCode = payType.getAuthCode();
                                            }
                                        }

                                    } else {
                                        if (payType.getPayment() > 0) {
                                            putDatasToList(new String[]{"pay_typeid", "payment"}, new Object[]{payType.getPaytypeid(), payType.getPayment()});
                                        }

                                    }

                                }

                                // The full consume call sends the memo, the verification method
                                // and inputs, payList, the token from any earlier authorization,
                                // the auth code, the layout's rounding rest, the order timestamp
                                // and the activities.
                                webUtil_Consume.onConsume_Order(user_type, memberid, getMemo(), orderid, cash_type, getSmsCode(),
                                        getDyCode(), getPayCode(), payList, "0", discount_token, authCode, payTypesLayout.getRest_moling(), uptime, activitys);
                            }
                        });

                builder.setPositiveButton(getResources().getString(R.string.cancel),
                        new android.content.DialogInterface.OnClickListener() {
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

    /**
     * 对数据重置
     *
     * @param paylist 服务器端返回的数据
     * @param check   为"2"时按返回的数据重新选定卡券
     */
    private void resetDeduction(List<Pay> paylist, String check) {
        // When check is "2", the server decides the card and coupon selection: both id lists are
        // cleared and rebuilt from its pay list. For any other check, the local selection is kept
        // and only the amounts are refreshed.
        if ("2".equals(check)) {
            cardsId.clear();
            couponsId.clear();
        }

        // Points and the deduction texts are reset so they reflect only what the server returned
        // this time.
        pointsNum = 0L;
        tv_cardDiscount.setText("");//卡券抵扣
        tv_couponDiscount.setText("");
        tv_memberPointsDeduc.setText("");//积分清空

        double cardDiscount = 0.0;
        double couponDiscount = 0.0;
        double pointDiscount = 0.0;
        long changeDiscount = 0L;

        // Sums deductions by pay_typeid. "cards" and "coupon" totals add up across entries.
        // "points" takes the last entry's num. "change" keeps the last deduction, scaled through
        // CommonMethod.getValues with 100.0 to a long.
        if (paylist != null && paylist.size() > 0) {
            for (Pay pay : paylist) {
                if ("cards".equals(pay.getPay_typeid())) {
                    if ("2".equals(check)) {
                        if (!cardsId.contains(pay.getCardid())) {
                            cardsId.add(pay.getCardid());
                        }
                    }
                    cardDiscount = CommonMethod.add(cardDiscount, pay.getDeduction());
                } else if ("coupon".equals(pay.getPay_typeid())) {
                    if ("2".equals(check)) {
                        if (!couponsId.contains(pay.getCardid())) {
                            couponsId.add(pay.getCardid());
                        }
                    }
                    couponDiscount = CommonMethod.add(couponDiscount, pay.getDeduction());
                } else if ("points".equals(pay.getPay_typeid())) {
                    pointsNum = pay.getNum();
                    pointDiscount = CommonMethod.add(pointDiscount, pay.getDeduction());
                } else if ("change".equals(pay.getPay_typeid())) {
                    changeDiscount = CommonMethod.parsDoubleToLong(CommonMethod.getValues(pay.getDeduction(), 100.0));
                }
            }
        }

        // A selected card shows its row even with a zero deduction, for example "-0.00", so the
        // choice stays visible.
        if (cardDiscount != 0 || cardsId.size() > 0) {
            tv_cardDiscount.setText("-" + CommonMethod.formatToString(cardDiscount));
        }

        if (couponDiscount != 0 || couponsId.size() > 0) {
            tv_couponDiscount.setText("-" + CommonMethod.formatToString(couponDiscount));
        }
        if (pointDiscount != 0 || pointsNum > 0) {
            tv_memberPointsDeduc.setText("-" + CommonMethod.formatToString(pointDiscount));
        }

        // The card and coupon summaries are redrawn only after a server-side reselection, which
        // also re-adds their payList entries.
        if ("2".equals(check)) {
            changeCardsInfo("" + cardDiscount);//卡券
            changeCouponsInfo("" + couponDiscount);
        }

        // The server's points figure replaces any local "points" entry, so payList matches what
        // was priced.
        if (pointsNum > 0) {
            removeDataFromList("points");
            putDatasToList(new String[]{"pay_typeid", "num"}, new Object[]{"points", pointsNum});
        }

        // Pay types are rebuilt from scratch: change first when it was applied, then the default
        // type if money remains. For example, price 30.0 with a change deduction of 3000 leaves
        // 30.0 − div(3000, 100.0) = 0, so no default is added.
        payTypes.clear();

        if (changeDiscount != 0) {
            PayType paytype = new PayType();
            paytype.setChangeAmount(CommonMethod.parsDoubleToLong(CommonMethod.getValues(change, 100.0)));//总零钱
            paytype.setPayment(changeDiscount);//使用零钱
            paytype.setName("零钱");
            paytype.setPaytypeid("change");
            payTypes.add(paytype);
        }
        if (price - CommonMethod.div(changeDiscount, 100.0) > 0 && payType_Default != null) {
            payTypes.add(payType_Default);
        }
        setPaytypesInfo();

        showOrHideVerifyLayout();
    }

    private void showUptimeDialog(Uptime_Data uptime_Data) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage("当前订单已被" + uptime_Data.getNickname() + "修改");
        // Status 0 offers a refresh of the order or going back. Status -4 offers only going back.
        // Any other status offers the order detail screen or going back.
        if (uptime_Data.getStatus() == 0) {
            builder.setNegativeButton(getResources().getString(R.string.order_refresh),
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Resetting uptime to 0 before reloading lets the next consume call
                            // use the freshly loaded timestamp.
                            uptime = 0;
                            showProgressbar();
                            webUtil_GetOrderByOrderid.onGetOrderByOrderid(orderid);
                        }
                    });
            builder.setPositiveButton(getResources().getString(R.string.back),
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            backToScences();
                        }
                    });
        } else if (uptime_Data.getStatus() == -4) {
            // Status -4 has a single back button and no path to reload or view the order.
            builder.setSingleModeWhitListener(getResources().getString(R.string.back),
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            backToScences();
                        }
                    });
        } else {
            // Opens the detail screen for this order as a "consume" record and finishes this
            // screen.
            builder.setNegativeButton(getResources().getString(R.string.order_to_detaile),
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(context, Activity_Record_Statements_Detaile.class);
                            Bundle bundle = new Bundle();
                            intent.putExtra("orderid_or_recordid", orderid);
                            intent.putExtra("source_type", "consume");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    });
            builder.setPositiveButton(getResources().getString(R.string.back),
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            backToScences();
                        }
                    });
        }

        builder.create().show();
    }

    protected void backToScences() {

        // Outside scene mode, returning broadcasts an order-count change of -1. In scene mode it
        // opens the scene list instead. Neither path finishes this screen.
        if (!config.isScene()) {
            Intent broadIntent = new Intent("order_number_change_action");
            broadIntent.putExtra("changeNumber", -1);
            sendBroadcast(broadIntent);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Scenes.class);
            startActivity(intent);
        }

    }

    /*库存不足、沽清不足提示*/
    private void showConfirmOrderDialog(List<Commodity> commoditys) {
        // Commodities with is_inventory 1 are listed as short on stock, and those with 2 as sold
        // out. Other values are left out of the message.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        for (Commodity commodity : commoditys) {
            if (commodity.getIs_inventory() == 1) {
                builder1.append(commodity.getCommodity_name() + ",");
            } else if (commodity.getIs_inventory() == 2) {
                builder2.append(commodity.getCommodity_name() + ",");
            }
        }

        StringBuilder show_mes = new StringBuilder();
        // Each list keeps its trailing comma. Lists over 15 characters are cut to 14 plus "…", and
        // both lines are always shown, even when empty.
        show_mes.append((builder1.length() > 15 ? builder1.substring(0, 14) + "…" : builder1) + "库存不足，\r\n");
        show_mes.append((builder2.length() > 15 ? builder2.substring(0, 14) + "…" : builder2) + "沽清不足，\r\n");

        builder.setMessage(show_mes.toString());
        builder.setSingleMode(getResources().getString(R.string.ok));
        builder.create().show();

    }

    class KeybroadShowListener implements OnKeybroadShowListener {

        @Override
        public void onKeybroadShowing(boolean isCover, int textSize) {
            // Scrolls only when the keyboard covers the field. The new offset is half of 50 dp in
            // pixels plus the current scroll minus half of textSize. For example, with 50 dp at
            // 100 px, scrollY 300 and textSize 40, it becomes 50 + 300 − 20 = 330.
            int scrollY = scrollView.getScrollY();
            if (isCover) {
                scrollView.setScrollY(ViewUtil.dp2px(Activity_Order_Settle.this, 50.0F) / 2 + scrollY - textSize / 2);
            }
        }
    }

    class GlobalLyoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // While the keyboard is open, the bottom bar and its two spacer views are hidden so
            // they do not ride on top of the keyboard.
            if (CommonMethod.isKeyboardShown(relativeLayout_bottom.getRootView())) {
                relativeLayout_bottom.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                view.setVisibility(GONE);
            } else {
                relativeLayout_bottom.setVisibility(VISIBLE);
                emptyView.setVisibility(VISIBLE);
                view.setVisibility(VISIBLE);
            }
        }
    }

    class ConsumeListener implements Interface_Consume {
        @Override
        public void onConsumeSuccess(String data, String check) {
            progress.dismiss();
            // Checks "1" and "2" are price previews: the pay-type row is hidden while figures are
            // refreshed, and resetDeduction shows it again via setPaytypesInfo.
            if ("1".equals(check) || "2".equals(check)) {
                if (linearLayout_payTypes.getVisibility() == VISIBLE) {
                    linearLayout_payTypes.setVisibility(GONE);
                }
                Gson gson = new Gson();
                consumeData = gson.fromJson(data, ConsumeData.class);
                // A negative price is shown and charged as 0. amount_dis keeps the unclamped
                // server price, for example -5.0 against a displayed 0.00.
                price = consumeData.getPrice();
                amount_dis = price;
                if (price < 0) {
                    price = 0;
                }
                Record_Statements record_statements = consumeData.getRecord();

                amount_dis = consumeData.getPrice();
                List<Pay> paylist = record_statements.getPaylist();

                // resetDeduction runs before changeDiscount, and the amount due is written last.
                resetDeduction(paylist, check);

                changeDiscount(paylist);

                tv_yingFuAmount.setText(CommonMethod.formatToString(price));
                // The layout receives the price scaled through CommonMethod.getValues with "100"
                // and cast to long.
                payTypesLayout.setAmount((long) CommonMethod.getValues("100", price + ""));
            } else {
                // Any other check is a completed payment. The SMS countdown is stopped and the
                // button reset so nothing keeps ticking on this screen.
                timer.cancel();
                tv_sms_code.setTextColor(getResources().getColor(R.color.green_login));
                tv_sms_code.setText(R.string.getmsgcode);
                tv_sms_code.setEnabled(true);
                isGetterMsg = false;

                // When no return screen was passed, scene mode returns to the scene list and
                // commodity mode to order editing. If neither is set, className stays empty.
                if (TextUtils.isEmpty(className)) {
                    if (config.isScene()) {
                        className = Activity_Scenes.class.getName();
                    } else if (config.isCommodity()) {
                        className = Activity_Order_Edit_New.class.getName();
                    }
                }

                Gson gson = new Gson();
                Record_Statements record = gson.fromJson(data, Record_Statements.class);
                Intent intent = new Intent(Activity_Order_Settle.this, Activity_Cash_Success.class);
                intent.putExtra("className", className);
                intent.putExtra("record", record);
                // The success screen gets the order total before any discount, not the amount
                // actually charged.
                intent.putExtra("payment", my_order.getOrder_total()); //订单总金额（优惠前）
                startActivity(intent);

                // Outside scene mode, the open-order count is decremented by broadcast, the same
                // way as in backToScences.
                if (!config.isScene()) {
                    Intent broadIntent = new Intent("order_number_change_action");
                    broadIntent.putExtra("changeNumber", -1);
                    sendBroadcast(broadIntent);
                }
            }
        }

        @Override
        public void onConsumeFailed(ResponseError errorInfo, String check) {
            progress.dismiss();
            // Error 21602 carries pricing data. With check "0" only the message is shown.
            // Otherwise it is handled like a preview and also refreshes discontPrice from the
            // server.
            if (21602 == errorInfo.errorCode) {

                if ("0".equals(check)) {
                    showAlertDialog_SingleModel(errorInfo.errorMessage);
                } else {
                    // Entered payments are cleared because the amount they were entered against
                    // has changed.
                    payTypesLayout.clearDatas();
                    if (linearLayout_payTypes.getVisibility() == GONE) {
                        linearLayout_payTypes.setVisibility(VISIBLE);
                    }
                    Gson gson = new Gson();
                    consumeData = gson.fromJson(errorInfo.data, ConsumeData.class);//得到优惠后的总价和被抵扣的总价
                    discontPrice = consumeData.getDiscount_price();
                    price = consumeData.getPrice();
                    amount_dis = price;
                    if (price < 0) {
                        price = 0;
                    }
                    Record_Statements record_statements = consumeData.getRecord();
                    changeDiscount(record_statements.getPaylist());

                    tv_yingFuAmount.setText(CommonMethod.formatToString(price));
                    payTypesLayout.setAmount((long) CommonMethod.getValues("100", price + ""));
                    // Deductions are re-read only for checks "1" and "2", which matches the
                    // success path.
                    if ("1".equals(check) || "2".equals(check)) {
                        List<Pay> paylist = record_statements.getPaylist();
                        resetDeduction(paylist, check);
                    }
                }

            } else if (20029 == errorInfo.errorCode) {
                // Error 20029 means extra authorization is needed. A Record_Statements is built
                // from the consumeData kept from the last preview, with a trimmed copy of the
                // employee, the order marked status 1, the member, the memo and a regenerated pay
                // list. It is sent to Activity_Auth, whose result returns as TO_AUTH.
                String data = errorInfo.data;
                Intent intent = new Intent(Activity_Order_Settle.this, Activity_Auth.class);
                Record_Statements record_statements = consumeData.getRecord();
                record_statements.setEmployeeid(globalInfo.getEmployeeid());
                Employee employee = globalInfo.getEmployee();
                // Only the listed employee fields are copied into a new Employee, so the record
                // carries that subset.
                Employee simpleEmployee = new Employee();
                simpleEmployee.setDescription(employee.getDescription());
                simpleEmployee.setAddtime(employee.getAddtime());
                simpleEmployee.setCashier(employee.isCashier());
                simpleEmployee.setEmployeeid(employee.getEmployeeid());
                simpleEmployee.setNickname(employee.getNickname());
                simpleEmployee.setStatus(employee.getStatus());
                simpleEmployee.setUserid(employee.getUserid());
                simpleEmployee.setShopid(employee.getShopid());
                simpleEmployee.setUser(employee.getUser());
                record_statements.setEmployee(simpleEmployee);

                my_order.setStatus(1);
                my_order.setEmployeeid(globalInfo.getEmployeeid());
                my_order.setEmployee(simpleEmployee);
                record_statements.setConsume(my_order);

                if(!CheckEmptyUtils.isEmpty(record_statements.getMemberid())){
                    record_statements.setMember(member);
                }

                // uptime is taken from the order attached just above, so the follow-up submission
                // after authorization uses that timestamp.
                uptime = record_statements.getConsume().getUptime();
                if (!CheckEmptyUtils.isEmpty(et_remarks.getText().toString())) {
                    record_statements.setMemo(et_remarks.getText().toString());
                }

                reGenConsumePayList(record_statements);
                intent.putExtra("auth_type", data);
                intent.putExtra("extras", record_statements);
                startActivityForResult(intent, TO_AUTH);
            } else if (21804 == errorInfo.errorCode) {
                // Error 21804 returns the commodities that cannot be fulfilled, shown in the stock
                // dialog.
                Gson gson = new Gson();
                Type type = new TypeToken<List<Commodity>>() {

                }.getType();
                List<Commodity> commoditys = gson.fromJson(errorInfo.data, type);
                showConfirmOrderDialog(commoditys);
            } else if (20035 == errorInfo.errorCode) {
                // Error 20035 means someone else changed the order. Uptime_Data carries who
                // changed it and a status that selects the dialog's buttons.
                Gson gson2 = new Gson();
                Uptime_Data uptime_Data = gson2.fromJson(errorInfo.data, Uptime_Data.class);
                showUptimeDialog(uptime_Data);
            } else {
                // For other errors, the pay-type entries commit() added are removed so the next
                // attempt rebuilds them, and the SMS button is re-enabled.
                List<PayType> payTypes = payTypesLayout.getPayTypes();
                for (PayType payType : payTypes) {
                    removeDataFromList(payType.getPaytypeid());
                }
                tv_sms_code.setTextColor(getResources().getColor(R.color.green_login));
                tv_sms_code.setText(R.string.getmsgcode);
                tv_sms_code.setEnabled(true);
                showAlertDialog_SingleModel(errorInfo.errorMessage);
            }

        }
    }

    private void reGenConsumePayList(Record_Statements record_statements) {

        // Rebuilds the record's pay list for the authorization screen: server entries for pay
        // types the layout holds are dropped, and one entry per layout pay type is appended in
        // their place.
        List<Pay> genPays = new ArrayList<>();
        List<Pay> pays = record_statements.getPaylist();

        // The iterator's remove is used so entries can be dropped while scanning the server list
        // in place.
        Iterator<Pay> iterator = pays.iterator();
        while (iterator.hasNext()) {
            Pay pay = iterator.next();
            for (PayType p : payTypesLayout.getPayTypes()) {
                if (p.getPaytypeid().equals(pay.getPay_typeid())) {
                    iterator.remove();
                    break;
                }
            }
        }

        genPays.addAll(pays);

        for (PayType p : payTypesLayout.getPayTypes()) {
            Pay genPay = new Pay();
            // Cash (type 1) carries the amount received, the rest, the rounding rest and tag 1,
            // and adds a separate "moling" entry when rounding is above zero.
            if (p.getType() == 1) {
                genPay.setPay_typeid(p.getPaytypeid());
                genPay.setAmount(p.getmInputAmount()); // 所收现金
                genPay.setRest(p.getRest());
                genPay.setRest_moling(payTypesLayout.getRest_moling());
                genPay.setDeduction(p.getPayment());
                genPay.setPayment(p.getPayment());
                genPay.setPay_type(p.getName());
                genPay.setPay_type_tag(1);//1表示现金
                // Rounding off ("moling") is sent as its own entry, scaled by 100 and rounded to a
                // long. For example, 0.5 becomes 50.
                if (payTypesLayout.getMoling() > 0) {
                    Pay moling = new Pay();
                    moling.setPay_typeid("moling");
                    moling.setPayment(Math.round(payTypesLayout.getMoling() * 100));
                    genPays.add(moling);
                }
            } else if ("change".equals(p.getPaytypeid())) {
                // The change entry also records the member's full change balance as
                // before_payment, scaled through CommonMethod.getValues with 100.0.
                genPay.setPay_typeid(p.getPaytypeid());
                genPay.setPay_type(p.getName());
                genPay.setDeduction(p.getPayment());
                genPay.setPayment(p.getPayment());
                genPay.setBefore_payment((long) CommonMethod.getValues(change, 100.0));
            } else {
                genPay.setPay_typeid(p.getPaytypeid());
                genPay.setPay_type(p.getName());
                genPay.setDeduction(p.getPayment());
                genPay.setPayment(p.getPayment());
            }
            genPays.add(genPay);
        }

        record_statements.setPaylist(genPays);
    }

    public void changeDiscount(List<Pay> pay_list) {
        // Both discount rows are hidden and set to "-0.00" first, so a row appears only when the
        // current pay list contains that discount type.
        linearLayout_vip_discount.setVisibility(GONE);
        tv_vip_discount.setText("-0.00");
        linearLayout_commodity_discount.setVisibility(GONE);
        tv_commodity_discount.setText("-0.00");

        for (Pay pay : pay_list) {
            if ("vip_discount".equals(pay.getPay_typeid())) {
                tv_vip_discount.setText("-" + CommonMethod.formatToString(pay.getDeduction()));
                linearLayout_vip_discount.setVisibility(VISIBLE);
            } else if ("commodity_discount".equals(pay.getPay_typeid())) {
                tv_commodity_discount.setText("-" + CommonMethod.formatToString(pay.getDeduction()));
                linearLayout_commodity_discount.setVisibility(VISIBLE);
            }
        }
    }

    class GetMsgCodeListener implements Interface_GetMsgCode {
        @Override
        public void onGetMsgCodeSuccess() {
            // A successful request marks the code as requested, which commit() checks for SMS
            // verification, and locks the button for the 60-second countdown.
            progress.dismiss();

            isGetterMsg = true;
            tv_sms_code.setEnabled(false);
            timer.start();
        }

        @Override
        public void onGetMsgCodeFailed(String errorMessage) {
            progress.dismiss();
            isGetterMsg = false;
            showAlertDialog_SingleModel(errorMessage);
        }
    }

    private void showVerifyTypeDialog() {

        // The option tags "0", "1" and "2" map to dynamic passcode, SMS code and pay password. The
        // first two are offered only with a mobile number, and the third only when a pay password
        // is set.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
        builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
        if (member != null && !CheckEmptyUtils.isEmpty(member.getMobile())) {
            builder.addActionOtherOperation(R.string.dynamicpassword, R.color.black, "0");
            builder.addActionOtherOperation(R.string.sms_check, R.color.black, "1");
        }
        if (member != null && member.isPay_password_is_set()) {
            builder.addActionOtherOperation(R.string.payCode, R.color.black, "2");
        }

        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String path) {
                // All three inputs are hidden first, so exactly the chosen method's input is
                // visible afterwards.
                ed_dynamicPassword.setVisibility(GONE);
                linearLayout_sms_code.setVisibility(GONE);
                et_payCode.setVisibility(GONE);
                if ("0".equals(path)) {
                    tv_verifyTypeName.setText(R.string.dynamicpassword);
                    ed_dynamicPassword.setVisibility(VISIBLE);
                    cash_type = "dynamic_passcode";
                }
                if ("1".equals(path)) {
                    tv_verifyTypeName.setText(R.string.sms_check);
                    linearLayout_sms_code.setVisibility(VISIBLE);
                    cash_type = "smscode";
                }
                if ("2".equals(path)) {
                    tv_verifyTypeName.setText(R.string.payCode);
                    et_payCode.setVisibility(VISIBLE);
                    cash_type = "pay_password";//支付密码
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }


    class GetMemberListener implements Interface_GetMemberDetailByMemberId {
        @Override
        public void onGetMemberDetailByMemberIdSuccess(Member member) {
            // The default head image is shown first and replaced below when the member has a head
            // image URL.
            progress.dismiss();
            //头像
            iv_head.setImageResource(R.drawable.shouyin_touxiangmr);
            user_type = "member";
            Activity_Order_Settle.this.member = member;

            setPointsDatas(member);

            // The member's change balance becomes the total available for the change pay type.
            change = member.getChange() * 1.0;

            String headUrl = member.getHeadimg();
            if (!TextUtils.isEmpty(headUrl)) {
                imageLoader.displayImage(CommonMethod.downloadImg(headUrl, 300), iv_head, ImageLoaderUtil.createDisplayHeadImgOperatons());
            }

            tv_memberName.setText(member.getNickname());
            tv_remarks.setText(member.getShop_memo());

            consume_authorizeNum = member.getConsume_authorize();

            // Verification is waived when the member's value is 1, or when it is 3 and the shop
            // has consume authorization off. For example, a value of 3 with the shop flag on still
            // requires verification.
            if (consume_authorizeNum == 1 || ((consume_authorizeNum == 3) && !consume_authorize)) {
                cash_type = "authorize";
                isNeedAuthorize = false;
            } else {
                isNeedAuthorize = true;
            }

            //获取会员卡券信息
            showProgressbar();
            // Cards are requested with two filters, start at or before the current time in seconds
            // and status 1, ordered by "type,addtime". The JSON array is converted the same way as
            // in getDefaultPay.
            Filters filters = new Filters();
            filters.setField_name("start");
            filters.setOpertator("<=");
            filters.setValue(System.currentTimeMillis() / 1000);

            Filters filters_status = new Filters();
            filters_status.setField_name("status");
            filters_status.setOpertator("=");
            filters_status.setValue(1);

            /**获取在卡券抵扣范围内的卡券*/
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(filters);
            jsonArray.put(filters_status);
            try {
                webutil_GetCardsByMemberid.getCardByMemberid(memberid, "type,addtime", new JSONObject(new Gson().toJson(jsonArray)).getString("values"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onGetMemberDetailByMemberIdFailed(String errorMessage) {
            progress.dismiss();
            showAlertDialog_SingleModel(errorMessage);
        }
    }

    //会员卡券
    class GetMemberCards implements Interface_GetCardsByMemberid {
        @Override
        public void onGetCardsByMemberidSuccess(List<Card> cardList) {
            // Status-1 cards are split by type: "card" goes to memberCards and anything else to
            // memberCoupons. Both lists are appended to, relying on reset() having cleared them on
            // member change.
            progress.dismiss();
            if (cardList != null && cardList.size() > 0) {
                for (Card card : cardList) {
                    if ("card".equals(card.getType())) {
                        if (card.getStatus() == 1) {//可用
                            memberCards.add(card);
                        }
                    } else {
                        if (card.getStatus() == 1) {
                            memberCoupons.add(card);
                        }
                    }
                }
            }

            showProgressbar();
            // This first member preview passes "2" as its check value. resetDeduction then
            // reselects cards and coupons from the server's reply.
            webUtil_Consume.onConsume_Order(user_type, memberid, orderid, payList, uptime, "2", level, activitys);
        }

        @Override
        public void onGetCardsByMemberidFailed(ResponseError errorInfo) {
            progress.dismiss();
            showAlertDialog_SingleModel(errorInfo.errorMessage);
        }
    }

    private double getPayMent() {
        // Reads the amount back from the displayed text, using "0.00" when the text is empty. It
        // returns the result of CommonMethod.getValues with "100.00".
        String payMent = tv_yingFuAmount.getText().toString();
        if (TextUtils.isEmpty(payMent)) {
            payMent = "0.00";
        }
        return CommonMethod.getValues(payMent, "100.00");
    }

    private String getMemo() {
        return et_remarks.getText().toString();
    }

    private String getSmsCode() {
        return et_sms_code.getText().toString();
    }

    private String getDyCode() {
        return ed_dynamicPassword.getText().toString();
    }

    private String getPayCode() {
        return et_payCode.getText().toString();
    }


    //payList中含有cards、points或change时需要显示支付验证
    private boolean isNeedShowVerify() {
        // Each map is scanned for the values "cards", "points" or "change" under any key. For
        // example, {"pay_typeid":"points","num":200} matches, and coupons count too because they
        // are stored as "cards".
        boolean found = false;
        for (Map<String, Object> map : payList) {
            if (map.containsValue("cards") || map.containsValue("points") || map.containsValue("change")) {
                found = true;
                break;
            }
        }
        return found;
    }

    private boolean iscontainsValue(String value) {
        // Matches the value under any key, so a map whose card id equals the searched string would
        // also count.
        boolean found = false;
        for (Map<String, Object> map : payList) {
            if (map.containsValue(value)) {
                found = true;
                break;
            }
        }
        return found;
    }

    private void putDatasToList(String[] keys, Object[] value) {
        // keys and value are parallel arrays. A repeated key keeps its first value, for example
        // keys {"a","a"} with values {1,2} store a=1. The map is always appended, even when the
        // arrays are empty.
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keys.length; i++) {
            if (!map.containsKey(keys[i])) {
                map.put(keys[i], value[i]);
            }

        }
        payList.add(map);
    }

    private void putDatasToList(List<String> cardsId) {
        // One map per id with "cardid" and pay_typeid "cards". An empty list adds nothing.
        if (cardsId.size() > 0) {
            for (String cardid : cardsId) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("cardid", cardid);
                map.put("pay_typeid", "cards");
                payList.add(map);
            }
        }

    }

    private void removeDataFromList(String value) {
        // Removes every map that holds the value under any key. For example, removing "change"
        // drops {"pay_typeid":"change"}, and removing a card id drops that card's entry.
        Iterator<Map<String, Object>> it = payList.iterator();
        Map<String, Object> map = null;
        while (it.hasNext()) {
            map = it.next();
            if (map.containsValue(value)) {
                it.remove();
            }
        }
    }

    private void removeDataFromList(List<String> cardsId) {
        // Removes entries by each id in the given list. Callers pass cardsId or couponsId before
        // replacing them.
        if (cardsId.size() > 0) {
            for (String packageid : cardsId) {
                removeDataFromList(packageid);
            }
        }

    }

    private void removeDataFromList() {
        // Removes the entries for every id in the current payTypes. An empty or null list removes
        // nothing.
        if (payTypes != null && payTypes.size() > 0) {
            for (PayType payType : payTypes) {
                removeDataFromList(payType.getPaytypeid());
            }
        }

    }

    private void showProgressbar() {
        // progress always refers to the dialog most recently shown. The callbacks dismiss that
        // one.
        String infoString = getResources().getString(R.string.wait);
        progress = CustomerControl_ProgressBar.show(Activity_Order_Settle.this, infoString, false, null);
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder b = new CControl_AlertDialog_IOS.Builder(this);
        b.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * 添加ActionBar
     */
    private void setActionBar() {
        // Runs from onCreate before the order is loaded and again once scene_name is known, so the
        // title changes from the temporary-scene label to the scene's name.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setMaxWidth(ViewUtil.dp2px(this, 150.0F));
        title.setSingleLine(true);
        title.setText(CommonMethod.isNull(scene_name) ? "临时场景 " : scene_name);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the soft keyboard before finishing when it is showing.
                if (CommonMethod.isKeyboardShown(v.getRootView())) {
                    CommonMethod.closeKeyBoard(Activity_Order_Settle.this);
                }
                finish();
            }
        });
    }

    @Override
    public void onGetOrderByOrderidSuccess(Order order) {

        // Activities from the order are shown before the member is resolved. The member path then
        // uses them in its consume calls.
        my_order = order;

        activitys = my_order.getActivitys();
        setActivityInfo();
        progress.dismiss();
        // The order's timestamp is stored so each consume call can be checked against later edits,
        // which answer with 20035.
        uptime = order.getUptime();
        scene_name = order.getScene().getScene_name();
        setActionBar();
        // Scanner state from any earlier member pick is cleared, because memberChange below starts
        // fresh.
        dy_code = "";
        ifScanner = false;
        commodityNum = order.getCommodity_num();

        // Total is divided by 100.0 while the promotion discount is subtracted as is. For example,
        // total 5000 with discount 5.0 gives 45.0.
        amount_all = order.getTotal() / 100.0 - order.getDiscount(); //优惠后金额 = 订单总金额 - 促销优惠
        amount_dis = amount_all;
        user_type = "passer";

        // The minimum charge applies when the discounted total falls below it. For example, 45.0
        // against a minimum_charge of 6000 gives amount_all = div(6000, 100.0) = 60.0.
        if (order.getTotal() / 100.0 - order.getDiscount() < order.getMinimum_charge() / 100.0) {
            amount_all = CommonMethod.div(order.getMinimum_charge(), 100.0);//mininum_charge/100.0
        }

        // The order price row shows the order's own total before discounts, while the amount due
        // shows amount_all.
        tv_order_price.setText(CommonMethod.formatToString(order.getOrder_total() / 100.0)); //设置订单本身的总金额
        tv_yingFuAmount.setText(CommonMethod.formatToString(amount_all));

        // An order with an attached member loads that member. Otherwise memberChange("") runs the
        // walk-in preview.
        if (order.getMember() != null) {
            memberChange(order.getMember().getMemberid());
        } else {
            memberChange("");
        }

    }

    @Override
    public void onGetOrderByOrderidFailed(String errorMessage) {
        // On failure only an alert is shown. The screen keeps the amounts set during init.
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }
}
