/*
 * Runs a quick checkout screen. The cashier types an amount, may pick a member, cards, coupons,
 * points, a manual discount, marketing activities and pay types, and the server recalculates the
 * payable amount after each choice. Each choice becomes entries in payList and is sent through
 * WebUtil_Consume.onConsume with check "1" or "2"; ConsumeListener reads the reply and redraws
 * deductions and pay types through resetDeduction. commit sends the charge with check "0" and the
 * chosen verification in cash_type, and an authorization error goes to Activity_Auth and comes
 * back through onActivityResult. Click handlers, result handlers and network listeners all rewrite
 * shared fields such as payList, cardsId, couponsId, payTypes, price and level, so old payList
 * entries must be removed before new ones are added.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import centrifuge.MicroResponseBody;

import com.google.gson.Gson;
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
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.ConsumeData;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItemSnap;
import com.galrolin.merchantForAndroid.entity.OrderItems;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.RequestOrderActivity;
import com.galrolin.merchantForAndroid.entity.ResponseOrderActivity;
import com.galrolin.merchantForAndroid.functionInteface.OnKeybroadShowListener;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.receiver.MemberRecevier;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Consume;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberDetailsByMemberId;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.Webutil_GetCardsByMemberid;
import com.galrolin.merchantForAndroid.web.inter.Interface_Consume;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCardsByMemberid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberDetailByMemberId;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all checkout state in fields shared by the click handlers, onActivityResult, the debounced
 * amount watcher and the listener classes. It registers itself in GlobalInfo's list of cash
 * activities when created.
 */
public class Activity_Cash_Fast extends Activity_Base
{
    /**
     * Request codes for the screens started with startActivityForResult. onActivityResult switches
     * on them, so the values 10000 to 10010 must stay distinct.
     */
    private final int TO_DISCOUNT = 10000;
    private final int TO_AUTH = 10001;
    private final int TO_CHOOOSEMEMBER = 10002;//选择已有会员
    private final int TO_CHOOOSCARDS = 10003;
    private final int TO_CHOOOSCOUPONS = 10004;
    private final int CHOOSECOMMISSIONEMPLOY = 10005;//选择提成员工
    private final int TO_CACL = 10006;
    private final int TO_POINTS = 10007;//选择使用积分
    private final int TO_CHOOOSPAYTYPES = 10008;//选择其它支付方式
    private final int TO_AUTHCODE = 10009;//扫描授权码
    //选择营销活动
    private final int TO_ACTIVITYS = 10010;
    @BindView(R.id.et_cashAmount)//输入收银金额
    public FontEditText et_cashAmount;

    @BindView(R.id.linearLayout_commission)//提成金额和佣金
    public LinearLayout linearLayout_commission;

    @BindView(R.id.linearLayout_commission_root)//提成金额和佣金
    public LinearLayout linearLayout_commission_root;

    @BindView(R.id.linearLayout_toMembers)//选择会员/切换会员
    public LinearLayout linearlayout_toMembers;

    @BindView(R.id.linearLayout_memberDetail)//已有的会员详情
    public LinearLayout linearLayout_memberDetail;

    @BindView(R.id.linearLayout_card)//卡
    public LinearLayout linearLayout_card;
    @BindView(R.id.tv_card_name_or_size)
    public TextView tv_card_name_or_size;
    @BindView(R.id.tv_cardDiscount)
    public TextView tv_cardDiscount;

    @BindView(R.id.linearLayout_coupon)//优惠券
    public LinearLayout linearLayout_coupon;
    @BindView(R.id.tv_coupon_name_or_size)
    public TextView tv_coupon_name_or_size;
    @BindView(R.id.tv_couponDiscount)
    public TextView tv_couponDiscount;
    //卡券块
    @BindView(R.id.linearLyout_memberVouchers)
    public LinearLayout linearLyout_memberVouchers;
    @BindView(R.id.linearLayout_points)//积分
    public LinearLayout linearLayout_points;
    @BindView(R.id.tv_memberPoints)
    public TextView tv_memberPoints;
    @BindView(R.id.tv_memberPointsDeduc)
    public TextView tv_memberPointsDeduc;
    @BindView(R.id.linearLayout_payTypes)//支付方式
    public LinearLayout linearLayout_payTypes;
    //短信验证码
    @BindView(R.id.et_sms_code)
    public FontEditText et_sms_code;
    //短信验证码布局
    @BindView(R.id.linearLayout_sms_code)
    public LinearLayout linearLayout_sms_code;
    //获取短信验证码按钮
    @BindView(R.id.tv_sms_code)
    public TextView tv_sms_code;
    @BindView(R.id.ed_dynamicPassword)
    public FontEditText ed_dynamicPassword;
    @BindView(R.id.et_payCode)
    public FontEditText et_payCode;
    //提成
    @BindView(R.id.et_commisionAmount)//提成金额输入框
    public FontEditText et_commisionAmount;
    @BindView(R.id.tv_commissionName)//提成谁的名字
    public TextView tv_commissionName;
    //备注
    @BindView(R.id.et_remarks)
    public FontEditText et_remarks;
    @BindView(R.id.tv_yingFuAmount)//实付金额
    public TextView tv_yingFuAmount;
    @BindView(R.id.linearLayout_verifyType)//验证方式
    public LinearLayout linearLayout_verifyType;
    @BindView(R.id.tv_verifyTypeName)
    public TextView tv_verifyTypeName;
    @BindView(R.id.tv_verifyRightIcon)
    public TextView tv_verifyRightIcon;
    //会员详情
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_memberName)
    public TextView tv_memberName;
    @BindView(R.id.tv_remarks)
    public TextView tv_remarks;
    @BindView(R.id.tv_payTypeName)
    public TextView tv_payTypeName;

    private ImageLoader imageLoader;

    //底部确定按钮
    @BindView(R.id.tv_commit)
    public TextView tv_commit;

    @BindView(R.id.scrollView)
    public CustomerControl_ElasticScrollView scrollView;
    private long pointsNum;//使用的积分数量
    private Context context;
    private GlobalInfo globalInfo;
    private String user_type;

    /**const **/
    private final int VISIBLE = View.VISIBLE;
    private final int GONE = View.GONE;

    /**
     * Consume error code that asks for authorization. ConsumeListener.onConsumeFailed answers it
     * by opening Activity_Auth with TO_AUTH.
     */
    private final int VERIFAUTHCODE = 20029;
    //权限
    private List<String> permission = new ArrayList<>();

    /**
     * Kept in a field so onBackPressed and onDestroy can remove the same instance from the view
     * tree observer.
     */
    private GlobalLyoutListener globalLyoutListener;

    private WebUtil_GetMsgCode webUtil_GetMsgCode;
    /**
     * Sixty-second cooldown for the SMS button, ticking once a second. It is started only when the
     * SMS request succeeds, and it is cancelled by reset, by a finished charge and in onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            tv_sms_code.setTextColor(getResources().getColor(R.color.text_right_color));
            // Shows whole seconds left: 42300 ms remaining shows 42 followed by the minslater
            // string.
            tv_sms_code.setText(millisUntilFinished / 1000 + getResources().getString(R.string.minslater));
        }

        @Override
        public void onFinish()
        {
            tv_sms_code.setTextColor(getResources().getColor(R.color.green_login));
            tv_sms_code.setText(R.string.getmsgcode);
            // Re-enabling here undoes the setEnabled(false) done in GetMsgCodeListener when the
            // code was sent.
            tv_sms_code.setEnabled(true);
        }
    };
    /**
     * True only after an SMS code request has succeeded for the current member. commit rejects
     * smscode verification while it is false, and reset and a finished charge clear it.
     */
    private boolean isGetterMsg;
    /**
     * Set by setPaytypesInfo, true when at least one pay type is chosen. commit stops while it is
     * false and the payable is above zero.
     */
    private boolean usePaytype;

    /**
     * Commission in cents. It is computed in commit's confirm handler and sent with the final
     * charge, and it is 0 unless both an amount and an employee are given.
     */
    private long commission;
    private String verefyName = "授权支付";

    private String commission_employeeid = "";//提成员工id

    //营销活动相关
    private String oid = "";//营销活动单据内容oid
    @BindView(R.id.lv_activity)
    public LinearLayout llActivity;
    @BindView(R.id.tv_activity_des)
    public TextView tvActivityDes;
    @BindView(R.id.tv_activity_discount)
    public TextView tvActivityDiscount;

    private WebUtil_Consume webUtil_Consume;
    private ConsumeData consumeData;

    /**
     * Whether the current member must verify a charge. GetMemberListener sets it from the member's
     * consume_authorize value and the shop switch, and showOrHideVerifyLayout and commit read it.
     */
    private boolean isNeedAuthorize;
    private WebUtil_GetMemberDetailsByMemberId webUtil_GetMemberDetailsByMemberId;
    private String memberid;
    /**
     * Pay entries sent with every consume request. Each map is one entry, such as {pay_typeid:
     * cards, cardid: …}, {pay_typeid: points, num: …} or {pay_typeid: discount, payment: …}.
     * Entries are found and removed by any value they hold, not by key.
     */
    private List<Map<String, Object>> payList = new ArrayList<>();
    private boolean isPoint;

    /**
     * Handed to Activity_Caclulator and read back on TO_CACL, so the calculator reopens with its
     * previous expression and result.
     */
    private String caclulatorContent = "";//计算器内容
    private String caclulatorResult = "";//结果

    private int consume_authorizeNum;//判断是否授权的条件1不限制
    private boolean consume_authorize;//验证是否需要授权
    /**
     * Returned by Activity_ChooseCards. When true, picking cards drops every coupon and picking
     * coupons drops every card. Runn and a member change set it back to false.
     */
    private boolean isOnce = false;

    /**
     * Selected card and coupon ids. A check "2" reply rebuilds them from the server's pay list,
     * and the chooser screens replace them otherwise.
     */
    private List<String> cardsId = new ArrayList<>();
    private List<String> couponsId = new ArrayList<>();

    private Webutil_GetCardsByMemberid webutil_GetCardsByMemberid;
    private List<Card> memberCards = new ArrayList<>();
    private List<Card> memberCoupons = new ArrayList<>();

    /**
     * price is the payable in yuan as last known: the typed amount, then the server price clamped
     * at 0. amount_dis follows it but keeps the unclamped server value, and discount holds the
     * rate returned by Activity_Discount.
     */
    private double price;
    private double amount_dis;
    private double discount;
    private double discontPrice;//打折前的金额
    /**
     * Marketing activities returned by Activity.GenActivity or by Activity_Order_Activity_List.
     * They are sent with every consume request.
     */
    private List<OrderActivity> activitys;
    @BindView(R.id.payTypesLayout)
    public PayTypesLayout payTypesLayout;

    private double change; //顾客的零钱
    private Member member; // 用于存储 会员的信息
    private CustomerControl_ProgressBar progress;
    /**
     * Verification mode sent with the final charge: "authorize", "pay_password", "scanner",
     * "smscode", "dynamic_passcode", or empty while none is chosen.
     */
    private String cash_type;  // 授权方式  通过什么方式来支付

    private KeybroadShowListener keybroadShowListener;
    @BindView(R.id.emptyView)
    public View emptyView;
    /**
     * Shop configuration, read once in initShopConfig and used again by setPointsDatas and
     * onChoosePointsClick.
     */
    private Config config;

    /**
     * True when any payList entry holds the value "arrears". The match is by value under any key,
     * like the other payList lookups.
     */
    private boolean isContaisArrears()
    {
        boolean isConatais = false;
        Iterator<Map<String, Object>> iterator = payList.iterator();
        while (iterator.hasNext())
        {
            Map<String, Object> map = iterator.next();
            if (map.containsValue("arrears"))
            {
                isConatais = true;
                break;
            }
        }
        return isConatais;
    }

    @BindView(R.id.relativeLayout_bottom)
    public RelativeLayout relativeLayout_bottom;
    @BindView(R.id.view)
    public View view;
    private String authCode = "";//授权码

    /**
     * 收银金额（分）
     */
    private double getTotal()
    {
        // Multiplies the typed amount by 100 through CommonMethod.getValues, matching the cents
        // unit in the doc comment, so 12.50 gives 1250. An empty field gives 0.0 without calling
        // it.
        String priceStr = et_cashAmount.getText().toString();
        return !TextUtils.isEmpty(priceStr) ? CommonMethod.getValues(priceStr, "100.00") : 0.0;
    }

    /**
     * 实付金额（分）
     */
    private double getPayMent()
    {
        // Reads back the payable already shown, which is the last server answer or the manual
        // discount, instead of recomputing it. Empty text counts as 0.00.
        String payMent = tv_yingFuAmount.getText().toString();
        if (TextUtils.isEmpty(payMent))
            payMent = "0.00";
        return CommonMethod.getValues(payMent, "100.00");
    }

    private String getMemo()
    {
        return et_remarks.getText().toString();
    }

    private String getSmsCode()
    {
        return et_sms_code.getText().toString();
    }

    private String getDyCode()
    {
        return ed_dynamicPassword.getText().toString();
    }

    private String getPayCode()
    {
        return et_payCode.getText().toString();
    }

    /**
     * True when payList holds a card, points or change entry. These are the deductions for which
     * this screen asks for verification, and commit and showOrHideVerifyLayout combine the result
     * with isNeedAuthorize.
     */
    private boolean isNeedShowVerify()
    {
        boolean isNeedverify = false;
        Iterator<Map<String, Object>> iterator = payList.iterator();
        while (iterator.hasNext())
        {
            Map<String, Object> map = iterator.next();
            if (map.containsValue("cards") || map.containsValue("points") || map.containsValue("change"))
            {
                isNeedverify = true;
                break;
            }
        }
        return isNeedverify;
    }

    /**
     * General form of the lookup above: true when any payList entry has the given value under any
     * key.
     */
    private boolean iscontainsValue(String value)
    {
        boolean isNeedverify = false;
        Iterator<Map<String, Object>> iterator = payList.iterator();
        while (iterator.hasNext())
        {
            Map<String, Object> map = iterator.next();
            if (map.containsValue(value))
            {
                isNeedverify = true;
                break;
            }
        }
        return isNeedverify;
    }

    /**
     * Adds one entry from parallel arrays, where keys[i] pairs with objects[i] and a repeated key
     * keeps its first value. Existing entries are not replaced, so callers first remove the old
     * entry with removeDataFromList.
     */
    private void putDatasToList(String[] keys, Object[] objects)
    {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keys.length; i++)
        {
            if (!map.containsKey(keys[i]))
                map.put(keys[i], objects[i]);
        }
        payList.add(map);
    }

    /**
     * Adds one entry per id, each tagged pay_typeid "cards". changeCouponsInfo also passes coupon
     * ids through here, so coupon entries carry the same tag.
     */
    private void putDatasToList(List<String> cardsId)
    {
        if (cardsId.size() > 0)
        {
            for (String packageid : cardsId)
            {
                Map<String, Object> map = new HashMap<>();
                map.put("cardid", packageid);
                map.put("pay_typeid", "cards");
                payList.add(map);
            }
        }
    }

    /**
     * Removes every entry whose values include the given string. For example, "change" removes
     * both {paytypeid: change} and {pay_typeid: change}, and a card id removes that card's entry.
     * Removing through the iterator avoids a ConcurrentModificationException during the loop.
     */
    private void removeDataFromList(String value)
    {
        Iterator<Map<String, Object>> iterator = payList.iterator();
        while (iterator.hasNext())
        {
            Map<String, Object> map = iterator.next();
            if (map.containsValue(value))
                iterator.remove();
        }
    }

    /**
     * Removes the entries of the given card or coupon ids, one value lookup per id. An empty list
     * does nothing.
     */
    private void removeDataFromList(List<String> cardsId)
    {
        if (cardsId.size() > 0)
        {
            for (String packageid : cardsId)
                removeDataFromList(packageid);
        }
    }

    /**
     * Removes the entries of every pay type in payTypes. It runs before that list is replaced, so
     * stale pay type entries do not stay in payList.
     */
    private void removeDataFromList()
    {
        if (payTypes != null && payTypes.size() > 0)
        {
            for (PayType payType : payTypes)
            {
                removeDataFromList(payType.getPaytypeid());
            }
        }
    }

    private void showProgressbar()
    {
        // Stores the dialog in progress so the listener callbacks can dismiss it. A second call
        // replaces the reference.
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    /*
    * 单只有确定按钮的对话框
    * */
    private void showAlertDialog_SingleModel(String message)
    {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create()
                .show();
    }

    /**
     * Shows a prompt and returns true when no amount is typed. The chooser handlers stop when it
     * returns true.
     */
    private boolean showHintDialog()//弹框
    {
        boolean isShowDialog = false;
        if (TextUtils.isEmpty(et_cashAmount.getText().toString()))
        {
            showAlertDialog_SingleModel(getResources().getString(R.string.pleaseInput_cash_amount));
            isShowDialog = true;
        }
        return isShowDialog;
    }

    /**
     * Scrolls the form when the keyboard would cover the focused input.
     */
    class KeybroadShowListener implements OnKeybroadShowListener
    {
        @Override
        public void onKeybroadShowing(boolean isCover, int textSize)
        {
            int scrollY = scrollView.getScrollY();
            if (isCover)
            {
                // Sets an absolute scroll position. With 50dp equal to 100 px, scrollY 200 and
                // textSize 40, the result is 50 + 200 - 20 = 230.
                int scrollH = ViewUtil.dp2px(Activity_Cash_Fast.this, 50) / 2 + scrollY - (textSize / 2);
                scrollView.setScrollY(scrollH);
            }
        }
    }

    /**
     * Gives these five inputs one shared keyboard listener, so each scrolls into view when
     * focused.
     */
    private void setEditTextEvent()
    {
        keybroadShowListener = new KeybroadShowListener();
        et_payCode.setOnKeybroadShow(keybroadShowListener);
        et_remarks.setOnKeybroadShow(keybroadShowListener);
        et_sms_code.setOnKeybroadShow(keybroadShowListener);
        ed_dynamicPassword.setOnKeybroadShow(keybroadShowListener);
        et_commisionAmount.setOnKeybroadShow(keybroadShowListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_faset_new);
        ButterKnife.bind(this);
        // An empty listener still makes this view clickable, so it takes taps instead of letting
        // them reach the views beneath it.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
        //获取全局上下文对象
        imageLoader = ImageLoaderUtil.instanceImageLoader(this);
        context = this;
        // GlobalInfo is the Application object. It supplies the employee, shop, config and client
        // used later, and it keeps this activity in its list of cash activities.
        globalInfo = ((GlobalInfo) getApplicationContext());
        globalInfo.addActivityToCashActivitys(this);
        // init and initPermission read globalInfo and context, so both must be set before these
        // calls.
        init();//初始化界面
        initPermission();//初始化权限
        initGlobalListener();
        initEvent();
        setActionBar();
        setEditTextEvent();
        //注册一个广播接收者
        memberRecevier = new MemberRecevier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("memberUpdata");
        registerReceiver(memberRecevier, filter);
        memberRecevier.setOnMemberReceiver(new MemberRecevier.OnMemberReceiver()
        {
            @Override
            public void onMemberReceiver(Member member)
            {
                String imageUrl = member.getHeadimg();
                if (!TextUtils.isEmpty(imageUrl))
                    imageLoader.displayImage(CommonMethod.downloadImg(imageUrl, 300), iv_head, ImageLoaderUtil.createDisplayHeadImgOperatons());
                tv_memberName.setText(member.getNickname());
                tv_remarks.setText(member.getShop_memo());
            }
        });

    }

    private MemberRecevier memberRecevier;//会员消息接收者

    @Override
    protected void onDestroy()
    {
        // Unregistering the receiver and cancelling the timer stop them from touching views after
        // the activity is gone.
        if (memberRecevier != null)
            unregisterReceiver(memberRecevier);
        if (globalLyoutListener != null)
            relativeLayout_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(globalLyoutListener);
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Debounces the amount field. Each change cancels the pending Runn and posts it again 800 ms
     * later, so quickly typing 1, 12, 12.5 triggers one run with "12.5".
     */
    class CashAmountListener implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            if (delayRun != null)
            {
                //每次editText有变化的时候，则移除上次发出的延迟线程
                CommonMethod.getMainThreadHandler().removeCallbacks(delayRun);
            }
            //延迟800ms，如果不再输入字符，则执行该线程的run方法
            delayRun.setS(s.toString());
            CommonMethod.getMainThreadHandler().postDelayed(delayRun, 800);
        }
    }

    /**
     * One shared Runnable, so removeCallbacks in the watcher always cancels the run posted last.
     */
    private Runn delayRun = new Runn();

    /**
     * Recalculates once the amount settles. Every deduction and the pay types layout were computed
     * for the old amount, so they are cleared before marketing activities are requested, and that
     * reply then sends a new consume preview.
     */
    private class Runn implements Runnable
    {
        String text;

        public void setS(String newText)
        {
            text = newText;
        }

        @Override
        public void run()
        {
            if (TextUtils.isEmpty(text.toString()))
            {
                tv_yingFuAmount.setText("0.00");
                price = 0;
                amount_dis = 0;
            } else
            {
                tv_yingFuAmount.setText(text.toString());//先将默认值填充到实付中
                // price and amount_dis hold the typed amount in yuan until the server replies with
                // the real payable.
                price = Double.parseDouble(text.toString());
                amount_dis = Double.parseDouble(text.toString());
            }
            if (payTypesLayout.isHasNeedVerify())
            {
                showOrHideVerifyLayout();
            }
            // Selections made for the old amount are dropped, so the preview sent afterwards
            // starts from an empty pay list.
            if (payList.size() > 0)
                payList.clear();
            if (cardsId.size() > 0)
                cardsId.clear();
            if (couponsId.size() > 0)
                couponsId.clear();
            isOnce = false;
            resetVerifyTypeContent();
            payTypesLayout.clearDatas();
            // The layout takes the amount in cents, so 12.5 becomes 1250.
            payTypesLayout.setAmount((long) CommonMethod.getValues(price + "", "100"));
            linearLayout_verifyType.setVisibility(View.GONE);
            tv_memberPointsDeduc.setText("");
            tv_cardDiscount.setText("");
            tv_couponDiscount.setText("");
            // Its callback sends the consume preview, so this must run last, after the lists are
            // cleared.
            getActivityData();
        }
    }

    /**
     * The only listener on the amount field. Without it, typing would trigger no recalculation.
     */
    private void initEvent()
    {
        et_cashAmount.addTextChangedListener(new CashAmountListener());
    }

    /**
     * 获取营销活动数据
     */
    private void getActivityData()
    {
        // Sends the whole typed amount as one order line: type 2, num 100, and the price in cents
        // under the retail price key, with the oid kept from the previous reply.
        ArrayList<OrderItems> list = new ArrayList<>();
        OrderItems orderItems = new OrderItems();
        TreeMap<String, Long> map = new TreeMap<>();
        map.put("零售价", CommonMethod.parsDoubleToLong(CommonMethod.getValues(et_cashAmount.getText().toString(), "100")));
        orderItems.setType(2);
        orderItems.setNum(100);
        orderItems.setPrices(map);
        orderItems.setOid(oid);
        list.add(orderItems);
        RequestOrderActivity requestOrderActivity = new RequestOrderActivity();
        requestOrderActivity.setMemberid(memberid);
        requestOrderActivity.setOrderitems(list);
        requestOrderActivity.setPick(true);
        requestOrderActivity.setShopid(globalInfo.getShop().getShopid());
        Gson gson = new Gson();
        String json = gson.toJson(requestOrderActivity);
        // The call blocks, so it runs on a new thread and the result is handled on the main
        // thread. If it throws, the error is shown and the consume preview is sent with the
        // current activities.
        Observable<ResponseOrderActivity> o = Observable.create((ObservableEmitter<ResponseOrderActivity> e) -> {
            try {
                MicroResponseBody micro = globalInfo.getClient().micro("Activity.GenActivity", json);
                ResponseOrderActivity micro1 = new Gson().fromJson(micro.getData(), ResponseOrderActivity.class);
                e.onNext(micro1);
                e.onComplete();
            } catch (Exception e1) {
                e1.printStackTrace();
                e.onError(e1);
            }
        });

        // subscribeOn moves the call off the main thread, and observeOn brings both handlers back
        // to it, which the view updates below need.
        Observable<ResponseOrderActivity> schedule = o.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        schedule.subscribe(orderActivity -> {
                    // A reply stores the activities and the oid of the first returned item and
                    // displays them. An empty reply keeps the previous ones.
                    if (!CheckEmptyUtils.isNull(orderActivity)) {
                        activitys = orderActivity.getMessage().getActivitys();
                        List<OrderItem> orderitems = orderActivity.getMessage().getOrderitems();
                        if (orderitems != null && orderitems.size() > 0) {
                            oid = orderitems.get(0).getOid();
                        }
                        setActivityInfo();
                    }
                    // Sends the preview at level 0 with a member and level 1 without one. No
                    // preview is sent while the amount is empty.
                    if (!CheckEmptyUtils.isEmpty(memberid) && !CheckEmptyUtils.isEmpty(et_cashAmount.getText().toString())) {
                        level = 0;
                        showProgressbar();
                        webUtil_Consume.onConsume(user_type, memberid, (long) getTotal(), payList, "1", level, activitys);
                    } else if (CheckEmptyUtils.isEmpty(memberid) && !CheckEmptyUtils.isEmpty(et_cashAmount.getText().toString())){
                        level = 1;
                        showProgressbar();
                        webUtil_Consume.onConsume(user_type, memberid, (long) getTotal(), payList, "1", level, activitys);
                    }
                }, throwable -> {
                    // A failed lookup still sends the preview with the current activities, so the
                    // payable is recalculated anyway.
                    if (!TextUtils.isEmpty(throwable.getMessage()))
                        showAlertDialog_SingleModel(throwable.getMessage());
                    if (!CheckEmptyUtils.isEmpty(et_cashAmount.getText().toString())) {
                        level = CheckEmptyUtils.isEmpty(memberid) ? 1 : 0;
                        showProgressbar();
                        webUtil_Consume.onConsume(user_type, memberid, (long) getTotal(), payList, "1", level, activitys);
                    }
                }
        );
    }

    /*监听键盘弹出以控制底部布局*/
    private void initGlobalListener()
    {
        // The listener fires on every layout pass of the window. It is removed in onBackPressed
        // and onDestroy.
        globalLyoutListener = new GlobalLyoutListener();
        relativeLayout_bottom.getViewTreeObserver().addOnGlobalLayoutListener(globalLyoutListener);
    }

    @Override
    public void onBackPressed()
    {
        // Removed before the activity closes. onDestroy removes it again if it is still set.
        if (globalLyoutListener != null)
            relativeLayout_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(globalLyoutListener);
        super.onBackPressed();
    }

    private void initPermission()
    {
        // Replaces the initial empty list with the employee's permissions. Without the id checked
        // below, the avatar and the member name are disabled, and a disabled avatar no longer
        // delivers the click bound to toMemberDetail.
        permission = globalInfo.getEmployee().getPermissions();
        if (!permission.contains("e7b80fc4a9"))
        {
            iv_head.setClickable(false);
            iv_head.setEnabled(false);
            tv_memberName.setEnabled(false);
            tv_memberName.setClickable(false);
        } else
        {
            iv_head.setClickable(true);
            iv_head.setEnabled(true);
            tv_memberName.setClickable(true);
            tv_memberName.setEnabled(true);
        }
    }

    private int level;

    private List<PayType> payTypes = new ArrayList<>();

    /**
     * Wires the pay types layout and creates one web helper per request type, each with its own
     * listener. It then starts as a walk-in customer and loads the default pay type and the shop
     * settings.
     */
    private void init()
    {
        // Scanning opens CaptureActivity with toWhere 3. The code returns as TO_AUTHCODE and is
        // handed to payTypesLayout.
        payTypesLayout.setOnCaptureClickListener(new PayTypesLayout.OnCaptureClickListener()
        {
            @Override
            public void onCaptrueClcik()
            {
                Intent intent = new Intent(Activity_Cash_Fast.this, CaptureActivity.class);
                intent.putExtra("toWhere", 3);
                startActivityForResult(intent, TO_AUTHCODE);
            }
        });
        payTypesLayout.setOnChangeLinstener(new PayTypesLayout.OnChangeLinstener()
        {
            @Override
            public void onTextChange(boolean isAddChange)
            {
                //如果有零钱 则默认授权失效
                if (isAddChange)
                {
                    // The old change entry is removed first so only one remains. The verify area
                    // is then re-evaluated, because change is a deduction that can require
                    // verification.
                    removeDataFromList("change");
                    putDatasToList(new String[]{"paytypeid"}, new Object[]{"change"});
                    showOrHideVerifyLayout();
                } else
                {
                    // Without change, the verify row is hidden and the change entry dropped.
                    linearLayout_verifyType.setVisibility(View.GONE);
                    removeDataFromList("change");
                }
            }
        });
        // The consume helper serves both the previews and the final charge. Its replies all arrive
        // in ConsumeListener, which tells them apart by check.
        webUtil_GetMsgCode = new WebUtil_GetMsgCode(this, new GetMsgCodeListener());
        webUtil_Consume = new WebUtil_Consume(this, new ConsumeListener());
        webUtil_GetMemberDetailsByMemberId = new WebUtil_GetMemberDetailsByMemberId(Activity_Cash_Fast.this, new GetMemberListener());
        webutil_GetCardsByMemberid = new Webutil_GetCardsByMemberid(Activity_Cash_Fast.this, new GetMemberCards());
        // Stays "passer" until GetMemberListener sets "member". memberChange sets it back when the
        // member is cleared.
        user_type = "passer";//默认散客
        getDefaultPay();
        initShopConfig();
    }

    private PayType payType_Default;//默认的

    /**
     * Asks for pay types whose pdefault field equals true. Only when exactly one comes back is it
     * taken as the default, added to payTypes and shown.
     */
    private void getDefaultPay()
    {
        WebUtil_GetPayTypesList webUtil_GetPayTypesList = new WebUtil_GetPayTypesList(this, new Interface_GetPayTypesList()
        {
            @Override
            public void onGetPayTypesSuccess(List<PayType> listPayTypes)
            {
                if (listPayTypes != null && listPayTypes.size() == 1)
                {
                    payType_Default = listPayTypes.get(0);
                    payTypes.add(payType_Default);
                    setPaytypesInfo();
                }
            }

            @Override
            public void onGetPayTypesFailed(String errorMessage)
            {
                showAlertDialog_SingleModel(errorMessage);
            }
        });
        JSONArray jsonarr = new JSONArray();
        Filters filters_s = new Filters("pdefault", "=", true);
        jsonarr.put(filters_s);
        try
        {
            // Gson serializes the JSONArray, and the "values" field of that JSON is read back as
            // the filter string passed to getPayTypesList.
            webUtil_GetPayTypesList.getPayTypesList(new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows the spinner that GetMemberListener dismisses on either outcome.
     */
    private void getMemberInfos()
    {
        showProgressbar();
        webUtil_GetMemberDetailsByMemberId.getMemberDetailsByMemberId(memberid);
    }

    /**
     * Reads three shop switches: whether charges need authorization, whether points can be used,
     * and whether the commission section is shown.
     */
    private void initShopConfig()
    {
        config = globalInfo.getConfig();
        consume_authorize = config.isConsume_authorize();
        isPoint = config.isPoint();
        if (config.isCommission())
        {
            linearLayout_commission_root.setVisibility(View.VISIBLE);
        } else
        {
            linearLayout_commission_root.setVisibility(View.GONE);
        }
    }

    /*
    * 设置积分块的值
    * */
    private void setPointsDatas(Member member)
    {
        // The points row appears only when the member has points, points are enabled and the
        // points-to-cash rate is above zero. Otherwise it stays as reset left it, hidden.
        long points = member.getPoints();
        if (points > 0 && isPoint && config.getPoint_to_cash() > 0.0)
        {
            linearLayout_points.setVisibility(View.VISIBLE);
            tv_memberPoints.setText(getString(R.string.point) + points);
        }
    }

    /**
     * 计算器
     */
    @OnClick(R.id.et_commisionAmount)//到计算器界面
    public void toCacl(View view)
    {
        // Passes the saved expression and result so the calculator resumes. The value it returns
        // is written into the cash amount field in onActivityResult.
        Intent intent = new Intent(this, Activity_Caclulator.class);
        Bundle bundle = new Bundle();
        bundle.putString("caclulatorContent", caclulatorContent);
        bundle.putString("caclulatorResult", caclulatorResult);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, TO_CACL);
    }

    @OnClick(R.id.linearLayout_commission)//选择提成员工
    public void onChooseEmploy(View view)
    {
        // Passes the current employee id to the chooser. The result sets commission_employeeid and
        // the displayed name.
        Intent intent = new Intent(this, Activity_ChooseCommissionEmploy.class);
        intent.putExtra("commission_employeeid", commission_employeeid);
        startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
    }

    @OnClick(R.id.linearLayout_toMembers)
    public void toMembers(View view)
    {

        // isFastDoubleClick keeps a second quick tap from opening the screen twice.
        if (!CommonMethod.isFastDoubleClick())//没有快速点击
        {
            if (!showHintDialog())
            {
                // The chooser's result goes through memberChange, which clears every selection
                // tied to the previous member.
                Intent intent = new Intent(this, Activity_ChooseMember.class);
                intent.putExtra("memberid", memberid);
                startActivityForResult(intent, TO_CHOOOSEMEMBER);
            }
        }
    }

    @OnClick({R.id.linearLayout_memberDetail, R.id.iv_head})
    public void toMemberDetail(View view)
    {   //未选择会员就进行点击操作
        // Nothing happens while no member is chosen, since the detail screen needs a member id.
        if (!CommonMethod.isFastDoubleClick() && !TextUtils.isEmpty(memberid))//没有快速点击
        {
            Intent intent = new Intent();
            intent.putExtra("memberid", memberid);
            intent.setClass(this, Activity_Member_Detaile.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_translate_anim, R.anim.exit_translate_anim);
        }
    }

    @OnClick(R.id.linearLayout_card)
    public void chooseCards(View view)
    {
        if (!CommonMethod.isFastDoubleClick())//没有快速点击
        {
            if (!showHintDialog())
            {
                Intent intent = new Intent();
                // Gives the chooser everything it needs to price a selection: the member's cards,
                // the current ids, the total in cents, points in use, isOnce and the activities.
                intent.putExtra("cards", (Serializable) memberCards);
                intent.putExtra("cardsId", (Serializable) cardsId);
                if (!CheckEmptyUtils.isNull(member)) {
                    intent.putExtra("mobile", member.getMobile());
                    intent.putExtra("memberid", member.getMemberid());
                }
                intent.putExtra("total", (long) getTotal());
                intent.putExtra("cardType", "memberCard");
                intent.putExtra("points", pointsNum);
                // Under the key couponsId the chooser receives the other kind's selection: coupons
                // here, cards in chooseCoupons.
                intent.putExtra("couponsId", (Serializable) couponsId);
                intent.putExtra("isOnce", isOnce);
                //营销活动
                intent.putExtra("activityitems", (Serializable) activitys);
                intent.setClass(this, Activity_ChooseCards.class);
                startActivityForResult(intent, TO_CHOOOSCARDS);
            }
        }
    }

    @OnClick(R.id.linearLayout_coupon)
    public void chooseCoupons(View view)
    {
        if (!CommonMethod.isFastDoubleClick())//没有快速点击
        {
            if (!showHintDialog())
            {
                Intent intent = new Intent();
                // Opens the same screen as chooseCards, fed with coupons. Here cardsId carries the
                // coupon selection and couponsId carries the card selection.
                intent.putExtra("cards", (Serializable) memberCoupons);
                intent.putExtra("cardsId", (Serializable) couponsId);
                if (!CheckEmptyUtils.isNull(member)) {
                    intent.putExtra("memberid", member.getMemberid());
                }
                intent.putExtra("total", (long) getTotal());
                intent.putExtra("cardType", "memberCoupon");
                intent.putExtra("points", pointsNum);
                intent.putExtra("couponsId", (Serializable) cardsId);
                intent.putExtra("isOnce", isOnce);
                intent.setClass(this, Activity_ChooseCards.class);
                startActivityForResult(intent, TO_CHOOOSCOUPONS);
            }
        }
    }

    /*
    *选择支付方式
    */
    @OnClick(R.id.linearLayout_payTypes)
    public void choosePayType(View view)
    {
        if (!CommonMethod.isFastDoubleClick())//没有快速点击
        {
            if (!showHintDialog())
            {
                // Arrears are offered only to a member who allows them; a walk-in customer sends
                // false.
                boolean isArrears_is_allowed = false;
                if (member != null)
                    isArrears_is_allowed = member.isArrears_is_allowed();
                Intent intent = new Intent(this, Activity_ChoosePayTypes.class);
                intent.putExtra("payTypes", (Serializable) payTypes);
                // Change balance in yuan, 0.0 when no member is loaded.
                intent.putExtra("change", change);//顾客的零钱
                intent.putExtra("isArrears_is_allowed", isArrears_is_allowed);
                startActivityForResult(intent, TO_CHOOOSPAYTYPES);
            }
        }
    }

    @OnClick(R.id.linearLayout_verifyType)
    public void chooseVerifyType(View view)
    {
        if (!CommonMethod.isFastDoubleClick())//没有快速点击
        {
            if (!showHintDialog())
            {
                showVerifyTypeDialog();
            }
        }
    }

    /**
     * 选择使用积分
     */
    @OnClick(R.id.linearLayout_points)
    public void onChoosePointsClick(View view)
    {
        if (!CommonMethod.isFastDoubleClick())//没有快速点击
        {
            if (!showHintDialog())
            {
                Intent intent = new Intent(this, Activity_EditPoints.class);
                // Reached only through the points row, which setPointsDatas shows after a member
                // is loaded.
                intent.putExtra("points", member.getPoints());
                intent.putExtra("point_to_cash", config.getPoint_to_cash());
                startActivityForResult(intent, TO_POINTS);
            }
        }
    }

    @OnClick(R.id.tv_sms_code)
    public void onGetMsgCodeClick(View view)
    {
        if (!CommonMethod.isFastDoubleClick())//没有快速点击
        {
            // Requests a code with the purpose "consume". On success the countdown starts and
            // isGetterMsg is set.
            if (!TextUtils.isEmpty(member.getMobile()))
            {
                showProgressbar();
                webUtil_GetMsgCode.getMsgCode(member.getMobile(), "consume");
            }
        }
    }

    @OnClick({R.id.linearLayout_discount, R.id.tv_yingFuAmount})
    public void onDiscountClick(View view)
    {
        if (!CommonMethod.isFastDoubleClick())//没有快速点击
        {
            if (!showHintDialog())
            {
                // The discount base is captured only while no discount entry exists. A second
                // discount therefore starts from the original payable, not the discounted one. For
                // example, a payable of 88.00 gives 8800 from getPayMent, which divides back to
                // 88.0.
                if (!iscontainsValue("discount"))
                    discontPrice = CommonMethod.div(getPayMent(), 100);
                Intent intent = new Intent();
                intent.setClass(this, Activity_Discount.class);
                intent.putExtra("amount_all", discontPrice);
                intent.putExtra("amount_dis", amount_dis);
                startActivityForResult(intent, TO_DISCOUNT);
            }
        }
    }

    /**
     * 选择营销活动
     */
    @OnClick(R.id.lv_activity)
    public void onSelectActivity()
    {
        // Builds the same single order line as getActivityData and lets the activity list screen
        // change the selection. Its result returns as TO_ACTIVITYS.
        ArrayList<OrderItems> list = new ArrayList<>();
        OrderItems orderItems = new OrderItems();
        TreeMap<String, Long> map = new TreeMap<>();
        if (CheckEmptyUtils.isEmpty(et_cashAmount.getText().toString()))
        {
            showAlertDialog_SingleModel(getString(R.string.pleaseInput_cash_amount));
        } else
        {
            map.put("零售价", CommonMethod.parsDoubleToLong(CommonMethod.getValues(et_cashAmount.getText().toString(), "100")));
            orderItems.setType(2);
            orderItems.setNum(100);
            orderItems.setPrices(map);
            orderItems.setOid(oid);
            list.add(orderItems);
            Intent intent = new Intent(this, Activity_Order_Activity_List.class);
            intent.putExtra("orderitems", list);
            intent.putExtra("memberid", memberid);
            intent.putExtra("activitys", (Serializable) activitys);
            intent.putExtra("className", Activity_Cash_Fast.class.getSimpleName());
            startActivityForResult(intent, TO_ACTIVITYS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen changes nothing.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case TO_DISCOUNT://打折返回
                    // Sends a level 3 preview. The discount is sent as a payment equal to the base
                    // minus the final amount, in cents: base 100.00 and final 85.50 give
                    // Math.round(14.5 * 100) = 1450. Change and pay type inputs are cleared
                    // because the payable moves.
                    level = 3;
                    removeDataFromList("change");
                    payTypesLayout.clearDatas();
                    authCode = "";
                    // This local amount_dis hides the field of the same name, so the field is not
                    // updated here.
                    double amount_dis = data.getDoubleExtra("discount_amount_final", 0);
                    discount = data.getDoubleExtra("discount", 0);
                    // Shows the discounted amount at once; the preview reply then replaces it.
                    tv_yingFuAmount.setText(amount_dis + "");
                    removeDataFromList("discount");//移除优惠数据
                    putDatasToList(new String[]{"pay_typeid", "payment"}, new Object[]{"discount", Math.round(CommonMethod.sub(discontPrice, amount_dis) * 100)});
                    showProgressbar();
                    webUtil_Consume.onConsume(user_type, memberid, (long) getTotal(), payList, "1", level, activitys);
                    break;
                case TO_AUTH:
                    ToastUtils toastUtils = new ToastUtils(this);
                    toastUtils.showToast(getString(R.string.authSuccess));//授权成功
                    // The token from Activity_Auth is kept and the final charge is sent again with
                    // check "0".
                    discount_token = data.getStringExtra("token");
                    showProgressbar();
                    //授权通过则再次提交消费并传入discount_token
                    webUtil_Consume.onConsume(user_type, memberid, getMemo(), (long) getTotal(), cash_type, getSmsCode(), getDyCode(), getPayCode(), payList, commission_employeeid, commission, "0", discount_token, activitys);
                    break;
                case TO_CHOOOSEMEMBER://选择已有会员
                    // Level 0. The scanner flag and dynamic passcode come from the member chooser
                    // and later preset the scanner verification.
                    level = 0;
                    String tempMemberid = data.getStringExtra("memberid");
                    ifScanner = data.getBooleanExtra("ifScanner", false);
                    dynamic_passcode = data.getStringExtra("dynamic_passcode");
                    memberChange(tempMemberid);
                    showOrHideVerifyLayout();
                    break;
                case TO_CHOOOSCARDS://选择会员卡
                    level = 1;
                    // The server recalculates points, discount and change after a card change, so
                    // their entries are removed.
                    removeDataFromList("points");
                    removeDataFromList("discount");//移除优惠数据
                    removeDataFromList("change");
                    isOnce = data.getBooleanExtra("isOnce", false);
                    // With isOnce, choosing any card drops every coupon entry and id.
                    if (isOnce)
                    {
                        List<String> tempCardsId = (List<String>) data.getSerializableExtra("cardsId");
                        if (tempCardsId != null && tempCardsId.size() > 0)
                        {
                            removeDataFromList(couponsId);//移除优惠券ID
                            couponsId.clear();
                        }
                    }
                    authCode = "";
                    showProgressbar();
                    // Old card entries must go before cardsId is replaced, or entries for
                    // deselected cards would stay in payList.
                    removeDataFromList(cardsId);
                    cardsId = (List<String>) data.getSerializableExtra("cardsId");
                    String cardDiscountTotal = data.getStringExtra("discountTotal");
                    List<Card> tempCards = (List<Card>) data.getSerializableExtra("cards");
                    memberCards.clear();
                    memberCards.addAll(tempCards);
                    // Adds entries for the new selection and updates the label before the level 1
                    // preview is sent.
                    changeCardsInfo(cardDiscountTotal);
                    webUtil_Consume.onConsume(user_type, memberid, (long) getTotal(), payList, "1", level, activitys);
                    // The verify row is shown when authorization is needed and a deduction that
                    // needs it is present. A member chosen by scanner skips the row and reuses the
                    // dynamic passcode.
                    if (isNeedAuthorize && isNeedShowVerify())
                    {
                        linearLayout_verifyType.setClickable(true);
                        linearLayout_verifyType.setVisibility(View.VISIBLE);
                        if (ifScanner)
                        {
                            linearLayout_verifyType.setVisibility(View.GONE);
                            cash_type = "scanner";
                            tv_verifyTypeName.setText(getString(R.string.sm_cash));
                            ed_dynamicPassword.setText(dynamic_passcode);
                            ed_dynamicPassword.setVisibility(View.GONE);
                        }
                    } else
                    {
                        linearLayout_verifyType.setVisibility(View.GONE);
                        resetVerifyTypeContent();
                    }
                    showOrHideVerifyLayout();
                    break;
                case TO_CHOOOSCOUPONS://选择优惠券
                    // Same flow as for cards with the roles swapped, except that the pay types
                    // layout is also cleared.
                    level = 1;
                    removeDataFromList("points");
                    removeDataFromList("discount");//移除优惠数据
                    removeDataFromList("change");
                    isOnce = data.getBooleanExtra("isOnce", false);
                    if (isOnce)
                    {
                        List<String> tempCouponsId = (List<String>) data.getSerializableExtra("cardsId");
                        if (tempCouponsId != null && tempCouponsId.size() > 0)
                        {
                            removeDataFromList(cardsId);//移除会员卡ID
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
                    webUtil_Consume.onConsume(user_type, memberid, (long) getTotal(), payList, "1", level, activitys);
                    if (isNeedAuthorize && isNeedShowVerify())
                    {
                        linearLayout_verifyType.setClickable(true);
                        linearLayout_verifyType.setVisibility(View.VISIBLE);
                        if (ifScanner)
                        {
                            linearLayout_verifyType.setVisibility(View.GONE);
                            cash_type = "scanner";
                            tv_verifyTypeName.setText(getString(R.string.sm_cash));
                            ed_dynamicPassword.setText(dynamic_passcode);
                            ed_dynamicPassword.setVisibility(View.GONE);
                        }
                    } else
                    {
                        linearLayout_verifyType.setVisibility(View.GONE);
                        resetVerifyTypeContent();
                    }
                    showOrHideVerifyLayout();
                    break;
                case CHOOSECOMMISSIONEMPLOY://选择提成员工
                    // Only stores the employee. The commission amount is read from its field at
                    // commit time.
                    commission_employeeid = data.getStringExtra("commission_employeeid");
                    tv_commissionName.setText(data.getStringExtra("commission_employeeName"));
                    break;
                case TO_CACL:
                    // 填入计算器数值 重新计算
                    String cashAmount = data.getStringExtra("cashAmount");
                    // Saves the calculator state so the next toCacl call resumes from it.
                    Bundle bundle = data.getBundleExtra("bundle");
                    caclulatorContent = bundle.getString("caclulatorContent");
                    caclulatorResult = bundle.getString("caclulatorResult");
                    // Setting the text also fires the debounced watcher, which recalculates 800 ms
                    // later. Meanwhile the layout is cleared and given the new amount in cents
                    // right away.
                    if (!TextUtils.isEmpty(cashAmount))
                        et_cashAmount.setText(CommonMethod.formatToString(cashAmount));

                    if (CheckEmptyUtils.isEmpty(et_cashAmount.getText().toString())) {
                        cashAmount = "0";
                    } else {
                        cashAmount = et_cashAmount.getText().toString();
                    }
                    payTypesLayout.clearDatas();
                    authCode = "";
                    payTypesLayout.setAmount((long) CommonMethod.getValues(cashAmount, "100"));
                    break;
                case TO_POINTS://选择积分返回
                    // Sends a level 2 preview. The points entry is rebuilt from pointsNum, and 0
                    // points leaves no entry and an empty deduction label.
                    level = 2;
                    removeDataFromList("discount");//移除优惠数据
                    removeDataFromList("change");
                    removeDataFromList("points");
                    tv_memberPointsDeduc.setText("");
                    pointsNum = data.getIntExtra("pointsNum", 0);
                    double pointsDeduc = data.getDoubleExtra("pointsDeduc", 0);
                    if (pointsNum != 0)
                    {
                        putDatasToList(new String[]{"pay_typeid", "num"}, new Object[]{"points", pointsNum});
                        tv_memberPointsDeduc.setText("-" + CommonMethod.formatToString(pointsDeduc));
                    }
                    showOrHideVerifyLayout();
                    showProgressbar();
                    webUtil_Consume.onConsume(user_type, memberid, (long) getTotal(), payList, "1", level, activitys);
                    break;
                case TO_CHOOOSPAYTYPES:
                    // 选择支付 赋值
                    level = 4;
                    // Entries of the old pay types are removed before the list is replaced, so
                    // none leak into the next request.
                    removeDataFromList();
                    payTypes = (List<PayType>) data.getSerializableExtra("payTypes");
                    setPaytypesInfo();
                    showOrHideVerifyLayout();
                    break;
                case TO_AUTHCODE:
                    // The layout keeps the scanned code, and commit reads it back through the pay
                    // type's getAuthCode.
                    String auth_code = data.getStringExtra("code");
                    payTypesLayout.setAuth_code(auth_code);
                    break;
                case TO_ACTIVITYS:
                    activitys = (List<OrderActivity>) data.getSerializableExtra("activitys");
                    List<OrderItem> activity_itemlist = (List<OrderItem>) data.getSerializableExtra("activity_itemlist");
                    // The oid is taken only when exactly one order item comes back.
                    if (activity_itemlist != null && activity_itemlist.size() == 1) {
                        oid = activity_itemlist.get(0).getOid();
                    }
                    //填使用的活动数据
                    setActivityInfo();
                    showProgressbar();
                    // Uses level 1 when no card is selected and level 0 otherwise.
                    if (cardsId.size() == 0) {
                        level = 1;
                        webUtil_Consume.onConsume(user_type, memberid, (long) getTotal(), payList, "1", level, activitys);
                    } else {
                        level = 0;
                        webUtil_Consume.onConsume(user_type, memberid, (long) getTotal(), payList, "1", level, activitys);
                    }
                    // Pay type views are rebuilt after the preview is sent, and the reply can
                    // replace payTypes again through resetDeduction.
                    setPaytypesInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 填使用的活动数据
     *
     */
    private void setActivityInfo()
    {
        // Joins the names of activities with status 1, separated by commas, and adds up their
        // positive discounts in cents.
        StringBuilder builder = new StringBuilder();
        long discount = 0;
        if (activitys != null && activitys.size() > 0)
        {
            for (int i = 0; i < activitys.size(); i++)
            {
                OrderActivity activityItem = activitys.get(i);
                // The comma test uses the builder length, so an inactive first activity does not
                // leave a leading comma.
                if (builder.length() == 0)
                {
                    if (activityItem.getStatus() == 1)
                        builder.append(activityItem.getName());
                } else
                {
                    if (activityItem.getStatus() == 1)
                        builder.append(",").append(activityItem.getName());
                }
                if (activityItem.getStatus() == 1 && activityItem.getDiscount() > 0)
                {
                    discount += activityItem.getDiscount();
                }
            }
        }
        if (CheckEmptyUtils.isEmpty(builder.toString()))
        {
            tvActivityDes.setText("");
        } else
        {
            String activityDes = builder.toString();
            // A name list longer than 15 characters is cut to its first 15 plus "...", all in
            // full-width brackets.
            tvActivityDes.setText("（" + (activityDes.length() > 15 ? activityDes.substring(0, 15) + "..." : activityDes) + "）");
        }
        if (activitys != null && activitys.size() > 0)
        {
            // Two active activities worth 300 and 200 give 500, shown after a minus sign as 500
            // divided by 100. With activities but no positive discount it shows -0.00, and with
            // none the label is empty.
            tvActivityDiscount.setText(discount > 0 ? "-" + CommonMethod.div(discount, 100) : "-0.00");
        } else
        {
            tvActivityDiscount.setText("");
        }
        tvActivityDiscount.setTextColor(getResources().getColor(R.color.black));
    }

    /*
    *选择会员成功之后,或清除已选择会员信息之后进行的处理
    */
    private void memberChange(String tempMemberid)
    {
        // Wipes every member-dependent selection before switching, since cards, coupons, points,
        // change and verification belong to the previous member.
        reset();
        change = 0.0;
        payTypesLayout.removeAllChild();
        removeDataFromList("points");
        authCode = "";
        // isOnce is kept only when the same non-empty member is chosen again.
        if (TextUtils.isEmpty(tempMemberid))
        {
            isOnce = false;
        } else if (TextUtils.isEmpty(memberid))
        {
            isOnce = false;
        } else if (!tempMemberid.equals(memberid))
        {
            isOnce = false;
        }
        memberid = tempMemberid;
        if (!TextUtils.isEmpty(memberid))
            payTypesLayout.setIsMember(true);
        else
            payTypesLayout.setIsMember(false);
        // Clearing the member returns to walk-in mode and sends a preview at once. Choosing a
        // member loads its details, whose listener then loads its cards and sends the preview.
        if (TextUtils.isEmpty(memberid))
        {
            memberid = "";
            member = null;
            user_type = "passer";
            iv_head.setImageResource(R.drawable.shouyin_touxiangsk);
            tv_memberName.setText("");
            tv_remarks.setText("");
            showProgressbar();
            webUtil_Consume.onConsume(user_type, memberid, (long) getTotal(), payList, "1", level, activitys);
        } else
        {
            getMemberInfos();
        }
    }

    /*
    *将选择的coupons显示在coupons layout
     */
    private void changeCouponsInfo(String couponDiscountTotal)
    {
        // Adds one entry per selected coupon; callers have already removed the previous entries.
        putDatasToList(couponsId);
        if (couponsId.size() > 0)
        {
            tv_couponDiscount.setText("-" + couponDiscountTotal);
            String couponTextString = "";
            if (couponsId.size() == 1)
            {
                for (Card mycard : memberCoupons)
                {
                    if (couponsId.contains(mycard.getCardid()))
                    {
                        couponTextString += mycard.getPackage_name();
                        break;
                    }
                }
                // A name over 6 characters keeps its first 5 plus "…", so an 11-character name
                // shows 5 characters and the ellipsis. More than one coupon shows the count
                // instead.
                if (couponTextString.length() > 6)//如果大于6个字符则截取
                    couponTextString = couponTextString.substring(0, 5) + "…";
                tv_coupon_name_or_size.setText("(" + couponTextString + ")");
            } else
                tv_coupon_name_or_size.setText("(" + couponsId.size() + "张)");
        } else
        {
            tv_coupon_name_or_size.setText("");
            tv_couponDiscount.setText("");
        }
    }

    /**
     * 显示或者隐藏 授权后  隐藏布局
     */
    private void showOrHideVerifyLayout()
    {
        // Clickability is restored first because the pay_password branch below turns it off.
        linearLayout_verifyType.setClickable(true);
        // Three outcomes when verification is needed. No mobile but a pay password gives a fixed
        // pay_password row. No mobile and no password hides the row and uses authorize. With a
        // mobile the row is shown for choosing, unless the member was chosen by scanner, which
        // hides it and uses the passed passcode.
        if (isNeedAuthorize && isNeedShowVerify())//需要授权并且使用了需验证的抵扣 则显示选择界面
        {

            if (TextUtils.isEmpty(member.getMobile()) && member.isPay_password_is_set())
            {
                linearLayout_verifyType.setVisibility(View.VISIBLE);
                linearLayout_verifyType.setClickable(false);
                tv_verifyRightIcon.setVisibility(View.INVISIBLE);
                tv_verifyTypeName.setText(getString(R.string.payCode));
                et_payCode.setVisibility(View.VISIBLE);
                cash_type = "pay_password";
            } else if (TextUtils.isEmpty(member.getMobile()) && !member.isPay_password_is_set())
            {
                linearLayout_verifyType.setVisibility(View.GONE);
                cash_type = "authorize";
            } else
            {
                linearLayout_verifyType.setVisibility(View.VISIBLE);
                if (ifScanner)
                {
                    linearLayout_verifyType.setVisibility(View.GONE);
                    cash_type = "scanner";
                    tv_verifyTypeName.setText(getString(R.string.sm_cash));
                    ed_dynamicPassword.setText(dynamic_passcode);
                    ed_dynamicPassword.setVisibility(View.GONE);
                }
            }
        } else
        {
            resetVerifyTypeContent();
            linearLayout_verifyType.setVisibility(View.GONE);
        }
    }

    /**
     * 重置验证方式内容
     */
    private void resetVerifyTypeContent()
    {
        // Clears every verification input and cash_type, so commit again demands a choice when
        // verification is needed.
        tv_verifyTypeName.setText("");
        ed_dynamicPassword.setText("");
        ed_dynamicPassword.setVisibility(View.GONE);
        et_payCode.setText("");
        et_payCode.setVisibility(View.GONE);
        et_sms_code.setText("");
        linearLayout_sms_code.setVisibility(View.GONE);
        cash_type = "";
    }

    /**
     * Clears the pay list, all card and coupon data, verification, the SMS countdown and the
     * scanner preset. memberChange calls it before switching members.
     */
    private void reset()
    {
        if (payList.size() > 0)
            payList.clear();
        linearLayout_points.setVisibility(View.GONE);
        tv_memberPointsDeduc.setText("");
        if (cardsId.size() > 0)
            cardsId.clear();
        if (couponsId.size() > 0)
            couponsId.clear();
        if (memberCards.size() > 0)
            memberCards.clear();
        if (memberCoupons.size() > 0)
            memberCoupons.clear();
        cash_type = "";
        resetVerifyTypeContent();
        isGetterMsg = false;
        tv_sms_code.setTextColor(getResources().getColor(R.color.green_login));
        tv_sms_code.setText(R.string.getmsgcode);
        tv_sms_code.setEnabled(true);
        timer.cancel();
        tv_card_name_or_size.setText("");
        tv_cardDiscount.setText("");
        tv_coupon_name_or_size.setText("");
        tv_couponDiscount.setText("");
        tv_verifyRightIcon.setVisibility(View.VISIBLE);
        tv_verifyTypeName.setText("");
        tv_payTypeName.setText("");
        ifScanner = false;
        dynamic_passcode = "";
    }

    /**
     * 提交
     */
    @OnClick(R.id.tv_commit)
    public void commit(View view)
    {
        if (!CommonMethod.isFastDoubleClick())//没有快速点击
        {

            // Checks run in order and the first failure stops the submit: zero amount, amount
            // above 1000000000 cents, canCommit codes 3 and 1 from the layout, then the
            // verification inputs.
            if (getTotal() == 0)//如果未输入金额则不提交
            {
                showAlertDialog_SingleModel(getResources().getString(R.string.cash_amount_zero));
                return;
            }
            if (getTotal() > 1000000000)  //单笔消费金额超出上限
            {
                showAlertDialog_SingleModel(getResources().getString(R.string.cash_amount_tooMuch) + "==" + getTotal());
                return;
            }
            if (payTypesLayout.canCommit() == 3)
            {
                showAlertDialog_SingleModel(getString(R.string.inputChangeError));
                return;
            } else if (payTypesLayout.canCommit() == 1)
            {
                showAlertDialog_SingleModel(getString(R.string.inputAuthCode));
                return;
            }
            // A member who needs verification and has a deduction that requires it must have
            // picked a mode.
            if ("member".equals(user_type) && isNeedShowVerify() && isNeedAuthorize && TextUtils.isEmpty(cash_type))
            {
                showAlertDialog_SingleModel(getResources().getString(R.string.chooseVerifyType));
                return;
            }
            // SMS mode clears the other two inputs and needs both a sent code and a typed code.
            if ("smscode".equals(cash_type))
            {
                ed_dynamicPassword.setText("");
                et_payCode.setText("");
                if (!isGetterMsg)
                {
                    showAlertDialog_SingleModel(getResources().getString(R.string.beforegetmsgcode));
                    return;
                } else
                {
                    if (TextUtils.isEmpty(getSmsCode()))
                    {
                        showAlertDialog_SingleModel(getResources().getString(R.string.veCodenull));
                        return;
                    }
                    verefyName = getString(R.string.sms_check_pay);
                }
            }
            if ("dynamic_passcode".equals(cash_type) && isNeedAuthorize && isNeedShowVerify())
            {
                et_payCode.setText("");
                et_sms_code.setText("");
                if (TextUtils.isEmpty(getDyCode()))
                {
                    showAlertDialog_SingleModel(getResources().getString(R.string.dynamic_passCodenull));
                    return;
                } else
                {
                    verefyName = getString(R.string.dynamicpassword);
                }
            }
            if ("pay_password".equals(cash_type) && isNeedAuthorize && isNeedShowVerify())
            {
                et_sms_code.setText("");
                ed_dynamicPassword.setText("");
                if (TextUtils.isEmpty(getPayCode()))
                {
                    showAlertDialog_SingleModel(getResources().getString(R.string.payCodenull));
                    return;
                } else
                {
                    verefyName = getString(R.string.payCode);
                }
            }
            // Members who need no authorization are charged in authorize mode.
            if ("member".equals(user_type) && !isNeedAuthorize)
            {
                cash_type = "authorize";
            }
            // A positive payable needs at least one pay type.
            if (!usePaytype && getPayMent() > 0)
            {
                showAlertDialog_SingleModel(getResources().getString(R.string.payTypeError));
                return;
            } else
            {
                CControl_AlertDialog_Madesure.Builder builder = new CControl_AlertDialog_Madesure.Builder(this);
                builder.setTitle("请确认信息");
                builder.setJine(tv_yingFuAmount.getText().toString());
                if ("member".equals(user_type))
                {
                    builder.setNickname(tv_memberName.getText().toString());
                    builder.setTelNum(member.getMobile());
                } else
                {
                    builder.setNickname("散客");
                }
                builder.setNegativeButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // On confirm, pay entries are rebuilt from the layout. Each type's
                                // old entry is removed and added back only when its payment is
                                // above zero. Type 1 also carries the typed amount and rest, and
                                // types 3 and 4 may supply authCode.
                                dialog.dismiss();
                                showProgressbar();
                                List<PayType> payTypes = payTypesLayout.getPayTypes();
                                for (PayType payType : payTypes) {
                                    removeDataFromList(payType.getPaytypeid());
                                    if (payType.getType() == 1)
                                    {
                                        if (payType.getPayment() > 0)
                                            putDatasToList(new String[]{"amount", "pay_typeid", "payment", "rest"}, new Object[]{payType.getmInputAmount(), payType
                                                    .getPaytypeid(), payType.getPayment(), payType.getRest()});
                                    } else if (payType.getType() == 3 || payType.getType() == 4)//样式不同 增加验证码
                                    {
                                        if (payType.getPayment() > 0) {
                                            putDatasToList(new String[]{"pay_typeid", "payment"}, new Object[]{payType.getPaytypeid(),
                                                    payType.getPayment()});
                                            if (!TextUtils.isEmpty(payType.getAuthCode())) {
                                                authCode = payType.getAuthCode();
                                            }
                                        }
                                    } else
                                    {
                                        if (payType.getPayment() > 0)
                                            putDatasToList(new String[]{"pay_typeid", "payment"}, new Object[]{payType.getPaytypeid(), payType
                                                    .getPayment()});
                                    }
                                }
                                // Commission is set in cents only when both an amount and an
                                // employee are set, so 5.00 becomes 500; otherwise it is 0.
                                if (!TextUtils.isEmpty(et_commisionAmount.getText().toString())
                                        && !TextUtils.isEmpty(commission_employeeid)) {
                                    commission = (long) CommonMethod.getValues(et_commisionAmount.getText()
                                            .toString(), "100"); //提成

                                } else {
                                    commission = 0;
                                }
                                // Final charge with check "0". It carries the verification inputs,
                                // any token from an earlier authorization and the layout's
                                // rest_moling value, and the reply goes to ConsumeListener.
                                webUtil_Consume.onConsume(user_type, memberid, getMemo(), (long) getTotal(), cash_type, getSmsCode(), getDyCode(), getPayCode(), payList, commission_employeeid, commission, "0", discount_token, authCode, payTypesLayout.getRest_moling(), activitys);
                            }
                        });
                builder.setPositiveButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        });
                builder.create();
                builder.showIOSDialog();
            }
        }
    }

    /**
     * 切换填入抵扣信息
     */
    private void resetDeduction(List<Pay> paylist, String check)
    {
        // Redraws deduction labels and pay types from the server's pay list. With check "2" the
        // server's selection also replaces cardsId and couponsId, so automatically applied cards
        // and coupons show as selected.
        if ("2".equals(check))
        {
            cardsId.clear();
            couponsId.clear();
        }
        pointsNum = 0;
        tv_cardDiscount.setText("");
        tv_couponDiscount.setText("");
        tv_memberPointsDeduc.setText("");
        double cardDiscount = 0.0, couponDiscount = 0.0, pointDiscount = 0.0;
        long changeDiscount = 0l;
        for (Pay pay : paylist)
        {
            if ("cards".equals(pay.getPay_typeid()))
            {
                if ("2".equals(check))
                {
                    if (!cardsId.contains(pay.getCardid()))
                        cardsId.add(pay.getCardid());
                }
                // Deductions are summed per type over every matching entry.
                cardDiscount = CommonMethod.add(cardDiscount, pay.getDeduction());
            } else if ("coupon".equals(pay.getPay_typeid()))
            {
                if ("2".equals(check))
                {
                    if (!couponsId.contains(pay.getCardid()))
                        couponsId.add(pay.getCardid());
                }
                couponDiscount = CommonMethod.add(couponDiscount, pay.getDeduction());
            } else if ("points".equals(pay.getPay_typeid()))
            {
                pointsNum = pay.getNum();
                pointDiscount = CommonMethod.add(pointDiscount, pay.getDeduction());
            } else if ("change".equals(pay.getPay_typeid()))
            {
                // Change deduction in cents, so 20.00 becomes 2000.
                changeDiscount = CommonMethod.parsDoubleToLong(CommonMethod.getValues(pay.getDeduction(), 100.0));
            }
        }
        // A label appears when there is either a deduction or a selection, so a selected card with
        // no deduction still gets one.
        if (cardDiscount != 0 || cardsId.size() > 0)
            tv_cardDiscount.setText("-" + CommonMethod.formatToString(cardDiscount));
        if (couponDiscount != 0 || couponsId.size() > 0)
            tv_couponDiscount.setText("-" + CommonMethod.formatToString(couponDiscount));
        if (pointDiscount != 0 || pointsNum > 0)
            tv_memberPointsDeduc.setText("-" + CommonMethod.formatToString(pointDiscount));
        //更改信息
        if ("2".equals(check))
        {//自动使用策略重新确认
            changeCardsInfo(cardDiscount + "");
            changeCouponsInfo(couponDiscount + "");
        }
        // The points entry is rebuilt from the server's count, so the next request sends the same
        // points.
        if (pointsNum > 0)
        {
            removeDataFromList("points");//移除积分数据
            putDatasToList(new String[]{"pay_typeid", "num"}, new Object[]{"points", pointsNum});
        }
        // payTypes is rebuilt: a change pay type when change was used, plus the default type while
        // the payable exceeds the change part. With price 50.0 and change 2000, 50 - 20 = 30 > 0,
        // so the default is added too.
        payTypes.clear();
        if (changeDiscount != 0) {
            PayType paytype = new PayType();
            paytype.setChangeAmount(CommonMethod.parsDoubleToLong(CommonMethod.getValues(change, 100.0)));
            paytype.setPayment(changeDiscount);
            paytype.setName("零钱");
            paytype.setPaytypeid("change");
            payTypes.add(paytype);
        }
        if (price - CommonMethod.div(changeDiscount, 100d) > 0 && payType_Default != null)
        {
            payTypes.add(payType_Default);
        }
        setPaytypesInfo();
        showOrHideVerifyLayout();
    }

    /*
     *将选择的cards显示在cards layout
      */
    private void changeCardsInfo(String cardDiscountTotal)
    {
        // Adds entries for the selected cards, then labels the row. One card shows its shortened
        // name, 5 characters plus "…" when over 6; several cards show their count.
        putDatasToList(cardsId);
        if (cardsId.size() > 0)
        {
            tv_cardDiscount.setText("-" + cardDiscountTotal);
            String cardTextString = "";
            if (cardsId.size() == 1)
            {
                for (Card mycard : memberCards)
                {
                    if (cardsId.contains(mycard.getCardid()))
                    {
                        cardTextString += mycard.getPackage_name();
                        break;
                    }
                }
                if (cardTextString.length() > 6)//如果大于6个字符则截取
                    cardTextString = cardTextString.substring(0, 5) + "…";
                // An id with no matching card leaves the name empty, and then no brackets are
                // shown.
                if (cardTextString.length() == 0)
                    tv_card_name_or_size.setText("");
                else
                    tv_card_name_or_size.setText("(" + cardTextString + ")");
            } else
                tv_card_name_or_size.setText("(" + cardsId.size() + "张)");
        } else
        {
            tv_cardDiscount.setText("");
            tv_card_name_or_size.setText("");
        }
    }

    private void setPaytypesInfo()
    {
        // With pay types, the row is shown, usePaytype is set and the names are joined by "、".
        // Anything over 8 characters is cut to 7 plus "…"; two 3-character names give 7 characters
        // and fit.
        if (payTypes.size() > 0)
        {
            if (linearLayout_payTypes.getVisibility() == View.GONE)
                linearLayout_payTypes.setVisibility(View.VISIBLE);
            usePaytype = true;
            String paytypeNameString = "";
            for (PayType pt : payTypes) {
                paytypeNameString += pt.getName() + "、";
            }
            // Drops the trailing separator left by the loop.
            paytypeNameString = paytypeNameString.substring(0, paytypeNameString.length() - 1);
            if (paytypeNameString.length() > 8)//如果大于8个字符则截取
                paytypeNameString = paytypeNameString.substring(0, 7) + "…";
            tv_payTypeName.setText(paytypeNameString);
        } else
        {
            // Without pay types the row asks for a choice and usePaytype blocks commit. The row is
            // made visible only when price is positive.
            tv_payTypeName.setText("请选择");
            usePaytype = false;
            if (price > 0)
                linearLayout_payTypes.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(memberid))
            payTypesLayout.setIsMember(true);
        // The layout rebuilds its input views from payTypes. A change entry is added back only
        // when the layout reports a type that needs verification.
        payTypesLayout.addViewsByList(payTypes);
        removeDataFromList("change");
        if (payTypesLayout.isHasNeedVerify())
        {
            putDatasToList(new String[]{"pay_typeid"}, new Object[]{"change"});
        }
    }

    /**
     * Builds the pay list for the authorization screen. Server entries for types chosen in the
     * layout are dropped and replaced by one entry per chosen type, built from the layout's
     * inputs.
     */
    private void reGenConsumePayList(Record_Statements record_statements)
    {
        List<Pay> genPays = new ArrayList<>();
        List<Pay> pays = record_statements.getPaylist();
        Iterator<Pay> iterator = pays.iterator();
        while (iterator.hasNext())
        {
            Pay pay = iterator.next();
            for (PayType p : payTypesLayout.getPayTypes())
            {
                if (p.getPaytypeid().equals(pay.getPay_typeid()))
                {
                    iterator.remove();
                    break;
                }
            }
        }
        genPays.addAll(pays);
        for (PayType p : payTypesLayout.getPayTypes()) {
            Pay genPay = new Pay();
            if (p.getType() == 1) {
                genPay.setPay_typeid(p.getPaytypeid());
                genPay.setAmount(p.getmInputAmount());
                genPay.setRest(p.getRest());
                genPay.setRest_moling(payTypesLayout.getRest_moling());
                genPay.setDeduction(p.getPayment());
                genPay.setPayment(p.getPayment());
                genPay.setPay_type(p.getName());
                genPay.setPay_type_tag(1);

                // A rounding amount above zero is added as a separate moling entry in cents, so
                // 0.35 becomes 35.
                if (payTypesLayout.getMoling() > 0) {//抹零
                    Pay moling = new Pay();
                    moling.setPay_typeid("moling");
                    moling.setPayment(Math.round(payTypesLayout.getMoling() * 100));
                    genPays.add(moling);
                }
            } else {
                if ("change".equals(p.getPaytypeid())) {
                    genPay.setPay_typeid(p.getPaytypeid());
                    genPay.setPay_type(p.getName());
                    genPay.setDeduction(p.getPayment());
                    genPay.setPayment(p.getPayment());
                    // The change entry also records the member's change balance before paying, in
                    // cents.
                    genPay.setBefore_payment((long) CommonMethod.getValues(change, 100));
                } else {
                    genPay.setPay_typeid(p.getPaytypeid());
                    genPay.setPay_type(p.getName());
                    genPay.setDeduction(p.getPayment());
                    genPay.setPayment(p.getPayment());
                }
            }
            genPays.add(genPay);
        }
        record_statements.setPaylist(genPays);
    }

    /**
     * 验证选择支付方式
     */
    private void showVerifyTypeDialog()
    {
        // Options depend on the member: dynamic password and SMS need a mobile, and pay password
        // needs one to be set. The tapped item's tag picks the input shown and the cash_type.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
        builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
        if (member != null && !CheckEmptyUtils.isEmpty(member.getMobile()))
        {
            builder.addActionOtherOperation(R.string.dynamicpassword, R.color.black, "0");
            builder.addActionOtherOperation(R.string.sms_check, R.color.black, "1");
        }
        if (member != null && member.isPay_password_is_set())
            builder.addActionOtherOperation(R.string.payCode, R.color.black, "2");
        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag()
        {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag)
            {
                // All three inputs are hidden first so only the chosen one is visible.
                ed_dynamicPassword.setVisibility(View.GONE);
                linearLayout_sms_code.setVisibility(View.GONE);
                et_payCode.setVisibility(View.GONE);
                if ("0".equals(tag))
                {//动态密码
                    tv_verifyTypeName.setText(R.string.dynamicpassword);
                    ed_dynamicPassword.setVisibility(View.VISIBLE);
                    cash_type = "dynamic_passcode";
                }
                if ("1".equals(tag))
                {//短信验证码
                    tv_verifyTypeName.setText(R.string.sms_check);
                    linearLayout_sms_code.setVisibility(View.VISIBLE);
                    cash_type = "smscode";
                }
                if ("2".equals(tag))
                {//支付密码
                    tv_verifyTypeName.setText(R.string.payCode);
                    et_payCode.setVisibility(View.VISIBLE);
                    cash_type = "pay_password";
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Token from Activity_Auth, sent with later final charges.
     */
    private String discount_token;//授权返回的token

    /**
     * 监听收银结果
     */
    class ConsumeListener implements Interface_Consume
    {
        @Override
        public void onConsumeSuccess(String data, String check)
        {
            progress.dismiss();
            // check echoes the value passed to onConsume: "1" and "2" mark a recalculation, and
            // any other value, such as the "0" of a charge, means the charge is done.
            if ("1".equals(check) || "2".equals(check))
            {//验证确认
                if (linearLayout_payTypes.getVisibility() == View.VISIBLE)
                {
                    // The row is hidden first; setPaytypesInfo, called from resetDeduction, shows
                    // it again when pay types remain or price is positive.
                    linearLayout_payTypes.setVisibility(View.GONE);
                }
                showBootomLayout();
                tv_yingFuAmount.setText("0.00");
                consumeData = new Gson().fromJson(data, ConsumeData.class);
                // The server price becomes the payable. amount_dis keeps it unclamped, while price
                // is clamped at 0 before resetDeduction and the display use it.
                amount_dis = price;
                amount_dis = price = consumeData.getPrice();
                if (price < 0)
                    price = 0;
                Record_Statements record_statements = consumeData.getRecord();
                List<Pay> paysList = record_statements.getPaylist();
                // resetDeduction rebuilds the labels, payTypes and the layout views before the
                // payable is shown.
                resetDeduction(paysList, check);
                tv_yingFuAmount.setText(CommonMethod.formatToString(price));
                // The layout takes the payable in cents, so 30.5 becomes 3050.
                payTypesLayout.setAmount((long) CommonMethod.getValues("100", "" + price));
            } else
            {
                //收银成功 跳转成功页面
                timer.cancel();//清除定时器
                // The SMS state is reset before leaving. The success screen gets the record, the
                // total in cents and this class name, and this activity finishes.
                tv_sms_code.setTextColor(getResources().getColor(R.color.green_login));
                tv_sms_code.setText(R.string.getmsgcode);
                tv_sms_code.setEnabled(true);
                isGetterMsg = false;
                Record_Statements record = new Gson().fromJson(data, Record_Statements.class);
                Intent intent = new Intent(Activity_Cash_Fast.this, Activity_Cash_Success.class);
                intent.putExtra("className", Activity_Cash_Fast.this.getClass().getName());
                intent.putExtra("record", record);
                intent.putExtra("payment", getTotal());
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onConsumeFailed(ResponseError errorInfo, String check)
        {
            progress.dismiss();
            // With check "0" the charge just shows the message. For a preview, the error data
            // carries a recalculated price and pay list, which are applied much like a success.
            if (errorInfo.errorCode == 21602)//错误码21602 重新计算应付金额
            {
                if ("0".equals(check))
                {
                    showAlertDialog_SingleModel(errorInfo.errorMessage);
                } else
                {
                    payTypesLayout.clearDatas();
                    if (linearLayout_payTypes.getVisibility() == View.GONE)
                        linearLayout_payTypes.setVisibility(View.VISIBLE);
                    showBootomLayout();
                    consumeData = new Gson().fromJson(errorInfo.data, ConsumeData.class);
                    // discontPrice takes the server's discount_price, which onDiscountClick then
                    // uses as its base.
                    discontPrice = consumeData.getDiscount_price();
                    price = consumeData.getPrice();
                    amount_dis = price;
                    if (price < 0)
                        price = 0;
                    Record_Statements record_statements = consumeData.getRecord();
                    tv_yingFuAmount.setText(CommonMethod.formatToString(price));
                    payTypesLayout.setAmount((long) CommonMethod.getValues("100", price + ""));
                    if ("1".equals(check) || "2".equals(check))
                    {//验证确认
                        List<Pay> paysList = record_statements.getPaylist();
                        resetDeduction(paysList, check);
                    }
                }
            } else if (errorInfo.errorCode == VERIFAUTHCODE)//是否授权
            {
                // Builds a one-line order at the full total for Activity_Auth, with the record
                // taken from consumeData of an earlier recalculation. The auth type comes from the
                // error data, and the result returns as TO_AUTH.
                showBootomLayout();
                String data = errorInfo.data;
                Intent intent = new Intent(Activity_Cash_Fast.this, Activity_Auth.class);
                Record_Statements record_statements = consumeData.getRecord();
                record_statements.setEmployeeid(globalInfo.getEmployeeid());
                record_statements.setEmployee(globalInfo.getEmployee());
                Order order = new Order();
                order.setMemberid(memberid);
                order.setMember(member);
                order.setEmployeeid(globalInfo.getEmployeeid());
                Employee employee = new Employee();
                employee.setNickname(globalInfo.getEmployee().getNickname());
                employee.setEmployeeid(globalInfo.getEmployeeid());
                order.setEmployee(employee);
                // Quantity fields use 100, the same value as num in the activity request.
                order.setCommodity_num(100);
                order.setOrder_total((long) getTotal());
                order.setAddtime(System.currentTimeMillis() / 1000);
                List<OrderItem> orderItemList = new ArrayList<>();
                OrderItem orderItem = new OrderItem();
                orderItem.setAddnum(100);
                orderItem.setNum(100);
                orderItem.setType(1);
                TreeMap<String, Long> map = new TreeMap<>();
                map.put("零售价", (long) getTotal());
                orderItem.setPrices(map);
                OrderItemSnap commodity = new OrderItemSnap();
                commodity.setCommodity_name("临时商品");
                orderItem.setCommodity(commodity);
                orderItem.setTotal_price((long) getTotal());
                orderItemList.add(orderItem);
                order.setOrderItems(orderItemList);
                record_statements.setConsume(order);
                if (!CheckEmptyUtils.isEmpty(et_remarks.getText().toString())) {
                    record_statements.setMemo(et_remarks.getText().toString());
                }
                //按当前所选支付方式重新生成支付列表
                reGenConsumePayList(record_statements);
                intent.putExtra("auth_type", data);
                intent.putExtra("extras", record_statements);
                startActivityForResult(intent, TO_AUTH);
            } else
            {
                // Any other error removes the pay type entries added by commit, so the next commit
                // adds them without duplicates, and it resets the SMS button.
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

    /**
     * 监听获取短信验证码
     */
    class GetMsgCodeListener implements Interface_GetMsgCode
    {
        @Override
        public void onGetMsgCodeSuccess()
        {
            // Success disables the button and starts the countdown; its onFinish re-enables it.
            progress.dismiss();
            isGetterMsg = true;
            tv_sms_code.setEnabled(false);
            timer.start();//倒计时开始
        }

        @Override
        public void onGetMsgCodeFailed(String errorMessage)
        {
            // isGetterMsg goes back to false, so commit keeps rejecting SMS mode until a request
            // succeeds.
            progress.dismiss();
            isGetterMsg = false;
            showAlertDialog_SingleModel(errorMessage);
        }
    }

    /**
     * Preset by the member chooser. A member chosen by scanner skips the verify choice and uses
     * this passcode.
     */
    private String dynamic_passcode = "";
    private boolean ifScanner = false;

    class GetMemberListener implements Interface_GetMemberDetailByMemberId
    {
        @Override
        public void onGetMemberDetailByMemberIdSuccess(Member member) {
            progress.dismiss();
            iv_head.setImageResource(R.drawable.shouyin_touxiangmr);
            // The loaded member becomes the current customer. Header views, the points row and the
            // change balance in yuan are set from it.
            user_type = "member";//是会员
            Activity_Cash_Fast.this.member = member;
            setPointsDatas(member);
            change = member.getChange() * 1.0;
            String headUrl = member.getHeadimg();
            if (!TextUtils.isEmpty(headUrl)) {
                imageLoader.displayImage(CommonMethod.downloadImg(headUrl, 300), iv_head, ImageLoaderUtil.createDisplayHeadImgOperatons());
            }
            tv_memberName.setText(member.getNickname());
            tv_remarks.setText(member.getShop_memo());
            consume_authorizeNum = member.getConsume_authorize();
            //consume_authorizeNum=1为不需要授权  consume_authorizeNum=3 按门店设置决定是否授权
            if (consume_authorizeNum == 1 || (consume_authorizeNum == 3 && !consume_authorize)) {
                cash_type = "authorize";
                isNeedAuthorize = false;
            } else {
                // Any other value, and 3 when the shop requires authorization, sets the flag read
                // by showOrHideVerifyLayout and commit.
                isNeedAuthorize = true;
            }
            //加载会员卡券
            showProgressbar();
            // Cards are requested with two filters, start at or before now in Unix seconds and
            // status equal to 1, ordered by "type,addtime".
            Filters filters = new Filters();
            filters.

                    setField_name("start");
            filters.

                    setOpertator("<=");
            filters.

                    setValue(System.currentTimeMillis() / 1000);
            Filters filters_status = new Filters();
            filters_status.

                    setField_name("status");
            filters_status.

                    setOpertator("=");
            filters_status.

                    setValue(1);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(filters);
            jsonArray.put(filters_status);
            try {
                // Turns the JSONArray into a filter string the same way as getDefaultPay.
                webutil_GetCardsByMemberid.getCardByMemberid(memberid, "type,addtime", new JSONObject(new Gson().toJson(jsonArray)).getString("values"));
            } catch(
                    JSONException e)

            {
                e.printStackTrace();
            }
        }

        @Override
        public void onGetMemberDetailByMemberIdFailed(String errorMessage)
        {
            progress.dismiss();
            showAlertDialog_SingleModel(errorMessage);
        }
    }

    /**
     * Splits the loaded list: status 1 items of type "card" go to memberCards, other status 1
     * items to memberCoupons, and each is pre-selected by id. Rows appear only for non-empty
     * lists. A preview with check "2" follows, and resetDeduction turns its pay list into the
     * final selection.
     */
    class GetMemberCards implements Interface_GetCardsByMemberid
    {
        @Override
        public void onGetCardsByMemberidSuccess(List<Card> cardList)
        {
            progress.dismiss();
            if (cardList != null && cardList.size() > 0)
            {
                for (Card card : cardList)
                {
                    if ("card".equals(card.getType()))
                    {
                        if (card.getStatus() == 1)
                        {
                            memberCards.add(card);
                            cardsId.add(card.getCardid());
                        }
                    } else
                    {
                        if (card.getStatus() == 1)
                        {
                            memberCoupons.add(card);
                            couponsId.add(card.getCardid());
                        }
                    }
                }
            }
            if (memberCards.size() > 0)
            {
                linearLyout_memberVouchers.setVisibility(View.VISIBLE);
                linearLayout_card.setVisibility(View.VISIBLE);
            }
            if (memberCoupons.size() > 0)
            {
                linearLyout_memberVouchers.setVisibility(View.VISIBLE);
                linearLayout_coupon.setVisibility(View.VISIBLE);
            }
            // The previous spinner was dismissed above; a new one covers the preview.
            showProgressbar();
            webUtil_Consume.onConsume(user_type, memberid, (long) getTotal(), payList, "2", level, activitys);
        }

        @Override
        public void onGetCardsByMemberidFailed(ResponseError errorInfo)
        {
            // On failure the card rows stay hidden and no preview is sent.
            progress.dismiss();
            showAlertDialog_SingleModel(errorInfo.errorMessage);
        }
    }

    /**
     * 全局布局监听
     */
    class GlobalLyoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        /**
         * Hides the bottom bar and its overlays while the keyboard is open. After it closes, the
         * bar returns only when payList has entries or the layout has pay type views.
         */
        @Override
        public void onGlobalLayout()
        {
            //现在判断当前Activity的根视图，如果输入法打开
            if (CommonMethod.isKeyboardShown(relativeLayout_bottom.getRootView()))//当软件键盘出现的时候 移除按钮
            {
                relativeLayout_bottom.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                view.setVisibility(View.GONE);

            } else if (payList.size() > 0 || payTypesLayout.getChildCount() > 0)
            {
                showBootomLayout();
            }
        }
    }

    /**
     * Shows the spacer, overlay and commit bar together. ConsumeListener and the layout listener
     * call it.
     */
    private void showBootomLayout()
    {
        emptyView.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        relativeLayout_bottom.setVisibility(View.VISIBLE);
    }


    /*
   * 设置ActionBar
   *
   * */
    private void setActionBar()
    {
        //生成显示区域
        ActionBar actionBar = getActionBar();
        // Replaces the default action bar with a custom title view. Its back button closes an open
        // keyboard before finishing.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.cash_qu);
        View backButtonView = actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
        backButtonView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (CommonMethod.isKeyboardShown(v.getRootView()))
                {
                    CommonMethod.closeKeyBoard(Activity_Cash_Fast.this);
                }
                // finish skips onBackPressed, so on this path the layout listener is removed only
                // in onDestroy.
                finish();
            }
        });
    }

}
