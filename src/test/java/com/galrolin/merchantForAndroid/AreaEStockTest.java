/*
 * Books stock through the app's stock screens. Helpers create bill types and suppliers in
 * settings, add a stocked commodity and book a stock-in bill. Tests then read back the bill list,
 * the bill's detail, current stock, a stock-out and a stocktaking. Helpers that leave a settings
 * flow return to the main menu through home, because the next step starts from a main-menu entry.
 * Rows are chosen by shown text rather than position, because the shared backend keeps the records
 * of other tests.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area E: stock-in bills, their detail, current stock and stocktaking. */
@RunWith(RobolectricTestRunner.class)
public class AreaEStockTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Taps the row of a list or grid that shows the text. */
    static void itemWithText(AppDriver app, String listId, String text) {
        // Only rows the list has laid out as children are searched, so a row scrolled off screen
        // is not found; scrollTo brings it in first.
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) app.find(listId);
        for (int i = 0; i < list.getChildCount(); i++)
            if (AreaDCommodityTest.hasText(list.getChildAt(i), text)) {
                // Child index i counts from the first visible row, so the adapter position is
                // their sum: with position 3 on top, child 2 is position 5.
                app.item(listId, list.getFirstVisiblePosition() + i);
                return;
            }
        // No visible row shows the text, so the test fails with the screen attached.
        throw new AssertionError("no " + text + " in " + listId + ": " + app.screen());
    }

    /**
     * Scrolls a list to the row that shows the text, as a finger does: the bill list goes by the bills' dates, and a
     * bill booked by another test in the same minute may come first.
     */
    static void scrollTo(AppDriver app, String listId, String text) {
        android.widget.ListView list = (android.widget.ListView) app.find(listId);
        // Unlike itemWithText, each row view is built from the adapter, so rows off screen are
        // searched too. setSelection then scrolls the match into view; if nothing matches, the
        // method returns without scrolling.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (AreaDCommodityTest.hasText(list.getAdapter().getView(i, null, list), text)) {
                list.setSelection(i);
                app.settle();
                return;
            }
    }

    /** Main menu > current stock, searched for a name. */
    static void currentStock(AppDriver app, String name) {
        app.click("linearLayout_commidity_stock");
        app.type("et_kucun_condition", name);
        app.click("tv_kucun_search");
    }

    /**
     * Backs out to the main menu and waits, the common end point of the helpers here.
     */
    static void home(AppDriver app) {
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
    }

    /** Base settings > stock bill types: adds a type of putIn or putOut; returns on the main menu. */
    static void addBillType(AppDriver app, String direction, String type) {
        app.click("linearLayout_shop_set");
        app.click("linearLayout_base_set");
        app.click("btn_cash_type");
        // direction is the id of the in or out toggle, tapped before the type manager opens so the
        // new type belongs to that direction.
        app.click(direction);
        app.click("linearLayout_stockbills_type_manage");
        app.type("edittext_stockbills_name", type);
        app.click("button_actionbar_operation2");
        home(app);
    }

    /** Adds a stock-in type, a supplier and a stocked commodity, then books a stock-in bill of count at price. */
    static void stockIn(AppDriver app, String commodity, String type, String supplier, String count, String price) {
        // The commodity must exist with a product before the bill can pick it.
        AreaDCommodityTest.addCommodityWithProduct(app, commodity, "20", true);
        addBillType(app, "putIn", type);
        app.click("linearLayout_shop_set");
        app.click("linearLayout_operation_supplierManage");
        app.click("button_actionbar_image");
        app.type("edittext_sup_name", supplier);
        app.click("button_actionbar_operation2");
        home(app);
        app.click("linearLayout_commidity_operation_instorage");
        app.click("button_actionbar_image");
        // The type grid may hold other tests' types, so the type is picked by its name.
        itemWithText(app, "gridview_stockbills_type", type);
        app.click("addStockIn");
        app.click("linearLayout_directionName");
        itemWithText(app, "listView", supplier);
        app.click("tv_chooseCommodity");
        app.type("et_search", commodity);
        app.click("btn_search");
        app.item("listview_commodity_manage", 0);
        app.type("et_StockInCount", count);
        app.type("et_StockInPrice", price);
        // Saves the line, then submits the bill and confirms, leaving the bill list on top for the
        // test's scrollTo.
        app.click("button_actionbar_operation2");
        app.click("tv_putIntOrRemoval");
        app.click("ok");
    }

    @Test
    public void stockInBillIsBookedShownAndStocked() {
        AppDriver app = AppDriver.startLoggedIn();
        stockIn(app, "可乐E1", "采购E1", "饮料商E1", "10", "8");
        // Bills are ordered by date, and another test's bill from the same minute can come first,
        // so the list is scrolled to this one.
        scrollTo(app, "listView", "采购E1单");
        // A count of 10 at price 8 totals 80.00, and the count shows as ×10.0.
        assertTrue(app.screen(), app.top() instanceof Activity_StockBills_List && app.shows("采购E1单") && app.shows("×10.0") && app.shows("80.00"));
        itemWithText(app, "listView", "采购E1单");
        assertTrue(app.screen(), app.top() instanceof Activity_StockBills_Detail && app.shows("可乐E1") && app.shows("饮料商E1") && app.shows("80.00"));
        home(app);
        currentStock(app, "可乐E1");
        // Current stock shows the same 10 in the product's unit, as ×10个.
        assertTrue(app.screen(), app.top() instanceof Activity_StockBills_CurrentInventory && app.shows("可乐E1") && app.shows("×10个"));
        // a stock-out of 4 finds the 10 in stock
        home(app);
        addBillType(app, "putOut", "领用E1");
        app.click("linearLayout_commidity_operation_outstorage");
        app.click("button_actionbar_image");
        itemWithText(app, "gridview_stockbills_type", "领用E1");
        app.click("addStockRemoval");
        app.click("tv_chooseCommodity");
        app.type("et_search", "可乐E1");
        app.click("btn_search");
        app.item("listview_commodity_manage", 0);
        // The stock-out line shows the stock on hand, 10, before any count is typed.
        assertEquals(app.screen(), "10", ((android.widget.TextView) app.find("tv_commodityNum")).getText().toString());
        app.type("et_StockInCount", "4");
        app.click("button_actionbar_operation2");
        app.click("tv_putIntOrRemoval");
        app.click("ok");
        home(app);
        currentStock(app, "可乐E1");
        // Taking 4 out of 10 leaves ×6个.
        assertTrue(app.screen(), app.shows("可乐E1") && app.shows("×6个"));
    }

    /** The bill types picked on the filter screen are ticked again when the list opens it next. */
    @Test
    public void filterReopensWithPickedBillTypes() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_commidity_operation_instorage");
        app.click("iv_drop_menu");
        // tv_stockIn is a FontCheckTextView, which toggles on touch, so it is touched rather than
        // clicked.
        app.touch("tv_stockIn");
        app.click("tv_search");
        // Applies the filter, then reopens the filter screen to see whether the pick is still
        // ticked.
        app.click("iv_drop_menu");
        assertTrue(app.screen(), ((com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView) app.find("tv_stockIn")).isChecked());
    }

    @Test
    public void stockInOfZeroIsRefused() {
        AppDriver app = AppDriver.startLoggedIn();
        AreaDCommodityTest.addCommodityWithProduct(app, "雪碧E1", "5", true);
        addBillType(app, "putIn", "调拨E1");
        app.click("linearLayout_commidity_operation_instorage");
        app.click("button_actionbar_image");
        itemWithText(app, "gridview_stockbills_type", "调拨E1");
        app.click("addStockIn");
        app.click("tv_chooseCommodity");
        app.type("et_search", "雪碧E1");
        app.click("btn_search");
        app.item("listview_commodity_manage", 0);
        app.type("et_StockInCount", "0");
        app.click("button_actionbar_operation2");
        // A count of 0 is refused with a message, and the line screen stays open.
        assertTrue(app.screen(), app.shows("入库数量不能为0") && app.top() instanceof Activity_AddStockInCommodity);
        // a line's total is count times price to the cent: 10 at 0.87 is 8.70
        app.click("ok");
        app.type("et_StockInCount", "10");
        app.type("et_StockInPrice", "0.87");
        app.click("button_actionbar_operation2");
        // 10 at 0.87 makes 8.70, shown on the bill screen once the line is saved.
        assertTrue(app.screen(), app.top() instanceof Activity_StockBillsAddOrUpdata && app.shows("8.70"));
    }

    @Test
    public void stocktakingSetsCountedStock() {
        AppDriver app = AppDriver.startLoggedIn();
        stockIn(app, "橙汁E4", "采购E4", "果汁商E4", "10", "6");
        home(app);
        AreaDCommodityTest.addCommodityWithProduct(app, "梨汁E4", "5", true);
        app.click("linearLayout_commidity_operation_checkManage");
        app.click("button_actionbar_image");
        app.click("addStocktakingWithNull");
        app.click("img_chooseCommodity");
        app.type("et_search", "橙汁E4");
        app.click("btn_search");
        app.item("listview_commodity_manage", 0);
        assertTrue(app.screen(), app.top() instanceof Activity_StocktakingCommodity_Add);
        // The stocktaking line shows the booked stock of 10 before the counted 8 is typed.
        assertEquals(app.screen(), "10", ((android.widget.TextView) app.find("tv_commodityNum")).getText().toString());
        app.type("et_realNum", "8");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_StocktakingUpdata && app.shows("橙汁E4"));
        // a second line, sent on its own, joins the first
        app.click("img_chooseCommodityLight");
        app.type("et_search", "梨汁E4");
        app.click("btn_search");
        app.item("listview_commodity_manage", 0);
        app.type("et_realNum", "3");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("橙汁E4") && app.shows("梨汁E4"));
        app.click("tv_finishStocktaking");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Stocktaking_List && app.shows("2.00"));
        home(app);
        // Searching "E4" matches both names, so one search shows both counted amounts; 橙汁E4 goes
        // from the booked 10 to the counted 8.
        currentStock(app, "E4");
        assertTrue(app.screen(), app.shows("橙汁E4") && app.shows("×8个") && app.shows("梨汁E4") && app.shows("×3个"));
    }
}
