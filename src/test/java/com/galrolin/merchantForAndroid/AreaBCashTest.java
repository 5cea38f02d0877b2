package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area B jobs: quick cashier, tables and orders, after payment. */
@RunWith(RobolectricTestRunner.class)
public class AreaBCashTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** A walk-in pays 12.50 in cash (20 tendered); the success screen opens the saved record. */
    @Test
    public void quickCashierPaysAndShowsRecord() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "12.50");
        app.settle(1200);
        app.type("et_amount", "20");
        app.click("tv_commit");
        assertTrue(app.screen(), app.shows("散客"));
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Cash_Success && app.shows("12.50"));
        // the cash tendered and its change
        assertTrue(app.screen(), app.shows("实收现金 | 20.00 | 找零 | 7.50"));
        app.click("activity_cash_success_layout_orderDetail");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Statements_Detaile && app.shows("12.50") && app.shows("现金"));
    }

    /** A commit without an amount is refused before anything is sent. */
    @Test
    public void quickCashierRefusesEmptyAmount() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_quick");
        app.click("tv_commit");
        assertTrue(app.screen(), app.shows("cash_amount_zero".replace('_', ' ')));
    }

    /** The seed cashier gives 7折 on a 46.00 quick sale, below the 8折 its role allows: the sale asks for a manager. */
    static AppDriver cashierDiscountsBelowMinimum() {
        AppDriver app = AppDriver.startLoggedIn(AppDriver.CASHIER, AppDriver.CASHIER_PASSWORD);
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "46");
        app.settle(1200);
        app.click("tv_yingFuAmount");
        app.type("edittext_discount", "7");
        app.click("button_actionbar_operation2");
        app.type("et_amount", "32.20");
        app.click("tv_commit");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Auth);
        return app;
    }

    /** Once the manager's device grants the code, the sale completes at the same amounts. */
    @Test
    public void managerAuthorisesDiscountBelowRoleMinimum() {
        AppDriver app = cashierDiscountsBelowMinimum();
        app.grant(AppDriver.MOBILE);
        assertTrue(app.screen(), app.top() instanceof Activity_Cash_Success && app.shows("32.20"));
    }

    /** Cancelling on Activity_Auth cancels its token and leaves the sale unpaid. */
    @Test
    public void cancelledAuthorisationLeavesSaleUnpaid() {
        String records = standin.backend.Backend.stored("records");
        AppDriver app = cashierDiscountsBelowMinimum();
        app.click("tv_cancleAuth");
        assertTrue(app.screen(), app.top() instanceof Activity_Cash_Fast);
        assertTrue(standin.backend.Backend.stored("tokens").contains("\"state\":\"cancel\""));
        assertEquals(records, standin.backend.Backend.stored("records"));
    }

    /** A discount of 50.00 down to 45.65 (4.35 off) leaves 45.65 to pay, not a cent more. */
    @Test
    public void quickCashierDiscountKeepsTheCents() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "50");
        app.settle(1200);
        app.click("tv_yingFuAmount");
        app.type("edittext_discount_amount_final", "45.65");
        app.click("button_actionbar_operation2");
        assertEquals(app.screen(), "45.65", text(app, "tv_yingFuAmount"));
    }

    /** Below the 100 full-sub threshold no activity is taken; above it the activity and its discount show, the payable drops by it and the paid record lists it. */
    @Test
    public void quickCashierTakesFullSubActivity() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "80");
        app.settle(2500);
        assertTrue(app.screen(), text(app, "tv_activity_des").isEmpty() && text(app, "tv_activity_discount").equals("-0.00") && text(app, "tv_yingFuAmount").equals("80.00"));
        app.type("et_cashAmount", "120");
        app.settle(2500);
        assertTrue(app.screen(), text(app, "tv_activity_des").equals("（满100减10）") && text(app, "tv_activity_discount").equals("-10.0") && text(app, "tv_yingFuAmount").equals("110.00"));
        app.type("et_amount", "110");
        app.click("tv_commit");
        app.click("ok");
        app.click("activity_cash_success_layout_orderDetail");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Statements_Detaile && app.shows("满100减10") && app.shows("优惠10.00元"));
        assertEquals(app.screen(), "10.00 110.00", text(app, "textview_dis_total") + " " + text(app, "textview_pay_total"));
    }

    static String text(AppDriver app, String id) {
        return ((android.widget.TextView) app.find(id)).getText().toString();
    }

    /** A free table opens an order on it; the table list then shows the table's total. */
    @Test
    public void openTableStartsOrder() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_cash");
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes && app.shows("1号桌"));
        app.item("grideview_scenes", position(app, "grideview_scenes", "1号桌"));
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Place_ToOrder && app.shows("1号桌"));
        app.click("button_actionbar_operation2");
        if (app.top() instanceof Activity_Order_Guide) app.click("iv_close");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New);
        app.back();
        app.click("searchImage");
        assertTrue(app.screen(), app.shows("1号桌 | 0.00"));
    }

    /** A paid bill appears in the records list and opens as its detail. */
    @Test
    public void recordsListOpensDetail() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "33.30");
        app.settle(1200);
        app.type("et_amount", "40");
        app.click("tv_commit");
        app.click("ok");
        app.click("textview_actinbar_main");
        app.click("linearLayout_trade_history");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_List_Statements && app.shows("33.30"));
        // filtered up to its own amount, the bill stays listed
        app.click("screen_click");
        app.type("editview_search_end_amount", "33.30");
        app.click("button_screen_search");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_List_Statements && app.shows("33.30"));
        app.item("asset_grid", 0);
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Statements_Detaile && app.shows("33.30"));
    }

    /** A table order with a temporary dish is settled in cash (60 on 50.00, change 10.00), and reversed from its record detail. */
    @Test
    public void settleTableOrderThenReverse() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_cash");
        app.item("grideview_scenes", position(app, "grideview_scenes", "3号桌"));
        app.click("button_actionbar_operation2");
        if (app.top() instanceof Activity_Order_Guide) app.click("iv_close");
        app.click("tv_order_temp_commodity");
        app.type("et_price", "25");
        app.type("et_count", "2");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New && app.shows("50.00"));
        app.click("tv_order_settle");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Settle && app.shows("3号桌") && app.shows("50.00"));
        app.type("et_amount", "60");
        app.click("tv_commit");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Cash_Success && app.shows("50.00") && app.shows("实收现金 | 60.00 | 找零 | 10.00"));
        app.click("activity_cash_success_layout_orderDetail");
        assertTrue(app.screen(), app.shows("3号桌") && app.shows("50.00"));
        app.click("chargeback anti");
        app.click("ok");
        // reversed: the order is open again and offers settle/edit instead of the reverse button
        assertTrue(app.screen(), app.shows("order over") && !app.shows("chargeback anti"));
    }

    /** The position of the list/grid row showing the given text. */
    static int position(AppDriver app, String list, String text) {
        AdapterView<?> v = (AdapterView<?>) app.find(list);
        for (int i = 0; i < v.getAdapter().getCount(); i++)
            if (AreaDCommodityTest.hasText(v.getAdapter().getView(i, null, v), text)) return i;
        throw new AssertionError("no row " + text + " in " + list + ": " + app.screen());
    }

    /** Adds a temporary dish on the order screen. */
    static void addTempDish(AppDriver app, String price, String count) {
        if (app.top() instanceof Activity_Order_Guide) app.click("iv_close");
        app.click("tv_order_temp_commodity");
        app.type("et_price", price);
        app.type("et_count", count);
        app.click("button_actionbar_operation2");
    }

    /** An order without a table (the grid's first cell) takes a dish and is placed; it is then held as a temporary scene. */
    @Test
    public void orderWithoutTableIsPlacedAndHeld() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_cash");
        app.item("grideview_scenes", 0);
        addTempDish(app, "8", "3");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New && app.shows("24.00"));
        app.click("tv_order_save");
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes);
        app.click("searchImage");
        assertTrue(app.screen(), app.shows("24.00"));
    }

    /** With tables off the menu opens the order screen; a placed order is listed as held and resumes with its dish. */
    @Test
    public void heldOrderResumes() {
        AppDriver app = AppDriver.startLoggedIn();
        switchTables(app);
        app.click("linearLayout_cash_operation_cash");
        addTempDish(app, "6.5", "2");
        app.click("tv_order_save");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New && app.shows("0.00"));
        app.click("tv_order_guadan");
        assertTrue(app.screen(), app.top() instanceof Activity_GuaDanList && app.shows("13.00"));
        app.click("13.00");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New && app.shows("13.00"));
        // tables on again for the other tests
        app.back();
        app.back();
        app.back();
        switchTables(app);
    }

    /** From the main menu: shop settings > base settings, the tables switch flipped and saved; back on the menu. */
    private static void switchTables(AppDriver app) {
        app.click("linearLayout_shop_set");
        app.click("linearLayout_base_set");
        app.click("switchbutton_scence");
        app.click("button_actionbar_operation2");
        app.click("ok");
        app.back();
        app.back();
    }

    /** Opens an order with one temporary dish on the named table and places it, back on the table list. */
    static void openTable(AppDriver app, String table, String price) {
        app.item("grideview_scenes", position(app, "grideview_scenes", table));
        app.click("button_actionbar_operation2");
        addTempDish(app, price, "1");
        app.click("tv_order_save");
    }

    /** Two occupied tables are merged; both then show the merged total. */
    @Test
    public void mergeTables() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_cash");
        openTable(app, "4号桌", "10");
        openTable(app, "5号桌", "7");
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes && app.shows("4号桌 | 10.00") && app.shows("5号桌 | 7.00"));
        app.item("grideview_scenes", position(app, "grideview_scenes", "4号桌"));
        app.click("mergeScence");
        assertTrue(app.screen(), app.top() instanceof Activity_MergeScene && app.shows("5号桌"));
        app.item("grideview_scenes", position(app, "grideview_scenes", "5号桌"));
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes && app.shows("4号桌 | 17.00") && app.shows("5号桌 | 17.00"));
    }

    /** The tab home's cash tab opens the cash screen for the logged-in cashier. */
    @Test
    public void tabHomeOpensCashTab() {
        AppDriver app = AppDriver.startLoggedIn();
        app.launch(MyFragmentActivity.class, new android.content.Intent(app.top(), MyFragmentActivity.class));
        app.click("tabview_mainpage_cash");
        assertTrue(app.screen(), app.find("button_cash_submit").isShown());
    }
}
