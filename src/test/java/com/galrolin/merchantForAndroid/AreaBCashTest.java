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
}
