package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area B jobs: quick cashier, tables and orders, after payment (jobs.md B1-B8). */
@RunWith(RobolectricTestRunner.class)
public class AreaBCashTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** B1, B8: a walk-in pays 12.50 in cash (20 tendered); the success screen opens the saved record. */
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
        app.click("activity_cash_success_layout_orderDetail");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Statements_Detaile && app.shows("12.50") && app.shows("现金"));
    }

    /** B1: a commit without an amount is refused before anything is sent. */
    @Test
    public void quickCashierRefusesEmptyAmount() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_quick");
        app.click("tv_commit");
        assertTrue(app.screen(), app.shows("cash_amount_zero".replace('_', ' ')));
    }

    /** B3: a free table (grid item 1; item 0 is the temporary order) opens an order; the list then shows its total. */
    @Test
    public void openTableStartsOrder() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_cash");
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes && app.shows("1号桌"));
        app.item("grideview_scenes", 1);
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Place_ToOrder && app.shows("1号桌"));
        app.click("button_actionbar_operation2");
        app.click("button_actionbar_operation2");
        if (app.top() instanceof Activity_Order_Guide) app.click("iv_close");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New);
        app.back();
        app.click("searchImage");
        assertTrue(app.screen(), app.shows("1号桌 | 0.00"));
    }

    /** B10, B11: a paid bill appears in the records list and opens as its detail. */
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
        app.item("asset_grid", 0);
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Statements_Detaile && app.shows("33.30"));
    }
}
