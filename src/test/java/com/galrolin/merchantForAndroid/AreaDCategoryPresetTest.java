/*
 * Checks category management and the price, specification and unit presets of the base settings by
 * driving the logged-in app through AppDriver, with the backend started once per class. Category
 * tests add categories and then look for them in the commodity list, in the backend's stored data
 * and in the activity range screen. They also check the add screen's refusals and its edit title.
 * openCommon walks from the main menu through shop settings and base settings to one sheet item.
 * The preset test returns to the main menu before each of its three openCommon calls.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

/** Area D: categories and the price/specification/unit presets of the base settings. */
@RunWith(RobolectricTestRunner.class)
public class AreaDCategoryPresetTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** An activity of the quick cashier's list opens its detail; its category range opens the category list with the range marked. */
    @Test
    public void activityDetailShowsCategoryRange() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "50");
        // Gives the quick cashier time to load the activities that apply to an amount of 50.
        app.settle(1200);
        app.click("lv_activity");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Activity_List);
        // The activity's row is found by its shown name, since the order of the list is not fixed.
        app.item("lv_activity_list", AreaBCashTest.position(app, "lv_activity_list", "满30送可乐"));
        assertTrue(app.screen(), app.top() instanceof Activity_Market_Activity_Detail && app.shows("满30.0送可乐（瓶）×1") && app.shows("range category"));
        app.click("ll_range");
        android.widget.ListView list = (android.widget.ListView) app.find("listview_category");
        // The visible choose icon on row 0, the category named "全部分类", shows that this category is
        // marked as the range.
        assertTrue(app.screen(), app.top() instanceof Activity_CategoryManage_List && app.shows("range category") && app.shows("全部分类")
                && list.getAdapter().getView(0, null, list).findViewById(R.id.id_treenode_iv_Choose).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void addCategoryAndUseItForACommodity() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_commidity_operation_categoryManage");
        app.click("iv_quick");
        assertTrue(app.screen(), app.shows("全部分类"));
        app.type("et_categoryName", "凉菜D6");
        app.type("ev_sort_num", "3");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_CategoryManage_List && app.shows("凉菜D6"));
        app.back();
        app.settle(600);
        app.click("linearLayout_commodity_operation_manage");
        assertTrue(app.screen(), app.shows("凉菜D6"));
    }

    /** The category the merchant adds reaches the server over TLS, not in clear. */
    @Test
    public void addedCategoryGoesOverTls() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_commidity_operation_categoryManage");
        app.click("iv_quick");
        app.type("et_categoryName", "冷饮D6");
        app.type("ev_sort_num", "4");
        app.click("button_actionbar_operation2");
        // The category reached the backend's store, yet its POST request line is missing from the
        // backend's plain record.
        assertTrue(Backend.stored("categorys"), Backend.stored("categorys").contains("冷饮D6"));
        assertFalse(Backend.plain(), Backend.plain().contains("POST /categorys"));
    }

    @Test
    public void categoryNeedsNameAndNonZeroNumber() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_commidity_operation_categoryManage");
        app.click("iv_quick");
        app.click("button_actionbar_operation2");
        // An empty name is refused with this message before the sort number is checked.
        assertTrue(app.screen(), app.shows("paytype name null"));
        app.click("ok");
        app.type("et_categoryName", "热菜D6");
        app.type("ev_sort_num", "0");
        // The wait lets the typed 0 take effect before saving.
        app.settle(600);
        app.click("button_actionbar_operation2");
        // A sort number of 0 is refused, and the add screen stays open.
        assertTrue(app.screen(), app.shows("类目序号不能为0") && app.top() instanceof Activity_Category_AddOrUpData);
    }

    /** A category tapped in the list opens for editing under the edit title. */
    @Test
    public void existingCategoryOpensUnderEditTitle() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_commidity_operation_categoryManage");
        app.click("全部分类");
        assertTrue(app.screen(), app.top() instanceof Activity_Category_AddOrUpData && app.shows("editCategoryDetail") && !app.shows("addCategory"));
    }

    /**
     * Starts from the main menu's shop settings item, so each call needs the main menu on top.
     */
    private static void openCommon(AppDriver app, String sheetItem) {
        app.click("linearLayout_shop_set");
        app.click("linearLayout_base_set");
        app.click("btn_cash_common");
        app.click(sheetItem);
    }

    @Test
    public void addSpecificationUnitAndPricePresets() {
        AppDriver app = AppDriver.startLoggedIn();
        openCommon(app, "comm specification");
        app.click("textview_comm_multi_speci_manage");
        app.type("edittext_comm_speci", "辣度D10");
        app.type("edittext_comm_cost_speci", "微辣,中辣");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_MultiSpeci_Manage && app.shows("辣度D10"));
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
        openCommon(app, "comm unitfication");
        app.click("linearlayout_multi_speci");
        app.type("edittext_comm_speci", "斤D10");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_MultiUnit_Manage && app.shows("斤D10"));
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
        openCommon(app, "comm pricefication");
        app.click("linear_multi_speci_manage");
        app.type("edittext_comm_price", "批发价D10");
        app.click("button_actionbar_operation2");
        // The price list keeps the built-in retail price next to the added price.
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_MultiPrice_Manage && app.shows("零售价") && app.shows("批发价D10"));
    }
}
