/*
 * Shows an authorization request for a consumption record passed in the launching intent, and lets
 * the user confirm or cancel it. onCreate reads the auth type, token and serialized record, builds
 * the action bar, creates the web helper with AuthListener as its callback and hands the record to
 * the statements view. Cancel sends "cancel" at once, while confirm first asks in a dialog and
 * then sends "confirm". Both show the progress dialog before the request, and AuthListener
 * dismisses it and then closes the screen on success or shows the error on failure. init
 * separately fills a detailed breakdown of a Consume: order info, items, discounts and payments.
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
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_PartRefund;
import com.galrolin.merchantForAndroid.adapter.Adapter_Auth_PartRefund_Cards;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Consume;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItemSnap;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.view.record.Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.web.WebUtil_Auth_Discount;
import com.galrolin.merchantForAndroid.web.inter.Interface_Auth_Discount;

import java.util.ArrayList;
import java.util.List;

public class Activity_Auth_Arrears extends Activity_Base {
    @ViewInject(R.id.tv_notAuthorization) private TextView tv_notAuthorization;
    @ViewInject(R.id.tv_authorization) private TextView tv_authorization;
    @ViewInject(R.id.listview_cards) private ListView listview_cards;
    @ViewInject(R.id.listview_pays) private ListView listview_pays;
    @ViewInject(R.id.linearLayout_pay) private LinearLayout linearLayout_pay;
    @ViewInject(R.id.tv_pay) private TextView tv_pay;
    @ViewInject(R.id.tv_pay_value) private TextView tv_pay_value;
    @ViewInject(R.id.tv_use_change) private TextView tv_use_change;
    @ViewInject(R.id.tv_xinajinpay_value) private TextView tv_xinajinpay_value;
    @ViewInject(R.id.tv_points_convert) private TextView tv_points_convert;
    @ViewInject(R.id.tv_rest_value) private TextView tv_rest_value;
    @ViewInject(R.id.tv_member_favor) private TextView tv_member_favor;
    @ViewInject(R.id.linearlayout_comm_youhui) private LinearLayout linearlayout_comm_youhui;
    @ViewInject(R.id.tv_comm_youhui) private TextView tv_comm_youhui;
    @ViewInject(R.id.linearLayout_orderDiscount) private LinearLayout linearLayout_orderDiscount;
    @ViewInject(R.id.tv_orderDiscount) private TextView tv_orderDiscount;
    @ViewInject(R.id.linearLayout_use_change) private LinearLayout linearLayout_use_change;
    @ViewInject(R.id.linearLayout_points_convert) private LinearLayout linearLayout_points_convert;
    @ViewInject(R.id.linearLayout_payRoot) private LinearLayout linearLayout_payRoot;
    @ViewInject(R.id.linearLayout_xinajinRoot) private LinearLayout linearLayout_xinajinRoot;
    @ViewInject(R.id.linearLayout_xinajinpayAmount) private LinearLayout linearLayout_xinajinpayAmount;
    @ViewInject(R.id.linearLayout_payMethods) private LinearLayout linearLayout_payMethods;
    @ViewInject(R.id.linearlayout_member_favor) private LinearLayout linearlayout_member_favor;
    @ViewInject(R.id.linearLayout_rest) private LinearLayout linearLayout_rest;
    @ViewInject(R.id.linearLayout_getPoints) private LinearLayout linearLayout_getPoints;
    @ViewInject(R.id.linearLayout_memberName) private LinearLayout linearLayout_memberName;
    @ViewInject(R.id.linearLayout_orderName) private LinearLayout linearLayout_orderName;
    @ViewInject(R.id.tv_orderName) private TextView tv_orderName;
    @ViewInject(R.id.linearLayout_orderAddTime) private LinearLayout linearLayout_orderAddTime;
    @ViewInject(R.id.tv_orderAddTime) private TextView tv_orderAddTime;
    @ViewInject(R.id.linearLayout_commoditys_root) private LinearLayout linearLayout_commoditys_root;
    @ViewInject(R.id.linearLayout_commodityContent) private LinearLayout linearLayout_commodityContent;
    @ViewInject(R.id.viewLine_commoditys_root) private View viewLine_commoditys_root;
    @ViewInject(R.id.view_amount_line) private View view_amount_line;
    @ViewInject(R.id.view_line) private View view_line;
    @ViewInject(R.id.tv_cashier) private TextView tv_cashier;
    @ViewInject(R.id.tv_memberName) private TextView tv_memberName;
    @ViewInject(R.id.listview_content) private ListView listview_content;
    @ViewInject(R.id.tv_getPoints) private TextView tv_getPoints;
    @ViewInject(R.id.tv_moling) private TextView tv_moling;
    @ViewInject(R.id.tv_molingName) private TextView tv_molingName;
    @ViewInject(R.id.tv_cunling) private TextView tv_cunling;
    @ViewInject(R.id.tv_verifyType) private TextView tv_verifyType;
    @ViewInject(R.id.tv_obtainPoints) private TextView tv_obtainPoints;
    @ViewInject(R.id.tv_refundPoints) private TextView tv_refundPoints;
    @ViewInject(R.id.linearLayout_refundPoints) private LinearLayout linearLayout_refundPoints;
    @ViewInject(R.id.linearLayout_cunling) private LinearLayout linearLayout_cunling;
    @ViewInject(R.id.linearLayout_moling) private LinearLayout linearLayout_moling;
    @ViewInject(R.id.tv_received) private TextView tv_received;
    @ViewInject(R.id.linearLayout_received) private LinearLayout linearLayout_received;
    @ViewInject(R.id.tv_commodityNum) private TextView tv_commodityNum;
    @ViewInject(R.id.tv_commodityTotalAmount) private TextView tv_commodityTotalAmount;
    @ViewInject(R.id.lv_statements) private Record_Statements_Detaile lv_statements;

    /**
     * auth_type and token come from the intent extras and are passed unchanged to every onAuth
     * request.
     */
    private String auth_type,token;

    private WebUtil_Auth_Discount webUtil_Auth_Discount;
    /**
     * Aliases for View.VISIBLE and View.GONE, used by the visibility calls in init.
     */
    private final int VISIBLE=View.VISIBLE;
    private final int GONE=View.GONE;
    /**
     * Collects one marker per summary row that init shows: "1" for discount rows and "2" for
     * points, change or card rows. The divider view_line is shown only when both kinds are
     * present. Nothing clears it, so markers pile up if init runs more than once.
     */
    private StringBuffer stringBuffer=new StringBuffer();
    private Context context;
    /**
     * Sum of remaining item quantities, filled by getCommodityNums. Nothing resets it, so each
     * call adds to the previous total.
     */
    private double totalNum=0;


    private Record_Statements record_statements;
    /**
     * Set by showProgressbar and dismissed by AuthListener, so it must be shown before any onAuth
     * call whose result comes back here.
     */
    private CustomerControl_ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_arrears);
        ViewUtils.inject(this);
        context=this;
        // The permissions result is not kept or checked, so the screen opens for any employee.
        GlobalInfo globalInfo = (GlobalInfo) getApplication();
        globalInfo.getEmployee().getPermissions();

        auth_type = getIntent().getStringExtra("auth_type");
        token = getIntent().getStringExtra("token");
        record_statements = (Record_Statements) getIntent().getSerializableExtra("record");
        setActionBar();
        // The helper must exist before either click handler runs, because both call onAuth on it.
        webUtil_Auth_Discount=new WebUtil_Auth_Discount(this, new AuthListener());
        initControl(record_statements);
    }

    private void initControl(Record_Statements record_statements) {
        // A consume in the record is marked with status 1 before the statements view renders it. A
        // record with no consume goes to the view unchanged.
        if (record_statements.getConsume() != null)
            record_statements.getConsume().setStatus(1);
        lv_statements.setAuthData(record_statements,auth_type);
    }

    /**
     * Callbacks from WebUtil_Auth_Discount. Both callbacks dismiss the progress dialog, so they
     * rely on showProgressbar having run before the request.
     */
    class AuthListener implements Interface_Auth_Discount {
        @Override
        public void onAuth_DiscountSuccess() {
            progress.dismiss();
            finish();
        }

        @Override
        public void onAuth_DiscountFailed(String errorMsg) {
            progress.dismiss();
            showAlertDialog_SingleModel(errorMsg);
        }
    }
    /**
     * Fills the detail views from a Consume. Money fields from the order and consume are in cents
     * and divided by 100.0 for display. Pay amounts are shown as given.
     */
    private void init(Consume consume){
        // A null consume leaves every view as it is in the layout.
        if (consume == null)
            return;
        // Hidden first and shown again near the end only when the markers show both discount and
        // balance rows.
        view_line.setVisibility(GONE);
        Order order;
        order =consume.getOrder();
        if (order != null) {
            // The name falls back to the scene name when the order has none, and the row is hidden
            // when there is no scene either.
            if(TextUtils.isEmpty(order.getOrder_name())){
                if(order.getScene() != null){
                    tv_orderName.setText(order.getScene().getScene_name());
                } else {
                    linearLayout_orderName.setVisibility(GONE);
                }
            }else{
                tv_orderName.setText(order.getOrder_name());
            }
        }

        if (order != null) {
            // addtime is in seconds and formatted with style 3. A value of zero or less hides the
            // row.
            if (order.getAddtime() > 0) {
                linearLayout_orderAddTime.setVisibility(VISIBLE);
                tv_orderAddTime.setText(DateUtils.parseTimeinSecToString(order.getAddtime(), 3));
            } else {
                linearLayout_orderAddTime.setVisibility(GONE);
            }
        }

        if (order != null && order.getMember() != null) {
            if (!TextUtils.isEmpty(order.getMember().getNickname())) {
                linearLayout_memberName.setVisibility(VISIBLE);
                tv_memberName.setText(order.getMember().getNickname());
            } else {
                linearLayout_memberName.setVisibility(GONE);
            }
        } else {
            linearLayout_memberName.setVisibility(GONE);
        }

        if (order != null && order.getEmployee() != null) {
            tv_cashier.setText(order.getEmployee().getNickname());
        }
        boolean isShowPayMethods = false;
        if (order != null && order.getOrderitems() != null) {
            List<OrderItem> orderItems = order.getOrderitems();
            if (orderItems != null && orderItems.size() > 0) {
                linearLayout_commoditys_root.setVisibility(VISIBLE);
                // A non-zero scene fee is put first in the list as a pseudo item named by the
                // scene_fee string.
                if (order.getScene_fee() != 0) {
                    com.galrolin.merchantForAndroid.entity.OrderItem ot = new com.galrolin.merchantForAndroid.entity.OrderItem();
                    com.galrolin.merchantForAndroid.entity.OrderItemSnap cm = new com.galrolin.merchantForAndroid.entity.OrderItemSnap();
                    cm.setCommodity_name(getResources().getText(R.string.scene_fee).toString());
                    ot.setTotal_price(order.getScene_fee());
                    ot.setCommodity(cm);
                    orderItems.add(0, ot);
                }
                // When spending is below the minimum charge, the shortfall is added as a last
                // pseudo item and the header shows the minimum instead. Example: minimum 5000 and
                // total 3800 give an extra item of 1200 and a header of 50 rather than 38.
                if (order.getMinimum_charge() > order.getTotal()) {
                    com.galrolin.merchantForAndroid.entity.OrderItem ot = new com.galrolin.merchantForAndroid.entity.OrderItem();
                    com.galrolin.merchantForAndroid.entity.OrderItemSnap cm = new com.galrolin.merchantForAndroid.entity.OrderItemSnap();
                    cm.setCommodity_name(getResources().getText(R.string.minimum_charge_diff).toString());
                    ot.setTotal_price(order.getMinimum_charge() - order.getTotal());
                    ot.setCommodity(cm);
                    orderItems.add(ot);
                    tv_commodityTotalAmount.setText(CommonMethod.formatToString(order.getMinimum_charge() / 100.0));
                } else {
                    tv_commodityTotalAmount.setText(CommonMethod.formatToString(order.getTotal() / 100.0));
                }
                Adapter_Auth_PartRefund adapter = new Adapter_Auth_PartRefund(this, orderItems);
                listview_content.setAdapter(adapter);
                // Adds into the totalNum field, so the count shown next is the running total.
                getCommodityNums(orderItems);
                view_amount_line.setVisibility(VISIBLE);
                tv_commodityNum.setText("×" + CommonMethod.formatToString(totalNum));
            } else {
                // Reached only when the item list exists but is empty. It shows a single "cash"
                // line with quantity 1 priced at the consume total. A null item list skips the
                // item section entirely.
                linearLayout_commoditys_root.setVisibility(VISIBLE);
                List<com.galrolin.merchantForAndroid.entity.OrderItem> orderItemList = new ArrayList<com.galrolin.merchantForAndroid.entity.OrderItem>();
                com.galrolin.merchantForAndroid.entity.OrderItem orderItem = new com.galrolin.merchantForAndroid.entity.OrderItem();
                orderItem.setNum(1);
                com.galrolin.merchantForAndroid.entity.OrderItemSnap commodity = new com.galrolin.merchantForAndroid.entity.OrderItemSnap();
                commodity.setCommodity_name(getString(R.string.cash_qu));
                orderItem.setCommodity(commodity);
                orderItem.setTotal_price(consume.getTotal());
                orderItemList.add(orderItem);
                Adapter_Auth_PartRefund adapter = new Adapter_Auth_PartRefund(this, orderItemList);
                listview_content.setAdapter(adapter);
                view_amount_line.setVisibility(VISIBLE);
                if(consume.getPoints() != 0){}
                tv_commodityTotalAmount.setText(CommonMethod.formatToString(consume.getTotal() / 100.0));
            }
        }

        linearLayout_commodityContent.setVisibility(VISIBLE);

        // The points row stays hidden in both branches. Only the refunded points row can appear,
        // with a "-" prefix, when back_points is non-zero.
        if (consume.getPoints() != 0) {
            linearLayout_getPoints.setVisibility(GONE);
            tv_getPoints.setText("" + consume.getPoints());

            if (consume.getBack_points() != 0) {
                tv_refundPoints.setText("-" + consume.getBack_points());
                tv_refundPoints.setVisibility(VISIBLE);
                linearLayout_refundPoints.setVisibility(VISIBLE);
            }
        } else {
            linearLayout_getPoints.setVisibility(GONE);
        }


        // Order discount is in cents. The "discount" pay below writes to the same row and
        // overwrites this text if both exist.
        if (order != null && order.getOrder_discount() > 0) {
            stringBuffer.append("1");
            isShowPayMethods = true;
            linearLayout_orderDiscount.setVisibility(VISIBLE);
            tv_orderDiscount.setText(CommonMethod.formatToString(order.getOrder_discount() / 100.0));
        }

        long consumePoints = 0;
        double moling = 0;
        double rest_moling = 0;
        double change_use = 0;
        double change = 0;

        // moling is kept as the consume reports it, while rest_moling and change_before are
        // converted from cents. change is read only when rest_moling is non-zero.
        if (consume.getMoling() != 0) {
            moling = consume.getMoling();
        }

        if (consume.getRest_moling() != 0) {
            change = consume.getChange_before() / 100.0;
            rest_moling = consume.getRest_moling() / 100.0;
        }

        /**
         * 订单支付方式集合
         */
        List<Pay> paylist = consume.getPaylist();
        List<Pay> list_pays = new ArrayList<Pay>();
        List<Pay> list_cards = new ArrayList<Pay>();

        if (paylist != null && paylist.size() > 0) {
            // Each pay is matched on its type id in turn, and the `continue` keeps it from
            // reaching the later checks. Discount-like types mark "1". Points, change and cards
            // mark "2".
            for (Pay pay : paylist) {
                if ("vip_discount".equals(pay.getPay_typeid())) {
                    isShowPayMethods = true;
                    linearlayout_member_favor.setVisibility(VISIBLE);
                    tv_member_favor.setText(CommonMethod.formatToString(pay.getPayment()));
                    stringBuffer.append("1");
                    continue;
                }
                if ("points".equals(pay.getPay_typeid())) {
                    // The remainder is before_num minus num. Example: 500 points before, 200 used,
                    // 300 left. consumePoints feeds the obtained-points total after the loop.
                    consumePoints = pay.getNum();
                    linearLayout_points_convert.setVisibility(VISIBLE);
                    tv_points_convert.setText(consume.getPoints_before() + ",使用" + pay.getNum() + "抵" + CommonMethod.formatToString(pay.getDeduction())
                    + "，余" + (pay.getBefore_num() - pay.getNum()));
                    isShowPayMethods = true;
                    stringBuffer.append("2");
                    continue;
                }
                if ("change".equals(pay.getPay_typeid())) {
                    // The remainder is change_before in cents over 100 minus the payment. Example:
                    // 1500 and 5 show 15, used 5, left 10. change_use is set only here, so a cash
                    // pay earlier in the list computes its balance with zero.
                    change_use = pay.getPayment();
                    stringBuffer.append("2");
                    linearLayout_use_change.setVisibility(VISIBLE);
                    tv_use_change.setText(CommonMethod.formatToString(consume.getChange_before() / 100.0)
                            + ",使用" + CommonMethod.formatToString(pay.getPayment())
                            + "，余" + CommonMethod.formatToString((consume.getChange_before() / 100.0 - pay.getPayment())));
                    isShowPayMethods = true;
                    continue;
                }

                if ("commodity_discount".equals(pay.getPay_typeid())) {
                    stringBuffer.append("1");
                    isShowPayMethods = true;
                    linearlayout_comm_youhui.setVisibility(VISIBLE);
                    tv_comm_youhui.setText(" " + CommonMethod.formatToString(pay.getPayment()));
                    continue;
                }
                if ("discount".equals(pay.getPay_typeid())) {
                    isShowPayMethods = true;
                    linearLayout_orderDiscount.setVisibility(VISIBLE);
                    tv_orderDiscount.setText(" " + CommonMethod.formatToString(pay.getPayment()));
                    stringBuffer.append("1");
                    continue;
                }
                // Cards and coupons go to their own list and adapter, not the generic pay list.
                if ("cards".equals(pay.getPay_typeid()) || "coupon".equals(pay.getPay_typeid())) {
                    stringBuffer.append("2");
                    list_cards.add(pay);
                    continue;
                }

                // Cash is recognised by its display name matching the refund_xianjin string, not
                // by type id. It fills the cash root, amount tendered, change given, rounding and
                // stored rounding rows.
                if (getString(R.string.refund_xianjin).equals(pay.getPay_type())) {
                    linearLayout_payRoot.setVisibility(VISIBLE);
                    linearLayout_pay.setVisibility(VISIBLE);
                    tv_pay.setText(pay.getPay_type() + "收款");
                    tv_pay_value.setText("");
                    linearLayout_xinajinRoot.setVisibility(VISIBLE);
                    linearLayout_xinajinpayAmount.setVisibility(VISIBLE);
                    tv_xinajinpay_value.setText(" " + CommonMethod.formatToString(pay.getAmount()));

                    if (pay.getRest() > 0) {
                        linearLayout_rest.setVisibility(VISIBLE);
                        tv_rest_value.setText(" " + CommonMethod.formatToString(pay.getRest()));
                    }

                    if (consume.getMoling() > 0) {
                        linearLayout_moling.setVisibility(VISIBLE);
                        tv_moling.setText(" " + CommonMethod.formatToString(consume.getMoling()));
                    }
                    if (consume.getRest_moling() > 0) {
                        linearLayout_cunling.setVisibility(VISIBLE);
                        // Remaining stored balance is rest_moling + change - change_use. Example:
                        // 0.5 + 15 - 5 = 10.5.
                        tv_cunling.setText(CommonMethod.formatToString(rest_moling)
                                + "，余" + CommonMethod.formatToString(rest_moling + change - change_use));
                    }

                    // The received row appears only when change, stored rounding or rounding is
                    // non-zero. It then shows the payment minus moling.
                    if (pay.getRest() == 0 && rest_moling == 0 && moling == 0) {
                    } else {
                        linearLayout_received.setVisibility(VISIBLE);
                        tv_received.setText(CommonMethod.formatToString(pay.getPayment() - moling));
                    }

                } else {
                    // Every pay not matched above, including non-cash pays with unknown ids, is
                    // listed by the generic adapter.
                    list_pays.add(pay);
                }
            }

            if (list_pays.size() > 0) {
                linearLayout_payRoot.setVisibility(VISIBLE);

                Adapter_Auth_Arrears_Other_Pays adapter_Auth_RefundOther_Pays = new Adapter_Auth_Arrears_Other_Pays(this, list_pays);
                listview_pays.setAdapter(adapter_Auth_RefundOther_Pays);
            }
            if (list_cards.size() > 0) {
                Adapter_Auth_PartRefund_Cards adapter_Auth_PartRefund_Cards = new Adapter_Auth_PartRefund_Cards(this, list_cards);
                listview_cards.setAdapter(adapter_Auth_PartRefund_Cards);
                listview_cards.setVisibility(VISIBLE);
            } else {
                listview_cards.setVisibility(GONE);
            }

            // The whole payment-method block hides only when no discount, points or change row was
            // flagged and there are no cards.
            if(!isShowPayMethods&&list_cards.size()<=0){
                linearLayout_payMethods.setVisibility(GONE);
            }else{
                linearLayout_payMethods.setVisibility(View.VISIBLE);
            }

            if (stringBuffer.toString().contains("1") && stringBuffer.toString().contains("2")) {
                view_line.setVisibility(VISIBLE);
            }

            // The balance shown is points earned plus points before minus points spent. Example:
            // 50 + 500 - 200 = 350. Everything from here up is skipped when paylist is null or
            // empty.
            if (consume.getPoints() != 0) {
                linearLayout_payRoot.setVisibility(VISIBLE);
                tv_obtainPoints.setVisibility(VISIBLE);
                tv_obtainPoints.setText(getString(R.string.get_points) + consume.getPoints()
                        + "," + getString(R.string.commodityAmount) + (consume.getPoints()+consume.getPoints_before() - consumePoints));
            }

            if (!TextUtils.isEmpty(consume.getVerify_type_name())) {
                linearLayout_payRoot.setVisibility(VISIBLE);
                tv_verifyType.setVisibility(VISIBLE);
                tv_verifyType.setText(getString(R.string.verify_method) + " " + consume.getVerify_type_name());
            }
        }
    }

    /**
     * 获取展开列商品总数
     */
    private void getCommodityNums(List<OrderItem> orderItems) {
        // Each item counts its quantity minus refunds. Type 0 counts whole units, and other types
        // store hundredths. Example: num 250 and refund 0 with type 1 add 2.5.
        for (OrderItem orderItem : orderItems) {
            int num=orderItem.getNum()-orderItem.getRefund_num();
            if(orderItem.getType()==0){
                totalNum=totalNum+num;
            }else{
                totalNum=totalNum+num/100.0;
            }
        }
    }

    //未授权取消
    @OnClick(R.id.tv_notAuthorization)
    private void onNotAuthClick(View view){
        // Cancel needs no confirmation, and the progress dialog is shown first so the listener has
        // one to dismiss.
        showProgressbar();
        webUtil_Auth_Discount.onAuth(token, "cancel", auth_type);
    }

    //授权同意
    @OnClick(R.id.tv_authorization)
    private void onAuthClick(View view){
        showAuthDialog();
    }

    private void showAuthDialog() {
        // The negative button only closes the dialog. The positive one shows progress, then sends
        // "confirm" with the same token and type.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(getResources().getString(R.string.areYouSureAuthorization));
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(getResources().getString(R.string.ok),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressbar();
                        webUtil_Auth_Discount.onAuth(token, "confirm", auth_type);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void showAlertDialog_SingleModel(String message) {
        // Uses the context field, which is set in onCreate, and shows a single OK button.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    private void addCovering(){
        // A full-size TextView with the opencard_bg colour is added last to the content root, so
        // it lies over the existing layout.
        ViewGroup rootGroup=(ViewGroup)findViewById(android.R.id.content);
        TextView textView=new TextView(this);
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setBackgroundColor(getResources().getColor(R.color.opencard_bg));
        textView.setLayoutParams(layoutParams);
        rootGroup.addView(textView);
    }

    private void showProgressbar() {
        // Each call replaces the progress reference, so only the latest dialog can be dismissed by
        // the listener.
        progress=CustomerControl_ProgressBar.show(this,getResources().getString(R.string.wait),false,null);
    }

    private void setActionBar() {
        // Swaps in the custom action bar layout with the authorization title. Its back button
        // closes the screen without sending any auth request.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();
        TextView viewById = (TextView) view.findViewById(R.id.textview_actinbar_title);
        viewById.setText(R.string.authorization);
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * 操作成功的提示信息
     */
    private void showAlertDialogSuccess(String message) {
        // Registers a never_mind button that dismisses the dialog and closes the screen, then sets
        // the message and an OK single-mode button.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setSingleModeWhitListener(getResources().getString(R.string.never_mind), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
}
