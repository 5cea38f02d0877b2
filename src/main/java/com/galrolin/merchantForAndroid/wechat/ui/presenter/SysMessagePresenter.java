/*
 * Loads system notices stored in a local SQLite file for three channels (the shared "sys" channel,
 * the signed-in employee and the current shop), renders them as cards in a RecyclerView, and marks
 * stored messages as read both locally and through the app's live subscriptions. The constructor
 * builds the channel keys once from GlobalInfo, and the query and read-marking methods share them
 * with the database handle. A caller typically fetches a page with getLimitInfo, hands that same
 * list to initControl, and calls setRead or setMsgRead when messages are viewed. Card buttons
 * either open another screen or start a web request, and request failures are shown through the
 * view's single-button alert dialog.
 */
package com.galrolin.merchantForAndroid.wechat.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.galrolin.merchantForAndroid.Activity_Online_Service;
import com.galrolin.merchantForAndroid.Activity_Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.Activity_Reservation_Detaile;
import com.galrolin.merchantForAndroid.Activity_Shifts_Record_Detaile;
import com.galrolin.merchantForAndroid.Activity_Shop_Detaile;
import com.galrolin.merchantForAndroid.Activity_Shop_Rove_First;
import com.galrolin.merchantForAndroid.Activity_Shop_Rove_Success;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Reservation;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.view.record.record_content.SimpleView;
import com.galrolin.merchantForAndroid.web.WebUtil_Cenrifugo_Print;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_ReservationsDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_Cenrifugo_Print;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_ReservationsDetaile;
import com.galrolin.merchantForAndroid.wechat.db.DBManager;
import com.galrolin.merchantForAndroid.wechat.manager.BroadcastManager;
import com.galrolin.merchantForAndroid.wechat.model.Message_Data;
import com.galrolin.merchantForAndroid.wechat.model.Sys_Message;
import com.galrolin.merchantForAndroid.wechat.ui.view.SysBottomView;
import com.galrolin.merchantForAndroid.wechat.ui.view.SysContentView;
import com.galrolin.merchantForAndroid.wechat.ui.view.SysMessageVew;
import com.galrolin.merchantForAndroid.wechat.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Presenter between the system-message screen and its data. It holds no list of its own: the list
 * passed to initControl is the one the adapter reads, so later pages must be merged into that same
 * list for the time headers to compare the right neighbours.
 */
public class SysMessagePresenter {

    Context context;
    /**
     * View callbacks used here to end pull-to-refresh and to show error alerts.
     */
    SysMessageVew sysMessageVewview;
    GlobalInfo globalInfo;

    /**
     * Channel keys as stored in each message row. The shop and employee keys embed the ids present
     * at construction, so a presenter built before a shop or employee switch keeps querying the
     * old channels.
     */
    String shop_c;
    String emp_c;
    String sys_c;

    DbUtils db;

    public SysMessagePresenter(Context context, GlobalInfo globalInfo, SysMessageVew sysMessageVew) {
        this.context = context;
        this.globalInfo = globalInfo;
        this.sysMessageVewview = sysMessageVew;
        // Every instance opens the same database file in the app's databases folder. It must match the
        // file the message writers use, or nothing will be found.
        db = DbUtils.create(context, "GalroLinMerchant.db");
        // globalInfo.getShop() must already be set, since its id is read here to build the shop
        // channel key.
        shop_c = "shops:" + globalInfo.getShop().getShopid();
        emp_c = "employees:" + globalInfo.getEmployeeid();
        sys_c = "sys";
    }

    /**
     * Fetches only the shop's verification fields and opens the success screen when status is 3,
     * or the first-step screen otherwise. A status of 3 is also copied into the global shop, so
     * later screens see the verified state without another request.
     */
    private void toShopRove() {
        WebUtil_GetShopDetaile webUtil_getShopDetaile = new WebUtil_GetShopDetaile(context, new Interface_GetShopDetaile() {
            @Override
            public void on_GetShopDetaileSuccess(Shop shop) {
                Intent detaile = new Intent();
                // Status 3 is the same value the verify card treats as a successful review.
                if (shop.getShop_verify().getStatus() == 3) {
                    detaile.setClass(context, Activity_Shop_Rove_Success.class);
                    globalInfo.getShop().setShop_verify(shop.getShop_verify());
                } else {
                    detaile.setClass(context, Activity_Shop_Rove_First.class);
                }
                context.startActivity(detaile);
            }

            @Override
            public void on_GetShopDetaileFailde(ResponseError errorInfo) {
                sysMessageVewview.showAlertDialog_SingleModel(errorInfo.errorMessage);
            }
        });
        // Limits the response to the verification message, content and status, which are all this
        // flow reads.
        String fields = "shop_verify.msg,shop_verify.content,shop_verify.status";
        webUtil_getShopDetaile.onShopDetaile(globalInfo.getShop().getShopid(), fields);
    }

    /**
     * Builds an adapter over messageList. convert chooses the title from the message type and
     * fills the card's content area with rows and an optional button for that type; types with no
     * branch below get only a title and a time.
     */
    public LQRAdapterForRecyclerView<Sys_Message> initControl(final List<Sys_Message> messageList) {

        final LQRAdapterForRecyclerView<Sys_Message> adapterForRecyclerView = new LQRAdapterForRecyclerView<Sys_Message>(context, messageList, R.layout.item_sys_message) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, final Sys_Message item, int position) {
                // Zero makes the first row's gap equal to its whole timestamp, so the time header
                // is shown on the first row.
                long last_time = 0;

                // Reads the neighbour from the same list the adapter holds, so the list must be in
                // ascending time order for the gap to be meaningful.
                if (position > 0) {
                    Sys_Message item_last = messageList.get(position - 1);
                    last_time = item_last.getTimestamp();
                }

                TextView msg_time = helper.getView(R.id.msg_time);

                // Timestamps are in nanoseconds (they are divided by 1,000,000 to get milliseconds
                // below), so this is a 5-minute gap. The long suffix keeps 300 × 1,000,000,000
                // from overflowing int. Example: messages at 10:00 and 10:03 hide the second
                // header; 10:00 and 10:06 show it.
                if (item.getTimestamp() - last_time < 5 * 60 * 1000000000l) {
                    msg_time.setVisibility(View.GONE);
                } else {
                    msg_time.setVisibility(View.VISIBLE);
                    // Converts nanoseconds to milliseconds before formatting.
                    msg_time.setText(TimeUtils.getMsgFormatTime(item.getTimestamp() / 1000000));
                }

                TextView title = helper.getView(R.id.title);
                TextView time = helper.getView(R.id.time);
                LinearLayout content = helper.getView(R.id.content);

                // These types carry their own title text, while the others look up a fixed label.
                if ("notify".equals(item.getType()) || "shoppro_notify".equals(item.getType()) || "shoppro_expire".equals(item.getType())) {
                    title.setText(item.getTitle());
                } else if ("order_action".equals(item.getType())) {
                    // The lookup key joins the type and the numeric action status, so action
                    // status 2 looks up "order_action2".
                    title.setText(DataConst.map_msg_type.get(item.getType() + item.getAction_status()));
                } else {
                    title.setText(DataConst.map_msg_type.get(item.getType()));
                }

                time.setText(new DateTime(item.getTimestamp() / 1000000).toString("MM月dd日 HH:mm"));
                // Recycled item views still hold the rows from their previous message, so they
                // must be cleared before rows are added, or rows would pile up.
                content.removeAllViews();

                // A 12dp bottom margin, set on the last info row of a card, separates the info
                // from the button below it.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, ViewUtil.dp2px(context, 12));

                // Version notice: version and release date rows, then a button that opens the
                // in-app web screen at the message's url.
                if ("new".equals(item.getType())) {


                    SysContentView sys_ver = new SysContentView(context);
                    sys_ver.setData("版本号：", item.getVersion());

                    SysContentView sys_date = new SysContentView(context);
                    sys_date.setData("上线日期：", item.getDate());
                    sys_date.setLayoutParams(layoutParams);

                    SysBottomView sysBottomView = new SysBottomView(context);
                    sysBottomView.setData("查看详情");
                    sysBottomView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent online = new Intent();
                            online.setClass(context, Activity_Online_Service.class);
                            online.putExtra("url", item.getUrl());
                            context.startActivity(online);
                        }
                    });

                    content.addView(sys_ver);
                    content.addView(sys_date);
                    content.addView(sysBottomView);


                } else if ("printerstatus".equals(item.getType())) {

                    SysContentView sys_code;

                    // Format-printer jobs show what was printed; any other job shows the record id
                    // as a green link to its detail screen.
                    if (item.getTy().equals("format_printer")) {
                        sys_code = new SysContentView(context);
                        sys_code.setData("打印内容：", item.getName());
                        sys_code.setWidth(ViewUtil.dp2px(context, 100));
                    } else {
                        sys_code = new SysContentView(context);
                        sys_code.setData("订单编号：", item.getId());
                        sys_code.setWidth(ViewUtil.dp2px(context, 100));
                        sys_code.getTv_content().setTextColor(CommonMethod.getColor(context, R.color.green_login));
                        sys_code.getTv_content().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent detaile = new Intent();
                                String ty = item.getTy();
                                // Shift prints open the shift record screen. Order prints open the
                                // statement screen with source type "consume", and any other ty is
                                // passed through as the source type unchanged.
                                if ("shift".equals(ty)) {
                                    detaile.setClass(context, Activity_Shifts_Record_Detaile.class);
                                    detaile.putExtra("shiftid", item.getId());
                                } else {
                                    detaile.setClass(context, Activity_Record_Statements_Detaile.class);
                                    if ("order".equals(ty)) {
                                        detaile.putExtra("source_type", "consume");
                                    } else {
                                        detaile.putExtra("source_type", ty);
                                    }
                                    detaile.putExtra("orderid_or_recordid", item.getId());
                                }
                                context.startActivity(detaile);
                            }
                        });
                    }

                    SysContentView sys_name = new SysContentView(context);
                    sys_name.setData("打印机名称：", item.getPname());
                    sys_name.setWidth(ViewUtil.dp2px(context, 100));

                    SysContentView sys_status = new SysContentView(context);
                    sys_status.setData("打印状态：", item.isStatus() ? "成功" : "失败");
                    sys_status.setWidth(ViewUtil.dp2px(context, 100));
                    sys_status.setLayoutParams(layoutParams);

                    SysBottomView sysBottomView = new SysBottomView(context);
                    sysBottomView.setData("再次打印");
                    // Asks the server to print the same message again, identified by its sender
                    // name and message id. Success gives no feedback, and failure shows the error
                    // message.
                    sysBottomView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebUtil_Cenrifugo_Print webUtil_cenrifugo_print = new WebUtil_Cenrifugo_Print(context, new Interface_Cenrifugo_Print() {
                                @Override
                                public void onCenrifugo_PrintSuccess() {
                                }

                                @Override
                                public void onCenrifugo_PrintFailde(ResponseError responseError) {
                                    sysMessageVewview.showAlertDialog_SingleModel(responseError.errorMessage);
                                }
                            });
                            webUtil_cenrifugo_print.onCenriPrint(item.getFrom_name(), item.getMsgid());
                        }
                    });

                    content.addView(sys_code);
                    content.addView(sys_name);
                    content.addView(sys_status);
                    content.addView(sysBottomView);
                } else if ("reservation".equals(item.getType())) {

                    SysContentView sys_peple = new SysContentView(context);
                    sys_peple.setData("联系人：", item.getPeople());

                    SysContentView sys_mobile = new SysContentView(context);
                    sys_mobile.setData("联系方式：", item.getMobile());

                    SysContentView sys_num = null;
                    // The people-count row appears only for positive counts, so zero or missing
                    // counts leave no empty row.
                    if (item.getNum() > 0) {
                        sys_num = new SysContentView(context);
                        sys_num.setData("消费人数：", item.getNum() + "人");
                    }

                    SysContentView sys_method = new SysContentView(context);
                    // Method 0 is in-store, 1 is delivery and any other value is self-pickup. Only
                    // delivery changes the time label below.
                    sys_method.setData("消费方式：", item.getMethod() == 0 ? "到店消费" : item.getMethod() == 1 ? "送货上门" : "到店自提");

                    SysContentView sys_date = null;
                    // The date is a string of epoch seconds and is multiplied by 1000 for Joda.
                    // Empty or non-positive values skip the row.
                    if (!CheckEmptyUtils.isEmpty(item.getDate()) && Long.parseLong(item.getDate()) > 0) {
                        sys_date = new SysContentView(context);
                        sys_date.setData(item.getMethod() == 0 ? "到店时间：" : item.getMethod() == 1 ? "送货时间：" : "到店时间：", new DateTime(Long.parseLong(item.getDate()) * 1000).toString("MM月-dd日 HH:mm"));
                    }

                    SysContentView sys_amount = new SysContentView(context);
                    // The amount is in cents, so 1250 is shown as 12.50 after dividing by 100,
                    // subject to formatToString's formatting.
                    sys_amount.setData("订单金额：", CommonMethod.formatToString(CommonMethod.div(item.getAmount(), 100.0)));
                    sys_amount.setLayoutParams(layoutParams);

                    SysBottomView sysBottomView = new SysBottomView(context);
                    sysBottomView.setData("查看详情");


                    content.addView(sys_peple);
                    content.addView(sys_mobile);
                    if (sys_num != null) {
                        content.addView(sys_num);
                    }
                    content.addView(sys_method);
                    if (sys_date != null) {
                        content.addView(sys_date);
                    }
                    content.addView(sys_amount);

                    // The detail button is attached only for employees holding this permission
                    // code. Without it, the card ends at the amount row.
                    if (globalInfo.getEmployee().getPermissions().contains("884f54ca66")) {

                        sysBottomView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebUtil_ReservationsDetaile webUtil_reservationsDetaile = new WebUtil_ReservationsDetaile(context, new Interface_ReservationsDetaile() {
                                    @Override
                                    public void on_ReservationsDetaileSuccess(Reservation reservation) {
                                        Intent detaile = new Intent();
                                        // Status 3 opens the finished order's statement, keyed by
                                        // the reservation id. A deleted reservation gets an alert
                                        // instead of a screen, and any other state opens the
                                        // reservation detail.
                                        if (reservation.getStatus() == 3) {
                                            detaile.setClass(context, Activity_Record_Statements_Detaile.class);
                                            detaile.putExtra("source_type", "consume");
                                            detaile.putExtra("orderid_or_recordid", item.getReservationid());

                                            context.startActivity(detaile);
                                        } else if (reservation.isDelete()) {
                                            sysMessageVewview.showAlertDialog_SingleModel("此预约单不存在，顾客已取消");
                                        } else {
                                            detaile.setClass(context, Activity_Reservation_Detaile.class);
                                            detaile.putExtra("reservationid", item.getReservationid());
                                            context.startActivity(detaile);

                                        }
                                    }

                                    @Override
                                    public void on_ReservationsDetaileFailde(ResponseError errorInfo) {
                                        sysMessageVewview.showAlertDialog_SingleModel(errorInfo.errorMessage);
                                    }
                                });

                                webUtil_reservationsDetaile.onReservationsDetaile(item.getReservationid());
                            }
                        });

                        content.addView(sysBottomView);
                    }

                } else if ("import".equals(item.getType())) {

                    SysContentView sys_ty = new SysContentView(context);
                    // The ty code is mapped to a label through the same table the print-type names
                    // use.
                    sys_ty.setData("导入数据：", DataConst.map_print_type.get(item.getTy()));

                    SysContentView sys_status = new SysContentView(context);

                    // Builds a summary such as "成功10条，失败2条，更新3条" from the success, failed and
                    // update counts.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("成功" + item.getSuccess() + "条，");
                    stringBuffer.append("失败" + item.getFailed() + "条，");
                    stringBuffer.append("更新" + item.getUpdate_num() + "条");
                    sys_status.setData("导入状态：", stringBuffer.toString());
                    sys_status.setLayoutParams(layoutParams);

                    content.addView(sys_ty);
                    content.addView(sys_status);

                } else if ("export".equals(item.getType())) {
                    SysContentView sys_ty = new SysContentView(context);
                    sys_ty.setData("导出数据：", DataConst.map_print_type.get(item.getTy()));

                    SysContentView sys_status = new SysContentView(context);
                    sys_status.setData("导出状态：", item.isStatus() ? "成功" : "失败");
                    sys_status.setLayoutParams(layoutParams);

                    content.addView(sys_ty);
                    content.addView(sys_status);

                } else if ("notify".equals(item.getType())) {

                    SimpleView sys_info = new SimpleView(context);
                    sys_info.setData(item.getInfo());
                    sys_info.setLayoutP(layoutParams);

                    content.addView(sys_info);

                    if (!CheckEmptyUtils.isEmpty(item.getUrl())) {
                        SysBottomView sysBottomView = new SysBottomView(context);
                        sysBottomView.setData("查看详情");
                        sysBottomView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(context, Activity_Online_Service.class);
                                intent.putExtra("url", item.getUrl());
                                intent.putExtra("title", item.getTitle());
                                context.startActivity(intent);
                            }
                        });
                        content.addView(sysBottomView);
                    }

                } else if ("verify".equals(item.getType())) {

                    SysContentView sys_ty = new SysContentView(context);
                    // Type 1 is shop certification, 2 is Alipay, and any other value is WeChat
                    // Pay. Status 3 reads as success, and anything else as failure.
                    sys_ty.setData("审核类型：", item.getVerify_type() == 1 ? "店铺认证" : item.getVerify_type() == 2 ? "支付宝支付" : "微信支付");

                    SysContentView sys_status = new SysContentView(context);
                    sys_status.setData("审核状态：", item.getVerify_status() == 3 ? "成功" : "失败");
                    sys_status.setLayoutParams(layoutParams);

                    content.addView(sys_ty);
                    content.addView(sys_status);

                    // Only shop-certification results get a button; it reloads the current
                    // verification state through toShopRove rather than using the message's own
                    // status.
                    if (item.getVerify_type() == 1) {

                        SysBottomView sysBottomView = new SysBottomView(context);
                        sysBottomView.setData("查看详情");
                        sysBottomView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toShopRove();
                            }
                        });
                        content.addView(sysBottomView);
                    }

                } else if ("order_action".equals(item.getType())) {

                    SysContentView sys_oid = new SysContentView(context);
                    sys_oid.setData("订单编号：", item.getOrderid());

                    SysContentView sys_name = new SysContentView(context);
                    sys_name.setData("会员：", item.getName());

                    content.addView(sys_oid);
                    content.addView(sys_name);

                    // Action status 2 adds an amount row carrying the bottom margin. Otherwise the
                    // margin moves to the member row, so the gap before the button is kept either
                    // way.
                    if (item.getAction_status() == 2) {
                        SysContentView sys_total = new SysContentView(context);
                        // The total is in cents, so 4999 shows as 49.99.
                        sys_total.setData("订单金额：", CommonMethod.formatToString(item.getTotal() / 100.0));
                        sys_total.setLayoutParams(layoutParams);
                        content.addView(sys_total);
                    } else {
                        sys_name.setLayoutParams(layoutParams);
                    }

                    SysBottomView sysBottomView = new SysBottomView(context);
                    sysBottomView.setData("查看详情");
                    sysBottomView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent detaile = new Intent();
                            detaile.setClass(context, Activity_Record_Statements_Detaile.class);
                            detaile.putExtra("orderid_or_recordid", item.getOrderid());
                            detaile.putExtra("source_type", "consume");
                            context.startActivity(detaile);

                        }
                    });

                    content.addView(sysBottomView);


                } else if ("shoppro_notify".equals(item.getType()) || "shoppro_expire".equals(item.getType())) {

                    SysContentView sys_time = new SysContentView(context);
                    // The expiry is passed as seconds, with format code 7, to the shared date
                    // helper.
                    sys_time.setData("失效日期：", DateUtils.parseTimeinSecToString(item.getExpire(), 7));
                    sys_time.setLayoutParams(layoutParams);

                    content.addView(sys_time);

                    SysBottomView sysBottomView = new SysBottomView(context);
                    sysBottomView.setData("查看详情");
                    sysBottomView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent();
                            // Opens the shop detail screen with no extras, so that screen must
                            // work out which shop to show by itself.
                            intent.setClass(context, Activity_Shop_Detaile.class);
                            context.startActivity(intent);

                        }
                    });

                    content.addView(sysBottomView);
                }

            }
        };

        return adapterForRecyclerView;
    }

    /**
     * Returns one page of messages from the three channels. Paging runs from the newest message
     * backwards, but the page is returned oldest first. Example: with 50 stored, skip 0 and limit
     * 20 return the 20 newest in ascending time; skip 20 returns the next 20 older ones.
     */
    public List<Sys_Message> getLimitInfo(int skip, int limit) {

        // Ends the refresh indicator before the query, so it stops whether or not the query
        // succeeds.
        sysMessageVewview.endRefreshing();

        List<Sys_Message> sysMessageList = new ArrayList<>();
        try {
            // orderBy(..., true) sorts descending, so offset and limit count back from the newest
            // message.
            sysMessageList = db.findAll(Selector.from(Sys_Message.class).where("channel", "=", sys_c).or("channel", "=", emp_c).or("channel", "=", shop_c).orderBy("timestamp", true).offset(skip).limit(limit));
            // Re-sorts the page ascending so the list reads oldest to newest, which the adapter's
            // time-gap check relies on.
            Collections.sort(sysMessageList, new Comparator<Sys_Message>() {
                @Override
                public int compare(Sys_Message t1, Sys_Message t2) {
                    // Compares the values directly instead of subtracting, because the difference
                    // of two nanosecond longs cast to int would overflow and give the wrong sign.
                    return t1.getTimestamp() > t2.getTimestamp() ? 1 : (t1.getTimestamp() < t2.getTimestamp() ? -1 : 0);
                }
            });
        } catch (DbException e) {
            // On a database error the empty list created above is returned, so callers get an
            // empty page rather than an exception.
            e.printStackTrace();
        }
        return sysMessageList;
    }

    /**
     * Marks every unread shop message except chats, and every unread employee message, as read on
     * the server and then in the database. The shared "sys" channel is not included in this query.
     */
    public void setRead() {
        try {
            // The shop and employee channel conditions are grouped in parentheses, so the unread
            // filter applies to both of them.
            List<Message_Data> noReadList = db.findAll(Selector.from(Message_Data.class).where("read", "=", false).expr(" and ( (channel = '" + shop_c + "' and type != 'chat') or channel = '" + emp_c + "' ) "));
            if (noReadList != null) {
                for (Message_Data data : noReadList) {
                    // Each remote read receipt is wrapped on its own, so one failure does not stop
                    // the loop; a failed one leaves its row unread here, to be sent again next time.
                    try {
                        if (shop_c.equals(data.getChannel())) {
                            globalInfo.sub_shop.readMessage(data.getUid());
                        } else {
                            globalInfo.sub_emp.readMessage(data.getUid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    // Only the read column is written, so other fields of the loaded row are not
                    // written back.
                    data.setRead(true);
                    db.update(data, "read");

                }
                // A single "chat" refresh broadcast is sent after the loop whenever the query
                // returns a list, even an empty one or one where every remote call failed.
                Intent intent_b = new Intent();
                intent_b.setAction("update_conversations");
                intent_b.putExtra("type", "chat");
                BroadcastManager.getInstance(context).sendBroadcast(intent_b);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks one message read by its uid. Unlike setRead, it saves the local flag and broadcasts
     * before the remote call, so a failed remote call leaves the row read locally.
     */
    public void setMsgRead(String uid) {
        Message_Data md = null;
        try {
            // Looks the message up by primary key. A missing uid or a database error leaves md
            // null, and the method then does nothing else.
            md = db.findById(Message_Data.class, uid);
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (md != null) {
            md.setRead(true);
            // Goes through DBManager's saveOrUpdate rather than a column update, so the whole row
            // is written.
            DBManager.getInstance().saveOrUpdate(db, md);

            Intent intent_b = new Intent();
            intent_b.setAction("update_conversations");
            // The broadcast carries the message's own type and uid, so listeners can refresh just
            // that conversation.
            intent_b.putExtra("type", md.getType());
            intent_b.putExtra("uid", uid);

            BroadcastManager.getInstance(context).sendBroadcast(intent_b);

            try {
                if (shop_c.equals(md.getChannel())) {
                    globalInfo.sub_shop.readMessage(uid);
                } else {
                    globalInfo.sub_emp.readMessage(uid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
