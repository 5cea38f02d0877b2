package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area E: stock-in bills (E1), their detail (E2), current stock (E3) and stocktaking (E4). */
@RunWith(RobolectricTestRunner.class)
public class AreaEStockTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Taps the row of a list or grid that shows the text. */
    static void itemWithText(AppDriver app, String listId, String text) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) app.find(listId);
        for (int i = 0; i < list.getChildCount(); i++)
            if (AreaDCommodityTest.hasText(list.getChildAt(i), text)) {
                app.item(listId, list.getFirstVisiblePosition() + i);
                return;
            }
        throw new AssertionError("no " + text + " in " + listId + ": " + app.screen());
    }

    static void home(AppDriver app) {
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
    }

    /** Adds a stock-in type, a supplier and a stocked commodity, then books a stock-in bill of count at price. */
    static void stockIn(AppDriver app, String commodity, String type, String supplier, String count, String price) {
        AreaDCommodityTest.addCommodityWithProduct(app, commodity, "20", true);
        app.click("linearLayout_shop_set");
        app.click("linearLayout_base_set");
        app.click("btn_cash_type");
        app.click("putIn");
        app.click("linearLayout_stockbills_type_manage");
        app.type("edittext_stockbills_name", type);
        app.click("button_actionbar_operation2");
        home(app);
        app.click("linearLayout_shop_set");
        app.click("linearLayout_operation_supplierManage");
        app.click("button_actionbar_image");
        app.type("edittext_sup_name", supplier);
        app.click("button_actionbar_operation2");
        home(app);
        app.click("linearLayout_commidity_operation_instorage");
        app.click("button_actionbar_image");
        itemWithText(app, "gridview_stockbills_type", type);
        app.click("addStockIn");
        app.click("linearLayout_directionName");
        System.out.println("== supplier\n" + app.screen());
        itemWithText(app, "listView", supplier);
        app.click("tv_chooseCommodity");
        app.type("et_search", commodity);
        app.click("btn_search");
        app.item("listview_commodity_manage", 0);
        app.type("et_StockInCount", count);
        app.type("et_StockInPrice", price);
        app.click("button_actionbar_operation2");
        System.out.println("== bill\n" + app.screen());
        app.click("tv_putIntOrRemoval");
        app.click("ok");
    }

    @Test
    public void stockInBillIsBookedAndShown() {
        AppDriver app = AppDriver.startLoggedIn();
        stockIn(app, "可乐E1", "采购E1", "饮料商E1", "10", "8");
        assertTrue(app.screen(), app.top() instanceof Activity_StockBills_List && app.shows("采购E1单") && app.shows("×10.0") && app.shows("80.00"));
        app.item("listView", 0);
        assertTrue(app.screen(), app.top() instanceof Activity_StockBills_Detail && app.shows("可乐E1") && app.shows("饮料商E1") && app.shows("80.00"));
        home(app);
        app.click("linearLayout_commidity_stock");
        System.out.println("== stock\n" + app.screen());
        home(app);
        app.click("linearLayout_commidity_operation_checkManage");
        app.click("button_actionbar_image");
        app.click("addStocktakingWithNull");
        System.out.println("== taking\n" + app.screen());
        app.click("img_chooseCommodity");
        System.out.println("== choose\n" + app.screen());
    }
}
