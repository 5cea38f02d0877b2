/*
 * A vertical LinearLayout that builds one input row for each chosen PayType, stores that PayType
 * object as the row's view tag, and later reads the typed values back into the same objects. The
 * type 1 row carries the watchers that work out moling, change and cunling as amounts are typed.
 * Type 3 and 4 rows add a scan button that fires OnCaptureClickListener and later receive the
 * scanned code through setAuth_code. Each other row either clamps a "change" amount or clears the
 * type 1 field. setAmount and setIsMember should be called before addViewsByList. getPayTypes and
 * canCommit read the views again on every call and keep totals in shared fields.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.CashConfig;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Amounts held as long are at 100 times their displayed value, since they are shown through
 * formatToString(x / 100.0) or CommonMethod.div(x, 100). moling is instead a double in displayed
 * units.
 */
public class PayTypesLayout extends LinearLayout {
    /**
     * Result codes from canCommit. The first check that fails decides which code is returned.
     */
    public static final int SUCCESS          = 0;
    public static final int AUTHERROR        = 1;
    public static final int AMOUNTERROR      = 2;
    public static final int CHANGEERROR      = 3;
    public static final int AMOUNTINSUFFICIENTERROR	  = 4;

    private long             amount;                   //获取需要付款的总额
    private boolean          isMember       = false;
    private LayoutInflater   layoutInflater;
    /**
     * Written by resetPaytype from the row tagged "storeLing". It is reset to 0 whenever the rows
     * are rebuilt.
     */
    private long             storeLingOrMoling;        //放在原生editText
    private String 			 hint;
    /**
     * Holds the same PayType instances that are set as row tags, so getPayTypes updates this list
     * in place.
     */
    private List<PayType> 	 choosedPayTypes = new ArrayList<PayType>();
    /**
     * Sum of the payments of every row whose type is not 1. getPayTypes recomputes it and then
     * gives the type 1 row amount minus this sum.
     */
    private long             reduceXinJinPayment; // 需要付的现金，等于amount - reduceXinJinPayment ，仅仅现在传零数
    /**
     * Set to 3 or 4 by a row's scan button, so setAuth_code fills only the row whose scan was
     * started.
     */
    private int              payTypeType     = 0;
    private EditText et_lingAmount_cunling;
    private EditText et_xianJin;
    /**
     * Cunling amount at the stored scale. Watcher sets it with Math.round, CunLingWatcher with a
     * long cast, and resetPaytype from the "cunling" field.
     */
    private long             rest_moling;
    private TouchListener touchListener;   //该监听器为了控制当前焦点EditText显示键盘，选中文字等
    private InputMethodManager					inputManager;
    /**
     * The field that last received a computed hint. When another field gets the hint, this one
     * goes back to the default hint.
     */
    private EditText 							oldEdiText;

    private TextWatcher amounTextWatcher;   //实时计算充值现金的监听事件
    private TextWatcher 						cunlingTextWatcher;
    private TextView tv_amountTip;
    /**
     * Fractional remainder of what is still owed, in displayed units. Watcher sets it, and
     * canCommit scales it by 100 before comparing it with the totals.
     */
    private double     moling;  //零钱，由Watcher计算

    private OnChangeLinstener onChangeLinstener;
    /**
     * These two flags make onTextChange fire only when the "change" input moves between zero and
     * non-zero, not on every keystroke.
     */
    private boolean				isMoreThanZero	= false;
    private boolean				isZero			= false;


    /**
     * Only the constructor that takes an AttributeSet exists, so the view is meant to be inflated
     * from XML. The hint text and the InputMethodManager are fetched once here.
     */
    public PayTypesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutInflater = LayoutInflater.from(context);
        touchListener = new TouchListener();
        hint = context.getString(R.string.hint_inputAmount);
        setOrientation(VERTICAL);
        inputManager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));

    }

    /** 获取零钱 */
    public double getMoling() {
        return moling;
    }

    /**获取找零 */
    public long getRest_moling() {
        return rest_moling;
    }

    /** 设置条码，只能在条码扫码之后调用 */
    public void setAuth_code(String auth_code) {
        // Each top-level child is a row tagged with its PayType. The nested overload searches that
        // row's view tree for the auth code field.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            PayType payType = (PayType) view.getTag();
            if (view instanceof ViewGroup) {
                setAuth_code((ViewGroup) view, payType, auth_code);
            }
        }
    }

    /**
     * Depth-first search through a row's views. The text is written only when this row's type
     * matches the payTypeType recorded by the last scan button click.
     */
    private void setAuth_code(ViewGroup viewGroup, PayType payType, String auth_code) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                setAuth_code((ViewGroup) view, payType, auth_code);
            } else if (view instanceof EditText) {
                if ("authCode".equals(view.getTag())) {
                    if (payType.getType() == payTypeType) {
                        ((EditText) view).setText(auth_code);
                    }
                    // Stops at the first "authCode" field in this group, whether or not the type
                    // matched, so later siblings are not searched.
                    break;
                }
            }
        }
    }

    /** 设置需要付款的总额，设置之前调用*/
    public void setAmount(long amount) {
        // Keep this in the same 100-times scale as the payments. calcHint, getPayTypes, the
        // watchers and canCommit all compare against it.
        this.amount = amount;
    }

    /** 获取需要付款的总额 */
    public long getAmount() {
        return amount;
    }

    /** 设置是否是会员 */
    public void setIsMember(boolean isMember) {
        // Updates the existing tip view if rows are already built. The cunling row's visibility is
        // decided only in addViewsByList, so call this before building the rows.
        this.isMember = isMember;
        if (tv_amountTip != null) {
            if (isMember) {
                tv_amountTip.setText(getContext().getString(R.string.moling_amount));
            } else {
                tv_amountTip.setText(getContext().getString(R.string.moling_amount));
            }
        }
    }

    /** 根据集合动态生成条目
     * 需要注意的是：TextWatecher监听器在为其时关联EditText焦点，FocusListener类
     * 主要为了控制TextWatcher冲突
     * */
    public void addViewsByList(List<PayType> choosedPayTypes) {
        // 初始化
        et_xianJin = null;
        // Rebuilding drops the old rows and their watchers. For this reason et_xianJin, oldEdiText
        // and storeLingOrMoling are reset first.
        oldEdiText = null;
        storeLingOrMoling = 0;
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // An empty list hides the whole layout but is still stored below, so getPayTypes then
        // returns it right away.
        if (choosedPayTypes.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            View view;
            EditText editText;
            TextView textView;
            for (final PayType payType : choosedPayTypes) {
                // Type 1 uses its own layout with change, moling and cunling views. The tags set
                // here ("rest", "storeLing", "cunling") are what clearDatas and resetPaytype
                // search for.
                if (payType.getType() == 1) { // 个性化布局,如：充值 , 将来还需要添加其它个性化布局
                    view = layoutInflater.inflate(R.layout.paytype_child_xianjin, this, false);
                    editText = (EditText) view.findViewById(R.id.et_amount);  // 虽然命名为xianjin，实际充入余额
                    et_xianJin = editText;
                    final TextView tv_zhaoLing = (TextView) view.findViewById(R.id.tv_zhaoLing);  // 零钱
                    tv_zhaoLing.setTag("rest");
                    TextView tv_lingAmount = (TextView) view.findViewById(R.id.tv_lingAmount);    // 找零
                    tv_lingAmount.setTag("storeLing");  // 注意:storeLing虽然代表找零，其实使用过程中实际是零钱

                    LinearLayout linearLayot_cunling = (LinearLayout) view.findViewById(R.id.linearLayot_cunling);
                    et_lingAmount_cunling = (EditText) view.findViewById(R.id.et_lingAmount_cunling);
                    et_lingAmount_cunling.setTag("cunling"); // 存零

                    // Watcher and CunLingWatcher are not attached here. FocusListener attaches
                    // each one only while its field has focus, so text written by code into an
                    // unfocused field does not start a recalculation.
                    setListener(editText, tv_zhaoLing, tv_lingAmount, et_lingAmount_cunling, payType.getExdata());
                    //只要editText焦点获得发生变化，就应该触发touch事件改变其外观
                    editText.setOnTouchListener(touchListener);

                    tv_amountTip = (TextView) view.findViewById(R.id.tv_amountTip);
                    // Members see the cunling row and non-members do not. CunLingWatcher only
                    // recalculates for members.
                    if (isMember) {
                        tv_amountTip.setText(getContext().getString(R.string.moling_amount));
                        linearLayot_cunling.setVisibility(VISIBLE);
                    } else {
                        tv_amountTip.setText(getContext().getString(R.string.moling_amount));
                        linearLayot_cunling.setVisibility(GONE);
                    }
                    // The tag ties the row to its PayType, and setAuth_code, getPayTypes and
                    // calcHint rely on it.
                    view.setTag(payType);
                    addView(view);
                } else if (payType.getType() == 3) { // 支付宝

                    // Types 3 and 4 share one layout. They differ only in the payTypeType value
                    // that their scan button records.
                    view = layoutInflater.inflate(R.layout.paytype_child_alipayorweixin, this, false);

                    textView = (TextView) view.findViewById(R.id.tv_name);
                    textView.setText(payType.getName() + getContext().getString(R.string.moneyAmount));
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_autoCode);
                    textView = (TextView) view.findViewById(R.id.tv_authName);
                    textView.setText(payType.getName() + getContext().getString(R.string.authCode));
                    textView = (TextView) view.findViewById(R.id.tv_saoma);

                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCaptureClickListener != null) {
                                // Recorded before the capture callback runs, so that the following
                                // setAuth_code call targets this row.
                                payTypeType = 3;
                                onCaptureClickListener.onCaptrueClcik();
                            }
                        }
                    });

                    // Typing an amount in this row clears the type 1 field and recomputes the hint
                    // (see ReduceXianjinListener).
                    editText = (EditText) view.findViewById(R.id.et_amount);
                    ReduceXianjinListener reduceXianjinListener = new ReduceXianjinListener();
                    reduceXianjinListener.setEditText(editText);
                    editText.addTextChangedListener(reduceXianjinListener);
                    editText.setOnTouchListener(touchListener);

                    view.setTag(payType);
                    addView(view);
                } else if (payType.getType() == 4) { // 微信

                    view = layoutInflater.inflate(R.layout.paytype_child_alipayorweixin, this, false);

                    textView = (TextView) view.findViewById(R.id.tv_name);
                    textView.setText(payType.getName() + getContext().getString(R.string.moneyAmount));
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_autoCode);
                    textView = (TextView) view.findViewById(R.id.tv_authName);
                    textView.setText(payType.getName() + getContext().getString(R.string.authCode));
                    textView = (TextView) view.findViewById(R.id.tv_saoma);
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCaptureClickListener != null) {
                                payTypeType = 4;
                                onCaptureClickListener.onCaptrueClcik();
                            }
                        }
                    });

                    editText = (EditText) view.findViewById(R.id.et_amount);
                    ReduceXianjinListener reduceXianjinListener = new ReduceXianjinListener();
                    reduceXianjinListener.setEditText(editText);
                    editText.addTextChangedListener(reduceXianjinListener);
                    editText.setOnTouchListener(touchListener);

                    view.setTag(payType);
                    addView(view);
                } else {
                    view = layoutInflater.inflate(R.layout.paytype_child_other, this, false);
                    textView = (TextView) view.findViewById(R.id.tv_name); // 支付方式
                    editText = (EditText) view.findViewById(R.id.et_amount);
                    textView.setText(payType.getName());
                    //找零的时候处理
                    if ("change".equals(payType.getPaytypeid())) {
                        // A "change" row shows its available total in the label. For example, a
                        // changeTotal of 3000 is displayed as the name followed by "(30.00)". Any
                        // earlier payment is put back into the field.
                        final long changeTotal = payType.getChangeAmount();
                        final EditText et_change = editText;
                        String changeTotalStr = CommonMethod.formatToString((changeTotal / 100.0));
                        textView.setText(payType.getName() + "(" + changeTotalStr + ")");
                        if (payType.getPayment() > 0) {
                            editText.setText(CommonMethod.formatToString((payType.getPayment() / 100.0)));
                        }
                        // Unlike the Watcher, this listener stays attached all the time. The
                        // replace calls below edit the Editable, which runs afterTextChanged again
                        // with the clamped text.
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Any edit here empties the type 1 field, so its typed amount and
                                // the amounts derived from it have to be entered again.
                                if (PayTypesLayout.this.et_xianJin != null) {
                                    PayTypesLayout.this.et_xianJin.setText("");
                                }
                                calcHint(et_change);
                                if (onChangeLinstener != null) {
                                    long inputChangeAmount = 0;
                                    String input = s.toString();
                                    if (!TextUtils.isEmpty(input)) {
                                        inputChangeAmount = (long) CommonMethod.getValues(input, "100");
                                    }
                                    // The upper limit is the smaller of amount and changeTotal.
                                    // For example, with amount 5000, changeTotal 3000 and input
                                    // 4000, the text is replaced with "30.00".
                                    if (changeTotal >= amount) {
                                        if (inputChangeAmount > amount) {
                                            s.replace(0, s.length(), CommonMethod.formatToString(amount / 100.0));
                                        }
                                    } else if (inputChangeAmount > changeTotal) {
                                        s.replace(0, s.length(), CommonMethod.formatToString(changeTotal / 100.0));
                                    }
                                    // inputChangeAmount is the value before clamping. The repeated
                                    // call that the replace triggers reads the clamped value.
                                    if (inputChangeAmount > 0 && !isMoreThanZero) {
                                        onChangeLinstener.onTextChange(true);
                                        isMoreThanZero = true;
                                        isZero = false;
                                    }
                                    if (inputChangeAmount == 0 && !isZero) {
                                        onChangeLinstener.onTextChange(false);
                                        isZero = true;
                                        isMoreThanZero = false;
                                    }
                                }
                            }
                        });
                        editText.setOnTouchListener(touchListener);
                    } else {
                        editText.setText("");
                        // Rows that are not "change" start empty. Their listener clears the type 1
                        // field and updates the hint.
                        ReduceXianjinListener reduceXianjinListener = new ReduceXianjinListener();
                        reduceXianjinListener.setEditText(editText);
                        editText.addTextChangedListener(reduceXianjinListener);
                        editText.setOnTouchListener(touchListener);
                    }
                    view.setTag(payType);
                    addView(view);
                }

            }
        }
        // The list is stored only after every row is built. The same objects are the row tags.
        this.choosedPayTypes = choosedPayTypes;
        reduceXinJinPayment = 0;
    }


    /**
     * Gives the field the amount still owed, using the values the other rows currently hold. For
     * example, with amount 1000, a type 1 input of 300 and another payment of 200, the hint is
     * 5.00. A negative remainder shows "0.00".
     */
    private void calcHint(EditText editText) {
        if (oldEdiText != null) {
            if (oldEdiText != editText) {
                oldEdiText.setHint(hint);
            }
        }
        // 注意：reduceXinJinPayment的计算方式
        getPayTypes();
        // Type 1 contributes the amount typed into it, not the payment getPayTypes derived for it,
        // so the remainder reflects only what was typed.
        long inputTotal = 0;
        for (int i = 0; i < choosedPayTypes.size(); i++) {
            PayType payType = choosedPayTypes.get(i);
            if (payType.getType() == 1) {
                inputTotal += payType.getmInputAmount();
            } else {
                inputTotal += payType.getPayment();
            }
        }
        double hintPayment = CommonMethod.div((amount - inputTotal) * 1.0, 100);
        if (hintPayment < 0) {
            editText.setHint("0.00");
        } else {
            editText.setHint(CommonMethod.formatToString(hintPayment));
        }
        // Remembered so that the next call can restore this field's default hint.
        oldEdiText = editText;
    }

    private void setListener(EditText et_amount, TextView tv_zhaoLing, TextView tv_lingAmount, EditText et_lingAmount_cunling, CashConfig cash_Config) {
        // A Watcher and a CunLingWatcher are created for each type 1 row. They are stored in
        // shared fields, and CunLingWatcher re-adds itself through the cunlingTextWatcher field.
        amounTextWatcher = new Watcher(tv_zhaoLing, tv_lingAmount, et_lingAmount_cunling, cash_Config);  //得到充值事件监听器
        cunlingTextWatcher = new CunLingWatcher(tv_zhaoLing, tv_lingAmount, et_amount, cash_Config);    //得到存零事件监听器
        // 给充值输入框设置焦点事件监听器
        et_amount.setOnFocusChangeListener(new FocusListener(amounTextWatcher));
        // 给存零输入框设置焦点事件监听器
        et_lingAmount_cunling.setOnFocusChangeListener(new FocusListener(cunlingTextWatcher));

    }

    /** 清除所有数据项 */
    public void clearDatas() {
        // Clears the values on screen but does not reset the PayType objects. Their fields change
        // on the next getPayTypes call.
        reduceXinJinPayment = 0;
        // Only direct children are checked here. Rows are ViewGroups, so the work is done by the
        // recursive overload, which also clears "authCode" fields and gives the cunling field the
        // hint "0.00".
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ViewGroup) {
                clearDatas((ViewGroup) view);
            } else if (view instanceof EditText) {
                if ("value".equals(view.getTag())) {
                    ((EditText) view).setText("");
                    ((EditText) view).setHint(hint);
                } else if ("cunling".equals(view.getTag())) {
                    ((EditText) view).setText("");
                    ((EditText) view).setHint(hint);
                }
            } else if (view instanceof TextView) {
                if ("storeLing".equals(view.getTag())) {
                    ((TextView) view).setText("0.00");
                } else if ("rest".equals(view.getTag())) {
                    ((TextView) view).setText("0.00");
                }
            }
        }
    }

    /**
     * Depth-first through one row's views. Fields are matched by tag only, and views with other
     * tags are left as they are.
     */
    private void clearDatas(ViewGroup viewGroup) {
        View view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                clearDatas((ViewGroup) view);

            } else if (view instanceof EditText) {
                if ("value".equals(view.getTag())) {
                    ((EditText) view).setText("");
                    ((EditText) view).setHint(hint);
                } else if ("authCode".equals(view.getTag())) {
                    ((EditText) view).setText("");
                } else if ("cunling".equals(view.getTag())) {
                    ((EditText) view).setText("");
                    ((EditText) view).setHint("0.00");
                }
            } else if (view instanceof TextView) {
                if ("storeLing".equals(view.getTag())) {
                    ((TextView) view).setText("0.00");
                } else if ("rest".equals(view.getTag())) {
                    ((TextView) view).setText("0.00");
                }
            }
        }

    }

    /** 移除所有控件 */
    public void removeAllChild() {
        // Clears the stored list itself. That list is the one passed to addViewsByList, so the
        // caller's list is emptied as well.
        removeAllViews();
        choosedPayTypes.clear();
    }

    /** 根据输入内容返回最终集合（须先校验 输入内容是否是有效数字）
     * 充值&& 找零 返回集合： 组data{type,paytypeid,name,payment} $将字符串转开
     * 以下是该方法计算的其它已知数据
     * rest_moling
     * storeLingOrMoling
     * reduceXinJinPayment
     * */
    public List<PayType> getPayTypes() {

        // Reset before summing, because calcHint, canCommit and getAllReadyAmount each call this
        // method again.
        reduceXinJinPayment = 0;
        if (choosedPayTypes.size() == 0) {
            return choosedPayTypes;
        }
        View view;
        PayType payType;
        // First pass: copy each row's fields into its tagged PayType and add up the payments of
        // every type other than 1.
        for (int i = 0; i < getChildCount(); i++) {
            view = getChildAt(i);
            payType = (PayType) view.getTag();
            if (view instanceof ViewGroup) {
                resetPaytype((ViewGroup) view, payType);
            }
            if (payType.getType() != 1) {
                reduceXinJinPayment += payType.getPayment();
            }
        }
        // Second pass: a type 1 entry with a positive typed amount is given whatever the other
        // types leave unpaid. For example, with amount 10000, another payment of 3000 and a type 1
        // input of 10000, the type 1 payment becomes 7000.
        for (PayType p : choosedPayTypes) {
            if (p.getType() == 1 && p.getmInputAmount() > 0) {
                p.setPayment((long) (CommonMethod.sub(amount * 1.0, reduceXinJinPayment * 1.0)));
            }
        }
        return choosedPayTypes;
    }

    /**
     * 根据输入控件填充PayType数据
     */
    private void resetPaytype(ViewGroup viewGroup, PayType payType) {
        // Walks one row and writes into its PayType. An empty "value" field sets the payment to 0,
        // and for type 1 it also sets mInputAmount to 0.
        View view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                resetPaytype((ViewGroup) view, payType);
            } else if (view instanceof EditText) {
                // For type 1, payment and mInputAmount start equal here. getPayTypes may then
                // replace payment with the remaining amount.
                if ("value".equals(view.getTag())) {
                    String value = ((EditText) view).getText().toString();
                    if (!TextUtils.isEmpty(value)) {
                        payType.setPayment((long) CommonMethod.getValues(value, "100"));
                        if (payType.getType() == 1) {
                            payType.setmInputAmount((long) CommonMethod.getValues(value, "100"));
                        }
                    } else {
                        payType.setPayment(0);
                        if (payType.getType() == 1) {
                            payType.setmInputAmount(0);
                        }
                    }
                } else if ("authCode".equals(view.getTag())) {
                    String authCode = ((EditText) view).getText().toString();
                    if (!TextUtils.isEmpty(authCode)) {
                        payType.setAuthCode(authCode);
                    } else {
                        payType.setAuthCode("");
                    }
                } else if ("cunling".equals(view.getTag())) {
                    // An empty cunling field leaves rest_moling and the entry's own rest_moling
                    // unchanged.
                    String cun_ling = ((TextView) view).getText().toString();
                    if (!CheckEmptyUtils.isEmpty(cun_ling)) {
                        rest_moling = (long) CommonMethod.getValues(cun_ling, "100");
                        payType.setRest_moling(rest_moling);
                    }
                }
            } else if (view instanceof TextView) {
                // The "rest" and "storeLing" texts are the values the Watcher last wrote, read
                // back at the same 100-times scale as the payments.
                if ("rest".equals(view.getTag())) {
                    String restStr = ((TextView) view).getText().toString();
                    if (!TextUtils.isEmpty(restStr)) {
                        payType.setRest((long) CommonMethod.getValues(restStr, "100"));
                    }
                } else if ("storeLing".equals(view.getTag())) {
                    String stroe = ((TextView) view).getText().toString();
                    if (!TextUtils.isEmpty(stroe)) {
                        storeLingOrMoling = (long) CommonMethod.getValues(stroe, "100");
                        payType.setMoling(storeLingOrMoling);
                    }
                }
            }
        }
    }

    /**
     * 判断充值金额和支付总金额是否相等，返回SUCCESS或相应的错误码
     */
    public int canCommit() {
        // Checks the current input against amount. getPayTypes runs first, so every total below
        // comes from the fields as they are now.
        long commitTotal = 0;
        long mInputAmount = 0;
        long xianJinPayment = 0;
        long memberChange = 0;

        getPayTypes();

        // 检查充值金额是否相等
        for (PayType payType : choosedPayTypes) {
            // If more than one type 1 entry exists, only the last one's typed amount and derived
            // payment are kept.
            if (payType.getType() == 1) {
                mInputAmount = payType.getmInputAmount();
                xianJinPayment = payType.getPayment();
            }
            // A "change" entry paying more than its available changeAmount fails at once with
            // CHANGEERROR.
            if ("change".equals(payType.getPaytypeid())) {
                memberChange = payType.getChangeAmount();
                if (payType.getPayment() > payType.getChangeAmount()) {
                    return CHANGEERROR;
                }
            }
            // commitTotal includes the type 1 payment that getPayTypes derived. The checks below
            // swap that payment for the typed amount by adding mInputAmount and subtracting
            // xianJinPayment.
            commitTotal += payType.getPayment();
        }

        // Example for the shortfall check: with amount 1000, a type 1 input of 800 and another
        // payment of 100, commitTotal is 1000 and the sum is 1000 + 800 - 900 = 900 plus the
        // scaled moling. The result is AMOUNTINSUFFICIENTERROR unless the scaled moling is at
        // least 100.
        if (!isMember) {
            long moling = (long) CommonMethod.getValues(this.moling, 100.0);
            if (commitTotal + mInputAmount - xianJinPayment + moling < amount) {
                return AMOUNTINSUFFICIENTERROR;
            }
            // These checks run only when a type 1 amount was typed. The member branch below does
            // the same comparisons without adding moling.
            if (mInputAmount != 0) {
                if (xianJinPayment != 0) {
                    if (commitTotal - mInputAmount - xianJinPayment + moling >= amount) {
                        return AMOUNTERROR;
                    }
                } else if (commitTotal + moling >= amount) {
                    return AMOUNTERROR;
                }
            }
        } else {
            if (commitTotal + mInputAmount - xianJinPayment + CommonMethod.getValues(moling, 100.0) < amount) {
                return AMOUNTINSUFFICIENTERROR;
            }
            if (mInputAmount != 0) {
                if (xianJinPayment != 0) {
                    if (commitTotal - mInputAmount - xianJinPayment >= amount) {
                        return AMOUNTERROR;
                    }
                } else if (commitTotal >= amount) {
                    return AMOUNTERROR;
                }
            }
        }
        // Succeeds when the payments add up to amount exactly, or when a "change" entry's
        // changeAmount equals amount.
        if (commitTotal != amount && memberChange != amount) {
            return AMOUNTERROR;
        }
        // With amount 0, any non-zero payment fails.
        if (amount == 0 && commitTotal != amount) {
            return AMOUNTERROR;
        }
        return SUCCESS;
    }

    /** 获取除了充值以外的体现方式：现金、支付宝 */
    private long getAllReadyAmount() {
        // Re-reads all rows and adds up every payment except type 1. The Watchers use this figure
        // to learn how much the other payment types already cover.
        long readyAmount = 0;
        getPayTypes();
        for (PayType payType : choosedPayTypes) {
            if (payType.getType() != 1) {  //现金
                readyAmount += payType.getPayment();
            }
        }
        return readyAmount;
    }

    /**
     * True when any chosen entry has the paytypeid "change". It checks the stored list and does
     * not read the views.
     */
    public boolean isHasNeedVerify() {
        for (PayType type : choosedPayTypes) {
            if ("change".equals(type.getPaytypeid())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds a small text popup showing the formatted amount. It is shown only while the keyboard
     * is up, placed above the anchor's window position by the keyboard height.
     */
    private void showPop(View anchor, long amount) {

        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText(CommonMethod.formatToString(amount));
        textView.setBackgroundResource(R.drawable.kuanga);
        textView.setAlpha(0.7f);
        final PopupWindow popupWindow = new PopupWindow(textView, LayoutParams.WRAP_CONTENT, ViewUtil.dp2px(getContext(), 50f));

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopupWindow_moreAnimation);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        if (CommonMethod.isKeyboardShown(getRootView())) {
            popupWindow.showAtLocation(this, Gravity.END, 0, (location[1]) - CommonMethod.getKeyboardHight(getRootView()));
        }
    }

    private OnCaptureClickListener onCaptureClickListener;

    /**
     * Implemented by the host to start scanning. Its result should then go to setAuth_code.
     */
    public interface OnCaptureClickListener {
        void onCaptrueClcik();
    }

    public void setOnCaptureClickListener(OnCaptureClickListener onCaptureClickListener) {
        this.onCaptureClickListener = onCaptureClickListener;
    }

    /** 充值现金监听器,该内部类主要在点击时，触发触摸事件，显示光标等  */
    class TouchListener implements OnTouchListener {

        /**
         * Returns false so the EditText still handles the touch itself, including focus and cursor
         * placement, after the cursor is shown and the hint recomputed.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            EditText editText = (EditText) v;
            editText.setCursorVisible(true);
            calcHint(editText);
            return false;
        }
    }


    /** 当焦点改变触发事件：可能是现金充值、现金充值font */
    class FocusListener implements OnFocusChangeListener {
        /**
         * Tied to one watcher. Attaching it only while the field has focus stops changes made by
         * code elsewhere, such as clearing the type 1 field, from running the calculations.
         */
        private TextWatcher textWatcher;


        public FocusListener(TextWatcher textWatcher) {
            super();
            this.textWatcher = textWatcher;
        }


        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The cast means these fields must be FontCashEditText. Any other view with this
            // listener would throw here.
            FontCashEditText editText = (FontCashEditText) v;
            // On focus the text is cleared before the watcher is attached, so the clearing does
            // not start a recalculation. Each new focus starts the field empty.
            if (hasFocus) {  // 获得焦点
                inputManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                // 首先清空输入框
                editText.setText("");
                editText.addTextChangedListener(textWatcher);
            } else {  // 失去焦点
                editText.removeTextChangedListener(textWatcher);
            }
        }
    }

    /**输入内容时要计算充值，找零，找零金额*/
    class Watcher implements TextWatcher {
        /**
         * Runs on the type 1 amount field while it has focus. It fills the moling view
         * (tv_lingAmount), the change view (tv_zhaoLing) and, for members, the cunling field, and
         * it sets moling and rest_moling.
         */
        private TextView tv_zhaoLing;
        private TextView tv_lingAmount;
        EditText et_lingAmount_cunling;
        private CashConfig cash_Config;


        public Watcher(TextView tv_zhaoLing, TextView tv_lingAmount, EditText et_lingAmount_cunling, CashConfig cash_Config) {
            super();
            this.tv_zhaoLing = tv_zhaoLing;
            this.tv_lingAmount = tv_lingAmount;
            this.et_lingAmount_cunling = et_lingAmount_cunling;
            this.cash_Config = cash_Config;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String inputAmountStr = s.toString();  //输入实时现金充值
                // Empty input resets the change and moling views to "0.00", but leaves the cunling
                // field and rest_moling as they were.
                if (TextUtils.isEmpty(inputAmountStr)) {
                    tv_zhaoLing.setText("0.00");
                    tv_lingAmount.setText("0.00");
                } else {

                    double inputAmount = CommonMethod.getValues(inputAmountStr, "100");
                    // Calls getPayTypes through getAllReadyAmount, so every row is read again on
                    // each keystroke.
                    long signalAmount = getAllReadyAmount();
                    // 要不要看 moling的设置
                    // 注意：以下关于moling 、rest_moling要重新梳理一遍
                    if (isMember) {  // 先算是普通会员的时候的处理
                        // moling is the fractional part of what is still owed in displayed units.
                        // For example, with amount 1055 and nothing covered by other rows, 10.55
                        // minus its integer part gives 0.55.
                        double payment_moling = CommonMethod.sub(CommonMethod.div(amount * 1.0, 100), CommonMethod.div(signalAmount * 1.0, 100));
                        moling = CommonMethod.sub(payment_moling, (long) payment_moling);

                        // When the config's moling value is anything other than 100, moling is
                        // recalculated again from its value scaled by 10.
                        if (cash_Config.getMoling() != 100) {
                            moling = CommonMethod.sub(CommonMethod.getValues(moling, 10), (long) CommonMethod.getValues(moling, 10));
                            moling = CommonMethod.div(moling, 10);
                        }

                        if (moling > 0) {
                            tv_lingAmount.setText(CommonMethod.formatToString(moling));
                        } else {
                            tv_lingAmount.setText("0.00");
                        }
                        /* 先去掉不全部的情况 inputAmount = signalAmount +零钱 + 找零 + 充入余额
                                           例外1、infPut < signAmount
                                           例外2、零钱 + 所有输入 > 总额
                          */
                        double payment = CommonMethod.sub(CommonMethod.div(1 * inputAmount, 100), CommonMethod.sub(CommonMethod.div(amount * 1.0 - moling * 100, 100), CommonMethod.div(signalAmount * 1.0, 100)));
                        // payment is the typed amount minus the amount owed after removing moling.
                        // Its fractional part becomes the cunling, which is shown and kept as
                        // rest_moling only when it lies strictly between 0 and 1.
                        double storeLing = CommonMethod.sub(payment, (long) payment);
                        if (storeLing < 1 && storeLing > 0) {
                            et_lingAmount_cunling.setText(CommonMethod.formatToString(storeLing));
                            rest_moling = Math.round(storeLing * 100);  // 这个数肯定是整数
                        } else {
                            et_lingAmount_cunling.setText("0.00");
                            rest_moling = 0;
                        }
                        // Example: with amount 1055, other rows at 0, moling 0.55, a cunling of
                        // 0.30 and an input of 2030, the change is 2030 - (1055 - 55) - 30 = 1000,
                        // shown as 10.00.
                        double zhaoLing = inputAmount - (amount - signalAmount - moling * 100) - storeLing * 100;
                        if (zhaoLing > 0) {
                            tv_zhaoLing.setText(CommonMethod.formatToString(CommonMethod.div(zhaoLing, 100)));
                        } else {
                            tv_zhaoLing.setText("0.00");
                        }
                    } else { // 非会员的时候
                        // For non-members moling is the same fractional part, but rest_moling is
                        // always 0 because there is no cunling.
                        double payment = CommonMethod.sub(CommonMethod.div(amount * 1.0, 100), CommonMethod.div(signalAmount * 1.0, 100));
                        moling = CommonMethod.sub(payment, (long) payment);
                        rest_moling = 0;
                        //这里控制零钱的位数，若零钱位数为0，则直接把零钱加入充值中去；若零钱位数不为0，则直接显示零钱
                        if (cash_Config.getMoling() != 100) {
                            moling = CommonMethod.sub(CommonMethod.getValues(moling, 10), (long) CommonMethod.getValues(moling, 10));
                            moling = CommonMethod.div(moling, 10);
                        }

                        if (moling > 0) {
                            tv_lingAmount.setText(CommonMethod.formatToString(moling));
                        } else {
                            tv_lingAmount.setText("0.00");
                        }
                        // Example: with amount 1055, other rows at 0, moling 0.55 and an input of
                        // 1000, the result is 1000 - 1055 + 55 = 0, so "0.00" is shown. An input
                        // of 2000 shows 10.00.
                        double zhaoLing = inputAmount - (amount - signalAmount) + moling * 100;
                        if (zhaoLing > 0) {
                            tv_zhaoLing.setText(CommonMethod.formatToString(CommonMethod.div(zhaoLing, 100)));
                        } else {
                            tv_zhaoLing.setText("0.00");
                        }
                    }
                }
            } catch (Exception e) {

            }
            // Runs after the calculation, even if the calculation threw. Each delete edits the
            // Editable, which runs this method again on the shorter text.
            if (s.toString().startsWith(".")) {
                s.delete(0, 1);
            }
            // 控制小数位数不能大于2
            if (s.toString().contains(".")) {
                int PointIndex = s.toString().indexOf(".");
                // Keeps at most two decimal places by dropping the last character. For example,
                // "1.234" has length 5 with the point at index 1, and 5 - 1 = 4 > 3, so it becomes
                // "1.23".
                if (s.toString().length() - PointIndex > 3) {
                    s.delete(s.length() - 1, s.length());
                }
            }
        }
    }

    /**
     * 存零TextWatcher监听器，控制零钱（tv_zhaoLing)和找零(rest_moling)
     */
    class CunLingWatcher implements TextWatcher {
        /**
         * Runs on the cunling field while it has focus. It reads the type 1 amount and the moling
         * view, recomputes the change, and limits the cunling to what was overpaid.
         */
        private TextView tv_zhaoLing;
        private TextView tv_lingAmount;
        private EditText et_amount;
        private CashConfig cash_Config;


        public CunLingWatcher(TextView tv_zhaoLing, TextView tv_lingAmount, EditText et_amount, CashConfig cash_Config) {
            super();
            this.tv_zhaoLing = tv_zhaoLing;
            this.tv_lingAmount = tv_lingAmount;
            this.et_amount = et_amount;
            this.cash_Config = cash_Config;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            try {
                // et_amount is this row's type 1 field. The et_lingAmount_cunling used below is
                // the outer field, which holds the cunling field of the most recently built type 1
                // row.
                String inputAmountStr = et_amount.getText().toString();
                String inputMolingStr = tv_lingAmount.getText().toString();
                // With no type 1 amount the cunling is forced to a formatted zero. The watcher is
                // detached around the replace so that it does not run itself again.
                if (TextUtils.isEmpty(inputAmountStr)) {// 充值为空的时候
                    et_lingAmount_cunling.removeTextChangedListener(this);
                    s.replace(0, s.length(), CommonMethod.formatToString(CommonMethod.div(0, 100)));
                    et_lingAmount_cunling.addTextChangedListener(cunlingTextWatcher);
                    return;
                } else {
                    String inputCunLingStr = s.toString();
                    if (!TextUtils.isEmpty(inputCunLingStr)) {
                        // All three values are at the same 100-times scale as amount. An empty
                        // cunling text leaves the change view as it was.
                        double inputCunling = CommonMethod.getValues(inputCunLingStr, "100");
                        double inputAmount = CommonMethod.getValues(inputAmountStr, "100");  //处理充值输入事件
                        double inputMoling = CommonMethod.getValues(inputMolingStr, "100");    //处理填充零钱事件
                        // 先不管不是会员的逻辑
                        if (isMember) {
                            long allReadyAmount = getAllReadyAmount();
                            // Example: with other rows at 0, an input of 2030, moling 55, amount
                            // 1055 and a cunling of 30, the change is 2030 + 55 - 1055 - 30 =
                            // 1000.
                            double zhaoLing = allReadyAmount + inputAmount + inputMoling - amount - inputCunling;
                            // The typed cunling becomes rest_moling as it is typed, even when it
                            // is replaced below.
                            rest_moling = (long) inputCunling;
                            if (zhaoLing >= 0) {
                                tv_zhaoLing.setText(CommonMethod.formatToString(CommonMethod.div(zhaoLing, 100)));
                            } else {  // 用赋值的方式处理零钱
                                tv_zhaoLing.setText("0.00");
                                // A cunling larger than the overpayment is cut to the overpayment.
                                // For example, with a cunling of 2000 in the case above, it
                                // becomes (2030 + 55 - 1055) / 100 = 10.30, and the change shows
                                // 0.00.
                                et_lingAmount_cunling.removeTextChangedListener(this);
                                s.replace(0, s.length(), CommonMethod.formatToString(
                                        CommonMethod.div(allReadyAmount + inputAmount + inputMoling - amount, 100)));  // 注意此处是存零，赋值对象是存零，位数等于存零位数
                                et_lingAmount_cunling.addTextChangedListener(cunlingTextWatcher);
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
            // Applies the same leading-point and two-decimal trimming as Watcher, after the
            // calculation.
            if (s.toString().startsWith(".")) {
                s.delete(0, 1);
            }
            // 控制小数位数不能大于2
            if (s.toString().contains(".")) {
                int PointIndex = s.toString().indexOf(".");
                if (s.toString().length() - PointIndex > 3) {
                    s.delete(s.length() - 1, s.length());
                }
            }
        }
    }

    /**
     * Attached to every row except type 1 and "change". Any edit there empties the type 1 field,
     * because its derived amounts depend on the other payments, and then shows the new remainder
     * as this field's hint.
     */
    class ReduceXianjinListener implements TextWatcher {
        private EditText editText;

        public void setEditText(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // While the type 1 field has no focus its Watcher is detached, so this clearing does
            // not update the change and moling views.
            if (PayTypesLayout.this.et_xianJin != null) {
                PayTypesLayout.this.et_xianJin.setText("");
            }
            calcHint(editText);
        }
    }

    /**
     * Receives true or false only when the "change" amount crosses between zero and non-zero.
     */
    public void setOnChangeLinstener(OnChangeLinstener onChangeLinstener) {
        this.onChangeLinstener = onChangeLinstener;
    }

    public interface OnChangeLinstener {
        public void onTextChange(boolean hasValue);
    }
}
