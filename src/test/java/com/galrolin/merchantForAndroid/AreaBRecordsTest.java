package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area B jobs: refunds, reservations and the shop's billing statement. */
@RunWith(RobolectricTestRunner.class)
public class AreaBRecordsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * A reservation added from the reservations screen is listed and opens as its detail; turned into an order, it opens
     * that order and the cash desk, and the order, which has no employee, is listed in the trade records.
     */
    @Test
    public void reservationAddedIsListed() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_reservations_record");
        app.click("button_actionbar_image");
        app.type("ev_receiver_name", "预约客B12");
        app.type("ev_reser_mobile", "13900000012");
        app.click("button_sure");
        app.settle(3500);
        assertTrue(app.screen(), app.top() instanceof Activity_Reservations_Record_Manage);
        app.item("asset_grid", 0);
        assertTrue(app.screen(), app.top() instanceof Activity_Reservation_Detaile && app.shows("预约客B12"));
        assertTrue(app.screen(), app.shows("13900000012"));
        app.click("bt_reser_toorder");
        assertTrue(app.screen(), app.top() instanceof Activity_Reservation_ToOrder_Success);
        app.click("reserv to edit");
        if (app.top() instanceof Activity_Order_Guide) app.click("iv_close");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New);
        String orderid = app.top().getIntent().getStringExtra("orderid");
        assertTrue(orderid, standin.backend.Backend.stored("reservations").contains("\"orderid\":\"" + orderid + "\""));
        app.back();
        app.click("reserv to cash");
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes);
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.click("linearLayout_trade_history");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_List_Statements && app.shows("consume t0.00"));
    }

    /** The records filter opened with a trade type chosen: reset, then search, hands back no trade type. */
    @Test
    public void resetFilterDropsChosenTradeTypes() {
        AppDriver app = AppDriver.startLoggedIn();
        java.util.ArrayList<com.galrolin.merchantForAndroid.entity.Trade_Type> types = new java.util.ArrayList<>();
        types.add(new com.galrolin.merchantForAndroid.entity.Trade_Type("消费", "consume", "type"));
        android.app.Activity search = app.launch(Activity_Record_Search.class, new android.content.Intent(app.top(), Activity_Record_Search.class)
                .putExtra("tradetype_select", types).putIntegerArrayListExtra("tradestatus_select", new java.util.ArrayList<Integer>()));
        app.click("button_reset");
        app.click("button_search");
        android.content.Intent result = org.robolectric.Shadows.shadowOf(search).getResultIntent();
        assertEquals(0, ((java.util.List<?>) result.getSerializableExtra("tradetype_select")).size());
    }

    /** The account screen shows the shop's billing balance from the backend. */
    @Test
    public void accountShowsBalance() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("imagelabel_account");
        assertTrue(app.screen(), app.top() instanceof Activity_Account && app.shows("0.00"));
    }

    /** Records filter: other time chosen again after a preset shows empty fields, not the earlier pick it no longer filters by. */
    @Test
    public void otherTimeChosenAgainShowsNoOldDate() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_trade_history");
        app.click("screen_click");
        app.click("today");
        app.click("other time");
        app.click("tv_search_starttime");
        app.click("确定");
        app.click("other time");
        app.click("today");
        app.click("today");
        app.click("other time");
        assertEquals(app.screen(), "", ((android.widget.TextView) app.find("tv_search_starttime")).getText().toString());
    }

    /** The cashier's records opened at a trade type it may not see (recharges), as a shift's trade row opens them, show the first type it may, consumption. */
    @Test
    public void recordsOfAnUnpermittedTypeAreNotShown() {
        AppDriver app = AppDriver.startLoggedIn(AppDriver.CASHIER, AppDriver.CASHIER_PASSWORD);
        String employeeid = ((GlobalInfo) app.top().getApplication()).getEmployee().getEmployeeid();
        app.launch(Activity_Record_List_Statements.class, new android.content.Intent(app.top(), Activity_Record_List_Statements.class)
                .putExtra("trade_type", "recharge").putExtra("employeeid", employeeid));
        assertTrue(app.screen(), app.top().getFragmentManager().findFragmentById(R.id.container) instanceof com.galrolin.merchantForAndroid.fragment.Fragment_Consume);
        assertEquals(app.screen(), "消费", ((android.widget.TextView) app.find("textview_actinbar_title")).getText().toString());
    }

    /** The id of the paid order held on the named table (what the user reads off the record detail). */
    static String paidOrderOn(String table) {
        for (JsonElement e : new JsonParser().parse(standin.backend.Backend.stored("orders")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("order_name") && table.equals(o.get("order_name").getAsString()) && o.get("status").getAsInt() == 1)
                return o.get("orderid").getAsString();
        }
        throw new AssertionError("no paid order on " + table);
    }

    /** The status of the order held on the named table (what its record detail shows). */
    static int orderStatusOn(String table) {
        int status = 0;
        for (JsonElement e : new JsonParser().parse(standin.backend.Backend.stored("orders")).getAsJsonArray())
            if (e.getAsJsonObject().has("order_name") && table.equals(e.getAsJsonObject().get("order_name").getAsString()))
                status = e.getAsJsonObject().get("status").getAsInt();
        return status;
    }

    /**
     * A settled 86.00 order (68.00 and 4 colas of 4.50) is refunded in part from its record detail: the
     * colas' quantity edited (2.5, then all 4), 18.00 paid back in cash and the order part-refunded; then the rest.
     * The refund records list the colas by name and quantity and the cash paid back.
     */
    @Test
    public void refundPartThenTheRest() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_cash");
        app.item("grideview_scenes", AreaBCashTest.position(app, "grideview_scenes", "4号桌"));
        app.click("button_actionbar_operation2");
        AreaBCashTest.addTempDish(app, "34", "2");
        AreaBCashTest.addTempDish(app, "4.5", "4");
        app.click("tv_order_settle");
        app.type("et_amount", "86");
        app.click("tv_commit");
        app.click("ok");
        app.click("activity_cash_success_layout_orderDetail");
        assertTrue(app.screen(), app.shows("临时商品1 | ×2.00 | 68.00 | 临时商品2 | ×4.00 | 18.00"));
        app.click("chargeback");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Refund_ChooseComm && app.shows("4.00 | 18.00 | 临时商品2")
                && ((View) app.find("imageview_check#2").getParent()).getTop() > 0);
        app.click("imageview_check#2");
        app.click("id_iv_edi");
        app.type("edittext_num", "2.5");
        app.click("button_iosdialog_positive");
        assertTrue(app.screen(), app.shows("2.5 | 11.25 | 临时商品2") && app.shows("11.25 | 下一步"));
        app.click("id_iv_edi");
        app.type("edittext_num", "4");
        app.click("button_iosdialog_positive");
        app.click("下一步");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Refund_PayWay && app.shows("确认退款 | 18.00"));
        app.click("imageview_check");
        app.click("text_submit");
        app.click("ok");
        assertTrue(standin.backend.Backend.stored("refunds_order").contains("\"total\":1800"));
        assertEquals(-2, orderStatusOn("4号桌"));
        app.click("chargeback");
        assertTrue(app.screen(), app.shows("2.00 | 68.00 | 临时商品1") && !app.shows("临时商品2"));
        app.click("imageview_check");
        app.click("下一步");
        app.click("imageview_check");
        app.click("text_submit");
        app.click("ok");
        assertTrue(standin.backend.Backend.stored("refunds_order").contains("\"total\":6800"));
        assertEquals(-3, orderStatusOn("4号桌"));
        // the first refund's record: its line by name and quantity, the cash it went back to
        app.back();
        app.click("首页");
        app.click("linearLayout_trade_history");
        app.click("类型");
        app.item("list_category", 4);
        app.item("asset_grid", AreaBCashTest.position(app, "asset_grid", "record refund quick18.00"));
        assertTrue(app.screen(), app.shows("18.00 | 临时商品2 | ×4.00 | ×4.00 | 18.00 | 现金退18.00 | "));
    }

    /** A settled table order (two dishes of 1.15: 2.30, whose double times 100 lies just below 230) is refunded in full, to the cent, from the refund menu and shows in the refund records. */
    @Test
    public void refundWholeOrder() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_cash");
        app.item("grideview_scenes", AreaBCashTest.position(app, "grideview_scenes", "2号桌"));
        app.click("button_actionbar_operation2");
        AreaBCashTest.addTempDish(app, "1.15", "2");
        app.click("tv_order_settle");
        app.type("et_amount", "2.30");
        app.click("tv_commit");
        app.click("ok");
        app.click("textview_actinbar_main");
        app.click("linearLayout_record_refund_quick");
        app.type("ev_orderid", paidOrderOn("2号桌"));
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Refund_ChooseComm && app.shows("临时商品1"));
        app.click("imageview_check_all");
        app.click("text_next");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Refund_PayWay && app.shows("2.30"));
        app.click("imageview_check");
        app.click("text_submit");
        app.click("ok");
        assertTrue(standin.backend.Backend.stored("refunds_order"), standin.backend.Backend.stored("refunds_order").matches("(?s).*\"total\":230[,}].*"));
        assertTrue(app.screen(), app.top() instanceof Activity_Refund);
        app.back();
        app.click("linearLayout_trade_history");
        app.click("类型");
        app.item("list_category", 4);
        assertTrue(app.screen(), app.shows("退款") && app.shows("2.30"));
    }

    /** A count of 0 typed into a piece line's count dialog is refused; the dialog cancelled, the line's 2 colas are still refunded: 2 sent back, 10.00. */
    @Test
    public void refusedCountKeepsTheLinesCount() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_cash");
        app.item("grideview_scenes", AreaBCashTest.position(app, "grideview_scenes", "5号桌"));
        app.click("button_actionbar_operation2");
        if (app.top() instanceof Activity_Order_Guide) app.click("iv_close");
        app.click("relative_all#" + (AreaBCashTest.position(app, "gv_order_commoditys", "可乐") + 1));
        app.click("relative_all#" + (AreaBCashTest.position(app, "gv_order_commoditys", "可乐") + 1));
        app.click("tv_order_settle");
        app.type("et_amount", "10");
        app.click("tv_commit");
        app.click("ok");
        app.click("activity_cash_success_layout_orderDetail");
        app.click("chargeback");
        app.click("imageview_check");
        app.click("idTV_commodity_count");
        android.app.Dialog countDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        app.type("edittext_num", "0");
        app.click("button_iosdialog_positive");
        assertTrue(app.screen(), app.shows("refund not zero"));
        app.click("ok");
        // the count dialog, still open under the alert, is cancelled
        countDialog.findViewById(R.id.button_iosdialog_negitive).performClick();
        app.settle(300);
        assertTrue(app.screen(), app.shows("2 | 10.00 | （瓶） | 可乐"));
        app.click("下一步");
        app.click("imageview_check");
        app.click("text_submit");
        app.click("ok");
        String refund = null;
        for (JsonElement e : new JsonParser().parse(standin.backend.Backend.stored("refunds_order")).getAsJsonArray())
            if ("5号桌".equals(e.getAsJsonObject().get("order_name").getAsString())) refund = e.toString();
        assertTrue(String.valueOf(refund), refund != null && refund.contains("\"item_num\":200") && refund.matches(".*\"total\":1000[,}].*"));
    }

    /**
     * A table order paid with a member's 1200 points (0.12) and 9.88 in cash is refunded; points typed above
     * the 1200 left (1500) are capped at 1200, which the refund sends back.
     */
    @Test
    public void pointsTypedOverTheRestAreCappedAtIt() {
        AppDriver app = AppDriver.startLoggedIn();
        String name = AreaCMembersTest.unique("退积分");
        AreaCMembersTest.addMember(app, name, null);
        AreaCMembersTest.openMember(app, name);
        app.click("relativelayout_member_point");
        app.type("edittview_member_integra", "1200");
        app.type("edittext_member_dis_integra", "奖励");
        app.click("button_actionbar_operation2");
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.click("linearLayout_cash_operation_cash");
        app.item("grideview_scenes", AreaBCashTest.position(app, "grideview_scenes", "5号桌"));
        app.click("button_actionbar_operation2");
        AreaBCashTest.addTempDish(app, "10", "1");
        app.click("tv_order_settle");
        app.click("linearLayout_toMembers");
        app.item("listView", AreaCMembersTest.rowOf(app, "listView", name));
        app.click("linearLayout_points");
        app.type("et_points", "1200");
        app.click("button_actionbar_operation2");
        app.type("et_amount", "9.88");
        app.click("tv_commit");
        app.click("ok");
        app.click("activity_cash_success_layout_orderDetail");
        app.click("chargeback");
        app.click("imageview_check_all");
        app.click("text_next");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Refund_PayWay);
        android.widget.ListView list = (android.widget.ListView) app.find("listview_paylist");
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++)
            if ("points convert".equals(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.textview_pay_name)).getText().toString()))
                row = list.getChildAt(i);
        assertTrue(app.screen(), row != null);
        row.findViewById(R.id.imageview_check).performClick();
        app.settle(300);
        ((android.widget.EditText) row.findViewById(R.id.edittext_payment_tui)).setText("1500");
        app.settle(300);
        assertEquals(app.screen(), "1200", ((android.widget.EditText) row.findViewById(R.id.edittext_payment_tui)).getText().toString());
        app.click("text_submit");
        app.click("ok");
        long points = -1;
        for (JsonElement e : new JsonParser().parse(standin.backend.Backend.stored("refunds_order")).getAsJsonArray())
            if (e.getAsJsonObject().has("paylist"))
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("paylist"))
                    if ("points".equals(p.getAsJsonObject().get("pay_typeid").getAsString())) points = p.getAsJsonObject().get("num").getAsLong();
        assertEquals(1200, points);
    }

    /** The tab home's research tab: 流水查询 opens the trade records. */
    @Test
    public void tabHomeTradeRecordSearchOpensRecords() {
        AppDriver app = AppDriver.startLoggedIn();
        app.launch(MyFragmentActivity.class, new android.content.Intent(app.top(), MyFragmentActivity.class));
        app.click("tabview_mainpage_research");
        app.click("fragment_found_tradeRecordSearch");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_List_Statements);
    }
}
