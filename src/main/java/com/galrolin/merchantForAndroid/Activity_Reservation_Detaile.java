/*
 * Shows one reservation and drives its state changes through three request helpers whose answers
 * come back to this activity's callbacks. onCreate reads the id and builds the detail loader.
 * onResume and each successful update call that loader; a successful load stores the reservation
 * and renders it through show. Accept and refuse send a status update through updateStatus, which
 * includes the stored uptime once a load has succeeded. Conversion to an order opens the success
 * screen and closes this one. The progress field is shared by all requests: each request replaces
 * it and each callback dismisses it.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_ReserveMessage;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.Reservation;
import com.galrolin.merchantForAndroid.entity.ReservationItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_ReservationsBecomeOrder;
import com.galrolin.merchantForAndroid.web.WebUtil_ReservationsDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_ReservationsUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_ReservationsBecomeOrder;
import com.galrolin.merchantForAndroid.web.inter.Interface_ReservationsDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_ReservationsUpdate;

import java.util.TreeMap;

/**
 * One reservation (extra "reservationid"), loaded each time the screen shows. A pending one
 * (status 0) can be accepted (status 1) or refused with a reason (status 2); a pending or accepted
 * one can be edited (Activity_Reservation_Add) or turned into an order
 * (Activity_Reservation_ToOrder_Success). Changes are announced with "reservationChange".
 */
public class Activity_Reservation_Detaile extends Activity_Base implements Interface_ReservationsDetaile,
        Interface_ReservationsUpdate, Interface_ReservationsBecomeOrder {

    @ViewInject(R.id.tv_reser_status)
    private TextView tv_reser_status;
    @ViewInject(R.id.tv_reser_receiver)
    private TextView tv_reser_receiver;
    @ViewInject(R.id.tv_reser_mobile)
    private TextView tv_reser_mobile;
    @ViewInject(R.id.tv_reser_member)
    private TextView tv_reser_member;
    @ViewInject(R.id.tv_reser_method)
    private TextView tv_reser_method;
    @ViewInject(R.id.tv_reser_time)
    private TextView tv_reser_time;
    @ViewInject(R.id.tv_reser_scene)
    private TextView tv_reser_scene;
    @ViewInject(R.id.tv_reser_items)
    private TextView tv_reser_items;
    @ViewInject(R.id.tv_reser_total)
    private TextView tv_reser_total;
    @ViewInject(R.id.tv_reser_memo)
    private TextView tv_reser_memo;
    @ViewInject(R.id.tv_reser_deal)
    private TextView tv_reser_deal;
    @ViewInject(R.id.bt_reser_accept)
    private Button bt_reser_accept;
    @ViewInject(R.id.bt_reser_refuse)
    private Button bt_reser_refuse;
    @ViewInject(R.id.bt_reser_edit)
    private Button bt_reser_edit;
    @ViewInject(R.id.bt_reser_toorder)
    private Button bt_reser_toorder;

    /**
     * Id from the starting intent, or null if the extra is absent; every load, update and
     * conversion request sends it, and the edit screen receives it unchanged.
     */
    private String reservationid;
    /**
     * Last reservation returned by a detail load; null until the first load succeeds, and read
     * afterwards only for its uptime when building an update.
     */
    private Reservation reservation;
    /**
     * Most recently shown wait dialog; each showProgressbar call replaces the reference, and every
     * callback dismisses whichever dialog it holds at that moment.
     */
    private CustomerControl_ProgressBar progress;
    /**
     * Created once in onCreate and reused by onResume and after each successful update, so every
     * reload goes through the same helper and ends in the same callbacks.
     */
    private WebUtil_ReservationsDetaile webUtil_reservationsDetaile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_detaile);
        ViewUtils.inject(this);
        globalInfo.addActivityToAllActivitys(this);
        reservationid = getIntent().getStringExtra("reservationid");
        webUtil_reservationsDetaile = new WebUtil_ReservationsDetaile(this, this);
        setActionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the screen when it comes back from
        // the edit screen.
        showProgressbar();
        webUtil_reservationsDetaile.onReservationsDetaile(reservationid);
    }

    /**
     * Replaces the system action bar with the shared custom layout: the title comes from resources
     * and the back button only finishes this screen.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.reser_detaile_title);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Writes every field of r into the text views, then decides which action buttons appear; null
     * strings and missing nested objects become empty text rather than failing.
     */
    private void show(Reservation r) {
        int status = r.getStatus();
        String statusText;
        // Status 0 is pending, 1 accepted, 2 refused and -1 cancelled; any other value, such as 3,
        // falls through to the done text.
        if (status == 0) {
            statusText = getString(R.string.reserv_no_acc_order);
        } else if (status == 1) {
            statusText = getString(R.string.reserv_has_acc_order);
        } else if (status == 2) {
            statusText = getString(R.string.reserv_refuse);
        } else if (status == -1) {
            statusText = getString(R.string.reserv_cancle);
        } else {
            statusText = getString(R.string.reser_detaile_done);
        }
        tv_reser_status.setText(statusText);
        tv_reser_receiver.setText("联系人：" + text(r.getReceiver_name()));
        tv_reser_mobile.setText("联系方式：" + text(r.getMobile()));
        tv_reser_member.setText("会员：" + (r.getMember() == null ? "" : text(r.getMember().getNickname())));
        // Consume method 1 selects the to-home text and any other value the in-store text; the
        // people count is appended only when positive, so 4 adds "，4人" and 0 adds nothing.
        tv_reser_method.setText("消费方式：" + getString(r.getConsume_method() == 1 ? R.string.reserv_consume_tohome : R.string.reserv_consume_instore)
                + (r.getPeople_num() > 0 ? "，" + r.getPeople_num() + "人" : ""));
        // The label and the address line below follow the same consume-method test; a time of 0 or
        // less leaves the value empty, otherwise DateUtils formats it with style 3.
        tv_reser_time.setText((r.getConsume_method() == 1 ? "送货时间：" : "到店时间：")
                + (r.getIn_store_time() > 0 ? DateUtils.parseTimeinSecToString(r.getIn_store_time(), 3) : ""));
        if (r.getConsume_method() == 1 && !TextUtils.isEmpty(r.getAddress())) {
            tv_reser_time.append("\n地址：" + r.getAddress());
        }
        tv_reser_scene.setText("场地：" + (r.getScene() == null ? "" : text(r.getScene().getScene_name())));
        StringBuilder items = new StringBuilder("商品：");
        if (r.getItem_list() != null) {
            for (ReservationItem item : r.getItem_list()) {
                String name = item.getProduct() == null ? "" : text(item.getProduct().getCommodity_name());
                // Quantities and prices are stored in hundredths: num 250 and total_price 1990
                // become 2.5 and 19.9 before CommonMethod formats them.
                items.append("\n").append(name).append(" × ").append(CommonMethod.formatToString(item.getNum() / 100.0))
                        .append("  ").append(CommonMethod.formatToString(item.getTotal_price() / 100.0));
            }
        }
        tv_reser_items.setText(items);
        tv_reser_total.setText("订单金额：" + CommonMethod.formatToString(r.getTotal() / 100.0));
        tv_reser_memo.setText("备注：" + text(r.getReservation_memo()));
        // The handler line is the employee nickname, then the deal time when positive, then the
        // deal memo on its own line when it is not empty.
        String deal = r.getDeal_employee() == null ? "" : text(r.getDeal_employee().getNickname());
        if (r.getDeal_time() > 0) {
            deal += " " + DateUtils.parseTimeinSecToString(r.getDeal_time(), 3);
        }
        tv_reser_deal.setText("处理：" + deal + (TextUtils.isEmpty(r.getDeal_memo()) ? "" : "\n" + r.getDeal_memo()));

        // Accept and refuse appear only for a pending reservation; edit and convert appear for
        // pending or accepted ones; a deleted reservation gets no buttons. For example, status 1
        // and not deleted shows only edit and convert.
        boolean open = !r.isDelete() && (status == 0 || status == 1);
        bt_reser_accept.setVisibility(!r.isDelete() && status == 0 ? View.VISIBLE : View.GONE);
        bt_reser_refuse.setVisibility(!r.isDelete() && status == 0 ? View.VISIBLE : View.GONE);
        bt_reser_edit.setVisibility(open ? View.VISIBLE : View.GONE);
        bt_reser_toorder.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * Java concatenation would print a null string as "null", so labels go through this helper.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    @OnClick(R.id.bt_reser_accept)
    private void onAcceptClick(View v) {
        // Taps that CommonMethod.isFastDoubleClick reports are ignored, so a quick double tap
        // sends one update.
        if (!CommonMethod.isFastDoubleClick()) {
            updateStatus(1, "");
        }
    }

    @OnClick(R.id.bt_reser_refuse)
    private void onRefuseClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        CControl_AlertDialog_ReserveMessage.Builder builder = new CControl_AlertDialog_ReserveMessage.Builder(this);
        // The dialog's setMaxLength limits the refusal reason to 50 characters.
        builder.setTitle(getString(R.string.reser_detaile_refuse)).setHint(getString(R.string.reser_detaile_refuse_hint)).setMaxLength(50);
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ok), new CControl_AlertDialog_ReserveMessage.ReserveListener() {
            @Override
            public void onReserveClickListener(CControl_AlertDialog_ReserveMessage dialog, int code, String resultString) {
                // The text returned by the dialog becomes the deal memo for status 2; updateStatus
                // turns a null into an empty memo.
                dialog.dismiss();
                updateStatus(2, resultString);
            }
        });
        builder.create().show();
    }

    /**
     * Builds the update body in a TreeMap and sends it with a fresh WebUtil_ReservationsUpdate;
     * the answer arrives in on_ReservationsUpdateSuccess or on_ReservationsUpdateFailde.
     */
    private void updateStatus(int status, String memo) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("status", status);
        map.put("deal_memo", memo == null ? "" : memo);
        // Uptime comes from the last loaded copy and is left out entirely until a load has
        // succeeded.
        if (reservation != null) {
            map.put("uptime", reservation.getUptime());
        }
        showProgressbar();
        new WebUtil_ReservationsUpdate(this, this).onReservationsUpdate(reservationid, map);
    }

    @OnClick(R.id.bt_reser_edit)
    private void onEditClick(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            // The add screen is reused for editing by passing this id; onResume reloads the detail
            // when that screen returns.
            Intent intent = new Intent(this, Activity_Reservation_Add.class);
            intent.putExtra("reservationid", reservationid);
            startActivity(intent);
        }
    }

    @OnClick(R.id.bt_reser_toorder)
    private void onToOrderClick(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            showProgressbar();
            // The conversion sends an empty parameter map, so the id alone selects what is
            // converted.
            new WebUtil_ReservationsBecomeOrder(this, this).onReservationsBecomeOrder(reservationid, new TreeMap<String, Object>());
        }
    }

    @Override
    public void on_ReservationsDetaileSuccess(Reservation reservation) {
        progress.dismiss();
        // The result is stored before rendering so that later accept or refuse requests carry its
        // uptime.
        this.reservation = reservation;
        show(reservation);
    }

    @Override
    public void on_ReservationsDetaileFailde(ResponseError responseError) {
        // A failed load leaves the previous texts and button states as they were.
        progress.dismiss();
        showAlertDialog_SingleModel(responseError.errorMessage);
    }

    @Override
    public void on_ReservationsUpdateSuccess(Reservation reservation) {
        progress.dismiss();
        // The returned reservation is not displayed; other screens are told through the
        // "reservationChange" broadcast, and the detail is fetched again so the view shows the
        // server's state.
        sendBroadcast(new Intent("reservationChange"));
        // A new dialog replaces the one just dismissed, for the reload.
        showProgressbar();
        webUtil_reservationsDetaile.onReservationsDetaile(reservationid);
    }

    @Override
    public void on_ReservationsUpdateFailde(ResponseError responseError) {
        progress.dismiss();
        showAlertDialog_SingleModel(responseError.errorMessage);
    }

    @Override
    public void on_ReservationsBecomeOrderSuccess(Order order) {
        progress.dismiss();
        // Both "reservationChange" and "scenesChange" are broadcast before the success screen
        // opens, and finish removes this screen from the back stack.
        sendBroadcast(new Intent("reservationChange"));
        sendBroadcast(new Intent("scenesChange"));
        Intent intent = new Intent(this, Activity_Reservation_ToOrder_Success.class);
        // The success screen opens this id as "orderid" when the user edits the new order.
        intent.putExtra("reservationid", order.getOrderid());
        startActivity(intent);
        finish();
    }

    @Override
    public void on_ReservationsBecomeOrderFailde(ResponseError responseError) {
        progress.dismiss();
        showAlertDialog_SingleModel(responseError.errorMessage);
    }

    private void showProgressbar() {
        // The new dialog replaces any earlier reference, so only the latest dialog can be
        // dismissed through this field.
        progress = CustomerControl_ProgressBar.show(this, getString(R.string.wait), false, null);
    }

    private void showAlertDialog_SingleModel(String message) {
        // A one-button alert shows the failure message of any of the three requests.
        new CControl_AlertDialog_IOS.Builder(this).setMessage(message).setSingleMode(getString(R.string.ok)).create().show();
    }
}
