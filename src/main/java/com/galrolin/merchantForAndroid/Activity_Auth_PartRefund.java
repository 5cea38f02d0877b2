/*
 * Shows a pending partial-refund request, either for a consumption order or for a recharge order,
 * so an authorizer can approve or decline it. onCreate reads the auth type, token and serialized
 * Record_Statements from the Intent, then init fills the views. setPayList sorts the payment lines
 * into fixed rows, a card list and a list of other payments. The consumption branch builds the
 * refunded item list and sums it through getCommodityNums; the recharge branch shows packages,
 * gift coupons and card numbers. The two buttons send "confirm" (after a dialog) or "cancel"
 * through WebUtil_Auth_Discount, and AuthListener closes the progress bar and reacts to the
 * result.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_PartRefund;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_PartRefund_Cards;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_PartRefund_GiveCoupons;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_RefundOther_Pays;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Definition;
import com.galrolin.merchantForAndroid.entity.GiveItem;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItemSnap;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.entity.RechargeItem;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Auth_Discount;
import com.galrolin.merchantForAndroid.web.inter.Interface_Auth_Discount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**授权部分退款
 */
public class Activity_Auth_PartRefund extends Activity_Base {

    /**
     * Outer container for the refunded payment rows; setPayList makes it visible when the
     * other-payments list is filled or any of its child rows is visible.
     */
    @ViewInject(R.id.linearLayout_payRoot)
    private LinearLayout linearLayout_payRoot;
    @ViewInject(R.id.linearLayout_payMethods)
    private LinearLayout linearLayout_payMethods;
    @ViewInject(R.id.linearLayout_points_convert)
    private LinearLayout linearLayout_points_convert;
    @ViewInject(R.id.linearLayout_use_change)
    private LinearLayout linearLayout_use_change;
    @ViewInject(R.id.linearLayout_pay_arrears)
    private LinearLayout linearLayout_pay_arrears;
    /**
     * The cash, bank-card, Alipay and WeChat rows below are chosen in setPayList by pay_type_tag
     * 1, 2, 3 and 4 respectively, and only when back_payment is positive.
     */
    @ViewInject(R.id.linearLayout_pay_cash)
    private LinearLayout linearLayout_pay_cash;
    @ViewInject(R.id.linearLayout_pay_yh)
    private LinearLayout linearLayout_pay_yh;
    @ViewInject(R.id.linearLayout_pay_wx)
    private LinearLayout linearLayout_pay_wx;
    @ViewInject(R.id.linearLayout_pay_zfb)
    private LinearLayout linearLayout_pay_zfb;
    @ViewInject(R.id.linearLayout_orderName)
    private LinearLayout linearLayout_orderName;
    @ViewInject(R.id.linearLayout_memberName)
    private LinearLayout linearLayout_memberName;
    @ViewInject(R.id.linearLayout_commoditys_root)
    private LinearLayout linearLayout_commoditys_root;
    @ViewInject(R.id.linearlayout_recharge_package)
    private LinearLayout linearlayout_recharge_package;
    @ViewInject(R.id.tv_authorization)
    private TextView tv_authorization;
    @ViewInject(R.id.tv_notAuthorization)
    private TextView tv_notAuthorization;
    @ViewInject(R.id.tv_cashier)
    private TextView tv_cashier;
    @ViewInject(R.id.tv_orderName)
    private TextView tv_orderName;
    @ViewInject(R.id.tv_memberName)
    private TextView tv_memberName;
    @ViewInject(R.id.tv_orderAddTime)
    private TextView tv_orderAddTime;
    @ViewInject(R.id.tv_memberName_left)
    private TextView tv_memberName_left;
    @ViewInject(R.id.tv_pay_value_arrears)
    private TextView tv_pay_value_arrears;
    @ViewInject(R.id.tv_pay_value_cash)
    private TextView tv_pay_value_cash;
    @ViewInject(R.id.tv_pay_value_yh)
    private TextView tv_pay_value_yh;
    @ViewInject(R.id.tv_pay_value_wx)
    private TextView tv_pay_value_wx;
    @ViewInject(R.id.tv_pay_value_zfb)
    private TextView tv_pay_value_zfb;
    @ViewInject(R.id.tv_points_convert)
    private TextView tv_points_convert;
    @ViewInject(R.id.tv_use_change)
    private TextView tv_use_change;
    //退款退优惠券模块
    @ViewInject(R.id.linearLayout_commodityContent)
    private LinearLayout linearLayout_commodityContent;
    @ViewInject(R.id.view_amount_line)
    private View view_amount_line;

    @ViewInject(R.id.textview_recharge_commodity_name)
    private TextView textview_recharge_commodity_name;
    @ViewInject(R.id.textview_recharge_commodity_num)
    private TextView textview_recharge_commodity_num;
    @ViewInject(R.id.textview_recharge_commodity_price)
    private TextView textview_recharge_commodity_price;
    @ViewInject(R.id.tv_commodityNum)
    private TextView tv_commodityNum;
    @ViewInject(R.id.tv_commodityTotalAmount)
    private TextView tv_commodityTotalAmount;
    @ViewInject(R.id.tv_couponNum)
    private TextView tv_couponNum;
    @ViewInject(R.id.tv_couponTotalAmount)
    private TextView tv_couponTotalAmount;
    //*********************全局对象************************************
    private CustomerControl_ProgressBar progress;//等待进度条
    /**
     * Set to this activity in onCreate; showAlertDialog_SingleModel builds its dialog from it.
     */
    private Context context;
    /**
     * Created in onCreate with an AuthListener, so every onAuth result comes back to this
     * activity's callbacks.
     */
    private WebUtil_Auth_Discount webUtil_Auth_Discount;
    //退余额模块
    @ViewInject(R.id.listview_cards)
    private ListView listview_cards;
    @ViewInject(R.id.ll_card_number)
    private LinearLayout llCardNumber;
    @ViewInject(R.id.ll_number_content)
    private LinearLayout llNumberContent;
    //*****************全局控件*************************************
    private Record_Statements record;
    /**
     * Passed unchanged as the third argument of every onAuth call, together with token.
     */
    private String auth_type;//授权操作类型
    private String token;
    //可见性常量
    private final int VISIBLE = View.VISIBLE;
    private final int GONE = View.GONE;

    @ViewInject(R.id.iv_refund_point)
    private ImageView iv_refund_point;//退积分
    @ViewInject(R.id.iv_refund_reward)
    private ImageView iv_refund_reward;//退奖励
    @ViewInject(R.id.iv_refund_commission)
    private ImageView iv_refund_commission;//退提成
    @ViewInject(R.id.listview_pays)
    private ListView listview_pays;
    @ViewInject(R.id.listview_content)
    private ListView listview_content;
    @ViewInject(R.id.listview_giveCoupons)
    private ListView listview_giveCoupons;
    @ViewInject(R.id.tv_memo)
    private FontTextView tvMemo;

    /**
     * Summed by getCommodityNums from each item's back_refund_num; the display divides the sum by
     * 100, so a sum of 250 shows as 2.5.
     */
    private double totalRefundNum = 0;//商品退货总数量
    /**
     * Summed by getCommodityNums; the display divides by 100, so 1234 shows as 12.34. Neither
     * total is reset, because init runs once per activity.
     */
    private long totalRefundAmount = 0;//商品退货总额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_partre_fund);
        // Must come after setContentView so the @ViewInject fields resolve against the inflated
        // layout; every view access in init depends on it.
        ViewUtils.inject(this);
        context = this;
        GlobalInfo info = (GlobalInfo) getApplication();
        info.getEmployee().getPermissions();
        auth_type = getIntent().getStringExtra("auth_type");
        token = getIntent().getStringExtra("token");
        // When no record is passed, init does nothing and the layout keeps its default visibility
        // and text.
        record = (Record_Statements) getIntent().getSerializableExtra("record");
        setActionBar();
        webUtil_Auth_Discount = new WebUtil_Auth_Discount(this, new AuthListener());
        init(record);
    }

    /**
     * 初始化信息
     *
     * @param record
     */
    private void init(Record_Statements record) {
        // All filling happens inside this check, so a null record leaves the screen unfilled but
        // the buttons still send requests.
        if (record != null) {
            if (!CheckEmptyUtils.isEmpty(record.getMemo())) {
                tvMemo.setVisibility(View.VISIBLE);
                tvMemo.setText("备注：" + record.getMemo());
            } else {
                tvMemo.setVisibility(View.GONE);
            }
            Definition def = record.getDefinition();
            //列出支付方式
            setPayList();
            if (record.getEmployee() != null)
                tv_cashier.setText(record.getEmployee().getNickname());
            // Any source type other than "consume" goes to the recharge branch below.
            if ("consume".equals(record.getSource_type())) {
                Order order = record.getConsume();
                if (order != null) {
                    tv_orderName.setText(order.getOrderid());
                    tv_orderAddTime.setText(DateUtils.parseTimeinSecToString(order.getAddtime(), 7));
                    if (order.getEmployee() != null)
                        tv_cashier.setText(order.getEmployee().getNickname());
                    // A member with a nickname is shown as the nickname, followed by the mobile in
                    // full-width parentheses when a mobile exists; otherwise the label becomes
                    // R.string.customer and the value R.string.sanKe.
                    if (order.getMember() != null && !TextUtils.isEmpty(order.getMember().getNickname())) {
                        String mobile = order.getMember().getMobile();
                        if (CheckEmptyUtils.isEmpty(mobile))
                            tv_memberName.setText(order.getMember().getNickname());
                        else
                            tv_memberName.setText(order.getMember().getNickname() + "（" + mobile + "）");
                    } else {
                        tv_memberName_left.setText(R.string.customer);
                        tv_memberName.setText(R.string.sanKe);
                    }
                }
                //商品列表
                List<OrderItem> orderItems = new ArrayList<>();
                // Items are listed only when the order carries an order id; without one the totals
                // and item list stay hidden.
                if (order != null && !CheckEmptyUtils.isEmpty(order.getOrderid())) {
                    if (order.getOrderitems() != null && order.getOrderitems().size() > 0) {
                        orderItems.addAll(order.getOrderitems());
                    }
                    //过滤数据，去除退数量为零的订单Item
                    for (Iterator order_Item = orderItems.iterator(); order_Item.hasNext(); ) {
                        OrderItem oi = (OrderItem) order_Item.next();
                        if (oi.getBack_refund_num() == 0) {
                            order_Item.remove();
                        }
                    }

                    // Adds a synthetic scene-fee row at the top, with total_price and back_amount
                    // both set to the fee. Its back_refund_num is left at its default, so it adds
                    // nothing to the quantity total.
                    if (def.isRefund_scene_fee() && order.getScene_fee() != 0) {//场地使用费
                        OrderItem ot = new OrderItem();
                        OrderItemSnap cm = new OrderItemSnap();
                        cm.setCommodity_name(getResources().getText(R.string.scene_fee).toString());
                        ot.setTotal_price(order.getScene_fee());
                        ot.setCommodity(cm);
                        ot.setBack_amount(order.getScene_fee());
                        orderItems.add(0, ot);
                    }
                    // Adds a synthetic row for the shortfall against the minimum charge at the end
                    // of the list. For example, minimum 10000 and total 8000 give a row of 2000
                    // for both price and back amount.
                    if (def.isRefund_minimum_charge() && order.getMinimum_charge() > order.getTotal()) {//最低消费补差
                        OrderItem ot = new OrderItem();
                        OrderItemSnap cm = new OrderItemSnap();
                        cm.setCommodity_name(getResources().getText(R.string.minimum_charge_diff).toString());
                        ot.setTotal_price(order.getMinimum_charge() - order.getTotal());
                        ot.setBack_amount(order.getMinimum_charge() - order.getTotal());
                        ot.setCommodity(cm);
                        orderItems.add(ot);
                    }

                    if (orderItems != null && orderItems.size() > 0) {

                        linearLayout_commoditys_root.setVisibility(VISIBLE);
                        //填充新列表
                        Adapter_Auth_PartRefund adapter = new Adapter_Auth_PartRefund(this, orderItems);
                        listview_content.setAdapter(adapter);
                        view_amount_line.setVisibility(VISIBLE);
                        //计算退货商品的总数量和总额
                        getCommodityNums(orderItems);
                    }
                    // The quantity sum is divided by 100 with CommonMethod.div and the amount sum
                    // by 100.0, and both are shown with a leading minus sign as refunds.
                    tv_commodityNum.setText("-" + CommonMethod.formatToString(CommonMethod.div(totalRefundNum, 100.0)));
                    tv_commodityTotalAmount.setText("-" + CommonMethod.formatToString(totalRefundAmount / 100.0));

                }
                // The consumption branch always shows the item section and hides the recharge
                // package section, even when the item list was empty.
                linearLayout_commodityContent.setVisibility(View.VISIBLE);
                linearlayout_recharge_package.setVisibility(View.GONE);
            } else {
                //充值订单的退单逻辑
                Recharge recharge = record.getRecharge();
                tv_orderName.setText(recharge.getOrderid());
                tv_orderAddTime.setText(DateUtils.parseTimeinSecToString(recharge.getAddtime(), 7));
                if (recharge.getEmployee() != null)
                    tv_cashier.setText(recharge.getEmployee().getNickname());
                if (recharge.getMember() != null) {
                    if (!TextUtils.isEmpty(recharge.getMember().getNickname())) {
                        linearLayout_memberName.setVisibility(View.VISIBLE);
                        String mobile = recharge.getMember().getMobile();
                        if (CheckEmptyUtils.isEmpty(mobile))
                            tv_memberName.setText(recharge.getMember().getNickname());
                        else
                            tv_memberName.setText(recharge.getMember().getNickname() + "（" + mobile + "）");
                    } else {
                        tv_memberName_left.setText(R.string.customer);
                        tv_memberName.setText(R.string.sanKe);
                    }
                } else {
                    linearLayout_memberName.setVisibility(View.GONE);
                }
                //展示退的充值套餐信息
                linearlayout_recharge_package.setVisibility(View.VISIBLE);
                // A missing item list is replaced by an empty one, so the counts below give 0
                // instead of failing.
                List<RechargeItem> items = recharge.getItems() != null ? recharge.getItems() : new ArrayList<RechargeItem>();
                if (!items.isEmpty())
                    textview_recharge_commodity_name.setText(items.get(0).getPackage_name());
                textview_recharge_commodity_num.setText("-" + items.size());
                // The per-unit price is total divided by num, multiplied by the number of refunded
                // items; for example total 300, num 3 and 2 items give 200.
                textview_recharge_commodity_price.setText("-" + CommonMethod.formatToString(recharge.getTotal() / recharge.getNum() * items.size()));
                List<GiveItem> gives;
                //展示退赠送券信息
                long refundNum = 0;

                // Adds up refund_num of every gift coupon across all refunded recharge items, for
                // the coupon count below.
                for (RechargeItem item : items
                        ) {
                    for (GiveItem giveItem : item.getGives()
                            ) {
                        refundNum += giveItem.getRefund_num();
                    }

                }
                // The adapter gets the first item's gift list plus the full item list; gives is
                // null only when there are no items.
                gives = items.isEmpty() ? null : items.get(0).getGives();
                if (recharge.getItems() != null && recharge.getItems().size() > 0) {
                    Adapter_Auth_PartRefund_GiveCoupons adapter_Auth_PartRefund_GiveCoupons = new Adapter_Auth_PartRefund_GiveCoupons(
                            this, gives, items);

                    listview_giveCoupons.setAdapter(adapter_Auth_PartRefund_GiveCoupons);
                    // The count is refunded packages plus refunded gift coupons; 2 items with 5
                    // gift refunds show "-7".
                    tv_couponNum.setText("-" + (recharge.getItems().size() + refundNum));
                } else {
                    tv_couponNum.setText("-" + (items.size()));
                }
                tv_couponTotalAmount.setText("-" + CommonMethod.formatToString((recharge.getTotal() / recharge.getNum()) * items.size()));
                //展示实退会员卡实充编号
                if (recharge.getReal_num() != null)
                    recharge.getReal_num().removeAll(Collections.singleton(""));//卡号列表中去除卡号为空的项目
                if (recharge.getReal_num() != null && recharge.getReal_num().size() > 0) {
                    llCardNumber.setVisibility(VISIBLE);
                    for (int i = 0; i < recharge.getReal_num().size(); i++) {
                        // One view is inflated per card number and appended; the cast needs the
                        // item layout's root to be a TextView.
                        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_card_number_item, null);
                        textView.setText(recharge.getReal_num().get(i));
                        llNumberContent.addView(textView);
                    }
                } else {
                    llCardNumber.setVisibility(View.GONE);
                }
            }
            // Each flag that is off greys its icon; when it is on, the icon keeps whatever image
            // the layout gives it.
            if (!def.isRefund_commodity_points()) {
                iv_refund_point.setImageResource(R.drawable.charge_back_gray);
            }
            if (!def.isRefund_reward()) {
                iv_refund_reward.setImageResource(R.drawable.charge_back_gray);
            }
            if (!def.isRefund_commission()) {
                iv_refund_commission.setImageResource(R.drawable.charge_back_gray);
            }
        }
    }

    /**
     * 列出支付方式
     */
    private void setPayList() {
        // Each pay goes to the first branch whose test passes. A pay whose own branch fails
        // because its back value is zero keeps falling through to the tag tests and the final
        // catch-all.
        List<Pay> paylist = record.getPaylist();
        List<Pay> list_pays = new ArrayList<>();
        List<Pay> list_cards = new ArrayList<>();
        if (paylist != null && paylist.size() > 0) {
            for (Pay pay : paylist) {
                // These discount-like lines are skipped entirely and never shown as refunded
                // payments.
                if ("discount".equals(pay.getPay_typeid())
                        || "moling".equals(pay.getPay_typeid())
                        || "commodity_discount".equals(pay.getPay_typeid())) {
                    continue;
                }
                //积分
                else if ("points".equals(pay.getPay_typeid()) && pay.getBack_num() > 0) {
                    this.linearLayout_points_convert.setVisibility(VISIBLE);
                    // Shows the points returned and passes back_num and refund_deduction_unit
                    // divided by 100 to CommonMethod.getValues for the deducted amount.
                    tv_points_convert.setText("退 " + pay.getBack_num() + " 抵 " + CommonMethod.formatToString(CommonMethod.getValues(pay.getBack_num(), (pay.getRefund_deduction_unit() / 100d))));
                } else if ("change".equals(pay.getPay_typeid()) && pay.getBack_payment() > 0) {
                    //找零
                    this.linearLayout_use_change.setVisibility(VISIBLE);
                    tv_use_change.setText("退 " + CommonMethod.formatToString(pay.getBack_payment() / 100.0) + getDecuctionInfo(pay));
                } else if ("cards".equals(pay.getPay_typeid())
                        || "coupon".equals(pay.getPay_typeid())
                        ) {
                    //卡或券：计次卡按回退数量、储值卡按回退钱数加入卡列表
                    if ("counts".equals(pay.getType()) && pay.getBack_num() > 0) {
                        list_cards.add(pay);
                    } else if ("balance".equals(pay.getType()) && pay.getBack_payment() > 0) {
                        list_cards.add(pay);
                    }
                } else if ("arrears".equals(pay.getPay_typeid()) && pay.getBack_payment() > 0) {//挂账
                    this.linearLayout_pay_arrears.setVisibility(VISIBLE);
                    tv_pay_value_arrears.setText("退 " + CommonMethod.formatToString(pay.getBack_payment() / 100.0) + getDecuctionInfo(pay));
                } else if (pay.getPay_type_tag() == 1 && pay.getBack_payment() > 0) {//线下现金支付
                    this.linearLayout_pay_cash.setVisibility(VISIBLE);
                    tv_pay_value_cash.setText("退 " + CommonMethod.formatToString(pay.getBack_payment() / 100.0) + getDecuctionInfo(pay));
                } else if (pay.getPay_type_tag() == 2 && pay.getBack_payment() > 0) {//线下银行卡支付
                    this.linearLayout_pay_yh.setVisibility(VISIBLE);
                    tv_pay_value_yh.setText("退 " + CommonMethod.formatToString(pay.getBack_payment() / 100.0) + getDecuctionInfo(pay));
                } else if (pay.getPay_type_tag() == 3 && pay.getBack_payment() > 0) { //线下支付宝支付
                    this.linearLayout_pay_zfb.setVisibility(VISIBLE);
                    tv_pay_value_zfb.setText("退 " + CommonMethod.formatToString(pay.getBack_payment() / 100.0) + getDecuctionInfo(pay));
                } else if (pay.getPay_type_tag() == 4 && pay.getBack_payment() > 0) { //线下微信支付
                    linearLayout_pay_wx.setVisibility(View.VISIBLE);
                    tv_pay_value_wx.setText("退 " + CommonMethod.formatToString(pay.getBack_payment() / 100.0) + getDecuctionInfo(pay));
                } else if (pay.getBack_payment() > 0) {
                    list_pays.add(pay);
                }
            }
        }
        //加载列表
        if (list_pays.size() > 0) {
            linearLayout_payRoot.setVisibility(View.VISIBLE);
            Adapter_Auth_RefundOther_Pays adapter_Auth_RefundOther_Pays =
                    new Adapter_Auth_RefundOther_Pays(this, list_pays);
            listview_pays.setAdapter(adapter_Auth_RefundOther_Pays);
            listview_pays.setVisibility(VISIBLE);
        }
        // Also shows the container when only fixed rows were made visible above and the
        // other-payments list is empty.
        for (int i = 0; i < linearLayout_payRoot.getChildCount(); i++) {
            View chil = linearLayout_payRoot.getChildAt(i);
            if (chil.getVisibility() == VISIBLE) {
                linearLayout_payRoot.setVisibility(View.VISIBLE);
                break;
            }
        }
        if (list_cards.size() > 0) {
            Adapter_Auth_PartRefund_Cards adapter_Auth_PartRefund_Cards = new Adapter_Auth_PartRefund_Cards(this, list_cards);
            listview_cards.setAdapter(adapter_Auth_PartRefund_Cards);
            listview_cards.setVisibility(VISIBLE);
        } else {
            listview_cards.setVisibility(GONE);
        }
        // The payment-methods section depends only on the card list and the points row; the change
        // row does not affect it.
        if (listview_cards.getVisibility() == VISIBLE || this.linearLayout_points_convert.getVisibility()
                == VISIBLE) {
            linearLayout_payMethods.setVisibility(VISIBLE);
        } else {
            linearLayout_payMethods.setVisibility(View.GONE);
        }
    }

    /**
     * 获得抵扣率信息
     *
     * @param pay
     * @return
     */
    private String getDecuctionInfo(Pay pay) {
        // A deduction unit of exactly 1 adds no suffix. Any other unit appends " 抵 " and the
        // result of getValues on back_payment and the unit divided by 100.
        return pay.getRefund_deduction_unit() == 1 ? "" : " 抵 " + CommonMethod.formatToString(CommonMethod.getValues(pay.getBack_payment(), (pay.getRefund_deduction_unit() / 100D)));
    }

    /**
     * 计算退货商品的数量和总额
     *
     * @param orderItems 退货的商品
     */
    private void getCommodityNums(List<OrderItem> orderItems) {
        // Each row adds its back_refund_num to the quantity total and its refunded amount to the
        // amount total.
        for (OrderItem orderItem : orderItems) {
            long l = orderItem.getNum() - orderItem.getRefund_num();
            // Gift and non-gift items add to the quantity total in the same way.
            if (orderItem.getType() == 0) {//非赠送商品

                totalRefundNum += orderItem.getBack_refund_num();

            } else {
                totalRefundNum += orderItem.getBack_refund_num();
            }
            // The synthetic scene-fee and minimum-charge rows are found by comparing these literal
            // names. They add their whole back_amount instead of a per-unit share.
            if (!"场地使用费".equals(orderItem.getCommodity().getCommodity_name()) && !"最低消费补差".equals(orderItem.getCommodity().getCommodity_name())) {
                // Ordinary items add back_amount divided by num and multiplied by back_refund_num;
                // for example 3000 / 300 × 100 gives 1000.
                totalRefundAmount += CommonMethod.div(orderItem.getBack_amount(), orderItem.getNum()) * orderItem.getBack_refund_num();
            } else {
                totalRefundAmount += orderItem.getBack_amount();
            }
        }
    }

    /**
     * 不授权操作
     *
     * @param view
     */
    @OnClick(R.id.tv_notAuthorization)
    private void onNotAuthClick(View view) {
        // Declining needs no confirmation: the progress bar opens and "cancel" is sent at once.
        showProgressbar();
        webUtil_Auth_Discount.onAuth(token, "cancel", auth_type);
    }

    /**
     * 授权操作
     *
     * @param view
     */
    @OnClick(R.id.tv_authorization)
    private void onAuthClick(View view) {
        // Approving goes through a confirmation dialog first; the request is sent only from its
        // positive button.
        showAuthDialog();
    }

    /**
     * 显示授权确认对话框
     */
    private void showAuthDialog() {
        // Cancel only closes the dialog; confirm shows the progress bar, sends "confirm" and then
        // closes the dialog.
        DialogInterface.OnClickListener negativeButtonListener;//取消事件监听
        DialogInterface.OnClickListener positiveButtonListener;//确定事件监听
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(getResources().getString(R.string.areYouSureAuthRefund));

        //添加取消事件，以及事件监听
        negativeButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton(getResources().getString(R.string.cancel), negativeButtonListener);
        //添加确定事件，以及事件监听
        positiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //显示网络请求进度条
                showProgressbar();
                webUtil_Auth_Discount.onAuth(token, "confirm", auth_type);
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(getResources().getString(R.string.ok), positiveButtonListener);
        builder.create().show();
    }

    /**
     * 自定义AlertDialog控件
     *
     * @param message 提示消息
     */
    private void showAlertDialog_SingleModel(String message) {
        // Single-button dialog used to show the error text from a failed authorization; the
        // activity stays open so the user can try again.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).
                setSingleMode(getResources().getString(R.string.ok)).
                create().show();
    }

    /**
     * 添加窗口遮盖层
     */
    private void addCovering() {
        // Adds a full-size TextView with the opencard_bg colour on top of the content root,
        // covering the whole screen.
        ViewGroup rootGroup = (ViewGroup) this.findViewById(android.R.id.content);
        TextView textView = new TextView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setBackgroundColor(getResources().getColor(R.color.opencard_bg));
        textView.setLayoutParams(layoutParams);
        rootGroup.addView(textView);
    }

    /**
     * 显示等待进度条
     */
    private void showProgressbar() {
        // Replaces the progress field on each call, so AuthListener dismisses the bar opened most
        // recently.
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    private void setActionBar() {
        ActionBar actionbar = getActionBar();
        // Swaps the default action bar for a custom layout titled with R.string.authorization; its
        // back button finishes the activity without sending any request.
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionbar.setCustomView(R.layout.layout_actionbar);
        View view = actionbar.getCustomView();
        TextView textview_actionbar_title = (TextView) view.findViewById(R.id.textview_actinbar_title);
        textview_actionbar_title.setText(R.string.authorization);
        View button_actionbar_back = view.findViewById(R.id.button_actionbar_back);
        button_actionbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 显示成功的AlterDialog
     *
     * @param message 显示字符串
     */
    private void showAlertDialogSuccess(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        // The button built here closes both the dialog and the activity.
        builder.setSingleModeWhitListener(getResources().getString(R.string.never_mind), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setMessage(message).
                setSingleMode(getResources().getString(R.string.ok)).
                create().show();
    }

    /**
     * Receives the result of onAuth for both "confirm" and "cancel". Success closes the activity
     * without a message; failure keeps it open and shows the error text.
     */
    class AuthListener implements Interface_Auth_Discount {

        @Override
        public void onAuth_DiscountSuccess() {
            // Relies on showProgressbar having run before the request, as both click paths ensure.
            progress.dismiss();
            finish();
        }

        @Override
        public void onAuth_DiscountFailed(String errorMsg) {
            progress.dismiss();
            showAlertDialog_SingleModel(errorMsg);
        }
    }
}
