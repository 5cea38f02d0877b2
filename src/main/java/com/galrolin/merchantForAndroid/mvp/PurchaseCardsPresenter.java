/*
 * Turns a recharge package into short display texts, and gathers card-purchase input from the
 * screen into one purchase request. functionAddToList builds a text for each feature the package
 * turns on: balance, discount, item counts and validity period. getFunction joins those texts.
 * getTextWatcher keeps a 0–100 quantity field in range and refreshes the amount and payment views
 * as it changes. paramSet reads the dates, payment types and bind choice from the views and sends
 * them through purchaseCard to the card model. The watcher writes the payment-type list into the
 * payTypes field on every valid edit.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.PayTypesLayout;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.model.PurchaseCardModel;
import com.galrolin.merchantForAndroid.model.SmsCodeModel;
import com.galrolin.merchantForAndroid.model.impl.PurchaseCardModelImpl;
import com.galrolin.merchantForAndroid.model.impl.SmsCodeModelImpl;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.PurchaseCardView;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.SmsCodeView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.ImageUploadUtil;
import com.galrolin.merchantForAndroid.web.WebUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PurchaseCardsPresenter {

    private Context context;
    private SmsCodeModel smsCodeModel;
    private PurchaseCardModel purchaseCardModel;
    /**
     * Set to "card" in the constructor and never changed here, so the "card" checks in
     * functionAddToList always pass.
     */
    private String tag;
    /**
     * Filled by the text watcher: cleared and then refilled from the caller's list on each valid
     * edit, so it only ever holds the latest list.
     */
    private final ArrayList<PayType> payTypes;

    public PurchaseCardsPresenter(Context context, SmsCodeView smsCodeView, PurchaseCardView purchaseCardView) {
        this.context = context;
        tag = "card";
        smsCodeModel = new SmsCodeModelImpl(context, smsCodeView);
        purchaseCardModel = new PurchaseCardModelImpl(context, purchaseCardView);
        payTypes=new ArrayList<>();
    }

    /**
     * Joins the texts from functionAddToList with commas and no trailing comma; a package with no
     * features gives an empty string.
     */
    public String getFunction(RechargePackage packages) {
        ArrayList<String> functionList = functionAddToList(packages);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < functionList.size(); i++) {
            if (i == functionList.size() - 1) {
                s.append(functionList.get(i));
            } else {
                s.append(functionList.get(i)).append(",");
            }
        }
        return s.toString();
    }

    /**
     * Adds texts in a fixed order: balance, discount, item counts, then validity period. Each
     * group is added only when its flag is set on the package.
     */
    public ArrayList<String> functionAddToList(RechargePackage packages) {
        ArrayList<String> functionList = new ArrayList<>();
        if (packages.isIs_balance()) {
            // A discount of 0 or 10 counts as no discount, so only the amount is shown. The amount
            // is divided by 100, so 1500 shows as 15.
            if (packages.getBalance().getDiscount() == 0 || packages.getBalance().getDiscount() == 10) {
                functionList.add(CommonMethod.formatToString(packages.getBalance().getAmount() / 100f));
            } else {
                functionList.add(CommonMethod.formatToString(packages.getBalance().getAmount() / 100f) + "/" + packages.getBalance().getDiscount() + "折(卡内)");
            }
        }

        if (packages.isIs_discount()) {
            // With no real discount, this group adds nothing. When a balance text is also present,
            // a different label is used so the two discounts can be told apart.
            if (packages.getDiscount().getDiscount() == 0 || packages.getDiscount().getDiscount() == 10) {

            } else {
                if (packages.isIs_balance()) {
                    functionList.add("卡外" + packages.getDiscount().getDiscount() + "折");
                } else {
                    functionList.add(packages.getDiscount().getDiscount() + "折");
                }
            }
        }

        if (packages.isIs_counts()) {
            List<Counts> counts = packages.getCounts();
            if (counts != null && counts.size() > 0) {
                // Only the first three count entries are listed; any further entries are left out
                // of the text.
                for (int i = 0; i < (counts.size() > 3 ? 3 : counts.size()); i++) {
                    Counts cs = counts.get(i);
                    String sps = CommonMethod.parsJsonStringToString(cs.getProduct().getSpecifications(), ",");
                    String name = cs.getCommodity_unit().getName();
                    if (!cs.isIs_num()) {//不限次
                        // When the specification text is empty, that empty text is used as it is,
                        // so no empty brackets appear.
                        functionList.add(cs.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(sps) ? sps : "(" + sps + ")") + " × 不限" + name);
                    } else {
                        // Scales the count by 10000 over the unit conversion, which keeps two
                        // decimal places. For example, num 1 with conversion 300 gives 33. Type 0
                        // then shows 33/100 = 0 by whole-number division, while other types show
                        // 0.33. With num 3 and conversion 100, the value is 300, which shows as 3
                        // or 3.0.
                        long counts_cs=cs.getNum()*10000L/cs.getCommodity_unit().getMin_unit_conversion();
                        if (cs.getCommodity_unit().getType()==0){
                            functionList.add(cs.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(sps) ? sps : "(" + sps + ")") + " × " + counts_cs/100 + name);
                        }else {
                            double c=CommonMethod.div(String.valueOf(counts_cs),"100");
                            functionList.add(cs.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(sps) ? sps : "(" + sps + ")") + " × " + c + name);
                        }


                    }
                }
            }
        }

        if (packages.isIs_times()) {
            StringBuffer sb = new StringBuffer();
            // Start type 4 is a day offset and is shown only when the day count is above zero.
            // Start type 2 is a date, passed to parseTimeinSecToString with format code 1 when it
            // falls after the start of the current year and code 10 otherwise.
            if (packages.getTimes_start_type() == 4) {
                if ("card".equals(tag)) {
                    if (DateUtils.getDayCounts(packages.getTimes_start()) > 0) {
                        sb.append("+" + DateUtils.getDayCounts(packages.getTimes_start()) + "天生效");
                    }
                }
            } else if (packages.getTimes_start_type() == 2) {
                if (packages.getTimes_start() > DateUtils.getCurrYearFirst()) {
                    sb.append(DateUtils.parseTimeinSecToString(packages.getTimes_start(), 1) + "生效");
                } else {
                    sb.append(DateUtils.parseTimeinSecToString(packages.getTimes_start(), 10) + "生效");
                }
            }

            if (packages.getTimes_end_type() != 0) {
                // The range separator is written only when a start type (4 or 2) and an end type
                // (3 or 1) are both present. This keeps a lone start or end text free of a
                // dangling tilde.
                if ((packages.getTimes_start_type() == 4 || packages.getTimes_start_type() == 2) && (packages.getTimes_end_type() == 3 || packages.getTimes_end_type() == 1)) {
                    sb.append("~");
                }
                if (packages.getTimes_end_type() == 3) {
                    if ("card".equals(tag)) {
                        sb.append("+" + DateUtils.getDayCounts(packages.getTimes_end()) + "天失效");
                    }
                } else if (packages.getTimes_end_type() == 1) {
                    if (packages.getTimes_end() > DateUtils.getCurrYearFirst()) {
                        sb.append(DateUtils.parseTimeinSecToString(packages.getTimes_end(), 1) + "失效");
                    } else {
                        sb.append(DateUtils.parseTimeinSecToString(packages.getTimes_end(), 10) + "失效");
                    }

                }
            }
            // Added even when no start or end text was built, so the list can hold an empty entry.
            functionList.add(sb.toString());
        }

        return functionList;
    }

    /**
     * 开卡
     *
     * @param memberid
     * @param packageid                 套餐编号
     * @param vcs_packageid             预开卡套餐编号
     * @param headimg                   头像
     * @param memo                      备注
     * @param commission_employeeid     业绩员工编号
     */
    private void purchaseCard(String memberid, String packageid, String vcs_packageid, String headimg, String memo, String commission_employeeid,
                              long startTime, long endTime, String verify_type, String smscode, String dynamic_passcode, String pay_typeid,
                              List<Map<String, Object>> pay_param, String pay_param_1, long rest, String amount, String cardno, boolean bindMember) {
        // Only called from paramSet; passes every argument to the card model unchanged.
        purchaseCardModel.purchaseCard(memberid, packageid, vcs_packageid, headimg, memo, commission_employeeid,
                startTime, endTime, verify_type, smscode, dynamic_passcode, pay_typeid, pay_param, pay_param_1, rest, amount, cardno, bindMember);
    }

    /**
     * The returned watcher is meant for a quantity field. Its value times the package amount
     * drives the real-amount text and the payment layout, and the views shown depend on whether
     * the field is empty.
     */
    public TextWatcher getTextWatcher(final boolean isEnable, final EditText editText, final RechargePackage rechargePackage, final LinearLayout llCommssion, final EditText etREmark, final TextView tvRealAmount
            , final PayTypesLayout payTypesLayout, final TextView tvPayAmountLeft, final LinearLayout llPayTypesLeft, final List<PayType> payTypesList) {
        return new TextWatcher() {
            int l = 0; //变化前的字符数
            int location = 0; //光标所在位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                l = s.length();
                // The cursor position is saved before the edit so it can be put back if
                // onTextChanged overwrites the text.
                location = editText.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    // Accepts 0 to 100 with no leading zeros. Input such as "101" or "05" is
                    // replaced with "100". That setText call fires this watcher again, this time
                    // with valid text.
                    Pattern pattern = Pattern.compile("^(100|[1-9]\\d|\\d)$");// 判断是否是0~100的数字的正则表达式
                    Matcher matcher = pattern.matcher(charSequence.toString());
                    if (!matcher.find() && !"".equals(charSequence.toString())) {
                        editText.setText("100");
                        editText.setSelection(location);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                if (!CheckEmptyUtils.isEmpty(charSequence.toString())) {
                    // A value of 0 clears the field. The cleared text fires the watcher again,
                    // which runs the else branch and hides the payment views.
                    if (Integer.parseInt(charSequence.toString()) <= 0) {
                        editText.setText("");
                    }
                    if (!CheckEmptyUtils.isEmpty(editText.getText().toString())) {
                        llPayTypesLeft.setVisibility(View.VISIBLE);
                        if (isEnable) {
                            llCommssion.setVisibility(View.VISIBLE);
                        }
                        etREmark.setVisibility(View.VISIBLE);
                        // The real amount is the package amount times the quantity, divided by
                        // 100. For example, amount 5000 and quantity 3 gives 15000 / 100 = 150.
                        tvRealAmount.setText(CommonMethod.formatToString(CommonMethod.div(rechargePackage.getAmount() * (Integer.parseInt("".equals(editText.getText().toString()) ? "0" : editText.getText().toString())), 100.0)));

                        // The payment layout gets the amount without the division by 100, so it
                        // stays in the package's own units.
                        payTypesLayout.setAmount(rechargePackage.getAmount() * (Integer.parseInt("".equals(editText.getText().toString()) ? "0" : editText.getText().toString())));
                        payTypes.clear();
                        payTypes.addAll(payTypesList);
                        payTypesLayout.addViewsByList(payTypes);
                        // Reads the first entry, so payTypesList must not be empty when the field
                        // holds a valid number.
                        tvPayAmountLeft.setText(payTypesList.get(0).getName());
                    }
                } else {
                    // An empty field hides the payment, remark and commission views and resets the
                    // shown amount to zero.
                    payTypesLayout.removeAllChild();
                    payTypesLayout.setVisibility(View.GONE);
                    llPayTypesLeft.setVisibility(View.GONE);
                    tvPayAmountLeft.setText("");
                    etREmark.setVisibility(View.GONE);
                    llCommssion.setVisibility(View.GONE);
                    etREmark.setVisibility(View.GONE);
                    tvRealAmount.setText(CommonMethod.formatToString(CommonMethod.div(0.0, 100.0)));
                }
            }
        };
    }

    public void getSmsCode(String mobile) {
        smsCodeModel.getSmsCode(mobile);
    }

    /**
     * Puts keys[j] with objects[j] into one new map, which is added to the list. If a key appears
     * twice, the first value is kept. objects must be at least as long as keys.
     */
    public void putDatasToList(String[] keys, Object[] objects, List<Map<String, Object>> list) {
        Map<String, Object> map = new HashMap<>();
        for (int j = 0; j < keys.length; j++) {
            if (!map.containsKey(keys[j])) {
                map.put(keys[j], objects[j]);
            }
        }
        list.add(map);
    }

    /**
     * Builds the purchase request from the screen and sends it. Payment entries are added to
     * paramList, so the caller's list grows with each call.
     */
    public void paramSet(String memberid, String packageid, String vcs_packageid, String headImg, String remark, String employeeId, TextView tvStartTime, TextView tvEndTime, PayTypesLayout payTypesLayout, String
            verify_type, String smscode, String dynamic_passcode, String pay_typeid, String pay_typeid_1, List<Map<String, Object>> paramList, EditText numberEditText, TextView cardNum, TextView bindMember) {
        long newCards = 0;
        long startTime, endTime;
        //有效期
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            startTime = 0;
        } else {
            // Start dates are read from midnight and end dates up to 23:59:59, so both end days
            // fall inside the period. An empty field sends 0.
            startTime = DateUtils.getStringtoDate(tvStartTime.getText().toString() + " 00:00:00");
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            endTime = 0;
        } else {
            endTime = DateUtils.getStringtoDate(tvEndTime.getText().toString() + " 23:59:59");
        }

        //支付方式
        List<PayType> payTypeList = payTypesLayout.getPayTypes();
        for (int i = 0; i < payTypeList.size(); i++) {
            PayType payType = payTypeList.get(i);
            if (payType.getType() == 1) {//type 1 需附带输入金额和找零
                // Only type 1 carries the rounding-off change that is sent as rest. If several
                // type-1 entries exist, the last one's value is used.
                newCards = payType.getRest_moling();
                putDatasToList(new String[]{"amount", "pay_typeid", "payment", "rest"}, new Object[]{payType.getmInputAmount(), payType.getPaytypeid(), payType.getPayment(), payType.getRest()}, paramList);
            } else if (payType.getType() == 3 || payType.getType() == 4) {
                // Types 3 and 4 are always added, even with zero payment. The last non-empty auth
                // code replaces pay_typeid_1.
                putDatasToList(new String[]{"pay_typeid", "payment"}, new Object[]{payType.getPaytypeid(), payType.getPayment()}, paramList);
                if (!TextUtils.isEmpty(payType.getAuthCode())) {//auth_code 不为空时，用它替换 pay_typeid_1 的值
                    pay_typeid_1 = payType.getAuthCode();
                }
            } else {
                // Other payment types are sent only when their payment is above zero.
                if (payType.getPayment() > 0) {
                    putDatasToList(new String[]{"pay_typeid", "payment"}, new Object[]{payType.getPaytypeid(), payType.getPayment()}, paramList);
                }

            }
        }
        // Binding is on only when the bind label's text matches this exact literal.
        boolean binder = "是".equals(bindMember.getText().toString()) ? true : false;
        //没有会员时，使用 authorize 验证且不绑定
        if (CheckEmptyUtils.isEmpty(memberid)) {
            // Without a member id, verification is forced to "authorize" and binding is turned
            // off, whatever the caller passed in.
            verify_type = "authorize";
            binder = false;
        }
        if (binder == true) {//如果要绑定新会员，那就要清空卡号
            // The card-number view is cleared before it is read below, so a bind request always
            // sends an empty card number.
            cardNum.setText("");
        }
        purchaseCard(memberid, packageid, vcs_packageid, headImg, remark, employeeId, startTime, endTime,
                verify_type, smscode, dynamic_passcode, pay_typeid, paramList, pay_typeid_1,
                newCards, numberEditText.getText().toString(), cardNum.getText().toString(), binder);
    }


    /**
     * Uploads the image at path under the "img" key, with request parameters built from the
     * current user. The result goes back through the given handler.
     */
    public void uploadFile(String path,WebUtils webUtils ,GlobalInfo globalInfo ,Handler handler) {
        Map<String, Object> params = webUtils.getJsonStrToUpload(globalInfo.getCurrentUserInfo(), context);
        Map<String, File> upfiles = new HashMap<>();
        upfiles.put("img", new File(path));
        try {
            ImageUploadUtil.uploadImages(handler,"https://api.upload.example:1442/utils/img/addimg",params,upfiles);
        } catch (Exception e) {
            // Failures are only printed. The caller gets no sign of an error from this method,
            // only whatever the upload util posts to the handler.
            e.printStackTrace();
        }
    }
}
