/*
 * A reusable header view that inflates one fixed layout of labelled rows and fills it from one of
 * several record kinds: sales orders, recharges, arrears clearing, refunds, gifts, rewards and
 * commissions. Each overload writes the record id, a member or customer row, a cashier row and a
 * time row, and hides the rows that do not apply to that kind. Some rows get click listeners that
 * open member, employee or source-record detail screens. Row visibility and label text persist
 * between calls, because not every overload resets every row. The shared cashier buffer is cleared
 * by the order, recharge, arrears, refund and gift overloads, while setData(Record_Statements)
 * only appends to it, so it is meant to run after one of those calls.
 */
package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Employee_Detaile;
import com.galrolin.merchantForAndroid.Activity_Member_Detaile;
import com.galrolin.merchantForAndroid.Activity_Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Cash_Device;
import com.galrolin.merchantForAndroid.entity.Clear_Arrears;
import com.galrolin.merchantForAndroid.entity.Commission;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.entity.Record_Statements;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.entity.Reward;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

/**
 * All child views are looked up once in initilize and kept in fields, so every setData overload
 * updates the same inflated rows and never inflates again.
 */
public class Record_Statements_Detaile_Head extends LinearLayout {
    private Context context;
    /**
     * Builds the cashier text across calls: most overloads empty it and then add the employee
     * nickname, and setData(Record_Statements) adds ", grantor" after that, so an employee "A" and
     * a grantor "B" produce "A，B".
     */
    private StringBuffer cashier = new StringBuffer();
    /**
     * Row containers whose visibility is switched between VISIBLE and GONE to show or hide an
     * entire labelled line.
     */
    private LinearLayout linearlayout_order_sourceid, linearlayout_order_id, linearlayout_sequence_id,
            lv_order_member, linearlayout_people_num, linearlayout_order_time,lv_order_cash_dev,
            linearlayout_scenes_name,lv_order_pay_time,lv_order_cashier,lv_order_canle_time;
    /**
     * Value text views, plus the "_left" label views whose text some overloads swap (for example,
     * "member" versus "customer", or the kind of time shown).
     */
    private TextView textview_order_sourceid, textview_order_id, textview_sequence_id,
            textview_order_member_left, textview_order_member, textview_people_num,
            textview_order_time_left, textview_order_time,textview_order_pay_time_left,textview_order_pay_time,
            textview_scenes_name,textview_order_cashier_left,textview_order_cashier,
            textview_order_cash_dev,textView_order_cancel_time;

    /**
     * Every constructor delegates to initilize, so the view works the same whether it is built in
     * code or inflated from XML with attributes or a style.
     */
    public Record_Statements_Detaile_Head(Context context) {
        super(context);
        initilize(context);
    }

    public Record_Statements_Detaile_Head(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public Record_Statements_Detaile_Head(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initilize(context);
    }

    /**
     * Must complete before any setData call, because every row and text field stays null until the
     * lookups below have run.
     */
    private void initilize(Context context) {
        this.context = context;
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Passing this as the root attaches the inflated rows directly as children of this
        // LinearLayout, which is why findViewById on this view can find them.
        LayoutInflater.from(context).inflate(R.layout.record_statements_detaile_head, this);
        linearlayout_order_sourceid = (LinearLayout) findViewById(R.id.linearlayout_order_sourceid);
        textview_order_sourceid = (TextView) findViewById(R.id.textview_order_sourceid);
        linearlayout_order_id = (LinearLayout) findViewById(R.id.linearlayout_order_id);
        textview_order_id = (TextView) findViewById(R.id.textview_order_id);
        linearlayout_sequence_id = (LinearLayout) findViewById(R.id.linearlayout_sequence_id);
        textview_sequence_id = (TextView) findViewById(R.id.textview_sequence_id);
        lv_order_member = (LinearLayout) findViewById(R.id.lv_order_member);
        textview_order_member_left = (TextView) findViewById(R.id.textview_order_member_left);
        textview_order_member = (TextView) findViewById(R.id.textview_order_member);

        lv_order_cashier = (LinearLayout) findViewById(R.id.lv_order_cashier);
        textview_order_cashier_left = (TextView) findViewById(R.id.textview_order_cashier_left);
        textview_order_cashier = (TextView) findViewById(R.id.textview_order_cashier);

        lv_order_cash_dev = (LinearLayout) findViewById(R.id.lv_order_cash_dev);
        textview_order_cash_dev = (TextView) findViewById(R.id.textview_order_cash_dev);

        linearlayout_scenes_name = (LinearLayout) findViewById(R.id.linearlayout_scenes_name);
        textview_scenes_name = (TextView) findViewById(R.id.textview_scenes_name);
        linearlayout_people_num = (LinearLayout) findViewById(R.id.linearlayout_people_num);
        textview_people_num = (TextView) findViewById(R.id.textview_people_num);

        linearlayout_order_time = (LinearLayout) findViewById(R.id.linearlayout_order_time);
        textview_order_pay_time_left = (TextView) findViewById(R.id.textview_order_pay_time_left);
        textview_order_time = (TextView) findViewById(R.id.textview_order_time);

        lv_order_pay_time = (LinearLayout) findViewById(R.id.lv_order_pay_time);
        textview_order_pay_time = (TextView) findViewById(R.id.textview_order_pay_time);

        lv_order_canle_time = (LinearLayout) findViewById(R.id.lv_order_canle_time);
        textView_order_cancel_time = (TextView)findViewById(R.id.textView_order_cancel_time);

        textview_order_time_left = (TextView) findViewById(R.id.textview_order_time_left);
    }

    /**
     * Fills the header for a sales order: id, sequence number, member or walk-in customer, scene,
     * party size, creation time, cashier and, for status -1 only, the cancel time.
     */
    public void setData(Order order) {
        // Empties the buffer first so the nickname from a previously shown record does not remain
        // in front of this one.
        cashier.delete(0, cashier.length());
        final Member member = order.getMember();
        textview_order_id.setText(order.getOrderid());
        linearlayout_sequence_id.setVisibility(View.VISIBLE);
        // Concatenating with an empty string hands setText a String, so the number is shown as
        // text rather than going to an int-taking overload.
        textview_sequence_id.setText("" + order.getSnum());
        lv_order_member.setVisibility(View.VISIBLE);

        // The cancel-time row is hidden by default and shown again only by the status -1 check at
        // the end of this method.
        lv_order_canle_time.setVisibility(GONE);

        // The label and colour are reset here because the walk-in branch below overwrites them,
        // and this view may be reused for another record.
        textview_order_member_left.setText("会员：");
        textview_order_member.setTextColor(getResources().getColor(R.color.green_login));
        // With no named member, a status of 0 or -1 hides the member row entirely. Any other
        // status shows the walk-in label in black; for example, status 2 with a null member shows
        // "顾客：" and "散客".
        if (member == null || CheckEmptyUtils.isEmpty(member.getNickname())) {
            if (order.getStatus()==0||order.getStatus()==-1){
                lv_order_member.setVisibility(View.GONE);
            }else {
                textview_order_member_left.setText("顾客：");
                textview_order_member.setText("散客");
                textview_order_member.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            // Shows the nickname, followed by the mobile number in full-width parentheses when
            // there is one; nickname "Li" and mobile "123" give "Li（123）", and an empty mobile
            // gives just "Li".
            textview_order_member.setText(member.getNickname() + (CheckEmptyUtils.isEmpty(member.getMobile()) ? "" : "（" + member.getMobile() + "）"));
            // Tapping the member opens the member detail screen for that member id, with canEdit
            // set to false so that screen is opened read-only.
            textview_order_member.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Member_Detaile.class);
                    intent.putExtra("memberid", member.getMemberid());
                    intent.putExtra("canEdit", false);
                    context.startActivity(intent);
                }
            });
        }
        // The scene row appears only when the order carries a scene id; its text comes from the
        // scene object's name and falls back to the order name when the scene or its name is
        // missing.
        Scense scense = order.getScene();
        if (!CheckEmptyUtils.isEmpty(order.getSceneid())) {
            linearlayout_scenes_name.setVisibility(View.VISIBLE);
            if (scense != null && !CheckEmptyUtils.isEmpty(scense.getScene_name())) {
                textview_scenes_name.setText(scense.getScene_name());
            } else {
                textview_scenes_name.setText(order.getOrder_name());
            }
        } else {
            linearlayout_scenes_name.setVisibility(View.GONE);
        }
        // A party size of 0 is treated as unknown and hides the people row.
        if (order.getPeople_num() != 0) {
            linearlayout_people_num.setVisibility(View.VISIBLE);
            textview_people_num.setText(order.getPeople_num() + "");
        } else {
            linearlayout_people_num.setVisibility(View.GONE);
        }
        // The add time is passed as seconds to DateUtils, using the same format code 7 that every
        // time field in this class uses.
        textview_order_time.setText(DateUtils.parseTimeinSecToString(order.getAddtime(),7));


        // A null employee leaves the buffer empty, so the cashier text is cleared; the cashier
        // row's visibility is not changed here.
        Employee employee = order.getEmployee();
        if (employee != null) {
            cashier.append(employee.getNickname());
        }
        textview_order_cashier.setText(cashier);

        // Only status -1 reveals the cancel row, and the cancel time is taken from the order's
        // update time.
        if (order.getStatus()== -1){
            lv_order_canle_time.setVisibility(View.VISIBLE);
            textView_order_cancel_time.setText(DateUtils.parseTimeinSecToString(order.getUptime(),7));
        }

    }


    /**
     * 权限
     *
     * @param order
     */
    public void setAuthData(Order order) {
        // A variant of setData(Order) for permission-related displays: the member is shown in
        // black with no click action, and the cashier row visibility follows whether an employee
        // exists. The cash-device and pay-time rows are hidden first because this method never
        // fills them.
        cashier.delete(0, cashier.length());

        lv_order_cash_dev.setVisibility(GONE);
        lv_order_pay_time.setVisibility(GONE);

        final Member member = order.getMember();
        // An empty order id hides the id row instead of showing a blank value.
        if (!CheckEmptyUtils.isEmpty(order.getOrderid())) {
            textview_order_id.setText(order.getOrderid());
        } else {
            linearlayout_order_id.setVisibility(View.GONE);
        }
        lv_order_member.setVisibility(View.VISIBLE);

        lv_order_canle_time.setVisibility(GONE);

        textview_order_member.setTextColor(getResources().getColor(R.color.green_login));
        if (member == null || CheckEmptyUtils.isEmpty(member.getNickname())) {
            // Same rule as setData(Order): statuses 0 and -1 hide the row when there is no named
            // member. The walk-in labels here come from string resources rather than literals.
            if (order.getStatus()==0 || order.getStatus()==-1){
                lv_order_member.setVisibility(View.GONE);
            }else {
                textview_order_member_left.setText(R.string.customer);
                textview_order_member.setText(context.getString(R.string.sanKe));
                textview_order_member.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            textview_order_member.setText(member.getNickname() + (CheckEmptyUtils.isEmpty(member.getMobile()) ? "" : "（" + member.getMobile() + "）"));
            // The member text is turned black, and no listener is attached in this branch, so the
            // member line does not act as a link.
            textview_order_member.setTextColor(context.getResources().getColor(R.color.black));
        }
        Scense scense = order.getScene();
        if (!CheckEmptyUtils.isEmpty(order.getSceneid())) {
            linearlayout_scenes_name.setVisibility(View.VISIBLE);
            if (scense != null && !CheckEmptyUtils.isEmpty(scense.getScene_name())) {
                textview_scenes_name.setText(scense.getScene_name());
            } else {
                textview_scenes_name.setText(order.getOrder_name());
            }
        } else {
            linearlayout_scenes_name.setVisibility(View.GONE);
        }
        if (order.getPeople_num() != 0) {
            linearlayout_people_num.setVisibility(View.VISIBLE);
            textview_people_num.setText(order.getPeople_num() + "");
        } else {
            linearlayout_people_num.setVisibility(View.GONE);
        }
        textview_order_time.setText(DateUtils.parseTimeinSecToString(order.getAddtime(),7));

        // The nickname is written straight to the text view without going through the cashier
        // buffer, so a later setData(Record_Statements) appends the grantor to a buffer this
        // method left empty.
        Employee employee = order.getEmployee();
        if(employee!=null){
            lv_order_cashier.setVisibility(View.VISIBLE);
            textview_order_cashier.setText(employee.getNickname());
        }else {
            lv_order_cashier.setVisibility(View.GONE);
        }


        // As in setData(Order), the cancel time is shown only for status -1.
        if (order.getStatus()== -1){
            lv_order_canle_time.setVisibility(View.VISIBLE);
            textView_order_cancel_time.setText(DateUtils.parseTimeinSecToString(order.getUptime(),7));
        }
    }

    /**
     * 设置充值
     *
     * @param recharge
     */
    public void setData(Recharge recharge) {
        // Fills the header for a recharge: id, member or walk-in customer, cashier and transaction
        // time; the scene and people rows are always hidden.
        cashier.delete(0, cashier.length());

        final Member member = recharge.getMember();
        textview_order_id.setText(recharge.getOrderid());
        {
            // Unlike orders, there is no status check here: a missing or unnamed member always
            // shows the walk-in labels. The row's visibility is left as it was.
            if (member == null || CheckEmptyUtils.isEmpty(member.getNickname())) {
                textview_order_member_left.setText(R.string.customer);
                textview_order_member.setText(context.getString(R.string.sanKe));
                textview_order_member.setTextColor(getResources().getColor(R.color.black));
            } else {
                lv_order_member.setVisibility(View.VISIBLE);
                textview_order_member.setText(member.getNickname() + (CheckEmptyUtils.isEmpty(member.getMobile()) ? "" : "（" + member.getMobile() + "）"));
                textview_order_member.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Member_Detaile.class);
                        intent.putExtra("memberid", member.getMemberid());
                        intent.putExtra("canEdit", false);
                        context.startActivity(intent);
                    }
                });
            }
        }
        Employee employee = recharge.getEmployee();
        // The cashier row needs a non-empty employee id, not just a non-null employee, so an
        // employee object without an id hides the row.
        if (employee == null || CheckEmptyUtils.isEmpty(employee.getEmployeeid())) {
            lv_order_cashier.setVisibility(View.GONE);
        } else {
            lv_order_cashier.setVisibility(View.VISIBLE);
            cashier.append(employee.getNickname());
            textview_order_cashier.setText(cashier);
        }
        linearlayout_scenes_name.setVisibility(View.GONE);
        linearlayout_people_num.setVisibility(View.GONE);
        // The order-time label is switched to the transaction-time string, so the same row reads
        // as a transaction time for recharges.
        textview_order_time_left.setText(R.string.tra_time);
        textview_order_time.setText(DateUtils.parseTimeinSecToString(recharge.getAddtime(),7));
    }

    /**
     * 消除会员欠费
     *
     * @param clear_arrears
     */
    public void setData(Clear_Arrears clear_arrears) {
        // Fills the header for clearing a member's arrears; the member row is filled only when a
        // named member exists, and otherwise keeps whatever state it had before.
        cashier.delete(0, cashier.length());

        final Member member = clear_arrears.getMember();
        textview_order_id.setText(clear_arrears.getOrderid());
        {
            if (member != null && !CheckEmptyUtils.isEmpty(member.getNickname())) {
                lv_order_member.setVisibility(View.VISIBLE);
                textview_order_member.setText(member.getNickname() + (CheckEmptyUtils.isEmpty(member.getMobile()) ? "" : "（" + member.getMobile() + "）"));
                textview_order_member.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Member_Detaile.class);
                        intent.putExtra("memberid", member.getMemberid());
                        intent.putExtra("canEdit", false);
                        context.startActivity(intent);
                    }
                });
            }
        }
        // The cashier row follows the same employee-id rule as the recharge overload.
        Employee employee = clear_arrears.getEmployee();
        if (employee == null || CheckEmptyUtils.isEmpty(employee.getEmployeeid())) {
            lv_order_cashier.setVisibility(View.GONE);
        } else {
            lv_order_cashier.setVisibility(View.VISIBLE);
            cashier.append(employee.getNickname());
            textview_order_cashier.setText(cashier);
        }
        linearlayout_scenes_name.setVisibility(View.GONE);
        linearlayout_people_num.setVisibility(View.GONE);
        // The order-time row is hidden and only the pay-time label is set here. In this class, the
        // pay-time value is written only by setData(Record_Statements) when the pay time is
        // non-zero.
        linearlayout_order_time.setVisibility(View.GONE);
        textview_order_pay_time_left.setText(R.string.trade_order_time);
    }

    /**
     * 商品退货
     *
     * @param refund
     */
    public void setData(Refund refund) {
        // Fills the header for a goods refund, which adds a link back to the record the refund
        // came from.
        cashier.delete(0, cashier.length());
        // When a source id exists, the source row is shown. Tapping it opens the record-statement
        // detail screen with that id and its source type, so the original record can be loaded.
        if (!CheckEmptyUtils.isEmpty(refund.getSourceid())) {
            linearlayout_order_sourceid.setVisibility(View.VISIBLE);
            textview_order_sourceid.setText(refund.getSourceid());
            textview_order_sourceid.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Record_Statements_Detaile.class);
                    intent.putExtra("orderid_or_recordid", refund.getSourceid());
                    intent.putExtra("source_type", refund.getSource_type());
                    context.startActivity(intent);
                }
            });
        }
        final Member member = refund.getMember();
        textview_order_id.setText(refund.getOrderid());
        {
            // A missing or unnamed member shows the walk-in labels; in that case the member row
            // visibility is not changed.
            if (member == null || CheckEmptyUtils.isEmpty(member.getNickname())) {
                textview_order_member_left.setText(R.string.customer);
                textview_order_member.setText(context.getString(R.string.sanKe));
                textview_order_member.setTextColor(getResources().getColor(R.color.black));
            } else {
                textview_order_member.setText(member.getNickname() + (CheckEmptyUtils.isEmpty(member.getMobile()) ? "" : "（" + member.getMobile() + "）"));
                textview_order_member.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Member_Detaile.class);
                        intent.putExtra("memberid", member.getMemberid());
                        intent.putExtra("canEdit", false);
                        context.startActivity(intent);
                    }
                });
            }
        }
        // The cashier row follows the same employee-id rule as the other record kinds.
        Employee employee = refund.getEmployee();
        if (employee == null || CheckEmptyUtils.isEmpty(employee.getEmployeeid())) {
            lv_order_cashier.setVisibility(View.GONE);
        } else {
            lv_order_cashier.setVisibility(View.VISIBLE);
            cashier.append(employee.getNickname());
            textview_order_cashier.setText(cashier);
        }
        linearlayout_scenes_name.setVisibility(View.GONE);
        linearlayout_people_num.setVisibility(View.GONE);
        linearlayout_order_time.setVisibility(View.GONE);
        // Only the label is set to the refund-time string. The time value itself is left to
        // setData(Record_Statements), and the order-time row is hidden above.
        textview_order_pay_time_left.setText(R.string.tra_ref_time);
    }

    /**
     * Adds payment details to a header already filled by another overload. It deliberately does
     * not clear the cashier buffer, so the grantor's name is appended after the employee nickname
     * left by the earlier call.
     */
    public void setData(Record_Statements record_statements) {
        // A null record hides the cash-device and pay-time rows, so stale values from a previous
        // record do not remain.
        if (record_statements != null) {
            Employee grantor = record_statements.getGrantor();
            // The full-width comma goes before the grantor even when the buffer is empty; for
            // example, after setAuthData the cashier text becomes "，B".
            if (grantor != null && !CheckEmptyUtils.isEmpty(grantor.getName())) {
                cashier.append("，" + grantor.getName());
                textview_order_cashier.setText(cashier);
            }
            Cash_Device cash_device = record_statements.getCash_device();
            // The cash-device row is shown only when the device has a non-empty name.
            if (cash_device != null && !CheckEmptyUtils.isEmpty(cash_device.getName())) {
                lv_order_cash_dev.setVisibility(View.VISIBLE);
                textview_order_cash_dev.setText(cash_device.getName());
            }else {
                lv_order_cash_dev.setVisibility(View.GONE);
            }
            // A pay time of 0 is treated as unpaid and hides the row; any other value is formatted
            // as seconds with code 7.
            if (record_statements.getPaytime()!=0){
                lv_order_pay_time.setVisibility(View.VISIBLE);
                textview_order_pay_time.setText(DateUtils.parseTimeinSecToString(record_statements.getPaytime(),7));
            }else {
                lv_order_pay_time.setVisibility(View.GONE);
            }
        } else {
            lv_order_cash_dev.setVisibility(View.GONE);
            lv_order_pay_time.setVisibility(View.GONE);
        }
    }

    /**
     * 赠送记录
     */
    public void setData(Give give) {
        // Fills the header for a gift record: the record id is shown in the order-id slot,
        // together with the member or walk-in customer, cashier, cash device and gift time.
        cashier.delete(0, cashier.length());
        textview_order_id.setText(give.getRecordid());
        final Member member = give.getMember();
        {
            if (member == null || CheckEmptyUtils.isEmpty(member.getNickname())) {
                textview_order_member_left.setText(R.string.customer);
                textview_order_member.setText(context.getString(R.string.sanKe));
                textview_order_member.setTextColor(getResources().getColor(R.color.black));
            } else {
                lv_order_member.setVisibility(View.VISIBLE);
                textview_order_member.setText(member.getNickname() + (CheckEmptyUtils.isEmpty(member.getMobile()) ? "" : "（" + member.getMobile() + "）"));
                textview_order_member.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Member_Detaile.class);
                        intent.putExtra("memberid", member.getMemberid());
                        intent.putExtra("canEdit", false);
                        context.startActivity(intent);
                    }
                });
            }
        }
        Employee employee = give.getEmployee();
        if (employee == null || CheckEmptyUtils.isEmpty(employee.getEmployeeid())) {
            lv_order_cashier.setVisibility(View.GONE);
        } else {
            lv_order_cashier.setVisibility(View.VISIBLE);
            cashier.append(employee.getNickname());
            textview_order_cashier.setText(cashier);
        }

        Cash_Device cash_device = give.getCash_device();
        // The device row hides for either a null device or an empty name, which matches the rule
        // in setData(Record_Statements).
        if (cash_device == null || CheckEmptyUtils.isEmpty(cash_device.getName())) {
            lv_order_cash_dev.setVisibility(View.GONE);
        } else {
            lv_order_cash_dev.setVisibility(View.VISIBLE);
            textview_order_cash_dev.setText(cash_device.getName());
        }
        // The gift time is written into the pay-time field, and the label at the end is changed to
        // the transaction-time string. The visibility of the pay-time row itself is not changed
        // here.
        textview_order_pay_time.setText(DateUtils.parseTimeinSecToString(give.getAddtime(),7));

        linearlayout_scenes_name.setVisibility(View.GONE);
        linearlayout_people_num.setVisibility(View.GONE);
        linearlayout_order_time.setVisibility(View.GONE);
        textview_order_pay_time_left.setText(R.string.tra_time);
    }
    /**
     * 酬金明细
     */
    public void setData(Reward reward) {
        // Fills the header for a reward entry. This overload does not clear the cashier buffer,
        // but it hides the cashier row, so any leftover text is not visible.
        if (!CheckEmptyUtils.isEmpty(reward.getSourceid())) {
            linearlayout_order_sourceid.setVisibility(View.VISIBLE);
            // As with refunds, a non-empty source id shows a tappable row that opens the detail
            // screen of the originating record.
            textview_order_sourceid.setText(reward.getSourceid());
            textview_order_sourceid.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Record_Statements_Detaile.class);
                    intent.putExtra("orderid_or_recordid", reward.getSourceid());
                    intent.putExtra("source_type", reward.getSource_type());
                    context.startActivity(intent);
                }
            });
        }
        final Member member = reward.getMember();
        textview_order_id.setText(reward.getRecordid());
        {
            // The member row is filled only for a named member; otherwise its previous state is
            // left unchanged.
            if ( member != null && !CheckEmptyUtils.isEmpty(member.getNickname())) {
                lv_order_member.setVisibility(View.VISIBLE);
                textview_order_member.setText(member.getNickname() + (CheckEmptyUtils.isEmpty(member.getMobile()) ? "" : "（" + member.getMobile() + "）"));
                textview_order_member.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Member_Detaile.class);
                        intent.putExtra("memberid", member.getMemberid());
                        intent.putExtra("canEdit", false);
                        context.startActivity(intent);
                    }
                });
            }
        }

        // The reward's add time goes into the pay-time field, and the cashier, scene, people,
        // order-time and cash-device rows are all hidden.
        textview_order_pay_time.setText(DateUtils.parseTimeinSecToString(reward.getAddtime(),7));
        lv_order_cashier.setVisibility(View.GONE);
        linearlayout_scenes_name.setVisibility(View.GONE);
        linearlayout_people_num.setVisibility(View.GONE);
        linearlayout_order_time.setVisibility(View.GONE);
        lv_order_cash_dev.setVisibility(GONE);
        textview_order_pay_time_left.setText(R.string.tra_time);
    }
    /**
     * 提成明细
     */
    public void setData(Commission commission) {
        // Fills the header for a commission entry, where the member row is reused to show the
        // employee who earned the commission.
        if (!CheckEmptyUtils.isEmpty(commission.getSourceid())) {
            linearlayout_order_sourceid.setVisibility(View.VISIBLE);
            textview_order_sourceid.setText(commission.getSourceid());
            textview_order_sourceid.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Record_Statements_Detaile.class);
                    intent.putExtra("orderid_or_recordid", commission.getSourceid());
                    intent.putExtra("source_type", commission.getSource_type());
                    context.startActivity(intent);
                }
            });
        }

        textview_order_id.setText(commission.getRecordid());
        final Employee employee = commission.getEmployee();
        // This label is changed even though the cashier row is hidden further down in this method.
        textview_order_cashier_left.setText(R.string.trade_commission_emp);
        {
            // An employee without an id hides the member row; otherwise the employee's nickname
            // and the mobile number from the linked user account are shown in it.
            if (employee == null || CheckEmptyUtils.isEmpty(employee.getEmployeeid())) {
                lv_order_member.setVisibility(GONE);
            } else {
                lv_order_member.setVisibility(View.VISIBLE);
                // This assumes getUser() returns an object whenever the employee has an id,
                // because the mobile number is read from it without a null check.
                textview_order_member.setText(employee.getNickname() + (CheckEmptyUtils.isEmpty(employee.getUser().getMobile()) ? "" : "（" + employee.getUser().getMobile() + "）"));
                // Tapping the line opens the employee detail screen, keyed by the employee id,
                // rather than the member detail screen.
                textview_order_member.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Employee_Detaile.class);
                        intent.putExtra("employeeid", employee.getEmployeeid());
                        context.startActivity(intent);
                    }
                });
            }
        }

        // As with rewards, the commission time goes into the pay-time field, and every other
        // optional row is hidden.
        textview_order_pay_time.setText(DateUtils.parseTimeinSecToString(commission.getAddtime(),7));
        lv_order_cashier.setVisibility(View.GONE);
        linearlayout_scenes_name.setVisibility(View.GONE);
        linearlayout_people_num.setVisibility(View.GONE);
        linearlayout_order_time.setVisibility(View.GONE);
        lv_order_cash_dev.setVisibility(GONE);
        textview_order_pay_time_left.setText(R.string.tra_time);
    }

}
