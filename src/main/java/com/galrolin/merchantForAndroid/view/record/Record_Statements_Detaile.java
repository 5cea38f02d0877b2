/*
 * Builds the body of a statement-detail screen as a vertical stack of section views, one layout
 * per record kind: an order, a recharge, an arrears clearance, a refund, a give, a reward or a
 * commission. Each setData overload clears the layout, re-adds the shared header and then adds the
 * sections that match that record. Order, recharge, arrears and refund records also get action
 * buttons chosen by status and by the permission codes passed to setPermission. The buttons open
 * other activities directly, or confirm in a dialog and then call a web helper that reports back
 * through a progress bar, a toast, a broadcast or an error dialog.
 */
package com.galrolin.merchantForAndroid.view.record;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.Activity_Arrears_Clear;
import com.galrolin.merchantForAndroid.Activity_Order_Edit_New;
import com.galrolin.merchantForAndroid.Activity_Order_Settle;
import com.galrolin.merchantForAndroid.Activity_Print_Manual;
import com.galrolin.merchantForAndroid.Activity_Record_Refund_ChooseComm;
import com.galrolin.merchantForAndroid.Activity_Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Clear_Arrears;
import com.galrolin.merchantForAndroid.entity.Commission;
import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.OrderActivityItem;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.entity.Reward;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.view.record.record_content.ButtonView;
import com.galrolin.merchantForAndroid.view.record.record_content.CouponGiveView;
import com.galrolin.merchantForAndroid.view.record.record_content.Record_Statements_Detaile_Activitys;
import com.galrolin.merchantForAndroid.view.record.record_content.Record_Statements_Detaile_Arrears;
import com.galrolin.merchantForAndroid.view.record.record_content.Record_Statements_Detaile_Card;
import com.galrolin.merchantForAndroid.view.record.record_content.Record_Statements_Detaile_Commoditys;
import com.galrolin.merchantForAndroid.view.record.record_content.Record_Statements_Detaile_Head;
import com.galrolin.merchantForAndroid.view.record.record_content.Record_Statements_Detaile_PayList;
import com.galrolin.merchantForAndroid.view.record.record_content.Record_Statements_Detaile_realCard;
import com.galrolin.merchantForAndroid.view.record.record_content.StandardView;
import com.galrolin.merchantForAndroid.web.WebUtil_Antibookkeeping;
import com.galrolin.merchantForAndroid.web.WebUtil_OrderUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_Antibookkeeping;
import com.galrolin.merchantForAndroid.web.inter.Interface_OrderUpdate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Vertical layout whose children are rebuilt on every setData or setAuthData call; the caller must
 * supply permissions before building, because button visibility is decided only at build time.
 */
public class Record_Statements_Detaile extends LinearLayout {

    /**
     * Created once in initilize and reused by every build: removeAllViews detaches it and each
     * builder adds it back as the first child after filling it with the current record.
     */
    private Record_Statements_Detaile_Head record_Statements_Detaile_Head;
    private Context context;
    /**
     * Permission codes checked with contains() while buttons are built; starts empty, so no
     * permission-gated button appears until setPermission is called.
     */
    private List<String> permission = new ArrayList<>();
    /**
     * Assigned by showProgressbar and dismissed inside the web callbacks, so those callbacks rely
     * on showProgressbar having run first.
     */
    private CustomerControl_ProgressBar progress;
    /**
     * Receives the statement when anti-settlement fails with the special error code; it must be
     * registered through setAntibookkeepingListener before that button can be used.
     */
    private onAntibookkeepingListener onAntibookkeepingListener;

    public Record_Statements_Detaile(Context context) {
        super(context);
        initilize(context);
    }

    public Record_Statements_Detaile(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public Record_Statements_Detaile(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initilize(context);
    }

    /**
     * Shared by all three constructors so each one ends with a stored context and a ready header
     * view.
     */
    private void initilize(Context context) {
        this.context = context;
        record_Statements_Detaile_Head = new Record_Statements_Detaile_Head(context);
    }

    /**
     * Stores the list reference itself; later changes to the caller's list affect only layouts
     * built after them.
     */
    public void setPermission(List<String> permission) {
        this.permission = permission;
    }

    /**
     * Builds an order detail: header, item list, optional activity and payment sections, then
     * buttons chosen by order status. Status 0 gives print, settle and edit; status -1 gives only
     * restore; status 1 gives print plus arrears, refund and anti-settle depending on the
     * statement status; status -2 gives print, refund and possibly arrears clearance. Every button
     * is further gated by permission codes.
     */
    public void setData(final Order order, final Record_Statements record_statements) {

        // Clears the previous record so repeated calls never stack sections from two records.
        removeAllViews();

        record_Statements_Detaile_Head.setData(order);
        record_Statements_Detaile_Head.setData(record_statements);
        addView(record_Statements_Detaile_Head);

        // Section views other than the header are new instances on each build, so no state carries
        // over between records.
        Record_Statements_Detaile_Commoditys record_statements_detaile_commoditys = new Record_Statements_Detaile_Commoditys(context);
        record_statements_detaile_commoditys.setData(order);
        addView(record_statements_detaile_commoditys);

        // With status 0 the order's own activities are shown; otherwise the statement's are used.
        // For example, a status 1 order with two activities but a statement with none shows no
        // activity section.
        if (order.getStatus() == 0 && order.getActivitys().size() > 0
                || (record_statements != null && record_statements.getActivitys().size() > 0)) {
            Record_Statements_Detaile_Activitys record_statements_detaile_activitys = new Record_Statements_Detaile_Activitys(context);
            if (order.getStatus() == 0) {
                record_statements_detaile_activitys.setData(order.getActivitys());
            } else if (record_statements != null) {
                record_statements_detaile_activitys.setdDate(record_statements.getActivitys());
            }
            addView(record_statements_detaile_activitys);
        }

        // The payment list appears only when the order is linked to a record id and a statement
        // was supplied.
        if (!CheckEmptyUtils.isEmpty(order.getRecordid()) && record_statements != null) {
            Record_Statements_Detaile_PayList record_statements_detaile_payList = new Record_Statements_Detaile_PayList(context);
            record_statements_detaile_payList.setdData(record_statements);
            addView(record_statements_detaile_payList);
        }

        // Built for every order but added only through addPrintView, which applies the print
        // permission check, and only in the status branches that call it.
        final ButtonView printView = new ButtonView(context);
        printView.setText(context.getString(R.string.print));
        printView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goPrint(order.getOrderid());
            }
        });

        // Clicking reads the source type from record_statements, so this button is only added in
        // branches where the statement status has already been read.
        final ButtonView tuiView = new ButtonView(context);
        tuiView.setText(context.getString(R.string.chargeback));
        tuiView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goRefund(order.getOrderid(), record_statements.getSource_type(), order.getMember());
            }
        });

        // canRefund counts items with quantity left to refund; num counts matches between items
        // and items of "change_points" activities. Example: three items, one fully refunded and
        // the other two each matched once, gives canRefund 2 and num 2, so no refund button. If
        // only one of them is matched, num is 1 and the button is shown.
        int num = 0;
        int canRefund = 0;
        for (OrderItem orderItem : order.getOrderitems()) {
            //判断物品是否存在可退项
            if (orderItem.getNum() - orderItem.getRefund_num() != 0) {
                canRefund++;
            }
            //统计积分兑换活动中的物品
            for (OrderActivity orderActivity : order.getActivitys()) {
                if ("change_points".equals(orderActivity.getType())) {
                    for (OrderActivityItem orderActivityItem : orderActivity.getItems()) {
                        if (orderItem.getOid().equals(orderActivityItem.getOid())) {
                            num++;
                        }
                    }
                }
            }
        }

        // Status 0 gets print, settle (both codes f6aa467802 and 39648403a5) and edit (code
        // a93a425a17); no refund button is offered here.
        if (order.getStatus() == 0) {

            addPrintView(printView);

            // The settle button needs both codes; lacking either hides it.
            if (permission.contains("f6aa467802")) {
                if (permission.contains("39648403a5")) {
                    final ButtonView view = new ButtonView(context);
                    view.setText(context.getString(R.string.order_over));
                    addView(view);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            orderOver(order);
                        }
                    });
                }
            }

            //订单未结算，修改订单
            if (permission.contains("a93a425a17")) {
                final ButtonView view = new ButtonView(context);
                view.setText(context.getString(R.string.order_edit));
                addView(view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editOrder(order);
                    }
                });
            }
        } else if (order.getStatus() == -1) {
            if (permission.contains("a93a425a17")) {
                final ButtonView view = new ButtonView(context);
                view.setText(context.getString(R.string.charge_recover));
                addView(view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showHui_FuDialog(order.getOrderid());
                    }
                });
            }
        } else {

            // Any status other than 0 and -1 shows the print button before the status-specific
            // actions.
            addPrintView(printView);

            // Here and below record_statements is dereferenced without a check, so this path
            // expects a statement to be supplied.
            if (order.getStatus() == 1) {

                //已结算，欠账订单结算
                if (record_statements.getStatus() == 3) {
                    if (permission.contains("f6aa467802")) {
                        if (permission.contains("39648403a5")) {
                            final ButtonView view = new ButtonView(context);
                            view.setText(context.getString(R.string.clear_arrears));
                            addView(view);
                            view.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toArrearsClear(record_statements);
                                }
                            });
                        }
                    }
                }

                // Statement statuses 3 and 1 allow refunding and anti-settlement; other statuses
                // only reach the arrears check above.
                if (record_statements.getStatus() == 3 || record_statements.getStatus() == 1) {
                    //可退物品不全是积分兑换物品时才可退单
                    if (canRefund != num) {
                        addRefundView(tuiView);
                    }

                    //反结算
                    if (permission.contains("f6aa467802")) {
                        if (permission.contains("39648403a5")) {
                            // Anti-settlement is shown only when the order has a scene id, on top
                            // of both permission codes.
                            if (!CheckEmptyUtils.isEmpty(order.getSceneid())) {
                                final ButtonView view = new ButtonView(context);
                                view.setText(context.getString(R.string.chargeback_anti));
                                addView(view);
                                view.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        goBackOrder(order, record_statements);
                                    }
                                });
                            }
                        }
                    }
                }
            } else if (order.getStatus() == -2) {

                // Status -2 offers refunding without checking the statement status, using the same
                // count rule as status 1.
                if (canRefund != num) {
                    addRefundView(tuiView);
                }

                // Arrears are stored per shop, so the current shop id from the application object
                // picks the amount. Example: a map with this shop at 500 passes the > 0 test; a
                // missing entry or 0 hides the button.
                String shopid = ((GlobalInfo) context.getApplicationContext()).getShop().getShopid();
                if (order.getMember() != null && order.getMember().getArrears_amount() != null) {
                    if (order.getMember().getArrears_amount().get(shopid) != null) {
                        if (order.getMember().getArrears_amount().get(shopid) > 0) {
                            if (record_statements.getStatus() == 3) {
                                //欠账一次性结算
                                if (permission.contains("f6aa467802")) {
                                    if (permission.contains("39648403a5")) {
                                        final ButtonView view = new ButtonView(context);
                                        view.setText(context.getString(R.string.clear_arrears));
                                        addView(view);
                                        view.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                toArrearsClear(record_statements);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds a reduced detail from the statement's consume order: header, items and, when present,
     * the payment list, with no buttons. auth_type is passed on only to the payment list.
     */
    public void setAuthData(final Record_Statements record_statements, String auth_type) {

        removeAllViews();

        // The order is taken from the statement and changed in place below, so the statement's
        // consume object keeps the copied member and employee.
        Order order = record_statements.getConsume();

        // Fills the member on the order only when the statement has one and the order lacks one;
        // an existing order member is kept.
        if (!CheckEmptyUtils.isEmpty(record_statements.getMemberid())) {
            if (CheckEmptyUtils.isEmpty(order.getMemberid())) {
                order.setMemberid(record_statements.getMemberid());
                order.setMember(record_statements.getMember());
            }
        }

        // Same copy rule as for the member, applied to the employee.
        if (!CheckEmptyUtils.isEmpty(record_statements.getEmployeeid())) {
            if (CheckEmptyUtils.isEmpty(order.getEmployeeid())) {
                order.setEmployeeid(record_statements.getEmployeeid());
                order.setEmployee(record_statements.getEmployee());
            }
        }

        record_Statements_Detaile_Head.setAuthData(order);
        addView(record_Statements_Detaile_Head);

        Record_Statements_Detaile_Commoditys record_statements_detaile_commoditys = new Record_Statements_Detaile_Commoditys(context);
        record_statements_detaile_commoditys.setAuthData(record_statements);
        addView(record_statements_detaile_commoditys);

        // Payment list is added only for a non-empty pay list; an empty or null list leaves it
        // out.
        if (record_statements != null && (record_statements.getPaylist() != null && record_statements.getPaylist().size() > 0)) {
            Record_Statements_Detaile_PayList record_statements_detaile_payList = new Record_Statements_Detaile_PayList(context);
            record_statements_detaile_payList.setAuthData(record_statements, auth_type);
            addView(record_statements_detaile_payList);
        }
    }

    //欠帐结算
    private void toArrearsClear(final Record_Statements record_statements) {
        // The clearance screen takes lists, so this single statement and its source id are wrapped
        // in one-element lists.
        List<String> orderids = new ArrayList<>();
        orderids.add(record_statements.getSourceid());

        List<Record_Statements> liRecords_Arrears = new ArrayList<>();
        liRecords_Arrears.add(record_statements);

        Intent intent = new Intent();
        intent.setClass(context, Activity_Arrears_Clear.class);
        intent.putExtra("orderids", (Serializable) orderids);
        intent.putExtra("member", record_statements.getMember());
        intent.putExtra("liRecords_Arrears", (Serializable) liRecords_Arrears);
        // The total passed on is the statement's own arrears amount, not a sum taken from the
        // member's per-shop map.
        intent.putExtra("arrears_total", record_statements.getZdy_arrears_amount());
        // Passes this screen's class name so the clearance screen knows which screen started it.
        intent.putExtra("className", Activity_Record_Statements_Detaile.class.getName());
        context.startActivity(intent);
    }

    /**
     * Builds a recharge detail: header, card section, purchased-card list when present, payment
     * list, print button and, with status 1 and code f6aa467802, a refund button.
     */
    public void setData(final Recharge recharge, final Record_Statements record_statements) {

        removeAllViews();

        record_Statements_Detaile_Head.setData(recharge);
        record_Statements_Detaile_Head.setData(record_statements);
        addView(record_Statements_Detaile_Head);

        Record_Statements_Detaile_Card record_Statements_Detaile_Card = new Record_Statements_Detaile_Card(context);
        record_Statements_Detaile_Card.setData(recharge);
        addView(record_Statements_Detaile_Card);

        // Null and empty lists both skip the section; "buy_card" is the mode tag handed to the
        // card list view.
        if (recharge.getReal_num() != null && recharge.getReal_num().size() > 0) {
            Record_Statements_Detaile_realCard record_statements_detaile_realCard = new Record_Statements_Detaile_realCard(context);
            record_statements_detaile_realCard.setData(recharge.getReal_num(), "buy_card");
            addView(record_statements_detaile_realCard);
        }

        if (!CheckEmptyUtils.isEmpty(recharge.getRecordid()) && record_statements != null) {
            Record_Statements_Detaile_PayList record_statements_detaile_payList = new Record_Statements_Detaile_PayList(context);
            record_statements_detaile_payList.setdData(record_statements);
            addView(record_statements_detaile_payList);
        }

        final ButtonView printView = new ButtonView(context);
        printView.setText(context.getString(R.string.print));
        printView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goPrint(recharge.getOrderid());
            }
        });
        addPrintView(printView);

        // The refund button is added directly here, but it uses the same code that addRefundView
        // checks.
        if (permission.contains("f6aa467802")) {
            if (recharge.getStatus() == 1) {
                final ButtonView tuiView = new ButtonView(context);
                tuiView.setText(context.getString(R.string.chargeback));
                tuiView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goRefund(recharge.getOrderid(), record_statements.getSource_type(), recharge.getMember());
                    }
                });

                addView(tuiView);
            }
        }
    }

    /**
     * Builds an arrears-clearance detail: header, arrears section, payment list when linked and
     * print button; it has no other actions.
     */
    public void setData(final Clear_Arrears clear_arrears, Record_Statements record_statements) {
        removeAllViews();

        record_Statements_Detaile_Head.setData(clear_arrears);
        record_Statements_Detaile_Head.setData(record_statements);
        addView(record_Statements_Detaile_Head);

        Record_Statements_Detaile_Arrears record_Statements_Detaile_Arrears = new Record_Statements_Detaile_Arrears(context);
        record_Statements_Detaile_Arrears.setData(clear_arrears);
        addView(record_Statements_Detaile_Arrears);

        if (!CheckEmptyUtils.isEmpty(clear_arrears.getRecordid()) && record_statements != null) {
            Record_Statements_Detaile_PayList record_statements_detaile_payList = new Record_Statements_Detaile_PayList(context);
            record_statements_detaile_payList.setdData(record_statements);
            addView(record_statements_detaile_payList);
        }

        final ButtonView view = new ButtonView(context);
        view.setText(context.getString(R.string.print));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goPrint(clear_arrears.getOrderid());
            }
        });
        addPrintView(view);
    }

    /**
     * Builds a refund detail; the refund's source type picks between the item list and the card
     * section, followed by the purchased-card list, the refund payment list and print.
     */
    public void setData(final Refund refund, Record_Statements record_statements) {

        removeAllViews();

        record_Statements_Detaile_Head.setData(refund);
        record_Statements_Detaile_Head.setData(record_statements);
        addView(record_Statements_Detaile_Head);

        // Only "consume" and "quick" sources show items; any other value, including null, falls
        // through to the card section.
        if ("consume".equals(refund.getSource_type()) || "quick".equals(refund.getSource_type())) {
            Record_Statements_Detaile_Commoditys record_statements_detaile_commoditys = new Record_Statements_Detaile_Commoditys(context);
            record_statements_detaile_commoditys.setData(refund);
            addView(record_statements_detaile_commoditys);
        } else {
            Record_Statements_Detaile_Card record_Statements_Detaile_Card = new Record_Statements_Detaile_Card(context);
            record_Statements_Detaile_Card.setData(refund);
            addView(record_Statements_Detaile_Card);
        }

        // Uses the same "buy_card" tag as the recharge layout.
        if (refund.getReal_num() != null && refund.getReal_num().size() > 0) {
            Record_Statements_Detaile_realCard record_statements_detaile_realCard = new Record_Statements_Detaile_realCard(context);
            record_statements_detaile_realCard.setData(refund.getReal_num(), "buy_card");
            addView(record_statements_detaile_realCard);
        }

        // Calls the refund variant of the payment list setter, unlike the other builders.
        if (!CheckEmptyUtils.isEmpty(refund.getRecordid()) && record_statements != null) {
            Record_Statements_Detaile_PayList record_statements_detaile_payList = new Record_Statements_Detaile_PayList(context);
            record_statements_detaile_payList.setdRefunData(record_statements);
            addView(record_statements_detaile_payList);
        }

        final ButtonView view = new ButtonView(context);
        view.setText(context.getString(R.string.print));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goPrint(refund.getOrderid());
            }
        });
        addPrintView(view);
    }

    /**
     * Builds a give detail with no buttons and no statement; the header receives only the give
     * object.
     */
    public void setData(Give give) {

        removeAllViews();

        record_Statements_Detaile_Head.setData(give);
        addView(record_Statements_Detaile_Head);

        CouponGiveView coupongive_view = new CouponGiveView(context);
        coupongive_view.setData(give);
        addView(coupongive_view);

        // Give records tag the card list "initiative" rather than "buy_card".
        if (give.getReal_num() != null && give.getReal_num().size() > 0) {
            Record_Statements_Detaile_realCard record_statements_detaile_realCard = new Record_Statements_Detaile_realCard(context);
            record_statements_detaile_realCard.setData(give.getReal_num(), "initiative");
            addView(record_statements_detaile_realCard);
        }
    }

    /**
     * Shows a single line for a reward: cash amounts are divided by 100.00 (1250 becomes 12.5
     * before formatting), while points are shown as stored.
     */
    public void setData(Reward reward) {
        removeAllViews();

        record_Statements_Detaile_Head.setData(reward);
        addView(record_Statements_Detaile_Head);

        StandardView simpleView = new StandardView(context);
        // A reward type other than "cash" or "point" leaves the line view empty, but it is still
        // added.
        if ("cash".equals(reward.getReward_type())) {
            // Status -3 shows the refunded amount in place of the original amount.
            if (reward.getStatus() == -3) {
                simpleView.setData("奖励零钱" + CommonMethod.formatToString(reward.getRefund_amount() / 100.00));
            } else {
                simpleView.setData("奖励零钱" + CommonMethod.formatToString(reward.getAmount() / 100.00));
            }
        } else if ("point".equals(reward.getReward_type())) {
            if (reward.getStatus() == -3) {
                simpleView.setData("奖励积分" + reward.getRefund_amount());
            } else {
                simpleView.setData("奖励积分" + reward.getAmount());
            }
        }

        addView(simpleView);
    }

    /**
     * Commission follows the cash reward rule: divide by 100.00 and show the refunded amount when
     * the status is -3.
     */
    public void setData(Commission commission) {
        removeAllViews();

        record_Statements_Detaile_Head.setData(commission);
        addView(record_Statements_Detaile_Head);

        StandardView simpleView = new StandardView(context);
        if (commission.getStatus() == -3) {
            simpleView.setData("提成金额" + CommonMethod.formatToString(commission.getRefund_amount() / 100.00));
        } else {
            simpleView.setData("提成金额" + CommonMethod.formatToString(commission.getAmount() / 100.00));
        }
        addView(simpleView);
    }

    /**
     * Central check for refund buttons added from the order layout; without code f6aa467802 the
     * button is dropped.
     */
    private void addRefundView(final ButtonView tuiView) {
        if (permission.contains("f6aa467802")) {
            addView(tuiView);
        }
    }

    /**
     * Print buttons from every layout pass through here, so code 025ffb0257 controls printing
     * everywhere.
     */
    private void addPrintView(final ButtonView printView) {
        if (permission.contains("025ffb0257")) {
            addView(printView);
        }
    }

    //反结算
    private void goBackOrder(final Order order, final Record_Statements record_statements) {

        // Skips the action when CommonMethod.isFastDoubleClick() reports a repeated tap; the
        // refund, restore, edit, settle and print actions share this guard.
        if (!CommonMethod.isFastDoubleClick()) {
            // Member status 4 and statuses 2 or 3 each stop the action with their own message
            // before any dialog opens; orders without a member id skip this check.
            if (!CheckEmptyUtils.isEmpty(order.getMemberid())) {
                if (order.getMember().getStatus() == 4) {
                    showAlertDialog_SingleModel(context.getString(R.string.member_nor_not));
                    return;
                } else if (order.getMember().getStatus() == 2 || order.getMember().getStatus() == 3) {
                    showAlertDialog_SingleModel(context.getString(R.string.member_del_not));
                    return;
                }
            }
            CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
            builder.setMessage(context.getString(R.string.reallyFanjie));
            builder.setNegativeButton(context.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(context.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showProgressbar();
                            // Runs only after the user confirms; the progress bar is shown first
                            // so both callbacks can dismiss it.
                            new WebUtil_Antibookkeeping(context, new Interface_Antibookkeeping() {
                                @Override
                                public void onAntibookkeepingSuccess(Record record) {
                                    progress.dismiss();
                                    new ToastUtils(context).showToast(R.string.done);

                                    Intent intent = new Intent();
                                    // Success announces a "recordStatementChange" broadcast for
                                    // any receiver to act on; this view does not rebuild itself.
                                    intent.setAction("recordStatementChange");
                                    context.sendBroadcast(intent);
                                }

                                @Override
                                public void onAntibookkeepingFailde(ResponseError errorInfo) {
                                    progress.dismiss();

                                    String data = errorInfo.data;
                                    // Error code 20029 attaches the order to the statement and
                                    // hands it, with the error data, to the registered listener;
                                    // every other error is shown as a message dialog.
                                    if (errorInfo.errorCode == 20029) {
                                        record_statements.setConsume(order);
                                        onAntibookkeepingListener.onAntibookkeeping(record_statements, data);
                                    } else {
                                        showAlertDialog_SingleModel(errorInfo.errorMessage);
                                    }
                                }
                            }).onAntibookkeeping(order.getOrderid());
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Must be called before an anti-settlement that can fail with the special code, because that
     * path calls the listener without a null check.
     */
    public void setAntibookkeepingListener(onAntibookkeepingListener onAntibookkeepingListener) {
        this.onAntibookkeepingListener = onAntibookkeepingListener;
    }

    /**
     * Callback for the anti-settlement failure case, receiving the statement with its consume
     * order set and the server's error data string.
     */
    public interface onAntibookkeepingListener {
        void onAntibookkeeping(Record_Statements record_statements, String data);
    }

    /**
     * Same member status rules as anti-settlement, but a null member skips the check, so orders
     * without a member go straight to item selection.
     */
    private void goRefund(String orderid, String type, Member member) {
        if (!CommonMethod.isFastDoubleClick()) {
            if (member != null) {
                if (member.getStatus() == 4) {
                    showAlertDialog_SingleModel(context.getString(R.string.member_nor_not));
                    return;
                } else if (member.getStatus() == 2 || member.getStatus() == 3) {
                    showAlertDialog_SingleModel(context.getString(R.string.member_del_not));
                    return;
                }
            }

            Intent intent = new Intent();
            // The chosen screen receives only the order id and source type and loads the rest
            // itself.
            intent.putExtra("orderid", orderid);
            intent.putExtra("source_type", type);
            intent.setClass(context, Activity_Record_Refund_ChooseComm.class);
            context.startActivity(intent);
        }
    }

    //恢复
    private void showHui_FuDialog(final String orderid) {
        // Restoring sends a single field update setting the order status to 0, after the user
        // confirms.
        if (!CommonMethod.isFastDoubleClick()) {
            CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
            builder.setMessage(context.getString(R.string.charge_recover_sure));
            builder.setNegativeButton(context.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showProgressbar();

                    // Only the "status" key is sent; the TreeMap keeps keys in sorted order for
                    // the update helper.
                    TreeMap<String, Object> map = new TreeMap<>();
                    map.put("status", 0);
                    new WebUtil_OrderUpdate(context, new Interface_OrderUpdate() {
                        @Override
                        public void onOrderUpdateSuccess(Order order) {
                            progress.dismiss();
                            new ToastUtils(context).showToast(R.string.done);

                            Intent intent = new Intent();
                            intent.setAction("recordStatementChange");
                            context.sendBroadcast(intent);
                        }

                        @Override
                        public void onOrderUpdateFailed(ResponseError errorInfo) {
                            progress.dismiss();
                            showAlertDialog_SingleModel(errorInfo.errorMessage);
                        }
                    }).orderUpdate(map, orderid);
                }
            });
            builder.create().show();
        }
    }

    //修改订单
    private void editOrder(Order order) {
        // Only the order id is passed; the edit screen loads the order itself.
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Order_Edit_New.class);
            intent.putExtra("orderid", order.getOrderid());
            context.startActivity(intent);
        }
    }

    //订单结算
    private void orderOver(Order order) {
        // Opens the settlement screen with just the order id, the same way editing does.
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Order_Settle.class);
            intent.putExtra("orderid", order.getOrderid());
            context.startActivity(intent);
        }
    }

    //打印
    private void goPrint(String orderid) {
        // Each layout passes its own record's order id; the "statement_orderid" marker tells the
        // print screen which kind of id it receives.
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Print_Manual.class);
            intent.putExtra("record_or_order", "statement_orderid");
            intent.putExtra("record_or_order_id", orderid);
            context.startActivity(intent);
        }
    }

    /**
     * Non-cancelable progress bar stored in the field that the web callbacks dismiss.
     */
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    /**
     * Single-button message dialog used for member-status blocks and for server error messages.
     */
    private void showAlertDialog_SingleModel(String string) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(string)
                .setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
}
