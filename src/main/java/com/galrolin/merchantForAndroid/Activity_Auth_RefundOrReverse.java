/*
 * Shows an authorization request for a payment record and lets the operator approve or reject it.
 * onCreate reads the auth type, token and serialized record from the launching Intent, builds the
 * action bar, and hands the record to the statements view for display. Approving asks for
 * confirmation in a dialog and then sends "confirm"; rejecting sends "cancel" at once. Both show a
 * progress bar first, and the AuthListener callback dismisses it, then either closes the screen or
 * shows the error in a dialog. A separate init path fills the injected rows for consume or
 * recharge records, then fetches linked reward and commission records by the record id.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_Arrears_Other_Pays;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_PartRefund_Cards;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_RefundOr_Reverse;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_RefundOther_Pays;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_RecordDetaile_Commision;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_RecordDetaile_Rewards;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Commission;
import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItemSnap;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Reward;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.view.record.Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.web.WebUtil_Auth_Discount;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecordListBySourceid;
import com.galrolin.merchantForAndroid.web.inter.Interface_Auth_Discount;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRecordListBySourceid;

import java.util.ArrayList;
import java.util.List;

public class Activity_Auth_RefundOrReverse extends Activity_Base {

    /**
     * Holds the activity itself, set in onCreate; it is used as the dialog context in
     * showAlertDialog_SingleModel.
     */
    private Context context;
    @ViewInject(R.id.tv_authorization)
    private TextView tv_authorization;
    @ViewInject(R.id.tv_notAuthorization)
    private TextView tv_notAuthorization;
    @ViewInject(R.id.tv_verifyType)
    private TextView tv_verifyType;
    @ViewInject(R.id.tv_orderAddTime)
    private TextView tv_orderAddTime;
    @ViewInject(R.id.tv_cashier)
    private TextView tv_cashier;
    @ViewInject(R.id.tv_commodityNum)
    private TextView tv_commodityNum;
    @ViewInject(R.id.tv_commodityTotalAmount)
    private TextView tv_commodityTotalAmount;
    @ViewInject(R.id.tv_pay)
    private TextView tv_pay;
    @ViewInject(R.id.tv_pay_value)
    private TextView tv_pay_value;
    @ViewInject(R.id.tv_xinajinpay_value)
    private TextView tv_xinajinpay_value;
    @ViewInject(R.id.tv_rest_value)
    private TextView tv_rest_value;//找零
    @ViewInject(R.id.linearLayout_rest)
    private LinearLayout linearLayout_rest;
    //增加抹零
    @ViewInject(R.id.linearLayout_moling)
    private LinearLayout linearLayout_moling;//抹零的父布局
    @ViewInject(R.id.tv_moling)
    private TextView tv_moling;//抹零的钱数
    @ViewInject(R.id.tv_molingName)
    private TextView tv_molingName;
    //增加实收
    @ViewInject(R.id.tv_received)
    private TextView tv_received; //实收
    @ViewInject(R.id.linearLayout_received)
    private LinearLayout linearLayout_received;//实收的父布局
    @ViewInject(R.id.tv_member_favor)
    private TextView tv_member_favor;//会员优惠
    @ViewInject(R.id.tv_points_convert)
    private TextView tv_points_convert;//积分抵现
    @ViewInject(R.id.tv_use_change)
    private TextView tv_use_change;//使用零钱
    @ViewInject(R.id.tv_comm_youhui)
    private TextView tv_comm_youhui; //商品优惠
    @ViewInject(R.id.tv_orderDiscount)
    private TextView tv_orderDiscount;//整单优惠
    @ViewInject(R.id.linearlayout_member_favor)
    private LinearLayout linearlayout_member_favor;//会员优惠的父布局
    @ViewInject(R.id.linearLayout_points_convert)
    private LinearLayout linearLayout_points_convert;//积分抵现的父布局
    @ViewInject(R.id.linearLayout_use_change)
    private LinearLayout linearLayout_use_change;//使用零钱的父布局
    @ViewInject(R.id.linearlayout_comm_youhui)
    private LinearLayout linearlayout_comm_youhui;//商品优惠的父布局
    @ViewInject(R.id.linearLayout_orderDiscount)
    private LinearLayout linearLayout_orderDiscount;//整单优惠的父布局
    @ViewInject(R.id.listview_content)
    private ListView listview_content;
    @ViewInject(R.id.listview_pays)
    private ListView listview_pays;
    @ViewInject(R.id.listview_cards)
    private ListView listview_cards;
    @ViewInject(R.id.linearLayout_payRoot)
    private LinearLayout linearLayout_payRoot;//支付方式的跟布局
    @ViewInject(R.id.linearLayout_payMethods)
    private LinearLayout linearLayout_payMethods;//支付方式的跟布局
    @ViewInject(R.id.tv_orderName)
    private TextView tv_orderName;
    @ViewInject(R.id.linearLayout_orderName)
    private LinearLayout linearLayout_orderName;
    @ViewInject(R.id.tv_memberName)
    private TextView tv_memberName;
    @ViewInject(R.id.linearLayout_memberName)
    private LinearLayout linearLayout_memberName;
    //充值
    @ViewInject(R.id.linearLayout_commoditys_root)
    private LinearLayout linearLayout_commoditys_root;
    @ViewInject(R.id.linearLayout_commodityContent)
    private LinearLayout linearLayout_commodityContent;
    @ViewInject(R.id.linearLayout_packageContent)
    private LinearLayout linearLayout_packageContent;
    @ViewInject(R.id.textview_recharge_commodity_name)
    private TextView textview_recharge_commodity_name;  //充值套餐名字
    @ViewInject(R.id.textview_recharge_commodity_num)
    private TextView textview_recharge_commodity_num;  //充值套餐数量
    @ViewInject(R.id.textview_recharge_commodity_price)
    private TextView textview_recharge_commodity_price; //充值套餐金额
    @ViewInject(R.id.linearlayout_member_rest_moling)
    private LinearLayout linearlayout_member_rest_moling;
    @ViewInject(R.id.textview_member_rest_moling)
    private TextView textview_member_rest_moling; //会员本次抹零与当前余额显示
    @ViewInject(R.id.tv_obtainPoints)
    private TextView tv_obtainPoints;
    @ViewInject(R.id.linearlayout_recharge_package)
    private LinearLayout linearlayout_recharge_package;


    @ViewInject(R.id.viewLine_commoditys_root)
    private View viewLine_commoditys_root; //上面代码的分隔线
    @ViewInject(R.id.view_line)
    private View view_line ;
    //赠送栏
    @ViewInject(R.id.linearlayout_rewards)
    private LinearLayout linearlayout_rewards ;
    @ViewInject(R.id.listview_rewards)
    private ListView listview_rewards ;
    @ViewInject(R.id.textview_reward_type)
    private TextView textview_reward_type ;

    //分润
    @ViewInject(R.id.linearlayout_commision)
    private LinearLayout linearlayout_commision ;
    @ViewInject(R.id.listview_commision)
    private ListView listview_commision ;



    @ViewInject(R.id.linearLayout_xinajinRoot)
    private LinearLayout linearLayout_xinajinRoot;   //有使用零钱+现金或者抹零+现金 或者正常现金使用的跟布局
    @ViewInject(R.id.linearLayout_xinajinpayAmount)
    private LinearLayout linearLayout_xinajinpayAmount;//包含实际填写的付款金额(可能是正常使用现金,可能是抹零+现金或零钱+现金)
    @ViewInject(R.id.linearLayout_pay)
    private LinearLayout linearLayout_pay;

    /**
     * Created anew by showProgressbar before each auth request; AuthListener calls dismiss on it,
     * so showProgressbar must run before webUtil_Auth_Discount.onAuth or the callback would
     * dereference null.
     */
    private CustomerControl_ProgressBar progress;
    /**
     * Built once in onCreate with an AuthListener, so every onAuth result from both buttons lands
     * in that one listener.
     */
    private WebUtil_Auth_Discount webUtil_Auth_Discount;

    /**
     * Local aliases for the View visibility constants, used throughout init to toggle rows.
     */
    private final int VISIBLE = View.VISIBLE;
    private final int GONE = View.GONE;
    /**
     * Both come from Intent extras and are passed unchanged to every onAuth call; each is null if
     * the launcher did not supply it.
     */
    private String auth_type ;
    private String token ;
    /**
     * The record under authorization, deserialized from the "record" extra; it is what initControl
     * hands to the statements view.
     */
    private Record_Statements record_statements;
    @ViewInject(R.id.lv_statements)
    private Record_Statements_Detaile lv_statements;
    /**
     * Running item count shown as "×" plus this double; getCommodityNums only adds to it and
     * nothing here resets it, so the shown count is right only when that method runs once per
     * activity instance.
     */
    private double totalNum = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewUtils.inject, which resolves each @ViewInject id
        // against the inflated views.
        setContentView(R.layout.activity_auth_refund_or_reverse);
        ViewUtils.inject(this);
        context = this;

        GlobalInfo globalInfo = (GlobalInfo) getApplication();
        globalInfo.getEmployee().getPermissions();

        // Read the launch parameters before setActionBar and initControl, since initControl passes
        // auth_type on to the statements view.
        auth_type  = getIntent().getStringExtra("auth_type");
        token  =  getIntent().getStringExtra("token");
        record_statements = (Record_Statements)getIntent().getSerializableExtra("record");
        setActionBar();

        // The web helper must exist before either button can be clicked, because both click
        // handlers call onAuth on it directly.
        webUtil_Auth_Discount = new WebUtil_Auth_Discount(this,new AuthListener());

        initControl(record_statements);

    }

    /**
     * All display of the record is delegated to the Record_Statements_Detaile view, which receives
     * the record together with the auth type.
     */
    private void initControl(Record_Statements record_statements) {

        lv_statements.setAuthData(record_statements,auth_type);
    }

    /**
     * Fills the detail rows from a record in two branches: "consume" records show order items,
     * discounts and payments, and any other source type is read as a recharge. Amounts stored in
     * hundredths are divided by 100.00 before formatting. A null record skips everything,
     * including the follow-up request for linked records.
     */
    private void init(Record_Statements object) {
        if (object != null) {
            // Per-record accumulators; in the consume branch moling, rest_moling and change are
            // never assigned, so they stay 0.00 there.
            double rest = 0.00; //找零
            double moling = 0.00; //抹零
            double rest_moling = 0.00;  //会员原账户金额
            double change = 0.00;
            double change_use = 0.00;
            Record_Statements record = object;

            // The order-name row uses the order's own name, falls back to its scene name, and is
            // hidden when neither exists or the record is not a consume record.
            if ("consume".equals(record.getSource_type())){
                Order order = record.getConsume();
                if (order != null) {
                    if (TextUtils.isEmpty(order.getOrder_name())){
                        if (order.getScene() != null){
                            tv_orderName.setText(order.getScene().getScene_name());
                        }else {
                            linearLayout_orderName.setVisibility(GONE);
                        }
                    }else {
                        tv_orderName.setText(order.getOrder_name());
                    }
                }
            }else {
                linearLayout_orderName.setVisibility(GONE);
            }



            // Add time is passed to DateUtils as seconds with format code 3.
            tv_orderAddTime.setText(DateUtils.parseTimeinSecToString(record.getAddtime(), 3));
            if (record.getMember() != null) {
                if (!TextUtils.isEmpty(record.getMember().getNickname())){
                    linearLayout_memberName.setVisibility(VISIBLE);
                    tv_memberName.setText(record.getMember().getNickname());
                }else {
                    linearLayout_memberName.setVisibility(GONE);
                }
            }else {
                linearLayout_memberName.setVisibility(GONE);
            }

            if (record.getEmployee() != null) {
                tv_cashier.setText(record.getEmployee().getNickname());
            }
            // isShowPayMethods and stringBuffer decide later whether the pay-method section and
            // its divider are shown; stringBuffer gets "1" for each discount-style entry and "2"
            // for each points, change, card or coupon entry.
            boolean isShowPayMethods  = false;
            StringBuffer stringBuffer = new StringBuffer();

        if ("consume".equals(record.getSource_type())){
            Order order = record.getConsume();
            linearLayout_payMethods.setVisibility(VISIBLE);
            List<OrderItem> orderItems = new ArrayList<OrderItem>();
            if (orderItems != null){
                orderItems.addAll(order.getOrderitems());
            }
            // A nonzero scene fee becomes a synthetic item inserted at index 0, so it is listed
            // above the real items.
            if (order.getScene_fee() != 0){  //需增加scene_fee的Item
                OrderItem ot = new OrderItem();
                OrderItemSnap cm = new OrderItemSnap();
                cm.setCommodity_name(getResources().getText(R.string.scene_fee).toString());
                ot.setTotal_price(order.getScene_fee());
                ot.setCommodity(cm);
                orderItems.add(0,ot);
            }
            // When the minimum charge exceeds the order total, the difference is appended as a
            // synthetic item and the minimum is shown as the total. For example, minimum 2000 and
            // total 1500 add an item of 500 and show 2000 / 100.00 = 20.0 formatted.
            if (order.getMinimum_charge() > order.getTotal()){
                OrderItem ot = new OrderItem();
                OrderItemSnap cm = new OrderItemSnap();
                cm.setCommodity_name(getResources().getText(R.string.minimum_charge_diff).toString());
                ot.setTotal_price(order.getMinimum_charge() - order.getTotal());
                ot.setCommodity(cm);
                orderItems.add(ot);
                tv_commodityTotalAmount.setText(CommonMethod.formatToString(order.getMinimum_charge() / 100.00));
            }else {
                tv_commodityTotalAmount.setText(CommonMethod.formatToString(order.getTotal() / 100.00));
            }
            // The count is computed over the whole list, including any synthetic scene-fee or
            // minimum-charge items added above.
            if (orderItems.size() > 0){

                linearLayout_commoditys_root.setVisibility(VISIBLE);
                Adapter_Auth_RefundOr_Reverse adapter = new Adapter_Auth_RefundOr_Reverse(this,orderItems);
                listview_content.setAdapter(adapter);
                getCommodityNums(orderItems);
                tv_commodityNum.setText("×" + totalNum);
            }
            linearLayout_commodityContent.setVisibility(VISIBLE);
            List<Pay> paylist = record.getPaylist();
            List<Pay> list_pays = new ArrayList<Pay>();
            List<Pay> list_cards = new ArrayList<Pay>();
            // Each pay entry goes to exactly one bucket by its type id: discount rows, points,
            // change, cards and coupons, the cash row matched on the localized pay type, or the
            // generic list_pays.
            if (paylist != null && paylist.size() > 0){
                for (Pay pay : paylist){
                    if ("vip_discount".equals(pay.getPay_typeid())){
                        isShowPayMethods = true;
                        linearlayout_member_favor.setVisibility(VISIBLE);
                        tv_member_favor.setText(CommonMethod.formatToString(pay.getPayment()));
                        stringBuffer.append("1");
                    }else if ("points".equals(pay.getPay_typeid())){
                        pay.getNum();
                        linearLayout_points_convert.setVisibility(VISIBLE);
                        stringBuffer.append("2");

                    } else if ("change".equals(pay.getPay_typeid())){
                        change_use = pay.getPayment();
                        linearLayout_use_change.setVisibility(VISIBLE);
                        stringBuffer.append("2");

                    }else if ("commodity_discount".equals(pay.getPay_typeid())){
                        isShowPayMethods = true;
                        linearlayout_comm_youhui.setVisibility(VISIBLE);
                        tv_comm_youhui.setText(CommonMethod.formatToString(pay.getPayment()));
                        stringBuffer.append("1");
                    }else if ("discount".equals(pay.getPay_typeid())){
                        isShowPayMethods = true;
                        linearLayout_orderDiscount.setVisibility(VISIBLE);
                        tv_orderDiscount.setText(CommonMethod.formatToString(pay.getPayment()));
                        stringBuffer.append("1");
                    }else if ("cards".equals(pay.getPay_typeid()) || "coupon".equals(pay.getPay_typeid())){
                        list_cards.add(pay);
                        stringBuffer.append("2");

                    }else if (getString(R.string.refund_xianjin).equals(pay.getPay_type())) {
                        rest = pay.getRest();
                        linearLayout_payRoot.setVisibility(VISIBLE);
                        linearLayout_pay.setVisibility(VISIBLE);
                        tv_pay.setText(pay.getPay_type() + "收款");
                        tv_pay_value.setText("");
                        linearLayout_xinajinRoot.setVisibility(VISIBLE);
                        linearLayout_xinajinpayAmount.setVisibility(VISIBLE);
                        tv_xinajinpay_value.setText(" " + CommonMethod.formatToString(pay.getAmount()));
                        if (pay.getRest() > 0) {
                            linearLayout_rest.setVisibility(VISIBLE);
                            tv_rest_value.setText(" " + CommonMethod.formatToString(rest));
                        }
                        // Because rest_moling is still 0.00 in the consume branch, this block and
                        // the member-balance row it fills are not shown for consume records.
                        if (rest_moling != 0) {
                            linearlayout_member_rest_moling.setVisibility(VISIBLE);
                            textview_member_rest_moling.setText(CommonMethod.formatToString(rest_moling) + "，余" + CommonMethod.formatToString(rest_moling + change - change_use));
                        }
                        // With moling and rest_moling both 0.00 here, the received row appears
                        // only when the cash entry has nonzero change, and shows payment minus 0.
                        if (pay.getRest() != 0 || rest_moling != 0 || moling != 0) {
                            linearLayout_received.setVisibility(VISIBLE);
                            tv_received.setText(CommonMethod.formatToString(pay.getPayment() - moling));
                        }

                    }else {
                        list_pays.add(pay);
                    }
                }
                // All non-special pays share one adapter; the list is set only when non-empty, so
                // an empty list leaves listview_pays without an adapter.
                if (list_pays.size() > 0){
                    linearLayout_payRoot.setVisibility(VISIBLE);
                    Adapter_Auth_Arrears_Other_Pays adapter_Auth_RefundOther_Pays = new Adapter_Auth_Arrears_Other_Pays(this,list_pays);
                    listview_pays.setAdapter(adapter_Auth_RefundOther_Pays);
                }
                if (list_cards.size() > 0){
                    Adapter_Auth_PartRefund_Cards adapter_Auth_PartRefund_Cards = new Adapter_Auth_PartRefund_Cards(this,list_cards);
                    listview_cards.setAdapter(adapter_Auth_PartRefund_Cards);
                    listview_cards.setVisibility(VISIBLE);
                }else {
                    listview_cards.setVisibility(GONE);
                }
                // The pay-method section is shown when any discount, card or other marked entry
                // exists; generic pays in list_pays alone do not reveal it.
                if (isShowPayMethods == true || list_cards.size() > 0 || stringBuffer.toString().contains("1") || stringBuffer.toString().contains("2")){
                    linearLayout_payMethods.setVisibility(VISIBLE);
                }else {
                    linearLayout_payMethods.setVisibility(GONE);
                }
                // The divider between discount rows and the other payment rows appears only when
                // both kinds are present, for example a vip_discount followed by a coupon gives
                // "12".
                if (stringBuffer.toString().contains("1") &&
                stringBuffer.toString().contains("2")){
                    view_line.setVisibility(VISIBLE);
                }

            }

        }else {
            // Any source type other than "consume" takes this branch and reads the record's
            // recharge data.
            Recharge recharge = record.getRecharge();
            linearlayout_recharge_package.setVisibility(VISIBLE);
            textview_recharge_commodity_name.setText(recharge.getPackage_name());
            textview_recharge_commodity_price.setText(recharge.getTotal() + ""); //充值套餐金额

            // The recharge moling is kept as stored, while change_before and rest_moling below are
            // divided by 100.00.
            if (recharge.getMoling() != 0){
                moling = recharge.getMoling();
            }
            // change and rest_moling are set only when rest_moling is nonzero; otherwise both stay
            // 0.00 and the member-balance line is skipped.
            if (recharge.getRest_moling() != 0){
                change = recharge.getChange_before() / 100.00;
                rest_moling = recharge.getRest_moling() / 100.00;
            }

            List<Pay> list_pays = new ArrayList<Pay>();
            // Unlike the consume branch, a recharge's paylist is iterated with no null or empty
            // check.
            for (Pay pay : recharge.getPaylist()){
                if ("change".equals(pay.getPay_typeid())){
                    change_use = pay.getPayment();
                    isShowPayMethods = true;
                    linearLayout_use_change.setVisibility(VISIBLE);
                    // The change row formats back_payment / 100.00 on both sides of the literal
                    // separator, for example 350 giving 3.5 twice.
                    tv_use_change.setText(CommonMethod.formatToString(pay.getBack_payment() / 100.00) + "抵" + CommonMethod.formatToString(pay.getBack_payment() / 100.00));
                }else if (getString(R.string.refund_xianjin).equals(pay.getPay_type())) {
                    rest = pay.getRest();
                    linearLayout_payRoot.setVisibility(VISIBLE);
                    linearLayout_pay.setVisibility(VISIBLE);
                    tv_pay.setText(pay.getPay_type() + "收款");
                    tv_pay_value.setText("");
                    linearLayout_xinajinRoot.setVisibility(VISIBLE);
                    linearLayout_xinajinpayAmount.setVisibility(VISIBLE);
                    tv_xinajinpay_value.setText(CommonMethod.formatToString(pay.getAmount()));
                    if (pay.getRest() > 0) {
                        linearLayout_rest.setVisibility(VISIBLE);
                        tv_rest_value.setText(CommonMethod.formatToString(rest));
                    }
                    // The moling row shows only for a positive moling; a negative or zero value
                    // leaves it hidden.
                    if (recharge.getMoling() > 0) {
                        linearLayout_moling.setVisibility(VISIBLE);
                        tv_moling.setText(CommonMethod.formatToString(recharge.getMoling()));
                    }
                    if (rest_moling != 0) {
                        linearlayout_member_rest_moling.setVisibility(VISIBLE);
                        // Balance after this recharge is rest_moling + change - change_use; for
                        // example 5.0 + 2.0 - 1.0 gives 6.0.
                        textview_member_rest_moling.setText(CommonMethod.formatToString(rest_moling) + "，余" + CommonMethod.formatToString(rest_moling + change - change_use));
                    }
                    if (pay.getRest() != 0 || rest_moling != 0 || moling != 0) {
                        linearLayout_received.setVisibility(VISIBLE);
                        tv_received.setText(CommonMethod.formatToString(pay.getPayment() - moling));
                    }
                    // The received row is then shown on every cash entry and overwritten with
                    // amount minus change, so the text set just above never remains; for example
                    // amount 100 and rest 20 give 80.
                    linearLayout_received.setVisibility(VISIBLE);
                    tv_received.setText(CommonMethod.formatToString(pay.getAmount() - pay.getRest()));
                }else {
                    list_pays.add(pay);
                }
                // This check runs inside the loop, so after the first generic pay the adapter is
                // rebuilt on every later iteration; the last one built holds the full list.
                if (list_pays.size() > 0){
                    linearLayout_payRoot.setVisibility(VISIBLE);
                    Adapter_Auth_RefundOther_Pays adapter_Auth_RefundOther_Pays = new Adapter_Auth_RefundOther_Pays(this,list_pays);
                    listview_pays.setAdapter(adapter_Auth_RefundOther_Pays);
                }
            }
            if (isShowPayMethods == true ){
                linearLayout_payMethods.setVisibility(VISIBLE);
            }
            // The points line shows points earned and the total of earned plus prior points; for
            // example 30 earned with 70 before shows 30 and 100.
            if (recharge.getPoints() != 0) {
                linearLayout_payRoot.setVisibility(VISIBLE);
                tv_obtainPoints.setVisibility(VISIBLE);
                tv_obtainPoints.setText(getString(R.string.get_points) + recharge.getPoints() + "," + getString(R.string.commodityAmount) + (
                        recharge.getPoints() + recharge.getPoints_before()));
            }
            // A recharge never shows the divider, whatever pay rows were revealed.
            view_line.setVisibility(GONE);
        }

            // After the rows are filled, linked records are requested by record id; the reply
            // arrives in GetTradeListListener.
            WebUtil_GetRecordListBySourceid webUtil_GetTradeListBySourceid = new WebUtil_GetRecordListBySourceid(this,new GetTradeListListener());
            webUtil_GetTradeListBySourceid.getRecordListBySourceid(record.getRecordid());
        }
    }

    /**
     * Sorts the linked records into reward, give and commission lists by their type string, then
     * shows the reward and commission lists in their sections when non-empty. Records of any other
     * type are dropped.
     */
    class GetTradeListListener implements Interface_GetRecordListBySourceid {
        @Override
        public void onGetRecordListBySourceidSuccess(List<Record> liRecords) {
            if (liRecords.size() > 0){ //有赠送
                List<Reward> listRewards = new ArrayList<>();
                List<Give> listGives = new ArrayList<>();
                List<Commission> liCommissions = new ArrayList<>();
                for (Record record : liRecords){
                    if ("reward".equals(record.getType())){
                        listRewards.add(record.getReward());
                    }else if ("give".equals(record.getType())){
                        listGives.add(record.getGive());
                    }else if ("commission".equals(record.getType())){
                        liCommissions.add(record.getCommission());
                    }
                }
                if (listRewards.size() > 0){
                    linearlayout_rewards.setVisibility(VISIBLE);
                    // The reward adapter also receives textview_reward_type so it can fill that
                    // label itself.
                    Adapter_ListView_RecordDetaile_Rewards adapter_ListView_RecordDetaile_Rewards = new Adapter_ListView_RecordDetaile_Rewards(Activity_Auth_RefundOrReverse.this,listRewards,textview_reward_type);
                    listview_rewards.setAdapter(adapter_ListView_RecordDetaile_Rewards);
                }
                if (liCommissions.size() > 0){
                    linearlayout_commision.setVisibility(VISIBLE);
                    Adapter_ListView_RecordDetaile_Commision adapter_ListView_RecordDetaile_Commision = new Adapter_ListView_RecordDetaile_Commision(Activity_Auth_RefundOrReverse.this,liCommissions);
                    listview_commision.setAdapter(adapter_ListView_RecordDetaile_Commision);
                }


            }
        }
        @Override
        public void onGetRecordListBySourceidFaild(String errorMsg) {
            showAlertDialog_SingleModel(errorMsg);
        }
    }

    /**
     * Adds each item's remaining quantity, num minus refund_num, into totalNum. Type 0 items add
     * the raw count, and any other type adds it divided by 100.00; for example a type 0 item with
     * 2 of 0 refunded plus a type 1 item with 350 and 50 refunded gives 2 + 3.0 = 5.0.
     */
    private void getCommodityNums(List<OrderItem> orderItems) {
        int num = 0;
        for (OrderItem orderItem : orderItems){
            num = orderItem.getNum() - orderItem.getRefund_num();
            if (orderItem.getType() == 0){
                totalNum += num;
            }else {
                totalNum += num / 100.00;
            }
        }
    }


    /**
     * Rejecting sends "cancel" at once with no confirmation dialog; the progress bar is shown
     * first so AuthListener can dismiss it.
     */
    @OnClick(R.id.tv_notAuthorization)
    private void onNotAuthClick(View view) {
        showProgressbar();
        webUtil_Auth_Discount.onAuth(token, "cancel", auth_type);
    }

    /**
     * Approving goes through a confirmation dialog, so the "confirm" request is sent only from its
     * positive button.
     */
    @OnClick(R.id.tv_authorization)
    private void onAuthClick(View view) {
        showAuthDialog();
    }
    private void showAuthDialog() {

        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(getResources().getString(R.string.areYouSureAuthAnt));
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The progress bar is shown before the request so that progress is non-null when
        // AuthListener runs.
        builder.setPositiveButton(getResources().getString(R.string.ok),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressbar();
                        webUtil_Auth_Discount.onAuth(token, "confirm", auth_type);
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Covers the whole screen with a plain TextView in the opencard_bg colour. Added last to the
     * content root, it draws above the existing layout.
     */
    private void addCovering() {
        //获取根layout
        ViewGroup rootGroup = (ViewGroup) findViewById(android.R.id.content);
        ViewGroup.LayoutParams layoutParams= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv = new TextView(this);
        tv.setBackgroundColor(getResources().getColor(R.color.opencard_bg));
        tv.setLayoutParams(layoutParams);
        rootGroup.addView(tv);
    }


    /**
     * Single-button alert used for every server error message on this screen.
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }

    /**
     * Receives the result of both confirm and cancel requests: success dismisses the progress bar
     * and closes the activity, and failure dismisses it and keeps the screen open with the error
     * shown.
     */
    class AuthListener implements Interface_Auth_Discount {
        /**
         * 授权成功
         */
        @Override
        public void onAuth_DiscountSuccess() {
            progress.dismiss();
            finish();
        }

        /**
         * 授权失败
         *
         * @param errorMsg
         */
        @Override
        public void onAuth_DiscountFailed(String errorMsg) {
            progress.dismiss();
            showAlertDialog_SingleModel(errorMsg);
        }

    }
    /**
     * Not cancelable, and each call replaces the stored reference with a new bar.
     */
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    /**
     * Replaces the default action bar content with a custom layout holding the title and a back
     * button that simply finishes the activity.
     */
    private void setActionBar() {
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        final View customNav = actionBar.getCustomView();
        TextView  actionbarTitle =((TextView) customNav
                .findViewById(R.id.textview_actinbar_title));
        actionbarTitle.setText(R.string.authorization);
        // 单击返回按钮返回前一activity
        View button_back_activity = customNav.findViewById(R.id.button_actionbar_back);
        button_back_activity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                finish();
            }
        });
    }
    /**
     * The listener button finishes the activity after dismissing, while the single-mode OK set
     * afterwards on the same builder only dismisses.
     */
    private void showAlertDialogSuccess(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setSingleModeWhitListener(getResources().getString(R.string.never_mind),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }

}
