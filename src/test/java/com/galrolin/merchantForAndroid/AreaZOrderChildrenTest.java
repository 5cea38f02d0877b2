package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens opened from the order screen Activity_Order_Edit_New: temporary commodities, the cart, 其他信息, combos, a table change. */
@RunWith(RobolectricTestRunner.class)
public class AreaZOrderChildrenTest {
    @BeforeClass public static void backend() { AppDriver.startBackend(); }

    /** The order screen as the main menu's cash entry opens it when tables are off. */
    private static AppDriver orderScreen() {
        AppDriver app = AppDriver.startLoggedIn();
        app.launch(Activity_Order_Edit_New.class, new Intent(app.top(), Activity_Order_Edit_New.class).putExtra("tempScenseCount", 0));
        if (app.top() instanceof Activity_Order_Guide) app.back();
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New);
        return app;
    }

    @Test
    public void temporaryCommoditiesAreNumberedInTurn() {
        AppDriver app = orderScreen();
        app.click("tv_order_temp_commodity");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_AddTempCommodity);
        assertEquals("临时商品1", ((TextView) app.find("et_name")).getText().toString());
        app.type("et_price", "5");
        app.type("et_count", "2");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New && app.shows("10.00"));

        app.click("tv_order_temp_commodity");
        assertEquals("临时商品2", ((TextView) app.find("et_name")).getText().toString());
        app.type("et_price", "");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_AddTempCommodity && app.shows("comm price null"));

        // a name typed by hand, 临时商品20, does not block the suggested 临时商品2 that it contains
        app.click("ok");
        app.type("et_name", "临时商品20");
        app.type("et_price", "3");
        app.type("et_count", "1");
        app.click("button_actionbar_operation2");
        app.click("tv_order_temp_commodity");
        assertEquals("临时商品2", ((TextView) app.find("et_name")).getText().toString());
        app.type("et_price", "4");
        app.type("et_count", "1");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New && app.shows("17.00"));
    }

    /** Taps the grid card of the named commodity (or combo) on the order screen. */
    private static void pick(AppDriver app, String name) {
        app.click("relative_all#" + (AreaBCashTest.position(app, "gv_order_commoditys", name) + 1));
    }

    /** Opens an order on the named free table, up to the order screen. */
    private static void openTable(AppDriver app, String table) {
        app.click("linearLayout_cash_operation_cash");
        app.item("grideview_scenes", AreaBCashTest.position(app, "grideview_scenes", table));
        app.click("button_actionbar_operation2");
        if (app.top() instanceof Activity_Order_Guide) app.click("iv_close");
    }

    /**
     * Two commodities picked from the grid show their prices; in the cart one line's quantity is changed and the
     * other removed, 其他信息 takes people and table fee; the settled order's record detail lists the line by name.
     */
    @Test
    public void cartLinesAreEditedRemovedAndSettledByName() {
        AppDriver app = AppDriver.startLoggedIn();
        AreaDCommodityTest.addCommodityWithProduct(app, "椒盐排骨", "38");
        openTable(app, "1号桌");
        assertTrue(app.screen(), app.shows("椒盐排骨 | 38.00") && app.shows("可乐 | 5.00"));
        pick(app, "椒盐排骨");
        pick(app, "可乐");
        assertTrue(app.screen(), app.shows("已点 | 2.00 | 43.00"));
        app.click("fl_order_cart");
        app.click("椒盐排骨");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_Selected_Commodity);
        app.type("et_commodity_num", "2");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("×2") && app.shows("已点 | 3.00 | 81.00"));
        app.click("delete#2");
        assertTrue(app.screen(), !app.shows("可乐 | （瓶）") && app.shows("已点 | 2.00 | 76.00"));
        app.click("button_actionbar_operation2");
        app.click("其他信息");
        app.type("et_people_num", "4");
        app.type("et_minimum_charge", "10");
        app.type("et_scene_fee", "10");
        app.click("button_actionbar_operation2");
        app.click("tv_order_settle");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Settle && app.shows("86.00"));
        app.type("et_amount", "86");
        app.click("tv_commit");
        app.click("ok");
        app.click("activity_cash_success_layout_orderDetail");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Statements_Detaile && app.shows("4 | 1号桌"));
        // the table fee row: no quantity, the fee
        assertTrue(app.screen(), app.shows("scene fee | 10.00 | "));
        AreaBCashTest.position(app, "listview_commiditys", "椒盐排骨（个）");
    }

    /** A minimum charge of 12.50 over a 9.00 dish; the settled order's record detail shows the 3.50 difference to the cent. */
    @Test
    public void minimumChargeDifferenceKeepsTheCents() {
        AppDriver app = AppDriver.startLoggedIn();
        openTable(app, "4号桌");
        AreaBCashTest.addTempDish(app, "9", "1");
        app.click("button_actionbar_operation2");
        app.click("其他信息");
        app.type("et_minimum_charge", "12.5");
        app.click("button_actionbar_operation2");
        app.click("tv_order_settle");
        app.type("et_amount", "50");
        app.click("tv_commit");
        app.click("ok");
        app.click("activity_cash_success_layout_orderDetail");
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Statements_Detaile && app.shows("minimum charge diff | 3.50 | "));
    }

    /**
     * A combo and a temporary dish, not yet sent, stay in the cart when the order moves to another table; placed,
     * the order holds both. A 可乐 ordered on its own before stays its own line, out of the combo.
     */
    @Test
    public void comboAndUnsentLinesStayOverTableChange() {
        AppDriver app = AppDriver.startLoggedIn();
        openTable(app, "2号桌");
        pick(app, "可乐");
        app.click("套餐");
        pick(app, "牛肉面套餐");
        assertTrue(app.screen(), app.top() instanceof Activity_Combos_Edit);
        app.click("btn_confirm");
        AreaBCashTest.addTempDish(app, "9", "1");
        app.click("tv_order_change_scene");
        app.item("grideview_scenes", AreaBCashTest.position(app, "grideview_scenes", "3号桌"));
        app.click("button_actionbar_operation2");
        app.click("fl_order_cart");
        assertTrue(app.screen(), app.shows("3号桌") && app.shows("牛肉面套餐") && app.shows("\u3000可乐") && app.shows("| 可乐 | （瓶）") && app.shows("临时商品1"));
        app.click("tv_order_save");
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes);
        app.item("grideview_scenes", AreaBCashTest.position(app, "grideview_scenes", "3号桌"));
        app.click("order edit");
        app.click("fl_order_cart");
        assertTrue(app.screen(), app.shows("牛肉面套餐 | （套餐价20.0）") && app.shows("\u3000可乐") && app.shows("临时商品1"));
    }
}
